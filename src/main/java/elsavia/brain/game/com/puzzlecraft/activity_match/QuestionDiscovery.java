package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
 * The activity handles taps on the four answer buttons itself in onClick; every other view gets
 * its own listener. Most state lives in fields because the Handler runnables and server callbacks
 * below read and change it after the method that started them has returned.
 */
public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {

    /**
     * Keeps MainActivity.isConnected current while the screen is started: onStart registers it for
     * CONNECTIVITY_ACTION and onStop unregisters it. It gets the ConnectivityManager through the
     * enclosing activity rather than through the context it is handed.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // No active network (null) gives false; a network that is still connecting already
            // counts as connected.
            MainActivity.isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
        }

    }

    /**
     * onStart makes a new instance each time, so onStop unregisters the instance that the latest
     * onStart registered.
     */
    public ConnectionInternetCheck connectionInternetCheck;
    private TextView tv_qNumber, tv_time, tv_question;
    private LottieAnimationView iv_answer_lottie;
    private TextView tv_Title, tv_winner, tv_answerResult;
    /**
     * The thirty tiles of the picture-pair board, collected in order into iv_pic, where index 0 is
     * iv_pic1. In Pictorial and QPictorial modes only iv_pic1 is used, to hold the question image.
     */
    private RoundedImageView iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6, iv_pic7, iv_pic8, iv_pic9, iv_pic10;
    private RoundedImageView iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15, iv_pic16, iv_pic17, iv_pic18, iv_pic19, iv_pic20;
    private RoundedImageView iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25, iv_pic26, iv_pic27, iv_pic28, iv_pic29, iv_pic30;
    private RoundedImageView iv_pictorial;

    /**
     * Index-aligned with tv, cellSelected1, cellSelected2 and digitCell: index i means the same
     * board position in all of them.
     */
    private ImageView[] iv_pic;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10;
    private TextView tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20;
    private TextView tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30;
    /**
     * Text overlays for the thirty tiles. All start invisible, and only tv[digitCell] is shown,
     * carrying the DPictorial answer number.
     */
    private TextView[] tv;
    /**
     * Digits of the league clock drawn by configTimer's runnable: h1 and h0 are the tens and units
     * of the hours, m1 and m0 of the minutes, and s1 and s0 of the seconds.
     */
    TextView s0, s1, h0, h1, m0, m1, twodot0, twodot1;
    private TextView tv_rightAnswer, tv_answer1, tv_answer2, tv_answer3, tv_answer4;
    private ImageView iv_rightAnswer, iv_matchLogo;
    private ImageView iv_exteraTime_logo;
    private ImageView iv_othereAnswer_logo;
    private TextView iv_othereAnswer;
    /**
     * Lifeline and result-panel buttons. lay_extraTime and lay_hozarHelp stay enabled while their
     * counters are above zero. config_result_lay shows or hides lay_useExteraShance,
     * lay_watchVidAndContinue, lay_afarinBarTo and lay_report according to the outcome and the
     * mode.
     */
    private LinearLayoutCompat lay_extraTime, lay_useExteraShance, lay_watchVidAndContinue, lay_afarinBarTo, lay_report, lay_hozarHelp;
    /**
     * lay_q holds the question panel and lay_r the result panel, and the animate_* methods swap
     * them. lay_text and lay_pictorial are the text and picture variants inside lay_q.
     */
    private RelativeLayout lay_text, lay_pictorial, lay_q;
    private LinearLayoutCompat lay_r;
    private LinearLayoutCompat lay_question, lay_time, lay_top, lay_question0;
    private TextView tv_questionPictorial, tv_back, tv_exteraChance, tv_exteraTime, tv_useExteraShance, tv_subject, tv_timer3;
    private LinearLayoutCompat lr;
    /**
     * Moves the progress bar up by its own height as the answer time runs out. It is built once in
     * onCreate, after layout, so its duration is the progresTime of that moment; later changes to
     * progresTime do not reach it. It is started when a question appears or extra time is used,
     * and cancelled when an answer is tapped.
     */
    private ObjectAnimator objectAnimator1;
    /**
     * Handler and runnable pairs work as timers. runnable is the league clock from configTimer,
     * runnable_time the per-question countdown, runnable_500 and runnable_150 highlight and blink
     * the right answer, runnable_1500 opens the result panel, and runnable_result_1000 counts down
     * to the next question. goToList, the clock's leave branches and onDestroy remove all six
     * pending callbacks.
     */
    Handler handler, handler2, handler3, handler4, handler1, handler_time, handler_1500, handler_500, handler_result_1000, handler_150;
    /**
     * Each of these runnables is created once, in config_handlers or configTimer, and then
     * reposted, so removeCallbacks with the same object cancels whatever is pending.
     */
    Runnable runnable, runnable2, runnable3, runnable4, runnable1, runnable_time, runnable_1500, runnable_500, runnable_result_1000, runnable_150;
    /**
     * While true, runnable_time reposts itself from its finally block. continueGame2 sets it, and
     * onClick and the timeout clear it; clearing it is what actually ends the countdown chain.
     */
    boolean questinTimerFalg = false;
    /**
     * Plays the same role for runnable_result_1000: the next-question countdown keeps running
     * until this is cleared at zero or by lay_afarinBarTo.
     */
    boolean result3Timer = false;
    /**
     * Blocks onClick and the two lifelines while an answer is being processed or a video ad is
     * loading. onClick sets it; runnable_1500, the timeout, the next-question paths and the ad
     * callbacks clear it.
     */
    boolean lockPage = false;
    private ProgressBar progress_question, progress_loading;
    /**
     * Slot 1 to 4 of the right answer after changeAnswerPlaces has shuffled the answers, copied in
     * by config_result_lay.
     */
    int rightAnswer;
    /**
     * Blink state for runnable_150: isGreen tells which background the right answer currently
     * shows, and blipCounter how many toggles have run. Both reset after the sixth toggle.
     */
    boolean isGreen = true;
    int blipCounter = 0;
    /**
     * The question on screen. Most modes point it at Main.question, so shuffling in
     * changeAnswerPlaces rewrites that shared object. Tamrin copies fields into this screen's own
     * instance, and DPictorial fills it with a generated puzzle.
     */
    QuestionModel questionModel;
    /**
     * Taken from one of Main's lists in onCreate. It stays null for Tamrin, which has no case
     * there, so code that touches it checks for Tamrin first.
     */
    MatchModel matchModel;
    /**
     * Defaults for the intent extras; the numeric ones keep these values when their extra is
     * absent.
     */
    private int matchNo = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int matchSubject = 1;
    /**
     * Answer time in milliseconds, matchTime times 1000. The progress animator takes its duration
     * from this value when it is built.
     */
    private int progresTime = 10000;
    /**
     * Set when the screen is left, through goToList or when the clock runs out. The timer and
     * result code check it before playing sounds, so nothing plays once the user is leaving.
     */
    private boolean backPressed = false;
    /**
     * Right answers recorded for this league in the user's history. setTimeAndPeriod turns this
     * score into the time per question and the period length.
     */
    private int userCup = 0;
    /**
     * Pair-matching state for the tile board. status 0 means no tile is waiting; 1 means pairPic
     * holds the index of the first tile tapped. pairPic is -1 when no tile is waiting.
     */
    private int status = 0;
    private int pairPic = -1;
    /**
     * Seconds left for the current question. runnable_time counts it down, and setTimeAndPeriod
     * resets it from matchTime and userCup.
     */
    int time_question = 10;
    /**
     * Text of the right answer, shown on the result panel after a wrong answer or a timeout.
     */
    String answer = "";
    /**
     * Slot 1 to 4 the user tapped, or 0 when the time ran out; config_result_lay compares it with
     * rightAnswer.
     */
    int userAnswer = 1;
    /**
     * Seconds left on the result panel before the next question; runnable_result_1000 counts it
     * from 4 down to 0.
     */
    int time_result = 4;
    /**
     * Filled lazily by the first dialog or server call that needs it, then reused by every dialog
     * on this screen.
     */
    private FragmentManager fm;
    private InternetConnection_Dialog internetConnection_dialog;
    private Progress_Dialog progress_dialog;
    /**
     * pic holds the 200 tile images. picSelected holds 15 distinct indices into pic, and pair i
     * shows pic[picSelected[i]] on cells cellSelected1[i] and cellSelected2[i].
     */
    private int[] pic, picSelected, cellSelected1, cellSelected2;
    /**
     * digitCell is the tile carrying the DPictorial answer number. The other fields serve
     * configTimer's clock, all in seconds since midnight: now is the current time, end the closing
     * time, and def the seconds left, split into hour, min and sec through t. counterUpdate counts
     * ticks since the last server sync.
     */
    private int digitCell, hour, min, sec, now, t, end, counterUpdate, def;
    /**
     * The unblurred QPictorial image, kept so the result panel can show it in iv_rightAnswer.
     */
    private Bitmap bitmap;
    /**
     * progress is the bar that objectAnimator1 moves. progressBack is its background: silver while
     * time is left and red for the last three seconds.
     */
    private LinearLayoutCompat progress, progressBack;
    private Tapsell tapsell;
    /**
     * Ad zone ids copied from MainActivity when the activity object is created; the continue zone
     * is the one the video button requests.
     */
    private String tapsellVideoZoneId = MainActivity.tapsellVideoZoneId;
    public String tapsellAppKey = MainActivity.tapsellAppKey;
    public String tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;
    public String tapsellVideoZoneIdForExtraTamrin = MainActivity.tapsellVideoZoneIdForExtraTamrin;
    private TapsellShowOptions showOptions;
    private TapsellAdRequestOptions options;
    /**
     * Wraps the rewarded-video flow. onResume reads its flags to learn whether a video was watched
     * to the end.
     */
    private TapselVideoAdClass tapselVideoAdClass;
    private boolean showCompleteDialog = false;
    /**
     * The loaded ad waiting to be shown. showAd, the reward listener and onExpiring clear it, so
     * the next request fetches a fresh ad.
     */
    private TapsellAd add;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private boolean rewardedd = false;
    private boolean completedd = false;
    /**
     * Set once the clock has sent the user away. It stops configTimer's runnable from reposting
     * and keeps its second leave branch from running twice.
     */
    boolean isFinishDialogOpen = false;
    private TapsellRewardListener tapsellRewardListener;
    private TapsellAdShowListener tapsellAdShowListener;
    /**
     * How many times the user may continue after a wrong answer or timeout in this match, taken
     * from the match model. goToList asks for confirmation only while it is above zero, and the
     * end of a period sets it to 0 so that leaving needs no confirmation.
     */
    private int nuOfJonPosible = 0;
    /**
     * Lifeline uses left: one each in Tamrin, otherwise taken from the match model. Each tap on
     * extra time or on the remove-two-answers help uses one, and a button is disabled when its
     * count reaches 0.
     */
    int nuOfExtraTimePosible = 1, nuOfHozarHelpPosible = 1, nuOfExtraChancePosible = 1;
    /**
     * Number of questions in one period. config_question_lay ends the match once List.counter
     * reaches it, and setTimeAndPeriod lowers it from 12 down to 3 as userCup grows.
     */
    private int leaguePeriod = 12;

    /**
     * Sets up the screen in a fixed order: window flags, extras, match model and lifeline counts,
     * then views and handlers, then the first question, and finally the clock, which starts only
     * after the server time arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen with no title bar, screen kept on, portrait only. requestWindowFeature has
        // to run before setContentView, because Android rejects window features requested after
        // content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//to remove action bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.question_discovery);
        // An empty model, so Tamrin and DPictorial have an object to write into before the first
        // question; the other modes replace it with Main.question.
        questionModel = new QuestionModel();
        tapselVideoAdClass = new TapselVideoAdClass(this);
        if (getIntent() != null) {
            // getStringExtra returns null when "MatchType" is missing and so replaces the "Match"
            // default; callers must pass this extra, because the switch below and many later
            // equals calls use matchType directly.
            matchType = getIntent().getStringExtra("MatchType");
            matchNo = getIntent().getIntExtra("MatchNo", 0);
            matchTime = getIntent().getIntExtra("MatchTime", 10);
            matchSubject = getIntent().getIntExtra("MatchSubject", 1);
            // The extra sets the starting answer time. For example, MatchTime 10 gives
            // time_question 10 and progresTime 10000 ms, before setTimeAndPeriod adjusts the time
            // for the user's score.
            time_question = matchTime;
            progresTime = time_question * 1000;
        }
        // Picks the match model and its continue count from the list for this mode. Pictorial and
        // DPictorial read the same list as League, and Tamrin matches no case. matchNo must be a
        // valid index into the chosen list.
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
        // Tamrin has no match model, so it gets one use of each lifeline. Other modes read the
        // counts from the model, where the extra-chance count comes from the same value as
        // nuOfJonPosible.
        if (matchType.equals("Tamrin")) {
            nuOfExtraTimePosible = 1;
            nuOfHozarHelpPosible = 1;
            nuOfExtraChancePosible = 1;
        }
        else {
            nuOfExtraTimePosible = matchModel.getNuOfExteraTimePosible();
            nuOfHozarHelpPosible = matchModel.getNuOfHozarHelpPosible();
            nuOfExtraChancePosible = matchModel.getNuOfJonPosible();
        }
        // init_questions_views reads the lifeline counts just set in order to enable its buttons,
        // and config_handlers must create the Handlers before anything posts to them. These three
        // calls therefore come after the count setup and before the first question.
        init_questions_views();
        config_handlers();
        init_result_views();
        // Posted so it runs after the first layout pass; before layout getHeight returns 0 and the
        // animator would have no distance to travel. The animator moves progress to minus its
        // height over progresTime.
        progress.post(new Runnable() {
            @Override
            public void run() {
                // The animator has a single target value, and its listener methods are all empty;
                // nothing reacts when it ends.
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
        // Shows the first question. If List.counter has already reached leaguePeriod outside
        // Tamrin, this leaves the screen instead.
        config_question_lay();
        animate_question_zoomin();
        lockPage = false;
        // configTimer needs Main.hour, Main.minute and Main.secound from the server, so it runs
        // only in the success callback. With open false, getData skips progress_dialog.show for
        // this request.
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

    /**
     * Drops the ad objects and removes every pending timer callback, so no runnable touches the
     * views of a destroyed screen.
     */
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

    /**
     * The receiver is registered here and unregistered in onStop, so it listens only while the
     * screen is visible. Unregistering a receiver that was never registered would throw, which is
     * why the two must stay paired.
     */
    @Override
    protected void onStart() {
        super.onStart();
        connectionInternetCheck = new QuestionDiscovery.ConnectionInternetCheck();
        ContextCompat.registerReceiver(QuestionDiscovery.this, connectionInternetCheck,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectionInternetCheck);
    }

    /**
     * Back goes through goToList, which asks for confirmation while continues remain and otherwise
     * leaves for the list at once.
     */
    @Override
    public void onBackPressed() {
        goToList();
    }

    /**
     * Also completes the rewarded-video flow. The reward listener only records flags, and they are
     * checked here when the screen returns from the ad. A video watched to the end re-enables
     * reporting and, after the notice's OK, starts the same four-second countdown to the next
     * question that a right answer starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPermissionsGranted registers a new reward listener on every resume, including the
        // first one.
        if (tapselVideoAdClass != null) {
            tapselVideoAdClass.onPermissionsGranted();
            if (tapselVideoAdClass.showCompleteDialog) {
                if (tapselVideoAdClass.completedd) {
                    // Cleared before the dialog is shown, so a later resume does not show it
                    // again.
                    tapselVideoAdClass.showCompleteDialog = false;
                    lay_report.setEnabled(true);
                    lay_report.setAlpha(1f);
                    try {
                        if(fm==null){
                        fm = getSupportFragmentManager();}
                        Notice_Dialog d = new Notice_Dialog("" , "شما می توانید به تمرین ادامه بدید و برای لیگ های امروز حسابی آماده شوید. بزن بریم!", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                            @Override
                            public void onOkClicked() {
                                if (!backPressed) {
                                    if (Hawk.get("VIB", true)) {
                                        MainActivity.s.playShortResource(R.raw.positive);
                                    }
                                }
                                // Puts the result panel into its right-answer state before the
                                // countdown starts.
                                lay_top.setVisibility(View.INVISIBLE);
                                iv_answer_lottie.setAnimation("right_answer1.json");
                                tv_answerResult.setText("تبریک! شما به تمرین بازگشتید");
                                lay_report.setVisibility(View.GONE);
                                lay_useExteraShance.setVisibility(View.GONE);
                                lay_watchVidAndContinue.setVisibility(View.GONE);
                                lay_afarinBarTo.setVisibility(View.VISIBLE);
                                tv_timer3.setText("4");
                                time_result = 4;
                                // runnable_result_1000 ticks once a second down from time_result 4
                                // and loads the next question at 0; result3Timer keeps it
                                // reposting until then.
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
     * Shows the question panel and hides the result panel, then zooms the question panel in. The
     * post lets the visibility change take effect before the animation plays.
     */
    private void animate_question_zoomin() {
        lay_q.setVisibility(View.VISIBLE);
        lay_r.setVisibility(View.INVISIBLE);
        // Zooms in over 500 ms once the view has been laid out.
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
     * Only animates. The panels' visibility is switched by the zoom-in of the other panel, which
     * runs right after.
     */
    private void animate_question_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_q);
    }

    /**
     * Swaps to the result panel and zooms it in over 500 ms.
     */
    private void animate_result_zoomin() {
        lay_q.setVisibility(View.INVISIBLE);
        lay_r.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn)
                .duration(500)
                .playOn(lay_r);

    }

    /**
     * Zoom-out of the result panel; the question zoom-in that follows hides it.
     */
    private void animate_result_zoomout() {
        YoYo.with(Techniques.ZoomOut)
                .duration(500)
                .playOn(lay_r);
    }

    /**
     * Completion callback for getData and postData. onMethodFinished runs after the server call
     * succeeds; onTryFinished runs once the retries counted by MainActivity.tryCounter are used
     * up.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Finds the result-panel views and wires the buttons: winner board, video continue, back, skip
     * to the next question, use an extra chance and report the question, plus the extra-time and
     * remove-two-answers lifelines of the question panel.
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
        // The league clock digits are visible only in test mode; configTimer updates them either
        // way.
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
        // Reporting starts enabled for the first question of this screen.
        lay_report.setEnabled(true);
        lay_report.setAlpha(1);
        // The result panel stays hidden until config_result_lay and animate_result_zoomin show it.
        lay_r.setVisibility(View.INVISIBLE);
        // Opens WinnerBoard with this match's extras. For the listed modes MatchTime is replaced
        // by the model's answer time, while Tamrin keeps matchTime.
        tv_winner.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(tv_winner, QuestionDiscovery.this);
                Intent intent = new Intent(QuestionDiscovery.this, WinnerBoard.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);

                // The second putExtra with the same key replaces the first value in the intent.
                if (matchType != null) {
                    if (matchType.equals("QPictorial"))
                        intent.putExtra("MatchTime", Main.qPictorialModelArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("Match"))
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("League"))
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("Pictorial") || matchType.equals("DPictorial"))
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("Chalesh"))
                        intent.putExtra("MatchTime", Main.chaleshModelArray.get(matchNo).getAnswerTime());
                }
                QuestionDiscovery.this.startActivity(intent);

            }
        }));
        // Shown only for Tamrin after a wrong answer or a timeout. It asks for a cached rewarded
        // video from the continue zone, and onResume resumes play if the video was watched to the
        // end.
        lay_watchVidAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(lay_watchVidAndContinue, QuestionDiscovery.this);
                try {
                    // An exception thrown while the request is being set up only logs and shows a
                    // short toast.
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForContinueTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                }
                catch (Exception e){
                    Log.i("TAG", "onMethodFinished: "+e.toString());
                    Toast.makeText(QuestionDiscovery.this, "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Chalesh matches return to Main and the rest go to the list. Tamrin is checked first
        // because it has no match model to ask for its type.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!matchType.equals("Tamrin")) {
                    if (matchModel.getType().equals("Chalesh")){
                        goToMain();
                    }else {
                        goToList();
                    }
                }else {
                    goToList();
                }
            }
        });
        // Skips the rest of the four-second countdown and loads the next question at once, with
        // the same view resets that runnable_result_1000 makes at zero. While lockPage is already
        // set, for example while a video ad loads, the tap only hides the button.
        lay_afarinBarTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_afarinBarTo.setVisibility(View.GONE);
                 if (!lockPage) {
                    lockPage = true;
                    result3Timer = false;
                    // Removes the pending countdown tick, so it cannot load the question a second
                    // time when it fires.
                    if (handler_result_1000 != null)
                        handler_result_1000.removeCallbacks(runnable_result_1000);
                    tv_questionPictorial.setVisibility(View.INVISIBLE);
                    lay_pictorial.setVisibility(View.VISIBLE);
                    tv_question.setVisibility(View.INVISIBLE);
                    tv_answer1.setVisibility(View.INVISIBLE);
                    tv_answer2.setVisibility(View.INVISIBLE);
                    tv_answer3.setVisibility(View.INVISIBLE);
                    tv_answer4.setVisibility(View.INVISIBLE);
                    progressBack.setBackgroundResource(R.drawable.silver);
                    // The result panel zooms out, a new question is requested, and the question
                    // panel zooms in while the fetch runs.
                    animate_result_zoomout();
                    config_question_lay();
                    animate_question_zoomin();
                    lockPage = false;

                }
            }
        });

        // Continues a match after a wrong answer or a timeout. It first refetches the user record,
        // then does one of four things: signs the user out when Main.exitMatch is set, offers the
        // shop when no chance is left, spends one chance and resumes, or shows the end message
        // when no continue is left for this match.
        lay_useExteraShance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_afarinBarTo.setVisibility(View.GONE);
                // Hides the panel's other exits while the request runs, so the user cannot leave
                // or tap again halfway through a continue.
                tv_back.setVisibility(View.GONE);
                tv_winner.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                // open and close are both true, so the progress dialog is shown for this fetch.
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        boolean returnToMain = false;
                        // A chance stored for today on the device (Main.chance, dated by
                        // Main.chanceD) lets the user continue even when the server record shows
                        // no new chance left.
                        if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0)
                            returnToMain = true;
                        // Test builds ignore Main.exitMatch.
                        if (MainActivity.isTest) {
                            Main.exitMatch = false;
                        }
                        // Resets the stored account keys to the starting values kept in
                        // MainActivity, removes today's ticket and chance keys and the auth token,
                        // and returns to MainActivity.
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
                        } else if (Main.clients2.get(0).getNewChance() == 0 && !returnToMain) {
                            try {
                                Notice_Dialog noticeDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟", R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        // When MainActivity.market is 4, the shop opens only after
                                        // the version fetch and, if getNeedCheckIpUrl returns 1,
                                        // after a geo fetch that sets MainActivity.isIr. For other
                                        // markets the shop opens directly, with isIr set to true.
                                        if (MainActivity.market == 4) {
                                            getData("getVersion", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    if (MainActivity.market == 4) {
                                                        if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                                            getData("getGeo", new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    // Opens the shop only when the geo fetch set isIr;
                                                                    // otherwise it shows a long toast.
                                                                    if (MainActivity.isIr) {
                                                                        QuestionDiscovery.this.startActivity(new Intent(QuestionDiscovery.this, Froshgah.class));
                                                                    } else {
                                                                        Toast.makeText(QuestionDiscovery.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onTryFinished() {
                                                                    Toast.makeText(QuestionDiscovery.this, "tryFinished", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }, false, false);
                                                        } else {
                                                            QuestionDiscovery.this.startActivity(new Intent(QuestionDiscovery.this, Froshgah.class));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onTryFinished() {

                                                }
                                            }, true, true);

                                        } else {
                                            // Other markets skip both checks.
                                            MainActivity.isIr = true;
                                            QuestionDiscovery.this.startActivity(new Intent(QuestionDiscovery.this, Froshgah.class));
                                        }
                                    }

                                    @Override
                                    public void onOkClicked() {

                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }
                                });
                                if (fm == null)
                                    fm = getSupportFragmentManager();
                                noticeDialog.show(fm, "DIALOG FRAGMENT");
                            } catch (Exception e) {
                            }
                        } else {
                            // With the unlimited flag set, the count is raised here and lowered
                            // again after a successful continue, so it does not run out. For
                            // example, 0 becomes 1, passes the check below, and drops back to 0 on
                            // success.
                            if (Main.generalInfoModels.get(0).getIsUnlimiteJonForDiscovery() == 1)
                                nuOfJonPosible++;
                            if (nuOfJonPosible > 0) {
                                // Today's local chance is spent first, both in Hawk and in
                                // Main.chance, with det4 rebuilt to match. Only when there is none
                                // is the server-side newChance lowered.
                                if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0) {
                                    Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) - 1);
                                    Main.chance--;
                                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                                } else
                                    Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() - 1);

                                // A continue makes the question reportable again.
                                lay_report.setEnabled(true);
                                lay_report.setAlpha(1f);

                                // The updated record is saved before play resumes; the success
                                // callback puts the result panel into its right-answer state.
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
                                        // Uses up the continue. With the unlimited flag this
                                        // undoes the raise made before the check.
                                        nuOfJonPosible--;
                                        // A continue counts as a right answer: the matching
                                        // history entry in memory has its rightAnswer raised by
                                        // one, and m and n keep the last matching entry's values
                                        // for the server update.
                                        int m = 0, n = 0;
                                        for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                            if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                m = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                n = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                HistoryUserPlayModel historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                                                historyUserPlayModel.setRightAnswer(m + 1);
                                                Main.historyUserPlayModelArray.set(i, historyUserPlayModel);

                                            }
                                        }
                                        // A one-element array, so the nested callbacks can assign
                                        // the model; Java lets them capture only effectively final
                                        // locals.
                                        HistoryUserPlayModel[] historyUserPlayModel = new HistoryUserPlayModel[1];
                                        // With no user record loaded, the record is fetched first
                                        // and the history model is built inside the callback.
                                        if (Main.clients2.size() == 0) {
                                            int finalM = m;
                                            int finalN = n;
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
                                                        historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), finalM + 1, finalN, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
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
                                            // Sends the history entry with rightAnswer m + 1. On
                                            // success userCup, the answer time and the period
                                            // follow it, and the four-second countdown to the next
                                            // question starts.
                                            historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), m + 1, n, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
                                            postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    userCup = historyUserPlayModel[0].getRightAnswer();
                                                    setTimeAndPeriod(userCup);
                                                    // Hides the continue and report buttons and shows
                                                    // the skip button while the countdown runs.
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
                                // No continue is left, so the panel switches to its end state,
                                // with the back button and, when the count is exactly 0, the
                                // winner board.
                                if (Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.wrong);
                                }
                                lay_useExteraShance.setVisibility(View.GONE);
                                iv_rightAnswer.setVisibility(View.GONE);
                                tv_back.setVisibility(View.VISIBLE);
                                // The count can only be 0 or below on this path; the winner board
                                // appears only at exactly 0.
                                if (nuOfJonPosible == 0)
                                    tv_winner.setVisibility(View.VISIBLE);
                                else
                                    tv_winner.setVisibility(View.GONE);
                                lay_report.setVisibility(View.GONE);
                                tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                lr.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onTryFinished() {
                    }
                }, true, true);
            }
        });
        // Reports the current question in every mode except Tamrin. The Yes handler turns mode and
        // subject into a report method name, posts the question when reporting is active in
        // general info, shows the thanks notice either way, and dims the button so the same
        // question is not reported twice.
        lay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(lay_report, QuestionDiscovery.this);
                // In Tamrin the tap only plays the button animation.
                if (!matchType.equals("Tamrin")) {
                if (fm == null)
                    fm = getSupportFragmentManager();
                Notice_Dialog noticeDialog = new Notice_Dialog("گزارش", "بنظر شما این سوال ایراد دارد؟!", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onYesClicked() {
                        // An unknown match type or subject leaves the method name empty
                        String s = "";

                        // League, Match and Chalesh share one table for subjects 1 to 24.
                        // Pictorial covers 25 to 28, while QPictorial subject 12 and DPictorial
                        // subject 33 both map to reportGuessPictureQuestions. Any other subject
                        // only shows a toast.
                        if (matchType.equals("League")) {
                            if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1)
                                s = "reportPublicQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2)
                                s = "reportIQQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3)
                                s = "reportEnglishQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4)
                                s = "reportElmiQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5)
                                s = "reportHistoryQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6)
                                s = "reportMaarefQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7)
                                s = "reportFootballQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8)
                                s = "reportSportQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9)
                                s = "reportContryCityQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10)
                                s = "reportPoemQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11)
                                s = "reportDictationQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13)
                                s = "reportCinemaQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14)
                                s = "reportCelebrityQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15)
                                s = "reportCheckeredPhotoQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16)
                                s = "reportDahe60Questions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17)
                                s = "reportFlagQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18)
                                s = "reportDrivingQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19)
                                s = "reportLogoQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20)
                                s = "reportMashinQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21)
                                s = "reportLiteratureQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22)
                                s = "reportFootbalistNameQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23)
                                s = "reportNameQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24)
                                s = "reportAllSubjectQuestions";
                            else {
                                // The same toast is used in every branch when a subject has no
                                // report method.
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("Match")) {
                            if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1)
                                s = "reportPublicQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2)
                                s = "reportIQQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3)
                                s = "reportEnglishQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4)
                                s = "reportElmiQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5)
                                s = "reportHistoryQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6)
                                s = "reportMaarefQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7)
                                s = "reportFootballQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8)
                                s = "reportSportQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9)
                                s = "reportContryCityQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10)
                                s = "reportPoemQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11)
                                s = "reportDictationQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13)
                                s = "reportCinemaQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14)
                                s = "reportCelebrityQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15)
                                s = "reportCheckeredPhotoQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16)
                                s = "reportDahe60Questions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17)
                                s = "reportFlagQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18)
                                s = "reportDrivingQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19)
                                s = "reportLogoQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20)
                                s = "reportMashinQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21)
                                s = "reportLiteratureQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22)
                                s = "reportFootbalistNameQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23)
                                s = "reportNameQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 24)
                                s = "reportAllSubjectQuestions";
                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("Pictorial")) {
                            // Picture leagues use their own report methods for subjects 25 to 28.
                            if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25)
                                s = "reportPicFootballQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26)
                                s = "reportPicCinemaQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27)
                                s = "reportPicTorismQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28)
                                s = "reportPicEglishQuestions";

                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("QPictorial")) {
                            // QPictorial knows only subject 12.
                            if (Main.qPictorialModelArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("DPictorial")) {
                            // DPictorial knows only subject 33.
                            if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 33)
                                s = "reportGuessPictureQuestions";

                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("Chalesh")) {
                            if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 1)
                                s = "reportPublicQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 2)
                                s = "reportIQQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 3)
                                s = "reportEnglishQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 4)
                                s = "reportElmiQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 5)
                                s = "reportHistoryQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 6)
                                s = "reportMaarefQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 7)
                                s = "reportFootballQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 8)
                                s = "reportSportQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 9)
                                s = "reportContryCityQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 10)
                                s = "reportPoemQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 11)
                                s = "reportDictationQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 13)
                                s = "reportCinemaQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 14)
                                s = "reportCelebrityQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 15)
                                s = "reportCheckeredPhotoQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 16)
                                s = "reportDahe60Questions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 17)
                                s = "reportFlagQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 18)
                                s = "reportDrivingQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 19)
                                s = "reportLogoQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 20)
                                s = "reportMashinQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 21)
                                s = "reportLiteratureQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 22)
                                s = "reportFootbalistNameQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 23)
                                s = "reportNameQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 24)
                                s = "reportAllSubjectQuestions";
                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // When reporting is switched off, the user still sees the same thanks
                        // notice, but nothing is sent.
                        if (Main.generalInfoModels.get(0).getIsActiveReportQuestion() == 1) {

                            postData(s, questionModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    try {
                                        if (fm == null)
                                            fm = getSupportFragmentManager();
                                        new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null).show(fm, "Dialog Fragment");
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);

                        } else {

                            try {
                                if (fm == null)
                                    fm = getSupportFragmentManager();
                                new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null).show(fm, "Dialog Fragment");
                            } catch (Exception e) {

                            }
                        }
                        // The button stays dim and disabled until a continue, a watched video or a
                        // new screen enables it again.
                        lay_report.setEnabled(false);
                        lay_report.setAlpha((float) 0.5);
                    }

                    @Override
                    public void onOkClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
                noticeDialog.show(fm, "Dialog Fragment");
            }
            }
        });

        // Resets the answer time to matchTime and restarts the progress animation, ignoring the
        // shorter time setTimeAndPeriod may have set. For example, matchTime 10 with userCup 120
        // gives 8 seconds per question, and extra time brings it back to 10.
        lay_extraTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while an answer is being processed or a video ad is loading.
                if (!lockPage) {
                    StaticUtils.btnClickAnimate(lay_extraTime,QuestionDiscovery.this);
                    if (nuOfExtraTimePosible > 0) {
                        nuOfExtraTimePosible--;
                        progressBack.setBackgroundResource(R.drawable.silver);
                        // The countdown chain keeps running; only the remaining seconds change.
                        time_question = matchTime;
                        tv_time.setText(String.valueOf(time_question));
                        StaticUtils.btnClickAnimate(tv_time, QuestionDiscovery.this);
                        // Restarts the animator that onCreate built, which moves progress up again
                        // over its original duration.
                        objectAnimator1.start();
                    }
                    // Updates the button after the use: at 0 it is disabled and drawn at 40
                    // percent opacity.
                    if (nuOfExtraTimePosible > 0) {
                        lay_extraTime.setEnabled(true);
                        lay_extraTime.setAlpha(1);
                    } else {
                        lay_extraTime.setEnabled(false);
                        lay_extraTime.setAlpha((float) 0.4);
                    }
                }
            }
        });
        // Removes two wrong answers: each one is marked red, faded out over 100 ms and disabled
        // when the fade ends, so it cannot be tapped.
        lay_hozarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lockPage) {

                    if (nuOfHozarHelpPosible > 0) {
                        if (Hawk.get("VIB", true)) {
                            MainActivity.s.playShortResource(R.raw.disapear);
                        }
                        nuOfHozarHelpPosible--;
                        // Fade out at most two wrong answers
                        int j = 0;
                        // Slots are tried in the order 1, 3, 4, 2, and j stops the removals after
                        // two. Right answer 1 removes 3 and 4, right answer 2 removes 1 and 3,
                        // right answer 3 removes 1 and 4, and right answer 4 removes 1 and 3.
                        if (questionModel.getRightAnswer() != 1) {
                            j++;
                            tv_answer1.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Disabled only after the fade, so the button can
                                            // still be tapped during its 100 ms.
                                            tv_answer1.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer1);
                        }
                        if (questionModel.getRightAnswer() != 3) {

                            j++;
                            tv_answer3.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            tv_answer3.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer3);
                        }
                        if (questionModel.getRightAnswer() != 4 && j < 2) {
                            j++;
                            tv_answer4.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            tv_answer4.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer4);
                        }
                        if (questionModel.getRightAnswer() != 2 && j < 2) {
                            tv_answer2.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            tv_answer2.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer2);
                        }
                    }
                    // Button state after the use; at 0 it is disabled and dimmed in the same way
                    // as the extra-time button.
                    if (nuOfHozarHelpPosible > 0) {
                        lay_hozarHelp.setEnabled(true);
                        lay_hozarHelp.setAlpha(1);
                    } else {
                        lay_hozarHelp.setEnabled(false);
                        lay_hozarHelp.setAlpha((float) 0.4);
                    }


                }
            }
        });


    }

    /**
     * Unlike goToList, this finishes the screen; onDestroy then cancels the callbacks.
     */
    private void goToMain() {
        StaticUtils.btnClickAnimate(tv_back, QuestionDiscovery.this);
        startActivity(new Intent(QuestionDiscovery.this, Main.class));
        finish();
    }

    /**
     * Leaves for the list screen. While continues remain it asks first. Confirming, or leaving
     * directly, sets backPressed, which silences later sounds, and removes every pending timer
     * callback so nothing fires behind the next screen.
     */
    private void goToList() {
        StaticUtils.btnClickAnimate(tv_back, QuestionDiscovery.this);
        // After the end of a period nuOfJonPosible is 0, so the user leaves without a dialog.
        if (nuOfJonPosible > 0) {
            String str_message;
            if (matchType.equals("Tamrin")) {
                str_message = "از تمرین خارج می شوید؟";
            } else {
                str_message = "از مسابقه خارج می شوید؟";
            }
            try {
                if (fm == null)
                    fm = getSupportFragmentManager();
                Notice_Dialog notice_dialog = new Notice_Dialog(
                        "", str_message, R.mipmap.noche, false, 0,
                        false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {
                    }

                    @Override
                    public void onYesClicked() {
                        // The same shutdown as the direct branch below, run only after Yes.
                        backPressed = true;
                        if (handler != null) handler.removeCallbacks(runnable);
                        if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                        if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
                        if (handler_1500 != null) handler_1500.removeCallbacks(runnable_1500);
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                        // Cancelling the dialog leaves every timer running.
                        startActivity(new Intent(QuestionDiscovery.this, List.class));
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
                notice_dialog.show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {

            }
        } else {
            // No continues left, so there is nothing to lose and no confirmation is asked.
            backPressed = true;
            if (handler != null) handler.removeCallbacks(runnable);
            if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
            if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
            if (handler_1500 != null) handler_1500.removeCallbacks(runnable_1500);
            if (handler_result_1000 != null)
                handler_result_1000.removeCallbacks(runnable_result_1000);
            if (handler_time != null) handler_time.removeCallbacks(runnable_time);

            startActivity(new Intent(QuestionDiscovery.this, List.class));
        }
    }

    /**
     * Finds the question-panel views, builds the tile, overlay and image arrays, wires the answer
     * buttons and the tile pair-matching listeners, and sets the lifeline buttons from their
     * counts. It reads matchType and the lifeline counts, so onCreate calls it after setting them.
     */
    private void init_questions_views()
    {
        iv_matchLogo = (ImageView)findViewById(R.id.iv_matchLogo);
        iv_exteraTime_logo = (ImageView)findViewById(R.id.iv_exteraTime_logo);
        iv_othereAnswer_logo = (ImageView)findViewById(R.id.iv_othereAnswer_logo);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_qNumber = (TextView) findViewById(R.id.tv_qNumber);
        tv_exteraTime = (TextView) findViewById(R.id.tv_exteraTime);
        iv_othereAnswer = (TextView) findViewById(R.id.iv_othereAnswer);
        lay_extraTime = (LinearLayoutCompat) findViewById(R.id.lay_extraTime);
        lay_hozarHelp = (LinearLayoutCompat) findViewById(R.id.lay_hozarHelp);
        tv_questionPictorial = (TextView) findViewById(R.id.tv_questionPictorial);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_answer1 = (TextView) findViewById(R.id.tv_answer1);
        tv_answer2 = (TextView) findViewById(R.id.tv_answer2);
        tv_answer3 = (TextView) findViewById(R.id.tv_answer3);
        tv_answer4 =(TextView) findViewById(R.id.tv_answer4);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        lay_q = (RelativeLayout) findViewById(R.id.lay_q);
        lay_pictorial = (RelativeLayout) findViewById(R.id.lay_pictorial);

        //pictorial matching  kashfe or q
        iv_pic1 = (RoundedImageView) findViewById(R.id.iv_pic1);
        iv_pic2 = (RoundedImageView) findViewById(R.id.iv_pic2);
        iv_pic3 = (RoundedImageView) findViewById(R.id.iv_pic3);
        iv_pic4 = (RoundedImageView) findViewById(R.id.iv_pic4);
        iv_pic5 = (RoundedImageView) findViewById(R.id.iv_pic5);
        iv_pic6 = (RoundedImageView) findViewById(R.id.iv_pic6);
        iv_pic7 = (RoundedImageView) findViewById(R.id.iv_pic7);
        iv_pic8 = (RoundedImageView) findViewById(R.id.iv_pic8);
        iv_pic9 = (RoundedImageView) findViewById(R.id.iv_pic9);
        iv_pic10 = (RoundedImageView) findViewById(R.id.iv_pic10);
        iv_pic11 = (RoundedImageView) findViewById(R.id.iv_pic11);
        iv_pic12 = (RoundedImageView) findViewById(R.id.iv_pic12);
        iv_pic13 = (RoundedImageView) findViewById(R.id.iv_pic13);
        iv_pic14 = (RoundedImageView) findViewById(R.id.iv_pic14);
        iv_pic15 = (RoundedImageView) findViewById(R.id.iv_pic15);
        iv_pic16 = (RoundedImageView) findViewById(R.id.iv_pic16);
        iv_pic17 = (RoundedImageView) findViewById(R.id.iv_pic17);
        iv_pic18 = (RoundedImageView) findViewById(R.id.iv_pic18);
        iv_pic19 = (RoundedImageView) findViewById(R.id.iv_pic19);
        iv_pic20 = (RoundedImageView) findViewById(R.id.iv_pic20);
        iv_pic21 = (RoundedImageView) findViewById(R.id.iv_pic21);
        iv_pic22 = (RoundedImageView) findViewById(R.id.iv_pic22);
        iv_pic23 = (RoundedImageView) findViewById(R.id.iv_pic23);
        iv_pic24 = (RoundedImageView) findViewById(R.id.iv_pic24);
        iv_pic25 = (RoundedImageView) findViewById(R.id.iv_pic25);
        iv_pic26 = (RoundedImageView) findViewById(R.id.iv_pic26);
        iv_pic27 = (RoundedImageView) findViewById(R.id.iv_pic27);
        iv_pic28 = (RoundedImageView) findViewById(R.id.iv_pic28);
        iv_pic29 = (RoundedImageView) findViewById(R.id.iv_pic29);
        iv_pic30 = (RoundedImageView) findViewById(R.id.iv_pic30);


        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv10 = (TextView) findViewById(R.id.tv10);
        tv11 = (TextView) findViewById(R.id.tv11);
        tv12 = (TextView) findViewById(R.id.tv12);
        tv13 = (TextView) findViewById(R.id.tv13);
        tv14 = (TextView) findViewById(R.id.tv14);
        tv15 = (TextView) findViewById(R.id.tv15);
        tv16 = (TextView) findViewById(R.id.tv16);
        tv17 = (TextView) findViewById(R.id.tv17);
        tv18 = (TextView) findViewById(R.id.tv18);
        tv19 = (TextView) findViewById(R.id.tv19);
        tv20 = (TextView) findViewById(R.id.tv20);
        tv21 = (TextView) findViewById(R.id.tv21);
        tv22 = (TextView) findViewById(R.id.tv22);
        tv23 = (TextView) findViewById(R.id.tv23);
        tv24 = (TextView) findViewById(R.id.tv24);
        tv25 = (TextView) findViewById(R.id.tv25);
        tv26 = (TextView) findViewById(R.id.tv26);
        tv27 = (TextView) findViewById(R.id.tv27);
        tv28 = (TextView) findViewById(R.id.tv28);
        tv29 = (TextView) findViewById(R.id.tv29);
        tv30 = (TextView) findViewById(R.id.tv30);

        // The cell order here defines board positions 0 to 29 for every index the tile code uses.
        iv_pic = new ImageView[]{iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6, iv_pic7, iv_pic8, iv_pic9,
                iv_pic10, iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15, iv_pic16, iv_pic17, iv_pic18, iv_pic19,
                iv_pic20, iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25, iv_pic26, iv_pic27, iv_pic28, iv_pic29, iv_pic30};


        // Image ids pic1 to pic200 at indices 0 to 199, matching the nextInt(200) draws in the
        // DPictorial setup.
        pic = new int[]{R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3, R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6,
                R.mipmap.pic7, R.mipmap.pic8, R.mipmap.pic9, R.mipmap.pic10, R.mipmap.pic11, R.mipmap.pic12,
                R.mipmap.pic13, R.mipmap.pic14, R.mipmap.pic15, R.mipmap.pic16, R.mipmap.pic17, R.mipmap.pic18,
                R.mipmap.pic19, R.mipmap.pic20, R.mipmap.pic21, R.mipmap.pic22, R.mipmap.pic23, R.mipmap.pic24,
                R.mipmap.pic25, R.mipmap.pic26, R.mipmap.pic27, R.mipmap.pic28, R.mipmap.pic29, R.mipmap.pic30,
                R.mipmap.pic31, R.mipmap.pic32, R.mipmap.pic33, R.mipmap.pic34, R.mipmap.pic35, R.mipmap.pic36,
                R.mipmap.pic37, R.mipmap.pic38, R.mipmap.pic39, R.mipmap.pic40, R.mipmap.pic41, R.mipmap.pic42,
                R.mipmap.pic43, R.mipmap.pic44, R.mipmap.pic45, R.mipmap.pic46, R.mipmap.pic47, R.mipmap.pic48,
                R.mipmap.pic49, R.mipmap.pic50, R.mipmap.pic51, R.mipmap.pic52, R.mipmap.pic53, R.mipmap.pic54,
                R.mipmap.pic55, R.mipmap.pic56, R.mipmap.pic57, R.mipmap.pic58, R.mipmap.pic59, R.mipmap.pic60,
                R.mipmap.pic61, R.mipmap.pic62, R.mipmap.pic63, R.mipmap.pic64, R.mipmap.pic65, R.mipmap.pic66,
                R.mipmap.pic67, R.mipmap.pic68, R.mipmap.pic69, R.mipmap.pic70, R.mipmap.pic71, R.mipmap.pic72,
                R.mipmap.pic73, R.mipmap.pic74, R.mipmap.pic75, R.mipmap.pic76, R.mipmap.pic77, R.mipmap.pic78,
                R.mipmap.pic79, R.mipmap.pic80, R.mipmap.pic81, R.mipmap.pic82, R.mipmap.pic83, R.mipmap.pic84,
                R.mipmap.pic85, R.mipmap.pic86, R.mipmap.pic87, R.mipmap.pic88, R.mipmap.pic89, R.mipmap.pic90,
                R.mipmap.pic91, R.mipmap.pic92, R.mipmap.pic93, R.mipmap.pic94, R.mipmap.pic95, R.mipmap.pic96,
                R.mipmap.pic97, R.mipmap.pic98, R.mipmap.pic99, R.mipmap.pic100, R.mipmap.pic101, R.mipmap.pic102,
                R.mipmap.pic103, R.mipmap.pic104, R.mipmap.pic105, R.mipmap.pic106, R.mipmap.pic107, R.mipmap.pic108,
                R.mipmap.pic109, R.mipmap.pic110, R.mipmap.pic111, R.mipmap.pic112, R.mipmap.pic113, R.mipmap.pic114,
                R.mipmap.pic115, R.mipmap.pic116, R.mipmap.pic117, R.mipmap.pic118, R.mipmap.pic119, R.mipmap.pic120,
                R.mipmap.pic121, R.mipmap.pic122, R.mipmap.pic123, R.mipmap.pic124, R.mipmap.pic125, R.mipmap.pic126,
                R.mipmap.pic127, R.mipmap.pic128, R.mipmap.pic129, R.mipmap.pic130, R.mipmap.pic131, R.mipmap.pic132,
                R.mipmap.pic133, R.mipmap.pic134, R.mipmap.pic135, R.mipmap.pic136, R.mipmap.pic137, R.mipmap.pic138,
                R.mipmap.pic139, R.mipmap.pic140, R.mipmap.pic141, R.mipmap.pic142, R.mipmap.pic143, R.mipmap.pic144,
                R.mipmap.pic145, R.mipmap.pic146, R.mipmap.pic147, R.mipmap.pic148, R.mipmap.pic149, R.mipmap.pic150,
                R.mipmap.pic151, R.mipmap.pic152, R.mipmap.pic153, R.mipmap.pic154, R.mipmap.pic155, R.mipmap.pic156,
                R.mipmap.pic157, R.mipmap.pic158, R.mipmap.pic159, R.mipmap.pic160, R.mipmap.pic161, R.mipmap.pic162,
                R.mipmap.pic163, R.mipmap.pic164, R.mipmap.pic165, R.mipmap.pic166, R.mipmap.pic167, R.mipmap.pic168,
                R.mipmap.pic169, R.mipmap.pic170, R.mipmap.pic171, R.mipmap.pic172, R.mipmap.pic173, R.mipmap.pic174,
                R.mipmap.pic175, R.mipmap.pic176, R.mipmap.pic177, R.mipmap.pic178, R.mipmap.pic179, R.mipmap.pic180,
                R.mipmap.pic181, R.mipmap.pic182, R.mipmap.pic183, R.mipmap.pic184, R.mipmap.pic185, R.mipmap.pic186,
                R.mipmap.pic187, R.mipmap.pic188, R.mipmap.pic189, R.mipmap.pic190, R.mipmap.pic191, R.mipmap.pic192,
                R.mipmap.pic193, R.mipmap.pic194, R.mipmap.pic195, R.mipmap.pic196, R.mipmap.pic197, R.mipmap.pic198,
                R.mipmap.pic199, R.mipmap.pic200};

        // Overlay order matches iv_pic, so tv[i] sits on tile i.
        tv = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16,
                tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30};
        // All overlays start hidden; only the DPictorial setup shows one.
        for (int i = 0; i < tv.length; i++)
        {
            tv[i].setVisibility(View.INVISIBLE);
        }

        lay_text = (RelativeLayout) findViewById(R.id.lay_text);

        progress = (LinearLayoutCompat)findViewById(R.id.progress);
        progressBack = (LinearLayoutCompat)findViewById(R.id.progressBack);

        // The activity handles all four answer taps in onClick; the buttons stay hidden until
        // continueGame2 shows them.
        tv_answer1.setOnClickListener(this);
        tv_answer2.setOnClickListener(this);
        tv_answer3.setOnClickListener(this);
        tv_answer4.setOnClickListener(this);
        // The answers and the question panel stay hidden until the first question is ready and
        // animate_question_zoomin shows the panel.
        tv_answer1.setVisibility(View.GONE);
        tv_answer2.setVisibility(View.GONE);
        tv_answer3.setVisibility(View.GONE);
        tv_answer4.setVisibility(View.GONE);
        lay_q.setVisibility(View.INVISIBLE);
        // The first tap stores the tile and the second compares the two: a true pair from
        // isPairPicOK hides both tiles, and anything else clears both highlights. Tapping the same
        // tile twice never counts as a pair, because the two halves of a pair come from different
        // positions of one shuffled array.
        for (int cell = 0 ; cell < 30 ; cell++)
        {
            // A final copy of the loop index, which the listener captures.
            final int cellIndex = cell;
            iv_pic[cell].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Every tap highlights the tile, including the second tap of a pair.
                    iv_pic[cellIndex].setBackgroundResource(R.drawable.white6);
                    {
                        // One pending tile at a time: the first tap moves status from 0 to 1, and
                        // the second returns it to 0 whether or not the pair matched.
                        if (status == 0) {
                            status++;
                            pairPic = cellIndex;

                            if (Hawk.get("VIB",true))
                                MainActivity.s.playShortResource(R.raw.mono);

                        } else if (status == 1) {
                            if (isPairPicOK(cellIndex,pairPic)) {
                                // Kept because pairPic is reset below, before the answer-tile
                                // check reads the first tile.
                                int firstCell = pairPic;
                                iv_pic[cellIndex].setVisibility(View.INVISIBLE);
                                iv_pic[pairPic].setVisibility(View.INVISIBLE);
                                status = 0;
                                pairPic = -1;

                                if (Hawk.get("VIB",true))
                                MainActivity.s.playShortResource(R.raw.disapear);

                                // When the removed pair includes the tile carrying the answer
                                // number, that tile gets a green background, a pulse and a beep.
                                if (cellIndex == digitCell || firstCell == digitCell) {
                                    StaticUtils.btnClickAnimateNoSoundNoVib(iv_pic[digitCell], QuestionDiscovery.this);
                                    if (Hawk.get("VIB",true))
                                    MainActivity.s.playShortResource(R.raw.beep4);

                                    iv_pic[digitCell].setBackgroundResource(R.drawable.green300);
                                }
                            } else {
                                // A wrong pair returns to the unselected state with both tiles
                                // still on the board.
                                iv_pic[cellIndex].setBackgroundResource(R.drawable.backnull);
                                iv_pic[pairPic].setBackgroundResource(R.drawable.backnull);
                                status = 0;
                                pairPic = -1;
                                if (Hawk.get("VIB",true))
                                MainActivity.s.playShortResource(R.raw.pop);
                            }
                        }
                    }
                }
            });
        }
        // Every listed mode starts with the text layout; continuGame switches the picture modes to
        // lay_pictorial for each question.
        if (matchType.equals("QPictorial")){
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("League") || matchType.equals("Match") || matchType.equals("Tamrin")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Chalesh")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        }

        // The lifeline buttons start enabled only when onCreate gave them uses; for example, a
        // model with 0 extra times leaves that button dimmed from the start.
        if (nuOfExtraTimePosible > 0)
        {
            lay_extraTime.setEnabled(true);
            lay_extraTime.setAlpha(1);
        }
        else
        {
            lay_extraTime.setEnabled(false);
            lay_extraTime.setAlpha((float)0.4);
        }


        if (nuOfHozarHelpPosible > 0)
        {
            lay_hozarHelp.setEnabled(true);
            lay_hozarHelp.setAlpha(1);
        }
        else
        {
            lay_hozarHelp.setEnabled(false);
            lay_hozarHelp.setAlpha((float)0.4);
        }
    }

    /**
     * True only when pic1 and pic2 are the two cells of the same pair index, in either order.
     * Example: cellSelected1[3] = 7 and cellSelected2[3] = 21 gives true for (7, 21) and (21, 7),
     * and false for (7, 8). The arrays are set only in the DPictorial branch of continuGame;
     * before that every pair gives false.
     */
    private boolean isPairPicOK(int pic1, int pic2) {
        if (cellSelected1 == null || cellSelected2 == null)
            return false;
        for (int i = 0; i < cellSelected1.length; i++) {
            if (cellSelected1[i] == pic1) {
                for (int j = 0; j < cellSelected2.length; j++) {
                    if (cellSelected2[j] == pic2 && i == j) {
                        return true;

                    }
                }
            }
        }

        for (int i = 0; i < cellSelected2.length; i++) {
            if (cellSelected2[i] == pic1) {
                for (int j = 0; j < cellSelected1.length; j++) {
                    if (cellSelected1[j] == pic2 && i == j) {
                        return true;

                    }
                }
            }
        }
        return false;
    }

    /**
     * Prepares the next question. It ends the match when the period is complete; otherwise it
     * picks the server method and the question number, resets the board and fetches the question,
     * which it then hands to continuGame. Each call that loads a question advances List.counter
     * and List.counterQuestion by one.
     */
    private void config_question_lay() {
        lay_afarinBarTo.setVisibility(View.GONE);

        // For example, with leaguePeriod 12 a call made when List.counter is 12 leaves instead of
        // loading a thirteenth question. Tamrin has no period limit.
        if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
            nuOfJonPosible = 0;
            if (matchModel.getType().equals("Chalesh"))
                goToMain();
            else
                goToList();
        } else {
            // Server method for the subject. Subjects without a case, such as 31, keep the
            // general-questions default until the block below picks one.
            String tableName = "getPublicQuestionById";
            switch (matchSubject) {
                case 1:
                    tableName = "getPublicQuestionById";
                    break;
                case 2:
                    tableName = "getIQQuestionById";
                    break;
                case 3:
                    tableName = "getEnglishQuestionById";
                    break;
                case 4:
                    tableName = "getElmiQuestionById";
                    break;
                case 5:
                    tableName = "getHistoryQuestionById";
                    break;
                case 6:
                    tableName = "getMaarefQuestionById";
                    break;
                case 7:
                    tableName = "getFootballQuestionById";
                    break;
                case 8:
                    tableName = "getSportQuestionById";
                    break;
                case 9:
                    tableName = "getContryCityQuestionById";
                    break;
                case 10:
                    tableName = "getPoemQuestionById";
                    break;
                case 11:
                    tableName = "getDictationQuestionById";
                    break;
                case 12:
                    tableName = "getGuessPictureQuestionById";
                    break;
                case 13:
                    tableName = "getCinemaQuestionById";
                    break;
                case 14:
                    tableName = "getCelebrityQuestionById";
                    break;
                case 15:
                    tableName = "getCheckeredPhotoQuestionById";
                    break;
                case 16:
                    tableName = "getDahe60QuestionById";
                    break;
                case 17:
                    tableName = "getFlagQuestionById";
                    break;
                case 18:
                    tableName = "getDrivingQuestionById";
                    break;
                case 19:
                    tableName = "getLogoQuestionById";
                    break;
                case 20:
                    tableName = "getMashinQuestionById";
                    break;
                case 21:
                    tableName = "getLiteratureQuestionById";
                    break;
                case 22:
                    tableName = "getFootbalistNameQuestionById";
                    break;
                case 23:
                    tableName = "getNameQuestionById";
                    break;
                case 24:
                    tableName = "getAllSubjectQuestionById";
                    break;
                case 25:
                    tableName = "getPicFootballQuestionById";
                    break;
                case 26:
                    tableName = "getPicCinemaQuestionById";
                    break;
                case 27:
                    tableName = "getPicTorismQuestionById";
                    break;
                case 28:
                    tableName = "getPicEnglishQuestionById";
                    break;
            }
            // Tamrin questions come from their own method, whatever the subject.
            if (matchType.equals("Tamrin"))
                tableName = "getTamrinQuestionById";

            // Sets the title and logo for each mode.
            switch (matchType) {
                case "Match":
                    tv_Title.setText("لیگ روزانه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                    break;
                case "League":
                    tv_Title.setText("لیگ ویژه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));
                    // In a League of subject 24, the subject name is also shown.
                    if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {
                        tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                        tv_subject.setVisibility(View.VISIBLE);
                    } else
                        tv_subject.setVisibility(View.GONE);
                    break;
                case "Pictorial":
                    tv_Title.setText("لیگ تصویری");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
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
                case "DPictorial":
                    tv_Title.setText("لیگ اکتشاف");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
            }


            Random rn;
            // Subject 31 mixes the user's chosen subjects: each question draws one entry of
            // MainActivity.userSubjectSelected at random and uses its method, logo and name.
            // Because the check reads the match model rather than matchSubject, the draw is
            // repeated for every question.
            if (matchModel != null && matchModel.getLeagueSubject() == 31) {
                rn = new Random();
                // The list must not be empty, because nextInt(0) throws.
                int s = rn.nextInt(MainActivity.userSubjectSelected.size());
                int maxQuestion;
                // Question counts are known only for subjects 25 to 28 and 32; any other subject
                // gets 0 and falls back to questionRand below.
                switch (MainActivity.userSubjectSelected.get(s)) {
                    case 32:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ32();
                        break;
                    case 25:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ25();
                        break;
                    case 26:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ26();
                        break;
                    case 27:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ27();
                        break;
                    case 28:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ28();
                        break;
                    default:
                        maxQuestion = 0;
                        break;
                }

                // Overwritten for this question, so the report and logo lookups that read
                // matchSubject follow the subject drawn.
                matchSubject = MainActivity.userSubjectSelected.get(s);

                // Unlisted subjects keep the table chosen above
                switch (matchSubject) {
                    case 1:
                        tableName = "getPublicQuestionById";
                        break;
                    case 2:
                        tableName = "getIQQuestionById";
                        break;
                    case 3:
                        tableName = "getEnglishQuestionById";
                        break;
                    case 4:
                        tableName = "getElmiQuestionById";
                        break;
                    case 5:
                        tableName = "getHistoryQuestionById";
                        break;
                    case 6:
                        tableName = "getMaarefQuestionById";
                        break;
                    case 7:
                        tableName = "getFootballQuestionById";
                        break;
                    case 8:
                        tableName = "getSportQuestionById";
                        break;
                    case 9:
                        tableName = "getContryCityQuestionById";
                        break;
                    case 10:
                        tableName = "getPoemQuestionById";
                        break;
                    case 11:
                        tableName = "getDictationQuestionById";
                        break;
                    case 12:
                        tableName = "getGuessPictureQuestionById";
                        break;
                    case 13:
                        tableName = "getCinemaQuestionById";
                        break;
                    case 14:
                        tableName = "getCelebrityQuestionById";
                        break;
                    case 15:
                        tableName = "getCheckeredPhotoQuestionById";
                        break;
                    case 16:
                        tableName = "getDahe60QuestionById";
                        break;
                    case 17:
                        tableName = "getFlagQuestionById";
                        break;
                    case 18:
                        tableName = "getDrivingQuestionById";
                        break;
                    case 19:
                        tableName = "getLogoQuestionById";
                        break;
                    case 20:
                        tableName = "getMashinQuestionById";
                        break;
                    case 21:
                        tableName = "getLiteratureQuestionById";
                        break;
                    case 22:
                        tableName = "getFootbalistNameQuestionById";
                        break;
                    case 23:
                        tableName = "getNameQuestionById";
                        break;
                    case 24:
                    case 31:
                        tableName = "getAllSubjectQuestionById";
                        break;
                    case 25:
                        tableName = "getPicFootballQuestionById";
                        break;
                    case 26:
                        tableName = "getPicCinemaQuestionById";
                        break;
                    case 27:
                        tableName = "getPicTorismQuestionById";
                        break;
                    case 28:
                        tableName = "getPicEnglishQuestionById";
                        break;
                    case 32:
                        tableName = "getSathQuestionById";
                        break;
                }

                // A mixed question is always titled and shown as a special league with the drawn
                // subject's logo and name.
                tv_Title.setText("لیگ ویژه");
                iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));
                tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                tv_subject.setVisibility(View.VISIBLE);
                // The counters advance before the number is chosen, so the fallback reads
                // questionRand at the new counter value.
                List.counter++;
                List.counterQuestion++;

                // Gives a question number from 1 to maxQuestion - 1; for example, 100 gives 1..99.
                // Subjects with no count here take their number from questionRand instead.
                if (maxQuestion > 1)
                    List.questionNu = rn.nextInt(maxQuestion - 1) + 1;
                else
                    List.questionNu = List.questionRand.get(List.counter);
            } else {
                // For example, a List.counter of 4 becomes 5 and the question number is
                // questionRand.get(5). questionRand must hold an entry at every counter value
                // reached, including the extra steps taken when an image fails to load.
                List.counter++;
                List.counterQuestion++;
                List.questionNu = List.questionRand.get(List.counter);
            }
            // Subject 32 also stores the number in List.questionSathNu.
            if (matchSubject == 32) {
                List.questionSathNu = List.questionNu;
            }
            // Clears the board of the previous question: overlays are hidden, tiles are shown with
            // empty images and backgrounds, and any half-made pair is dropped.
            progress_question.setVisibility(View.VISIBLE);

            for (int i = 0; i < tv.length; i++) {
                tv[i].setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < iv_pic.length; i++) {
                iv_pic[i].setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < iv_pic.length; i++) {
                iv_pic[i].setBackgroundResource(R.drawable.backnull);
            }
            for (int i = 0; i < iv_pic.length; i++) {
                iv_pic[i].setImageResource(R.drawable.backnull);
            }

            // Resets the pair state so a tile tapped on the previous board cannot pair with one on
            // the new board.
            status = 0;
            pairPic = -1;
            // Recomputes time_question from userCup before the new question starts, because the
            // previous countdown or tap changed it.
            setTimeAndPeriod(userCup);

            // The question is shown once it has been fetched.
            String finalTableName = tableName;
            // open is false, so no progress dialog is shown while the question loads.
            getData(tableName, new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    // Counts one day of play per new day: an empty Main.dayPlayDate, or one
                    // earlier than Main.today, raises Main.dayPlay by one and stores today. Dates
                    // are compared as integers, so both must be digit-only strings.
                    if (Main.dayPlayDate.equals("")) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay = Main.dayPlay + 1;
                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay = Main.dayPlay + 1;
                    }
                    progress_question.setVisibility(View.INVISIBLE);

                    if (MainActivity.isTest)
                        Toast.makeText(QuestionDiscovery.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

                    continuGame(finalTableName);
                }

                @Override
                public void onTryFinished() {

                }
            }, false, false);
        }
    }

    /**
     * Takes the fetched question and builds the question view for the mode: a loaded image for
     * Pictorial, a blurred image for QPictorial, a generated tile puzzle for DPictorial and plain
     * text otherwise. Each path ends in continueGame2, and the picture paths get there only once
     * the image has loaded. table is the server method, kept for fetching a replacement when an
     * image fails.
     */
    private void continuGame(String table) {


        // Pictorial starts its progress animation only when its image is ready; the other modes
        // start it here.
        if (!matchType.equals("Pictorial")) {
            setTimeAndPeriod(userCup);
            progress.post(new Runnable() {
                public void run() {
                    objectAnimator1.start();
                    progressBack.setBackgroundResource(R.drawable.silver);
                }
            });
        }
        // Every mode except Tamrin and DPictorial points at the shared Main.question. DPictorial
        // keeps its model for the generator below.
        if (matchType.equals("QPictorial")) {
            questionModel = Main.question;
        } else if (matchType.equals("League")) {
            questionModel = Main.question;
        } else if (matchType.equals("Match")) {
            questionModel = Main.question;
        } else if (matchType.equals("Pictorial")) {
            questionModel = Main.question;
        } else if (matchType.equals("Tamrin")) {
            // Tamrin copies the fetched question field by field, reading its right answer through
            // getrAnswer.
            questionModel.setId(Main.questionTamrin.getId());
            questionModel.setQuestion(Main.questionTamrin.getQuestion());
            questionModel.setAnswer1(Main.questionTamrin.getAnswer1());
            questionModel.setAnswer2(Main.questionTamrin.getAnswer2());
            questionModel.setAnswer3(Main.questionTamrin.getAnswer3());
            questionModel.setAnswer4(Main.questionTamrin.getAnswer4());
            questionModel.setRightAnswer(Main.questionTamrin.getrAnswer());
        } else if (matchType.equals("Chalesh")) {
            questionModel = Main.question;
        }

        // Shows the session's question number, which counts skipped image failures too.
        tv_qNumber.setText("سوال شماره " + String.valueOf(List.counterQuestion));

        // Pictorial shows the question image in the first tile through the picture layout.
        if (matchType.equals("Pictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            // Loads the question image into iv_pic1. A failed load skips to the next question
            // number and fetches again, and the skip counts toward the period; for example, a
            // failure at List.counter 5 moves straight on to 6.
            Glide.with(this)
                    .load(questionModel.getDet())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Same counter step as config_question_lay, without its period check.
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
                                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    }
                                    progress_question.setVisibility(View.INVISIBLE);

                                    if(MainActivity.isTest)
                                        Toast.makeText(QuestionDiscovery.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

                                    continuGame(table);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // The text appears with the image, so the countdown starts only once
                            // both are ready.
                            tv_questionPictorial.setText(questionModel.getQuestion());

                            progress.post(new Runnable() {
                                public void run() {
                                    objectAnimator1.start();
                                    progressBack.setBackgroundResource(R.drawable.silver);
                                }
                            });


                            continueGame2();
                            // Returning false lets Glide put the image into iv_pic1 as usual.
                            return false;
                        }
                    })
                    .into(iv_pic1);

        } else if (matchType.equals("QPictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            // Loads the image as a Bitmap and shows a blurred copy as the puzzle. The copy is
            // halved by Bluer.SCALE, for example 800 by 600 pixels to 400 by 300, then blurred
            // with radius Bluer.BLUR_RADIUS; ScriptIntrinsicBlur accepts radii up to 25.
            Glide.with(this)
                    .asBitmap()
                    .load(questionModel.getDet())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bm, @Nullable Transition<? super Bitmap> transition) {

                            // The original is kept for the result panel, which shows it unblurred.
                            bitmap = bm;
                            int height = Math.round(bm.getHeight() * Bluer.SCALE);
                            int width = Math.round(bm.getWidth() * Bluer.SCALE);
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, width, height, false);

                            // Output buffer, the same size as the scaled input, for the blur to
                            // write into.
                            Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);

                            // Initialize RenderScript
                            RenderScript rs = RenderScript.create(QuestionDiscovery.this);

                            // Create the blur script and the allocations from the bitmaps
                            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
                            Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);


                            // Set blur radius
                            blurScript.setRadius(Bluer.BLUR_RADIUS);
                            blurScript.setInput(tmpIn);
                            blurScript.forEach(tmpOut);

                            // Copy the final image to the blurredBitmap
                            tmpOut.copyTo(blurredBitmap);
                            // The RenderScript objects are released right after use; each image
                            // builds new ones.
                            tmpIn.destroy();
                            tmpOut.destroy();
                            blurScript.destroy();
                            rs.destroy();

                            // The blurred copy is what the user sees while answering.
                            iv_pic1.setImageBitmap(blurredBitmap);

                            tv_questionPictorial.setText(questionModel.getQuestion());

                            // Recomputes the answer time just before the animation and countdown
                            // begin.
                            setTimeAndPeriod(userCup);
                            progress.post(new Runnable() {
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

                        // A failed image load moves on to the next question number and fetches
                        // again, as in the Pictorial branch.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if(MainActivity.isTest)
                                Toast.makeText(QuestionDiscovery.this, "error in glide", Toast.LENGTH_LONG).show();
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
                                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    }
                                    progress_question.setVisibility(View.INVISIBLE);

                                    if(MainActivity.isTest)
                                        Toast.makeText(QuestionDiscovery.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

                                    continuGame(table);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);
                        }
                    });
        } else if (matchType.equals("DPictorial")) {
            // Generates the puzzle on the device, with nothing taken from the server: fifteen
            // pairs of tiles with matching images, a number on one tile, and four distinct numbers
            // as answers, the shown number among them.
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);

            Random r = new Random();
            cellSelected1 = new int[15];
            cellSelected2 = new int[15];
            // New arrays for each question, so isPairPicOK only ever sees the current board.
            picSelected = new int[15];

            // Shuffle the 30 cell indices and split them into 15 pairs
            int[] array = new int[30];
            for (int i = 0; i < 30; i++) {
                array[i] = i;
            }
            // Swapping each position with a random one keeps array a permutation of 0 to 29, so
            // every cell lands in exactly one pair.
            for (int i = 0; i < 30; i++) {
                int randomIndexToSwap = r.nextInt(30);
                int temp = array[randomIndexToSwap];
                array[randomIndexToSwap] = array[i];
                array[i] = temp;
            }

            // Pair i is array[i] and array[i + 15]; for example, array[0] = 7 and array[15] = 21
            // give the same image to cells 7 and 21.
            for (int i = 0; i < 15; i++) {
                cellSelected1[i] = array[i];
                cellSelected2[i] = array[i + 15];
            }

            // Draws again until the index is not already in picSelected, so no image appears in
            // two pairs.
            for (int i = 0; i < 15; i++) {
                int random = r.nextInt(200);
                while (isExistInArray(random, picSelected)) {
                    random = r.nextInt(200);
                }
                picSelected[i] = random;
            }
            // Both cells of pair i get the same image.
            for (int i = 0; i < 15; i++) {
                iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
            }

            // Four different numbers from 0 to 199. answer1 is the one written on the tile, and it
            // is the right answer before shuffling.
            int answer1 = r.nextInt(200);
            int answer2 = r.nextInt(200);
            while (answer2 == answer1)
                answer2 = r.nextInt(200);

            int dummy1 = r.nextInt(200);
            while (dummy1 == answer1 || dummy1 == answer2)
                dummy1 = r.nextInt(200);

            int dummy2 = r.nextInt(200);
            while (dummy2 == answer1 || dummy2 == answer2 || dummy2 == dummy1)
                dummy2 = r.nextInt(200);

            // The answer number is placed on one random tile and shown through its overlay.
            digitCell = r.nextInt(30);

            tv[digitCell].setVisibility(View.VISIBLE);
            tv[digitCell].setText(String.valueOf(answer1));

            // The generated question replaces the model's text and answers, with right answer 1
            // until changeAnswerPlaces moves it.
            questionModel.setQuestion("");
            lay_text.setVisibility(View.INVISIBLE);
            questionModel.setAnswer1(String.valueOf(answer1));
            questionModel.setAnswer2(String.valueOf(answer2));
            questionModel.setAnswer3(String.valueOf(dummy1));
            questionModel.setAnswer4(String.valueOf(dummy2));
            questionModel.setRightAnswer(1);

            // No image load to wait for, so the answers appear at once.
            continueGame2();

        } else {
            // Text modes show the question text and hide the picture layout.
            lay_text.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.GONE);
            tv_questionPictorial.setVisibility(View.GONE);

            tv_question.setText(questionModel.getQuestion());

            continueGame2();
        }

    }

    /**
     * Shows the prepared question. It re-enables and shuffles the answers, fills them in and zooms
     * them in, charges the match entry on the first question of a session, and then starts the
     * answer countdown.
     */
    private void continueGame2() {
        // Answers disabled by the remove-two help on the previous question become usable again.
        tv_answer1.setEnabled(true);
        tv_answer2.setEnabled(true);
        tv_answer3.setEnabled(true);
        tv_answer4.setEnabled(true);
        // Shuffles before the texts are set, so the buttons and rightAnswer describe the same
        // order.
        changeAnswerPlaces();
        tv_answer1.setText(questionModel.getAnswer1());
        tv_answer2.setText(questionModel.getAnswer2());
        tv_answer3.setText(questionModel.getAnswer3());
        tv_answer4.setText(questionModel.getAnswer4());

        // The picture modes keep their prompt and picture layout; the text modes show the question
        // text.
        if (matchType.equals("QPictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Pictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else if (matchType.equals("DPictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else {
            tv_question.setVisibility(View.VISIBLE);
            tv_questionPictorial.setVisibility(View.GONE);

        }


        // The four answers zoom in together over 200 ms.
        tv_answer1.setVisibility(View.VISIBLE);
        tv_answer2.setVisibility(View.VISIBLE);
        tv_answer3.setVisibility(View.VISIBLE);
        tv_answer4.setVisibility(View.VISIBLE);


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

        // Only the first question of a session charges entry: it adds a user point, spends a
        // ticket, and creates or updates the user's history entry for this league.
        HistoryUserPlayModel historyUserPlayModel = new HistoryUserPlayModel();
        if (List.counterQuestion == 1) {
            if (matchType.equals("Tamrin")) {
                // Tamrin only counts today's practice sessions under "Tamrin" plus today in Hawk,
                // and adds one user point.
                Hawk.put("Tamrin" + Main.today, Hawk.get("Tamrin" + Main.today, 0) + 1);


//                ------------- update user point ------------------

                Client2Model client2 = Main.clients2.get(0);
                // client2 is the object held in Main.clients2, so the point is raised there at
                // once, before the server answers.
                client2.setUserPoint(client2.getUserPoint() + 1);
                postData("updateClient2", client2, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Main.clients2.set(0, client2);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);


//                ------------- update user point ------------------

            } else {

                // Tamrin is handled above, so matchModel is set from here on.
                Client2Model client2 = Main.clients2.get(0);
                // League-like modes spend a golden ticket: today's local one first, tracked in
                // Hawk and Main.goldenTicket, otherwise one from the server record.
                if (matchType.equals("League") || (matchType.equals("Pictorial")) || (matchType.equals("DPictorial")) || matchType.equals("Chalesh") || (matchType.equals("QPictorial"))) {

                    client2.setUserPoint(client2.getUserPoint() + 1);
                    if ((Main.goldenTicketD.compareTo(Main.today) == 0) && (Main.goldenTicket > 0)) {
                        Hawk.put("goldenTicket" + Main.today, Hawk.get("goldenTicket" + Main.today, 0) - 1);
                        Main.goldenTicket--;
                    } else
                        client2.setGoldenTicket(client2.getGoldenTicket() - 1);

                } else if (matchType.equals("Match")) {


                    client2.setUserPoint(client2.getUserPoint() + 1);
                    // Match spends today's local ticket from Hawk first, otherwise one from the
                    // server record.
                    if (Hawk.get("ticket" + Main.today, 0) > 0)

                        Hawk.put("ticket" + Main.today, Hawk.get("ticket" + Main.today, 0) - 1);

                    else
                        client2.setTicket(client2.getTicket() - 1);
                }

//                ------------- update user point & Tickets------------------

                postData("updateClient2", client2, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Main.clients2.set(0, client2);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);
//                ------------- update user point & Tickets------------------

                int isContinues = 0;
                // Looks for a history entry for this league; if there are several, the last one
                // wins.
                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                    if ((Main.historyUserPlayModelArray.get(i).getLeagueId().compareTo(matchModel.getLeagueId()) == 0)) {
                        historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                        isContinues = 1;
                    }
                }

                // First play of this league: the new entry starts with 0 right answers and 1 play.
                if (isContinues == 0) {

//                    --------------add history user ---------------------

                    if (Main.clients2.get(0).getName().equals(""))
                        Main.clients2.get(0).setName("کاربر بی نام");
                    String avatar = String.valueOf(Main.clients2.get(0).getAvatar());
                    String email = String.valueOf(Main.clients2.get(0).getEmail());
                    // The name field joins name, email, avatar, Main.isGhostActive and Main.Evile
                    // with commas, in that order.
                    historyUserPlayModel = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken()
                            , matchModel.getPrize(), 0, 1, 0, matchModel.getCurency(),
                            Main.clients2.get(0).getName().concat(",").concat(Main.clients2.get(0).getEmail().concat(",").concat(String.valueOf(Main.clients2.get(0).getAvatar())).concat(",").concat(String.valueOf(Main.isGhostActive)).concat(",").concat(String.valueOf(Main.Evile)))
                            , Main.clients2.get(0).getCard(), "", "123");
                    HistoryUserPlayModel finalHistoryUserPlayModel = historyUserPlayModel;
                    // The entry joins Main.historyUserPlayModelArray only after both the history
                    // post and the match update succeed, so until then the search above does not
                    // find it.
                    postData("postHistoryUserPlay_", historyUserPlayModel, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            //                                          UserPlay
                            userCup = finalHistoryUserPlayModel.getRightAnswer();
                            // A new entry has 0 right answers, so the first band of
                            // setTimeAndPeriod applies.
                            setTimeAndPeriod(userCup);

                            //                                          UserPlay


                            //                                           Ad banner matchMOdel------------------------
                            matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                            // Counts the new player on the match and sets its banner field to "1"
                            // before saving it.
                            matchModel.setBannerUrl("1");
                            postData("updateMatch0", matchModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    // The in-memory list gets the entry only after the match
                                    // update succeeds.
                                    Main.historyUserPlayModelArray.add(finalHistoryUserPlayModel);

                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);
                            //                                           Ad banner ------------------------

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
//                    --------------add history user ---------------------
                } else {


//                    --------------update history user ---------------------
                    historyUserPlayModel.setNuOfPlay(historyUserPlayModel.getNuOfPlay() + 1);

                    // A returning player adds one play to the existing entry.
                    HistoryUserPlayModel finalHistoryUserPlayModel1 = historyUserPlayModel;
                    postData("updateHistoryUserPlay_", historyUserPlayModel, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            //                                          UserPlay
                            userCup = finalHistoryUserPlayModel1.getRightAnswer();
                            // After the history update, the player count on the match rises again
                            // only when getIsNumberOfPlayerReal returns 1.
                            setTimeAndPeriod(userCup);
                            //                                          UserPlay


                            if (Main.generalInfoModels.get(0).getIsNumberOfPlayerReal() == 1) {
                                //                                           Ad banner matchMOdel------------------------
                                matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                                matchModel.setBannerUrl("1");
                                postData("updateMatch0", matchModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {

                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, false, false);
                                //                                           Ad banner ------------------------
                            }
                        }

                        @Override
                        public void onTryFinished() {
                        }
                    }, false, false);
//                    --------------update history user ---------------------

                }
            }
        }
        //timer
        tv_time.setText(String.valueOf(time_question));
        // Starts the answer countdown: the backgrounds left by the last tap or lifeline are reset,
        // setTimeAndPeriod sets the time, and the first tick is posted one second ahead.
        tv_answer1.setBackgroundResource(R.mipmap.rect6);
        tv_answer2.setBackgroundResource(R.mipmap.rect6);
        tv_answer3.setBackgroundResource(R.mipmap.rect6);
        tv_answer4.setBackgroundResource(R.mipmap.rect6);
        setTimeAndPeriod(userCup);
        // Setting questinTimerFalg after the post is enough, because the tick runs later on the
        // same thread.
        if (handler_time != null) {
            handler_time.postDelayed(runnable_time, 1000);
        }
        // runnable_time keeps reposting while this is true.
        questinTimerFalg = true;
        //timer
    }

    /**
     * Sends data to the server method through a Progress_Dialog and calls methodFinished on
     * success. On error it goes through tryAgainMethod on the UI thread, which repeats the call
     * while MainActivity.tryCounter is below its limit. The dialog is shown only when open is
     * true; an exception while building it is dropped, and the callback then does not run.
     */
    private void postData(final String method, final Object data, final MethodFinished methodFinished, final boolean open, final boolean close) {

        try {


            if (fm == null)
                fm = getSupportFragmentManager();

            // The post-increment passes the current attempt number and counts the attempt.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, data, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    // A success sets the shared counter back to 0 for the next request.
                    MainActivity.tryCounter = 0;

                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    // tryAgainMethod is entered on the UI thread, where the dialogs and views it
                    // touches must be used.
                    QuestionDiscovery.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            tryAgainMethod("post", method, data, methodFinished, open, close);
                        }
                    });


                }
            });


            // With open false the dialog is built but not shown.
            if (open)
                progress_dialog.show(fm, "Open");

        } catch (Exception e) {
        }

    }

    /**
     * Retries a failed get or post while MainActivity.tryCounter is below
     * MainActivity.tryCounterLimit. With a limit of 3, the calls run with counters 0, 1 and 2;
     * after the third failure the counter is 3, so onTryFinished runs and a dialog offers another
     * round from 0 or leaving. The counter is a static shared by every request, so failures of
     * different calls add up.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object data,
                                final MethodFinished methodFinished, final boolean open, final boolean close) {
        QuestionDiscovery.this.runOnUiThread(new Runnable() {


            @Override
            public void run() {

                // Below the limit, the same kind of request is repeated with the same arguments.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {

                    if (reguest.equals("post"))
                        postData(method, data, methodFinished, open, close);
                    else
                        getData(method, methodFinished, open, close);

                } else {

                    // Callers learn here that the request gave up; most in this screen ignore it.
                    methodFinished.onTryFinished();

                    try {


                        if (fm == null)
                            fm = getSupportFragmentManager();

                        // Offers a retry or leaving after the automatic attempts are used up.
                        TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0,
                                false, true, "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        // A retry starts a fresh round of attempts.
                                        MainActivity.tryCounter = 0;
                                        if (reguest.equals("get")) {
                                            getData(method, methodFinished, open, close);
                                        } else if (reguest.equals("post")) {
                                            postData(method, data, methodFinished, open, close);
                                        }
                                    }

                                    @Override
                                    public void onNoClicked() {
                                        // Leaving only resets the counter; the failed call is not
                                        // run again.
                                        MainActivity.tryCounter = 0;

                                    }

                                    @Override
                                    public void onOkClicked() {

                                    }
                                });


                        // The dialog cannot be dismissed by back or outside taps, so the user has
                        // to choose one of its buttons.
                        tryAgain_dialog.show(fm, "");
                        tryAgain_dialog.setCancelable(false);

                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    private void getData(final String method, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {

            if (fm == null)
                fm = getSupportFragmentManager();

            // Like postData but without a payload; close is passed on to the dialog. Callers read
            // the fetched state, such as Main.question or Main.clients2, in their success
            // callbacks.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {


                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    // Resets the shared attempt counter before the caller continues.
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A get has no payload, so the retry passes a placeholder object.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);

                }
            });


            if (open)
                progress_dialog.show(fm, "Open");

        } catch (Exception e) {
        }

    }

    /**
     * Shuffles the four answers and moves rightAnswer with them. answerNumber[k] names which old
     * answer goes to slot k; for example, [_, 3, 1, 4, 2] puts old answers 3, 1, 4 and 2 into
     * slots 1 to 4, and an old right answer 4 becomes 3.
     */
    private void changeAnswerPlaces() {
        Random randomGenerator = new Random();
        int temp = 0;
        // Index 0 of both arrays is unused, so slots 1 to 4 match the answer numbers.
        int[] answerNumber = new int[5];
        String[] answerString = new String[5];

        // pick a random permutation of 1..4 into slots 1..4
        for (int i = 1; i <= 4; i++) {
            // Draws 1 to 4 until the value differs from every slot filled so far; unfilled slots
            // still hold 0, which no draw can equal.
            do {
                temp = randomGenerator.nextInt(4) + 1;
            } while (temp == answerNumber[1] || temp == answerNumber[2] || temp == answerNumber[3] || temp == answerNumber[4]);
            answerNumber[i] = temp;
        }
        // Each slot takes the text of the old answer its number names.
        switch (answerNumber[1]) {
            case 1:


                answerString[1] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[1] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[1] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[1] = questionModel.getAnswer4();

                break;
        }

        switch (answerNumber[2]) {
            case 1:


                answerString[2] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[2] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[2] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[2] = questionModel.getAnswer4();

                break;
        }

        switch (answerNumber[3]) {
            case 1:

                answerString[3] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[3] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[3] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[3] = questionModel.getAnswer4();

                break;
        }
        switch (answerNumber[4]) {
            case 1:


                answerString[4] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[4] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[4] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[4] = questionModel.getAnswer4();

                break;
        }
        // All four old answers are read before any is written; otherwise a later switch would read
        // a text that has already moved.
        questionModel.setAnswer1(answerString[1]);
        questionModel.setAnswer2(answerString[2]);
        questionModel.setAnswer3(answerString[3]);
        questionModel.setAnswer4(answerString[4]);
        // A right answer outside 1 to 4 matches no slot and is left unchanged.
        if (answerNumber[1] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(1);
        else if (answerNumber[2] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(2);
        else if (answerNumber[3] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(3);
            else if(answerNumber[4] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(4);
    }

    /**
     * Fills the result panel for the last question in one of three states: timed out (userAnswer
     * 0), right or wrong. A right answer updates the history and starts the countdown to the next
     * question. The other two offer a continue, or a video in Tamrin, plus reporting and the way
     * back. At the end of a period it then shows the closing dialog.
     */
    private void config_result_lay() {
        // Hidden first; only the right-answer branch shows it again.
        lay_afarinBarTo.setVisibility(View.GONE);
        // Uses the slot numbering produced by changeAnswerPlaces.
        rightAnswer = questionModel.getRightAnswer();
        //////SET RIGHT ANSWER TO TEXT
        switch (rightAnswer) {
            case 4:
                answer = questionModel.getAnswer4();
                break;
            case 2:
                answer = questionModel.getAnswer2();
                break;
            case 3:
                answer = questionModel.getAnswer3();
                break;
            case 1:
                answer = questionModel.getAnswer1();
                break;
        }
        //////SET RIGHT ANSWER TO IMAGE
        if (matchType.equals("QPictorial")) {
            // QPictorial reveals the unblurred image kept by continuGame.
            iv_rightAnswer.setImageBitmap(bitmap);
            iv_rightAnswer.setVisibility(View.VISIBLE);
        } else {
            iv_rightAnswer.setVisibility(View.GONE);
        }
        //time off!
        if (userAnswer == 0) {
            if (!backPressed && Hawk.get("VIB",true) ) {
                MainActivity.s.playShortResource(R.raw.timeout);
            }
            // Timed out: the right answer is shown and the panel offers the same options as after
            // a wrong answer.
            tv_rightAnswer.setText(answer);
            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("time_up.json");
            tv_answerResult.setText("زمان پاسخگویی به سوال پایان یافته است!");
            // Tamrin offers only the video continue; reporting and extra chances are hidden.
            if (matchType.equals("Tamrin")) {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            } else {
                lay_report.setVisibility(View.VISIBLE);
                // The chance count shown adds today's local chances to the server's; for example,
                // newChance 2 and one local chance dated today show 3.
                int moreChance = 0;
                /////show extra chance count
                if (Main.chanceD.compareTo(Main.today) == 0) {
                    moreChance = Main.chance;
                }
                // Reads the first user record, so one must already be loaded on this path.
                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + moreChance));
                ///show useExteraShance count
                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                // The continue button text carries the number of continues left for this match.
                lay_useExteraShance.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setVisibility(View.GONE);
                // The winner board is offered only in League, and only once no continue is left.
                if (matchType.equals("League")) {
                    if (nuOfJonPosible == 0) {
                        tv_winner.setVisibility(View.VISIBLE);
                    } else {
                        tv_winner.setVisibility(View.GONE);
                    }
                } else {
                    tv_winner.setVisibility(View.GONE);
                }
            }
            // No countdown runs after a timeout, so the skip button stays hidden.
            lay_afarinBarTo.setVisibility(View.GONE);//no any winner show
            tv_back.setVisibility(View.VISIBLE);
        } else if (userAnswer == rightAnswer) {
            if (!backPressed && Hawk.get("VIB",true) ) {
                MainActivity.s.playShortResource(R.raw.positive);
            }
            // The correct answer needs no reveal on a right answer.
            lay_top.setVisibility(View.INVISIBLE);
            iv_answer_lottie.setAnimation("right_answer1.json");
            tv_answerResult.setText("پاسخ شما صحیح بود.");

            tv_winner.setVisibility(View.GONE);
            lay_report.setVisibility(View.GONE);
            lay_useExteraShance.setVisibility(View.GONE);
            lay_watchVidAndContinue.setVisibility(View.GONE);
            lay_afarinBarTo.setVisibility(View.VISIBLE);
            ////time tic tac for next question
            tv_timer3.setText("4");
            // The countdown starts at 4 seconds.
            time_result = 4;
            // On the last question of a period (List.counter at or past leaguePeriod) the
            // countdown is not posted, so play does not move on and the end-of-period dialog below
            // takes over.
            if (matchType.equals("Tamrin") || List.counter < leaguePeriod) {
                handler_result_1000.postDelayed(runnable_result_1000, 1000);
            }
            // Set even when the tick was not posted at the end of a period; without a pending tick
            // nothing reposts.
            result3Timer = true;
            // The back button is hidden while the countdown runs.
            tv_back.setVisibility(View.INVISIBLE);
            // Tamrin keeps no history, so only the other modes record the right answer.
            if (!matchType.equals("Tamrin")) {
                int tmpCup = 0;
                int tmpTotalPlay = 0;
                // A right answer raises this league's rightAnswer in memory and sends the raised
                // value. userCup follows it once the server accepts, so later questions take their
                // time and period from the new score.
                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                    if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                        tmpCup = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                        tmpTotalPlay = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                        HistoryUserPlayModel historyUserPlayModel2=Main.historyUserPlayModelArray.get(i);
                        historyUserPlayModel2.setRightAnswer(tmpCup+1);
                        Main.historyUserPlayModelArray.set(i,historyUserPlayModel2);
                    }
                }

                // null when no user record is loaded yet; the branch below then fetches the record
                // first and builds the model in the callback.
                final HistoryUserPlayModel[] historyUserPlayModel = {Main.clients2.size() == 0 ? null :
                        new HistoryUserPlayModel(Main.today,
                                matchModel.getLeagueId(),
                                matchModel.getLeagueSubject(),
                                Main.clients2.get(0).getToken(),
                                matchModel.getPrize(),
                                (tmpCup + 1),//by data of history model table!
                                tmpTotalPlay,
                                0,
                                matchModel.getCurency(),
                                Main.clients2.get(0).getName(),
                                Main.clients2.get(0).getCard(),
                                "",
                                "")};
                // Copies of the counts for the callback, which can only capture effectively final
                // locals.
                if (Main.clients2.size() == 0) {
                    final int finalCup = tmpCup;
                    final int finalTotalPlay = tmpTotalPlay;
                    getData("getClient2ByToken",
                            new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    if(MainActivity.isTest){
                                        Main.exitMatch=false;
                                    }
                                    // The same sign-out reset as the extra-chance button, after
                                    // which nothing is sent.
                                    if (Main.exitMatch) {
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                                        Hawk.put("HaveAuth",false);
                                        Hawk.delete("USERCODE");
                                        Hawk.put("USER_COIN",MainActivity.userCoinAtFirst);
                                        Hawk.put("USER_SEASON",MainActivity.userSeasonAtFirst);
                                        Hawk.put("USER_BOOK",MainActivity.userBookAtFirst);
                                        Hawk.put("USER_LEVEL",MainActivity.userLevelAtFirst);
                                        Hawk.put("TOTAL_HIDEN_WORD_FINDED",0);
                                        Hawk.put("EXTRA_PACK_COUNT_FINDED",1);
                                        Hawk.put("vforticket_date",Main.yesterday);
                                        Hawk.put("vforticket_count",0);
                                        Hawk.put("vforticket_limite_count",0);
                                        Hawk.delete("goldenTicket"+Main.today);
                                        Hawk.delete("ticket"+Main.today);
                                        Hawk.delete("newChance"+Main.today);
                                        Hawk.delete("AuthToken");
                                        Main.exitMatch=false;
                                        return;
                                    }
                                    // Built from the fetched record, with rightAnswer one above
                                    // the stored count.
                                    historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(),
                                            Main.clients2.get(0).getToken(), matchModel.getPrize(), finalCup + 1, finalTotalPlay, 0,
                                            matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
                                    postData("updateHistoryUserPlay_",
                                            historyUserPlayModel[0],
                                            new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    // The next question uses the new score for its time
                                                    // and period.
                                                    userCup = historyUserPlayModel[0].getRightAnswer();
                                                    setTimeAndPeriod(userCup);
                                                }

                                                @Override
                                                public void onTryFinished() {

                                                }
                                            },
                                            false, true);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);
                } else {
                    // The record is already loaded, so the history is sent directly.
                    postData("updateHistoryUserPlay_",
                            historyUserPlayModel[0],
                            new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    userCup = historyUserPlayModel[0].getRightAnswer();
                                    setTimeAndPeriod(userCup);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            },
                            false, true);
                }
            }
        } else if (userAnswer != rightAnswer) {
            if (!backPressed && Hawk.get("VIB",true) ) {
                MainActivity.s.playShortResource(R.raw.lost);
            }

            // The right answer's text is shown so the user sees what was expected.
            tv_rightAnswer.setText(answer);
            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("wrong_answer1.json");
            tv_answerResult.setText("پاسخ شما اشتباه بود!");
            //duplicate of above in lay time off
            if (matchType.equals("Tamrin")) {
                // The same Tamrin layout as after a timeout.
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            } else {
                // Reporting is offered in every mode except Tamrin.
                lay_report.setVisibility(View.VISIBLE);
                ///SET MORE CHANCE
                if (Main.clients2.size() == 0) {
                    // The chance count needs the user record, so it is fetched first when
                    // Main.clients2 is empty.
                    getData("getClient2ByToken",
                            new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    if(MainActivity.isTest){
                                        Main.exitMatch=false;
                                    }
                                    if (Main.exitMatch) {
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                                        Hawk.put("HaveAuth",false);
                                        Hawk.delete("USERCODE");
                                        Hawk.put("USER_COIN",MainActivity.userCoinAtFirst);
                                        Hawk.put("USER_SEASON",MainActivity.userSeasonAtFirst);
                                        Hawk.put("USER_BOOK",MainActivity.userBookAtFirst);
                                        Hawk.put("USER_LEVEL",MainActivity.userLevelAtFirst);
                                        Hawk.put("TOTAL_HIDEN_WORD_FINDED",0);
                                        Hawk.put("EXTRA_PACK_COUNT_FINDED",1);
                                        Hawk.put("vforticket_date",Main.yesterday);
                                        Hawk.put("vforticket_count",0);
                                        Hawk.put("vforticket_limite_count",0);
                                        Hawk.delete("goldenTicket"+Main.today);
                                        Hawk.delete("ticket"+Main.today);
                                        Hawk.delete("newChance"+Main.today);
                                        Hawk.delete("AuthToken");
                                        Main.exitMatch=false;
                                        return;
                                    }

                                    int moreChance = 0;
                                    /////show extra chance count
                                    if (Main.chanceD.compareTo(Main.today) == 0) {
                                        moreChance = Main.chance;
                                    }
                                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + moreChance));
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);
                }else{
                    // The record is loaded, so the count is shown at once.
                    int moreChance = 0;
                    /////show extra chance count
                    if (Main.chanceD.compareTo(Main.today) == 0) {
                        moreChance = Main.chance;
                    }
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + moreChance));
                }
                ///show useExteraShance count
                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                // The continue button is shown with the number of continues left.
                lay_useExteraShance.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setVisibility(View.GONE);
                if (matchType.equals("League")) {
                    if (nuOfJonPosible == 0) {
                        tv_winner.setVisibility(View.VISIBLE);
                    } else {
                        tv_winner.setVisibility(View.GONE);
                    }
                } else {
                    tv_winner.setVisibility(View.GONE);
                }
            }
            // No countdown runs after a wrong answer, so the skip button stays hidden.
            lay_afarinBarTo.setVisibility(View.GONE);//no any winner show
            tv_back.setVisibility(View.VISIBLE);
        }
        // Resets the picture-mode prompt for the next question.
        tv_questionPictorial.setText("تصاویر مشابه را دو به دو حذف کن.");
        // Puts a placeholder into the first tile, replacing the last picture before the next
        // question loads.
        iv_pic1.setImageResource(R.mipmap.noche);
        // Runs after any outcome, right, wrong or timed out, once List.counter has reached
        // leaguePeriod outside Tamrin.
        if (!matchType.equals("Tamrin") && List.counter >= leaguePeriod) {
            //if not tamrin and we are at the end of the period, show the end-of-period dialog
            try {
                if (fm == null) {
                    fm = getSupportFragmentManager();
                }
                // Sets the period length and answer time that the dialog quotes for the next
                // round; for example, userCup 50 becomes 51, which gives 11 questions and
                // matchTime - 1 seconds.
                setTimeAndPeriod(userCup + 1);
                String dialogContext = "شما به یک دوره کامل پاسخ صحیح دادید\n" +
                        "مجددآ می توانید در همین لیگ شرکت کنید\n" +
                        "تعداد سوالات دوره بعدی: " + leaguePeriod + "\n" +
                        "زمان پاسخ گویی به هر سوال: " + time_question + "\n" +
                        "دقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";
                new Notice_Dialog("پایان دوره!"
                        , dialogContext
                        , R.mipmap.noche
                        , false
                        , 0
                        , true
                        , false
                        , new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {
                        // The dialog's OK leaves without the continue confirmation, because the
                        // count is now 0.
                        nuOfJonPosible=0;
                        if(matchModel.getType().equals("Chalesh")){
                            goToMain();
                        }else{
                            goToList();
                        }
                    }
                    @Override
                    public void onYesClicked() {
                    }
                    @Override
                    public void onNoClicked() {
                    }
                }).show(fm, "DIALOG FRAGMENT");
            }catch (Exception ignore){
            }
        }
    }

    /**
     * Creates the handlers and runnables for the per-question timers. They are created once here
     * and reposted for every question.
     */
    private void config_handlers()
    {
        // Created on the main thread, so every runnable below runs on it and can touch the views.
        handler_time=new Handler();
        // Counts the answer time down once a second. With time_question 10 the display goes 9, 8
        // and so on; at 3 the bar background turns red, and at 0 the question counts as timed out
        // and the result panel opens.
        runnable_time=new Runnable() {
            @Override
            public void run() {
                try {
                    // The value drops before it is shown, so a 10-second question first shows 9.
                    time_question--;
                    if (!backPressed) {
                        // Above 3 seconds it plays clock0 and below that clock2, unless the screen
                        // is being left or Hawk.get("VIB", true) is false.
                        if (time_question > 3) {
                            if (Hawk.get("VIB", true))

                                MainActivity.s.playShortResource(R.raw.clock0);
                        }

                        else {
                            if (Hawk.get("VIB", true))

                                MainActivity.s.playShortResource(R.raw.clock2);
                        }
                    }
                    tv_time.setText(String.valueOf(time_question));
                    // Timeout: userAnswer 0 tells config_result_lay which state to show.
                    if (time_question==0)
                    {
                        userAnswer=0;
                        questinTimerFalg=false;
                        if (handler_time!=null)
                            handler_time.removeCallbacks(runnable_time);
                        // The same panel swap that runnable_1500 makes after a tap.
                        animate_question_zoomout();
                        config_result_lay();
                        animate_result_zoomin();
                        lockPage=false;
                    }
                    else if (time_question==3)
                        progressBack.setBackgroundResource(R.drawable.red);
                }

                catch (Exception e)
                {
                    // the tick is rescheduled in finally
                }
                finally
                {
                    // The next tick is posted even after an exception, as long as the flag is
                    // still set; the timeout and onClick clear it to end the chain.
                    if (questinTimerFalg)
                        handler_time.postDelayed(runnable_time,1000);
                }
            }
        };

        handler_500=new Handler();
        // Marks the right answer green and pulses it 500 ms after a tap, then starts the blink 100
        // ms later.
        runnable_500=new Runnable() {
            @Override
            public void run() {
                // Slot numbers here are the shuffled ones from changeAnswerPlaces.
                switch (questionModel.getRightAnswer()) {
                    case 1:
                        StaticUtils.btnClickAnimate(tv_answer1,QuestionDiscovery.this);
                        tv_answer1.setBackgroundResource(R.drawable.green800_2);
                        break;
                    case 2:
                        tv_answer2.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer2,QuestionDiscovery.this);
                        break;
                    case 3:
                        tv_answer3.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer3,QuestionDiscovery.this);
                        break;
                    case 4:
                        tv_answer4.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer4,QuestionDiscovery.this);
                        break;
                }
                // Hands over to the blink, which runs on its own handler.
                handler_150.postDelayed(runnable_150,100);
            }
        };
        // Created before runnable_500 can run, since handlers are built before any question is
        // shown.
        handler_150=new Handler();
        // blinks the right answer until six toggles have been made
        runnable_150=new Runnable() {
            @Override
            public void run() {
                try {
                    // Starting from green, six toggles 100 ms apart go off, on, off, on, off, on,
                    // so the answer ends green shortly before runnable_1500 opens the result panel
                    // 1500 ms after the tap.
                    blipCounter++;
                    if (isGreen)
                    {
                        switch (questionModel.getRightAnswer()) {
                            case 1:
                                tv_answer1.setBackgroundResource(R.mipmap.rect6);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.mipmap.rect6);
                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.mipmap.rect6);
                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.mipmap.rect6);
                                break;
                        }
                        isGreen=false;
                    }
                    else {
                        switch (questionModel.getRightAnswer()) {
                            case 1:
                                tv_answer1.setBackgroundResource(R.drawable.green800_2);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.drawable.green800_2);
                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.drawable.green800_2);
                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.drawable.green800_2);
                                break;
                        }
                        isGreen=true;
                    }
                }

                catch (Exception e)
                {
                    // the next blink is handled in finally
                }

                finally
                {
                    // After the sixth toggle the counters reset, so the next question blinks from
                    // the same starting point.
                    if (blipCounter<6)
                        handler_150.postDelayed(runnable_150,100);
                    else {
                        if (handler_150!=null)
                            handler_150.removeCallbacks(runnable_150);
                        blipCounter=0;
                        isGreen=true;
                    }
                }
            }
        };
        handler_1500=new Handler();
        // Opens the result panel 1500 ms after a tap, once the highlight has run, and unlocks the
        // page.
        runnable_1500=new Runnable() {
            @Override
            public void run() {
                animate_question_zoomout();
                config_result_lay();
                animate_result_zoomin();
                lockPage=false;
            }
        };
        handler_result_1000=new Handler();
        // Counts the result panel down from 4, once a second. At 0 it stops itself, resets the
        // question views for the mode and loads the next question through config_question_lay.
        runnable_result_1000=new Runnable() {
            @Override
            public void run() {
                try {
                    // The value drops before it is shown, so 4 becomes 3 on the first tick.
                    time_result--;
                    tv_timer3.setText(String.valueOf(time_result));
                    // At 0 the countdown ends and the next question is loaded.
                    if (time_result==0)
                    {
                        result3Timer=false;
                        if (handler_result_1000!=null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        // Picture modes keep their prompt and picture layout; text modes show the
                        // question text.
                        if (matchType.equals("Pictorial") || matchType.equals("QPictorial") || matchType.equals("DPictorial"))
                        {
                            tv_questionPictorial.setVisibility(View.VISIBLE);
                            lay_pictorial.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tv_question.setVisibility(View.VISIBLE);
                            tv_questionPictorial.setVisibility(View.GONE);
                        }
                        // The old answers are hidden until continueGame2 shows the new ones.
                        tv_answer1.setVisibility(View.INVISIBLE);
                        tv_answer2.setVisibility(View.INVISIBLE);
                        tv_answer3.setVisibility(View.INVISIBLE);
                        tv_answer4.setVisibility(View.INVISIBLE);
                        progressBack.setBackgroundResource(R.drawable.silver);
                        animate_result_zoomout();
                        // Starts the fetch; the question panel zooms in while it runs.
                        config_question_lay();
                        animate_question_zoomin();
                        lockPage=false;
                    }
                }

                catch (Exception e)
                {
                    // the tick is rescheduled in finally
                }
                finally
                {
                    // Reposts until the flag is cleared at zero or by the skip button.
                    if (result3Timer)
                        handler_result_1000.postDelayed(runnable_result_1000,1000);
                }
            }
        };
    }

    /**
     * Records a tapped answer. lockPage makes later taps do nothing until the result is shown. The
     * answer time and the progress animation stop at once, the tapped button turns orange, and the
     * highlight and result are scheduled 500 and 1500 ms later.
     */
    @Override
    public void onClick(View v) {
        // A second tap, or a tap during an ad load, does nothing.
        if (!lockPage)
        {
            StaticUtils.btnClickAnimate(v,QuestionDiscovery.this);
            // Clearing the flag stops runnable_time from reposting.
            questinTimerFalg=false;
            // Freezes the progress bar where it stands.
            objectAnimator1.cancel();
            lockPage=true;
            // The chosen answer turns orange until the next question resets the backgrounds.
            v.setBackgroundResource(R.drawable.orange700_2);
            // Resets the time for the next question; setTimeAndPeriod adjusts it again before that
            // question starts.
            time_question=matchTime;
            lay_afarinBarTo.setVisibility(View.GONE);
            if (handler_time!=null)
            {
                handler_time.removeCallbacks(runnable_time);
            }

            questinTimerFalg=false;
            // Slot numbers follow button order, which after changeAnswerPlaces matches
            // questionModel's rightAnswer numbering.
            switch (v.getId())
            {
                case R.id.tv_answer1:
                    userAnswer=1;
                    break;
                case R.id.tv_answer2:
                    userAnswer=2;
                    break;
                case R.id.tv_answer3:
                    userAnswer=3;
                    break;
                case R.id.tv_answer4:
                    userAnswer=4;
                    break;
            }
            // Highlight at 500 ms and result at 1500 ms after the tap; the blink runs in between.
            handler_500.postDelayed(runnable_500,500);
            handler_1500.postDelayed(runnable_1500,1500);
        }
    }

    /**
     * Runs the league clock from the server time up to the closing time and sends the user away
     * once the time is out of range. All times are seconds since midnight.
     */
    private void configTimer()
    {
        // For example, 20:30:15 gives now = 20 * 3600 + 30 * 60 + 15 = 73815.
        now=Main.hour*3600+Main.minute*60+Main.secound;
        // With time mode "1" the closing time is the match's det2, or general info det1 for
        // Tamrin; otherwise it is general info det1. These strings must parse as integers.
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
        {
            if (matchType.equals("Tamrin"))
                end=Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
            else
                end=Integer.parseInt(matchModel.getDet2());
        }
        else
            end=Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
        // Overwritten on the first tick; the tick computes end - now itself.
        def=now-end;
        t=0;min=0;sec=0;counterUpdate=0;
        // A new handler and runnable for this clock, started once the server time has arrived.
        handler=new Handler();
        hour=0;
        runnable=new Runnable() {
            @Override
            public void run() {
                try {
                    // A worked tick: end 79200 and now 73816 give def 5384, so hour 1, t 1784, min
                    // 29 and sec 44, shown as 01:29:44.
                    now++;
                    def=end-now;
                    hour = def / 3600;
                    t = def % 3600;
                    min = t / 60;
                    sec = t % 60;
                    // Tens and units of each part; a part of 100 or more shows only its last two
                    // digits' worth in the two fields.
                    h1.setText(String.valueOf(hour/10));
                    h0.setText(String.valueOf(hour%10));
                    m1.setText(String.valueOf(min/10));
                    m0.setText(String.valueOf(min%10));
                    s1.setText(String.valueOf(sec/10));
                    s0.setText(String.valueOf(sec%10));
                    counterUpdate++;
                    // Java division and remainder keep the sign, so once now passes end some digit
                    // is negative; for example, def -1 gives sec -1. The clock therefore trips one
                    // tick after showing 00:00:00, not on it.
                    if (hour/10<0 || hour%10<0 || min/10<0||min%10<0||sec/10<0||sec%10<0 )
                    {
                        // Test builds with MainActivity.exitFinishTime set stay on the screen.
                        if (!MainActivity.isTest || !MainActivity.exitFinishTime)
                        {
                            backPressed = true;
                            if (handler != null)
                                handler.removeCallbacks(runnable);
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
                            // Stops this runnable from reposting.
                            isFinishDialogOpen = true;
                            // Time mode "1" returns to the list and other modes go to Main.
                            if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                startActivity(new Intent(QuestionDiscovery.this, List.class));
                            else
                                startActivity(new Intent(QuestionDiscovery.this, Main.class));
                        }
                    }
                    else if (now<=Integer.parseInt(Main.generalInfoModels.get(0).getDet2()) && !isFinishDialogOpen && (!MainActivity.isTest || !MainActivity.exitFinishTime))
                    {
                        // Also leaves when now is at or before general info det2;
                        // isFinishDialogOpen lets this happen only once.
                        backPressed=true;
                        if (handler!=null)
                            handler.removeCallbacks(runnable);
                        if (handler_time!=null)
                            handler_time.removeCallbacks(runnable_time);
                        if (handler_1500!=null)
                            handler_1500.removeCallbacks(runnable_1500);
                        if (handler_500!=null)
                            handler_500.removeCallbacks(runnable_500);
                        if (handler_result_1000!=null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if (handler_150!=null)
                            handler_150.removeCallbacks(runnable_150);
                        isFinishDialogOpen=true;
                        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                            startActivity(new Intent(QuestionDiscovery.this, List.class));
                        else
                            startActivity(new Intent(QuestionDiscovery.this, Main.class));
                    }
                    // Re-syncs now with the server every det3 ticks; for example, det3 60 fetches
                    // the time about once a minute, and later ticks count on from the fetched
                    // value.
                    if (counterUpdate==Integer.parseInt(Main.generalInfoModels.get(0).getDet3()))
                    {
                        counterUpdate=0;
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                now=Main.hour*3600+Main.minute*60+Main.secound;

                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                    }

                }

                catch (Exception e)
                {
                    // the tick is rescheduled in finally
                }
                finally {
                    // Keeps ticking after exceptions, such as a failed integer parse, until a
                    // leave branch sets isFinishDialogOpen.
                    if (!isFinishDialogOpen)
                        handler.postDelayed(runnable,1000);
                }
            }
        };
        // The first tick comes one second after the server time arrives.
        handler.postDelayed(runnable,1000);
    }

    /**
     * Maps a score (userCup) to an answer time and a period length. Upper bounds are inclusive: 50
     * gives matchTime and 12 questions, 51 gives matchTime - 1 and 11, 120 gives matchTime - 2 and
     * 10, and above 800 it is matchTime - 5 and 3.
     */
    private void setTimeAndPeriod(int score){

        // Scores of 0 or below also use this first band.
        if (score<=50) {
        time_question=matchTime;
        leaguePeriod=12;}
        else if(score>50&&score<=100){
            time_question=matchTime-1;
            leaguePeriod=11;
        }
        else if(score>100&&score<=150){
            time_question=matchTime-2;
            leaguePeriod=10;
        }
        else if(score>150&&score<=200){
            time_question=matchTime-3;
            leaguePeriod=9;
        }
        else if(score>200&&score<=250){
            time_question=matchTime-4;
            leaguePeriod=8;
        }
        else if(score>250&&score<=300){
            time_question=matchTime-4;
            leaguePeriod=7;
        }
        else if(score>300&&score<=350){
            time_question=matchTime-4;
            leaguePeriod=6;
        }
        else if(score>350&&score<=400){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>400&&score<=450){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>450&&score<=500){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>500&&score<=550){
            time_question=matchTime-4;
            leaguePeriod=5;
        }
        else if(score>550&&score<=600){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>600&&score<=650){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>650&&score<=700){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>700&&score<=750){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>750&&score<=800){
            time_question=matchTime-4;
            leaguePeriod=4;
        }
        else if(score>800){
            // The only band that takes five seconds off.
            time_question=matchTime-5;
            leaguePeriod=3;
        }
        // The same in every band: matchTime times 1000.
        progresTime=matchTime*1000;
    }

    private  boolean isExistInArray(int i , int[] array){
        // Linear search of the whole array, including slots that have not been filled yet.
        for (int j = 0; j <array.length ; j++) {
            if (array[j]==i)
                return true;
        }
        return false;
    }

    /**
     * Runs the rewarded-video flow through the Tapsell SDK. loadAd requests an ad for a zone and
     * shows it as soon as it arrives, showAd plays it, and the reward listener registered by
     * onPermissionsGranted records the outcome in showCompleteDialog and completedd, which
     * onResume checks.
     */
    private class TapselVideoAdClass {
        boolean showCompleteDialog = false;
        boolean completedd = false;
        boolean rewarded = false;
        String requestFrom = "";
Context context;

        /**
         * Stores a new SDK instance in the outer activity's field.
         */
        private TapselVideoAdClass(Context _context) {
            context=_context;
            tapsell = new Tapsell();
        }
        /**
         * With no ad held, it requests one and shows the spinner, locking the page and the video
         * button until a callback answers; each callback unlocks them. An ad already held is shown
         * at once.
         */
        private void loadAd(final String zoneId, final CacheTypeEnum catchType) {
            if (add == null) {
                options = new TapsellAdRequestOptions(catchType);
                // Locks answers and lifelines while the request is pending.
                progress_loading.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setEnabled(false);
                lockPage=true;
                tapsellAdRequestListener = new TapsellAdRequestListener() {
                    @Override
                    public void onAdAvailable(TapsellAd ad) {
                        // Keeps the ad so showAd can play it, and releases the lock first.
                        add = ad;
                        Log.e("Tapsell","adId: " + (ad == null ? "NULL" : ad.getId()) + " available" +
                                ", zoneId: " + (ad != null ? ad.getZoneId() : "NULL"));
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                        // Shows the ad as soon as it is available.
                        showAd();
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("Tapsell","ERROR:" + error);
                        Toast.makeText(QuestionDiscovery.this, "ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید.", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                    }

                    @Override
                    public void onNoAdAvailable() {
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                        Toast.makeText(QuestionDiscovery.this, "ویدئو آماده نیست!", Toast.LENGTH_SHORT).show();
                        Log.e("Tapsell","No Ad Available");
                    }

                    @Override
                    public void onNoNetwork() {
                        Toast.makeText(context, "اتصال اینترنت را چک کنید", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage=false;
                    }

                    @Override
                    public void onExpiring(TapsellAd ad) {
                        // An expiring ad is dropped and requested again for the same zone and
                        // cache type.
                        add = null;
                        loadAd(zoneId, catchType);
                    }
                };
                // The answer arrives through one of the listener's callbacks.
                Tapsell.requestAd(context, zoneId,
                        options, tapsellAdRequestListener);
            } else {
                // Reuses the ad already held.
                showAd();
            }
        }

        /**
         * Plays the held ad with a back-warning dialog and its texts and colours, then drops the
         * ad so the next tap requests a new one.
         */
        private void showAd() {
            if (add != null) {
                showOptions = new TapsellShowOptions();
                // Back is not disabled; instead the warning dialog set up below asks before
                // closing the video.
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
                // The open and close callbacks only log; the outcome comes through the reward
                // listener.
                tapsellAdShowListener = new TapsellAdShowListener() {
                    @Override
                    public void onOpened(TapsellAd ad) {
                        Log.e("MainActivity","on ad opened");
                    }

                    @Override
                    public void onClosed(TapsellAd ad) {
                        Log.e("MainActivity","on ad closed");
                    }
                };
                // Played with this screen's context and the options above.
                add.show(context, showOptions, tapsellAdShowListener);
                // Dropped right after show, so the next tap requests a new ad.
                add = null;
            }
        }

        /**
         * Registers a new reward listener; onResume calls this on every resume.
         */
        private void onPermissionsGranted() {
            tapsellRewardListener = new TapsellRewardListener() {
                @Override
                public void onAdShowFinished(TapsellAd ad, boolean completed) {
                    add = null;
                    // Records that an ad finished and whether it was watched to the end; onResume
                    // checks both flags.
                    showCompleteDialog = true;
                    completedd = completed;
                    if (ad != null) {
                        rewarded = ad.isRewardedAd();
                    }
                }
            };
            // Replaces any listener registered earlier.
            Tapsell.setRewardListener(tapsellRewardListener);
        }
    }

    /**
     * Blur settings: images are halved (SCALE 0.5) before a RenderScript blur with radius 10. The
     * QPictorial path uses these constants in its own copy of the same steps.
     */
    public static class Bluer {
        private static final float BLUR_RADIUS = 10f;
        private static final float SCALE = 0.5f;

        /**
         * Returns a blurred copy at half size; for example, a 200 by 100 input gives 100 by 50.
         */
        public static Bitmap blur(final Context context, final Bitmap image) {
            final int width = Math.round(image.getWidth() * SCALE);
            final int height = Math.round(image.getHeight() * SCALE);

            // Scaled without filtering, since the blur smooths the result anyway.
            final Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
            final Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            // A RenderScript context and blur intrinsic for 8-bit RGBA pixels.
            final RenderScript rs = RenderScript.create(context);
            final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

            theIntrinsic.setRadius(BLUR_RADIUS);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // Copies the blurred pixels back into the bitmap that is returned.
            tmpOut.copyTo(outputBitmap);

            return outputBitmap;
        }
    }

}
