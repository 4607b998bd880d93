/*
 * Fills a portrait test screen with the fields of one space-separated record, and holds helpers
 * for network calls. onCreate binds the inputs and passes a fixed sample record to
 * extractDet4Params, which stores each token in the matching underscore field with per-field
 * defaults. onCreate then writes those fields into the inputs as text. makeDet4forClients2 builds
 * a record from Main's static fields in the same token order. postData and getData show a
 * Progress_Dialog for each attempt and, on error, go through tryAgainMethod, which retries until
 * MainActivity.tryCounter reaches its limit; all three share that counter and the lazily fetched
 * fm.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;

public class ActivityDet4_isTest extends AppCompatActivity {
    private EditText vip, packagePrize, vid, dayPlayDate, vidWatchDate;
    /**
     * Inputs for the numeric tokens; diamond is not read from the record but shows the value
     * extractDet4Params derives from sath_, lvl_ and subLevel_.
     */
    private EditText vipCount, vidProduct, vidCount, vidLimiteCount, vidTime, Evile, dayPlay, isGhostActive, vidWatchToday, messageLimit, sath, lvl, subLevel, diamond, goldenTicket, ticket, chance;
    private EditText goldenTicketD, ticketD, chanceD;
    private EditText switchToZp, pig;
    /**
     * Buttons bound in onCreate; only setDet4 gets a click listener in this class.
     */
    private TextView setDet4;
    private TextView setVip, setFree;
    private TextView unsetEvile, setEvile;
    /**
     * Fetched from getSupportFragmentManager on first use by postData, getData or tryAgainMethod,
     * and reused afterwards.
     */
    private FragmentManager fm;

    private TextView setSwitchToZp, unsetSwitchToZp;
    /**
     * Parsed record values. The initializers are what the screen shows for any token that
     * extractDet4Params neither reads nor resets; for example, messageLimit_ stays 6 when the
     * record is empty.
     */
    private String vip_ = "", packagePrize_ = "", vid_ = "", dayPlayDate_ = "", vidWatchDate_ = "";
    private int vipCount_ = 0, vidProduct_ = 1, vidCount_ = 0, vidLimiteCount_ = 0, vidTime_ = 0, Evile_ = 0, dayPlay_ = 0, isGhostActive_ = 0, vidWatchToday_ = 0, messageLimit_ = 6, sath_ = 1, lvl_ = 1, subLevel_ = 0, diamond_ = 0, goldenTicket_ = 0, ticket_ = 0, chance_ = 0;
    private String goldenTicketD_ = "", ticketD_ = "", chanceD_ = "";
    /**
     * Both start at -1, but when their tokens fail to parse, extractDet4Params falls back to -1
     * for switchToZp_ and to 0 for pig_.
     */
    private int switchToZp_ = -1, pig_ = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_det4_is_test);
        //-----------------------------------------------------------------
        vip = (EditText) findViewById(R.id.vip);
        // Every findViewById must run before the setText calls below, or those calls would hit
        // null fields.
        vipCount = (EditText) findViewById(R.id.vipCount);
        packagePrize = (EditText) findViewById(R.id.packagePrize);
        vid = (EditText) findViewById(R.id.vid);
        vidProduct = (EditText) findViewById(R.id.vidProduct);
        vidCount = (EditText) findViewById(R.id.vidCount);
        vidLimiteCount = (EditText) findViewById(R.id.vidLimiteCount);
        vidTime = (EditText) findViewById(R.id.vidTime);
        Evile = (EditText) findViewById(R.id.Evile);

        dayPlay = (EditText) findViewById(R.id.dayPlay);
        dayPlayDate = (EditText) findViewById(R.id.dayPlayDate);

        isGhostActive = (EditText) findViewById(R.id.isGhostActive);

        vidWatchToday = (EditText) findViewById(R.id.vidWatchToday);
        vidWatchDate = (EditText) findViewById(R.id.vidWatchDate);

        messageLimit = (EditText) findViewById(R.id.messageLimit);

        sath = (EditText) findViewById(R.id.sath);
        lvl = (EditText) findViewById(R.id.lvl);
        subLevel = (EditText) findViewById(R.id.subLevel);
        diamond = (EditText) findViewById(R.id.diamond);
        goldenTicket = (EditText) findViewById(R.id.goldenTicket);
        ticket = (EditText) findViewById(R.id.ticket);
        chance = (EditText) findViewById(R.id.chance);
        goldenTicketD = (EditText) findViewById(R.id.goldenTicketD);
        ticketD = (EditText) findViewById(R.id.ticketD);
        chanceD = (EditText) findViewById(R.id.chanceD);

        switchToZp = (EditText) findViewById(R.id.switchToZp);
        pig = (EditText) findViewById(R.id.pig);
        //-----------------------------------------------------------------

        setVip = (TextView) findViewById(R.id.setVip);
        setFree = (TextView) findViewById(R.id.setFree);
        unsetEvile = (TextView) findViewById(R.id.unsetEvile);
        setEvile = (TextView) findViewById(R.id.setEvile);
        setSwitchToZp = (TextView) findViewById(R.id.setSwitchToZp);
        unsetSwitchToZp = (TextView) findViewById(R.id.unsetSwitchToZp);
        //------
        setDet4 = (TextView) findViewById(R.id.setDet4);
        // The click only plays the StaticUtils button animation; nothing is read from the inputs
        // or saved.
        setDet4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(setDet4, ActivityDet4_isTest.this);
            }
        });

        //--------------------------------------------

        extractDet4Params("vip14011123 1 14011123  1 0 0 0 0 3 14011123 0 0  6 1 8 0 14011123 0 14011123 0 14011123 2 -1");

        //--------------------------------------------
        vip.setText(String.valueOf(vip_));
        // These fields hold what extractDet4Params parsed from the sample record, so this block
        // must stay after that call; numbers become text through String.valueOf.
        vipCount.setText(String.valueOf(vipCount_));
        packagePrize.setText(String.valueOf(packagePrize_));
        vid.setText(String.valueOf(vid_));
        vidProduct.setText(String.valueOf(vidProduct_));
        vidCount.setText(String.valueOf(vidCount_));
        vidLimiteCount.setText(String.valueOf(vidLimiteCount_));
        vidTime.setText(String.valueOf(vidTime_));
        Evile.setText(String.valueOf(Evile_));

        dayPlay.setText(String.valueOf(dayPlay_));
        dayPlayDate.setText(String.valueOf(dayPlayDate_));

        isGhostActive.setText(String.valueOf(isGhostActive_));

        vidWatchToday.setText(String.valueOf(vidWatchToday_));
        vidWatchDate.setText(String.valueOf(vidWatchDate_));
        messageLimit.setText(String.valueOf(messageLimit_));

        sath.setText(String.valueOf(sath_));
        lvl.setText(String.valueOf(lvl_));
        subLevel.setText(String.valueOf(subLevel_));
        diamond.setText(String.valueOf(diamond_));
        goldenTicket.setText(String.valueOf(goldenTicket_));
        ticket.setText(String.valueOf(ticket_));
        chance.setText(String.valueOf(chance_));
        goldenTicketD.setText(String.valueOf(goldenTicketD_));
        ticketD.setText(String.valueOf(ticketD_));
        chanceD.setText(String.valueOf(chanceD_));
        switchToZp.setText(String.valueOf(switchToZp_));
        pig.setText(String.valueOf(pig_));
        //--------------------------------------------

    }

    /**
     * Joins Main's static record fields with single spaces, in the token order extractDet4Params
     * reads. Tokens 0 to 17 come in the same sequence, then the date and count pairs for golden
     * tickets, tickets and chances (18 to 23), switchToZp (24) and pig (25), giving 26 tokens in
     * all. Main.vip is the receiver of the first concat, and Main.packagePrize and Main.vid are
     * passed to concat directly, so none of the three may be null. If one of them is empty, it
     * yields two adjacent spaces and therefore an empty token when the record is read back.
     */
    private String makeDet4forClients2() {
        String Det3 = Main.vip.concat(" ")
                .concat(String.valueOf(Main.vipCount)).concat(" ")
                .concat(Main.packagePrize).concat(" ")
                .concat(Main.vid).concat(" ")
                .concat(String.valueOf(Main.vidProduct)).concat(" ")
                .concat(String.valueOf(Main.vidCount)).concat(" ")
                .concat(String.valueOf(Main.vidLimiteCount)).concat(" ")
                .concat(String.valueOf(Main.vidTime)).concat(" ").concat(String.valueOf(Main.Evile)).concat(" ")
                .concat(String.valueOf(Main.dayPlay)).concat(" ").concat(String.valueOf(Main.dayPlayDate)).concat(" ").concat(String.valueOf(Main.isGhostActive)).concat(" ")
                .concat(String.valueOf(Main.vidWatchToday)).concat(" ").concat(String.valueOf(Main.vidWatchDate)).concat(" ").concat(String.valueOf(Main.messageLimit)).concat(" ")
                .concat(String.valueOf(Main.sath)).concat(" ").concat(String.valueOf(Main.lvl)).concat(" ").concat(String.valueOf(Main.subLevel)).concat(" ").concat(String.valueOf(Main.goldenTicketD)).concat(" ").concat(String.valueOf(Main.goldenTicket))
                .concat(" ").concat(String.valueOf(Main.ticketD)).concat(" ").concat(String.valueOf(Main.ticket)).concat(" ").concat(String.valueOf(Main.chanceD)).concat(" ").concat(String.valueOf(Main.chance)).concat(" ").concat(String.valueOf(Main.switchToZp))
                .concat(" ").concat(String.valueOf(Main.pig));

        return Det3;
    }

    /**
     * Splits the record on single spaces and assigns token i to its field, parsing numeric tokens
     * with Integer.parseInt and using a fixed fallback when a token fails to parse. Two adjacent
     * spaces yield an empty token; the sample in onCreate, for example, gives an empty vid_ at
     * index 3 and an empty vidWatchDate_ at index 13. Any other exception, such as a null record,
     * is swallowed by the outer catch and leaves every field as it was.
     */
    private void extractDet4Params(String Det4) {
        try {
            String[] subStr;
            String delimeter = " "; // Specify the delimeter the original String should split at.
            subStr = Det4.split(delimeter); // Split the original String with the specified delimeter.

            // Covers records with at most one token. An empty string splits into one empty token,
            // while " " splits into no tokens at all because split drops trailing empty strings,
            // so it needs its own check. A single word without spaces also lands here. Only eleven
            // fields are reset: four string fields to Main.yesterday and the counters to fixed
            // values. The rest keep their current values, and diamond_ is not recomputed.
            if (Det4.isEmpty() || Det4.equals(" ") || subStr.length == 1) {
                vip_ = Main.yesterday;
                vipCount_ = 0;
                packagePrize_ = Main.yesterday;
                vid_ = Main.yesterday;
                vidProduct_ = 1;
                // Here vidCount_ and vidLimiteCount_ become 1, whereas the initializers and the
                // parse fallbacks give 0.
                vidCount_ = 1;
                vidLimiteCount_ = 1;
                vidTime_ = 0;
                Evile_ = 0;
                dayPlay_ = 0;
                dayPlayDate_ = Main.yesterday;
            } else {
                // Tokens 0 to 7, and the string tokens 10 and 13, keep the field's current value
                // when absent. The numeric tokens 8, 9, 11, 12 and 14 to 17 fall back to their
                // defaults when absent.
                if (subStr.length > 0)
                    vip_ = subStr[0];
                if (subStr.length > 1) {
                    try {
                        vipCount_ = Integer.parseInt(subStr[1]);
                    } catch (Exception e) {
                        // A non-numeric vipCount token gives 1, not the initializer's 0.
                        vipCount_ = 1;
                    }
                }
                if (subStr.length > 2)
                    packagePrize_ = subStr[2];
                if (subStr.length > 3)
                    vid_ = subStr[3];
                if (subStr.length > 4) {
                    try {
                        vidProduct_ = Integer.parseInt(subStr[4]);
                        // When vid_ (token 3) differs from Main.today, the parsed count is
                        // replaced by 1, so only a record dated today keeps a different
                        // vidProduct_.
                        if (vid_.compareTo(Main.today) != 0)
                            vidProduct_ = 1;
                    } catch (Exception e) {
                        vidProduct_ = 1;
                    }
                }
                if (subStr.length > 5) {
                    try {
                        vidCount_ = Integer.parseInt(subStr[5]);
                    } catch (Exception e) {
                        vidCount_ = 0;
                    }
                }
                if (subStr.length > 6) {
                    try {
                        vidLimiteCount_ = Integer.parseInt(subStr[6]);
                    } catch (Exception e) {
                        vidLimiteCount_ = 0;
                    }
                }
                if (subStr.length > 7) {
                    try {
                        vidTime_ = Integer.parseInt(subStr[7]);
                    } catch (Exception e) {
                        vidTime_ = 0;
                    }
                }
                if (subStr.length > 8) {
                    try {
                        Evile_ = Integer.parseInt(subStr[8]);
                    } catch (Exception e) {
                        Evile_ = 0;
                    }
                } else
                    Evile_ = 0;
                if (subStr.length > 9) {
                    try {
                        dayPlay_ = Integer.parseInt(subStr[9]);
                    } catch (Exception e) {
                        dayPlay_ = 0;
                    }
                } else
                    dayPlay_ = 0;
                if (subStr.length > 10)
                    dayPlayDate_ = subStr[10];
                if (subStr.length > 11) {
                    try {
                        isGhostActive_ = Integer.parseInt(subStr[11]);
                    } catch (Exception e) {
                        isGhostActive_ = 0;
                    }
                } else
                    isGhostActive_ = 0;
                if (subStr.length > 12) {
                    try {
                        vidWatchToday_ = Integer.parseInt(subStr[12]);
                    } catch (Exception e) {
                        vidWatchToday_ = 0;
                    }
                } else
                    vidWatchToday_ = 0;
                if (subStr.length > 13)
                    vidWatchDate_ = subStr[13];
                if (subStr.length > 14) {
                    try {
                        messageLimit_ = Integer.parseInt(subStr[14]);
                    } catch (Exception e) {
                        // The fallback 6 matches the initializer, so a short or bad token gives
                        // the same value as no record at all.
                        messageLimit_ = 6;
                    }
                } else
                    messageLimit_ = 6;

                // sath_, lvl_ and subLevel_ feed the diamond_ value computed at the end of this
                // branch. The sample gives 1, 8 and 0, so diamond_ = (1 - 1) * 300 + (8 - 1) * 3 +
                // 0 = 21.
                if (subStr.length > 15) {
                    try {
                        sath_ = Integer.parseInt(subStr[15]);
                    } catch (Exception e) {
                        sath_ = 1;
                    }
                } else
                    sath_ = 1;
                if (subStr.length > 16) {
                    try {
                        lvl_ = Integer.parseInt(subStr[16]);
                    } catch (Exception e) {
                        lvl_ = 1;
                    }
                } else
                    lvl_ = 1;
                if (subStr.length > 17) {
                    try {
                        subLevel_ = Integer.parseInt(subStr[17]);
                    } catch (Exception e) {
                        subLevel_ = 0;
                    }
                } else
                    subLevel_ = 0;
                // The ticket fields are read as a group only when token 18 exists; with 18 or
                // fewer tokens, all six keep their current values. Inside the group, each missing
                // or bad count falls back to 0, and the sample ends with chance_ at 2.
                if (subStr.length > 18) {
                    goldenTicketD_ = subStr[18];
                    if (subStr.length > 19)
                        try {
                            goldenTicket_ = Integer.parseInt(subStr[19]);
                        } catch (Exception e) {
                            goldenTicket_ = 0;
                        }
                    else
                        goldenTicket_ = 0;
                    if (subStr.length > 20)
                        ticketD_ = subStr[20];
                    if (subStr.length > 21)
                        try {
                            ticket_ = Integer.parseInt(subStr[21]);
                        } catch (Exception e) {
                            ticket_ = 0;
                        }
                    else
                        ticket_ = 0;
                    if (subStr.length > 22)
                        chanceD_ = subStr[22];
                    if (subStr.length > 23)
                        try {
                            chance_ = Integer.parseInt(subStr[23]);
                        } catch (Exception e) {
                            chance_ = 0;
                        }
                    else
                        chance_ = 0;
                }
                // A token here that does not parse as an integer gives -1; the sample's token 24
                // is itself -1.
                if (subStr.length > 23) {
                    if (subStr.length > 23) {
                        try {
                            switchToZp_ = Integer.parseInt(subStr[24]);
                        } catch (Exception e) {
                            switchToZp_ = -1;
                        }
                    } else
                        switchToZp_ = -1;
                }
                // pig_ uses the same guard with 0 as its fallback, so its initializer -1 survives
                // only when fewer than 25 tokens are present.
                if (subStr.length > 24) {
                    if (subStr.length > 24) {
                        try {
                            pig_ = Integer.parseInt(subStr[25]);
                        } catch (Exception e) {
                            pig_ = 0;
                        }
                    } else
                        pig_ = 0;
                }
                // overall progress index built from stage, level and sub-level
                diamond_ = ((sath_ - 1) * 300) + ((lvl_ - 1) * 3) + subLevel_;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Callback pair for the network helpers: onMethodFinished runs after a successful response,
     * and onTryFinished runs once retries are used up, just before the no-connection dialog.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }


    /**
     * Shows a Progress_Dialog for one post attempt, whether or not progressDialogOpen is set. The
     * dialog receives the current MainActivity.tryCounter and the counter goes up by one, so each
     * attempt counts toward the retry limit. A success resets the counter to 0 before
     * onMethodFinished. Any exception while building or showing the dialog is swallowed without
     * calling either callback.
     */
    private void postData(final String method, final Object object, final MethodFinished methodFinished, final boolean progressDialogOpen, final boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, object, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Hands the retry to the UI thread, where the next dialog is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post", method, object, methodFinished, progressDialogOpen, close);
                        }
                    });
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }

    /**
     * Below MainActivity.tryCounterLimit it repeats the request named by reguest at once. At the limit it calls
     * onTryFinished, then shows the no-connection dialog. Yes resets the counter and repeats the
     * request named by reguest; No only resets it.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object object, final MethodFinished methodFinished, final boolean progressDialogOpen, final boolean close) {
        // Posting to the UI thread also covers getData's error path, which calls in without its
        // own runOnUiThread; fragment dialogs are shown from the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counter was raised once per attempt. With a limit of 3, for example, the
                // first two failures retry at once, and the third, seeing 3, falls through to the
                // dialog.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post")) {
                        postData(method, object, methodFinished, progressDialogOpen, close);
                    } else {
                        // Any reguest other than "post" retries as a get here, while the Yes
                        // handler below acts only on exactly "get" or "post".
                        getData(method, methodFinished, progressDialogOpen, close);
                    }
                } else {
                    // Called before the dialog is built, so callers learn of the failure even if
                    // showing the dialog throws.
                    methodFinished.onTryFinished();

                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        // Resetting first gives the repeated request a fresh
                                        // series of attempts up to the limit.
                                        MainActivity.tryCounter = 0;
                                        if (reguest.equals("get")) {
                                            getData(method, methodFinished, progressDialogOpen, close);
                                        } else if (reguest.equals("post")) {
                                            postData(method, object, methodFinished, progressDialogOpen, close);
                                        }
                                    }

                                    @Override
                                    public void onNoClicked() {
                                        // The request is dropped and no further callback runs; the
                                        // reset only lets the next call anywhere start counting
                                        // from zero.
                                        MainActivity.tryCounter = 0;
                                    }

                                    @Override
                                    public void onOkClicked() {
                                    }
                                }).show(fm, "");
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as postData for a request without payload. It uses the Progress_Dialog
     * constructor that takes isActivityFinish, and shows the dialog only when progressDialogOpen
     * is true; otherwise the dialog is built with its listener but not shown. A success logs,
     * resets MainActivity.tryCounter and calls onMethodFinished.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean progressDialogOpen, final boolean isActivityFinish) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++, isActivityFinish);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Unlike postData, this calls tryAgainMethod directly, and tryAgainMethod
                    // posts to the UI thread itself. The new Object fills the object parameter,
                    // which only the post path passes on.
                    tryAgainMethod("get", method, new Object(), methodFinished, progressDialogOpen, isActivityFinish);
                }
            });
            if (progressDialogOpen) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }

}
