/*
 * Shows the leaderboard screen. On start, getData fetches the server leader list, then the screen
 * fills the player's own rank row, the top three names, avatars and prizes, and a RecyclerView for
 * the remaining entries. Each request is wrapped in a Progress_Dialog; failures go to
 * tryAgainMethod, which repeats the request silently until the shared MainActivity.tryCounter
 * reaches its limit and then offers a retry dialog. In test builds a button rebuilds the server
 * list in a fixed order: fetch all clients, rank them locally, delete the server leaders, then
 * post the new entries one at a time. The data sits in static lists on Main, which the callbacks
 * read after each fetch and which this screen changes in place.
 */
package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.adapet_match.LeaderAdapter;
import elsavia.brain.game.com.puzzlecraft.dialog.InternetConnection_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.LeaderModel;

/**
 * Implements View.OnClickListener only for the back icon; the test-build update button has its own
 * anonymous listener.
 */
public class LeaderBoard extends ActivityEnhanced implements View.OnClickListener {

    private ImageView iv_back;
    private RecyclerView liv;
    private TextView tv_rank;
    private TextView tv_name;
    private TextView tv_prize;
    private ImageView rank1;

    private ImageView rank2;

    private ImageView rank3;

    private String matchType;

    private TextView tv_name1;
    private TextView tv_prize1;
    private TextView tv_name2;
    private TextView tv_prize2;
    private TextView tv_name3;
    private TextView tv_prize3;
    private TextView tv_updateLeader;
    private int matchNo;
    /**
     * c1 to c3 only receive the currency word, and only for podium places that have an entry, so
     * empty places keep their layout text.
     */
    private TextView c1;
    private TextView c2;
    private TextView c3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated into a window
        // that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_leader_board);
        tv_rank = findViewById(R.id.tv_rank);
        tv_name = findViewById(R.id.tv_name);
        tv_prize = findViewById(R.id.tv_prize);
        tv_name1 = findViewById(R.id.tv_name1);
        tv_prize1 = findViewById(R.id.tv_prize1);
        tv_name2 = findViewById(R.id.tv_name2);
        tv_prize2 = findViewById(R.id.tv_prize2);
        tv_name3 = findViewById(R.id.tv_name3);
        tv_prize3 = findViewById(R.id.tv_prize3);
        iv_back = findViewById(R.id.iv_back);
        rank1 = findViewById(R.id.rank1);
        rank2 = findViewById(R.id.rank2);
        rank3 = findViewById(R.id.rank3);
        tv_updateLeader = findViewById(R.id.tv_updateLeader);
        c1 = findViewById(R.id.c1);
        c2 = findViewById(R.id.c2);
        c3 = findViewById(R.id.c3);
        liv = findViewById(R.id.liv);

        // Only the back icon is routed to onClick here; every other view either has no listener or
        // its own.
        iv_back.setOnClickListener(this);

        // Test builds can rebuild the server leaderboard from all clients
        if (MainActivity.isTest)
        {
            // The rebuild button is shown and wired only when MainActivity.isTest is set; in other
            // builds it is hidden at the else branch, but it still takes up its layout space.
            tv_updateLeader.setVisibility(View.VISIBLE);
            tv_updateLeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticUtils.btnClickAnimate(tv_updateLeader, LeaderBoard.this);
                    Toast.makeText(LeaderBoard.this, "بروز رسانی شروع شد....."  , Toast.LENGTH_LONG).show();
                    DecimalFormat format = new DecimalFormat("###,###,###");
                    // Step one of the rebuild: fetch every client with no dialog shown (false,
                    // false); the ranking below runs only after the fetch reports success.
                    getData("getAllClient2", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(LeaderBoard.this, "all clients2 geted", Toast.LENGTH_SHORT).show();

                            // The shared leader list is cleared first, so it holds only the
                            // freshly ranked entries and the duplicate check below compares
                            // against this pass alone.
                            Main.leaderModelArray.clear();
                            // Sorts the clients by total earnings, largest first (see
                            // TotalEarnSorter), so the ranks handed out in the loop follow
                            // earnings order.
                            Collections.sort(Main.allClients2, new TotalEarnSorter());
                            // Rank counts only the clients that pass every filter, so the kept
                            // entries are numbered 1, 2, 3 and so on with no gaps.
                            int rank = 0;

                            // Example with a starting credit of 1000 and earnings 500, 3000 and
                            // 2000: after sorting, 3000 gets rank 1, 2000 gets rank 2, and 500 is
                            // dropped because it does not exceed the starting credit.
                            for (int i = 0; i < Main.allClients2.size(); i++) {

                                // Null names are rejected before any call on the name, and empty
                                // names are rejected further in, so only named clients are ranked.
                                if (Main.allClients2.get(i).getName() != null) {
                                    // The threshold is the creditAtFirst of the first general info
                                    // entry; a client must earn strictly more than it, so one
                                    // whose earnings equal it is left out.
                                    if (Main.allClients2.get(i).getTotalEarn() > Main.generalInfoModels.get(0).getCreditAtFirst()) {
                                        // Skips a client whose name and earnings both match an
                                        // entry already added, so repeated rows for the same
                                        // player are counted once.
                                        if (!isExistUserInLeaderBoard(Main.allClients2.get(i).getName(), Main.allClients2.get(i).getTotalEarn())) {
                                            if (!Main.allClients2.get(i).getName().equals("")) {
                                                rank++;
                                                LeaderModel leaderModel = new LeaderModel();

                                                leaderModel.setRank(rank);
                                                leaderModel.setName(Main.allClients2.get(i).getName());
                                                leaderModel.setPrize(Main.allClients2.get(i).getTotalEarn());
                                                leaderModel.setToken("null");
                                                leaderModel.setDet(String.valueOf(Main.allClients2.get(i).getAvatar()));

                                                // This is the entry that is stored and later posted:
                                                // rank, name, total earnings, the client's own token
                                                // and the avatar number as a string, which updateUI
                                                // later uses to pick the avatar image.
                                                Main.leaderModelArray.add(new LeaderModel(rank, Main.allClients2.get(i).getName(), Main.allClients2.get(i).getTotalEarn(), Main.allClients2.get(i).getToken(),String.valueOf( Main.allClients2.get(i).getAvatar())));
                                                if (Main.allClients2.get(i).getToken().equals(Main.clients2.get(0).getToken())) {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Step two: the server leader list is deleted only after the local
                            // ranking is complete, and posting starts only inside this success
                            // callback, so the new entries never mix with the old ones.
                            getData("deleteAllLeader", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(LeaderBoard.this, "all leader deleted", Toast.LENGTH_LONG).show();
                                    // Resets the post index so postLeaderToServer starts again
                                    // from the first ranked entry on each rebuild.
                                    leaderCounter = 0;
                                    // If no client passed the filters, nothing is posted and a
                                    // toast reports that the list is empty.
                                    if (Main.leaderModelArray.size() > 0) {
                                        postLeaderToServer();

                                    } else {
                                        Toast.makeText(LeaderBoard.this, "لیست خالی است", Toast.LENGTH_SHORT).show();


                                    }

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
            });
        }
        else
        {
            tv_updateLeader.setVisibility(View.INVISIBLE);

        }
        updateUI();
    }


    /**
     * Linear scan of Main.leaderModelArray; it returns true only when both the name and the prize
     * match. The same name with different earnings still gets its own row.
     */
    private boolean isExistUserInLeaderBoard(String userName, int earn) {
        for (int i = 0; i < Main.leaderModelArray.size(); i++) {
            if (Main.leaderModelArray.get(i).getName().equals(userName) && Main.leaderModelArray.get(i).getPrize() == earn) {
                return true;
            }
        }
        return false;
    }


    /**
     * Index of the next entry in Main.leaderModelArray to post; it is only advanced inside the
     * post success callback.
     */
    private int leaderCounter = 0;

    /**
     * Posts one entry per call and calls itself from the success callback, so the entries reach
     * the server one after another in rank order. Each call expects leaderCounter to be a valid
     * index into the list.
     */
    private void postLeaderToServer() {
        postData("postLeader", Main.leaderModelArray.get(leaderCounter), new MethodFinished() {
            @Override
            public void onMethodFinished() {
                Toast.makeText(LeaderBoard.this, "leader stored " + leaderCounter, Toast.LENGTH_SHORT).show();
                // Advancing the index only on success means a failed post is retried through
                // tryAgainMethod with the same entry rather than skipping it.
                leaderCounter++;
                // With three ranked entries the chain posts indexes 0, 1 and 2 and then stops once
                // the counter reaches 3.
                if (leaderCounter < Main.leaderModelArray.size()) {
                    postLeaderToServer();
                }
            }

            @Override
            public void onTryFinished() {

            }
        }, false, false);

    }


    /**
     * Fetches the server leader list with the progress dialog shown, then fills the whole screen
     * from Main.leaderModelArray and Main.clients2 inside the success callback.
     */
    private void updateUI() {
        // Groups digits in threes, so 1234567 is shown as 1,234,567.
        DecimalFormat format = new DecimalFormat("###,###,###");
        getData("getAllLeader", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // An empty leader list fills nothing and only shows the toast at the else branch,
                // so the views keep their layout defaults.
                if (Main.leaderModelArray.size() > 0) {
                    // The player's own row needs the first entry of Main.clients2; without it the
                    // row shows an unknown rank, no name and a prize of 0.
                    if (Main.clients2.size() > 0) {


                        int myRank = 0;
                        // Finds the player's rank by name. The loop does not stop early, so if the
                        // name appears more than once, the last matching entry's rank is used.
                        for (int i = 0; i < Main.leaderModelArray.size(); i++) {
                            if (Main.clients2.get(0).getName().equals(Main.leaderModelArray.get(i).getName())) {
                                myRank = Main.leaderModelArray.get(i).getRank();
                            }
                        }
                        // A rank of 0 means the name was not found in the list, since ranks start
                        // at 1.
                        if (myRank != 0) {
                            tv_rank.setText(String.valueOf(myRank));
                        } else {
                            // When the player is not listed, the rank shows as beyond the list
                            // length, for example ">25" for a list of 25 entries.
                            tv_rank.setText(">" + Main.leaderModelArray.size());
                        }
                        // The name and prize here come from the player's own client record, not
                        // from the leader entry, so they show the current earnings even when the
                        // rank is missing.
                        tv_name.setText(Main.clients2.get(0).getName());
                        tv_prize.setText(format.format(Main.clients2.get(0).getTotalEarn()) + " تومان");
                    } else {
                        tv_rank.setText("نامشخص");
                        tv_name.setText("");
                        tv_prize.setText("0 تومان");
                    }

                    // Maps the first entry's avatar string "1" to "28" to the matching avatar
                    // image; any other value, such as "0", falls back to the default avatar.
                    switch (Main.leaderModelArray.get(0).getDet()) {
                        case "1":
                            rank1.setImageResource(R.mipmap.avatar_lot1);
                            break;
                        case "2":
                            rank1.setImageResource(R.mipmap.avatar_lot2);
                            break;
                        case "3":
                            rank1.setImageResource(R.mipmap.avatar_lot3);
                            break;
                        case "4":
                            rank1.setImageResource(R.mipmap.avatar_lot4);
                            break;
                        case "5":
                            rank1.setImageResource(R.mipmap.avatar_lot5);
                            break;
                        case "6":
                            rank1.setImageResource(R.mipmap.avatar_lot6);
                            break;
                        case "7":
                            rank1.setImageResource(R.mipmap.avatar_lot7);
                            break;
                        case "8":
                            rank1.setImageResource(R.mipmap.avatar_lot8);
                            break;
                        case "9":
                            rank1.setImageResource(R.mipmap.avatar_lot9);
                            break;
                        case "10":
                            rank1.setImageResource(R.mipmap.avatar_lot10);
                            break;
                        case "11":
                            rank1.setImageResource(R.mipmap.avatar_lot11);
                            break;
                        case "12":
                            rank1.setImageResource(R.mipmap.avatar_lot12);
                            break;
                        case "13":
                            rank1.setImageResource(R.mipmap.avatar_lot13);
                            break;
                        case "14":
                            rank1.setImageResource(R.mipmap.avatar_lot14);
                            break;
                        case "15":
                            rank1.setImageResource(R.mipmap.avatar_lot15);
                            break;
                        case "16":
                            rank1.setImageResource(R.mipmap.avatar_lot16);
                            break;
                        case "17":
                            rank1.setImageResource(R.mipmap.avatar_lot17);
                            break;
                        case "18":
                            rank1.setImageResource(R.mipmap.avatar_lot18);
                            break;
                        case "19":
                            rank1.setImageResource(R.mipmap.avatar_lot19);
                            break;
                        case "20":
                            rank1.setImageResource(R.mipmap.avatar_lot20);
                            break;
                        case "21":
                            rank1.setImageResource(R.mipmap.avatar_lot21);
                            break;
                        case "22":
                            rank1.setImageResource(R.mipmap.avatar_lot22);
                            break;
                        case "23":
                            rank1.setImageResource(R.mipmap.avatar_lot23);
                            break;
                        case "24":
                            rank1.setImageResource(R.mipmap.avatar_lot24);
                            break;
                        case "25":
                            rank1.setImageResource(R.mipmap.avatar_lot25);
                            break;
                        case "26":
                            rank1.setImageResource(R.mipmap.avatar_lot26);
                            break;
                        case "27":
                            rank1.setImageResource(R.mipmap.avatar_lot27);
                            break;
                        case "28":
                            rank1.setImageResource(R.mipmap.avatar_lot28);
                            break;
                        default:
                            rank1.setImageResource(R.mipmap.avatar_default);
                            break;
                    }

                    // The second and third podium avatars use the same mapping but only when those
                    // places exist, so a short list leaves their images unchanged.
                    if (Main.leaderModelArray.size() > 1) {
                        switch (Main.leaderModelArray.get(1).getDet()) {
                            case "1":
                                rank2.setImageResource(R.mipmap.avatar_lot1);
                                break;
                            case "2":
                                rank2.setImageResource(R.mipmap.avatar_lot2);
                                break;
                            case "3":
                                rank2.setImageResource(R.mipmap.avatar_lot3);
                                break;
                            case "4":
                                rank2.setImageResource(R.mipmap.avatar_lot4);
                                break;
                            case "5":
                                rank2.setImageResource(R.mipmap.avatar_lot5);
                                break;
                            case "6":
                                rank2.setImageResource(R.mipmap.avatar_lot6);
                                break;
                            case "7":
                                rank2.setImageResource(R.mipmap.avatar_lot7);
                                break;
                            case "8":
                                rank2.setImageResource(R.mipmap.avatar_lot8);
                                break;
                            case "9":
                                rank2.setImageResource(R.mipmap.avatar_lot9);
                                break;
                            case "10":
                                rank2.setImageResource(R.mipmap.avatar_lot10);
                                break;
                            case "11":
                                rank2.setImageResource(R.mipmap.avatar_lot11);
                                break;
                            case "12":
                                rank2.setImageResource(R.mipmap.avatar_lot12);
                                break;
                            case "13":
                                rank2.setImageResource(R.mipmap.avatar_lot13);
                                break;
                            case "14":
                                rank2.setImageResource(R.mipmap.avatar_lot14);
                                break;
                            case "15":
                                rank2.setImageResource(R.mipmap.avatar_lot15);
                                break;
                            case "16":
                                rank2.setImageResource(R.mipmap.avatar_lot16);
                                break;
                            case "17":
                                rank2.setImageResource(R.mipmap.avatar_lot17);
                                break;
                            case "18":
                                rank2.setImageResource(R.mipmap.avatar_lot18);
                                break;
                            case "19":
                                rank2.setImageResource(R.mipmap.avatar_lot19);
                                break;
                            case "20":
                                rank2.setImageResource(R.mipmap.avatar_lot20);
                                break;
                            case "21":
                                rank2.setImageResource(R.mipmap.avatar_lot21);
                                break;
                            case "22":
                                rank2.setImageResource(R.mipmap.avatar_lot22);
                                break;
                            case "23":
                                rank2.setImageResource(R.mipmap.avatar_lot23);
                                break;
                            case "24":
                                rank2.setImageResource(R.mipmap.avatar_lot24);
                                break;
                            case "25":
                                rank2.setImageResource(R.mipmap.avatar_lot25);
                                break;
                            case "26":
                                rank2.setImageResource(R.mipmap.avatar_lot26);
                                break;
                            case "27":
                                rank2.setImageResource(R.mipmap.avatar_lot27);
                                break;
                            case "28":
                                rank2.setImageResource(R.mipmap.avatar_lot28);
                                break;
                            default:
                                rank2.setImageResource(R.mipmap.avatar_default);
                                break;
                        }

                    }
                    // Third place is handled only when the list has at least three entries; the
                    // index guard prevents reading past the end.
                    if (Main.leaderModelArray.size() > 2) {
                        switch (Main.leaderModelArray.get(2).getDet()) {
                            case "1":
                                rank3.setImageResource(R.mipmap.avatar_lot1);
                                break;
                            case "2":
                                rank3.setImageResource(R.mipmap.avatar_lot2);
                                break;
                            case "3":
                                rank3.setImageResource(R.mipmap.avatar_lot3);
                                break;
                            case "4":
                                rank3.setImageResource(R.mipmap.avatar_lot4);
                                break;
                            case "5":
                                rank3.setImageResource(R.mipmap.avatar_lot5);
                                break;
                            case "6":
                                rank3.setImageResource(R.mipmap.avatar_lot6);
                                break;
                            case "7":
                                rank3.setImageResource(R.mipmap.avatar_lot7);
                                break;
                            case "8":
                                rank3.setImageResource(R.mipmap.avatar_lot8);
                                break;
                            case "9":
                                rank3.setImageResource(R.mipmap.avatar_lot9);
                                break;
                            case "10":
                                rank3.setImageResource(R.mipmap.avatar_lot10);
                                break;
                            case "11":
                                rank3.setImageResource(R.mipmap.avatar_lot11);
                                break;
                            case "12":
                                rank3.setImageResource(R.mipmap.avatar_lot12);
                                break;
                            case "13":
                                rank3.setImageResource(R.mipmap.avatar_lot13);
                                break;
                            case "14":
                                rank3.setImageResource(R.mipmap.avatar_lot14);
                                break;
                            case "15":
                                rank3.setImageResource(R.mipmap.avatar_lot15);
                                break;
                            case "16":
                                rank3.setImageResource(R.mipmap.avatar_lot16);
                                break;
                            case "17":
                                rank3.setImageResource(R.mipmap.avatar_lot17);
                                break;
                            case "18":
                                rank3.setImageResource(R.mipmap.avatar_lot18);
                                break;
                            case "19":
                                rank3.setImageResource(R.mipmap.avatar_lot19);
                                break;
                            case "20":
                                rank3.setImageResource(R.mipmap.avatar_lot20);
                                break;
                            case "21":
                                rank3.setImageResource(R.mipmap.avatar_lot21);
                                break;
                            case "22":
                                rank3.setImageResource(R.mipmap.avatar_lot22);
                                break;
                            case "23":
                                rank3.setImageResource(R.mipmap.avatar_lot23);
                                break;
                            case "24":
                                rank3.setImageResource(R.mipmap.avatar_lot24);
                                break;
                            case "25":
                                rank3.setImageResource(R.mipmap.avatar_lot25);
                                break;
                            case "26":
                                rank3.setImageResource(R.mipmap.avatar_lot26);
                                break;
                            case "27":
                                rank3.setImageResource(R.mipmap.avatar_lot27);
                                break;
                            case "28":
                                rank3.setImageResource(R.mipmap.avatar_lot28);
                                break;
                            default:
                                rank3.setImageResource(R.mipmap.avatar_default);
                                break;
                        }
                    }


                    // Names and currency labels are set for each podium place the list can fill;
                    // places beyond the list size keep their layout text.
                    if ( Main.leaderModelArray.size()>0) {

                        tv_name1.setText(Main.leaderModelArray.get(0).getName());
                        c1.setText("تومان");

                    }
                    if (  Main.leaderModelArray.size()>1) {

                        tv_name2.setText(Main.leaderModelArray.get(1).getName());
                        c2.setText("تومان");

                    }
                    if ( Main.leaderModelArray.size()>2) {
                        tv_name3.setText(Main.leaderModelArray.get(2).getName());
                        c3.setText("تومان");

                    }

                    // Round the top prizes down to whole thousands
                    Main.leaderModelArray.get(0).setPrize((Math.round(((Main.leaderModelArray.get(0).getPrize()) / 1000))) * 1000);
                    // The same rounding is applied to the second place: a prize of 12,345 becomes
                    // 12 after dividing by 1000 and 12,000 after multiplying back. The rounded
                    // value is written into the shared entry, so it stays rounded for anything
                    // that reads Main.leaderModelArray later.
                    if (Main.leaderModelArray.size() > 1) {
                        Main.leaderModelArray.get(1).setPrize((Math.round(((Main.leaderModelArray.get(1).getPrize()) / 1000))) * 1000);
                    }
                    if (Main.leaderModelArray.size() > 2) {
                        Main.leaderModelArray.get(2).setPrize((Math.round(((Main.leaderModelArray.get(2).getPrize()) / 1000))) * 1000);
                    }


                    // The podium prize texts are set after the rounding, so they show whole
                    // thousands, for example 12,000.
                    if (  Main.leaderModelArray.size()>0) {


                        tv_prize1.setText(format.format(Main.leaderModelArray.get(0).getPrize()));

                    }
                    if (  Main.leaderModelArray.size()>1) {
                        tv_prize2.setText(format.format(Main.leaderModelArray.get(1).getPrize()));


                    }
                    if ( Main.leaderModelArray.size()>2) {
                        tv_prize3.setText(format.format(Main.leaderModelArray.get(2).getPrize()));
                    }

                    // Entries from index 3 onward are copied into a new list for the RecyclerView,
                    // so the adapter never sees the three podium entries.
                    ArrayList<LeaderModel> leaderModels = new ArrayList<>();
                    // The adapter and layout manager are attached only when there is a fourth
                    // entry; with three or fewer entries the list view is left without an adapter.
                    if (Main.leaderModelArray.size() > 3) {
                        for (int i = 3; i < Main.leaderModelArray.size(); i++) {

                            // Each row copies rank, name, prize, token and avatar string, keeping
                            // the server rank rather than renumbering from 1.
                            leaderModels.add(new LeaderModel(Main.leaderModelArray.get(i).getRank(), Main.leaderModelArray.get(i).getName(), Main.leaderModelArray.get(i).getPrize(), Main.leaderModelArray.get(i).getToken(),Main.leaderModelArray.get(i).getDet()));

                        }
                        LeaderAdapter adapter = new LeaderAdapter(LeaderBoard.this, leaderModels);
                        liv.setLayoutManager(new LinearLayoutManager(LeaderBoard.this));
                        liv.setAdapter(adapter);
                    }
                } else {
                    // Shown when the fetch succeeded but returned no leaders.
                    Toast.makeText(LeaderBoard.this, "در حال بروزرسانی، اندکی تامل کنید", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTryFinished() {

            }
        },true , true);
    }


    /**
     * Sends postObject to the named API through a Progress_Dialog. The success callback resets the
     * shared try counter and runs methodFinished.onMethodFinished; a failure goes to
     * tryAgainMethod. Any exception while building or showing the dialog is swallowed.
     */
    private void postData(String API, Object postObject, MethodFinished methodFinished, boolean waiting, boolean progressShow) {
        try {
            // The fragment manager is fetched lazily and cached in fm, which getData and
            // tryAgainMethod share.
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // The post-increment passes the current attempt count to the dialog and leaves the
            // shared counter one higher, so repeated failures count upward toward
            // MainActivity.tryCounterLimit.
            Progress_Dialog progressDialog = new Progress_Dialog(API, postObject, MainActivity.tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // A success resets the shared counter, so the next request starts with a full
                    // set of silent retries.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    // The failure is passed on with "post" so any retry calls postData again;
                    // waiting and progressShow travel through tryAgainMethod's last two parameters
                    // and come back in the same order.
                    runOnUiThread(() -> tryAgainMethod("post", API, postObject, methodFinished, waiting, progressShow));
                }
            });
            // The dialog is shown only when waiting is true; with false the dialog is only built
            // and its callbacks wired.
            if (waiting) progressDialog.show(fm, "DIALOG FRAGMENT");

        } catch (Exception e) {

        }
    }


    /**
     * Decides between a silent retry and a user prompt. While MainActivity.tryCounter is below
     * MainActivity.tryCounterLimit it calls getData or postData again; once the limit is reached
     * it calls onTryFinished and shows a dialog with retry and exit buttons. The last two flags
     * are passed straight back to the retried method in their original positions.
     */
    private void tryAgainMethod(String method, String urlAddress, Object postObject, MethodFinished methodFinished, boolean progressShow, boolean noInternetView) {
        // Everything runs on the UI thread because the retry shows dialog fragments and may be
        // reached from a network callback.
        runOnUiThread(() -> {
            // The silent retry repeats the request named by the method string that was passed in.
            if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                if (method.equals("post")) {
                    postData(urlAddress, postObject, methodFinished, progressShow, noInternetView);
                } else {
                    getData(urlAddress, methodFinished, progressShow, noInternetView);
                }
            } else {
                // onTryFinished runs before the dialog appears, so callers learn that the silent
                // retries are over even if the user then chooses to retry.
                methodFinished.onTryFinished();
                try {
                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }
                    // The dialog text says the device seems to be offline and asks the user to
                    // check the internet settings; the two buttons read "try again" and "exit".
                    TryAgain_Dialog tryAgain = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" + "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            // Resetting the counter before the retry gives the user-started
                            // attempt a full new round of silent retries.
                            MainActivity.tryCounter = 0;
                            if (method.equals("get")) {
                                getData(urlAddress, methodFinished, progressShow, noInternetView);

                            } else if (method.equals("post")) {
                                postData(urlAddress, postObject, methodFinished, progressShow, noInternetView);
                            }
                        }

                        @Override
                        public void onNoClicked() {
                            // Choosing exit only resets the counter; the request is dropped and no
                            // callback runs.
                            MainActivity.tryCounter = 0;
                        }

                        @Override
                        public void onOkClicked() {

                        }
                    });
                    tryAgain.show(fm, "");
                    // Not cancelable, so the user must pick one of the buttons and the counter is
                    // reset either way.
                    tryAgain.setCancelable(false);
                } catch (Exception e) {

                }
            }
        });
    }



    /**
     * Fetches data for the named API through a Progress_Dialog, with the same success and failure
     * flow as postData. The first flag decides whether the dialog is shown; the second is passed
     * to the dialog's constructor.
     */
    private void getData(String API, MethodFinished methodFinished, boolean closeWhenDataFinished, boolean progressDialogDismissOnTryAgain) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            // Uses and increments the same shared counter as postData, so get and post failures
            // count toward one limit.
            Progress_Dialog progressDialog = new Progress_Dialog(API, MainActivity.tryCounter++, progressDialogDismissOnTryAgain);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    // Resets the shared counter on success before running the caller's callback,
                    // so a new request started inside the callback begins from zero.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();

                }


                @Override
                public void onDataError() {
                    // A placeholder Object is passed because the get path has no body;
                    // tryAgainMethod ignores it when the method is "get".
                    tryAgainMethod("get", API, new Object(), methodFinished, closeWhenDataFinished, progressDialogDismissOnTryAgain);

                }

            });
            // Shown only when the first flag is true: updateUI passes true, and the test-build
            // rebuild passes false so its requests run without the dialog.
            if (closeWhenDataFinished)
                progressDialog.show(fm, "Open");

        } catch (Exception e) {

        }
    }

    /**
     * Registers a connectivity receiver each time the screen becomes visible; onStop removes it,
     * so the two calls must stay paired.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver instance is created on every start, and onStop unregisters that same
        // instance.
        connectionInternetCheck = new ConnectionInternetCheck();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered as not exported, so only broadcasts the system is allowed to deliver reach
        // it, not other apps.
        ContextCompat.registerReceiver(this, connectionInternetCheck, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Holds the receiver registered in onStart; onStop depends on this reference to unregister it.
     */
    public ConnectionInternetCheck connectionInternetCheck;
    InternetConnection_Dialog internetConnection_dialog;
    /**
     * Cached fragment manager shared by the dialog helpers and set lazily on first use.
     */
    FragmentManager fm;

    /**
     * Updates the shared MainActivity.isConnected flag on every connectivity change broadcast; it
     * does not touch this screen's views.
     */
    public class ConnectionInternetCheck extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reads the service through the activity rather than the received context, which works
            // because the receiver is an inner class of the activity.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A missing active network counts as disconnected, and a network that is still
            // connecting counts as connected.
            MainActivity.isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the instance created in the matching onStart; calling this without that
        // registration would fail.
        unregisterReceiver(connectionInternetCheck);
    }

    /**
     * Plays the button animation for any clicked view, but only the back icon closes the screen.
     */
    @Override
    public void onClick(View v) {
        StaticUtils.btnClickAnimate(v, this);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Completion callback for getData and postData: onMethodFinished runs after a successful
     * response, and onTryFinished runs once the silent retries are exhausted.
     */
    interface MethodFinished
    {
        void onMethodFinished();
        /**
         * Every caller in this class leaves onTryFinished empty, so running out of retries only
         * leads to the retry dialog.
         */
        void onTryFinished();
    }
    /**
     * Orders clients by total earnings, largest first. For example, earnings 2000 and 3000 compare
     * as 1, which puts 3000 ahead.
     */
    public class TotalEarnSorter implements Comparator< Client2Model > {
        @Override
        public int compare(Client2Model a, Client2Model b) {
            if (a.getTotalEarn() < b.getTotalEarn()) return 1;
            if (a.getTotalEarn() > b.getTotalEarn()) return -1;
            if (a.getTotalEarn() < b.getTotalEarn()) return 0;
            // Equal earnings compare as 0; because Collections.sort is stable, tied clients keep
            // the order they had in Main.allClients2.
            return 0;
        }
    }

}
