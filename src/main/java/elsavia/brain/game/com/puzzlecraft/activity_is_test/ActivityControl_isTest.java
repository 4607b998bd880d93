/*
 * Shows a test-mode control screen that lists one day's matches in a horizontal list and, once a
 * match is tapped, builds and shows that match's ranked winner board with per-rank prizes. Each
 * load is a chain of getData calls. Every request opens a Progress_Dialog, and the next step runs
 * only inside the previous step's MethodFinished callback. Results arrive in static lists and
 * fields on Main, which this class then reads and rewrites. An "EditClicked" broadcast lets one
 * history entry's play and right-answer counts be replaced from two text fields after a
 * confirmation dialog. A connectivity receiver, active between onStart and onStop, shows a dialog
 * when a connectivity broadcast reports no network.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.LeagueYesterdayAdapter;
import elsavia.brain.game.com.puzzlecraft.adapet_match.WinnerAdapter0;
import elsavia.brain.game.com.puzzlecraft.dialog.InternetConnection_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel2;

public class ActivityControl_isTest extends AppCompatActivity implements View.OnClickListener {
    /**
     * The text of ra becomes the right-answer count and the text of p becomes the play count when
     * an edit is confirmed. Both turn red while a confirmation is pending and back to black once
     * it is answered or the update finishes.
     */
    private TextView ra, p;
    /**
     * Registered in onCreate for the "EditClicked" action and unregistered in onDestroy, so it
     * stays active for the whole life of the activity, including while it is stopped.
     */
    EditClickReceiver editClickReceiver;
    IntentFilter intentFilter2;
    private TextView tv_today, tv_yesterday;
    private LinearLayoutCompat lay_today, lay_yesterday;
    private RecyclerView liv1, liv2;
    /**
     * Item count of the match adapter last attached to liv1. It stays 0 until a day loads at least
     * one match, and it keeps the old count when a later load finds none, because the empty branch
     * does not reset it.
     */
    private int liv1ItemCount = 0;
    /**
     * Shared FragmentManager, created lazily by getData and by both receivers; postData fetches a
     * local one on each call instead.
     */
    private FragmentManager fm;
    /**
     * Rebuilt on every day load. The tap listener calls notifyDataSetChanged on whichever instance
     * this field holds at tap time, which is the adapter built by the most recent load.
     */
    LeagueYesterdayAdapter adapter;
    private ImageView iv_close;
    /**
     * Set from the tapped match's leagueId prefix. A leagueId with none of the known prefixes
     * leaves the previous value, which is null before the first tap.
     */
    private String matchType;
    /**
     * Position of the tapped match in Main.leagueModelYesterdayArray; it is passed to
     * WinnerAdapter0 along with the board.
     */
    private int matchNo;
    private int winnerCounter = 0;
    int[] gift_g = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    int[] gift_h = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    int[] gift_b = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private WinnerAdapter0 adaptrDown;
    private String det1;
    /**
     * Parsed from the tapped match's det1 text. A det1 whose token count matches neither branch
     * keeps the previous value, which is 0 at first.
     */
    int max;
    /**
     * The tapped match. StaticUtils.getPrizeItemModels derives prizeItemModels from it, and that
     * list goes to every WinnerAdapter0 built afterwards, including the empty one in clearliv2.
     */
    private MatchModel matchModel;
    private ArrayList<PrizeItemModel> prizeItemModels;
    ArrayList<String> tokens;
    HistoryUserPlayModel historyUpdate;
    /**
     * Rebuilt after each board build from the ranked entries whose prize is not zero.
     */
    ArrayList<WinnerModel2> winner;
    ArrayList<WinnerModel2> finalWinner;
    /**
     * Recreated on each onStart and unregistered in onStop, so only the instance from the latest
     * start is registered.
     */
    public ConnectionInternetCheck connectionInternetCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set on the window before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after the content is added. Swapping these two lines would throw at
        // startup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_control_is_test);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ra = findViewById(R.id.ra);
        p = findViewById(R.id.p);
        // The receiver and its filter are created here and registered once per creation. The
        // matching unregisterReceiver call in onDestroy must use this same instance.
        editClickReceiver = new EditClickReceiver();
        intentFilter2 = new IntentFilter("EditClicked");
        ContextCompat.registerReceiver(this, editClickReceiver, intentFilter2, 4);
        tv_today = findViewById(R.id.tv_today);
        tv_yesterday = findViewById(R.id.tv_yesterday);
        lay_today = findViewById(R.id.lay_today);
        lay_yesterday = findViewById(R.id.lay_yesterday);
        liv1 = findViewById(R.id.liv1);
        liv2 = findViewById(R.id.liv2);
        // Today starts highlighted with redround and yesterday dimmed with red300, which matches
        // the load that getTodayLeague starts on the next line.
        lay_today.setBackgroundResource(R.drawable.redround);
        lay_yesterday.setBackgroundResource(R.drawable.red300);
        getTodayLeague();
        lay_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is swapped at once, before the data arrives. Each tap, even a
                // repeated one on the same tab, starts a full reload chain with its own progress
                // dialogs.
                StaticUtils.btnClickAnimate(lay_today, ActivityControl_isTest.this);
                lay_today.setBackgroundResource(R.drawable.redround);
                lay_yesterday.setBackgroundResource(R.drawable.red300);
                Toast.makeText(ActivityControl_isTest.this, "Today Clicked", Toast.LENGTH_SHORT).show();
                getTodayLeague();
            }
        });
        lay_yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the mirror of the today handler: the highlight moves to yesterday, then
                // the yesterday chain starts.
                StaticUtils.btnClickAnimate(lay_yesterday, ActivityControl_isTest.this);
                lay_today.setBackgroundResource(R.drawable.red300);
                lay_yesterday.setBackgroundResource(R.drawable.redround);
                Toast.makeText(ActivityControl_isTest.this, "yesterday Clicked", Toast.LENGTH_SHORT).show();
                getYesterdayLeague();
            }
        });
    }

    /**
     * Loads yesterday's matches through chained requests: getDateTime, getGeneralInfo,
     * getMatchByDateIsTest, then getHistoryUserPlayByLeagueIdIsTest when a match is tapped. Each
     * request starts only from the previous one's callback, so Main.today, Main.yesterday and
     * Main.generalInfoModels are filled before they are read. The only difference from
     * getTodayLeague is the date written to Main.matchDateIsTest. liv2 is emptied first, so the
     * previous board never shows beside the new day's matches.
     */
    private void getYesterdayLeague() {
        clearliv2();
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                getData("getGeneralInfo", new ActivityControl_isTest.MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                        // Main.today and Main.yesterday must hold at least eight characters. The
                        // first four, the next two and the next two are joined with slashes, so
                        // 12345678 shows as 1234/56/78. A shorter value throws
                        // StringIndexOutOfBoundsException inside this callback.
                        tv_today.setText(Main.today.substring(0, 4).concat("/").
                                concat(Main.today.substring(4, 6)).concat("/").
                                concat(Main.today.substring(6, 8)));

                        tv_yesterday.setText(Main.yesterday.substring(0, 4).concat("/").
                                concat(Main.yesterday.substring(4, 6)).concat("/").
                                concat(Main.yesterday.substring(6, 8)));

                        // Written before the match request starts; this is the only line that
                        // differs between the two day loads.
                        Main.matchDateIsTest = Main.yesterday;
                        getData("getMatchByDateIsTest", new ActivityControl_isTest.MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // The shared list is cleared and refilled from
                                // Main.matchModelArrayisTest, so matches from the other day are
                                // dropped. Both day loads and the tap handlers use this one list.
                                Main.leagueModelYesterdayArray.clear();
                                Main.leagueModelYesterdayArray.addAll(Main.matchModelArrayisTest);
                                if (Main.leagueModelYesterdayArray.size() > 0) {
                                    // Setting det3 to "0" on every match clears any earlier
                                    // selection mark before the adapter first draws the list.
                                    for (int i = 0; i < Main.leagueModelYesterdayArray.size(); i++) {
                                        Main.leagueModelYesterdayArray.get(i).setDet3("0");
                                    }
                                    // A 20 ms Landing animation plays on liv1 each time matches
                                    // load.
                                    YoYo.with(Techniques.Landing).duration(20).playOn(liv1);
                                    adapter = new LeagueYesterdayAdapter(
                                            ActivityControl_isTest.this, Main.leagueModelYesterdayArray, 0, new LeagueYesterdayAdapter.AdapterListener() {
                                        @Override
                                        public void onClick(View v, int position) {
                                            // Only taps on lay or on tv_showResult select a match.
                                            // Taps on other views inside an item do nothing here.
                                            if (v.getId() == R.id.lay || v.getId() == R.id.tv_showResult) {
                                                    // After a tap exactly one match carries det3 "1".
                                                    // All matches are reset to "0" first, the tapped
                                                    // position is then marked, and notifyDataSetChanged
                                                    // redraws every item with the new flags.
                                                    for (int i = 0; i < Main.leagueModelYesterdayArray.size(); i++) {
                                                        Main.leagueModelYesterdayArray.get(i).setDet3("0");
                                                    }
                                                    Main.leagueModelYesterdayArray.get(position).setDet3("1");
                                                    adapter.notifyDataSetChanged();
                                                    // Main.leagueId is static and is written before the
                                                    // history request starts; the type checks below read
                                                    // it.
                                                    Main.leagueId = (Main.leagueModelYesterdayArray.get(position).getLeagueId());
                                                    det1 = Main.leagueModelYesterdayArray.get(position).getDet1();
                                                    matchNo = position;
                                                    // det1 is split on single spaces. Three tokens take
                                                    // max from the third, and more than four take it
                                                    // from the fifth; other counts leave max
                                                    // unchanged. "a b 10" gives 10 and "a b c d 20"
                                                    // gives 20. A non-numeric token throws
                                                    // NumberFormatException.
                                                    String arr[] = det1.split(" ");
                                                    if (arr.length == 3) {
                                                        max = Integer.parseInt(arr[2]);
                                                    } else if (arr.length > 4) {
                                                        max = Integer.parseInt(arr[4]);
                                                    }
                                                    // prizeItemModels is refreshed on every tap, so the
                                                    // board built in the callback below always gets the
                                                    // prize items of the tapped match.
                                                    matchModel = Main.leagueModelYesterdayArray.get(position);
                                                    prizeItemModels = StaticUtils.getPrizeItemModels(matchModel);
                                                    // The order matters for "P". A leagueId such as
                                                    // "Puz3" starts with "P" but fails the second test,
                                                    // passes over C and D, and becomes Puzzle1, while
                                                    // "P3" becomes Pictorial. Any other leading text
                                                    // leaves matchType as it was.
                                                    if (Main.leagueId.startsWith("L")) {
                                                        matchType = "League";
                                                    } else if (Main.leagueId.startsWith("M")) {
                                                        matchType = "Match";
                                                    } else if (Main.leagueId.startsWith("P") && !Main.leagueId.startsWith("Puz")) {
                                                        matchType = "Pictorial";
                                                    } else if (Main.leagueId.startsWith("C")) {
                                                        matchType = "Chalesh";
                                                    } else if (Main.leagueId.startsWith("D")) {
                                                        matchType = "DPictorial";
                                                    } else if (Main.leagueId.startsWith("Puz")) {
                                                        matchType = "Puzzle1";
                                                    }

                                                    // This request runs only after a tap, so the history
                                                    // it fills belongs to the leagueId chosen above.
                                                    getData("getHistoryUserPlayByLeagueIdIsTest", new ActivityControl_isTest.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            // Collections.sort is stable, so sorting by plays
                                                            // ascending and then by right answers descending
                                                            // leaves the entries in descending right-answer
                                                            // order, with ties in ascending play order. For
                                                            // example, (answers 5, plays 9), (5, 3), (7, 4)
                                                            // become (7, 4), (5, 3), (5, 9).
                                                            Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                                                            Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());

                                                            // Cleared before refilling, because
                                                            // isExistUserInWinnerBoard looks up tokens in this
                                                            // same list while it grows.
                                                            Main.winnerModel2Array.clear();
                                                            // When the history holds more entries than the
                                                            // winner board limit, at most the first 50 sorted
                                                            // entries are read; otherwise all of them are. With
                                                            // a limit of 100, 120 entries give 50 and 80 entries
                                                            // give 80. generalInfoModels must hold at least one
                                                            // entry; the getGeneralInfo step above loads it.
                                                            int size = Main.historyUserPlayModelByLeagueId.size() > Main.generalInfoModels.get(0).getWinnerBoardLimit() ? Math.min(50, Main.historyUserPlayModelByLeagueId.size()) : Main.historyUserPlayModelByLeagueId.size();
                                                            for (int i = 0; i < size; i++) {
                                                                // The list is already sorted, so the first entry for
                                                                // a token is that token's best. Later entries with
                                                                // the same token are skipped, and each token appears
                                                                // at most once.
                                                                if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                                                                    // Each entry is created with prize 0 and rank 0; the
                                                                    // ranking pass below overwrites both.
                                                                    int prize = 0;
                                                                    int rank = 0;
                                                                    WinnerModel2 winnerModel2 = new WinnerModel2(
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                                                            rank,
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                                                            prize,
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer());
                                                                    Main.winnerModel2Array.add(winnerModel2);
                                                                }
                                                            }
                                                            // On equal cups and plays, the entry with more cards moves up past those with fewer
                                                            for (int i = 0; i < Main.winnerModel2Array.size() - 1; i++) {
                                                                if (Main.winnerModel2Array.get(i).getNuOfCup() == Main.winnerModel2Array.get(i + 1).getNuOfCup()
                                                                        && Main.winnerModel2Array.get(i).getNuOfPlay() == Main.winnerModel2Array.get(i + 1).getNuOfPlay()) {
                                                                    if (Main.winnerModel2Array.get(i + 1).getCard() > Main.winnerModel2Array.get(i).getCard()) {
                                                                        WinnerModel2 m = Main.winnerModel2Array.get(i);
                                                                        Main.winnerModel2Array.set(i, Main.winnerModel2Array.get(i + 1));
                                                                        Main.winnerModel2Array.set(i + 1, m);
                                                                        // After a swap, i becomes i minus 2, but never less
                                                                        // than -1. The loop's i++ then rechecks the pair
                                                                        // just before the swap, so a larger card count keeps
                                                                        // rising. With cards 1, 2, 3 on equal cups and
                                                                        // plays: i=0 swaps to 2, 1, 3; i=1 swaps to 2, 3, 1;
                                                                        // i=0 swaps to 3, 2, 1. An empty list skips the
                                                                        // loop, since its bound is then -1.
                                                                        i = Math.max(i - 2, -1);
                                                                    }
                                                                }
                                                            }

                                                            // Ranks follow list order starting at 1. Index i
                                                            // gets getRankPrize(position, i), so only the first
                                                            // 30 places can carry a prize, and rank 31 onward
                                                            // gets 0.
                                                            int rank = 0;
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                rank++;
                                                                int prizeint = getRankPrize(position, i);
                                                                WinnerModel2 winnerModel2_1 = Main.winnerModel2Array.get(i);
                                                                winnerModel2_1.setPrize(prizeint);
                                                                winnerModel2_1.setRank(rank);
                                                                Main.winnerModel2Array.set(i, winnerModel2_1);
                                                            }
                                                            // Only entries with a nonzero prize go into winner,
                                                            // so a rank within the first 30 whose configured
                                                            // prize is 0 is also left out.
                                                            winner = new ArrayList<>();
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                if (Main.winnerModel2Array.get(i).getPrize() != 0) {
                                                                    winner.add(Main.winnerModel2Array.get(i));
                                                                }
                                                            }

                                                            // One WinnerModel is built per ranked entry, in rank
                                                            // order, whether or not it has a prize. The trailing
                                                            // arguments are the same constants for every row.
                                                            ArrayList<WinnerModel> winnerModels = new ArrayList<>();
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                winnerModels.add(new WinnerModel(
                                                                        Main.winnerModel2Array.get(i).getToken(),
                                                                        Main.winnerModel2Array.get(i).getLeagueId(),
                                                                        Main.winnerModel2Array.get(i).getRank(),
                                                                        Main.winnerModel2Array.get(i).getName(),
                                                                        Main.winnerModel2Array.get(i).getCard(),
                                                                        Main.winnerModel2Array.get(i).getPrize(),
                                                                        Main.winnerModel2Array.get(i).getCurrecncy(),
                                                                        Main.winnerModel2Array.get(i).getNuOfPlay(),
                                                                        Main.winnerModel2Array.get(i).getNuOfCup(),
                                                                        "",
                                                                        1,
                                                                         "0", 1, 1, 1, 1, 1, 1));
                                                            }

                                                            // The "Yesterday" label is passed on both day paths,
                                                            // and det1, matchType and matchNo are the values set
                                                            // by this tap.
                                                            adaptrDown = new WinnerAdapter0(ActivityControl_isTest.this, winnerModels, prizeItemModels, "Yesterday", det1, matchType, matchNo);
                                                            liv2.setLayoutManager(new LinearLayoutManager(ActivityControl_isTest.this));
                                                            liv2.setAdapter(adaptrDown);
                                                        }
                                                    }, true, true);
                                            }
                                        }
                                    });
                                    // The layout is horizontal with reverseLayout true.
                                    // scrollToPositionWithOffset runs before the manager is
                                    // attached, so it is stored as a pending scroll to position 0
                                    // with a 20-pixel offset and applied at the next layout pass.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityControl_isTest.this, LinearLayoutManager.HORIZONTAL, true);
                                    layoutManager.scrollToPositionWithOffset(0, 20);
                                    liv1.setLayoutManager(layoutManager);
                                    liv1.setAdapter(adapter);
                                    // This is recorded only on a load that found matches.
                                    liv1ItemCount = adapter.getItemCount();
                                    liv1.setVisibility(View.VISIBLE);
                                } else {
                                    // INVISIBLE keeps liv1's space in the layout, unlike GONE. The
                                    // adapter from the previous load stays attached but hidden.
                                    liv1.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, true, true);

                    }
                }, true, true);
            }
        }, true, true);
    }


    /**
     * Loads today's matches through the same chained requests as getYesterdayLeague, but with
     * Main.today written to Main.matchDateIsTest. The listing, selection, ranking and
     * board-building steps are repeated line for line, so the two paths behave alike only while
     * both are edited together.
     */
    private void getTodayLeague() {
        clearliv2();
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                getData("getGeneralInfo", new ActivityControl_isTest.MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                        // The same eight-character rule applies here: a shorter Main.today or
                        // Main.yesterday throws before the match request starts.
                        tv_today.setText(Main.today.substring(0, 4).concat("/").
                                concat(Main.today.substring(4, 6)).concat("/").
                                concat(Main.today.substring(6, 8)));

                        tv_yesterday.setText(Main.yesterday.substring(0, 4).concat("/").
                                concat(Main.yesterday.substring(4, 6)).concat("/").
                                concat(Main.yesterday.substring(6, 8)));

                        // Today's date goes into the static field that the match query's step
                        // follows.
                        Main.matchDateIsTest = Main.today;
                        getData("getMatchByDateIsTest", new ActivityControl_isTest.MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // Today's matches also land in leagueModelYesterdayArray, the same
                                // list the yesterday path fills, so whichever load finishes last
                                // decides its contents.
                                Main.leagueModelYesterdayArray.clear();
                                Main.leagueModelYesterdayArray.addAll(Main.matchModelArrayisTest);
                                if (Main.leagueModelYesterdayArray.size() > 0) {
                                    for (int i = 0; i < Main.leagueModelYesterdayArray.size(); i++) {
                                        Main.leagueModelYesterdayArray.get(i).setDet3("0");
                                    }
                                    YoYo.with(Techniques.Landing).duration(20).playOn(liv1);
                                    adapter = new LeagueYesterdayAdapter(
                                            ActivityControl_isTest.this, Main.leagueModelYesterdayArray, 0, new LeagueYesterdayAdapter.AdapterListener() {
                                        @Override
                                        public void onClick(View v, int position) {
                                            // The selection logic matches the yesterday path: only
                                            // lay and tv_showResult react.
                                            if (v.getId() == R.id.lay || v.getId() == R.id.tv_showResult) {
                                                    for (int i = 0; i < Main.leagueModelYesterdayArray.size(); i++) {
                                                        Main.leagueModelYesterdayArray.get(i).setDet3("0");
                                                    }
                                                    Main.leagueModelYesterdayArray.get(position).setDet3("1");
                                                    adapter.notifyDataSetChanged();
                                                    Main.leagueId = (Main.leagueModelYesterdayArray.get(position).getLeagueId());
                                                    det1 = Main.leagueModelYesterdayArray.get(position).getDet1();
                                                    matchNo = position;
                                                    // Same det1 rule: three tokens read the third, more
                                                    // than four read the fifth, and other counts leave max
                                                    // unchanged.
                                                    String arr[] = det1.split(" ");
                                                    if (arr.length == 3) {
                                                        max = Integer.parseInt(arr[2]);
                                                    } else if (arr.length > 4) {
                                                        max = Integer.parseInt(arr[4]);
                                                    }
                                                    matchModel = Main.leagueModelYesterdayArray.get(position);
                                                    prizeItemModels = StaticUtils.getPrizeItemModels(matchModel);
                                                    if (Main.leagueId.startsWith("L")) {
                                                        matchType = "League";
                                                    } else if (Main.leagueId.startsWith("M")) {
                                                        matchType = "Match";
                                                    } else if (Main.leagueId.startsWith("P") && !Main.leagueId.startsWith("Puz")) {
                                                        matchType = "Pictorial";
                                                    } else if (Main.leagueId.startsWith("C")) {
                                                        matchType = "Chalesh";
                                                    } else if (Main.leagueId.startsWith("D")) {
                                                        matchType = "DPictorial";
                                                    } else if (Main.leagueId.startsWith("Puz")) {
                                                        matchType = "Puzzle1";
                                                    }

                                                    getData("getHistoryUserPlayByLeagueIdIsTest", new ActivityControl_isTest.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            // The same stable two-pass sort applies: most right
                                                            // answers first, and fewer plays first among equal
                                                            // answers.
                                                            Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                                                            Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());

                                                            Main.winnerModel2Array.clear();
                                                            // Above the winner board limit at most the first 50
                                                            // sorted entries are read; otherwise every entry is.
                                                            // generalInfoModels must not be empty here.
                                                            int size = Main.historyUserPlayModelByLeagueId.size() > Main.generalInfoModels.get(0).getWinnerBoardLimit() ? Math.min(50, Main.historyUserPlayModelByLeagueId.size()) : Main.historyUserPlayModelByLeagueId.size();
                                                            for (int i = 0; i < size; i++) {
                                                                // Duplicate tokens are dropped here as well, keeping
                                                                // each token's highest-sorted entry.
                                                                if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                                                                    int prize = 0;
                                                                    int rank = 0;
                                                                    WinnerModel2 winnerModel2 = new WinnerModel2(
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                                                            rank,
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                                                            prize,
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer());
                                                                    Main.winnerModel2Array.add(winnerModel2);
                                                                }
                                                            }
                                                            // On equal cups and plays, the entry with more cards moves up past those with fewer
                                                            for (int i = 0; i < Main.winnerModel2Array.size() - 1; i++) {
                                                                if (Main.winnerModel2Array.get(i).getNuOfCup() == Main.winnerModel2Array.get(i + 1).getNuOfCup()
                                                                        && Main.winnerModel2Array.get(i).getNuOfPlay() == Main.winnerModel2Array.get(i + 1).getNuOfPlay()) {
                                                                    if (Main.winnerModel2Array.get(i + 1).getCard() > Main.winnerModel2Array.get(i).getCard()) {
                                                                        WinnerModel2 m = Main.winnerModel2Array.get(i);
                                                                        Main.winnerModel2Array.set(i, Main.winnerModel2Array.get(i + 1));
                                                                        Main.winnerModel2Array.set(i + 1, m);
                                                                        // Stepping back by two makes the next iteration
                                                                        // compare the pair in front of the swapped entry
                                                                        // again.
                                                                        i = Math.max(i - 2, -1);
                                                                    }
                                                                }
                                                            }

                                                            int rank = 0;
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                rank++;
                                                                // Index i, not the rank, selects the prize getter,
                                                                // so index 0 reads getRankPrize1.
                                                                int prizeint = getRankPrize(position, i);
                                                                WinnerModel2 winnerModel2_1 = Main.winnerModel2Array.get(i);
                                                                winnerModel2_1.setPrize(prizeint);
                                                                winnerModel2_1.setRank(rank);
                                                                Main.winnerModel2Array.set(i, winnerModel2_1);
                                                            }
                                                            // As on the other path, winner keeps only rows with
                                                            // a nonzero prize.
                                                            winner = new ArrayList<>();
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                if (Main.winnerModel2Array.get(i).getPrize() != 0) {
                                                                    winner.add(Main.winnerModel2Array.get(i));
                                                                }
                                                            }

                                                            ArrayList<WinnerModel> winnerModels = new ArrayList<>();
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                winnerModels.add(new WinnerModel(
                                                                        Main.winnerModel2Array.get(i).getToken(),
                                                                        Main.winnerModel2Array.get(i).getLeagueId(),
                                                                        Main.winnerModel2Array.get(i).getRank(),
                                                                        Main.winnerModel2Array.get(i).getName(),
                                                                        Main.winnerModel2Array.get(i).getCard(),
                                                                        Main.winnerModel2Array.get(i).getPrize(),
                                                                        Main.winnerModel2Array.get(i).getCurrecncy(),
                                                                        Main.winnerModel2Array.get(i).getNuOfPlay(),
                                                                        Main.winnerModel2Array.get(i).getNuOfCup(),
                                                                        "",
                                                                        1,
                                                                         "0", 1, 1, 1, 1, 1, 1));
                                                            }

                                                            // The new board replaces the empty adapter that
                                                            // clearliv2 set at the start of the load.
                                                            adaptrDown = new WinnerAdapter0(ActivityControl_isTest.this, winnerModels, prizeItemModels, "Yesterday", det1, matchType, matchNo);
                                                            liv2.setLayoutManager(new LinearLayoutManager(ActivityControl_isTest.this));
                                                            liv2.setAdapter(adaptrDown);
                                                        }
                                                    }, true, true);
                                            }
                                        }
                                    });
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityControl_isTest.this, LinearLayoutManager.HORIZONTAL, true);
                                    layoutManager.scrollToPositionWithOffset(0, 20);
                                    liv1.setLayoutManager(layoutManager);
                                    liv1.setAdapter(adapter);
                                    liv1ItemCount = adapter.getItemCount();
                                    liv1.setVisibility(View.VISIBLE);
                                } else {
                                    liv1.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, true, true);

                    }
                }, true, true);
            }
        }, true, true);
    }

    /**
     * Replaces the board adapter with one over an empty list, so liv2 shows nothing while a day
     * loads. It passes the current prizeItemModels, det1, matchType and matchNo, which are null,
     * null, null and 0 before the first tap.
     */
    private void clearliv2() {
        ArrayList<WinnerModel> winnerModels = new ArrayList<>();
        adaptrDown = new WinnerAdapter0(ActivityControl_isTest.this, winnerModels, prizeItemModels, "Yesterday", det1, matchType, matchNo);
        liv2.setLayoutManager(new LinearLayoutManager(ActivityControl_isTest.this));
        liv2.setAdapter(adaptrDown);
    }

    /**
     * Scans MainActivity.isTestList in order and returns true at the first equal token. An empty
     * list gives false. token must not be null, because equals is called on it.
     */
    private boolean isUserIsTest(String token) {
        for (int i = 0; i < MainActivity.isTestList.size(); i++) {
            if(token.equals(MainActivity.isTestList.get(i).getToken())){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver object is made on every start, so the unregister in onStop always removes
        // the one registered here.
        connectionInternetCheck = new ConnectionInternetCheck();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextCompat.registerReceiver(this, connectionInternetCheck, intentFilter, 4);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the registration in onStart; calling it without that registration would
        // throw IllegalArgumentException.
        unregisterReceiver(connectionInternetCheck);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration made in onCreate.
        unregisterReceiver(editClickReceiver);
        super.onDestroy();
    }


    /**
     * Maps a zero-based place to the tapped match's prize for that place: index 0 reads
     * getRankPrize1 and index 29 reads getRankPrize30. Any other index, negative or 30 and above,
     * returns 0. position must be a valid index into Main.leagueModelYesterdayArray, or get
     * throws.
     */
    private int getRankPrize(int position, int rank) {

        switch (rank) {
            case 0:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize1();
            case 1:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize2();
            case 2:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize3();
            case 3:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize4();
            case 4:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize5();
            case 5:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize6();
            case 6:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize7();
            case 7:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize8();
            case 8:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize9();
            case 9:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize10();
            case 10:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize11();
            case 11:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize12();
            case 12:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize13();
            case 13:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize14();
            case 14:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize15();
            case 15:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize16();
            case 16:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize17();
            case 17:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize18();
            case 18:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize19();
            case 19:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize20();
            case 20:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize21();
            case 21:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize22();
            case 22:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize23();
            case 23:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize24();
            case 24:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize25();
            case 25:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize26();
            case 26:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize27();
            case 27:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize28();
            case 28:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize29();
            case 29:
                return Main.leagueModelYesterdayArray.get(position).getRankPrize30();
        }
        return 0;
    }


    /**
     * Makes one pass over adjacent pairs. When two neighbours have equal cups and the first has
     * more plays, the pair swaps, and the same list is changed in place and returned. A single
     * pass can carry one element far: equal cups with plays 5, 3, 1 give 3, 5, 1 at u=0 and then
     * 3, 1, 5 at u=1.
     */
    public ArrayList<WinnerModel2> cupSorter(ArrayList<WinnerModel2> array) {

        // The u != size - 1 test stops the last element from being compared past the end of the
        // list.
        for (int u = 0; u < array.size(); u++) {
            if (u != array.size() - 1 && array.get(u).getNuOfCup() == array.get(u + 1).getNuOfCup()) {
                if (array.get(u).getNuOfPlay() > array.get(u + 1).getNuOfPlay()) {
                    WinnerModel2 winTemp = array.get(u + 1);
                    array.set(u + 1, array.get(u));
                    array.set(u, winTemp);
                }
            }
        }
        return array;
    }

    /**
     * Sends obj under the given request name through a Progress_Dialog and runs methodFinished
     * when the data arrives. It uses a FragmentManager fetched on each call, unlike getData's
     * shared one.
     */
    private void postData(String obBustCashIn, Object obj, MethodFinished methodFinished, boolean show) {
        try {
            FragmentManager fm = this.getSupportFragmentManager();
            // tryCounter is read and then raised for each attempt, and success resets it to 0.
            // Starting from 0, two failures and one success pass 0, 1 and 2 to the dialogs before
            // the reset.
            Progress_Dialog progress_dialog = new Progress_Dialog(obBustCashIn, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // On error the same request is posted again on the UI thread with the same
                    // arguments. Nothing in this code limits the number of repeats, so it keeps
                    // retrying until a success arrives.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            postData(obBustCashIn, obj, methodFinished, show);
                        }
                    });
                }
            });
            // The dialog is shown only when show is true; any exception thrown while building or
            // showing it is caught and dropped.
            if (show) {
                progress_dialog.show(fm, "DIALOG FRAGMENT");

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the request named by singleMethodName in a Progress_Dialog and calls methodFinished
     * when data arrives. Every load step in this class passes true for both show and cancelable.
     * On error it calls itself again with the same four arguments on the UI thread, so a failing
     * request repeats until it succeeds.
     */
    private void getData(String singleMethodName, MethodFinished methodFinished, boolean show, boolean cancelable) {
        try {
            // Created once and reused by every later request and by both receivers.
            if (fm == null) {
                fm = this.getSupportFragmentManager();
            }
            // The current tryCounter goes to the dialog and the counter then rises by one, so
            // consecutive failures send increasing counts until a success resets it.
            Progress_Dialog progress_dialog = new Progress_Dialog(singleMethodName, MainActivity.tryCounter++, cancelable);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Success resets the shared counter before the next chained step runs, so that
                    // step starts again from 0.
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            getData(singleMethodName, methodFinished, show, cancelable);
                        }
                    });
                }
            });
            if (show) {
                // The tag "Open" is used for every request dialog.
                progress_dialog.show(fm, "Open");

            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Callback that chains one request to the next: each getData or postData runs it only after
     * data has been received.
     */
    public interface MethodFinished {
        public void onMethodFinished();
    }

    /**
     * Plays the shared button animation on whichever view routes its clicks to the activity
     * itself.
     */
    @Override
    public void onClick(View v) {
        StaticUtils.btnClickAnimate(v, this);
    }


    /**
     * Returns true when the entry should not be added: either its token is already on the board,
     * or the check below excludes it. Otherwise it returns false. The scan is linear over
     * Main.winnerModel2Array, so building a board of n entries costs about n squared comparisons.
     */
    private boolean isExistUserInWinnerBoard(HistoryUserPlayModel historyUserPlayModel) {

        for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
            // getToken must not return null for any board entry, because equals is called on it.
            if (Main.winnerModel2Array.get(i).getToken().equals(historyUserPlayModel.getUserToken())) {
                return true;
            }
        }
        // Outside test mode, entries with negative plays and answers are treated as excluded
        if (!MainActivity.isTest) {
            if (historyUserPlayModel.getNuOfPlay() < 0 && historyUserPlayModel.getRightAnswer() < 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Puts more right answers first: the comparator returns -1 when map1 has more, 1 when it has
     * fewer, and 0 otherwise, so equal counts keep the order from the previous sort.
     */
    public class WrightAnswerSorter implements Comparator<HistoryUserPlayModel> {
        @Override
        public int compare(HistoryUserPlayModel map1, HistoryUserPlayModel map2) {
            int i;
            if (map1.getRightAnswer() < map2.getRightAnswer()) {
                i = 1;
            } else if (map1.getRightAnswer() > map2.getRightAnswer()) {
                i = -1;
            } else {
                // Both branches of this conditional give 0.
                i = map1.getRightAnswer() == map2.getRightAnswer() ? 0 : 0;
            }
            return i;
        }

    }

    /**
     * Puts fewer plays first: it returns -1 when map1 has fewer, 1 when it has more, and 0 for
     * ties. It runs before WrightAnswerSorter, so that stable sort keeps this order among equal
     * right-answer counts.
     */
    public class PlaySorter implements Comparator<HistoryUserPlayModel> {
        @Override
        public int compare(HistoryUserPlayModel map1, HistoryUserPlayModel map2) {
            int i;
            if (map1.getNuOfPlay() < map2.getNuOfPlay()) {
                i = -1;
            } else if (map1.getNuOfPlay() > map2.getNuOfPlay()) {
                i = 1;
            } else {
                i = map1.getNuOfPlay() == map2.getNuOfPlay() ? 0 : 0;
            }
            return i;
        }
    }

    /**
     * Handles an "EditClicked" broadcast. It finds the history entry for the broadcast token, asks
     * for confirmation, and on yes writes the numbers typed in p and ra into that entry and posts
     * it with updateHistoryUserPlayIsTest.
     */
    public class EditClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "token" extra gives null, which the toast shows as the text "null"; the
            // loop below then matches nothing.
            String tok = intent.getStringExtra("token");
            Toast.makeText(context, "" + tok, Toast.LENGTH_SHORT).show();

            HistoryUserPlayModel historyUserPlayModel = new HistoryUserPlayModel();
            // The loop does not stop at a match, so the last entry with the token wins. With no
            // match, a new empty HistoryUserPlayModel is kept.
            for (int i = 0; i < Main.historyUserPlayModelByLeagueId.size(); i++) {
                if(Main.historyUserPlayModelByLeagueId.get(i).getUserToken().equals(tok)){
                    historyUserPlayModel = Main.historyUserPlayModelByLeagueId.get(i);
                }
            }
            try {
                // Red marks the two fields as waiting for the yes or no answer; both callbacks
                // below set them back to black.
                ra.setTextColor(Color.RED);
                p.setTextColor(Color.RED);
                if (fm == null) {
                    fm = ActivityControl_isTest.this.getSupportFragmentManager();
                }

                // A separate final copy is needed, because historyUserPlayModel is reassigned in
                // the loop and the anonymous listener can only capture an effectively final
                // variable.
                HistoryUserPlayModel finalHistoryUserPlayModel = historyUserPlayModel;
                // Built as a confirmation notice whose yes and no callbacks do the work;
                // onOkClicked is left empty.
                new Notice_Dialog("", "ایا بازی و کاپ کاربر مورد نظر به این اعداد تغییر کند.", R.mipmap.noche, false, 0, false, true
                        , new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onYesClicked() {
                        Toast.makeText(context, "edit YES = " + finalHistoryUserPlayModel.getName() + " " + finalHistoryUserPlayModel.getId(), Toast.LENGTH_SHORT).show();

                        // parseInt throws NumberFormatException on text that is not an integer.
                        // This runs later, in the dialog callback, so the surrounding try does not
                        // cover it. When the entry came from the shared history list, that list
                        // entry itself is changed before the post.
                        finalHistoryUserPlayModel.setNuOfPlay(Integer.parseInt(p.getText().toString()));
                        finalHistoryUserPlayModel.setRightAnswer(Integer.parseInt(ra.getText().toString()));
                        // The update is retried on error like every postData call. The fields turn
                        // black and the toast shows only after the server reports success.
                        postData("updateHistoryUserPlayIsTest", finalHistoryUserPlayModel, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                ra.setTextColor(Color.BLACK);
                                p.setTextColor(Color.BLACK);
                                Toast.makeText(ActivityControl_isTest.this, "league is updated", Toast.LENGTH_SHORT).show();

                            }
                        }, true);

                    }

                    @Override
                    public void onOkClicked() {

                    }

                    @Override
                    public void onNoClicked() {
                        // A no answer changes nothing and only restores the field colours.
                        Toast.makeText(context, "edit NO = " + finalHistoryUserPlayModel.getName() + " " + finalHistoryUserPlayModel.getId(), Toast.LENGTH_SHORT).show();
                        ra.setTextColor(Color.BLACK);
                        p.setTextColor(Color.BLACK);
                    }
                }).show(ActivityControl_isTest.this.fm, "DIALOG FRAGMENT");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reacts to connectivity broadcasts while the activity is started. It updates
     * MainActivity.isConnected and opens an InternetConnection_Dialog when no network is
     * connected.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network counts as disconnected, so isConnected is false both with no
            // network and with one that is neither connected nor connecting.
            MainActivity.isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (!MainActivity.isConnected) {
                try {
                    if (fm == null) {
                        fm = ActivityControl_isTest.this.getSupportFragmentManager();
                    }
                    // A new dialog is created for each disconnected broadcast, so several
                    // broadcasts in a row can each open one.
                    final InternetConnection_Dialog internetConnectionDialog = new InternetConnection_Dialog();
                    internetConnectionDialog.show(fm, "DIALIG FRAGMENT");
                } catch (Exception ignored) {
                }
            }
        }

    }

}
