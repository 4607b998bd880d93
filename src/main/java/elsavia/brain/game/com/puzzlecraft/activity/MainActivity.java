/*
 * Runs the game's launch screen. onCreate fills static settings from native getters and Hawk
 * storage, then startGame picks a start path from the stored USERCODE and AuthToken and works
 * through chained getData and postData steps, moving a scaled progress bar after each one. Each
 * step is a Progress_Dialog whose success callback starts the next step; errors go to
 * tryAgainMethod, which retries until the shared tryCounter reaches tryCounterLimit and then
 * offers a retry dialog. The callbacks read their results from static lists on Main and write user
 * state into Hawk, and many public static fields here hold state that outlives this instance. When
 * a chain ends the play button scales in, and tapping it reloads general info before opening the
 * match list or a notice, while lifecycle methods keep the music icon in step with the stored
 * MUSIC flag and rotate a tip about every eight seconds.
 */
package elsavia.brain.game.com.puzzlecraft.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.ParallelAnimator;
import com.easyandroidanimations.library.ParallelAnimatorListener;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.easyandroidanimations.library.ScaleOutAnimation;
import com.easyandroidanimations.library.SlideInAnimation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.G;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.MemoryCache;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.SCRTKey;
import elsavia.brain.game.com.puzzlecraft.SoundPoolPlayer;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity_match.LeaderBoard;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Disclosure_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Exit_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.PrivacyPolicy_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Version_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.AuthNew_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Teach0_DF;
import elsavia.brain.game.com.puzzlecraft.istest.UserIsTestModel;
import elsavia.brain.game.com.puzzlecraft.model.AppModel;
import elsavia.brain.game.com.puzzlecraft.model.AppModel2;
import elsavia.brain.game.com.puzzlecraft.model.ClientModel;
import elsavia.brain.game.com.puzzlecraft.model.IpModel;
import elsavia.brain.game.com.puzzlecraft.model.StartModel;
import elsavia.brain.game.com.puzzlecraft.model.TokenModel;
import elsavia.brain.game.com.puzzlecraft.model.UserCountModel;
import elsavia.brain.game.com.puzzlecraft.model.WordModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WeekModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and touch listener, and onClick switches on the view id, so a new
 * button needs both a setOnClickListener call and a case there. Most fields are public static, so
 * their values outlive this instance and stay shared across the process, such as the retry counter
 * and the start-up flags below.
 */
public class MainActivity extends ActivityEnhanced implements View.OnClickListener, View.OnTouchListener {
    public static boolean isIr = true;

    public static boolean isConnected;
    public static TokenModel tokenModel;
    public static int dpi;
    /**
     * width and height are divided by Dxy_char or Dxy_back to size the bitmaps the load methods
     * decode. They are not assigned in this class, so they hold whatever was stored before the
     * loads run, and zero if nothing was.
     */
    public static int width;
    public static int height;
    /**
     * Set to 1500 in continuePage and used there as both the delay and the period of timer1, whose
     * task cancels the timer on its first run, so the logo phase lasts about 1.5 seconds.
     */
    public static int showLogoTime;
    public static final int fadeTime = 100;
    public static int book;
    public static int backSeason;
    /**
     * Holds the stored season modulo 5, so season 7 gives 2 and season 5 gives 0. onCreate
     * recomputes it on each launch.
     */
    public static int backSibled;
    /**
     * Background ids are laid out five per book: loadBacks reads backResIds at (row-1)*5+1 through
     * (row-1)*5+5, so book 2 uses indexes 6 to 10, while backStartIds and backEndIds are indexed
     * by the book number itself. Each array needs a length greater than the highest index used.
     */
    public static int[] backResIds;
    public static int[] backStartIds;
    public static int[] backEndIds;
    public int[] charsLeftRef;
    public int[] charsTopRef;
    public int[] charsRightRef;
    public int[] charsBottomRef;
    public static int[] chLeft;
    public static int[] chTop;
    public static int[] chRight;
    public static int[] chBottom;
    /**
     * msg1 to msg35 are filled from the native getMsg methods in onCreate. They are separate from
     * the Hawk keys msg1 to msg39, which setMsg shows in the tip bar.
     */
    public static String msg1;
    public static String msg2;
    public static String msg3;
    public static String msg4;
    public static String msg5;
    public static String msg6;
    public static String msg7;
    public static String msg8;
    public static String msg9;
    public static String msg10;
    public static String msg11;
    public static String msg12;
    public static String msg13;
    public static String msg14;
    public static String msg15;
    public static String msg16;
    public static String msg17;
    public static String msg18;
    public static String msg19;
    public static String msg20;
    public static String msg21;
    public static String msg22;
    public static String msg23;
    public static String msg24;
    public static String msg25;
    public static String msg26;
    public static String msg27;
    public static String msg28;
    public static String msg29;
    public static String msg30;
    public static String msg31;
    public static String msg32;
    public static String msg33;
    public static String msg34;
    public static String msg35;
    public static String url_NewToken;
    public static String url_BirthsByToken;
    public static String url_getQuestion;
    public static String url_getClientByToken;
    public static String url_deletBirthById;
    public static String url_postBirth;
    public static String url_Version;
    public static String url_getTime;
    public static String url_updateRewardByToken;
    public static ArrayList<UserCountModel> userCountModels = new ArrayList<>();
    public static ArrayList<WeekModel> weekModels = new ArrayList<>();
    /**
     * onCreate assigns 1 again on every launch, whatever this initial value is.
     */
    public static int admin = 1;
    /**
     * Raised together with fcmToken when the Firebase token request started from the play button
     * completes successfully; nothing in this class lowers it again.
     */
    public static boolean needSendedFcm = false;
    public static String fcmToken = "";
    /**
     * The three base values and the task, purchase and PHP values are copied from the native
     * getters early in onCreate, before any request is made.
     */
    public static String baseUrlPOST;
    public static String baseUrlGET;
    public static String baseUrl;
    /**
     * Chosen in startGame from the native getter that matches market 1 to 4; any other market
     * value leaves it unchanged.
     */
    public static String base64EncodedPublicKey;
    public static String purchaseUrl;
    public static String taskUrl;
    public static String token;
    /**
     * Gates debug toasts and logs. While true it also clears Main.exitMatch in continu and lets
     * the play button enter matches even when general info reports them inactive. onCreate assigns
     * false partway through, after its first check of this flag.
     */
    public static boolean isTest;
    public static String P;
    /**
     * onCreate first stores the native getSCRT result here and then replaces it with the SCRTKey
     * value followed by "PC". The new-user branch of startGame computes the same replacement again
     * before hashing it into SCRTH.
     */
    public static String SCRT;
    public static String userIp = "100.100.100.100";
    public static boolean isFinishedIp = false;
    public static String t = "null";
    /**
     * Counts play-button entries by a user with HaveAuth set. While it is above zero, startGame
     * skips the whole server chain and reuses what Main already holds. onKeyDown resets it to 0 on
     * the back key, so the next startGame runs the full chain.
     */
    public static int isFirstInMain = 0;
    private static int purchaseCounter = 0;
    private static int messageCounter = 0;
    /**
     * Attempt counter shared by every getData and postData call. Each call hands the current value
     * to its Progress_Dialog and then increments it, and a success resets it to 0. With the
     * default limit of 10, attempts numbered 0 through 9 are made, and after the tenth error the
     * counter is 10, which tryAgainMethod no longer treats as below the limit. Because it is
     * static, requests in flight at the same time add to the same count.
     */
    public static int tryCounter = 0;
    public static int deletedBirthId = 0;
    public static int deletedClientTokenId = 0;
    public static boolean exitFinishTime = false;
    public static int requestCounter = 0;
    public static ArrayList<AppModel2> appModel2Array = new ArrayList<>();
    public static ArrayList<IpModel> ipModels = new ArrayList<>();
    public static ArrayList<UserIsTestModel> isTestList = new ArrayList<>();
    /**
     * Replaced by getTryAgainMax of the first general-info model when a start-up chain passes
     * getGeneralInfo or getSentence; until then tryAgainMethod compares against 10.
     */
    public static int tryCounterLimit = 10;
    public static ArrayList<ClientModel> clientModelArrayReserved;
    /**
     * isNew is true when no USERCODE is stored and isRegister when an AuthToken is. startGame sets
     * both just before choosing its branch and tests isNew first, so a stored AuthToken without a
     * USERCODE still takes the new-user path.
     */
    public static boolean isNew = true;
    public static boolean isFirst = true;
    public static boolean isRegister = false;
    /**
     * Set from the first entry of Main.clients2 in the auth branch of startGame.
     */
    public static String username = "";
    public static int roulletNu = 0;
    public static boolean isShowedRoullete = false;
    /**
     * onCreate overwrites this with 563, and endBook with 6, on each launch.
     */
    public static int endLevel = 450;
    public static int endBook = 6;
    /**
     * Store selector, 1 to 4. It decides which det field of the version record the checks read,
     * which public key startGame picks and whether the disclosure dialog can appear, which happens
     * only for 4. onCreate sets it to 2.
     */
    public static int market = 1;
    public static int lastBook = 0;
    public static String from = "MainActivity";
    public static String state = "";
    /**
     * appVersionCode is read from the package manager several times. serverVersionCode is parsed
     * from the store's det string, falling back to the record's general versionCode and then to
     * appVersionCode, and a value above appVersionCode brings up Version_DF.
     */
    public static int appVersionCode = 1;
    public static int serverVersionCode = 1;
    public static String serverResponce = "";
    public static String serverResponce2 = "";
    /**
     * Set once a version check has run. startMainActivity calls getVersion only while it is false,
     * and being static it stays set for the rest of the process.
     */
    public static boolean isShowedVersionLayout = false;
    public static String phpApiUrl = "";
    /**
     * SHA-256 of DEVICE_ID, USERCODE, AuthToken and SCRT joined with '&', with each missing Hawk
     * value read as "N". It travels inside the StartModel of the "start" post.
     */
    public static String SCRTH = "N";
    /**
     * Read after the "start" post. "create" and "find" store the returned client, "fake" and "fake
     * outh" close the activity, and "auth" asks for identity confirmation. continu returns at once
     * for anything other than "create" or "find".
     */
    public static String startStatus = "";
    public static String startToken = "";
    /**
     * Set from getDeviceID in startGame and saved as DEVICE_IDD once the start reply stores the
     * client.
     */
    public static String deviceId = "";
    public static String flagState;
    public static int birthNu = 0;
    /**
     * Divisors applied to width and height when decoding bitmaps: Dxy_char sizes the character and
     * Saz frames and Dxy_back the backgrounds. On a 1080 by 1920 screen that asks for 180 by 320
     * and 270 by 480 pixels.
     */
    public static int Dxy_char = 6;
    public static int Dxy_back = 4;
    /**
     * Defaults for the clock fields below. chekRoullet copies day, month, year, hour and minute
     * from Main, and jsonStringToTimeDateModel parses them from server text.
     */
    public static int year = 1390;
    public static int month = 6;
    public static int day = 12;
    public static int hour = 15;
    public static int minute = 38;
    public static int secound = 58;
    /**
     * Weekday name shown to the user. chekRoullet sets it from Main.week and
     * jsonStringToTimeDateModel from an English three-letter abbreviation.
     */
    public static String week = "شنبه";
    public static boolean isSeasonIntro = false;
    public static int sdk = Build.VERSION.SDK_INT;
    public static int wordTableSize = 232;
    public static String PACKAGE_NAME = "null";
    public static int regWidth = 100;
    public static int regHeight = 100;
    public static boolean[] isLoadedBook = {false, false, false, false, false, false, false, false, false, false, false};

    public static int[] charDelay;
    /**
     * Frame tables share one layout: element 0 holds the frame count and elements 1 through that
     * count hold drawable ids, so a table of {3, a, b, c} makes the load loop decode a, b and c.
     */
    public static int[] frameSaz1;
    public static int[] frameSaz2;
    public static ArrayList<Integer> userSubjectSelected;
    /**
     * Character frames per book and season, at row (book-1)*5+season and in the count-first
     * layout, so book 2, season 3 is row 8.
     */
    public static int[][] frameCh;
    public static int[] frameCoin;
    public static int[] frameCoin1;
    public static int[] framehiden;
    public static int[] frameShine;
    public static int[] frameSandoghS;
    public static int[] frameTavalod;
    public static SoundPoolPlayer s;
    /**
     * Set from getIsDisableWordGameForBazar after the play button's getGeneralInfo: 0 clears it, 1
     * sets it, and any other value leaves it as it was.
     */
    private static boolean isDesableWordGame = true;

    /**
     * Created in continuePage before the load methods run; every load method writes into it, so it
     * has to exist first.
     */
    public static MemoryCache memoryCache;

    public static int userSeasonAtFirst = 1;
    public static int[] coinPointPerSeasonLevels = {
            0, 8, 8, 9, 9, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
    };
    public static int rewardReserved = 0;
    public static String userCode = "0";
    public static int[] coinPointPerSeason = {
            0, 38, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90,

    };
    public static String noticeReceived = "";
    public static int dailyGameStartLevel = 0;
    public static int extraWordsLevelStart = 1;
    public static int coinPointPerOnePackExtraWords = 30;
    public static int extraWordCount1 = 5;
    public static int extraWordCount2 = 10;
    public static int extraWordCount3 = 20;
    /**
     * Starting values written back into Hawk when the session is reset after another login and
     * when startMainActivity seeds a first run on this device.
     */
    public static int userCoinAtFirst = 10;
    public static int userLevelAtFirst = 1;
    public static int userBookAtFirst = 1;
    /**
     * Raised by 140 in serverMethod when a reserved reward is claimed, and reloaded from Hawk
     * after an invite registration.
     */
    public static int userCoin = 10;
    public static int userLevel = 1;
    public static int userSeason = 1;
    public static int musicSituation = 1;
    public static int soundSituation = 1;
    public static int musicVolum = 1;
    public static String[] fileName = new String[3];
    public static String[] pathStore = new String[3];
    public static String[] pathStoreEnd = new String[3];
    public static String[] pathFile = new String[3];
    public static String[] pathFileEnd = new String[3];
    public static int Music = 1;
    public static int Sound = 1;
    /**
     * Static, so it stays true across activity recreations in the same process. Once true,
     * continuePage skips the bitmap preloading and the logo timer.
     */
    public static boolean isShowedLogo = false;
    public static int coinDelay = 100;
    public static int sandoghSDelay = 50;
    public static String activity = "MainActivity";
    public static String urlDB;
    public static String tapsellAppKey;
    public static String tapsellVideoZoneId;
    public static String tapsellVideoZoneIdForTicketPrize;
    public static String tapsellVideoZoneIdForGTicketPrize;
    public static String tapsellVideoZoneIdForExtraTamrin;
    public static String tapsellVideoZoneIdForContinueTamrin;
    /**
     * Both flags, with logoShowTimeFinished, must be true before startMainActivity proceeds; every
     * branch of serverMethod sets both.
     */
    private static boolean downloadMusic0Finished = false;
    private static boolean downloadMusic1Finished = false;
    /**
     * onKeyDown raises it to 1 and at once back to 0, so the exit dialog opens on each back press.
     */
    int backPress = 0;
    public static String baseTask;
    public static String pathStoring;
    /**
     * Raised by MyOnlineReceiver and polled every 200 ms by timer4 in continuePage, which lowers
     * it again and calls serverMethod.
     */
    static boolean isOnLineReceiver = false;
    public static String autoFlag = "Robo";

    ArrayList<int[]> a;
    ImageView cloud1;
    ImageView cloud2;
    ImageView cloud3;
    ImageView cloud4;
    ImageView iv_quizlogo;
    ImageView iv_leaderBoard;
    ImageView iv_dailyGame;
    ImageView iv_playGame;
    ImageView iv_suggestion;
    ImageView iv_freeCoin;
    ImageView iv_bazarche;
    ImageView iv_match;
    ImageView mainactivity_back1;
    ImageView iv_progress;
    ImageView iv_progressBack;
    ImageView mainactivity_back3;
    ImageView iv_sazAnimation1;
    ImageView iv_sazAnimation2;
    ImageView suun;
    private ImageView iv_music;
    private String nameF;
    private String nameE;
    private ImageView iv_toUser;
    private ImageView puzzleCraft;
    private ImageView logotype;
    private String titr;
    private ConstraintLayout iv_logoBack;
    private RoundedImageView hiden;
    private FragmentManager fm;
    private LinearLayoutCompat back1, back2;
    private LottieAnimationView loading;
    private String bannerLink;
    private LottieAnimationView mouse, cat, worm, antiloop;
    private TextView tv_percent, tv_msg;
    private Button test, ip;
    private Button m;
    private EditText from_, to, step_;
    private TextView result, finall, def_;
    private int accelerator;
    private int chance;
    private int nuOfPigPossible;
    private int time;
    private int coin;
    private int pointAtStart;
    private int pointAtCommplete;
    private int cupAtStart;
    private int cupAtCommplete;
    private int lamp;
    private LinearLayoutCompat lay_report;
    private TextView tv_report0, tv_report1, tv_report2;
    private LinearLayoutCompat lay_test;
    private AnimationDrawable animationDrawable, animationDrawable2;
    private WeekModel weekModel;
    private String help1;
    private String help2;
    private String help3;
    private String help4;
    private String help5;
    private String help6;
    private String help7;
    private String help8;
    private String help9;
    private String help10;
    private CountDownTimer countDownTimer;
    private int coinChance1;
    private int coinChance2;
    private int coinChance3;
    private int coinChance4;
    private int coinChance5;
    private int pigTime;
    private int id;
    WordModel word;
    int steptry;
    ObjectAnimator scaleY;
    ObjectAnimator scaleX;
    ObjectAnimator scaleX1;
    ObjectAnimator scaleX2;
    ObjectAnimator scaleY1;
    ObjectAnimator scaleY2;
    Runnable purchaseCheckRunable;
    Runnable messageCheckRunable;
    Intent intent;
    Handler purchaseCheckHandler;
    Handler messageCheckHandler;
    boolean stopWhile;
    Timer timer1;
    Timer timer2;
    Timer timer3;
    Timer timer4;
    MyExitReceiver myExitReceiver;
    MyOnlineReceiver myOnlineReceiver;
    /**
     * Only the most recent progress Timer is kept here, so each step cancels it before calling
     * progressing again; a timer replaced without cancelling would keep running with nothing left
     * to cancel it.
     */
    Timer timerProgress;
    AnimatorSet animatorSet;
    AnimatorSet animatorSet1;
    AnimatorSet animatorSet2;
    int[] rightAnswerAdd;
    /**
     * Set by timer1 after the logo time, or at once when the logo was already shown; it is one of
     * the four conditions startMainActivity waits for.
     */
    boolean logoShowTimeFinished;
    IntentFilter intentFilter;
    IntentFilter intentFilter1;
    IntentFilter intentFilter2;
    public ProgressBar seekDown;
    String rep1 = "", rep2 = "";
    /**
     * "Secound" when the current device ID equals the DEVICE_ID already stored in Hawk, otherwise
     * "First". serverMethod and startMainActivity branch on it.
     */
    String FirstOrSecound = "First";

    /**
     * Stays null unless assigned elsewhere; onDestroy checks it before use.
     */
    InviteCodeReceiver inviteCodeReceiver = null;

    /**
     * Guards startMainActivity so its body runs once per instance, since timer1 and serverMethod
     * can both call it.
     */
    boolean isMainActivityStarted = false;

    /**
     * Set when the play button starts its flow, so repeated taps do nothing. The callbacks and
     * branches of that flow set it back to false when their request succeeds or gives up.
     */
    boolean lockPage = false;

    // Loads the app's native helper library.
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Only raises the static flag and leaves the work to timer4's poll; being a static class it
     * keeps no reference to an activity.
     */
    public static class MyOnlineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            isOnLineReceiver = true;
        }
    }

    /**
     * An inner class, so it can call finishAffinity on this activity. onKeyDown registers a new
     * instance for the "EXIT" action, with RECEIVER_NOT_EXPORTED, on each back press.
     */
    public class MyExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters before anything else, so one instance answers one broadcast. A RESPONCE
            // extra of "yes" then closes this activity and those below it in the task with the
            // same affinity.
            context.unregisterReceiver(this);
            if (intent.getStringExtra("RESPONCE").compareTo("yes") == 0)
                finishAffinity();

        }
    }

    // Startup: sets up the layout, stores the tip messages, loads the configuration,
    // binds the views and either starts the game or shows the disclosure dialog first.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // Edge-to-edge drawing places content under the system bars, so the root view is padded by
        // the system-bar insets and the insets are reported as consumed, which keeps child views
        // from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rv), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });


        // Runs before anything reads the Subject flags and overwrites them on every launch.
        setUpAllSubject_ActiveSubject();


        String deviceInfo = StaticUtils.getDeviceName();
        deviceInfo = deviceInfo.concat(" Android ").concat(String.valueOf(sdk));

        // The tip texts are rewritten into Hawk on every launch, so editing one here takes effect
        // on the next start; setMsg reads them back by key.
        Hawk.put("msg1", "زندگی هم یه مدل پازله، باید تکه های خودتو پیدا کنی");
        Hawk.put("msg2", "تو لیگ های پازلی شرکت کن و 2 ساعت آخر مراقبت کن");
        Hawk.put("msg3", "جوایز 12 شب واریز شد، شماره کارت را وارد کن و درخواست تسویه بزن");
        Hawk.put("msg4", "گاهی چند تا ستاره می تونه تو رو برنده کنه، کافیه بهش ایمان داشته باشی.");
        Hawk.put("msg5", "چه بِبَری، چه ببازی، امتیاز می گیری و قوی تر میشی، پس هر روز بازی کن.");
        Hawk.put("msg6", "ریسک خطرناکه اما به جایزش می ارزه، هر چقدر بالاتر بری جایز بیشتره.");
        Hawk.put("msg7", "فرصت ها همیشه تو چند ثانیه نصیب آدم میشه، دستت را بزار رو دست همه...");
        Hawk.put("msg8", "ستاره های هدیه را هر روز مصرف کن و برای مبارزه نهایی آماده شو.");
        Hawk.put("msg9", "ساعت آخر بازی از جایگاهت چشم برندار");
        Hawk.put("msg10", "همه را غافل گیر کن و پرچمت را بالا ببر!");
        Hawk.put("msg11", "حالت روح را فعال کن و ناشناخته بمون!");
        Hawk.put("msg12", "یه جمله قشنگ بزار کنار پروفایلت، لاتی رو پر کن!");
        Hawk.put("msg13", "با شانس فراوون رقابت کن، مثل موشک برو بالا");
        Hawk.put("msg14", "ساعت آخر بازی از شانس استفاده کن و از همه بالاتر باش");
        Hawk.put("msg15", "پازل ها را که حل کنی، توی جدول کاپ بیشتری داری");
        Hawk.put("msg16", "امتیازتو تو جدول بالا ببر، هوش و قدرتت را به رخ همه بکش");
        Hawk.put("msg17", "دقت کن که همه چیز به زمان بستگی داره، پس دیر نکنی");
        Hawk.put("msg18", "جایگاه بالا را بدست بیار و تا پایان لیگ مراقبش باش");
        Hawk.put("msg19", "به زمان پایان لیگ دقت کن، ساعات آخر برای نتیجه گیری حاضر باش");
        Hawk.put("msg20", "گردونه شانس روزی 1 بار هرچی بده، می ارزه،پس از دستش نده");
        Hawk.put("msg21", "قوانین بازی را ببین و بازی را یاد بگیر");
        Hawk.put("msg22", "قلک که پر شد ، بشکن و وارد بازی شو");
        Hawk.put("msg23", "لیگ هفتگی را هر روز مراقبت کن و جمعه شب جایزتو بگیر");
        Hawk.put("msg24", "امتیازات تو لونه خانم موشه محفوظه");
        Hawk.put("msg25", "برای لیگ هفتگی شتابدهنده ی روز هفته فعال است. بازی کن و چند برابر امتیاز بگیر");
        Hawk.put("msg26", "برای شرکت در لیگ هفتگی، فقط به سکه نیاز داری");
        Hawk.put("msg27", "برای شرکت در لیگ روزانه، به ستاره و شانس نیاز داری");
        Hawk.put("msg28", "به فروشگاه سر بزن و تخفیف ها را ببین");
        Hawk.put("msg29", "در لیگ هفتگی، تعداد پازل های هر دوره 5 و بدون تغییر است");
        Hawk.put("msg30", "تصویر قاب شکسته را حدس بزن و درآمد دلاری داشته باش");
        Hawk.put("msg31", "لیگ قاب شکسته یکی از بهتریناست برای پیروزی");
        Hawk.put("msg32", "صبرت لبریز نشه، مخزن برای پر شدنه. میشه خالی کرد");
        Hawk.put("msg33", "هر دوره لیگ هفتگی 5 تا پازله،با سرعت حلش کن");
        Hawk.put("msg34", "دقت کن در هر دوره 2 بار مخزن را می تونی خالی کنی و به راهت ادامه بدی");
        Hawk.put("msg35", "در طول روز در خط آتش بمون و رقبا را ارزیابی کن");
        Hawk.put("msg36", "هدایای روزانه مهلت مصرف داره، تا اخر وقت خرجشون کن");
        Hawk.put("msg37", "پازلت که جور شد، قاب شکسته زندگیتو از نو بچین!");
        Hawk.put("msg38", "جوایز در پایان لیگ واریز میشه و پایان لیگ روزانه ساعت 12 شبه ، بیشتر دقت کن!");
        Hawk.put("msg39", "اون بالای لیگ اوضاع فرق داره، گفتنی نیست، باید تجربش کنی!");

        // Upper bound for setMsg's rotation. It has to match the number of msg keys above and the
        // cases in setMsg, so adding msg40 means storing 40 here and adding a case 40.
        Hawk.put("msgNu", 39);

        // versionCode is the integer build number; a NameNotFoundException leaves appVersionCode
        // at its previous value.
        try {
            appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (isTest) {
            Toast.makeText(this, "version Code = " + appVersionCode, Toast.LENGTH_SHORT).show();
        }


        book = Hawk.get("USER_BOOK",1);
        back1 = findViewById(R.id.back1);
        back2 = findViewById(R.id.back2);
        tv_msg = findViewById(R.id.tv_msg);
        logotype = findViewById(R.id.logotype);
        puzzleCraft = findViewById(R.id.puzzleCraft);
        antiloop = findViewById(R.id.antiloop);
        loading = findViewById(R.id.loading);
        mouse = findViewById(R.id.mouse);
        worm = findViewById(R.id.worm);
        lay_report = findViewById(R.id.lay_report);
        tv_report0 = findViewById(R.id.tv_report0);
        tv_report1 = findViewById(R.id.tv_report1);
        tv_report2 = findViewById(R.id.tv_report2);



        // setMsg writes into tv_msg, so it has to come after the findViewById calls above.
        setMsg();
        baseUrl = getBaseUrl();
        baseUrlPOST = getBaseUrlPOST();
        baseUrlGET = getBaseUrlGET();
        taskUrl = getTaskUrl();
        purchaseUrl = getPurchaseUrl();
        phpApiUrl = getPhpApiUrl();
        SCRT = getSCRT();
        P = getP();
        SCRT = SCRTKey.get(getApplicationContext()).concat("PC");
        msg1 = getMsg1();
        msg2 = getMsg2();
        msg3 = getMsg3();
        msg4 = getMsg4();
        msg5 = getMsg5();
        msg6 = getMsg6();
        msg7 = getMsg7();
        msg8 = getMsg8();
        msg9 = getMsg9();
        msg10 = getMsg10();
        msg11 = getMsg11();
        msg12 = getMsg12();
        msg13 = getMsg13();
        msg14 = getMsg14();
        msg15 = getMsg15();
        msg16 = getMsg16();
        msg17 = getMsg17();
        msg18 = getMsg18();
        msg19 = getMsg19();
        msg20 = getMsg20();
        msg21 = getMsg21();
        msg22 = getMsg22();
        msg23 = getMsg23();
        msg24 = getMsg24();
        msg25 = getMsg25();
        msg26 = getMsg26();
        msg27 = getMsg27();
        msg28 = getMsg28();
        msg29 = getMsg29();
        msg30 = getMsg30();
        msg31 = getMsg31();
        msg32 = getMsg32();
        msg33 = getMsg33();
        msg34 = getMsg34();
        msg35 = getMsg35();
        tapsellVideoZoneId = getTapZonId();
        tapsellVideoZoneIdForContinueTamrin = getTapZonIdForContinueTamrin();
        tapsellVideoZoneIdForExtraTamrin = getTapZonIdForExtraTamrin();
        tapsellVideoZoneIdForTicketPrize = getTapZonIdForTicketPrize();
        tapsellVideoZoneIdForGTicketPrize = getTapZonIdForGTicketPrize();
        tapsellAppKey = getTapAppKey();
        urlDB = getUrlDB();
        PACKAGE_NAME = getApplicationContext().getPackageName();

        backSibled = Hawk.get("USER_SEASON", 1) % 5;
        // These assignments fix the limits and store on every launch: market 2 makes the version
        // checks read det2, makes startGame pick the second public key and skips the disclosure
        // branch below.
        endLevel = 563;
        endBook = 6;
        isTest = false;
        admin = 1;
        market = 2;

        Log.d("BuildVariant", "Build Type: release, Flavor: myKet");

        if (isTest) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

        iv_toUser = findViewById(R.id.iv_toUser);
        iv_playGame = findViewById(R.id.iv_playGame);
        iv_leaderBoard = findViewById(R.id.iv_leaderBoard);
        iv_quizlogo = findViewById(R.id.iv_quizlogo);
        iv_music = findViewById(R.id.iv_music);
        iv_progress = findViewById(R.id.iv_progress);
        tv_percent = findViewById(R.id.tv_percent);
        iv_progressBack = findViewById(R.id.iv_progressBack);

        // These four ids are the cases onClick handles.
        iv_playGame.setOnClickListener(this);
        iv_leaderBoard.setOnClickListener(this);
        iv_quizlogo.setOnClickListener(this);
        iv_music.setOnClickListener(this);


        // Only market 4 asks for the disclosure. Agreeing stores the flag, so later launches go
        // straight to startGame, and disagreeing closes the activity. If showing the dialog
        // throws, the exception is swallowed and the game is not started.
        if (market == 4) {
            boolean agree = Hawk.get("Disclosure", false);
            if (!agree) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Disclosure_DF newDialogFragment = new Disclosure_DF(new Disclosure_DF.DisclosureListener() {
                        @Override
                        public void onAgreeClicked() {
                            Hawk.put("Disclosure", true);
                            startGame();
                        }

                        @Override
                        public void onDisAgreeClicked() {
                            finish();
                        }
                    });
                    newDialogFragment.show(fragmentManager, "Dialog Fragment");
                } catch (Exception ignored) {
                }
            } else {
                startGame();
            }
        } else {
            startGame();
        }

    }

    /**
     * Callback for each getData step. Every step in this file continues only from
     * onMethodFinished, and onTryFinished at most releases the play button's lock, so a step
     * that ends there stops the chain and the progress bar stops moving.
     */
    interface MethodFinished{
        void onMethodFinished();
        void onTryFinished();
    }

    // Loads the start-up data in sequence once the user has been created or found.
    public void continu() {
        // Returns before any request unless the start reply said "create" or "find", so the
        // "fake", "fake outh" and "auth" branches, which also reach continu, go no further here.
        if (!startStatus.equals("create") && !startStatus.equals("find")) {
            return;
        }
        // The first request shows its dialog with open and close both true; the later steps pass
        // false for both.
        getData("getDateTime", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // In test runs the other-login flag is cleared first, so the reset branch
                        // below does not run.
                        if (isTest)
                            Main.exitMatch = false;
                        if (Main.exitMatch) {
                                // Another device logged in with this account: reset the local user state.
                                startActivity(new Intent(MainActivity.this, MainActivity.class));
                                Toast.makeText(getApplicationContext(), "\u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0641\u0642\u0637 \u0628\u0627 \u06cc\u06a9 \u06a9\u0627\u0631\u0628\u0631 \u0645\u062c\u0627\u0632 \u0627\u0633\u062a!!", Toast.LENGTH_LONG).show();
                                // startActivity only queues the new instance, so the Hawk writes
                                // below finish within this callback before its onCreate runs.
                                // USERCODE and AuthToken are deleted, so the new instance takes
                                // the new-user path, while coin, season, book and level go back to
                                // their starting values.
                                Hawk.put("HaveAuth", false);
                                Hawk.delete("USERCODE");
                                Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);

                                Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);

                                // The ticket counters go back to zero with their date set to
                                // Main.yesterday.
                                Hawk.put("vforticket_date", Main.yesterday);
                                Hawk.put("vforticket_count", 0);
                                Hawk.put("vforticket_limite_count", 0);

                                // Per-day keys are named by appending Main.today, so only today's
                                // golden ticket, ticket and chance entries are removed.
                                Hawk.delete("goldenTicket" + Main.today);
                                Hawk.delete("ticket" + Main.today);
                                Hawk.delete("newChance" + Main.today);
                                Hawk.delete("AuthToken");
                                Main.exitMatch = false;

                        } else {
                            // Reached only when no other login was reported; in the "create" case
                            // updateUI then runs the rest of the chain.
                            getData("getMatchByDate", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    // "find" already runs updateUI from its own getDateTime callback.
                                    if (!startStatus.equals("find"))
                                        updateUI();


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
            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);

    }

    // Fetches the remaining data step by step, advancing the progress bar after each step.
    private void updateUI() {
        // Needs a first entry in Main.clients2; its token becomes the stored USERCODE before the
        // chain starts.
        Hawk.put("USERCODE", Main.clients2.get(0).getToken());
        // Each step repeats one pattern: cancel the running bar timer, snap the bar and label to
        // the step's value, then start progressing toward the next value so the bar keeps creeping
        // while the next request runs.
        if (timerProgress != null)
            timerProgress.cancel();
        iv_progress.setScaleX((float) 0.5);
        tv_percent.setText("%50");
        progressing((float) 0.5, (float) 0.55);


        getData("getGeneralInfo", new MethodFinished() {
        @Override
        public void onMethodFinished() {
            // leaderboardSet reads the first general-info model, so this step needs getGeneralInfo
            // to have returned at least one.
            leaderboardSet();
            if (timerProgress != null)
                timerProgress.cancel();
            iv_progress.setScaleX((float) 0.55);
            tv_percent.setText("%55");
            progressing((float) 0.55, (float) 0.6);
            // An empty general-info list keeps the previous retry limit instead of reading a first
            // entry.
            if (Main.generalInfoModels.size() > 0)
                MainActivity.tryCounterLimit = Main.generalInfoModels.get(0).getTryAgainMax();

            getData("getSentence", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (timerProgress != null)
                        timerProgress.cancel();
                    iv_progress.setScaleX((float) 0.6);
                    tv_percent.setText("%60");
                    progressing((float) 0.6, (float) 0.65);
                    if (Main.generalInfoModels.size() > 0)
                        MainActivity.tryCounterLimit = Main.generalInfoModels.get(0).getTryAgainMax();
                // The version reply is not examined in this chain; the bar moves through 65% and
                // straight on to 70% before the next request.
                getData("getVersion", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        if (timerProgress != null)
                            timerProgress.cancel();
                        iv_progress.setScaleX((float) 0.65);
                        tv_percent.setText("%65");
                        progressing((float) 0.65, (float) 0.7);
                        if (timerProgress != null)
                            timerProgress.cancel();
                        iv_progress.setScaleX((float) 0.7);
                        tv_percent.setText("%70");
                        progressing((float) 0.7, (float) 0.75);


                        // A second getDateTime refresh, followed by today's and then tomorrow's
                        // matches.
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                if (timerProgress != null)
                                    timerProgress.cancel();
                                iv_progress.setScaleX((float) 0.75);
                                tv_percent.setText("%75");
                                progressing((float) 0.75, (float) 0.8);
                                getData("getMatchByDate", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        if (timerProgress != null)
                                            timerProgress.cancel();
                                        iv_progress.setScaleX((float) 0.8);
                                        tv_percent.setText("%80");
                                        progressing((float) 0.8, (float) 0.85);
                                        getData("getMatchTomorrow", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (timerProgress != null)
                                                    timerProgress.cancel();
                                                // Final step: full bar, hidden label, then the play
                                                // button scales in over 800 ms.
                                                iv_progress.setScaleX(1f);
                                                tv_percent.setText("%100");
                                                tv_percent.setVisibility(View.INVISIBLE);
                                                new ParallelAnimator()
                                                        .add(new ScaleInAnimation(iv_playGame))
                                                        .setDuration(800)
                                                        .setListener(new ParallelAnimatorListener() {
                                                            @Override
                                                            public void onAnimationEnd(ParallelAnimator animator) {
                                                                // The bar's pivot sat at its left edge so it could
                                                                // grow to the right; moving both pivots to the
                                                                // centre makes the 1300 ms scale-out shrink the bar
                                                                // and its back in place.
                                                                iv_progress.setPivotX((iv_progress.getWidth()/2));
                                                                iv_progress.setPivotY((iv_progress.getHeight()/2));
                                                                iv_progressBack.setPivotX((iv_progressBack.getWidth()/2));
                                                                iv_progressBack.setPivotY((iv_progressBack.getHeight()/2));
                                                                new ParallelAnimator()
                                                                        .add(new ScaleOutAnimation(iv_progress))
                                                                        .add(new ScaleOutAnimation(iv_progressBack))
                                                                        .setDuration(1300)
                                                                        .setListener(new ParallelAnimatorListener() {
                                                                            @Override
                                                                            public void onAnimationEnd(ParallelAnimator animator) {
                                                                            }
                                                                        }).animate();
                                                            }
                                                        }).animate();

                                                // Copies Main's date fields into the static clock
                                                // fields once the chain ends.
                                                chekRoullet();
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        },false,false);
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                },false,false);
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        },false,false);


                    }

                    @Override
                    public void onTryFinished() {

                    }
                },false,false);

                }

                @Override
                public void onTryFinished() {

                }
            },false,false);


        }

        @Override
        public void onTryFinished() {

        }
    },false,false);

    }

    private void startGame() {
        // The user button is disabled and removed from the layout before anything else happens.
        iv_toUser.setEnabled(false);
        iv_toUser.setVisibility(View.GONE);
        try {
            appVersionCode = getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only markets 1 to 4 have a key; another value keeps whatever key was set before.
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
        // so music starts on. The icon and the menu music then follow the stored value.
        if (Hawk.get("MUSIC", -1) == -1) {
            Hawk.put("MUSIC", 1);
        }
        if (Hawk.get("MUSIC", 1) == 1) {
            iv_music.setImageResource(R.mipmap.muson);
            ((G) getApplicationContext()).getMp_Menu().start();
        } else {
            iv_music.setImageResource(R.mipmap.musoff);
        }
        // Intro chain: back1 fades in over 1500 ms, then back2 over 1300 ms, then the logotype
        // slides in over 2000 ms, then four views fade together over 800 ms, about 5.6 seconds in
        // all. It runs alongside the network work below rather than before it.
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
        // Scale 0 with the pivot at the left edge makes the bar grow from the left; progressing
        // then creeps it toward half while the first request is made.
        iv_progress.setScaleX(0f);
        iv_progress.setPivotX(0);
        progressing(0f, 0.5f);
        deviceId = getDeviceID();

        if (Hawk.get("USERCODE", "").equals("")) {
            isNew = true;
        } else {
            isNew = false;
        }
        if (Hawk.get("AuthToken", "").equals("")) {
            isRegister = false;
        } else {
            isRegister = true;
        }

        // Offline, startGame only shows a toast asking for a connection; no request or retry
        // dialog follows, though setUpWeekProperteis at the end still runs.
        if (hasInternetConnection()) {
            // A returning authorised player: the bar is completed, the report labels set and the
            // play button shown at once from what Main already holds, so Main.generalInfoModels
            // must still have a first entry from the earlier run.
            if (isFirstInMain > 0) {
                worm.setVisibility(View.INVISIBLE);
                setReport();

                if (timerProgress != null) {
                    timerProgress.cancel();
                }
                iv_progress.setScaleX(1);

                tv_percent.setText("%100");
                tv_percent.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.INVISIBLE);
                if (Hawk.get("VIB", true))
                    s.playShortResource(R.raw.gamestart);

                new ParallelAnimator()
                        .add(new ScaleInAnimation(iv_playGame))
                        .setDuration(800)
                        .setListener(new ParallelAnimatorListener() {
                            @Override
                            public void onAnimationEnd(ParallelAnimator target) {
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
                // The sentence feature is on only for the string "1"; any other value turns it
                // off.
                if (Main.generalInfoModels.get(0).getIsSentenceActive().equals("1")) {
                    Main.isSentenceActive = true;
                } else {
                    Main.isSentenceActive = false;
                }
                chekRoullet();
            } else {
                // New user: no USERCODE is stored, so the device registers through the "start"
                // post before any other request.
                if (isNew) {
                    try {
                        appVersionCode = getPackageManager().
                                getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Each part is read in its own try, so one failure replaces only that part
                    // with its fallback; the result reads like "Sto.2 dev.<model> Ver.<release>
                    // Sdk.34 AppVer.<code>".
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
                        Main.userDevicePeroperty =
                                "Sto." + market + " dev." + dev + " Ver." + ver + " Sdk." + sdk + " AppVer." + appVersionCode;

                    } catch (Exception e) {
                        Main.userDevicePeroperty = "NotEvalable";
                    }

                    // DEVICE_ID is stored before SCRTH is hashed, so the hash includes it;
                    // USERCODE and AuthToken are absent on this path and enter the hash as "N".
                    Hawk.put("DEVICE_ID", getDeviceID());
                    SCRT = SCRTKey.get(getApplicationContext()).concat("PC");
                    SCRTH = StaticUtils.sha256(((String) Hawk.get("DEVICE_ID", "N")).concat("&").concat((String) Hawk.get("USERCODE", "N")).concat("&").concat((String) Hawk.get("AuthToken", "N")).concat("&").concat(SCRT));
                    // The start reply chooses the path through startStatus, and continu is called
                    // after the branch in every case, going on only for "create" and "find".
                    postData("start", new StartModel((String) Hawk.get("DEVICE_ID", "N"), (String) Hawk.get("USERCODE", "N"), (String) Hawk.get("AuthToken", "N"), SCRTH, Main.getDeviceName()), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // A new account: the client fields go straight into Hawk, with the
                            // season derived from the level and the book from the season through
                            // StaticUtils.
                            if (startStatus.equals("create")) {
                                Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                                Hawk.put("USER_COIN", Main.clients2.get(0).getCoin());
                                Hawk.put("USER_LEVEL", Main.clients2.get(0).getLvl());
                                Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl(Hawk.get("USER_LEVEL", 1)));
                                Hawk.put("USER_BOOK", StaticUtils.getBookBySeason(Hawk.get("USER_SEASON", 0)));
                                Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                Hawk.put("HaveAuth", true);
                                // DayRoullet records Main.day, and the four prize flags are set to
                                // "yes" for the new account.
                                Hawk.put("DayRoullet", Main.day);
                                Hawk.put("INSTA_PRIZE_GET", "yes");
                                Hawk.put("INSTA_PRIZE", "yes");
                                Hawk.put("TELEGRAM_PRIZE_GET", "yes");
                                Hawk.put("TELEGRAM_PRIZE", "yes");
                                Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                                Hawk.put("DEVICE_IDD", deviceId);
                                // In "create" the client fields are stored before getDateTime
                                // runs; updateUI follows once, through continu() below. The privacy policy
                                // dialog is requested straight after the call is issued, inside
                                // its own catch-all.
                                getData("getDateTime", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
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
                                        // An existing account found for this device: the same
                                        // fields are stored only after getDateTime returns, and
                                        // updateUI runs from here rather than from continu.
                                        Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                        Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                                        Hawk.put("USER_COIN", Main.clients2.get(0).getCoin());
                                        Hawk.put("USER_LEVEL", Main.clients2.get(0).getLvl());
                                        Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl(Hawk.get("USER_LEVEL", 1)));
                                        Hawk.put("USER_BOOK", StaticUtils.getBookBySeason(Hawk.get("USER_SEASON", 0)));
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
                                // A rejected start closes the activity; the toast appears only in
                                // test runs.
                                if (isTest) {
                                    Toast.makeText(getApplicationContext(), "Fake request  " + startStatus, Toast.LENGTH_SHORT).show();
                                }
                                finish();

                            } else if (startStatus.equals("auth")) {
                                // The account needs identity confirmation: after general info
                                // loads, a notice offers the AuthNew_DF dialog and declining
                                // closes the activity. Failures while building the notice are
                                // swallowed.
                                String phoneOrEmail = startToken;
                                getData("getGeneralInfo", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        try{
                                            username = Main.clients2.get(0).getUsername();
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
                            continu();
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);


                } else if (isRegister) {
                    // Registered user with a stored USERCODE: client, general info, sentence and
                    // version load in turn, then, when HaveAuth is set, the second client record,
                    // play history, date and matches.
                    getData("getClientByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (timerProgress != null) {
                                timerProgress.cancel();
                            }
                            // Same cancel, snap and creep pattern as updateUI, from 50% upward.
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

                                    // Requires at least one general-info model, since the first
                                    // entry is read without a size check.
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

                                                    // Built from the first entry of appModel2Array, so
                                                    // getVersion must have filled it.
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
                                                    // act starts true, so a det string whose first
                                                    // character is anything other than '0', or an empty
                                                    // one whose charAt throws into the empty catch,
                                                    // leaves the app active. For example a det2 of
                                                    // "1:57" keeps it active and "0:57" blocks it.
                                                    String serverDet1 = "", serverDet2 = "", serverDet3 = "", serverDet4 = "";
                                                    boolean act = true;
                                                    try {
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
                                                    if (act) {
                                                        Hawk.put("Active", true);
                                                    } else {
                                                        Hawk.put("Active", false);

                                                    }

                                                    // The version code is the det string from index 2
                                                    // on, so "1:57" gives 57. If that does not parse,
                                                    // the record's general versionCode is tried, then
                                                    // appVersionCode, which rules out an update prompt.
                                                    if (act) {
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

                                                    } else {
                                                        // finish() only schedules the close, so this
                                                        // callback carries on through the version comparison
                                                        // and the HaveAuth branch below.
                                                        Hawk.put("Active", false);
                                                        Toast.makeText(MainActivity.this,
                                                                "باباکرم از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید",
                                                                Toast.LENGTH_LONG).show();
                                                        finish();
                                                    }


                                                    // The update dialog appears after a getDateTime
                                                    // refresh and does not hold up the chain; the bar
                                                    // keeps moving either way.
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

                                                    // Without HaveAuth the chain ends here with a short
                                                    // toast, leaving the bar creeping from 65%.
                                                    if (Hawk.get("HaveAuth", false)) {

                                                        getData("getClient2ByToken", new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {

                                                                // Another login was reported: the same reset as in
                                                                // continu, after which this chain still goes on with
                                                                // getHistoryUserPlayByToken.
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
                                                                    Hawk.put("vforticket_date", Main.yesterday);
                                                                    Hawk.put("vforticket_count", 0);
                                                                    Hawk.put("vforticket_limite_count", 0);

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

                                                                        // The bar snaps through 75% and 80% without waiting;
                                                                        // it does the same through 85%, 90% and 95% after
                                                                        // the match request.
                                                                        getData("getDateTime", new MethodFinished() {
                                                                            @Override
                                                                            public void onMethodFinished() {
                                                                                if (timerProgress != null) {
                                                                                    timerProgress.cancel();
                                                                                }
                                                                                iv_progress.setScaleX(0.75f);
                                                                                tv_percent.setText("%75");
                                                                                progressing(0.75f, .8f);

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

                                                                                        // Last step of the registered path: bar full, start
                                                                                        // sound when VIB is on, play button in, and the
                                                                                        // report labels set once the button has scaled in.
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
                                                                                                if (Hawk.get("VIB", true))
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
                                                                                                // The sentence flag comes from the first
                                                                                                // general-info model, which getGeneralInfo filled
                                                                                                // earlier in this chain.
                                                                                                if (Main.generalInfoModels.get(0).getIsSentenceActive().equals("1")) {
                                                                                                    Main.isSentenceActive = true;
                                                                                                } else {
                                                                                                    Main.isSentenceActive = false;
                                                                                                }

                                                                                                // A second version read runs without its dialog and
                                                                                                // only refreshes serverVersionCode; it neither shows
                                                                                                // the update dialog nor touches Active.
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

                    // Neither new nor registered, that is, a USERCODE without an AuthToken:
                    // general info, sentence, version, date and matches load with no client
                    // record, and the bar steps through 20, 30, 40, 50, 60, 80 and 100%.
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
                                    // As in updateUI, the version reply is not examined; the bar
                                    // snaps through 40% and then 50%.
                                    getData("getVersion", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {

                                            if (timerProgress != null) {
                                                timerProgress.cancel();
                                            }
                                            iv_progress.setScaleX(.4f);
                                            tv_percent.setText("%40");
                                            progressing(.4f, .5f);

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
                                                                    // Same ending as the registered path, without the
                                                                    // sentence flag or the second version read.
                                                                    iv_progress.setScaleX(1f);
                                                                    tv_percent.setText("%100");
                                                                    tv_percent.setVisibility(View.INVISIBLE);
                                                                    loading.setVisibility(View.INVISIBLE);

                                                                    if (Hawk.get("VIB", true))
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
            // The toast asks for an internet connection; nothing retries on its own.
            Toast.makeText(this, "لطفا به اینترنت وصل شوید", Toast.LENGTH_SHORT).show();
        }

        // Runs on every path out of startGame, offline included, and shows its request dialog.
        setUpWeekProperteis();

    }

    ArrayList<int[]> intArrayList;

    private void setMsg() {

        // Advances the stored tip index by one and wraps to 1 once it passes msgNu: with msgNu 39,
        // index 39 becomes 40, which is over the limit, so tip 1 is next. A first run reads 0 and
        // shows tip 1.
        int no = Hawk.get("lastMsg",0);

        no++;

        if(no > Hawk.get("msgNu",0))
            no = 1;

        Hawk.put("lastMsg", no);

        // Reads the index back from Hawk; a value outside 1 to 39 matches no case and leaves the
        // current text in place.
        switch (Hawk.get("lastMsg",1))
        {
            case 1:
                tv_msg.setText(Hawk.get("msg1",""));
                break;
            case 2:
                tv_msg.setText(Hawk.get("msg2",""));
                break;
            case 3:
                tv_msg.setText(Hawk.get("msg3",""));
                break;
            case 4:
                tv_msg.setText(Hawk.get("msg4",""));
                break;
            case 5:
                tv_msg.setText(Hawk.get("msg5",""));
                break;
            case 6:
                tv_msg.setText(Hawk.get("msg6",""));
                break;
            case 7:
                tv_msg.setText(Hawk.get("msg7",""));
                break;
            case 8:
                tv_msg.setText(Hawk.get("msg8",""));
                break;
            case 9:
                tv_msg.setText(Hawk.get("msg9",""));
                break;
            case 10:
                tv_msg.setText(Hawk.get("msg10",""));
                break;
            case 11:
                tv_msg.setText(Hawk.get("msg11",""));
                break;
            case 12:
                tv_msg.setText(Hawk.get("msg12",""));
                break;
            case 13:
                tv_msg.setText(Hawk.get("msg13",""));
                break;
            case 14:
                tv_msg.setText(Hawk.get("msg14",""));
                break;
            case 15:
                tv_msg.setText(Hawk.get("msg15",""));
                break;
            case 16:
                tv_msg.setText(Hawk.get("msg16",""));
                break;
            case 17:
                tv_msg.setText(Hawk.get("msg17",""));
                break;
            case 18:
                tv_msg.setText(Hawk.get("msg18",""));
                break;
            case 19:
                tv_msg.setText(Hawk.get("msg19",""));
                break;
            case 20:
                tv_msg.setText(Hawk.get("msg20",""));
                break;
            case 21:
                tv_msg.setText(Hawk.get("msg21",""));
                break;
            case 22:
                tv_msg.setText(Hawk.get("msg22",""));
                break;
            case 23:
                tv_msg.setText(Hawk.get("msg23",""));
                break;
            case 24:
                tv_msg.setText(Hawk.get("msg24",""));
                break;
            case 25:
                tv_msg.setText(Hawk.get("msg25",""));
                break;
            case 26:
                tv_msg.setText(Hawk.get("msg26",""));
                break;
            case 27:
                tv_msg.setText(Hawk.get("msg27",""));
                break;
            case 28:
                tv_msg.setText(Hawk.get("msg28",""));
                break;
            case 29:
                tv_msg.setText(Hawk.get("msg29",""));
                break;
            case 30:
                tv_msg.setText(Hawk.get("msg30",""));
                break;
            case 31:
                tv_msg.setText(Hawk.get("msg31",""));
                break;
            case 32:
                tv_msg.setText(Hawk.get("msg32",""));
                break;
            case 33:
                tv_msg.setText(Hawk.get("msg33",""));
                break;
            case 34:
                tv_msg.setText(Hawk.get("msg34",""));
                break;
            case 35:
                tv_msg.setText(Hawk.get("msg35",""));
                break;
            case 36:
                tv_msg.setText(Hawk.get("msg36",""));
                break;
            case 37:
                tv_msg.setText(Hawk.get("msg37",""));
                break;
            case 38:
                tv_msg.setText(Hawk.get("msg38",""));
                break;
            case 39:
                tv_msg.setText(Hawk.get("msg39",""));
                break;

        }

    }

    /**
     * Loads the week list with its dialog shown; success only confirms with a toast in test runs,
     * and a final failure does nothing here.
     */
    private void setUpWeekProperteis() {


        getData("getWeeks", new MethodFinished() {
            @Override
            public void onMethodFinished() {

                if (isTest) {
                    Toast.makeText(MainActivity.this, "weeks get Succseccfully", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onTryFinished() {


            }
        }, true, true);


    }//setUpWeekProperteis()

    /**
     * Each label appears only when its list has a first entry whose active value is 1; an empty
     * list or any other value hides it with GONE, so it also takes no space.
     */
    private void setReport() {

        if(Main.puzzle1ModelArray.size() > 0)
        {
            if(Main.puzzle1ModelArray.get(0).getActive() == 1)
            {


                tv_report0.setText("لیگ روزانه تا 12 شب");
                tv_report0.setVisibility(View.VISIBLE);

            }
            else
            {
                tv_report0.setVisibility(View.GONE);
            }

        }
        else
        {
            tv_report0.setVisibility(View.GONE);
        }



        if(Main.pPictorialModelArray.size() > 0)
        {
            if(Main.pPictorialModelArray.get(0).getActive() == 1)
            {

                tv_report1.setText("لیگ دلاری امروز تا 12 شب");
                tv_report1.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_report1.setVisibility(View.GONE);
            }
        }
        else
        {
            tv_report1.setVisibility(View.GONE);
        }


        if(Main.weekMatchArray.size() > 0)
        {
            if(Main.weekMatchArray.get(0).getActive() == 1)
            {


                tv_report2.setText("لیگ هفتگی شنبه تا جمعه 12 شب");
                tv_report2.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_report2.setVisibility(View.GONE);
            }

        }
        else
        {
            tv_report2.setVisibility(View.GONE);
        }




    }

    /**
     * Fills myBackInt[1..count] with nextInt of the stored minTimeIsSetting plus the stored
     * maxTimeIsSetting, so with both at the default 8000 each value falls in 8000 to 15999. The
     * arrays are read from index 1, so myBackInt needs a length above count, the local speed array
     * allows count up to 29, and each intArrayList entry needs at least count values.
     */
    private void continuIt(int count,int[] myBackInt, Random myRandom)
    {

        for(int i =1 ; i<=count ; i++)
        {
            myBackInt[i] = myRandom.nextInt(Hawk.get("minTimeIsSetting",8000)) + Hawk.get("maxTimeIsSetting",8000);
        }


        if(intArrayList.size() > 0) {

            int speedtemp = new Random().nextInt(intArrayList.size());

            int[] mySpeedInt = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

            for(int i =1 ; i<=count ; i++)
            {
                mySpeedInt[i] = myBackInt[i] * intArrayList.get(speedtemp)[i-1];
            }
        }
        else
            Toast.makeText(MainActivity.this, "خطای رندم از عدد کمتر از 1 ", Toast.LENGTH_SHORT).show();

    }

    /**
     * Main.week runs 0 to 6, from the name jsonStringToTimeDateModel uses for "Sun" to the one it
     * uses for "Sat"; other values keep the previous name. Seconds are not copied.
     */
    private void chekRoullet() {

        if(Main.week == 0)
            week = "یکشنبه";
        else if(Main.week == 1)
            week = "دوشنبه";
        else if(Main.week == 2)
            week = "سه شنبه";
        else if(Main.week == 3)
            week = "چهار شنبه";
        else if(Main.week == 4)
            week = "پنج شنبه";
        else if(Main.week == 5)
            week = "جمعه";
        else if(Main.week == 6)
            week = "شنبه";

        day = Main.day;
        month = Main.month;
        year = Main.year;
        hour = Main.hour ;
        minute = Main.minute;


    }

    /**
     * Reads the version record like the registered path of startGame but keeps the active flag as
     * an int, 1 by default. Blocked stores get a toast and finish; active ones parse the version
     * and then, after a getDateTime refresh, either show Version_DF or, when online, call
     * chekRoullet. isShowedVersionLayout is set true at the end in both cases.
     */
    private void checkForUpdate() {

        // Needs a first entry in appModel2Array.
        AppModel appModel = new AppModel(appModel2Array.get(0).getVersionCode(),appModel2Array.get(0).getVersionName(),
                appModel2Array.get(0).getDet1(),appModel2Array.get(0).getDet2(),appModel2Array.get(0).getDet3(),appModel2Array.get(0).getDet4());




        int activeTemp = 1;

        String det1Temp = "";
        String det2Temp = "";
        String det3Temp = "";
        String det4Temp = "";

        try {


            // A leading '0' in the market's detail string blocks the app for that market;
            // the version code follows from the third character on.
            switch (market)
            {
                case 1:
                    det1Temp = appModel.getDet1();
                    if(det1Temp.charAt(0) == '1')
                        activeTemp = 1;
                    else if(det1Temp.charAt(0) == '0')
                        activeTemp = 0;
                    break;

                case 2:
                    det2Temp = appModel.getDet2();
                    if(det2Temp.charAt(0) == '1')
                        activeTemp = 1;
                    else if(det2Temp.charAt(0) == '0')
                        activeTemp = 0;
                    break;

                case 3:
                    det3Temp = appModel.getDet3();
                    if(det3Temp.charAt(0) == '1')
                        activeTemp = 1;
                    else if(det3Temp.charAt(0) == '0')
                        activeTemp = 0;
                    break;
                case 4:
                        det4Temp = appModel.getDet4();
                        if(det4Temp.charAt(0) == '1')
                            activeTemp = 1;
                        else if(det4Temp.charAt(0) == '0')
                            activeTemp = 0;
                    break;
            }

        }
        catch (Exception e){}





        // Active is stored before the version is parsed, so a blocked store is recorded even
        // though the activity then closes.
        if(activeTemp != 0)
            Hawk.put("Active",true);
        else
            Hawk.put("Active",false);


        if(activeTemp != 0)
        {

            // Same fallback order as elsewhere: the det string from index 2, then the general
            // versionCode, then appVersionCode.
            try {

                switch (market)
                {
                    case 1:
                        serverVersionCode = Integer.parseInt(det1Temp.substring(2));
                        break;

                    case 2:
                        serverVersionCode = Integer.parseInt(det2Temp.substring(2));
                        break;

                    case 3:
                        serverVersionCode = Integer.parseInt(det3Temp.substring(2));
                        break;
                    case 4:
                        serverVersionCode = Integer.parseInt(det4Temp.substring(2));
                        break;
                }

            }
            catch (Exception e){

                try {
                    serverVersionCode = Integer.parseInt(appModel.getVersionCode());
                }
                catch (Exception ee){
                    serverVersionCode = appVersionCode;
                }

            }


            try {

                // Errors while starting either request are swallowed by the catch below.
                if(serverVersionCode > appVersionCode)
                {


                    getData("getDateTime", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            FragmentManager fm = getSupportFragmentManager();
                            Version_DF editNameDialog = new Version_DF();
                            editNameDialog.show(fm, "Dialog Fragment");

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);




                }
                else
                    {

                        if (hasInternetConnection()) {

                   getData("getDateTime", new MethodFinished() {
                       @Override
                       public void onMethodFinished() {


                           chekRoullet();


                       }

                       @Override
                       public void onTryFinished() {



                       }
                   }, false, false);



                        }
                    }


            }
            catch (Exception e)
            {


            }

        }
        else
        {
            Hawk.put("Active",false);
            Toast.makeText(MainActivity.this,"پازل کرفت از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید", Toast.LENGTH_LONG).show();

            finish();
        }
        isShowedVersionLayout = true;
    }

    /**
     * Runs the logo phase: a 200 ms poll for the online broadcast, the first-or-second device
     * decision, bitmap preloading with a one-shot logo timer on the first show, and finally
     * serverMethod posted to the UI thread.
     */
    private void continuePage() {

        // timer4 runs off the UI thread and hops onto it each tick; the first time it sees the
        // online flag it cancels itself, lowers the flag and calls serverMethod.
        timer4 = new Timer();
        timer4.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isOnLineReceiver) {

                            if (timer4 != null)
                                timer4.cancel();
                            isOnLineReceiver = false;
                            serverMethod();
                        }

                    }
                });
            }
        }, 200, 200);

        // A stored DEVICE_ID equal to this device's ID marks a returning install.
        if(getDeviceID().compareTo(Hawk.get("DEVICE_ID", "NOT_FOUND")) == 0)
            FirstOrSecound = "Secound";
        else
            FirstOrSecound = "First";

        showLogoTime = 1500;

        if(!isShowedLogo)
        {

            // The cache has to exist before the loads below, which decode the back, character,
            // coin, SandoghS, Saz, Tavalod and hiden frames into it.
            memoryCache = new MemoryCache(getApplicationContext());


            loadBacks(Hawk.get("USER_BOOK", 1));


            int tempUserSe = Hawk.get("USER_SEASON", 1);
            // (season - 1) % 5 + 1 maps seasons onto 1 to 5: season 5 gives 5 and season 6 gives
            // 1.
            loadChar(Hawk.get("USER_BOOK", 1),   (tempUserSe - 1 ) % 5 + 1);
            loadCoin();
            loadSandoghS();

            loadSaz1();
            loadSaz2();
            loadTavalodChar();
            loadHidenChar();





            // Delay and period are both showLogoTime, but the task cancels timer1 on its first
            // run, so it fires once, after about 1.5 s, and then starts the main screen if both
            // download flags are already set.
            timer1 = new Timer();
            timer1.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    if(timer1 != null)
                        timer1.cancel();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            logoShowTimeFinished = true;
                            isShowedLogo = true;
                            if(downloadMusic0Finished && downloadMusic1Finished)
                                if(!isMainActivityStarted) {

                                    startMainActivity();
                                }

                        }

                    });
                }
            }, showLogoTime, showLogoTime);
        }
        else
        {

            // On later shows the logo phase is skipped and its flag set at once.
            iv_logoBack.setVisibility(View.GONE);
            animateBackIn();
            logoShowTimeFinished = true;

        }



        // Posted rather than called, so it runs after the current UI work even when continuePage
        // is already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                serverMethod();
            }
        });







    }

    /**
     * Maps the drawable's bounds through the image matrix to find where the image sits inside the
     * view, and stores its width and height in regWidth and regHeight as a side effect. Each edge
     * is cast to int before subtracting, so edges at 2.3 and 10.7 give 8; with no drawable both
     * become 0.
     */
    public static RectF getImageBounds(ImageView imageView) {
        final RectF bounds = new RectF();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            imageView.getImageMatrix().mapRect(bounds, new RectF(drawable.getBounds()));
        }
        regWidth = (int) bounds.right - (int) bounds.left;
        regHeight = (int) bounds.bottom - (int) bounds.top;
        return bounds;
    }

    /**
     * Changes nothing when the view's layout params carry no margins.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; both are requests the VM may
     * treat as hints.
     */
    public void freeMemory(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Decides how the main screen starts once the logo phase runs. A first run on this device
     * resets the ticket counters; a returning install with a USERCODE checks for a reserved
     * reward. Every branch sets both download flags, and all but the online first-run branch call
     * startMainActivity directly, leaving that one to timer1.
     */
    private void serverMethod() {

        if(hasInternetConnection()) {

            if (FirstOrSecound.compareTo("First") == 0)
            {

                downloadMusic0Finished = true;
                downloadMusic1Finished = true;

                //برای اولین دفعه باید همه این متغییر ها رو صفر کنهم
                Hawk.put("vforticket_date", Main.yesterday);
                Hawk.put("vforticket_count",0);
                Hawk.put("vforticket_limite_count",0);
                // Deletes today's VidProduct key, which is named by prefixing Main.today.
                Hawk.delete(Main.today + "VidProduct");
            }



            else {

                String my_token = Hawk.get("USERCODE", "NotFound");

                if (my_token.compareTo("NotFound") != 0) {


                    if(hasInternetConnection()) {


                        // The client request runs without showing its dialog, and
                        // startMainActivity below is called without waiting for it, so the reward
                        // check can finish while the main screen is already starting.
                        getData("getClientByToken", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {

                                if (Main.clients.size() > 0) {


                                    // A reserved reward is claimed one at a time: the count drops
                                    // by one and is posted back, and only after that post succeeds
                                    // are 140 coins added locally and synced through sendClient.
                                    if (Main.clients.get(0).getRewardReserved() > 0) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {



                                            }
                                        });

                                        Main.clients.get(0).setRewardReserved(Main.clients.get(0).getRewardReserved() - 1);
                                        postData("updateClient", Main.clients.get(0), new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {

                                                noticeReceived = "140coin";
                                                userCoin = userCoin + 140;
                                                Hawk.put("USER_COIN", userCoin);
                                                sendClient();

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                    }
                                                });


                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, false, true);

                                    }

                                }



                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);


                        downloadMusic0Finished = true;
                        downloadMusic1Finished = true;

                        startMainActivity();







                    }
                    else
                    {

                        downloadMusic0Finished = true;
                        downloadMusic1Finished = true;

                        startMainActivity();

                    }






                } else {

                    downloadMusic0Finished = true;
                    downloadMusic1Finished = true;

                    startMainActivity();

                }
            }
        }
        else
        {
            if (FirstOrSecound.compareTo("First") == 0) {
                downloadMusic0Finished = true;
                downloadMusic1Finished = true;

                startMainActivity();

            }

            else{

                downloadMusic0Finished = true;
                downloadMusic1Finished = true;
                startMainActivity();


            }

        }



    }

    /**
     * Checks Wi-Fi, then mobile, then the active network, returning true as soon as one reports
     * connected; it says nothing about whether the server answers.
     */
    public boolean hasInternetConnection() {

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Proceeds only when both download flags and the logo flag are set and it has not run yet in
     * this instance; otherwise it returns without doing anything.
     */
    private void startMainActivity() {
        if (downloadMusic0Finished && downloadMusic1Finished && logoShowTimeFinished && isMainActivityStarted == false) {


            // A device ID is written to a private preferences file only when that file has none,
            // so the first value written is kept.
            String id = getSharedPreferences("BabaKaram", Context.MODE_PRIVATE).getString("DEVICE_ID", "NOT_FOUND");
            if (id.compareTo("NOT_FOUND") == 0)
                getSharedPreferences("BabaKaram", Context.MODE_PRIVATE).edit().putString("DEVICE_ID", getDeviceID()).apply();

                // Marked started before the animations and loads, so a second caller sees the flag
                // at once.
                isMainActivityStarted = true;
                animateLogoOut();
                animateBackIn();

                loadBacks(Hawk.get("USER_BOOK", 1));
                loadChar(Hawk.get("USER_BOOK", 1), (Hawk.get("USER_SEASON", 1) - 1) % 5 + 1);


            // Returning install: the stored stats are loaded, -1 when missing, and the version is
            // checked while isShowedVersionLayout is still false.
            if (FirstOrSecound.compareTo("Secound") == 0) {

                userCoin = Hawk.get("USER_COIN",-1);
                userSeason = Hawk.get("USER_SEASON", -1);
                book = Hawk.get("USER_BOOK", 1);
                userLevel = Hawk.get("USER_LEVEL",-1);


                try {
                    appVersionCode = getPackageManager()
                            .getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (hasInternetConnection() && isShowedVersionLayout == false) {

                    getData("getVersion", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            AppModel appModel = new AppModel(appModel2Array.get(0).getVersionCode(), appModel2Array.get(0).getVersionName(), appModel2Array.get(0).getDet1(), appModel2Array.get(0).getDet2(), appModel2Array.get(0).getDet3(), appModel2Array.get(0).getDet4());
                            String det1 = "";
                            String det2 = "";
                            String det3 = "";
                            String det4 = "";
                            boolean isActive = true;
                            try {

                                // the first character of the store's detail field is the active flag
                                if (market == 1) {
                                    det1 = appModel.getDet1();
                                    if (det1.charAt(0) == '1')
                                        isActive = true;
                                    else if (det1.charAt(0) == '0')
                                        isActive = false;
                                }

                                else if (market == 2) {
                                    det2 = appModel.getDet2();
                                    if (det2.charAt(0) == '1')
                                        isActive = true;
                                    else if (det2.charAt(0) == '0')
                                        isActive = false;

                                }

                                else if (market == 3) {

                                    det3 = appModel.getDet3();
                                    if (det3.charAt(0) == '1')
                                        isActive = true;
                                    else if (det3.charAt(0) == '0')
                                        isActive = false;


                                }

                                else if (market == 4) {
                                    det4 = appModel.getDet4();
                                    if (det4.charAt(0) == '1')
                                        isActive = true;
                                    else if (det4.charAt(0) == '0')
                                        isActive = false;

                                }


                            } catch (Exception e) {
                                // Any failure while reading the det string counts as active.
                                isActive = true;
                            }

                            if (isActive == true) {
                                Hawk.put("Active", true);
                            } else {
                                Hawk.put("Active", false);
                            }

                            if (isActive == true) {

                                try {
                                    if (market == 1)
                                        serverVersionCode = Integer.parseInt(det1.substring(2));
                                    else if (market == 2)
                                        serverVersionCode = Integer.parseInt(det2.substring(2));
                                    else if (market == 3) {
                                        serverVersionCode = Integer.parseInt(det3.substring(2));
                                    } else if (market == 4) {
                                        serverVersionCode = Integer.parseInt(det4.substring(2));
                                    }
                                } catch (Exception e) {
                                    try {
                                        serverVersionCode = Integer.parseInt(appModel.getVersionCode());
                                    } catch (Exception e1) {
                                        serverVersionCode = appVersionCode;
                                    }
                                }


                                try {
                                    if (serverVersionCode > appVersionCode) {
                                        getData("getDateTime", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {

                                                FragmentManager supportFragmentManager = getSupportFragmentManager();

                                                Version_DF newFragment = new Version_DF();
                                                newFragment.show(supportFragmentManager, "Dialog Fragment");

                                            }


                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, false, false);

                                    } else if (hasInternetConnection()) {
                                        getData("getDateTime", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {


                                                chekRoullet();


                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, false, false);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                Hawk.put("Active", false);
                                Toast.makeText(MainActivity.this, "پازل کرفت از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید", Toast.LENGTH_LONG).show();
                                finish();
                            }

                            isShowedVersionLayout = true;

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
                }


                else if(Hawk.get("Active", true) == true){
                    // Version already checked: an active store only refreshes the date and copies
                    // it through chekRoullet, while a stored inactive flag closes the activity
                    // with a toast.
                    if(hasInternetConnection() ){
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {


                                chekRoullet();


                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                    }
                }

                else {

                    Toast.makeText(this, "پازل کرفت از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید", Toast.LENGTH_LONG).show();
                    finish();
                }





            } else {

                // First run on this device: the device ID and starting stats are seeded into Hawk.
                try {
                    appVersionCode = getPackageManager()
                            .getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Hawk.put("DEVICE_ID", getDeviceID());
                Hawk.put("USER_COIN", userCoinAtFirst);
                Hawk.put("USER_SEASON", userSeasonAtFirst);
                Hawk.put("USER_BOOK", userBookAtFirst);
                Hawk.put("USER_LEVEL", userLevelAtFirst);
                Hawk.put("PATH", 1);
                Hawk.put("SOUND", Sound);
                Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                Hawk.put("EXTRA_PACK_COUNT_FINDED",1);


            }

        }
    }

    public static Uri getUriToDrawable(Context context,
                                                int drawableId) {
        return Uri.parse("android.resource" + "://"
                + context.getResources().getResourcePackageName(drawableId)
                + '/' + context.getResources().getResourceTypeName(drawableId)
                + '/' + context.getResources().getResourceEntryName(drawableId) );
    }

    /**
     * Press feedback: the view shrinks to 90% on down and returns to full size on up, each over
     * 100 ms after a 100 ms delay. Returning false leaves the event unconsumed, so a click can
     * still reach onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f).setDuration(100);
                scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f).setDuration(100);

                animatorSet = new AnimatorSet();
                animatorSet.setStartDelay(100);
                animatorSet.playTogether(scaleX, scaleY);
                v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                animatorSet.start();

                break;

            case MotionEvent.ACTION_UP:


                scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f).setDuration(100);
                scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f).setDuration(100);

                animatorSet = new AnimatorSet();
                animatorSet.setStartDelay(100);
                animatorSet.playTogether(scaleX, scaleY);
                v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                animatorSet.start();

                break;

        }

        return false;
    }

    /**
     * Parses text made of a weekday, month abbreviation, day, year, h:mm time and AM/PM, with
     * commas after the weekday and the day. Turning spaces into commas and splitting leaves empty
     * items at 1 and 4, so 0 is the weekday, 2 the month, 3 the day, 5 the year, 6 the time and 7
     * the marker. Unknown weekday or month names keep the previous values; a missing item or a
     * non-number throws.
     */
    public void jsonStringToTimeDateModel(String data) {
        data = data.replace(' ', ',');

        String[] strArray = data.split(",");


        if (strArray[0].compareTo("Sat") == 0) {
            week = "شنبه";
        } else if (strArray[0].compareTo("Sun") == 0) {
            week = "یکشنبه";
        } else if (strArray[0].compareTo("Mon") == 0) {
            week = "دوشنبه";
        } else if (strArray[0].compareTo("Tue") == 0) {
            week = "سه شنبه";
        } else if (strArray[0].compareTo("Wed") == 0) {
            week = "چهار شنبه";
        } else if (strArray[0].compareTo("Thu") == 0) {
            week = "پنج شنبه";
        } else if (strArray[0].compareTo("Fri") == 0) {
            week = "جمعه";
        }


        if (strArray[2].compareTo("Jan") == 0) {
            month = 1;
        } else if (strArray[2].compareTo("Feb") == 0) {
            month = 2;
        } else if (strArray[2].compareTo("Mar") == 0) {
            month = 3;
        } else if (strArray[2].compareTo("Apr") == 0) {
            month = 4;
        } else if (strArray[2].compareTo("May") == 0) {
            month = 5;
        } else if (strArray[2].compareTo("Jun") == 0) {
            month = 6;
        } else if (strArray[2].compareTo("Jul") == 0) {
            month = 7;
        } else if (strArray[2].compareTo("Aug") == 0) {
            month = 8;
        } else if (strArray[2].compareTo("Sep") == 0) {
            month = 9;
        } else if (strArray[2].compareTo("Oct") == 0) {
            month = 10;
        } else if (strArray[2].compareTo("Nov") == 0) {
            month = 11;
        } else if (strArray[2].compareTo("Dec") == 0) {
            month = 12;
        }


        day = Integer.parseInt(strArray[3]);


        year = Integer.parseInt(strArray[5]);

        String[] timeStrArray = strArray[6].split(":");
        hour = Integer.parseInt(timeStrArray[0]);
        minute = Integer.parseInt(timeStrArray[1]);

        // 12 counts as 0 before PM adds 12, so 3:38 PM becomes 15:38 and 12:05 AM becomes 0:05.
        if (hour == 12)
            hour = 0;
        if(strArray[7].compareTo("PM") == 0)
            hour += 12;


        secound = 0;
    }

    /**
     * Expects an object whose "data" array has at least one element and reads only the first; an
     * empty array or a JSON error returns the AppModel as its no-argument constructor left it.
     */
    public AppModel jsonStringToAppModel(String data) {
        AppModel m = new AppModel();

        try {

            JSONObject object = new JSONObject(data);
            JSONArray jArray = object.getJSONArray("data");

            int l = jArray.length();

            if (l > 0) {


                JSONObject jsonObject = jArray.getJSONObject(0);

                m.setId(jsonObject.getInt("id"));
                m.setVersionName(jsonObject.getString("versionName"));
                m.setVersionCode(jsonObject.getString("versionCode"));

                m.setDet1(jsonObject.getString("det1"));
                m.setDet2(jsonObject.getString("det2"));
                m.setDet3(jsonObject.getString("det3"));
                m.setDet4(jsonObject.getString("det4"));


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return m;

    }

    /**
     * Deletes the device, progress and first-run keys and the stored letter cells; USERCODE and
     * AuthToken are not deleted.
     */
    private void resetApp(){
        Hawk.delete("DEVICE_ID");
        Hawk.delete("USER_COIN");
        Hawk.delete("USER_BOOK");
        Hawk.delete("USER_SEASON");
        Hawk.delete("USER_LEVEL");
        Hawk.delete("ISFIRST");

        // Cell keys follow char_row<r>_word<n>_<k> with n keys per word, so char_row3_word5 has
        // keys 1 to 5.
        Hawk.delete("char_row1_word2_1");
        Hawk.delete("char_row1_word2_2");

        Hawk.delete("char_row6_word2_1");
        Hawk.delete("char_row6_word2_2");

        Hawk.delete("char_row2_word3_1");
        Hawk.delete("char_row2_word3_2");
        Hawk.delete("char_row2_word3_3");

        Hawk.delete("char_row5_word3_1");
        Hawk.delete("char_row5_word3_2");
        Hawk.delete("char_row5_word3_3");

        Hawk.delete("char_row3_word4_1");
        Hawk.delete("char_row3_word4_2");
        Hawk.delete("char_row3_word4_3");
        Hawk.delete("char_row3_word4_4");

        Hawk.delete("char_row4_word4_1");
        Hawk.delete("char_row4_word4_2");
        Hawk.delete("char_row4_word4_3");
        Hawk.delete("char_row4_word4_4");

        Hawk.delete("char_row4_word5_1");
        Hawk.delete("char_row4_word5_2");
        Hawk.delete("char_row4_word5_3");
        Hawk.delete("char_row4_word5_4");
        Hawk.delete("char_row4_word5_5");

        Hawk.delete("char_row3_word5_1");
        Hawk.delete("char_row3_word5_2");
        Hawk.delete("char_row3_word5_3");
        Hawk.delete("char_row3_word5_4");
        Hawk.delete("char_row3_word5_5");

        Hawk.delete("char_row5_word6_1");
        Hawk.delete("char_row5_word6_2");
        Hawk.delete("char_row5_word6_3");
        Hawk.delete("char_row5_word6_4");
        Hawk.delete("char_row5_word6_5");
        Hawk.delete("char_row5_word6_6");

        Hawk.delete("char_row2_word6_1");
        Hawk.delete("char_row2_word6_2");
        Hawk.delete("char_row2_word6_3");
        Hawk.delete("char_row2_word6_4");
        Hawk.delete("char_row2_word6_5");
        Hawk.delete("char_row2_word6_6");

        Hawk.delete("char_row6_word7_1");
        Hawk.delete("char_row6_word7_2");
        Hawk.delete("char_row6_word7_3");
        Hawk.delete("char_row6_word7_4");
        Hawk.delete("char_row6_word7_5");
        Hawk.delete("char_row6_word7_6");
        Hawk.delete("char_row6_word7_7");

        Hawk.delete("char_row1_word7_1");
        Hawk.delete("char_row1_word7_2");
        Hawk.delete("char_row1_word7_3");
        Hawk.delete("char_row1_word7_4");
        Hawk.delete("char_row1_word7_5");
        Hawk.delete("char_row1_word7_6");
        Hawk.delete("char_row1_word7_7");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Only the back key is handled, and every key, back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {


            backPress = (backPress + 1);
            if (backPress == 1){
                backPress = 0;
                // A fresh exit receiver is registered on each back press for the "EXIT" action and
                // is not exported outside the app.
                myExitReceiver = new MyExitReceiver();
                intentFilter1 = new IntentFilter("EXIT");
                ContextCompat.registerReceiver(MainActivity.this,
                        myExitReceiver,
                        intentFilter1,
                        ContextCompat.RECEIVER_NOT_EXPORTED);

                // Reset so the next startGame runs the full server chain.
                isFirstInMain = 0;
                try {
                    Exit_DF newFragment;
                    FragmentManager supportFragmentManager = null;
                    supportFragmentManager = getSupportFragmentManager();

                    newFragment = new Exit_DF();
                    if (supportFragmentManager != null)
                        newFragment.show(supportFragmentManager, "Dialof Fragment");
                } catch (Exception xc) {
                }

            }


        }
        return false;
    }

    /**
     * Starts the tip countdown, which onPause cancels, and refreshes the music icon from the
     * stored flag, treating a missing value (-1) as on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        msgTimerAnimate();

        if(Hawk.get("MUSIC", -1) == -1){
            Hawk.put("MUSIC", 1);
        }


        if(  Hawk.get("MUSIC", 1) == 1){
            iv_music.setImageResource(R.mipmap.muson);
        }
        else {
            iv_music.setImageResource(R.mipmap.musoff);
        }


    }

    /**
     * An 8-second countdown whose finish shows the next tip with a bounce, makes a tap on the tip
     * advance it too, and starts a new countdown; countDownTimer refers to the latest one, which
     * is the one onPause cancels.
     */
    private void msgTimerAnimate(){

        countDownTimer=new CountDownTimer(8000,1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {

                countDownTimer.cancel();

                setMsg();
                tv_msg.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInDown).duration(500).playOn(tv_msg);
                tv_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMsg();
                        YoYo.with(Techniques.BounceInDown).duration(500).playOn(tv_msg);
                    }
                });
                msgTimerAnimate();
            }
        }.start();
    }

     /**
      * Loads are keyed by the resource id as text, so loading the same frame again replaces the
      * entry under that key. Shine and coin frames are decoded at 48 by 48.
      */
     public void loadShine() {
    for (int i=1 ;i<=frameShine[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameShine[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameShine[i], 48, 48));
    }
  }

    /**
     * Saz frames are decoded at a sixth of the screen in each dimension, through Dxy_char.
     */
    public void loadSaz1() {
         for (int i=1 ;i<= frameSaz1[0]; i++) {
            memoryCache.addBitmapToMemoryCache(String.valueOf(frameSaz1[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameSaz1[i], width/Dxy_char, height/Dxy_char));
        }
    }

    public void loadSaz2() {
        for (int i=1 ;i<= frameSaz2[0]; i++) {
            memoryCache.addBitmapToMemoryCache(String.valueOf(frameSaz2[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameSaz2[i], width/Dxy_char, height/Dxy_char));
        }
    }

  public void loadCoin() {
    for (int i=1 ;i<=frameCoin[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameCoin[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameCoin[i], 48, 48));
    }
  }

  /**
   * Decoded at a fixed 100 by 100.
   */
  public void loadSandoghS() {
    for (int i=1 ;i<=frameSandoghS[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameSandoghS[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameSandoghS[i], 100, 100));
    }
  }

    /**
     * row is the book and number the season within it, 1 to 5, so book 2, season 3 reads
     * frameCh[8].
     */
    public void loadChar(int row , int number) {
        for (int i=1; i<=frameCh[(row-1)*5+number][0]; i++) {
            memoryCache.addBitmapToMemoryCache(String.valueOf(frameCh[(row - 1) * 5 + number][i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameCh[(row - 1) * 5 + number][i], width / Dxy_char, height / Dxy_char));
        }

    }

    public void loadHidenChar() {
    for (int i=1; i<=framehiden[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(framehiden[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), framehiden[i], width / Dxy_char, height / Dxy_char));
    }
  }

  public void loadTavalodChar() {
    for (int i=1; i<=frameTavalod[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameTavalod[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameTavalod[i], width / Dxy_char, height / Dxy_char));
    }
  }

  /**
   * Decodes seven images for a book: its start image, the five at (row-1)*5+1 to (row-1)*5+5 in
   * backResIds, and its end image, each at a quarter of the screen size.
   */
  public void loadBacks(int row ){
        memoryCache.addBitmapToMemoryCache(String.valueOf(backStartIds[row]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backStartIds[row], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+1]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+1], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+2]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+2], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+3]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+3], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+4]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+4], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+5]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+5], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backEndIds[row]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backEndIds[row], width/Dxy_back, height/Dxy_back));
    }

    //    ------- ------- ------- ------- ------- Activity Life Cycle ------- ------- ------- ------- -------

        @Override
        protected void onPause() {
            super.onPause();
            // Stops the tip countdown; onResume starts a new one.
            if (countDownTimer != null) countDownTimer.cancel();
        }

        @Override
        protected void onStop() {
            super.onStop();
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            if(Hawk.get("MUSIC",-1)==-1) Hawk.put("MUSIC",1);
            if(Hawk.get("MUSIC",1)==1) iv_music.setImageResource(R.mipmap.muson);
            else iv_music.setImageResource(R.mipmap.musoff);
            // Requests finalization and garbage collection when the activity comes back into view.
            freeMemory();
        }

        @Override
        protected void onDestroy() {

            super.onDestroy();

            if(inviteCodeReceiver!=null) inviteCodeReceiver.clearAbortBroadcast();
            if(myExitReceiver!=null) myExitReceiver.clearAbortBroadcast();
            if(myOnlineReceiver!=null) myOnlineReceiver.clearAbortBroadcast();

            // timer1 to timer4 are cancelled so their tasks stop posting to this destroyed
            // activity.
            if(timer1!=null) timer1.cancel();
            if(timer2!=null) timer2.cancel();
            if(timer3!=null) timer3.cancel();
            if(timer4!=null) timer4.cancel();

            if(animatorSet1!=null) animatorSet1.setInterpolator(null);
            if(animatorSet2!=null) animatorSet2.setInterpolator(null);
            if(animatorSet1!=null) animatorSet1.cancel();
            if(animatorSet2!=null) animatorSet2.cancel();

            if(scaleX1!=null) scaleX1.cancel();
            if(scaleX2!=null) scaleX2.cancel();
            if(scaleY1!=null) scaleY1.cancel();
            if(scaleY2!=null) scaleY2.cancel();
            scaleX1=null;
            scaleX2=null;
            scaleY1=null;
            scaleY2=null;
            animatorSet1=null;
            animatorSet2=null;

            word =null;
        }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onStart() {
            // Runs before super.onStart and reads iv_music, which onCreate binds, so the icon
            // matches the stored flag each time the activity becomes visible.
            if(Hawk.get("MUSIC",-1)==-1) Hawk.put("MUSIC",1);
            if(Hawk.get("MUSIC",1)==1) iv_music.setImageResource(R.mipmap.muson);
            else iv_music.setImageResource(R.mipmap.musoff);
            super.onStart();
        }

    /**
     * Builds a UUID from two string hash codes, the Wi-Fi value in the high half and ANDROID_ID in
     * the low half. The Wi-Fi value becomes a fixed placeholder whenever it is null or lacks a
     * ':', which covers both the null case and the "abcd" set when the Wi-Fi service exists, so
     * the result varies with ANDROID_ID.
     */
    public String getDeviceID() {
        String wlanMAC = null;
        WifiManager p;
        p = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if(p != null)  wlanMAC = "abcd";

        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(androidId == null) androidId = "0000000000000000";
        if(wlanMAC == null || wlanMAC.contains("\\s+") || !wlanMAC.contains(":")) wlanMAC = "00:00:00:00:00:00";

        // Each int hash code is widened to a long, so the UUID carries at most 64 bits of
        // variation and is the same for the same inputs.
        UUID deviceUuid = new UUID(wlanMAC.hashCode(), androidId.hashCode());
        return deviceUuid.toString();
    }

    /**
     * Like getData, but its dialog is always shown and the payload object is passed in;
     * showTryCounter and allowTenTry are only handed on to tryAgainMethod, which hands them back
     * unchanged on a retry. Exceptions while building or showing the dialog are swallowed, which
     * ends the chain with no callback.
     */
    private void postData(String method, Object object, MethodFinished methodFinished, boolean showTryCounter, boolean allowTenTry)
    {
        try
        {
            if(fm==null)
                fm = getSupportFragmentManager();
            // The current tryCounter goes into the dialog and is then incremented.
            Progress_Dialog progress_dialog = new Progress_Dialog(method,object,tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The retry carries the original payload and is posted to the UI
                            // thread before any dialog is shown.
                            tryAgainMethod("post", method, object, methodFinished, showTryCounter, allowTenTry);
                        }
                    });
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        }
        catch (Exception exception)
        {

        }
    }

    /**
     * Runs on the UI thread whichever thread reported the error. At the limit it first calls
     * onTryFinished and then shows a dialog whose retry button resets the counter and issues the
     * request again, while the exit button only resets the counter, leaving the chain stopped.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object object,final MethodFinished methodFinished, final boolean showTryCounter, final boolean allowTenTry)
    {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Below the limit, as from the dialog's retry button, reguest picks getData or postData.
                if(tryCounter<tryCounterLimit)
                {
                    if(reguest.equals("post"))
                        postData(method, object, methodFinished, showTryCounter, allowTenTry);
                    else
                        getData(method, methodFinished, showTryCounter, allowTenTry);
                }
                else
                {
                    // onTryFinished runs before the dialog appears, so the play button's lock is
                    // released even if the user then retries.
                    methodFinished.onTryFinished();
                    try
                    {
                        if(fm==null)
                            fm = getSupportFragmentManager();
                        final TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("","ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false,0,false,  true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onOkClicked() {

                            }

                            @Override
                            public void onYesClicked() {
                                tryCounter=0;
                                if(reguest.equals("get"))
                                {
                                    getData(method, methodFinished, showTryCounter, allowTenTry);
                                }
                                else if(reguest.equals("post"))
                                {
                                    postData(method, object, methodFinished, showTryCounter, allowTenTry);
                                }
                            }

                            @Override
                            public void onNoClicked() {
                                tryCounter=0;
                            }
                        });

                        tryAgain_dialog.show(fm, "");
                        tryAgain_dialog.setCancelable(false);
                    }
                    catch (Exception ex){}
                }
            }
        });
    }

    /**
     * Declared native; their bodies come from the library loaded in the static block, and onCreate
     * stores their results in the matching static fields.
     */
    public native String getTapZonId();

    public native String getTapZonIdForTicketPrize();

    public native String getTapZonIdForContinueTamrin();

    public native String getTapZonIdForGTicketPrize();

    public native String getTapZonIdForExtraTamrin();

    public native String getTapAppKey();

    /**
     * Creates a Progress_Dialog for the named method with the current tryCounter, then increments
     * it; close goes to its constructor. On error, open and close go to tryAgainMethod in the
     * showTryCounter and allowTenTry places, and it passes them back into getData in the same
     * order, so a retry keeps the same open and close.
     */
    private void getData(final String method, final MethodFinished methodFinished , final boolean open , final boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            Progress_Dialog dialog = new Progress_Dialog(method, tryCounter++,close);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                   if(isTest && !t.equals("null"))
                    Toast.makeText(MainActivity.this, t+"", Toast.LENGTH_LONG).show();

                    tryAgainMethod("get", method, new Object(), methodFinished,open,close);
                }
            });
            // When open is false the dialog is built and given its listener but not shown.
            if (open)
                dialog.show(fm, "Open");

        } catch (Exception e) {
            // A failure while creating or showing the dialog only appears as a toast; no callback
            // is called, so the chain stops there.
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        StaticUtils.btnClickAnimate(v,this);

        switch (v.getId()) {
            case R.id.iv_leaderBoard:

                // Opens the leaderboard only when general info has a first entry with leaderboard
                // flag 1; otherwise the tap does nothing.
                if (Main.generalInfoModels.size() > 0) {
                    if (Main.generalInfoModels.get(0).getIsActiveLeaderBoard() == 1) {
                        Intent intent = new Intent(this, LeaderBoard.class);
                        startActivity(intent);
                    }
                }
                break;


            case R.id.iv_playGame:
                // lockPage turns later taps into no-ops until the flow below releases it.
                if(!lockPage){
                lockPage=true;
                if(hasInternetConnection()) {
                    // General info is reloaded on each tap, so the flags below come from this
                    // reply rather than from start-up.
                    getData("getGeneralInfo", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            // With isFullIR 0, Firebase is initialised and the device token
                            // requested; on success the token goes into fcmToken and needSendedFcm
                            // is raised.
                            if(Main.generalInfoModels.get(0).getIsFullIR()==0) {
                                FirebaseApp.initializeApp(getApplicationContext());
                                FirebaseMessaging.getInstance().setAutoInitEnabled(true);
                                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (task.isSuccessful()) {
                                            if(isTest)
                                            Log.e("tag", "fcm token of this device is:" + task.getResult());
                                            fcmToken = task.getResult();
                                            needSendedFcm = true;

                                        }
                                    }
                                });
                            }

                            leaderboardSet();

                            //############ baraye motevagef konadane safhe ##########   isDesableWordGame

                            if(Main.generalInfoModels.get(0).getIsDisableWordGameForBazar()==0)
                                isDesableWordGame = false;

                            else if(Main.generalInfoModels.get(0).getIsDisableWordGameForBazar()==1)
                                isDesableWordGame = true;

                            // Matches open when general info reports them active, or in test runs.
                            if(isTest ||  Main.generalInfoModels.get(0).getActiveMatches()==1) {
                                // Without HaveAuth, a stored USERCODE opens List directly; with
                                // none, getNewToken stores a new one first.
                                if (!Hawk.get("HaveAuth", false)) {
                                    String tempToken = Hawk.get("USERCODE", "NOT_FOUND");
                                    if (tempToken.equals("NOT_FOUND")) {

                                        getData("getNewToken", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                lockPage=false;
                                                Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                                startActivity(new Intent(MainActivity.this, List.class));
                                            }

                                            @Override
                                            public void onTryFinished() {
                                                lockPage=false;
                                            }

                                        }, false, false);
                                    } else {
                                        lockPage=false;
                                        startActivity(new Intent(MainActivity.this, List.class));
                                    }
                                } else {
                                    // With HaveAuth, the counter makes the next startGame take the
                                    // short path, and today's matches are refreshed before List
                                    // opens.
                                    isFirstInMain++;

                                    if(isTest)
                                   Toast.makeText(MainActivity.this,"isFirstInMain = "+isFirstInMain,Toast.LENGTH_SHORT).show();


                                    getData("getMatchByDate", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            lockPage=false;
                                            startActivity(new Intent(MainActivity.this, List.class));
                                        }

                                        @Override
                                        public void onTryFinished() {
                                            lockPage=false;
                                        }

                                    }, true, true);
                                }
                            }

                            else{
                                // Matches are off: the lock is released and a notice is shown.
                                lockPage=false;
                                try {
                                    if (fm == null) {
                                        fm = getSupportFragmentManager();
                                    }
                                    Notice_Dialog.PublicNoticeListener publicNoticeListener = new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                        }

                                        @Override
                                        public void onNoClicked() {
                                        }

                                        @Override
                                        public void onOkClicked() {
                                        }


                                    };

                                    Notice_Dialog dialog = new Notice_Dialog("کاربر عزیز", "مسابقات پازل کرفت به علت ایجاد شرایط مساوی برای همه کاربران در زمان کوتاهی تعطیل است. به محض راه اندازی به شما اطلاع داده می شود.",
                                           R.mipmap.noche, false, 0, true, false, publicNoticeListener);

                                    dialog.show(fm, "DIALOG FRAGMENT");

                                }
                                catch (Exception ignored){
                                }
                            }
                        }

                        @Override
                        public void onTryFinished() {
                            lockPage=false;
                        }
                    }, true, true);
                }
                else {
                    // Offline: the lock is released first, so the retry button, which calls
                    // onClick again, can run this case anew.
                    lockPage=false;

                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        TryAgain_Dialog dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                R.mipmap.wifi, false, 0, false, true,
                                "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        onClick(iv_playGame);
                                    }
                                    @Override
                                    public void onNoClicked() {
                                    }
                                    @Override
                                    public void onOkClicked() {
                                    }
                                });

                        dialog.show(fm, "");
                        dialog.setCancelable(false);

                    } catch (Exception e) {

                    }
                }

                }

                    break;

            case R.id.iv_quizlogo:
                try {

                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }
                    Teach0_DF dialog= new Teach0_DF();
                    dialog.show(fm, "");
                } catch (Exception e) {

                }
                break;


            case R.id.iv_music:
                // Reads with default -1, so any stored value other than 1, including none, counts
                // as off and the tap turns music on.
                if (Hawk.get("MUSIC",-1) == 1) {
                    iv_music.setImageResource(R.mipmap.musoff);
                    ((G) getApplicationContext()).setIs_Enable_Music(false);
                    Hawk.put("MUSIC", 0);
                    ((G) getApplicationContext()).getMp_Menu().pause();
                } else {
                    iv_music.setImageResource(R.mipmap.muson);
                    ((G) getApplicationContext()).setIs_Enable_Music(true);
                    Hawk.put("MUSIC", 1);
                    ((G) getApplicationContext()).getMp_Menu().start();
                }

                break;
        }
    }

    /**
     * Pushes the stored coins and level to the server: the client record is fetched, its sDate is
     * set to the coin count as text and its level to USER_LEVEL, and it is posted back; after
     * that, when HaveAuth is set and a second client record exists, that one gets the coins and
     * level too. Missing Hawk values count as 420 coins and level 1, and nothing happens offline
     * or when Main.clients is empty.
     */
    private void sendClient() {

        if (hasInternetConnection() && Main.clients.size() > 0) {

            getData("getClientByToken",
                    new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            Main.clients.get(0).setsDate(String.valueOf(Hawk.get("USER_COIN", 420)));
                            Main.clients.get(0).setLvl(Hawk.get("USER_LEVEL", 1));
                            postData("updateClient", Main.clients.get(0), new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if (hasInternetConnection() && Hawk.get("HaveAuth", false) && Main.clients2.size() > 0) {
                                                Main.clients2.get(0).setCoin(Hawk.get("USER_COIN", 420));
                                                Main.clients2.get(0).setLvl(Hawk.get("USER_LEVEL", 1));

                                                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {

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
                                    }
                                    , false, true);

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
        }
    }

    public void test() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }.run();
    }

    /**
     * Creeps the bar from start toward end in steps of 0.01 every 200 ms on the UI thread,
     * updating the label to the rounded percentage, so from 0.5 it shows %51, %52 and so on. The
     * timer stops itself once start plus the counter comes within 0.01 of end; otherwise it runs
     * until the next step cancels timerProgress.
     */
    private void progressing(final float start, final float end) {
        final float[] counter = {0.01f};

        //Set the schedule function and rate
        timerProgress = new Timer();
        timerProgress.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_progress.setScaleX(start + counter[0]);
                        tv_percent.setText("%"+String.valueOf(Math.round((start + counter[0])*100)));
                        counter[0] = (float) (counter[0] + 0.01);
                        if ((Math.abs((start + counter[0]) - end))<0.01) {

                            if (timerProgress != null)
                                timerProgress.cancel();
                        }
                    }
                });
            }
        }, 200, 200);
    }

    /**
     * True when any element exceeds value; the loop reads the whole array without stopping early,
     * and rightAnswerAdd must be non-null.
     */
    private boolean rightAnswerAddHaveBigerValue(int value) {
        boolean result = false;
        for (int i = 0; i < rightAnswerAdd.length; i++) {
            if (rightAnswerAdd[i] > value)
                result = true;
        }
        return result;
    }

    /**
     * Plain int total, so a large enough sum wraps around.
     */
    private int sum(int[] arr) {
        int result = 0;
        for (int i = 0; i < arr.length; i++)
            result += arr[i];
        return result;
    }

    /**
     * True when any element is negative; an empty array gives false.
     */
    private boolean haveMines(int[] arr) {
        boolean havecheck = false;
        for (int i = 0; i < arr.length; i++)
            if (arr[i] < 0)
                havecheck = true;
        return havecheck;
    }

    /**
     * True when any element is zero; an empty array gives false.
     */
    private boolean haveZero(int[] arr) {
        boolean havecheck = false;
        for (int i = 0; i < arr.length; i++)
            if (arr[i] == 0)
                havecheck = true;
        return havecheck;
    }

    /**
     * Subject flags are rewritten on every launch, with Subject27 off and the other four on.
     */
    private void setUpAllSubject_ActiveSubject() {
        Hawk.put("Subject25", true);
        Hawk.put("Subject26", true);
        Hawk.put("Subject27", false);
        Hawk.put("Subject28", true);
        Hawk.put("Subject32", true);
    }

    public native String getPhpApiUrl();

    public native String getBaseUrl();

    public native String getBaseUrlGET();

    public native String getBaseUrlPOST();

    public native String getUrlDB();

    public native String getUrlRaw();

    public native String getTaskUrl();

    public native String getPurchaseUrl();

    public native String getBase64EncodedPublicIranApps();

    public native String getBase64EncodedPublicKeycharkhone();

    public native String getBase64EncodedPublicKeybazaar();

    public native String getBase64EncodedPublicKeymyket();

    public native String getP();

    public native String getSCRT();

    public native String urlgetTime();

    public native String urlVersion();

    public native String urlgetQuestion();

    public native String urlgetClientByToken();

    public native String urlpostBirth();

    public native String urldeletBirthById();

    public native String urlBirthsByToken();

    public native String urlupdateRewardByToken();

    public native String urlNewToken();

    /**
     * Enables the leaderboard button only for flag 1; needs a first general-info model.
     */
    private void leaderboardSet() {

        if (Main.generalInfoModels.get(0).getIsActiveLeaderBoard() == 1)
            iv_leaderBoard.setEnabled(true);
        else
            iv_leaderBoard.setEnabled(false);
    }

    public  native String getMsg1();

    public  native String getMsg2();

    public  native String getMsg3();

    public  native String getMsg4();

    public  native String getMsg5();

    public  native String getMsg6();

    public  native String getMsg7();

    public  native String getMsg8();

    public  native String getMsg9();

    public  native String getMsg10();

    public  native String getMsg11();

    public  native String getMsg12();

    public  native String getMsg13();

    public  native String getMsg14();

    public  native String getMsg15();

    public  native String getMsg16();

    public  native String getMsg17();

    public  native String getMsg18();

    public  native String getMsg19();

    public  native String getMsg20();

    public  native String getMsg21();

    public  native String getMsg22();

    public  native String getMsg23();

    public  native String getMsg24();

    public  native String getMsg25();

    public  native String getMsg26();

    public  native String getMsg27();

    public  native String getMsg28();

    public  native String getMsg29();

    public  native String getMsg30();

    public  native String getMsg31();

    public  native String getMsg32();

    public  native String getMsg33();

    public  native String getMsg34();

    public  native String getMsg35();

    private void animateLogoOut() {
    }

    private void animateBackIn() {
    }

    /**
     * Maps a level to a value that falls with the 50-level bands: up to 50 gives 12, 120 gives 10,
     * 351 to 550 give 5, 551 to 800 give 4 and above 800 gives 3. Levels of 0 or below fall into
     * the first band and give 12, so the final return is not reached.
     */
    private int getPeriod(int Level) {
        if (Level <= 50)
            return 12;
        if (Level > 50 && Level <= 100)
            return 11;
        if (Level > 100 && Level <= 150)
            return 10;
        if (Level > 150 && Level <= 200)
            return 9;
        if (Level > 200 && Level <= 250)
            return 8;
        if (Level > 250 && Level <= 300)
            return 7;
        if (Level > 300 && Level <= 350)
            return 6;
        if (Level > 350 && Level <= 400)
            return 5;
        if (Level > 400 && Level <= 450)
            return 5;
        if (Level > 450 && Level <= 500)
            return 5;
        if (Level > 500 && Level <= 550)
            return 5;
        if (Level > 550 && Level <= 600)
            return 4;
        if (Level > 600 && Level <= 650)
            return 4;
        if (Level > 650 && Level <= 700)
            return 4;
        if (Level > 700 && Level <= 750)
            return 4;
        if (Level > 750 && Level <= 800)
            return 4;
        if (Level > 800)
            return 3;
        return 12;
    }

    /**
     * Re-enables the menu buttons when its broadcast arrives; a "Register" RESULT adds 140 coins
     * to the stored balance, syncs through sendClient and reloads userCoin. It unregisters itself
     * at the end, so one instance handles one broadcast.
     */
    private class InviteCodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {

            if(FirstOrSecound.compareTo("Secound")==0){
                iv_freeCoin.setEnabled(true);
                iv_playGame.setEnabled(true);
                iv_match.setEnabled(true);
                iv_bazarche.setEnabled(true);
                iv_suggestion.setEnabled(true);
                iv_dailyGame.setEnabled(true);

            }
            else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_playGame.setEnabled(true);
                            }
                        });

                    }
                }).start();
            }
            iv_freeCoin.setEnabled(true);
            iv_playGame.setEnabled(true);
            iv_match.setEnabled(true);
            iv_bazarche.setEnabled(true);
            iv_suggestion.setEnabled(true);
            iv_dailyGame.setEnabled(true);

            if (intent.getStringExtra("RESULT").compareTo("Register") == 0) {
                noticeReceived = "_140coin";

                Hawk.put("USER_COIN",Hawk.get("USER_COIN",0)+140);
                sendClient();

                userCoin = Hawk.get("USER_COIN", 421);
            }
            context.unregisterReceiver(this);

        }

    }

}
