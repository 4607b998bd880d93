/*
 * Screen for viewing and editing the test league entries held in the shared list
 * Main.matchModelArrayisTest. Each date radio button sets Main.matchDateIsTest and calls getData,
 * whose completion callback rebuilds the RecyclerView from that shared list through update_Liv;
 * rb_all requests a different method and builds its own adapter. Write actions change entries of
 * the shared list in place and send them through postData, which shows a Progress_Dialog and
 * starts the same request again on error. Copying daily leagues to a new date posts them one after
 * another through updateLeague. A weekly copy needs repeatWeek to pick a weekly entry before
 * copyWeek posts it.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.WinnerBoard0;
import elsavia.brain.game.com.puzzlecraft.adapter_is_test.LeagueAdaptr_isTest;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * Holds no league data of its own: queries and edits go through static fields on Main, and each
 * network call runs inside a Progress_Dialog shown through the lazily fetched FragmentManager in
 * fm.
 */
public class ActivityLeague_isTest extends AppCompatActivity {
    /**
     * date holds the target date for the daily copy and the rb_date query; week holds the key used
     * by the rb_week query.
     */
    private EditText date, week;
    private LinearLayoutCompat lay_message, layWeek;
    private ImageView iv_close;
    private RadioButton rb_today, rb_tomorrow, rb_week, l0, rb_afterTomorrow, rb_date, rb_all;
    private TextView setAllShowResult, setAllDontShowResult, size;
    private RecyclerView liv;
    ArrayList<MatchModel> arrayList;
    LeagueAdaptr_isTest adapter;
    private TextView repeat, update, matchSummery, refresh, weekNumber, weekId, repeatWeek, copyWeek;
    private FragmentManager fm;
    MatchClicked matchClicked;
    Det2Clicked det2Clicked;
    IntentFilter intentFilter, det2IntentFilter;
    private MatchModel matchModel;
    /**
     * Queue for the daily copy chain: filled in the repeat dialog's yes handler, read by index in
     * updateLeague, and cleared once the last post succeeds.
     */
    private ArrayList<MatchModel> matchArray = new ArrayList<>();
    /**
     * Holds the weekly entry picked by repeatWeek; copyWeek reads index 0, so repeatWeek must have
     * found an entry first.
     */
    private ArrayList<MatchModel> weekArray = new ArrayList<>();
    private CheckBox smale;

    private boolean isMessageOpen = false;
    /**
     * Local mirror of Main.isSmaleLeagueChecked, flipped together with it by the smale checkbox.
     */
    boolean isSmalChecked = false;

    /**
     * Wires every button, registers the two receivers and ends by loading the list for today's
     * date. The receivers registered here are unregistered in onDestroy, so the two calls must
     * stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built for portrait only, so the orientation is locked before it is
        // inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_league_is_test);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*******************************************************
         * MatchClicked Listener
         ******************************************************/
        matchClicked = new MatchClicked();
        intentFilter = new IntentFilter("MatchClicked");
        // RECEIVER_NOT_EXPORTED keeps apps outside this one from delivering to this receiver; the
        // action string must match what the sender broadcasts.
        ContextCompat.registerReceiver(this, matchClicked, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        det2Clicked = new Det2Clicked();
        det2IntentFilter = new IntentFilter("Det2Clicked");
        ContextCompat.registerReceiver(this, det2Clicked, det2IntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        /*******************************************************
         * find Id
         ******************************************************/
        liv = findViewById(R.id.liv);
        rb_today = findViewById(R.id.rb_today);
        rb_tomorrow = findViewById(R.id.rb_tomorrow);
        rb_afterTomorrow = findViewById(R.id.rb_afterTomorrow);
        rb_week = findViewById(R.id.rb_week);
        rb_date = findViewById(R.id.rb_date);
        rb_all = findViewById(R.id.rb_all);

        date = findViewById(R.id.date);
        week = findViewById(R.id.week);
        repeat = findViewById(R.id.repeat);
        weekNumber = findViewById(R.id.weekNumber);
        weekId = findViewById(R.id.weekId);
        layWeek = findViewById(R.id.layWeek);
        repeatWeek = findViewById(R.id.repeatWeek);
        copyWeek = findViewById(R.id.copyWeek);
        update = findViewById(R.id.update);
        refresh = findViewById(R.id.refresh);
        setAllShowResult = findViewById(R.id.setAllShowResult);
        setAllDontShowResult = findViewById(R.id.setAllDontShowResult);
        matchSummery = findViewById(R.id.matchSummery);
        size = findViewById(R.id.size);
        smale = findViewById(R.id.smale);

        // Seeds the copy target with tomorrow and the week query with the current week number, so
        // both can be used without typing.
        date.setText(Main.tomorrow);
        week.setText(String.valueOf(Main.week));
        rb_week.setText(String.valueOf(Main.week));
        rb_today.setText(Main.today);
        rb_tomorrow.setText(Main.tomorrow);
        // The after-tomorrow label is only replaced when Main.afterTomorrow has text; otherwise
        // the button keeps the label from the layout.
        if (Main.afterTomorrow.length() != 0) {

            rb_afterTomorrow.setText(Main.afterTomorrow);
        }
        lay_message = findViewById(R.id.lay_message);

        // Marks every shown league with det3 "1" and bannerUrl "2" and sends each one through
        // updateMatch0.
        setAllShowResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(setAllShowResult, ActivityLeague_isTest.this);
                MatchModel mm = new MatchModel();
                // Each post starts inside the loop without waiting for the one before it. On
                // success, every post's callback clears the shared list and clicks refresh, which
                // reloads the list for the current Main.matchDateIsTest.
                for (int i = 0; i < Main.matchModelArrayisTest.size(); i++) {
                    mm = Main.matchModelArrayisTest.get(i);
                    mm.setDet3("1");
                    mm.setBannerUrl("2");
                    postData("updateMatch0", mm, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(ActivityLeague_isTest.this, "با اتمام همه لیگ ها بلافاصله نتایج دیده می شوند.", Toast.LENGTH_SHORT).show();
                            Main.matchModelArrayisTest.clear();
                            refresh.callOnClick();
                        }
                    }, true);
                }

            }
        });

        // Same flow as setAllShowResult, but writes det3 "0", so the two buttons differ only in
        // that value and the toast text.
        setAllDontShowResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(setAllDontShowResult, ActivityLeague_isTest.this);
                MatchModel mm = new MatchModel();
                for (int i = 0; i < Main.matchModelArrayisTest.size(); i++) {
                    mm = Main.matchModelArrayisTest.get(i);
                    mm.setDet3("0");
                    mm.setBannerUrl("2");
                    postData("updateMatch0", mm, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(ActivityLeague_isTest.this, "با اتمام همه لیگ ها بلافاصله نتایج دیده نمی شوند.", Toast.LENGTH_SHORT).show();
                            Main.matchModelArrayisTest.clear();
                            refresh.callOnClick();
                        }
                    }, true);
                }

            }
        });

        // Reloads the list for whatever Main.matchDateIsTest currently holds, without changing the
        // selected date.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(refresh, ActivityLeague_isTest.this);
                String method = "getMatchByDateIsTest";
                getData(method, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        update_Liv();
                    }
                }, true, true);

            }
        });

        // Sends the league last stored in Main.matchClicked with bannerUrl "4". Main.matchClicked
        // must already be set, or the setBannerUrl call throws before anything is posted.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(update, ActivityLeague_isTest.this);
                // Every static stop flag on WinnerBoard0 (stop and stop1 to stop16) is raised
                // before the post starts.
                WinnerBoard0.stop = true;
                MatchModel mm = Main.matchClicked;
                mm.setBannerUrl("4");
                WinnerBoard0.stop1 = true;
                WinnerBoard0.stop2 = true;
                WinnerBoard0.stop3 = true;
                WinnerBoard0.stop4 = true;
                WinnerBoard0.stop5 = true;
                WinnerBoard0.stop6 = true;
                WinnerBoard0.stop7 = true;
                WinnerBoard0.stop8 = true;
                WinnerBoard0.stop9 = true;
                WinnerBoard0.stop10 = true;
                WinnerBoard0.stop11 = true;
                WinnerBoard0.stop12 = true;
                WinnerBoard0.stop13 = true;
                WinnerBoard0.stop14 = true;
                WinnerBoard0.stop15 = true;
                WinnerBoard0.stop16 = true;
                postData("updateMatch0", mm, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Toast.makeText(ActivityLeague_isTest.this, "بروز شد", Toast.LENGTH_SHORT).show();
                    }
                }, true);
            }
        });

        // Asks for confirmation, then copies every shown daily league to the date typed in the
        // date field and posts the copies in order.
        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(repeat, ActivityLeague_isTest.this);
                try {
                    if (fm == null) fm = getSupportFragmentManager();
                    Notice_Dialog dialog = new Notice_Dialog("توجه", "از لیگ هایی که مشاهده می کنید یک کپی به تاریخ سمت چپ ساخته می شود. اگر در این هفته لیگ هفتگی نداریم ساخته می شود.دقت کنید که کیبورد انگلیسی باشد.", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            // Any queue left over from an earlier run is dropped, so only the
                            // leagues shown now are copied.
                            ActivityLeague_isTest.this.matchArray.clear();
                            for (int i = 0; i < Main.matchModelArrayisTest.size(); i++) {
                                // Only entries whose date has exactly 8 characters count as daily
                                // leagues; shorter dates are weekly entries and are skipped here.
                                // repeatWeek picks those up instead.
                                if (Main.matchModelArrayisTest.get(i).getDate().length() == 8) {
                                    // The entry in Main's list is edited in place. The shared list
                                    // then holds the new date, player count 0 and det3 and det4
                                    // "0" even before any post succeeds.
                                    Main.matchModelArrayisTest.get(i).setDate(date.getText().toString()); // change date
                                    Main.matchModelArrayisTest.get(i).setNuOfPlayers(0);
                                    Main.matchModelArrayisTest.get(i).setDet3("0");
                                    Main.matchModelArrayisTest.get(i).setDet4("0");
                                    String leagueId = Main.matchModelArrayisTest.get(i).getLeagueId();
                                    String leagueId1 = "";
                                    // For ids starting with "Q", the first two characters and the
                                    // last one are kept around the new date. For example,
                                    // "QX12345678_3" with date text "87654321" becomes
                                    // "QX87654321_3". The id needs at least two characters for
                                    // this branch.
                                    if (Main.matchModelArrayisTest.get(i).getLeagueId().startsWith("Q")) {
                                        String leagueId2 = String.valueOf(leagueId.charAt(0)) + String.valueOf(leagueId.charAt(1));
                                        String leagueId3 = String.valueOf(leagueId.charAt(leagueId.length() - 1));
                                        leagueId1 = leagueId2 + date.getText().toString() + "_" + leagueId3;

                                    } else {
                                        // For other ids, the first character and the character at
                                        // index 10 are kept. For example, "A12345678_5" with date
                                        // text "87654321" becomes "A87654321_5". The id must have
                                        // at least 11 characters, or charAt(10) throws.
                                        leagueId1 = String.valueOf(leagueId.charAt(0)) + date.getText().toString() + "_" + String.valueOf(leagueId.charAt(10));
                                    }
                                    Main.matchModelArrayisTest.get(i).setLeagueId(leagueId1); // change Id
                                    // The new MatchModel is replaced at once by the list entry, so
                                    // matchArray holds the same objects as
                                    // Main.matchModelArrayisTest, not copies.
                                    matchModel = new MatchModel();
                                    matchModel = Main.matchModelArrayisTest.get(i);
                                    matchArray.add(matchModel);
                                }
                            }

                            // nothing to copy when no daily league is shown
                            if (matchArray.isEmpty()) {
                                return;
                            }

                            // Only the first league is posted here. Its success callback starts
                            // updateLeague(1) when more remain, so each post begins only after the
                            // previous one has succeeded.
                            postData("postMatch", matchArray.get(0), new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(ActivityLeague_isTest.this, "لیگ شماره 0 با موفقیت ساخته شد", Toast.LENGTH_LONG).show();
                                    if (matchArray.size() > 1) {
                                        updateLeague(1);
                                    } else {
                                        Toast.makeText(ActivityLeague_isTest.this, " لیگ ها ساخته شد..1", Toast.LENGTH_SHORT).show();
                                        ActivityLeague_isTest.this.matchArray.clear();
                                    }

                                }
                            }, true);

                        }

                        @Override
                        public void onOkClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });


                    // The empty tag means no lookup key is given for this dialog in the fragment
                    // manager.
                    dialog.show(fm, "");

                } catch (Exception ignore) {

                }

            }
        });

        // Searches the shown list for a weekly entry, whose date has fewer than 8 characters, and
        // shows it in layWeek for editing before copyWeek.
        repeatWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(repeatWeek, ActivityLeague_isTest.this);
                boolean isFound = false;
                for (int i = 0; i < Main.matchModelArrayisTest.size(); i++) {
                    if (Main.matchModelArrayisTest.get(i).getDate().length() < 8) {

                        // weekArray is cleared on each match, so after the loop it holds only the
                        // last weekly entry in list order.
                        weekArray.clear();
                        matchModel = new MatchModel();
                        matchModel = Main.matchModelArrayisTest.get(i);
                        weekArray.add(matchModel);
                        isFound = true;


                    }
                }

                // The weekly entry's id and date are put into the editable row; copyWeek reads
                // them back from there, so edits made in between become the new id and week.
                if (isFound) {
                    layWeek.setVisibility(View.VISIBLE);
                    weekId.setText(weekArray.get(0).getLeagueId());
                    weekNumber.setText(weekArray.get(0).getDate());
                } else {
                    layWeek.setVisibility(View.GONE);
                    weekId.setText("");
                    weekNumber.setText("");
                    Toast.makeText(ActivityLeague_isTest.this, "لیگ هفتگی برای کپی یافت نشد", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Posts the weekly entry picked by repeatWeek under the id and week number now shown in
        // weekId and weekNumber. Without a prior successful repeatWeek, weekArray is empty and
        // get(0) throws inside onYesClicked.
        copyWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(copyWeek, ActivityLeague_isTest.this);
                try {
                    if (fm == null) fm = getSupportFragmentManager();
                    Notice_Dialog dialog = new Notice_Dialog("توجه", "از لیگ هفتگی که مشاهده می کنید یک کپی به تاریخ مورد نظر ساخته می شود.دقت کنید که کیبورد انگلیسی باشد.", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            ActivityLeague_isTest.this.matchArray.clear();
                            // As in the daily copy, the entry is the same object as the one in
                            // Main's shared list, so these setters also change that list.
                            weekArray.get(0).setLeagueId(weekId.getText().toString());
                            weekArray.get(0).setDate(weekNumber.getText().toString());
                            weekArray.get(0).setNuOfPlayers(0);
                            weekArray.get(0).setDet3("0");
                            weekArray.get(0).setDet4("0");
                            postData("postMatch", weekArray.get(0), new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(ActivityLeague_isTest.this, "لیگ هفتگی با موفقیت ساخته شد", Toast.LENGTH_LONG).show();
                                    Toast.makeText(ActivityLeague_isTest.this, "////", Toast.LENGTH_SHORT).show();

                                }
                            }, true);

                        }

                        @Override
                        public void onOkClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });


                    dialog.show(fm, "");

                } catch (Exception ignore) {
                }
            }
        });

        // Flips the small-league flag both here and on Main, then rebuilds the list from the
        // shared data without a new request.
        smale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSmalChecked) {
                    Main.isSmaleLeagueChecked = false;
                    isSmalChecked = false;
                    update_Liv();

                } else {
                    Main.isSmaleLeagueChecked = true;
                    isSmalChecked = true;
                    update_Liv();

                }
            }
        });

        /*******************************************************
         * Click date --> get match with date
         ******************************************************/
        rb_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date button stores its date in Main.matchDateIsTest before calling getData
                // with getMatchByDateIsTest, and the completion callback rebuilds the list.
                Main.matchDateIsTest = Main.today;
                matchSummery.setText("");
                String method = "getMatchByDateIsTest";
                getData(method, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        update_Liv();
                    }
                }, true, true);
            }
        });
        rb_tomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchSummery.setText("");
                Main.matchDateIsTest = Main.tomorrow;
                String method = "getMatchByDateIsTest";
                getData(method, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        update_Liv();
                    }
                }, true, true);
            }
        });
        rb_afterTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main.matchDateIsTest = Main.afterTomorrow;
                matchSummery.setText("");
                String method = "getMatchByDateIsTest";
                getData(method, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        update_Liv();
                    }
                }, true, true);
            }
        });
        rb_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is reset to Main.week, but the query uses the week field's text, so a
                // week typed there is what gets loaded.
                rb_week.setText(String.valueOf(Main.week));
                Main.matchDateIsTest = week.getText().toString();
                matchSummery.setText("");
                String method = "getMatchByDateIsTest";
                getData(method, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        update_Liv();
                    }
                }, true, true);
            }
        });
        rb_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries by the free-text date field, which is also the target date used by the
                // daily copy.
                Main.matchDateIsTest = date.getText().toString();
                matchSummery.setText("");
                String method = "getMatchByDateIsTest";
                getData(method, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        update_Liv();
                    }
                }, true, true);
            }
        });
        // Calls getMatch instead of the date-based method and binds a new local adapter. The field
        // adapter and the size label are left as they were.
        rb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchSummery.setText("");
                String method = "getMatch";
                getData(method, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        LeagueAdaptr_isTest allAdapter = new LeagueAdaptr_isTest(ActivityLeague_isTest.this, Main.matchModelArrayisTest);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityLeague_isTest.this));
                        liv.setAdapter(allAdapter);

                    }
                }, true, true);
            }
        });

        // Starts with today's leagues: rb_today's label was set to Main.today above, so the
        // initial query matches pressing rb_today.
        Main.matchDateIsTest = rb_today.getText().toString();
        String method = "getMatchByDateIsTest";
        getData(method, new MethodFinished() {
            @Override
            public void onMethodFinished() {
                update_Liv();
            }
        }, true, true);
    }

    /*******************************************************
     * Update Liv
     ******************************************************/
    private void update_Liv() {
        // A new adapter and layout manager are made on every call, so the view always shows the
        // current contents of Main.matchModelArrayisTest. The size label shows that list's length.
        adapter = new LeagueAdaptr_isTest(ActivityLeague_isTest.this, Main.matchModelArrayisTest);
        liv.setLayoutManager(new LinearLayoutManager(ActivityLeague_isTest.this));
        liv.setAdapter(adapter);
        size.setText(String.valueOf(Main.matchModelArrayisTest.size()));
    }


    /**
     * Completion callback used by postData, getData and their callers to chain steps after a
     * request succeeds.
     */
    public interface MethodFinished {
        void onMethodFinished();
    }

    /*********************************************
     * postData
     *********************************************/
    private void postData(String method, Object obj, MethodFinished methodFinished, boolean isOpen) {

        // Builds a Progress_Dialog for the named method and object, passing the current
        // MainActivity.tryCounter and then incrementing it. A success resets the counter to 0 and
        // runs methodFinished. An error starts postData again with the same arguments, and this
        // code sets no limit on those retries.
        try {
            if (fm == null) fm = getSupportFragmentManager();
            Progress_Dialog dialog = new Progress_Dialog(method, obj, MainActivity.tryCounter++);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();


                }

                @Override
                public void onDataError() {
                    // The retry runs on the main thread because it creates and shows a dialog
                    // through the FragmentManager.
                    ActivityLeague_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            postData(method, obj, methodFinished, isOpen);
                        }
                    });
                }
            });

            // The dialog is shown only when isOpen is true; every caller here passes true.
            if (isOpen) dialog.show(fm, "DIALOG FRAGMENT");


        } catch (Exception ignore) {

        }


    }

    /*********************************************
     * getData
     *********************************************/
    private void getData(String method, MethodFinished methodFinished, boolean isOpen, boolean isClose) {
        // Same pattern as postData, but with no payload and with isClose passed on to
        // Progress_Dialog. The callers' completion callbacks then rebuild the list from
        // Main.matchModelArrayisTest.
        try {
            if (fm == null) fm = getSupportFragmentManager();
            Progress_Dialog dialog = new Progress_Dialog(method, MainActivity.tryCounter++, isClose);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    ActivityLeague_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            // An error restarts the same request with the same flags; tryCounter
                            // keeps growing until a success resets it.
                            getData(method, methodFinished, isOpen, isClose);
                        }
                    });
                }
            });

            if (isOpen) dialog.show(fm, "Open");

        } catch (Exception ignore) {

        }

    }

    /**
     * Posts matchArray entry i and, on success, moves on to i + 1, so the copies go out strictly
     * in order. For three entries, the repeat handler posts 0, then this runs for 1 and 2. At i =
     * 2 the check 2 < 2 fails, so the final toast shows and the queue is cleared.
     */
    private void updateLeague(int i) {

        postData("postMatch", matchArray.get(i), new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // The index is appended after the message text, so it appears at the end of the
                // toast.
                Toast.makeText(ActivityLeague_isTest.this, "لیگ شماره " + "با موفقیت ساخته شد" + i, Toast.LENGTH_LONG).show();
                if (i < matchArray.size() - 1) {
                    updateLeague(i + 1);
                } else {
                    Toast.makeText(ActivityLeague_isTest.this, "لیگ ها ساخته شدند." + i, Toast.LENGTH_LONG).show();
                    ActivityLeague_isTest.this.matchArray.clear();

                }

            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        // Removes the two receivers registered in onCreate, so they no longer receive broadcasts
        // after this activity is destroyed.
        unregisterReceiver(matchClicked);
        unregisterReceiver(det2Clicked);
        super.onDestroy();
    }

    /**
     * Shows a summary of the tapped league: the id comes from the broadcast extra, while the date
     * and subject come from Main.matchClicked, which must already be set when the broadcast
     * arrives.
     */
    public class MatchClicked extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            String date;
            // The checks run in order and the first match wins. Today, yesterday, tomorrow and
            // after-tomorrow each get a fixed word, and any other date is shown as stored.
            if (Main.matchClicked.getDate().equals(Main.today)) date = "امروز";
            else if (Main.matchClicked.getDate().equals(Main.yesterday)) date = "دیروز";
            else if (Main.matchClicked.getDate().equals(Main.tomorrow)) date = "فردا";
            else if (Main.matchClicked.getDate().equals(Main.afterTomorrow)) date = "پس فردا";
            else {

                date = Main.matchClicked.getDate();
            }
            // The subject code is turned into a display name by StaticUtils.getMatchNameById
            // before it is added to the summary line.
            matchSummery.setText("id :" + id + " --> " + StaticUtils.getMatchNameById(Main.matchClicked.getLeagueSubject()) + " " + date);
        }
    }

    /**
     * Shows the det2 extra of a broadcast as a short toast; nothing else on this screen changes.
     */
    public class Det2Clicked extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String det2 = intent.getStringExtra("det2");
            Toast.makeText(context, "det2 received = " + det2, Toast.LENGTH_SHORT).show();
        }
    }

}
