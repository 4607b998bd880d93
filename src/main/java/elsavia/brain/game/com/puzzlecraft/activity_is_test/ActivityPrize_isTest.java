/*
 * Lists the matches held in Main.leagueModelYesterdayArray, builds a ranked winner board for the
 * match the user picks, and pays that board out through chained server calls. Every fetch or post
 * goes through getData or postData, which run a Progress_Dialog and report completion through
 * MethodFinished. Results are then read from static lists on Main rather than passed back to the
 * caller. A match must be picked in liv1 before either pay button is pressed, because that pick
 * sets det1, matchType, matchNo, matchModel and Main.winnerModel2Array. Payouts walk finalWinner
 * one entry at a time through the shared winnerCounter, and a Hawk flag keyed by league id marks a
 * finished run.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.LeagueYesterdayAdapter;
import elsavia.brain.game.com.puzzlecraft.adapet_match.WinnerAdapter0;
import elsavia.brain.game.com.puzzlecraft.dialog.InternetConnection_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel2;

/**
 * Holds the selection and payout state as fields, because the nested anonymous callbacks read and
 * advance it across several asynchronous steps.
 */
public class ActivityPrize_isTest extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_close;
    /**
     * liv1 is the horizontal match picker and liv2 is the winner board for the picked match; both
     * are filled only from fetch callbacks.
     */
    private RecyclerView liv1, liv2;
    /**
     * adapterUp is kept in a field because its own click listener calls notifyDataSetChanged on
     * it, and a local variable cannot be referenced inside its own initializer.
     */
    private LeagueYesterdayAdapter adapterUp;
    /**
     * det1 is the picked match's det1 text: space-separated integers used as rank limits for each
     * reward. matchType comes from the first letter of the league id and chooses the reward
     * mapping and message wording.
     */
    private String det1, matchType;
    private TextView tv_date, LoadWeek;
    /**
     * tv_us supplies the multiplier us read on each pay press. weekNumber supplies the value that
     * LoadWeek temporarily puts into Main.yesterday.
     */
    private EditText tv_us, weekNumber;
    /**
     * matchNo is the index of the picked match in Main.leagueModelYesterdayArray; the payout
     * messages and the final updateMatch0 post read that entry through it.
     */
    private int matchNo;
    /**
     * Set on each pick from det1: the third value of a three-value det1, or the fifth value when
     * there are more than four.
     */
    int max;
    private MatchModel matchModel;
    /**
     * winnerCounter is the shared cursor into finalWinner and the gift arrays. It is reset to 0
     * before a payout starts and advanced only in the last callback of each winner's chain, so
     * winners are paid strictly one after another.
     */
    private int liv1ItemCount = 0, winnerCounter = 0;
    /**
     * Built from matchModel by StaticUtils.getPrizeItemModels. The total-earn payout reads cash
     * prizes from it by position.
     */
    private ArrayList<PrizeItemModel> prizeItemModels;
    ArrayList<String> tokens;
    private ImageView all;
    /**
     * Created lazily by getData and the connectivity receiver, so they share one FragmentManager
     * reference.
     */
    private FragmentManager fm;
    private Button btn_payPrize_Non_Cache, btn_payPrize_TotalEarn_History;
    /**
     * Created fresh and registered in onStart, then unregistered in onStop.
     */
    public ConnectionInternetCheck connectionInternetCheck;
    /**
     * winner keeps the board entries whose prize is non-zero. finalWinner is the list currently
     * being paid and is rebuilt on each pay press.
     */
    ArrayList<WinnerModel2> winner, finalWinner;
    /**
     * Holds the history entry passed to updateHistoryUserPlayIsTest for the winner being paid.
     */
    HistoryUserPlayModel historyUpdate;
    /**
     * Each of gift_v, gift_g, gift_h, gift_b and gift_vip holds 0 or 1 per finalWinner index,
     * marking whether that winner gets the matching item. The pay buttons fill them, and the
     * update methods read them at winnerCounter.
     */
    int[] gift_v = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int[] gift_g = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int[] gift_h = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int[] gift_b = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int[] gift_vip = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Defaults to 1 and is overwritten from tv_us on each pay press. It multiplies cash prizes,
     * and when above 1 it replaces the league wording in messages with one fixed text.
     */
    int us = 1;
    /**
     * Inner (non-static) receiver, so it can call the activity's getSystemService and
     * getSupportFragmentManager directly.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Recomputes the shared MainActivity.isConnected flag on every connectivity broadcast.
            // A null active network counts as disconnected.
            MainActivity.isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            if (!MainActivity.isConnected) {
                // Showing a dialog can throw, for example once the activity state is saved. The
                // catch drops such errors so a broadcast never crashes the activity.
                try {
                    if (fm == null) fm = getSupportFragmentManager();
                    InternetConnection_Dialog progress_dialog = new InternetConnection_Dialog();
                    progress_dialog.show(fm, "DIALIG FRAGMENT");
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and requestWindowFeature come before setContentView, because Android
        // rejects window features requested after content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_prize_is_test);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        tv_date = findViewById(R.id.tv_date);
        LoadWeek = findViewById(R.id.LoadWeek);
        tv_us = findViewById(R.id.tv_us);
        weekNumber = findViewById(R.id.weekNumber);
        // Prefills the LoadWeek input with Main.week, so pressing LoadWeek without editing fetches
        // that value.
        weekNumber.setText(String.valueOf(Main.week));
        LoadWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(LoadWeek, ActivityPrize_isTest.this);
                // Saves the current Main.yesterday so it can be restored after the fetch. The
                // fetch reads the day only from this static, so the typed value is swapped in just
                // for the call.
                String yesterdayRaw = Main.yesterday;
                Main.yesterday = weekNumber.getText().toString();
                getData("getMatchForYesterday", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // An empty result hides liv1 but leaves liv2 and Main.winnerModel2Array as
                        // they were.
                        if (Main.leagueModelYesterdayArray.size() > 0) {
                            for (int j = 0; j < Main.leagueModelYesterdayArray.size(); j++) {
                                // Clears det3 on every match so no entry shows as selected until
                                // the user clicks one.
                                Main.leagueModelYesterdayArray.get(j).setDet3("0");
                            }
                            YoYo.with(Techniques.Landing).duration(150).playOn(liv1);
                            // The listener below repeats the startup selection logic. It marks the
                            // clicked match, fetches its play histories and rebuilds the board in
                            // liv2.
                            adapterUp = new LeagueYesterdayAdapter(ActivityPrize_isTest.this, Main.leagueModelYesterdayArray, 0, new LeagueYesterdayAdapter.AdapterListener() {
                                @Override
                                public void onClick(View v, int position) {

                                    // Only clicks on the row (lay) or its tv_showResult view
                                    // select a match; other child views are ignored.
                                    if (v.getId() == R.id.lay || v.getId() == R.id.tv_showResult) {
                                            for (int i = 0; i < Main.leagueModelYesterdayArray.size(); i++) {
                                                Main.leagueModelYesterdayArray.get(i).setDet3("0");
                                            }
                                            // det3 "1" marks the single selected row. Every other
                                            // row was reset to "0" just above, and
                                            // notifyDataSetChanged redraws them all.
                                            Main.leagueModelYesterdayArray.get(position).setDet3("1");
                                            adapterUp.notifyDataSetChanged();
                                            Main.leagueId = Main.leagueModelYesterdayArray.get(position).getLeagueId();
                                            det1 = Main.leagueModelYesterdayArray.get(position).getDet1();
                                            matchNo = position;
                                            // Example: det1 "3 5 10" splits into three values, so
                                            // max is 10. "1 3 5 2 10" splits into five, so max is
                                            // the fifth value, 10. A four-value det1 leaves max
                                            // unchanged.
                                            String[] splitter = det1.split(" ");
                                            if (splitter.length == 3) {
                                                max = Integer.parseInt(splitter[2]);
                                            } else if (splitter.length > 4) {
                                                max = Integer.parseInt(splitter[4]);
                                            }
                                            matchModel = Main.leagueModelYesterdayArray.get(position);
                                            prizeItemModels = StaticUtils.getPrizeItemModels(matchModel);
                                            // The first letter of the league id chooses the type:
                                            // L, M, P, D or C. Any other letter keeps the previous
                                            // matchType.
                                            if (Main.leagueId.startsWith("L"))
                                                matchType = "League";
                                            else if (Main.leagueId.startsWith("M"))
                                                matchType = "Match";
                                            else if (Main.leagueId.startsWith("P"))
                                                matchType = "Pictorial";
                                            else if (Main.leagueId.startsWith("D"))
                                                matchType = "DPictorial";
                                            else if (Main.leagueId.startsWith("C"))
                                                matchType = "Chalesh";
                                            // Loads the picked league's play histories into
                                            // Main.historyUserPlayModelByLeagueId. Main.leagueId
                                            // was set above so that this fetch targets the clicked
                                            // match.
                                            getData("getHistoryUserPlayByLeagueIdIsTest", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    // Collections.sort is stable, so sorting by plays
                                                    // ascending and then by right answers descending
                                                    // gives most right answers first, with fewer plays
                                                    // winning ties.
                                                    Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                                                    Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                                                    // Cleared before rebuilding because
                                                    // isExistUserInWinnerBoard checks this same list to
                                                    // skip duplicate tokens.
                                                    Main.winnerModel2Array.clear();
                                                    // Worked numbers with a board limit of 30: 80
                                                    // histories give min(50, 80) = 50 rows; 40 histories
                                                    // give 40; 20 histories give all 20.
                                                    int counter = Main.historyUserPlayModelByLeagueId.size() > Main.generalInfoModels.get(0).getWinnerBoardLimit() ? Math.min(50, Main.historyUserPlayModelByLeagueId.size()) : Main.historyUserPlayModelByLeagueId.size();
                                                    for (int i = 0; i < counter; i++) {
                                                        // Skipped entries still use up one of the counter
                                                        // slots, so the board can hold fewer than counter
                                                        // rows. A repeated token keeps only its first,
                                                        // best-sorted entry.
                                                        if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                                                            WinnerModel2 winnerModel2 = new WinnerModel2(Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                                                    0,
                                                                    Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                                                    Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                                                    Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                                                    0,
                                                                    Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                                                    Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                                                    Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer());
                                                            Main.winnerModel2Array.add(winnerModel2);
                                                        }
                                                    }
                                                    // Among neighbours with equal getNuOfCup and
                                                    // getNuOfPlay, the one with the higher card is moved
                                                    // ahead.
                                                    for (int i = 0; i < Main.winnerModel2Array.size() - 1; i++) {
                                                        if (Main.winnerModel2Array.get(i).getNuOfCup() == Main.winnerModel2Array.get(i + 1).getNuOfCup() && Main.winnerModel2Array.get(i).getNuOfPlay() == Main.winnerModel2Array.get(i + 1).getNuOfPlay() && Main.winnerModel2Array.get(i + 1).getCard() > Main.winnerModel2Array.get(i).getCard()) {
                                                            WinnerModel2 winnerModel2temp = Main.winnerModel2Array.get(i);
                                                            Main.winnerModel2Array.set(i, Main.winnerModel2Array.get(i + 1));
                                                            Main.winnerModel2Array.set(i + 1, winnerModel2temp);
                                                            // After a swap, i becomes max(i - 2, -1), and the
                                                            // loop's i++ then lands on max(i - 1, 0). The pair
                                                            // just before the swap point is rechecked, so a
                                                            // higher card keeps moving forward. Example: a swap
                                                            // at i = 3 rechecks positions 2 and 3 next; a swap
                                                            // at i = 0 rechecks 0 and 1.
                                                            i = Math.max(i - 2, -1);
                                                        }
                                                    }

                                                    // Ranks are consecutive from 1 in board order, with
                                                    // no shared ranks even for equal scores.
                                                    int rank = 0;
                                                    for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                        rank++;
                                                        // Passes the zero-based index, so board row 0 takes
                                                        // getRankPrize1. Rows past index 29 get prize 0.
                                                        int rankPrize = getRankPrize(position, i);
                                                        WinnerModel2 item = Main.winnerModel2Array.get(i);
                                                        item.setPrize(rankPrize);
                                                        item.setRank(rank);
                                                        Main.winnerModel2Array.set(i, item);
                                                    }
                                                    // Keeps only the rows with a non-zero per-rank prize
                                                    // from getRankPrize.
                                                    winner = new ArrayList<>();
                                                    for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                        if (Main.winnerModel2Array.get(i).getPrize() != 0)
                                                            winner.add(Main.winnerModel2Array.get(i));
                                                    }

                                                    // Copies rows of rank 50 or better into WinnerModel
                                                    // objects for display. The trailing literal
                                                    // arguments are fixed constructor values.
                                                    ArrayList<WinnerModel> winnerModelArray = new ArrayList<>();
                                                    for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                        WinnerModel winnerS = new WinnerModel(
                                                                Main.winnerModel2Array.get(i).getToken(),
                                                                Main.winnerModel2Array.get(i).getLeagueId(),
                                                                Main.winnerModel2Array.get(i).getRank(),
                                                                Main.winnerModel2Array.get(i).getName(),
                                                                Main.winnerModel2Array.get(i).getCard(),
                                                                Main.winnerModel2Array.get(i).getPrize(),
                                                                Main.winnerModel2Array.get(i).getCurrecncy(),
                                                                Main.winnerModel2Array.get(i).getNuOfPlay(),
                                                                Main.winnerModel2Array.get(i).getNuOfCup(), "", 1, "0", 1, 1, 1, 1, 1, 1);
                                                        if (Main.winnerModel2Array.get(i).getRank() <= 50) {
                                                            winnerModelArray.add(winnerS);
                                                        }
                                                    }
                                                    // Shows the board with the picked match's prize
                                                    // items, det1, type and index. "Yesterday" is passed
                                                    // as a fixed text.
                                                    WinnerAdapter0 ad = new WinnerAdapter0(ActivityPrize_isTest.this, winnerModelArray, prizeItemModels, "Yesterday", det1, matchType, matchNo);
                                                    liv2.setLayoutManager(new LinearLayoutManager(ActivityPrize_isTest.this));
                                                    liv2.setAdapter(ad);
                                                }
                                            }, true, true);
                                    }
                                }
                            });
                            // Horizontal with reverseLayout true, so item 0 sits at the right end;
                            // the scroll keeps it 20 pixels in from the edge.
                            LinearLayoutManager lm = new LinearLayoutManager(ActivityPrize_isTest.this, LinearLayoutManager.HORIZONTAL, true);
                            lm.scrollToPositionWithOffset(0, 20);
                            liv1.setLayoutManager(lm);
                            liv1.setAdapter(adapterUp);
                            // Records how many matches the picker shows.
                            liv1ItemCount = adapterUp.getItemCount();
                            liv1.setVisibility(View.VISIBLE);
                            // Restores the saved day so that later code formatting Main.yesterday,
                            // such as the payout messages, uses the original value again.
                            Main.yesterday = yesterdayRaw;
                        } else {
                            // The saved day is restored on the empty path too, so Main.yesterday
                            // never keeps the typed value.
                            Main.yesterday = yesterdayRaw;
                            liv1.setVisibility(View.INVISIBLE);
                        }

                    }
                }, true, true);
            }
        });
        // Startup chain: getDateTime, then getGeneralInfo, then getMatchForYesterday. Each starts
        // only inside the previous callback, so Main.generalInfoModels is loaded before any board
        // build reads its first entry.
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                getData("getGeneralInfo", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Formats the first eight characters of Main.yesterday as ABCD/EF/GH. A
                        // value shorter than eight characters would throw here.
                        tv_date.setText(Main.yesterday.substring(0, 4).concat("/").concat(Main.yesterday.substring(4, 6)).concat("/").concat(Main.yesterday.substring(6, 8)));
                        // Uses Main.yesterday unchanged. Unlike LoadWeek, this path does not set
                        // liv1 visible.
                        getData("getMatchForYesterday", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                if (Main.leagueModelYesterdayArray.size() > 0) {
                                    for (int j = 0; j < Main.leagueModelYesterdayArray.size(); j++) {
                                        Main.leagueModelYesterdayArray.get(j).setDet3("0");
                                    }
                                    YoYo.with(Techniques.Landing).duration(150).playOn(liv1);
                                    // Same selection and board-building steps as the LoadWeek
                                    // listener, applied to the startup list.
                                    adapterUp = new LeagueYesterdayAdapter(ActivityPrize_isTest.this, Main.leagueModelYesterdayArray, 0, new LeagueYesterdayAdapter.AdapterListener() {
                                        @Override
                                        public void onClick(View v, int position) {

                                            if (v.getId() == R.id.lay || v.getId() == R.id.tv_showResult) {
                                                    for (int i = 0; i < Main.leagueModelYesterdayArray.size(); i++) {
                                                        Main.leagueModelYesterdayArray.get(i).setDet3("0");
                                                    }
                                                    Main.leagueModelYesterdayArray.get(position).setDet3("1");
                                                    adapterUp.notifyDataSetChanged();
                                                    Main.leagueId = Main.leagueModelYesterdayArray.get(position).getLeagueId();
                                                    det1 = Main.leagueModelYesterdayArray.get(position).getDet1();
                                                    matchNo = position;
                                                    // Same det1 reading as in LoadWeek: the third value
                                                    // of three, or the fifth of five or more, becomes
                                                    // max.
                                                    String[] splitter = det1.split(" ");
                                                    if (splitter.length == 3)
                                                        max = Integer.parseInt(splitter[2]);
                                                    else if (splitter.length > 4)
                                                        max = Integer.parseInt(splitter[4]);
                                                    matchModel = Main.leagueModelYesterdayArray.get(position);
                                                    prizeItemModels = StaticUtils.getPrizeItemModels(matchModel);
                                                    if (Main.leagueId.startsWith("L"))
                                                        matchType = "League";
                                                    else if (Main.leagueId.startsWith("M"))
                                                        matchType = "Match";
                                                    else if (Main.leagueId.startsWith("P"))
                                                        matchType = "Pictorial";
                                                    else if (Main.leagueId.startsWith("D"))
                                                        matchType = "DPictorial";
                                                    else if (Main.leagueId.startsWith("C"))
                                                        matchType = "Chalesh";
                                                    // Fetches the clicked league's play histories; the
                                                    // callback rebuilds Main.winnerModel2Array in the
                                                    // same order of steps as the LoadWeek copy.
                                                    getData("getHistoryUserPlayByLeagueIdIsTest", new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            Collections.sort(Main.historyUserPlayModelByLeagueId, new PlaySorter());
                                                            Collections.sort(Main.historyUserPlayModelByLeagueId, new WrightAnswerSorter());
                                                            Main.winnerModel2Array.clear();
                                                            // Row count for this copy: histories above the board
                                                            // limit are capped at 50; otherwise every history is
                                                            // considered.
                                                            int counter = Main.historyUserPlayModelByLeagueId.size() > Main.generalInfoModels.get(0).getWinnerBoardLimit() ? Math.min(50, Main.historyUserPlayModelByLeagueId.size()) : Main.historyUserPlayModelByLeagueId.size();
                                                            for (int i = 0; i < counter; i++) {
                                                                if (!isExistUserInWinnerBoard(Main.historyUserPlayModelByLeagueId.get(i))) {
                                                                    WinnerModel2 winnerModel2 = new WinnerModel2(Main.historyUserPlayModelByLeagueId.get(i).getLeagueId(),
                                                                            0,
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getName(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getUserToken(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getCard(),
                                                                            0,
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getCurrency(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getNuOfPlay(),
                                                                            Main.historyUserPlayModelByLeagueId.get(i).getRightAnswer());
                                                                    Main.winnerModel2Array.add(winnerModel2);
                                                                }
                                                            }
                                                            for (int i = 0; i < Main.winnerModel2Array.size() - 1; i++) {
                                                                if (Main.winnerModel2Array.get(i).getNuOfCup() == Main.winnerModel2Array.get(i + 1).getNuOfCup() && Main.winnerModel2Array.get(i).getNuOfPlay() == Main.winnerModel2Array.get(i + 1).getNuOfPlay() && Main.winnerModel2Array.get(i + 1).getCard() > Main.winnerModel2Array.get(i).getCard()) {
                                                                    WinnerModel2 winnerModel2temp = Main.winnerModel2Array.get(i);
                                                                    Main.winnerModel2Array.set(i, Main.winnerModel2Array.get(i + 1));
                                                                    Main.winnerModel2Array.set(i + 1, winnerModel2temp);
                                                                    // Steps back so the moved entry is compared again
                                                                    // with its new predecessor, as in the LoadWeek copy.
                                                                    i = Math.max(i - 2, -1);
                                                                }
                                                            }

                                                            int rank = 0;
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                rank++;
                                                                // Zero-based index into the picked match's per-rank
                                                                // prizes; rows past index 29 get 0.
                                                                int rankPrize = getRankPrize(position, i);
                                                                WinnerModel2 item = Main.winnerModel2Array.get(i);
                                                                item.setPrize(rankPrize);
                                                                item.setRank(rank);
                                                                Main.winnerModel2Array.set(i, item);
                                                            }
                                                            winner = new ArrayList<>();
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                if (Main.winnerModel2Array.get(i).getPrize() != 0)
                                                                    winner.add(Main.winnerModel2Array.get(i));
                                                            }

                                                            ArrayList<WinnerModel> winnerModelArray = new ArrayList<>();
                                                            for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                                                                WinnerModel winnerS = new WinnerModel(
                                                                        Main.winnerModel2Array.get(i).getToken(),
                                                                        Main.winnerModel2Array.get(i).getLeagueId(),
                                                                        Main.winnerModel2Array.get(i).getRank(),
                                                                        Main.winnerModel2Array.get(i).getName(),
                                                                        Main.winnerModel2Array.get(i).getCard(),
                                                                        Main.winnerModel2Array.get(i).getPrize(),
                                                                        Main.winnerModel2Array.get(i).getCurrecncy(),
                                                                        Main.winnerModel2Array.get(i).getNuOfPlay(),
                                                                        Main.winnerModel2Array.get(i).getNuOfCup(), "", 1, "0", 1, 1, 1, 1, 1, 1);
                                                                // Only rows ranked 50 or better reach the displayed
                                                                // board.
                                                                if (Main.winnerModel2Array.get(i).getRank() <= 50) {
                                                                    winnerModelArray.add(winnerS);
                                                                }
                                                            }
                                                            WinnerAdapter0 ad = new WinnerAdapter0(ActivityPrize_isTest.this, winnerModelArray, prizeItemModels, "Yesterday", det1, matchType, matchNo);
                                                            liv2.setLayoutManager(new LinearLayoutManager(ActivityPrize_isTest.this));
                                                            liv2.setAdapter(ad);
                                                        }
                                                    }, true, true);
                                            }
                                        }
                                    });
                                    LinearLayoutManager lm = new LinearLayoutManager(ActivityPrize_isTest.this, LinearLayoutManager.HORIZONTAL, true);
                                    lm.scrollToPositionWithOffset(0, 20);
                                    liv1.setLayoutManager(lm);
                                    liv1.setAdapter(adapterUp);
                                    // On this startup path the picker's visibility is not changed
                                    // when items exist.
                                    liv1ItemCount = adapterUp.getItemCount();
                                } else {
                                    // With no matches for the day, the picker is hidden and no
                                    // adapter is set.
                                    liv1.setVisibility(View.INVISIBLE);
                                }

                            }
                        }, true, true);
                    }
                }, true, true);

            }
        }, true, true);

        // liv1 and liv2 are read only inside the fetch callbacks above, never directly in onCreate
        // before these lookups.
        liv1 = findViewById(R.id.liv1);
        liv2 = findViewById(R.id.liv2);
        all = findViewById(R.id.all);
        btn_payPrize_TotalEarn_History = findViewById(R.id.btn_payPrize_TotalEarn_History);
        btn_payPrize_Non_Cache = findViewById(R.id.btn_payPrize_Non_Cache);
        // Pays item rewards with no cash. Precondition: a match has been picked, since det1,
        // matchType and Main.winnerModel2Array come from that pick.
        btn_payPrize_Non_Cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(v, ActivityPrize_isTest.this);
                finalWinner = new ArrayList<>();
                // Reads the multiplier from tv_us; the text must parse as an integer.
                us = Integer.parseInt(tv_us.getText().toString());
                // For Chalesh, det1 holds exactly three limits in the order g h b. Any other
                // count, or an unparsable value, leaves all three at 0, and the catch drops the
                // error.
                if (matchType.equals("Chalesh")) {
                    int g = 0, h = 0, b = 0;
                    try {
                        String[] splitter = det1.split(" ");
                        if (splitter.length == 3) {
                            g = Integer.parseInt(splitter[0]);
                            h = Integer.parseInt(splitter[1]);
                            b = Integer.parseInt(splitter[2]);
                        }

                    } catch (Exception e) {

                    }
                    // counter is the largest limit. Example: det1 "3 5 10" gives g = 3, h = 5, b =
                    // 10 and counter 10; rank 4 gets h and b but not g.
                    int counter = Math.max(Math.max(g, h), b);
                    for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                        // finalWinner.get(i) and the gift arrays use the same index i as
                        // Main.winnerModel2Array. This lines up because ranks start at 1 and
                        // ascend, so every row before a passing one also passes.
                        if (Main.winnerModel2Array.get(i).getRank() <= counter) {
                            finalWinner.add(Main.winnerModel2Array.get(i));
                            if (finalWinner.get(i).getRank() <= g)
                                gift_g[i] = 1;
                            else
                                gift_g[i] = 0;
                            if (finalWinner.get(i).getRank() <= h)
                                gift_h[i] = 1;
                            else
                                gift_h[i] = 0;
                            if (finalWinner.get(i).getRank() <= b)
                                gift_b[i] = 1;
                            else
                                gift_b[i] = 0;
                        }
                    }
                    // No qualifying rows means nothing is paid and no Hawk flag is written.
                    if (finalWinner.isEmpty())
                        return;
                    // The Hawk flag "Gift" plus league id, set at the end of a completed gift run,
                    // stops a second run for the same league on this device.
                    if (!Hawk.get("Gift" + finalWinner.get(0).getLeagueId(), false)) {
                        winnerCounter = 0;
                        updateGiftForClientForChalesh(finalWinner.get(winnerCounter).getToken(), gift_g[winnerCounter], gift_h[winnerCounter], gift_b[winnerCounter]);
                    } else
                        Toast.makeText(ActivityPrize_isTest.this, "قبلا واریز شده است.", Toast.LENGTH_SHORT).show();
                } else {
                    // Outside Chalesh the first three det1 values are read as g, b, h. Any extra
                    // values are ignored here.
                    int g = 0, h = 0, b = 0;
                    try {
                        String[] splitter = det1.split(" ");
                        // Accepts three or more values, unlike the Chalesh branch, which needs
                        // exactly three.
                        if (splitter.length >= 3) {
                            g = Integer.parseInt(splitter[0]);
                            b = Integer.parseInt(splitter[1]);
                            h = Integer.parseInt(splitter[2]);
                        }

                    } catch (Exception e) {

                    }
                    int counter = Math.max(Math.max(g, h), b);
                    for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                        if (Main.winnerModel2Array.get(i).getRank() <= counter) {
                            finalWinner.add(Main.winnerModel2Array.get(i));
                            if (finalWinner.get(i).getRank() <= g)
                                gift_g[i] = 1;
                            else
                                gift_g[i] = 0;
                            if (finalWinner.get(i).getRank() <= h)
                                gift_h[i] = 1;
                            else
                                gift_h[i] = 0;
                            if (finalWinner.get(i).getRank() <= b)
                                gift_b[i] = 1;
                            else
                                gift_b[i] = 0;
                        }
                    }
                    if (finalWinner.isEmpty())
                        return;
                    if (!Hawk.get("Gift" + finalWinner.get(0).getLeagueId(), false)) {
                        winnerCounter = 0;
                        // Starts the sequential chain at winner 0; updateGiftForClient then calls
                        // itself for each later winner.
                        updateGiftForClient(finalWinner.get(winnerCounter).getToken(), gift_g[winnerCounter], gift_h[winnerCounter], gift_b[winnerCounter]);
                    } else
                        Toast.makeText(ActivityPrize_isTest.this, "قبلا واریز شده است.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Pays cash prizes together with item rewards, then marks the match as paid on the server.
        btn_payPrize_TotalEarn_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(v, ActivityPrize_isTest.this);
                us = Integer.parseInt(tv_us.getText().toString());
                finalWinner = new ArrayList<>();
                // This first list is built only to read a league id for the Hawk key. It is
                // replaced below before any payout.
                for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                    if (Main.winnerModel2Array.get(i).getRank() <= 50) {
                        finalWinner.add(Main.winnerModel2Array.get(i));
                    }
                }

                // The Hawk flag "Varize" plus league id is set only after the final updateMatch0
                // post succeeds. An empty board makes get(0) throw here.
                if (!Hawk.get("Varize" + finalWinner.get(0).getLeagueId(), false)) {
                    winnerCounter = 0;
                    StaticUtils.btnClickAnimate(v, ActivityPrize_isTest.this);
                    finalWinner = new ArrayList<>();
                    // Chalesh maps its limits differently here than in the gift-only button: g
                    // fills gift_v, h fills gift_g, and b fills gift_h, while gift_b and gift_vip
                    // are zeroed.
                    if (matchType.equals("Chalesh")) {
                        int g = 0, h = 0, b = 0;
                        try {
                            String[] splitter = det1.split(" ");
                            if (splitter.length == 3) {
                                g = Integer.parseInt(splitter[0]);
                                h = Integer.parseInt(splitter[1]);
                                b = Integer.parseInt(splitter[2]);
                            }

                        } catch (Exception e) {

                        }
                        int counter = Math.max(Math.max(g, h), b);
                        for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                            if (Main.winnerModel2Array.get(i).getRank() <= counter) {
                                finalWinner.add(Main.winnerModel2Array.get(i));
                                gift_b[i] = 0;
                                gift_vip[i] = 0;
                                if (finalWinner.get(i).getRank() <= g)
                                    gift_v[i] = 1;
                                else
                                    gift_v[i] = 0;

                                if (finalWinner.get(i).getRank() <= h)
                                    gift_g[i] = 1;
                                else
                                    gift_g[i] = 0;

                                if (finalWinner.get(i).getRank() <= b)
                                    gift_h[i] = 1;
                                else
                                    gift_h[i] = 0;

                            }
                        }
                    } else {

                        // det1 holds the rank limits of each gift; with five values the last one is the number of winners
                        int g = 0, b = 0, h = 0, vip = 0, counter = 0;
                        // Starts empty so the length checks below still work when det1.split
                        // throws.
                        String[] splitter = new String[0];
                        try {
                            splitter = det1.split(" ");
                            g = Integer.parseInt(splitter[0]);
                            b = Integer.parseInt(splitter[1]);
                            h = Integer.parseInt(splitter[2]);
                            // Any count other than three reads a fourth value as vip and a fifth
                            // as counter. A four-value det1 throws on the fifth, the catch keeps
                            // counter at 0, and no one is selected.
                            if (splitter.length != 3) {
                                vip = Integer.parseInt(splitter[3]);
                                counter = Integer.parseInt(splitter[4]);
                            }


                        } catch (Exception e) {

                        }
                        // With three values, the number of winners is the largest limit. Example:
                        // "1 3 5" gives counter 5.
                        if (splitter.length == 3) {
                            counter = Math.max(Math.max(g, b), h);
                        }

                        // Example: det1 "1 3 5 2 10" gives g = 1, b = 3, h = 5, vip = 2 and
                        // counter 10. Rank 2 gets b, h and vip; rank 7 gets no items but is still
                        // paid cash.
                        for (int i = 0; i < Main.winnerModel2Array.size(); i++) {
                            if (Main.winnerModel2Array.get(i).getRank() <= counter) {
                                finalWinner.add(Main.winnerModel2Array.get(i));
                                if (finalWinner.get(i).getRank() <= g)
                                    gift_g[i] = 1;
                                else
                                    gift_g[i] = 0;
                                if (finalWinner.get(i).getRank() <= b)
                                    gift_b[i] = 1;
                                else
                                    gift_b[i] = 0;
                                if (finalWinner.get(i).getRank() <= h)
                                    gift_h[i] = 1;
                                else
                                    gift_h[i] = 0;
                                // gift_vip is zeroed first so a three-value det1 never carries
                                // over a flag from an earlier press.
                                gift_vip[i] = 0;
                                if (splitter.length != 3)
                                    if (finalWinner.get(i).getRank() <= vip)
                                        gift_vip[i] = 1;
                                    else
                                        gift_vip[i] = 0;
                            }
                        }
                    }
                    if (finalWinner.isEmpty())
                        return;
                    // Cash prizes come from the prize items by list position, replacing the
                    // per-rank prizes set when the board was built. prizeItemModels must hold at
                    // least as many entries as finalWinner.
                    prizeItemModels = StaticUtils.getPrizeItemModels(matchModel);
                    for (int i = 0; i < finalWinner.size(); i++) {
                        finalWinner.get(i).setPrize(prizeItemModels.get(i).getPrize());
                    }
                    // Example: a base prize of 5000 with us = 2 credits 10000 to the first winner.
                    int prize = finalWinner.get(winnerCounter).getPrize() * us;
                    updateTotalEarnForClient(finalWinner.get(winnerCounter).getToken(), prize, gift_v[winnerCounter], gift_g[winnerCounter], gift_b[winnerCounter], gift_h[winnerCounter], gift_vip[winnerCounter]);
                } else
                    Toast.makeText(ActivityPrize_isTest.this, "قبلا واریز شده است.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Credits one Chalesh winner, whose token is given, then moves on to the next. g is added to
     * vip, h to goldenTicket and b to newChance on the fetched client record before it is posted
     * back. Non-test users also get a message. The chain ends by setting the Hawk "Gift" flag for
     * the league.
     */
    private void updateGiftForClientForChalesh(String token, int g, int h, int b) {
        // The token is put into the shared Main.tokenIsTest before the fetch, since getData itself
        // receives only the api name.
        Main.tokenIsTest = token;
        getData("getClient2ByTokenIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // The fetched client is read from index 0 of Main.clients2isTest and edited in
                // place, then that same object is posted back.
                Main.clients2isTest.get(0).setVip(Main.clients2isTest.get(0).getVip() + g);
                Main.clients2isTest.get(0).setGoldenTicket(Main.clients2isTest.get(0).getGoldenTicket() + h);
                Main.clients2isTest.get(0).setNewChance(Main.clients2isTest.get(0).getNewChance() + b);
                postData("updateClient2IsTest", Main.clients2isTest.get(0), new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Because a string precedes them, g, h and b are joined as digits, not
                        // summed. Example: 1, 0 and 1 show as "101".
                        Toast.makeText(ActivityPrize_isTest.this, (winnerCounter + 1) + "جایزه ستاره و شانس " + Main.clients2isTest.get(0).getName() + " به تعداد " + g + h + b + " واریز شد", Toast.LENGTH_SHORT).show();
                        // Users found in MainActivity.isTestList are credited but get no message;
                        // the else branch below only advances.
                        if (!isUserIsTest(finalWinner.get(winnerCounter).getToken())) {
                            String userName = finalWinner.get(winnerCounter).getName();
                            String rotbe = "";
                            // Maps ranks 1 to 50 to fixed texts. Any other rank leaves rotbe
                            // empty.
                            switch (finalWinner.get(winnerCounter).getRank()) {
                                case 1:
                                    rotbe = " یکم ";
                                    break;
                                case 2:
                                    rotbe = " دوم ";
                                    break;
                                case 3:
                                    rotbe = " سوم ";
                                    break;
                                case 4:
                                    rotbe = " چهارم ";
                                    break;
                                case 5:
                                    rotbe = " پنجم ";
                                    break;
                                case 6:
                                    rotbe = " ششم ";
                                    break;
                                case 7:
                                    rotbe = " هفتم ";
                                    break;
                                case 8:
                                    rotbe = " هشتم ";
                                    break;
                                case 9:
                                    rotbe = " نهم ";
                                    break;
                                case 10:
                                    rotbe = " دهم ";
                                    break;
                                case 11:
                                    rotbe = " یازدهم ";
                                    break;
                                case 12:
                                    rotbe = " دوازدهم ";
                                    break;
                                case 13:
                                    rotbe = " سیزدهم ";
                                    break;
                                case 14:
                                    rotbe = " چهاردهم ";
                                    break;
                                case 15:
                                    rotbe = " پانزدهم ";
                                    break;
                                case 16:
                                    rotbe = " شانزدهم ";
                                    break;
                                case 17:
                                    rotbe = " هفدهم ";
                                    break;
                                case 18:
                                    rotbe = " هجدهم ";
                                    break;
                                case 19:
                                    rotbe = " نوزدهم ";
                                    break;
                                case 20:
                                    rotbe = " بیستم ";
                                    break;
                                case 21:
                                    rotbe = " بیست و یکم ";
                                    break;
                                case 22:
                                    rotbe = " بیست و دوم ";
                                    break;
                                case 23:
                                    rotbe = " بیست و سوم ";
                                    break;
                                case 24:
                                    rotbe = " بیست و چهارم ";
                                    break;
                                case 25:
                                    rotbe = " بیست و پنجم ";
                                    break;
                                case 26:
                                    rotbe = " بیست و ششم ";
                                    break;
                                case 27:
                                    rotbe = " بیست و هفتم ";
                                    break;
                                case 28:
                                    rotbe = " بیست و هشتم ";
                                    break;
                                case 29:
                                    rotbe = " بیست و نهم ";
                                    break;
                                case 30:
                                    rotbe = " سی ام ";
                                    break;
                                case 31:
                                    rotbe = " سی و یکم ";
                                    break;
                                case 32:
                                    rotbe = " سی و دوم ";
                                    break;
                                case 33:
                                    rotbe = " سی و سوم ";
                                    break;
                                case 34:
                                    rotbe = " سی و چهارم ";
                                    break;
                                case 35:
                                    rotbe = " سی و پنجم ";
                                    break;
                                case 36:
                                    rotbe = " سی و ششم ";
                                    break;
                                case 37:
                                    rotbe = " سی و هفتم ";
                                    break;
                                case 38:
                                    rotbe = " سی و هشتم ";
                                    break;
                                case 39:
                                    rotbe = " سی و نهم ";
                                    break;
                                case 40:
                                    rotbe = " چهلم ";
                                    break;
                                case 41:
                                    rotbe = " چهل و یکم ";
                                    break;
                                case 42:
                                    rotbe = " چهل و دوم ";
                                    break;
                                case 43:
                                    rotbe = " چهل و سوم ";
                                    break;
                                case 44:
                                    rotbe = " چهل و جهارم ";
                                    break;
                                case 45:
                                    rotbe = " چهل و پنجم ";
                                    break;
                                case 46:
                                    rotbe = " چهل و ششم ";
                                    break;
                                case 47:
                                    rotbe = " چهل و هفتم ";
                                    break;
                                case 48:
                                    rotbe = " چهل و هشتم ";
                                    break;
                                case 49:
                                    rotbe = " چهل و نهم ";
                                    break;
                                case 50:
                                    rotbe = " پنجاهم ";
                                    break;

                            }
                            // Picks the league wording from matchType. An unmatched type leaves it
                            // empty.
                            String leagueType = "";
                            if (matchType.equals("League"))
                                leagueType = " لیگ ویژه ";
                            else if (matchType.equals("Match"))
                                leagueType = " لیگ روزانه ";
                            else if (matchType.equals("Chalesh"))
                                leagueType = " چالش ";
                            else if (matchType.equals("Pictorial"))
                                leagueType = " لیگ ویژه تصویری ";
                            else if (matchType.equals("DPictorial"))
                                leagueType = " لیگ یورو اکتشاف ";

                            String leagueType2 = "";
                            // Any us above 1 replaces the league wording with one fixed text.
                            if (us > 1)
                                leagueType2 = "لیگ اکتشاف یورو ";
                            else
                                leagueType2 = leagueType;


                            String subject = "";
                            // The subject name comes from the picked match at matchNo, with an
                            // extra word appended when the match currency equals the given text.
                            subject = StaticUtils.getMatchNameById(Main.leagueModelYesterdayArray.get(matchNo).getLeagueSubject());
                            if (Main.leagueModelYesterdayArray.get(matchNo).getCurency().equals("یورو"))
                                subject += " یورویی ";

                            String date = "";
                            // Same ABCD/EF/GH formatting of Main.yesterday as the screen's date
                            // label.
                            date = Main.yesterday.substring(0, 4).concat("/").concat(Main.yesterday.substring(4, 6)).concat("/").concat(Main.yesterday.substring(6, 8));

                            // Each reward text is included only when its flag at winnerCounter is
                            // above 0, so a winner with no flags gets an empty reward part.
                            String g_ = gift_g[winnerCounter] > 0 ? gift_g[winnerCounter] + " گردونه وی آی پی " : "";

                            String h_ = gift_h[winnerCounter] > 0 ? gift_h[winnerCounter] + " ستاره " : "";

                            String b_ = gift_b[winnerCounter] > 0 ? gift_b[winnerCounter] + " شانس " : "";

                            String message = "کاربر گرامی:[" + userName + "] شما رتبه " + rotbe + leagueType2 + " " + subject + " تاریخ " + date + " را کسب نموده اید. ضمن تبریک، جایزه غیر نقدی شما " + g_.concat(h_).concat(b_) + " به موجودی شما اضافه شد. موفق باشید";

                            // The message goes to the winner's token and carries Main.today.
                            MessageModel messageModel = new MessageModel(0, 0, finalWinner.get(winnerCounter).getToken(), 1, message, 1, Main.today);
                            postData("postMessage", messageModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(ActivityPrize_isTest.this, " پیام اهدای جایزه ارسال شد " + winnerCounter, Toast.LENGTH_SHORT).show();
                                    // Advances only after the message post succeeds, so the next
                                    // winner's fetch never overlaps this one.
                                    winnerCounter++;
                                    if (winnerCounter < finalWinner.size()) {
                                        updateGiftForClientForChalesh(finalWinner.get(winnerCounter).getToken(), gift_g[winnerCounter], gift_h[winnerCounter], gift_b[winnerCounter]);
                                    } else {
                                        // Keyed by the first winner's league id; this is the flag
                                        // checked by the gift-only pay button.
                                        Hawk.put("Gift" + finalWinner.get(0).getLeagueId(), true);
                                        Toast.makeText(ActivityPrize_isTest.this, " جوایز غیر نقدی این لیگ واریز شد و تاریخچه کاربر تنطیم شد.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, true);
                        } else {
                            // Test users skip the message but still advance the cursor, so the
                            // chain reaches the end.
                            winnerCounter++;
                            if (winnerCounter < finalWinner.size()) {
                                updateGiftForClientForChalesh(finalWinner.get(winnerCounter).getToken(), gift_g[winnerCounter], gift_h[winnerCounter], gift_b[winnerCounter]);

                            } else {
                                Hawk.put("Gift" + finalWinner.get(0).getLeagueId(), true);
                                Toast.makeText(ActivityPrize_isTest.this, " جوایز غیر نقدی این لیگ واریز شد . تاریخچه کاربر تنطیم شد.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },true);
            }
        },true,true);
    }

    /**
     * Credits one winner outside Chalesh and continues down finalWinner. g is added to
     * goldenTicket, h to newChance and b to ticket before the record is posted back. Messages are
     * sent only to non-test users, and the run ends with the Hawk "Gift" flag.
     */
    private void updateGiftForClient(String token, int g, int h, int b) {

        Main.tokenIsTest = token;
        getData("getClient2ByTokenIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // The same g, h, b arguments map to different client fields here than in the
                // Chalesh method.
                Main.clients2isTest.get(0).setGoldenTicket(Main.clients2isTest.get(0).getGoldenTicket() + g);
                Main.clients2isTest.get(0).setNewChance(Main.clients2isTest.get(0).getNewChance() + h);
                Main.clients2isTest.get(0).setTicket(Main.clients2isTest.get(0).getTicket() + b);
                postData("updateClient2IsTest", Main.clients2isTest.get(0), new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // As in the Chalesh toast, g, h and b appear as joined digits, not a sum.
                        Toast.makeText(ActivityPrize_isTest.this, (winnerCounter + 1) + "جایزه ستاره و شانس " + Main.clients2isTest.get(0).getName() + " به مبلغ " + g + h + b + " واریز شد", Toast.LENGTH_SHORT).show();
                        if (!isUserIsTest(finalWinner.get(winnerCounter).getToken())) {
                            String userName = finalWinner.get(winnerCounter).getName();
                            String rotbe = "";
                            switch (finalWinner.get(winnerCounter).getRank()) {
                                case 1:
                                    rotbe = " یکم ";
                                    break;
                                case 2:
                                    rotbe = " دوم ";
                                    break;
                                case 3:
                                    rotbe = " سوم ";
                                    break;
                                case 4:
                                    rotbe = " چهارم ";
                                    break;
                                case 5:
                                    rotbe = " پنجم ";
                                    break;
                                case 6:
                                    rotbe = " ششم ";
                                    break;
                                case 7:
                                    rotbe = " هفتم ";
                                    break;
                                case 8:
                                    rotbe = " هشتم ";
                                    break;
                                case 9:
                                    rotbe = " نهم ";
                                    break;
                                case 10:
                                    rotbe = " دهم ";
                                    break;
                                case 11:
                                    rotbe = " یازدهم ";
                                    break;
                                case 12:
                                    rotbe = " دوازدهم ";
                                    break;
                                case 13:
                                    rotbe = " سیزدهم ";
                                    break;
                                case 14:
                                    rotbe = " چهاردهم ";
                                    break;
                                case 15:
                                    rotbe = " پانزدهم ";
                                    break;
                                case 16:
                                    rotbe = " شانزدهم ";
                                    break;
                                case 17:
                                    rotbe = " هفدهم ";
                                    break;
                                case 18:
                                    rotbe = " هجدهم ";
                                    break;
                                case 19:
                                    rotbe = " نوزدهم ";
                                    break;
                                case 20:
                                    rotbe = " بیستم ";
                                    break;
                                case 21:
                                    rotbe = " بیست و یکم ";
                                    break;
                                case 22:
                                    rotbe = " بیست و دوم ";
                                    break;
                                case 23:
                                    rotbe = " بیست و سوم ";
                                    break;
                                case 24:
                                    rotbe = " بیست و چهارم ";
                                    break;
                                case 25:
                                    rotbe = " بیست و پنجم ";
                                    break;
                                case 26:
                                    rotbe = " بیست و ششم ";
                                    break;
                                case 27:
                                    rotbe = " بیست و هفتم ";
                                    break;
                                case 28:
                                    rotbe = " بیست و هشتم ";
                                    break;
                                case 29:
                                    rotbe = " بیست و نهم ";
                                    break;
                                case 30:
                                    rotbe = " سی ام ";
                                    break;
                                case 31:
                                    rotbe = " سی و یکم ";
                                    break;
                                case 32:
                                    rotbe = " سی و دوم ";
                                    break;
                                case 33:
                                    rotbe = " سی و سوم ";
                                    break;
                                case 34:
                                    rotbe = " سی و چهارم ";
                                    break;
                                case 35:
                                    rotbe = " سی و پنجم ";
                                    break;
                                case 36:
                                    rotbe = " سی و ششم ";
                                    break;
                                case 37:
                                    rotbe = " سی و هفتم ";
                                    break;
                                case 38:
                                    rotbe = " سی و هشتم ";
                                    break;
                                case 39:
                                    rotbe = " سی و نهم ";
                                    break;
                                case 40:
                                    rotbe = " چهلم ";
                                    break;
                                case 41:
                                    rotbe = " چهل و یکم ";
                                    break;
                                case 42:
                                    rotbe = " چهل و دوم ";
                                    break;
                                case 43:
                                    rotbe = " چهل و سوم ";
                                    break;
                                case 44:
                                    rotbe = " چهل و جهارم ";
                                    break;
                                case 45:
                                    rotbe = " چهل و پنجم ";
                                    break;
                                case 46:
                                    rotbe = " چهل و ششم ";
                                    break;
                                case 47:
                                    rotbe = " چهل و هفتم ";
                                    break;
                                case 48:
                                    rotbe = " چهل و هشتم ";
                                    break;
                                case 49:
                                    rotbe = " چهل و نهم ";
                                    break;
                                case 50:
                                    rotbe = " پنجاهم ";
                                    break;
                            }
                            // Only League and Match get wording here; other types leave it empty,
                            // and us is not consulted in this method.
                            String leagueType = "";
                            if (matchType.equals("League"))
                                leagueType = " لیگ ویژه ";
                            else if (matchType.equals("Match"))
                                leagueType = " لیگ روزانه ";

                            String subject = "";
                            // The subject is filled only for League and Match; other types send
                            // the message with an empty subject.
                            if (matchType.equals("League") || matchType.equals("Match")) {
                                subject = StaticUtils.getMatchNameById(Main.leagueModelYesterdayArray.get(matchNo).getLeagueSubject());
                                if (Main.leagueModelYesterdayArray.get(matchNo).getCurency().equals("یورو"))
                                    subject += " یورویی ";
                            }

                            String date = "";
                            date = Main.yesterday.substring(0, 4).concat("/").concat(Main.yesterday.substring(4, 6)).concat("/").concat(Main.yesterday.substring(6, 8));

                            // Each reward text is included only when its flag at winnerCounter is
                            // positive; the three are joined in g, h, b order.
                            String g_ = gift_g[winnerCounter] > 0 ? gift_g[winnerCounter] + " ستاره " : "";
                            String h_ = gift_h[winnerCounter] > 0 ? gift_h[winnerCounter] + " شانس " : "";
                            String b_ = gift_b[winnerCounter] > 0 ? gift_b[winnerCounter] + " بلیط روزانه " : "";

                            String message = "کاربر گرامی:[" + userName + "] شما رتبه " + rotbe + leagueType + " " + subject + " تاریخ " + date + " را کسب نموده اید. ضمن تبریک، جایزه غیر نقدی شما " + g_.concat(h_).concat(b_) + " به موجودی شما اضافه شد. موفق باشید";

                            MessageModel messageModel = new MessageModel(0, 0, finalWinner.get(winnerCounter).getToken(), 1, message, 1, Main.today);
                            postData("postMessage", messageModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(ActivityPrize_isTest.this, " پیام اهدای جایزه ارسال شد " + winnerCounter, Toast.LENGTH_SHORT).show();
                                    winnerCounter++;
                                    if (winnerCounter < finalWinner.size()) {
                                        updateGiftForClient(finalWinner.get(winnerCounter).getToken(), gift_g[winnerCounter], gift_h[winnerCounter], gift_b[winnerCounter]);
                                    } else {
                                        Hawk.put("Gift" + finalWinner.get(0).getLeagueId(), true);
                                        Toast.makeText(ActivityPrize_isTest.this, " جوایز غیر نقدی این لیگ واریز شد و تاریخچه کاربر تنطیم شد.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },true);
                        } else {
                            winnerCounter++;
                            if (winnerCounter < finalWinner.size()) {
                                updateGiftForClient(finalWinner.get(winnerCounter).getToken(), gift_g[winnerCounter], gift_h[winnerCounter], gift_b[winnerCounter]);
                            } else {
                                Hawk.put("Gift" + finalWinner.get(0).getLeagueId(), true);
                                Toast.makeText(ActivityPrize_isTest.this, " جوایز غیر نقدی این لیگ واریز شد . تاریخچه کاربر تنطیم شد.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },true);

            }
        },true,true);
    }

    /**
     * Credits one winner's cash and items, records the base prize in that user's history, sends
     * messages, then moves on. After the last winner it marks the match paid with updateMatch0 and
     * sets the Hawk "Varize" flag. The v argument is accepted alongside the others.
     */
    private void updateTotalEarnForClient(String token, int prize, int v, int g, int b, int h, int vip) {
        Main.tokenIsTest = token;
        getData("getClient2ByTokenIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // prize arrives already multiplied by us; it is added to totalEarn, while vip, g,
                // b and h go to vip, goldenTicket, ticket and newChance.
                Main.clients2isTest.get(0).setTotalEarn(Main.clients2isTest.get(0).getTotalEarn() + prize);
                Main.clients2isTest.get(0).setVip(Main.clients2isTest.get(0).getVip() + vip);
                Main.clients2isTest.get(0).setGoldenTicket(Main.clients2isTest.get(0).getGoldenTicket() + g);
                Main.clients2isTest.get(0).setTicket(Main.clients2isTest.get(0).getTicket() + b);
                Main.clients2isTest.get(0).setNewChance(Main.clients2isTest.get(0).getNewChance() + h);
                postData("updateClient2IsTest", Main.clients2isTest.get(0), new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Shows the scaled amount that was just credited, with the one-based
                        // winner number in front.
                        Toast.makeText(ActivityPrize_isTest.this, (winnerCounter + 1) + "جایزه لیگ " + Main.clients2isTest.get(0).getName() + " به مبلغ " + prize + " واریز شد", Toast.LENGTH_SHORT).show();
                        int i = 0;
                        // Finds the winner's history entry by token. Precondition: the token must
                        // be in Main.historyUserPlayModelByLeagueId, which holds because board
                        // rows were built from it; a missing token would run i past the end.
                        while (!Main.historyUserPlayModelByLeagueId.get(i).getUserToken().equals(finalWinner.get(winnerCounter).getToken())) {
                            i++;
                        }
                        // Stores the base prize, not the us-scaled amount. Example: base 5000 with
                        // us = 2 credits 10000 but records 5000.
                        Main.historyUserPlayModelByLeagueId.get(i).setUserPrize(finalWinner.get(winnerCounter).getPrize());
                        historyUpdate = Main.historyUserPlayModelByLeagueId.get(i);
                        postData("updateHistoryUserPlayIsTest", historyUpdate, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                Toast.makeText(ActivityPrize_isTest.this, "تاریخچه کاربر بروز شد" + winnerCounter + "1", Toast.LENGTH_SHORT).show();
                                if (!isUserIsTest(finalWinner.get(winnerCounter).getToken())) {
                                    // Keeps the text before the first comma of the name. Example:
                                    // "A,B" becomes "A".
                                    String userName = finalWinner.get(winnerCounter).getName().split(",")[0];
                                    String rotbe = "";
                                    switch (finalWinner.get(winnerCounter).getRank()) {
                                        case 1:
                                            rotbe = " یکم ";
                                            break;
                                        case 2:
                                            rotbe = " دوم ";
                                            break;
                                        case 3:
                                            rotbe = " سوم ";
                                            break;
                                        case 4:
                                            rotbe = " چهارم ";
                                            break;
                                        case 5:
                                            rotbe = " پنجم ";
                                            break;
                                        case 6:
                                            rotbe = " ششم ";
                                            break;
                                        case 7:
                                            rotbe = " هفتم ";
                                            break;
                                        case 8:
                                            rotbe = " هشتم ";
                                            break;
                                        case 9:
                                            rotbe = " نهم ";
                                            break;
                                        case 10:
                                            rotbe = " دهم ";
                                            break;
                                        case 11:
                                            rotbe = " یازدهم ";
                                            break;
                                        case 12:
                                            rotbe = " دوازدهم ";
                                            break;
                                        case 13:
                                            rotbe = " سیزدهم ";
                                            break;
                                        case 14:
                                            rotbe = " چهاردهم ";
                                            break;
                                        case 15:
                                            rotbe = " پانزدهم ";
                                            break;
                                        case 16:
                                            rotbe = " شانزدهم ";
                                            break;
                                        case 17:
                                            rotbe = " هفدهم ";
                                            break;
                                        case 18:
                                            rotbe = " هجدهم ";
                                            break;
                                        case 19:
                                            rotbe = " نوزدهم ";
                                            break;
                                        case 20:
                                            rotbe = " بیستم ";
                                            break;
                                        case 21:
                                            rotbe = " بیست و یکم ";
                                            break;
                                        case 22:
                                            rotbe = " بیست و دوم ";
                                            break;
                                        case 23:
                                            rotbe = " بیست و سوم ";
                                            break;
                                        case 24:
                                            rotbe = " بیست و چهارم ";
                                            break;
                                        case 25:
                                            rotbe = " بیست و پنجم ";
                                            break;
                                        case 26:
                                            rotbe = " بیست و ششم ";
                                            break;
                                        case 27:
                                            rotbe = " بیست و هفتم ";
                                            break;
                                        case 28:
                                            rotbe = " بیست و هشتم ";
                                            break;
                                        case 29:
                                            rotbe = " بیست و نهم ";
                                            break;
                                        case 30:
                                            rotbe = " سی ام ";
                                            break;
                                        case 31:
                                            rotbe = " سی و یکم ";
                                            break;
                                        case 32:
                                            rotbe = " سی و دوم ";
                                            break;
                                        case 33:
                                            rotbe = " سی و سوم ";
                                            break;
                                        case 34:
                                            rotbe = " سی و چهارم ";
                                            break;
                                        case 35:
                                            rotbe = " سی و پنجم ";
                                            break;
                                        case 36:
                                            rotbe = " سی و ششم ";
                                            break;
                                        case 37:
                                            rotbe = " سی و هفتم ";
                                            break;
                                        case 38:
                                            rotbe = " سی و هشتم ";
                                            break;
                                        case 39:
                                            rotbe = " سی و نهم ";
                                            break;
                                        case 40:
                                            rotbe = " چهلم ";
                                            break;
                                        case 41:
                                            rotbe = " چهل و یکم ";
                                            break;
                                        case 42:
                                            rotbe = " چهل و دوم ";
                                            break;
                                        case 43:
                                            rotbe = " چهل و سوم ";
                                            break;
                                        case 44:
                                            rotbe = " چهل و جهارم ";
                                            break;
                                        case 45:
                                            rotbe = " چهل و پنجم ";
                                            break;
                                        case 46:
                                            rotbe = " چهل و ششم ";
                                            break;
                                        case 47:
                                            rotbe = " چهل و هفتم ";
                                            break;
                                        case 48:
                                            rotbe = " چهل و هشتم ";
                                            break;
                                        case 49:
                                            rotbe = " چهل و نهم ";
                                            break;
                                        case 50:
                                            rotbe = " پنجاهم ";
                                            break;
                                    }

                                    String leagueType = "";
                                    if (matchType.equals("League") || matchType.equals("Puzzle1"))
                                        leagueType = " لیگ ویژه ";
                                    else if (matchType.equals("Match"))
                                        leagueType = " لیگ روزانه ";
                                    else if (matchType.equals("Pictorial"))
                                        leagueType = " لیگ ویژه تصویری ";
                                    else if (matchType.equals("DPictorial"))
                                        leagueType = " لیگ یورو اکتشاف ";
                                    else if (matchType.equals("Chalesh"))
                                        leagueType = " چالش ";
                                    String leagueType2 = "";
                                    // Any us above 1 replaces the league wording with one fixed
                                    // text, as in the Chalesh gift message.
                                    if (us > 1)
                                        leagueType2 = "لیگ اکتشاف یورو ";
                                    else
                                        leagueType2 = leagueType;

                                    String subject = "";
                                    subject = StaticUtils.getMatchNameById(Main.leagueModelYesterdayArray.get(matchNo).getLeagueSubject());
                                    if (Main.leagueModelYesterdayArray.get(matchNo).getCurency().equals("یورو"))
                                        subject += " یورویی ";

                                    String date = "";
                                    date = Main.yesterday.substring(0, 4).concat("/").concat(Main.yesterday.substring(4, 6)).concat("/").concat(Main.yesterday.substring(6, 8));
                                    // Same scaling as the credited amount; decides below whether a
                                    // second, cash message is sent.
                                    String prize_ = String.valueOf(finalWinner.get(winnerCounter).getPrize() * us);
                                    String prize0 = "";
                                    // Reward texts are appended in vip, g, b, h order, and only
                                    // for positive counts; the closing sentence is always
                                    // appended.
                                    if (vip > 0) {
                                        prize0 = prize0.concat(String.valueOf(vip).concat(" گردونه وی آی پی"));
                                    }
                                    if (g > 0) {
                                        prize0 = prize0.concat(String.valueOf(g).concat(" ستاره "));
                                    }
                                    if (b > 0) {
                                        prize0 = prize0.concat(String.valueOf(b).concat(" بلیط روزانه "));
                                    }
                                    if (h > 0) {
                                        prize0 = prize0.concat(String.valueOf(h).concat(" شانس "));
                                    }
                                    prize0 = prize0.concat("به موجودی شما اضافه شد.موفق باشید");
                                    // This first message is sent even when no item was given, in
                                    // which case it carries only the closing text.
                                    String message = "کاربر گرامی:[" + userName + "] شما رتبه " + rotbe + leagueType2 + " " + subject + " تاریخ " + date + " را کسب نموده اید. ضمن تبریک، جایزه غیرنقدی شما " + prize0;
                                    MessageModel messageModel = new MessageModel(0, 0, finalWinner.get(winnerCounter).getToken(), 1, message, 1, Main.today);
                                    // Copies for the anonymous callback below: rotbe, subject,
                                    // date and leagueType2 are reassigned above, so they are not
                                    // effectively final and cannot be captured directly.
                                    String finalUser = userName;
                                    String finalRotbe = rotbe;
                                    String finalLeagueType = leagueType2;
                                    String finalSubject = subject;
                                    String finalDate = date;
                                    postData("postMessage", messageModel, new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            // The cash message is sent only for a positive scaled
                                            // prize; otherwise the else branch advances straight
                                            // to the next winner.
                                            if (Integer.parseInt(prize_) > 0) {
                                                String message = "کاربر گرامی:[" + finalUser + "] شما رتبه " + finalRotbe + finalLeagueType + " " + finalSubject + " تاریخ " + finalDate + " را کسب نموده اید. ضمن تبریک، جایزه شما به مبلغ " + prize_ + " تومان به کیف پول شما واریز شد.";

                                                MessageModel messageModel = new MessageModel(0, 0, finalWinner.get(winnerCounter).getToken(), 1, message, 1, Main.today);
                                                postData("postMessage", messageModel, new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        Toast.makeText(ActivityPrize_isTest.this, " پیام تبریک ارسال شد " + winnerCounter, Toast.LENGTH_SHORT).show();
                                                        winnerCounter++;
                                                        if (winnerCounter < finalWinner.size()) {
                                                            updateTotalEarnForClient(finalWinner.get(winnerCounter).getToken(), us * finalWinner.get(winnerCounter).getPrize(), gift_v[winnerCounter], gift_g[winnerCounter], gift_b[winnerCounter], gift_h[winnerCounter], gift_vip[winnerCounter]);

                                                        } else {
                                                            // After the last winner the picked match gets det4
                                                            // "1" and bannerUrl "3" and is posted with
                                                            // updateMatch0. The Hawk flag is set only after that
                                                            // post succeeds.
                                                            Main.leagueModelYesterdayArray.get(matchNo).setDet4("1");
                                                            Main.leagueModelYesterdayArray.get(matchNo).setBannerUrl("3");
                                                            postData("updateMatch0", Main.leagueModelYesterdayArray.get(matchNo), new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    Hawk.put("Varize" + finalWinner.get(0).getLeagueId(), true);
                                                                    Toast.makeText(ActivityPrize_isTest.this, " جوایز این لیگ واریز شد . تاریخچه کاربر تنظیم شد.det4 تنظیم شد که پرداخت شده", Toast.LENGTH_SHORT).show();

                                                                }
                                                            }, true);
                                                        }
                                                    }
                                                }, true);

                                            } else {
                                                // Zero-cash winners skip the second message but
                                                // advance and finish exactly as the cash path does.
                                                winnerCounter++;
                                                if (winnerCounter < finalWinner.size()) {
                                                    updateTotalEarnForClient(finalWinner.get(winnerCounter).getToken(), us * finalWinner.get(winnerCounter).getPrize(), gift_v[winnerCounter], gift_g[winnerCounter], gift_b[winnerCounter], gift_h[winnerCounter], gift_vip[winnerCounter]);

                                                } else {
                                                    Main.leagueModelYesterdayArray.get(matchNo).setDet4("1");
                                                    Main.leagueModelYesterdayArray.get(matchNo).setBannerUrl("3");
                                                    postData("updateMatch0", Main.leagueModelYesterdayArray.get(matchNo), new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            Hawk.put("Varize" + finalWinner.get(0).getLeagueId(), true);
                                                            Toast.makeText(ActivityPrize_isTest.this, " جوایز این لیگ واریز شد . تاریخچه کاربر تنظیم شد.det4 تنظیم شد که پرداخت شده", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }, true);
                                                }
                                            }

                                        }
                                    }, true);

                                } else {
                                    // Test users get neither message; they are credited above and
                                    // the chain continues.
                                    winnerCounter++;
                                    if (winnerCounter < finalWinner.size()) {
                                        updateTotalEarnForClient(finalWinner.get(winnerCounter).getToken(), us * finalWinner.get(winnerCounter).getPrize(), gift_v[winnerCounter], gift_g[winnerCounter], gift_b[winnerCounter], gift_h[winnerCounter], gift_vip[winnerCounter]);

                                    } else {
                                        Main.leagueModelYesterdayArray.get(matchNo).setDet4("1");
                                        Main.leagueModelYesterdayArray.get(matchNo).setBannerUrl("3");
                                        postData("updateMatch0", Main.leagueModelYesterdayArray.get(matchNo), new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                Hawk.put("Varize" + finalWinner.get(0).getLeagueId(), true);
                                                Toast.makeText(ActivityPrize_isTest.this, " جوایز این لیگ واریز شد . تاریخچه کاربر تنظیم شد.det4 تنظیم شد که پرداخت شده", Toast.LENGTH_SHORT).show();

                                            }
                                        }, true);
                                    }
                                }


                            }
                        },true);

                    }
                },true);

            }
        },true,true);
    }

    /**
     * Linear search of MainActivity.isTestList by token; an empty list means no user is treated as
     * a test user.
     */
    private boolean isUserIsTest(String token) {
        for (int i = 0; i < MainActivity.isTestList.size(); i++) {
            if (token.equals(MainActivity.isTestList.get(i).getToken()))
                return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. A receiver is created per start, so each onStop
        // removes the one registered in the matching onStart.
        connectionInternetCheck = new ConnectionInternetCheck();
        ContextCompat.registerReceiver(this, connectionInternetCheck, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws, so this relies on onStart having
        // run first.
        unregisterReceiver(connectionInternetCheck);
    }

    /**
     * The rank parameter is zero-based: 0 returns getRankPrize1 and 29 returns getRankPrize30.
     * Anything else returns 0. position selects the match in Main.leagueModelYesterdayArray.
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
            default:
                return 0;
        }
    }

    /**
     * Orders histories by right answers, highest first.
     */
    public class WrightAnswerSorter implements Comparator<HistoryUserPlayModel> {


        @Override
        public int compare(HistoryUserPlayModel p1, HistoryUserPlayModel p2) {
            if (p1.getRightAnswer() < p2.getRightAnswer())
                return 1;
            else if (p1.getRightAnswer() > p2.getRightAnswer())
                return -1;
            else if (p1.getRightAnswer() == p2.getRightAnswer()) {
                // In this branch both counts are equal, so the ternary always yields 0. Ties keep
                // their earlier order under a stable sort.
                return (p1.getRightAnswer() < p2.getRightAnswer()) ? -1 : (p1.getRightAnswer() > p2.getRightAnswer()) ? 1 : 0;

            }
            return 0;
        }

    }

    /**
     * Orders histories by number of plays, fewest first; equal counts compare as 0.
     */
    public class PlaySorter implements Comparator<HistoryUserPlayModel> {
        @Override
        public int compare(HistoryUserPlayModel p1, HistoryUserPlayModel p2) {
            if (p1.getNuOfPlay() < p2.getNuOfPlay())
                return -1;
            else if (p1.getNuOfPlay() > p2.getNuOfPlay())
                return 1;
            else if (p1.getNuOfPlay() == p2.getNuOfPlay()) {
                return (p1.getNuOfPlay() < p2.getNuOfPlay()) ? -1 : (p1.getNuOfPlay() > p2.getNuOfPlay()) ? 1 : 0;

            }
            return 0;
        }
    }

    /**
     * Makes one left-to-right pass, swapping neighbours with equal cup counts when the first has
     * more plays, and returns the same list. Example: plays 3, 2, 1 with equal cups become 2, 1, 3
     * after one pass.
     */
    public ArrayList<WinnerModel2> cupSorter(ArrayList<WinnerModel2> array) {
        for (int i = 0; i < array.size(); i++) {
            if (i == array.size() - 1)
                continue;
            if ((array.get(i).getNuOfCup() == array.get(i + 1).getNuOfCup()) && (array.get(i).getNuOfPlay() > array.get(i + 1).getNuOfPlay())) {
                WinnerModel2 temp = array.get(i + 1);
                array.set(i + 1, array.get(i));
                array.set(i, temp);
            }
        }
        return array;
    }

    /**
     * Posts postingObject under apiName through a Progress_Dialog. On success it resets
     * MainActivity.tryCounter and runs the callback; on error it calls itself again with the same
     * arguments. The dialog is shown only when showProgress is true, and every call here passes
     * true.
     */
    private void postData(String apiName, Object postingObject, MethodFinished methodFinished, boolean showProgress) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // Post-increment: the dialog gets the current count and the shared counter grows by
            // one per attempt, until a success resets it to 0.
            Progress_Dialog progress_dialog = new Progress_Dialog(apiName, postingObject, MainActivity.tryCounter++);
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
                            Log.i("data00", "run: onDataError");
                            // Retries on the UI thread with the same arguments; no limit on
                            // retries is set here.
                            postData(apiName, postingObject, methodFinished, showProgress);
                        }
                    });
                }

            });
            // Errors from building or showing the dialog are caught and dropped, so the callback
            // then never runs.
            if (showProgress)
                progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {

        }
    }

    /**
     * Fetches data for the api name through a Progress_Dialog; on success the data is read from
     * Main statics by the callback. On error it retries with the same arguments on the UI thread.
     * openDialog decides whether the dialog is shown, and every call here passes true for both
     * flags.
     */
    private void getData(String api, MethodFinished methodFinished, boolean openDialog, boolean showProgressBar) {
        try {

            // Reuses the fm field that the connectivity receiver also fills, creating it on first
            // use.
            if (fm == null)
                fm = getSupportFragmentManager();
            // Passes the current MainActivity.tryCounter, then increments it; a successful receive
            // resets it to 0.
            Progress_Dialog progress_dialog = new Progress_Dialog(api, MainActivity.tryCounter++, showProgressBar);

            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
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
                            // Re-runs the same fetch, keeping the same callback and flags.
                            getData(api, methodFinished, openDialog, showProgressBar);
                        }
                    });


                }
            });
            // Shown under the tag "Open". Failures to build or show the dialog land in the empty
            // catch, and the callback is then skipped.
            if (openDialog)
                progress_dialog.show(fm, "Open");
        } catch (Exception e) {

        }
    }

    /**
     * Only runs the click animation on the view; it starts no navigation or data call.
     */
    @Override
    public void onClick(View view) {
        StaticUtils.btnClickAnimate(view, this);
    }

    /**
     * Returns true when the history's token is already on the board, so only the first,
     * best-sorted entry per user is kept. Outside test mode it also returns true for histories
     * with both plays and right answers negative, which leaves them off the board.
     */
    private boolean isExistUserInWinnerBoard(HistoryUserPlayModel historyUserPlayModel) {
        for (int j = 0; j < Main.winnerModel2Array.size(); j++) {
            if (Main.winnerModel2Array.get(j).getToken().equals(historyUserPlayModel.getUserToken()))
                return true;
        }
        if (!MainActivity.isTest)
            if (historyUserPlayModel.getNuOfPlay() < 0 && historyUserPlayModel.getRightAnswer() < 0)
                return true;
        return false;
    }

    /**
     * A signal with no payload: callers read the fetched or posted results from Main's static
     * fields after it fires.
     */
    public interface MethodFinished {
        void onMethodFinished();
    }
}
