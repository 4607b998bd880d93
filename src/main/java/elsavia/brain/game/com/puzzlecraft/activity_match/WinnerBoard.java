/*
 * Shows the winner board for one competition, picked by the "MatchType" and "MatchNo" intent
 * extras, next to a countdown to that competition's end. onCreate chooses the competition model
 * from one of several global lists in Main, fills the header, and calls one updateWinnerFor*
 * method. Each of those methods fetches play history, sorts it and removes duplicates into the
 * shared Main.winnerModelArray, then gives each row a rank and prize and shows the user's own row
 * and the list. A separate getDateTime fetch starts a one-second ticker, which opens the List
 * screen when time runs out. Every fetch goes through getData or postData, which count attempts in
 * the static MainActivity.tryCounter and fall back to a retry dialog.
 */
package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.adapet_match.WinnerAdapter0;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;
import elsavia.brain.game.com.puzzlecraft.model.RoboJumpModel;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel;

/**
 * onClick acts only on iv_back. Any other clicked view just gets the click animation.
 */
public class WinnerBoard extends ActivityEnhanced implements View.OnClickListener {
    private static String[] inThread = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    static boolean isSlowUpThread1Run = false;
    static boolean isSlowUpThread2Run = false;
    static boolean isSlowUpThread3Run = false;
    static boolean isSlowUpThread4Run = false;
    static boolean isSlowUpThread5Run = false;
    static boolean isSlowUpThread6Run = false;
    static boolean isSlowUpThread7Run = false;
    static boolean isSlowUpThread8Run = false;
    static boolean isSlowUpThread9Run = false;
    static boolean isSlowUpThread10Run = false;
    static boolean isSlowUpThread11Run = false;
    static boolean isSlowUpThread12Run = false;
    static boolean isSlowUpThread13Run = false;
    static boolean isSlowUpThread14Run = false;
    static boolean isSlowUpThread15Run = false;
    static boolean isSlowUpThread16Run = false;
    Handler __handlerSlowUp1;
    Handler __handlerSlowUp10;
    Handler __handlerSlowUp11;
    Handler __handlerSlowUp12;
    Handler __handlerSlowUp13;
    Handler __handlerSlowUp14;
    Handler __handlerSlowUp15;
    Handler __handlerSlowUp16;
    Handler __handlerSlowUp2;
    Handler __handlerSlowUp3;
    Handler __handlerSlowUp4;
    Handler __handlerSlowUp5;
    Handler __handlerSlowUp6;
    Handler __handlerSlowUp7;
    Handler __handlerSlowUp8;
    Handler __handlerSlowUp9;
    Runnable __runnableSlowUp1;
    Runnable __runnableSlowUp10;
    Runnable __runnableSlowUp11;
    Runnable __runnableSlowUp12;
    Runnable __runnableSlowUp13;
    Runnable __runnableSlowUp14;
    Runnable __runnableSlowUp15;
    Runnable __runnableSlowUp16;
    Runnable __runnableSlowUp2;
    Runnable __runnableSlowUp3;
    Runnable __runnableSlowUp4;
    Runnable __runnableSlowUp5;
    Runnable __runnableSlowUp6;
    Runnable __runnableSlowUp7;
    Runnable __runnableSlowUp8;
    Runnable __runnableSlowUp9;
    private ImageView add;
    private ImageView addAll;
    private CheckBox ch_evil;
    private CheckBox ch_purchase_Message_AutoGet;
    private CheckBox ch_roboDialog;
    private CheckBox ch_showLeagueNameInRoboMonitor;
    private CheckBox ch_updateList;
    private TextView colNu;
    /**
     * A new receiver is created in each onStart, and that same instance is unregistered in onStop,
     * so every start pairs with exactly one stop.
     */
    public ConnectionInternetCheck connectionInternetCheck;
    /**
     * Ticks counted since the last server-time resync. The ticker sets it back to 0 when it
     * reaches the det3 value from Main.generalInfoModels.
     */
    private int counterUpdate;
    /**
     * Seconds left until the end, computed as end minus now. It goes negative once the end has
     * passed, and the ticker uses that to close the board.
     */
    private int def;
    private ImageView down;
    /**
     * End of the competition in seconds since midnight, on the same scale as now. It comes from
     * the "End" extra, or from det1 when the extra is missing.
     */
    private int end;
    /**
     * Fetched lazily by getData, postData and tryAgainMethod, so the dialogs can be shown without
     * setup in onCreate.
     */
    private FragmentManager fm;
    /**
     * The six digit views hold hours, minutes and seconds as tens and units. onCreate binds them
     * to h1/h0, m1/m0 and s1/s0.
     */
    TextView hourUnits;
    TextView hourTens;
    /**
     * Runs the countdown on the thread that created it inside configTimer. onDestroy and the back
     * path remove its pending tick.
     */
    Handler handler;
    private int hour;
    private TextView isTest_sabt;
    private ImageView iv_back;
    private ImageView iv_setting_isTest;
    private ImageView iv_subject;
    private LinearLayoutCompat lay_givePrize;
    private LinearLayoutCompat lay_l0;
    private LinearLayoutCompat lay_l1;
    private LinearLayoutCompat lay_l2;
    private LinearLayoutCompat lay_l3;
    private LinearLayoutCompat lay_l4;
    private LinearLayoutCompat lay_l5;
    private LinearLayoutCompat lay_l6;
    private LinearLayoutCompat lay_l7;
    private LinearLayoutCompat lay_l8;
    private LinearLayoutCompat lay_l9;
    private LinearLayoutCompat lay_notPermition;
    private LinearLayoutCompat lay_plan1Det;
    private LinearLayoutCompat lay_robo1;
    private LinearLayoutCompat lay_robo2;
    private LinearLayoutCompat lay_setting_isTest;
    private LinearLayoutCompat lay_switch_today;
    private LinearLayoutCompat lay_switch_yesterday;
    private LinearLayoutCompat lay_time;
    private RecyclerView liv;
    private RecyclerView liv2;
    TextView minuteUnits;
    TextView minuteTens;
    /**
     * Index into the global list that matchType selects. It defaults to 0 when the extra is
     * absent.
     */
    private int matchNo;
    /**
     * Decides which Main list supplies matchModel, which updateWinnerFor* method fills the board
     * and which prize lookup is used.
     */
    private String matchType;
    private int min;
    /**
     * Current time in seconds since midnight. It is advanced locally once a second and resynced
     * from the server every det3 ticks.
     */
    private int now;
    private TextView progressLabel;
    private ProgressBar progress0;
    private ProgressBar progress1;
    private ProgressBar progress2;
    private ProgressBar progress3;
    private ProgressBar progress4;
    private ProgressBar progress5;
    private ProgressBar progress6;
    private ProgressBar progress7;
    private ProgressBar progress8;
    private ProgressBar progress9;
    private Random r;
    private TextView rankLabel;
    private Random random;
    private CheckBox rd_l0;
    private CheckBox rd_l1;
    private CheckBox rd_l2;
    private CheckBox rd_l3;
    private CheckBox rd_l4;
    private CheckBox rd_l5;
    private CheckBox rd_l6;
    private CheckBox rd_l7;
    private CheckBox rd_l8;
    private CheckBox rd_l9;
    private RadioButton rd_plan1;
    private RadioButton rd_plan2;
    private RadioButton rd_taki;
    private TextView reset;
    private int[] rightAnswerAdd;
    private ArrayList<String> roboActiveArray;
    private int roboCouner;
    private ArrayList<RoboJumpModel> roboJumpModels;
    private TextView roboNu;
    /**
     * The self-reposting tick built in configTimer. It is kept in a field so removeCallbacks can
     * cancel exactly this instance.
     */
    Runnable runnable;
    TextView secondUnits;
    TextView secondTens;
    private int sec;
    private SeekBar seeker;
    private TextView set;
    private TextView slowUpAction1;
    private TextView slowUpAction10;
    private TextView slowUpAction11;
    private TextView slowUpAction12;
    private TextView slowUpAction13;
    private TextView slowUpAction14;
    private TextView slowUpAction15;
    private TextView slowUpAction16;
    private TextView slowUpAction2;
    private TextView slowUpAction3;
    private TextView slowUpAction4;
    private TextView slowUpAction5;
    private TextView slowUpAction6;
    private TextView slowUpAction7;
    private TextView slowUpAction8;
    private TextView slowUpAction9;
    private int steptry;
    private boolean stopWhile;
    private RadioButton sw1;
    private RadioButton sw2;
    private RadioButton sw3;
    private RadioButton sw4;
    private RadioButton sw5;
    private RadioButton sw6;
    private RadioButton sw7;
    private RadioButton sw8;
    private RadioButton sw_with;
    private RadioButton sw_without;
    private int secondsInHour;
    private TextView tv_all;
    private TextView tv_clear;
    private TextView tv_cupPermition;
    private TextView tv_giftedCount;
    private TextView tv_giftedDate;
    private TextView tv_giftedTime;
    private TextView tv_givePrize;
    private TextView tv_givePrizeToUser;
    private TextView tv_max;
    private TextView tv_min;
    private TextView tv_name;
    private TextView tv_prize;
    private TextView tv_rank;
    private TextView tv_result;
    private TextView tv_roboNumber;
    private TextView tv_subject;
    private TextView tv_today;
    private TextView tv_updateTime;
    private TextView tv_userName;
    private TextView tv_yesterday;
    TextView twodot0;
    TextView twodot1;
    private ImageView up;
    private int uperCup;
    /**
     * Built from matchModel in onCreate. In the league-style boards, the entry at index i is the
     * prize for rank i + 1.
     */
    private ArrayList<PrizeItemModel> prizeItemModels;
    /**
     * The competition row this board shows, taken from the list that matchType selects. It
     * supplies the currency shown when the user is not on the board.
     */
    private MatchModel matchModel;
    /**
     * Passed as both runDialog and cancleable for every winner-list fetch, so the progress dialog
     * is shown and cancellable together or neither.
     */
    private boolean roboDialog = true;
    /**
     * Gates rebuilding the RecyclerView adapter after each fetch. No shown code sets it false.
     */
    private boolean updateList = true;
    private boolean needShowRoboName = false;
    /**
     * Cup count of the current user's row on a Match board. It stays 0 when the user is not on the
     * board, and that keeps the permission panel visible.
     */
    int userCup = 0;
    private TextView middleUpAction;
    /**
     * True while the second list is showing. The back path then closes that list instead of
     * leaving the screen.
     */
    private boolean isOpenedLiv2 = false;
    private ArrayList<int[]> rankedAnswerGrids;
    private int WinnerCounter = 0;
    private String subject = "...";
    String swich_selected = "right";
    /**
     * Once true, the ticker stops reposting itself. It is set when the countdown runs out and the
     * List screen opens.
     */
    boolean isFinishDialogOpen = false;
    /**
     * Set true both when the countdown ends and when the user leaves through the back path.
     */
    private boolean backPressed = false;
    private boolean isOpenSetting = false;
    private boolean isOpenGivePrize = false;
    private int winnerCounter = 0;
    private int GT = 0;
    private int NS = 0;
    private int T = 0;
    private boolean isAddAllClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView, so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_winner_board);
        this.lay_notPermition = (LinearLayoutCompat) findViewById(R.id.lay_notPermition);
        this.tv_cupPermition = (TextView) findViewById(R.id.tv_cupPermition);
        this.tv_rank = (TextView) findViewById(R.id.tv_rank);
        this.tv_userName = (TextView) findViewById(R.id.tv_userName);
        this.tv_prize = (TextView) findViewById(R.id.tv_prize);
        this.tv_result = (TextView) findViewById(R.id.tv_result);
        this.hourTens = (TextView) findViewById(R.id.h1);
        this.hourUnits = (TextView) findViewById(R.id.h0);
        this.minuteTens = (TextView) findViewById(R.id.m1);
        this.minuteUnits = (TextView) findViewById(R.id.m0);
        this.secondTens = (TextView) findViewById(R.id.s1);
        this.secondUnits = (TextView) findViewById(R.id.s0);
        this.iv_back = (ImageView) findViewById(R.id.iv_back);
        this.iv_subject = (ImageView) findViewById(R.id.iv_subject);
        this.tv_subject = (TextView) findViewById(R.id.tv_subject);
        this.liv = (RecyclerView) findViewById(R.id.liv);
        this.iv_back.setOnClickListener(this);
        this.matchType = getIntent().getStringExtra("MatchType");
        this.matchNo = getIntent().getIntExtra("MatchNo", 0);
        // Integer.parseInt on det1 runs even when the "End" extra is present, because Java
        // evaluates the default argument first. det1 must therefore always hold an integer string,
        // or onCreate throws.
        this.end = getIntent().getIntExtra("End", Integer.parseInt(Main.generalInfoModels.get(0).getDet1()));
        // Each branch binds matchModel to one row of a global list and sets subject and header
        // from it. The result text is one of two fixed strings, chosen by whether det4 equals "1".
        if (this.matchType != null) {
            if (this.matchType.equals("Match")) {
                this.matchModel = Main.todayMatchArray.get(this.matchNo);
                this.subject = StaticUtils.getMatchNameById(Main.todayMatchArray.get(this.matchNo).getLeagueSubject());
                this.tv_subject.setText(Main.todayMatchArray.get(this.matchNo).getLeagueName() + " " + this.subject);
                this.iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(this.matchNo).getLeagueSubject()));
                if (Main.todayMatchArray.get(this.matchNo).getDet4().equals("1")) {
                    this.tv_result.setText("جوایز واریز شده");
                } else {
                    this.tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
                }
            } else if (this.matchType.equals("PPictorial")) {
                this.matchModel = Main.pPictorialModelArray.get(this.matchNo);
                // PPictorial subjects get one of two unit words appended, depending on whether the
                // currency field equals the fixed currency string. The header title below applies
                // the same test.
                this.subject = StaticUtils.getMatchNameById(Main.pPictorialModelArray.get(this.matchNo).getLeagueSubject()) + (Main.pPictorialModelArray.get(this.matchNo).getCurency().equals("دلار") ? " پازلی " : " تار ");
                StringBuilder title = new StringBuilder().append(Main.pPictorialModelArray.get(this.matchNo).getLeagueName()).append(" : ").append(StaticUtils.getMatchNameById(Main.pPictorialModelArray.get(this.matchNo).getLeagueSubject()));
                String unit = " تار ";
                if (Main.pPictorialModelArray.get(this.matchNo).getCurency().equals("دلار")) {
                    unit = " پازلی ";
                }
                this.tv_subject.setText(title.append(unit).toString());
                this.iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.pPictorialModelArray.get(this.matchNo).getLeagueSubject()));
                // A PPictorial row whose own type is "QPictorial" overrides the subject logo just
                // set with the guess logo.
                if (Main.pPictorialModelArray.get(this.matchNo).getType().equals("QPictorial")) {
                    this.iv_subject.setImageResource(R.mipmap.guesslogo);
                }
                if (Main.pPictorialModelArray.get(this.matchNo).getDet4().equals("1")) {
                    this.tv_result.setText("جوایز واریز شده");
                } else {
                    this.tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
                }
            } else if (this.matchType.equals("QPictorial")) {
                this.matchModel = Main.qPictorialModelArray.get(this.matchNo);
                this.subject = StaticUtils.getMatchNameById(Main.qPictorialModelArray.get(this.matchNo).getLeagueSubject()) + (Main.qPictorialModelArray.get(this.matchNo).getCurency().equals("دلار") ? " پازلی " : " تار ");
                StringBuilder title = new StringBuilder().append(Main.qPictorialModelArray.get(this.matchNo).getLeagueName()).append(" : ").append(StaticUtils.getMatchNameById(Main.qPictorialModelArray.get(this.matchNo).getLeagueSubject()));
                String unit = " تار ";
                if (Main.qPictorialModelArray.get(this.matchNo).getCurency().equals("دلار")) {
                    unit = " پازلی ";
                }
                this.tv_subject.setText(title.append(unit).toString());
                this.iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.qPictorialModelArray.get(this.matchNo).getLeagueSubject()));
                if (Main.qPictorialModelArray.get(this.matchNo).getType().equals("QPictorial")) {
                    this.iv_subject.setImageResource(R.mipmap.guesslogo);
                }
                if (Main.qPictorialModelArray.get(this.matchNo).getDet4().equals("1")) {
                    this.tv_result.setText("جوایز واریز شده");
                } else {
                    this.tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
                }
            } else if (this.matchType.equals("League") || this.matchType.equals("Pictorial") || this.matchType.equals("DPictorial")) {
                this.matchModel = Main.leagueModelArray.get(this.matchNo);
                this.subject = StaticUtils.getMatchNameById(Main.leagueModelArray.get(this.matchNo).getLeagueSubject());
                this.tv_subject.setText(Main.leagueModelArray.get(this.matchNo).getLeagueName() + " " + this.subject);
                this.iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(this.matchNo).getLeagueSubject()));
                if (Main.leagueModelArray.get(this.matchNo).getDet4().equals("1")) {
                    this.tv_result.setText("جوایز واریز شده");
                } else {
                    this.tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
                }
            } else if (this.matchType.equals("Puzzle1")) {
                this.matchModel = Main.puzzle1ModelArray.get(this.matchNo);
                this.subject = StaticUtils.getMatchNameById(Main.puzzle1ModelArray.get(this.matchNo).getLeagueSubject());
                this.tv_subject.setText(Main.puzzle1ModelArray.get(this.matchNo).getLeagueName() + " " + this.subject);
                this.iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.puzzle1ModelArray.get(this.matchNo).getLeagueSubject()));
                if (Main.puzzle1ModelArray.get(this.matchNo).getDet4().equals("1")) {
                    this.tv_result.setText("جوایز واریز شده");
                } else {
                    this.tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
                }
            } else if (this.matchType.equals("Week1")) {
                this.matchModel = Main.weekMatchArray.get(this.matchNo);
                this.subject = StaticUtils.getMatchNameById(Main.weekMatchArray.get(this.matchNo).getLeagueSubject());
                this.tv_subject.setText(Main.weekMatchArray.get(this.matchNo).getLeagueName() + " " + this.subject);
                this.iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.weekMatchArray.get(this.matchNo).getLeagueSubject()));
                if (Main.weekMatchArray.get(this.matchNo).getDet4().equals("1")) {
                    this.tv_result.setText("جوایز واریز شده");
                } else {
                    // Week1 keeps the same det4 test as the other types but shows its own
                    // pending-payout text.
                    this.tv_result.setText("جوایز لیگ های هفتگی 12 شب روز جمعه به کیف پول برندگان واریز می شود");
                }
            } else if (this.matchType.equals("Chalesh")) {
                this.matchModel = Main.chaleshModelArray.get(this.matchNo);
                this.subject = StaticUtils.getMatchNameById(Main.chaleshModelArray.get(this.matchNo).getLeagueSubject());
                this.tv_subject.setText(Main.chaleshModelArray.get(this.matchNo).getLeagueName() + " " + this.subject);
                this.iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.chaleshModelArray.get(this.matchNo).getLeagueSubject()));
                if (Main.chaleshModelArray.get(this.matchNo).getDet4().equals("1")) {
                    this.tv_result.setText("جوایز واریز شده");
                } else {
                    this.tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
                }
            }
        }
        // Must run after the branch above has set matchModel, because the prize table is derived
        // from it.
        this.prizeItemModels = StaticUtils.getPrizeItemModels(this.matchModel);
        // Every type except Match hides the permission panel at once. For Match,
        // updateWinnerForMatch decides only after the user's cup count is known.
        if (this.matchType.equals("League") || this.matchType.equals("Pictorial") || this.matchType.equals("DPictorial")) {
            this.lay_notPermition.setVisibility(View.GONE);
            updateWinnerForLeague();
        } else if (this.matchType.equals("Chalesh")) {
            this.lay_notPermition.setVisibility(View.GONE);
            updateWinnerForChalesh();
        } else if (this.matchType.equals("PPictorial") || this.matchType.equals("QPictorial")) {
            this.lay_notPermition.setVisibility(View.GONE);
            updateWinnerForPPictorial();
        } else if (this.matchType.equals("Puzzle1")) {
            this.lay_notPermition.setVisibility(View.GONE);
            updateWinnerForPuzzle1();
        } else if (this.matchType.equals("Week1")) {
            this.lay_notPermition.setVisibility(View.GONE);
            updateWinnerForWeek1();
        } else if (this.matchType.equals("Match")) {
            updateWinnerForMatch();
        }
        // Server time is fetched without a progress dialog. Only its success callback starts the
        // countdown, so the clock digits stay blank until the first tick after that.
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                WinnerBoard.this.configTimer();
            }

            @Override
            public void onTryFinished() {
            }
        }, false, false);
    }

    @Override
    protected void onDestroy() {
        // handler stays null when configTimer never ran, for example when the time fetch has not
        // yet succeeded, hence the check.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.runnable);
        }
        super.onDestroy();
    }

    private void configTimer() {
        // A board closed before the server time came starts no countdown: onDestroy found none to stop.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Reads the shared Main clock fields, which this method is called to use right after the
        // getDateTime fetch reports success. It converts them to seconds since midnight, e.g.
        // 14:05:30 gives 50730.
        int timeNow = (Main.hour * 3600) + (Main.minute * 60) + Main.secound;
        this.now = timeNow;
        // def is computed here and again on each tick, but the digit views are written only by the
        // tick, one second after posting.
        this.def = this.end - timeNow;
        this.hour = 0;
        this.secondsInHour = 0;
        this.min = 0;
        this.sec = 0;
        this.counterUpdate = 0;
        this.handler = new Handler();
        this.hour = 0;
        // Ticks once a second, showing the time left until the end and opening the list when it runs out
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The clock is advanced locally by one second per tick rather than read again.
                    // The value drifts until the next resync below.
                    WinnerBoard.this.now++;
                    WinnerBoard.this.def = WinnerBoard.this.end - WinnerBoard.this.now;
                    // Splits def into h:mm:ss. For example, end 54000 and now 50730 give def 3270,
                    // so hour 0, secondsInHour 3270, min 54 and sec 30, displayed as 00:54:30.
                    WinnerBoard.this.hour = WinnerBoard.this.def / 3600;
                    WinnerBoard.this.secondsInHour = WinnerBoard.this.def % 3600;
                    WinnerBoard.this.min = WinnerBoard.this.secondsInHour / 60;
                    WinnerBoard.this.sec = WinnerBoard.this.secondsInHour % 60;
                    WinnerBoard.this.hourTens.setText(String.valueOf(WinnerBoard.this.hour / 10));
                    WinnerBoard.this.hourUnits.setText(String.valueOf(WinnerBoard.this.hour % 10));
                    WinnerBoard.this.minuteTens.setText(String.valueOf(WinnerBoard.this.min / 10));
                    WinnerBoard.this.minuteUnits.setText(String.valueOf(WinnerBoard.this.min % 10));
                    WinnerBoard.this.secondTens.setText(String.valueOf(WinnerBoard.this.sec / 10));
                    WinnerBoard.this.secondUnits.setText(String.valueOf(WinnerBoard.this.sec % 10));
                    WinnerBoard.this.counterUpdate++;
                    // Once def is negative, Java's truncating division makes hour 0 but leaves a
                    // negative remainder. For example, def -5 gives sec -5, so sec % 10 is -5 and
                    // this branch fires. It is skipped only when both MainActivity.isTest and
                    // MainActivity.exitFinishTime are true.
                    if (((WinnerBoard.this.hour / 10 < 0 || WinnerBoard.this.hour % 10 < 0 || WinnerBoard.this.min / 10 < 0 || WinnerBoard.this.min % 10 < 0 || WinnerBoard.this.sec / 10 < 0 || WinnerBoard.this.sec % 10 < 0) && (!MainActivity.isTest || !MainActivity.exitFinishTime))) {
                        WinnerBoard.this.backPressed = true;
                        if (WinnerBoard.this.handler != null) {
                            // Cancels any queued tick. Together with isFinishDialogOpen below,
                            // this keeps the ticker from reposting after List has been opened.
                            WinnerBoard.this.handler.removeCallbacks(WinnerBoard.this.runnable);
                        }
                        WinnerBoard.this.isFinishDialogOpen = true;
                        WinnerBoard.this.startActivity(new Intent(WinnerBoard.this, List.class));
                    }
                    // counterUpdate is reset here, so this server-time resync repeats every det3
                    // ticks.
                    if (WinnerBoard.this.counterUpdate == Integer.parseInt(Main.generalInfoModels.get(0).getDet3())) {
                        WinnerBoard.this.counterUpdate = 0;
                        WinnerBoard.this.getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // Replaces the locally advanced clock with the server time, which
                                // removes drift gathered since the last resync. The next tick then
                                // counts up from the new value.
                                WinnerBoard.this.now = (Main.hour * 3600) + (Main.minute * 60) + Main.secound;
                            }

                            @Override
                            public void onTryFinished() {
                            }
                        }, false, false);
                    }
                    // Reposting happens only at the end of a tick, so exactly one tick is queued
                    // at a time while the board is active.
                    if (!WinnerBoard.this.isFinishDialogOpen) {
                        WinnerBoard.this.handler.postDelayed(WinnerBoard.this.runnable, 1000L);
                    }
                } catch (Exception e) {
                    // An exception in the tick still reposts it, so one failed text update or
                    // parse does not stop the countdown.
                    if (!WinnerBoard.this.isFinishDialogOpen) {
                        WinnerBoard.this.handler.postDelayed(WinnerBoard.this.runnable, 1000L);
                    }
                } catch (Throwable th) {
                    // Errors that are not Exceptions still repost before being rethrown, so the
                    // next tick remains queued.
                    if (!WinnerBoard.this.isFinishDialogOpen) {
                        WinnerBoard.this.handler.postDelayed(WinnerBoard.this.runnable, 1000L);
                    }
                    throw th;
                }
            }
        };
        this.runnable = runnable;
        // The first tick is delayed by a second, and the tick itself adds one to now before
        // drawing.
        this.handler.postDelayed(runnable, 1000L);
    }

    /**
     * Returns true when the test-list entry at indexTest has a token that matches any current
     * winner row. Only the match types named in the two checks are scanned, and any other type
     * returns false.
     */
    private boolean isUserPlayBefore(int indexTest) {
        if (this.matchType.equals("League") || this.matchType.equals("Pictorial") || this.matchType.equals("QPictorial") || this.matchType.equals("QMusical") || this.matchType.equals("Chalesh") || this.matchType.equals("DPictorial") || this.matchType.equals("Puzzle1") || this.matchType.equals("PPictorial") || this.matchType.equals("Week1")) {
            for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                if (Main.winnerModelArray.get(i).getUserToken().equals(MainActivity.isTestList.get(indexTest).getToken())) {
                    return true;
                }
            }
        }
        if (this.matchType.equals("Match")) {
            for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                if (Main.winnerModelArray.get(i).getUserToken().equals(MainActivity.isTestList.get(indexTest).getToken())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Used while building the board from rows already sorted best first. A token already added
     * means a later, weaker row of the same user is skipped, so each user appears once with their
     * best result.
     */
    private boolean isExistUserInWinnerBoard(HistoryUserPlayModel model) {
        for (int i = 0; i < Main.winnerModelArray.size(); i++) {
            if (Main.winnerModelArray.get(i).getUserToken().equals(model.getUserToken())) {
                return true;
            }
        }
        // Outside test mode, a history row with both play count and right answers negative counts
        // as existing and is left off the board. In test mode such rows are kept.
        return !MainActivity.isTest && model.getNuOfPlay() < 0 && model.getRightAnswer() < 0;
    }

    private void updateWinnerForPPictorial() {
        // The same method serves PPictorial and QPictorial boards, so the league id is taken from
        // whichever list matchType names.
        if (this.matchType.equals("QPictorial")) {
            Main.leagueId = Main.qPictorialModelArray.get(this.matchNo).getLeagueId();
        } else {
            Main.leagueId = Main.pPictorialModelArray.get(this.matchNo).getLeagueId();
        }
        // getData receives only the request name. The shared Main.leagueId set just above is the
        // only shown link between this board and the league being fetched.
        getData("getHistoryUserPlayByLeagueIdnew", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // Collections.sort is stable, so sorting by plays first and then by right answers
                // yields right answers descending, with fewer plays first on ties. For example,
                // A(10 right, 5 plays), B(10, 3) and C(12, 8) become B, A, C, then C, B, A.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                // The shared board is cleared before refilling, so rows from a previous board or
                // an earlier fetch do not mix in.
                Main.winnerModelArray.clear();
                int size = Main.historyUserPlayModelByLeagueId.size();
                for (int i = 0; i < size; i++) {
                    if (!WinnerBoard.this.isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                        // Each kept history row becomes a WinnerModel carrying token, league id,
                        // name, card, currency, plays and right answers. The remaining arguments
                        // are fixed values.
                        WinnerModel winnerModel = new WinnerModel(Main.historyUserPlayModelByLeagueId.get(i).getUserToken(), Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(), 0, Main.historyUserPlayModelByLeagueId.get(i).getName(), Main.historyUserPlayModelByLeagueId.get(i).getCard(), 0, Main.historyUserPlayModelByLeagueId.get(i).getCurrency(), Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(), Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(), "", 0, "0", 1, 1, 1, 1, 1, 1);
                        Main.winnerModelArray.add(winnerModel);
                    }
                }
                // Among neighbours with equal cups and plays, the one with more cards moves up
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++) {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup() && Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay() && Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard()) {
                        WinnerModel model = Main.winnerModelArray.get(i);
                        Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                        Main.winnerModelArray.set(i + 1, model);
                        i = Math.max(i - 2, -1);
                    }
                }
                // Flag set once the current user's token is found, which decides whether the
                // summary row shows a real rank or the fallback.
                int answeredCorrectly = 0;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                    // Rank is always index + 1, so tied rows still get distinct consecutive ranks
                    // and distinct prize slots.
                    rank++;
                    // Prize comes from the prize table by index. Indexes past the table's end
                    // yield 0 from getRankPrizeforLeague.
                    int prize = WinnerBoard.this.getRankPrizeforLeague(i);
                    WinnerModel model = Main.winnerModelArray.get(i);
                    model.setPrize(prize);
                    model.setRank(rank);
                    Main.winnerModelArray.set(i, model);
                    // Compared against the first client in Main.clients2, taken as the current
                    // user. The summary row shows that user's rank and prize in the row's
                    // currency.
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken())) {
                        WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                        WinnerBoard.this.tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        WinnerBoard.this.tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()).concat(" ").concat(Main.winnerModelArray.get(i).getCurrecncy()));
                        answeredCorrectly = 1;
                    }
                }
                // The user did not make the board, so the rank shows as more than the board
                // length.
                if (answeredCorrectly == 0) {
                    WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                    WinnerBoard.this.tv_rank.setText(">" + Main.winnerModelArray.size());
                    // The fallback prize uses matchModel's currency, because no row of the user
                    // exists to supply one.
                    WinnerBoard.this.tv_prize.setText("0".concat(" ").concat(WinnerBoard.this.matchModel.getCurency()));
                }
                if (WinnerBoard.this.updateList) {
                    // A new adapter and layout manager are created on every fetch, so the list
                    // always reflects the freshly rebuilt Main.winnerModelArray.
                    WinnerAdapter0 adapter = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                    WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                    WinnerBoard.this.liv.setAdapter(adapter);
                    new Random().nextInt(Hawk.get("MARaram1", 20).intValue());
                    Hawk.get("MAParam2", 5).intValue();
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, this.roboDialog, this.roboDialog);
    }

    private void updateWinnerForPuzzle1() {
        // Puzzle1 rows come from Main.puzzle1ModelArray. Apart from that source, the board is
        // built exactly as for PPictorial.
        Main.leagueId = Main.puzzle1ModelArray.get(this.matchNo).getLeagueId();
        getData("getHistoryUserPlayByLeagueIdnew", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // Stable double sort gives right answers descending, and fewer plays first among
                // equal right answers.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                int size = Main.historyUserPlayModelByLeagueId.size();
                // isExistUserInWinnerBoard drops repeat tokens and, outside test mode, rows with
                // negative plays and right answers.
                for (int i = 0; i < size; i++) {
                    if (!WinnerBoard.this.isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                        WinnerModel winnerModel = new WinnerModel(Main.historyUserPlayModelByLeagueId.get(i).getUserToken(), Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(), 0, Main.historyUserPlayModelByLeagueId.get(i).getName(), Main.historyUserPlayModelByLeagueId.get(i).getCard(), 0, Main.historyUserPlayModelByLeagueId.get(i).getCurrency(), Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(), Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(), "", 0, "0", 1, 1, 1, 1, 1, 1);
                        Main.winnerModelArray.add(winnerModel);
                    }
                }
                // Among neighbours with equal cups and plays, the one with more cards moves up
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++) {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup() && Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay() && Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard()) {
                        WinnerModel model = Main.winnerModelArray.get(i);
                        Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                        Main.winnerModelArray.set(i + 1, model);
                        i = Math.max(i - 2, -1);
                    }
                }
                int answeredCorrectly = 0;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                    rank++;
                    // Prizes come from the table built in onCreate, and rows beyond its length get
                    // 0.
                    int prize = WinnerBoard.this.getRankPrizeforLeague(i);
                    WinnerModel model = Main.winnerModelArray.get(i);
                    model.setPrize(prize);
                    model.setRank(rank);
                    Main.winnerModelArray.set(i, model);
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken())) {
                        WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                        WinnerBoard.this.tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        WinnerBoard.this.tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()).concat(" ").concat(Main.winnerModelArray.get(i).getCurrecncy()));
                        answeredCorrectly = 1;
                    }
                }
                // When the user is absent, the rank shows as ">" plus the board length. A board of
                // 25 rows reads ">25".
                if (answeredCorrectly == 0) {
                    WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                    WinnerBoard.this.tv_rank.setText(">" + Main.winnerModelArray.size());
                    WinnerBoard.this.tv_prize.setText("0".concat(" ").concat(WinnerBoard.this.matchModel.getCurency()));
                }
                if (WinnerBoard.this.updateList) {
                    // Rebuilt only while updateList is true, with "Today" as the adapter's period
                    // label.
                    WinnerAdapter0 adapter = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                    WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                    WinnerBoard.this.liv.setAdapter(adapter);
                    new Random().nextInt(Hawk.get("MARaram1", 20).intValue());
                    Hawk.get("MAParam2", 5).intValue();
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, this.roboDialog, this.roboDialog);
    }

    private void updateWinnerForWeek1() {
        // Week1 boards read their league id from Main.weekMatchArray. The ranking steps below
        // match the other league-style boards.
        Main.leagueId = Main.weekMatchArray.get(this.matchNo).getLeagueId();
        getData("getHistoryUserPlayByLeagueIdnew", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // Sorting by plays first and then right answers relies on stability, so the play
                // order survives within equal right answers.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                int size = Main.historyUserPlayModelByLeagueId.size();
                for (int i = 0; i < size; i++) {
                    if (!WinnerBoard.this.isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                        WinnerModel winnerModel = new WinnerModel(Main.historyUserPlayModelByLeagueId.get(i).getUserToken(), Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(), 0, Main.historyUserPlayModelByLeagueId.get(i).getName(), Main.historyUserPlayModelByLeagueId.get(i).getCard(), 0, Main.historyUserPlayModelByLeagueId.get(i).getCurrency(), Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(), Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(), "", 0, "0", 1, 1, 1, 1, 1, 1);
                        Main.winnerModelArray.add(winnerModel);
                    }
                }
                // Among neighbours with equal cups and plays, the one with more cards moves up
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++) {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup() && Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay() && Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard()) {
                        WinnerModel model = Main.winnerModelArray.get(i);
                        Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                        Main.winnerModelArray.set(i + 1, model);
                        i = Math.max(i - 2, -1);
                    }
                }
                int answeredCorrectly = 0;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                    rank++;
                    // Prize slot i in prizeItemModels goes to rank i + 1. Missing slots give 0.
                    int prize = WinnerBoard.this.getRankPrizeforLeague(i);
                    WinnerModel model = Main.winnerModelArray.get(i);
                    model.setPrize(prize);
                    model.setRank(rank);
                    Main.winnerModelArray.set(i, model);
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken())) {
                        WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                        WinnerBoard.this.tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        WinnerBoard.this.tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()).concat(" ").concat(Main.winnerModelArray.get(i).getCurrecncy()));
                        answeredCorrectly = 1;
                    }
                }
                // Without the user's token on the board, the summary row shows the name, a rank
                // past the end of the board and a zero prize.
                if (answeredCorrectly == 0) {
                    WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                    WinnerBoard.this.tv_rank.setText(">" + Main.winnerModelArray.size());
                    WinnerBoard.this.tv_prize.setText("0".concat(" ").concat(WinnerBoard.this.matchModel.getCurency()));
                }
                if (WinnerBoard.this.updateList) {
                    // The list view is refilled from the shared board, so WinnerAdapter0 sees the
                    // same ranked rows as the summary row.
                    WinnerAdapter0 adapter = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                    WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                    WinnerBoard.this.liv.setAdapter(adapter);
                    new Random().nextInt(Hawk.get("MARaram1", 20).intValue());
                    Hawk.get("MAParam2", 5).intValue();
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, this.roboDialog, this.roboDialog);
    }

    private void updateWinnerForLeague() {
        // Used for League, Pictorial and DPictorial alike, since onCreate routes all three here
        // with an index into Main.leagueModelArray.
        Main.leagueId = Main.leagueModelArray.get(this.matchNo).getLeagueId();
        getData("getHistoryUserPlayByLeagueIdnew", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // Resulting order is right answers high to low, then plays low to high among ties.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                int size = Main.historyUserPlayModelByLeagueId.size();
                for (int i = 0; i < size; i++) {
                    // The first row per token wins. Because of the sort, that is the user's best
                    // row.
                    if (!WinnerBoard.this.isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                        WinnerModel winnerModel = new WinnerModel(Main.historyUserPlayModelByLeagueId.get(i).getUserToken(), Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(), 0, Main.historyUserPlayModelByLeagueId.get(i).getName(), Main.historyUserPlayModelByLeagueId.get(i).getCard(), 0, Main.historyUserPlayModelByLeagueId.get(i).getCurrency(), Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(), Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(), "", 0, "0", 1, 1, 1, 1, 1, 1);
                        Main.winnerModelArray.add(winnerModel);
                    }
                }
                // Among neighbours with equal cups and plays, the one with more cards moves up
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++) {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup() && Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay() && Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard()) {
                        WinnerModel model = Main.winnerModelArray.get(i);
                        Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                        Main.winnerModelArray.set(i + 1, model);
                        i = Math.max(i - 2, -1);
                    }
                }
                int answeredCorrectly = 0;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                    rank++;
                    // getRankPrizeforLeague catches any lookup failure, so a short or empty prize
                    // table gives 0 instead of throwing.
                    int prize = WinnerBoard.this.getRankPrizeforLeague(i);
                    WinnerModel model = Main.winnerModelArray.get(i);
                    model.setPrize(prize);
                    model.setRank(rank);
                    Main.winnerModelArray.set(i, model);
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken())) {
                        WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                        WinnerBoard.this.tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        WinnerBoard.this.tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()).concat(" ").concat(Main.winnerModelArray.get(i).getCurrecncy()));
                        answeredCorrectly = 1;
                    }
                }
                // The fallback rank counts deduplicated board rows, not raw history rows.
                if (answeredCorrectly == 0) {
                    WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                    WinnerBoard.this.tv_rank.setText(">" + Main.winnerModelArray.size());
                    WinnerBoard.this.tv_prize.setText("0".concat(" ").concat(WinnerBoard.this.matchModel.getCurency()));
                }
                if (WinnerBoard.this.updateList) {
                    // The adapter also receives matchType and matchNo, so it can tell which
                    // competition the rows belong to.
                    WinnerAdapter0 adapter = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                    WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                    WinnerBoard.this.liv.setAdapter(adapter);
                    new Random().nextInt(Hawk.get("MARaram1", 20).intValue());
                    Hawk.get("MAParam2", 5).intValue();
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, this.roboDialog, this.roboDialog);
    }

    private void updateWinnerForMatch() {
        // Today's matches take their league id from Main.todayMatchArray. Prizes here come from
        // that row's RankPrize fields, not from prizeItemModels.
        Main.leagueId = Main.todayMatchArray.get(this.matchNo).getLeagueId();
        getData("getHistoryUserPlayByLeagueIdnew", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // Right answers descending, then plays ascending, because the second sort is
                // stable.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                int size = Main.historyUserPlayModelByLeagueId.size();
                for (int i = 0; i < size; i++) {
                    // Repeat tokens and, outside test mode, rows with negative plays and right
                    // answers are left out.
                    if (!WinnerBoard.this.isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                        WinnerModel winnerModel = new WinnerModel(Main.historyUserPlayModelByLeagueId.get(i).getUserToken(), Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(), 0, Main.historyUserPlayModelByLeagueId.get(i).getName(), Main.historyUserPlayModelByLeagueId.get(i).getCard(), 0, Main.historyUserPlayModelByLeagueId.get(i).getCurrency(), Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(), Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(), "", 0, "0", 1, 1, 1, 1, 1, 1);
                        Main.winnerModelArray.add(winnerModel);
                    }
                }
                // Among neighbours with equal cups and plays, the one with more cards moves up
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++) {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup() && Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay() && Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard()) {
                        WinnerModel model = Main.winnerModelArray.get(i);
                        Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                        Main.winnerModelArray.set(i + 1, model);
                        i = Math.max(i - 2, -1);
                    }
                }
                int answeredCorrectly = 0;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                    rank++;
                    // getRankPrizeforMatch maps index 0 to 29 onto RankPrize1 to RankPrize30.
                    // Ranks past 30 get 0.
                    int prize = WinnerBoard.this.getRankPrizeforMatch(i);
                    WinnerModel model = Main.winnerModelArray.get(i);
                    model.setPrize(prize);
                    model.setRank(rank);
                    Main.winnerModelArray.set(i, model);
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken())) {
                        // The user's cup count is captured here, and it drives the permission
                        // check below.
                        WinnerBoard.this.userCup = Main.winnerModelArray.get(i).getNuOfCup();
                        WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                        WinnerBoard.this.tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        WinnerBoard.this.tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()).concat(" ").concat(Main.winnerModelArray.get(i).getCurrecncy()));
                        answeredCorrectly = 1;
                    }
                }
                if (answeredCorrectly == 0) {
                    WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                    // Unlike the league-style boards, the fallback rank here counts raw history
                    // rows, which can exceed the board length when rows were dropped.
                    WinnerBoard.this.tv_rank.setText(">" + Main.historyUserPlayModelByLeagueId.size());
                    WinnerBoard.this.tv_prize.setText("0".concat(" ").concat(WinnerBoard.this.matchModel.getCurency()));
                }
                // Test mode always reveals the list. Otherwise det3 equal to "1" reveals it, or
                // the user needs at least 12 cups. With 11 cups the panel stays visible and shows
                // 11.
                if (MainActivity.isTest) {
                    WinnerBoard.this.lay_notPermition.setVisibility(View.GONE);
                    if (WinnerBoard.this.updateList) {
                        WinnerAdapter0 adapter = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                        WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                        WinnerBoard.this.liv.setAdapter(adapter);
                        // Returns early after filling the list. In test mode with updateList
                        // false, nothing more happens, and the panel stays hidden.
                        return;
                    }
                } else if (Main.todayMatchArray.get(WinnerBoard.this.matchNo).getDet3().equals("1")) {
                    WinnerBoard.this.lay_notPermition.setVisibility(View.GONE);
                    // The panel is hidden before this check, so even with updateList false the
                    // list area is no longer blocked.
                    if (!WinnerBoard.this.updateList) {
                        return;
                    }
                    WinnerAdapter0 adapter2 = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                    WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                    WinnerBoard.this.liv.setAdapter(adapter2);
                } else if (WinnerBoard.this.userCup < 12) {
                    WinnerBoard.this.lay_notPermition.setVisibility(View.VISIBLE);
                    WinnerBoard.this.tv_cupPermition.setText(String.valueOf(WinnerBoard.this.userCup));
                } else {
                    WinnerBoard.this.lay_notPermition.setVisibility(View.GONE);
                    if (!WinnerBoard.this.updateList) {
                        return;
                    }
                    WinnerAdapter0 adapter3 = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                    WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                    WinnerBoard.this.liv.setAdapter(adapter3);
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, this.roboDialog, this.roboDialog);
    }

    private void updateWinnerForChalesh() {
        // Chalesh boards take their league id and, below, their prizes from the same
        // Main.chaleshModelArray row.
        Main.leagueId = Main.chaleshModelArray.get(this.matchNo).getLeagueId();
        getData("getHistoryUserPlayByLeagueIdnew", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // The two sorts leave the best right-answer count first and favour fewer plays
                // among equals.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                int size = Main.historyUserPlayModelByLeagueId.size();
                for (int i = 0; i < size; i++) {
                    // Deduplication keeps each user's first and best row and drops the rest.
                    if (!WinnerBoard.this.isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                        WinnerModel winnerModel = new WinnerModel(Main.historyUserPlayModelByLeagueId.get(i).getUserToken(), Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(), 0, Main.historyUserPlayModelByLeagueId.get(i).getName(), Main.historyUserPlayModelByLeagueId.get(i).getCard(), 0, Main.historyUserPlayModelByLeagueId.get(i).getCurrency(), Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(), Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(), "", 0, "0", 1, 1, 1, 1, 1, 1);
                        Main.winnerModelArray.add(winnerModel);
                    }
                }
                // Among neighbours with equal cups and plays, the one with more cards moves up
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++) {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup() && Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay() && Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard()) {
                        WinnerModel model = Main.winnerModelArray.get(i);
                        Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                        Main.winnerModelArray.set(i + 1, model);
                        i = Math.max(i - 2, -1);
                    }
                }
                int answeredCorrectly = 0;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++) {
                    rank++;
                    // Prizes for ranks 1 to 30 come from the challenge row's RankPrize fields, and
                    // lower ranks get 0.
                    int prize = WinnerBoard.this.getRankPrizeforChalesh(i);
                    WinnerModel model = Main.winnerModelArray.get(i);
                    model.setPrize(prize);
                    model.setRank(rank);
                    Main.winnerModelArray.set(i, model);
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken())) {
                        WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                        WinnerBoard.this.tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        WinnerBoard.this.tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()).concat(" ").concat(Main.winnerModelArray.get(i).getCurrecncy()));
                        answeredCorrectly = 1;
                    }
                }
                if (answeredCorrectly == 0) {
                    WinnerBoard.this.tv_userName.setText(Main.clients2.get(0).getName());
                    // The fallback rank uses the raw history length, as on Match boards.
                    WinnerBoard.this.tv_rank.setText(">" + Main.historyUserPlayModelByLeagueId.size());
                    WinnerBoard.this.tv_prize.setText("0".concat(" ").concat(WinnerBoard.this.matchModel.getCurency()));
                }
                if (WinnerBoard.this.updateList) {
                    // With updateList true, the adapter is rebuilt over the freshly ranked shared
                    // board.
                    WinnerAdapter0 adapter = new WinnerAdapter0(WinnerBoard.this, Main.winnerModelArray, WinnerBoard.this.prizeItemModels, "Today", "", WinnerBoard.this.matchType, WinnerBoard.this.matchNo);
                    WinnerBoard.this.liv.setLayoutManager(new LinearLayoutManager(WinnerBoard.this));
                    WinnerBoard.this.liv.setAdapter(adapter);
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, this.roboDialog, this.roboDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is registered each time the screen becomes visible, and onStop removes
        // it, so connectivity updates arrive only while started.
        this.connectionInternetCheck = new ConnectionInternetCheck();
        // Listens for the platform's connectivity-change broadcast. The receiver then rereads the
        // active network.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ContextCompat.registerReceiver(this, this.connectionInternetCheck, filter, 4);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(this.connectionInternetCheck);
    }

    /**
     * Index rank is zero-based, so 0 gives the first prize. Any failure, such as an index past the
     * table or a null table, returns 0.
     */
    private int getRankPrizeforLeague(int rank) {
        try {
            return this.prizeItemModels.get(rank).getPrize();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Zero-based index into thirty fixed prize fields of today's match row. For example, index 2
     * returns getRankPrize3(), and index 30 or more returns 0.
     */
    private int getRankPrizeforMatch(int rank) {
        switch (rank) {
            case 0:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize1();
            case 1:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize2();
            case 2:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize3();
            case 3:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize4();
            case 4:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize5();
            case 5:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize6();
            case 6:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize7();
            case 7:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize8();
            case 8:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize9();
            case 9:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize10();
            case 10:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize11();
            case 11:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize12();
            case 12:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize13();
            case 13:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize14();
            case 14:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize15();
            case 15:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize16();
            case 16:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize17();
            case 17:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize18();
            case 18:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize19();
            case 19:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize20();
            case 20:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize21();
            case 21:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize22();
            case 22:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize23();
            case 23:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize24();
            case 24:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize25();
            case 25:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize26();
            case 26:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize27();
            case 27:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize28();
            case 28:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize29();
            case 29:
                return Main.todayMatchArray.get(this.matchNo).getRankPrize30();
            default:
                return 0;
        }
    }

    /**
     * Same thirty-slot mapping as getRankPrizeforMatch, read from the challenge row chosen by
     * matchNo.
     */
    private int getRankPrizeforChalesh(int rank) {
        switch (rank) {
            case 0:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize1();
            case 1:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize2();
            case 2:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize3();
            case 3:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize4();
            case 4:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize5();
            case 5:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize6();
            case 6:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize7();
            case 7:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize8();
            case 8:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize9();
            case 9:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize10();
            case 10:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize11();
            case 11:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize12();
            case 12:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize13();
            case 13:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize14();
            case 14:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize15();
            case 15:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize16();
            case 16:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize17();
            case 17:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize18();
            case 18:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize19();
            case 19:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize20();
            case 20:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize21();
            case 21:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize22();
            case 22:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize23();
            case 23:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize24();
            case 24:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize25();
            case 25:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize26();
            case 26:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize27();
            case 27:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize28();
            case 28:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize29();
            case 29:
                return Main.chaleshModelArray.get(this.matchNo).getRankPrize30();
            default:
                return 0;
        }
    }

    /**
     * Makes one pass that swaps adjacent rows with equal cups when the earlier row has more plays,
     * and returns the same list, changed in place. A row with many plays can travel several places
     * down in that pass. For example, with equal cups and plays 5, 2, 3, the pass yields 2, 5,
     * then 2, 3, 5.
     */
    public ArrayList<WinnerModel> cupSorter(ArrayList<WinnerModel> mainWinnerModelArray) {
        for (int i = 0; i < mainWinnerModelArray.size(); i++) {
            // The first check stops the last index from comparing past the end of the list.
            if (i != mainWinnerModelArray.size() - 1 && mainWinnerModelArray.get(i).getNuOfCup() == mainWinnerModelArray.get(i + 1).getNuOfCup() && mainWinnerModelArray.get(i).getNuOfPlay() > mainWinnerModelArray.get(i + 1).getNuOfPlay()) {
                WinnerModel model = mainWinnerModelArray.get(i + 1);
                mainWinnerModelArray.set(i + 1, mainWinnerModelArray.get(i));
                mainWinnerModelArray.set(i, model);
            }
        }
        return mainWinnerModelArray;
    }

    /**
     * Callback pair for the fetch helpers. onMethodFinished runs after a successful receipt, and
     * onTryFinished runs once automatic retries are used up, before the retry dialog opens.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    public class ConnectionInternetCheck extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null active network counts as disconnected, so the shared flag is true only while
            // a network is connected or connecting.
            ConnectivityManager connectivityManager = (ConnectivityManager) WinnerBoard.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            MainActivity.isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
    }

    /**
     * Orders rows by right answers, highest first. Equal counts compare as 0, so a stable sort
     * keeps their earlier order.
     */
    public class WrightAnswerSorter implements Comparator<HistoryUserPlayModel> {
        @Override
        public int compare(HistoryUserPlayModel a, HistoryUserPlayModel b) {
            if (a.getRightAnswer() < b.getRightAnswer()) {
                return 1;
            }
            if (a.getRightAnswer() > b.getRightAnswer()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Orders rows by play count, lowest first. It runs before WrightAnswerSorter so that, through
     * stability, it acts as the tie-break.
     */
    public class PlaySorter implements Comparator<HistoryUserPlayModel> {
        @Override
        public int compare(HistoryUserPlayModel a, HistoryUserPlayModel b) {
            if (a.getNuOfPlay() < b.getNuOfPlay()) {
                return -1;
            }
            if (a.getNuOfPlay() > b.getNuOfPlay()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Variant of getData that also passes an object to Progress_Dialog. On success it resets the
     * shared attempt counter, and on error it hands off to tryAgainMethod on the UI thread.
     */
    private void postData(final String url, Object o, final MethodFinished methodFinished, final boolean runDialog, final boolean cancleable) {
        try {
            if (this.fm == null) {
                this.fm = getSupportFragmentManager();
            }
            // The current value of the shared counter goes into the dialog, and the counter is
            // then incremented. Each attempt therefore carries its own attempt number.
            Progress_Dialog pd = new Progress_Dialog(url, o, MainActivity.tryCounter);
            MainActivity.tryCounter++;
            pd.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    WinnerBoard.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WinnerBoard.this.tryAgainMethod("post", url, new Object(), methodFinished, runDialog, cancleable);
                        }
                    });
                }
            });
            // The dialog is shown only when asked. A failure to show it, for example after the
            // activity's state was saved, is swallowed.
            if (runDialog) {
                try {
                    pd.show(this.fm, "Open");
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Decides between another automatic attempt and the manual retry dialog, based on the shared
     * MainActivity.tryCounter.
     */
    private void tryAgainMethod(final String request, final String url, final Object o, final MethodFinished methodFinished, final boolean runDialog, final boolean cancleable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each getData call increments the counter. If tryCounterLimit were 3, attempts
                // numbered 0, 1 and 2 would run, and the third failure would reach the dialog. The
                // automatic retry always goes through getData, whatever the request kind.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    WinnerBoard.this.getData(url, methodFinished, runDialog, cancleable);
                    return;
                }
                // The caller is told before the dialog opens that retries are exhausted. The
                // screens shown here do nothing in that callback.
                methodFinished.onTryFinished();
                try {
                    if (WinnerBoard.this.fm == null) {
                        WinnerBoard.this.fm = WinnerBoard.this.getSupportFragmentManager();
                    }
                    new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                        @Override
                        public void onOkClicked() {
                        }

                        @Override
                        public void onYesClicked() {
                            // The counter is reset so that a manual retry gets a full new run of
                            // automatic attempts.
                            MainActivity.tryCounter = 0;
                            if (request.equals("get")) {
                                WinnerBoard.this.getData(url, methodFinished, runDialog, cancleable);
                            } else if (request.equals("post")) {
                                WinnerBoard.this.postData(url, o, methodFinished, runDialog, cancleable);
                            }
                        }

                        @Override
                        public void onNoClicked() {
                            // Declining only resets the counter. The failed fetch's callback is
                            // not run again.
                            MainActivity.tryCounter = 0;
                        }
                    }).show(WinnerBoard.this.fm, "");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Central fetch helper. Every board fetch and the server-time fetch pass through here, and
     * success runs the given callback.
     */
    private void getData(final String url, final MethodFinished methodFinished, final boolean runDialog, final boolean cancleable) {
        try {
            if (this.fm == null) {
                this.fm = getSupportFragmentManager();
            }
            // The current attempt number and cancellability go into the dialog, and the shared
            // counter then increments. A second fetch started in parallel also moves this same
            // counter.
            Progress_Dialog pd = new Progress_Dialog(url, MainActivity.tryCounter, cancleable);
            MainActivity.tryCounter++;
            pd.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    // A successful receipt resets the shared counter before the callback runs, so
                    // later failures start counting from zero.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A failed fetch is routed to tryAgainMethod as a "get", so a manual retry
                    // repeats this same url and callback.
                    WinnerBoard.this.tryAgainMethod("get", url, new Object(), methodFinished, runDialog, cancleable);
                }
            });
            // Whether or not the dialog is shown, exceptions from showing it are swallowed so the
            // caller never sees them.
            if (runDialog) {
                try {
                    pd.show(this.fm, "Open");
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // The click animation runs for every view passed in, including non-back views that are
        // then ignored.
        StaticUtils.btnClickAnimate(v, this);
        if (v.getId() != R.id.iv_back) {
            return;
        }
        // With the second list open, back closes it, rebuilds the main list from the shared board
        // and clears the selected test user instead of leaving the screen.
        if (this.isOpenedLiv2) {
            this.liv2.setVisibility(View.GONE);
            WinnerAdapter0 adapter = new WinnerAdapter0(this, Main.winnerModelArray, this.prizeItemModels, "Today", "", this.matchType, this.matchNo);
            this.liv.setLayoutManager(new LinearLayoutManager(this));
            this.liv.setAdapter(adapter);
            this.isOpenedLiv2 = false;
            Main.userIsTestSelected = -1;
            return;
        }
        // Leaving the screen cancels the queued tick first, so no countdown tick runs after
        // finish.
        this.backPressed = true;
        if (this.handler != null) {
            this.handler.removeCallbacks(this.runnable);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back action follows the same path as tapping iv_back, including closing the
        // second list first when it is open.
        onClick(this.iv_back);
    }
}
