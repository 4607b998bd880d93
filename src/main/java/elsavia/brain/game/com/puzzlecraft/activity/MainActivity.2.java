package elsavia.brain.game.com.puzzlecraft.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.SCRTKey;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Disclosure_DF;

/**
 * Fills the static configuration fields other classes read, binds the menu views and starts the
 * game flow.
 */
public class MainActivity extends ActivityEnhanced implements View.OnClickListener, View.OnTouchListener {


    /**
     * These static fields are shared across the whole process and are overwritten each time
     * onCreate runs, so other screens read whatever the latest MainActivity set.
     */
    public static String baseUrl;
    public static String baseUrlPOST;
    public static String baseUrlGET;


    public static String taskUrl;

    public static String purchaseUrl;
    public static String phpApiUrl = "";
    private int id;
    private TextView tv_msg;
    private ImageView iv_toUser;
    private ImageView logotype;
    private ImageView puzzleCraft;
    public static int sdk = Build.VERSION.SDK_INT;

    public static int admin = 1;
    public static int endLevel = 450;
    public static int endBook = 6;
    public static int backSibled;
    public static boolean isTest;
    public static int market = 1;
    ImageView iv_progress;
    ImageView iv_progressBack;
    private ImageView iv_music;
    private TextView tv_percent;
    private LinearLayoutCompat lay_report;
    private TextView tv_report0;
    private TextView tv_report1;
    private TextView tv_report2;
    private LottieAnimationView mouse;
    private LottieAnimationView worm;
    public static int appVersionCode = 1;
    public static String P;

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

    public static String tapsellAppKey;
    public static String tapsellVideoZoneId;
    public static String tapsellVideoZoneIdForContinueTamrin;
    public static String tapsellVideoZoneIdForExtraTamrin;
    public static String tapsellVideoZoneIdForTicketPrize;
    public static String tapsellVideoZoneIdForGTicketPrize;
    /**
     * Holds the literal text "null" until onCreate stores the real package name.
     */
    public static String PACKAGE_NAME = "null";
    public static String SCRT;

    ImageView iv_quizlogo;
    ImageView iv_playGame;
    ImageView iv_leaderBoard;
    private LinearLayoutCompat back1;
    private LinearLayoutCompat back2;
    public static int book;
    private LottieAnimationView loading;
    private LottieAnimationView antiloop;
    public static String urlDB;

    // Startup: sets up the layout, stores the tip messages, loads the configuration,
    // binds the views and either starts the game or shows the disclosure dialog first.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // EdgeToEdge lets content draw behind the status and navigation bars, so the root view is
        // padded by their insets. Returning CONSUMED keeps child views from applying the same
        // insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rv), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });


        setUpAllSubject_ActiveSubject();


        String deviceInfo = StaticUtils.getDeviceName();
        deviceInfo = deviceInfo.concat(" Android ").concat(String.valueOf(sdk));

        // The tips are written on every launch, so edits here replace the stored texts the next
        // time the app starts.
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

        // Count of the tips stored above (msg1 to msg39). Keep it equal to the highest tip key
        // when tips are added or removed.
        Hawk.put("msgNu", 39);

        try {
            // If the package lookup fails, appVersionCode keeps its previous value, which is 1 in
            // a fresh process.
            appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (isTest) {
            Toast.makeText(this, "version Code = " + appVersionCode, Toast.LENGTH_SHORT).show();
        }


        // Defaults to book 1 when no book has been stored.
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

        // Maps the stored season onto 0..4 with wraparound, so season 7 gives 2 and season 5 gives
        // 0; with no stored season the default of 1 gives 1.
        backSibled = Hawk.get("USER_SEASON", 1) % 5;
        // These assignments replace the field initializers. Any code reading endLevel, endBook,
        // isTest, admin or market before this point sees the initial values instead, for example
        // endLevel 450 rather than 563.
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

        // The activity itself handles these taps. The listeners are attached only after every view
        // above has been looked up.
        iv_playGame.setOnClickListener(this);
        iv_leaderBoard.setOnClickListener(this);
        iv_quizlogo.setOnClickListener(this);
        iv_music.setOnClickListener(this);


        // The disclosure consent is asked for only when market is 4. Agreement is kept under
        // "Disclosure", so after one agreement later launches go straight to startGame.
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
                            // Declining closes the activity without storing anything, so the
                            // dialog appears again on the next launch.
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
}
