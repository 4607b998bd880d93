package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.InternetConnection_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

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

                    int time_question = this.time_question;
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

}
