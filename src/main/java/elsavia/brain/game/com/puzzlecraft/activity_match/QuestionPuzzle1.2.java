package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;

// Question screen of a puzzle match: internet connection receiver, lifecycle callbacks,
// the dialog shown after a rewarded video, and zoom animations between question and result.
public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {
    private LinearLayoutCompat lay_top, lay_report;
    private LottieAnimationView iv_answer_lottie;
    private LinearLayoutCompat lay_useExteraShance, lay_watchVidAndContinue, lay_afarinBarTo,lay_r;
    private RelativeLayout lay_q;
    private TextView tv_answerResult;
    private TextView tv_timer3;


    public ConnectionInternetCheck connectionInternetCheck;
    private FragmentManager fm;

    private boolean backPressed = false;
    private TapselVideoAdClass tapselVideoAdClass;

    private Tapsell tapsell;
    private TapsellAd add;
    private TapsellShowOptions showOptions;

    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellAdShowListener tapsellAdShowListener;
    private TapsellRewardListener tapsellRewardListener;

    // Timer for the result dialog
    Handler handler_result_1000;
    Runnable runnable_result_1000;
    int time_result = 4;
    boolean result3Timer = false;

    Handler handler;
    Runnable runnable;
    Handler handler_time;
    Runnable runnable_time;
    Handler handler_150;
    Runnable runnable_150;
    Handler handler_500;
    Runnable runnable_500;
    Handler handler_1500;
    Runnable runnable_1500;

    private boolean showCompleteDialog = false;
    private boolean completedd = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tapselVideoAdClass = null;
        Tapsell.setRewardListener(null);
        Tapsell.requestAd(null, "");
        Tapsell.requestAd(null, null);
        Tapsell.requestAd(null, null, null);
        Tapsell.isDebugMode(null);
        add = null;
        showOptions = null;
        tapsellAdRequestListener = null;
        tapsell = null;
        tapsellRewardListener = null;
        tapsellAdShowListener = null;

        // Pending runnables are removed so none fire after the activity is gone. Each handler is
        // null-checked because it may never have been created.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (handler_time != null) {
            handler_time.removeCallbacks(runnable_time);
        }
        if (handler_1500 != null){
            handler_1500.removeCallbacks(runnable_1500);
        }


        if(handler_500 != null){
            handler_500.removeCallbacks(runnable_500);
        }

        if(handler_result_1000 != null){
            handler_result_1000.removeCallbacks(runnable_result_1000);
        }

        if (handler_150 != null){
            handler_150.removeCallbacks(runnable_150);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        connectionInternetCheck = new ConnectionInternetCheck();
        // The connectivity receiver is registered only while the activity is started.
        ContextCompat.registerReceiver(this,
                connectionInternetCheck,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This must stay paired with the registration in onStart. Each onStart creates a new
        // receiver, and only that instance is unregistered here.
        unregisterReceiver(connectionInternetCheck);
    }

    @Override
    public void onBackPressed() {
        // Back always goes through goToList instead of the default handling.
        goToList();
    }

    /**
     * Updates the shared connection flag on every connectivity broadcast.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network counts as disconnected. The result goes into a static field on
            // MainActivity rather than into this screen.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            MainActivity.isConnected = isConnected;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (tapselVideoAdClass != null) {
            tapselVideoAdClass.onPermissionsGranted();

            // Both flags must be set. The show flag is cleared before the dialog is built, so a
            // later resume never shows it a second time.
            if (tapselVideoAdClass.showCompleteDialog && tapselVideoAdClass.completedd) {
                tapselVideoAdClass.showCompleteDialog = false;

                lay_report.setEnabled(true);
                lay_report.setAlpha(1f);


                // Any exception while building or showing the dialog is dropped, and onResume
                // carries on.
                try {
                    // The fragment manager is fetched once and then reused.
                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }

                    Notice_Dialog noche = new Notice_Dialog("", "شما می توانید به تمرین ادامه بدید و برای لیگ های امروز حسابی آماده شوید. بزن بریم!", R.mipmap.noche, false, 0, true, false,new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {
                            // The sound plays only if back was not pressed and the "VIB" setting
                            // is true. The setting defaults to true when unset.
                            if (!backPressed && Hawk.get("VIB", true)) {
                                MainActivity.s.playShortResource(R.raw.positive);
                            }
                            lay_top.setVisibility(View.INVISIBLE);

                            iv_answer_lottie.setAnimation("right_answer1.json");
                            tv_answerResult.setText("تبریک! شما به تمرین بازگشتید");
                            lay_report.setVisibility(View.GONE);
                            lay_useExteraShance.setVisibility(View.GONE);
                            lay_watchVidAndContinue.setVisibility(View.GONE);
                            lay_afarinBarTo.setVisibility(View.VISIBLE);

                            tv_timer3.setText(String.valueOf(4));

                            // The countdown restarts at 4 to match the label set above. The first
                            // tick runs 1000 ms after OK is pressed.
                            time_result = 4;
                            handler_result_1000.postDelayed(runnable_result_1000,1000);

                            result3Timer = true;
                        }
                    });
                    noche.show(fm, "DIALOG FRAGMENT");
                } catch (Exception e) {
                }
            }
        }
    }



    /**
     * Shows the question and hides the result before zooming in.
     */
    private void animate_question_zoomin() {
        lay_q.setVisibility(View.VISIBLE);
        lay_r.setVisibility(View.INVISIBLE);
        // The zoom is posted so it runs after the layout pass that follows the visibility change,
        // once lay_q has been measured.
        lay_q.post(new Runnable() {

            @Override
            public void run() {
                YoYo.with(Techniques.ZoomIn)
                        .duration(700)
                        .playOn(lay_q);
            }
        });
    }

    private void animate_question_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_q);
    }

    /**
     * This zoom plays at once, not posted as it is for the question.
     */
    private void animate_result_zoomin() {
        lay_q.setVisibility(View.INVISIBLE);
        lay_r.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn)
                .duration(500)
                .playOn(lay_r);
    }

    private void animate_result_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_r);
    }


}
