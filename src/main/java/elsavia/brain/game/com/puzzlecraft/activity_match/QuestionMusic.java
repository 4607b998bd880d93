package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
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
 * This activity shows one timed question with its result panel. Per-match aid allowances and a
 * rewarded video ad that lets the player continue are managed here.
 */
public class QuestionMusic extends AppCompatActivity implements View.OnClickListener {

    public ConnectionInternetCheck connectionInternetCheck;

    private LinearLayoutCompat progress;
    private LinearLayoutCompat progressBack;
    private ObjectAnimator objectAnimator1;
    private Bitmap bitmap;

    private boolean backPressed = false;

    QuestionModel questionModel;
    private MediaPlayer player;
    MatchModel matchModel;
    /**
     * The aid allowances below default to 1 and are replaced in onCreate from the match model,
     * except for Tamrin.
     */
    private int userCup = 0;
    int time_question = 10;
    String answer = "";
    int rightAnswer;
    int userAnswer = 1;
    int time_result = 4;
    int nuOfExtraTimePosible = 1;
    int nuOfHozarHelpPosible = 1;
    int nuOfExtraChancePosible = 1;
    private int nuOfJonPosible = 0;

    //----------------------------------------- Tapsel
    private Tapsell tapsell;
    private TapsellAdShowListener tapsellAdShowListener;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellRewardListener tapsellRewardListener;
    private TapsellAdRequestOptions options;
    private TapsellAd add;
    private String tapsellVideoZoneId = MainActivity.tapsellVideoZoneId;
    public String tapsellAppKey = MainActivity.tapsellAppKey;
    public String tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;
    public String tapsellVideoZoneIdForExtraTamrin = MainActivity.tapsellVideoZoneIdForExtraTamrin;
    private TapsellShowOptions showOptions;
    private TapselVideoAdClass tapselVideoAdClass;
    private boolean showCompleteDialog = false;
    private boolean rewardedd = false;
    private boolean completedd = false;

    boolean isFinishDialogOpen = false;

    private FragmentManager fm;

    private int leaguePeriod = 12;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which throws on a later call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The screen stays on while a timed question is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.question_music);

        questionModel = new QuestionModel();

        tapselVideoAdClass = new TapselVideoAdClass(this);
        if (getIntent() != null) {
            // The intent must carry MatchType, because the switch below cannot take a null String.
            // The other extras fall back to match 0, 10 seconds and subject 1.
            matchType = getIntent().getStringExtra("MatchType");
            matchNo = getIntent().getIntExtra("MatchNo", 0);
            matchTime = getIntent().getIntExtra("MatchTime", 10);
            matchSubject = getIntent().getIntExtra("MatchSubject", 1);

            time_question = matchTime;
            // time_question is in seconds and progresTime in milliseconds: MatchTime 10 gives
            // 10000 ms. These two must stay in step, or the bar and the countdown finish at
            // different moments.
            progresTime = time_question * 1000;

        }

        // Each type reads its model from its own static list in Main, and matchNo must be a valid
        // index into that list. Tamrin sets no model, so matchModel stays null for it.
        switch (matchType) {
            case "Match":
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
            case "Tamrin":
                break;
            case "QMusical":
                matchModel = Main.qMusicalModelArray.get(matchNo);
                nuOfJonPosible = Main.qMusicalModelArray.get(matchNo).getNuOfJonPosible();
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
        // Tamrin has no model to read limits from, so it gets one of each aid. Every other type
        // must have set matchModel above, or the getters here fail.
        if (matchType.equals("Tamrin")) {
            nuOfExtraTimePosible = 1;
            nuOfHozarHelpPosible = 1;
            nuOfExtraChancePosible = 1;
        } else {
            nuOfExtraTimePosible = matchModel.getNuOfExteraTimePosible();
            nuOfHozarHelpPosible = matchModel.getNuOfHozarHelpPosible();
            nuOfExtraChancePosible = matchModel.getNuOfJonPosible();
        }

        init_questions_views();
        config_handlers();
        init_result_views();

        // getHeight() is still 0 before the first layout pass; posting defers the animator until
        // progress has been measured, so the slide distance is its real height.
        progress.post(new Runnable() {
            @Override
            public void run() {
                // With a single target value the animator runs from the current y to -height,
                // which moves the bar fully above the parent's top edge. For example, a 600 px bar
                // with MatchTime 10 goes from its start to y = -600 over 10000 ms.
                objectAnimator1 = ObjectAnimator.ofFloat(progress,
                        "y", new float[]{-(progress.getHeight())}).setDuration(progresTime);


                objectAnimator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });


            }
        });

        config_question_lay();
        animate_question_zoomin();
        lockPage = false;
        // The timer is configured only when the getDateTime request reports success. onTryFinished
        // is empty, so on any other outcome the countdown never starts.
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

        if (player.isPlaying()){
            player.stop();
        }

        tapselVideoAdClass = null;

        // release the ad SDK's listeners and pending requests
        Tapsell.setRewardListener(null);
        Tapsell.requestAd(null, "");
        Tapsell.requestAd(null,null);
        Tapsell.requestAd(null, null, null);
        Tapsell.isDebugMode(null);
        add = null;
        showOptions = null;
        tapsellAdRequestListener = null;
        tapsell = null;
        tapsellRewardListener = null;
        tapsellAdShowListener = null;

        // Pending runnables are dropped so none of them touches views after the activity is gone.
        if (handler != null) handler.removeCallbacks(runnable);
        if (handler_time != null) handler_time.removeCallbacks(runnable_time);

        if (handler_1500 != null) handler_1500.removeCallbacks(runnable_1500);
        if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
        if (handler_result_1000 != null) handler_result_1000.removeCallbacks(runnable_result_1000);
        if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
    }

    @Override
    protected void onStart() {
        super.onStart();
        connectionInternetCheck = new ConnectionInternetCheck();
        // This pairs with the unregister in onStop, and a fresh receiver is made on each start.
        // Registering anywhere other than onStart would make that unregister throw
        // IllegalArgumentException. The NOT_EXPORTED flag still lets this system broadcast
        // through.
        ContextCompat.registerReceiver(QuestionMusic.this, connectionInternetCheck, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public class ConnectionInternetCheck extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // This writes a shared static flag read elsewhere. A connecting network already counts
            // as connected.
            MainActivity.isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectionInternetCheck);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through goToList instead of the default finish.
        goToList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from a video ad. The completion notice
        // needs both flags set.
        if (tapselVideoAdClass != null) {
            tapselVideoAdClass.onPermissionsGranted();
            if (tapselVideoAdClass.showCompleteDialog && tapselVideoAdClass.completedd) {

                // The flag is cleared before the dialog is shown, so the notice appears at most
                // once. If show() throws, for example after state is saved, the notice is lost
                // rather than retried.
                tapselVideoAdClass.showCompleteDialog = false;

                // Completing the ad makes the report panel usable again.
                lay_report.setEnabled(true);
                lay_report.setAlpha(1f);

                try {
                    if (fm == null) fm = getSupportFragmentManager();
                    new Notice_Dialog("", "شما می توانید به تمرین ادامه بدید و برای لیگ های امروز حسابی آماده شوید. بزن بریم!", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {
                            if (!backPressed) {
                                // The positive sound plays only when back was not pressed, and the
                                // VIB setting defaults to on.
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


                            // The label and time_result must start at the same value: 4, then one
                            // tick every 1000 ms.
                            tv_timer3.setText("4");
                            time_result = 4;
                            handler_result_1000.postDelayed(runnable_result_1000, 1000);

                            // This marks the result countdown as running again.
                            result3Timer = true;
                        }
                    }).show(fm, "DIALOG FRAGMENT");
                } catch (Exception ignored) {

                }

            }
        }
    }

    //-----------------------------
    TextView m0;
    TextView m1;
    TextView h0;
    TextView h1;
    TextView twodot0;
    TextView twodot1;
    TextView s0;
    TextView s1;

    private int hour;
    private int min;
    private int sec;
    private int now;
    private int def;
    private int end;
    private int t;
    private LottieAnimationView iv_answer_lottie;

    private int counterUpdate;

    boolean questinTimerFalg = false;
    boolean result3Timer = false;
    private ProgressBar progress_loading;
    private Progress_Dialog progress_dialog;
    private ProgressBar progress_question;
    boolean lockPage = false;
    boolean isGreen = true;
    private InternetConnection_Dialog internetConnection_dialog;
    int blipCounter = 0;

    //------------
    private int matchNo = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int matchSubject = 1;
    private int progresTime = 10000;
    Handler handler_1500;
    Runnable runnable_1500;
    Handler handler_500;
    Runnable runnable_500;
    Handler handler_result_1000;
    Runnable runnable_result_1000;
    Handler handler_150;
    Runnable runnable_150;
    Handler handler1;
    Runnable runnable1;
    Handler handler2;
    Runnable runnable2;
    Handler handler3;
    Runnable runnable3;
    Handler handler4;
    Runnable runnable4;

    //------------------------------- questions views
    private RelativeLayout lay_q;
    private RoundedImageView iv_pictorial;
    private TextView tv_questionPictorial;
    private RelativeLayout lay_pictorial;
    private RelativeLayout lay_musical;
    private RelativeLayout lay_text;
    private TextView tv_question;
    private TextView tv_answer1;
    private TextView tv_answer2;
    private TextView tv_answer3;
    private TextView tv_answer4;
    private ImageView iv_matchLogo;
    private TextView tv_qNumber;
    private TextView tv_Title;
    private TextView tv_time;
    private LinearLayoutCompat lay_question;
    private LinearLayoutCompat lay_question0;
    private LinearLayoutCompat lay_time;
    private LinearLayoutCompat lay_top;
    private LottieAnimationView lottieMusical1;
    private LottieAnimationView lottieMusical2;
    private LottieAnimationView lottieMusical3;
    private LottieAnimationView lottieMusical4;

    private TextView tv_back;

    Handler handler;
    Runnable runnable;
    Handler handler_time;
    Runnable runnable_time;

    //------------------------- result views
    private TextView tv_rightAnswer;
    private TextView tv_answerResult;
    private TextView tv_timer3;
    private ImageView iv_rightAnswer;
    private ImageView iv_othereAnswer_logo;
    private TextView iv_othereAnswer;
    private LinearLayoutCompat lay_r;
    private LinearLayoutCompat lay_extraTime;
    private LinearLayoutCompat lay_useExteraShance;
    private LinearLayoutCompat lay_hozarHelp;
    private ImageView iv_exteraTime_logo;
    private TextView tv_exteraTime;
    private TextView tv_useExteraShance;
    private TextView tv_exteraChance;
    private LinearLayoutCompat lay_watchVidAndContinue;
    private LinearLayoutCompat lay_afarinBarTo;
    private LinearLayoutCompat lay_report;
    private LinearLayoutCompat lr;
    private TextView tv_winner;


    private void animate_question_zoomin() {
        lay_q.setVisibility(View.VISIBLE);
        lay_r.setVisibility(View.INVISIBLE);
        // The zoom is posted so it runs after lay_q has become visible and been laid out.
        lay_q.post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.ZoomIn)
                        .duration(500)
                        .playOn(lay_q);
            }
        });
    }

    private void animate_question_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_q);

    }

    private void animate_result_zoomin() {
        // Only one of the question and result panels is shown at a time. Visibility is swapped
        // before the zoom starts.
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
     * This is the callback for getData. onMethodFinished is where work that depends on the
     * request, such as the timer, is started.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

}
