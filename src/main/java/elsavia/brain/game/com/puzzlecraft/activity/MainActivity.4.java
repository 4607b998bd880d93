package elsavia.brain.game.com.puzzlecraft.activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.ParallelAnimator;
import com.easyandroidanimations.library.ParallelAnimatorListener;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.easyandroidanimations.library.ScaleOutAnimation;
import com.easyandroidanimations.library.SlideInAnimation;

import java.util.ArrayList;
import java.util.Timer;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.SCRTKey;
import elsavia.brain.game.com.puzzlecraft.SoundPoolPlayer;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.PrivacyPolicy_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Version_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.AuthNew_DF;
import elsavia.brain.game.com.puzzlecraft.model.AppModel;
import elsavia.brain.game.com.puzzlecraft.model.AppModel2;
import elsavia.brain.game.com.puzzlecraft.model.StartModel;

/**
 * Entry screen that plays the intro, picks a start flow from the stored user codes and chains the
 * server requests behind a progress bar. Its static fields are shared across the process and keep
 * their values between instances, so serverVersionCode, for example, holds the last parsed code.
 */
public class MainActivity extends ActivityEnhanced
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * tryCounterLimit is replaced by the server value once general info loads. The *AtFirst values
     * are what a profile is reset to when Main.exitMatch is set.
     */
    public static int tryCounterLimit = 10, userCoinAtFirst = 10, userLevelAtFirst = 1, userSeasonAtFirst = 1, userBookAtFirst = 1;
    /**
     * SCRTH starts as "N" and is only replaced during the new-user start.
     */
    public static String SCRT, SCRTH = "N", startStatus = "", startToken = "", deviceId = "";
    public static String username = "";
    public static boolean isNew = true, isRegister = false;
    public static boolean isTest;
    public static SoundPoolPlayer s;
    public static int isFirstInMain = 0;
    public static ArrayList<AppModel2> appModel2Array = new ArrayList<>();
    /**
     * market takes the values 1 to 4 and picks both the public-key getter and which detail string
     * of the version response is read.
     */
    public static int market = 1, appVersionCode = 1, serverVersionCode = 1;

    private ImageView logotype, puzzleCraft, iv_toUser;
    ImageView iv_playGame, iv_quizlogo, iv_leaderBoard, iv_progress, iv_progressBack;
    private LinearLayoutCompat back1, back2;
    private LottieAnimationView worm, mouse;
    private LottieAnimationView loading;
    private ImageView iv_music;
    private FragmentManager fm;
    private TextView tv_percent;
    Timer timerProgress;

    public static int day = 12;
    public static String base64EncodedPublicKey;

    /**
     * onMethodFinished is what moves every flow in this class forward. Each implementation here
     * leaves onTryFinished empty.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    private void startGame() {
        // iv_toUser is disabled and hidden before anything else, and this method never shows it
        // again.
        iv_toUser.setEnabled(false);
        iv_toUser.setVisibility(View.GONE);
        try {
            // On NameNotFoundException, appVersionCode keeps its previous value, which is 1 on the
            // first run. That value feeds the device string and the version comparisons.
            appVersionCode = getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // market picks which key getter fills base64EncodedPublicKey. A value outside 1..4 leaves
        // the previous key, or null, in place.
        if (market == 1) {
            base64EncodedPublicKey = getBase64EncodedPublicKeybazaar();
        } else if (market == 2) {
            base64EncodedPublicKey = getBase64EncodedPublicKeymyket();
        } else if (market == 3) {
            base64EncodedPublicKey = getBase64EncodedPublicKeycharkhone();
        } else if (market == 4) {
            base64EncodedPublicKey = getBase64EncodedPublicIranApps();
        }
        s = new SoundPoolPlayer(getApplicationContext());

        // A stored -1, which is also the read default, is treated as never set and turned into 1,
        // so music starts on. The icon is then picked from the stored value.
        if (Hawk.get("MUSIC", -1) == -1) {
            Hawk.put("MUSIC", 1);
        }
        if (Hawk.get("MUSIC", 1) == 1) {
            iv_music.setImageResource(R.mipmap.muson);
        } else {
            iv_music.setImageResource(R.mipmap.musoff);
        }
        // The intro runs as four chained steps: back1 for 1500 ms, back2 for 1300 ms, logotype for
        // 2000 ms, then four views together for 800 ms. That is 5600 ms in all, and it runs
        // independently of the network flow below.
        new ParallelAnimator()
                .add(new FadeInAnimation(back1))
                .setDuration(1500)
                .setListener(new ParallelAnimatorListener() {
                    @Override
                    public void onAnimationEnd(ParallelAnimator target) {
                        new ParallelAnimator()
                                .add(new FadeInAnimation(back2))
                                .setDuration(1300)
                                .setListener(new ParallelAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(ParallelAnimator target) {
                                        new ParallelAnimator()
                                                .add(new SlideInAnimation(logotype))
                                                .setDuration(2000)
                                                .setListener(new ParallelAnimatorListener() {
                                                    @Override
                                                    public void onAnimationEnd(ParallelAnimator target) {
                                                        new ParallelAnimator()
                                                                .add(new FadeInAnimation(iv_quizlogo))
                                                                .add(new FadeInAnimation(puzzleCraft))
                                                                .add(new FadeInAnimation(iv_leaderBoard))
                                                                .add(new FadeInAnimation(mouse))
                                                                .setDuration(800)
                                                                .setListener(new ParallelAnimatorListener() {
                                                                    @Override
                                                                    public void onAnimationEnd(ParallelAnimator target) {

                                                                    }
                                                                }).animate();
                                                    }
                                                }).animate();
                                    }
                                }).animate();
                    }
                }).animate();
        // With scaleX 0 and the pivot at the left edge, the bar grows rightward. A scale of 0.5
        // fills the left half.
        iv_progress.setScaleX(0f);
        iv_progress.setPivotX(0);
        // The first movement heads toward 0.5 before any request has answered.
        progressing(0f, 0.5f);
        // deviceId is read once here and later stored as DEVICE_IDD. DEVICE_ID is written
        // separately from a fresh getDeviceID() call.
        deviceId = getDeviceID();

        // Both keys are cast to String, so a value stored under them with another type throws
        // ClassCastException. Only a non-empty string counts as present.
        if (((String) Hawk.get("USERCODE", "")).equals("")) {
            isNew = true;
        } else {
            isNew = false;
        }
        if (((String) Hawk.get("AuthToken", "")).equals("")) {
            isRegister = false;
        } else {
            isRegister = true;
        }

        if (hasInternetConnection()) {
            // A nonzero isFirstInMain skips every request and fills the bar at once. It relies on
            // Main.generalInfoModels still holding an entry, since get(0) below throws on an empty
            // list.
            if (isFirstInMain > 0) {
                worm.setVisibility(View.INVISIBLE);
                setReport();

                if (timerProgress != null) {
                    timerProgress.cancel();
                }
                iv_progress.setScaleX(1);

                // The early path sets "%100" and hides it at once, matching the end state of the
                // request chains.
                tv_percent.setText("%100");
                tv_percent.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.INVISIBLE);
                // The start sound plays only while VIB is true, and it defaults to true.
                if ((boolean) Hawk.get("VIB", true))
                    s.playShortResource(R.raw.gamestart);

                new ParallelAnimator()
                        .add(new ScaleInAnimation(iv_playGame))
                        .setDuration(800)
                        .setListener(new ParallelAnimatorListener() {
                            @Override
                            public void onAnimationEnd(ParallelAnimator target) {
                                // The pivots move to the centre only after the play button has
                                // scaled in. The bar and its background then shrink toward their
                                // middle instead of toward the left edge they grew from.
                                iv_progress.setPivotX(iv_progress.getWidth() / 2);
                                iv_progress.setPivotY(iv_progress.getHeight() / 2);

                                iv_progressBack.setPivotX(iv_progressBack.getWidth() / 2);
                                iv_progressBack.setPivotY(iv_progressBack.getHeight() / 2);

                                new ParallelAnimator().
                                        add(new ScaleOutAnimation(iv_progress)).
                                        add(new ScaleOutAnimation(iv_progressBack))
                                        .setDuration(1300)
                                        .setListener(new ParallelAnimatorListener() {
                                            @Override
                                            public void onAnimationEnd(ParallelAnimator target) {


                                            }
                                        }).animate();

                            }
                        }).animate();
                // Only the exact string "1" turns sentences on; any other value turns them off. A
                // null value throws here.
                if (Main.generalInfoModels.get(0).getIsSentenceActive().equals("1")) {
                    Main.isSentenceActive = true;
                } else {
                    Main.isSentenceActive = false;
                }
                chekRoullet();
            } else {
                // Exactly one flow runs, chosen by isNew first. isRegister is only consulted when
                // a USERCODE is stored, and the last branch covers a stored USERCODE with no
                // AuthToken.
                if (isNew) {
                    try {
                        appVersionCode = getPackageManager().
                                getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Each device field has its own fallback so one failing read does not lose the
                    // others. A failed SDK read stays 0.
                    String ver = "NotAvalable", dev = "NotAvalable";
                    int sdk = 0;
                    try {
                        ver = Build.VERSION.RELEASE;
                    } catch (Exception e) {
                    }
                    try {
                        sdk = Build.VERSION.SDK_INT;
                    } catch (Exception e) {
                    }
                    try {
                        dev = StaticUtils.getDeviceName();
                    } catch (Exception e) {
                    }
                    try {
                        // The result has the shape "Sto.1 dev.<name> Ver.<release> Sdk.<level>
                        // AppVer.<code>", for example "... Sdk.33 AppVer.57".
                        Main.userDevicePeroperty =
                                "Sto." + market + " dev." + dev + " Ver." + ver + " Sdk." + sdk + " AppVer." + appVersionCode;

                    } catch (Exception e) {
                        Main.userDevicePeroperty = "NotEvalable";
                    }

                    // DEVICE_ID is stored before SCRTH is built, so the hash and the request both
                    // read this device's id rather than the "N" fallback.
                    Hawk.put("DEVICE_ID", getDeviceID());
                    // SCRT always ends in "PC", appended after the value from SCRTKey. It is
                    // rebuilt on every new-user start and is not persisted here.
                    SCRT = SCRTKey.get(getApplicationContext()).concat("PC");
                    // SCRTH is the SHA-256 of four '&'-joined parts in a fixed order: DEVICE_ID,
                    // USERCODE, AuthToken, then SCRT. Any key that is not stored falls back to
                    // "N". For a device with no stored codes the input has the shape "<device
                    // id>&N&N&<SCRT>". Reordering the parts changes the hash.
                    SCRTH = StaticUtils.sha256(((String) Hawk.get("DEVICE_ID", "N")).concat("&").concat((String) Hawk.get("USERCODE", "N")).concat("&").concat((String) Hawk.get("AuthToken", "N")).concat("&").concat(SCRT));
                    // StartModel takes the same three stored values that went into SCRTH, in the
                    // same order, so the hash and the plain fields describe one state.
                    postData("start", new StartModel((String) Hawk.get("DEVICE_ID", "N"), (String) Hawk.get("USERCODE", "N"), (String) Hawk.get("AuthToken", "N"), SCRTH, Main.getDeviceName()), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // The string in startStatus picks what happens next. "create" and
                            // "find" store the returned client, "fake" and "fake outh" close the
                            // screen, and "auth" asks for verification. Any other value matches no
                            // branch and only reaches continu().
                            if (startStatus.equals("create")) {
                                // This branch reads Main.clients2.get(0) with no try around it, so
                                // an empty list throws here before anything is stored.
                                Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                                Hawk.put("USER_COIN", Main.clients2.get(0).getCoin());
                                Hawk.put("USER_LEVEL", Main.clients2.get(0).getLvl());
                                // The derived values depend on order. USER_SEASON is computed from
                                // the USER_LEVEL just written, and USER_BOOK from that season, so
                                // level must be stored before season and season before book.
                                Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl((int) Hawk.get("USER_LEVEL", 1)));
                                Hawk.put("USER_BOOK", StaticUtils.getBookBySeason((int) Hawk.get("USER_SEASON", 0)));
                                Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                Hawk.put("HaveAuth", true);
                                // DayRoullet is taken from Main.day, not from this class's static
                                // day field.
                                Hawk.put("DayRoullet", Main.day);
                                Hawk.put("INSTA_PRIZE_GET", "yes");
                                Hawk.put("INSTA_PRIZE", "yes");
                                Hawk.put("TELEGRAM_PRIZE_GET", "yes");
                                Hawk.put("TELEGRAM_PRIZE", "yes");
                                Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                                Hawk.put("DEVICE_IDD", deviceId);
                                // In "create" the client fields are stored before getDateTime
                                // runs, and updateUI waits for that call. The privacy policy
                                // dialog is requested straight after the call is issued, inside
                                // its own catch-all.
                                getData("getDateTime", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        updateUI();
                                    }

                                    @Override
                                    public void onTryFinished() {
                                    }
                                }, true, true);
                                try {
                                    FragmentManager fm = getSupportFragmentManager();
                                    PrivacyPolicy_DF privacyPolicy_df = new PrivacyPolicy_DF();
                                    privacyPolicy_df.show(fm, "Dialog Fragment");
                                } catch (Exception e) {
                                }
                            } else if (startStatus.equals("find"))
                                getData("getDateTime", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                        Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                                        Hawk.put("USER_COIN", Main.clients2.get(0).getCoin());
                                        Hawk.put("USER_LEVEL", Main.clients2.get(0).getLvl());
                                        Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl((int) Hawk.get("USER_LEVEL", 1)));
                                        Hawk.put("USER_BOOK", StaticUtils.getBookBySeason((int) Hawk.get("USER_SEASON", 0)));
                                        Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                        Hawk.put("HaveAuth", true);
                                        Hawk.put("DayRoullet", Main.day);
                                        Hawk.put("INSTA_PRIZE_GET", "yes");
                                        Hawk.put("INSTA_PRIZE", "yes");
                                        Hawk.put("TELEGRAM_PRIZE_GET", "yes");
                                        Hawk.put("TELEGRAM_PRIZE", "yes");
                                        Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                                        Hawk.put("DEVICE_IDD", deviceId);
                                        updateUI();
                                    }

                                    @Override
                                    public void onTryFinished() {
                                    }
                                }, true, true);

                            else if (startStatus.equals("fake") || startStatus.equals("fake outh")) {
                                if (isTest) {
                                    Toast.makeText(getApplicationContext(), "Fake request  " + startStatus, Toast.LENGTH_SHORT).show();
                                }
                                // Both fake statuses close the activity. The toast shows only when
                                // isTest is set.
                                finish();

                            } else if (startStatus.equals("auth")) {
                                String phoneOrEmail = startToken;
                                getData("getGeneralInfo", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        // The whole notice is inside a catch-all. Any exception
                                        // while reading the username or showing the dialog leaves
                                        // the user without a prompt and without a message.
                                        try{
                                            username = Main.clients2.get(0).getUsername();
                                            // fm is created lazily and kept in the field, so later
                                            // dialogs reuse the same FragmentManager.
                                            if (fm == null)
                                                fm = getSupportFragmentManager();
                                            new Notice_Dialog(
                                                    "کاربر عزیز",
                                                    "این حساب کاربری به ایمیل یا شماره موبایل متصل است . فرایند احراز هویت ضروری است",
                                                    R.mipmap.noche, false, 0, false, true,
                                                    new Notice_Dialog.PublicNoticeListener() {
                                                        @Override
                                                        public void onYesClicked() {
                                                            if (fm == null)
                                                                fm = getSupportFragmentManager();
                                                            new AuthNew_DF().show(fm, "");
                                                        }

                                                        @Override
                                                        public void onNoClicked() {
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onOkClicked() {

                                                        }
                                                    }).show(fm, "DIALOG FRAGMENT");
                                        }catch (Exception e){}

                                    }

                                    @Override
                                    public void onTryFinished() {
                                    }
                                }, true, true);
                            }
                            // continu() runs for every start status, including the fake ones and
                            // unknown values. It is called from the start callback, not from
                            // inside the getData callbacks started above.
                            continu();
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);


                } else if (isRegister) {
                    getData("getClientByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // Each stage of this chain follows one pattern. It stops
                            // timerProgress, snaps the bar and the percent text to the stage's
                            // fraction, then calls progressing from that fraction toward the next
                            // stage. Scale 0.55 is shown as "%55".
                            if (timerProgress != null) {
                                timerProgress.cancel();
                            }
                            iv_progress.setScaleX(0.5f);
                            tv_percent.setText("%50");
                            progressing(0.5f, .55f);

                            getData("getGeneralInfo", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    leaderboardSet();
                                    if (timerProgress != null) {
                                        timerProgress.cancel();
                                    }
                                    iv_progress.setScaleX(0.55f);
                                    tv_percent.setText("%55");
                                    progressing(0.55f, .6f);

                                    // tryCounterLimit comes from the first general-info entry, so
                                    // its initial 10 holds only until getGeneralInfo succeeds.
                                    tryCounterLimit =
                                            Main.generalInfoModels.get(0).getTryAgainMax();
                                    getData("getSentence", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if (timerProgress != null) {
                                                timerProgress.cancel();
                                            }
                                            iv_progress.setScaleX(0.6f);
                                            tv_percent.setText("%60");
                                            progressing(0.6f, .65f);
                                            tryCounterLimit =
                                                    Main.generalInfoModels.get(0).getTryAgainMax();
                                            getData("getVersion", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {

                                                    // appModel2Array.get(0) sits outside any try. An
                                                    // empty list after getVersion throws here and stops
                                                    // the rest of this chain, including the progress
                                                    // stages.
                                                    AppModel model = new AppModel(
                                                            appModel2Array.get(0).getVersionCode(),
                                                            appModel2Array.get(0).getVersionName(),
                                                            appModel2Array.get(0).getDet1(),
                                                            appModel2Array.get(0).getDet2(),
                                                            appModel2Array.get(0).getDet3(),
                                                            appModel2Array.get(0).getDet4()
                                                    );
                                                    // A store's detail string starts with '0' when the app is blocked there;
                                                    // from its third character on it holds that store's version code.
                                                    String serverCodeAndActive = "";
                                                    String serverDet1 = "", serverDet2 = "", serverDet3 = "", serverDet4 = "";
                                                    boolean act = true;
                                                    // A store's detail string is checked only at index
                                                    // 0: '1' or any other character keeps act true, and
                                                    // only '0' clears it. An empty or null detail makes
                                                    // charAt throw, and the empty catch leaves act true,
                                                    // so a missing field never blocks the app.
                                                    try {
                                                        // A market outside 1..4 matches no branch. act stays
                                                        // true and every serverDet stays empty, so
                                                        // substring(2) throws below and the shared version
                                                        // code is used.
                                                        if (market == 1) {
                                                            serverCodeAndActive = model.getDet1();
                                                            serverDet1 = serverCodeAndActive;
                                                            if (serverCodeAndActive.charAt(0) == '1') {
                                                                act = true;
                                                            } else if (serverCodeAndActive.charAt(0) == '0') {
                                                                act = false;
                                                            }
                                                        } else if (market == 2) {
                                                            serverCodeAndActive = model.getDet2();
                                                            serverDet2 = serverCodeAndActive;
                                                            if (serverCodeAndActive.charAt(0) == '1') {
                                                                act = true;
                                                            } else if (serverCodeAndActive.charAt(0) == '0') {
                                                                act = false;
                                                            }
                                                        } else if (market == 3) {
                                                            serverCodeAndActive = model.getDet3();
                                                            serverDet3 = serverCodeAndActive;
                                                            if (serverCodeAndActive.charAt(0) == '1') {
                                                                act = true;
                                                            } else if (serverCodeAndActive.charAt(0) == '0') {
                                                                act = false;
                                                            }
                                                        } else if (market == 4) {
                                                            serverCodeAndActive = model.getDet4();
                                                            serverDet4 = serverCodeAndActive;
                                                            if (serverCodeAndActive.charAt(0) == '1') {
                                                                act = true;
                                                            } else if (serverCodeAndActive.charAt(0) == '0') {
                                                                act = false;
                                                            }
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                    // Active is written from act before the block
                                                    // decision, so later code sees false for a blocked
                                                    // store even though the screen is closing.
                                                    if (act) {
                                                        Hawk.put("Active", true);
                                                    } else {
                                                        Hawk.put("Active", false);

                                                    }

                                                    if (act) {
                                                        try {


                                                            if (market == 1) {
                                                                // The version code is parsed from index 2 to the
                                                                // end, so the separator at index 1 is never looked
                                                                // at. For "1:57", substring(2) gives "57" and
                                                                // serverVersionCode becomes 57.
                                                                serverVersionCode = Integer.parseInt(serverDet1.substring(2));
                                                            } else if (market == 2) {
                                                                serverVersionCode = Integer.parseInt(serverDet2.substring(2));
                                                            } else if (market == 3) {
                                                                serverVersionCode = Integer.parseInt(serverDet3.substring(2));
                                                            } else if (market == 4) {
                                                                serverVersionCode = Integer.parseInt(serverDet4.substring(2));
                                                            }
                                                        } catch (Exception e) {
                                                            try {
                                                                serverVersionCode = Integer.parseInt(model.getVersionCode());
                                                            } catch (Exception ee) {
                                                                serverVersionCode = appVersionCode;
                                                            }
                                                        }

                                                    } else {
                                                        // A blocked store shows a long toast and closes the
                                                        // activity.
                                                        Hawk.put("Active", false);
                                                        Toast.makeText(MainActivity.this,
                                                                "باباکرم از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید",
                                                                Toast.LENGTH_LONG).show();
                                                        finish();
                                                    }


                                                    // The update prompt needs a strictly greater server
                                                    // code. With server 58 and app 57 it shows
                                                    // Version_DF once getDateTime finishes; with equal
                                                    // codes nothing appears.
                                                    if (serverVersionCode > appVersionCode) {
                                                        getData("getDateTime", new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {
                                                                FragmentManager fm = getSupportFragmentManager();
                                                                Version_DF version_df = new Version_DF();
                                                                version_df.show(fm, "Dialog Fragment");

                                                            }

                                                            @Override
                                                            public void onTryFinished() {
                                                            }
                                                        }, false, false);
                                                    }
                                                    if (timerProgress != null) {
                                                        timerProgress.cancel();
                                                    }
                                                    iv_progress.setScaleX(0.65f);
                                                    tv_percent.setText("%65");
                                                    progressing(0.65f, .7f);

                                                    // Without HaveAuth the chain stops here with the bar
                                                    // still moving from 65%. None of the match or
                                                    // history requests run, and the play button never
                                                    // scales in.
                                                    if ((boolean) Hawk.get("HaveAuth", false)) {

                                                        getData("getClient2ByToken", new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {

                                                                // When Main.exitMatch is set, the local profile is
                                                                // reset to the *AtFirst defaults and the login keys
                                                                // are deleted. The flag is cleared last, so the
                                                                // reset runs once per time it is raised.
                                                                if (Main.exitMatch) {
                                                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                                    startActivity(intent);

                                                                    Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                                                                    Hawk.put("HaveAuth", false);
                                                                    Hawk.delete("USERCODE");
                                                                    Hawk.put("USER_COIN", userCoinAtFirst);
                                                                    Hawk.put("USER_SEASON", userSeasonAtFirst);
                                                                    Hawk.put("USER_BOOK", userBookAtFirst);
                                                                    Hawk.put("USER_LEVEL", userLevelAtFirst);
                                                                    Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                                                    Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);
                                                                    // vforticket_date is set to Main.yesterday together
                                                                    // with a zero count.
                                                                    Hawk.put("vforticket_date", Main.yesterday);
                                                                    Hawk.put("vforticket_count", 0);
                                                                    Hawk.put("vforticket_limite_count", 0);

                                                                    // These per-day keys are built from Main.today, so
                                                                    // only today's entries are removed; keys from other
                                                                    // days stay.
                                                                    Hawk.delete("goldenTicket" + Main.today);
                                                                    Hawk.delete("ticket" + Main.today);
                                                                    Hawk.delete("newChance" + Main.today);

                                                                    Hawk.delete("AuthToken");
                                                                    Main.exitMatch = false;
                                                                }
                                                                getData("getHistoryUserPlayByToken", new MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {

                                                                        if (timerProgress != null) {
                                                                            timerProgress.cancel();
                                                                        }
                                                                        iv_progress.setScaleX(0.7f);
                                                                        tv_percent.setText("%70");
                                                                        progressing(0.7f, .75f);

                                                                        getData("getDateTime", new MethodFinished() {
                                                                            @Override
                                                                            public void onMethodFinished() {
                                                                                if (timerProgress != null) {
                                                                                    timerProgress.cancel();
                                                                                }
                                                                                iv_progress.setScaleX(0.75f);
                                                                                tv_percent.setText("%75");
                                                                                progressing(0.75f, .8f);

                                                                                // The 75% stage is replaced straight away by 80%, so
                                                                                // the bar jumps from 75 to 80 as soon as getDateTime
                                                                                // finishes. The same happens below for 85, 90 and 95
                                                                                // after getMatchByDate.
                                                                                if (timerProgress != null) {
                                                                                    timerProgress.cancel();
                                                                                }
                                                                                iv_progress.setScaleX(0.8f);
                                                                                tv_percent.setText("%80");
                                                                                progressing(0.8f, .85f);

                                                                                getData("getMatchByDate", new MethodFinished() {
                                                                                    @Override
                                                                                    public void onMethodFinished() {
                                                                                        if (timerProgress != null) {
                                                                                            timerProgress.cancel();
                                                                                        }
                                                                                        iv_progress.setScaleX(0.85f);
                                                                                        tv_percent.setText("%85");
                                                                                        progressing(0.85f, .9f);

                                                                                        if (timerProgress != null) {
                                                                                            timerProgress.cancel();
                                                                                        }
                                                                                        iv_progress.setScaleX(0.9f);
                                                                                        tv_percent.setText("%90");
                                                                                        progressing(0.9f, .95f);


                                                                                        if (timerProgress != null) {
                                                                                            timerProgress.cancel();
                                                                                        }
                                                                                        iv_progress.setScaleX(0.95f);
                                                                                        tv_percent.setText("%95");
                                                                                        progressing(0.95f, 1f);

                                                                                        getData("getMatchTomorrow", new MethodFinished() {
                                                                                            @Override
                                                                                            public void onMethodFinished() {
                                                                                                if (timerProgress != null) {
                                                                                                    timerProgress.cancel();
                                                                                                }
                                                                                                iv_progress.setScaleX(1f);
                                                                                                tv_percent.setText("%100");
                                                                                                tv_percent.setVisibility(View.INVISIBLE);
                                                                                                loading.setVisibility(View.INVISIBLE);
                                                                                                if ((boolean) Hawk.get("VIB", true))
                                                                                                    s.playShortResource(R.raw.gamestart);

                                                                                                new ParallelAnimator()
                                                                                                        .add(new ScaleInAnimation(iv_playGame))
                                                                                                        .setDuration(800)
                                                                                                        .setListener(new ParallelAnimatorListener() {
                                                                                                            @Override
                                                                                                            public void onAnimationEnd(ParallelAnimator target) {
                                                                                                                // The worm is hidden and setReport runs only once
                                                                                                                // the play button has scaled in.
                                                                                                                worm.setVisibility(View.INVISIBLE);
                                                                                                                setReport();

                                                                                                                iv_progress.setPivotX(iv_progress.getWidth() / 2);
                                                                                                                iv_progress.setPivotY(iv_progress.getHeight() / 2);

                                                                                                                iv_progressBack.setPivotX(iv_progressBack.getWidth() / 2);
                                                                                                                iv_progressBack.setPivotY(iv_progressBack.getHeight() / 2);

                                                                                                                new ParallelAnimator().
                                                                                                                        add(new ScaleOutAnimation(iv_progress)).
                                                                                                                        add(new ScaleOutAnimation(iv_progressBack))
                                                                                                                        .setDuration(1300)
                                                                                                                        .setListener(new ParallelAnimatorListener() {
                                                                                                                            @Override
                                                                                                                            public void onAnimationEnd(ParallelAnimator target) {

                                                                                                                            }
                                                                                                                        }).animate();

                                                                                                            }
                                                                                                        }).animate();
                                                                                                if (Main.generalInfoModels.get(0).getIsSentenceActive().equals("1")) {
                                                                                                    Main.isSentenceActive = true;
                                                                                                } else {
                                                                                                    Main.isSentenceActive = false;
                                                                                                }

                                                                                                // This second getVersion runs only after the play
                                                                                                // button is already animating. It changes
                                                                                                // serverVersionCode but shows no update dialog and
                                                                                                // does not touch Active.
                                                                                                getData("getVersion", new MethodFinished() {
                                                                                                    @Override
                                                                                                    public void onMethodFinished() {

                                                                                                        AppModel model = new AppModel(
                                                                                                                appModel2Array.get(0).getVersionCode(),
                                                                                                                appModel2Array.get(0).getVersionName(),
                                                                                                                appModel2Array.get(0).getDet1(),
                                                                                                                appModel2Array.get(0).getDet2(),
                                                                                                                appModel2Array.get(0).getDet3(),
                                                                                                                appModel2Array.get(0).getDet4()
                                                                                                        );
                                                                                                        // Only the server version code is refreshed here.
                                                                                                        String serverDet1 = "", serverDet2 = "", serverDet3 = "", serverDet4 = "";
                                                                                                        try {
                                                                                                            if (market == 1) {
                                                                                                                serverDet1 = model.getDet1();
                                                                                                            } else if (market == 2) {
                                                                                                                serverDet2 = model.getDet2();
                                                                                                            } else if (market == 3) {
                                                                                                                serverDet3 = model.getDet3();
                                                                                                            } else if (market == 4) {
                                                                                                                serverDet4 = model.getDet4();
                                                                                                            }
                                                                                                        } catch (Exception e) {

                                                                                                        }


                                                                                                        try {


                                                                                                            if (market == 1) {
                                                                                                                serverVersionCode = Integer.parseInt(serverDet1.substring(2));
                                                                                                            } else if (market == 2) {
                                                                                                                serverVersionCode = Integer.parseInt(serverDet2.substring(2));
                                                                                                            } else if (market == 3) {
                                                                                                                serverVersionCode = Integer.parseInt(serverDet3.substring(2));
                                                                                                            } else if (market == 4) {
                                                                                                                serverVersionCode = Integer.parseInt(serverDet4.substring(2));
                                                                                                            }
                                                                                                        } catch (Exception e) {
                                                                                                            try {
                                                                                                                serverVersionCode = Integer.parseInt(model.getVersionCode());
                                                                                                            } catch (Exception ee) {
                                                                                                                serverVersionCode = appVersionCode;
                                                                                                            }
                                                                                                        }

                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onTryFinished() {

                                                                                                    }
                                                                                                }, false, false);
                                                                                                // chekRoullet is called here, outside the getVersion
                                                                                                // callback above, so it does not depend on that
                                                                                                // refresh.
                                                                                                chekRoullet();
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

                                                            @Override
                                                            public void onTryFinished() {

                                                            }
                                                        }, false, false);


                                                    } else {
                                                        Toast.makeText(MainActivity.this, "HaveAuth is False", Toast.LENGTH_SHORT).show();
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
                else {

                    // This branch has a stored USERCODE but no AuthToken. Its stages run from 20%
                    // to 100% and do not read the getVersion result, so Active and
                    // serverVersionCode are left as they were.
                    getData("getGeneralInfo", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            leaderboardSet();
                            if (timerProgress != null) {
                                timerProgress.cancel();
                            }
                            iv_progress.setScaleX(0.2f);
                            tv_percent.setText("%20");
                            progressing(0.2f, .3f);

                            tryCounterLimit =
                                    Main.generalInfoModels.get(0).getTryAgainMax();
                            getData("getSentence", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    if (timerProgress != null) {
                                        timerProgress.cancel();
                                    }
                                    iv_progress.setScaleX(0.3f);
                                    tv_percent.setText("%30");
                                    progressing(0.3f, .4f);
                                    tryCounterLimit =
                                            Main.generalInfoModels.get(0).getTryAgainMax();
                                    getData("getVersion", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {

                                            if (timerProgress != null) {
                                                timerProgress.cancel();
                                            }
                                            iv_progress.setScaleX(.4f);
                                            tv_percent.setText("%40");
                                            progressing(.4f, .5f);

                                            // The 40% stage is overwritten at once by 50%, so the
                                            // bar moves on from 50 while getDateTime runs.
                                            if (timerProgress != null) {
                                                timerProgress.cancel();
                                            }
                                            iv_progress.setScaleX(0.5f);
                                            tv_percent.setText("%50");
                                            progressing(.5f, .6f);
                                            getData("getDateTime", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    if (timerProgress != null) {
                                                        timerProgress.cancel();
                                                    }
                                                    iv_progress.setScaleX(0.6f);
                                                    tv_percent.setText("%60");
                                                    progressing(0.6f, .8f);

                                                    getData("getMatchByDate", new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (timerProgress != null) {
                                                                timerProgress.cancel();
                                                            }
                                                            iv_progress.setScaleX(0.8f);
                                                            tv_percent.setText("%80");
                                                            progressing(0.8f, .9f);

                                                            getData("getMatchTomorrow", new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    if (timerProgress != null) {
                                                                        timerProgress.cancel();
                                                                    }
                                                                    iv_progress.setScaleX(1f);
                                                                    tv_percent.setText("%100");
                                                                    tv_percent.setVisibility(View.INVISIBLE);
                                                                    loading.setVisibility(View.INVISIBLE);

                                                                    if ((boolean) Hawk.get("VIB", true))
                                                                        s.playShortResource(R.raw.gamestart);

                                                                    new ParallelAnimator()
                                                                            .add(new ScaleInAnimation(iv_playGame))
                                                                            .setDuration(800)
                                                                            .setListener(new ParallelAnimatorListener() {
                                                                                @Override
                                                                                public void onAnimationEnd(ParallelAnimator target) {
                                                                                    worm.setVisibility(View.INVISIBLE);
                                                                                    setReport();
                                                                                    iv_progress.setPivotX(iv_progress.getWidth() / 2);
                                                                                    iv_progress.setPivotY(iv_progress.getHeight() / 2);

                                                                                    iv_progressBack.setPivotX(iv_progressBack.getWidth() / 2);
                                                                                    iv_progressBack.setPivotY(iv_progressBack.getHeight() / 2);

                                                                                    new ParallelAnimator().
                                                                                            add(new ScaleOutAnimation(iv_progress)).
                                                                                            add(new ScaleOutAnimation(iv_progressBack))
                                                                                            .setDuration(1300)
                                                                                            .setListener(new ParallelAnimatorListener() {
                                                                                                @Override
                                                                                                public void onAnimationEnd(ParallelAnimator target) {

                                                                                                }
                                                                                            }).animate();

                                                                                }
                                                                            }).animate();
                                                                    chekRoullet();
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
        } else {
            // Without a connection nothing is requested and nothing retries here. Only the toast
            // and setUpWeekProperteis run.
            Toast.makeText(this, "لطفا به اینترنت وصل شوید", Toast.LENGTH_SHORT).show();
        }

        // This runs in every case, including offline and the early full-bar path. It is called
        // after the requests are issued, not after they finish.
        setUpWeekProperteis();

    }

}
