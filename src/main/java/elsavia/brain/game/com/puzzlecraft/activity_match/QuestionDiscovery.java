package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.InternetConnection_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Match screen that shows one question layout and one result layout, swapping between them with
 * zoom animations; its settings come from the launching intent.
 */
public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {

    /**
     * Inner, not static, so onReceive can call the activity's getSystemService; it only updates
     * the shared MainActivity.isConnected flag.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // No active network gives false; a network that is still connecting already counts as
            // connected.
            MainActivity.isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
        }

    }

    public ConnectionInternetCheck connectionInternetCheck;
    private TextView tv_qNumber, tv_time, tv_question;
    private LottieAnimationView iv_answer_lottie;
    private TextView tv_Title, tv_winner, tv_answerResult;
    private RoundedImageView iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6, iv_pic7, iv_pic8, iv_pic9, iv_pic10;
    private RoundedImageView iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15, iv_pic16, iv_pic17, iv_pic18, iv_pic19, iv_pic20;
    private RoundedImageView iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25, iv_pic26, iv_pic27, iv_pic28, iv_pic29, iv_pic30;
    private RoundedImageView iv_pictorial;

    private ImageView[] iv_pic;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10;
    private TextView tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20;
    private TextView tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30;
    private TextView[] tv;
    TextView s0, s1, h0, h1, m0, m1, twodot0, twodot1;
    private TextView tv_rightAnswer, tv_answer1, tv_answer2, tv_answer3, tv_answer4;
    private ImageView iv_rightAnswer, iv_matchLogo;
    private ImageView iv_exteraTime_logo;
    private ImageView iv_othereAnswer_logo;
    private TextView iv_othereAnswer;
    private LinearLayoutCompat lay_extraTime, lay_useExteraShance, lay_watchVidAndContinue, lay_afarinBarTo, lay_report, lay_hozarHelp;
    private RelativeLayout lay_text, lay_pictorial, lay_q;
    private LinearLayoutCompat lay_r;
    private LinearLayoutCompat lay_question, lay_time, lay_top, lay_question0;
    private TextView tv_questionPictorial, tv_back, tv_exteraChance, tv_exteraTime, tv_useExteraShance, tv_subject, tv_timer3;
    private LinearLayoutCompat lr;
    private ObjectAnimator objectAnimator1;
    Handler handler, handler2, handler3, handler4, handler1, handler_time, handler_1500, handler_500, handler_result_1000, handler_150;
    Runnable runnable, runnable2, runnable3, runnable4, runnable1, runnable_time, runnable_1500, runnable_500, runnable_result_1000, runnable_150;
    boolean questinTimerFalg = false;
    boolean result3Timer = false;
    boolean lockPage = false;
    private ProgressBar progress_question, progress_loading;
    int rightAnswer;
    boolean isGreen = true;
    int blipCounter = 0;
    QuestionModel questionModel;
    MatchModel matchModel;
    private int matchNo = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int matchSubject = 1;
    /**
     * Default kept equal to matchTime * 1000 so the bar duration matches a 10 second question when
     * no intent extras arrive.
     */
    private int progresTime = 10000;
    private boolean backPressed = false;
    private int userCup = 0;
    private int status = 0;
    private int pairPic = -1;
    int time_question = 10;
    String answer = "";
    int userAnswer = 1;
    int time_result = 4;
    private FragmentManager fm;
    private InternetConnection_Dialog internetConnection_dialog;
    private Progress_Dialog progress_dialog;
    private int[] pic, picSelected, cellSelected1, cellSelected2;
    private int digitCell, hour, min, sec, now, t, end, counterUpdate, def;
    private Bitmap bitmap;
    private LinearLayoutCompat progress, progressBack;
    private Tapsell tapsell;
    private String tapsellVideoZoneId = MainActivity.tapsellVideoZoneId;
    public String tapsellAppKey = MainActivity.tapsellAppKey;
    public String tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;
    public String tapsellVideoZoneIdForExtraTamrin = MainActivity.tapsellVideoZoneIdForExtraTamrin;
    private TapsellShowOptions showOptions;
    private TapsellAdRequestOptions options;
    private TapselVideoAdClass tapselVideoAdClass;
    private boolean showCompleteDialog = false;
    private TapsellAd add;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private boolean rewardedd = false;
    private boolean completedd = false;
    boolean isFinishDialogOpen = false;
    private TapsellRewardListener tapsellRewardListener;
    private TapsellAdShowListener tapsellAdShowListener;
    private int nuOfJonPosible = 0;
    /**
     * Defaults of one use each; onCreate overwrites them from the match model for every type
     * except "Tamrin".
     */
    int nuOfExtraTimePosible = 1, nuOfHozarHelpPosible = 1, nuOfExtraChancePosible = 1;
    private int leaguePeriod = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must stay before setContentView, or the window rejects the feature
        // request.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//to remove action bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.question_discovery);
        questionModel = new QuestionModel();
        tapselVideoAdClass = new TapselVideoAdClass(this);
        if (getIntent() != null) {
            // "MatchType" must be supplied: the switch and equals below dereference it, and a
            // missing extra gives null.
            matchType = getIntent().getStringExtra("MatchType");
            matchNo = getIntent().getIntExtra("MatchNo", 0);
            matchTime = getIntent().getIntExtra("MatchTime", 10);
            matchSubject = getIntent().getIntExtra("MatchSubject", 1);
            // Seconds from the intent become milliseconds for the bar animation, for example 15
            // gives 15000.
            time_question = matchTime;
            progresTime = time_question * 1000;
        }
        // Pictorial and DPictorial read from the league list like League does; any type not listed
        // here leaves matchModel unset.
        switch (matchType) {
            case "Match":
                // matchNo must be a valid index into the list chosen for this type.
                matchModel = Main.todayMatchArray.get(matchNo);
                nuOfJonPosible = Main.todayMatchArray.get(matchNo).getNuOfJonPosible();
                break;
            case "League":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;
            case "Pictorial":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;
            case "DPictorial":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;
            case "QPictorial":
                matchModel = Main.qPictorialModelArray.get(matchNo);
                nuOfJonPosible = Main.qPictorialModelArray.get(matchNo).getNuOfJonPosible();
                break;
            case "Chalesh":
                matchModel = Main.chaleshModelArray.get(matchNo);
                nuOfJonPosible = Main.chaleshModelArray.get(matchNo).getNuOfJonPosible();
                break;
        }
        // Only "Tamrin" may skip the model; every other type must have set matchModel above, or
        // the getters below fail.
        if (matchType.equals("Tamrin")) {
            nuOfExtraTimePosible = 1;
            nuOfHozarHelpPosible = 1;
            nuOfExtraChancePosible = 1;
        }
        else {
            nuOfExtraTimePosible = matchModel.getNuOfExteraTimePosible();
            nuOfHozarHelpPosible = matchModel.getNuOfHozarHelpPosible();
            // Extra chances come from the same count as nuOfJonPosible, not from a separate field.
            nuOfExtraChancePosible = matchModel.getNuOfJonPosible();
        }
        init_questions_views();
        config_handlers();
        init_result_views();
        // Posted so the view has been laid out and getHeight is no longer zero. The bar then
        // slides to y = -height over progresTime, so a 10 second question moves it out of view in
        // 10000 ms. The animator is only built here, not started.
        progress.post(new Runnable() {
            @Override
            public void run() {
                objectAnimator1 = ObjectAnimator.ofFloat(progress, "y", -progress.getHeight()).setDuration(progresTime);
                objectAnimator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        });
        config_question_lay();
        animate_question_zoomin();
        lockPage = false;
        // The question timer is configured only after the "getDateTime" request reports success;
        // onTryFinished deliberately does nothing.
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                configTimer();
            }

            @Override
            public void onTryFinished() {
            }
        }, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tapselVideoAdClass = null;
        Tapsell.setRewardListener(null);
        Tapsell.requestAd(null,"");
        Tapsell.requestAd(null,null);
        Tapsell.requestAd(null,null,null);
        Tapsell.isDebugMode(null);
        add = null;
        showOptions = null;
        tapsellAdRequestListener = null;
        tapsell = null;
        tapsellRewardListener = null;
        tapsellAdShowListener = null;
        // Pending posts are removed so their runnables do not touch views after the activity is
        // gone; each check is needed because the handlers may never have been assigned.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (handler_time != null) {
            handler_time.removeCallbacks(runnable_time);
        }
        if (handler_1500 != null) {
            handler_1500.removeCallbacks(runnable_1500);
        }
        if (handler_500 != null) {
            handler_500.removeCallbacks(runnable_500);
        }
        if (handler_result_1000 != null) {
            handler_result_1000.removeCallbacks(runnable_result_1000);
        }
        if (handler_150 != null) {
            handler_150.removeCallbacks(runnable_150);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on every start and paired with the unregister in onStop, so
        // updates arrive only while the screen is visible.
        connectionInternetCheck = new QuestionDiscovery.ConnectionInternetCheck();
        ContextCompat.registerReceiver(QuestionDiscovery.this, connectionInternetCheck,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectionInternetCheck);
    }

    @Override
    public void onBackPressed() {
        // Back always routes through goToList instead of the default finish.
        goToList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user returns from a rewarded video; the continue dialog appears only once
        // the ad reports completion.
        if (tapselVideoAdClass != null) {
            tapselVideoAdClass.onPermissionsGranted();
            if (tapselVideoAdClass.showCompleteDialog) {
                if (tapselVideoAdClass.completedd) {
                    // Cleared first so later resumes do not show the dialog again.
                    tapselVideoAdClass.showCompleteDialog = false;
                    lay_report.setEnabled(true);
                    lay_report.setAlpha(1f);
                    try {
                        // Fetched lazily and reused on later resumes.
                        if(fm==null){
                        fm = getSupportFragmentManager();}
                        Notice_Dialog d = new Notice_Dialog("" , "شما می توانید به تمرین ادامه بدید و برای لیگ های امروز حسابی آماده شوید. بزن بریم!", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                            @Override
                            public void onOkClicked() {
                                // The sound needs both conditions: the user has not pressed back
                                // and the "VIB" setting, default true, is on.
                                if (!backPressed) {
                                    if (Hawk.get("VIB", true)) {
                                        MainActivity.s.playShortResource(R.raw.positive);
                                    }
                                }
                                lay_top.setVisibility(View.INVISIBLE);
                                iv_answer_lottie.setAnimation("right_answer1.json");
                                tv_answerResult.setText("تبریک! شما به تمرین بازگشتید");
                                lay_report.setVisibility(View.GONE);
                                lay_useExteraShance.setVisibility(View.GONE);
                                lay_watchVidAndContinue.setVisibility(View.GONE);
                                lay_afarinBarTo.setVisibility(View.VISIBLE);
                                // The label and time_result must start at the same value; the
                                // first tick comes 1000 ms later, so the result countdown takes
                                // about four seconds.
                                tv_timer3.setText("4");
                                time_result = 4;
                                handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                result3Timer = true;
                            }

                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {

                            }
                        });
                        d.show(fm, "DIALOG FRAGMENT");
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Shows the question layout and hides the result layout before animating; the zoom is posted
     * so it runs after layout.
     */
    private void animate_question_zoomin() {
        lay_q.setVisibility(View.VISIBLE);
        lay_r.setVisibility(View.INVISIBLE);
        lay_q.post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.ZoomIn)
                        .duration(500)
                        .playOn(lay_q);
            }
        });

    }

    /**
     * Only animates; visibility is left for the caller to change.
     */
    private void animate_question_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_q);
    }

    /**
     * Swaps visibility first so the result layout is visible when the 500 ms zoom starts.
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

    /**
     * Completion callback for asynchronous requests: onMethodFinished on success, onTryFinished
     * for the other outcome.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

}
