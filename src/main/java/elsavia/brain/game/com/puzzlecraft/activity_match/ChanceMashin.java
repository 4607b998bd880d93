/*
 * Runs a prize wheel screen with two modes: a daily free wheel and a paid VIP wheel. onCreate
 * first handles a purchase-return link, then updateUi picks the mode from Main.vip and the
 * client's vip ticket count, and any saved unfinished purchase is checked again. A tap on the
 * start layout either opens the payment flow (startKatlin, then verifyDeveloperPayload) or spins
 * iv_roullete with a RotateAnimation. currentNumber maps the end angle to one of eight slot
 * values, and getRoulletPrize credits the prize and posts the edited Main.clients2.get(0) record.
 * Every server call goes through postData or getData, which share MainActivity.tryCounter for
 * retries in tryAgainMethod.
 */
package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;
import java.util.Timer;

import elsavia.brain.game.com.gamegap.DialogPayment;
import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Prize_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.PaymentModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PaymentZPModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;

/**
 * Activity for the wheel; it also handles its own clicks. Most state lives in Main and
 * MainActivity statics and in Main.clients2.get(0), which this class edits in place before posting
 * it back to the server.
 */
public class ChanceMashin extends ActivityEnhanced  implements View.OnClickListener {
    private static final String TAG = "aaaaa";
    /**
     * VIP product constants. Once the user confirms a purchase, they are copied into the mutable
     * statics below (RC_REQUEST, prizee, price, prizeType, notice, SKU_PREMIUM), which startKatlin
     * and verifyDeveloperPayload then read.
     */
    private static final int RC_REQUEST1 = 2001;
    private static final String notice1 = "vip";
    private static final int price1 = 6900;
    private static final String prizeType1 = "vip";
    private static final int prize1 = 1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_1;
    TextView tv_4;
    TextView tv_help;
    int level = 0;
    String prize = "";
    boolean backPressed = false;
    /**
     * sku query parameter read from a purchase-return link in onCreate.
     */
    String sku_;
    /**
     * result query parameter from the same link; "nok" is tested with contains and "ok" with
     * equals.
     */
    String result;
    /**
     * Product id sent to the payment dialog and hashed into the purchase check. It is static, so
     * the value set by one instance is still there for a later instance in the same process.
     */
    private static String SKU_PREMIUM = "-----";
    private static final String SKU_PREMIUM1 = "vip";
    private static int RC_REQUEST;
    private static int prizee = 0;
    private static int price;
    private static String prizeType = "";
    private static String notice = "";
    ImageView slotA1, slotA2, slotA3, slotA4, slotB1, slotB2, slotB3, slotB4, slotC1, slotC2, slotC3, slotC4, slotD1, slotD2, slotD3, slotD4;
    private RecyclerView listView1;
    private RecyclerView listView2;
    private RecyclerView listView3;
    private RotateAnimation rotates;
    /**
     * degree holds the absolute end angle of the last spin. degree_old is that angle mod 360, so
     * the next animation starts where setFillAfter left the wheel.
     */
    private int degree = 0, degree_old = 0;
    private Random r;
    private Timer timer;
    private ProgressDialog nDialog;
    private boolean condition;
    private CountDownTimer countDownTimer;
    private boolean isBackBlocked = false;
    /**
     * Slot value from currentNumber (25, 35, 45, 65, 75, 85, 95 or 100). It is reset to 0 when
     * each animation starts.
     */
    private int roullete_Result = 0;

    /**
     * Set by updateUi; it selects the VIP prize table and decides whether free-wheel prizes go to
     * per-day Hawk counters or to the client record.
     */
    private boolean isVip = false;
    private boolean mIsPremium = true;
    private boolean bo = false;
    /**
     * 360 / 16. Each of the eight slots covers 2 * factor = 45 degrees, with slot boundaries at
     * odd multiples of 22.5.
     */
    private static final float factor = 22.5f;


    /**
     * Callback for server calls: onMethodFinished runs after a successful reply, and onTryFinished
     * runs once the retry limit in tryAgainMethod is reached.
     */
    interface MethodFinished{
         void onMethodFinished();
         void onTryFinished();

    }

    ImageView iv_close;
    private FragmentManager fm;
    TextView tv_start;
    RelativeLayout lay_start;
    /**
     * isPaymentDone means a VIP spin is paid for, so a tap spins instead of offering a purchase.
     * isRouletteTurned is true from spin start until the prize dialog's OK, and blocks both
     * closing and a second spin.
     */
    private boolean javab_server = false;
    ImageView iv_roullete;
    private TextView tv_vip;
    private boolean isBazarInstaled =false;
    private boolean isPaymentDone = false;
    private boolean isInstaledStore = false;
    private boolean isRouletteTurned =false;
    /**
     * Set in onCreate when the client already has VIP tickets; sendClient reads it to decide
     * whether to take one ticket off, and getRoulletPrize clears it.
     */
    private boolean isAlreadyTurnedVip=false;
    TextView tv_title;
    private ProgressBar progress_loading;
    RadioButton rb_coin , rb_ticket , rb_goldenTicket, rb_extraChance;





    /**
     * Builds the screen. It first handles a purchase-return link, then binds views and decides the
     * mode, then starts the unfinished-purchase check that matches the market code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView so the window is
        // created without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chance_mashin);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        // Data is non-null only when the activity is opened through a link, for example the return
        // from an external payment page carrying result and sku parameters.
        Uri data = getIntent().getData();
        {
            if (null != data) {
                result = data.getQueryParameter("result");
                if (result.contains("nok")) {
                    Toast.makeText(this, "خریدی یافت نشد.", Toast.LENGTH_SHORT).show();
                } else if (result.equals("ok")) {
                    sku_ = data.getQueryParameter("sku");

                    // On "ok", the client record is fetched three times in a row. After the second
                    // fetch the user sees a success toast and the "Sign" broadcast goes out. After
                    // the third, the screen relaunches itself and finishes, so updateUi runs again
                    // on the refreshed ticket count.
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (result.equals("ok")) {
                                getData("getClient2ByToken", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        Toast.makeText(ChanceMashin.this, "خرید با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                                        // setPackage restricts the "Sign" broadcast to receivers
                                        // inside this app.
                                        Intent intent = new Intent("Sign");
                                        intent.setPackage(getApplicationContext().getPackageName());
                                        sendBroadcast(intent);
                                        getData("getClient2ByToken", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                Intent intent = new Intent(ChanceMashin.this, ChanceMashin.class);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        },true,true);


                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                },true,true);


                            }
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    },true,true);
                }
            }


        }
        tv_start = (TextView) findViewById(R.id.tv_start);
        lay_start = (RelativeLayout) findViewById(R.id.lay_start);
        iv_roullete = (ImageView) findViewById(R.id.iv_roullete);
        tv_vip = (TextView) findViewById(R.id.tv_vip);
        tv_title = (TextView) findViewById(R.id.tv_title);
        progress_loading = (ProgressBar) findViewById(R.id.progress_loading);
        lay_start.setOnClickListener(this);

        // Requires Main.clients2 to hold at least one entry, as does nearly every method here. A
        // positive vip count marks the VIP spin as already paid, so the first tap spins instead of
        // offering a purchase.
        if (Main.clients2.get(0).getVip()>0){
            isPaymentDone=true;
            isAlreadyTurnedVip=true;
            tv_start.setText("بچرخون");
        }
        // Runs after the flags above are set; it sets isVip, the title, the ticket count and the
        // wheel image.
        updateUi();

        r = new Random();

        // While a spin is running or its prize dialog is still open, the close button does
        // nothing. Otherwise it sends "Sign" within the app and finishes.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRouletteTurned) {
                    StaticUtils.btnClickAnimate(iv_close ,ChanceMashin.this );
                    Intent intent = new Intent("Sign");
                    intent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(intent);
                    finish();
                }

            }
        });



        // Recheck of a saved unfinished purchase. Market 4 or switchToZp == 1 uses the merchant_id
        // record, markets 1 and 2 use the haveNeedCheck record, and any other market code skips
        // the check.
        if (MainActivity.market == 4 || Main.switchToZp==1){

            checkUnSuccessPurchase();
        }else if (MainActivity.market == 1 || MainActivity.market == 2){
            checkUnSuccessPurchaseBM();
        }

    }


    /**
     * Handles the start layout only. With no connection the screen closes. Otherwise there are
     * three paths: VIP not yet paid opens a purchase prompt, VIP paid spins at once, and free
     * posts the day's use to the server and then spins.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.lay_start){
            if (!hasInternetConnection()){
                Toast.makeText(this, "متاسفانه اینترنت قطع شد!!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (MainActivity.market == 4 || Main.switchToZp==1){
                isInstaledStore = true;
            }
            StaticUtils.btnClickAnimate(lay_start ,ChanceMashin.this);
            if (isVip){
                if (!isPaymentDone){
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        // Confirmation prompt showing the VIP price; only the yes button does
                        // anything.
                        Notice_Dialog dialogNotice = new Notice_Dialog("", "برای استفاده از شانس VIP باید بلیط آنرا تهیه کنید\n10000 تومان\nبا تخفیف (6900 تومان)\nخرید می کنید؟", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                            @Override
                            public void onOkClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {
                                StaticUtils.btnClickAnimate(tv_start ,ChanceMashin.this);
                                if (hasInternetConnection()){

                                    // These statics must be set before startKatlin, which reads
                                    // notice and price, and before verifyDeveloperPayload, which
                                    // hashes SKU_PREMIUM.
                                    SKU_PREMIUM = SKU_PREMIUM1;
                                    RC_REQUEST = RC_REQUEST1;
                                    prizee = prize1;
                                    price = price1;
                                    prizeType = prizeType1;
                                    notice = notice1;

                                    // Market codes other than 4, with switchToZp off, go straight
                                    // to payment. Market 4 first does a geo lookup when
                                    // getNeedCheckIpUrl() == 1 and goes on only if
                                    // MainActivity.isIr is true. If switchToZp is 1 but the market
                                    // is not 4, neither branch runs.
                                    if (MainActivity.market != 4 && Main.switchToZp != 1) {
                                        startKatlin(100000);
                                    } else if (MainActivity.market == 4) {
                                        if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl()==1) {
                                            getData("getGeo", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    if (MainActivity.isIr) {
                                                        startKatlin(100000);
                                                    } else {
                                                        Toast.makeText(getApplicationContext(), "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                                @Override
                                                public void onTryFinished() {
                                                    Toast.makeText(getApplicationContext(), "tryFinished", Toast.LENGTH_SHORT).show();
                                                }
                                            },false,false);
                                        } else {
                                            startKatlin(100000);
                                        }

                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "برای خرید باید با اینترنت وصل باشید", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // If building or showing the dialog throws, the exception is caught and
                        // the tap has no visible effect.
                        dialogNotice.show(fm, "");
                    } catch (Exception e) {
                    }
                } else {
                    if (!isRouletteTurned) {
                        // Set before the animation starts, so repeated taps during the 7.2 second
                        // spin are ignored.
                        isRouletteTurned =true;
                        if (MainActivity.s.isSoundReady&&MainActivity.soundSituation == 1) {
                            MainActivity.s.playShortResource(R.raw.roulette ,0.1F);
                        }

                        degree_old = degree % 360;
                        // nextInt(3600) gives 0 to 3599, so the wheel turns at least two full
                        // turns and stops between 720 and 4319 degrees. For example, degree 1000
                        // gives 1000 % 360 = 280, then currentNumber(80) returns 95, which in the
                        // VIP table pays 7 coins.
                        degree = r.nextInt(3600) + 720;

                        // The pivot is the image centre (0.5, 0.5 relative to itself).
                        // setFillAfter keeps the final angle on screen after the animation ends.
                        rotates = new RotateAnimation(degree_old, degree, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotates.setDuration(7200);
                        rotates.setFillAfter(true);
                        rotates.setInterpolator(new DecelerateInterpolator());
                        rotates.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                roullete_Result = 0;
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Connectivity is checked again once the spin ends. If it is gone,
                                // the screen closes without crediting a prize.
                                if (hasInternetConnection()){
                                    // degree % 360 is 0 to 359, so the argument runs from 1 to
                                    // 360. currentNumber returns a slot value for every integer in
                                    // that range, so one of the eight branches below always fires.
                                    roullete_Result = currentNumber(360 - (degree % 360));

                                    if (MainActivity.s.isSoundReady&&MainActivity.soundSituation == 1) {
                                        MainActivity.s.playShortResource(R.raw.coin);
                                    }
                                    // VIP prize table: the slot value picks the prize type and
                                    // amount; here slot 95 pays 7 coins, and the rest pay 2 to 5
                                    // golden tickets or 3 to 5 new chances.
                                    if (isVip){
                                        if (roullete_Result == 25){
                                            getRoulletPrize("goldenTicket" , 4);
                                        }else if (roullete_Result == 95){
                                            getRoulletPrize("coin" , 7);
                                        }else if (roullete_Result == 75){
                                            getRoulletPrize("goldenTicket" , 5);
                                        }else if (roullete_Result == 35){
                                            getRoulletPrize("newChance" , 4);
                                        }else if (roullete_Result == 100){
                                            getRoulletPrize("goldenTicket" , 3);
                                        }else if (roullete_Result == 85){
                                            getRoulletPrize("newChance" , 5);
                                        }else if (roullete_Result == 65){
                                            getRoulletPrize("newChance" , 3);
                                        }else if (roullete_Result == 45){
                                            getRoulletPrize("goldenTicket" , 2);
                                        }
                                    }

                                } else {
                                    Toast.makeText(ChanceMashin.this, "متاسفانه اینترنت قطع شد.", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        iv_roullete.startAnimation(rotates);
                    }
                }
            } else {
                if (!isRouletteTurned){
                    if (isVip) {
                        // Marks today's free use: Main.vip becomes today's date string, and det4
                        // is rebuilt through StaticUtils.makeDet4forClients2. Once Main.vip equals
                        // today, updateUi shows the VIP wheel the next time the screen opens.
                        Main.vip = "vip" + Main.today;
                        Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                    } else {
                        Main.vip = Main.today;
                        Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                    }
                    // The spin starts only after the server accepts the updated record, so a
                    // failed post leaves the wheel idle until tryAgainMethod retries succeed.
                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            isRouletteTurned =true;
                            if (MainActivity.s.isSoundReady&&MainActivity.soundSituation == 1) {
                                MainActivity.s.playShortResource(R.raw.roulette,0.1F);
                            }

                            degree_old = degree % 360;
                            degree = r.nextInt(3600) + 720;

                            // When Main.Evile == 1, the free spin ignores the random angle and
                            // uses one fixed by the parity of Main.today, which must parse as an
                            // int. Even: 1176 % 360 = 96, 360 - 96 = 264, slot 85, 1 coin. Odd:
                            // 2566 % 360 = 46, 360 - 46 = 314, slot 65, 1 golden ticket.
                            if (!isVip && Main.Evile == 1) {
                                if (MainActivity.isTest){
                                    Toast.makeText(ChanceMashin.this, "it is Evile", Toast.LENGTH_SHORT).show();
                                }
                                int date = Integer.parseInt(Main.today);
                                if (date%2 == 0){
                                    degree = 1176;
                                } else {
                                    degree = 2566;
                                }

                            }


                            rotates = new RotateAnimation(degree_old, degree, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotates.setDuration(7200);
                            rotates.setFillAfter(true);
                            rotates.setInterpolator(new DecelerateInterpolator());
                            rotates.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    roullete_Result = 0;
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (hasInternetConnection()){
                                        roullete_Result = currentNumber(360 - (degree % 360));

                                        if (MainActivity.s.isSoundReady&&MainActivity.soundSituation == 1) {
                                            MainActivity.s.playShortResource(R.raw.coin);
                                        }

                                        // Free prize table: every slot pays 1 or 2 of coin, golden
                                        // ticket or new chance.
                                        if (roullete_Result == 25){
                                            getRoulletPrize("goldenTicket" , 1);
                                        }else if (roullete_Result == 95){
                                            getRoulletPrize("goldenTicket" , 2);
                                        }else if (roullete_Result == 75){
                                            getRoulletPrize("newChance" , 2);
                                        }else if (roullete_Result == 35){
                                            getRoulletPrize("coin" , 1);
                                        }else if (roullete_Result == 100){
                                            getRoulletPrize("newChance" , 1);
                                        }else if (roullete_Result == 85){
                                            getRoulletPrize("coin" , 1);
                                        }else if (roullete_Result == 65){
                                            getRoulletPrize("goldenTicket" , 1);
                                        }else if (roullete_Result == 45){
                                            getRoulletPrize("coin" , 2);
                                        }

                                    } else {
                                        Toast.makeText(ChanceMashin.this, "متاسفانه اینترنت قطع شد", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            iv_roullete.startAnimation(rotates);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    },true,true);
                }
            }

        }
    }

    /**
     * Credits one prize, then posts the client record. Coins always go to the record. Golden
     * tickets and new chances go to the record for VIP spins, and for free spins to Hawk keys
     * suffixed with today plus the Main day counters. "mix" adds 3 golden tickets and 2 new
     * chances; neither prize table passes it.
     */
    private void getRoulletPrize(final String prizeType, final int prize) {
        if (hasInternetConnection()){
            if (prizeType.equals("coin")){
                Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() + prize);
            }else if (prizeType.equals("newChance")){
                if (isVip) {
                    Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + prize);
                } else {
                    // Per-day store: for example, with Hawk "newChance" + today at 1 and a prize
                    // of 2, the key becomes 3. A new day uses a fresh key that starts from the
                    // fallback 0.
                    Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) + prize);
                    // The in-memory counter is only valid for the date in chanceD. When that date
                    // is not today, the counter is zeroed and restamped before the prize is added.
                    if (Main.chanceD.compareTo(Main.today) != 0) {
                        Main.chance = 0;
                        Main.chanceD = Main.today;
                    }
                    Main.chance = Main.chance + prize;
                }
            }else if (prizeType.equals("goldenTicket")){
                if (isVip){
                    Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + prize);
                } else {
                    Hawk.put("goldenTicket" + Main.today, Hawk.get("goldenTicket" + Main.today, 0) + prize);
                    if (Main.goldenTicketD.compareTo(Main.today) != 0) {
                        Main.goldenTicket = 0;
                        Main.goldenTicketD = Main.today;
                    }
                    Main.goldenTicket = Main.goldenTicket + prize;
                }
            }else if (prizeType.equals("mix")){
                if (isVip){
                    Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + 3);
                    Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + 2);
                } else {
                    Hawk.put("goldenTicket" + Main.today, Hawk.get("goldenTicket" + Main.today, 0) + 3);
                    Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) + 2);
                    if (Main.goldenTicketD.compareTo(Main.today) != 0) {
                        Main.goldenTicket = 0;
                        Main.goldenTicketD = Main.today;
                    }
                    Main.goldenTicket = Main.goldenTicket + 3;

                    if (Main.chanceD.compareTo(Main.today) != 0) {
                        Main.chance = 0;
                        Main.chanceD = Main.today;
                    }
                    Main.chance = Main.chance + 2;
                }
            }
            Main.clients2.get(0).setUserPoint(Main.clients2.get(0).getUserPoint());
            // Re-marks the day as free-used or VIP-used before det4 is rebuilt, so the record
            // posted below carries that marker.
            if (isVip) {
                Main.vip = "vip" + Main.today;
                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
            } else {
                Main.vip = Main.today;
                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
            }
            // Takes one VIP ticket off whenever the count is positive, after any kind of spin, and
            // never lets it drop below zero.
            if (Main.clients2.get(0).getVip()>0){
                Main.clients2.get(0).setVip(Main.clients2.get(0).getVip()-1);
            }
            // The prize dialog appears only after the server stores the credited record.
            postData("updateClient2" , Main.clients2.get(0), new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    int resId_lay_back=0;
                    isAlreadyTurnedVip=false;
                    if (prizeType.equals("coin")){
                        resId_lay_back = R.mipmap.coin3;
                    }else if (prizeType.equals("newChance")){
                        resId_lay_back = R.mipmap.newh;
                    }else if (prizeType.equals("goldenTicket")){
                        resId_lay_back = R.mipmap.news;
                    }else if (prizeType.equals("mix")){
                        resId_lay_back = R.mipmap.mix;
                    }
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        // Shows the prize icon chosen above; resId_lay_back stays 0 for an unknown
                        // type.
                        Prize_Dialog dialogNotice = new Prize_Dialog("", "دریافت شد.", R.mipmap.noche, resId_lay_back, false, 0, true, false, new Prize_Dialog.PublicNoticeListener() {
                            @Override
                            public void onOkClicked() {
                                // Frees the close button and the next spin once the user
                                // acknowledges the prize.
                                isRouletteTurned=false;

                                Toast.makeText(getApplicationContext(), "به موجودی شما اضافه شد.", Toast.LENGTH_SHORT).show();
                                // After a VIP spin, a purchase record is posted and the screen
                                // finishes. After a free spin, the screen relaunches so updateUi
                                // rebuilds it in VIP mode.
                                if (Main.vip.equals("vip" + Main.today)) {
                                    String market = "";
                                    String prizeAmount = "5";
                                    // Price in the record is 6900 for market codes 3 and 4 and 0
                                    // otherwise; the market label is empty for unknown codes.
                                    int price=0;
                                    if (MainActivity.market == 1){//cafebazaar
                                        market = "bazaar";
                                    }else if (MainActivity.market == 2){//myket
                                        market = "myket";
                                    }else if (MainActivity.market == 3){//charkhone
                                        market = "charkhone";
                                        price=6900;
                                    }else if (MainActivity.market == 4){//zarinpal
                                        market = "google";
                                        price=6900;
                                    }
                                    // The amount is sent as text: "3+2" for mix, otherwise the
                                    // number, for example "7" for the 7-coin slot.
                                    if (prizeType.equals("mix")){
                                        prizeAmount = "3+2";
                                    } else {
                                        prizeAmount = String.valueOf(prize);
                                    }
                                    PurchaseModel purchaseModel = new PurchaseModel("ZP " + Main.ref, prizeAmount, "VIP", price, Main.clients2.get(0).getToken(), Main.clients2.get(0).getName() + "_" + Main.clients2.get(0).getUsername(), market , Main.today);
                                    postData("postPurchase", purchaseModel, new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            finish();
                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, true, true);
                                }else if (Main.vip.equals(Main.today)){
                                    Intent intent = new Intent(ChanceMashin.this, ChanceMashin.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onYesClicked() {

                            }
                        });
                        dialogNotice.show(fm, "");

                    } catch (Exception e) {
                        finish();
                    }
                }

                @Override
                public void onTryFinished() {

                }
            },true,true);

        } else {
            Toast.makeText(this, "اینترنت شما قطع شد", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Sets isBackBlocked and disables the close button; lockPageCancle undoes both.
     */
    private void lockPage() {
        isBackBlocked = true;
        iv_close.setEnabled(false);
    }

    private void lockPageCancle() {
        isBackBlocked = false;
        iv_close.setEnabled(true);
    }

    /**
     * Sends data to the server method through a Progress_Dialog. The post-increment passes the
     * current try count and then bumps the shared counter. Success resets the counter to 0 and
     * calls onMethodFinished. An error hands the same arguments to tryAgainMethod on the UI
     * thread. open and close are only passed along for retries, and a show failure is caught
     * silently.
     */
    private void postData(final String method, final Object data, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method,  data, MainActivity.tryCounter++);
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
                            tryAgainMethod("post", method, data, methodFinished, open, close);
                        }
                    });
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }

    /**
     * Opens the payment dialog for SKU_PREMIUM, using the display label and price taken from the
     * statics set before the call. Only the "OK" result goes on to server verification with the
     * returned token; every other result string ends after the toast. With no connection, it only
     * shows a toast.
     */
    private void startKatlin(long timeoutMillis) {
        String notice = setNotice(ChanceMashin.notice);
        int price = ChanceMashin.price;
        if (hasInternetConnection()) {
            DialogPayment dialogPayment = DialogPayment.Companion.newInstance(SKU_PREMIUM, price, notice, new DialogPayment.Interaction() {
                @Override
                public void onChangeName(String result, String token) {
                    Toast.makeText(ChanceMashin.this, result + "", Toast.LENGTH_SHORT).show();
                    if (result.equals("OK")) {
                        verifyDeveloperPayload(token, new OnResultListener() {
                            @Override
                            public void onResult(String e) {
                                Toast.makeText(ChanceMashin.this, "verifyDeveloperPayload", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else if (result.equals("error consumption")){
                    }else if (result.equals("before purchase")){

                    }else if (result.equals("error in last purchase")){
                    }else if (result.equals("error in purchase")){
                    }else if (result.equals("cancle")) {
                    }else if (result.equals("zp success")){

                    }else if (result.equals("zp disconnect")){

                    }else if (result.equals("zp connect")){

                    }else if (result.equals("zp failure")) {

                    }

                }
            }, SKU_PREMIUM1);


            dialogPayment.show(getSupportFragmentManager(), "dialogPay");
        } else {
            Toast.makeText(this, "برای خرید باید به اینترنت وصل باشید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a product key into the text shown in the payment dialog. Only exact matches count; any
     * other key, including null-safe misses, returns the generic product label. Here it receives
     * notice, which is "vip" after confirmation.
     */
    private String setNotice(String sku) {

        if (sku.equals("1000coin")) {
            return "خزانه سکه (1000 سکه) 30% تخفیف";
        } else if (sku.equals("500coin")) {
            return "بانک سکه (500 سکه) 28% تخفیف";
        } else if (sku.equals("200coin")) {
            return "گنج سکه (200 سکه) 20% تخفیف";
        } else if (sku.equals("80coin")) {
            return "کوزه سکه (80 سکه) 20% تخفیف";
        } else if (sku.equals("18coin")) {
            return "18 سکه";
        } else if (sku.equals("500heart")) {
            return "خزانه قلب (500 قلب) 34% تخفیف";
        } else if (sku.equals("250heart")) {
            return "بانک قلب (250 قلب) 28% تخفیف";
        } else if (sku.equals("100heart")) {
            return "گنجینه قلب (100 قلب) 20% تخفیف";
        } else if (sku.equals("35heart")) {
            return "ضربان قلب (35 قلب) 10% تخفیف";
        }else if (sku.equals("10heart")) {
            return "بسته 10 قلب";
        }else if (sku.equals("2coin")) {
            return "خرید 2 سکه";
        }else if (sku.equals("5coin")) {
            return "خرید 5 سکه";
        }else if (sku.equals("10coin")) {
            return "خرید 10 سکه";
        } else if (sku.equals("2newChance")) {
            return "خرید 2 شانس";
        } else if (sku.equals("5newChance")) {
            return "خرید 5 شانس";
        } else if (sku.equals("20newChance")) {
            return "خرید 20 شانس";
        } else if (sku.equals("1goldenTicket")) {
            return "خرید 1 ستاره";
        } else if (sku.equals("5goldenTicket")) {
            return "خرید 5 ستاره";
        } else if (sku.equals("20goldenTicket")) {
            return "خرید 20 ستاره";
        }

        else if (sku.equals("32goldenTicket")) {
            return "خرید 32 ستاره (20% تخفیف)";
        } else if (sku.equals("45newChance")) {
            return "خرید 45 شانس (20% تخفیف)";
        } else if (sku.equals("30goldenTicket30newChance")) {
            return "خرید 30 ستاره و 30 شانس (28% تخفیف)";
        } else if (sku.equals("100coin")) {
            return "خرید 100 سکه و هدیه گردونه (35% تخفیف)";
        } else if (sku.equals("vip")) {
            return "خرید گردونه ویژه (30% تخفیف)";
        } else
            return "محصول";


    }

    /**
     * Retry policy shared by postData and getData. Below MainActivity.tryCounterLimit, the same
     * request is reissued at once: any type other than "post" is treated as a get. At the limit,
     * onTryFinished fires first and then a non-cancelable dialog appears. Its retry button resets
     * the counter and resends; its exit button only resets the counter.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object data, final MethodFinished methodFinished, final boolean open, final boolean close) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post")) {
                        postData(method, data, methodFinished, open, close);
                    } else {
                        getData(method, methodFinished, open, close);
                    }
                } else {
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        TryAgain_Dialog dialogNotice = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onOkClicked() {

                            }

                            @Override
                            public void onNoClicked() {
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                if (reguest.equals("get")) {
                                    getData(method, methodFinished, open, close);
                                } else if (reguest.equals("post")) {
                                    postData(method, data, methodFinished, open, close);
                                }


                            }
                        });
                        dialogNotice.show(fm, "");
                        // setCancelable runs after show, so back presses and outside taps cannot
                        // dismiss the retry prompt.
                        dialogNotice.setCancelable(false);
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    /**
     * Server read without a body. Each call bumps MainActivity.tryCounter, and a successful reply
     * resets it. The dialog is shown only when open is true. On error, an empty Object goes to
     * tryAgainMethod, which does not use data for get requests.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++ , close);

            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * VIP mode applies when today's free spin is used (Main.vip equals today) or the client holds
     * VIP tickets. It sets isVip, the title, the visible ticket count and the VIP wheel image.
     * Free mode hides the count and shows the free wheel. Only the free mode and market 4 or
     * switchToZp set the start label here.
     */
    private void updateUi(){
        if (Main.vip.equals(Main.today) || Main.clients2.get(0).getVip()>0){
            if (MainActivity.market == 4 || Main.switchToZp==1) {
                tv_start.setText("بچرخون");
            }else {
                try{
                    isBazarInstaled = true;
                }catch (Exception e){
                    isBazarInstaled = false;
                    Intent iMarket = new Intent(android.content.Intent.ACTION_VIEW);
                    iMarket.setData(Uri.parse("bazaar://login"));
                    iMarket.setPackage("com.farsitel.bazaar");
                    try {
                        startActivity(iMarket);
                    }catch (Exception e1){
                        if (MainActivity.market == 1) {
                            Toast.makeText(getApplicationContext(), "لطفا کافه بازار را نصب کنید", Toast.LENGTH_SHORT).show();
                        }else if (MainActivity.market == 2) {
                            Toast.makeText(getApplicationContext(), "لطفا مایکت را نصب کنید", Toast.LENGTH_SHORT).show();
                        } else if (MainActivity.market == 3) {
                            Toast.makeText(getApplicationContext(), "لطفا چارخونه را نصب کنید", Toast.LENGTH_SHORT).show();
                        }else if (MainActivity.market == 4) {
                            Toast.makeText(getApplicationContext(), "لطفا گوگل را نصب کنید", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            }
            isVip = true;
            tv_title.setText("گردونه شانس VIP");
            tv_vip.setVisibility(View.VISIBLE);
            tv_vip.setText(String.valueOf(Main.clients2.get(0).getVip()));

            iv_roullete.setImageResource(R.mipmap.roulette_vip);
        } else {
            tv_start.setText("بچرخون");
            isVip = false;
            tv_title.setText("گردونه شانس روزانه");
            tv_vip.setVisibility(View.INVISIBLE);
            tv_vip.setText(String.valueOf(Main.clients2.get(0).getVip()));

            iv_roullete.setImageResource(R.mipmap.roulette_free);
        }
    }



    /**
     * Verifies a store purchase token on the server. The hash n is sha256 of user token,
     * MainActivity.SCRT, SKU_PREMIUM and the purchase token joined with "&". The same fields are
     * first saved to Hawk under haveNeedCheck, so checkUnSuccessPurchaseBM can resend them on a
     * later open; they stay until that resend's reply deletes haveNeedCheck.
     */
    private void verifyDeveloperPayload(String token ,final OnResultListener resultListener) {
        String market = "";

        // Market label only for codes 1 and 2; other codes send an empty label.
        if (MainActivity.market == 1){
            market = "Bazaar";
        }else if (MainActivity.market == 2){
            market = "Myket";
        }
        String tokenUser = "";
        // The user token comes from the client record when one exists, otherwise from Hawk
        // "USERCODE" with fallback "NF". The username must be non-empty, or "AutoReg" is used.
        if (Main.clients2.size()>0){
            tokenUser = Main.clients2.get(0).getToken();
        } else {
            tokenUser = Hawk.get("USERCODE", "NF");
        }
        String userName = Main.clients2.get(0).getUsername();
        if (userName.isEmpty()) {
            userName = "AutoReg";
        }
        String n = StaticUtils.sha256( tokenUser.concat("&").concat(MainActivity.SCRT).concat("&").concat(SKU_PREMIUM).concat("&").concat(token) );

        // The recorded price is the fixed VIP price1 (6900), not the mutable static price.
        int price = price1;

        PaymentModel paymentModel = new PaymentModel(market, MainActivity.PACKAGE_NAME, SKU_PREMIUM, token , n,
                Main.clients2.get(0).getToken() , Main.clients2.get(0).getName(), String.valueOf(price),
                userName, Main.today, ".");

        Hawk.put("haveNeedCheck", market);
        Hawk.put("market", market);
        Hawk.put("pack", MainActivity.PACKAGE_NAME);
        Hawk.put("product", SKU_PREMIUM);
        Hawk.put("token_id", token);
        Hawk.put("h", n);
        Hawk.put("token_user", Main.clients2.get(0).getToken());
        Hawk.put("name", Main.clients2.get(0).getName());
        Hawk.put("price", String.valueOf(price));
        Hawk.put("phone", userName);
        Hawk.put("date", Main.today);
        Hawk.put("detail", ".");

        Main.purchaseToken = token;

        postData("verifyDeveloperPayload", paymentModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        if (MainActivity.isTest){
                            Toast.makeText(ChanceMashin.this, "payment result" + Main.verificationResult, Toast.LENGTH_SHORT).show();
                        }
                        String error = Main.verificationResult;
                        String purchaseToken = Main.purchaseToken;
                        // Success requires the server's verificationResult to equal sha256 of
                        // "ok", client token, SCRT, SKU_PREMIUM and the saved purchase token
                        // joined with "&"; a plain "ok" does not match.
                        if (error.equals(StaticUtils.sha256("ok".concat("&").concat(Main.clients2.get(0).getToken())
                                .concat("&").concat(MainActivity.SCRT).concat("&").concat(SKU_PREMIUM).concat("&").concat(purchaseToken)))) {
                            Toast.makeText(ChanceMashin.this, "خرید با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                            // Adds one VIP ticket locally and shows the new count.
                            // showDialogForSuccess then sets isPaymentDone, so the next tap spins.
                            Main.clients2.get(0).setVip(Main.clients2.get(0).getVip() + 1);
                            tv_vip.setText(String.valueOf(Main.clients2.get(0).getVip()));
                            StaticUtils.btnClickAnimate(tv_vip, ChanceMashin.this);
                            showDialogForSuccess();
                            lockPageCancle();
                        } else if (error.equals("Error 404")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(404)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 400")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(400)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 401")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(401)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 402")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(402)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 403")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(403)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 405")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(405)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 406")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(406)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 407")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(407)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 408")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(408)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else if (error.equals("Error 409")) {
                            Toast.makeText(ChanceMashin.this, "پرداختی صورت نگرفته است!!(409)", Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        } else {
                            Toast.makeText(ChanceMashin.this, "خطایی صورت گرفته است!! تماس با پشتیبانی"+error, Toast.LENGTH_LONG).show();
                            lockPageCancle();
                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }

                },true,true
        );
    }

    /**
     * Pushes local progress to the server in a strict chain. First it fetches the client, then
     * stores Hawk USER_COIN (fallback 420) as text in sDate and USER_LEVEL in lvl, and posts
     * updateClient. Only after that does it update the second record, and finally it posts a
     * purchase entry. Every step passes false for open and close, so the dialogs stay hidden.
     */
    private void sendClient() {
        if (hasInternetConnection() && Main.clients.size()>0){
            getData("getClientByToken", new MethodFinished() {
                @Override
                public void onMethodFinished() {

                                Main.clients.get(0).setsDate(String.valueOf(Hawk.get("USER_COIN", 420)));
                                Main.clients.get(0).setLvl(Hawk.get("USER_LEVEL", 1));
                                postData("updateClient", Main.clients.get(0), new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        // The second record is updated only when still online,
                                        // Hawk HaveAuth is true and clients2 is non-empty. If a
                                        // paid VIP spin was pending, one ticket is taken off.
                                        if (hasInternetConnection() && Hawk.get("HaveAuth", false) && Main.clients2.size()>0){
                                            Main.clients2.get(0).setCoin(Hawk.get("USER_COIN", 420));
                                            Main.clients2.get(0).setLvl(Hawk.get("USER_LEVEL", 1));
                                            if (isAlreadyTurnedVip && Main.clients2.get(0).getVip()>0){
                                                Main.clients2.get(0).setVip(Main.clients2.get(0).getVip()-1);
                                            }
                                            postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    isAlreadyTurnedVip=false;
                                                    String market = "";
                                                    if (MainActivity.market == 1){//cafebazaar
                                                        market = "bazaar";
                                                    }else if (MainActivity.market == 2){//myket
                                                        market = "myket";
                                                    }else if (MainActivity.market == 3){//charkhone
                                                        market = "charkhone";
                                                    }else if (MainActivity.market == 4){//zarinpal
                                                        market = "google";
                                                    }
                                                    // The note embeds the prize field, which is ""
                                                    // unless set elsewhere, and the record uses
                                                    // SKU_PREMIUM with the fixed price1.
                                                    String note = "خرید بسته " + prize + " سکه";
                                                    PurchaseModel purchaseModel = new PurchaseModel("خرید سکه", note, ChanceMashin.SKU_PREMIUM, price1, Main.clients2.get(0).getToken(), Main.clients2.get(0).getUsername() + "_" + Main.clients2.get(0).getName(), market, Main.today);
                                                    postData("postPurchase", purchaseModel, new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            Toast.makeText(ChanceMashin.this, "ok", Toast.LENGTH_SHORT).show();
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
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                },false,false);
                            }

                            @Override
                            public void onTryFinished() {

                            }

                    },false,false


            );

        }
    }

    /**
     * isPaymentDone is set before the dialog is built, so even if showing it throws, the next tap
     * on start spins the wheel.
     */
    private void showDialogForSuccess(){
        try {
            isPaymentDone = true;
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Notice_Dialog dialogNotice = new Notice_Dialog("", "پرداخت شما با موفقیت انجام شد." +
                    "گردونه را بچرخون و شانستو امتحان کن",
                    R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                @Override
                public void onOkClicked() {

                }

                @Override
                public void onNoClicked() {

                }

                @Override
                public void onYesClicked() {

                }
            });
            dialogNotice.show(fm, "");
        } catch (Exception e) {
        }
    }



    /**
     * Returns true if Wi-Fi, mobile or the active network reports connected, checked in that
     * order; false when none does.
     */
    public boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wnf = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wnf != null && wnf.isConnected()) {
            return true;
        } else {
            NetworkInfo mnf = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mnf != null && mnf.isConnected()) {
                return true;
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected())
                    return true;
                else
                    return false;
            }
        }
    }

    /**
     * Resends a saved unfinished payment kept in Hawk, keyed by merchant_id. An empty merchant_id
     * means nothing is saved. Otherwise the saved fields, with ".C" appended to the market, go to
     * verifyZarinPalPayment. result[0] is set only inside the reply callback.
     */
    private boolean checkUnSuccessPurchase(){
        boolean[] result = {false};


        if (((String) Hawk.get("merchant_id", "")).equals("")) {
            Toast.makeText(this, "purchase not found", Toast.LENGTH_SHORT).show();

        } else {
            PaymentZPModel p = new PaymentZPModel(Hawk.get("merchant_id", ""), Hawk.get("amount", Long.valueOf(0)), Hawk.get("authority", ""), Hawk.get("market" ,"") + ".C", Hawk.get("pack", ""), Hawk.get("product", ""), Hawk.get("token_id", ""), Hawk.get("h", ""), Hawk.get("token_user", ""), Hawk.get("name", ""), Hawk.get("price", ""), Hawk.get("phone", ""), Hawk.get("date", ""), Hawk.get("detail", ""));

            postData("verifyZarinPalPayment", p, new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (MainActivity.isTest) {
                        Toast.makeText(ChanceMashin.this, "verify " + Main.verificationResult, Toast.LENGTH_SHORT).show();
                    }
                    String message = Main.verificationResult;
                    // On "ok", Hawk key "K" is removed, the client is refetched, the ticket count
                    // is redrawn and "Sign" is broadcast. On any reply, the close button is
                    // disabled and merchant_id is deleted, so the same saved payment is not resent
                    // on the next open.
                    if (message.equals("ok")) {
                        result[0] = true;
                        Hawk.delete("K");
                        Toast.makeText(ChanceMashin.this, "خرید  ناموفق با موفقیت اصلاح گردید.", Toast.LENGTH_SHORT).show();
                        getData("getClient2ByToken", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                updateRes();
                                Intent intent = new Intent("Sign");
                                intent.setPackage(getApplicationContext().getPackageName());
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        },true,true);
                    } else if (MainActivity.isTest){
                        Toast.makeText(ChanceMashin.this, "خرید ناموفقی یافت نشد", Toast.LENGTH_LONG).show();
                    }

                    lockPage();
                    Hawk.delete("merchant_id");
                }

                @Override
                public void onTryFinished() {

                }
            },true,true);
        }

        return result[0];
    }

    /**
     * Redraws the VIP ticket count from the client record with a click animation; the caller must
     * refresh the record first.
     */
    private void updateRes(){
        StaticUtils.btnClickAnimate(tv_vip, ChanceMashin.this);
        tv_vip.setText(String.valueOf(Main.clients2.get(0).getVip()));

    }

    /**
     * Resends a saved store-purchase check when Hawk haveNeedCheck is non-empty; only test builds
     * report that nothing was found.
     */
    private boolean checkUnSuccessPurchaseBM(){
        boolean[] result = {false};


        if (((String) Hawk.get("haveNeedCheck", "")).equals("")) {
            if (MainActivity.isTest){
                Toast.makeText(this, "purchase not found for bazaar myket", Toast.LENGTH_SHORT).show();
            }
        } else {
            verifyDeveloperPayloadUnSuccessPurchaseBM("");
        }
        return result[0];
    }

    /**
     * Rebuilds the PaymentModel entirely from the Hawk fields saved by verifyDeveloperPayload,
     * with ".C" appended to the market. Main.purchaseToken is restored from the saved token_id.
     */
    private void verifyDeveloperPayloadUnSuccessPurchaseBM(String n) {

        Main.clients2.get(0).getUsername().isEmpty();

        PaymentModel paymentModel = new PaymentModel(Hawk.get("market" ,"") + ".C", Hawk.get("pack", ""), Hawk.get("product", ""), Hawk.get("token_id", ""), Hawk.get("h", ""), Hawk.get("token_user", ""), Hawk.get("name", ""), Hawk.get("price", ""), Hawk.get("phone", ""), Hawk.get("date", ""), Hawk.get("detail", ""));
        Main.purchaseToken = Hawk.get("token_id","");

        postData("verifyDeveloperPayload", paymentModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // haveNeedCheck is deleted on any reply, before the result is checked, so
                        // each saved purchase is resent at most once after a reply arrives.
                        Hawk.delete("haveNeedCheck");
                        Toast.makeText(ChanceMashin.this, "payment result" + Main.verificationResult, Toast.LENGTH_SHORT).show();
                        String message = Main.verificationResult;
                        String purchaseToken = Main.purchaseToken;
                        // On "ok", the client record is refetched so the server-side ticket count
                        // reaches the screen, and "Sign" is broadcast.
                        if (message.equals("ok")) {
                            getData("getClient2ByToken", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    updateRes();
                                    Intent intent = new Intent("Sign");
                                    intent.setPackage(getApplicationContext().getPackageName());
                                    sendBroadcast(intent);
                                                String goods = Hawk.get("product", "");
                                                updateRes();

                                }

                                @Override
                                public void onTryFinished() {

                                }
                            },true,true);

                        } else if (message.equals("Error404")) {
                            Hawk.delete("K");
                        } else if (message.equals("Error400")) {
                            Hawk.delete("K");
                        } else if (message.equals("Error401")) {

                        } else if (message.equals("Error402")) {
                            Hawk.delete("K");
                        } else if (message.equals("Error403")) {
                            Hawk.delete("K");
                        } else if (message.equals("Error405")) {
                            Hawk.delete("K");
                        } else if (message.equals("Error406")) {
                            Hawk.delete("K");
                        }else if (message.equals("Error407")) {

                        }  else if (message.equals("Error408")) {

                        } else if (message.equals("Error409")) {
                            Hawk.delete("K");
                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }
                },true,true
        );

    }

    /**
     * Maps an angle to a slot value in 45-degree bands. The if statements run in sequence, so a
     * later match overwrites an earlier one; at integer inputs the bands never overlap, because
     * every boundary is an odd multiple of 22.5. Angles 0 to 22 and 338 to 360 give 45, 23 to 67
     * give 25, and 293 to 337 give 65. Anything outside 0 to 360 returns 0.
     */
    private int currentNumber(int degrees) {
        int y = 0;
        if (degrees >= factor && degrees <= factor * 3)
            y = 25;
        if (degrees >= factor * 3 && degrees <= factor * 5)
            y = 95;
        if (degrees >= factor * 5 && degrees <= factor * 7)
            y = 75;

        if (degrees >= factor * 7 && degrees <= factor * 9)
            y = 35;

        if (degrees >= factor * 9 && degrees <= factor * 11)
            y = 100;

        if (degrees >= factor * 11 && degrees <= factor * 13)
            y = 85;

        if (degrees >= factor * 13 && degrees <= factor * 15)
            y = 65;
        if (degrees >= factor * 15 && degrees <= 360
                || degrees >= 0 && degrees <= factor)
            y = 45;

        return y;
    }

    /**
     * Result callback passed into verifyDeveloperPayload by startKatlin.
     */
    interface OnResultListener {
        void onResult(String res);
    }


}
