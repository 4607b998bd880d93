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

import java.util.Random;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.FinishLevel_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.InternetConnection_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Implements View.OnClickListener so the four answer views share one onClick, which
 * init_questions_views installs by passing the activity itself as the listener.
 */
public class QuestionSath extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_matchLogo, iv_exteraTime_logo, iv_othereAnswer_logo;
    private TextView tv_qNumber, tv_exteraTime, iv_othereAnswer;
    private LinearLayoutCompat lay_extraTime, lay_hozarHelp;
    private TextView tv_question, tv_answer1, tv_answer2, tv_answer3, tv_answer4, tv_time, tv_Title, tv_questionPictorial;
    private RelativeLayout lay_q, lay_pictorial, lay_text;
    private RoundedImageView iv_pictorial;
    private LinearLayoutCompat progress, progressBack;
    private ObjectAnimator objectAnimator1;
    /**
     * questinTimerFalg keeps runnable_time re-posting itself each second, result3Timer does the
     * same for runnable_result_1000, lockPage blocks answer, helper and skip taps while a round is
     * resolving or an ad loads, and isGreen tracks which colour the right answer shows during the
     * blink.
     */
    boolean questinTimerFalg = false, result3Timer = false, lockPage = false, isGreen = true;
    /**
     * Counts the colour toggles made by runnable_150; it stops at six and is reset to 0 so the
     * next round blinks the same way.
     */
    int blipCounter = 0;
    private LinearLayoutCompat lay_question, lay_question0, lay_r, lr, lay_time, lay_top, lay_report, lay_useExteraShance,
            lay_watchVidAndContinue, lay_afarinBarTo;
    private ProgressBar progress_loading, progress_question;
    private ImageView iv_rightAnswer;
    private TextView tv_afarin, tv_winner, tv_rightAnswer, tv_answerResult, tv_exteraChance, tv_timer3, tv_back, tv_useExteraShance;
    private LottieAnimationView iv_answer_lottie;
    /**
     * A loaded but not yet shown ad; while it is non-null loadAd shows it directly instead of
     * requesting a new one, and showAd clears it after showing.
     */
    private TapsellAd add;
    private TapsellAdRequestOptions options;
    private TapsellShowOptions showOptions;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private Tapsell tapsell;
    private TapsellRewardListener tapsellRewardListener;
    private TapsellAdShowListener tapsellAdShowListener;
    TextView h1, h0, m1, m0, s1, s0, twodot0, twodot1;
    /**
     * Each Handler posts the Runnable with the matching suffix; config_handlers creates the _time,
     * _500, _150, _1500 and _result_1000 pairs, while handler and runnable are created only in
     * configTimer, which is why every removal checks for null.
     */
    Handler handler, handler1, handler_500, handler_150, handler_1500, handler_result_1000, handler_time, handler2, handler3, handler4;
    Runnable runnable, runnable1, runnable_500, runnable_150, runnable_1500, runnable2, runnable3, runnable4, runnable_result_1000, runnable_time;
    private FragmentManager fm;
    /**
     * Registered in onStart and unregistered in onStop, so a new instance exists for each visible
     * period of the activity.
     */
    public ConnectionInternetCheck connectionInternetCheck;
    private InternetConnection_Dialog internetConnection_dialog;
    MatchModel matchModel;
    private Progress_Dialog progress_dialog;
    /**
     * now through counterUpdate hold configTimer's clock state in seconds; sath through diamond
     * come from the launching intent, and all but diamond are passed on to FinishLevel_Dialog when
     * a level ends.
     */
    private int now, end, def, hour, t, min, sec, counterUpdate, sath, level, prize, lvlPrize, coin, diamond;
    private String message;
    private TapselVideoAdClass tapselVideoAdClass;
    QuestionModel questionModel;
    /**
     * Position 1 to 4 of the correct answer in the shuffled order, copied from questionModel at
     * the start of config_result_lay and compared with userAnswer there.
     */
    int rightAnswer;
    /**
     * The unblurred QPictorial picture, kept so config_result_lay can reveal it on the result
     * panel after the blurred version was shown during the question.
     */
    Bitmap bitmap;


    /**
     * These defaults are overwritten in onCreate whenever an intent is present; progresTime is in
     * milliseconds and drives the length of the progress bar animation.
     */
    private int matchNo = 0, matchTime = 10, matchSubject = 1, progresTime = 10 * 1000, userCup = 0, QuestionIdStart;
    private String matchType = "Match";
    private boolean backPressed = false, isFinish = false;
    boolean isSathFinish = false;
    /**
     * Seconds left in the current round; runnable_time decrements it and shows it on tv_time, and
     * a value of 0 ends the round as a timeout.
     */
    int time_question = 10;
    String answer = "";
    /**
     * userAnswer is 0 for a timeout and 1 to 4 for the tapped position; time_result is the
     * result-panel countdown in seconds; the nuOf fields count remaining uses of the in-question
     * helpers.
     */
    int userAnswer = 1, time_result = 4, nuOfExtraTimePosible = 1, nuOfHozarHelpPosible = 1, nuOfExtraChancePosible = 1;
    /**
     * How many times the player may continue after a miss by spending a chance; taken from
     * matchModel in onCreate, decremented on each continue and forced to 0 when the level limit is
     * reached.
     */
    private int nuOfJonPosible = 0;
    private String tapsellVideoZoneId = MainActivity.tapsellVideoZoneId;
    public String tapsellAppKey = MainActivity.tapsellAppKey, tapsellVideoZoneIdForExtraTamrin = MainActivity.tapsellVideoZoneIdForExtraTamrin, tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;
    private boolean showCompleteDialog = false, rewardedd = false, completedd = false, isFinishDialogOpen = false;
    /**
     * Number of questions per level; config_question_lay and config_result_lay both compare
     * List.counter with it, and setTimeAndPeriod sets it back to 3.
     */
    private int leaguePeriod = 3;
    private boolean isRightAnswer = false;


    /**
     * Reads the level parameters from the intent, chooses matchModel, builds views and handlers
     * and starts the first round. init_questions_views, config_handlers and init_result_views must
     * all run before config_question_lay, because the first round hides lay_afarinBarTo and, once
     * its data arrives, continueGame2 posts runnable_time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window features are set before setContentView, since Android requires
        // FEATURE_NO_TITLE to be requested before content is added; FLAG_KEEP_SCREEN_ON keeps the
        // display on for the whole quiz.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.question_sath);

        // A fresh QuestionModel is filled field by field only on the Tamrin path of continuGame;
        // every other match type replaces this reference with Main.question.
        questionModel = new QuestionModel();
        // Creating the ad wrapper also creates the Tapsell instance stored in the tapsell field.
        tapselVideoAdClass = new TapselVideoAdClass(this);


        if (getIntent() != null) {
            // Missing integer extras fall back to 1, except lvlPrize, which falls back to 0 and
            // therefore skips the updateClient2test post when the level ends.
            sath = getIntent().getIntExtra("sath", 1);
            level = getIntent().getIntExtra("level", 1);
            prize = getIntent().getIntExtra("prize", 1);
            lvlPrize = getIntent().getIntExtra("lvlPrize", 0);
            message = getIntent().getStringExtra("message");
            coin = getIntent().getIntExtra("coin", 1);
            diamond = getIntent().getIntExtra("diamond", 1);

            // With an intent present these assignments override the field defaults, so the
            // activity plays Pictorial rounds of 15 seconds from the subject-32 table, and matchNo
            // 0 selects the first record of leagueModelArray.
            matchType = "Pictorial";
            matchNo = 0;
            matchTime = 15;
            matchSubject = 32;
            // Resetting the shared round counter makes the level start from its first question;
            // config_question_lay counts it up towards leaguePeriod.
            List.counter = 0;
            QuestionIdStart = getIntent().getIntExtra("QuestionIdStart", 1);
            // With matchTime 15 the round timer starts at 15 seconds and the progress animation
            // lasts 15000 ms, so both run out together.
            time_question = matchTime;
            progresTime = matchTime * 1000;
        }

        // Picks the match record the level reports against. League, Match, Chalesh and Pictorial
        // read index matchNo of a shared array, which must already hold at least matchNo + 1
        // entries or get throws; QPictorial builds a local record and Tamrin leaves matchModel
        // null.
        switch (matchType) {
            case "League":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;
            case "Match":
                matchModel = Main.todayMatchArray.get(matchNo);
                nuOfJonPosible = Main.todayMatchArray.get(matchNo).getNuOfJonPosible();
                break;
            case "Chalesh":
                matchModel = Main.chaleshModelArray.get(matchNo);
                nuOfJonPosible = Main.chaleshModelArray.get(matchNo).getNuOfJonPosible();
                break;
            case "Pictorial":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;
            case "QPictorial":
                // The positional arguments must follow MatchModel's constructor order exactly;
                // this record allows one continue, set just below.
                matchModel = new MatchModel(0, "QPictorial", "sath".concat(Main.today), 0, "", 1, Main.today, "", 32, 0,
                        0, 0, "تومان", "", "", 1, 1, 1, 15,
                        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, "", "", "", "");
                nuOfJonPosible = 1;
                break;
            case "Tamrin":

                break;
        }

        // Both branches grant each helper once, and nothing resets the counters later, so extra
        // time and the two-answer removal are usable once per activity run rather than once per
        // question.
        if (matchType.equals("Tamrin")) {
            nuOfExtraTimePosible = 1;
            nuOfHozarHelpPosible = 1;
            nuOfExtraChancePosible = 1;
        } else {
            nuOfExtraTimePosible = 1;
            nuOfHozarHelpPosible = 1;
            nuOfExtraChancePosible = 1;
        }

        init_questions_views();
        // Builds every round runnable before the first round can post runnable_time;
        // init_result_views comes after init_questions_views because it installs listeners on
        // lay_extraTime and lay_hozarHelp bound there.
        config_handlers();
        init_result_views();

        // Posting to the view defers creation of the animator until after layout, when getHeight
        // returns the bar's real height; created during onCreate the target value would be 0.
        progress.post(new Runnable() {
            @Override
            public void run() {
                // Moves the bar's y towards minus its own height over progresTime, e.g. 15000 ms,
                // so it slides out of view as time runs; it is started by the image-ready
                // callbacks and by extra time, and cancelled in onClick.
                objectAnimator1 = ObjectAnimator.ofFloat(progress, "y", -progress.getHeight()).setDuration(progresTime);
                objectAnimator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                });
            }
        });

        // Starts the first round; the zoom-in shows the question card and hides the result card
        // while the question is still being fetched.
        config_question_lay();
        animate_question_zoomin();
        lockPage = false;

        // Requests the server date and time without a progress dialog; both callbacks are empty,
        // so the first round does not wait for this request.
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {

            }

            @Override
            public void onTryFinished() {

            }
        }, false, false);
    }

    /**
     * Removes every pending runnable so no delayed tick updates views or starts a round after the
     * activity is gone; handler is created only in configTimer, hence the null checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tapselVideoAdClass = null;
        // Clears the SDK's static reward listener, which would otherwise keep referring to the
        // listener created by this activity.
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
        // The receiver updates MainActivity.isConnected on every connectivity broadcast while the
        // activity is started; it must be unregistered in onStop to balance this registration.
        connectionInternetCheck = new ConnectionInternetCheck();
        ContextCompat.registerReceiver(this,
                connectionInternetCheck,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectionInternetCheck);
    }

    /**
     * Back never closes the activity directly; it opens the same confirmation dialog as leaving a
     * level.
     */
    @Override
    public void onBackPressed() {
        goToLevelActivity();
    }

    /**
     * Registers the reward listener again on every resume, then checks whether a video finished
     * while the activity was hidden. Only a completed view reopens the game, and
     * showCompleteDialog is cleared only in that case, so a skipped video leaves the flags as they
     * are.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (tapselVideoAdClass != null) {
            tapselVideoAdClass.onPermissionsGranted();
            if (tapselVideoAdClass.showCompleteDialog && tapselVideoAdClass.completedd) {
                tapselVideoAdClass.showCompleteDialog = false;
                lay_report.setEnabled(true);
                lay_report.setAlpha(1);
                try {
                    if (fm == null) fm = getSupportFragmentManager();
                    // On OK the result panel switches to its continue state: the report, chance
                    // and video buttons are hidden, the skip button shown and the four-second
                    // countdown started, after which runnable_result_1000 calls
                    // config_question_lay.
                    new Notice_Dialog("", "شما می توانید به تمرین ادامه بدید و برای لیگ های امروز حسابی آماده شوید. بزن بریم!", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {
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
                            // tv_timer3 and time_result must agree; runnable_result_1000
                            // decrements before displaying, so the panel shows 4, then 3, 2, 1 and
                            // 0 over four seconds before the next round.
                            tv_timer3.setText("4");
                            time_result = 4;
                            handler_result_1000.postDelayed(runnable_result_1000, 1000);
                            result3Timer = true;
                        }
                    }).show(fm, "DIALOG FRAGMENT");
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Shows the question card and hides the result card; the zoom is posted so it plays on a later
     * frame, after the visibility change has taken effect.
     */
    private void animate_question_zoomin() {
        lay_q.setVisibility(View.VISIBLE);
        lay_r.setVisibility(View.INVISIBLE);

        lay_q.post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.ZoomIn).duration(500)
                        .playOn(lay_q);
            }
        });

    }

    /**
     * Only plays the zoom-out; the card's visibility is switched later by animate_result_zoomin.
     */
    private void animate_question_zoomout() {
        YoYo.with(Techniques.ZoomOut).duration(500)
                .playOn(lay_q);
    }

    /**
     * Swaps visibility to the result card before zooming it in; the animator listener methods are
     * empty.
     */
    private void animate_result_zoomin() {
        lay_q.setVisibility(View.INVISIBLE);
        lay_r.setVisibility(View.VISIBLE);

        YoYo.with(Techniques.ZoomIn).withListener(new Animator.AnimatorListener() {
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
        }).duration(500)
                .playOn(lay_r);
    }

    /**
     * Only plays the zoom-out; the result card is hidden again by animate_question_zoomin.
     */
    private void animate_result_zoomout() {
        YoYo.with(Techniques.ZoomOut).duration(500)
                .playOn(lay_r);
    }

    /**
     * Binds the result-panel views and installs the click handlers for the panel buttons and for
     * the two in-question helpers. It relies on init_questions_views having bound lay_extraTime
     * and lay_hozarHelp, and on config_handlers having created the handlers the listeners post to.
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
        // The live hh:mm:ss row is shown only in test mode.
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


        // The report button starts enabled; a submitted report greys it out, and it is enabled
        // again after a video continue in onResume or a chance continue.
        lay_report.setEnabled(true);
        lay_report.setAlpha(1);

        lay_r.setVisibility(View.INVISIBLE);

        // Opens WinnerBoard with the match identifiers. MatchTime is first put from the field and
        // then overwritten with the answer time of the record for the current type, e.g.
        // leagueModelArray's entry for Pictorial; Tamrin keeps the field value.
        tv_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_winner, QuestionSath.this);
                Intent intent = new Intent(QuestionSath.this, WinnerBoard.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);
                if (matchType != null) {
                    if (matchType.equals("QPictorial")) {
                        intent.putExtra("MatchTime", 15);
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

        // Requests a cached rewarded video from the continue zone; the reward itself is handled in
        // onResume once the player comes back from the ad.
        lay_watchVidAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(lay_watchVidAndContinue, QuestionSath.this);

                try {
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForContinueTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                } catch (Exception e) {
                    Log.i("TAG", "onMethodFinished: " + e.toString());
                    Toast.makeText(QuestionSath.this, "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closes without the confirmation dialog used by the back key.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Once the level has ended it sends a package-scoped Sath or Level broadcast, depending on
        // whether the finished level closed a whole sath, and then closes. Otherwise it cuts the
        // result countdown short and starts the next round at once, unless lockPage is set.
        lay_afarinBarTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_afarinBarTo.setVisibility(View.GONE);
                if (isFinish) {
                    if (isSathFinish) {
                        Intent sathIntent = new Intent("Sath");
                        sathIntent.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(sathIntent);
                    } else {
                        Intent levelIntent = new Intent("Level");
                        levelIntent.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(levelIntent);
                    }
                    finish();
                } else {
                    if (!lockPage) {
                        lockPage = true;
                        // Stopping the countdown first keeps runnable_result_1000 from calling
                        // config_question_lay a second time for the same round.
                        result3Timer = false;
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);


                        // Hides the old question and answers so they are not seen while the next
                        // question loads; continueGame2 makes them visible again once the new data
                        // arrives.
                        tv_questionPictorial.setVisibility(View.INVISIBLE);
                        lay_pictorial.setVisibility(View.VISIBLE);
                        tv_question.setVisibility(View.INVISIBLE);

                        tv_answer1.setVisibility(View.INVISIBLE);
                        tv_answer2.setVisibility(View.INVISIBLE);
                        tv_answer3.setVisibility(View.INVISIBLE);
                        tv_answer4.setVisibility(View.INVISIBLE);
                        progressBack.setBackgroundResource(R.drawable.silver);

                        animate_result_zoomout();
                        config_question_lay();
                        animate_question_zoomin();
                        lockPage = false;
                    }
                }
            }
        });

        // Spends one chance to continue after a wrong or timed-out answer. The client record is
        // fetched again first, so the chance count and Main.exitMatch are current before anything
        // is spent.
        lay_useExteraShance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_afarinBarTo.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                tv_winner.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);

                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Today's bonus chances count only when Main.chanceD equals Main.today:
                        // chanceD equal to today with Main.chance 2 and newChance 1 gives 3, while
                        // a stale chanceD gives just 1.
                        int chance = 0;
                        if (Main.chanceD.compareTo(Main.today) == 0) {
                            chance = Main.chance;
                        } else {
                            chance = 0;
                        }

                        // Test mode bypasses the exitMatch check below.
                        if (MainActivity.isTest) {
                            Main.exitMatch = false;
                        }
                        // When Main.exitMatch is set the stored account is reset: the auth flag
                        // and token are removed, the user counters go back to the values
                        // MainActivity captured at start, and today's ticket and chance keys are
                        // deleted. The flag is then cleared so the reset runs only once.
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
                            // With no chances at all, the player is offered the store instead of a
                            // continue.
                            if ((Main.clients2.get(0).getNewChance() + chance) == 0) {
                                try {
                                    Notice_Dialog noticeDialog = new Notice_Dialog("شانس نداری!!", "می توانی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟", R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onOkClicked() {

                                        }

                                        @Override
                                        public void onYesClicked() {
                                            // With market 4 the store opens only after version
                                            // info has been fetched and, when that info asks for
                                            // an IP check, only if getGeo leaves MainActivity.isIr
                                            // true; any other market sets isIr and opens the store
                                            // directly.
                                            if (MainActivity.market == 4) {
                                                getData("getVersion", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        if (MainActivity.market == 4) {
                                                            if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                                                getData("getGeo", new MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {
                                                                        if (MainActivity.isIr) {
                                                                            startActivity(new Intent(QuestionSath.this, Froshgah.class));
                                                                        } else {
                                                                            Toast.makeText(QuestionSath.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onTryFinished() {
                                                                        Toast.makeText(QuestionSath.this, "tryFinished", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }, false, false);
                                                            } else {
                                                                startActivity(new Intent(QuestionSath.this, Froshgah.class));
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            } else {
                                                MainActivity.isIr = true;
                                                startActivity(new Intent(QuestionSath.this, Froshgah.class));
                                            }
                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }
                                    });
                                    if (fm == null) fm = getSupportFragmentManager();
                                    noticeDialog.show(fm, "DIALOG FRAGMENT");
                                } catch (Exception ignored) {
                                }
                            } else {
                                // nuOfJonPosible caps continues per level independently of the
                                // chance balance, so a player with chances but no continues left
                                // reaches the unfinished branch below.
                                if (nuOfJonPosible > 0) {
                                    // Today's bonus chances are spent before newChance: e.g. with
                                    // chanceD today and Main.chance 2, the Hawk counter for today
                                    // and Main.chance each drop by one and newChance is untouched;
                                    // otherwise newChance on the client record drops by one.
                                    if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0) {
                                        Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) - 1);
                                        Main.chance--;
                                    } else {
                                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() - 1);
                                    }

                                    lay_report.setEnabled(true);
                                    lay_report.setAlpha(1);

                                    // The continue takes effect only after the server accepts the
                                    // updated record; a failed post goes through tryAgainMethod
                                    // and leaves the panel as it is until then.
                                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if (!backPressed && Hawk.get("VIB", true)) {
                                                MainActivity.s.playShortResource(R.raw.positive);
                                            }
                                            lay_top.setVisibility(View.INVISIBLE);
                                            iv_answer_lottie.setAnimation("right_answer1.json");
                                            tv_answerResult.setText("تبریک! شما به بازی بازگشتید");

                                            // subLevel records progress inside the level, 1 or 2
                                            // after the first or second question, and
                                            // makeDet4forClients2 stores it on the client record.
                                            if (List.counterQuestion == 1) {
                                                Main.subLevel = 1;
                                            } else if (List.counterQuestion == 2) {
                                                Main.subLevel = 2;
                                            }
                                            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());


                                            // Each history entry for this league gains one right
                                            // answer, so a continue counts the same as a correct
                                            // reply.
                                            nuOfJonPosible--;
                                            int alarm = 0, nu = 0;
                                            for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                                if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                    alarm = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                    nu = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                    HistoryUserPlayModel newGameModel2 = Main.historyUserPlayModelArray.get(i);
                                                    newGameModel2.setRightAnswer(alarm + 1);
                                                    Main.historyUserPlayModelArray.set(i, newGameModel2);
                                                }
                                            }
                                            HistoryUserPlayModel[] playedModel = new HistoryUserPlayModel[1];
                                            if (Main.clients2.size() == 0) {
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
                                                            return;
                                                        }
                                                        userCup = playedModel[0].getRightAnswer();
                                                        setTimeAndPeriod(userCup);
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            } else {
                                                // With the client loaded, the panel switches to
                                                // continue mode and the four-second countdown leads
                                                // into the next round, as after a correct answer.
                                                lay_report.setVisibility(View.GONE);
                                                lay_useExteraShance.setVisibility(View.GONE);
                                                lay_watchVidAndContinue.setVisibility(View.GONE);
                                                lay_afarinBarTo.setVisibility(View.VISIBLE);
                                                tv_timer3.setText("4");
                                                time_result = 4;
                                                handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                                result3Timer = true;
                                            }
                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, true, true);

                                } else {
                                    // No continues left for this level: the panel is reduced to
                                    // the back button and an unfinished-level message.
                                    if (Hawk.get("VIB", true)) {
                                        MainActivity.s.playShortResource(R.raw.wrong);
                                    }
                                    lay_useExteraShance.setVisibility(View.GONE);
                                    iv_rightAnswer.setVisibility(View.GONE);
                                    tv_back.setVisibility(View.VISIBLE);
                                    tv_winner.setVisibility(View.GONE);
                                    lay_report.setVisibility(View.GONE);
                                    tv_answerResult.setText("مرحله ناتمام ،مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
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

        // Asks for confirmation, then posts the current question to the report action that matches
        // the match type and subject. Tamrin rounds have no report.
        lay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element array lets the anonymous listener assign the table name, since
                // locals captured by inner classes must be effectively final.
                final String[] table = {""};
                StaticUtils.btnClickAnimate(lay_report, QuestionSath.this);
                if (!matchType.equals("Tamrin")) {
                    if (fm == null) fm = getSupportFragmentManager();
                    new Notice_Dialog("گزارش اشکال در سوال", "بنظر شما این سوال ایرادی دارد؟!", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            // Subjects 1 to 24 map to the text-question report actions in the same
                            // order for League, Match and Chalesh; any other subject shows a toast
                            // and leaves the name empty.
                            if (matchType.equals("League")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    table[0] = "reportPublicQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    table[0] = "reportIQQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    table[0] = "reportEnglishQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    table[0] = "reportElmiQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    table[0] = "reportHistoryQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    table[0] = "reportMaarefQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    table[0] = "reportFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8) {
                                    table[0] = "reportSportQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    table[0] = "reportContryCityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    table[0] = "reportPoemQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    table[0] = "reportDictationQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    table[0] = "reportGuessPictureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    table[0] = "reportCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    table[0] = "reportCelebrityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    table[0] = "reportCheckeredPhotoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    table[0] = "reportDahe60Questions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    table[0] = "reportFlagQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    table[0] = "reportDrivingQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    table[0] = "reportLogoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    table[0] = "reportMashinQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    table[0] = "reportLiteratureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    table[0] = "reportFootbalistNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    table[0] = "reportNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    table[0] = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionSath.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    table[0] = "";
                                }
                            } else if (matchType.equals("Match")) {
                                if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1) {
                                    table[0] = "reportPublicQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2) {
                                    table[0] = "reportIQQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3) {
                                    table[0] = "reportEnglishQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4) {
                                    table[0] = "reportElmiQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5) {
                                    table[0] = "reportHistoryQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6) {
                                    table[0] = "reportMaarefQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7) {
                                    table[0] = "reportFootballQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8) {
                                    table[0] = "reportSportQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9) {
                                    table[0] = "reportContryCityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10) {
                                    table[0] = "reportPoemQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11) {
                                    table[0] = "reportDictationQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12) {
                                    table[0] = "reportGuessPictureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13) {
                                    table[0] = "reportCinemaQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14) {
                                    table[0] = "reportCelebrityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15) {
                                    table[0] = "reportCheckeredPhotoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16) {
                                    table[0] = "reportDahe60Questions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17) {
                                    table[0] = "reportFlagQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18) {
                                    table[0] = "reportDrivingQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19) {
                                    table[0] = "reportLogoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20) {
                                    table[0] = "reportMashinQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21) {
                                    table[0] = "reportLiteratureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22) {
                                    table[0] = "reportFootbalistNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23) {
                                    table[0] = "reportNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 24) {
                                    table[0] = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionSath.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    table[0] = "";
                                }
                            } else if (matchType.equals("Pictorial")) {
                                // Pictorial leagues accept only subjects 25 to 28 here.
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25) {
                                    table[0] = "reportPicFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26) {
                                    table[0] = "reportPicCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27) {
                                    table[0] = "reportPicTorismQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28) {
                                    table[0] = "reportPicEglishQuestions";
                                } else {
                                    Toast.makeText(QuestionSath.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    table[0] = "";
                                }
                            } else if (matchType.equals("QPictorial")) {
                                // QPictorial reads qPictorialModelArray rather than the local
                                // matchModel built in onCreate, and accepts only subject 12.
                                if (Main.qPictorialModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    table[0] = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionSath.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    table[0] = "";
                                }
                            } else if (matchType.equals("Chalesh")) {
                                if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    table[0] = "reportPublicQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    table[0] = "reportIQQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    table[0] = "reportEnglishQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    table[0] = "reportElmiQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    table[0] = "reportHistoryQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    table[0] = "reportMaarefQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    table[0] = "reportFootballQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 8) {
                                    table[0] = "reportSportQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    table[0] = "reportContryCityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    table[0] = "reportPoemQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    table[0] = "reportDictationQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    table[0] = "reportGuessPictureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    table[0] = "reportCinemaQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    table[0] = "reportCelebrityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    table[0] = "reportCheckeredPhotoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    table[0] = "reportDahe60Questions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    table[0] = "reportFlagQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    table[0] = "reportDrivingQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    table[0] = "reportLogoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    table[0] = "reportMashinQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    table[0] = "reportLiteratureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    table[0] = "reportFootbalistNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    table[0] = "reportNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    table[0] = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionSath.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    table[0] = "";
                                }
                            }

                            // When reporting is switched off in generalInfoModels, the same
                            // thank-you notice is shown without posting, so the player sees the
                            // same response either way.
                            if (Main.generalInfoModels.get(0).getIsActiveReportQuestion() == 1) {
                                postData(table[0], questionModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        try {
                                            if (fm == null) fm = getSupportFragmentManager();
                                            new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null).show(fm, "Dialog Fragment");
                                        } catch (Exception ignored) {
                                        }
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, true, true);
                            } else {
                                try {
                                    if (fm == null) fm = getSupportFragmentManager();
                                    new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null).show(fm, "Dialog Fragment");
                                } catch (Exception ignored) {
                                }
                            }
                            // The button is greyed out as soon as Yes is pressed, before the post
                            // has finished.
                            lay_report.setEnabled(false);
                            lay_report.setAlpha(.5f);
                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {

                        }
                    }).show(fm, "Dialog Fragment");

                }
            }
        });


        // Refills the round timer to matchTime, shows the new value and starts the progress
        // animation again; it does nothing while lockPage is set.
        lay_extraTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lockPage) {
                    StaticUtils.btnClickAnimate(lay_extraTime, QuestionSath.this);

                    if (nuOfExtraTimePosible > 0) {
                        nuOfExtraTimePosible--;
                        progressBack.setBackgroundResource(R.drawable.silver);
                        time_question = matchTime;
                        tv_time.setText(String.valueOf(time_question));
                        StaticUtils.btnClickAnimate(tv_time, QuestionSath.this);
                        objectAnimator1.start();
                    }

                    // The button is greyed out once its uses are spent.
                    if (nuOfExtraTimePosible > 0) {
                        lay_extraTime.setEnabled(true);
                        lay_extraTime.setAlpha(1);
                    } else {
                        lay_extraTime.setEnabled(false);
                        lay_extraTime.setAlpha(.4f);
                    }
                }
            }
        });


        // Fades out exactly two wrong answers and disables each one after its fade. Positions 1
        // and 3 are tried first, then 4 and 2 until two are gone: right answer 1 removes 3 and 4,
        // right answer 3 removes 1 and 4, right answer 2 or 4 removes 1 and 3.
        lay_hozarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lockPage) {
                    if (nuOfHozarHelpPosible > 0) {
                        if (Hawk.get("VIB", true)) {
                            MainActivity.s.playShortResource(R.raw.disapear);
                        }
                        nuOfHozarHelpPosible--;
                        // Fade out two of the wrong answers
                        int hozarCount = 0;
                        // Positions refer to the shuffled order, because changeAnswerPlaces has
                        // already remapped getRightAnswer before the answers were shown.
                        if (questionModel.getRightAnswer() != 1) {
                            tv_answer1.setBackgroundResource(R.drawable.red);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // A disabled view ignores taps, so a faded answer
                                            // cannot be chosen; continueGame2 enables all four
                                            // again for the next round.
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
                            hozarCount++;
                        }

                        if (questionModel.getRightAnswer() != 3) {
                            tv_answer3.setBackgroundResource(R.drawable.red);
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
                            hozarCount++;
                        }


                        // The hozarCount check stops at two removals, so answer 4 is only faded
                        // when 1 or 3 was the right answer.
                        if (questionModel.getRightAnswer() != 4 && hozarCount < 2) {
                            tv_answer4.setBackgroundResource(R.drawable.red);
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
                            hozarCount++;
                        }
                        if (questionModel.getRightAnswer() != 2 && hozarCount < 2) {
                            tv_answer2.setBackgroundResource(R.drawable.red);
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
                    // The button is greyed out once its single use is spent.
                    if (nuOfHozarHelpPosible > 0) {
                        lay_hozarHelp.setEnabled(true);
                        lay_hozarHelp.setAlpha(1);
                    } else {
                        lay_hozarHelp.setEnabled(false);
                        lay_hozarHelp.setAlpha(.4f);
                    }
                }
            }
        });
    }


    /**
     * Asks before leaving. On Yes, backPressed silences further sounds and every pending runnable
     * is removed before finish, so no tick runs on a closing activity; only the message differs
     * for Tamrin.
     */
    private void goToLevelActivity() {
        StaticUtils.btnClickAnimate(tv_back, QuestionSath.this);
        String message;
        if (matchType.equals("Tamrin")) {
            message = "از تمرین خارج می شوید؟";
        } else {
            message = "از مرحله خارج می شوید؟";
        }

        try {
            if (fm == null) fm = getSupportFragmentManager();
            new Notice_Dialog("", message, R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                @Override
                public void onYesClicked() {
                    backPressed = true;
                    if (handler != null) handler.removeCallbacks(runnable);
                    if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                    if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
                    if (handler_1500 != null) handler_1500.removeCallbacks(runnable_1500);
                    if (handler_result_1000 != null)
                        handler_result_1000.removeCallbacks(runnable_result_1000);
                    if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                    finish();
                }

                @Override
                public void onNoClicked() {

                }

                @Override
                public void onOkClicked() {

                }
            }).show(fm, "DIALOG FRAGMENT");
        } catch (
                Exception ignored) {

        }
    }

    /**
     * Binds the question-card views and routes the four answer taps to onClick. Answers start GONE
     * and the card invisible until continueGame2 and animate_question_zoomin reveal them; every
     * match type gets the text layout here, and continuGame switches to the picture layout for
     * Pictorial and QPictorial.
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
        iv_pictorial = findViewById(R.id.iv_pictorial);
        lay_text = findViewById(R.id.lay_text);


        progress = findViewById(R.id.progress);
        progressBack = findViewById(R.id.progressBack);
        tv_afarin = findViewById(R.id.tv_afarin);

        tv_answer1.setOnClickListener(this);
        tv_answer2.setOnClickListener(this);
        tv_answer3.setOnClickListener(this);
        tv_answer4.setOnClickListener(this);


        tv_answer1.setVisibility(View.GONE);
        tv_answer2.setVisibility(View.GONE);
        tv_answer3.setVisibility(View.GONE);
        tv_answer4.setVisibility(View.GONE);
        lay_q.setVisibility(View.INVISIBLE);
        if (matchType.equals("QPictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else {
            if (matchType.equals("League")) {
                lay_pictorial.setVisibility(View.GONE);
                lay_text.setVisibility(View.VISIBLE);
            } else if (matchType.equals("Match")) {
                lay_pictorial.setVisibility(View.GONE);
                lay_text.setVisibility(View.VISIBLE);
            } else if (matchType.equals("Pictorial")) {
                lay_pictorial.setVisibility(View.GONE);
                lay_text.setVisibility(View.VISIBLE);
            } else if (matchType.equals("Chalesh")) {
                lay_pictorial.setVisibility(View.GONE);
                lay_text.setVisibility(View.VISIBLE);
            } else if (matchType.equals("Tamrin")) {
                lay_pictorial.setVisibility(View.GONE);
                lay_text.setVisibility(View.VISIBLE);
            }
        }

        // Button states reflect the helper counters set in onCreate before this method runs.
        if (nuOfExtraTimePosible > 0) {
            lay_extraTime.setEnabled(true);
            lay_extraTime.setAlpha(1);
        } else {
            lay_extraTime.setEnabled(false);
            lay_extraTime.setAlpha(.4f);
        }
        if (nuOfHozarHelpPosible > 0) {
            lay_hozarHelp.setEnabled(true);
            lay_hozarHelp.setAlpha(1);
        } else {
            lay_hozarHelp.setEnabled(false);
            lay_hozarHelp.setAlpha(.4f);
        }


    }

    /**
     * Starts one round: leaves the level when its question count is used up, otherwise picks the
     * fetch action for matchSubject, sets the header, advances the shared counters and fetches the
     * question. continuGame then reads the fetched question from Main.question, or from
     * Main.questionTamrin for Tamrin.
     */
    private void config_question_lay() {
        lay_afarinBarTo.setVisibility(View.GONE);

        // List.counter counts rounds started in this level; with leaguePeriod 3 and the counter
        // reset to 0 in onCreate, rounds start at counter values 0, 1 and 2, and a fourth call
        // leaves instead. Tamrin has no limit.
        if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
            nuOfJonPosible = 0;
            if (matchModel.getType().equals("Chalesh")) {
                goToMain();
            } else {
                goToLevelActivity();
            }
        } else {

            // Subject numbers map to fetch actions; unmatched subjects keep the public-question
            // action, and Tamrin overrides the choice. With matchSubject 32 this activity uses
            // getSathQuestionById.
            String table = "getPublicQuestionById";
            if (matchSubject == 1) {

            } else if (matchSubject == 2) {
                table = "getIQQuestionById";

            } else if (matchSubject == 3) {
                table = "getEnglishQuestionById";

            } else if (matchSubject == 4) {
                table = "getElmiQuestionById";

            } else if (matchSubject == 5) {
                table = "getHistoryQuestionById";

            } else if (matchSubject == 6) {
                table = "getMaarefQuestionById";

            } else if (matchSubject == 7) {
                table = "getFootballQuestionById";

            } else if (matchSubject == 8) {
                table = "getSportQuestionById";

            } else if (matchSubject == 9) {
                table = "getContryCityQuestionById";

            } else if (matchSubject == 10) {
                table = "getPoemQuestionById";

            } else if (matchSubject == 11) {
                table = "getDictationQuestionById";

            } else if (matchSubject == 12) {
                table = "getGuessPictureQuestionById";

            } else if (matchSubject == 13) {
                table = "getCinemaQuestionById";

            } else if (matchSubject == 14) {
                table = "getCelebrityQuestionById";

            } else if (matchSubject == 15) {
                table = "getCheckeredPhotoQuestionById";

            } else if (matchSubject == 16) {
                table = "getDahe60QuestionById";

            } else if (matchSubject == 17) {
                table = "getFlagQuestionById";

            } else if (matchSubject == 18) {
                table = "getDrivingQuestionById";

            } else if (matchSubject == 19) {
                table = "getLogoQuestionById";

            } else if (matchSubject == 20) {
                table = "getMashinQuestionById";

            } else if (matchSubject == 21) {
                table = "getLiteratureQuestionById";

            } else if (matchSubject == 22) {
                table = "getFootbalistNameQuestionById";

            } else if (matchSubject == 23) {
                table = "getNameQuestionById";

            } else if (matchSubject == 24) {
                table = "getAllSubjectQuestionById";

            } else if (matchSubject == 25) {
                table = "getPicFootballQuestionById";

            } else if (matchSubject == 26) {
                table = "getPicCinemaQuestionById";

            } else if (matchSubject == 27) {
                table = "getPicTorismQuestionById";

            } else if (matchSubject == 28) {
                table = "getPicEnglishQuestionById";
            } else if (matchSubject == 32) {
                table = "getSathQuestionById";
            }
            if (matchType.equals("Tamrin")) {
                table = "getTamrinQuestionById";
            }

            // Sets the header title and logo; Match, League and Pictorial derive the logo from the
            // subject of their record.
            switch (matchType) {
                case "QPictorial":
                    tv_Title.setText("حدس تصویر");
                    iv_matchLogo.setImageResource(R.mipmap.book);
                    break;
                case "Match":
                    tv_Title.setText("لیگ روزانه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                    break;
                case "League":
                    tv_Title.setText("لیگ ویژه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Chalesh":
                    tv_Title.setText("چالش");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Pictorial":
                    tv_Title.setText("لیگ تصویری");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Tamrin":
                    tv_Title.setText("تمرین");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;

            }
            // The counters advance once per round, before the fetch; tryAgainMethod retries by
            // calling getData directly, so retries do not advance them again. questionNu mirrors
            // questionSathNu.
            List.questionSathNu++;
            List.counter++;
            List.counterQuestion++;
            List.questionNu = List.questionSathNu;
            progress_question.setVisibility(View.VISIBLE);
            // An effectively final copy for the callback; continuGame reuses it to fetch a
            // replacement question from the same action if the picture fails.
            String finalTable = table;
            getData(table, new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    // Counts distinct play days: the first play sets dayPlayDate, and a later
                    // value, compared as integers, adds one to dayPlay; e.g. stored 100 and today
                    // 101 adds one, equal values add nothing. Both strings must parse as int.
                    if (Main.dayPlayDate.equals("")) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay++;
                    } else {
                        if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                            Main.dayPlayDate = Main.today;
                            Main.dayPlay++;
                        }
                    }
                    progress_question.setVisibility(View.INVISIBLE);
                    if (MainActivity.isTest) {
                        Toast.makeText(QuestionSath.this, "" + List.questionNu, Toast.LENGTH_LONG).show();
                    }
                    // Runs only after a successful fetch, so Main.question already holds the new
                    // question.
                    continuGame(finalTable);
                }

                @Override
                public void onTryFinished() {

                }
            }, false, false);
        }
    }

    /**
     * Takes the fetched question into questionModel and shows it. Text questions go straight to
     * continueGame2; picture questions wait for Glide, and only a successful load starts the
     * progress animation and continueGame2. A failed load fetches another question from the same
     * action and counts it as a new round.
     */
    private void continuGame(String table) {
        if (matchType.equals("QPictorial")) {
            // Outside Tamrin, questionModel becomes the same object as Main.question, so the
            // shuffle in changeAnswerPlaces also reorders Main.question's answers.
            questionModel = Main.question;
        } else if (matchType.equals("League")) {
            questionModel = Main.question;
        } else if (matchType.equals("Match")) {
            questionModel = Main.question;
        } else if (matchType.equals("Pictorial")) {
            questionModel = Main.question;
        } else if (matchType.equals("Tamrin")) {
            // Tamrin copies each field into its own QuestionModel; the right answer comes from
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
        tv_qNumber.setText("سوال شماره " + String.valueOf(List.counterQuestion));


        // Pictorial rounds show the picture unblurred and load it straight into iv_pictorial.
        if (matchType.equals("Pictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            Glide
                    .with(QuestionSath.this)
                    .load(questionModel.getDet())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed picture consumes a round: the counters advance as in
                            // config_question_lay and another question is fetched. With
                            // leaguePeriod 3, one failed picture in the first round leaves the
                            // counter at 2, so the level ends after two answered questions.
                            List.questionSathNu++;
                            List.counter++;
                            List.counterQuestion++;
                            List.questionNu = List.questionSathNu;
                            progress_question.setVisibility(View.VISIBLE);
                            getData(table, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    if (Main.dayPlayDate.equals("")) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay++;
                                    } else {
                                        if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                            Main.dayPlayDate = Main.today;
                                            Main.dayPlay++;
                                        }
                                    }
                                    progress_question.setVisibility(View.INVISIBLE);
                                    if (MainActivity.isTest) {
                                        Toast.makeText(QuestionSath.this, "" + List.questionNu, Toast.LENGTH_LONG).show();
                                    }
                                    continuGame(table);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);
                            // Returning false lets Glide also pass the failure to its target, as
                            // it would without a listener.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The timer bar starts here rather than in continueGame2, so its
                            // animation begins only once the picture is on screen; posting to
                            // progress keeps the start behind the posted runnable that creates
                            // objectAnimator1.
                            tv_questionPictorial.setText(questionModel.getQuestion());
                            progress.post(new Runnable() {
                                @Override
                                public void run() {
                                    objectAnimator1.start();
                                    progressBack.setBackgroundResource(R.drawable.silver);
                                }
                            });
                            // The answers and the one-second countdown start only after the
                            // picture is ready.
                            continueGame2();

                            // Returning false keeps Glide's normal handling, which sets the
                            // drawable into iv_pictorial.
                            return false;
                        }
                    })
                    .into(iv_pictorial);
        } else {
            // QPictorial loads the picture as a Bitmap into a CustomTarget so it can be blurred
            // before being displayed.
            if (matchType.equals("QPictorial")) {
                lay_text.setVisibility(View.GONE);
                lay_pictorial.setVisibility(View.VISIBLE);
                try {
                    Glide
                            .with(QuestionSath.this)
                            .asBitmap()
                            .load(questionModel.getDet())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The unblurred bitmap is kept for the result panel, where
                                    // config_result_lay reveals it as the answer.
                                    bitmap = resource;
                                    // Same steps as Bluer.blur: each side is halved, e.g. 800×600
                                    // becomes 400×300, blurred with radius 10 through RenderScript
                                    // and copied back into the output bitmap.
                                    final int destWidth = Math.round(resource.getWidth() * Bluer.SCALE);
                                    final int destHeight = Math.round(resource.getHeight() * Bluer.SCALE);

                                    Bitmap inputBitmap = Bitmap.createScaledBitmap(resource, destWidth, destHeight, false);
                                    Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

                                    final RenderScript rs = RenderScript.create(QuestionSath.this);
                                    final ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                                    final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
                                    final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
                                    intrinsicBlur.setRadius(Bluer.BLUR_RADIUS);
                                    intrinsicBlur.setInput(tmpIn);
                                    intrinsicBlur.forEach(tmpOut);
                                    tmpOut.copyTo(outputBitmap);
                                    iv_pictorial.setImageBitmap(outputBitmap);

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

                                // Glide calls this when it clears the target; the code then
                                // advances the counters and fetches another question, as the
                                // Pictorial failure path does.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (MainActivity.isTest) {
                                        Toast.makeText(QuestionSath.this, "error in glide", Toast.LENGTH_LONG).show();
                                    }
                                    List.questionSathNu++;
                                    List.counter++;
                                    List.counterQuestion++;
                                    List.questionNu = List.questionSathNu;
                                    progress_question.setVisibility(View.VISIBLE);
                                    getData(table, new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if (Main.dayPlayDate.equals("")) {
                                                Main.dayPlayDate = Main.today;
                                                Main.dayPlay++;
                                            } else {
                                                if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                                    Main.dayPlayDate = Main.today;
                                                    Main.dayPlay++;
                                                }
                                            }
                                            progress_question.setVisibility(View.INVISIBLE);
                                            if (MainActivity.isTest) {
                                                Toast.makeText(QuestionSath.this, "" + List.questionNu, Toast.LENGTH_LONG).show();
                                            }
                                            continuGame(table);
                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, false, false);
                                }
                            });
                } catch (Exception ignored) {

                }
            } else {
                // Text rounds hide the picture layout and continue at once.
                lay_text.setVisibility(View.VISIBLE);
                lay_pictorial.setVisibility(View.GONE);
                tv_questionPictorial.setVisibility(View.GONE);
                tv_question.setText(questionModel.getQuestion());
                continueGame2();
            }
        }

    }

    /**
     * Makes the question answerable: enables answers disabled by the removal helper, shuffles
     * them, shows them with a 200 ms zoom, resets their backgrounds and starts the per-second
     * countdown one second later.
     */
    private void continueGame2() {
        tv_answer1.setEnabled(true);
        tv_answer2.setEnabled(true);
        tv_answer3.setEnabled(true);
        tv_answer4.setEnabled(true);

        // The shuffle must come before setText so the displayed texts and getRightAnswer refer to
        // the same order.
        changeAnswerPlaces();
        tv_answer1.setText(questionModel.getAnswer1());
        tv_answer2.setText(questionModel.getAnswer2());
        tv_answer3.setText(questionModel.getAnswer3());
        tv_answer4.setText(questionModel.getAnswer4());

        if (matchType.equals("QPictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Pictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else {
            tv_question.setVisibility(View.VISIBLE);
            tv_questionPictorial.setVisibility(View.GONE);
        }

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


        HistoryUserPlayModel newGameModel = new HistoryUserPlayModel();
        tv_time.setText(String.valueOf(time_question));
        tv_answer1.setBackgroundResource(R.drawable.orange400_2);
        tv_answer2.setBackgroundResource(R.drawable.orange400_2);
        tv_answer3.setBackgroundResource(R.drawable.orange400_2);
        tv_answer4.setBackgroundResource(R.drawable.orange400_2);

        // time_question is reset before the first tick, so the first tick shows matchTime minus
        // one, e.g. 14 for 15.
        time_question = matchTime;
        // questinTimerFalg keeps the tick re-posting itself; onClick and the timeout clear it to
        // stop the countdown.
        if (handler_time != null) handler_time.postDelayed(runnable_time, 1000);
        questinTimerFalg = true;
    }


    /**
     * Sends model to the action named table_type through a Progress_Dialog. It passes
     * MainActivity.tryCounter and then increments it; success resets the counter to 0, and errors
     * hop to the UI thread and go to tryAgainMethod. An exception while building or showing the
     * dialog is swallowed, so neither callback runs then.
     */
    private void postData(final String table_type, Object model, MethodFinished methodFinished, boolean isStartProgress, boolean canIgnore) {
        try {
            if (fm == null) fm = getSupportFragmentManager();
            Progress_Dialog fm_progress = new Progress_Dialog(table_type, model, MainActivity.tryCounter++);
            fm_progress.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post", table_type, model, methodFinished, isStartProgress, canIgnore);
                        }
                    });
                }
            });
            // The progress dialog is shown only when asked; canIgnore is only forwarded to retries
            // here.
            if (isStartProgress) {

                fm_progress.show(fm, "Open");
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Wrapped in runOnUiThread, so it may be called from any thread. Below
     * MainActivity.tryCounterLimit attempts it repeats the request at once. At the limit, onTryFinished
     * runs first, then a non-cancelable retry dialog opens. Yes resets the counter and repeats the
     * request; No only resets the counter.
     */
    private void tryAgainMethod(String request, String table_type, Object model, MethodFinished methodFinished, boolean isStartProgress, boolean canIgnore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each getData or postData call passes the counter and then increments it, so with
                // a limit of 3 the third failure finds the counter at 3 and opens the dialog after
                // three requests.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    // The request kind decides which call is repeated; any value other than post
                    // repeats getData.
                    if (request.equals("post")) {
                        postData(table_type, model, methodFinished, isStartProgress, canIgnore);
                    } else {
                        getData(table_type, methodFinished, isStartProgress, canIgnore);
                    }
                } else {
                    methodFinished.onTryFinished();

                    try {
                        if (fm == null) fm = getSupportFragmentManager();
                        TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                if (request.equals("get")) {
                                    getData(table_type, methodFinished, isStartProgress, canIgnore);
                                } else if (request.equals("post")) {
                                    postData(table_type, model, methodFinished, isStartProgress, canIgnore);
                                }
                            }

                            @Override
                            public void onNoClicked() {
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        });

                        // setCancelable after show keeps the dialog from being dismissed by the
                        // back key or an outside tap, so the player must choose one of the
                        // buttons.
                        tryAgain_dialog.show(fm, "");
                        tryAgain_dialog.setCancelable(false);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Fetches the data named by table_type through a Progress_Dialog. Success resets
     * MainActivity.tryCounter and runs onMethodFinished; errors go to tryAgainMethod. The dialog
     * is shown only when isStartProgress is true. canIgnore is passed through to Progress_Dialog
     * and to any retry.
     */
    private void getData(String table_type, MethodFinished methodFinished, boolean isStartProgress, boolean canIgnore) {
        try {
            if (fm == null) fm = getSupportFragmentManager();
            // The retry counter is shared with postData, so interleaved requests draw on the same
            // count.
            Progress_Dialog fm_progress = new Progress_Dialog(table_type, MainActivity.tryCounter++, canIgnore);
            fm_progress.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Get requests carry no model; tryAgainMethod only uses it on the post path.
                    tryAgainMethod("get", table_type, new Object(), methodFinished, isStartProgress, canIgnore);
                }
            });
            if (isStartProgress) {

                fm_progress.show(fm, "Open");
            }
        } catch (Exception ignored) {

        }
    }

    // Shuffles the four answers and remaps the right-answer index to the new order
    private void changeAnswerPlaces() {

        // Index 0 is unused so slots 1 to 4 match answer positions, and the initial zeros never
        // collide with draws of 1 to 4.
        int[] randomNumbers = new int[5];
        Random random = new Random();
        for (int i = 1; i <= 4; i++) {
            int ran;
            // Redraws until the value is not already taken, giving a random permutation of 1 to 4;
            // the last slot may need several draws since only one value is left.
            do {
                ran = random.nextInt(4) + 1;
            } while (ran == randomNumbers[1] || ran == randomNumbers[2] || ran == randomNumbers[3] || ran == randomNumbers[4]);
            randomNumbers[i] = ran;
        }

        String[] temp_answers = new String[5];
        // temp_answers[i] receives the original answer at position randomNumbers[i]; e.g.
        // randomNumbers 3, 1, 4, 2 puts original answers 3, 1, 4 and 2 into slots 1 to 4.
        switch (randomNumbers[1]) {
            case 1:
                temp_answers[1] = questionModel.getAnswer1();
                break;
            case 2:
                temp_answers[1] = questionModel.getAnswer2();
                break;
            case 3:
                temp_answers[1] = questionModel.getAnswer3();
                break;
            case 4:
                temp_answers[1] = questionModel.getAnswer4();
                break;
        }
        switch (randomNumbers[2]) {
            case 1:
                temp_answers[2] = questionModel.getAnswer1();
                break;
            case 2:
                temp_answers[2] = questionModel.getAnswer2();
                break;
            case 3:
                temp_answers[2] = questionModel.getAnswer3();
                break;
            case 4:
                temp_answers[2] = questionModel.getAnswer4();
                break;
        }
        switch (randomNumbers[3]) {
            case 1:
                temp_answers[3] = questionModel.getAnswer1();
                break;
            case 2:
                temp_answers[3] = questionModel.getAnswer2();
                break;
            case 3:
                temp_answers[3] = questionModel.getAnswer3();
                break;
            case 4:
                temp_answers[3] = questionModel.getAnswer4();
                break;
        }
        switch (randomNumbers[4]) {
            case 1:
                temp_answers[4] = questionModel.getAnswer1();
                break;
            case 2:
                temp_answers[4] = questionModel.getAnswer2();
                break;
            case 3:
                temp_answers[4] = questionModel.getAnswer3();
                break;
            case 4:
                temp_answers[4] = questionModel.getAnswer4();
                break;
        }

        // The answers are written back only after all four are read, so no original text is
        // overwritten before it is copied.
        questionModel.setAnswer1(temp_answers[1]);
        questionModel.setAnswer2(temp_answers[2]);
        questionModel.setAnswer3(temp_answers[3]);
        questionModel.setAnswer4(temp_answers[4]);


        // The right answer moves to the slot that received it: with 3, 1, 4, 2 and original right
        // answer 1, slot 2 holds it, so it becomes 2. Reading the unmodified getRightAnswer is
        // safe here because setRightAnswer runs only in the first matching branch.
        if (randomNumbers[1] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(1);
        } else if (randomNumbers[2] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(2);
        } else if (randomNumbers[3] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(3);
        } else if (randomNumbers[4] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(4);
        }
    }

    /**
     * Builds the result panel for the round just ended, with three cases by userAnswer: 0 for a
     * timeout, equal to rightAnswer for a correct reply, otherwise wrong. Then, outside Tamrin, it
     * ends the level when List.counter has reached leaguePeriod or records sub-level progress
     * after a correct reply, and finally sends a package-scoped Sign broadcast.
     */
    private void config_result_lay() {
        lay_afarinBarTo.setVisibility(View.GONE);
        rightAnswer = questionModel.getRightAnswer();
        switch (rightAnswer) {
            case 1:
                answer = questionModel.getAnswer1();
                break;
            case 2:
                answer = questionModel.getAnswer2();
                break;
            case 3:
                answer = questionModel.getAnswer3();
                break;
            case 4:
                answer = questionModel.getAnswer4();
                break;
        }

        // Only QPictorial reveals the unblurred picture as part of the answer.
        if (matchType.equals("QPictorial")) {
            iv_rightAnswer.setImageBitmap(bitmap);
            iv_rightAnswer.setVisibility(View.VISIBLE);
        } else {
            iv_rightAnswer.setVisibility(View.GONE);
        }

        if (userAnswer == 0) {
            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.timeout);
            }
            tv_rightAnswer.setText(answer);

            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("time_up.json");
            tv_answerResult.setText("زمان پاسخگویی به سوال پایان یافته است!");
            // Outside Tamrin a timeout offers report and chance-continue, and the winner board
            // only for League when no continues are left; Tamrin offers the video continue
            // instead.
            if (!matchType.equals("Tamrin")) {
                lay_report.setVisibility(View.VISIBLE);

                int chance = 0;
                if (Main.chanceD.compareTo(Main.today) == 0) {
                    chance = Main.chance;
                } else {
                    chance = 0;
                }
                // Uses the same bonus rule as the continue button: today's Main.chance counts only
                // when chanceD is today.
                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + chance));
                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);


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
            } else {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            }
            lay_afarinBarTo.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
        } else if (userAnswer == rightAnswer) {

            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.positive);
            }
            lay_top.setVisibility(View.INVISIBLE);
            iv_answer_lottie.setAnimation("right_answer1.json");
            tv_answerResult.setText("پاسخ شما صحیح بود.");
            tv_winner.setVisibility(View.GONE);
            lay_report.setVisibility(View.GONE);
            lay_useExteraShance.setVisibility(View.GONE);
            lay_watchVidAndContinue.setVisibility(View.GONE);
            lay_afarinBarTo.setVisibility(View.VISIBLE);
            // Countdown to the next round; on the level's last question, with List.counter at
            // leaguePeriod, it is not started and the end-of-level code below takes over.
            time_result = 4;
            if(matchType.equals("Tamrin") || List.counter<leaguePeriod){
                handler_result_1000.postDelayed(runnable_result_1000, 1000);
            }
            result3Timer = true;

            tv_back.setVisibility(View.INVISIBLE);

            // A correct reply adds one right answer to every history entry of this league; alarm
            // and nu keep the values of the last matching entry.
            if (!matchType.equals("Tamrin")) {
                int alarm = 0, nu = 0;
                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                    if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                        alarm = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                        nu = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                        HistoryUserPlayModel newGameModel2 = Main.historyUserPlayModelArray.get(i);
                        newGameModel2.setRightAnswer(alarm + 1);
                        Main.historyUserPlayModelArray.set(i, newGameModel2);
                    }
                }
                HistoryUserPlayModel newGameModel = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), (alarm + 1), nu, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");

                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (MainActivity.isTest) {
                                Main.exitMatch = false;
                            }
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
                            }

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                }
            }
        } else if (userAnswer != rightAnswer) {

            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.lost);
            }
            // The right answer text is shown only for a wrong or timed-out reply.
            tv_rightAnswer.setText(answer);

            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("wrong_answer1.json");
            tv_answerResult.setText("پاسخ شما اشتباه بود!");

            if (!matchType.equals("Tamrin")) {
                // Wrong replies outside Tamrin get the same report, chance-continue and
                // winner-board options as a timeout.
                lay_report.setVisibility(View.VISIBLE);

                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (MainActivity.isTest) {
                                Main.exitMatch = false;
                            }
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

                                int chance = 0;
                                if (Main.chanceD.compareTo(Main.today) == 0) {
                                    chance = Main.chance;
                                } else {
                                    chance = 0;
                                }
                                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + chance));
                            }
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                } else {

                    int chance = 0;
                    if (Main.chanceD.compareTo(Main.today) == 0) {
                        chance = Main.chance;
                    } else {
                        chance = 0;
                    }
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + chance));

                }

                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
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
            } else {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            }
            lay_afarinBarTo.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
        }

        tv_questionPictorial.setText("Wait...");
        iv_pictorial.setImageResource(R.mipmap.noche);
        // End-of-level check: reaching leaguePeriod sets both counters to -1 and isFinish, so the
        // next tap on lay_afarinBarTo closes the activity instead of starting a round, and the
        // countdown text is hidden.
        if (!matchType.equals("Tamrin")) {
            if (List.counter >= leaguePeriod) {
                List.counter = -1;
                List.counterQuestion = -1;
                isFinish = true;

                tv_afarin.setText("بازگشت به مراحل");
                tv_timer3.setVisibility(View.GONE);

                String[] message_ = {""};
                // With a level prize the client is first posted with det2 set to 1 through
                // updateClient2test, and det2 is set back to 0 locally once that post succeeds;
                // without one this step is skipped.
                if (lvlPrize > 0) {
                    Main.clients2.get(0).setDet2("1");
                    postData("updateClient2test", Main.clients2.get(0), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Main.clients2.get(0).setDet2("0");
                            // Passing the level needs the last answer correct. Level 100 ends the
                            // sath: sath goes up, lvl restarts at 1 and 3 golden tickets and 3
                            // chances are added, e.g. lvl 100 in sath 2 becomes lvl 1 in sath 3;
                            // any lower level only increments lvl.
                            if (userAnswer == rightAnswer) {

                                int goldForDialog = 0, chanceForDialog = 0;
                                if (Main.lvl == 100) {
                                    chanceForDialog = 3;
                                    goldForDialog = 3;
                                    message_[0] = "پایان سطح " + Main.sath;
                                    Main.sath++;
                                    Main.lvl = 1;
                                    Main.subLevel = 0;
                                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                                    isSathFinish = true;
                                } else {
                                    chanceForDialog = 0;
                                    goldForDialog = 0;
                                    message_[0] = "سطح " + Main.lvl;
                                    Main.lvl++;
                                    Main.subLevel = 0;
                                    isSathFinish = false;
                                }

                                // The updated progress and rewards are posted with updateClient2,
                                // and FinishLevel_Dialog opens only after that post succeeds, with
                                // the intent's values and the bonus amounts.
                                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                                Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + goldForDialog);
                                Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + chanceForDialog);
                                String finalMessage = message_[0];
                                int finalGold = goldForDialog;
                                int finalChance = chanceForDialog;
                                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        try {
                                            if (fm == null) fm = getSupportFragmentManager();
                                            new FinishLevel_Dialog(sath, level, prize, lvlPrize, coin, 3, finalMessage,
                                                    finalGold, finalChance).show(fm, "");
                                        } catch (Exception ignored) {
                                        }
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, true, true);

                            } else {

                                // A wrong or timed-out last answer leaves the level unfinished;
                                // both the Yes and OK buttons of the notice close the activity.
                                lay_useExteraShance.setVisibility(View.GONE);
                                try {
                                    if (fm == null) fm = getSupportFragmentManager();
                                    new Notice_Dialog("", "مرحله ناتمام", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                            finish();
                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }

                                        @Override
                                        public void onOkClicked() {
                                            finish();
                                        }
                                    }).show(fm, "DIALOG FRAGMENT");
                                } catch (Exception ignored) {
                                }

                            }
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                } else {
                    // Same level-end logic as above, run directly when the level carries no prize.
                    if (userAnswer == rightAnswer) {

                        int goldForDialog = 0, chanceForDialog = 0;
                        if (Main.lvl == 100) {
                            chanceForDialog = 3;
                            goldForDialog = 3;
                            message_[0] = "پایان سطح " + Main.sath;
                            Main.sath++;
                            Main.lvl = 1;
                            Main.subLevel = 0;
                            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                            isSathFinish = true;
                        } else {
                            chanceForDialog = 0;
                            goldForDialog = 0;
                            message_[0] = "سطح " + Main.lvl;
                            Main.lvl++;
                            Main.subLevel = 0;
                            isSathFinish = false;
                        }

                        Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                        Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + goldForDialog);
                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + chanceForDialog);
                        String finalMessage1 = message_[0];
                        int finalGold1 = goldForDialog;
                        int finalChance1 = chanceForDialog;
                        postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                try {
                                    if (fm == null) fm = getSupportFragmentManager();
                                    new FinishLevel_Dialog(sath, level, prize, lvlPrize, coin, 3, finalMessage1,
                                            finalGold1, finalChance1).show(fm, "");
                                } catch (Exception ignored) {
                                }
                                // The extra toast appears only in test mode.
                                if (MainActivity.isTest) {
                                    Toast.makeText(QuestionSath.this, "مرحله تمام..", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, true, true);
                    } else {

                        lay_useExteraShance.setVisibility(View.GONE);
                        try {
                            if (fm == null) fm = getSupportFragmentManager();
                            // In this branch only the Yes button closes the activity.
                            new Notice_Dialog("", "مرحله ناتمام", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    finish();
                                }

                                @Override
                                public void onNoClicked() {

                                }

                                @Override
                                public void onOkClicked() {
                                }
                            }).show(fm, "DIALOG FRAGMENT");
                        } catch (Exception ignored) {
                        }

                    }
                }
            } else if (userAnswer == rightAnswer) {
                // A correct reply before the last question records subLevel 1 or 2 for the first
                // or second question and stores it on the client record through
                // makeDet4forClients2.
                if (List.counterQuestion == 1) {
                    Main.subLevel = 1;
                } else if (List.counterQuestion == 2) {
                    Main.subLevel = 2;
                }
                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
            }
        }

        // Sent after every result, scoped to this app with setPackage so only its own receivers
        // get it.
        Intent goldenIntent = new Intent("Sign");
        goldenIntent.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(goldenIntent);

    }

    /**
     * Builds the runnables that drive a round: runnable_time for the per-second countdown,
     * runnable_500 and runnable_150 to mark and blink the right answer, runnable_1500 to switch to
     * the result panel, and runnable_result_1000 for the countdown to the next round. Each
     * re-posts itself only while its flag or counter allows.
     */
    private void config_handlers() {
        handler_time = new Handler();
        runnable_time = new Runnable() {
            @Override
            public void run() {
                try {
                    // Decrements before displaying, so starting at 15 the display goes 14 down to
                    // 0 and the round times out 15 seconds after it started.
                    time_question--;
                    // A different tick sound plays for the last three seconds and at zero;
                    // backPressed silences it once the player has chosen to leave.
                    if (!backPressed) {
                        if (time_question > 3) {
                            if (Hawk.get("VIB", true))
                                MainActivity.s.playShortResource(R.raw.clock0);
                        } else {
                            if (Hawk.get("VIB", true))
                                MainActivity.s.playShortResource(R.raw.clock2);
                        }
                    }
                    tv_time.setText(String.valueOf(time_question));

                    // A timeout resolves the round at once, with userAnswer 0 for no answer, and
                    // clears questinTimerFalg so the finally block stops re-posting.
                    if (time_question == 0) {
                        userAnswer = 0;
                        questinTimerFalg = false;
                        if (handler_time != null) handler_time.removeCallbacks(runnable_time);
                        animate_question_zoomout();
                        config_result_lay();
                        animate_result_zoomin();
                        lockPage = false;
                    } else if (time_question == 3) {
                        progressBack.setBackgroundResource(R.drawable.red);
                    }
                } catch (Exception ignored) {
                } finally {
                    // Re-posting in finally keeps the countdown running even when a tick throws.
                    if (questinTimerFalg) {
                        handler_time.postDelayed(runnable_time, 1000);
                    }
                }

            }
        };


        handler_500 = new Handler();
        runnable_500 = new Runnable() {
            @Override
            public void run() {
                // Half a second after the tap the right answer turns green, whichever was chosen;
                // the tapped one was already marked orange700 in onClick.
                switch (questionModel.getRightAnswer()) {
                    case 1:
                        StaticUtils.btnClickAnimate(tv_answer1, QuestionSath.this);
                        tv_answer1.setBackgroundResource(R.drawable.green800);
                        break;
                    case 2:
                        tv_answer2.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer2, QuestionSath.this);
                        break;
                    case 3:
                        tv_answer3.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer3, QuestionSath.this);
                        break;
                    case 4:
                        tv_answer4.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer4, QuestionSath.this);
                        break;
                }
                // Starts the blink 100 ms after the green mark.
                handler_150.postDelayed(runnable_150, 100);
            }
        };
        handler_150 = new Handler();
        runnable_150 = new Runnable() {
            @Override
            public void run() {
                try {
                    // Toggles the right answer between orange and green every 100 ms; with
                    // blipCounter stopping at 6 and isGreen starting true, the sequence is orange,
                    // green, orange, green, orange, green, ending green about 1100 ms after the
                    // tap, before runnable_1500 fires.
                    blipCounter++;
                    if (isGreen) {
                        switch (questionModel.getRightAnswer()) {
                            case 1:
                                tv_answer1.setBackgroundResource(R.drawable.orange400_2);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.drawable.orange400_2);
                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.drawable.orange400_2);
                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.drawable.orange400_2);
                                break;
                        }
                        isGreen = false;
                    } else {
                        switch (questionModel.getRightAnswer()) {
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
                } catch (Exception ignored) {
                } finally {
                    if (blipCounter < 6) {
                        handler_150.postDelayed(runnable_150, 100);
                    } else {
                        // Resetting blipCounter and isGreen readies the blink for the next round.
                        if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                        blipCounter = 0;
                        isGreen = true;
                    }
                }

            }
        };

        handler_1500 = new Handler();
        runnable_1500 = new Runnable() {
            @Override
            public void run() {
                // 1.5 s after a tap the question card zooms out and the result panel is built and
                // zoomed in; lockPage is cleared so the panel's buttons respond again.
                animate_question_zoomout();
                config_result_lay();
                animate_result_zoomin();
                lockPage = false;
            }
        };

        handler_result_1000 = new Handler();
        runnable_result_1000 = new Runnable() {
            @Override
            public void run() {
                try {
                    // Starting from 4 the ticks show 3, 2, 1, 0; at 0 the countdown stops and the
                    // next round is set up, as on the skip path of lay_afarinBarTo.
                    time_result--;
                    tv_timer3.setText(String.valueOf(time_result));

                    if (time_result == 0) {
                        result3Timer = false;
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);


                        if (matchType.equals("Pictorial") || matchType.equals("QPictorial")) {
                            tv_questionPictorial.setVisibility(View.VISIBLE);
                            lay_pictorial.setVisibility(View.VISIBLE);
                        } else {
                            tv_question.setVisibility(View.VISIBLE);
                            tv_questionPictorial.setVisibility(View.GONE);

                        }

                        tv_answer1.setVisibility(View.INVISIBLE);
                        tv_answer2.setVisibility(View.INVISIBLE);
                        tv_answer3.setVisibility(View.INVISIBLE);
                        tv_answer4.setVisibility(View.INVISIBLE);
                        progressBack.setBackgroundResource(R.drawable.silver);
                        animate_result_zoomout();
                        config_question_lay();
                        animate_question_zoomin();
                        lockPage = false;
                    }
                } catch (Exception ignored) {
                } finally {
                    // Re-posting in finally keeps the countdown alive even when a tick throws;
                    // clearing result3Timer at 0 or on skip ends it.
                    if (result3Timer) {
                        handler_result_1000.postDelayed(runnable_result_1000, 1000);
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // lockPage makes each round accept one tap; it stays set until runnable_1500 builds the
        // result panel.
        if (!lockPage) {
            StaticUtils.btnClickAnimate(v, QuestionSath.this);
            questinTimerFalg = false;
            // Stops the timer bar where it is, so it shows how much time was left.
            objectAnimator1.cancel();
            lockPage = true;
            v.setBackgroundResource(R.drawable.orange700);
            // time_question is reset for the next round right away.
            time_question = matchTime;
            lay_afarinBarTo.setVisibility(View.GONE);
            if (handler_time != null) handler_time.removeCallbacks(runnable_time);
            questinTimerFalg = false;
            // Maps the tapped view to its position 1 to 4, the same shuffled order used by
            // questionModel.getRightAnswer.
            switch (v.getId()) {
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
            // The reveal at 500 ms and the result at 1500 ms are both counted from the tap.
            handler_500.postDelayed(runnable_500, 500);
            handler_1500.postDelayed(runnable_1500, 1500);
        }
    }

    /**
     * Shows a live hh:mm:ss countdown to an end time held as seconds since midnight and leaves the
     * screen when it runs out. now starts from Main.hour, minute and secound and advances by one
     * each tick; every det3 ticks it is re-read from the server time.
     */
    private void configTimer() {
        now = (Main.hour * 60 + Main.minute) * 60 + Main.secound;
        // With league time mode 1 the end time comes from matchModel's det2, or from
        // generalInfoModels' det1 for Tamrin; in any other mode it always comes from det1. The
        // value must parse as int.
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1")) {
            if (matchType.equals("Tamrin")) {
                end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
            } else {
                end = Integer.parseInt(matchModel.getDet2());
            }
        } else {
            end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
        }

        def = now - end;
        hour = 0;
        t = 0;
        min = 0;
        sec = 0;
        counterUpdate = 0;

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    now++;
                    // Splits the remaining seconds: e.g. end 50400 and now 45000 leave 5400, so
                    // hour 1, t 1800, min 30 and sec 0, shown as 01:30:00.
                    def = (end - now);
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
                    // Java division and remainder keep the sign, so once now passes end a digit
                    // turns negative, e.g. def -1 gives sec % 10 = -1, which ends the timer.
                    if (hour / 10 < 0 || hour % 10 < 0 || min / 10 < 0 || min % 10 < 0 || sec / 10 < 0 || sec % 10 < 0) {

                        // The screen is left unless both test mode and exitFinishTime are on;
                        // every runnable is removed and isFinishDialogOpen stops the clock from
                        // re-posting.
                        if (!MainActivity.isTest || !MainActivity.exitFinishTime) {
                            backPressed = true;
                            if (handler != null) handler.removeCallbacks(runnable);
                            if (handler_time != null) handler_time.removeCallbacks(runnable_time);
                            if (handler_1500 != null) handler_1500.removeCallbacks(runnable_1500);
                            if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
                            if (handler_result_1000 != null)
                                handler_result_1000.removeCallbacks(runnable_result_1000);
                            if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                            isFinishDialogOpen = true;

                            if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1")) {
                                startActivity(new Intent(QuestionSath.this, List.class));
                            } else {
                                startActivity(new Intent(QuestionSath.this, Main.class));
                            }

                        }
                    } else {

                        // The screen is also left while now is at or below the value in det2, once
                        // only because of isFinishDialogOpen.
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

                                    if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1")) {
                                        startActivity(new Intent(QuestionSath.this, List.class));
                                    } else {
                                        startActivity(new Intent(QuestionSath.this, Main.class));
                                    }
                                }
                            }
                        }
                    }
                    // det3 must parse as int; every det3 ticks now is reloaded from the server
                    // time fields to correct drift.
                    if (counterUpdate == Integer.parseInt(Main.generalInfoModels.get(0).getDet3())) {
                        counterUpdate = 0;
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                now = (Main.hour * 60 + Main.minute) * 60 + Main.secound;

                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                    }
                } catch (Exception ignored) {
                } finally {
                    // Re-posting in finally keeps the clock running after an exception until the
                    // screen has been left.
                    if (!isFinishDialogOpen) {
                        handler.postDelayed(runnable, 1000);
                    }
                }
            }
        };

        handler.postDelayed(runnable, 1000);
    }


    /**
     * Sets the per-question time to 15 seconds, the level length to 3 questions and progresTime to
     * matchTime in milliseconds, e.g. 15000 for 15.
     */
    private void setTimeAndPeriod(int rightNu) {
        time_question = 15;
        leaguePeriod = 3;
        progresTime = matchTime * 1000;
    }


    private void goToMain() {

    }

    /**
     * Callback pair for getData and postData: onMethodFinished runs after a successful request,
     * onTryFinished when retries reach MainActivity.tryCounterLimit, just before the retry dialog
     * opens.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();

    }

    /**
     * Wraps loading and showing of rewarded videos. The loaded ad and the listeners live in
     * activity fields, while its own showCompleteDialog and completedd, set by the reward
     * listener, are what onResume reads to decide on a continue.
     */
    private class TapselVideoAdClass {
        boolean showCompleteDialog = false, completedd = false, rewarded = false;
        String requestFrom = "";
        Context context;

        private TapselVideoAdClass(Context context) {
            this.context = context;
            // The activity's tapsell field is filled here rather than in onCreate.
            tapsell = new Tapsell();
        }

        private void loadAd(final String zoneId, CacheTypeEnum cacheType) {
            // A loaded but unshown ad is shown at once; otherwise a new one is requested from the
            // given zone.
            if (add == null) {

                options = new TapsellAdRequestOptions(cacheType);
                progress_loading.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setEnabled(false);
                // lockPage blocks answers, helpers and the skip button while the request is
                // pending; every callback below clears it along with the spinner.
                lockPage = true;

                tapsellAdRequestListener = new TapsellAdRequestListener() {
                    @Override
                    public void onError(String error) {
                        Log.e("Tapsell", "ERROR:" + error);
                        Toast.makeText(QuestionSath.this, "ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید.", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onAdAvailable(TapsellAd ad) {
                        // The ad is shown as soon as it arrives; showAd clears add again after
                        // showing it.
                        add = ad;
                        Log.e("Tapsell", "adId: " + (ad == null ? "NULL" : ad.getId()) + " available, zoneId: " + (ad == null ? "NULL" : ad.getZoneId()));

                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        showAd();
                    }

                    @Override
                    public void onNoAdAvailable() {
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        Toast.makeText(QuestionSath.this, "ویدئو آماده نیست!", Toast.LENGTH_SHORT).show();
                        Log.e("Tapsell", "No Ad Available");
                    }


                    @Override
                    public void onNoNetwork() {
                        Toast.makeText(context, "اتصال اینترنت را چک کنید", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onExpiring(TapsellAd ad) {
                        // An expiring ad is dropped and the same zone is requested again with the
                        // same cache type.
                        add = null;
                        loadAd(zoneId, cacheType);
                    }

                };

                Tapsell.requestAd(context, zoneId, options, tapsellAdRequestListener);

            } else {
                showAd();
            }
        }

        /**
         * Shows the ad with back allowed after a warning dialog, in immersive mode and with custom
         * dialog colours; add is cleared right after show so the next loadAd requests a new ad.
         */
        private void showAd() {
            if (add != null) {
                showOptions = new TapsellShowOptions();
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

                tapsellAdShowListener = new TapsellAdShowListener() {
                    @Override
                    public void onOpened(TapsellAd ad) {
                        Log.e("MainActivity", "on ad opened");
                    }

                    @Override
                    public void onClosed(TapsellAd ad) {
                        Log.e("MainActivity", "on ad closed");
                    }

                };

                add.show(context, showOptions, tapsellAdShowListener);
                add = null;
            }
        }

        /**
         * Installs the reward listener and is called on every onResume. When a video ends it
         * records that it ended and whether it was watched completely; onResume then shows the
         * continue notice only for completed views.
         */
        private void onPermissionsGranted() {
            tapsellRewardListener = new TapsellRewardListener() {
                @Override
                public void onAdShowFinished(TapsellAd ad, boolean completed) {
                    add = null;
                    showCompleteDialog = true;
                    completedd = completed;
                    if (ad != null) {
                        rewarded = ad.isRewardedAd();
                    }
                }
            };
            Tapsell.setRewardListener(tapsellRewardListener);
        }
    }

    /**
     * Keeps MainActivity.isConnected in step with the active network while the receiver is
     * registered.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the service through the enclosing activity, which this inner class can reach
            // as a non-static member.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            MainActivity.isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
    }

    /**
     * Standalone downscale-and-blur helper; continuGame repeats the same steps inline for
     * QPictorial pictures and reads SCALE and BLUR_RADIUS from here.
     */
    public static class Bluer {

        /**
         * Radius in pixels of the downscaled image; ScriptIntrinsicBlur accepts radii above 0 and
         * up to 25.
         */
        private static final float BLUR_RADIUS = 10f;
        /**
         * Halving each side quarters the pixel count, e.g. 800×600 to 400×300, which makes the
         * blur cheaper and stronger relative to the original size.
         */
        private static final float SCALE = 0.5f;

        /**
         * Method for blur image
         *
         * @return blurred bitmap
         */
        public static Bitmap blur(Context context, Bitmap image) {
            final int destWidth = Math.round(image.getWidth() * SCALE);
            final int destHeight = Math.round(image.getHeight() * SCALE);

            // Passing false for filter scales without bilinear filtering.
            Bitmap inputBitmap = Bitmap.createScaledBitmap(image, destWidth, destHeight, false);
            // createBitmap from a bitmap gives a separate bitmap of the same size and config, used
            // as the blur's output buffer.
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

            final RenderScript rs = RenderScript.create(context);
            // U8_4 expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
            final ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            intrinsicBlur.setRadius(BLUR_RADIUS);
            intrinsicBlur.setInput(tmpIn);
            intrinsicBlur.forEach(tmpOut);
            // The blurred pixels live in the output allocation until copyTo writes them back into
            // outputBitmap.
            tmpOut.copyTo(outputBitmap);

            return outputBitmap;
        }
    }
}
