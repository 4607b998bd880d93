/*
 * Runs the in-game shop. Each tapped tile copies one package's SKU, price, prize amount, prize
 * type and notice key into static fields, then opens a payment dialog whose result messages drive
 * verification. An "OK" result leads to verifyDeveloperPayload, which saves a purchase snapshot
 * through Hawk and posts it. It credits the first client in Main.clients2 when the reply matches
 * an expected SHA-256 key. Two recovery paths, checkUnSuccessPurchase and
 * checkUnSuccessPurchaseBM, replay a saved snapshot on create and before each tap. Server calls go
 * through getData and postData, which share MainActivity.tryCounter to bound retries in
 * tryAgainMethod.
 */
package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import elsavia.brain.game.com.gamegap.DialogPayment;
import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ComActivityBazaar;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ComActivityMyket;
import elsavia.brain.game.com.puzzlecraft.dialog.Prize_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.PaymentModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PaymentZPModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;

/**
 * Every shop tile registers this activity as its click listener, so onClick is the single place a
 * purchase starts. The selection fields below are static, so they belong to the class rather than
 * to one screen instance. A value set by a tap stays until the next tap, or until a reward switch
 * overwrites prize and prizeType. Asynchronous callbacks read whatever is current when they run,
 * not what was current when the request left.
 */
public class Froshgah extends ActivityEnhanced implements View.OnClickListener {
    private static final String TAG = "aaaaa";

    /**
     * Request codes 2000 to 2014, one per package index. onClick copies the code of the chosen
     * index into RC_REQUEST, using the same index as the SKU, price, prize, prizeType and notice
     * constants. For example, the coin500 tile uses index 2, so RC_REQUEST becomes 2002.
     */
    private static final int RC_REQUEST0 = 2000, RC_REQUEST1 = 2001, RC_REQUEST2 = 2002, RC_REQUEST3 = 2003, RC_REQUEST4 = 2004, RC_REQUEST5 = 2005, RC_REQUEST6 = 2006,
            RC_REQUEST7 = 2007, RC_REQUEST8 = 2008, RC_REQUEST9 = 2009, RC_REQUEST10 = 2010, RC_REQUEST11 = 2011, RC_REQUEST12 = 2012, RC_REQUEST13 = 2013, RC_REQUEST14 = 2014;
    private static int RC_REQUEST;

    /**
     * SKU of the selected package. It holds the placeholder "-----" until onClick assigns one of
     * the indexed constants. It is then read by the hash in verifyDeveloperPayload, the Hawk
     * "product" entry, the payment dialog and the purchase detail lookup. Index i of every table
     * below describes one package: index 2 is "coin_500" with price 108000, prize 500, type "coin"
     * and notice "500coin".
     */
    private static String SKU_PREMIUM = "-----";
    private static final String SKU_PREMIUM0 = "test1000";
    private static String SKU_PREMIUM1 = "coin_1000";
    private static String SKU_PREMIUM2 = "coin_500";
    private static String SKU_PREMIUM3 = "coin_200";
    private static final String SKU_PREMIUM4 = "jon_2";
    private static final String SKU_PREMIUM5 = "jon_5";
    private static final String SKU_PREMIUM6 = "jon_20_new";
    private static final String SKU_PREMIUM7 = "golden_ticket_1";
    private static final String SKU_PREMIUM8 = "golden_ticket_5";
    private static final String SKU_PREMIUM9 = "golden_ticket_20";
    private static final String SKU_PREMIUM10 = "golden_ticket_32";
    private static final String SKU_PREMIUM11 = "jon_45";
    private static final String SKU_PREMIUM12 = "mix_30_30";
    private static final String SKU_PREMIUM13 = "coin_80";
    private static final String SKU_PREMIUM14 = "coin_18";

    /**
     * Price of the selected package as an int. It is stored in the payment model and in Hawk as a
     * decimal string, so 198000 becomes "198000". Index 0, the "test1000" SKU with price 1000, is
     * not assigned by any case in onClick.
     */
    private static int price;
    private static final int price0 = 1000;
    private static final int price1 = 198000;
    private static final int price2 = 108000;
    private static final int price3 = 48000;
    private static final int price4 = 5600;
    private static final int price5 = 12800;
    private static final int price6 = 49800;
    private static final int price7 = 4000;
    private static final int price8 = 19200;
    private static final int price9 = 71200;
    private static final int price10 = 99000;
    private static final int price11 = 98000;
    private static final int price12 = 149000;
    private static final int price13 = 21600;
    private static final int price14 = 5400;

    /**
     * Amount credited for the selected package. For "mix" packages the credit code ignores this
     * value and adds a fixed 30 golden tickets and 30 new chances, so prize12 = 60 only matches
     * that total. The reward switches in the callbacks reset it to 0 and then refill it from the
     * stored product string, so after a reply it no longer reflects the tap.
     */
    private static int prize = 0;
    private static final int prize0 = 1;
    private static final int prize1 = 1000;
    private static final int prize2 = 500;
    private static final int prize3 = 200;
    private static final int prize4 = 2;
    private static final int prize5 = 5;
    private static final int prize6 = 20;
    private static final int prize7 = 1;
    private static final int prize8 = 5;
    private static final int prize9 = 20;
    private static final int prize10 = 32;
    private static final int prize11 = 45;
    private static final int prize12 = 60;
    private static final int prize13 = 80;
    private static final int prize14 = 18;

    /**
     * Chooses which balance grows and which icon the prize dialog shows: "coin", "newChance",
     * "goldenTicket" or "mix". Any other value credits nothing and leaves the icon id at 0. That
     * includes the empty string left when a product string matches no switch case.
     */
    private static String prizeType = "";
    private static final String prizeType0 = "goldenTicket";
    private static final String prizeType1 = "coin";
    private static final String prizeType2 = "coin";
    private static final String prizeType3 = "coin";
    private static final String prizeType4 = "newChance";
    private static final String prizeType5 = "newChance";
    private static final String prizeType6 = "newChance";
    private static final String prizeType7 = "goldenTicket";
    private static final String prizeType8 = "goldenTicket";
    private static final String prizeType9 = "goldenTicket";
    private static final String prizeType10 = "goldenTicket";
    private static final String prizeType11 = "newChance";
    private static final String prizeType12 = "mix";
    private static final String prizeType13 = "coin";
    private static final String prizeType14 = "coin";

    /**
     * Key describing the selected package, used in three places. setNotice turns it into the label
     * shown by the payment dialog. makeHistoryPurchase appends "Shop" to form the prize dialog
     * title, so "500coin" becomes "500coinShop". The point switch in
     * makeHistoryPurchaseForCharkhoneAndIranApps matches it against notice1 to notice14. notice0
     * and notice7 hold the same text.
     */
    private static String notice = "";
    private static final String notice0 = "1goldenTicket";
    private static final String notice1 = "1000coin";
    private static final String notice2 = "500coin";
    private static final String notice3 = "200coin";
    private static final String notice4 = "2newChance";
    private static final String notice5 = "5newChance";
    private static final String notice6 = "20newChance";
    private static final String notice7 = "1goldenTicket";
    private static final String notice8 = "5goldenTicket";
    private static final String notice9 = "20goldenTicket";
    private static final String notice10 = "32goldenTicket";
    private static final String notice11 = "45newChance";
    private static final String notice12 = "30goldenTicket30newChance";
    private static final String notice13 = "80coin";
    private static final String notice14 = "18coin";

    /**
     * phoneRegister is set to the client username just before the isRegister or isRegisterM
     * request. The callback of that request compares isRegister with "NOT" to decide whether to
     * open a registration screen. Both are public static, so every instance and any other class
     * share one value.
     */
    public static String isRegister;
    public static String phoneRegister;

    /**
     * Fragment manager for all dialogs. Each dialog helper fills it from
     * getSupportFragmentManager() on first use, so it is null until the first dialog is needed.
     */
    FragmentManager fm;
    /**
     * result holds the "result" query parameter of a launching URI, and sku_ its "sku" parameter.
     * Both are set only when the activity is opened with data.
     */
    String result;
    String sku_;
    private TextView tv_coin, tv_goldenTicket, tv_newChance;
    TextView tv_timer, tv_pm, tv_userCoin;
    /**
     * Polled by the 8-second verification countdown on each tick. It is reset to false whenever a
     * verification or replay starts.
     */
    private boolean isRecevedResult = false;
    private TextView test;
    private AnimationDrawable animationDrawable;
    /**
     * Guards the countdown so a verification started while another is counting does not create a
     * second timer. It returns to false only in the countdown's success branch, so later
     * verifications reuse the running state instead of restarting the overlay.
     */
    private boolean isTimerActive = false;
    private boolean mIsPremium = true;
    private Handler handler;
    private boolean javab_server = false;
    private boolean bo = false;
    /**
     * Overlay holding the countdown number and status text. The countdown shows it, and unLockPage
     * or the countdown's success branch hides it.
     */
    private RelativeLayout lay_timer;
    private LinearLayoutCompat discountGold, discountChane, discountMix;
    private RelativeLayout coin1000, coin500, coin200, coin80, coin18;
    /**
     * The current verification countdown. It is kept in a field so the timer's own onTick can
     * cancel it once a result is seen.
     */
    private CountDownTimer countDown;
    private boolean isInstaledStore = false;
    private LinearLayoutCompat iv_back1, iv_back2, iv_back3, iv_back4, iv_back5, iv_back6;
    private CountDownTimer countDownTimer;
    private boolean isLock = false;
    private ProgressDialog nDialog;

    /**
     * The fullscreen flag is set on the window before the layout is inflated. A launch URI is
     * handled before any view is bound. Its "result" parameter decides the outcome: any value
     * containing "nok" shows a failure toast, and only the exact value "ok" starts the
     * refresh-and-reward path. Other values, such as "okay", do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_froshgah);

        Uri uri = getIntent().getData();
        if (uri != null) {
            result = uri.getQueryParameter("result");
            // The "nok" test comes first and uses contains, so a value like "ok_nok" counts as
            // failure and never reaches the equality test below.
            if (result.contains("nok")) {
                // failed
                Toast.makeText(Froshgah.this, "\u062e\u0631\u06cc\u062f\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f.", Toast.LENGTH_SHORT).show();
            } else if (result.equals("ok")) {
                sku_ = uri.getQueryParameter("sku");

                // On "ok" the client record is fetched with getClient2ByToken, and when that
                // finishes it is fetched a second time before the reward is shown. This path adds
                // nothing to the balances itself. updateRes displays whatever the fetched record
                // holds, and the switch below only picks the amount and icon for the prize dialog.
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        if (result.equals("ok")) {
                            getData("getClient2ByToken", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(Froshgah.this, "\u062e\u0631\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();
                                    // The "Sign" broadcast is restricted to this app's own package
                                    // with setPackage, so only receivers inside the app can get
                                    // it. Every success path in this class sends the same
                                    // broadcast after the balances change.
                                    final Intent intent = new Intent("Sign");
                                    intent.setPackage(getApplicationContext().getPackageName());
                                    sendBroadcast(intent);

                                    updateRes();
                                    Hawk.get("product", "");
                                    // prize and prizeType are cleared first. A SKU that matches no
                                    // case, such as "coin_1000", which this switch does not list,
                                    // therefore leaves type "" and the prize dialog opens with no
                                    // icon. The "star_*" and "golden_ticket_*" names share cases,
                                    // so "star_5" and "golden_ticket_5" both give 5 golden
                                    // tickets. Both "mix" and "mix_30_30" give type "mix" with
                                    // prize 0.
                                    prize = 0;
                                    prizeType = "";
                                    // the reward is looked up from the SKU returned by the payment page
                                    switch (sku_) {
                                        case "coin_2":
                                            prize = 2;
                                            prizeType = "coin";
                                            break;
                                        case "coin_5":
                                            prize = 5;
                                            prizeType = "coin";
                                            break;
                                        case "coin_10":
                                            prize = 10;
                                            prizeType = "coin";
                                            break;
                                        case "coin_100":
                                            prize = 100;
                                            prizeType = "coin";
                                            break;

                                        case "star_1":
                                        case "golden_ticket_1":
                                            prize = 1;
                                            prizeType = "goldenTicket";
                                            break;
                                        case "star_5":
                                        case "golden_ticket_5":
                                            prize = 5;
                                            prizeType = "goldenTicket";
                                            break;
                                        case "star_20":
                                        case "golden_ticket_20":
                                            prize = 20;
                                            prizeType = "goldenTicket";
                                            break;
                                        case "star_32":
                                        case "golden_ticket_32":
                                            prize = 32;
                                            prizeType = "goldenTicket";
                                            break;

                                        case "jon_2":
                                            prize = 2;
                                            prizeType = "newChance";
                                            break;
                                        case "jon_5":
                                            prize = 5;
                                            prizeType = "newChance";
                                            break;
                                        case "jon_20_new":
                                            prize = 20;
                                            prizeType = "newChance";
                                            break;
                                        case "jon_45":
                                            prize = 45;
                                            prizeType = "newChance";
                                            break;

                                        case "mix":
                                            prize = 0;
                                            prizeType = "mix";
                                            break;
                                        case "mix_30_30":
                                            prize = 0;
                                            prizeType = "mix";
                                            break;

                                        case "coin650":
                                            prize = 650;
                                            prizeType = "coin";
                                            break;
                                        case "coin24200":
                                            prize = 24200;
                                            prizeType = "coin";
                                            break;
                                        case "coin53200":
                                            prize = 53200;
                                            prizeType = "coin";
                                            break;
                                        case "coin1800":
                                            prize = 1800;
                                            prizeType = "coin";
                                            break;
                                        case "coin4100":
                                            prize = 4100;
                                            prizeType = "coin";
                                            break;
                                        case "coin8800":
                                            prize = 8800;
                                            prizeType = "coin";
                                            break;
                                    }
                                    // makeHistoryPurchase builds its title from notice, which is
                                    // whatever the last tap stored. After a fresh class load it is
                                    // still the empty string, giving the title "Shop". unLockPage
                                    // then clears Main.verificationResult and Main.purchaseToken
                                    // and re-enables the tiles.
                                    makeHistoryPurchase();
                                    unLockPage();
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);


                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);


            }
        }

        test = findViewById(R.id.test);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_coin = findViewById(R.id.tv_coin);
        tv_goldenTicket = findViewById(R.id.tv_goldenTicket);
        tv_newChance = findViewById(R.id.tv_newChance);
        // updateRes writes into the three counter views, so it must come after the three
        // findViewById calls above. Moving it earlier would dereference unbound views.
        updateRes();
        tv_timer = findViewById(R.id.tv_timer);
        tv_pm = findViewById(R.id.tv_pm);
        lay_timer = findViewById(R.id.lay_timer);

        discountGold = findViewById(R.id.discountGold);
        discountChane = findViewById(R.id.discountChane);
        discountMix = findViewById(R.id.discountMix);
        coin1000 = findViewById(R.id.coin1000);
        coin500 = findViewById(R.id.coin500);
        coin200 = findViewById(R.id.coin200);
        coin80 = findViewById(R.id.coin80);
        coin18 = findViewById(R.id.coin18);

        iv_back1 = findViewById(R.id.iv_back1);
        iv_back2 = findViewById(R.id.iv_back2);
        iv_back3 = findViewById(R.id.iv_back3);
        iv_back4 = findViewById(R.id.iv_back4);
        iv_back5 = findViewById(R.id.iv_back5);
        iv_back6 = findViewById(R.id.iv_back6);

        // The coin tiles become visible only when the first general info model has isActiveCoin
        // equal to 1; otherwise they keep the visibility set in the layout. Main.generalInfoModels
        // must already contain an entry here, or get(0) throws and the activity fails to start.
        if (Main.generalInfoModels.get(0).getIsActiveCoin() == 1) {
            coin1000.setVisibility(View.VISIBLE);
            coin500.setVisibility(View.VISIBLE);
            coin200.setVisibility(View.VISIBLE);
            coin80.setVisibility(View.VISIBLE);
            coin18.setVisibility(View.VISIBLE);
        }


        // All fourteen tiles share this activity as listener, and onClick tells them apart by view
        // id. The test view above is not among them.
        discountGold.setOnClickListener(this);
        discountChane.setOnClickListener(this);
        discountMix.setOnClickListener(this);
        coin1000.setOnClickListener(this);
        coin500.setOnClickListener(this);
        coin200.setOnClickListener(this);
        coin80.setOnClickListener(this);
        coin18.setOnClickListener(this);
        iv_back1.setOnClickListener(this);
        iv_back2.setOnClickListener(this);
        iv_back3.setOnClickListener(this);
        iv_back4.setOnClickListener(this);
        iv_back5.setOnClickListener(this);
        iv_back6.setOnClickListener(this);

        // Pending-purchase recovery runs once at creation. Market 4, or Main.switchToZp equal to
        // 1, takes the ZP snapshot path, even when the market is 1 or 2. Otherwise markets 1 and 2
        // take the path in checkUnSuccessPurchaseBM, and any other market runs no check. onClick
        // repeats the same dispatch before each purchase.
        if (MainActivity.market == 4 || Main.switchToZp == 1)
            checkUnSuccessPurchase();
        else if (MainActivity.market == 1 || MainActivity.market == 2)
            checkUnSuccessPurchaseBM();

    }

    /**
     * finish() after super.onBackPressed() makes sure the activity closes. close_animate_out is
     * called in between and has no body.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close_animate_out();
        finish();
    }

    /**
     * Applies margins only when the view's layout params are MarginLayoutParams; other params
     * leave the view unchanged. requestLayout makes the new margins take effect on the next layout
     * pass.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Width and height are zero until the view has been laid out, so the pivot is set inside
     * v.post, which queues the work on the view's message loop. Integer division puts the pivot at
     * the center rounded down; a 301-pixel-wide view gets pivot x 150. Scale animations on the
     * tile then grow from its middle.
     */
    private void setPivote(final View v) {
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setPivotX(v.getWidth() / 2);
                v.setPivotY(v.getHeight() / 2);
            }
        });
    }

    /**
     * Pivots are recomputed on every resume, so a tile whose size changed while the screen was
     * away scales from its new center. coin80 and coin18 are included even though they may be
     * hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        setPivote(iv_back1);
        setPivote(iv_back2);
        setPivote(iv_back3);
        setPivote(iv_back4);
        setPivote(iv_back5);
        setPivote(iv_back6);
        setPivote(coin1000);
        setPivote(coin500);
        setPivote(coin200);
        setPivote(coin80);
        setPivote(coin18);

        handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);

        new CountDownTimer(20000, 2000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
            }
        };
    }

    /**
     * Starts server-side verification for a purchase the payment dialog has just reported. The
     * market label comes from MainActivity.market: codes 1 and 2 give fixed labels, and any other
     * code leaves the empty string. crypt is the SHA-256 of the token, MainActivity.SCRT,
     * SKU_PREMIUM and the payload joined with "&". With token T, secret S, SKU "jon_5" and payload
     * P, the hashed text is "T&S&jon_5&P".
     */
    private void verifyDeveloperPayload(final String payload, final OnResultListener onResultListener) {

        String market = "";

        if (MainActivity.market == 1) {
            market = "Bazaar";
        } else if (MainActivity.market == 2) {
            market = "Myket";
        }
        String crypt = StaticUtils.sha256(Main.clients2.get(0).getToken().concat("&").concat(MainActivity.SCRT).concat("&").concat(SKU_PREMIUM).concat("&").concat(payload));
        isRecevedResult = false;
        if (!isTimerActive) {
            isTimerActive = true;
            desableAll();
            lay_timer.setVisibility(View.VISIBLE);
            // A one-element array lets the anonymous timer decrement the count, because locals
            // captured by an inner class must be effectively final. With an 8000 ms duration and
            // 1000 ms interval, the displayed number starts at 8 and drops by one per tick.
            final int[] timer = {8};
            tv_timer.setText(String.valueOf(timer[0]));
            tv_pm.setText("\u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u062e\u0631\u06cc\u062f ..");
            countDown = new CountDownTimer(8000, 1000) {
                @Override
                public void onTick(long l) {
                    // When a result has arrived, the tick runs the finish logic itself and then
                    // cancels the timer. The overlay therefore closes within about a second of the
                    // flag changing rather than at the full eight seconds.
                    timer[0]--;
                    tv_timer.setText(String.valueOf(timer[0]));
                    if (isRecevedResult) {
                        onFinish();
                        countDown.cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // If no result has arrived by the end, the overlay stays up and the tiles stay
                    // disabled, and only a wait toast is shown. The unLockPage call in the request
                    // callback is what hides the overlay and re-enables the tiles in that case.
                    if (isRecevedResult) {
                        lay_timer.setVisibility(View.INVISIBLE);
                        isTimerActive = false;
                        enableAll();
                        YoYo.with(Techniques.ZoomInDown).duration(500).repeat(0).onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                lay_timer.setVisibility(View.INVISIBLE);
                            }
                        }).playOn(lay_timer);
                    } else {
                        Toast.makeText(Froshgah.this, "\u0644\u0637\u0641\u0627 \u0628\u06cc\u0634\u062a\u0631 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f!!", Toast.LENGTH_LONG).show();
                    }
                }
            }.start();
        }
        // An empty username is replaced by "AutoReg". The same value goes into both the payment
        // model and the stored "phone" entry, so a replay sends what the first attempt sent.
        String pp;
        if (Main.clients2.get(0).getUsername().isEmpty()) {
            pp = "AutoReg";
        } else {
            pp = Main.clients2.get(0).getUsername();
        }
        // PaymentModel arguments follow the same order as the Hawk keys written below, from market
        // to detail. detail is "." for every purchase started here, which is what lets
        // checkUnSuccessPurchase pass its non-empty detail test for these snapshots.
        PaymentModel paymentModel = new PaymentModel(market, MainActivity.PACKAGE_NAME, SKU_PREMIUM, payload, crypt, Main.clients2.get(0).getToken(),
                Main.clients2.get(0).getName(), String.valueOf(price), pp, Main.today, ".");
        // The snapshot is written before the request is posted, so a purchase whose reply never
        // arrives can be replayed later. A non-empty "haveNeedCheck" sends
        // checkUnSuccessPurchaseBM into verifyDeveloperPayloadUnSuccessPurchaseBM, which rebuilds
        // the model from these same keys. Writing them after the post would lose the replay data
        // if the reply never came.
        Hawk.put("haveNeedCheck", market);
        Hawk.put("market", market);
        Hawk.put("pack", MainActivity.PACKAGE_NAME);
        Hawk.put("product", SKU_PREMIUM);
        Hawk.put("token_id", payload);
        Hawk.put("h", crypt);
        Hawk.put("token_user", Main.clients2.get(0).getToken());
        Hawk.put("name", Main.clients2.get(0).getName());
        Hawk.put("price", String.valueOf(price));
        Hawk.put("phone", pp);
        Hawk.put("date", Main.today);
        Hawk.put("detail", ".");
        // Main.purchaseToken is read back from the stored token_id, so it equals the payload. It
        // is the last part of the expected key computed when the reply arrives.
        Main.purchaseToken = Hawk.get("token_id", "");


        postData("verifyDeveloperPayload", paymentModel, new MethodFinished() {
            @Override
            public void onMethodFinished() {

                Toast.makeText(Froshgah.this, "payment result" + Main.verificationResult, Toast.LENGTH_SHORT).show();

                // the server answers with a hash of "ok" and the purchase data on success
                String key = StaticUtils.sha256("ok".concat("&").concat(Main.clients2.get(0).getToken()).concat("&").concat(MainActivity.SCRT).concat("&").concat(SKU_PREMIUM).concat("&").concat(Main.purchaseToken));
                // The comparison is an exact string match against a hash built from SKU_PREMIUM as
                // it stands when the reply arrives. The static selection must therefore not change
                // between the tap and the reply, or even a good reply fails to match. With token
                // T, secret S, SKU "coin_500" and purchase token P, a matching reply equals
                // sha256("ok&T&S&coin_500&P").
                if (Main.verificationResult.equals(key)) {

                    // Hawk key "K" is removed here on success. The snapshot replay removes it only
                    // for some error codes.
                    Hawk.delete("K");
                    Toast.makeText(Froshgah.this, "\u062e\u0631\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();

                    // Credit uses the prize and prizeType set by the tap, so the coin500 tile adds
                    // 500 to the coin balance. A "mix" purchase adds 30 golden tickets and 30 new
                    // chances regardless of prize. The client record is changed in memory here,
                    // and no update request is posted from this branch.
                    if (prizeType.equals("coin")) {
                        Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() + prize);
                    } else if (prizeType.equals("newChance")) {
                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + prize);
                    } else if (prizeType.equals("goldenTicket")) {
                        Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + prize);
                    } else if (prizeType.equals("mix")) {
                        Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + 30);
                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + 30);
                    }
                    updateRes();
                    final Intent intent = new Intent("Sign");
                    intent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(intent);

                    // After crediting, prize and prizeType are recomputed from the stored product,
                    // for the prize dialog only. Unlike the URI, ZP and replay switches, this one
                    // also lists "coin_1000", "coin_500", "coin_200", "coin_80" and "coin_18", so
                    // purchases from the coin tiles get the coin icon on this path.
                    String p = Hawk.get("product", "");
                    prize = 0;
                    prizeType = "";
                    switch (p) {
                        case "coin_1000":
                            prize = 1000;
                            prizeType = "coin";
                            break;
                        case "coin_500":
                            prize = 500;
                            prizeType = "coin";
                            break;
                        case "coin_200":
                            prize = 200;
                            prizeType = "coin";
                            break;
                        case "coin_80":
                            prize = 80;
                            prizeType = "coin";
                            break;
                        case "coin_18":
                            prize = 18;
                            prizeType = "coin";
                            break;

                        case "coin_2":
                            prize = 2;
                            prizeType = "coin";
                            break;
                        case "coin_5":
                            prize = 5;
                            prizeType = "coin";
                            break;
                        case "coin_10":
                            prize = 10;
                            prizeType = "coin";
                            break;
                        case "coin_100":
                            prize = 100;
                            prizeType = "coin";
                            break;

                        case "star_1":
                        case "golden_ticket_1":
                            prize = 1;
                            prizeType = "goldenTicket";
                            break;
                        case "star_5":
                        case "golden_ticket_5":
                            prize = 5;
                            prizeType = "goldenTicket";
                            break;
                        case "star_20":
                        case "golden_ticket_20":
                            prize = 20;
                            prizeType = "goldenTicket";
                            break;
                        case "star_32":
                        case "golden_ticket_32":
                            prize = 32;
                            prizeType = "goldenTicket";
                            break;

                        case "jon_2":
                            prize = 2;
                            prizeType = "newChance";
                            break;
                        case "jon_5":
                            prize = 5;
                            prizeType = "newChance";
                            break;
                        case "jon_20_new":
                            prize = 20;
                            prizeType = "newChance";
                            break;
                        case "jon_45":
                            prize = 45;
                            prizeType = "newChance";
                            break;

                        case "mix":
                            prize = 0;
                            prizeType = "mix";
                            break;
                        case "mix_30_30":
                            prize = 0;
                            prizeType = "mix";
                            break;
                    }
                    makeHistoryPurchase();

                    unLockPage();

                } else if (Main.verificationResult.equals("Error 404")) {

                    // Each known error text, written with a space as in "Error 404", shows a toast
                    // carrying its code and then unlocks the page. Any other reply falls to the
                    // last branch, which appends the raw reply to the toast. The replay path
                    // expects the forms without a space, such as "Error404".
                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(404)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 400")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(400)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 401")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(401)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 402")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(402)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 403")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(403)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 405")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(405)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 406")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(406)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 407")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(407)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 408")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(408)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else if (Main.verificationResult.equals("Error 409")) {

                    Toast.makeText(Froshgah.this, "پرداختی صورت نگرفته است!!(409)", Toast.LENGTH_LONG).show();
                    unLockPage();
                } else {

                    Toast.makeText(Froshgah.this, "خطایی صورت گرفته است!! تماس با پشتیبانی" + Main.verificationResult, Toast.LENGTH_LONG).show();
                    unLockPage();
                }


            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);
    }

    /**
     * Shows the prize dialog after a purchase without touching any balance. Crediting happens in
     * the caller, or in the fetched client record for the URI, ZP and replay paths. The title is
     * notice plus "Shop" and the icon follows prizeType, staying 0 for an unknown type. Any
     * exception while building or showing the dialog is swallowed, so the success toast can appear
     * without a dialog.
     */
    private void makeHistoryPurchase() {
        String m = notice.concat("Shop");
        int p = 0;
        Toast.makeText(this, "خرید با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
        try {
            if (prizeType.equals("coin")) {
                p = R.mipmap.coin3;
            } else if (prizeType.equals("newChance")) {
                p = R.mipmap.newh;
            } else if (prizeType.equals("goldenTicket")) {
                p = R.mipmap.news;
            } else if (prizeType.equals("mix")) {
                p = R.mipmap.mix;
            }
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            Prize_Dialog dialog = new Prize_Dialog(m, "خرید با موفقیت انجام شد", R.mipmap.noche, p, false, 0, true, false, new Prize_Dialog.PublicNoticeListener() {
                @Override
                public void onNoClicked() {

                }

                @Override
                public void onOkClicked() {
                    Toast.makeText(Froshgah.this, "به موجودی شما اضافه شد.", Toast.LENGTH_SHORT).show();
                    Toast.makeText(Froshgah.this, "موفق باشید.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onYesClicked() {

                }
            });


            dialog.show(fm, "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the same dialog as makeHistoryPurchase, but the balances change only when the user
     * presses OK. The credit, the user points, an updateClient2 post and then a postPurchase post
     * all run, in that order, inside onOkClicked. The no and yes handlers are empty, so leaving
     * the dialog through them credits nothing.
     */
    private void makeHistoryPurchaseForCharkhoneAndIranApps() {
        String m = notice.concat("Shop");
        int p = 0;
        Toast.makeText(this, "خرید با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
        try {
            if (prizeType.equals("coin")) {
                p = R.mipmap.coin3;
            } else if (prizeType.equals("newChance")) {
                p = R.mipmap.newh;
            } else if (prizeType.equals("goldenTicket")) {
                p = R.mipmap.news;
            } else if (prizeType.equals("mix")) {
                p = R.mipmap.mix;
            }
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            Prize_Dialog dialog = new Prize_Dialog(m, "خرید با موفقیت انجام شد", R.mipmap.noche, p, false, 0, true, false, new Prize_Dialog.PublicNoticeListener() {
                @Override
                public void onNoClicked() {

                }

                @Override
                public void onOkClicked() {
                    Toast.makeText(Froshgah.this, "به موجودی شما اضافه شد.", Toast.LENGTH_SHORT).show();
                    if (prizeType.equals("coin")) {
                        Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() + prize);
                    } else if (prizeType.equals("newChance")) {
                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + prize);
                    } else if (prizeType.equals("goldenTicket")) {
                        Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + prize);
                    } else if (prizeType.equals("mix")) {
                        Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + 30);
                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + 30);
                    }


                    // user points granted for each package
                    int point = 0;
                    // Twelve of the fourteen values equal the package price rounded up to whole
                    // thousands: notice9 (price 71200) gives 72 and notice14 (price 5400) gives 6.
                    // notice7 gives 40 and notice11 gives 99. These static final Strings can be
                    // case labels because they are compile-time constants. An unmatched notice
                    // adds 0 points.
                    switch (notice) {
                        case notice1:
                            point = 198;
                            break;
                        case notice2:
                            point = 108;
                            break;
                        case notice3:
                            point = 48;
                            break;
                        case notice4:
                            point = 6;
                            break;
                        case notice5:
                            point = 13;
                            break;
                        case notice6:
                            point = 50;
                            break;
                        case notice7:
                            point = 40;
                            break;
                        case notice8:
                            point = 20;
                            break;
                        case notice9:
                            point = 72;
                            break;
                        case notice10:
                            point = 99;
                            break;
                        case notice11:
                            point = 99;
                            break;
                        case notice12:
                            point = 149;
                            break;
                        case notice13:
                            point = 22;
                            break;
                        case notice14:
                            point = 6;
                            break;
                    }


                    updateRes();
                    // updateRes runs before the point change; it only shows coins, tickets and
                    // chances, so its output is unaffected. The record, now holding the new
                    // balances and points, is sent as the body of updateClient2, and the purchase
                    // record is posted only after that succeeds.
                    Main.clients2.get(0).setUserPoint(Main.clients2.get(0).getUserPoint() + point);

                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(Froshgah.this, "امتیاز خرید محصول به حساب شما لحاظ گردید.", Toast.LENGTH_SHORT).show();
                            // Market codes 1 to 4 map to fixed labels, and any other code leaves
                            // an empty label. detail is a readable description chosen by
                            // SKU_PREMIUM; it stays empty for a SKU the chain does not list, such
                            // as "coin_80" being present but "test1000" mapping to its own test
                            // text.
                            String market = "";
                            if (MainActivity.market == 1) {
                                market = "Bazaar";
                            } else if (MainActivity.market == 2) {
                                market = "Myket";
                            } else if (MainActivity.market == 3) {
                                market = "Charkhone";
                            } else if (MainActivity.market == 4) {
                                market = "google";
                            }

                            String detail = "";
                            if (SKU_PREMIUM.equals("test1000")) {
                                detail = "خرید تست چارخونه";
                            } else if (SKU_PREMIUM.equals("coin_1000")) {
                                detail = "خرید 1000 سکه";
                            } else if (SKU_PREMIUM.equals("coin_500")) {
                                detail = "خرید 500 سکه";
                            } else if (SKU_PREMIUM.equals("coin_200")) {
                                detail = "خرید 200 سکه";
                            } else if (SKU_PREMIUM.equals("coin_80")) {
                                detail = "خرید 80 سکه";
                            } else if (SKU_PREMIUM.equals("coin_18")) {
                                detail = "خرید 18 سکه";
                            } else if (SKU_PREMIUM.equals("jon_2")) {
                                detail = "خرید 2 شانس";
                            } else if (SKU_PREMIUM.equals("jon_5")) {
                                detail = "خرید 5 شانس";
                            } else if (SKU_PREMIUM.equals("jon_20_new")) {
                                detail = "خرید 20 شانس";
                            } else if (SKU_PREMIUM.equals("golden_ticket_1")) {
                                detail = "خرید 1 ستاره";
                            } else if (SKU_PREMIUM.equals("golden_ticket_5")) {
                                detail = "خرید 5 ستاره";
                            } else if (SKU_PREMIUM.equals("golden_ticket_20")) {
                                detail = "خرید 20 ستاره";
                            } else if (SKU_PREMIUM.equals("golden_ticket_32")) {
                                detail = "خرید32طلایی تخفیفی";
                            } else if (SKU_PREMIUM.equals("jon_45")) {
                                detail = "خرید45شانس تخفیفی";
                            } else if (SKU_PREMIUM.equals("mix_30_30")) {
                                detail = "\u062e\u0631\u06cc\u062f30\u0637\u0644\u0627\u06cc\u06cc \u064830\u0634\u0627\u0646\u0633";
                            }

                            // The purchase record combines "ZP " with Main.ref, the description,
                            // the SKU, the price, the token, the name and username joined by "_",
                            // the market label and Main.today. A second "Sign" broadcast follows
                            // once it is accepted.
                            PurchaseModel purchaseModel = new PurchaseModel("ZP " + Main.ref, detail, SKU_PREMIUM
                                    , price, Main.clients2.get(0).getToken(), Main.clients2.get(0).getName() + "_" + Main.clients2.get(0).getUsername(), market, Main.today);

                            postData("postPurchase", purchaseModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {

                                    Toast.makeText(Froshgah.this, "با تشکر از خرید شما. موفق باشید.", Toast.LENGTH_SHORT).show();

                                    final Intent intent = new Intent("Sign");
                                    intent.setPackage(getApplicationContext().getPackageName());
                                    sendBroadcast(intent);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                }

                @Override
                public void onYesClicked() {

                }
            });


            dialog.show(fm, "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends one request through a Progress_Dialog, passing the current MainActivity.tryCounter and
     * then incrementing it. Because of the post-increment, the first attempt passes 0 and leaves
     * the counter at 1. Success resets the counter to 0 before calling the caller's
     * onMethodFinished. Failure hands the same request and body to tryAgainMethod. If creating or
     * showing the dialog throws, the exception is dropped and neither callback runs.
     */
    private void postData(final String request, Object details, final MethodFinished methodFinished, final boolean auto, final boolean wifi) {

        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            Progress_Dialog dialog = new Progress_Dialog(request, details, MainActivity.tryCounter++);

            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Resetting before the callback means a success after several retries does not
                    // shorten the retry budget of the next request, including requests the
                    // callback itself starts.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The retry creates and shows new dialogs, which has to happen on the
                            // UI thread, so it is posted there with runOnUiThread.
                            tryAgainMethod("post", request, details, methodFinished, auto, wifi);
                        }
                    });

                }
            });


            dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception ex) {
        }
    }

    /**
     * Decides between an automatic retry and asking the user. While tryCounter is below
     * MainActivity.tryCounterLimit, the same request is reissued, and each reissue raises the
     * counter by one through postData or getData. Retries therefore stop once the counter reaches
     * the limit. At that point a non-cancelable dialog offers retry (yes) or exit (no); both reset
     * the counter to 0, and yes restarts the request as a fresh series.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object data, final MethodFinished methodFinished, final boolean auto, final boolean wifi) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // reguest is "post" or "get". In this automatic branch anything other than "post"
                // is treated as a get, while the dialog's yes handler only acts on the exact
                // values "get" and "post".
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post")) {
                        postData(method, data, methodFinished, auto, wifi);
                    } else {
                        getData(method, methodFinished, auto, wifi);
                    }
                } else {
                    // onTryFinished runs before the dialog so the caller can react to the
                    // automatic attempts being over. Every MethodFinished in this file leaves it
                    // empty.
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }

                        TryAgain_Dialog dialog = new TryAgain_Dialog("",
                                "\u0638\u0627\u0647\u0631\u0627\u064b \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a " +
                                        "\u0648\u0635\u0644 \u0646\u06cc\u0633\u062a\u06cc\u062f\n\u0644\u0637\u0641\u0627 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0686\u06a9 \u06a9\u0646" +
                                        "\u06cc\u062f", R.mipmap.wifi, false, 0, false, true, "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", "\u062e\u0631\u0648\u062c", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onNoClicked() {
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }

                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                if (reguest.equals("get")) {
                                    getData(method, methodFinished, auto, wifi);
                                } else if (reguest.equals("post")) {
                                    postData(method, data, methodFinished, auto, wifi);
                                }
                            }
                        });


                        dialog.show(fm, "");
                        // setCancelable(false) blocks dismissal by the back key or an outside
                        // touch, leaving the two buttons as the only way out. Both buttons reset
                        // tryCounter.
                        dialog.setCancelable(false);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Counterpart of postData for requests without a body, using the Progress_Dialog constructor
     * that also takes the wifi flag. The dialog is shown only when auto is true, and every call in
     * this file passes true. Like postData, it passes the counter and then increments it, and it
     * resets the counter on success.
     */
    private void getData(final String request, final MethodFinished methodFinished, final boolean auto, final boolean wifi) {

        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog dialog = new Progress_Dialog(request, MainActivity.tryCounter++, wifi);

            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    // A new empty Object fills the data slot of tryAgainMethod. The get branch
                    // there calls getData without it, so its content never matters.
                    tryAgainMethod("get", request, new Object(), methodFinished, auto, wifi);
                }
            });
            if (auto) {
                dialog.show(fm, "Open");
            }
        } catch (Exception ignored) {
        }
    }

    private void close_animate_out() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void lockPage() {
    }

    /**
     * Each tap first reruns the pending-purchase check with the same market dispatch as onCreate.
     * It then copies the constants of one package index into the static selection and opens
     * payment. Tile to index mapping: discountGold 10, discountChane 11, discountMix 12, coin1000
     * 1, coin500 2, coin200 3, coin80 13, coin18 14, and iv_back1 to iv_back6 map to 7, 8, 9, 6,
     * 5, 4. R.id values work as case labels only where they are compile-time constants, as in an
     * application module.
     */
    @Override
    public void onClick(View v) {
        lockPage();

        if (MainActivity.market == 4 || Main.switchToZp == 1)
            checkUnSuccessPurchase();
        else if (MainActivity.market == 1 || MainActivity.market == 2)
            checkUnSuccessPurchaseBM();

        switch (v.getId()) {
            case R.id.discountGold:
                // All six selection fields must be set before startKatlin. It reads SKU_PREMIUM
                // and notice right away, and the later verification callbacks read SKU_PREMIUM,
                // price, prize and prizeType. Example: discountGold selects "golden_ticket_32" at
                // price 99000 with 32 golden tickets and notice "32goldenTicket".
                SKU_PREMIUM = SKU_PREMIUM10;
                RC_REQUEST = RC_REQUEST10;
                prize = prize10;
                price = price10;
                prizeType = prizeType10;
                notice = notice10;

                startKatlin(price10);

                break;
            case R.id.discountChane:
                SKU_PREMIUM = SKU_PREMIUM11;
                RC_REQUEST = RC_REQUEST11;
                prize = prize11;
                price = price11;
                prizeType = prizeType11;
                notice = notice11;

                startKatlin(price11);
                break;
            case R.id.discountMix:
                SKU_PREMIUM = SKU_PREMIUM12;
                RC_REQUEST = RC_REQUEST12;
                prize = prize12;
                price = price12;
                prizeType = prizeType12;
                notice = notice12;

                startKatlin(price12);
                break;
            case R.id.coin1000:
                SKU_PREMIUM = SKU_PREMIUM1;
                RC_REQUEST = RC_REQUEST1;
                prize = prize1;
                price = price1;
                prizeType = prizeType1;
                notice = notice1;

                startKatlin(price1);
                break;
            case R.id.coin500:
                SKU_PREMIUM = SKU_PREMIUM2;
                RC_REQUEST = RC_REQUEST2;
                prize = prize2;
                price = price2;
                prizeType = prizeType2;
                notice = notice2;

                startKatlin(price2);
                break;
            case R.id.coin200:
                SKU_PREMIUM = SKU_PREMIUM3;
                RC_REQUEST = RC_REQUEST3;
                prize = prize3;
                price = price3;
                prizeType = prizeType3;
                notice = notice3;

                startKatlin(price3);
                break;
            case R.id.coin80:
                SKU_PREMIUM = SKU_PREMIUM13;
                RC_REQUEST = RC_REQUEST13;
                prize = prize13;
                price = price13;
                prizeType = prizeType13;
                notice = notice13;

                startKatlin(price13);
                break;
            case R.id.coin18:
                SKU_PREMIUM = SKU_PREMIUM14;
                RC_REQUEST = RC_REQUEST14;
                prize = prize14;
                price = price14;
                prizeType = prizeType14;
                notice = notice14;

                startKatlin(price14);
                break;
            case R.id.iv_back1:
                SKU_PREMIUM = SKU_PREMIUM7;
                RC_REQUEST = RC_REQUEST7;
                prize = prize7;
                price = price7;
                prizeType = prizeType7;
                notice = notice7;

                startKatlin(price7);

                break;
            case R.id.iv_back2:
                SKU_PREMIUM = SKU_PREMIUM8;
                RC_REQUEST = RC_REQUEST8;
                prize = prize8;
                price = price8;
                prizeType = prizeType8;
                notice = notice8;

                startKatlin(price8);
                break;
            case R.id.iv_back3:
                SKU_PREMIUM = SKU_PREMIUM9;
                RC_REQUEST = RC_REQUEST9;
                prize = prize9;
                price = price9;
                prizeType = prizeType9;
                notice = notice9;

                startKatlin(price9);
                break;
            case R.id.iv_back4:
                SKU_PREMIUM = SKU_PREMIUM6;
                RC_REQUEST = RC_REQUEST6;
                prize = prize6;
                price = price6;
                prizeType = prizeType6;
                notice = notice6;

                startKatlin(price6);
                break;
            case R.id.iv_back5:
                SKU_PREMIUM = SKU_PREMIUM5;
                RC_REQUEST = RC_REQUEST5;
                prize = prize5;
                price = price5;
                prizeType = prizeType5;
                notice = notice5;

                startKatlin(price5);
                break;
            case R.id.iv_back6:
                SKU_PREMIUM = SKU_PREMIUM4;
                RC_REQUEST = RC_REQUEST4;
                prize = prize4;
                price = price4;
                prizeType = prizeType4;
                notice = notice4;

                startKatlin(price4);
                break;

        }
    }

    /**
     * Opens the payment dialog for the current selection, or, with no connection, shows a toast
     * and unlocks the page. The parameter price0 and the local notice hide the static fields of
     * the same names. The static notice is therefore read as Froshgah.notice. The long price is
     * narrowed to int, and every package price fits in an int. The dialog reports progress through
     * onChangeName messages, and only some of them act.
     */
    private void startKatlin(long price0) {
        String notice = setNotice(Froshgah.notice);
        int price = (int) price0;
        if (hasInternetConnection()) {

            // newInstance is called through Companion, the form Java code uses to reach a Kotlin
            // companion object. The dialog receives the SKU, the int price, the readable label
            // from setNotice and the tag "froshgah", and it is shown under "dialogPay".
            DialogPayment.Companion.newInstance(SKU_PREMIUM, price, notice, new DialogPayment.Interaction() {
                @Override
                public void onChangeName(String message, String payload) {

                    // Every message is toasted first. "OK" starts verifyDeveloperPayload with the
                    // dialog's payload. "zp disconnect" replays the stored ZP snapshot, and "zp
                    // connect" runs checkUnSuccessPurchase. The remaining messages only log or do
                    // nothing, so the page is not unlocked by them.
                    Toast.makeText(Froshgah.this, "" + message, Toast.LENGTH_SHORT).show();
                    if (message.equals("OK")) {
                        verifyDeveloperPayload(payload, new OnResultListener() {
                            @Override
                            public void onResult(String result) {
                                Toast.makeText(Froshgah.this, "verifyDeveloperPayload", Toast.LENGTH_SHORT).show();

                            }
                        });
                    } else if (message.equals("error consumption")) {

                    } else if (message.equals("before purchase")) {


                    } else if (message.equals("error in last purchase")) {


                    } else if (message.equals("error in purchase")) {


                    } else if (message.equals("cancle")) {

                    } else if (message.equals("zp success")) {
                        Log.i(TAG, "onChangeName Froshgah: ZPLOG :zp success");
                    } else if (message.equals("zp disconnect")) {
                        Log.i(TAG, "onChangeName Froshgah: ZPLOG :zp disconnect");
                        getData("getClient2ByToken", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // The replay continues only when the refreshed client's det2 text
                                // contains both the client token and "OK". If either is missing,
                                // nothing further happens and no message is shown.
                                if (Main.clients2.get(0).getDet2().contains(Main.clients2.get(0).getToken()) && Main.clients2.get(0).getDet2().contains("OK")) {
                                        // The ZP model combines merchant_id, amount (read with a
                                        // long default of 0L) and authority with the snapshot keys
                                        // written by verifyDeveloperPayload. Here the market value
                                        // is sent as stored, while checkUnSuccessPurchase appends
                                        // "C" to it.
                                        PaymentZPModel paymentModel = new PaymentZPModel(Hawk.get("merchant_id", ""),
                                                Hawk.get("amount", 0L), Hawk.get("authority", ""), Hawk.get("market", ""),
                                                Hawk.get("pack", ""), Hawk.get("product", ""), Hawk.get("token_id", ""), Hawk.get("h", ""),
                                                Hawk.get("token_user", ""), Hawk.get("name", ""), Hawk.get("price", ""), Hawk.get("phone", ""), Hawk.get("date", ""),
                                                Hawk.get("detail", ""));


                                        postData("verifyZarinPalPayment", paymentModel, new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (MainActivity.isTest) {
                                                    Toast.makeText(Froshgah.this, "verify " + Main.verificationResult, Toast.LENGTH_SHORT).show();
                                                }

                                                // Only the exact reply "ok" counts as success.
                                                // Replies starting with "nok" show a not-found
                                                // toast, and others an unknown-error toast. Neither
                                                // failure branch calls unLockPage, so the page stays
                                                // in whatever state it had.
                                                if (Main.verificationResult.equals("ok")) {
                                                    getData("getClient2ByToken", new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            Toast.makeText(Froshgah.this, "خرید با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                                                            final Intent intent = new Intent("Sign");
                                                            intent.setPackage(getApplicationContext().getPackageName());
                                                            sendBroadcast(intent);

                                                            // As on the URI path, the balances shown come from
                                                            // the refreshed client record. The switch only picks
                                                            // the amount and icon for the dialog from the stored
                                                            // product. Tile coin SKUs such as "coin_500" are not
                                                            // listed here and leave the type empty.
                                                            updateRes();
                                                            String p = Hawk.get("product", "");
                                                            prize = 0;
                                                            prizeType = "";
                                                            switch (p) {
                                                                case "coin_2":
                                                                    prize = 2;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin_5":
                                                                    prize = 5;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin_10":
                                                                    prize = 10;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin_100":
                                                                    prize = 100;
                                                                    prizeType = "coin";
                                                                    break;

                                                                case "star_1":
                                                                case "golden_ticket_1":
                                                                    prize = 1;
                                                                    prizeType = "goldenTicket";
                                                                    break;
                                                                case "star_5":
                                                                case "golden_ticket_5":
                                                                    prize = 5;
                                                                    prizeType = "goldenTicket";
                                                                    break;
                                                                case "star_20":
                                                                case "golden_ticket_20":
                                                                    prize = 20;
                                                                    prizeType = "goldenTicket";
                                                                    break;
                                                                case "star_32":
                                                                case "golden_ticket_32":
                                                                    prize = 32;
                                                                    prizeType = "goldenTicket";
                                                                    break;

                                                                case "jon_2":
                                                                    prize = 2;
                                                                    prizeType = "newChance";
                                                                    break;
                                                                case "jon_5":
                                                                    prize = 5;
                                                                    prizeType = "newChance";
                                                                    break;
                                                                case "jon_20_new":
                                                                    prize = 20;
                                                                    prizeType = "newChance";
                                                                    break;
                                                                case "jon_45":
                                                                    prize = 45;
                                                                    prizeType = "newChance";
                                                                    break;

                                                                case "mix":
                                                                    prize = 0;
                                                                    prizeType = "mix";
                                                                    break;
                                                                case "mix_30_30":
                                                                    prize = 0;
                                                                    prizeType = "mix";
                                                                    break;

                                                                case "coin650":
                                                                    prize = 650;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin24200":
                                                                    prize = 24200;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin53200":
                                                                    prize = 53200;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin1800":
                                                                    prize = 1800;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin4100":
                                                                    prize = 4100;
                                                                    prizeType = "coin";
                                                                    break;
                                                                case "coin8800":
                                                                    prize = 8800;
                                                                    prizeType = "coin";
                                                                    break;
                                                            }
                                                            makeHistoryPurchase();
                                                            unLockPage();
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, true, true);

                                                } else if (Main.verificationResult.startsWith("nok")) {
                                                    Toast.makeText(Froshgah.this, "خریدی یافت نشد. " + Main.verificationResult, Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(Froshgah.this, "خطای ناشناخته" + Main.verificationResult, Toast.LENGTH_SHORT).show();
                                                }


                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, true, true);
                                    }
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, true, true);

                    } else if (message.equals("zp connect")) {
                        // checkUnSuccessPurchase starts its own client refresh before this log
                        // line, and replays the stored snapshot only if det2 passes the same
                        // token-and-"OK" test.
                        checkUnSuccessPurchase();
                        Log.i(TAG, "onChangeName Froshgah: ZPLOG :zp connect");

                    } else if (message.equals("zp failure")) {
                        Log.i(TAG, "onChangeName Froshgah: ZPLOG :zp failure");

                    }
                }
            }, "froshgah").show(getSupportFragmentManager(), "dialogPay");

        } else {
            // Without a connection the payment dialog is never opened. unLockPage still runs, so
            // the tiles are enabled and any leftover verification values are cleared.
            Toast.makeText(Froshgah.this, "برای خرید باید به اینترنت وصل باشید", Toast.LENGTH_SHORT).show();
            unLockPage();
        }

    }

    /**
     * Maps a notice key to the label passed to the payment dialog, returning a generic product
     * label when nothing matches. Keys produced by onClick hit the first three constant cases or
     * the literal cases below; "45newChance", for example, yields the 45-chance discount label.
     * Keys such as "500heart" or "2coin" match none of this class's notice constants.
     */
    private String setNotice(String notice) {
        String price_ = "محصول";
        switch (notice) {
            case notice1:
                price_ = "خزانه سکه (1000 سکه) 30% تخفیف";
                break;
            case notice2:
                price_ = "بانک سکه (500 سکه) 28% تخفیف";
                break;
            case notice3:
                price_ = "گنج سکه (200 سکه) 20% تخفیف";
                break;
            case "80coin":
                price_ = "کوزه سکه (80 سکه) 20% تخفیف";
                break;
            case "18coin":
                price_ = "18 سکه";
                break;

            case "500heart":
                price_ = "خزانه قلب (500 قلب) 34% تخفیف";
                break;
            case "250heart":
                price_ = "بانک قلب (250 قلب) 28% تخفیف";
                break;
            case "100heart":
                price_ = "گنجینه قلب (100 قلب) 20% تخفیف";
                break;
            case "35heart":
                price_ = "ضربان قلب (35 قلب) 10% تخفیف";
                break;
            case "10heart":
                price_ = "بسته 10 قلب";
                break;

            case "2coin":
                price_ = "خرید 2 سکه";
                break;
            case "5coin":
                price_ = "خرید 5 سکه";
                break;
            case "10coin":
                price_ = "خرید 10 سکه";
                break;

            case "2newChance":
                price_ = "خرید 2 شانس";
                break;
            case "5newChance":
                price_ = "خرید 5 شانس";
                break;
            case "20newChance":
                price_ = "خرید 20 شانس";
                break;

            case "1goldenTicket":
                price_ = "خرید 1 ستاره";
                break;
            case "5goldenTicket":
                price_ = "خرید 5 ستاره";
                break;
            case "20goldenTicket":
                price_ = "خرید 20 ستاره";
                break;
            case "32goldenTicket":
                price_ = "خرید 32 ستاره (20% تخفیف)";
                break;
            case "45newChance":
                price_ = "خرید 45 شانس (20% تخفیف)";
                break;
            case "30goldenTicket30newChance":
                price_ = "خرید 30 ستاره و 30 شانس (28% تخفیف)";
                break;
        }
        return price_;
    }

    // re-checks a ZarinPal purchase stored in Hawk that was not verified yet
    private void checkUnSuccessPurchase() {

        // The replay starts by refreshing the client and continues only if det2 contains both the
        // token and "OK". The market is sent with "C" appended, so a stored "X" arrives as "XC".
        // The post happens only when the stored detail is non-empty, which holds for snapshots
        // from verifyDeveloperPayload because they store ".".
        getData("getClient2ByToken", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                if (Main.clients2.get(0).getDet2().contains(Main.clients2.get(0).getToken()) && Main.clients2.get(0).getDet2().contains("OK")) {
                    // Every field comes from Hawk, not from the current selection. The replay
                    // therefore verifies the last purchase that was stored, even if the user has
                    // since tapped a different tile and changed SKU_PREMIUM.
                    PaymentZPModel paymentModel = new PaymentZPModel(Hawk.get("merchant_id", ""),
                            Hawk.get("amount", 0L), Hawk.get("authority", ""), (Hawk.get("market", "") + "C"),
                            Hawk.get("pack", ""), Hawk.get("product", ""), Hawk.get("token_id", ""), Hawk.get("h", ""),
                            Hawk.get("token_user", ""), Hawk.get("name", ""), Hawk.get("price", ""), Hawk.get("phone", ""), Hawk.get("date", ""),
                            Hawk.get("detail", ""));

                    if (!((String) Hawk.get("detail", "")).equals("")) {
                        postData("verifyZarinPalPayment", paymentModel, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                if (MainActivity.isTest) {
                                    Toast.makeText(Froshgah.this, "verify " + Main.verificationResult, Toast.LENGTH_SHORT).show();
                                }
                                // Success refreshes the client again and shows the prize dialog,
                                // then unlocks the page. The "nok" and unknown branches only show
                                // a toast; they neither unlock the page nor remove any stored key,
                                // so the same snapshot is sent again on the next check.
                                if (Main.verificationResult.equals("ok")) {
                                    getData("getClient2ByToken", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            Toast.makeText(Froshgah.this, "خرید با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                                            final Intent intent = new Intent("Sign");
                                            intent.setPackage(getApplicationContext().getPackageName());
                                            sendBroadcast(intent);

                                            updateRes();
                                            // The product read here picks only the dialog amount
                                            // and icon. For SKUs not listed, such as "coin_200",
                                            // prizeType stays empty and the dialog opens without
                                            // an icon while the counters show the refreshed
                                            // record.
                                            String p = Hawk.get("product", "");
                                            prize = 0;
                                            prizeType = "";
                                            switch (p) {
                                                case "coin_2":
                                                    prize = 2;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin_5":
                                                    prize = 5;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin_10":
                                                    prize = 10;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin_100":
                                                    prize = 100;
                                                    prizeType = "coin";
                                                    break;

                                                case "star_1":
                                                case "golden_ticket_1":
                                                    prize = 1;
                                                    prizeType = "goldenTicket";
                                                    break;
                                                case "star_5":
                                                case "golden_ticket_5":
                                                    prize = 5;
                                                    prizeType = "goldenTicket";
                                                    break;
                                                case "star_20":
                                                case "golden_ticket_20":
                                                    prize = 20;
                                                    prizeType = "goldenTicket";
                                                    break;
                                                case "star_32":
                                                case "golden_ticket_32":
                                                    prize = 32;
                                                    prizeType = "goldenTicket";
                                                    break;

                                                case "jon_2":
                                                    prize = 2;
                                                    prizeType = "newChance";
                                                    break;
                                                case "jon_5":
                                                    prize = 5;
                                                    prizeType = "newChance";
                                                    break;
                                                case "jon_20_new":
                                                    prize = 20;
                                                    prizeType = "newChance";
                                                    break;
                                                case "jon_45":
                                                    prize = 45;
                                                    prizeType = "newChance";
                                                    break;

                                                case "mix":
                                                    prize = 0;
                                                    prizeType = "mix";
                                                    break;
                                                case "mix_30_30":
                                                    prize = 0;
                                                    prizeType = "mix";
                                                    break;

                                                case "coin650":
                                                    prize = 650;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin24200":
                                                    prize = 24200;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin53200":
                                                    prize = 53200;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin1800":
                                                    prize = 1800;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin4100":
                                                    prize = 4100;
                                                    prizeType = "coin";
                                                    break;
                                                case "coin8800":
                                                    prize = 8800;
                                                    prizeType = "coin";
                                                    break;
                                            }
                                            makeHistoryPurchase();
                                            unLockPage();
                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, true, true);
                                } else if (Main.verificationResult.startsWith("nok")) {

                                    Toast.makeText(Froshgah.this, "خریدی یافت نشد. " + Main.verificationResult, Toast.LENGTH_LONG).show();
                                } else {

                                    Toast.makeText(Froshgah.this, "خطای ناشناخته" + Main.verificationResult, Toast.LENGTH_SHORT).show();
                                }


                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, true, true);
                    }
                }
            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);


    }

    /**
     * Listener type accepted by verifyDeveloperPayload. startKatlin passes one that shows a toast
     * when called.
     */
    interface OnResultListener {
        void onResult(String result);
    }

    /**
     * Callback pair for getData and postData. onMethodFinished runs after a successful reply, with
     * the retry counter already reset. onTryFinished runs once the retry limit is reached, just
     * before the try-again dialog appears.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Returns true as soon as the Wi-Fi network, then the mobile network, then the active network
     * reports connected. It returns false only when all three are missing or disconnected. Each
     * check guards against a null NetworkInfo, since a device may have no network of that type.
     */
    private boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Restores the page after a verification ends: it hides the overlay, re-enables the tiles and
     * clears Main.verificationResult and Main.purchaseToken. Because those two values are cleared,
     * it has to run after the reply has been compared. In the replay path it runs before the
     * refresh callback, which reads from Hawk instead.
     */
    private void unLockPage() {
        lay_timer.setVisibility(View.INVISIBLE);
        enableAll();
        Main.verificationResult = "";
        Main.purchaseToken = "";

    }


    /**
     * Toggles twelve tiles, leaving coin80 and coin18 as they are, so those two stay clickable
     * while a verification counts down. desableAll lists the same twelve views, and the two lists
     * must change together or a tile could stay disabled.
     */
    private void enableAll() {

        discountGold.setEnabled(true);
        discountChane.setEnabled(true);
        discountMix.setEnabled(true);
        coin1000.setEnabled(true);
        coin500.setEnabled(true);
        coin200.setEnabled(true);
        iv_back4.setEnabled(true);
        iv_back5.setEnabled(true);
        iv_back6.setEnabled(true);
        iv_back1.setEnabled(true);
        iv_back2.setEnabled(true);
        iv_back3.setEnabled(true);
    }

    private void desableAll() {

        discountGold.setEnabled(false);
        discountChane.setEnabled(false);
        discountMix.setEnabled(false);
        coin1000.setEnabled(false);
        coin500.setEnabled(false);
        coin200.setEnabled(false);
        iv_back4.setEnabled(false);
        iv_back5.setEnabled(false);
        iv_back6.setEnabled(false);
        iv_back1.setEnabled(false);
        iv_back2.setEnabled(false);
        iv_back3.setEnabled(false);
    }

    /**
     * Animates the three counters with StaticUtils.btnClickAnimate and then sets their text from
     * the first client record. The animation runs on every call, including the first one in
     * onCreate.
     */
    private void updateRes() {
        StaticUtils.btnClickAnimate(tv_coin, this);
        StaticUtils.btnClickAnimate(tv_goldenTicket, this);
        StaticUtils.btnClickAnimate(tv_newChance, this);
        tv_coin.setText(String.valueOf(Main.clients2.get(0).getCoin()));
        tv_goldenTicket.setText(String.valueOf(Main.clients2.get(0).getGoldenTicket()));
        tv_newChance.setText(String.valueOf(Main.clients2.get(0).getNewChance()));
    }

    /**
     * An empty "haveNeedCheck" means no stored purchase is waiting. In that case the method
     * considers prompting the user to register instead. A non-empty value replays the stored
     * purchase and skips the prompt logic. The returned flag starts false and is not reassigned,
     * and both callers in this class ignore it.
     */
    private boolean checkUnSuccessPurchaseBM() {
        final boolean[] b = {false};
        String haveNeedCheck = Hawk.get("haveNeedCheck", "");
        if (haveNeedCheck.equals("")) {
            if (MainActivity.isTest){
                Toast.makeText(this, "purchase not found for bazaar myket", Toast.LENGTH_SHORT).show();
            }
                try {
                    int i =0;
                    if (Main.clients2.get(0).getUsername().length() == 11 && (!Main.clients2.get(0).getUsername().contains("@"))) {
                        i = 1;
                    }
                    if (Main.generalInfoModels.get(0).getIntt1() == 1) {
                        i = 1;
                    }

                    // For market 1, the prompt needs all of the following: getComB() equal to 1 on
                    // the first app model, i equal to 1, a non-blank name and username free of the
                    // listed marker substrings, and Main.comB not equal to 1. The username is then
                    // stored in phoneRegister and "isRegister" is requested. An answer of "NOT"
                    // opens ComActivityBazaar with extra "gm" set to 2.
                    if (MainActivity.market == 1) {
                        if (MainActivity.appModel2Array.get(0).getComB() == 1){
                            if (i == 1){
                                if (Main.clients2.get(0).getName() != null && !Main.clients2.get(0).getName().trim().isEmpty()
                                        && !Main.clients2.get(0).getName().contains("کاربر مهمان") && !Main.clients2.get(0).getName().contains("test")
                                        && !Main.clients2.get(0).getName().contains("myket") && !Main.clients2.get(0).getName().contains("bazar")&& !Main.clients2.get(0).getName().contains("bazaar") && !Main.clients2.get(0).getName().contains("bzr") && !Main.clients2.get(0).getName().contains("mkt")&& !Main.clients2.get(0).getUsername().trim().isEmpty()
                                        && !Main.clients2.get(0).getUsername().contains("کاربر مهمان") && !Main.clients2.get(0).getUsername().contains("test")
                                        && !Main.clients2.get(0).getUsername().contains("myket") && !Main.clients2.get(0).getUsername().contains("bazar")&& !Main.clients2.get(0).getUsername().contains("bazaar") && !Main.clients2.get(0).getUsername().contains("bzr") && !Main.clients2.get(0).getUsername().contains("mkt")) {
                                    if (Main.comB != 1) {
                                        phoneRegister = Main.clients2.get(0).getUsername();
                                        getData("isRegister", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (isRegister.equals("NOT")) {
                                                    Intent intent = new Intent(Froshgah.this, ComActivityBazaar.class);
                                                    intent.putExtra("gm", 2);
                                                    startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void onTryFinished() {


                                            }
                                        }, true, true);
                                    }

                                }
                            }
                        }
                    } else if (MainActivity.market == 2) {
                        // Market 2 follows the same rules with getComM(), Main.comM, the
                        // "isRegisterM" request and ComActivityMyket.
                        if (MainActivity.appModel2Array.get(0).getComM() == 1){
                            if (i == 1){
                                if (Main.clients2.get(0).getName() != null && !Main.clients2.get(0).getName().trim().isEmpty()
                                        && !Main.clients2.get(0).getName().contains("کاربر مهمان") && !Main.clients2.get(0).getName().contains("test")
                                        && !Main.clients2.get(0).getName().contains("myket") && !Main.clients2.get(0).getName().contains("bazar")&& !Main.clients2.get(0).getName().contains("bazaar") && !Main.clients2.get(0).getName().contains("bzr") && !Main.clients2.get(0).getName().contains("mkt")&& !Main.clients2.get(0).getUsername().trim().isEmpty()
                                        && !Main.clients2.get(0).getUsername().contains("کاربر مهمان") && !Main.clients2.get(0).getUsername().contains("test")
                                        && !Main.clients2.get(0).getUsername().contains("myket") && !Main.clients2.get(0).getUsername().contains("bazar")&& !Main.clients2.get(0).getUsername().contains("bazaar") && !Main.clients2.get(0).getUsername().contains("bzr") && !Main.clients2.get(0).getUsername().contains("mkt")) {
                                    if (Main.comM != 1) {
                                        phoneRegister = Main.clients2.get(0).getUsername();
                                        getData("isRegisterM", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (isRegister.equals("NOT")) {
                                                    Intent intent = new Intent(Froshgah.this, ComActivityMyket.class);
                                                    intent.putExtra("gm", 2);
                                                    startActivity(intent);

                                                }
                                            }

                                            @Override
                                            public void onTryFinished() {


                                            }
                                        }, true, true);
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception raised by the checks above is caught here, for example from
                    // get(0) on an empty list. The toast appears only in test mode; otherwise the
                    // failure is silent.
                    if (MainActivity.isTest)
                        Toast.makeText(this, "error in COM dialog", Toast.LENGTH_SHORT).show();
                }

        } else {
            verifyDeveloperPayloadUnSuccessPurchaseBM("");

        }

        return b[0];
    }

    /**
     * Replays the stored purchase snapshot using the same 8-second countdown as
     * verifyDeveloperPayload. The difference is that the overlay is set to GONE, which also gives
     * up its space in the layout. The model is built only from Hawk, with ".C" appended to the
     * stored market, so a stored "X" is sent as "X.C".
     */
    private void verifyDeveloperPayloadUnSuccessPurchaseBM(final String s) {
        StaticUtils.sha256(Main.clients2.get(0).getToken().concat("&").concat(MainActivity.SCRT).concat("&").concat(SKU_PREMIUM).concat("&").concat(Hawk.get("token_id", "")));

        isRecevedResult = false;
        if (!isTimerActive) {
            isTimerActive = true;
            desableAll();
            lay_timer.setVisibility(View.VISIBLE);
            final int[] timer = {8};
            tv_timer.setText(String.valueOf(timer[0]));
            tv_pm.setText("\u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u062e\u0631\u06cc\u062f ..");
            countDown = new CountDownTimer(8000, 1000) {
                @Override
                public void onTick(long l) {
                    timer[0]--;
                    tv_timer.setText(String.valueOf(timer[0]));
                    if (isRecevedResult) {
                        onFinish();
                        countDown.cancel();
                    }
                }

                @Override
                public void onFinish() {
                    if (isRecevedResult) {
                        lay_timer.setVisibility(View.GONE);
                        isTimerActive = false;
                        enableAll();
                        YoYo.with(Techniques.ZoomInDown).duration(500).repeat(0).onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                lay_timer.setVisibility(View.GONE);
                            }
                        }).playOn(lay_timer);
                    } else {
                        Toast.makeText(Froshgah.this, "\u0644\u0637\u0641\u0627 \u0628\u06cc\u0634\u062a\u0631 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f!!", Toast.LENGTH_LONG).show();
                    }
                }
            }.start();
        }
        Main.clients2.get(0).getUsername().isEmpty();
        PaymentModel paymentModel = new PaymentModel(((String) Hawk.get("market", "")).concat(".C"), Hawk.get("pack", ""), Hawk.get("product", ""), Hawk.get("token_id", ""), Hawk.get("h", ""),
                Hawk.get("token_user", ""), Hawk.get("name", ""), Hawk.get("price", ""), Hawk.get("phone", ""), Hawk.get("date", ""), Hawk.get("detail", ""));
        // purchaseToken is taken from the stored token_id, so any code reading it during this
        // request sees the replayed purchase rather than a newer selection.
        Main.purchaseToken = Hawk.get("token_id", "");

        postData("verifyDeveloperPayload", paymentModel, new MethodFinished() {
            @Override
            public void onMethodFinished() {

                // haveNeedCheck is deleted as soon as any reply arrives, whatever it says. After
                // the server has answered once, later checks take the registration branch instead
                // of replaying again. A request that never completes leaves the key in place for
                // the next check.
                Hawk.delete("haveNeedCheck");
                Toast.makeText(Froshgah.this, "payment result" + Main.verificationResult, Toast.LENGTH_SHORT).show();

                // This path accepts the plain text "ok" as success, not the hash compared in
                // verifyDeveloperPayload. Error texts are matched without a space, such as
                // "Error404".
                String key = "ok";
                if (Main.verificationResult.equals(key)) {

                    // The refresh runs asynchronously while the unLockPage below executes straight
                    // away, so the page is unlocked before the prize dialog appears. The callback
                    // reads the product from Hawk, not from the Main fields that unLockPage
                    // clears.
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            updateRes();
                            final Intent intent = new Intent("Sign");
                            intent.setPackage(getApplicationContext().getPackageName());
                            sendBroadcast(intent);

                            String p = Hawk.get("product", "");
                            prize = 0;
                            prizeType = "";
                            switch (p) {
                                case "coin_2":
                                    prize = 2;
                                    prizeType = "coin";
                                    break;
                                case "coin_5":
                                    prize = 5;
                                    prizeType = "coin";
                                    break;
                                case "coin_10":
                                    prize = 10;
                                    prizeType = "coin";
                                    break;
                                case "coin_100":
                                    prize = 100;
                                    prizeType = "coin";
                                    break;

                                case "star_1":
                                case "golden_ticket_1":
                                    prize = 1;
                                    prizeType = "goldenTicket";
                                    break;
                                case "star_5":
                                case "golden_ticket_5":
                                    prize = 5;
                                    prizeType = "goldenTicket";
                                    break;
                                case "star_20":
                                case "golden_ticket_20":
                                    prize = 20;
                                    prizeType = "goldenTicket";
                                    break;
                                case "star_32":
                                case "golden_ticket_32":
                                    prize = 32;
                                    prizeType = "goldenTicket";
                                    break;

                                case "jon_2":
                                    prize = 2;
                                    prizeType = "newChance";
                                    break;
                                case "jon_5":
                                    prize = 5;
                                    prizeType = "newChance";
                                    break;
                                case "jon_20_new":
                                    prize = 20;
                                    prizeType = "newChance";
                                    break;
                                case "jon_45":
                                    prize = 45;
                                    prizeType = "newChance";
                                    break;

                                case "mix":
                                    prize = 0;
                                    prizeType = "mix";
                                    break;
                                case "mix_30_30":
                                    prize = 0;
                                    prizeType = "mix";
                                    break;

                                case "coin650":
                                    prize = 650;
                                    prizeType = "coin";
                                    break;
                                case "coin24200":
                                    prize = 24200;
                                    prizeType = "coin";
                                    break;
                                case "coin53200":
                                    prize = 53200;
                                    prizeType = "coin";
                                    break;
                                case "coin1800":
                                    prize = 1800;
                                    prizeType = "coin";
                                    break;
                                case "coin4100":
                                    prize = 4100;
                                    prizeType = "coin";
                                    break;
                                case "coin8800":
                                    prize = 8800;
                                    prizeType = "coin";
                                    break;
                            }
                            makeHistoryPurchase();


                            updateRes();
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                    unLockPage();

                } else if (Main.verificationResult.equals("Error404")) {
                    // Hawk key "K" is removed for codes 400, 402, 403, 404, 405, 406 and 409. It
                    // is kept for 401, 407, 408, success and unknown replies. Every branch unlocks
                    // the page.
                    Hawk.delete("K");

                    unLockPage();
                } else if (Main.verificationResult.equals("Error400")) {
                    Hawk.delete("K");
                    unLockPage();
                } else if (Main.verificationResult.equals("Error401")) {
                    unLockPage();
                } else if (Main.verificationResult.equals("Error402")) {
                    Hawk.delete("K");
                    unLockPage();
                } else if (Main.verificationResult.equals("Error403")) {
                    Hawk.delete("K");

                    unLockPage();
                } else if (Main.verificationResult.equals("Error405")) {
                    Hawk.delete("K");

                    unLockPage();
                } else if (Main.verificationResult.equals("Error406")) {
                    Hawk.delete("K");

                    unLockPage();
                } else if (Main.verificationResult.equals("Error407")) {

                    unLockPage();
                } else if (Main.verificationResult.equals("Error408")) {

                    unLockPage();
                } else if (Main.verificationResult.equals("Error409")) {
                    Hawk.delete("K");

                    unLockPage();
                } else {

                    unLockPage();
                }

            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);
    }

    public interface CallBackListener {

        void onDismiss();
    }

}
