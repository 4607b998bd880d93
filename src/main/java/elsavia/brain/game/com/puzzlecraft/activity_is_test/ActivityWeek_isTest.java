/*
 * Test screen that lists week matches from MainActivity.weekModels in a RecyclerView. A refresh
 * button fetches getMatchByDateIsTest and then rebuilds the list. An update button raises every
 * WinnerBoard0 stop flag and then posts Main.matchClicked as updateMatch0. Two broadcast
 * receivers, registered in onCreate and unregistered in onDestroy, listen for the MatchClicked and
 * Det2Clicked actions. getData and postData wrap each request in a Progress_Dialog, share
 * MainActivity.tryCounter with other screens, and on error issue the same request again on the UI
 * thread.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.WinnerBoard0;
import elsavia.brain.game.com.puzzlecraft.adapter_is_test.WeekAdaptr_isTest;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

public class ActivityWeek_isTest extends AppCompatActivity {

    /**
     * Fetched on first use by getData or postData and reused for every dialog shown here.
     */
    private FragmentManager fm;

    private RecyclerView liv;
    private TextView update, refresh;
    private TextView matchSummery;

    ArrayList<MatchModel> arrayList;
    /**
     * Replaced by a new adapter each time update_Liv runs.
     */
    WeekAdaptr_isTest adapter;


    MatchClicked matchClicked;
    IntentFilter intentFilter;
    Det2Clicked det2Clicked;
    IntentFilter intentFilter1;
    private LinearLayoutCompat lay_message;
    private RadioButton l0;
    private RadioButton rb_afterTomorrow;
    private RadioButton rb_all;
    private RadioButton rb_date;
    private RadioButton rb_today;
    private RadioButton rb_tomorrow;
    private TextView repeat;
    private TextView setAllDontShowResult;
    private TextView setAllShowResult;
    private TextView size;


    /**
     * Read only by updateLeague, which posts its entries in order and clears the list after the
     * last one succeeds.
     */
    private ArrayList<MatchModel> matchArray = new ArrayList<>();
    private boolean isMessageOpen = false;

    boolean isSmalChecked = false;
    private MatchModel matchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_week_is_test);


        // Each receiver is registered as not exported, so broadcasts from other apps do not reach
        // it. Both registrations must stay paired with the unregisterReceiver calls in onDestroy.
        matchClicked = new MatchClicked();
        intentFilter = new IntentFilter("MatchClicked");
        ContextCompat.registerReceiver(this, matchClicked, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        det2Clicked = new Det2Clicked();
        intentFilter1 = new IntentFilter("Det2Clicked");

        ContextCompat.registerReceiver(this, det2Clicked, intentFilter1, ContextCompat.RECEIVER_NOT_EXPORTED);


        liv = findViewById(R.id.liv);
        update = findViewById(R.id.update);
        refresh = findViewById(R.id.refresh);
        matchSummery = findViewById(R.id.matchSummery);


        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(refresh, ActivityWeek_isTest.this);
                // update_Liv runs only after a successful fetch and rereads
                // MainActivity.weekModels to rebuild the list.
                getData("getMatchByDateIsTest", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        update_Liv();
                    }
                },true,true);

            }
        });


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(update, ActivityWeek_isTest.this);
                // This is the same object that Main.matchClicked refers to, so setBannerUrl
                // changes the shared match too, not a local copy.
                final MatchModel matchModel = Main.matchClicked;
                matchModel.setBannerUrl("4");

                // All seventeen flags, stop through stop16, are set to true before the post is
                // sent.
                WinnerBoard0.stop = true;
                WinnerBoard0.stop1 = true;
                WinnerBoard0.stop2 = true;
                WinnerBoard0.stop3 = true;

                WinnerBoard0.stop4 = true;
                WinnerBoard0.stop5 = true;
                WinnerBoard0.stop6 = true;
                WinnerBoard0.stop7 = true;

                WinnerBoard0.stop8 = true;
                WinnerBoard0.stop9 = true;
                WinnerBoard0.stop10 = true;
                WinnerBoard0.stop11 = true;

                WinnerBoard0.stop12 = true;
                WinnerBoard0.stop13 = true;
                WinnerBoard0.stop14 = true;
                WinnerBoard0.stop15 = true;
                WinnerBoard0.stop16 = true;
                // open=true, so the progress dialog is shown; the toast appears only after the
                // server call succeeds.
                postData("updateMatch0", matchModel, new ActivityWeek_isTest.MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Toast.makeText(ActivityWeek_isTest.this, "بروز شد", Toast.LENGTH_SHORT).show();
                    }
                }, true);
            }
        });

        // Fills the list at startup from whatever MainActivity.weekModels holds at that moment,
        // before any refresh.
        update_Liv();


    }

    /**
     * Each call builds a fresh adapter and layout manager around the current
     * MainActivity.weekModels list instead of updating the existing adapter.
     */
    private void update_Liv() {

        adapter = new WeekAdaptr_isTest(ActivityWeek_isTest.this, MainActivity.weekModels);
        liv.setLayoutManager(new LinearLayoutManager(this));
        liv.setAdapter(adapter);
    }


    public interface MethodFinished {
        void onMethodFinished();
    }


    /**
     * Sends o under the given method name. On success it resets the shared counter and calls back.
     * The dialog is shown only when open is true.
     */
    private void postData(String method, Object o, final ActivityWeek_isTest.MethodFinished methodFinished, boolean open) {
        try {
            if (ActivityWeek_isTest.this.fm == null) {
                ActivityWeek_isTest.this.fm = getSupportFragmentManager();
            }

            // Passes the current count and then increments the shared static, so each attempt sees
            // a number one higher until a success resets it.
            Progress_Dialog alertDialogFragment = new Progress_Dialog(method, o, MainActivity.tryCounter++);

            alertDialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    ActivityWeek_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");

                            // The same request is sent again with the same arguments. This path
                            // never compares the counter with MainActivity.tryCounterLimit, so
                            // retries repeat until one succeeds.
                            postData(method, o, methodFinished,open);
                        }
                    });
                }
            });


            if (open) {
                alertDialogFragment.show(fm, "DIALOG FRAGMENT");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches data for the given method. On error it repeats itself on the UI thread with
     * identical arguments; success resets the shared counter and runs the callback.
     */
    private void getData(String method, final ActivityWeek_isTest.MethodFinished methodFinished,boolean open,boolean close) {
        try {
            if (ActivityWeek_isTest.this.fm == null) {
                ActivityWeek_isTest.this.fm = getSupportFragmentManager();
            }

            Progress_Dialog alertDialogFragment = new Progress_Dialog(method, MainActivity.tryCounter++,close);

            alertDialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {

                    Log.i("data00", "onDataReceived: receive Data successfully");

                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    ActivityWeek_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            getData(method, methodFinished,open,close);
                        }
                    });
                }
            });


            // When open is false the dialog is built and its listener attached, but show is not
            // called here.
            if (open) {
                alertDialogFragment.show(fm, "Open");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts matchArray entries one after another: each success posts the next index. For example,
     * with three entries, indices 0, 1 and 2 are posted in turn, and after index 2 the final toast
     * appears and the list is cleared. index must be within matchArray.
     */
    private void updateLeague(final int index) {
        postData("postMatch", matchArray.get(index), new ActivityWeek_isTest.MethodFinished() {
            @Override
            public void onMethodFinished() {
                Toast.makeText(ActivityWeek_isTest.this, "لیگ شماره با موفقیت ساخته شد" + index, Toast.LENGTH_LONG).show();
                // The last valid index is size-1, so the chain stops after posting it instead of
                // reading past the end.
                if (index < matchArray.size() - 1) {
                    updateLeague(index + 1);
                } else {
                    Toast.makeText(ActivityWeek_isTest.this, "لیگ ها ساخته شدند." + index, Toast.LENGTH_LONG).show();
                    matchArray.clear();
                }
            }
        }, true);
    }









    @Override
    protected void onDestroy() {
        // Unregisters the two receivers registered in onCreate before the activity goes away.
        unregisterReceiver(matchClicked);
        unregisterReceiver(det2Clicked);
        super.onDestroy();
    }

    public class MatchClicked extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "id" extra; nothing further is done with it in this receiver.
            String result = intent.getStringExtra("id");

        }


    }


    public class Det2Clicked extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the "det2" extra in a short toast, using the receiver's context.
            String result = intent.getStringExtra("det2");
            Toast.makeText(context, "det2 received = " + result, Toast.LENGTH_SHORT).show();
        }
    }


}
