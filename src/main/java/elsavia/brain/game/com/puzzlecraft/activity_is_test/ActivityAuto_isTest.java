/*
 * Shows a portrait admin screen that loads the app-wide robo flags and the current match of up to
 * three game modes, and lets each mode's flag be switched on the server. Every server round trip
 * goes through getData or postData, which wrap a Progress_Dialog, start the same request again on
 * error and run a MethodFinished callback only on success. The refresh icon chains getVersion and
 * then getMatchByDate, reads the results from static lists on MainActivity and Main, and fills
 * panels l1 to l3. A flag button posts setAutoFlag and then runs the refresh again. A separate
 * chain walks the test-user list one token at a time to build the robo list.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.istest.RoboIsTestAdaptr;
import elsavia.brain.game.com.puzzlecraft.istest.UserIsTestAdaptr;
import elsavia.brain.game.com.puzzlecraft.model_match.FlagModel;

/**
 * View fields are bound once in onCreate and read later by the nested callbacks. No data is kept
 * per instance: every server result is read from static lists on MainActivity and Main.
 */
public class ActivityAuto_isTest extends AppCompatActivity {
    private ImageView iv_close,iv_refresh;
    private RecyclerView liv,liv0;
    private LinearLayoutCompat l1, l2, l3,l4;
    private TextView leagueId1, type1, date1, time1, flag1, flagValue1;
    private TextView leagueId2, type2, date2, time2, flag2, flagValue2;
    private TextView leagueId3, type3, date3, time3, flag3, flagValue3;
    private TextView leagueId4, type4, date4, time4, flag4, flagValue4;
    /**
     * Fetched lazily by postData and getData on their first call, then reused for every dialog
     * they show.
     */
    private FragmentManager fm;
    public static boolean makeNewIsTestResult;
    private Button flagState1,flagState2,flagState3,flagState4;
    private boolean userIsOpened = true;
    private Button control1,control2,control3,control4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set, so these views are inflated only
        // for that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_auto_is_test);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        liv = (RecyclerView) findViewById(R.id.liv);
        liv0 = (RecyclerView) findViewById(R.id.liv0);
        l1 = (LinearLayoutCompat) findViewById(R.id.l1);
        l2 = (LinearLayoutCompat) findViewById(R.id.l2);
        l3 = (LinearLayoutCompat) findViewById(R.id.l3);
        l4 = (LinearLayoutCompat) findViewById(R.id.l4);

        leagueId1 = (TextView) findViewById(R.id.leagueId1);
        type1 = (TextView) findViewById(R.id.type1);
        date1 = (TextView) findViewById(R.id.date1);
        time1 = (TextView) findViewById(R.id.time1);
        flag1 = (TextView) findViewById(R.id.flag1);
        flagValue1 = (TextView) findViewById(R.id.flagValue1);
        flagState1 = (Button) findViewById(R.id.flagState1);
        control1 = (Button)  findViewById(R.id.control1);

        leagueId2 = (TextView) findViewById(R.id.leagueId2);
        type2 = (TextView) findViewById(R.id.type2);
        date2 = (TextView) findViewById(R.id.date2);
        time2 = (TextView) findViewById(R.id.time2);
        flag2 = (TextView) findViewById(R.id.flag2);
        flagValue2 = (TextView) findViewById(R.id.flagValue2);
        flagState2 = (Button) findViewById(R.id.flagState2);

        leagueId3 = (TextView) findViewById(R.id.leagueId3);
        type3 = (TextView) findViewById(R.id.type3);
        date3 = (TextView) findViewById(R.id.date3);
        time3 = (TextView) findViewById(R.id.time3);
        flag3 = (TextView) findViewById(R.id.flag3);
        flagValue3 = (TextView) findViewById(R.id.flagValue3);
        flagState3 = (Button) findViewById(R.id.flagState3);

        leagueId4 = (TextView) findViewById(R.id.leagueId4);
        type4 = (TextView) findViewById(R.id.type4);
        date4 = (TextView) findViewById(R.id.date4);
        time4 = (TextView) findViewById(R.id.time4);
        flag4 = (TextView) findViewById(R.id.flag4);
        flagValue4 = (TextView) findViewById(R.id.flagValue4);
        flagState4 = (Button) findViewById(R.id.flagState4);

        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);


            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  finish();
                }
            });

            // The refresh handler nests two requests: the flags come from the getVersion result,
            // and the panels are filled only after getMatchByDate succeeds. Each refresh calls
            // setOnClickListener again on the flag buttons, which replaces the old listener rather
            // than adding another one.
            iv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaticUtils.btnClickAnimate(iv_refresh,ActivityAuto_isTest.this);
                    getData("getVersion", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // The three flags are copied into locals before the second request so
                            // that the inner callbacks can read them. Only the first element of
                            // appModel2Array is used, so getVersion must leave at least one entry
                            // there.
                            int puzRoboF = MainActivity.appModel2Array.get(0).getPuzRobo();
                            int pRoboF = MainActivity.appModel2Array.get(0).getPRobo();
                            int wRoboF = MainActivity.appModel2Array.get(0).getWRobo();

                            getData("getMatchByDate", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    // A panel is shown only when its mode's list has an entry, and
                                    // only element 0 is displayed. An empty list hides the whole
                                    // panel with GONE, so it takes no space in the layout.
                                    if (Main.puzzle1ModelArray.size() > 0) {
                                        l1.setVisibility(View.VISIBLE);
                                        leagueId1.setText(Main.puzzle1ModelArray.get(0).getLeagueId());
                                        // The type text is the type, a space and the active value:
                                        // type X with active 1 shows "X 1".
                                        type1.setText(Main.puzzle1ModelArray.get(0).getType().concat(" ").concat(String.valueOf(Main.puzzle1ModelArray.get(0).getActive())));
                                        date1.setText(Main.puzzle1ModelArray.get(0).getDate());
                                        time1.setText(Main.puzzle1ModelArray.get(0).getDet2());
                                        flag1.setText("PuzRobo");
                                        flagValue1.setText(String.valueOf(puzRoboF));
                                        // A flag value of exactly 1 gives the first label on a
                                        // green background. Any other value, 0 or otherwise, gives
                                        // the second label on orange.
                                        if (puzRoboF == 1){
                                            flagState1.setText("فعال");
                                            flagState1.setBackgroundResource(R.drawable.green500);
                                        }else {
                                            flagState1.setText("غیر فعال");
                                            flagState1.setBackgroundResource(R.drawable.orange200);
                                        }

                                        flagState1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                StaticUtils.btnClickAnimate(flagState1,ActivityAuto_isTest.this);
                                                MainActivity.autoFlag = "PuzRobo";
                                                // The league id is read back from the TextView when
                                                // the button is clicked, so it is the value shown by
                                                // the most recent refresh. MainActivity.autoFlag is
                                                // set first because the FlagModel is built from it.
                                                FlagModel flagModel = new FlagModel(MainActivity.autoFlag,leagueId1.getText().toString());
                                                postData("setAutoFlag", flagModel,new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        // Runs the whole refresh chain again after a
                                                        // successful post, so the label and colour come from
                                                        // the server rather than being flipped locally. The
                                                        // toast reads MainActivity.flagState as it stands
                                                        // when the post finishes.
                                                        iv_refresh.callOnClick();
                                                        Toast.makeText(ActivityAuto_isTest.this, "auto " + MainActivity.flagState, Toast.LENGTH_SHORT).show();

                                                    }
                                                }, true);
                                            }
                                        });


                                    } else {
                                        l1.setVisibility(View.GONE);
                                    }

                                    // Same steps as panel 1, for the pictorial list and the PRobo
                                    // flag.
                                    if (Main.pPictorialModelArray.size() > 0) {
                                        l2.setVisibility(View.VISIBLE);
                                        leagueId2.setText(Main.pPictorialModelArray.get(0).getLeagueId());
                                        type2.setText(Main.pPictorialModelArray.get(0).getType().concat(" ").concat(String.valueOf(Main.pPictorialModelArray.get(0).getActive())));
                                        date2.setText(Main.pPictorialModelArray.get(0).getDate());
                                        time2.setText(Main.pPictorialModelArray.get(0).getDet2());
                                        flag2.setText("PRobo");
                                        flagValue2.setText(String.valueOf(pRoboF));
                                        if (pRoboF == 1){
                                            flagState2.setText("فعال");
                                            flagState2.setBackgroundResource(R.drawable.green500);
                                        }else {
                                            flagState2.setText("غیر فعال");
                                            flagState2.setBackgroundResource(R.drawable.orange200);
                                        }

                                        flagState2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                StaticUtils.btnClickAnimate(flagState2,ActivityAuto_isTest.this);
                                                MainActivity.autoFlag = "PRobo";
                                                FlagModel flagModel = new FlagModel(MainActivity.autoFlag,leagueId2.getText().toString());
                                                postData("setAutoFlag", flagModel,new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        iv_refresh.callOnClick();
                                                        Toast.makeText(ActivityAuto_isTest.this, "auto " + MainActivity.flagState, Toast.LENGTH_SHORT).show();

                                                    }
                                                }, true);
                                            }
                                        });

                                    } else {
                                        l2.setVisibility(View.GONE);
                                    }


                                    // Same steps as panel 1, for the week match list and the WRobo
                                    // flag.
                                    if (Main.weekMatchArray.size() > 0) {
                                        l3.setVisibility(View.VISIBLE);
                                        leagueId3.setText(Main.weekMatchArray.get(0).getLeagueId());
                                        type3.setText(Main.weekMatchArray.get(0).getType().concat(" ").concat(String.valueOf(Main.weekMatchArray.get(0).getActive())));
                                        date3.setText(Main.weekMatchArray.get(0).getDate());
                                        time3.setText(Main.weekMatchArray.get(0).getDet2());
                                        flag3.setText("WRobo");
                                        flagValue3.setText(String.valueOf(wRoboF));

                                        if (wRoboF == 1){
                                            flagState3.setText("فعال");
                                            flagState3.setBackgroundResource(R.drawable.green500);
                                        }else {
                                            flagState3.setText("غیر فعال");
                                            flagState3.setBackgroundResource(R.drawable.orange200);
                                        }

                                        flagState3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                StaticUtils.btnClickAnimate(flagState3,ActivityAuto_isTest.this);
                                                MainActivity.autoFlag = "WRobo";
                                                FlagModel flagModel = new FlagModel(MainActivity.autoFlag,leagueId3.getText().toString());
                                                postData("setAutoFlag", flagModel,new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        iv_refresh.callOnClick();
                                                        Toast.makeText(ActivityAuto_isTest.this, "auto " + MainActivity.flagState, Toast.LENGTH_SHORT).show();

                                                    }
                                                }, true);
                                            }
                                        });

                                    } else {
                                        l3.setVisibility(View.GONE);
                                    }

                                    // The fourth panel is hidden on every refresh, and no data is
                                    // ever bound to it.
                                    l4.setVisibility(View.GONE);
                                }
                            }, true,true);


                        }
                    }, true,true);

                }
            });
            // Fires the refresh handler once at startup, so the first load takes the same path as
            // a manual refresh, including the button animation.
            iv_refresh.callOnClick();

    }


    private void showAll0(){
        // Once getIsTest succeeds, the user list is shown through MainActivity.isTestList, which
        // that request is expected to fill.
        getData("getIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                UserIsTestAdaptr adptr = new UserIsTestAdaptr(ActivityAuto_isTest.this, MainActivity.isTestList);
                liv0.setLayoutManager(new LinearLayoutManager(ActivityAuto_isTest.this));
                liv0.setAdapter(adptr);
            }
        },true, true);
    }

    private void showAll(){
        MainActivity.isTestList.clear();
        getData("getIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // The robo result list is replaced with a new empty list before the chain starts,
                // so entries from an earlier run do not carry over.
                Main.RoboClient2isTest = new ArrayList<>();
                Main.RoboClient2isTest.clear();
                // index of the next test user, shared by the chained requests
                int[] conter = {0};
                // Reads element 0 with no size check, so getIsTest must return at least one test
                // user. The token is handed to the next request through the static
                // Main.tokenIsTest, not as an argument.
                Main.tokenIsTest = MainActivity.isTestList.get(conter[0]).getToken();
                getData("getClient2ByTokenIsTest", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Only the first client in Main.clients2isTest is kept for each token.
                        Main.RoboClient2isTest.add(Main.clients2isTest.get(0));

                        // Pre-increments the shared counter and compares it with the list size.
                        // With three users the counter becomes 1, then 2, then 3, and on 3 the
                        // adapter is built with all three entries. Below the size, the next user
                        // is fetched.
                        if (++conter[0] == MainActivity.isTestList.size()) {
                            RoboIsTestAdaptr adptr = new RoboIsTestAdaptr(ActivityAuto_isTest.this, Main.RoboClient2isTest);
                            liv.setLayoutManager(new LinearLayoutManager(ActivityAuto_isTest.this));
                            liv.setAdapter(adptr);
                            Toast.makeText(ActivityAuto_isTest.this, "همه دریافت شدند.", Toast.LENGTH_SHORT).show();

                        }else {
                            getNextRoboClient(conter);
                        }
                    }
                }, true,true);
                // Runs as soon as the first client request has been started, not after the chain
                // finishes.
                userIsOpened = true;
            }
        }, true,true);
    }

    /**
     * Fetches the client for the user at conter[0]. Each step starts only from the previous step's
     * success callback, so the requests never overlap while each one sets the shared
     * Main.tokenIsTest. Error retries happen inside getData, so a failing token is asked for again
     * and the counter does not move on.
     */
    private void getNextRoboClient(int[] conter) {
        Main.tokenIsTest = MainActivity.isTestList.get(conter[0]).getToken();
        getData("getClient2ByTokenIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // Same end check as in showAll: the adapter is built only after the count reaches
                // the list size, otherwise the chain continues with the next index.
                Main.RoboClient2isTest.add(Main.clients2isTest.get(0));
                if (++conter[0] == MainActivity.isTestList.size()) {
                    RoboIsTestAdaptr adptr = new RoboIsTestAdaptr(ActivityAuto_isTest.this, Main.RoboClient2isTest);
                    liv.setLayoutManager(new LinearLayoutManager(ActivityAuto_isTest.this));
                    liv.setAdapter(adptr);
                    Toast.makeText(ActivityAuto_isTest.this, "همه دریافت شدند.", Toast.LENGTH_SHORT).show();
                }else {
                    getNextRoboClient(conter);
                }
            }
        }, true,true);
    }

    /**
     * Sends o to the server under the given method name through a Progress_Dialog. The callback
     * runs only on success; on error the method calls itself again with the same arguments.
     */
    private void postData(String method, Object o, MethodFinished methodFinished, boolean open) {
        try {
            // Both helpers share this one FragmentManager field, which is filled on whichever call
            // comes first.
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // tryCounter++ passes the current value and then increments it. From 0, the first
            // attempt gets 0, a retry gets 1, and success sets it back to 0.
            Progress_Dialog dialog = new Progress_Dialog(method, o, MainActivity.tryCounter++);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    // Resets the shared attempt counter before the callback runs, so any request
                    // the callback starts begins again at 0.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // retry the same request on failure
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            postData(method,o,methodFinished, open);
                        }
                    });
                }
            });
            // The dialog is shown only when open is true. Every call in this class passes true.
            if (open){
                dialog.show(fm, "DIALOG FRAGMENT");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same request, retry and counter handling as postData, but with no body. The close flag is
     * passed to the Progress_Dialog constructor and kept unchanged across retries.
     */
    private void getData(String method, MethodFinished methodFinished,boolean open,boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog dialog = new Progress_Dialog(method, MainActivity.tryCounter++,close);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // retry the same request on failure
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            getData(method,methodFinished,open,close);
                        }
                    });
                }
            });
            if (open){
                dialog.show(fm, "Open");
            }
        } catch (Exception e) {

        }
    }


    /**
     * A one-shot success callback used to chain requests. Errors never reach it; they only cause
     * the request to be sent again.
     */
    public interface MethodFinished {
        public void onMethodFinished();
    }

}
