package elsavia.brain.game.com.puzzlecraft.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Timer;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.MemoryCache;
import elsavia.brain.game.com.puzzlecraft.SoundPoolPlayer;
import elsavia.brain.game.com.puzzlecraft.istest.UserIsTestModel;
import elsavia.brain.game.com.puzzlecraft.model.AppModel2;
import elsavia.brain.game.com.puzzlecraft.model.ClientModel;
import elsavia.brain.game.com.puzzlecraft.model.IpModel;
import elsavia.brain.game.com.puzzlecraft.model.TokenModel;
import elsavia.brain.game.com.puzzlecraft.model.UserCountModel;
import elsavia.brain.game.com.puzzlecraft.model.WordModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WeekModel;

/**
 * The activity implements both listener interfaces so it can pass itself as the click and touch
 * handler for its views.
 */
public class MainActivity extends ActivityEnhanced implements View.OnClickListener, View.OnTouchListener {
    public static boolean isIr = true;

    /**
     * Static fields are shared by every MainActivity instance and survive activity recreation
     * while the process lives. They return to these initial values only when the process starts
     * fresh.
     */
    public static boolean isConnected;
    public static TokenModel tokenModel;
    public static int dpi;
    public static int width;
    public static int height;
    public static int showLogoTime;
    /**
     * This is the only timing value declared final. The other static timings can be changed at
     * runtime.
     */
    public static final int fadeTime = 100;
    public static int book;
    public static int backSeason;
    public static int backSibled;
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
    /**
     * These lists are created once per process, so their contents carry over between activity
     * instances unless they are cleared.
     */
    public static ArrayList<UserCountModel> userCountModels = new ArrayList<>();
    public static ArrayList<WeekModel> weekModels = new ArrayList<>();
    public static int admin = 1;
    public static boolean needSendedFcm = false;
    public static String fcmToken = "";
    public static String baseUrlPOST;
    public static String baseUrlGET;
    public static String baseUrl;
    public static String base64EncodedPublicKey;
    public static String purchaseUrl;
    public static String taskUrl;
    public static String token;
    public static boolean isTest;
    public static String P;
    public static String SCRT;
    public static String userIp = "100.100.100.100";
    public static boolean isFinishedIp = false;
    /**
     * This holds the four-letter text "null", not a null reference, so a null check won't detect
     * the default.
     */
    public static String t = "null";
    public static int isFirstInMain = 0;
    private static int purchaseCounter = 0;
    private static int messageCounter = 0;
    public static int tryCounter = 0;
    public static int deletedBirthId = 0;
    public static int deletedClientTokenId = 0;
    public static boolean exitFinishTime = false;
    public static int requestCounter = 0;
    public static ArrayList<AppModel2> appModel2Array = new ArrayList<>();
    public static ArrayList<IpModel> ipModels = new ArrayList<>();
    public static ArrayList<UserIsTestModel> isTestList = new ArrayList<>();
    public static int tryCounterLimit = 10;
    public static ArrayList<ClientModel> clientModelArrayReserved;
    public static boolean isNew = true;
    public static boolean isFirst = true;
    public static boolean isRegister = false;
    public static String username = "";
    public static int roulletNu = 0;
    public static boolean isShowedRoullete = false;
    public static int endLevel = 450;
    public static int endBook = 6;
    public static int market = 1;
    public static int lastBook = 0;
    public static String from = "MainActivity";
    public static String state = "";
    public static int appVersionCode = 1;
    public static int serverVersionCode = 1;
    public static String serverResponce = "";
    public static String serverResponce2 = "";
    public static boolean isShowedVersionLayout = false;
    public static String phpApiUrl = "";
    public static String SCRTH = "N";
    public static String startStatus = "";
    public static String startToken = "";
    public static String deviceId = "";
    public static String flagState;
    public static int birthNu = 0;
    public static int Dxy_char = 6;
    public static int Dxy_back = 4;
    public static int year = 1390;
    public static int month = 6;
    public static int day = 12;
    public static int hour = 15;
    public static int minute = 38;
    public static int secound = 58;
    public static String week = "شنبه";
    public static boolean isSeasonIntro = false;
    /**
     * This is read once, when the class loads, and stays fixed for the life of the process.
     */
    public static int sdk = Build.VERSION.SDK_INT;
    public static int wordTableSize = 232;
    /**
     * As with t, the default is the text "null", not a null reference.
     */
    public static String PACKAGE_NAME = "null";
    public static int regWidth = 100;
    public static int regHeight = 100;
    /**
     * This has 11 slots, indices 0 to 10, and all of them start false.
     */
    public static boolean[] isLoadedBook = {false, false, false, false, false, false, false, false, false, false, false};

    public static int[] charDelay;
    public static int[] frameSaz1;
    public static int[] frameSaz2;
    public static ArrayList<Integer> userSubjectSelected;
    public static int[][] frameCh;
    public static int[] frameCoin;
    public static int[] frameCoin1;
    public static int[] framehiden;
    public static int[] frameShine;
    public static int[] frameSandoghS;
    public static int[] frameTavalod;
    public static SoundPoolPlayer s;
    private static boolean isDesableWordGame = true;

    public static MemoryCache memoryCache;

    public static int userSeasonAtFirst = 1;
    /**
     * Valid indices are 0 to 32. Index 0 holds 0, values never decrease after that, and every
     * index from 15 upward gives 16.
     */
    public static int[] coinPointPerSeasonLevels = {
            0, 8, 8, 9, 9, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
    };
    public static int rewardReserved = 0;
    public static String userCode = "0";
    /**
     * Valid indices are 0 to 28. Index 0 holds 0, values rise by 5 from index 2 and stay at 90
     * from index 11 onward, so for example index 3 gives 50.
     */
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
    public static int userCoinAtFirst = 10;
    public static int userLevelAtFirst = 1;
    public static int userBookAtFirst = 1;
    public static int userCoin = 10;
    public static int userLevel = 1;
    public static int userSeason = 1;
    public static int musicSituation = 1;
    public static int soundSituation = 1;
    public static int musicVolum = 1;
    /**
     * These four arrays each have three slots, indices 0 to 2, and every slot starts as null.
     */
    public static String[] fileName = new String[3];
    public static String[] pathStore = new String[3];
    public static String[] pathStoreEnd = new String[3];
    public static String[] pathFile = new String[3];
    public static String[] pathFileEnd = new String[3];
    public static int Music = 1;
    public static int Sound = 1;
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
    private static boolean downloadMusic0Finished = false;
    private static boolean downloadMusic1Finished = false;
    int backPress = 0;
    public static String baseTask;
    public static String pathStoring;
    /**
     * This is package-private and set only by MyOnlineReceiver in this file.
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
    Timer timerProgress;
    AnimatorSet animatorSet;
    AnimatorSet animatorSet1;
    AnimatorSet animatorSet2;
    int[] rightAnswerAdd;
    boolean logoShowTimeFinished;
    IntentFilter intentFilter;
    IntentFilter intentFilter1;
    IntentFilter intentFilter2;
    public ProgressBar seekDown;
    String rep1 = "", rep2 = "";
    String FirstOrSecound = "First";

    /**
     * This stays null until a receiver is assigned.
     */
    InviteCodeReceiver inviteCodeReceiver = null;

    boolean isMainActivityStarted = false;

    boolean lockPage = false;

    // Loads the app's native helper library.
    static {
        // This runs once, when the class is first loaded. If the library can't be found, an
        // UnsatisfiedLinkError is thrown and the class can't be used.
        System.loadLibrary("native-lib");
    }

    /**
     * This is a static nested class, so it can be created without a MainActivity instance. It
     * ignores the intent's contents, so any broadcast it receives sets the flag.
     */
    public static class MyOnlineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // It only ever sets the flag to true. It never clears it.
            isOnLineReceiver = true;
        }
    }

    /**
     * This is an inner (non-static) class, so finishAffinity() acts on the enclosing MainActivity.
     * An instance can only be built from an existing activity.
     */
    public class MyExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters itself on its first broadcast, whatever the answer, so it
            // gets a later broadcast only if it is registered again. This uses the context passed
            // to onReceive, so that context must be the one it was registered on.
            context.unregisterReceiver(this);
            // compareTo returning 0 means an exact, case-sensitive match. Only "yes" finishes this
            // activity and every activity below it in the same task; any other value leaves the
            // app running.
            if (intent.getStringExtra("RESPONCE").compareTo("yes") == 0)
                finishAffinity();

        }
    }

}
