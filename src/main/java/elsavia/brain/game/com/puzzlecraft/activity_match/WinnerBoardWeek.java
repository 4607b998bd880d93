/*
 * Shows the ranked winner board for one match, league, puzzle or challenge, plus a countdown to
 * its end. onCreate picks a model from one of Main's shared lists using the MatchType and MatchNo
 * extras. One updateWinnerFor… method then fetches play history and ranks it into the shared
 * Main.winnerModelArray. That method also shows the signed-in user's own rank and prize and fills
 * the list. A separate getDateTime fetch seeds configTimer, whose once-a-second runnable counts
 * down to End, resyncs with server time every Det3 ticks, and starts List when time runs out.
 * Fetches go through getData, which counts attempts in the shared MainActivity.tryCounter and
 * hands failures to tryAgainMethod.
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
 * The activity is its own click listener, so the back arrow and the system back key both end up in
 * onClick below.
 */
public class WinnerBoardWeek extends ActivityEnhanced implements View.OnClickListener
{
    private static String[] inThread = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    static boolean isSlowUpThread1Run = false, isSlowUpThread2Run = false, isSlowUpThread3Run = false,
            isSlowUpThread4Run = false, isSlowUpThread5Run = false, isSlowUpThread6Run = false,
            isSlowUpThread7Run = false, isSlowUpThread8Run = false, isSlowUpThread9Run = false,
            isSlowUpThread10Run = false, isSlowUpThread11Run = false, isSlowUpThread12Run = false,
            isSlowUpThread13Run = false, isSlowUpThread14Run = false, isSlowUpThread15Run = false,
            isSlowUpThread16Run = false;
    Handler __handlerSlowUp1, __handlerSlowUp2, __handlerSlowUp3, __handlerSlowUp4, __handlerSlowUp5,
            __handlerSlowUp6, __handlerSlowUp7, __handlerSlowUp8, __handlerSlowUp9, __handlerSlowUp10,
            __handlerSlowUp11, __handlerSlowUp12, __handlerSlowUp13, __handlerSlowUp14, __handlerSlowUp15,
            __handlerSlowUp16;
    Runnable __runnableSlowUp1, __runnableSlowUp2, __runnableSlowUp3, __runnableSlowUp4, __runnableSlowUp5,
            __runnableSlowUp6, __runnableSlowUp7, __runnableSlowUp8, __runnableSlowUp9, __runnableSlowUp10,
            __runnableSlowUp11, __runnableSlowUp12, __runnableSlowUp13, __runnableSlowUp14, __runnableSlowUp15,
            __runnableSlowUp16;
    /**
     * Countdown digit views, two each for hours, minutes and seconds; every tick of the runnable
     * in configTimer rewrites all six.
     */
    TextView h1, h0, m1, m0, s1, s0;
    TextView twodot0, twodot1;
    /**
     * Created in configTimer and null until the getDateTime fetch has succeeded; onDestroy and the
     * back path check for null before removing the countdown runnable.
     */
    Handler handler;
    private ImageView iv_back, add, addAll, down, up, iv_setting_isTest, iv_subject;
    private LinearLayoutCompat lay_switch_today, lay_switch_yesterday,
            lay_plan1Det, lay_time;
    private TextView p, ra, set, reset, colNu, isTest_sabt, tv_today, tv_yesterday,
            tv_name, tv_prize, tv_rank, tv_giftedCount, tv_giftedDate, tv_result,
            tv_giftedTime, tv_updateTime, tv_min, tv_max, tv_userName, tv_roboNumber,
            roboNu, tv_all, tv_clear, tv_givePrize, tv_cupPermition, middleUpAction,
            slowUpAction1, slowUpAction2, slowUpAction3, slowUpAction4, slowUpAction5,
            slowUpAction6, slowUpAction7, slowUpAction8, slowUpAction9, slowUpAction10,
            slowUpAction11, slowUpAction12, slowUpAction13, slowUpAction14, slowUpAction15,
            slowUpAction16;
    private ProgressBar progress0, progress1, progress2, progress3, progress4,
            progress5, progress6, progress7, progress8, progress9;
    private LinearLayoutCompat lay_l0, lay_l1, lay_l2, lay_l3, lay_l4, lay_l5, lay_l6,
            lay_l7, lay_l8, lay_l9, lay_robo1, lay_robo2, lay_notPermition,
            lay_givePrize;
    private RadioButton rd_plan1, rd_plan2, rd_taki;
    private CheckBox rd_l0, rd_l1, rd_l2, rd_l3, rd_l4, rd_l5, rd_l6, rd_l7, rd_l8, rd_l9,
            ch_evil, ch_updateList, ch_roboDialog, ch_showLeagueNameInRoboMonitor, ch_purchase_Message_AutoGet;
    private RadioButton sw1, sw2, sw3, sw4, sw5, sw6, sw7, sw8, sw_with, sw_without;
    private LinearLayoutCompat lay_setting_isTest;
    /**
     * Passed as both openDialog and exitEnabeld to each board fetch, so the board fetches can show
     * the progress dialog while the getDateTime fetches, which pass false, never do.
     */
    private boolean roboDialog = true;
    /**
     * When false the board is still ranked and the user's own rank still shown, but the
     * RecyclerView adapter is left as it was.
     */
    private boolean updateList = true;
    private boolean needShowRoboName = false;
    private TextView tv_subject;
    /**
     * Set only by updateWinnerForMatch from the user's own row; if the user has no row it keeps
     * its earlier value, 0 on first load, and the Match board compares it with 12.
     */
    int userCup = 0;
    private RecyclerView liv, liv2;
    private boolean isOpenedLiv2 = false;
    private int WinnerCounter = 0;
    /**
     * Keeps this text when matchType matches none of the handled types; otherwise holds the name
     * returned by StaticUtils.getMatchNameById for the entry's subject.
     */
    private String subject = "...";
    private int[] rightAnswerAdd;
    /**
     * Built once in onCreate from matchModel; getRankPrizeforLeague indexes it by board position,
     * and every adapter built here receives it.
     */
    private ArrayList<PrizeItemModel> prizeItemModels;
    private ArrayList<String> roboActiveArray;
    private ArrayList<int[]> pairList;
    private ArrayList<RoboJumpModel> roboJumpModels;
    private int roboCouner;
    private Random r;
    private Random random;
    /**
     * end and now are seconds since midnight, def is end minus now, and hour, t, min and sec are
     * def split for the digit views. configTimer clears them and each tick overwrites them, so
     * they only hold meaning inside a tick.
     */
    private int sec, min, t, hour, def, now, end;
    private int uperCup;
    String swich_selected = "right";
    /**
     * Only the time-up branch sets this; once true, the tick's finally block stops reposting,
     * which ends the countdown for good.
     */
    boolean isFinishDialogOpen = false;
    private boolean backPressed = false;
    /**
     * Looked up lazily in getData, postData and tryAgainMethod the first time a dialog is about to
     * be built.
     */
    private FragmentManager fm;
    /**
     * From the MatchType extra; it selects the source list in onCreate, the board method to run,
     * and the types isUserPlayBefore accepts.
     */
    private String matchType;
    /**
     * Index into whichever Main list matchType selected; the prize lookups and the adapter reuse
     * the same index, so it must stay valid for that list.
     */
    private int matchNo;
    private boolean isOpenSetting = false, isOpenGivePrize = false;
    private int winnerCounter = 0, GT = 0, NS = 0, T = 0;
    private boolean isAddAllClicked = false;
    private TextView tv_givePrizeToUser;
    /**
     * Stays null for a matchType none of the onCreate branches handle, and is then passed as null
     * to StaticUtils.getPrizeItemModels.
     */
    private MatchModel matchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Requests a fullscreen window before the layout is set; every view looked up below comes
        // from activity_winner_board_week.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_winner_board_week);

        lay_notPermition = findViewById(R.id.lay_notPermition);
        tv_cupPermition = findViewById(R.id.tv_cupPermition);
        tv_rank = findViewById(R.id.tv_rank);
        tv_userName = findViewById(R.id.tv_userName);
        tv_prize = findViewById(R.id.tv_prize);
        tv_result = findViewById(R.id.tv_result);
        h1 = findViewById(R.id.h1);
        h0 = findViewById(R.id.h0);
        m1 = findViewById(R.id.m1);
        m0 = findViewById(R.id.m0);
        s1 = findViewById(R.id.s1);
        s0 = findViewById(R.id.s0);

        iv_back = findViewById(R.id.iv_back);
        iv_subject = findViewById(R.id.iv_subject);
        tv_subject = findViewById(R.id.tv_subject);
        liv = findViewById(R.id.liv);
        // Only the back arrow gets this activity as its listener here, so onClick only needs to
        // handle iv_back.
        iv_back.setOnClickListener(this);


        // When the MatchType extra is absent this is null and none of the branches below run, so
        // matchModel and subject keep their field defaults.
        matchType = getIntent().getStringExtra("MatchType");
        matchNo = getIntent().getIntExtra("MatchNo", 0);
        // Java evaluates the default argument before calling getIntExtra, so Det1 of the first
        // general-info row is parsed even when an End extra is present, and a non-numeric Det1
        // throws here. End is a second-of-day deadline, compared later with hour*3600 + minute*60
        // + second.
        end = getIntent().getIntExtra("End", Integer.parseInt(Main.generalInfoModels.get(0).getDet1()));

        if (matchType != null)
        {
            if (matchType.equals("Match"))
            {
                // Each branch does the same four steps on a different Main list: keep the model,
                // resolve the subject name, title it as league name plus subject, and set the
                // subject logo.
                matchModel = Main.todayMatchArray.get(matchNo);
                subject = StaticUtils.getMatchNameById(Main.todayMatchArray.get(matchNo).getLeagueSubject());
                tv_subject.setText(Main.todayMatchArray.get(matchNo).getLeagueName() + " " + subject);
                iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                // Det4 equal to "1" picks the first of two fixed result messages and any other
                // value picks the second; the same test repeats in every branch.
                if (Main.todayMatchArray.get(matchNo).getDet4().equals("1"))
                    tv_result.setText("جوایز واریز شده");
                else
                    tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
            } else if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial"))
            {
                // League, Pictorial and DPictorial all read leagueModelArray, so for these types
                // matchNo indexes that one list and they share updateWinnerForLeague below.
                matchModel = Main.leagueModelArray.get(matchNo);
                subject = StaticUtils.getMatchNameById(Main.leagueModelArray.get(matchNo).getLeagueSubject());
                tv_subject.setText(Main.leagueModelArray.get(matchNo).getLeagueName() + " " + subject);
                iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                if (Main.leagueModelArray.get(matchNo).getDet4().equals("1"))
                    tv_result.setText("جوایز واریز شده");
                else
                    tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");

            } else if (matchType.equals("Puzzle1"))
            {
                // Puzzle1 entries come from puzzle1ModelArray at the same matchNo, with the same
                // title, logo and Det4 handling.
                matchModel = Main.puzzle1ModelArray.get(matchNo);
                subject = StaticUtils.getMatchNameById(Main.puzzle1ModelArray.get(matchNo).getLeagueSubject());
                tv_subject.setText(Main.puzzle1ModelArray.get(matchNo).getLeagueName() + " " + subject);
                iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.puzzle1ModelArray.get(matchNo).getLeagueSubject()));
                if (Main.puzzle1ModelArray.get(matchNo).getDet4().equals("1"))
                    tv_result.setText("جوایز واریز شده");
                else
                    tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
            } else if (matchType.equals("Chalesh"))
            {
                // Chalesh entries come from chaleshModelArray; getRankPrizeforChalesh reads prizes
                // from the same entry later.
                matchModel = Main.chaleshModelArray.get(matchNo);
                subject = StaticUtils.getMatchNameById(Main.chaleshModelArray.get(matchNo).getLeagueSubject());
                tv_subject.setText(Main.chaleshModelArray.get(matchNo).getLeagueName() + " " + subject);
                iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.chaleshModelArray.get(matchNo).getLeagueSubject()));
                if (Main.chaleshModelArray.get(matchNo).getDet4().equals("1"))
                    tv_result.setText("جوایز واریز شده");
                else
                    tv_result.setText("جوایز لیگ های امروز ساعت 12 شب به کیف پول برندگان واریز می شود");
            }
        }

        // Runs after the branches so it sees the chosen model; getRankPrizeforLeague later reads
        // this list by board position.
        prizeItemModels = StaticUtils.getPrizeItemModels(matchModel);

        // Three of the types hide the lay_notPermition panel at once; for Match it keeps its
        // layout state until updateWinnerForMatch decides whether the user may see the list.
        if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial"))
        {
            lay_notPermition.setVisibility(View.GONE);
            updateWinnerForLeague();
        } else if (matchType.equals("Chalesh"))
        {
            lay_notPermition.setVisibility(View.GONE);
            updateWinnerForChalesh();
        } else if (matchType.equals("Puzzle1"))
        {
            lay_notPermition.setVisibility(View.GONE);
            updateWinnerForPuzzle1();
        } else if (matchType.equals("Match"))
        {
            updateWinnerForMatch();
        }


        // Issued after the board fetch with no dialog and exit disabled. configTimer runs only in
        // the success callback, so the countdown never starts before this fetch succeeds, and it
        // starts from the Main.hour, Main.minute and Main.secound values it then reads.
        getData("getDateTime", new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                configTimer();
            }

            // When every attempt fails, no countdown starts and the digit views keep their layout
            // text.
            @Override
            public void onTryFinished()
            {

            }
        }, false, false);
    }

    /**
     * Removes pending ticks so the runnable, which holds this activity and its views, stops being
     * posted once the activity is destroyed.
     */
    @Override
    protected void onDestroy()
    {
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Seeds now from server time and schedules one tick per second. Each tick advances now by one
     * instead of reading a clock, so drift is only corrected by the periodic resync inside the
     * tick.
     */
    private void configTimer()
    {
        // A board closed before the server time came starts no countdown: onDestroy found none to stop.
        if (isFinishing() || isDestroyed())
            return;
        now = 0;
        // Converts the server time to seconds since midnight to match End; for example 23:00:00
        // gives 82800, and with End at 86400 def starts at 3600.
        hour = Main.hour * 3600;
        min = Main.minute * 60;
        sec = Main.secound;
        now = hour + min + sec;
        def = this.end - now;
        // The split fields are cleared here; the first tick recomputes them from def before any
        // digit is written.
        hour = 0;
        t = 0;
        min = 0;
        sec = 0;
        // Counts ticks since the last resync; the tick compares it with Det3 and zeroes it when
        // they meet.
        counterUpdate = 0;
        // The no-argument Handler binds to the looper of the thread running configTimer, and every
        // tick below runs on that looper.
        handler = new Handler();
        hour = 0;
        runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // One second per tick: with now at 82800 and End at 86400, the first tick
                    // gives def 3599, hour 0, t 3599, min 59 and sec 59, shown as 00:59:59.
                    now++;
                    def = end - now;
                    // Java's integer division and remainder truncate toward zero, so a negative
                    // def yields negative remainders; the time-up test below relies on that.
                    hour = def / 3600;
                    t = def % 3600;
                    min = t / 60;
                    sec = t % 60;
                    // Each view takes one digit, tens then units; a def of 100 hours or more would
                    // put a two-digit value in h1.
                    h1.setText(String.valueOf(hour / 10));
                    h0.setText(String.valueOf(hour % 10));
                    m1.setText(String.valueOf(min / 10));
                    m0.setText(String.valueOf(min % 10));
                    s1.setText(String.valueOf(sec / 10));
                    s0.setText(String.valueOf(sec % 10));
                    counterUpdate++;

                    // time is up
                    if (hour / 10 < 0 || hour % 10 < 0 || min / 10 < 0 || min % 10 < 0 || sec / 10 < 0 || sec % 10 < 0)
                    {
                        // The test fires on the first negative def: def -1 gives hour 0, t -1, min
                        // 0 and sec -1, so sec % 10 is -1. The board exits unless
                        // MainActivity.isTest and MainActivity.exitFinishTime are both true; with
                        // both set, ticks continue and negative digits show.
                        if (!MainActivity.isTest || !MainActivity.exitFinishTime)
                        {
                            // Marks the board as left; the back path in onClick sets the same
                            // flag.
                            backPressed = true;

                            if (handler != null)
                                handler.removeCallbacks(runnable);
                            // Must be set here, because removeCallbacks cannot cancel the post the
                            // finally block is about to make in this same run; this flag is what
                            // stops it.
                            isFinishDialogOpen = true;
                            // Starts List on top without calling finish, so this activity stays in
                            // the back stack with its ticks stopped.
                            WinnerBoardWeek.this.startActivity(new Intent(WinnerBoardWeek.this, List.class));
                        }
                    }
                    // resync the clock with the server periodically
                    if (counterUpdate == Integer.parseInt(Main.generalInfoModels.get(0).getDet3()))
                    {
                        // Equality check against Det3, parsed on every tick. The resync fires when
                        // counterUpdate reaches exactly that count. counterUpdate is reset here so
                        // the resync repeats. A non-numeric Det3 throws, and the catch swallows it.
                        counterUpdate = 0;
                        // No dialog is shown; a failed resync goes through the retry path, and
                        // until a later success the locally advanced now keeps counting.
                        getData("getDateTime", new MethodFinished()
                        {
                            @Override
                            public void onMethodFinished()
                            {
                                // Replaces the local count with fresh server time while end stays
                                // the same, so the next tick's def reflects the corrected clock.
                                now = Main.hour * 3600 + Main.minute * 60 + Main.secound;
                            }

                            @Override
                            public void onTryFinished()
                            {

                            }
                        }, false, false);
                    }
                } catch (Exception e)
                {
                } finally
                {
                    // Runs even when the tick threw, for example on a non-numeric Det3, so one
                    // failure does not stop the countdown; only isFinishDialogOpen ends it.
                    if (!isFinishDialogOpen)
                    {
                        handler.postDelayed(runnable, 1000);
                    }
                }
            }
        };
        // The first tick comes one second after seeding, so the layout's initial digit text stays
        // visible until then.
        handler.postDelayed(runnable, 1000);
    }


    /**
     * configTimer assigns this, and onDestroy and the back path remove it by this reference, so
     * only the most recently assigned runnable can be cancelled.
     */
    Runnable runnable;

    private boolean stopWhile;
    private int counterUpdate;
    private SeekBar seeker;
    private int steptry;

    /**
     * Reports whether the isTestList entry at i already has a row on the current board, matching
     * tokens against Main.winnerModelArray; i must be a valid index into MainActivity.isTestList.
     * Both branches make the same token check, so the result only depends on matchType being in
     * one of the two lists; any other type returns false.
     */
    private boolean isUserPlayBefore(int i)
    {
        if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("QPictorial") ||
                matchType.equals("QMusical") || matchType.equals("Chalesh") || matchType.equals("DPictorial") || matchType.equals("Puzzle1"))
        {
            for (int j = 0; j < Main.winnerModelArray.size(); j++)
            {
                if (Main.winnerModelArray.get(j).getUserToken().equals(MainActivity.isTestList.get(i).getToken()))
                    return true;
            }
        }
        if (matchType.equals("Match"))
        {
            for (int j = 0; j < Main.winnerModelArray.size(); j++)
            {
                if (Main.winnerModelArray.get(j).getUserToken().equals(MainActivity.isTestList.get(i).getToken()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Filters history rows while a board is built. A token already on the board means an earlier,
     * better-ordered row for the same user, so each later row is dropped. Unless
     * MainActivity.isTest is set, a row whose play count and right answers are both negative, for
     * example -1 and -1, is also dropped; -1 with 0 is kept.
     */
    private boolean isExistUserInWinnerBoard(HistoryUserPlayModel historyUserPlayModel)
    {
        for (int i = 0; i < Main.winnerModelArray.size(); i++)
        {
            if (Main.winnerModelArray.get(i).getUserToken().equals(historyUserPlayModel.getUserToken()))
                return true;
        }
        if (!MainActivity.isTest && historyUserPlayModel.getNuOfPlay() < 0 && historyUserPlayModel.getRightAnswer() < 0)
            return true;
        else
            return false;
    }

    /**
     * Builds the board for a Puzzle1 entry: fetch league history, order it, keep one row per user,
     * settle card ties, number ranks with prizes from prizeItemModels, then show the user's own
     * line and the list. The League, Match and Chalesh methods follow the same steps and differ in
     * source list, prize lookup and access check.
     */
    private void updateWinnerForPuzzle1()
    {
        // The shared Main.leagueId is set to this entry's league before the
        // getHistoryUserPlayByLeagueId fetch is issued.
        Main.leagueId = Main.puzzle1ModelArray.get(matchNo).getLeagueId();

        getData("getHistoryUserPlayByLeagueId", new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                // Collections.sort is stable, so the second sort keeps the first one's order among
                // equal right answers. Rows end up by right answers descending, with fewer plays
                // first on ties: A(10 right, 3 plays), B(10, 2) and C(12, 5) come out as C, B, A.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                // The shared board list is rebuilt from scratch on every fetch, so the duplicate
                // check below only sees rows added in this pass.
                Main.winnerModelArray.clear();
                for (int i = 0; i < Main.historyUserPlayModelByLeagueId.size(); i++)
                {
                    if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i)))
                    {
                        // Token, league id, name, card, currency, play count and right answers
                        // come from the history row; the other constructor values are fixed, and
                        // rank and prize are set in the ranking loop below.
                        WinnerModel mainWinnerModel = new WinnerModel(
                                Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(),
                                "", 0, "0", 1, 1, 1, 1, 1, 1
                        );
                        Main.winnerModelArray.add(mainWinnerModel);
                    }
                }
                // When cups and plays match, the row with the higher card moves up, and is compared
                // again with the row above it, so each such run ends ordered by card.
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++)
                {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup())
                    {
                        if (Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay())
                        {
                            if (Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard())
                            {
                                WinnerModel wm = Main.winnerModelArray.get(i);
                                Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                                Main.winnerModelArray.set(i + 1, wm);
                                // After a swap at i, Math.max(i - 2, -1) and the loop's i++ resume
                                // at i - 1, or at 0 when the swap was at 0; a swap at i = 3 next
                                // compares rows 2 and 3.
                                i = Math.max(i - 2, -1);
                            }
                        }
                    }
                }
                // Records whether the signed-in user, the first entry of Main.clients2, was found
                // on the board.
                boolean status = false;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++)
                {
                    // Ranks are plain positions, 1 for index 0, so rows tied on every key still
                    // get different ranks and prizes.
                    rank++;
                    // Prize by position from prizeItemModels; positions past its end get 0.
                    int prize = getRankPrizeforLeague(i);
                    WinnerModel wm = Main.winnerModelArray.get(i);
                    wm.setPrize(prize);
                    wm.setRank(rank);
                    Main.winnerModelArray.set(i, wm);

                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken()))
                    {
                        tv_userName.setText(Main.clients2.get(0).getName());
                        tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()));
                        status = true;
                    }
                }
                // With no row for the user, the rank reads > followed by the board size, for
                // example >25 for 25 rows, and the prize reads 0.
                if (!status)
                {
                    tv_userName.setText(Main.clients2.get(0).getName());
                    tv_rank.setText(">" + Main.winnerModelArray.size());
                    tv_prize.setText("0");
                }

                if (updateList)
                {
                    // Each fetch replaces the adapter and layout manager; the adapter is handed
                    // the shared Main.winnerModelArray itself.
                    WinnerAdapter0 winnerAdapter = new WinnerAdapter0(
                            WinnerBoardWeek.this,
                            Main.winnerModelArray,
                            prizeItemModels,
                            "Today",
                            "",
                            matchType, matchNo
                    );
                    liv.setLayoutManager(new LinearLayoutManager(WinnerBoardWeek.this));
                    liv.setAdapter(winnerAdapter);
                    new Random().nextInt(Hawk.get("MARaram1", 20));
                    Hawk.get("MAParam2", 5).intValue();
                }

            }

            @Override
            public void onTryFinished()
            {

            }
        }, roboDialog, roboDialog);

    }

    /**
     * Same steps as updateWinnerForPuzzle1, with the league id read from leagueModelArray and
     * prizes again taken by position from prizeItemModels.
     */
    private void updateWinnerForLeague()
    {
        Main.leagueId = Main.leagueModelArray.get(matchNo).getLeagueId();

        getData("getHistoryUserPlayByLeagueId", new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                // Same two stable sorts: right answers descending, and among equal right answers,
                // fewer plays first.
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                for (int i = 0; i < Main.historyUserPlayModelByLeagueId.size(); i++)
                {
                    if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i)))
                    {
                        WinnerModel mainWinnerModel = new WinnerModel(
                                Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(),
                                "", 0, "0", 1, 1, 1, 1, 1, 1
                        );
                        Main.winnerModelArray.add(mainWinnerModel);
                    }
                }
                // Card tie-break as on the Puzzle1 board: a swap steps i back by one so the raised
                // row is compared with the row above it.
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++)
                {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup())
                    {
                        if (Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay())
                        {
                            if (Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard())
                            {
                                WinnerModel wm = Main.winnerModelArray.get(i);
                                Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                                Main.winnerModelArray.set(i + 1, wm);
                                i = Math.max(i - 2, -1);
                            }
                        }
                    }
                }
                boolean status = false;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++)
                {
                    rank++;
                    // Shares getRankPrizeforLeague with the Puzzle1 board, so both read prizes
                    // from prizeItemModels.
                    int prize = getRankPrizeforLeague(i);
                    WinnerModel wm = Main.winnerModelArray.get(i);
                    wm.setPrize(prize);
                    wm.setRank(rank);
                    Main.winnerModelArray.set(i, wm);
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken()))
                    {
                        tv_userName.setText(Main.clients2.get(0).getName());
                        tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()));
                        status = true;
                    }
                }
                if (!status)
                {
                    tv_userName.setText(Main.clients2.get(0).getName());
                    // This fallback counts board rows, after duplicate and excluded rows have been
                    // dropped.
                    tv_rank.setText(">" + Main.winnerModelArray.size());
                    tv_prize.setText("0");
                }

                if (updateList)
                {
                    WinnerAdapter0 winnerAdapter = new WinnerAdapter0(
                            WinnerBoardWeek.this,
                            Main.winnerModelArray,
                            prizeItemModels,
                            "Today",
                            "",
                            matchType, matchNo
                    );
                    liv.setLayoutManager(new LinearLayoutManager(WinnerBoardWeek.this));
                    liv.setAdapter(winnerAdapter);
                    new Random().nextInt(Hawk.get("MARaram1", 20));
                    Hawk.get("MAParam2", 5).intValue();
                }

            }

            @Override
            public void onTryFinished()
            {

            }
        }, roboDialog, roboDialog);

    }

    /**
     * Ranks like the other boards, but prizes come from the match's RankPrize1 to RankPrize30, and
     * the list is shown only when the viewer may see it; otherwise lay_notPermition shows the
     * user's cup count.
     */
    private void updateWinnerForMatch()
    {
        // Today's match entry at matchNo supplies the league id for the history fetch.
        Main.leagueId = Main.todayMatchArray.get(matchNo).getLeagueId();

        getData("getHistoryUserPlayByLeagueId", new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                for (int i = 0; i < Main.historyUserPlayModelByLeagueId.size(); i++)
                {
                    if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i)))
                    {
                        WinnerModel mainWinnerModel = new WinnerModel(
                                Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(),
                                "", 0, "0", 1, 1, 1, 1, 1, 1
                        );
                        Main.winnerModelArray.add(mainWinnerModel);
                    }
                }
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++)
                {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup())
                    {
                        if (Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay())
                        {
                            if (Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard())
                            {
                                WinnerModel wm = Main.winnerModelArray.get(i);
                                Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                                Main.winnerModelArray.set(i + 1, wm);
                                i = Math.max(i - 2, -1);
                            }
                        }
                    }
                }
                boolean status = false;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++)
                {
                    rank++;
                    // Position i maps to RankPrize(i + 1) of today's match; rows from the 31st on
                    // get 0.
                    int prize = getRankPrizeforMatch(i);
                    WinnerModel wm = Main.winnerModelArray.get(i);
                    wm.setPrize(prize);
                    wm.setRank(rank);
                    Main.winnerModelArray.set(i, wm);

                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken()))
                    {
                        // The only assignment of userCup; the access check below reads it.
                        userCup = Main.winnerModelArray.get(i).getNuOfCup();
                        tv_userName.setText(Main.clients2.get(0).getName());
                        tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()));
                        status = true;
                    }
                }
                if (!status)
                {
                    tv_userName.setText(Main.clients2.get(0).getName());
                    // Unlike the League and Puzzle1 boards, this fallback counts history rows
                    // before duplicates are removed, so 30 rows from 20 users show >30.
                    tv_rank.setText(">" + Main.historyUserPlayModelByLeagueId.size());
                    tv_prize.setText("0");
                }

                // Access order: MainActivity.isTest shows the list; otherwise Det3 equal to "1" on
                // the match opens it to everyone; otherwise the user needs at least 12 cups.
                if (MainActivity.isTest)
                {
                    lay_notPermition.setVisibility(View.GONE);
                    if (updateList)
                    {
                        WinnerAdapter0 winnerAdapter = new WinnerAdapter0(
                                WinnerBoardWeek.this,
                                Main.winnerModelArray,
                                prizeItemModels,
                                "Today",
                                "",
                                matchType, matchNo
                        );
                        liv.setLayoutManager(new LinearLayoutManager(WinnerBoardWeek.this));
                        liv.setAdapter(winnerAdapter);
                    }
                } else
                {
                    if (Main.todayMatchArray.get(matchNo).getDet3().equals("1"))
                    {
                        lay_notPermition.setVisibility(View.GONE);
                        if (updateList)
                        {
                            WinnerAdapter0 winnerAdapter = new WinnerAdapter0(
                                    WinnerBoardWeek.this,
                                    Main.winnerModelArray,
                                    prizeItemModels,
                                    "Today",
                                    "",
                                    matchType, matchNo
                            );
                            liv.setLayoutManager(new LinearLayoutManager(WinnerBoardWeek.this));
                            liv.setAdapter(winnerAdapter);
                        }
                    } else
                    {
                        // A user with 12 or more cups sees the list; with 11 the panel below opens
                        // and reads 11.
                        if (userCup >= 12)
                        {
                            lay_notPermition.setVisibility(View.GONE);
                            if (updateList)
                            {
                                WinnerAdapter0 winnerAdapter = new WinnerAdapter0(
                                        WinnerBoardWeek.this,
                                        Main.winnerModelArray,
                                        prizeItemModels,
                                        "Today",
                                        "",
                                        matchType, matchNo
                                );
                                liv.setLayoutManager(new LinearLayoutManager(WinnerBoardWeek.this));
                                liv.setAdapter(winnerAdapter);
                            }
                        } else
                        {
                            // The RecyclerView is not touched in this branch, so it keeps any
                            // adapter an earlier fetch set, or none on first load.
                            lay_notPermition.setVisibility(View.VISIBLE);
                            tv_cupPermition.setText(String.valueOf(userCup));
                        }
                    }
                }
            }

            @Override
            public void onTryFinished()
            {

            }
        }, roboDialog, roboDialog);

    }

    /**
     * Same steps as the other boards, with the league id and RankPrize1 to RankPrize30 read from
     * chaleshModelArray at matchNo, and no access check.
     */
    private void updateWinnerForChalesh()
    {
        Main.leagueId = Main.chaleshModelArray.get(matchNo).getLeagueId();

        getData("getHistoryUserPlayByLeagueId", new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                Main.winnerModelArray.clear();
                for (int i = 0; i < Main.historyUserPlayModelByLeagueId.size(); i++)
                {
                    if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i)))
                    {
                        WinnerModel mainWinnerModel = new WinnerModel(
                                Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                0,
                                Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer(),
                                "", 0, "0", 1, 1, 1, 1, 1, 1
                        );
                        Main.winnerModelArray.add(mainWinnerModel);
                    }
                }
                for (int i = 0; i < Main.winnerModelArray.size() - 1; i++)
                {
                    if (Main.winnerModelArray.get(i).getNuOfCup() == Main.winnerModelArray.get(i + 1).getNuOfCup())
                    {
                        if (Main.winnerModelArray.get(i).getNuOfPlay() == Main.winnerModelArray.get(i + 1).getNuOfPlay())
                        {
                            if (Main.winnerModelArray.get(i + 1).getCard() > Main.winnerModelArray.get(i).getCard())
                            {
                                WinnerModel wm = Main.winnerModelArray.get(i);
                                Main.winnerModelArray.set(i, Main.winnerModelArray.get(i + 1));
                                Main.winnerModelArray.set(i + 1, wm);
                                i = Math.max(i - 2, -1);
                            }
                        }
                    }
                }
                boolean status = false;
                int rank = 0;
                for (int i = 0; i < Main.winnerModelArray.size(); i++)
                {
                    rank++;
                    // Position i maps to the challenge's RankPrize(i + 1); positions from 30 on
                    // get 0.
                    int prize = getRankPrizeforChalesh(i);
                    WinnerModel wm = Main.winnerModelArray.get(i);
                    wm.setPrize(prize);
                    wm.setRank(rank);
                    Main.winnerModelArray.set(i, wm);
                    if (Main.winnerModelArray.get(i).getUserToken().equals(Main.clients2.get(0).getToken()))
                    {
                        tv_userName.setText(Main.clients2.get(0).getName());
                        tv_rank.setText(String.valueOf(Main.winnerModelArray.get(i).getRank()));
                        tv_prize.setText(String.valueOf(Main.winnerModelArray.get(i).getPrize()));
                        status = true;
                    }
                }
                if (!status)
                {
                    tv_userName.setText(Main.clients2.get(0).getName());
                    // As on the Match board, this fallback counts history rows rather than board
                    // rows.
                    tv_rank.setText(">" + Main.historyUserPlayModelByLeagueId.size());
                    tv_prize.setText("0");
                }

                if (updateList)
                {
                    WinnerAdapter0 winnerAdapter = new WinnerAdapter0(
                            WinnerBoardWeek.this,
                            Main.winnerModelArray,
                            prizeItemModels,
                            "Today",
                            "",
                            matchType, matchNo
                    );
                    liv.setLayoutManager(new LinearLayoutManager(WinnerBoardWeek.this));
                    liv.setAdapter(winnerAdapter);
                }

            }

            @Override
            public void onTryFinished()
            {

            }
        }, roboDialog, roboDialog);

    }

    /**
     * Callback pair used by getData and postData: onMethodFinished on success, onTryFinished once
     * attempts run out, called just before the try-again dialog is built.
     */
    interface MethodFinished
    {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Refreshes the shared MainActivity.isConnected on each connectivity broadcast; a null active
     * network counts as offline, and a network still connecting counts as online.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            MainActivity.isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }

    }

    public ConnectionInternetCheck connectionInternetCheck;

    /**
     * A fresh receiver is registered on each start and removed in onStop, giving one registration
     * per visible period. RECEIVER_NOT_EXPORTED limits delivery to the system and this app.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        connectionInternetCheck = new ConnectionInternetCheck();
        ContextCompat.registerReceiver(
                WinnerBoardWeek.this,
                connectionInternetCheck,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
    }


    @Override
    protected void onStop()
    {
        super.onStop();
        // Unregisters the instance from the matching onStart; the field is replaced on the next
        // start.
        unregisterReceiver(connectionInternetCheck);
    }

    /**
     * Orders rows by right answers, highest first: comparing a 12-answer row with a 10-answer row
     * returns -1, so the 12 comes first.
     */
    public class WrightAnswerSorter implements Comparator<HistoryUserPlayModel>
    {
        @Override
        public int compare(HistoryUserPlayModel o1, HistoryUserPlayModel o2)
        {
            if (o1.getRightAnswer() < o2.getRightAnswer())
                return 1;
            if (o1.getRightAnswer() > o2.getRightAnswer())
                return -1;
            if (o1.getRightAnswer() == o2.getRightAnswer())
                return 0;
            return 0;
        }
    }

    /**
     * Orders rows by play count, fewest first; sorted before WrightAnswerSorter, so it only
     * decides among equal right answers.
     */
    public class PlaySorter implements Comparator<HistoryUserPlayModel>
    {
        @Override
        public int compare(HistoryUserPlayModel o1, HistoryUserPlayModel o2)
        {
            if (o1.getNuOfPlay() < o2.getNuOfPlay())
                return -1;
            if (o1.getNuOfPlay() > o2.getNuOfPlay())
                return 1;
            if (o1.getNuOfPlay() == o2.getNuOfPlay())
                return 0;
            return 0;
        }
    }

    /**
     * Prize for board position i, read from prizeItemModels; any exception, such as i past the end
     * or a null list, gives 0. With three prize items, positions 0 to 2 get their prizes and
     * position 3 gets 0.
     */
    private int getRankPrizeforLeague(int i)
    {
        try
        {
            return prizeItemModels.get(i).getPrize();
        } catch (Exception ignored)
        {
        }
        return 0;
    }

    /**
     * Maps a zero-based board position to today's match prize for that rank: 0 gives RankPrize1,
     * 29 gives RankPrize30, and any other value leaves prize at 0. The match is looked up again by
     * matchNo on every call.
     */
    private int getRankPrizeforMatch(int i)
    {

        int prize = 0;
        switch (i)
        {
            case 0:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize1();
                break;
            case 1:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize2();
                break;
            case 2:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize3();
                break;
            case 3:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize4();
                break;
            case 4:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize5();
                break;
            case 5:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize6();
                break;
            case 6:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize7();
                break;
            case 7:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize8();
                break;
            case 8:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize9();
                break;
            case 9:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize10();
                break;
            case 10:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize11();
                break;
            case 11:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize12();
                break;
            case 12:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize13();
                break;
            case 13:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize14();
                break;
            case 14:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize15();
                break;
            case 15:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize16();
                break;
            case 16:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize17();
                break;
            case 17:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize18();
                break;
            case 18:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize19();
                break;
            case 19:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize20();
                break;
            case 20:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize21();
                break;
            case 21:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize22();
                break;
            case 22:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize23();
                break;
            case 23:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize24();
                break;
            case 24:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize25();
                break;
            case 25:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize26();
                break;
            case 26:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize27();
                break;
            case 27:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize28();
                break;
            case 28:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize29();
                break;
            case 29:
                prize = Main.todayMatchArray.get(matchNo).getRankPrize30();
                break;
        }
        return prize;
    }

    /**
     * Same mapping as getRankPrizeforMatch, reading the challenge entry at matchNo: 0 gives
     * RankPrize1, 29 gives RankPrize30, anything else 0.
     */
    private int getRankPrizeforChalesh(int i)
    {

        int prize = 0;
        switch (i)
        {
            case 0:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize1();
                break;
            case 1:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize2();
                break;
            case 2:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize3();
                break;
            case 3:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize4();
                break;
            case 4:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize5();
                break;
            case 5:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize6();
                break;
            case 6:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize7();
                break;
            case 7:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize8();
                break;
            case 8:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize9();
                break;
            case 9:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize10();
                break;
            case 10:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize11();
                break;
            case 11:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize12();
                break;
            case 12:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize13();
                break;
            case 13:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize14();
                break;
            case 14:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize15();
                break;
            case 15:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize16();
                break;
            case 16:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize17();
                break;
            case 17:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize18();
                break;
            case 18:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize19();
                break;
            case 19:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize20();
                break;
            case 20:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize21();
                break;
            case 21:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize22();
                break;
            case 22:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize23();
                break;
            case 23:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize24();
                break;
            case 24:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize25();
                break;
            case 25:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize26();
                break;
            case 26:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize27();
                break;
            case 27:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize28();
                break;
            case 28:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize29();
                break;
            case 29:
                prize = Main.chaleshModelArray.get(matchNo).getRankPrize30();
                break;
        }
        return prize;
    }


    /**
     * Makes one left-to-right pass, swapping neighbours with equal cups when the left one has more
     * plays, and returns the same list it changed. In one pass a high-play row can sink several
     * places but a row rises at most one: plays 5, 3, 1 with equal cups become 3, 1, 5.
     */
    public ArrayList<WinnerModel> cupSorter(ArrayList<WinnerModel> list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            // The last index has no right neighbour, so it is skipped.
            if (i != list.size() - 1)
            {
                if (list.get(i).getNuOfCup() == list.get(i + 1).getNuOfCup())
                {
                    if (list.get(i).getNuOfPlay() > list.get(i + 1).getNuOfPlay())
                    {
                        WinnerModel wm = list.get(i + 1);
                        list.set(i + 1, list.get(i));
                        list.set(i, wm);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Sends object under method through a Progress_Dialog. Success resets the shared attempt count
     * and calls onMethodFinished; failure goes to tryAgainMethod as a post request on the UI
     * thread.
     */
    private void postData(String method,Object object,MethodFinished methodFinished
            ,boolean openDialog,boolean exitEnabeld
    )
    {
        try {
            if (fm==null)
                fm = getSupportFragmentManager();
            // tryCounter++ hands the current count to the dialog and then raises it, so each
            // attempt adds one until a success sets it back to 0.
            Progress_Dialog pd = new Progress_Dialog(method, object, MainActivity.tryCounter++);
            pd.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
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
                            tryAgainMethod("post",method,object,methodFinished,openDialog,exitEnabeld);
                        }
                    });
                }
            });
            // The dialog is shown only when openDialog is true; an exception while building or
            // showing it is swallowed, and this method then reports nothing to methodFinished.
            if (openDialog)
                pd.show(fm, "Open");
        } catch (Exception ignored) {}
    }

    /**
     * Decides, from the shared MainActivity.tryCounter, between another attempt and giving up. If
     * the limit were 3, attempts start with counts 0, 1 and 2, and the third failure finds the
     * counter at 3 and gives up.
     */
    private void tryAgainMethod(String reguest, String method,Object object,MethodFinished methodFinished,boolean openDialog,boolean exitEnabeld)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Below the limit, getData runs again with the same method, callbacks and flags.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit)
                    getData(method,methodFinished,openDialog,exitEnabeld);
                else
                {
                    // Called before the dialog is built, so the caller hears of the failure even
                    // when showing the dialog throws.
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null)
                            fm = getSupportFragmentManager();
                        // The dialog's first button resets the counter and issues the request
                        // again, as get or post by reguest; the second button only resets the
                        // counter.
                        new TryAgain_Dialog("",
                                "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi,
                                false, 0, false, true,
                                "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        // Resetting first gives the repeated request a full set of
                                        // attempts before the dialog can return.
                                        MainActivity.tryCounter = 0;
                                        if (reguest.equals("get"))
                                            getData(method, methodFinished, openDialog,exitEnabeld);
                                        else if (reguest.equals("post"))
                                            postData(method, object, methodFinished, openDialog, exitEnabeld);
                                    }

                                    @Override
                                    public void onNoClicked() {
                                        MainActivity.tryCounter = 0;
                                    }

                                    @Override
                                    public void onOkClicked() {

                                    }
                                }).show(fm, "");
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Fetches by method name through a Progress_Dialog; exitEnabeld goes to the dialog's
     * constructor, and openDialog only decides whether it is shown. On success the count resets
     * and onMethodFinished runs; on error tryAgainMethod gets a get request with a fresh Object,
     * which the get path never reads.
     */
    private void getData(String method, MethodFinished methodFinished,
                         boolean openDialog, boolean exitEnabeld) {
        try {
            if (fm==null)
                fm = getSupportFragmentManager();
            // Same post-increment as in postData: the dialog gets the count before this attempt,
            // and the shared counter goes up by one.
            Progress_Dialog pd = new Progress_Dialog(method, MainActivity.tryCounter++,exitEnabeld);
            pd.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Retries as get, so a retry from the try-again dialog calls getData rather
                    // than postData.
                    tryAgainMethod("get",method,new Object(),methodFinished,openDialog,exitEnabeld);
                }
            });
            if (openDialog)
                pd.show(fm, "Open");
        } catch (Exception ignored) {}
    }

    /**
     * Routes the back key through onClick with iv_back, so it gets the same click animation and
     * the same close-list-or-finish choice.
     */
    @Override
    public void onBackPressed() {
        onClick(iv_back);
    }

    @Override
    public void onClick(View v)
    {
        // Animates whichever view was clicked before acting on it.
        StaticUtils.btnClickAnimate(v,this);
        switch (v.getId())
        {
            case R.id.iv_back:
                // With the second list open, back hides it, rebuilds the main list with a new
                // adapter, sets Main.userIsTestSelected to -1, and keeps the activity.
                if (isOpenedLiv2)
                {
                    liv2.setVisibility(View.GONE);
                    WinnerAdapter0 winnerAdapter = new WinnerAdapter0(
                            this,
                            Main.winnerModelArray,
                            prizeItemModels,
                            "Today",
                            "",
                            matchType, matchNo
                    );
                    liv.setLayoutManager(new LinearLayoutManager(this));
                    liv.setAdapter(winnerAdapter);
                    isOpenedLiv2 = false;
                    Main.userIsTestSelected = -1;
                } else
                {
                    // Otherwise the countdown is stopped before finish so no tick is posted while
                    // the activity closes; onDestroy removes callbacks once more.
                    backPressed = true;
                    if (handler != null)
                        handler.removeCallbacks(runnable);
                    finish();
                }
                break;
        }

    }

}
