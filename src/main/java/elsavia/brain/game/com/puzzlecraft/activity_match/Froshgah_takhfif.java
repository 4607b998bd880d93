/*
 * Runs a discount store screen that sells one 100-coin pack. A tap on tv4 checks the region flag
 * and connectivity, then copies the "13" constants into the shared static purchase fields and
 * opens DialogPayment through myPayment. When that dialog reports "OK", verifyDeveloperPayload
 * builds a SHA-256 auth token, shows an 8-second countdown overlay and posts a paymentCheck
 * request through Retrofit. The two makeHistoryPurchase methods show a Prize_Dialog and then chain
 * server calls through postData and getData, which retry via tryAgainMethod until
 * MainActivity.tryCounter reaches its limit. The static fields must be filled before myPayment
 * runs, because every later step reads them.
 */
package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.IOException;

import elsavia.brain.game.com.gamegap.DialogPayment;
import elsavia.brain.game.com.gamegap.store.AppStore;
import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Prize_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;
import elsavia.brain.game.com.puzzlecraft.retrofit.ApiClientPHP;
import elsavia.brain.game.com.puzzlecraft.retrofit.ApiServicePHP;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Froshgah_takhfif extends ActivityEnhanced implements View.OnClickListener {
    private ImageView iv_close, iv_back, iv_back1, iv_back2, iv_back3, iv_back4, iv_back5, iv_back6, iv_back7, iv_back8, iv_back9, iv_title, iv_shine;

    private RelativeLayout lay_timer;
    TextView tv_timer;
    TextView tv_pm;
    TextView tv_userCoin;
    private TextView tv_msg;
    /**
     * Kept in a field so the countdown's own onTick can cancel it once a server result has
     * arrived.
     */
    private CountDownTimer countDown;
    private CountDownTimer countDownTimer;
    /**
     * Set by the Retrofit callback and polled on each countdown tick, so this flag is how the
     * network thread of control ends the overlay timer.
     */
    private boolean isRecevedResult = false;
    /**
     * Blocks a second overlay countdown from starting while one is running; the request itself is
     * still sent either way.
     */
    private boolean isTimerActive = false;


    /**
     * Receives the raw response body text of the paymentCheck call.
     */
    interface OnResultListener {
        void onResult(String result);
    }


    private ImageView discountGold;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView5;
    private ImageView imageView6;
    private ImageView imageView7;
    private ImageView imageView8;
    private ImageView imageView12;
    private ImageView imageView13;
    private ImageView imageView14;
    private ImageView imageView16;
    private ImageView imageView17;
    private ImageView imageView18;
    private ImageView imageView19;
    private ImageView imageView20;
    private ImageView imageView21;
    private ImageView imageView22;
    private ImageView imageView23;
    private ImageView imageView24;

    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    private AnimationDrawable animationDrawable;
    private ProgressDialog nDialog;
    private ProgressBar progress;
    private Handler handler;
    FragmentManager fm;
    private boolean mIsPremium = true;
    private boolean javab_server = false;
    private boolean bo = false;
    /**
     * Static purchase state is shared by every instance of this activity in the process, so a
     * value set here or in onCreate persists when the screen is reopened.
     */
    private static String SKU_PREMIUM13 = "coin_100";
    /**
     * Holds "-----" until the tv4 branch copies SKU_PREMIUM13 into it; the auth hash, the payment
     * dialog and the purchase title lookup all read this field.
     */
    private static String SKU_PREMIUM = "-----";
    private static int RC_REQUEST;
    private static int price = 0;

    private static String notice = "";
    private static String prizeType = "";
    private static int prize = 0;
    private static final String TAG = "aaaaa";
    /**
     * Constants for the single pack this screen offers; price13 is the same 146000 that the
     * direct-payment branch of onClick passes as a literal.
     */
    private static final String notice13 = "100coin";
    private static final int price13 = 146000;
    private static final int RC_REQUEST13 = 2013;
    private static final String prizeType13 = "coin";
    private static final int prize13 = 100;
    private boolean isInstaledStore = false;
    private boolean isLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_froshgah_takhfif);
        // Market code 3 swaps in a different SKU for the same pack; because the field is static,
        // the swap also holds for later instances.
        if (MainActivity.market == 3) {
            SKU_PREMIUM13 = "coin_1002";
        }
        getIntent().getData();
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        tv_pm = (TextView) findViewById(R.id.tv_pm);
        lay_timer = (RelativeLayout) findViewById(R.id.lay_timer);
        discountGold = (ImageView) findViewById(R.id.discountGold);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        // These taps reach onClick, whose switch acts only on tv4, so taps on tv2, tv3 and
        // discountGold do nothing beyond the lockPage call.
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        discountGold.setOnClickListener(this);


        // A view keeps a single OnClickListener, so this replaces the one set just above and close
        // taps never reach onClick.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(iv_close, Froshgah_takhfif.this);

                close_animate_out();
                Intent intent = new Intent("Sign");
                // Restricting the "Sign" broadcast to this package means only receivers inside the
                // app get it.
                intent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(intent);
                finish();

            }
        });

        // Store setup is skipped for market 4 and when switchToZp is 1; onClick forces
        // isInstaledStore to true on those same paths instead.
        if (MainActivity.market != 4 && Main.switchToZp != 1)
            strartSetupMHelper();



    }

    /**
     * Setup finishes asynchronously, so isInstaledStore stays false until the callback runs and a
     * tv4 tap before then shows the install toast.
     */
    private void strartSetupMHelper() {
        new AppStore().startSetup(new AppStore.SetupListener() {
            @Override
            public void onSetupFinished(boolean ready) {
                isInstaledStore = ready;
            }
        });
    }

    /**
     * Margins only change when the view's layout params support them; for other params the call
     * does nothing, and requestLayout makes a change take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setPivote(iv_back);
        setPivote(iv_close);

        setPivote(iv_back1);
        setPivote(iv_back2);
        setPivote(iv_back3);
        setPivote(iv_back4);
        setPivote(iv_back5);
        setPivote(iv_back6);
        setPivote(iv_back7);
        setPivote(iv_back8);
        setPivote(iv_back9);
        setPivote(iv_title);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);

        // created but never started
        CountDownTimer countDownTimer = new CountDownTimer(20000, 2000) {
            // If started, 20000 ms with a 2000 ms interval would tick about ten times, each time
            // putting iv_shine 200 px from the left and top.
            @Override
            public void onTick(long millisUntilFinished) {
                setMargins(iv_shine, 200, 200, 0, 0);
            }

            @Override
            public void onFinish() {

            }
        };
    }

    private void close_animate_out() {

    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so it runs for every registered view, not only tv4.
        lockPage();
        switch (v.getId()) {
            case R.id.tv4:
                if (!MainActivity.isIr) {
                    Toast.makeText(Froshgah_takhfif.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                    finish();
                }
                if (hasInternetConnection()) {
                    StaticUtils.btnClickAnimate(tv4, Froshgah_takhfif.this);

                    // These paths pay directly without the store app, so the installed check is
                    // satisfied by force.
                    if (MainActivity.market == 4 || Main.switchToZp == 1)
                        isInstaledStore = true;
                    // Copies the pack constants into the shared static fields that myPayment,
                    // verifyDeveloperPayload and the reward methods read; this must happen before
                    // payment starts.
                    if (isInstaledStore) {
                        SKU_PREMIUM = SKU_PREMIUM13;
                        RC_REQUEST = RC_REQUEST13;
                        prize = prize13;
                        price = price13;
                        prizeType = prizeType13;
                        notice = notice13;
                        // Both branches reach myPayment with the same amount: the literal 146000L
                        // here, or progress(), which widens price, just set to price13 = 146000.
                        if (MainActivity.market == 4 || Main.switchToZp == 1) {
                            myPayment(146000L);
                        } else {
                            progress();
                        }
                    } else {
                        // The nested ternary picks a store name from MainActivity.market, and any
                        // unknown code falls back to the name used for code 1.
                        Toast.makeText(Froshgah_takhfif.this, "لطفا "
                                .concat(MainActivity.market == 1 ? " کافه بازار " : MainActivity.market == 2 ? " مایکت " : MainActivity.market == 3 ? " چارخونه " : MainActivity.market == 4 ? "گوگل" : "کافه بازار")
                                .concat(" را نصب کنید"), Toast.LENGTH_SHORT).show();
                        // Each failure branch releases the page that lockPage locked at the start
                        // of onClick.
                        unLockPage();

                    }
                } else {
                    Toast.makeText(Froshgah_takhfif.this, "برای خرید باید به اینترنت وصل باشید", Toast.LENGTH_SHORT).show();
                    unLockPage();
                }
                break;
        }
    }

    /**
     * Widens the static int price to long, which is then boxed to Long for myPayment.
     */
    private void progress() {
        myPayment((long) price);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Checks Wi-Fi, then mobile data, then whatever network is active, and returns true at the
     * first one reported connected; a null NetworkInfo counts as not connected, and false comes
     * back only after all three fail.
     */
    private boolean hasInternetConnection() {
        // internet test
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }

        netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Re-enables the four purchase controls once a verification result has arrived.
     */
    private void enableAll() {
        discountGold.setEnabled(true);
        tv2.setEnabled(true);
        tv3.setEnabled(true);
        tv4.setEnabled(true);


    }

    /**
     * Disables the purchase controls while a verification countdown runs, so no second purchase
     * can start from them.
     */
    private void desableAll() {
        discountGold.setEnabled(false);
        tv2.setEnabled(false);
        tv3.setEnabled(false);
        tv4.setEnabled(false);

    }

    /**
     * Hashes the purchase details, shows the countdown overlay if none is active, sends the
     * payload to the server for checking and hands the raw reply to onResultListener.
     */
    private void verifyDeveloperPayload(String payload, OnResultListener onResultListener) {
        // Market codes 1 and 2 map to names sent as the market parameter; every other code sends
        // an empty string.
        String market = MainActivity.market == 1 ? "Bazaar" : MainActivity.market == 2 ? "Myket" : "";

        // Reads the first stored client; the same entry supplies the token, name and username sent
        // below.
        String token = Main.clients2.get(0).getToken();

        // The hash input is token&SCRT&SKU&payload in that order; for example, token "t", SKU
        // "coin_100" and payload "p" hash "t&" + SCRT + "&coin_100&p", so reordering any part
        // gives a different authToken.
        String authToken = StaticUtils.sha256(token.concat("&")
                .concat(MainActivity.SCRT).concat("&")
                .concat(SKU_PREMIUM).concat("&")
                .concat(payload));
        // Cleared before the request so a result left over from an earlier call cannot end this
        // countdown early.
        isRecevedResult = false;
        if (!isTimerActive) {
            isTimerActive = true;
            desableAll();
            lay_timer.setVisibility(View.VISIBLE);
            // A one-element array lets the anonymous timer change the counter, since captured
            // locals must be effectively final; it starts at 8 and drops by one per tick, 7, 6 and
            // so on.
            final int[] timer = {8};
            tv_timer.setText("" + timer[0]);
            tv_pm.setText("استعلام خرید ..");
            countDown = new CountDownTimer(8000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    timer[0] = timer[0] - 1;
                    tv_timer.setText("" + timer[0]);
                    // When the result is in, onFinish runs by hand to hide the overlay and cancel
                    // stops the timer, so onFinish does not run a second time.
                    if (isRecevedResult) {
                        this.onFinish();
                        countDown.cancel();
                    }
                }

                @Override
                public void onFinish() {
                    if (isRecevedResult) {
                        lay_timer.setVisibility(View.GONE);
                        isTimerActive = false;
                        enableAll();
                        // Plays a 500 ms ZoomInDown once on the overlay, and the end callback sets
                        // it to GONE again after the animation has shown it.
                        YoYo.with(Techniques.ZoomInDown)
                                .duration(500)
                                .repeat(0)
                                .onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        lay_timer.setVisibility(View.GONE);
                                    }
                                })
                                .playOn(lay_timer);
                    } else
                        Toast.makeText(Froshgah_takhfif.this, "لطفا بیشتر صبر کنید!!", Toast.LENGTH_LONG).show();
                }
            }.start();
        }
        String userName = Main.clients2.get(0).getUsername();
        // An empty username is sent as "AutoReg".
        if (userName.isEmpty())
            userName = "AutoReg";

        // Arguments go in this order: market, package, SKU, payload, authToken, token, name, price
        // as text, username, Main.today and ".".
        Call<ResponseBody> call = ApiClientPHP.getClient(MainActivity.purchaseUrl).create(ApiServicePHP.class).paymentCheck(market,
                MainActivity.PACKAGE_NAME, SKU_PREMIUM, payload, authToken,
                Main.clients2.get(0).getToken(), Main.clients2.get(0).getName(), String.valueOf(price), userName, Main.today, ".");

        // enqueue sends the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so touching views and toasts here is allowed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result;
                try {
                    // The flag is set after the listener has run, and also after an IOException
                    // while reading the body, so the next tick ends the countdown either way.
                    result = response.body().string();
                    onResultListener.onResult(result);
                    isRecevedResult = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    isRecevedResult = true;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failure only shows the error text; isRecevedResult stays false, so the countdown
                // runs to its own onFinish.
                Toast.makeText(Froshgah_takhfif.this, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Shows a success Prize_Dialog for the current prizeType; on OK it adds points to the first
     * client, reloads it from the server, then broadcasts "Sign" and opens ChanceMashin. It does
     * not change coin or chance counts or post the client.
     */
    private void makeHistoryPurchase() {
        String prizeMsg = "";
        // An unrecognised prizeType leaves the message empty and, below, img0 at 0.
        if (prizeType.equals("coin"))
            prizeMsg = "خرید ".concat(String.valueOf(prize)).concat(" سکه ");
        else if (prizeType.equals("newChance"))
            prizeMsg = "خرید ".concat(String.valueOf(prize)).concat(" شانس ");
        else if (prizeType.equals("goldenTicket"))
            prizeMsg = "خرید ".concat(String.valueOf(prize)).concat(" ستاره ");
        else if (prizeType.equals("mix"))
            prizeMsg = "خرید 30 طلایی و 30 شانس";

        Toast.makeText(Froshgah_takhfif.this, "خرید با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
        try {
            int img0 = 0;
            if (prizeType.equals("coin")) {
                img0 = R.mipmap.coin3;
            } else if (prizeType.equals("newChance")) {
                img0 = R.mipmap.newh;
            } else if (prizeType.equals("goldenTicket")) {
                img0 = R.mipmap.news;
            } else if (prizeType.equals("mix")) {
                img0 = R.mipmap.mix;
            }

            // The fragment manager is fetched lazily and reused by every dialog on this screen.
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Prize_Dialog dialog = new Prize_Dialog(prizeMsg.concat(" + vip"),
                    "خرید با موفقیت انجام شد",
                    R.mipmap.noche,
                    img0, false, 0,
                    true, false,
                    new Prize_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {
                            Toast.makeText(Froshgah_takhfif.this, "به موجودی شما اضافه شد.", Toast.LENGTH_SHORT).show();
                            int pointAdd = 0;
                            // Points per unit are 50 for coin, 40 for newChance and 60 for
                            // goldenTicket, with 3000 flat for mix; for example, prize 100 coins
                            // gives 2*25*100 = 5000 points.
                            if (prizeType.equals("coin"))
                                pointAdd = 2 * 25 * prize;
                            else if (prizeType.equals("newChance"))
                                pointAdd = 2 * 20 * prize;
                            else if (prizeType.equals("goldenTicket"))
                                pointAdd = 2 * 30 * prize;
                            else if (prizeType.equals("mix"))
                                pointAdd = 3000;

                            Main.clients2.get(0).setUserPoint(Main.clients2.get(0).getUserPoint() + pointAdd);
                            Toast.makeText(Froshgah_takhfif.this, "موفق باشید.", Toast.LENGTH_SHORT).show();

                            // get clients
                            getData("getClient2ByToken", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Intent intent = new Intent("Sign");
                                    intent.setPackage(getApplicationContext().getPackageName());
                                    sendBroadcast(intent);
                                    Intent i2 = new Intent(Froshgah_takhfif.this, ChanceMashin.class);
                                    startActivity(i2);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);

                        }

                    });
            // Any exception while building or showing the dialog is caught and ignored, so a
            // failure here shows nothing.
            dialog.show(fm, "");
        } catch (Exception e) {
        }
    }

    /**
     * Like makeHistoryPurchase, but on OK it also credits items locally and adds one vip level. It
     * then runs updateClient2, postPurchase and getClient2ByToken in sequence, each starting only
     * after the previous call reports success.
     */
    private void makeHistoryPurchaseForCharkhoneAndIranApps() {
        String prizeMsg = "";
        if (prizeType.equals("coin"))
            prizeMsg = "خرید ".concat(String.valueOf(prize)).concat(" سکه ");
        else if (prizeType.equals("newChance"))
            prizeMsg = "خرید ".concat(String.valueOf(prize)).concat(" شانس ");
        else if (prizeType.equals("goldenTicket"))
            prizeMsg = "خرید ".concat(String.valueOf(prize)).concat(" ستاره ");
        else if (prizeType.equals("mix"))
            prizeMsg = "خرید 30 طلایی و 30 شانس";

        Toast.makeText(Froshgah_takhfif.this, "خرید با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
        try {
            int img0 = 0;
            if (prizeType.equals("coin")) {
                img0 = R.mipmap.coin3;
            } else if (prizeType.equals("newChance")) {
                img0 = R.mipmap.newh;
            } else if (prizeType.equals("goldenTicket")) {
                img0 = R.mipmap.news;
            } else if (prizeType.equals("mix")) {
                img0 = R.mipmap.mix;
            }

            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Prize_Dialog dialog = new Prize_Dialog(prizeMsg.concat(" + vip"),
                    "خرید با موفقیت انجام شد",
                    R.mipmap.noche,
                    img0, false, 0,
                    true, false,
                    new Prize_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {
                            Toast.makeText(Froshgah_takhfif.this, "به موجودی شما اضافه شد.", Toast.LENGTH_SHORT).show();
                            int pointAdd = 0;
                            // Each prize type raises its own counter by prize, while mix adds 30
                            // golden tickets and 30 chances; for example, prize 100 coins adds 100
                            // coins and 5000 points.
                            if (prizeType.equals("coin")) {
                                Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() + prize);
                                pointAdd = 2 * 25 * prize;
                            } else if (prizeType.equals("newChance")) {
                                Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + prize);
                                pointAdd = 2 * 20 * prize;
                            } else if (prizeType.equals("goldenTicket")) {
                                Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + prize);
                                pointAdd = 2 * 30 * prize;
                            } else if (prizeType.equals("mix")) {
                                Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + 30);
                                Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + 30);
                                pointAdd = 3000;
                            }

                            Main.clients2.get(0).setUserPoint(Main.clients2.get(0).getUserPoint() + pointAdd);
                            Main.clients2.get(0).setVip(Main.clients2.get(0).getVip() + 1);
                            // The local changes reach the server only here; if retries run out,
                            // the later purchase record and reload never run.
                            postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(Froshgah_takhfif.this, "امتیاز خرید محصول به حساب شما لحاظ گردید.", Toast.LENGTH_SHORT).show();
                                    String itemTitle = "";
                                    // Codes 1 to 4 each map to a store name and any other code to
                                    // an empty string.
                                    String marketName = MainActivity.market == 1 ? "Bazaar"
                                            : MainActivity.market == 2 ? "Myket"
                                            : MainActivity.market == 3 ? "Charkhone"
                                            : MainActivity.market == 4 ? "google" : "";
                                    // Maps the SKU to a display title, and an unmatched SKU leaves
                                    // it empty; both SKUs this screen can set end at the 100-coin
                                    // title.
                                    if (SKU_PREMIUM.equals("test1000"))
                                        itemTitle = "خرید تست چارخونه";
                                    else if (SKU_PREMIUM.equals("coin_2"))
                                        itemTitle = "خرید 2 سکه";
                                    else if (SKU_PREMIUM.equals("coin_5"))
                                        itemTitle = "خرید 5 سکه";
                                    else if (SKU_PREMIUM.equals("coin_10"))
                                        itemTitle = "خرید 10 سکه";
                                    else if (SKU_PREMIUM.equals("jon_2"))
                                        itemTitle = "خرید 2 شانس";
                                    else if (SKU_PREMIUM.equals("jon_5"))
                                        itemTitle = "خرید 5 شانس";
                                    else if (SKU_PREMIUM.equals("jon_20_new"))
                                        itemTitle = "خرید 20 شانس";
                                    else if (SKU_PREMIUM.equals("golden_ticket_1"))
                                        itemTitle = "خرید 1 ستاره";
                                    else if (SKU_PREMIUM.equals("golden_ticket_5"))
                                        itemTitle = "خرید 5 ستاره";
                                    else if (SKU_PREMIUM.equals("golden_ticket_20"))
                                        itemTitle = "خرید 20 ستاره";
                                    else if (SKU_PREMIUM.equals("golden_ticket_32"))
                                        itemTitle = "خرید32طلایی تخفیفی";
                                    else if (SKU_PREMIUM.equals("jon_45"))
                                        itemTitle = "خرید45شانس تخفیفی";
                                    else if (SKU_PREMIUM.equals("mix_30_30"))
                                        itemTitle = "خرید30طلایی و30شانس";
                                    else if (SKU_PREMIUM.equals("coin_100") || SKU_PREMIUM.equals("coin_1002"))
                                        itemTitle = "خرید 100 سکه";

                                    // The buyer label joins username and name with an underscore,
                                    // and price is the static value set in onClick.
                                    PurchaseModel purchaseModel = new PurchaseModel(SKU_PREMIUM, itemTitle, prizeType, price,
                                            Main.clients2.get(0).getToken(),
                                            Main.clients2.get(0).getUsername() + "_" + Main.clients2.get(0).getName(),
                                            marketName, Main.today);
                                    postData("postPurchase", purchaseModel, new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            Toast.makeText(Froshgah_takhfif.this, "با تشکر از خرید شما. موفق باشید.", Toast.LENGTH_SHORT).show();
                                            getData("getClient2ByToken", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    Intent intent = new Intent("Sign");
                                                    intent.setPackage(getApplicationContext().getPackageName());
                                                    sendBroadcast(intent);
                                                    Intent i2 = new Intent(Froshgah_takhfif.this, ChanceMashin.class);
                                                    startActivity(i2);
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
                                public void onTryFinished() {

                                }
                            }, true, true);

                        }

                    });
            dialog.show(fm, "");
        } catch (Exception e) {
        }
    }

    /**
     * Shows a Progress_Dialog that runs the named post call with object; success resets the shared
     * retry counter and calls onMethodFinished, and an error goes to tryAgainMethod on the UI
     * thread.
     */
    private void postData(String methodName, final Object object, MethodFinished methodFinished, boolean open, boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // The post-increment passes the current count to the dialog and leaves it one higher,
            // so each attempt counts toward the retry limit; here open and close are only passed
            // on to retries.
            Progress_Dialog dialog = new Progress_Dialog(methodName, object, MainActivity.tryCounter++);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    Froshgah_takhfif.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post", methodName, object, methodFinished, open, close);
                        }
                    });
                }
            });
            dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }
    /**
     * Runs a named get call through a Progress_Dialog that is shown only when open is true;
     * success resets tryCounter and calls onMethodFinished, and errors go to tryAgainMethod.
     */
    private void getData(String methodName, MethodFinished methodFinished, boolean open, boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // Post-increment: if tryCounter is 2, the dialog gets 2 and tryCounter becomes 3.
            int counter = MainActivity.tryCounter++;
            Progress_Dialog dialog = new Progress_Dialog(methodName, counter, close);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Called directly, with no UI-thread hop here, because tryAgainMethod posts
                    // its own work to the UI thread.
                    tryAgainMethod("get", methodName, new Object(), methodFinished, open, close);
                }
            });
            if (open)
                dialog.show(fm, "Open");
        } catch (Exception e) {
        }
    }

    /**
     * Repeats the same get or post while MainActivity.tryCounter is under tryCounterLimit; each
     * attempt raises the counter, so with a limit of 3 the attempts run at counts 0, 1 and 2, and
     * at 3 the method calls onTryFinished and shows a retry dialog.
     */
    private void tryAgainMethod(String reguest, String methodName, Object object, MethodFinished methodFinished, boolean open, boolean close) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post"))
                        postData(methodName, object, methodFinished, open, close);
                    else
                        getData(methodName, methodFinished, open, close);

                } else {
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        TryAgain_Dialog dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                "لطفا تنظیمات اینترنت را چک کنید",
                                R.mipmap.wifi,
                                false, 0,
                                false, true,
                                "تلاش مجدد","خروج","",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        // Resetting the counter gives the repeated request a full
                                        // new set of automatic attempts with the same listener.
                                        MainActivity.tryCounter = 0;
                                        if (reguest.equals("get"))
                                            getData(methodName, methodFinished, open, close);
                                        else if (reguest.equals("post"))
                                            postData(methodName, object, methodFinished, open, close);
                                    }

                                    @Override
                                    public void onNoClicked() {
                                        // Choosing the second button only resets the counter; the
                                        // pending step is dropped and nothing after it in the
                                        // chain runs.
                                        MainActivity.tryCounter = 0;

                                    }

                                    @Override
                                    public void onOkClicked() {
                                    }
                                });
                        dialog.show(fm, "");
                        // Non-cancelable, so the user must pick one of the buttons to leave the
                        // dialog.
                        dialog.setCancelable(false);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
    /**
     * onMethodFinished runs when a request succeeds; onTryFinished runs once automatic retries are
     * exhausted, just before the retry dialog appears.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }


    public interface CallBackListener {
        void onDismiss();
    }

    private void lockPage() {

    }

    private void unLockPage() {

    }

    private void setPivote(View v) {

    }

    /**
     * Opens the payment dialog for the current static SKU and notice, tagged with this screen's
     * name; an "OK" message starts server verification of the returned payload, and any other
     * message unlocks the page.
     */
    private void myPayment(Long price) {
        // intValue narrows the amount to int; 146000 fits without loss.
        DialogPayment.Companion.newInstance(SKU_PREMIUM, price.intValue(), notice, new DialogPayment.Interaction() {
            @Override
            public void onChangeName(String message, String payload) {
                // Every message is shown to the user before it is checked.
                Toast.makeText(Froshgah_takhfif.this, "" + message, Toast.LENGTH_SHORT).show();
                if (message.equals("OK")) {
                    verifyDeveloperPayload(payload, new OnResultListener() {
                        @Override
                        public void onResult(String result) {
                            // This listener shows fixed text and does not read result.
                            Toast.makeText(Froshgah_takhfif.this, "verifyDeveloperPayload", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    unLockPage();
                }
            }
        }, "froshgah_takhfif").show(getSupportFragmentManager(), "dialogPay");
    }

}
