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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Completion callback handed to getData. In onCreate only onMethodFinished does anything: it
     * starts the timer. onTryFinished is left empty.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    public class ConnectionInternetCheck extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, so the null check
            // must come before isConnectedOrConnecting.
            MainActivity.isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            boolean isConnected = MainActivity.isConnected;
        }
    }

    private Bitmap bitmap;
    private int[] cellSelected1;
    private int[] cellSelected2;
    private int[] cellSelected3;
    public ConnectionInternetCheck connectionInternetCheck;
    private int counterUpdate;
    private int def;
    private int digitCell;
    private int end;
    private FragmentManager fm;
    private HistoryUserPlayModel his;
    private int hour;
    private InternetConnection_Dialog internetConnection_dialog;
    private LottieAnimationView iv_answer_lottie;
    private ImageView iv_exteraTime_logo;
    private ImageView iv_matchLogo;
    private ImageView iv_othereAnswer_logo;
    private ImageView[] iv_pic;
    private RoundedImageView iv_pic1;
    private RoundedImageView iv_pic10;
    private RoundedImageView iv_pic11;
    private RoundedImageView iv_pic12;
    private RoundedImageView iv_pic13;
    private RoundedImageView iv_pic14;
    private RoundedImageView iv_pic15;
    private RoundedImageView iv_pic16;
    private RoundedImageView iv_pic17;
    private RoundedImageView iv_pic18;
    private RoundedImageView iv_pic19;
    private RoundedImageView iv_pic1_;
    private RoundedImageView iv_pic2;
    private RoundedImageView iv_pic20;
    private RoundedImageView iv_pic21;
    private RoundedImageView iv_pic22;
    private RoundedImageView iv_pic23;
    private RoundedImageView iv_pic24;
    private RoundedImageView iv_pic25;
    private RoundedImageView iv_pic26;
    private RoundedImageView iv_pic27;
    private RoundedImageView iv_pic28;
    private RoundedImageView iv_pic29;
    private RoundedImageView iv_pic2_;
    private RoundedImageView iv_pic3;
    private RoundedImageView iv_pic30;
    private RoundedImageView iv_pic3_;
    private RoundedImageView iv_pic4;
    private RoundedImageView iv_pic4_;
    private RoundedImageView iv_pic5;
    private RoundedImageView iv_pic5_;
    private RoundedImageView iv_pic6;
    private RoundedImageView iv_pic6_;
    private RoundedImageView iv_pic7;
    private RoundedImageView iv_pic8;
    private RoundedImageView iv_pic9;
    private ImageView[] iv_pic_;
    private RoundedImageView iv_pictorial;
    private ImageView iv_pig;
    private ImageView iv_q1;
    private ImageView iv_q10;
    private ImageView iv_q10_;
    private ImageView iv_q11;
    private ImageView iv_q11_;
    private ImageView iv_q12;
    private ImageView iv_q12_;
    private ImageView iv_q1_;
    private ImageView iv_q2;
    private ImageView iv_q2_;
    private ImageView iv_q3;
    private ImageView iv_q3_;
    private ImageView iv_q4;
    private ImageView iv_q4_;
    private ImageView iv_q5;
    private ImageView iv_q5_;
    private ImageView iv_q6;
    private ImageView iv_q6_;
    private ImageView iv_q7;
    private ImageView iv_q7_;
    private ImageView iv_q8;
    private ImageView iv_q8_;
    private ImageView iv_q9;
    private ImageView iv_q9_;
    private ImageView iv_rightAnswer;
    private LinearLayoutCompat lay_afarinBarTo;
    private LinearLayoutCompat lay_extraTime;
    private LinearLayoutCompat lay_hozarHelp;
    private RelativeLayout lay_pictorial;
    private RelativeLayout lay_pig;
    private RelativeLayout lay_q;
    private LinearLayoutCompat lay_question;
    private LinearLayoutCompat lay_question0;
    private LinearLayoutCompat lay_r;
    private LinearLayoutCompat lay_report;
    private RelativeLayout lay_text;
    private LinearLayoutCompat lay_time;
    private LinearLayoutCompat lay_top;
    private LinearLayoutCompat lay_useExteraShance;
    private LinearLayoutCompat lay_watchVidAndContinue;
    private LinearLayoutCompat lr;
    private int[] matrix;
    private int[] matrixDefault;
    private int min;
    private int now;
    private int[] pic;
    private int[] picBottom;
    private int[] picSelected;
    private LinearLayoutCompat progress;
    private LinearLayoutCompat progressBack;
    private ProgressBar progressPig;
    private Progress_Dialog progress_dialog;
    private ProgressBar progress_loading;
    private ProgressBar progress_question;
    QuestionModel questionModel;
    private ImageView s_or_h;
    private int sec;
    private TapsellShowOptions showOptions;
    private int stepCup1;
    private int stepCup2;
    private int stepCup3;
    private int stepCup4;
    private int stepCup5;
    private int t;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellAdShowListener tapsellAdShowListener;
    private TapsellRewardListener tapsellRewardListener;
    private LinearLayoutCompat top;
    private TextView[] tv;
    private TextView tv1;
    private TextView tv10;
    private TextView tv11;
    private TextView tv12;
    private TextView tv13;
    private TextView tv14;
    private TextView tv15;
    private TextView tv16;
    private TextView tv17;
    private TextView tv18;
    private TextView tv19;
    private TextView tv1_;
    private TextView tv2;
    private TextView tv20;
    private TextView tv21;
    private TextView tv22;
    private TextView tv23;
    private TextView tv24;
    private TextView tv25;
    private TextView tv26;
    private TextView tv27;
    private TextView tv28;
    private TextView tv29;
    private TextView tv2_;
    private TextView tv3;
    private TextView tv30;
    private TextView tv3_;
    private TextView tv4;
    private TextView tv4_;
    private TextView tv5;
    private TextView tv5_;
    private TextView tv6;
    private TextView tv6_;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv_Title;
    private TextView tv_answer1;
    private TextView tv_answer2;
    private TextView tv_answer3;
    private TextView tv_answer4;
    private TextView tv_answerResult;
    private TextView tv_back;
    private TextView tv_exteraChance;
    private TextView tv_exteraTime;
    private TextView tv_othereAnswer;
    private TextView tv_picNum;
    private TextView tv_pig;
    private TextView tv_q1;
    private TextView tv_q10;
    private TextView tv_q11;
    private TextView tv_q12;
    private TextView tv_q2;
    private TextView tv_q3;
    private TextView tv_q4;
    private TextView tv_q5;
    private TextView tv_q6;
    private TextView tv_q7;
    private TextView tv_q8;
    private TextView tv_q9;
    private TextView tv_qNumber;
    private TextView tv_question;
    private TextView tv_questionPictorial;
    private TextView tv_rightAnswer;
    private TextView tv_subject;
    private TextView tv_time;
    private TextView tv_timer3;
    private TextView tv_useExteraShance;
    private TextView tv_winner;

    TextView s0;
    TextView s1;
    TextView twodot0;
    TextView m0;
    TextView h0;
    TextView twodot1;
    TextView m1;
    TextView h1;
    MatchModel matchModel;
    private boolean isItCoinReduced = false;
    private boolean isStarted = true;
    private boolean isFirstPeriod = false;
    boolean questinTimerFalg = false;
    boolean result3Timer = false;
    boolean lockPage = false;
    boolean isGreen = true;
    int blipCounter = 0;
    int rightAnswer;
    private int matchNo = 0;
    private int Nu = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int matchSubject = 1;
    /**
     * Milliseconds for the question bar animation. onCreate recomputes it from time_question, so
     * this default only holds until the intent is read.
     */
    private int progresTime = 10 * 1000;//10 sec
    private boolean backPressed = false;
    private int userCup = 0;
    private int status = 0;
    private int pairPic = -1;
    private int triplePic = -1;
    private int picNum = 0;
    private int clicked = 100;
    private ObjectAnimator objectAnimator1;
    int time_question = 10;
    int time_pig = 20;
    String answer = "";
    int userAnswer = 1;
    Handler handler;
    Handler handler1;
    Handler handler2;
    Handler handler3;
    Handler handler4;
    Handler handler_1500;
    Handler handler_150;
    Handler handler_result_1000;
    Handler handler_500;
    Handler handler_time;
    Runnable runnable;
    Runnable runnable1;
    Runnable runnable2;
    Runnable runnable3;
    Runnable runnable4;
    Runnable runnable_1500;
    Runnable runnable_150;
    Runnable runnable_result_1000;
    Runnable runnable_500;
    Runnable runnable_time;
    int time_result = 4;
    int nuOfExtraTimePosible = 1;
    int nuOfHozarHelpPosible = 1;
    int nuOfPigPosible = 1;
    int nuOfExtraChancePosible = 1;
    private int nuOfJonPosible = 0;

    /**
     * These Strings are read from MainActivity's static fields once, when the activity is
     * constructed. Later changes to those fields are not seen here.
     */
    private String tapsellVideoZoneId = MainActivity.tapsellVideoZoneId;
    public String tapsellAppKey = MainActivity.tapsellAppKey;
    private TapselVideoAdClass tapselVideoAdClass ;
    public String tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;
    public String tapsellVideoZoneIdForExtraTamrin = MainActivity.tapsellVideoZoneIdForExtraTamrin;

    private boolean showCompleteDialog = false;
    private boolean rewardedd = false;
    private boolean completedd = false;

    boolean isFinishDialogOpen = false;
    /**
     * Number of questions in one period. List.counter reaching this value ends the period in
     * onCreate.
     */
    private int leaguePeriod = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException. Keep the window setup above the layout inflation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.question_puzzle1);
        
        questionModel = new QuestionModel();

        tapselVideoAdClass = new TapselVideoAdClass(QuestionPuzzle1.this) ;

        // View binding runs before the intent is read. The Week1 branch below writes to
        // tv_useExteraShance and s_or_h, so they must already be bound.
        init_questions_views();
        config_handlers();
        init_result_views();

        // Intent defaults: Nu 0, MatchNo 0, MatchTime 10, MatchSubject 1. MatchType has no
        // default, and the switch below needs it non-null.
        if (getIntent() != null) {
            Nu = getIntent().getIntExtra("Nu", 0);
            matchType = getIntent().getStringExtra("MatchType");
            matchNo = getIntent().getIntExtra("MatchNo", 0);
            matchTime = getIntent().getIntExtra("MatchTime", 10);
            matchSubject = getIntent().getIntExtra("MatchSubject", 1);

            // The bar duration follows the match time. For example, MatchTime 15 gives progresTime
            // 15000 ms.
            time_question = matchTime;
            progresTime = time_question * 1000;
        }
        // matchType must be one of these cases. Tamrin, or any other value, leaves matchModel
        // null, and every non-Tamrin path below dereferences it.
        switch (matchType) {
            case "Puzzle1":
                // matchNo must be a valid index into the chosen array, or get throws
                // IndexOutOfBoundsException.
                matchModel = Main.puzzle1ModelArray.get(matchNo);
                nuOfJonPosible = Main.puzzle1ModelArray.get(matchNo).getNuOfJonPosible();
                break;

            case "QPictorial":
                matchModel = Main.qPictorialModelArray.get(matchNo);
                nuOfJonPosible = Main.qPictorialModelArray.get(matchNo).getNuOfJonPosible();
                break;

            // Pictorial, DPictorial and League all read from leagueModelArray.
            case "Pictorial":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;

            case "DPictorial":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;

            case "Week1":
                matchModel = Main.weekMatchArray.get(matchNo);
                nuOfJonPosible = Main.weekMatchArray.get(matchNo).getNuOfJonPosible();

                // The button label carries the current List.counter value, from 1 to 5. Any other
                // counter value leaves the label unchanged.
                if (List.counter == 1) {
                    tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                } else if (List.counter == 2) {
                    tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                } else if (List.counter == 3) {
                    tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                } else if (List.counter == 4) {
                    tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                } else if (List.counter == 5) {
                    tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");
                }

                s_or_h.setImageResource(R.mipmap.coin3);
                // Shows the coin count of the first client, so Main.clients2 must not be empty
                // when Week1 opens.
                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                break;

            case "Match":
                matchModel = Main.todayMatchArray.get(matchNo);
                nuOfJonPosible = Main.todayMatchArray.get(matchNo).getNuOfJonPosible();

                break;


            case "Chalesh":
                matchModel = Main.chaleshModelArray.get(matchNo);
                nuOfJonPosible = Main.chaleshModelArray.get(matchNo).getNuOfJonPosible();

                break;
            case "League":
                matchModel = Main.leagueModelArray.get(matchNo);
                nuOfJonPosible = Main.leagueModelArray.get(matchNo).getNuOfJonPosible();
                break;

            case "Tamrin":
                break;
        }

        // subjects 34 and 35 step to the next random question on every screen
        if (matchModel != null && (matchModel.getLeagueSubject()==35||matchModel.getLeagueSubject()==34)) {
            // The counter is incremented before questionRand is indexed, so each launch takes the
            // next entry. questionRand must hold at least List.counter + 1 items.
            List.counter++;
            List.counterQuestion++;
            List.questionNu = List.questionRand.get(List.counter);
        }


        // Tamrin always gets exactly one of each help. Other types take their limits from the
        // match model.
        if (matchType.equals("Tamrin")) {
            nuOfExtraTimePosible = 1;
            nuOfHozarHelpPosible = 1;
            nuOfExtraChancePosible = 1;
        } else {
            nuOfExtraTimePosible = matchModel.getNuOfExteraTimePosible();
            nuOfHozarHelpPosible = matchModel.getNuOfHozarHelpPosible();
            // tv_othereAnswer is bound only on this path. In Tamrin it stays unbound here.
            tv_othereAnswer = (TextView) findViewById(R.id.tv_othereAnswer);
            tv_othereAnswer.setText(String.valueOf(nuOfHozarHelpPosible));
            nuOfExtraChancePosible = matchModel.getNuOfJonPosible();
        }

        // post defers this until after layout. Before layout, getHeight is 0 and the bar would
        // travel nowhere. The animator moves the bar up by its own height over progresTime.
        progress.post(new Runnable() {
            @Override
            public void run() {
                objectAnimator1 = ObjectAnimator.ofFloat(progress, "y", -progress.getHeight()).setDuration(progresTime);
                // All four listener callbacks are empty, so nothing reacts when the bar finishes.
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

        // the period is over: show the end-of-period notice instead of a new question
        if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
            // Extra lives are zeroed before leaving, so none carry into the next period.
            nuOfJonPosible = 0;
            // Chalesh returns to the main screen directly, with no notice.
            if (matchModel.getType().equals("Chalesh")) {
                goToMain();
            } else {
                try {
                    if (fm == null)
                        fm = getSupportFragmentManager();

                    // time_question is read only after this call, so the notice shows whatever
                    // value the call leaves.
                    setTimeAndPeriod(userCup+1);

                    // The notice announces one question fewer than the period length. For example,
                    // 12 - 1 gives 11.
                    int ava=leaguePeriod-1;
                    String txt = "شما به یک دوره کامل پاسخ صحیح دادید";
                            txt+="\nمجددآ می توانید در همین لیگ شرکت کنید";
                            txt+="\nتعداد سوالات دوره بعدی: "+ava;
                            txt+="\nزمان پاسخ گویی به هر سوال: "+time_question;
                            txt+="\nدقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";
                    // Only OK leads anywhere: Chalesh goes to the main screen and other types go
                    // to the list. Yes and No do nothing.
                    new Notice_Dialog("پایان دوره!", txt, R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onOkClicked() {
                            nuOfJonPosible = 0;
                            if (matchModel.getType().equals("Chalesh")) {
                                goToMain();
                            } else {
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
                } catch (Exception ignored) {

                }
            }
        } else {
            // The question layout is filled in before the animation runs on lay_q.
            config_question_lay();
            // A 50 ms slide-out hides the layout almost at once. The zoom-in then starts when the
            // slide-out ends.
            YoYo.with(Techniques.SlideOutUp).duration(50).onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator) {
                    animate_question_zoomin();
                }
            }).playOn(lay_q);
            // Input is unlocked before the date request. The timer only starts once getData
            // reports onMethodFinished, so until then the question is answerable with no countdown
            // running.
            lockPage = false;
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


    }

    private Tapsell tapsell;
    private TapsellAdRequestOptions options;
    private TapsellAd add;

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

    /**
     * Binds the result-panel views and installs all result-panel click listeners. Precondition:
     * the content view is set, and lay_extraTime and lay_hozarHelp are already bound, because
     * listeners are attached to them here. Several listeners also use tv_question, tv_answer1..4,
     * tv_questionPictorial, lay_pictorial, lay_q, progressBack, tv_time, tv_othereAnswer,
     * objectAnimator1 and handler_result_1000, which are not bound in this method and must be set
     * before those buttons can be tapped.
     */
    private void init_result_views() {
        s_or_h = findViewById(R.id.s_or_h);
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
        // The timer row is only visible when MainActivity.isTest is set; otherwise it takes no
        // layout space.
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


//init
        lay_report.setEnabled(true);
        // The report button is re-enabled on every init. After a report is confirmed it is
        // disabled and dimmed to 0.5, so each question can be reported once.
        lay_report.setAlpha(1.f);

        // The result row starts INVISIBLE rather than GONE, so it keeps its space in the layout.
        lay_r.setVisibility(View.INVISIBLE);
//end init

//------------------------------------------------------------------------------------------------------------
        tv_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WinnerBoard for the current match. "MatchTime" is first set to matchTime
                // and then, for the listed types, overwritten with that model's answer time,
                // because a later putExtra with the same key replaces the earlier value. Types
                // that are not listed, such as "Tamrin", keep matchTime.
                StaticUtils.btnClickAnimate(tv_winner, QuestionPuzzle1.this);

                Intent intent = new Intent(QuestionPuzzle1.this, WinnerBoard.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);
                // matchNo indexes the array that belongs to the match type, so it must be in range
                // for that array or get() throws. "Pictorial" and "DPictorial" read from
                // leagueModelArray here.
                if (matchType != null) {
                    if (matchType.equals("QPictorial")) {
                        intent.putExtra("MatchTime", Main.qPictorialModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Match")) {
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("League")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Chalesh")) {
                        intent.putExtra("MatchTime", Main.chaleshModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Puzzle1")) {
                        intent.putExtra("MatchTime", Main.puzzle1ModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Week1")) {
                        intent.putExtra("MatchTime", Main.weekMatchArray.get(matchNo).getAnswerTime());
                    }
                }

                startActivity(intent);
            }
        });
//--------------------------------------------------------------------------------------------------

        lay_watchVidAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads a cached video ad for the continue-practice zone. Any exception is logged
                // and shown to the user as a toast, and the round stays on the result panel.
                StaticUtils.btnClickAnimate(lay_watchVidAndContinue, QuestionPuzzle1.this);

                try {
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForContinueTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                } catch (Exception e) {
                    Log.i("TAG", "onMethodFinished: " + e.toString());
                    Toast.makeText(QuestionPuzzle1.this, "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

//---------------------------------------------------------------------------------------------------
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Tamrin" always returns to the list. Other types need matchModel to be non-null:
                // a "Chalesh" model returns to main, and everything else returns to the list.
                // Unlike the winner button, this handler calls equals on matchType without a null
                // check.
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
//-------------------------------------------------------------------------------------------------

        lay_afarinBarTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The continue button hides itself before the lockPage check, so a second tap
                // cannot land on it while the transition runs.
                lay_afarinBarTo.setVisibility(View.GONE);

                if (!lockPage) {
                    // Once locked, the page stays locked on the period-end path and is only
                    // unlocked on the next-question path below.
                    lockPage = true;

                    // Clears the countdown flag and removes the pending tick so the countdown
                    // cannot fire after the player has already continued.
                    result3Timer = false;
                    if (handler_result_1000 != null) {
                        handler_result_1000.removeCallbacks(runnable_result_1000);
                    }
                    // Question text and answers are hidden, and the picture layout is shown,
                    // before the result panel zooms out.
                    tv_questionPictorial.setVisibility(View.INVISIBLE);
                    lay_pictorial.setVisibility(View.VISIBLE);

                    tv_question.setVisibility(View.INVISIBLE);
                    tv_answer1.setVisibility(View.INVISIBLE);
                    tv_answer2.setVisibility(View.INVISIBLE);
                    tv_answer3.setVisibility(View.INVISIBLE);
                    tv_answer4.setVisibility(View.INVISIBLE);
                    progressBack.setBackgroundResource(R.color.silver);

                    animate_result_zoomout();

                    // The period ends once List.counter reaches leaguePeriod. Practice rounds
                    // ("Tamrin") never end here and always go on to the next question.
                    if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
                        // The extra-chance budget is not carried into the next period.
                        nuOfJonPosible = 0;
                        if (matchModel.getType().equals("Chalesh")) {
                            goToMain();
                        } else {
                            // Any exception while preparing or showing the end notice is
                            // swallowed. In that case lockPage stays true and the screen stays on
                            // the result panel.
                            try {
                                if (fm == null) {
                                    fm = getSupportFragmentManager();
                                }

                                // Computes the next period's settings from userCup + 1 before
                                // temp_t is read. Example: with userCup 20, setTimeAndPeriod(21)
                                // runs first, so the notice shows the time_question it leaves
                                // behind.
                                int temp = userCup + 1;
                                setTimeAndPeriod(temp);

                                int temp_t = time_question;
                                String s = "شما به یک دوره کامل پاسخ صحیح دادید" +
                                        "\nمجددآ می توانید در همین لیگ شرکت کنید" +
                                        "\nتعداد سوالات دوره بعدی: " + (leaguePeriod - 1) +
                                        "\nزمان پاسخ گویی به هر سوال: " + temp_t +
                                        "\nدقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";
                                // The notice only acts on OK, which leaves for main ("Chalesh") or
                                // for the list. Yes and No do nothing.
                                new Notice_Dialog("پایان دوره!", s,
                                        R.mipmap.noche, false, 0, true, false,new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }

                                        @Override
                                        public void onOkClicked() {
                                            nuOfJonPosible = 0;
                                            if (matchModel.getType().equals("Chalesh")) {
                                                goToMain();
                                            } else {
                                                goToList();
                                            }
                                        }
                                    }).show(QuestionPuzzle1.this.fm, "DIALOG FRAGMENT");
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Next question: the layout is configured first, the old question slides
                        // out in 50 ms, and the new one zooms in when that slide ends.
                        config_question_lay();
                        YoYo.with(Techniques.SlideOutUp).duration(50).onEnd(new YoYo.AnimatorCallback() {

                            @Override
                            public void call(Animator animator) {
                                animate_question_zoomin();
                            }
                        }).playOn(lay_q);

                        // The lock is released right away, not when the zoom-in animation ends.
                        lockPage = false;
                    }



                }
            }
        });
//------------------------------------------------------------------------------------------
        lay_useExteraShance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extra chance. The buttons are hidden, and the client record is refreshed through
                // getData before payment is decided, so the decision uses the latest coins and
                // chances.
                lay_afarinBarTo.setVisibility(View.GONE);

                tv_back.setVisibility(View.GONE);
                tv_winner.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // "Week1" pays in coins, and the cost equals List.counter. Example: at
                        // counter 7, at least 7 coins are needed and 7 are deducted. All other
                        // types pay with chances instead.
                        if (matchType.equals("Week1")) {
                            boolean canPay = (Main.clients2.get(0).getCoin() >= List.counter);

                            // Test builds ignore exitMatch so they never take the sign-out path.
                            if (MainActivity.isTest) {
                                Main.exitMatch = false;
                            }
                            // Sign-out path, taken when exitMatch is set. It opens MainActivity,
                            // clears the auth keys, restores the values MainActivity recorded at
                            // start, resets the counters, and deletes today's ticket and chance
                            // keys (key name plus Main.today). exitMatch is then cleared so this
                            // runs once.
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
                                // Enough coins only unlocks the offer. The unlimited flag is what
                                // raises nuOfJonPosible above its starting value of 0.
                                if (canPay) {
                                    if(Main.generalInfoModels.get(0).getIsUnlimiteJonForDiscovery()==1){
                                        nuOfJonPosible = nuOfJonPosible + 1;
                                    }
                                    // With no budget left, control falls to the "round unfinished"
                                    // panel below instead of spending coins.
                                    if (nuOfJonPosible > 0) {
                                        // Coins are deducted from the cached client first and then
                                        // sent with updateClient2. The rest of the flow runs only
                                        // after that post completes.
                                        Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() - List.counter);
                                        lay_report.setEnabled(true);
                                        lay_report.setAlpha(1.f);


                                        postData("updateClient2", Main.clients2.get(0), new QuestionPuzzle1.MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                // The positive sound plays only when back has not
                                                // been pressed and the "VIB" preference is on; the
                                                // preference defaults to true.
                                                if (!backPressed && Hawk.get("VIB", true)) {
                                                    MainActivity.s.playShortResource(R.raw.positive);
                                                }

                                                // The result panel switches to the "back in the
                                                // game" state: the top bar is hidden and the
                                                // correct-answer animation is shown.
                                                lay_top.setVisibility(View.INVISIBLE);
                                                iv_answer_lottie.setAnimation("right_answer1.json");
                                                tv_answerResult.setText("تبریک! شما به پازل بازگشتید");

                                                // Uses up the budget unit granted by this tap.
                                                nuOfJonPosible--;
                                                // Adds one right answer to every cached history
                                                // entry whose league id matches this match, so the
                                                // list screens reflect the extra chance.
                                                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                                    if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                        int a = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                        Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                        HistoryUserPlayModel c = Main.historyUserPlayModelArray.get(i);
                                                        c.setRightAnswer(a + 1);
                                                        Main.historyUserPlayModelArray.set(i, c);
                                                    }

                                                }
                                                // If the client list is empty, the client is fetched
                                                // again before the history is updated. This branch
                                                // updates the score but does not show the continue
                                                // button or restart the countdown; only the else
                                                // branch does.
                                                if (Main.clients2.size() == 0) {
                                                    getData("getClient2ByToken", new QuestionPuzzle1.MethodFinished() {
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
                                                                // offset is the score added for this extra chance,
                                                                // and it defaults to 1.
                                                                int offset = 1;
                                                                // For "Week1", Main.we values 0 to 6 select
                                                                // getAcceleratorDay1 to getAcceleratorDay7 from
                                                                // weekModels at index Nu. Any other value leaves
                                                                // offset at Main.we + 1.
                                                                if (matchType.equals("Week1")) {
                                                                    offset = Main.we + 1;
                                                                    if (Main.we == 0) {
                                                                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                                    }
                                                                    if (Main.we == 1) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                                    }
                                                                    if (Main.we == 2) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                                    }
                                                                    if (Main.we == 3) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                                    }
                                                                    if (Main.we == 4) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                                    }
                                                                    if (Main.we == 5) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                                    }
                                                                    if (Main.we == 6) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                                    }

                                                                    // The day value is multiplied by getCupAtStart only
                                                                    // when List.counter is 1. Counters 2 to 5 keep the
                                                                    // plain day value, and any other counter gives 1.
                                                                    // Example: day value 3, cupAtStart 2, counter 1
                                                                    // gives offset 6; the same day at counter 4 gives 3,
                                                                    // and at counter 9 gives 1.
                                                                    if (List.counter == 1) {
                                                                        offset = offset * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                                    } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                                    } else {
                                                                        offset = 1;
                                                                    }

                                                                }

                                                                // "Puzzle1" always scores 1 for counters 1 to 12.
                                                                // This block and the "Week1" block never both apply,
                                                                // because the match types differ.
                                                                if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                                        List.counter == 3||List.counter == 4||
                                                                        List.counter == 5||List.counter == 6||
                                                                        List.counter == 7||List.counter == 8||
                                                                        List.counter == 9||List.counter == 10||
                                                                        List.counter == 11||List.counter == 12)) {
                                                                    offset = 1;
                                                                }

                                                                // Only rightAnswer changes here; the play count is
                                                                // written back unchanged.
                                                                int a = his.getNuOfPlay();
                                                                his.setNuOfPlay(a);
                                                                // New score = userCup + offset. Example: userCup 10
                                                                // and offset 6 give 16, and userCup is re-read from
                                                                // his after the post succeeds.
                                                                his.setRightAnswer(userCup + offset);
                                                                postData("updateHistoryUserPlay_", his, new QuestionPuzzle1.MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {

                                                                        // Picture subjects 34 and 35 move to the next
                                                                        // question only after the first extra chance of this
                                                                        // screen (isStarted false) and only in the first
                                                                        // period. List.questionRand must have an entry at
                                                                        // the advanced counter, or get() throws.
                                                                        if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                                && !isStarted && isFirstPeriod) {
                                                                            List.counter = List.counter + 1;
                                                                            List.counterQuestion = List.counterQuestion + 1;

                                                                            List.questionNu = List.questionRand.get(List.counter);

                                                                        }
                                                                        // From this point on, later extra chances on this
                                                                        // screen may advance the counter.
                                                                        isStarted = false;


                                                                        // userCup is taken from the posted history so
                                                                        // setTimeAndPeriod sees the new score.
                                                                        userCup = his.getRightAnswer();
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
                                                    // Same offset calculation as above, used when the
                                                    // cached client list is not empty.
                                                    int offset = 1;
                                                    if (matchType.equals("Week1")) {
                                                        offset = Main.we + 1;
                                                        if (Main.we == 0) {
                                                            offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                        }
                                                        if (Main.we == 1) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                        }
                                                        if (Main.we == 2) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                        }
                                                        if (Main.we == 3) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                        }
                                                        if (Main.we == 4) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                        }
                                                        if (Main.we == 5) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                        }
                                                        if (Main.we == 6) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                        }

                                                        // Counter 1 multiplies by cupAtStart, counters 2 to
                                                        // 5 keep the day value, and any other counter scores
                                                        // 1.
                                                        if (List.counter == 1) {
                                                            offset = offset * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                        } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                        } else {
                                                            offset = 1;
                                                        }

                                                    }

                                                    // "Puzzle1" counters 1 to 12 always score 1.
                                                    if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                            List.counter == 3||List.counter == 4||
                                                            List.counter == 5||List.counter == 6||
                                                            List.counter == 7||List.counter == 8||
                                                            List.counter == 9||List.counter == 10||
                                                            List.counter == 11||List.counter == 12)) {
                                                        offset = 1;
                                                    }

                                                    int a = his.getNuOfPlay();
                                                    his.setNuOfPlay(a);
                                                    // Example: userCup 4 and offset 1 store rightAnswer
                                                    // 5.
                                                    his.setRightAnswer(userCup + offset);
                                                    postData("updateHistoryUserPlay_", his, new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {

                                                            // Advances to the next question for subjects 34 and
                                                            // 35, only after the first extra chance and only in
                                                            // the first period.
                                                            if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                    && !isStarted && isFirstPeriod) {
                                                                List.counter = List.counter + 1;
                                                                List.counterQuestion = List.counterQuestion + 1;

                                                                List.questionNu = List.questionRand.get(List.counter);

                                                            }
                                                            isStarted = false;

                                                            // The new score drives setTimeAndPeriod before the
                                                            // continue button appears.
                                                            userCup = his.getRightAnswer();
                                                            setTimeAndPeriod(userCup);

//==================================================================================================================================================================================================================================================================================================

                                                            lay_report.setVisibility(View.GONE);
                                                            // The result panel now offers only the continue
                                                            // button; report and both chance options are
                                                            // removed.
                                                            lay_useExteraShance.setVisibility(View.GONE);
                                                            lay_watchVidAndContinue.setVisibility(View.GONE);
                                                            lay_afarinBarTo.setVisibility(View.VISIBLE);

                                                            // Restarts the result countdown at 4, with the label
                                                            // and time_result kept in step. handler_result_1000
                                                            // must already be set, because postDelayed is called
                                                            // on it without a null check.
                                                            tv_timer3.setText("4");
                                                            time_result = 4;
                                                            // The first tick is posted 1000 ms later, and
                                                            // result3Timer marks the countdown as running so
                                                            // continue knows to cancel it.
                                                            handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                                            result3Timer = true;
//===================================================================================================================================================================================================================================================================================================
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
                                        }, true,true);
                                    } else {
                                        // No extra-chance budget: a wrong sound plays, and the
                                        // panel switches to "round unfinished" with only back and,
                                        // possibly, the winner board.
                                        if (Hawk.get("VIB", true)) {
                                            MainActivity.s.playShortResource(R.raw.wrong);
                                        }
                                        lay_useExteraShance.setVisibility(View.GONE);
                                        iv_rightAnswer.setVisibility(View.GONE);
//-------------------------------------------------
                                        tv_back.setVisibility(View.VISIBLE);
                                        // The winner board is offered only when no budget remains
                                        // at all.
                                        if (nuOfJonPosible == 0) {
                                            tv_winner.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_winner.setVisibility(View.GONE);
                                        }
//------------------------------------------------
                                        lay_report.setVisibility(View.GONE);
                                        tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                        lr.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    //Show Dialog Accelerator    ********************************
                                    try {
                                        // No coins: the player is offered the shop instead. Only
                                        // Yes acts.
                                        Notice_Dialog noticeDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟",
                                                R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                            @Override
                                            public void onYesClicked() {
                                                // When MainActivity.market is 4, the version info is
                                                // fetched before opening the shop. If
                                                // getNeedCheckIpUrl() == 1, a geo lookup also runs,
                                                // and the shop opens only when MainActivity.isIr is
                                                // true. Other market values set isIr to true and
                                                // open the shop directly.
                                                if (MainActivity.market == 4) {
                                                    getData("getVersion", new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (MainActivity.market == 4) {
                                                                if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {

                                                                    getData("getGeo", new QuestionPuzzle1.MethodFinished() {
                                                                        @Override
                                                                        public void onMethodFinished() {
                                                                            if (MainActivity.isIr) {

                                                                                startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                            } else {
                                                                                Toast.makeText(QuestionPuzzle1.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onTryFinished() {
                                                                            Toast.makeText(QuestionPuzzle1.this, "tryFinished", Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    }, false, false);

                                                                } else {
                                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, true, true);
                                                } else {
                                                    MainActivity.isIr = true;
                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                }

                                            }

                                            @Override
                                            public void onNoClicked() {

                                            }

                                            @Override
                                            public void onOkClicked() {

                                            }
                                        });
                                        // fm is filled in on first use and reused by every dialog
                                        // on this screen. Any exception from showing the dialog is
                                        // swallowed.
                                        if (fm == null) {
                                            fm = getSupportFragmentManager();
                                        }
                                        noticeDialog.show(fm, "DIALOG FRAGMENT");
                                    } catch (Exception e) {
                                    }
//--------------------------------------------------
                                }
                            }
                        } else {
                            //اگر شانس روزانه برای بازی تمام نشده باشد
                            boolean canPay = (Main.chanceD.compareTo(Main.today) == 0) && (Main.chance > 0);

                            // Test builds ignore exitMatch, as in the "Week1" branch.
                            if (MainActivity.isTest) {
                                Main.exitMatch = false;
                            }
                            // Same sign-out path as the "Week1" branch, also deleting today's
                            // ticket and chance keys.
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
                                // Non-"Week1" rounds can continue with a stored newChance on the
                                // client, or with a daily chance (canPay: Main.chanceD equals
                                // Main.today and Main.chance > 0).
                                if ((Main.clients2.get(0).getNewChance() != 0) || canPay) {
                                    // The unlimited flag adds one to the budget for each tap.
                                    // Without the flag, the budget stays at its starting 0 and the
                                    // tap ends in the "round unfinished" panel.
                                    if(Main.generalInfoModels.get(0).getIsUnlimiteJonForDiscovery()==1){
                                        nuOfJonPosible = nuOfJonPosible + 1;
                                    }
                                    if (nuOfJonPosible > 0) {
                                        // The daily chance is spent before the client's stored
                                        // newChance. The per-day Hawk counter defaults to 0, so a
                                        // missing key is stored as -1 after this decrement.
                                        if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0) {
                                            Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) - 1);
                                            Main.chance = Main.chance - 1;

                                            // det4 is rebuilt after Main.chance is decremented and
                                            // before the client is posted, so the post carries the
                                            // rebuilt value.
                                            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());

                                        } else {
                                            // Used only when no daily chance is available today.
                                            int a = Main.clients2.get(0).getNewChance();
                                            Main.clients2.get(0).setNewChance(a - 1);
                                        }

                                        lay_report.setEnabled(true);
                                        lay_report.setAlpha(1.f);

                                        // From here on, the flow matches the "Week1" branch: post
                                        // the client, update the history score, then show continue
                                        // and restart the countdown.
                                        postData("updateClient2", Main.clients2.get(0), new QuestionPuzzle1.MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (!backPressed && Hawk.get("VIB", true)) {
                                                    MainActivity.s.playShortResource(R.raw.positive);
                                                }

                                                lay_top.setVisibility(View.INVISIBLE);
                                                iv_answer_lottie.setAnimation("right_answer1.json");
                                                tv_answerResult.setText("تبریک! شما به بازی بازگشتید");

                                                // Uses up the budget unit granted by this tap.
                                                nuOfJonPosible--;
                                                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                                    if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                        int a = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                        Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                        HistoryUserPlayModel c = Main.historyUserPlayModelArray.get(i);
                                                        c.setRightAnswer(a + 1);
                                                        Main.historyUserPlayModelArray.set(i, c);
                                                    }

                                                }
                                                // Empty client list: the client is fetched again and
                                                // the score updated, without showing continue or
                                                // restarting the countdown.
                                                if (Main.clients2.size() == 0) {
                                                    getData("getClient2ByToken", new QuestionPuzzle1.MethodFinished() {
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
                                                                // Same offset rules: the "Week1" day value,
                                                                // multiplied by cupAtStart at counter 1, kept for
                                                                // counters 2 to 5, and 1 otherwise; "Puzzle1"
                                                                // counters 1 to 12 score 1.
                                                                int offset = 1;
                                                                if (matchType.equals("Week1")) {
                                                                    offset = Main.we + 1;
                                                                    if (Main.we == 0) {
                                                                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                                    }
                                                                    if (Main.we == 1) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                                    }
                                                                    if (Main.we == 2) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                                    }
                                                                    if (Main.we == 3) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                                    }
                                                                    if (Main.we == 4) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                                    }
                                                                    if (Main.we == 5) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                                    }
                                                                    if (Main.we == 6) {
                                                                        offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                                    }

                                                                    if (List.counter == 1) {
                                                                        offset = offset * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                                    } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                                    } else {
                                                                        offset = 1;
                                                                    }

                                                                }

                                                                if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                                        List.counter == 3||List.counter == 4||
                                                                        List.counter == 5||List.counter == 6||
                                                                        List.counter == 7||List.counter == 8||
                                                                        List.counter == 9||List.counter == 10||
                                                                        List.counter == 11||List.counter == 12)) {
                                                                    offset = 1;
                                                                }

                                                                int a = his.getNuOfPlay();
                                                                his.setNuOfPlay(a);
                                                                his.setRightAnswer(userCup + offset);
                                                                // Stores the new score; on success the counter may
                                                                // advance and setTimeAndPeriod runs with the new
                                                                // userCup.
                                                                postData("updateHistoryUserPlay_", his, new QuestionPuzzle1.MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {

                                                                        if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                                && !isStarted && isFirstPeriod) {
                                                                            List.counter = List.counter + 1;
                                                                            List.counterQuestion = List.counterQuestion + 1;

                                                                            List.questionNu = List.questionRand.get(List.counter);

                                                                        }
                                                                        isStarted = false;


                                                                        userCup = his.getRightAnswer();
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
                                                    // Same offset rules as above. Example: a non-"Week1",
                                                    // non-"Puzzle1" match always adds 1.
                                                    int offset = 1;
                                                    if (matchType.equals("Week1")) {
                                                        offset = Main.we + 1;
                                                        if (Main.we == 0) {
                                                            offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                        }
                                                        if (Main.we == 1) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                        }
                                                        if (Main.we == 2) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                        }
                                                        if (Main.we == 3) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                        }
                                                        if (Main.we == 4) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                        }
                                                        if (Main.we == 5) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                        }
                                                        if (Main.we == 6) {
                                                            offset =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                        }

                                                        if (List.counter == 1) {
                                                            offset = offset * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                        } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                        } else {
                                                            offset = 1;
                                                        }

                                                    }

                                                    if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                            List.counter == 3||List.counter == 4||
                                                            List.counter == 5||List.counter == 6||
                                                            List.counter == 7||List.counter == 8||
                                                            List.counter == 9||List.counter == 10||
                                                            List.counter == 11||List.counter == 12)) {
                                                        offset = 1;
                                                    }

                                                    int a = his.getNuOfPlay();
                                                    his.setNuOfPlay(a);
                                                    his.setRightAnswer(userCup + offset);
                                                    // On success, the score is updated, then continue is
                                                    // shown and the countdown restarted.
                                                    postData("updateHistoryUserPlay_", his ,new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {

                                                            if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                    && !isStarted && isFirstPeriod) {
                                                                List.counter = List.counter + 1;
                                                                List.counterQuestion = List.counterQuestion + 1;

                                                                List.questionNu = List.questionRand.get(List.counter);

                                                            }
                                                            // Later extra chances on this screen may advance the
                                                            // counter from now on.
                                                            isStarted = false;

                                                            userCup = his.getRightAnswer();
                                                            setTimeAndPeriod(userCup);

//==================================================================================================================================================================================================================================================================================================

                                                            lay_report.setVisibility(View.GONE);
                                                            // Only the continue button remains on the result
                                                            // panel.
                                                            lay_useExteraShance.setVisibility(View.GONE);
                                                            lay_watchVidAndContinue.setVisibility(View.GONE);
                                                            lay_afarinBarTo.setVisibility(View.VISIBLE);

                                                            // Countdown restarts at 4; handler_result_1000 must
                                                            // be set before this point.
                                                            tv_timer3.setText("4");
                                                            time_result = 4;
                                                            handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                                            result3Timer = true;
//===================================================================================================================================================================================================================================================================================================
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
                                        // No budget left: the "round unfinished" panel is shown
                                        // with back and, when the budget is 0, the winner board.
                                        if (Hawk.get("VIB", true)) {
                                            MainActivity.s.playShortResource(R.raw.wrong);
                                        }
                                        lay_useExteraShance.setVisibility(View.GONE);
                                        iv_rightAnswer.setVisibility(View.GONE);
//-------------------------------------------------
                                        tv_back.setVisibility(View.VISIBLE);
                                        if (nuOfJonPosible == 0) {
                                            tv_winner.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_winner.setVisibility(View.GONE);
                                        }
//------------------------------------------------
                                        lay_report.setVisibility(View.GONE);
                                        tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                        lr.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    //Show Dialog Accelerator    ********************************
                                    try {
                                        // No chance of any kind: the shop dialog is offered, with
                                        // the same market and geo checks as the "Week1" branch.
                                        Notice_Dialog noticeDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟",
                                                R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                            @Override
                                            public void onYesClicked() {
                                                if (MainActivity.market == 4) {
                                                    getData("getVersion", new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (MainActivity.market == 4) {
                                                                if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {

                                                                    getData("getGeo", new QuestionPuzzle1.MethodFinished() {
                                                                        @Override
                                                                        public void onMethodFinished() {
                                                                            if (MainActivity.isIr) {

                                                                                startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                            } else {
                                                                                Toast.makeText(QuestionPuzzle1.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onTryFinished() {
                                                                            Toast.makeText(QuestionPuzzle1.this, "tryFinished", Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    }, false, false);

                                                                } else {
                                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, true, true);
                                                } else {
                                                    MainActivity.isIr = true;
                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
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
                                        noticeDialog.show(fm, "DIALOG FRAGMENT");
                                    } catch (Exception e) {
                                    }
//--------------------------------------------------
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
//------------------------------------------------------------------------------
        lay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report flow, only for non-practice rounds. The endpoint name is chosen from the
                // match type and the model's subject number.
                StaticUtils.btnClickAnimate(lay_report, QuestionPuzzle1.this);

                if (!matchType.equals("Tamrin")) {
                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }
                    new Notice_Dialog("گزارش", "بنظر شما این سوال ایرادی دارد؟!",
                            R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            // Default endpoint. Subject 8 in "League", "Match" and "Chalesh" keeps
                            // it, because that branch assigns nothing.
                            String s = "reportSportQuestions";

                            // "League", "Match" and "Chalesh" share one mapping from subjects 1 to
                            // 24; any other subject shows an update-the-app toast and leaves s
                            // empty.
                            if (matchType.equals("League")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    s = "reportPublicQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    s = "reportIQQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    s = "reportEnglishQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    s = "reportElmiQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    s = "reportHistoryQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    s = "reportMaarefQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    s = "reportFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8) {// keeps the default report method
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    s = "reportContryCityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    s = "reportPoemQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    s = "reportDictationQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    s = "reportCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    s = "reportCelebrityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    s = "reportCheckeredPhotoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    s = "reportDahe60Questions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    s = "reportFlagQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    s = "reportDrivingQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    s = "reportLogoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    s = "reportMashinQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    s = "reportLiteratureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    s = "reportFootbalistNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    s = "reportNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    s = "reportAllSubjectQuestions";
                                } else {
                                    // Unknown subject: the endpoint is left empty after the toast.
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Match")) {
                                if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1) {
                                    s = "reportPublicQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2) {
                                    s = "reportIQQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3) {
                                    s = "reportEnglishQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4) {
                                    s = "reportElmiQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5) {
                                    s = "reportHistoryQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6) {
                                    s = "reportMaarefQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7) {
                                    s = "reportFootballQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8) {// keeps the default report method
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9) {
                                    s = "reportContryCityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10) {
                                    s = "reportPoemQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11) {
                                    s = "reportDictationQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13) {
                                    s = "reportCinemaQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14) {
                                    s = "reportCelebrityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15) {
                                    s = "reportCheckeredPhotoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16) {
                                    s = "reportDahe60Questions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17) {
                                    s = "reportFlagQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18) {
                                    s = "reportDrivingQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19) {
                                    s = "reportLogoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20) {
                                    s = "reportMashinQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21) {
                                    s = "reportLiteratureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22) {
                                    s = "reportFootbalistNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23) {
                                    s = "reportNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 24) {
                                    s = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Pictorial")) {
                                // "Pictorial" reads its subject from leagueModelArray and maps
                                // subjects 25 to 28 only.
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25) {
                                    s = "reportPicFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26) {
                                    s = "reportPicCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27) {
                                    s = "reportPicTorismQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28) {
                                    s = "reportPicEglishQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("QPictorial")) {
                                // Each picture type accepts exactly one subject: 12 for
                                // "QPictorial", 33 for "DPictorial", 34 for "Puzzle1" and 35 for
                                // "Week1".
                                if (Main.qPictorialModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("DPictorial")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 33) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Puzzle1")) {
                                if (Main.puzzle1ModelArray.get(matchNo).getLeagueSubject() == 34) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Week1")) {
                                if (Main.weekMatchArray.get(matchNo).getLeagueSubject() == 35) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Chalesh")) {
                                if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    s = "reportPublicQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    s = "reportIQQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    s = "reportEnglishQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    s = "reportElmiQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    s = "reportHistoryQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    s = "reportMaarefQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    s = "reportFootballQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 8) {// keeps the default report method
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    s = "reportContryCityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    s = "reportPoemQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    s = "reportDictationQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    s = "reportCinemaQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    s = "reportCelebrityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    s = "reportCheckeredPhotoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    s = "reportDahe60Questions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    s = "reportFlagQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    s = "reportDrivingQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    s = "reportLogoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    s = "reportMashinQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    s = "reportLiteratureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    s = "reportFootbalistNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    s = "reportNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    s = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else {
                                // Any other match type leaves the endpoint empty.
                                s = "";
                            }

                            // The report is posted only when getIsActiveReportQuestion() == 1. In
                            // either case the same thank-you dialog is shown, so the user sees the
                            // same response whether or not the report was sent.
                            if (Main.generalInfoModels.get(0).getIsActiveReportQuestion()== 1) {
                                postData(s, questionModel, new QuestionPuzzle1.MethodFinished() {

                                    @Override
                                    public void onMethodFinished() {
                                        try {
                                            if (fm == null) {
                                                fm = getSupportFragmentManager();
                                            }
                                            new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد",
                                                    R.mipmap.noche, true, 2000, false, false,null).show(fm, "Dialog Fragment");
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
                                    new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد",
                                            R.mipmap.noche, true, 2000, false, false,null).show(fm, "Dialog Fragment");
                                } catch (Exception e) {
                                }
                            }
                            // The button is disabled right after Yes, before the post completes,
                            // so a second report cannot be sent while the first is pending.
                            lay_report.setEnabled(false);
                            lay_report.setAlpha(0.5f);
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
//-------------------------------------------------------------------------------------------------
        lay_extraTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the page is locked.
                if (!lockPage) {
                    StaticUtils.btnClickAnimate(lay_extraTime, QuestionPuzzle1.this);

                    // Gives the full matchTime back to the current question and restarts
                    // objectAnimator1. With the starting count of 1, this works once per screen.
                    if (nuOfExtraTimePosible > 0) {
                        nuOfExtraTimePosible--;

                        progressBack.setBackgroundResource(R.color.silver);
                        time_question = matchTime;
                        tv_time.setText(String.valueOf(time_question));
                        StaticUtils.btnClickAnimate(tv_time, QuestionPuzzle1.this);

                        objectAnimator1.start();
                    }

                    // The button state is refreshed on every tap, so it is dimmed as soon as the
                    // last use is spent.
                    if (nuOfExtraTimePosible > 0) {
                        lay_extraTime.setEnabled(true);
                        lay_extraTime.setAlpha(1.f);
                    } else {
                        lay_extraTime.setEnabled(false);
                        lay_extraTime.setAlpha(.4f);
                    }
                }
            }
        });
//--------------------------------------------------------------------------------------------------
        lay_hozarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help button, ignored while the page is locked or when no uses are left. Picture
                // types fill the grid from placed pieces; other types remove two wrong answers.
                if (!lockPage) {
                    if (nuOfHozarHelpPosible > 0) {
                        if (matchType.equals("Puzzle1")) {
                            // Needs at least one placed piece. With none, only a click sound plays
                            // and no use is spent.
                            if (getPicBottomLenght() > 0) {
                                if (Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                }
                                nuOfHozarHelpPosible--;

                                tv_othereAnswer.setText(String.valueOf(nuOfHozarHelpPosible));

                                // Every placed piece that matches the solution value of an empty
                                // slot fills that slot. Example: picBottom {3, -1, 5},
                                // matrixDefault {5, 3, 7} and matrix all -1 fill slot 0 with
                                // pic[5] and slot 1 with pic[3]; slot 2 stays empty.
                                for (int i = 0; i < matrixDefault.length; i++) {
                                    for (int j = 0; j < picBottom.length; j++) {
                                        if (picBottom[j] != -1) {
                                            if (picBottom[j] == matrixDefault[i]) {
                                                if (matrix[i] == -1) {
                                                    matrix[i] = matrixDefault[i];
                                                    iv_pic[i].setImageResource(pic[matrix[i]]);
                                                    iv_pic_[j].setImageResource(R.mipmap.rank_null);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Dims the button once uses run out, but the empty-bottom path
                                // above never reaches here.
                                if (nuOfHozarHelpPosible > 0) {
                                    lay_hozarHelp.setEnabled(true);
                                    lay_hozarHelp.setAlpha(1.f);
                                } else {
                                    lay_hozarHelp.setEnabled(false);
                                    lay_hozarHelp.setAlpha(.4f);
                                }

                                // The whole bottom row is then cleared, including pieces that
                                // filled nothing, and picNum restarts at 0.
                                picNum = 0;
                                for (int i = 0; i < picBottom.length; i++) {
                                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                                    picBottom[i] = -1;
                                }
                            } else {
                                if (Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.clicknull);
                                }
                            }
                        } else if (matchType.equals("Week1")) {
                            // Same piece-filling help for "Week1" rounds; with no placed piece,
                            // only a click sound plays.
                            if (getPicBottomLenght() > 0) {
                                if (Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                }
                                nuOfHozarHelpPosible--;

                                tv_othereAnswer.setText(String.valueOf(nuOfHozarHelpPosible));

                                // Fills each empty slot whose solution value equals a placed
                                // piece.
                                for (int i = 0; i < matrixDefault.length; i++) {
                                    for (int j = 0; j < picBottom.length; j++) {
                                        if (picBottom[j] != -1) {
                                            if (picBottom[j] == matrixDefault[i]) {
                                                if (matrix[i] == -1) {
                                                    matrix[i] = matrixDefault[i];
                                                    iv_pic[i].setImageResource(pic[matrix[i]]);
                                                    iv_pic_[j].setImageResource(R.mipmap.rank_null);
                                                }
                                            }
                                        }
                                    }
                                }

                                if (nuOfHozarHelpPosible > 0) {
                                    lay_hozarHelp.setEnabled(true);
                                    lay_hozarHelp.setAlpha(1.f);
                                } else {
                                    lay_hozarHelp.setEnabled(false);
                                    lay_hozarHelp.setAlpha(.4f);
                                }

                                // Clears the bottom row and resets picNum after the fill.
                                picNum = 0;
                                for (int i = 0; i < picBottom.length; i++) {
                                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                                    picBottom[i] = -1;
                                }
                            } else {
                                if (Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.clicknull);
                                }
                            }
                        } else {//2 جواب غلط
                            // Text questions: removes two wrong answers out of four. The use is
                            // spent before any answer is hidden.
                            if (Hawk.get("VIB", true)) {
                                MainActivity.s.playShortResource(R.raw.glassbreak1);
                            }

                            // Counts the answers hidden so far. Options 1 and 3 are checked first,
                            // and 4 and 2 are used only while fewer than two are hidden. Examples:
                            // right answer 1 hides 3 and 4; right answer 2 hides 1 and 3; right
                            // answer 3 hides 1 and 4; right answer 4 hides 1 and 3.
                            int cnt = 0;

                            nuOfHozarHelpPosible--;


                            tv_othereAnswer.setText(String.valueOf(nuOfHozarHelpPosible));

                            // Each wrong answer is painted red, faded out in 100 ms, and disabled
                            // only when its fade ends.
                            if (questionModel.getRightAnswer() != 1) {
                                cnt++;
                                tv_answer1.setBackgroundResource(R.drawable.red_1);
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
                            }
                            if (questionModel.getRightAnswer() != 3) {
                                cnt++;
                                tv_answer3.setBackgroundResource(R.drawable.red_1);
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
                            }
                            // Only considered when fewer than two answers are hidden, so exactly
                            // two are removed.
                            if (questionModel.getRightAnswer() != 4 && cnt < 2) {
                                cnt++;
                                tv_answer4.setBackgroundResource(R.drawable.red_1);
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
                            }
                            // Last candidate. It only runs when options 1, 3 and 4 did not already
                            // supply two answers, so cnt is not incremented here.
                            if (questionModel.getRightAnswer() != 2 && cnt < 2) {
                                tv_answer2.setBackgroundResource(R.drawable.red_1);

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


                            if (nuOfHozarHelpPosible > 0) {
                                lay_hozarHelp.setEnabled(true);
                                lay_hozarHelp.setAlpha(1.f);
                            } else {
                                lay_hozarHelp.setEnabled(false);
                                lay_hozarHelp.setAlpha(.4f);
                            }

                        }
                    }
                }
            }
        });
    }

    private void goToMain() {
        StaticUtils.btnClickAnimate(tv_back, this);
        startActivity(new Intent(this, Main.class));
        finish();
    }

    private void goToList() {
        StaticUtils.btnClickAnimate(tv_back, this);
        // A positive nuOfJonPosible makes the user confirm leaving. At zero or below, the screen
        // leaves at once.
        if (nuOfJonPosible > 0) {
            String message;
            // Any matchType other than "Tamrin", including the default "Match", gets the second
            // message.
            if (matchType.equals("Tamrin")) {
                message  = "از تمرین خارج می شوید؟";
            } else {
                message  = "از مسابقه خارج می شوید؟";
            }
            // Any exception while creating or showing the dialog is swallowed, so the screen
            // simply stays open.
            try {
                if (fm == null) {
                    fm = getSupportFragmentManager();
                }
                new Notice_Dialog("", message, R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {

                    }

                    @Override
                    public void onYesClicked() {
                        // Sets backPressed, then drops each pending callback so nothing scheduled
                        // runs after List starts. The null checks cover handlers that were never
                        // created.
                        backPressed =true;
                        if(handler!=null)
                            handler.removeCallbacks(runnable);
                        // handler_150 cancels the blink runnable.
                        if(handler_150!=null)
                            handler_150.removeCallbacks(runnable_150);
                        if(handler_500!=null)
                            handler_500.removeCallbacks(runnable_500);
                        if(handler_1500!=null)
                            handler_1500.removeCallbacks(runnable_1500);
                        if(handler_result_1000!=null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if(handler_time!=null)
                            handler_time.removeCallbacks(runnable_time);
                        startActivity(new Intent(QuestionPuzzle1.this, List.class));
                    }

                    @Override
                    public void onNoClicked() {

                    }
                }).show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {
            }
        } else {
            // This must match onYesClicked: set the flag first, then cancel every handler before
            // opening List.
            backPressed =true;
            if(handler!=null)
                handler.removeCallbacks(runnable);
            if(handler_150!=null)
                handler_150.removeCallbacks(runnable_150);
            if(handler_500!=null)
                handler_500.removeCallbacks(runnable_500);
            if(handler_1500!=null)
                handler_1500.removeCallbacks(runnable_1500);
            if(handler_result_1000!=null)
                handler_result_1000.removeCallbacks(runnable_result_1000);
            if(handler_time!=null)
                handler_time.removeCallbacks(runnable_time);
            startActivity(new Intent(this, List.class));
        }
    }

    /**
     * Binds every view, builds the view and drawable arrays, and wires the tile taps. It also sets
     * the visibility of the help buttons from the remaining counts. matchType must be set before
     * this runs, since it is compared with equals near the end.
     */
    private void init_questions_views() {

        iv_matchLogo = (ImageView) findViewById(R.id.iv_matchLogo);
        iv_exteraTime_logo = (ImageView) findViewById(R.id.iv_exteraTime_logo);
        iv_othereAnswer_logo = (ImageView) findViewById(R.id.iv_othereAnswer_logo);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_qNumber = (TextView) findViewById(R.id.tv_qNumber);
        top = (LinearLayoutCompat) findViewById(R.id.top);
        tv_exteraTime = (TextView) findViewById(R.id.tv_exteraTime);
        tv_othereAnswer = (TextView) findViewById(R.id.tv_othereAnswer);
        lay_extraTime = (LinearLayoutCompat) findViewById(R.id.lay_extraTime);
        lay_hozarHelp = (LinearLayoutCompat) findViewById(R.id.lay_hozarHelp);
        tv_questionPictorial = (TextView) findViewById(R.id.tv_questionPictorial);
        tv_picNum = (TextView) findViewById(R.id.tv_picNum);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_answer1 = (TextView) findViewById(R.id.tv_answer1);
        tv_answer2 = (TextView) findViewById(R.id.tv_answer2);
        tv_answer3 = (TextView) findViewById(R.id.tv_answer3);
        tv_answer4 = (TextView) findViewById(R.id.tv_answer4);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        lay_q = (RelativeLayout) findViewById(R.id.lay_q);
        lay_pictorial = (RelativeLayout) findViewById(R.id.lay_pictorial);
        iv_q1 = (ImageView) findViewById(R.id.iv_q1);
        iv_q2 = (ImageView) findViewById(R.id.iv_q2);
        iv_q3 = (ImageView) findViewById(R.id.iv_q3);
        iv_q4 = (ImageView) findViewById(R.id.iv_q4);
        iv_q5 = (ImageView) findViewById(R.id.iv_q5);
        iv_q6 = (ImageView) findViewById(R.id.iv_q6);
        iv_q7 = (ImageView) findViewById(R.id.iv_q7);
        iv_q8 = (ImageView) findViewById(R.id.iv_q8);
        iv_q9 = (ImageView) findViewById(R.id.iv_q9);
        iv_q10 = (ImageView) findViewById(R.id.iv_q10);
        iv_q11 = (ImageView) findViewById(R.id.iv_q11);
        iv_q12 = (ImageView) findViewById(R.id.iv_q12);
        iv_q1_ = (ImageView) findViewById(R.id.iv_q1_);
        iv_q2_ = (ImageView) findViewById(R.id.iv_q2_);
        iv_q3_ = (ImageView) findViewById(R.id.iv_q3_);
        iv_q4_ = (ImageView) findViewById(R.id.iv_q4_);
        iv_q5_ = (ImageView) findViewById(R.id.iv_q5_);
        iv_q6_ = (ImageView) findViewById(R.id.iv_q6_);
        iv_q7_ = (ImageView) findViewById(R.id.iv_q7_);
        iv_q8_ = (ImageView) findViewById(R.id.iv_q8_);
        iv_q9_ = (ImageView) findViewById(R.id.iv_q9_);
        iv_q10_ = (ImageView) findViewById(R.id.iv_q10_);
        iv_q11_ = (ImageView) findViewById(R.id.iv_q11_);
        iv_q12_ = (ImageView) findViewById(R.id.iv_q12_);
        tv_q1 = (TextView) findViewById(R.id.tv_q1);
        tv_q2 = (TextView) findViewById(R.id.tv_q2);
        tv_q3 = (TextView) findViewById(R.id.tv_q3);
        tv_q4 = (TextView) findViewById(R.id.tv_q4);
        tv_q5 = (TextView) findViewById(R.id.tv_q5);
        tv_q6 = (TextView) findViewById(R.id.tv_q6);
        tv_q7 = (TextView) findViewById(R.id.tv_q7);
        tv_q8 = (TextView) findViewById(R.id.tv_q8);
        tv_q9 = (TextView) findViewById(R.id.tv_q9);
        tv_q10 = (TextView) findViewById(R.id.tv_q10);
        tv_q11 = (TextView) findViewById(R.id.tv_q11);
        tv_q12 = (TextView) findViewById(R.id.tv_q12);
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
        tv1_ = (TextView) findViewById(R.id.tv1_);
        tv2_ = (TextView) findViewById(R.id.tv2_);
        tv3_ = (TextView) findViewById(R.id.tv3_);
        tv4_ = (TextView) findViewById(R.id.tv4_);
        tv5_ = (TextView) findViewById(R.id.tv5_);
        tv6_ = (TextView) findViewById(R.id.tv6_);

        iv_pic1_ = (RoundedImageView) findViewById(R.id.iv_pic1_);
        iv_pic2_ = (RoundedImageView) findViewById(R.id.iv_pic2_);
        iv_pic3_ = (RoundedImageView) findViewById(R.id.iv_pic3_);
        iv_pic4_ = (RoundedImageView) findViewById(R.id.iv_pic4_);
        iv_pic5_ = (RoundedImageView) findViewById(R.id.iv_pic5_);
        iv_pic6_ = (RoundedImageView) findViewById(R.id.iv_pic6_);
        // The order must match tile positions. Swapping two entries would make one tile's tap read
        // and clear another tile's matrix value.
        iv_pic = new ImageView[]{iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6, iv_pic7, iv_pic8, iv_pic9,
                iv_pic10, iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15, iv_pic16, iv_pic17, iv_pic18, iv_pic19, iv_pic20,
                iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25, iv_pic26, iv_pic27, iv_pic28, iv_pic29, iv_pic30};
        iv_pic_ = new ImageView[]{iv_pic1_, iv_pic2_, iv_pic3_, iv_pic4_, iv_pic5_, iv_pic6_};
        pic = new int[]{
                R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3,
                R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6,
                R.mipmap.pic7, R.mipmap.pic8, R.mipmap.pic9,
                R.mipmap.pic10, R.mipmap.pic11, R.mipmap.pic12,
                R.mipmap.pic13, R.mipmap.pic14, R.mipmap.pic15,
                R.mipmap.pic16, R.mipmap.pic17, R.mipmap.pic18,
                R.mipmap.pic19, R.mipmap.pic20, R.mipmap.pic21,
                R.mipmap.pic22, R.mipmap.pic23, R.mipmap.pic24,
                R.mipmap.pic25, R.mipmap.pic26, R.mipmap.pic27,
                R.mipmap.pic28, R.mipmap.pic29, R.mipmap.pic30,
                R.mipmap.pic31, R.mipmap.pic32, R.mipmap.pic33,
                R.mipmap.pic34, R.mipmap.pic35, R.mipmap.pic36,
                R.mipmap.pic37, R.mipmap.pic38, R.mipmap.pic39,
                R.mipmap.pic40, R.mipmap.pic41, R.mipmap.pic42,
                R.mipmap.pic43, R.mipmap.pic44, R.mipmap.pic45,
                R.mipmap.pic46, R.mipmap.pic47, R.mipmap.pic48,
                R.mipmap.pic49, R.mipmap.pic50, R.mipmap.pic51,
                R.mipmap.pic52, R.mipmap.pic53, R.mipmap.pic54,
                R.mipmap.pic55, R.mipmap.pic56, R.mipmap.pic57,
                R.mipmap.pic58, R.mipmap.pic59, R.mipmap.pic60,
                R.mipmap.pic61, R.mipmap.pic62, R.mipmap.pic63,
                R.mipmap.pic64, R.mipmap.pic65, R.mipmap.pic66,
                R.mipmap.pic67, R.mipmap.pic68, R.mipmap.pic69,
                R.mipmap.pic70, R.mipmap.pic71, R.mipmap.pic72,
                R.mipmap.pic73, R.mipmap.pic74, R.mipmap.pic75,
                R.mipmap.pic76, R.mipmap.pic77, R.mipmap.pic78,
                R.mipmap.pic79, R.mipmap.pic80, R.mipmap.pic81,
                R.mipmap.pic82, R.mipmap.pic83, R.mipmap.pic84,
                R.mipmap.pic85, R.mipmap.pic86, R.mipmap.pic87,
                R.mipmap.pic88, R.mipmap.pic89, R.mipmap.pic90,
                R.mipmap.pic91, R.mipmap.pic92, R.mipmap.pic93,
                R.mipmap.pic94, R.mipmap.pic95, R.mipmap.pic96,
                R.mipmap.pic97, R.mipmap.pic98, R.mipmap.pic99,
                R.mipmap.pic100, R.mipmap.pic101, R.mipmap.pic102,
                R.mipmap.pic103, R.mipmap.pic104, R.mipmap.pic105,
                R.mipmap.pic106, R.mipmap.pic107, R.mipmap.pic108,
                R.mipmap.pic109, R.mipmap.pic110, R.mipmap.pic111,
                R.mipmap.pic112, R.mipmap.pic113, R.mipmap.pic114,
                R.mipmap.pic115, R.mipmap.pic116, R.mipmap.pic117,
                R.mipmap.pic118, R.mipmap.pic119, R.mipmap.pic120,
                R.mipmap.pic121, R.mipmap.pic122, R.mipmap.pic123,
                R.mipmap.pic124, R.mipmap.pic125, R.mipmap.pic126,
                R.mipmap.pic127, R.mipmap.pic128, R.mipmap.pic129,
                R.mipmap.pic130, R.mipmap.pic131, R.mipmap.pic132,
                R.mipmap.pic133, R.mipmap.pic134, R.mipmap.pic135,
                R.mipmap.pic136, R.mipmap.pic137, R.mipmap.pic138,
                R.mipmap.pic139, R.mipmap.pic140, R.mipmap.pic141,
                R.mipmap.pic142, R.mipmap.pic143, R.mipmap.pic144,
                R.mipmap.pic145, R.mipmap.pic146, R.mipmap.pic147,
                R.mipmap.pic148, R.mipmap.pic149, R.mipmap.pic150,
                R.mipmap.pic151, R.mipmap.pic152, R.mipmap.pic153,
                R.mipmap.pic154, R.mipmap.pic155, R.mipmap.pic156,
                R.mipmap.pic157, R.mipmap.pic158, R.mipmap.pic159,
                R.mipmap.pic160, R.mipmap.pic161, R.mipmap.pic162,
                R.mipmap.pic163, R.mipmap.pic164, R.mipmap.pic165,
                R.mipmap.pic166, R.mipmap.pic167, R.mipmap.pic168,
                R.mipmap.pic169, R.mipmap.pic170, R.mipmap.pic171,
                R.mipmap.pic172, R.mipmap.pic173, R.mipmap.pic174,
                R.mipmap.pic175, R.mipmap.pic176, R.mipmap.pic177,
                R.mipmap.pic178, R.mipmap.pic179, R.mipmap.pic180,
                R.mipmap.pic181, R.mipmap.pic182, R.mipmap.pic183,
                R.mipmap.pic184, R.mipmap.pic185, R.mipmap.pic186,
                R.mipmap.pic187, R.mipmap.pic188, R.mipmap.pic189,
                R.mipmap.pic190, R.mipmap.pic191, R.mipmap.pic192,
                R.mipmap.pic193, R.mipmap.pic194, R.mipmap.pic195,
                R.mipmap.pic196, R.mipmap.pic197, R.mipmap.pic198,
                R.mipmap.pic199, R.mipmap.pic200
        };

        tv = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15,
                tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30};

        // INVISIBLE rather than GONE, so the hidden labels keep their space and the layout does
        // not shift.
        for (int i = 0; i < tv.length; i++) {
            tv[i].setVisibility(View.INVISIBLE);
        }
        lay_pig = (RelativeLayout) findViewById(R.id.lay_pig);
        iv_pig = (ImageView) findViewById(R.id.iv_pig);
        tv_pig = (TextView) findViewById(R.id.tv_pig);
        progressPig = (ProgressBar) findViewById(R.id.progressPig);
        lay_text = (RelativeLayout) findViewById(R.id.lay_text);
        progress = (LinearLayoutCompat) findViewById(R.id.progress);
        progressBack = (LinearLayoutCompat) findViewById(R.id.progressBack);


        // The four answer views get this activity as their listener but start GONE, so they take
        // no taps until something shows them.
        tv_answer1.setOnClickListener(this);
        tv_answer2.setOnClickListener(this);
        tv_answer3.setOnClickListener(this);
        tv_answer4.setOnClickListener(this);
        tv_answer1.setVisibility(View.GONE);
        tv_answer2.setVisibility(View.GONE);
        tv_answer3.setVisibility(View.GONE);
        tv_answer4.setVisibility(View.GONE);
        lay_q.setVisibility(View.INVISIBLE);

        // 30 here must equal iv_pic.length and the number of board cells in matrix.
        for (int i = 0; i < 30; i++) {
            // A final copy is needed so each anonymous listener keeps its own tile index, not the
            // loop variable.
            final int position = i;
            iv_pic[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown while handling a tap is caught and dropped. Steps
                    // already done before it, such as clearing the tile, stay done.
                    try {
                        // -1 means this tile was already moved to the tray. Such taps only play
                        // the clicknull sound below.
                        if (matrix[position] != -1) {

                            // Every sound in this handler is gated by the VIB setting, read with
                            // true as the fallback.
                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.clickpic2);
                            // The tile is placed only while the tray count is 6 or less. Otherwise
                            // the round ends as a loss in the else branch below.
                            if (getPicBottomLenght() <= 6) {
                                clicked = position;
                                // The value is copied into the tray before the cell is set to -1.
                                // Doing it in the other order would put -1 in the tray.
                                picBottom[picNum] = matrix[position];
                                iv_pic[position].setImageResource(R.drawable.backnull);
                                placeBottom();
                                // Marking the cell empty is what makes later taps on this tile
                                // fall through to the clicknull branch, and what lets the
                                // board-empty scan below finish.
                                matrix[position] = -1;


                                // When Nu is 0 the tray is checked for triples, and when Nu is 1
                                // for pairs. Any other Nu value places the tile with no match
                                // check and no loss at a full tray.
                                if (Nu == 0) {
                                    if (getPicBottomLenght() > 2) {
                                        // With 3 in the tray, the only possible triple is slots 0,
                                        // 1 and 2. Slot 2 holds the newest tile.
                                        if (getPicBottomLenght() == 3) {
                                            // A triple matches when the three pictures are equal.
                                            if (picBottom[0] == picBottom[2] && picBottom[1] == picBottom[2]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                // After a clear, picNum equals the number of tiles
                                                // left in the tray. Here none are left, so the next
                                                // tile lands in slot 0.
                                                picNum = 0;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                            } else if (Hawk.get("VIB", true))
                                                MainActivity.s.playShortResource(R.raw.wrongtriple);

                                        } else if (getPicBottomLenght() == 4) {
                                            // With 4 in the tray, every triple that includes the
                                            // newest slot 3 is tried: (1,2,3), then (0,1,3), then
                                            // (0,2,3). Only the first triple that matches is
                                            // cleared, so this order decides which older tiles go
                                            // when more than one would fit.
                                            if (picBottom[1] == picBottom[3] && picBottom[2] == picBottom[3]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 1;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                            } else if (picBottom[0] == picBottom[3] && picBottom[1] == picBottom[3]) {
                                                // Slot 2 survives this clear. The replaceBottom call
                                                // below leaves it in slot 0, so slot 0 up to picNum
                                                // - 1 again holds the kept tiles.
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 1;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[3] = -1;
                                                replaceBottom(0, 2);
                                            } else if (picBottom[0] == picBottom[3] && picBottom[2] == picBottom[3]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 1;
                                                picBottom[0] = -1;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                                replaceBottom(0, 1);
                                            } else if (Hawk.get("VIB", true))
                                                MainActivity.s.playShortResource(R.raw.wrongtriple);

                                        } else if (getPicBottomLenght() == 5) {
                                            // With 5 in the tray, all six pairs of older slots are
                                            // tried together with slot 4, closest slots first. The
                                            // first match wins.
                                            if (picBottom[2] == picBottom[4] && picBottom[3] == picBottom[4]) {
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                            } else if (picBottom[1] == picBottom[4] && picBottom[2] == picBottom[4]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(1, 3);
                                            } else if (picBottom[0] == picBottom[4] && picBottom[1] == picBottom[4]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[4] = -1;
                                                // Two survivors, slots 2 and 3, end up in slots 0
                                                // and 1. The lower target is filled first, so each
                                                // source is moved before anything writes over it.
                                                replaceBottom(0, 2);
                                                replaceBottom(1, 3);
                                            } else if (picBottom[0] == picBottom[4] && picBottom[2] == picBottom[4]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[0] = -1;
                                                picBottom[2] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 3);
                                            } else if (picBottom[1] == picBottom[4] && picBottom[3] == picBottom[4]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[1] = -1;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(1, 2);
                                            } else if (picBottom[0] == picBottom[4] && picBottom[3] == picBottom[4]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[0] = -1;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 2);
                                            } else if (Hawk.get("VIB", true))
                                                MainActivity.s.playShortResource(R.raw.wrongtriple);

                                        } else if (getPicBottomLenght() == 6) {
                                            // With 6 in the tray, all ten pairs from slots 0 to 4
                                            // are tried with the newest slot 5. If none matches,
                                            // the round ends as a loss in the final else.
                                            if (picBottom[3] == picBottom[5] && picBottom[4] == picBottom[5]) {
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                            } else if (picBottom[2] == picBottom[5] && picBottom[4] == picBottom[5]) {
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[2] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(2, 3);
                                            } else if (picBottom[1] == picBottom[5] && picBottom[4] == picBottom[5]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[1] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 3);
                                            } else if (picBottom[0] == picBottom[5] && picBottom[4] == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                                // Survivors 1, 2 and 3 shift down one slot each,
                                                // lowest first. Running these calls in reverse would
                                                // copy slot 3 onto slot 2 before slot 2 had moved.
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 3);
                                            } else if (picBottom[2] == picBottom[5] && picBottom[3] == picBottom[5]) {
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(2, 4);
                                            } else if (picBottom[1] == picBottom[5] && picBottom[3] == picBottom[5]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[1] = -1;
                                                picBottom[3] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 4);
                                            } else if (picBottom[0] == picBottom[5] && picBottom[3] == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[3] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 4);
                                            } else if (picBottom[1] == picBottom[5] && picBottom[2] == picBottom[5]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(1, 3);
                                                replaceBottom(2, 4);
                                            } else if (picBottom[0] == picBottom[5] && picBottom[2] == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[2] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 3);
                                                replaceBottom(2, 4);
                                            } else if (picBottom[0] == picBottom[5] && picBottom[1] == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(0, 2);
                                                replaceBottom(1, 3);
                                                replaceBottom(2, 4);
                                            } else {
                                                // The tray is full and no triple with the newest
                                                // tile matches, so the round ends as a loss.
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.wrongtriple);

                                                // userAnswer -1 against rightAnswer 1 marks a loss.
                                                // The win path below sets userAnswer to 1 instead.
                                                rightAnswer = 1;
                                                userAnswer = -1;
                                                questinTimerFalg = false;
                                                // The timer is stopped before the result is shown,
                                                // so it cannot fire again after the round has ended.
                                                if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                                                // The question view zooms out, then the result
                                                // layout is filled, then it zooms in. The same order
                                                // is used on every end-of-round path.
                                                animate_question_zoomout();
                                                config_result_lay();
                                                animate_result_zoomin();
                                                lockPage = false;


                                            }


                                        }

                                    }

                                }
                                else if (Nu == 1 && getPicBottomLenght()>1){
                                    // In pair mode with 2 in the tray, the only possible pair is
                                    // slots 0 and 1.
                                    if (getPicBottomLenght()==2){
                                        // A pair matches when the two pictures are equal.
                                        if (picBottom[0]==picBottom[1]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=0;
                                            picBottom[0]=-1;
                                            picBottom[1]=-1;
                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==3) {

                                        // In pair mode, each older slot is tried with the newest
                                        // one, farthest first (0, then 1). This is the reverse of
                                        // the closest-first order used for triples.
                                        if (picBottom[0]==picBottom[2]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=1;
                                            picBottom[0]=-1;
                                            picBottom[2]=-1;
                                            // Slot 1 survives and moves down to slot 0, which
                                            // matches picNum = 1.
                                            replaceBottom(0,1);
                                        }
                                        else if (picBottom[1]==picBottom[2]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=1;
                                            picBottom[1]=-1;
                                            picBottom[2]=-1;

                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==4) {

                                        if (picBottom[0]==picBottom[3]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=2;
                                            picBottom[0]=-1;
                                            picBottom[3]=-1;
                                            replaceBottom(0,1);
                                            replaceBottom(1,2);
                                        }
                                        else if (picBottom[1]==picBottom[3]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=2;
                                            picBottom[1]=-1;
                                            picBottom[3]=-1;
                                            replaceBottom(1,2);

                                        }

                                        else if (picBottom[2]==picBottom[3]) {
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=2;
                                            picBottom[2]=-1;
                                            picBottom[3]=-1;

                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==5) {

                                        if (picBottom[0]==picBottom[4]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[0]=-1;
                                            picBottom[4]=-1;
                                            replaceBottom(0,1);
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);
                                        }
                                        else if (picBottom[1]==picBottom[4]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[1]=-1;
                                            picBottom[4]=-1;
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);

                                        }
                                        else if (picBottom[2]==picBottom[4]) {
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[2]=-1;
                                            picBottom[4]=-1;
                                            replaceBottom(2,3);

                                        }
                                        else if (picBottom[3]==picBottom[4]) {
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[3]=-1;
                                            picBottom[4]=-1;
                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==6) {

                                        // With 6 in the tray, each of slots 0 to 4 is paired with
                                        // slot 5. If none matches, the round ends as a loss in the
                                        // final else.
                                        if (picBottom[0]==picBottom[5]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[0]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(0,1);
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);
                                            replaceBottom(3,4);
                                        }
                                        else if (picBottom[1]==picBottom[5]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[1]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);
                                            replaceBottom(3,4);
                                        }
                                        else if (picBottom[2]==picBottom[5]) {
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[2]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(2,3);
                                            replaceBottom(3,4);
                                        }
                                        else if (picBottom[3]==picBottom[5]) {
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[3]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(3,4);
                                        }
                                        else if (picBottom[4]==picBottom[5]) {
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[4]=-1;
                                            picBottom[5]=-1;
                                        }
                                        else {
                                            // The tray is full and no pair matches, so the round
                                            // ends as a loss, with the same steps as in triple
                                            // mode.
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                            rightAnswer = 1;
                                            userAnswer = -1;
                                            questinTimerFalg = false;
                                            if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                                            animate_question_zoomout();
                                            config_result_lay();
                                            animate_result_zoomin();
                                            lockPage = false;
                                        }
                                    }
                                }
                            }
                            else {

                                // Reached when the tray count was above 6 at the time of the tap.
                                // The tapped tile has not been moved, and the round ends as a
                                // loss.
                                rightAnswer = 1;
                                userAnswer = -1;
                                questinTimerFalg = false;
                                if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                                animate_question_zoomout();
                                config_result_lay();
                                animate_result_zoomin();
                                lockPage = false;
                            }

                            // The win check is skipped while the tray holds 6, so a round that
                            // just ended as a loss at a full tray is not also scored as a win.
                            if(getPicBottomLenght()!=6){
                                boolean flag=true;
                                // Every cell must be -1 for a win. Any remaining value, even in a
                                // cell not yet tapped, keeps the round going.
                                for (int i=0;i<matrix.length;i++){
                                    if (matrix[i]!=-1){
                                        flag=false;
                                    }
                                }
                                if (flag){//matrix is empty
                                    rightAnswer = 1;
                                    // userAnswer 1 equals rightAnswer 1, and that is what marks
                                    // this round as won.
                                    userAnswer = 1;

                                    questinTimerFalg = false;
                                    if (handler_time != null) handler_time.removeCallbacks(runnable_time);



                                    animate_question_zoomout();
                                    config_result_lay();
                                    animate_result_zoomin();
                                    lockPage = false;
                                }
                            }



                        } else {
                            // A tap on an already emptied tile changes no state. It only plays
                            // this sound.
                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.clicknull);
                        }
                        // Shows the raw tray values, with -1 for empty slots, after every tap,
                        // whether or not anything changed.
                        tv_picNum.setText(picBottom[0] + " " + picBottom[1] + " " + picBottom[2] + " " + picBottom[3] + " " + picBottom[4] + " " + picBottom[5] + " ");
                        // Only in test mode, the current picNum is shown after each tap.
                        if (MainActivity.isTest)
                            Toast.makeText(QuestionPuzzle1.this, "picNum  " + picNum, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }


        // All four branches set the same visibility. A matchType not listed here leaves both
        // layouts as the XML defines them.
        if (matchType.equals("QPictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("League") || matchType.equals("Match") || matchType.equals("Tamrin")) {

            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Pictorial") || matchType.equals("DPictorial") || matchType.equals("Puzzle1") || matchType.equals("Week1")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Chalesh")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        }


        // The extra-time button is usable only while at least one use remains. Otherwise it is
        // disabled and dimmed to 0.4 alpha.
        if (nuOfExtraTimePosible > 0) {
            lay_extraTime.setEnabled(true);
            lay_extraTime.setAlpha(1f);
        } else {
            lay_extraTime.setEnabled(false);
            lay_extraTime.setAlpha(0.4f);
        }
        // Same rule for the hozar help button: with zero remaining it is disabled and dimmed to
        // 0.4 alpha.
        if (nuOfHozarHelpPosible > 0) {
            lay_hozarHelp.setEnabled(true);
            lay_hozarHelp.setAlpha(1f);
        } else {
            lay_hozarHelp.setEnabled(false);
            lay_hozarHelp.setAlpha(0.4f);
        }
    }

    /**
     * Expects iv_pic to hold at least 30 views; the count is fixed here, not taken from
     * iv_pic.length.
     */
    private void lockPics() {
        for (int i = 0; i < 30; i++) {
            iv_pic[i].setEnabled(false);
        }
    }

    private void unlockPics() {
        for (int i = 0; i < 30; i++) {
            iv_pic[i].setEnabled(true);
        }
    }

    /**
     * This method either closes the current period (going to main, or showing a notice that leads
     * to the list) or picks the question url, sets the header, chooses the next question number,
     * resets the board and loads the question.
     */
    private void config_question_lay() {

        lay_afarinBarTo.setVisibility(View.GONE);

        if (nuOfPigPosible > 0) {

            // The helper is shown only for Week1 and Puzzle1. Its time always comes from
            // weekModels.get(0), whatever Nu is.
            if (matchType.equals("Week1") || matchType.equals("Puzzle1")) {

                time_pig = MainActivity.weekModels.get(0).getPigTime();
                lay_pig.setVisibility(View.VISIBLE);
            } else {

                lay_pig.setVisibility(View.INVISIBLE);
            }
        } else {

            lay_pig.setVisibility(View.INVISIBLE);
        }

        // A period ends once List.counter reaches leaguePeriod, which is 12 unless
        // setTimeAndPeriod changes it. Tamrin is excluded, so practice never ends here and keeps
        // loading questions.
        if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
            nuOfJonPosible = 0;


            // A Chalesh match leaves directly, with no end-of-period notice.
            if (matchModel.getType().equals("Chalesh")) {

                goToMain();
            } else {
                try {
                    // The fragment manager is fetched once and reused on later calls.
                    if (fm == null){

                        fm = this.getSupportFragmentManager();
                    }

                    // This runs before the message is built, so leaguePeriod and time_question in
                    // the text already reflect the next cup level (userCup + 1). The message shows
                    // leaguePeriod - 1, so a period of 12 is shown as 11.
                    setTimeAndPeriod(userCup + 1);

                    String message = "شما به یک دوره کامل پاسخ صحیح دادید\n"
                            + "مجددآ می توانید در همین لیگ شرکت کنید\n"
                            + "تعداد سوالات دوره بعدی: " + ((leaguePeriod - 1)) + "\n"
                            + "زمان پاسخ گویی به هر سوال: " + (time_question) + "\n"
                            + "دقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";

                    Notice_Dialog dialogNotice = new Notice_Dialog("پایان دوره!", message, R.mipmap.noche,
                            false, 0, true,
                            false, new Notice_Dialog.PublicNoticeListener() {

                        @Override
                        public void onOkClicked() {
                            // nuOfJonPosible is reset again when the notice is confirmed, and then
                            // the user goes to main or to the list by match type.
                            nuOfJonPosible = 0;
                            if (matchModel.getType().equals("Chalesh")) {

                                goToMain();
                            }
                            else {

                                goToList();
                            }
                        }
                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onYesClicked() {

                        }
                    });
                    dialogNotice.show(fm, "DIALOG FRAGMENT");
                }
                catch (Exception e){

                }
            }

        } else {

            // This is the default when matchSubject matches no case below.
            String url = "getPublicQuestionById";

            switch (matchSubject) {

                case 25:
                    url = "getPicFootballQuestionById";
                    break;
                case 26:
                    url = "getPicCinemaQuestionById";
                    break;
                case 27:
                    url = "getPicTorismQuestionById";
                    break;
                case 28:
                    url = "getPicEnglishQuestionById";
                    break;
                case 1:
                    url = "getPublicQuestionById";
                    break;
                case 2:
                    url = "getIQQuestionById";
                    break;
                case 3:
                    url = "getEnglishQuestionById";
                    break;
                case 4:
                    url = "getElmiQuestionById";
                    break;
                case 5:
                    url = "getHistoryQuestionById";
                    break;
                case 6:
                    url = "getMaarefQuestionById";
                    break;
                case 7:
                    url = "getFootballQuestionById";
                    break;
                case 8:
                    url = "getSportQuestionById";
                    break;
                case 9:
                    url = "getContryCityQuestionById";
                    break;
                case 10:
                    url = "getPoemQuestionById";
                    break;
                case 11:
                    url = "getDictationQuestionById";
                    break;
                case 12:
                    url = "getGuessPictureQuestionById";
                    break;
                case 13:
                    url = "getCinemaQuestionById";
                    break;
                case 14:
                    url = "getCelebrityQuestionById";
                    break;
                case 15:
                    url = "getCheckeredPhotoQuestionById";
                    break;
                case 16:
                    url = "getDahe60QuestionById";
                    break;
                case 17:
                    url = "getFlagQuestionById";
                    break;
                case 18:
                    url = "getDrivingQuestionById";
                    break;
                case 19:
                    url = "getLogoQuestionById";
                    break;
                case 20:
                    url = "getMashinQuestionById";
                    break;
                case 21:
                    url = "getLiteratureQuestionById";
                    break;
                case 22:
                    url = "getFootbalistNameQuestionById";
                    break;
                case 23:
                    url = "getNameQuestionById";
                    break;
                case 24:
                    url = "getAllSubjectQuestionById";
                    break;
            }

            // Tamrin always uses its own url, whatever subject the switch above picked.
            if (matchType.equals("Tamrin"))url = "getTamrinQuestionById";

            switch (matchType) {
                case "Chalesh":

                    tv_Title.setText("چالش");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Tamrin":
                    tv_Title.setText("تمرین");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Week1":

                    // Only Nu values 0 and 1 set a title. Any other value keeps the previous
                    // title, but the logo is still hidden.
                    if(Nu == 0) {
                        tv_Title.setText(MainActivity.weekModels.get(0).getNameF() + "(" + MainActivity.weekModels.get(0).getNameE() + ")");
                    }
                    else if(Nu == 1){
                        tv_Title.setText(MainActivity.weekModels.get(1).getNameF() + "(" + MainActivity.weekModels.get(1).getNameE() + ")");
                    }
                    iv_matchLogo.setVisibility(View.GONE);
                    break;
                case "Match":
                    tv_Title.setText("لیگ روزانه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                    break;
                case "League":
                    tv_Title.setText("لیگ ویژه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));

                    // Subject 24 mixes subjects, so the name of the current subject is shown next
                    // to the title.
                    if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {

                        tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                        tv_subject.setVisibility(View.VISIBLE);

                    } else {

                        tv_subject.setVisibility(View.GONE);
                    }
                    break;
                case "QPictorial":
                    tv_Title.setText("حدس تصویر");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.qPictorialModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Puzzle1":
                    tv_Title.setText("لیگ پازل (Match 3)");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.puzzle1ModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Pictorial":
                    tv_Title.setText("لیگ تصویری");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "DPictorial":
                    tv_Title.setText("لیگ اکتشاف");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                default:
                    break;
            }

            // League subject 31 picks a random subject from the user's selection and a random
            // question within it, instead of using the prepared question order.
            if (this.matchModel != null && this.matchModel.getLeagueSubject() == 31) {


                Random random = new Random();
                int validQ ;
                // nextInt needs a positive bound, so userSubjectSelected must not be empty when
                // the league subject is 31.
                int randSub = random.nextInt(MainActivity.userSubjectSelected.size());
                switch (MainActivity.userSubjectSelected.get(randSub)){

                    // validQ is the count of available questions for the picked subject, and it
                    // bounds the random question number below.
                    case 25:

                        validQ = Main.generalInfoModels.get(0).getValidQ25();

                        break;

                    case 26:

                        validQ = Main.generalInfoModels.get(0).getValidQ26();

                        break;

                    case 27:

                        validQ = Main.generalInfoModels.get(0).getValidQ27();

                        break;

                    case 28:

                        validQ = Main.generalInfoModels.get(0).getValidQ28();

                        break;

                    case 32:

                        validQ = Main.generalInfoModels.get(0).getValidQ32();

                        break;

                    default:

                        validQ = 0;

                        break;
                }


                // matchSubject is replaced by the random pick. The logo, the subject text, the
                // check for 32 below, and the first url switch on the next call all use this
                // picked subject.
                matchSubject = MainActivity.userSubjectSelected.get(randSub);

                // subjects not listed here keep the url chosen above
                switch (matchSubject) {

                    case 25:
                        url = "getPicFootballQuestionById";
                        break;

                    case 26:
                        url = "getPicCinemaQuestionById";
                        break;

                    case 27:
                        url = "getPicTorismQuestionById";
                        break;

                    case 28:
                        url = "getPicEnglishQuestionById";
                        break;

                    case 1:
                        url = "getPublicQuestionById";
                        break;

                    case 2:
                        url = "getIQQuestionById";
                        break;

                    case 3:
                        url = "getEnglishQuestionById";
                        break;

                    case 4:
                        url = "getElmiQuestionById";
                        break;

                    case 5:
                        url = "getHistoryQuestionById";
                        break;

                    case 6:
                        url = "getMaarefQuestionById";
                        break;

                    case 7:
                        url = "getFootballQuestionById";
                        break;

                    case 8:
                        url = "getSportQuestionById";
                        break;

                    case 9:
                        url = "getContryCityQuestionById";
                        break;

                    case 10:
                        url = "getPoemQuestionById";
                        break;

                    case 11:
                        url = "getDictationQuestionById";
                        break;

                    case 12:
                        url = "getGuessPictureQuestionById";
                        break;

                    case 13:
                        url = "getCinemaQuestionById";
                        break;

                    case 14:
                        url = "getCelebrityQuestionById";
                        break;

                    case 15:
                        url = "getCheckeredPhotoQuestionById";
                        break;

                    case 16:
                        url = "getDahe60QuestionById";
                        break;

                    case 17:
                        url = "getFlagQuestionById";
                        break;

                    case 18:
                        url = "getDrivingQuestionById";
                        break;

                    case 19:
                        url = "getLogoQuestionById";
                        break;

                    case 20:
                        url = "getMashinQuestionById";
                        break;

                    case 21:
                        url = "getLiteratureQuestionById";
                        break;

                    case 22:
                        url = "getFootbalistNameQuestionById";
                        break;

                    case 23:
                        url = "getNameQuestionById";
                        break;

                    case 31:
                    case 24:
                        url = "getAllSubjectQuestionById";
                        break;

                    case 32:
                        url = "getSathQuestionById";
                        break;
                }

                tv_Title.setText("لیگ ویژه");
                iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));
                tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                tv_subject.setVisibility(View.VISIBLE);

                // The period counter advances here just as it does in the prepared-order branch.
                List.counter++;
                List.counterQuestion++;

                // The question number falls in 1..validQ-1, so validQ must be at least 2. For
                // example, validQ = 50 gives 1 to 49. Only subjects 25–28 and 32 set validQ above
                // the default of 0.
                List.questionNu = random.nextInt(validQ - 1) + 1;
            } else if (this.matchModel != null && (this.matchModel.getLeagueSubject() == 35 || this.matchModel.getLeagueSubject() == 34)) {
                // subjects 34 and 35 keep the current question number
            } else {

                List.counter++;
                List.counterQuestion++;
                // List.counter is incremented before it is used as an index, so index 0 is never
                // read after a counter reset. This branch is only reached with counter <
                // leaguePeriod, so the index can equal leaguePeriod. With a period of 12, get(12)
                // is read, so questionRand needs at least 13 entries.
                List.questionNu = List.questionRand.get(List.counter);

            }

            // Subject 32 questions also record their number in questionSathNu. This runs after
            // matchSubject may have been replaced by the random pick.
            if (this.matchSubject == 32) List.questionSathNu = List.questionNu;
            progress_question.setVisibility(View.VISIBLE);

            int i;
            // Resets the board before the next question loads: texts are hidden, and every picture
            // is shown with a blank background and image.
            for (i = 0; i < tv.length; i++) {

                tv[i].setVisibility(View.INVISIBLE);
            }


            for (i = 0; i < iv_pic.length; i++) {

                iv_pic[i].setVisibility(View.VISIBLE);
            }

            for (i = 0; i < iv_pic.length; i++) {

                iv_pic[i].setBackgroundResource(R.drawable.backnull);
            }

            for (i = 0; i < iv_pic.length; i++) {

                iv_pic[i].setImageResource(R.drawable.backnull);
            }

            // Here the current cup level is used, not the userCup + 1 that is used when a period
            // ends.
            setTimeAndPeriod(userCup);
            // The url, the counters and List.questionNu are all final before the next question is
            // requested; it is shown once it has been fetched.
            String finalUrl = url;
            getData(url, new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    // An empty dayPlayDate means no play has been recorded yet. dayPlay rises at
                    // most once per value of Main.today. Both dates are parsed as integers, so they
                    // must be numeric strings that grow as the date moves forward; otherwise
                    // parseInt throws.
                    if (Main.dayPlayDate.equals("")) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay++;

                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay++;
                    }
                    progress_question.setVisibility(View.INVISIBLE);

                    // In test mode the chosen question number is shown as a toast.
                    if (MainActivity.isTest) {

                        Toast.makeText(QuestionPuzzle1.this, List.questionNu + "", Toast.LENGTH_LONG).show();
                    }

                    continuGame(finalUrl);
                }

                @Override
                public void onTryFinished() {
                }
            }, false, false);
        }
    }

    /**
     * Lays out the current question for matchType. type is not read here except to pass it to
     * getData when an image fails and the next question is fetched.
     */
    private void continuGame(String type) {

        // Pictorial is left out because its timer starts only once its image is ready, in
        // onResourceReady below.
        if (!matchType.equals("Pictorial")) {
            setTimeAndPeriod(userCup);
            progress.post(new Runnable() {
                @SuppressLint("UseCompatLoadingForDrawables")
                public void run() {
                    objectAnimator1.start();
                    progressBack.setBackgroundResource(R.color.silver);
                }
            });
        }
        if (matchType.equals("QPictorial")) {
            questionModel = Main.question;

        } else if (matchType.equals("League")) {
            questionModel = Main.question;

        } else if (matchType.equals("Match")) {
            questionModel = Main.question;

        } else if (matchType.equals("Pictorial")) {
            questionModel = Main.question;
        } else if (matchType.equals("Tamrin")) {
            // Tamrin copies fields into the existing questionModel instead of replacing the
            // reference, so questionModel must already be non-null here.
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
        // Week1 and Puzzle1 hide the header and report bar; every other mode shows the running
        // question number.
        if (matchType.equals("Week1") || matchType.equals("Puzzle1")) {
                top.setVisibility(View.GONE);
                lr.setVisibility(View.INVISIBLE);
                lay_report.setVisibility(View.INVISIBLE);
        } else {
            top.setVisibility(View.VISIBLE);
            tv_qNumber.setText("سوال شماره " + List.counterQuestion);
        }
        if (matchType.equals("Pictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            // Pictorial question: the text, timer and continueGame2 wait for the image. On failure
            // the question is skipped and continuGame runs again for the next one.
            Glide.with(QuestionPuzzle1.this).load(questionModel.getDet()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // image could not be loaded: skip to the next question
                    List.counter++;
                    List.counterQuestion++;
                    List.questionNu = List.questionRand.get(List.counter);
                    progress_question.setVisibility(View.VISIBLE);
                    getData(type, new MethodFinished() {

                        @Override
                        public void onMethodFinished() {
                            // dayPlay grows at most once per day. An empty dayPlayDate counts as a
                            // first play; otherwise it grows only when today is greater, so stored
                            // "5" and today "6" add one, while "6" and "6" add nothing. Both
                            // strings must parse as integers or parseInt throws.
                            if (Main.dayPlayDate.equals("")) {
                                Main.dayPlayDate = Main.today;
                                Main.dayPlay += 1;
                            } else {
                                if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                    Main.dayPlayDate = Main.today;
                                    Main.dayPlay += 1;
                                }
                            }
                            progress_question.setVisibility(View.INVISIBLE);
                            if (MainActivity.isTest)
                                Toast.makeText(QuestionPuzzle1.this, List.questionNu + "", Toast.LENGTH_LONG).show();
                            continuGame(type);
                        }

                        @Override
                        public void onTryFinished() {
                        }
                    }, false, false);
                    // Returning false lets Glide go on with its normal handling of the failed
                    // request on iv_pic1.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    tv_questionPictorial.setText(questionModel.getQuestion());
                    progress.post(new Runnable() {
                        @SuppressLint("UseCompatLoadingForDrawables")
                        public void run() {
                            objectAnimator1.start();
                            progressBack.setBackgroundResource(R.color.silver);
                        }
                    });
                    continueGame2();
                    return false;
                }
            }).into(iv_pic1);
            // The rest of the question setup happens in the Glide callbacks, so nothing below may
            // run now.
            return;
        }
        // QPictorial: the picture is shown blurred at half size, and the question starts only
        // after it has loaded.
        if (matchType.equals("QPictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(questionModel.getDet())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Keeps the unblurred full-size picture; only the blurred copy goes
                            // into iv_pic1.
                            bitmap = resource;
                            // downscale to half size and blur the picture
                            int scaledHeight = Math.round(resource.getHeight() * Bluer.SCALE);
                            Bitmap bmpOld = Bitmap.createScaledBitmap(resource, Math.round(resource.getWidth() * Bluer.SCALE), scaledHeight, false);
                            // Output buffer of the same size as the input, needed for the separate
                            // in and out allocations.
                            final Bitmap blurredBitmap = Bitmap.createBitmap(bmpOld);
                            RenderScript rs = RenderScript.create(QuestionPuzzle1.this);
                            // U8_4 matches 8-bit four-channel (ARGB_8888) bitmaps. The radius of
                            // 10 lies inside the blur's allowed range above 0 and up to 25.
                            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            final Allocation tmpIn = Allocation.createFromBitmap(rs, bmpOld);
                            final Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
                            theIntrinsic.setRadius(Bluer.BLUR_RADIUS);
                            theIntrinsic.setInput(tmpIn);
                            theIntrinsic.forEach(tmpOut);
                            tmpOut.copyTo(blurredBitmap);
                            tmpIn.destroy();
                            tmpOut.destroy();
                            theIntrinsic.destroy();
                            rs.destroy();
                            iv_pic1.setImageBitmap(blurredBitmap);
                            tv_questionPictorial.setText(questionModel.getQuestion());
                            setTimeAndPeriod(userCup);
                            progress.post(new Runnable() {
                                @SuppressLint("UseCompatLoadingForDrawables")
                                public void run() {
                                    objectAnimator1.start();
                                    progressBack.setBackgroundResource(R.color.silver);
                                }
                            });
                            continueGame2();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (MainActivity.isTest)
                                Toast.makeText(QuestionPuzzle1.this, "error in glide", Toast.LENGTH_LONG).show();
                            List.counter++;
                            List.counterQuestion++;
                            List.questionNu = List.questionRand.get(List.counter);
                            progress_question.setVisibility(View.VISIBLE);
                            getData(type, new MethodFinished() {

                                @Override
                                public void onMethodFinished() {
                                    if (Main.dayPlayDate.equals("")) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay += 1;
                                    } else {
                                        if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                            Main.dayPlayDate = Main.today;
                                            Main.dayPlay += 1;
                                        }
                                    }
                                    progress_question.setVisibility(View.INVISIBLE);
                                    if (MainActivity.isTest)
                                        Toast.makeText(QuestionPuzzle1.this, List.questionNu + "", Toast.LENGTH_LONG).show();
                                    continuGame(type);
                                }

                                @Override
                                public void onTryFinished() {
                                }
                            }, false, false);
                        }
                    });

            return;
        }
        // DPictorial: 30 cells hold 15 pictures, each in exactly two cells, and one random cell
        // shows the right answer.
        if (matchType.equals("DPictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            Random rand = new Random();
            cellSelected1 = new int[15];
            cellSelected2 = new int[15];
            picSelected = new int[15];
//random cell related to picSelected====================================================
            int[] rantmp = new int[30];
            // Swapping inside one array keeps rantmp a permutation of 0..29, so the cell groups
            // taken from it never overlap and together cover all 30 cells.
            for (int i = 0; i < 30; i++) {
                rantmp[i] = i;
            }
            for (int i = 0; i < 30; i++) {
                int ran = rand.nextInt(30);
                int a = rantmp[ran];
                rantmp[ran] = rantmp[i];
                rantmp[i] = a;
            }
            for (int i = 0; i < 15; i++) {
                cellSelected1[i] = rantmp[i];
                cellSelected2[i] = rantmp[i + 15];
            }
//random picture for cell======================================================================
            int ranP;
            // Redraws until unused, so every picture appears once per group. This ends because
            // only 15 of 200 values are needed.
            for (int i = 0; i < 15; i++) {
                ranP = rand.nextInt(200);
                while (isExistInArray(ranP, picSelected)) {
                    ranP = rand.nextInt(200);
                }
                picSelected[i] = ranP;
            }
            for (int i = 0; i < 15; i++) {
                iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
            }
//Answer range 0-200========================================================================================================
            int answer1 = rand.nextInt(200);
            int answer2 = rand.nextInt(200);
            while (answer2 == answer1) {
                answer2 = rand.nextInt(200);
            }
            int answer3 = rand.nextInt(200);
            while (answer3 == answer1 || answer3 == answer2) {
                answer3 = rand.nextInt(200);
            }
            int answer4 = rand.nextInt(200);
            while (answer4 == answer1 || answer4 == answer2 || answer4 == answer3) {
                answer4 = rand.nextInt(200);
            }
//related cell to answer=============================================================================================
            digitCell = rand.nextInt(30);
            tv[digitCell].setVisibility(View.VISIBLE);
            tv[digitCell].setText(String.valueOf(answer1));
            // The question text is cleared and its layout hidden, so this mode relies on the grid
            // and the answer options alone.
            questionModel.setQuestion("");
            lay_text.setVisibility(View.INVISIBLE);
            questionModel.setAnswer1(String.valueOf(answer1));
            questionModel.setAnswer2(String.valueOf(answer2));
            questionModel.setAnswer3(String.valueOf(answer3));
            questionModel.setAnswer4(String.valueOf(answer4));
            int r = 1;
            questionModel.setRightAnswer(r);

            continueGame2();
            return;
        }
        // Puzzle1: 30 cells hold 10 pictures, each in exactly three cells.
        if (matchType.equals("Puzzle1")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            lay_top.setVisibility(View.INVISIBLE);
            iv_othereAnswer_logo.setImageResource(R.mipmap.returnpic);
            lay_report.setVisibility(View.GONE);

            Random rand = new Random();
            cellSelected1 = new int[10];
            cellSelected2 = new int[10];
            cellSelected3 = new int[10];
            // Six slots, all -1. Picture indices here are only ever 0..199, so -1 cannot clash
            // with a picture.
            picBottom = new int[]{-1, -1, -1, -1, -1, -1};
            // matrix and matrixDefault both get each cell's picture index at setup, one to change
            // during play and one to keep the starting layout. Every one of the 30 cells is
            // written, so none keeps the default 0 by accident.
            matrix = new int[30];
            matrixDefault = new int[30];
            picSelected = new int[10];
//random cell related to picSelected====================================================
            int[] rantmp = new int[30];
            for (int i = 0; i < 30; i++) {
                rantmp[i] = i;
            }
            for (int i = 0; i < 30; i++) {
                int ran = rand.nextInt(30);
                int a = rantmp[ran];
                rantmp[ran] = rantmp[i];
                rantmp[i] = a;
            }
            // Cells 0-9, 10-19 and 20-29 of the shuffled order form the three copies of pictures
            // 0-9 of picSelected.
            for (int i = 0; i < 10; i++) {
                cellSelected1[i] = rantmp[i];
                cellSelected2[i] = rantmp[i + 10];
                cellSelected3[i] = rantmp[i + 20];
            }
//random picture for cell======================================================================
            int ranP;
            for (int i = 0; i < 10; i++) {
                ranP = rand.nextInt(200);
                while (isExistInArray(ranP, picSelected)) {
                    ranP = rand.nextInt(200);
                }
                picSelected[i] = ranP;
            }
            for (int i = 0; i < 10; i++) {
                iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                matrix[cellSelected1[i]] = picSelected[i];
                matrixDefault[cellSelected1[i]] = picSelected[i];
                iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
                matrix[cellSelected2[i]] = picSelected[i];
                matrixDefault[cellSelected2[i]] = picSelected[i];
                iv_pic[cellSelected3[i]].setImageResource(pic[picSelected[i]]);
                matrix[cellSelected3[i]] = picSelected[i];
                matrixDefault[cellSelected3[i]] = picSelected[i];
                iv_pic[cellSelected1[i]].setBackgroundResource(R.mipmap.picback);
                iv_pic[cellSelected2[i]].setBackgroundResource(R.mipmap.picback);
                iv_pic[cellSelected3[i]].setBackgroundResource(R.mipmap.picback);
            }
            // Every slot in iv_pic_ is reset to the empty image, and picNum restarts at 0 for the
            // new board.
            for (int i = 0; i < iv_pic_.length; i++) {
                iv_pic_[i].setImageResource(R.mipmap.rank_null);
            }
            picNum = 0;
            continueGame2();
            return;
        }
        // Week1 builds a Puzzle1-style board: triples when Nu is 0, pairs of 15 when Nu is 1. Any
        // other Nu returns without building a board or calling continueGame2.
        if (matchType.equals("Week1")) {
            if (Nu == 0) {
                lay_text.setVisibility(View.GONE);
                lay_pictorial.setVisibility(View.VISIBLE);
                lay_top.setVisibility(View.INVISIBLE);
                iv_othereAnswer_logo.setImageResource(R.mipmap.returnpic);
                lay_report.setVisibility(View.GONE);

                Random rand = new Random();
                cellSelected1 = new int[10];
                cellSelected2 = new int[10];
                cellSelected3 = new int[10];
                picBottom = new int[]{-1, -1, -1, -1, -1, -1};
                matrix = new int[30];
                matrixDefault = new int[30];
                picSelected = new int[10];
//random cell related to picSelected====================================================
                int[] rantmp = new int[30];
                for (int i = 0; i < 30; i++) {
                    rantmp[i] = i;
                }
                for (int i = 0; i < 30; i++) {
                    int ran = rand.nextInt(30);
                    int a = rantmp[ran];
                    rantmp[ran] = rantmp[i];
                    rantmp[i] = a;
                }
                for (int i = 0; i < 10; i++) {
                    cellSelected1[i] = rantmp[i];
                    cellSelected2[i] = rantmp[i + 10];
                    cellSelected3[i] = rantmp[i + 20];
                }
//random picture for cell======================================================================
                int ranP;
                for (int i = 0; i < 10; i++) {
                    ranP = rand.nextInt(200);
                    while (isExistInArray(ranP, picSelected)) {
                        ranP = rand.nextInt(200);
                    }
                    picSelected[i] = ranP;
                }
                for (int i = 0; i < 10; i++) {
                    iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected1[i]] = picSelected[i];
                    matrixDefault[cellSelected1[i]] = picSelected[i];
                    iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected2[i]] = picSelected[i];
                    matrixDefault[cellSelected2[i]] = picSelected[i];
                    iv_pic[cellSelected3[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected3[i]] = picSelected[i];
                    matrixDefault[cellSelected3[i]] = picSelected[i];
                    iv_pic[cellSelected1[i]].setBackgroundResource(R.mipmap.picback);
                    iv_pic[cellSelected2[i]].setBackgroundResource(R.mipmap.picback);
                    iv_pic[cellSelected3[i]].setBackgroundResource(R.mipmap.picback);
                }
                for (int i = 0; i < iv_pic_.length; i++) {
                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                }
                picNum = 0;
                continueGame2();
                return;
            } else if (Nu == 1) {
                lay_text.setVisibility(View.GONE);
                lay_pictorial.setVisibility(View.VISIBLE);
                lay_top.setVisibility(View.INVISIBLE);
                iv_othereAnswer_logo.setImageResource(R.mipmap.returnpic);
                lay_report.setVisibility(View.GONE);

                Random rand = new Random();
                // Pairs mode: cellSelected3 is not refilled here, so only two groups of 15 cover
                // the 30 cells.
                cellSelected1 = new int[15];
                cellSelected2 = new int[15];
                picBottom = new int[]{-1, -1, -1, -1, -1, -1};
                matrix = new int[30];
                matrixDefault = new int[30];
                picSelected = new int[15];
//random cell related to picSelected====================================================
                int[] rantmp = new int[30];
                for (int i = 0; i < 30; i++) {
                    rantmp[i] = i;
                }
                for (int i = 0; i < 30; i++) {
                    int ran = rand.nextInt(30);
                    int a = rantmp[ran];
                    rantmp[ran] = rantmp[i];
                    rantmp[i] = a;
                }
                for (int i = 0; i < 15; i++) {
                    cellSelected1[i] = rantmp[i];
                    cellSelected2[i] = rantmp[i + 15];
                }
//random picture for cell======================================================================
                int ranP;
                for (int i = 0; i < 15; i++) {
                    ranP = rand.nextInt(200);
                    while (isExistInArray(ranP, picSelected)) {
                        ranP = rand.nextInt(200);
                    }
                    picSelected[i] = ranP;
                }
                for (int i = 0; i < 15; i++) {
                    iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected1[i]] = picSelected[i];
                    matrixDefault[cellSelected1[i]] = picSelected[i];
                    iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected2[i]] = picSelected[i];
                    matrixDefault[cellSelected2[i]] = picSelected[i];
                    iv_pic[cellSelected1[i]].setBackgroundResource(R.mipmap.picback);
                    iv_pic[cellSelected2[i]].setBackgroundResource(R.mipmap.picback);
                }
                for (int i = 0; i < iv_pic_.length; i++) {
                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                }
                picNum = 0;
                continueGame2();
                return;
            }
            return;
        }
        // Text-only modes: the text layout is shown and the picture layout and its caption are
        // hidden.
        lay_text.setVisibility(View.VISIBLE);
        lay_pictorial.setVisibility(View.GONE);
        tv_questionPictorial.setVisibility(View.GONE);
        tv_question.setText(questionModel.getQuestion());
        continueGame2();

    }

    private void continueGame2() {
        tv_answer1.setEnabled(true);
        tv_answer2.setEnabled(true);
        tv_answer3.setEnabled(true);
        tv_answer4.setEnabled(true);
        changeAnswerPlaces();
        tv_answer1.setText(questionModel.getAnswer1());
        tv_answer2.setText(questionModel.getAnswer2());
        tv_answer3.setText(questionModel.getAnswer3());
        tv_answer4.setText(questionModel.getAnswer4());
        if (this.matchType.equals("QPictorial")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else if (this.matchType.equals("Pictorial")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else if (this.matchType.equals("DPictorial")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else if (this.matchType.equals("Puzzle1")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }

        else if (this.matchType.equals("Week1")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else {
            this.tv_question.setVisibility(View.VISIBLE);
            this.tv_questionPictorial.setVisibility(View.GONE);
        }
        this.tv_answer1.setVisibility(View.VISIBLE);
        this.tv_answer2.setVisibility(View.VISIBLE);
        this.tv_answer3.setVisibility(View.VISIBLE);
        this.tv_answer4.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer1);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer2);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer3);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer4);
        if (List.counterQuestion == 1) {
            if (matchType.equals("Tamrin")) {
                Hawk.put("Tamrin"+Main.today,Hawk.get("Tamrin"+Main.today,0)+1);
                Client2Model client2Model = Main.clients2.get(0);
                client2Model.setUserPoint(client2Model.getUserPoint() + 1);
                postData("updateClient2", client2Model, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Main.clients2.set(0, client2Model);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);


            }
            else {
                Client2Model client2Model = Main.clients2.get(0);
                if (this.matchType.equals("League")||this.matchType.equals("Pictorial")||this.matchType.equals("DPictorial")||this.matchType.equals("Puzzle1")||this.matchType.equals("Chalesh")||this.matchType.equals("QPictorial")) {
                    client2Model.setUserPoint(client2Model.getUserPoint() + 1);
                        // a golden ticket of today is used before the account's own golden tickets
                        boolean isGoldenTicket = Main.goldenTicketD.compareTo(Main.today) == 0 && Main.goldenTicket > 0;

                        if (!isItCoinReduced) {
                            if (isGoldenTicket) {
                                Hawk.put("goldenTicket"+Main.today,Hawk.get("goldenTicket"+Main.today,0)-1);
                                Main.goldenTicket--;
                                client2Model.setDet4(StaticUtils.makeDet4forClients2());
                            } else {
                                client2Model.setGoldenTicket(client2Model.getGoldenTicket() - 1);
                            }
                            isItCoinReduced = true;
                            if (MainActivity.isTest) {
                                MainActivity.s.playShortResource(R.raw.wrongtriple);
                                Toast.makeText(this, "کسر شد", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (MainActivity.isTest) {
                        Toast.makeText(this, "جلوگیری از گسر سکه", Toast.LENGTH_SHORT).show();
                        MainActivity.s.playShortResource(R.raw.beep_high);
                    }
                }
                }else if (matchType.equals("Match")) {
                    client2Model.setUserPoint(client2Model.getUserPoint() + 1);

                        if (Hawk.get("ticket" + Main.today,0) > 0) {
                            Hawk.put("ticket" + Main.today, Hawk.get("ticket" + Main.today,0) - 1);
                        } else {
                            client2Model.setTicket(client2Model.getTicket() - 1);
                    }
                }
                else if (matchType.equals("Week1")) {
                    if (Nu == 0) {
                        client2Model.setUserPoint(client2Model.getUserPoint() + 1);

                            if (Hawk.get("coin" + Main.today,0) > 0) {
                                Hawk.put("coin" + Main.today, Hawk.get("coin" + Main.today,0) - 1);
                            } else if (!isItCoinReduced) {
                                client2Model.setCoin(client2Model.getCoin() - MainActivity.weekModels.get(Nu).getCoin());
                                isItCoinReduced = true;
                                if (MainActivity.isTest) {
                                    MainActivity.s.playShortResource(R.raw.wrongtriple);
                                    Toast.makeText(this, "کسر شد", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                        if (MainActivity.isTest) {
                            Toast.makeText(this, "جلوگیری از گسر سکه", Toast.LENGTH_SHORT).show();
                            MainActivity.s.playShortResource(R.raw.beep_high);
                        }
                    }
                }
                    else if (Nu == 1) {
                        client2Model.setUserPoint(client2Model.getUserPoint() + 1);
                            if (Hawk.get("coin" + Main.today, 0) > 0) {
                                Hawk.put("coin" + Main.today, Hawk.get("coin" + Main.today, 0) - 1);
                            }
                            else {
                                if (!isItCoinReduced) {
                                    client2Model.setCoin(client2Model.getCoin() - MainActivity.weekModels.get(Nu).getCoin());
                                    isItCoinReduced = true;
                                    if (MainActivity.isTest) {
                                        MainActivity.s.playShortResource(R.raw.wrongtriple);
                                    }
                                }
                                else {
                                    if (MainActivity.isTest) {
                                        Toast.makeText(this, "جلوگیری از گسر سکه", Toast.LENGTH_SHORT).show();
                                        MainActivity.s.playShortResource(R.raw.beep_high);
                                    }
                                }
                            }

                    }

                }
                Main.clients2.set(0, client2Model);
                postData("updateClient2", client2Model, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);
                if (Main.historyUserPlayModelByLeagueIdAndToken.size() > 0) {
                    his = Main.historyUserPlayModelByLeagueIdAndToken.get(0);
                    userCup = his.getRightAnswer();
                    // how much this play adds to the number of plays
                    int weekPlayStep = 1;
                    if (this.matchType.equals("Week1")) {
                        if (Main.we == 0) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                        }
                        if (Main.we == 1) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                        }
                        if (Main.we == 2) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                        }
                        if (Main.we == 3) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                        }
                        if (Main.we == 4) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                        }
                        if (Main.we == 5) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                        }
                        if (Main.we == 6) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                        }
                        if (List.counter == 1) {
                            MainActivity.weekModels.get(Nu).getCupAtStart();
                            weekPlayStep = 1;

                        } else if (List.counter == 5 ) {
                            weekPlayStep = 0;
                        }
                    }

                    int userCup2 = 0;
                    if (this.matchType.equals("Puzzle1")) {
                            if (List.counter == 1 || List.counter == 2||List.counter == 3||List.counter == 4 || List.counter == 5 || List.counter == 6 ||List.counter == 7 ||List.counter == 8 ||List.counter == 9 ||List.counter == 10 || List.counter == 11)
                            {
                                userCup2=1;

                            }

                            else if ( List.counter != 12) {
                                userCup2 = weekPlayStep;
                            }
                        }
                    else{
                        userCup2 = weekPlayStep;
                    }

                    int nuOfPlay = his.getNuOfPlay();
                    his.setNuOfPlay((nuOfPlay + userCup2));
                    his.setRightAnswer(userCup);
                    postData("updateHistoryUserPlay_", his, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34) {
                                if (!isStarted && isFirstPeriod) {
                                    List.counter++;
                                    List.counterQuestion++;
                                    List.questionNu = List.questionRand.get(List.counter);
                                }
                            }
                            isStarted = false;
                            isFirstPeriod = true;
                            userCup = his.getRightAnswer();


                            setTimeAndPeriod(userCup);
                            if (Main.generalInfoModels.get(0).getIsNumberOfPlayerReal() == 1) {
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
                            }
                        }


                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
                } else {
                    if (Main.clients2.get(0).getName().equals("")) {
                        Main.clients2.get(0).setName("کاربر بی نام");
                    }


                    his = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), 0, 1, 0, matchModel.getCurency(), Main.clients2.get(0).getName()
                            .concat(",").concat(Main.clients2.get(0).getEmail()
                                    .concat(",").concat(String.valueOf(Main.clients2.get(0).getAvatar())).concat(",").concat(String.valueOf(Main.isGhostActive)).concat(",").
                                            concat(String.valueOf(Main.Evile)))
                            , Main.clients2.get(0).getCard(), "", "123");
                    postData("postHistoryUserPlay_", his, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            Main.historyUserPlayModelByLeagueIdAndToken.add(his);
                            userCup = his.getRightAnswer();
                            isStarted = false;
                            isFirstPeriod = true;
                            setTimeAndPeriod(userCup);
                            matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                            matchModel.setBannerUrl("1");
                            postData("updateMatch0", matchModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Main.historyUserPlayModelArray.add(his);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);


                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
                }
            }
        }
        tv_time.setText(String.valueOf(time_question));
        tv_pig.setText(String.valueOf(time_pig));
        tv_answer1.setBackgroundResource(R.mipmap.rect6);
        tv_answer2.setBackgroundResource(R.mipmap.rect6);
        tv_answer3.setBackgroundResource(R.mipmap.rect6);
        tv_answer4.setBackgroundResource(R.mipmap.rect6);
        setTimeAndPeriod(userCup);
        if (handler_time != null) handler_time.postDelayed(runnable_time, 1000);
        questinTimerFalg = true;
    }

    private void postData(String url, Object object, MethodFinished methodFinished, boolean open, boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(url, object, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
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

                            tryAgainMethod("post", url, object, methodFinished, open, close);
                        }
                    });

                }
            });

            if (open) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }

    private void tryAgainMethod(String method, String url, Object object, MethodFinished methodFinished, boolean open, boolean close) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter >= MainActivity.tryCounterLimit) {
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                if (method.equals("get")) {
                                    getData(url, methodFinished, open, close);
                                } else if (method.equals("post")) {
                                    postData(url, object, methodFinished, open, close);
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

                        tryAgain_dialog.show(fm, "");
                        tryAgain_dialog.setCancelable(false);
                    } catch (Exception e) {

                    }
                } else if (method.equals("post")) {
                    postData(url, object, methodFinished, open, close);
                } else {
                    getData(url, methodFinished, open, close);
                }

            }
        });


    }

    private void getData(String url, MethodFinished methodFinished, boolean open, boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(url, MainActivity.tryCounter++, close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get", url, new Object(), methodFinished, open, close);
                }
            });

            if (open) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }

    // shuffles the four answers and moves the right answer index along with them
    private void changeAnswerPlaces() {
        Random random = new Random();
        int[] randomData = new int[5];

        for (int i = 1; i <= 4; i++) {
            int randomNumber;
            do {
                randomNumber = random.nextInt(4) + 1;
            } while (
                    randomNumber == randomData[1] ||
                            randomNumber == randomData[2] ||
                            randomNumber == randomData[3] ||
                            randomNumber == randomData[4]);
            randomData[i] = randomNumber;
        }

        String[] finalArray = new String[5];
        switch (randomData[1]) {
            case 1:
                finalArray[1] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[1] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[1] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[1] = questionModel.getAnswer4();
                break;
        }
        switch (randomData[2]) {
            case 1:
                finalArray[2] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[2] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[2] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[2] = questionModel.getAnswer4();
                break;
        }
        switch (randomData[3]) {
            case 1:
                finalArray[3] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[3] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[3] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[3] = questionModel.getAnswer4();
                break;
        }
        switch (randomData[4]) {
            case 1:
                finalArray[4] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[4] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[4] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[4] = questionModel.getAnswer4();
                break;
        }
        questionModel.setAnswer1(finalArray[1]);
        questionModel.setAnswer2(finalArray[2]);
        questionModel.setAnswer3(finalArray[3]);
        questionModel.setAnswer4(finalArray[4]);
        if ((randomData[1]) == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(1);
        } else if (randomData[2] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(2);
        } else if (randomData[3] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(3);
        } else if (randomData[4] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(4);
        }
    }

    private void config_result_lay(){
        lay_afarinBarTo.setVisibility(View.GONE);
        // Week1 and Puzzle1 do not read the answer from questionModel. For them rightAnswer and
        // answer keep whatever values they already hold. For other types, a rightAnswer outside
        // 1..4 leaves answer unchanged.
        if(!matchType.equals("Week1") && !matchType.equals("Puzzle1")) {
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
        }


        if (matchType.equals("QPictorial")) {
            iv_rightAnswer.setImageBitmap(bitmap);
            iv_rightAnswer.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Week1")||matchType.equals("Puzzle1")) {
            // A pig coin is granted only when pig time remains, Main.pig is under 64, the answer
            // is correct and the allowance is above zero. nuOfPigPosible starts at 1, so at most
            // one coin is granted while a post succeeds.
            if (time_pig>0 && Main.pig < 64 &&
                    rightAnswer == userAnswer && nuOfPigPosible>0) {

                iv_rightAnswer.setVisibility(View.VISIBLE);
                iv_rightAnswer.setImageResource(R.mipmap.pigcoin);

                // Main.pig rises before the post and is not lowered here if the post fails. The
                // allowance drops only in onMethodFinished.
                Main.pig = Main.pig + 1;

                // Rebuilt after Main.pig changes and before clients2.get(0) is posted, so the
                // posted client is built after the increment.
                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());

                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        nuOfPigPosible--;
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, false);

            } else {
                iv_rightAnswer.setVisibility(View.GONE);
            }
        }

        // userAnswer 0 marks an unanswered question, that is, a timeout. The field starts at 1, so
        // this branch needs it set to 0 explicitly.
        if (userAnswer == 0) {
            // The sound plays only if the user has not backed out and the "VIB" preference is on.
            // The preference defaults to true.
            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.timeout);
            }
            tv_rightAnswer.setText(answer);
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("time_up.json");
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_answerResult.setText("زمان پاسخگویی به سوال پایان یافته است!");
            else
                tv_answerResult.setText("زمان زود تمام شد!");

            if (!matchType.equals("Tamrin")) {
                if (!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                    lay_report.setVisibility(View.VISIBLE);

                int exChance = 0;
                // Daily extra chances count only when chanceD compares equal to today; otherwise
                // they add 0. For example, a new chance of 2 plus a same-day chance of 3 shows 5.
                if (Main.chanceD.compareTo(Main.today) == 0) {
                    exChance = Main.chance;
                }

                // Only counters 1..5 have a Week1 label. Any other counter leaves the previous
                // text.
                if(matchType.equals("Week1")){
                    if(List.counter == 1) tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                    else if(List.counter == 2) tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                    else if(List.counter == 3) tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                    else if(List.counter == 4) tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                    else if(List.counter == 5) tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                    s_or_h.setImageResource(R.mipmap.coin3);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                }else{
                    tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                    s_or_h.setImageResource(R.mipmap.newh);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                }
                lay_useExteraShance.setVisibility(View.VISIBLE);


                lay_watchVidAndContinue.setVisibility(View.GONE);

                // League shows the winner text only once nuOfJonPosible reaches 0. Week1 always
                // shows it, and other types hide it.
                if(matchType.equals("League")) {
                    if (nuOfJonPosible == 0) tv_winner.setVisibility(View.VISIBLE);
                    else tv_winner.setVisibility(View.GONE);
                }else if(matchType.equals("Week1")){
                    tv_winner.setVisibility(View.VISIBLE);
                }
                else tv_winner.setVisibility(View.GONE);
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
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_answerResult.setText("پاسخ شما صحیح بود.");
            else
                tv_answerResult.setText("پازل تکمیل شد!");
            tv_winner.setVisibility(View.GONE);
            lay_report.setVisibility(View.GONE);
            lay_useExteraShance.setVisibility(View.GONE);
            lay_watchVidAndContinue.setVisibility(View.GONE);
            lay_afarinBarTo.setVisibility(View.VISIBLE);

            // The result countdown restarts at 4. The label and time_result must agree.
            tv_timer3.setText("4");
            time_result = 4;
            // The countdown is not started on the last question of the period. That question ends
            // through the dialog at the bottom of this method.
            if(matchType.equals("Tamrin") || List.counter<leaguePeriod)
                handler_result_1000.postDelayed(runnable_result_1000,1000);
            result3Timer = true;

            tv_back.setVisibility(View.INVISIBLE);

            if(!matchType.equals("Tamrin")) {
                // With no client loaded, the client is fetched first and the cup update runs in
                // its callback. When clients2 is already filled, the else branch below does the
                // same work straight away.
                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            // In test builds exitMatch is forced off, so the logout path never
                            // runs there.
                            if(MainActivity.isTest)Main.exitMatch=false;

                            // After the fetch, exitMatch signals that another login owns the
                            // account. The local session is torn down, and the return skips the
                            // cup update for this answer.
                            if (Main.exitMatch) {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));

                                Toast.makeText(QuestionPuzzle1.this.getApplicationContext(),
                                        "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();

                                Hawk.put("HaveAuth", false);
                                Hawk.delete("USERCODE");

                                // Stored progress is put back to the values MainActivity captured
                                // as its "AtFirst" fields.
                                Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);

                                Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);

                                Hawk.put("vforticket_date", Main.yesterday);
                                Hawk.put("vforticket_count", 0);
                                Hawk.put("vforticket_limite_count", 0);

                                // These keys carry Main.today as a suffix, so only today's entries
                                // are deleted and other days stay.
                                Hawk.delete("goldenTicket" + Main.today);
                                Hawk.delete("ticket" + Main.today);
                                Hawk.delete("newChance" + Main.today);

                                Hawk.delete("AuthToken");

                                Main.exitMatch = false;

                                return;
                            }

                            // Week matches earn the day's accelerator, multiplied by the start cup on the first question
                            int offset = 1;
                            if (matchType.equals("Week1") )
                                offset = Main.we + 1;
                            if (Main.we == 0 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                            if (Main.we == 1 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                            if (Main.we == 2 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                            if (Main.we == 3 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                            if (Main.we == 4 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                            if (Main.we == 5 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                            if (Main.we == 6 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay7();


                            if(List.counter == 1 && matchType.equals("Week1") ) {
                                offset *= MainActivity.weekModels.get(Nu).getCupAtStart();
                            }else if(List.counter == 2 && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(List.counter == 3  && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(List.counter == 4  && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(List.counter == 5  && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(matchType.equals("Week1")){
                                offset = 1;
                            }

                            // For Puzzle1 every counter keeps the offset at 1, so each correct
                            // puzzle adds one cup.
                            if (matchType.equals("Puzzle1")) {
                                if (List.counter == 1) {
                                    offset *= 1;
                                } else if (List.counter == 2) {
                                    offset *= 1;
                                } else if (List.counter == 3) {
                                    offset *= 1;
                                } else if (List.counter == 4) {
                                    offset *= 1;
                                } else if (List.counter == 5) {
                                    offset *= 1;
                                } else if (List.counter == 6) {
                                    offset *= 1;
                                } else if (List.counter == 7) {
                                    offset *= 1;
                                } else if (List.counter == 8) {
                                    offset *= 1;
                                } else if (List.counter == 9) {
                                    offset *= 1;
                                } else if (List.counter == 10) {
                                    offset *= 1;
                                } else if (List.counter == 11) {
                                    offset *= 1;
                                } else if (List.counter == 12) {
                                    offset *= 1;
                                }
                            }


                            int nuOfPlay = his.getNuOfPlay();
                            his.setNuOfPlay(nuOfPlay);
                            // The new cup total is stored in the history's rightAnswer field. For
                            // example, userCup 10 plus offset 6 gives 16. userCup itself changes
                            // only once the post reports success.
                            his.setRightAnswer(userCup + offset);

                            postData("updateHistoryUserPlay_", his, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {

                                    // For league subjects 34 and 35, the question advances here,
                                    // but only after the first result (isStarted already false)
                                    // and only in the first period. questionRand must hold an
                                    // entry at index counter once it is incremented.
                                    if (matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34) {
                                        if (!isStarted) {
                                            if (isFirstPeriod) {
                                                List.counter++;
                                                List.counterQuestion++;
                                                List.questionNu = List.questionRand.get(List.counter);
                                            }
                                        }
                                    }
                                    // isStarted is cleared after the check above, so the first
                                    // successful post never advances the counter.
                                    isStarted = false;


                                    // The cup is taken back from the posted history, and
                                    // setTimeAndPeriod is driven by that confirmed value.
                                    userCup = his.getRightAnswer();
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

                    // Same offset and cup update as the fetch callback above, for when clients2 is
                    // already loaded. Both copies must change together.
                    int offset = 1;
                    if (matchType.equals("Week1") )
                        offset = Main.we + 1;
                    if (Main.we == 0 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                    if (Main.we == 1 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                    if (Main.we == 2 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                    if (Main.we == 3 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                    if (Main.we == 4 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                    if (Main.we == 5 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                    if (Main.we == 6 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay7();


                    if(List.counter == 1 && matchType.equals("Week1") ) {
                        offset *= MainActivity.weekModels.get(Nu).getCupAtStart();
                    }else if(List.counter == 2 && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(List.counter == 3  && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(List.counter == 4  && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(List.counter == 5  && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(matchType.equals("Week1")){
                        offset = 1;
                    }

                    if (matchType.equals("Puzzle1")) {
                        if (List.counter == 1) {
                            offset *= 1;
                        } else if (List.counter == 2) {
                            offset *= 1;
                        } else if (List.counter == 3) {
                            offset *= 1;
                        } else if (List.counter == 4) {
                            offset *= 1;
                        } else if (List.counter == 5) {
                            offset *= 1;
                        } else if (List.counter == 6) {
                            offset *= 1;
                        } else if (List.counter == 7) {
                            offset *= 1;
                        } else if (List.counter == 8) {
                            offset *= 1;
                        } else if (List.counter == 9) {
                            offset *= 1;
                        } else if (List.counter == 10) {
                            offset *= 1;
                        } else if (List.counter == 11) {
                            offset *= 1;
                        } else if (List.counter == 12) {
                            offset *= 1;
                        }
                    }

                    int nuOfPlay = his.getNuOfPlay();
                    his.setNuOfPlay(nuOfPlay);
                    his.setRightAnswer(userCup + offset);

                    postData("updateHistoryUserPlay_", his, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            // Same advance rule as in the fetch path: subjects 34 and 35 only,
                            // after the first result, in the first period only.
                            if (matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34) {
                                if (!isStarted) {
                                    if (isFirstPeriod) {
                                        List.counter++;
                                        List.counterQuestion++;
                                        List.questionNu = List.questionRand.get(List.counter);
                                    }
                                }
                            }
                            isStarted = false;


                            userCup = his.getRightAnswer();
                            setTimeAndPeriod(userCup);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, true);
                }
            }


        } else if (userAnswer != rightAnswer) {
            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.lost);
            }
            // The correct answer and the top bar appear only outside Puzzle1 and Week1.
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_rightAnswer.setText(answer);
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("wrong_answer1.json");
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_answerResult.setText("پاسخ شما اشتباه بود!");
            else
                tv_answerResult.setText("مخزل پر شد. پازل ناتمام!");

            if (!matchType.equals("Tamrin")) {
                if (!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                lay_report.setVisibility(View.VISIBLE);
                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            if(MainActivity.isTest)Main.exitMatch=false;

                            if (Main.exitMatch) {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));

                                Toast.makeText(getApplicationContext(),
                                        "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();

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


                            int exChance = 0;
                            if (Main.chanceD.compareTo(Main.today) == 0) {
                                exChance = Main.chance;
                            }

                            if (matchType.equals("Week1")){

                                int offset = Main.we;
                                if (Main.we == 0 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                if (Main.we == 1 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                if (Main.we == 2 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                if (Main.we == 3 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                if (Main.we == 4 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                if (Main.we == 5 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                if (Main.we == 6 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay7();

                                if (List.counter == 1 )
                                    tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                                else if (List.counter == 2 )
                                    tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                                else if (List.counter == 3 )
                                    tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                                else if (List.counter == 4 )
                                    tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                                else if (List.counter == 5 )
                                    tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                                s_or_h.setImageResource(R.mipmap.coin3);
                                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                            }
                            else{
                                tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                                s_or_h.setImageResource(R.mipmap.newh);
                                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                            }
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                } else {

                    int exChance = 0;
                    if (Main.chanceD.compareTo(Main.today) == 0) {
                        exChance = Main.chance;
                    }

                    if (matchType.equals("Week1")){

                        if (List.counter == 1 )
                            tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                        else if (List.counter == 2 )
                            tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                        else if (List.counter == 3 )
                            tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                        else if (List.counter == 4 )
                            tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                        else if (List.counter == 5 )
                            tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                        s_or_h.setImageResource(R.mipmap.coin3);
                        tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                    }
                    else{
                        tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                        s_or_h.setImageResource(R.mipmap.newh);
                        tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                    }
                }
                // This runs whether or not the fetch above was needed, and reads clients2.get(0)
                // directly.
                if(matchType.equals("Week1")) {

                    if (List.counter == 1)
                        tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                    else if (List.counter == 2)
                        tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                    else if (List.counter == 3)
                        tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                    else if (List.counter == 4)
                        tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                    else if (List.counter == 5)
                        tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                    s_or_h.setImageResource(R.mipmap.coin3);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                }else{
                    int exChance = 0;
                    if (Main.chanceD.compareTo(Main.today) == 0) {
                        exChance = Main.chance;
                    }

                    tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                    s_or_h.setImageResource(R.mipmap.newh);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                }

                lay_useExteraShance.setVisibility(View.VISIBLE);
            lay_watchVidAndContinue.setVisibility(View.GONE);



            if(matchType.equals("League")) {
                if (nuOfJonPosible == 0) tv_winner.setVisibility(View.VISIBLE);
                else tv_winner.setVisibility(View.GONE);
            }else if(matchType.equals("Week1")){
                tv_winner.setVisibility(View.VISIBLE);
            }
            else  tv_winner.setVisibility(View.GONE);

            } else {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            }
            lay_afarinBarTo.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
        }

        // Nu picks the prompt. 0 and 1 each have their own text, and any other value leaves the
        // current text.
        if(Nu==0)
            tv_questionPictorial.setText("تصاویر مشابه را سه تایی حذف کن.");
        else if(Nu==1)
            tv_questionPictorial.setText("تصاویر مشابه را دو تایی حذف کن.");

        iv_pic1.setImageResource(R.mipmap.noche);

        // End of the period: show the summary dialog and leave the match
        if (!matchType.equals("Tamrin") && List.counter >= leaguePeriod) {
            // The bar is disabled as well as hidden, so it cannot take clicks while the
            // end-of-period dialog is up.
            lay_afarinBarTo.setEnabled(false);
            lay_afarinBarTo.setVisibility(View.INVISIBLE);
            try {
                // The fragment manager is looked up once and then reused.
                if (fm == null) {
                    fm = getSupportFragmentManager();
                }

                // This is called before the message is built, so any change it makes to
                // time_question or leaguePeriod shows in the text.
                setTimeAndPeriod(userCup + 1);
                String message = "شما به یک دوره کامل پاسخ صحیح دادید" +
                        "\nمجددآ می توانید در همین لیگ شرکت کنید" +
                        "\nتعداد سوالات دوره بعدی: " + (leaguePeriod-1)+
                        "\nزمان پاسخ گویی به هر سوال: " + time_question+
                        "\nدقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";

                new Notice_Dialog("پایان دوره!", message, R.mipmap.noche, false,
                        0, true, false, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }

                    // Only OK acts. It resets the join allowance, then Chalesh matches return to
                    // the main screen and all others return to the list.
                    @Override
                    public void onOkClicked() {
                        nuOfJonPosible=0;

                        if(matchModel.getType().equals("Chalesh"))
                            goToMain();
                        else goToList();
                    }
                }).show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onClick(View v) {
        // Once an answer is chosen or time runs out, taps are ignored until the result flow clears
        // lockPage.
        if (lockPage) return;
        StaticUtils.btnClickAnimate(v, this);
        // The flag is cleared before the callback is removed so that a tick already running does
        // not re-post itself from its finally block.
        questinTimerFalg = false;
        objectAnimator1.cancel();
        lockPage = true;
        v.setBackgroundResource(R.drawable.orange700_2);
        // Resets the countdown to the match length so the next question starts with full time.
        time_question = matchTime;
        lay_afarinBarTo.setVisibility(View.GONE);
        if (handler_time != null) handler_time.removeCallbacks(runnable_time);
        questinTimerFalg = false;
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
        // The right answer turns green at 500 ms, blinks every 100 ms until about 1100 ms, and the
        // result screen opens at 1500 ms, so the blinking ends before the question zooms out.
        handler_500.postDelayed(runnable_500, 500);
        handler_1500.postDelayed(runnable_1500, 1500);

    }

    private void config_handlers() {
        handler_time = new Handler();
        // Counts the question time down once a second and updates the pig counter
        runnable_time = new Runnable() {
            @Override
            public void run() {
                try {

                    // The time is decremented before it is shown, so from 10 the first tick after
                    // one second shows 9.
                    time_question--;
                    // While backPressed is set, no tick sound plays, but the countdown still runs.
                    if (backPressed) {

                    } else if (time_question > 3) {
                        // A sound plays unless the stored "VIB" flag is false, and it defaults to
                        // true.
                        if (Hawk.get("VIB", Boolean.valueOf(true)))
                            MainActivity.s.playShortResource(R.raw.clock0);
                    } else {
                        if (Hawk.get("VIB", Boolean.valueOf(true)))
                            MainActivity.s.playShortResource(R.raw.clock2);
                    }

                    tv_time.setText(String.valueOf(time_question));
                    // The pig counter runs only when nuOfPigPosible is positive and the type is
                    // Week1 or Puzzle1. Otherwise it is hidden on every tick.
                    if (nuOfPigPosible > 0) {
                        if (matchType.equals("Week1") || matchType.equals("Puzzle1")) {
                            switch (Main.pig) {
                                // At 64, time_pig is not decremented. The label is restyled and
                                // re-centred on each tick instead.
                                case 64:
                                    tv_pig.setText("قلک پر شده");
                                    lay_pig.setBackgroundResource(R.drawable.redround);
                                    progressPig.setVisibility(View.INVISIBLE);
                                    tv_pig.setTextColor(Color.BLACK);
                                    RelativeLayout.LayoutParams pigLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    pigLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    tv_pig.setLayoutParams(pigLayoutParams);
                                    break;
                                default:
                                    // time_pig falls once per question tick, so from 20 the pig is
                                    // hidden on the twentieth tick.
                                    time_pig--;
                                    tv_pig.setText(String.valueOf(time_pig));
                                    if (time_pig == 0) {
                                        lay_pig.setVisibility(View.INVISIBLE);
                                        if (Hawk.get("VIB", Boolean.valueOf(true)))
                                            MainActivity.s.playShortResource(R.raw.disapear);
                                    }
                                    break;
                            }

                        } else {
                            lay_pig.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        lay_pig.setVisibility(View.INVISIBLE);
                    }

                    // A timeout is recorded as userAnswer 0, which matches none of the four
                    // buttons.
                    if (time_question == 0) {
                        userAnswer = 0;
                        questinTimerFalg = false;
                        if (handler_time != null) {
                            handler_time.removeCallbacks(runnable_time);
                        }
                        animate_question_zoomout();
                        config_result_lay();
                        animate_result_zoomin();
                        lockPage = false;

                    } else {
                        // At 3 seconds left the progress background turns red. It is set back to
                        // silver when the result countdown ends.
                        if (time_question == 3) {
                            progressBack.setBackgroundResource(R.color.holo_red_dark);
                        }


                    }
                } catch (Exception e) {
                } finally {
                    // The tick re-posts itself only while the flag is set. Exceptions are
                    // swallowed but still reach this block, so one failing tick does not stop the
                    // countdown.
                    if (questinTimerFalg)
                        handler_time.postDelayed(runnable_time, 1000);
                }
            }
        };

        handler_500 = new Handler();
        // Marks the right answer green
        runnable_500 = new Runnable() {
            @Override
            public void run() {
                switch (questionModel.getRightAnswer()) {
                    case 1:
                        StaticUtils.btnClickAnimate(tv_answer1, QuestionPuzzle1.this);
                        tv_answer1.setBackgroundResource(R.drawable.green800_2);
                        break;
                    case 2:
                        tv_answer2.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer2, QuestionPuzzle1.this);
                        break;
                    case 3:
                        tv_answer3.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer3, QuestionPuzzle1.this);
                        break;
                    case 4:
                        tv_answer4.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer4, QuestionPuzzle1.this);
                        break;
                }

                // The delay is 100 ms, not the 150 the handler name suggests.
                handler_150.postDelayed(runnable_150, 100);
            }
        };

        handler_150 = new Handler();
        // Blinks the right answer a few times
        runnable_150 = new Runnable() {
            @Override
            public void run() {
                try {
                    blipCounter++;

                    if (isGreen) {

                        // Only the right answer's button blinks. The chosen button keeps its
                        // orange background.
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
                        isGreen = false;

                    } else {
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
                        isGreen = true;
                    }
                } catch (Exception e) {
                } finally {
                    // Six toggles, starting from green, leave the answer green. The counter and
                    // colour are reset so the next question's blink starts the same way.
                    if (blipCounter < 6) {
                        handler_150.postDelayed(runnable_150, 100);
                    } else {
                        if (handler_150 != null) {
                            handler_150.removeCallbacks(runnable_150);
                        }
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
                animate_question_zoomout();
                config_result_lay();
                animate_result_zoomin();
                lockPage = false;
            }
        };

        handler_result_1000 = new Handler();
        // Counts the result screen down, then shows the next question or ends the period
        runnable_result_1000 = new Runnable() {
            @Override
            public void run() {

                try {


                    // From 4, the result screen shows 3, 2, 1, 0 one second apart and moves on at
                    // 0.
                    time_result--;
                    tv_timer3.setText(String.valueOf(time_result));
                    if (time_result == 0) {
                        result3Timer = false;

                        if (handler_result_1000 != null) {
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        }
                        // These types show the pictorial question layout. All other types show the
                        // text question.
                        if (matchType.equals("Pictorial") || matchType.equals("QPictorial") || matchType.equals("DPictorial") || matchType.equals("Puzzle1") || matchType.equals("Week1")) {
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

                        progressBack.setBackgroundResource(R.color.silver);

                        animate_result_zoomout();

                        // The next question follows while List.counter is below leaguePeriod, and
                        // always in Tamrin.
                        if (List.counter < leaguePeriod || matchType.equals("Tamrin")) {
                            config_question_lay();
                            // The slide-out only repositions lay_q, and the zoom-in runs when it
                            // ends, about 50 ms later.
                            YoYo.with(Techniques.SlideOutUp)
                                    .duration(50)
                                    .onEnd(new YoYo.AnimatorCallback() {
                                        @Override
                                        public void call(Animator animator) {
                                            animate_question_zoomin();
                                        }
                                    })
                                    .playOn(lay_q);
                            lockPage = false;
                        } else {
                            nuOfJonPosible = 0;
                            // Chalesh matches go straight to the main screen with no end-of-period
                            // dialog.
                            if (matchModel.getType().equals("Chalesh")) {
                                goToMain();
                            } else {
                                try {
                                    // The fragment manager is looked up once and reused for later
                                    // dialogs.
                                    if (fm == null) {
                                        fm = getSupportFragmentManager();
                                    }
                                    // This runs before the message is built, so leaguePeriod and
                                    // time_question are read after this call.
                                    setTimeAndPeriod(userCup + 1);

                                    int bonus = time_question;


                                    new Notice_Dialog("پایان دوره!", "شما به یک دوره کامل پاسخ صحیح دادید" +
                                            "\nمجددآ می توانید در همین لیگ شرکت کنید" +
                                            "\nتعداد سوالات دوره بعدی: " +
                                            (leaguePeriod - 1) +
                                            "\nزمان پاسخ گویی به هر سوال: " +
                                            bonus
                                            + "\nدقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                                        // Only OK leaves the screen. Yes and No do nothing.
                                        @Override
                                        public void onOkClicked() {
                                            nuOfJonPosible = 0;
                                            if (matchModel.getType().equals("Chalesh")) {
                                                goToMain();
                                            } else {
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

                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                } finally {
                    // Same pattern as the question timer: the countdown re-posts itself only while
                    // result3Timer is set, even after a swallowed exception.
                    if (result3Timer)
                        handler_result_1000.postDelayed(runnable_result_1000, 1000);
                }
            }
        };

    }

    private void configTimer() {
        // Seconds since midnight from Main's clock fields, e.g. 10:05:30 gives 36330; end is read
        // on the same scale.
        now = ((Main.hour * 3600) + (Main.minute * 60) + Main.secound);
        // In league time mode "1", practice ("Tamrin") takes the deadline from Det1 and other
        // matches take it from the match's Det2; any other mode always uses Det1.
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
            if (matchType.equals("Tamrin")) {
                end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
            } else {
                end = Integer.parseInt(matchModel.getDet2());
            }
        else {
            end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
        }
        def = (now - end);
        t = 0;
        min = 0;
        sec = 0;
        counterUpdate = 0;
        handler = new Handler();
        hour = 0;
        // Ticks once per second: updates the countdown digits and leaves the screen when time is up
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    ++now;
                    def = end - now;
                    // Splits the remaining seconds into digits, e.g. def 3725 gives hour 1, min 2,
                    // sec 5, shown as 01:02:05.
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
                    ++counterUpdate;
                    // Java division and remainder keep the sign, so any negative def leaves at
                    // least one digit negative (def -5 gives sec -5; def -3600 gives hour -1),
                    // while def 0 does not trigger.
                    if (hour / 10 < 0 || hour % 10 < 0 || min / 10 < 0 ||
                            min % 10 < 0 || sec / 10 < 0 || sec % 10 < 0) {
                        // The screen is left unless both isTest and exitFinishTime are set.
                        if (!MainActivity.isTest ||
                                !MainActivity.exitFinishTime) {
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
                            // Setting this stops the finally block from rescheduling and keeps the
                            // check below from starting a second activity in the same tick.
                            isFinishDialogOpen = true;
                            if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                startActivity(new Intent(QuestionPuzzle1.this, List.class));
                            else
                                startActivity(new Intent(QuestionPuzzle1.this, Main.class));
                        }
                    }
                    // Same exit, taken while now is at or below the general Det2 value.
                    if (now <= Integer.parseInt(Main.generalInfoModels.
                            get(0).getDet2())) {
                        if (!isFinishDialogOpen) {
                            if (!MainActivity.isTest || !MainActivity.exitFinishTime) {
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
                                isFinishDialogOpen = true;
                                if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                    startActivity(new Intent(QuestionPuzzle1.this, List.class));
                                else
                                    startActivity(new Intent(QuestionPuzzle1.this, Main.class));
                            }
                        }
                    }
                    // Periodically resync the clock with the server
                    if (counterUpdate == Integer.parseInt(Main.generalInfoModels.get(0).getDet3())) {
                        counterUpdate = 0;
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // Replaces the locally counted seconds with the refreshed clock
                                // fields.
                                now = (Main.hour * 3600) + (Main.minute * 60) +
                                        Main.secound;
                            }

                            @Override
                            public void onTryFinished() {
                            }
                        }, false, false);
                    }
                } catch (Exception e) {
                    // errors are ignored; the next tick is still scheduled below
                } finally {
                    // Runs even after an exception, so a failing tick does not stop the countdown.
                    if (!isFinishDialogOpen)
                        handler.postDelayed(runnable, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Sets up the round from matchType. It sets time_question and leaguePeriod, hides the unused
     * rows, fills the row labels, then marks row List.counter as current. Only "Week1" and
     * "Puzzle1" change the time, the rows and the labels. Any other matchType, such as the default
     * "Match", leaves time_question, leaguePeriod and the labels as they were, and runs only the
     * progresTime and highlight steps. Nothing in this method sets a row back to VISIBLE, so a row
     * hidden by an earlier call stays hidden.
     */
    private void setTimeAndPeriod(int score5) {
        // Week1 always shows five rows, labelled with cup targets instead of the numbers 1 to 5.
        if(matchType.equals("Week1")){

            // Week1 keeps the full matchTime, and score5 is not read in this branch.
            time_question = matchTime;
            leaguePeriod =  5;

            // Fallback multiplier, used only when Main.we is outside 0 to 6. For Main.we = 7 it is
            // 8. Inside that range, the day's accelerator from weekModels replaces it.
            int we = Main.we+1;

            // Main.we 0 to 6 selects accelerator days 1 to 7 of entry Nu. MainActivity.weekModels
            // must have an entry at index Nu.
            if(Main.we == 0){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay1();

            }
            if(Main.we == 1){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();

            }
            if(Main.we == 2){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();

            }
            if(Main.we == 3){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();

            }
            if(Main.we == 4){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();

            }
            if(Main.we == 5){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();

            }
            if(Main.we == 6){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();

            }
            // Five consecutive cup counts starting at getCupAtStart, each multiplied by we. With
            // we = 2 and a start of 3, the labels read 6, 8, 10, 12, 14.
            stepCup1 =we * MainActivity.weekModels.get(Nu).getCupAtStart();
            stepCup2 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+1);
            stepCup3 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+2);
            stepCup4 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+3);
            stepCup5 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+4);


            // Rows 6 to 12 are hidden in full (image, marker and label), so only the five cup rows
            // remain.
            iv_q6.setVisibility(View.GONE);
            iv_q7.setVisibility(View.GONE);
            iv_q8.setVisibility(View.GONE);
            iv_q9.setVisibility(View.GONE);
            iv_q10.setVisibility(View.GONE);
            iv_q11.setVisibility(View.GONE);
            iv_q12.setVisibility(View.GONE);

            iv_q6_.setVisibility(View.GONE);
            iv_q7_.setVisibility(View.GONE);
            iv_q8_.setVisibility(View.GONE);
            iv_q9_.setVisibility(View.GONE);
            iv_q10_.setVisibility(View.GONE);
            iv_q11_.setVisibility(View.GONE);
            iv_q12_.setVisibility(View.GONE);

            tv_q6.setVisibility(View.GONE);
            tv_q7.setVisibility(View.GONE);
            tv_q8.setVisibility(View.GONE);
            tv_q9.setVisibility(View.GONE);
            tv_q10.setVisibility(View.GONE);
            tv_q11.setVisibility(View.GONE);
            tv_q12.setVisibility(View.GONE);

            tv_q1.setText(String.valueOf(stepCup1));
            tv_q2.setText(String.valueOf(stepCup2));
            tv_q3.setText(String.valueOf(stepCup3));
            tv_q4.setText(String.valueOf(stepCup4));
            tv_q5.setText(String.valueOf(stepCup5));

            // Five rows are visible, so leaguePeriod ends at 6.
            leaguePeriod = leaguePeriod+1 ;

        }else if(matchType.equals("Puzzle1")){
            // Puzzle1 gives fewer rows and less time as score5 rises. The bands are 50 wide and
            // together cover every int, so exactly one runs. Zero and negative scores fall in this
            // first band, which keeps all twelve rows and the full matchTime.
            if(score5<=50){

                time_question = matchTime;
                leaguePeriod = 12;
            }else

            if(score5>50 && score5<=100){
                // Each band hides rows from 12 downward and sets leaguePeriod to the count left.
                // Here row 12 goes and 11 rows remain.
                time_question = matchTime-1;
                leaguePeriod = 11;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
            }else

            if(score5>100 && score5<=150){
                time_question = matchTime-2;
                leaguePeriod = 10;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
            }else

            if(score5>150 && score5<=200){
                time_question = matchTime-3;
                leaguePeriod = 9;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
            } else

            if(score5>200 && score5<=250){
                // From this band on, time_question stays at matchTime - 4 (6 seconds when
                // matchTime is 10) until score5 passes 800. Only the row count keeps dropping.
                time_question = matchTime-4;
                leaguePeriod = 8;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
            }else

            if(score5>250 && score5<=300){
                time_question = matchTime-4;
                leaguePeriod = 7;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
            }else

            if(score5>300 && score5<=350){
                time_question = matchTime-4;
                leaguePeriod = 6;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
            }else

            if(score5>350 && score5<=400){
                // The bands from 351 to 550 all do the same thing: five rows and matchTime - 4.
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>400 && score5<=450){
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>450 && score5<=500){
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>500 && score5<=550){
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>550 && score5<=600){
                // The bands from 551 to 800 all do the same thing: row 5 also goes, leaving four
                // rows.
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>600 && score5<=650){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>650 && score5<=700){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>700 && score5<=750){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>750 && score5<=800){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>800){
                // Open-ended top band. Only rows 1 to 3 remain, and time_question is matchTime -
                // 5, the lowest value this method sets.
                time_question = matchTime-5;
                leaguePeriod = 3;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
                iv_q4.setVisibility(View.GONE);
                iv_q4_.setVisibility(View.GONE);
                tv_q4.setVisibility(View.GONE);
            }

            // Labels are plain row numbers. Hidden rows get their text too, but it does not show
            // while they are GONE.
            tv_q1.setText(String.valueOf(1));
            tv_q2.setText(String.valueOf(2));
            tv_q3.setText(String.valueOf(3));
            tv_q4.setText(String.valueOf(4));
            tv_q5.setText(String.valueOf(5));
            tv_q6.setText(String.valueOf(6));
            tv_q7.setText(String.valueOf(7));
            tv_q8.setText(String.valueOf(8));
            tv_q9.setText(String.valueOf(9));
            tv_q10.setText(String.valueOf(10));
            tv_q11.setText(String.valueOf(11));
            tv_q12.setText(String.valueOf(12));




            // Turns the visible-row count into leaguePeriod. For example, the 3 rows left when
            // score5 is above 800 give 4.
            leaguePeriod = leaguePeriod+1;



        }



        // Milliseconds, based on matchTime, so it stays the same across the Puzzle1 bands and is
        // set for any matchType. A matchTime of 10 gives 10000.
        progresTime = matchTime * 1000;


        // Marks row List.counter: its marker becomes the red drawable and its label is drawn at
        // double size in red. The rows reset to the color drawable, scale 1 and black are rows 1
        // to 5 when counter is 1 to 5, and rows 1 to counter - 1 when counter is 6 or more. A row
        // after the current one keeps whatever image and style it already had. A counter outside 1
        // to 12 changes nothing. If counter points at a row hidden above, as 6 to 12 do in Week1,
        // the styling lands on a GONE view and no row looks selected.
        if(List.counter == 1){

            iv_q1_.setImageResource(R.drawable.red);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);

            // The rows in the reset range go back to scale 1 and black, so only the current row is
            // drawn large and red.
            tv_q1.setScaleX(2);
            tv_q1.setScaleY(2);
            tv_q1.setTextColor(Color.RED);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter == 2){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.red);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(2);
            tv_q2.setScaleY(2);
            tv_q2.setTextColor(Color.RED);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter == 3){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.red);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(2);
            tv_q3.setScaleY(2);
            tv_q3.setTextColor(Color.RED);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter ==4){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.red);
            iv_q5_.setImageResource(R.drawable.color);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(2);
            tv_q4.setScaleY(2);
            tv_q4.setTextColor(Color.RED);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter ==5){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(2);
            tv_q5.setScaleY(2);
            tv_q5.setTextColor(Color.RED);

        }else if(List.counter ==6){

            // From here on, the reset range grows with counter and always stops just before the
            // current row.
            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(2);
            tv_q6.setScaleY(2);
            tv_q6.setTextColor(Color.RED);

        }else if(List.counter ==7 ){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(2);
            tv_q7.setScaleY(2);
            tv_q7.setTextColor(Color.RED);

        }else if(List.counter == 8 ){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(2);
            tv_q8.setScaleY(2);
            tv_q8.setTextColor(Color.RED);

        }else if(List.counter ==9){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(2);
            tv_q9.setScaleY(2);
            tv_q9.setTextColor(Color.RED);

        }else if(List.counter == 10){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.color);
            iv_q10_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(1);
            tv_q9.setScaleY(1);
            tv_q9.setTextColor(Color.BLACK);

            tv_q10.setScaleX(2);
            tv_q10.setScaleY(2);
            tv_q10.setTextColor(Color.RED);



        }else if(List.counter == 11){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.color);
            iv_q10_.setImageResource(R.drawable.color);
            iv_q11_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(1);
            tv_q9.setScaleY(1);
            tv_q9.setTextColor(Color.BLACK);

            tv_q10.setScaleX(1);
            tv_q10.setScaleY(1);
            tv_q10.setTextColor(Color.BLACK);

            tv_q11.setScaleX(2);
            tv_q11.setScaleY(2);
            tv_q11.setTextColor(Color.RED);

        }else if(List.counter == 12){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.color);
            iv_q10_.setImageResource(R.drawable.color);
            iv_q11_.setImageResource(R.drawable.color);
            iv_q12_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(1);
            tv_q9.setScaleY(1);
            tv_q9.setTextColor(Color.BLACK);

            tv_q10.setScaleX(1);
            tv_q10.setScaleY(1);
            tv_q10.setTextColor(Color.BLACK);

            tv_q11.setScaleX(1);
            tv_q11.setScaleY(1);
            tv_q11.setTextColor(Color.BLACK);

            tv_q12.setScaleX(2);
            tv_q12.setScaleY(2);
            tv_q12.setTextColor(Color.RED);

        }



    }

    //end of tapsel

    private class TapselVideoAdClass{
        boolean showCompleteDialog = false;
        boolean completedd = false;
        boolean rewarded = false;
        String requestFrom ="";
        Context context;

        private TapselVideoAdClass(Context context) {
            this.context = context;
            tapsell = new Tapsell();
        }

        /**
         * Reuses a held ad if there is one; otherwise requests a new one. While the request is
         * pending the spinner shows, the button is disabled and lockPage is true. Every outcome
         * except expiry restores all three.
         */
        private void loadAd(final String zoneId, final CacheTypeEnum catchType){
            if (add == null) {
                options = new TapsellAdRequestOptions(catchType);
                progress_loading.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setEnabled(false);
                lockPage = true;
                tapsellAdRequestListener = new TapsellAdRequestListener() {
                    @Override
                    public void onError(String s) {
                        Log.e("Tapsell", "ERROR:" + s );
                        Toast.makeText(QuestionPuzzle1.this ,"ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید." ,Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onAdAvailable(TapsellAd tapsellAd) {
                        add = tapsellAd;
                        Log.e("Tapsell", "adId: " + (tapsellAd == null ? "NULL" : tapsellAd.getId()) + " available, zoneId: " + (tapsellAd == null ? "NULL" : tapsellAd.getZoneId()));
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        // The ad is shown as soon as it arrives, so a single tap both loads and
                        // plays.
                        showAd();
                    }

                    @Override
                    public void onNoAdAvailable() {
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                        Toast.makeText(QuestionPuzzle1.this ,"ویدئو آماده نیست!" ,Toast.LENGTH_SHORT).show();
                        Log.e("Tapsell", "No Ad Available");
                    }

                    @Override
                    public void onNoNetwork() {
                        Toast.makeText(context,"اتصال اینترنت را چک کنید" ,Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lay_watchVidAndContinue.setEnabled(true);
                        lockPage = false;
                    }

                    @Override
                    public void onExpiring(TapsellAd tapsellAd) {
                        // Drops the stale ad and asks again with the same zone and cache type.
                        // Since add is now null, loadAd takes the request branch.
                        add = null;
                        loadAd(zoneId ,catchType);
                    }

                };

                Tapsell.requestAd(context, zoneId, options,tapsellAdRequestListener);
            }else {
                showAd();
            }

        }

        private void showAd(){

            // Does nothing when no ad is held.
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
                // Cleared right after showing so each ad is shown once and the next loadAd
                // requests a fresh one.
                add = null;
            }

        }

        /**
         * The reward listener is registered globally with Tapsell. It writes the flags of this
         * helper, not the outer fields with the same names.
         */
        private void onPermissionsGranted() {
            tapsellRewardListener = new TapsellRewardListener() {
                @Override
                public void onAdShowFinished(TapsellAd tapsellAd, boolean completed) {
                    add = null;
                    TapselVideoAdClass.this.showCompleteDialog = true;
                    TapselVideoAdClass.this.completedd = completed;
                    // rewarded keeps its previous value when the callback has no ad.
                    if(tapsellAd!=null) rewarded = tapsellAd.isRewardedAd();
                }
            };
            Tapsell.setRewardListener(tapsellRewardListener);
        }

    }

    //---------------------------
    private boolean isExistInArray(int k, int[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == k) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call fills the next bottom slot. picNum must stay below iv_pic_.length, and
     * matrix[clicked] must be a valid index into pic.
     */
    private void placeBottom(){
        iv_pic_[picNum].setImageResource(pic[matrix[clicked]]);
        picNum++;
    }

    /**
     * -1 marks an empty bottom slot, so this counts the filled ones. An all-empty array gives 0.
     */
    private int getPicBottomLenght(){
        int l = 0 ;
        for (int i = 0; i < picBottom.length; i++) {
            if(picBottom[i]!=-1)l++;
        }
        return l;
    }

    /**
     * Moves the picture in slot notEmpty into slot empty, updating both the images and picBottom.
     */
    private void replaceBottom(int empty ,int notEmpty){

        iv_pic_[notEmpty].setImageResource(R.mipmap.rank_null);
        iv_pic_[empty].setImageResource(pic[picBottom[notEmpty]]);
        picBottom[empty]=picBottom[notEmpty];
        // Must run after the copy above, or the moved picture id would be lost.
        picBottom[notEmpty]=-1;
        StaticUtils.btnClickAnimateNoSound(iv_pic_[empty] ,this);

    }

    /**
     * Halves the bitmap, then blurs the smaller copy. Working at half size costs less, and the
     * blur looks wider once the result is stretched back to full size.
     */
    public static class Bluer{

        private static final float BLUR_RADIUS = 10;
        private static final float SCALE = 0.5F;

        public static Bitmap blur(Context context,Bitmap sentBitmap) {


            // Math.round rounds halves up. For example, 801 x 601 becomes 401 x 301, and a 1-pixel
            // side stays 1.
            int width = Math.round(sentBitmap .getWidth() * SCALE);
            int height = Math.round(sentBitmap .getHeight() * SCALE);
            // No filtering is needed, since the blur smooths the result anyway.
            sentBitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);

            // Output buffer of the same size and format as the scaled input.
            Bitmap bitmap = Bitmap.createBitmap(sentBitmap);

            RenderScript rs = RenderScript.create(context);
            // U8_4 means four 8-bit channels per pixel, which must match the bitmaps' format.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, sentBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
            theIntrinsic.setRadius(BLUR_RADIUS);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // Writes the blurred pixels back into the returned bitmap.
            tmpOut.copyTo(bitmap);

            return bitmap;
        }

    }

}
