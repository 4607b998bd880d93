package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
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
import ir.tapsell.sdk.models.CacheTypeEnum;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.InternetConnection_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

import java.util.Random;

/**
 * Serves as the click listener for the four answer views; every other control gets its own
 * anonymous listener in init_result_views. Almost all state is kept in fields because the posted
 * runnables, animation listeners and network callbacks read and change it long after the method
 * that set them up has returned.
 */
public class QuestionMusic extends AppCompatActivity implements View.OnClickListener {

    /**
     * A new instance is created in each onStart and unregistered in onStop, so it is registered
     * only while the screen is visible.
     */
    public ConnectionInternetCheck connectionInternetCheck;

    /**
     * The bar that slides upward as answer time runs out. progressBack sits behind it and switches
     * between the silver and red backgrounds to show how much time is left.
     */
    private LinearLayoutCompat progress;
    private LinearLayoutCompat progressBack;
    /**
     * Built once in onCreate after layout. It is started each time a question is shown, started
     * again by the extra-time button, and cancelled when an answer is picked.
     */
    private ObjectAnimator objectAnimator1;
    /**
     * Sharp copy of the last QPictorial image, kept so the result panel can show the clear picture
     * after the player was asked about a blurred one.
     */
    private Bitmap bitmap;

    /**
     * Once true, the screen is on its way out, and the timers and the result screen stop playing
     * sound effects.
     */
    private boolean backPressed = false;

    /**
     * For every type except Tamrin, continuGame replaces this with the very object held in
     * Main.question, so shuffling the answers changes that shared object too. Tamrin instead keeps
     * this instance and fills it field by field.
     */
    QuestionModel questionModel;
    /**
     * Plays the clip of a QMusical question. A new player is made for each question after the old
     * one has been released.
     */
    private MediaPlayer player;
    MatchModel matchModel;
    /**
     * Right answers recorded in this league's history. It is fed to setTimeAndPeriod, which turns
     * it into the answer time and the number of questions per period.
     */
    private int userCup = 0;
    /**
     * Seconds left for the current question. runnable_time counts it down, and it is reset either
     * to matchTime or to the shorter band value chosen by setTimeAndPeriod.
     */
    int time_question = 10;
    String answer = "";
    /**
     * Slot (1 to 4) of the right answer after shuffling. config_result_lay copies it from
     * questionModel so that its three branches compare against the same value.
     */
    int rightAnswer;
    /**
     * Slot the player chose (1 to 4), or 0 when the answer timer ran out; config_result_lay
     * branches on it.
     */
    int userAnswer = 1;
    /**
     * Seconds shown on the result panel before the next question opens on its own.
     * runnable_result_1000 counts it from 4 down to 0.
     */
    int time_result = 4;
    /**
     * Uses left of the extra-time button. When it reaches 0, the button is disabled and dimmed.
     */
    int nuOfExtraTimePosible = 1;
    /**
     * Uses left of the button that removes two wrong answers; it follows the same enable and dim
     * rule as extra time.
     */
    int nuOfHozarHelpPosible = 1;
    int nuOfExtraChancePosible = 1;
    /**
     * Continues left after a wrong answer or a timeout. It also decides whether goToList asks for
     * confirmation first. It is set to 0 when a period ends, so that leaving then needs no
     * confirmation.
     */
    private int nuOfJonPosible = 0;

    //----------------------------------------- Tapsel
    private Tapsell tapsell;
    private TapsellAdShowListener tapsellAdShowListener;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellRewardListener tapsellRewardListener;
    private TapsellAdRequestOptions options;
    /**
     * Ad returned by the SDK, held until showAd displays it. Null means the next request has to
     * load a new one.
     */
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

    /**
     * Set once the clock runnable has sent the player away at the end of the match window. It
     * stops that runnable from rescheduling and from sending the player away a second time.
     */
    boolean isFinishDialogOpen = false;

    /**
     * Fetched lazily before a dialog is shown; every dialog in this class is shown through this
     * manager.
     */
    private FragmentManager fm;

    /**
     * Questions per period. config_question_lay keeps fetching while List.counter is below it, and
     * setTimeAndPeriod lowers it as the cup count grows.
     */
    private int leaguePeriod = 12;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen with no title bar. requestWindowFeature has to run before setContentView,
        // because the platform rejects window features requested after the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display awake while the answer timer is running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.question_music);

        // Starting object for the Tamrin path, which copies question fields into it. All other
        // types replace it with Main.question once a question arrives.
        questionModel = new QuestionModel();

        // Made before onResume first runs, because onResume registers the reward listener through
        // this helper.
        tapselVideoAdClass = new TapselVideoAdClass(this);
        if (getIntent() != null) {
            // Defaults apply when an extra is missing: 10 seconds of answer time, subject 1 and
            // match index 0.
            matchType = getIntent().getStringExtra("MatchType");
            matchNo = getIntent().getIntExtra("MatchNo", 0);
            matchTime = getIntent().getIntExtra("MatchTime", 10);
            matchSubject = getIntent().getIntExtra("MatchSubject", 1);

            // The answer timer and the bar animation both start from the match time. For example,
            // MatchTime 10 gives 10 seconds per question and a 10000 ms bar animation.
            time_question = matchTime;
            progresTime = time_question * 1000;

        }

        // Takes the match settings from the static list in Main that fits the type, at index
        // matchNo. League and Pictorial both read the league list.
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
            // Tamrin has no match model, so matchModel stays null. Later code checks for Tamrin
            // before it touches matchModel.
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
            case "PPictorial":
                matchModel = Main.pPictorialModelArray.get(matchNo);
                nuOfJonPosible = Main.pPictorialModelArray.get(matchNo).getNuOfJonPosible();
                break;
        }
        // Tamrin gets one of each help. Other types take their counts from the match model, and
        // the extra-chance count comes from the same getter as nuOfJonPosible.
        if (matchType.equals("Tamrin")) {
            nuOfExtraTimePosible = 1;
            nuOfHozarHelpPosible = 1;
            nuOfExtraChancePosible = 1;
        } else {
            nuOfExtraTimePosible = matchModel.getNuOfExteraTimePosible();
            nuOfHozarHelpPosible = matchModel.getNuOfHozarHelpPosible();
            nuOfExtraChancePosible = matchModel.getNuOfJonPosible();
        }

        // Order matters here. init_questions_views finds lay_extraTime and lay_hozarHelp, which
        // init_result_views then gives click listeners. config_handlers must create the handlers
        // before any question or result code posts to them.
        init_questions_views();
        config_handlers();
        init_result_views();

        // Posted so it runs after layout, when progress has a real height to animate by.
        progress.post(new Runnable() {
            @Override
            public void run() {
                // Only the end value is given, so the animator reads the bar's current y when it
                // starts and moves the bar up by its own height over progresTime. The duration is
                // fixed here and does not follow later changes to progresTime.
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

        // Fetches and shows the first question. config_question_lay returns before the question
        // arrives; the rest happens in its callback.
        config_question_lay();
        animate_question_zoomin();
        lockPage = false;
        // The match-window clock starts only after the server time has loaded, because configTimer
        // reads Main.hour, Main.minute and Main.secound.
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

        // Stops playback first if it is running, then releases the player's resources and drops
        // the reference.
        if (player != null && player.isPlaying()){
            player.stop();
        }
        if (player != null) {
            player.release();
            player = null;
        }

        // Drops the ad helper. The fields nulled after the SDK calls hold the ad, options and
        // listeners that the helper created.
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

        // Removes every pending timer callback, so no runnable updates views or starts activities
        // after the screen is destroyed.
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
        // Listens for connectivity broadcasts while the screen is visible. The not-exported flag
        // keeps other apps from sending to this receiver.
        connectionInternetCheck = new ConnectionInternetCheck();
        ContextCompat.registerReceiver(QuestionMusic.this, connectionInternetCheck, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Keeps MainActivity.isConnected in step with the active network each time a connectivity
     * broadcast arrives.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Both connected and connecting count as online; no active network counts as offline.
            MainActivity.isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so each visible period registers and unregisters
        // exactly one receiver.
        unregisterReceiver(connectionInternetCheck);
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly. It goes through goToList, which may ask
        // for confirmation and stops the timers before the list opens.
        goToList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the reward listener again on every resume, then checks whether a rewarded
        // video has just finished.
        if (tapselVideoAdClass != null) {
            tapselVideoAdClass.onPermissionsGranted();
            // The reward listener sets both flags: the ad was closed, and it was watched to the
            // end.
            if (tapselVideoAdClass.showCompleteDialog && tapselVideoAdClass.completedd) {

                // Cleared first, so the notice appears once for each finished ad.
                tapselVideoAdClass.showCompleteDialog = false;

                // Resuming through a video also makes the report button usable again.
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
                            // On OK, the result panel switches to the resumed state and the
                            // four-second countdown to the next question starts.
                            if (!backPressed) {
                                // Sounds play only when the stored VIB setting is true; true is
                                // the fallback when the setting was never saved.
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


                            tv_timer3.setText("4");
                            time_result = 4;
                            // First tick after one second. Setting result3Timer keeps
                            // runnable_result_1000 rescheduling itself until it reaches 0.
                            handler_result_1000.postDelayed(runnable_result_1000, 1000);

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
    /**
     * Digit views of the match clock: h1 and h0 hold the tens and units of hours, and the m and s
     * views do the same for minutes and seconds.
     */
    TextView m1;
    TextView h0;
    TextView h1;
    TextView twodot0;
    TextView twodot1;
    TextView s0;
    TextView s1;

    /**
     * now and end are seconds since midnight and def is their difference. hour, min and sec hold
     * the split remaining time, and t holds the seconds left over after whole hours.
     */
    private int hour;
    private int min;
    private int sec;
    private int now;
    private int def;
    private int end;
    private int t;
    private LottieAnimationView iv_answer_lottie;

    /**
     * Clock ticks since the last refresh of the server time.
     */
    private int counterUpdate;

    /**
     * While true, runnable_time reschedules itself every second; clearing it stops the answer
     * countdown after the current tick.
     */
    boolean questinTimerFalg = false;
    /**
     * While true, runnable_result_1000 reschedules itself. It is cleared when the countdown
     * reaches 0 or when the player skips it.
     */
    boolean result3Timer = false;
    private ProgressBar progress_loading;
    private Progress_Dialog progress_dialog;
    private ProgressBar progress_question;
    /**
     * Blocks answer taps and the two help buttons while a transition, an answer reveal or an ad
     * load is under way.
     */
    boolean lockPage = false;
    /**
     * Colour the right answer shows during the blink in runnable_150. It is reset to true when the
     * blink ends, so the next blink starts the same way.
     */
    boolean isGreen = true;
    private InternetConnection_Dialog internetConnection_dialog;
    /**
     * Number of colour flips done in the current blink; the blink stops at 6.
     */
    int blipCounter = 0;

    //------------
    private int matchNo = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int matchSubject = 1;
    /**
     * Bar animation length in milliseconds, matchTime × 1000.
     */
    private int progresTime = 10000;
    /**
     * Each Handler and Runnable pair below is created in config_handlers and drives one step of
     * the answer or result sequence.
     */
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
    /**
     * For each question, only one of the picture, music and text layouts is visible, chosen by
     * match type.
     */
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
    /**
     * Four animation views for the music prompt. Which ones are visible shows whether the clip is
     * loading, playing or finished.
     */
    private LottieAnimationView lottieMusical1;
    private LottieAnimationView lottieMusical2;
    private LottieAnimationView lottieMusical3;
    private LottieAnimationView lottieMusical4;

    private TextView tv_back;

    /**
     * Pair used by configTimer for the once-a-second match-window clock.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Pair used for the per-second answer countdown.
     */
    Handler handler_time;
    Runnable runnable_time;

    //------------------------- result views
    private TextView tv_rightAnswer;
    private TextView tv_answerResult;
    private TextView tv_timer3;
    private ImageView iv_rightAnswer;
    private ImageView iv_othereAnswer_logo;
    private TextView iv_othereAnswer;
    /**
     * Result panel, shown after an answer or a timeout.
     */
    private LinearLayoutCompat lay_r;
    private LinearLayoutCompat lay_extraTime;
    /**
     * Button that spends a chance to go on after a wrong answer or a timeout.
     */
    private LinearLayoutCompat lay_useExteraShance;
    private LinearLayoutCompat lay_hozarHelp;
    private ImageView iv_exteraTime_logo;
    private TextView tv_exteraTime;
    private TextView tv_useExteraShance;
    private TextView tv_exteraChance;
    /**
     * Button that plays a rewarded video to go on; the result code offers it only in Tamrin.
     */
    private LinearLayoutCompat lay_watchVidAndContinue;
    /**
     * Button that skips the result countdown and opens the next question at once.
     */
    private LinearLayoutCompat lay_afarinBarTo;
    /**
     * Button for reporting a faulty question. It is disabled after a report until a chance or
     * video resume enables it again.
     */
    private LinearLayoutCompat lay_report;
    private LinearLayoutCompat lr;
    /**
     * Opens the winners board; the result code shows it only when no continues are left.
     */
    private TextView tv_winner;


    /**
     * Shows the question panel and hides the result panel, then posts the zoom so it runs after
     * the visibility change has been laid out.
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
     * Only animates. The visibility switch happens in animate_result_zoomin, which callers run
     * right after this.
     */
    private void animate_question_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_q);

    }

    /**
     * Swaps to the result panel and zooms it in straight away.
     */
    private void animate_result_zoomin() {
        lay_q.setVisibility(View.INVISIBLE);
        lay_r.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn)
                .duration(500)
                .playOn(lay_r);
    }

    /**
     * Only animates; animate_question_zoomin makes the question panel visible again.
     */
    private void animate_result_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_r);

    }

    /**
     * Callback passed to getData and postData. onMethodFinished runs after the request succeeds,
     * and onTryFinished runs once tryAgainMethod has used up its retries.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Finds the result-panel views and wires all result and help buttons. It must run after
     * init_questions_views, because it sets listeners on views found there.
     */
    private void init_result_views() {
        iv_rightAnswer = findViewById(R.id.iv_rightAnswer);
        tv_rightAnswer = findViewById(R.id.tv_rightAnswer);
        tv_answerResult = findViewById(R.id.tv_answerResult);
        tv_exteraChance = findViewById(R.id.tv_exteraChance);
        tv_timer3 = findViewById(R.id.tv_timer3);
        tv_useExteraShance = findViewById(R.id.tv_useExteraShance);
        lr = findViewById(R.id.lr);
        iv_answer_lottie = findViewById(R.id.iv_answer_lottie);
        tv_winner = findViewById(R.id.tv_winner);
        lay_r = findViewById(R.id.lay_r);
        lay_time = findViewById(R.id.lay_time);
        // The match clock is visible only in test mode, although configTimer updates its digits
        // either way.
        if (MainActivity.isTest) {
            lay_time.setVisibility(View.VISIBLE);
        } else {
            lay_time.setVisibility(View.GONE);
        }
        lay_top = findViewById(R.id.lay_top);
        tv_back = findViewById(R.id.tv_back);
        lay_report = findViewById(R.id.lay_report);
        lay_useExteraShance = findViewById(R.id.lay_useExteraShance);
        lay_watchVidAndContinue = findViewById(R.id.lay_watchVidAndContinue);
        lay_afarinBarTo = findViewById(R.id.lay_afarinBarTo);
        progress_loading = findViewById(R.id.progress_loading);
        progress_question = findViewById(R.id.progress_question);
        h1 = findViewById(R.id.h1);
        h0 = findViewById(R.id.h0);
        m1 = findViewById(R.id.m1);
        m0 = findViewById(R.id.m0);
        s1 = findViewById(R.id.s1);
        s0 = findViewById(R.id.s0);
        twodot0 = findViewById(R.id.twodot0);
        twodot1 = findViewById(R.id.twodot1);
        // The report button starts enabled and at full opacity for the first question.
        lay_report.setEnabled(true);
        lay_report.setAlpha(1f);
        lay_r.setVisibility(View.INVISIBLE);

        // Opens the winners board with the same four extras this screen was started with.
        tv_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(tv_winner, QuestionMusic.this);
                Intent intent = new Intent(QuestionMusic.this, WinnerBoard.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);
                // For the listed types, the answer time from the match model replaces the
                // MatchTime extra put above, because a second putExtra with the same key
                // overwrites the first. Types without a branch, such as Tamrin, keep matchTime.
                if (matchType != null) {
                    if (matchType.equals("QMusical")) {
                        intent.putExtra("MatchTime", Main.qMusicalModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("QPictorial")) {
                        intent.putExtra("MatchTime", Main.qPictorialModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Match")) {
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("League")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Pictorial")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Chalesh")) {
                        intent.putExtra("MatchTime", Main.chaleshModelArray.get(matchNo).getAnswerTime());
                    }
                }
                startActivity(intent);
            }
        });

        // Asks for a cached video in the continue zone. Showing the video and unlocking the page
        // are handled by the ad helper's callbacks.
        lay_watchVidAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(lay_watchVidAndContinue, QuestionMusic.this);
                try {
                    // Any exception while starting the request is logged and reported to the
                    // player with a short toast instead of leaving the screen.
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForContinueTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                } catch (Exception e) {
                    Log.i("TAG", "onMethodFinished: " + e.toString());
                    Toast.makeText(QuestionMusic.this, "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Challenge matches return to the main screen. Other types, and Tamrin, go to the list,
        // which may ask for confirmation first.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!matchType.equals("Tamrin")) {
                    if (matchModel.getType().equals("Chalesh")) {
                        goToMain();
                    } else {
                        goToList();
                    }
                } else {
                    goToList();
                }
            }
        });

        lay_afarinBarTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden first so that a second tap cannot land on it.
                lay_afarinBarTo.setVisibility(View.GONE);
                // lockPage guards against running the switch to the next question twice.
                if (!lockPage) {
                    lockPage = true;
                    result3Timer = false;
                    // Stops the countdown, so it cannot open a further question after this one.
                    if (handler_result_1000 != null) {
                        handler_result_1000.removeCallbacks(runnable_result_1000);
                    }
                    // Hides the old answers and help buttons before the question panel comes back,
                    // so the previous question is not seen while the next one loads.
                    lay_musical.setVisibility(View.INVISIBLE);
                    tv_question.setVisibility(View.INVISIBLE);
                    tv_answer1.setVisibility(View.INVISIBLE);
                    tv_answer2.setVisibility(View.INVISIBLE);
                    tv_answer3.setVisibility(View.INVISIBLE);
                    tv_answer4.setVisibility(View.INVISIBLE);
                    lay_extraTime.setVisibility(View.INVISIBLE);
                    lay_hozarHelp.setVisibility(View.INVISIBLE);
                    // Resets the bar background to silver for the new question.
                    progressBack.setBackgroundResource(R.drawable.silver);
                    animate_result_zoomout();
                    config_question_lay();
                    animate_question_zoomin();
                    lockPage = false;
                }
            }
        });

        // Spends one chance to continue after a wrong answer or a timeout, after reloading the
        // player's account to see how many chances are left.
        lay_useExteraShance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the exit and other buttons, so the player cannot leave or tap twice while
                // the account is loading.
                lay_afarinBarTo.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                tv_winner.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // True when today's extra chances are dated today and at least one is
                        // left. Those are spent before the account's own chances.
                        boolean newDayNewChance = (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0);
                        if (MainActivity.isTest) {
                            Main.exitMatch = false;
                        }
                        // exitMatch means the account is in use elsewhere. Stored login data and
                        // today's counters are reset, and the main screen opens instead of
                        // continuing.
                        if (Main.exitMatch) {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                            Hawk.put("HaveAuth", false);
                            Hawk.delete("USERCODE");
                            Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                            Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                            Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                            Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);
                            Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                            Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);
                            Hawk.put("vforticket_date", Main.yesterday);
                            Hawk.put("vforticket_count", 0);
                            Hawk.put("vforticket_limite_count", 0);
                            Hawk.delete("goldenTicket" + Main.today);
                            Hawk.delete("ticket" + Main.today);
                            Hawk.delete("newChance" + Main.today);
                            Hawk.delete("AuthToken");
                            Main.exitMatch = false;
                        } else {
                            // With no account chance and no daily chance, the shop is offered
                            // instead.
                            if (Main.clients2.get(0).getNewChance() == 0 && !newDayNewChance) {
                                try {
                                    Notice_Dialog msgDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟", R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                            // Market 4 first needs the app info loaded and, when
                                            // that info asks for it, a location lookup. The shop
                                            // then opens only if MainActivity.isIr is true.
                                            if (MainActivity.market == 4) {
                                                getData("getVersion", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        if (MainActivity.market == 4 && MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                                            getData("getGeo", new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    if (MainActivity.isIr) {
                                                                        startActivity(new Intent(QuestionMusic.this, Froshgah.class));
                                                                    } else {
                                                                        Toast.makeText(QuestionMusic.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onTryFinished() {
                                                                    Toast.makeText(QuestionMusic.this, "tryFinished", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }, false, false);
                                                        }
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            } else {
                                                // Other markets open the shop directly.
                                                MainActivity.isIr = true;
                                                startActivity(new Intent(QuestionMusic.this, Froshgah.class));
                                            }

                                        }

                                        @Override
                                        public void onNoClicked() {
                                        }

                                        @Override
                                        public void onOkClicked() {
                                        }
                                    });
                                    if (fm == null) {
                                        fm = getSupportFragmentManager();
                                    }
                                    msgDialog.show(fm, "DIALOG FRAGMENT");
                                } catch (Exception e) {
                                }
                            } else {
                                // Test mode grants one continue, so this path can be tried.
                                if (MainActivity.isTest && nuOfJonPosible == 0) {
                                    nuOfJonPosible = nuOfJonPosible + 1;
                                }

                                if (nuOfJonPosible > 0) {
                                    // Spends a daily chance first. The stored count for today, the
                                    // in-memory count and the account's det4 field are updated
                                    // together. Otherwise one of the account's own chances is
                                    // spent.
                                    if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0) {
                                        Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) - 1);
                                        Main.chance = Main.chance - 1;
                                        Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                                    } else {
                                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() - 1);
                                    }
                                    // Report is re-enabled for the resumed question.
                                    lay_report.setEnabled(true);
                                    lay_report.setAlpha(1f);
                                    // The account change is saved before the game resumes; the
                                    // resume steps run in the success callback.
                                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if (!backPressed) {
                                                if (Hawk.get("VIB", true)) {
                                                    MainActivity.s.playShortResource(R.raw.positive);
                                                }
                                            }
                                            lay_top.setVisibility(View.INVISIBLE);
                                            iv_answer_lottie.setAnimation("right_answer1.json");
                                            tv_answerResult.setText("تبریک! شما به بازی بازگشتید");
                                            // One continue used.
                                            nuOfJonPosible = nuOfJonPosible - 1;
                                            int rightAnswer = 0;
                                            int nuOfPlay = 0;
                                            // The missed question is counted as right in the local
                                            // history for this league, so the cup count and the
                                            // period length carry on from the new total.
                                            for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                                if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                    rightAnswer = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                    nuOfPlay = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                    HistoryUserPlayModel historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                                                    historyUserPlayModel.setRightAnswer(rightAnswer + 1);
                                                    Main.historyUserPlayModelArray.set(i, historyUserPlayModel);
                                                }
                                            }

                                            // One-element array, so the anonymous callbacks can
                                            // fill in the model after it is built.
                                            HistoryUserPlayModel[] historyUserPlayModel = new HistoryUserPlayModel[1];
                                            // With no account loaded, the account is fetched
                                            // first; exitMatch is handled there the same way as in
                                            // the outer callback.
                                            if (Main.clients2.size() == 0) {
                                                int finalRightAnswer = rightAnswer;
                                                int finalNuOfPlay = nuOfPlay;
                                                getData("getClient2ByToken", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        if (Main.exitMatch) {
                                                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                                            Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                                                            Hawk.put("HaveAuth", false);
                                                            Hawk.delete("USERCODE");
                                                            Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                                            Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                                            Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                                            Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);
                                                            Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                                            Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);
                                                            Hawk.put("vforticket_date", Main.yesterday);
                                                            Hawk.put("vforticket_count", 0);
                                                            Hawk.put("vforticket_limite_count", 0);
                                                            Hawk.delete("AuthToken");
                                                            Main.exitMatch = false;
                                                        } else {
                                                            historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), finalRightAnswer + 1, finalNuOfPlay, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
                                                            postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    userCup = historyUserPlayModel[0].getRightAnswer();
                                                                    setTimeAndPeriod(userCup);
                                                                }

                                                                @Override
                                                                public void onTryFinished() {

                                                                }
                                                            }, false, true);
                                                        }
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            } else {
                                                // rightAnswer + 1 matches the local increment above;
                                                // the play count is kept as it was.
                                                historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), rightAnswer + 1, nuOfPlay, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
                                                postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        userCup = historyUserPlayModel[0].getRightAnswer();
                                                        // After saving, the answer time and period are
                                                        // recomputed from the new count, and the usual
                                                        // four-second countdown to the next question starts.
                                                        setTimeAndPeriod(userCup);
                                                        lay_report.setVisibility(View.GONE);
                                                        lay_useExteraShance.setVisibility(View.GONE);
                                                        lay_watchVidAndContinue.setVisibility(View.GONE);
                                                        lay_afarinBarTo.setVisibility(View.VISIBLE);
                                                        tv_timer3.setText("4");
                                                        time_result = 4;
                                                        handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                                        result3Timer = true;
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, false, true);
                                            }
                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, true, true);
                                } else {
                                    // No continues left, so the run ends here. The exit is shown,
                                    // and the winners board is shown when the count is exactly 0.
                                    if (Hawk.get("VIB", true)) {
                                        MainActivity.s.playShortResource(R.raw.wrong);
                                    }
                                    lay_useExteraShance.setVisibility(View.GONE);
                                    iv_rightAnswer.setVisibility(View.GONE);
                                    tv_back.setVisibility(View.VISIBLE);
                                    if (nuOfJonPosible == 0) {
                                        tv_winner.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_winner.setVisibility(View.GONE);
                                    }
                                    lay_report.setVisibility(View.GONE);
                                    tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                    lr.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });

        // Lets the player report the current question. Tamrin has no report.
        lay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(lay_report, QuestionMusic.this);
                if (!matchType.equals("Tamrin")) {
                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }
                    // On yes, the server method is chosen from match type and subject. The
                    // question is posted if reporting is switched on, and the button is then
                    // disabled.
                    Notice_Dialog noticeDialog = new Notice_Dialog("گزارش اشکال در سوال", "بنظر شما این سوال ایرادی دارد؟!", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            // An unknown subject or match type leaves the method name empty
                            String versionPart1 = "";
                            // League, Match and Chalesh map subjects 1 to 24 to their own report
                            // methods. Pictorial uses 25 to 28, and QPictorial and QMusical each
                            // accept a single subject.
                            if (matchType.equals("League")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    versionPart1 = "reportPublicQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    versionPart1 = "reportIQQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    versionPart1 = "reportEnglishQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    versionPart1 = "reportElmiQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    versionPart1 = "reportHistoryQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    versionPart1 = "reportMaarefQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    versionPart1 = "reportFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8) {
                                    versionPart1 = "reportSportQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    versionPart1 = "reportContryCityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    versionPart1 = "reportPoemQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    versionPart1 = "reportDictationQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    versionPart1 = "reportCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    versionPart1 = "reportCelebrityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    versionPart1 = "reportCheckeredPhotoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    versionPart1 = "reportDahe60Questions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    versionPart1 = "reportFlagQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    versionPart1 = "reportDrivingQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    versionPart1 = "reportLogoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    versionPart1 = "reportMashinQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    versionPart1 = "reportLiteratureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    versionPart1 = "reportFootbalistNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    versionPart1 = "reportNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    versionPart1 = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("Match")) {
                                if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1) {
                                    versionPart1 = "reportPublicQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2) {
                                    versionPart1 = "reportIQQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3) {
                                    versionPart1 = "reportEnglishQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4) {
                                    versionPart1 = "reportElmiQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5) {
                                    versionPart1 = "reportHistoryQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6) {
                                    versionPart1 = "reportMaarefQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7) {
                                    versionPart1 = "reportFootballQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8) {
                                    versionPart1 = "reportSportQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9) {
                                    versionPart1 = "reportContryCityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10) {
                                    versionPart1 = "reportPoemQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11) {
                                    versionPart1 = "reportDictationQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13) {
                                    versionPart1 = "reportCinemaQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14) {
                                    versionPart1 = "reportCelebrityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15) {
                                    versionPart1 = "reportCheckeredPhotoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16) {
                                    versionPart1 = "reportDahe60Questions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17) {
                                    versionPart1 = "reportFlagQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18) {
                                    versionPart1 = "reportDrivingQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19) {
                                    versionPart1 = "reportLogoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20) {
                                    versionPart1 = "reportMashinQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21) {
                                    versionPart1 = "reportLiteratureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22) {
                                    versionPart1 = "reportFootbalistNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23) {
                                    versionPart1 = "reportNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 24) {
                                    versionPart1 = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("Pictorial")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25) {
                                    versionPart1 = "reportPicFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26) {
                                    versionPart1 = "reportPicCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27) {
                                    versionPart1 = "reportPicTorismQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28) {
                                    versionPart1 = "reportPicEglishQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("QPictorial")) {
                                if (Main.qPictorialModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("QMusical")) {
                                // QMusical subject 30 posts to the same method as picture
                                // guessing.
                                if (Main.qMusicalModelArray.get(matchNo).getLeagueSubject() == 30) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("Chalesh")) {
                                if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    versionPart1 = "reportPublicQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    versionPart1 = "reportIQQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    versionPart1 = "reportEnglishQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    versionPart1 = "reportElmiQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    versionPart1 = "reportHistoryQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    versionPart1 = "reportMaarefQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    versionPart1 = "reportFootballQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 8) {
                                    versionPart1 = "reportSportQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    versionPart1 = "reportContryCityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    versionPart1 = "reportPoemQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    versionPart1 = "reportDictationQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    versionPart1 = "reportCinemaQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    versionPart1 = "reportCelebrityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    versionPart1 = "reportCheckeredPhotoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    versionPart1 = "reportDahe60Questions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    versionPart1 = "reportFlagQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    versionPart1 = "reportDrivingQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    versionPart1 = "reportLogoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    versionPart1 = "reportMashinQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    versionPart1 = "reportLiteratureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    versionPart1 = "reportFootbalistNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    versionPart1 = "reportNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    versionPart1 = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // When the general settings turn reporting off, the same thanks notice
                            // is shown without anything being sent.
                            if (Main.generalInfoModels.get(0).getIsActiveReportQuestion() == 1) {
                                postData(versionPart1, questionModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        try {
                                            if (fm == null) {
                                                fm = getSupportFragmentManager();
                                            }
                                            Notice_Dialog noticeDialog = new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null);
                                            noticeDialog.show(fm, "Dialog Fragment");
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, true, true);

                            } else {
                                try {
                                    if (fm == null) {
                                        fm = getSupportFragmentManager();
                                    }
                                    Notice_Dialog noticeDialog = new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null);
                                    noticeDialog.show(fm, "Dialog Fragment");
                                } catch (Exception e) {
                                }
                            }
                            // Disabled after any yes, so the same question is reported only once.
                            lay_report.setEnabled(false);
                            lay_report.setAlpha(0.5f);
                        }

                        @Override
                        public void onNoClicked() {
                        }

                        @Override
                        public void onOkClicked() {
                        }
                    });
                    noticeDialog.show(fm, "Dialog Fragment");
                }
            }
        });

        // Gives back the full answer time, once per use, and is ignored while lockPage is set.
        lay_extraTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!lockPage) {
                    StaticUtils.btnClickAnimate(lay_extraTime, QuestionMusic.this);
                    if (nuOfExtraTimePosible > 0) {
                        nuOfExtraTimePosible--;
                        progressBack.setBackgroundResource(R.drawable.silver);
                        // Resets to matchTime, not to the shorter band time that setTimeAndPeriod
                        // may have chosen.
                        time_question = matchTime;
                        tv_time.setText(String.valueOf(time_question));
                        StaticUtils.btnClickAnimate(tv_time, QuestionMusic.this);
                        // Starts the bar animation again for the refreshed time.
                        objectAnimator1.start();
                    }
                    // The button stays usable only while uses remain; at 0 it is disabled and
                    // dimmed to 40%.
                    if (nuOfExtraTimePosible > 0) {
                        lay_extraTime.setEnabled(true);
                        lay_extraTime.setAlpha(1f);
                    } else {
                        lay_extraTime.setEnabled(false);
                        lay_extraTime.setAlpha((float) 0.4);
                    }
                }
            }
        });

        // Fades out and disables two wrong answers. It checks slots in the order 1, 3, 4, 2 and
        // stops once two have gone.
        lay_hozarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!lockPage) {
                    if (nuOfHozarHelpPosible > 0) {
                        if (Hawk.get("VIB", true)) {
                            MainActivity.s.playShortResource(R.raw.disapear);
                        }
                        nuOfHozarHelpPosible--;
                        // Counts removed answers, so the checks for slots 4 and 2 stop at two.
                        int disapearedAnswer = 0;

                        // For example, with the right answer in slot 2, slots 1 and 3 go and the
                        // checks for 4 and 2 are skipped. With it in slot 1, slots 3 and 4 go. Any
                        // right slot from 1 to 4 leaves exactly two answers.
                        if (questionModel.getRightAnswer() != 1) {
                            tv_answer1.setBackgroundResource(R.drawable.red);
                            // Each removed answer is disabled when its 100 ms fade ends, so it can
                            // no longer be picked.
                            YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    tv_answer1.setEnabled(false);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).duration(100).playOn(tv_answer1);
                            disapearedAnswer = disapearedAnswer + 1;
                        }

                        if (questionModel.getRightAnswer() != 3) {
                            tv_answer3.setBackgroundResource(R.drawable.red);
                            YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    tv_answer3.setEnabled(false);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            }).duration(100).playOn(tv_answer3);
                            disapearedAnswer = disapearedAnswer + 1;
                        }

                        if (questionModel.getRightAnswer() != 4) {
                            if (!(disapearedAnswer >= 2)) {
                                tv_answer4.setBackgroundResource(R.drawable.red);
                                YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        tv_answer4.setEnabled(false);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).duration(100).playOn(tv_answer4);
                                disapearedAnswer = disapearedAnswer + 1;
                            }
                        }

                        if (questionModel.getRightAnswer() != 2) {
                            if (!(disapearedAnswer >= 2)) {
                                tv_answer2.setBackgroundResource(R.drawable.red);
                                YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        tv_answer2.setEnabled(false);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).duration(100).playOn(tv_answer2);
                            }
                        }
                    }
                    // Dims the button once no uses remain.
                    if (nuOfHozarHelpPosible > 0) {
                        lay_hozarHelp.setEnabled(true);
                        lay_hozarHelp.setAlpha(1f);
                    } else {
                        lay_hozarHelp.setEnabled(false);
                        lay_hozarHelp.setAlpha((float) 0.4);
                    }
                }
            }
        });
    }

    /**
     * Opens the main screen and finishes this one.
     */
    private void goToMain() {
        StaticUtils.btnClickAnimate(tv_back, this);
        startActivity(new Intent(QuestionMusic.this, Main.class));
        finish();
    }

    /**
     * Leaves for the list screen. If continues remain, the player is asked first, and the timers
     * are stopped only on yes.
     */
    private void goToList() {
        StaticUtils.btnClickAnimate(tv_back, this);
        if (nuOfJonPosible > 0) {
            String message;
            if (matchType.equals("Tamrin"))
                message = "از تمرین خارج می شوید؟";
            else
                message = "از مسابقه خارج می شوید؟";
            try {
                if (fm == null)
                    fm = getSupportFragmentManager();
                new Notice_Dialog("", message, R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {
                    }

                    @Override
                    public void onYesClicked() {
                        // backPressed silences any sound that a late timer tick or result could
                        // still play.
                        backPressed = true;
                        if (handler != null)
                            handler.removeCallbacks(runnable);
                        if (handler_150 != null)
                            handler_150.removeCallbacks(runnable_150);
                        if (handler_500 != null)
                            handler_500.removeCallbacks(runnable_500);
                        if (handler_1500 != null)
                            handler_1500.removeCallbacks(runnable_1500);
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if (handler_time != null)
                            handler_time.removeCallbacks(runnable_time);
                        startActivity(new Intent(QuestionMusic.this, List.class));
                    }

                    @Override
                    public void onNoClicked() {
                    }
                }).show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {
            }
        } else {
            // With no continues left, the list opens without asking.
            backPressed = true;
            if (handler != null)
                handler.removeCallbacks(runnable);
            if (handler_150 != null)
                handler_150.removeCallbacks(runnable_150);
            if (handler_500 != null)
                handler_500.removeCallbacks(runnable_500);
            if (handler_1500 != null)
                handler_1500.removeCallbacks(runnable_1500);
            if (handler_result_1000 != null)
                handler_result_1000.removeCallbacks(runnable_result_1000);
            if (handler_time != null)
                handler_time.removeCallbacks(runnable_time);
            startActivity(new Intent(QuestionMusic.this, List.class));
        }
    }

    /**
     * Finds the question-panel views, hides the answers and helps until a question arrives, and
     * picks the layout by match type.
     */
    private void init_questions_views() {
        iv_matchLogo = findViewById(R.id.iv_matchLogo);
        iv_exteraTime_logo = findViewById(R.id.iv_exteraTime_logo);
        iv_othereAnswer_logo = findViewById(R.id.iv_othereAnswer_logo);
        tv_qNumber = findViewById(R.id.tv_qNumber);
        tv_exteraTime = findViewById(R.id.tv_exteraTime);
        iv_othereAnswer = findViewById(R.id.iv_othereAnswer);
        lay_extraTime = findViewById(R.id.lay_extraTime);
        lay_hozarHelp = findViewById(R.id.lay_hozarHelp);
        tv_questionPictorial = findViewById(R.id.tv_questionPictorial);
        tv_question = findViewById(R.id.tv_question);
        tv_answer1 = findViewById(R.id.tv_answer1);
        tv_answer2 = findViewById(R.id.tv_answer2);
        tv_answer3 = findViewById(R.id.tv_answer3);
        tv_answer4 = findViewById(R.id.tv_answer4);
        tv_time = findViewById(R.id.tv_time);
        tv_Title = findViewById(R.id.tv_Title);
        lay_q = findViewById(R.id.lay_q);
        lay_pictorial = findViewById(R.id.lay_pictorial);
        lottieMusical1 = findViewById(R.id.lottieMusical1);
        lottieMusical2 = findViewById(R.id.lottieMusical2);
        lottieMusical3 = findViewById(R.id.lottieMusical3);
        lottieMusical4 = findViewById(R.id.lottieMusical4);
        lay_musical = findViewById(R.id.lay_musical);
        iv_pictorial = findViewById(R.id.iv_pictorial);
        lay_text = findViewById(R.id.lay_text);
        progress = findViewById(R.id.progress);
        progressBack = findViewById(R.id.progressBack);

        // The activity itself handles answer taps, through onClick.
        tv_answer1.setOnClickListener(this);
        tv_answer2.setOnClickListener(this);
        tv_answer3.setOnClickListener(this);
        tv_answer4.setOnClickListener(this);


        // Answers and help buttons stay hidden until continueGame2 shows them.
        tv_answer1.setVisibility(View.GONE);
        tv_answer2.setVisibility(View.GONE);
        tv_answer3.setVisibility(View.GONE);
        tv_answer4.setVisibility(View.GONE);
        lay_extraTime.setVisibility(View.INVISIBLE);
        lay_hozarHelp.setVisibility(View.INVISIBLE);
        lay_q.setVisibility(View.INVISIBLE);


        // QMusical uses the music layout. Every other listed type starts with the text layout, and
        // continuGame switches to the picture layout when needed.
        if (matchType.equals("QMusical")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.GONE);
            lay_musical.setVisibility(View.VISIBLE);
        } else if (matchType.equals("QPictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        } else if (matchType.equals("League") || matchType.equals("Match") || matchType.equals("Tamrin")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        } else if (matchType.equals("Pictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        } else if (matchType.equals("Chalesh")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        }

        // Disabled and dimmed when the match grants no uses.
        if (nuOfExtraTimePosible > 0) {
            lay_extraTime.setEnabled(true);
            lay_extraTime.setAlpha(1f);
        } else {
            lay_extraTime.setEnabled(false);
            lay_extraTime.setAlpha(.4f);
        }

        if (nuOfHozarHelpPosible > 0) {
            lay_hozarHelp.setEnabled(true);
            lay_hozarHelp.setAlpha(1f);
        } else {
            lay_hozarHelp.setEnabled(false);
            lay_hozarHelp.setAlpha(.4f);
        }
    }

    /**
     * Fetches the next question while the period still has questions left, and otherwise leaves
     * the match.
     */
    private void config_question_lay() {

        lay_afarinBarTo.setVisibility(View.GONE);

        // Tamrin has no period limit.
        if ((List.counter < leaguePeriod) || matchType.equals("Tamrin")) {
            // unknown subjects fall back to the public questions
            String table = "getPublicQuestionById";
            switch (matchSubject) {
                case 1:
                    table = "getPublicQuestionById";
                    break;
                case 2:
                    table = "getIQQuestionById";
                    break;
                case 3:
                    table = "getEnglishQuestionById";
                    break;
                case 4:
                    table = "getElmiQuestionById";
                    break;
                case 5:
                    table = "getHistoryQuestionById";
                    break;
                case 6:
                    table = "getMaarefQuestionById";
                    break;
                case 7:
                    table = "getFootballQuestionById";
                    break;
                case 8:
                    table = "getSportQuestionById";
                    break;
                case 9:
                    table = "getContryCityQuestionById";
                    break;
                case 10:
                    table = "getPoemQuestionById";
                    break;
                case 11:
                    table = "getDictationQuestionById";
                    break;
                case 12:
                    table = "getGuessPictureQuestionById";
                    break;
                case 13:
                    table = "getCinemaQuestionById";
                    break;
                case 14:
                    table = "getCelebrityQuestionById";
                    break;
                case 15:
                    table = "getCheckeredPhotoQuestionById";
                    break;
                case 16:
                    table = "getDahe60QuestionById";
                    break;
                case 17:
                    table = "getFlagQuestionById";
                    break;
                case 18:
                    table = "getDrivingQuestionById";
                    break;
                case 19:
                    table = "getLogoQuestionById";
                    break;
                case 20:
                    table = "getMashinQuestionById";
                    break;
                case 21:
                    table = "getLiteratureQuestionById";
                    break;
                case 22:
                    table = "getFootbalistNameQuestionById";
                    break;
                case 23:
                    table = "getNameQuestionById";
                    break;
                case 24:
                    table = "getAllSubjectQuestionById";
                    break;
                case 25:
                    table = "getPicFootballQuestionById";
                    break;
                case 26:
                    table = "getPicCinemaQuestionById";
                    break;
                case 27:
                    table = "getPicTorismQuestionById";
                    break;
                case 28:
                    table = "getPicEnglishQuestionById";
                    break;
                case 30:
                    table = "getMusicQuestionById";
                    break;
                case 32:
                    table = "getSathQuestionById";
                    break;
            }
            // Tamrin always uses its own method, whatever the subject.
            if (matchType.equals("Tamrin"))
                table = "getTamrinQuestionById";

            String finalTable = table;

            // Header text and logo follow the match type; Tamrin and Chalesh use a fixed logo.
            switch (matchType) {
                case "League":
                    tv_Title.setText("لیگ ویژه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Match":
                    tv_Title.setText("لیگ روزانه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                    break;

                case "QMusical":
                    tv_Title.setText("ادامه موزیک");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.qMusicalModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "QPictorial":
                    tv_Title.setText("حدس تصویر");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.qPictorialModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Tamrin":
                    tv_Title.setText("تمرین");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Chalesh":
                    tv_Title.setText("چالش");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Pictorial":
                    tv_Title.setText("لیگ تصویری");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
            }

            // Both counters move before the fetch. counter indexes the random question order, and
            // counterQuestion is the number shown to the player.
            List.counter++;
            List.counterQuestion++;
            // The id to fetch is the entry of List.questionRand at the new counter value.
            List.questionNu = List.questionRand.get(List.counter);

            progress_question.setVisibility(View.VISIBLE);
            // Shows the small spinner rather than the progress dialog while the question loads.
            getData(table, new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    // Counts one play day the first time a question loads on a new day. Both dates
                    // are parsed and compared as integers.
                    if (Main.dayPlayDate.equals("")) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay++;
                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay++;
                    }

                    progress_question.setVisibility(View.INVISIBLE);
                    if (MainActivity.isTest)
                        Toast.makeText(QuestionMusic.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

                    continuGame(finalTable);
                }

                @Override
                public void onTryFinished() {

                }
            }, false, false);
        } else {
            // Period over. Clearing the continues lets goToList leave without asking.
            nuOfJonPosible = 0;
            if (matchModel.getType().equals("Chalesh")) {
                goToMain();
            } else {
                goToList();
            }

        }
    }

    private void continuGame(String table ){
        // Every type except Tamrin takes the shared Main.question object. Tamrin copies from
        // Main.questionTamrin, whose right answer comes from getrAnswer.
        if(matchType.equals("QMusical")){
            questionModel = Main.question;
        }
        else if(matchType.equals("QPictorial")){
            questionModel = Main.question;
        }
        else if(matchType.equals("League")){
            questionModel = Main.question;
        }
        else if(matchType.equals("Match")){
            questionModel = Main.question;
        } else if(matchType.equals("Pictorial")){
            questionModel = Main.question;
        }
        else if(matchType.equals("Tamrin")){
            questionModel.setId(Main.questionTamrin.getId());
            questionModel.setQuestion(Main.questionTamrin.getQuestion());
            questionModel.setAnswer1(Main.questionTamrin.getAnswer1());
            questionModel.setAnswer2(Main.questionTamrin.getAnswer2());
            questionModel.setAnswer3(Main.questionTamrin.getAnswer3());
            questionModel.setAnswer4(Main.questionTamrin.getAnswer4());
            questionModel.setRightAnswer(Main.questionTamrin.getrAnswer());
        } else if(matchType.equals("Chalesh")){
            questionModel = Main.question;
        } else if(matchType.equals("PPictorial")){
            questionModel = Main.question;
        }
        // The number shown is counterQuestion, which also counts questions skipped after a failed
        // image load.
        tv_qNumber.setText("سوال شماره "+String.valueOf(List.counterQuestion));


        // Music prompt: the first animation shows while the clip is loading.
        if(matchType.equals("QMusical")){
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.GONE);
            lay_musical.setVisibility(View.VISIBLE);
            lottieMusical1.setVisibility(View.VISIBLE);
            lottieMusical2.setVisibility(View.INVISIBLE);
            lottieMusical3.setVisibility(View.INVISIBLE);
            lottieMusical4.setVisibility(View.INVISIBLE);

            try {

                // The question's det field holds the clip's address.
                Uri myUri = Uri.parse(questionModel.getDet());
                // Only one player exists at a time.
                if (player != null) player.release();
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(QuestionMusic.this, myUri);
                // Prepared in the background. The listeners set next are called later, when the
                // clip is ready, fails or finishes.
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if(MainActivity.isTest)
                        Toast.makeText(QuestionMusic.this, "prepare", Toast.LENGTH_SHORT).show();
                        lottieMusical1.setVisibility(View.INVISIBLE);
                        lottieMusical2.setVisibility(View.VISIBLE);
                        lottieMusical3.setVisibility(View.VISIBLE);
                        lottieMusical4.setVisibility(View.INVISIBLE);
                        tv_questionPictorial.setVisibility(View.VISIBLE);
                        tv_questionPictorial.setText(questionModel.getQuestion());
                        // The question text appears when playback starts, but the answers and the
                        // timer wait for the clip to end.
                        player.start();
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if(MainActivity.isTest)
                        Toast.makeText(QuestionMusic.this, "error", Toast.LENGTH_SHORT).show();
                        // Returning false makes MediaPlayer call the completion listener, so a
                        // failed clip still leads on to the answers.
                        return false;
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        if(MainActivity.isTest)

                        Toast.makeText(QuestionMusic.this, "finished", Toast.LENGTH_SHORT).show();
                        lottieMusical1.setVisibility(View.INVISIBLE);
                        lottieMusical2.setVisibility(View.INVISIBLE);
                        lottieMusical3.setVisibility(View.INVISIBLE);
                        lottieMusical4.setVisibility(View.VISIBLE);
                        // The bar and the answer timer start only after the clip has ended.
                        progress.post(new Runnable() {
                            @Override
                            public void run() {
                                objectAnimator1.start();
                                progressBack.setBackgroundResource(R.drawable.silver);
                            }
                        });

                        continueGame2();

                    }
                });
            } catch (Exception e) {
                System.out.println(e.toString());
                // If the clip cannot be set up at all, the answers are shown straight away without
                // starting the bar animation.
                continueGame2();
            }
        } else if(matchType.equals("Pictorial")){
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);


                // Pictorial: the image is loaded into iv_pictorial, and the answers appear once it
                // is ready.
                Glide.with(QuestionMusic.this).load(questionModel.getDet()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed image skips this question. The counters move on, the next id is
                        // fetched with the same method, and continuGame runs again for it.
                        List.counter++;
                        List.counterQuestion++;
                        List.questionNu = List.questionRand.get(List.counter);

                        progress_question.setVisibility(View.VISIBLE);
                        getData(table, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                if (Main.dayPlayDate.equals("")) {
                                    Main.dayPlayDate = Main.today;
                                    Main.dayPlay = Main.dayPlay + 1;
                                } else {
                                    if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    }
                                }
                                progress_question.setVisibility(View.INVISIBLE);
                                if(MainActivity.isTest)
                                Toast.makeText(QuestionMusic.this, "" + List.questionNu, Toast.LENGTH_LONG).show();
                                continuGame(table);
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, @Nullable Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On success, the question text, the bar animation and the answers follow.
                        tv_questionPictorial.setText(questionModel.getQuestion());
                        progress.post(new Runnable() {
                            @Override
                            public void run() {
                                objectAnimator1.start();
                                progressBack.setBackgroundResource(R.drawable.silver);
                            }
                        });
                        continueGame2();
                        return false;
                    }
                }).into(iv_pictorial);


        } else if(matchType.equals("QPictorial")){
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);


            // QPictorial: the image is loaded as a bitmap so it can be blurred before it is shown.
            Glide.with(QuestionMusic.this).asBitmap().load(questionModel.getDet()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The sharp bitmap is kept for the result panel.
                    bitmap = resource;
                    // The image is halved before blurring, so 800×600 becomes 400×300, and the
                    // blur runs on the smaller copy.
                    int width = Math.round(resource.getWidth() * Bluer.SCALE);
                    int height = Math.round(resource.getHeight() * Bluer.SCALE);

                    // show a half-size, blurred copy of the picture
                    Bitmap newBitmap = Bitmap.createScaledBitmap(resource, width, height, false);
                    // A copy of the same size serves as the output buffer.
                    Bitmap finalBitmap = Bitmap.createBitmap(newBitmap);
                    RenderScript rs= RenderScript.create (QuestionMusic.this);
                          final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create (rs, Element.U8_4 (rs));
                    Allocation tmpIn = Allocation.createFromBitmap(rs, newBitmap);
                        Allocation tmpOut = Allocation.createFromBitmap(rs, finalBitmap);
                        theIntrinsic.setRadius(Bluer.BLUR_RADIUS);
                        theIntrinsic.setInput(tmpIn);
                        theIntrinsic.forEach(tmpOut);
                        tmpOut.copyTo(finalBitmap);
                        // The RenderScript objects are destroyed once the result has been copied
                        // back.
                        tmpIn.destroy();
                        tmpOut.destroy();
                        theIntrinsic.destroy();
                        rs.destroy();
                    // The blurred image is shown, then the text, bar and answers follow as in the
                    // Pictorial path.
                    iv_pictorial.setImageBitmap(finalBitmap);
                    tv_questionPictorial.setText(questionModel.getQuestion());
                    progress.post(new Runnable() {
                        @Override
                        public void run() {
                            objectAnimator1.start();
                            progressBack.setBackgroundResource(R.drawable.silver);
                        }
                    });
                    continueGame2();

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if(MainActivity.isTest)
                    Toast.makeText(QuestionMusic.this, "error in glide", Toast.LENGTH_LONG).show();
                    // Same skip-on-failure path as Pictorial.
                    List.counter++;
                    List.counterQuestion++;
                    List.questionNu = List.questionRand.get(List.counter);

                    progress_question.setVisibility(View.VISIBLE);
                    getData(table, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (Main.dayPlayDate.equals("")) {
                                Main.dayPlayDate = Main.today;
                                Main.dayPlay = Main.dayPlay + 1;
                            } else {
                                if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                    Main.dayPlayDate = Main.today;
                                    Main.dayPlay = Main.dayPlay + 1;
                                }
                            }
                            progress_question.setVisibility(View.INVISIBLE);
                            if(MainActivity.isTest)
                            Toast.makeText(QuestionMusic.this, "" + List.questionNu, Toast.LENGTH_LONG).show();
                            continuGame(table);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
                }
            });
        } else {
            // Text questions are shown at once.
            lay_text.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.GONE);
            tv_questionPictorial.setVisibility(View.GONE);
            tv_question.setText(questionModel.getQuestion());
            continueGame2();
        }


    }

    /**
     * Shows the answers for the current question, charges the entry on the first question of a
     * run, and starts the answer timer.
     */
    private void continueGame2() {


        // Re-enables answers that the remove-two help disabled on the previous question.
        tv_answer1.setEnabled(true);
        tv_answer2.setEnabled(true);
        tv_answer3.setEnabled(true);
        tv_answer4.setEnabled(true);
        // Shuffled before the texts are set, so the views show the new order.
        changeAnswerPlaces();

        tv_answer1.setText(questionModel.getAnswer1());
        tv_answer2.setText(questionModel.getAnswer2());
        tv_answer3.setText(questionModel.getAnswer3());
        tv_answer4.setText(questionModel.getAnswer4());


        // Picture types keep their question text on the picture layout; the others use the plain
        // text view.
        if(matchType.equals("QPictorial")){
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        }else if (matchType.equals("Pictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        }else{
            tv_question.setVisibility(View.VISIBLE);
            tv_questionPictorial.setVisibility(View.GONE);
        }
        tv_answer1.setVisibility(View.VISIBLE);
        tv_answer2.setVisibility(View.VISIBLE);
        tv_answer3.setVisibility(View.VISIBLE);
        tv_answer4.setVisibility(View.VISIBLE);
        lay_extraTime.setVisibility(View.VISIBLE);
        lay_hozarHelp.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer1);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer2);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer3);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer4);
        // Default object, replaced when a history entry for this league is found.
        HistoryUserPlayModel historyUserPlayModel = new HistoryUserPlayModel( );
        // Charges happen only on the first question of the run.
        if(List.counterQuestion==1){

             if(matchType.equals("Tamrin")){
                 // Tamrin keeps a count for each day under a key that includes today's date, and
                 // adds one user point.
                 String tamrin = "Tamrin"+Main.today;
                 Hawk.put(tamrin,Hawk.get(tamrin,0)+1);
                 Client2Model client2Model=Main.clients2.get(0);
                 client2Model.setUserPoint(client2Model.getUserPoint()+1);
                 postData("updateClient2",client2Model, new MethodFinished() {
                     @Override
                     public void onMethodFinished() {
                         Main.clients2.set(0,client2Model);
                     }

                     @Override
                     public void onTryFinished() {

                     }
                 },false,true);
             }else{
                 Client2Model client2Model=Main.clients2.get(0);
                 // These types spend golden tickets: today's stored ones first, then the account's
                 // own.
                 if(matchType.equals("League")||matchType.equals("Pictorial")||matchType.equals("Chalesh")||matchType.equals("QPictorial")||matchType.equals("QMusical"))
                 {
                     client2Model.setUserPoint(client2Model.getUserPoint()+1);
                     if(Main.goldenTicketD.compareTo(Main.today)==0 && Main.goldenTicket>0){
                         Hawk.put("goldenTicket"+Main.today,Hawk.get("goldenTicket"+Main.today,0)-1);
                         Main.goldenTicket--;
                     }
                     else client2Model.setGoldenTicket(client2Model.getGoldenTicket()-1);
                 }
                 else  if(matchType.equals("Match")){
                     // Match spends normal tickets, today's stored ones first, then the account's
                     // own.
                     client2Model.setUserPoint(client2Model.getUserPoint()+1);
                     if(Hawk.get("ticket"+Main.today,0)>0){
                         Hawk.put("ticket"+Main.today,Hawk.get("ticket"+Main.today,0)-1);
                     }
                     else
                     client2Model.setTicket(client2Model.getTicket()-1);
                 }
                 // The local account copy is replaced only after the server accepts the change.
                 postData("updateClient2",client2Model, new MethodFinished() {
                     @Override
                     public void onMethodFinished() {
                         Main.clients2.set(0,client2Model);
                     }

                     @Override
                     public void onTryFinished() {

                     }
                 },false,true);
                 // Looks for this league in the history list; if it appears more than once, the
                 // last entry found is used.
                 boolean flag = false;
                 for(int i = 0;i<Main.historyUserPlayModelArray.size();i++){
                     if(Main.historyUserPlayModelArray.get(i).getLeagueId().compareTo(matchModel.getLeagueId())==0){
                         historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                         flag = true;
                     }
                 }
                 // First play in this league: a new entry with 0 right answers and 1 play is
                 // posted.
                 if(!flag){
                     // An empty name is replaced with a default before the entry is built.
                     if(Main.clients2.get(0).getName().equals("")){
                         Main.clients2.get(0).setName("کاربر بی نام");
                     }
                     String avatars = String.valueOf(Main.clients2.get(0).getAvatar());
                     String email = String.valueOf(Main.clients2.get(0).getEmail());
                     // The name field carries the name, email, avatar, the ghost flag and Evile,
                     // joined by commas.
                     HistoryUserPlayModel transferData = new HistoryUserPlayModel(Main.today,matchModel.getLeagueId(),matchModel.getLeagueSubject(),Main.clients2.get(0).getToken(),matchModel.getPrize(),0,1,0,matchModel.getCurency(),Main.clients2.get(0).getName().concat(",").concat(Main.clients2.get(0).getEmail().concat(",").concat(String.valueOf(Main.clients2.get(0).getAvatar())).concat(",").concat(String.valueOf(Main.isGhostActive)).concat(",").concat(String.valueOf(Main.Evile)))
                             ,Main.clients2.get(0).getCard(),"","123");
                     postData("postHistoryUserPlay_",transferData, new MethodFinished() {
                                 @Override
                                 public void onMethodFinished() {

                                     userCup = transferData.getRightAnswer();
                                     setTimeAndPeriod(userCup);
                                     // After the entry is saved, the match's player count goes up
                                     // by one. The entry joins the local list only after that
                                     // update also succeeds.
                                     matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                                     matchModel.setBannerUrl("1");
                                     postData("updateMatch0", matchModel, new MethodFinished() {
                                                 @Override
                                                 public void onMethodFinished() {
                                                     Main.historyUserPlayModelArray.add(transferData);
                                                 }

                                                 @Override
                                                 public void onTryFinished() {

                                                 }
                                             },false,false
                                     );

                                 }

                                 @Override
                                 public void onTryFinished() {

                                 }
                             },false,false
                     );
                 }else{
                     // Repeat play: the play count goes up, and the match's player count is raised
                     // only when the general settings say player counts are real.
                     historyUserPlayModel.setNuOfPlay(historyUserPlayModel.getNuOfPlay()+1);
                     HistoryUserPlayModel finalHistoryUserPlayModel = historyUserPlayModel;
                     postData("updateHistoryUserPlay_",historyUserPlayModel, new MethodFinished() {
                                 @Override
                                 public void onMethodFinished() {
                                     userCup = finalHistoryUserPlayModel.getRightAnswer();
                                     setTimeAndPeriod(userCup);
                                     if(Main.generalInfoModels.get(0).getIsNumberOfPlayerReal()==1){
                                         matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                                         matchModel.setBannerUrl("1");
                                         postData("updateMatch0", matchModel, new MethodFinished() {
                                                     @Override
                                                     public void onMethodFinished() {

                                                     }

                                                     @Override
                                                     public void onTryFinished() {

                                                     }
                                                 },false,false
                                         );
                                     }

                                 }

                                 @Override
                                 public void onTryFinished() {

                                 }
                             },false,false
                     );
                 }
             }




        }

        // Fresh time text and blue backgrounds for the new question.
        tv_time.setText(String.valueOf(time_question));
        tv_answer1.setBackgroundResource(R.drawable.blue500);
        tv_answer2.setBackgroundResource(R.drawable.blue500);
        tv_answer3.setBackgroundResource(R.drawable.blue500);
        tv_answer4.setBackgroundResource(R.drawable.blue500);
        // Each question restarts from the band time for userCup, which is matchTime in the first band.
        setTimeAndPeriod(userCup);

        // First countdown tick after one second; questinTimerFalg keeps it going after that.
        if(handler_time!=null) {
            handler_time.postDelayed(runnable_time, 1000);
        }
        questinTimerFalg = true;

    }

    /**
     * Sends the object to the named server method through a Progress_Dialog. Success resets the
     * shared retry counter and calls back; failure hands over to tryAgainMethod.
     */
    private void postData(String reguest , Object object , MethodFinished methodFinished1 , boolean isOpen , boolean isClose){
        try {
            if (fm==null)fm = getSupportFragmentManager();

            // tryCounter is shared across the app and counts attempts; its current value is passed
            // before it is incremented.
            Progress_Dialog progress_frag = new Progress_Dialog(reguest, object, MainActivity.tryCounter++);
            progress_frag.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished1.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post",reguest,object,methodFinished1,isOpen,isClose);


                        }
                    });
                }
            });
            // With isOpen false, the dialog is created but not shown.
            if (isOpen)
            progress_frag.show(fm,"Open");
        } catch (Exception e) {

        }
    }

    /**
     * reguest is "get" or "post", and method is the server method name. It retries until the
     * shared counter reaches the limit, then asks the player.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object o, final MethodFinished methodFinished, final boolean open, final boolean close) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // For example, starting from 0 with a limit of 3, the attempts see counters 0, 1
                // and 2. After the third failure the counter is 3, so retrying stops and the
                // dialog opens.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post"))
                        postData(method, o, methodFinished, open, close);
                    else
                        getData(method, methodFinished, open, close);
                } else {

                    // The caller is told that retries ran out before the dialog appears.
                    methodFinished.onTryFinished();

                    try {

                        String title = "";
                        String mString = "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید";
                        int id = R.mipmap.wifi;

                        if (fm == null)

                            fm = getSupportFragmentManager();

                        TryAgain_Dialog updateDialog = new TryAgain_Dialog(
                                title,
                                mString,
                                id, false, 0, false, true,
                                "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {

                                        // Yes starts a fresh set of attempts from 0.
                                        MainActivity.tryCounter = 0;

                                        if (reguest.equals("get")) {
                                            getData(method, methodFinished, open, close);

                                        } else if (reguest.equals("post")) {

                                            postData(method, o, methodFinished, open, close);

                                        }

                                    }

                                    @Override
                                    public void onNoClicked() {

                                        // No only resets the counter; the request stays
                                        // unfinished.
                                        MainActivity.tryCounter = 0;
                                    }

                                    @Override
                                    public void onOkClicked() {
                                    }
                                });
                        updateDialog.show(fm, "");
                        // The player has to choose, because back cannot dismiss this dialog.
                        updateDialog.setCancelable(false);
                    } catch (Exception ignored) {
                    }
                }
            }
        });

    }

    /**
     * Runs a named server request with no body. close is handed to the dialog, and open decides
     * whether the dialog is shown.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean open, boolean close) {

        try {
            if (fm == null)

                fm = getSupportFragmentManager();

            Progress_Dialog progressDialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {

                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;

                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A placeholder object fills the body slot, which only the post path uses.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open)
                progressDialog.show(fm, "Open");
        } catch (Exception ignored) {
        }
    }

    // Shuffles the four answers and moves the right answer index along with them.
    private void changeAnswerPlaces() {

        // Draws a random order of 1 to 4 by trying numbers until one not yet used turns up. Slot 0
        // is unused, and unfilled slots hold 0, which a draw of 1 to 4 cannot match.
        Random random = new Random();
        int[] answerPlaces = new int[5];
        for (int i = 1; i <= 4; i++)
            while (true) {
                int rand = random.nextInt(4) + 1;

                if (rand != answerPlaces[1] && rand != answerPlaces[2] && rand != answerPlaces[3] && rand != answerPlaces[4]) {


                    answerPlaces[i] = rand;
                    break;
                }

            }

        // The new text for slot i is the old answer numbered answerPlaces[i]. All four are read
        // before any is overwritten.
        String[] answerText = new String[5];

        switch (answerPlaces[1]) {

            case 1:
                answerText[1] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[1] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[1] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[1] = questionModel.getAnswer4();
                break;
        }

        switch (answerPlaces[2]) {

            case 1:
                answerText[2] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[2] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[2] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[2] = questionModel.getAnswer4();
                break;
        }

        switch (answerPlaces[3]) {

            case 1:
                answerText[3] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[3] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[3] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[3] = questionModel.getAnswer4();
                break;
        }

        switch (answerPlaces[4]) {

            case 1:
                answerText[4] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[4] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[4] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[4] = questionModel.getAnswer4();
                break;
        }

        questionModel.setAnswer1(answerText[1]);
        questionModel.setAnswer2(answerText[2]);
        questionModel.setAnswer3(answerText[3]);
        questionModel.setAnswer4(answerText[4]);

        // The right answer moves to the slot that took the old right one. For example, order
        // 3,1,4,2 with old right answer 1 puts it in slot 2.
        if (answerPlaces[1] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(1);
        } else if (answerPlaces[2] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(2);
        } else if (answerPlaces[3] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(3);
        } else if (answerPlaces[4] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(4);
        }
    }

    /**
     * Fills the result panel for a timeout, a right answer or a wrong answer, saves right answers
     * to the league history, and ends the period once enough questions have been asked.
     */
    private void config_result_lay() {
        lay_afarinBarTo.setVisibility(View.GONE);
        // Text of the right answer, shown on the panel after a wrong answer or a timeout.
        switch (questionModel.getRightAnswer()) {
            case 1: {
                answer = questionModel.getAnswer1();
                break;
            }
            case 2: {
                answer = questionModel.getAnswer2();
                break;
            }
            case 3: {
                answer = questionModel.getAnswer3();
                break;
            }
            case 4: {
                answer = questionModel.getAnswer4();
                break;
            }
        }
        rightAnswer = questionModel.getRightAnswer();

        // QPictorial shows the sharp picture on the result panel.
        if (matchType.equals("QPictorial")) {
            iv_rightAnswer.setImageBitmap(bitmap);
            iv_rightAnswer.setVisibility(View.VISIBLE);
        } else
            iv_rightAnswer.setVisibility(View.GONE);


        // Timeout branch; runnable_time set userAnswer to 0.
        if (userAnswer == 0) {

            if (!backPressed)
                if (Hawk.get("VIB", true))
                    MainActivity.s.playShortResource(R.raw.timeout);

            tv_rightAnswer.setText(answer);
            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("time_up.json");
            tv_answerResult.setText("زمان پاسخگویی به سوال پایان یافته است!");

            // Outside Tamrin, the player may report, spend a chance or, in League with no
            // continues left, open the winners board.
            if (!matchType.equals("Tamrin")) {

                lay_report.setVisibility(View.VISIBLE);

                // The chances shown are the account's plus today's daily ones, so 2 + 1 shows 3.
                // Daily chances dated another day are not added.
                int extraChance = 0;

                if (Main.chanceD.compareTo(Main.today) == 0)
                    extraChance = Main.chance;

                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + extraChance));
                // The button text ends with the number of continues left.
                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                lay_useExteraShance.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setVisibility(View.GONE);
                if (matchType.equals("League"))
                    if (nuOfJonPosible == 0)
                        tv_winner.setVisibility(View.VISIBLE);
                    else
                        tv_winner.setVisibility(View.GONE);
                else
                    tv_winner.setVisibility(View.GONE);
            } else {
                // Tamrin offers a rewarded video instead.
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            }
            lay_afarinBarTo.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
        } else if (userAnswer == rightAnswer) {

            // Right-answer branch.
            if (!backPressed)
                if (Hawk.get("VIB", true))
                    MainActivity.s.playShortResource(R.raw.positive);

            lay_top.setVisibility(View.INVISIBLE);
            iv_answer_lottie.setAnimation("right_answer1.json");
            tv_answerResult.setText("پاسخ شما صحیح بود.");
            tv_winner.setVisibility(View.GONE);

            lay_report.setVisibility(View.GONE);
            lay_useExteraShance.setVisibility(View.GONE);
            lay_watchVidAndContinue.setVisibility(View.GONE);
            lay_afarinBarTo.setVisibility(View.VISIBLE);
            tv_timer3.setText("4");
            time_result = 4;
            // No countdown is posted when the period is complete; the end-of-period dialog below
            // takes over.
            if (matchType.equals("Tamrin") || List.counter < leaguePeriod)
                handler_result_1000.postDelayed(runnable_result_1000, 1000);
            result3Timer = true;
            tv_back.setVisibility(View.INVISIBLE);

            // Tamrin keeps no history.
            if (!matchType.equals("Tamrin")) {

                int right_answer = 0, nu_of_play = 0;

                // The local history for this league gains one right answer.
                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {

                    if (Main.historyUserPlayModelArray.get(i).getLeagueId()
                            .equals(matchModel.getLeagueId())) {

                        right_answer = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                        nu_of_play = Main.historyUserPlayModelArray.get(i).getNuOfPlay();

                        HistoryUserPlayModel tempHis = Main.historyUserPlayModelArray.get(i);
                        tempHis.setRightAnswer(right_answer + 1);

                        Main.historyUserPlayModelArray.set(i, tempHis);

                    }
                }


            // Built right away when an account is loaded; otherwise built after the account is
            // fetched.
            final HistoryUserPlayModel[] historyUserPlayModel = {Main.clients2.size() == 0 ? null : new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(),
                    matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(),
                    (right_answer + 1), nu_of_play, 0, matchModel.getCurency(), Main.clients2.get(0).getName(),
                    Main.clients2.get(0).getCard(), "", "")};

            if (Main.clients2.size() == 0) {
                final int finalRightAnswer = right_answer;
                final int finalNuOfPlay = nu_of_play;
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                        if (MainActivity.isTest) {
                            Main.exitMatch = false;
                        }

                        // exitMatch resets the login data and returns without saving.
                        if (Main.exitMatch) {

                            startActivity(new Intent(
                                    getApplicationContext(),
                                    MainActivity.class));

                            Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();

                            Hawk.put("HaveAuth", false);
                            Hawk.delete("USERCODE");
                            Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                            Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                            Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                            Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);

                            Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                            Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);
                            Hawk.put("vforticket_date", Main.yesterday);
                            Hawk.put("vforticket_count", 0);
                            Hawk.put("vforticket_limite_count", 0);

                            Hawk.delete("goldenTicket" + Main.today);
                            Hawk.delete("ticket" + Main.today);
                            Hawk.delete("newChance" + Main.today);

                            Hawk.delete("AuthToken");

                            Main.exitMatch = false;
                            return;
                        }

                        historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(),
                                matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(),
                                (finalRightAnswer + 1), finalNuOfPlay, 0, matchModel.getCurency(), Main.clients2.get(0).getName(),
                                Main.clients2.get(0).getCard(), "", "");
                        postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                            @Override
                            public void onMethodFinished() {

                                userCup = historyUserPlayModel[0].getRightAnswer();
                                // The cup count and the next period's settings follow the saved
                                // value.
                                setTimeAndPeriod(userCup);
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, true);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            } else {
                postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                        userCup = historyUserPlayModel[0].getRightAnswer();
                        setTimeAndPeriod(userCup);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);
            }
        }
        }else{

            // Wrong-answer branch, with the same buttons as a timeout.
            if (userAnswer != rightAnswer) {

                if (!backPressed)
                    if (Hawk.get("VIB", true))
                        MainActivity.s.playShortResource(R.raw.lost);

                tv_rightAnswer.setText(answer);
                lay_top.setVisibility(View.VISIBLE);
                iv_answer_lottie.setAnimation("wrong_answer1.json");
                tv_answerResult.setText("پاسخ شما اشتباه بود!");
                if (!matchType.equals("Tamrin")) {
                    lay_report.setVisibility(View.VISIBLE);

                    int extraChance = 0;

                    // Without an account, the chance count is filled in once the account has been
                    // fetched.
                    if (Main.clients2.size() == 0) {
                        getData("getClient2ByToken", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {

                                if (MainActivity.isTest) {
                                    Main.exitMatch = false;
                                }

                                if (Main.exitMatch) {

                                    startActivity(new Intent(
                                            getApplicationContext(),
                                            MainActivity.class));

                                    Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();

                                    Hawk.put("HaveAuth", false);
                                    Hawk.delete("USERCODE");
                                    Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                    Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                    Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                    Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);

                                    Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                    Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);
                                    Hawk.put("vforticket_date", Main.yesterday);
                                    Hawk.put("vforticket_count", 0);
                                    Hawk.put("vforticket_limite_count", 0);

                                    Hawk.delete("goldenTicket" + Main.today);
                                    Hawk.delete("ticket" + Main.today);
                                    Hawk.delete("newChance" + Main.today);

                                    Hawk.delete("AuthToken");

                                    Main.exitMatch = false;
                                    return;
                                }

                                int extraChance = 0;
                                if (Main.chanceD.compareTo(Main.today) == 0)
                                    extraChance = Main.chance;

                                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + extraChance));
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, true, true);
                    } else {
                        if (Main.chanceD.compareTo(Main.today) == 0)
                            extraChance = Main.chance;

                        tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + extraChance));
                    }

                    tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                    lay_useExteraShance.setVisibility(View.VISIBLE);
                    lay_watchVidAndContinue.setVisibility(View.GONE);
                    if (matchType.equals("League"))
                        if (nuOfJonPosible == 0)
                            tv_winner.setVisibility(View.VISIBLE);
                        else
                            tv_winner.setVisibility(View.GONE);
                    else
                        tv_winner.setVisibility(View.GONE);
                } else {
                    lay_report.setVisibility(View.GONE);
                    lay_useExteraShance.setVisibility(View.GONE);
                    lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                    tv_winner.setVisibility(View.GONE);
                }
                lay_afarinBarTo.setVisibility(View.GONE);
                tv_back.setVisibility(View.VISIBLE);
            }
        }

        // Placeholder text and image until the next picture question loads.
        tv_questionPictorial.setText("Wait...");
        iv_pictorial.setImageResource(R.mipmap.noche);

        // The end-of-period check runs after every result outside Tamrin.
        if (!matchType.equals("Tamrin")) {

            // Reached when List.counter hits or passes leaguePeriod. The right-answer branch then
            // skips its countdown.
            if (List.counter >= leaguePeriod) {

                try {
                    if (fm == null)

                        fm = getSupportFragmentManager();

                    // Sets the next period's time using one more cup. For example, 50 cups becomes
                    // 51, which moves to the 51–100 band: one second less and 11 questions.
                    setTimeAndPeriod(userCup + 1);

                    int period = time_question;

                    String text = "شما به یک دوره کامل پاسخ صحیح دادید" +
                            "\n" + "مجددآ می توانید در همین لیگ شرکت کنید" +
                            "\n" + "تعداد سوالات دوره بعدی: " + leaguePeriod +
                            "\n" + "زمان پاسخ گویی به هر سوال: " + period +
                            "\n" + "دقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";
                    Notice_Dialog updateDialog = new Notice_Dialog(
                            "پایان دوره!",
                            text,
                            R.mipmap.noche, false, 0, true, false,
                            new Notice_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                }

                                @Override
                                public void onNoClicked() {
                                }

                                @Override
                                public void onOkClicked() {

                                    // Continues are cleared so that leaving needs no confirmation.
                                    nuOfJonPosible = 0;

                                    if (matchModel.getType().equals("Chalesh")) {
                                        goToMain();
                                        return;
                                    }

                                    goToList();
                                }
                            });
                    updateDialog.show(fm, "DIALOG FRAGMENT");
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Creates the handlers and runnables of the answer cycle: answer countdown, answer reveal,
     * blink, switch to the result panel and result countdown.
     */
    private void config_handlers(){
        // Handlers made here bind to the main thread's looper, because this runs from onCreate, so
        // their runnables can touch views.
        handler_time = new Handler();
        runnable_time = new Runnable() {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
            @Override
            public void run() {
                try {
                    // One tick per second. Starting from 10, the result appears on the tenth tick.
                    time_question--;
                    if(!backPressed){
                        // Normal tick sound above 3 seconds, and a different sound at 3 seconds
                        // and below.
                        if(time_question>3){
                            if (Hawk.get("VIB", true)){
                                MainActivity.s.playShortResource(R.raw.clock0);
                            }
                        }else {
                            if (Hawk.get("VIB", true)){
                                MainActivity.s.playShortResource(R.raw.clock2);
                            }
                        }
                    }

                    tv_time.setText(String.valueOf(time_question));
                    // Timeout: records answer 0, stops the countdown and shows the result.
                    if((time_question == 0)){
                        userAnswer = 0;
                        questinTimerFalg = false;
                        if (handler_time != null) handler_time.removeCallbacks(runnable_time);
                        animate_question_zoomout();
                        config_result_lay();
                        animate_result_zoomin();
                        lockPage = false;
                    }else if(time_question == 3){
                        progressBack.setBackgroundResource(R.drawable.red);
                    }
                }catch (Exception e){

                }finally {
                    // finally reschedules even after an exception, as long as the flag is still
                    // set.
                    if(questinTimerFalg){
                        handler_time.postDelayed(runnable_time, 1000);
                    }
                }

            }
        };

        // Runs 500 ms after a tap, marks the right answer green, and then starts the blink.
        handler_500 = new Handler();
        runnable_500 = new Runnable() {
            @Override
            public void run() {
                switch (questionModel.getRightAnswer()){
                    case 1:
                        StaticUtils.btnClickAnimate(tv_answer1,QuestionMusic.this);
                        tv_answer1.setBackgroundResource(R.drawable.green800);
                        break;
                    case 2:
                        tv_answer2.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer2,QuestionMusic.this);
                        break;
                    case 3:
                        tv_answer3.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer3,QuestionMusic.this);
                        break;
                    case 4:
                        tv_answer4.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer4,QuestionMusic.this);
                        break;
                }
                // The blink starts 100 ms later.
                handler_150.postDelayed(runnable_150,100);
            }
        };

        // Flips the right answer between blue and green every 100 ms.
        handler_150 = new Handler();
        runnable_150 = new Runnable() {
            @Override
            public void run() {
                try {
                    // Six flips starting from green go blue, green, blue, green, blue, green, so
                    // the answer ends green about 600 ms later. The counter and the colour are
                    // then reset.
                    blipCounter++;
                    if(isGreen){
                        switch (questionModel.getRightAnswer()){
                            case 1:

                                tv_answer1.setBackgroundResource(R.drawable.blue500);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.drawable.blue500);

                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.drawable.blue500);

                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.drawable.blue500);

                                break;
                        }
                        isGreen = false;
                    }else {
                        switch (questionModel.getRightAnswer()){
                            case 1:
                                tv_answer1.setBackgroundResource(R.drawable.green800);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.drawable.green800);

                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.drawable.green800);

                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.drawable.green800);

                                break;
                        }
                        isGreen = true;
                    }

                }catch (Exception e){

                }finally {
                    if(blipCounter<6){
                        handler_150.postDelayed(runnable_150, 100);
                    }else {
                        if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                        blipCounter = 0;
                        isGreen = true;
                    }
                }

            }
        };

        // Runs 1500 ms after a tap, after the blink has finished, and switches to the result
        // panel.
        handler_1500 = new Handler();
        runnable_1500 = new Runnable() {
            @Override
            public void run() {
                animate_question_zoomout();
                config_result_lay();
                animate_result_zoomin();
                lockPage = false;
            }
        };

        // Counts the result panel down from 4 and opens the next question at 0.
        handler_result_1000 = new Handler();
        runnable_result_1000 = new Runnable() {
            @Override
            public void run() {
                try {
                    time_result--;
                    tv_timer3.setText(String.valueOf(time_result));
                    if (time_result == 0) {
                        result3Timer = false;
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);

                        // Text types show the text view again; picture and music types hide the
                        // music layout.
                        if (!matchType.equals("Pictorial") && !matchType.equals("QPictorial") && !matchType.equals("QMusical")) {
                            tv_question.setVisibility(View.VISIBLE);
                            tv_questionPictorial.setVisibility(View.GONE);
                        } else {
                            lay_musical.setVisibility(View.INVISIBLE);
                        }
                        tv_answer1.setVisibility(View.INVISIBLE);
                        tv_answer2.setVisibility(View.INVISIBLE);
                        tv_answer3.setVisibility(View.INVISIBLE);
                        tv_answer4.setVisibility(View.INVISIBLE);
                        lay_extraTime.setVisibility(View.INVISIBLE);
                        lay_hozarHelp.setVisibility(View.INVISIBLE);
                        progressBack.setBackgroundResource(R.drawable.silver);
                        animate_result_zoomout();
                        // Same sequence as the skip button.
                        config_question_lay();
                        animate_question_zoomin();
                        lockPage = false;
                    }
                }catch (Exception e){

                }finally {
                    // Keeps ticking while result3Timer is set; the flag is cleared at 0.
                    if (result3Timer) {
                        handler_result_1000.postDelayed(runnable_result_1000, 1000);
                    }
                }
            }
        };

    }

    @Override
    public void onClick(final View view) {
        // Ignored while locked, so only the first tap on a question counts.
        if(!lockPage){

            StaticUtils.btnClickAnimate(view,this);

            questinTimerFalg = false;
            //cancel progress animation
            objectAnimator1.cancel();
            lockPage = true;
            // The chosen answer turns orange until the result is shown.
            view.setBackgroundResource(R.drawable.orange700);
            // Reset here; continueGame2 sets the band time for the next question.
            time_question = matchTime;
            lay_afarinBarTo.setVisibility(View.GONE);
            //cancel handler callback
            if (handler_time != null) handler_time.removeCallbacks(runnable_time);
            questinTimerFalg = false;
            // The view id maps to the chosen slot.
            switch (view.getId()){
                case R.id.tv_answer1:
                    userAnswer = 1;

                    break;
                case R.id.tv_answer2:
                    userAnswer = 2;

                    break;
                case R.id.tv_answer3:
                    userAnswer = 3;
                    break;
                case R.id.tv_answer4:
                    userAnswer = 4;


                    break;
            }

            // Reveal at 500 ms, result panel at 1500 ms.
            handler_500.postDelayed(runnable_500,500);
            handler_1500.postDelayed(runnable_1500,1500);
        }


    }

    /**
     * Maps the cup count to answer time and questions per period, in bands of 50.
     */
    private void setTimeAndPeriod(int i) {
        // For example, 120 cups with matchTime 10 falls in the 101–150 band, which gives 8 seconds
        // and 10 questions. Zero or negative counts use the first band.
        if (i <= 50) {
            time_question = matchTime;
            leaguePeriod = 12;
        }
        else if (i > 50 && i <= 100) {
            time_question = matchTime - 1;
            leaguePeriod = 11;
        }
        else if (i > 100 && i <= 150) {
            time_question = matchTime - 2;
            leaguePeriod = 10;
        }
        else if (i > 150 && i <= 200) {
            time_question = matchTime - 3;
            leaguePeriod = 9;
        }
        else if (i > 200 && i <= 250) {
            time_question = matchTime - 4;
            leaguePeriod = 8;
        }
        else if (i > 250 && i <= 300) {
            time_question = matchTime - 4;
            leaguePeriod = 7;
        }
        else if (i > 300 && i <= 350) {
            time_question = matchTime - 4;
            leaguePeriod = 6;
        }
        else if (i > 350 && i <= 400) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 400 && i <= 450) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 450 && i <= 500) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 500 && i <= 550) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 550 && i <= 600) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 600 && i <= 650) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 650 && i <= 700) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 700 && i <= 750) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 750 && i <= 800) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 800) {
            time_question = matchTime - 5;
            leaguePeriod = 3;
        }
        // The bar length stays at matchTime seconds, whatever the band.
        progresTime = matchTime * 1000;
    }

    private void configTimer() {
        // Seconds since midnight from the server time; for example, 20:00:00 is 72000.
        now = Main.hour * 3600 + Main.minute * 60 + Main.secound;
        // Mode 1 with a real match uses the match's own end time; in other cases the general end
        // time is used.
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1")) {
            if (matchType.equals("Tamrin")) {
                end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
            }
            else {
                end = Integer.parseInt(matchModel.getDet2());
            }
        }
        else {
            end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
        }
        def = now - end;
        t = 0;
        min = 0;
        sec = 0;
        counterUpdate = 0;
        handler = new Handler();
        hour = 0;
        runnable = new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                try {
                    // Advances local time by one second per tick between server refreshes.
                    now++;
                    def = end - now;
                    // For example, end 75600 and now 72000 give def 3600, shown as 01:00:00.
                    hour = def / 3600;
                    t = def % 3600;
                    min = t / 60;
                    sec = t % 60;
                    h1.setText(String.valueOf(hour / 10));
                    h0.setText(String.valueOf(hour % 10));
                    m1.setText(String.valueOf(min / 10));
                    m0.setText(String.valueOf(min % 10));
                    s1.setText(String.valueOf(sec / 10));
                    s0.setText(String.valueOf(sec % 10));
                    counterUpdate++;


                    // Past the end, def is negative. Java division and remainder keep the sign, so
                    // at least one digit goes negative; def −5 gives sec −5.
                    if (hour / 10 < 0 || hour % 10 < 0 || min / 10 < 0 || min % 10 < 0 || sec / 10 < 0 || sec % 10 < 0) {
                        // Test mode with exitFinishTime keeps the player on the screen.
                        if (!MainActivity.isTest || !MainActivity.exitFinishTime) {
                            backPressed = true;
                            if (handler != null) handler.removeCallbacks(runnable);
                            if (handler_time != null) handler_time.removeCallbacks(runnable_time);
                            if (handler_1500 != null)
                                handler_1500.removeCallbacks(runnable_1500);
                            if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
                            if (handler_result_1000 != null)
                                handler_result_1000.removeCallbacks(runnable_result_1000);
                            if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                            isFinishDialogOpen = true;
                            // Mode 1 returns to the list; other modes return to the main screen.
                            if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                startActivity(new Intent(QuestionMusic.this, List.class));
                            else startActivity(new Intent(QuestionMusic.this, Main.class));
                        }
                    } else {
                        // Also leaves when now is at or before the general Det2 time.
                        if (now <= Integer.parseInt(Main.generalInfoModels.get(0).getDet2())) {
                            if (!isFinishDialogOpen) {
                                if (!MainActivity.isTest || !MainActivity.exitFinishTime) {
                                    backPressed = true;
                                    if (handler != null) handler.removeCallbacks(runnable);
                                    if (handler_time != null)
                                        handler_time.removeCallbacks(runnable_time);
                                    if (handler_1500 != null)
                                        handler_1500.removeCallbacks(runnable_1500);
                                    if (handler_500 != null)
                                        handler_500.removeCallbacks(runnable_500);
                                    if (handler_result_1000 != null)
                                        handler_result_1000.removeCallbacks(runnable_result_1000);
                                    if (handler_150 != null)
                                        handler_150.removeCallbacks(runnable_150);
                                    isFinishDialogOpen = true;
                                    if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                        startActivity(new Intent(QuestionMusic.this, List.class));
                                    else startActivity(new Intent(QuestionMusic.this, Main.class));
                                }
                            }
                        }
                    }
                    // counterUpdate is reset on the tick equal to Det3, so the server time is
                    // fetched every Det3 ticks. The callback then replaces now.
                    if (counterUpdate == Integer.parseInt(Main.generalInfoModels.get(0).getDet3())) {
                        counterUpdate = 0;
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                QuestionMusic.this.now = Main.hour * 3600 + Main.minute * 60 + Main.secound;
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                    }
                }
                catch (Exception e) {
                }
                finally {
                    // Stops rescheduling once the player has been sent away.
                    if (!isFinishDialogOpen) handler.postDelayed(runnable, 1000);
                }

            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * TapselVideoAdClass
     * class for video ad
     */
    private class TapselVideoAdClass
    {
        /**
         * Flags set by the reward listener and read in onResume.
         */
        boolean showCompleteDialog = false;
        boolean completedd = false;
        boolean rewarded = false;
        Context context;
        String requestFrom = "";

        /**
         * Requests a video for the zone unless one is already held, in which case that one is
         * shown at once.
         */
        private void loadAd(final String zoneId, final CacheTypeEnum catcheType)// load video ad
        {
            if (add == null)
            {
                options = new TapsellAdRequestOptions(catcheType);
                progress_loading.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setEnabled(false);
                // Locks the page and the button while loading; the success, error, no-ad and
                // no-network callbacks unlock them again.
                lockPage = true;
                tapsellAdRequestListener = new TapsellAdRequestListener()
                {
                    @Override
                    public void onAdAvailable(TapsellAd ad)
                    {

                        add = ad;

                        Log.e("Tapsell", "adId: " + ((ad == null) ? "NULL" : ad.getId()) + " available, zoneId: " + ((ad != null) ? ad.getZoneId() : "NULL"));

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        // Shown as soon as it is available.
                        showAd();
                    }

                    @Override
                    public void onError(String message)
                    {
                        Log.e("Tapsell", "ERROR:" + message);

                        Toast.makeText(QuestionMusic.this, "ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید.", Toast.LENGTH_SHORT).show();

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onExpiring(TapsellAd ad)
                    {
                        // An expiring ad is dropped and a new one is requested for the same zone.
                        add = null;
                        loadAd(zoneId, catcheType);
                    }

                    @Override
                    public void onNoAdAvailable()
                    {

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        Toast.makeText(QuestionMusic.this, "ویدئو آماده نیست!", Toast.LENGTH_SHORT).show();

                        Log.e("Tapsell", "No Ad Available");
                    }

                    @Override
                    public void onNoNetwork()
                    {

                        Toast.makeText(context, "اتصال اینترنت را چک کنید", Toast.LENGTH_SHORT).show();

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }
                };
                Tapsell.requestAd(context, zoneId, options, tapsellAdRequestListener);
            } else
            {
                showAd();
            }
        }

        /**
         * Shows the held ad with the options below, then clears it.
         */
        private void showAd()// show the loaded video ad
        {
            if (add != null)
            {
                showOptions = new TapsellShowOptions();
                // Back stays allowed, but it first asks with the messages and colours set below.
                showOptions.setBackDisabled(false);
                showOptions.setImmersiveMode(true);
                showOptions.setRotationMode(3);
                showOptions.setShowDialog(true);
                showOptions.setWarnBackPressedDialogMessage("درصورت خروج جایزه نمیگیرید. ویدیو را ادامه میدهید؟");
                showOptions.setWarnBackPressedDialogMessageTextColor(Color.WHITE);
                showOptions.setWarnBackPressedDialogPositiveButtonText("بله");
                showOptions.setWarnBackPressedDialogNegativeButtonText("خیر");
                showOptions.setWarnBackPressedDialogPositiveButtonBackgroundResId(R.drawable.backred);
                showOptions.setWarnBackPressedDialogNegativeButtonBackgroundResId(R.drawable.backgreen0);
                showOptions.setWarnBackPressedDialogPositiveButtonTextColor(Color.RED);
                showOptions.setWarnBackPressedDialogNegativeButtonTextColor(Color.GREEN);
                showOptions.setWarnBackPressedDialogBackgroundResId(R.mipmap.backpoints);
                showOptions.setBackDisabledToastMessage("لطفا جهت بازگشت تا انتهای پخش ویدیو صبر کنید.");


                tapsellAdShowListener = new TapsellAdShowListener()
                {
                    @Override
                    public void onOpened(TapsellAd tapsellAd)
                    {
                        Log.e("MainActivity", "on ad opened");
                    }

                    @Override
                    public void onClosed(TapsellAd tapsellAd)
                    {
                        Log.e("MainActivity", "on ad closed");
                    }
                };
                add.show(context,showOptions,tapsellAdShowListener);
                // Each ad is shown once; the next video needs a new request.
                add = null;
            }
        }

        /**
         * Registers the reward listener; onResume calls this on every resume.
         */
        private void onPermissionsGranted()
        {
            tapsellRewardListener = new TapsellRewardListener()
            {
                @Override
                public void onAdShowFinished(TapsellAd tapsellAd, boolean completedd)
                {
                    add = null;
                    showCompleteDialog = true;
                    // Qualified with the class name so the field is set, not the parameter of the
                    // same name.
                    TapselVideoAdClass.this.completedd = completedd;
                    if (tapsellAd != null)
                        rewarded = tapsellAd.isRewardedAd();
                }
            };
            Tapsell.setRewardListener(tapsellRewardListener);
        }

        /**
         * Keeps the context for SDK calls and creates the SDK object.
         */
        private TapselVideoAdClass(Context context)
        {
            this.context = context;
            tapsell = new Tapsell();
        }
    }// end TapselVideoAdClass

    /**
     * Blur a bitmap.
     */
    public static class Bluer
    {
        private static final float BLUR_RADIUS = 10; // 0 < r <= 25
        /**
         * Halves width and height before blurring.
         */
        private static final float SCALE = 0.5F;
        /**
         * Scales the bitmap down by SCALE, blurs it with BLUR_RADIUS and returns the blurred
         * bitmap; it follows the same steps as the QPictorial loader.
         */
        public static Bitmap blur(Context context, Bitmap originalBitmap)
        {
            int width = Math.round(originalBitmap.getWidth() * SCALE);
            int height = Math.round(originalBitmap.getHeight() * SCALE);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
            // A same-size copy serves as the output buffer.
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation inputAllocation = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(rs, outputBitmap);
            intrinsicBlur.setRadius(BLUR_RADIUS);
            intrinsicBlur.setInput(inputAllocation);
            intrinsicBlur.forEach(outputAllocation);
            outputAllocation.copyTo(outputBitmap);

            return outputBitmap;
        }
    }// End Bluer

}
