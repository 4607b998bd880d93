/*
 * Runs the piggy-bank screen. It shows the coins collected in Main.pig, from 0 to 64, as an
 * animated bar. updateUi then picks the mode: from 32 coins the user can buy and break the bank,
 * below that a free prize wheel is offered. A purchase goes through DialogPayment;
 * verifyDeveloperPayload posts a signed PaymentModel, checks the reply against a SHA-256 hash, and
 * saves the same fields in Hawk so checkUnSuccessPurchase or checkUnSuccessPurchaseBM can replay
 * an unfinished verification on a later onCreate. Server calls made here go through postData or
 * getData, which share MainActivity.tryCounter and fall back to tryAgainMethod, while prizes land
 * in Main.clients2.get(0) or per-day Hawk keys before an updateClient2 post.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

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
 * Implements View.OnClickListener so lay_start and tv_start share one handler. The close button
 * and every dialog use their own listeners.
 */
public class Pig extends ActivityEnhanced implements View.OnClickListener {
    private static final String TAG = "aaaaa";
    /**
     * Holds the result query parameter of the launch URI, read again inside the nested callbacks
     * of onCreate.
     */
    String result;
    String sku_;
    /**
     * Static, so the value set by a purchase click carries over to later instances of this screen.
     * It is both the product handed to DialogPayment and one of the strings hashed in
     * verifyDeveloperPayload.
     */
    private static String SKU_PREMIUM = "-----"; //product id
    private static final int RC_REQUEST1 = 2001; // request code
    private static int RC_REQUEST;
    private static final String SKU_PREMIUM1 = "fig";
    private static final String notice1 = "fig";
    private static int prizee;
    private static final float factor = 22.5F;// half the angle of one wheel slice
    /**
     * prize1 is the amount handed to DialogPayment. price has the same value and is the one
     * written into PaymentModel as text.
     */
    private static final int prize1 = 9600;//product price
    private static final int price = 9600;//product price
    private static final String prizeType = "fig";
    private static String notice = ""; //product key passed to setNotice
    /**
     * Fetched lazily, right before first use, at each place that shows a dialog; every dialog in
     * this screen is shown through it.
     */
    private FragmentManager fm;
    private ProgressDialog nDialog;
    private Timer timer;
    private RecyclerView liv1;
    private RecyclerView liv2;
    private RecyclerView liv3;
    private CountDownTimer countDownTimer;
    private boolean isBazarInstaled = false;
    int level = 0;
    String prize = "";
    boolean backPressed = false;
    RelativeLayout lay_start;
    TextView tv_title;
    TextView tv_start;
    TextView tv_help;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;
    private ImageView iv_close;
    RadioButton rb_goldenTicket;
    RadioButton rb_coin;
    RadioButton rb_extraChance;
    RadioButton rb_ticket;
    private ImageView cellA1;
    private ImageView cellA2;
    private ImageView cellA3;
    private ImageView cellA4;
    private ImageView cellB1;
    private ImageView cellB2;
    private ImageView cellB3;
    private ImageView cellB4;
    private ImageView cellC1;
    private ImageView cellC2;
    private ImageView cellC3;
    private ImageView cellC4;
    private ImageView cellD1;
    private ImageView cellD2;
    private ImageView cellD3;
    private ImageView cellD4;
    private LinearLayoutCompat zero;
    private TextView tv_zero;
    private TextView tv_coinFig;
    /**
     * Set by lockPage and cleared by lockPageCancle. While true, onBackPressed shows a wait
     * message instead of closing.
     */
    private boolean isBackBlocked = false;
    private boolean isInstaledStore = true;
    private boolean condition;
    private ProgressBar progress_loading;
    private ImageView iv_roullete;
    /**
     * Guards against a second spin or break while one is running, and makes the close button
     * ignore clicks meanwhile. It is cleared only in the prize dialog's OK handler.
     */
    private boolean isRouletteTurned = false;
    private RotateAnimation rotates;
    /**
     * Absolute end angle of the latest spin, from 720 to 4319. degree_old keeps its remainder
     * modulo 360 so the next spin starts where the wheel stopped.
     */
    private int degree = 0;
    private int degree_old = 0;
    /**
     * Prize label chosen by currentNumber: one of 25, 95, 75, 35, 100, 85, 65 or 45, or 0 when the
     * angle fits no slice.
     */
    private int roullete_Result = 0;
    private Random r;
    /**
     * Overwritten by updateUi. It is true when Main.pig is at least 32, which sends a start click
     * to the purchase and break path; false sends it to the free wheel spin.
     */
    private boolean isVip = true;
    private boolean mIsPremium = true;
    private boolean javab_server = false;
    private boolean bo = false;
    private TextView tv_vip;
    private ImageView iv_progress;
    Timer timerProgress;
    /**
     * Next value shown in tv_coinFig while the bar animates. It starts at 1 and is incremented on
     * every timer tick, so the first value shown is 2.
     */
    private int figCounter = 1;
    /**
     * True once a break has been paid for, either from a positive server count or after
     * showDialogForSuccess. The next start click then breaks the bank instead of opening payment.
     */
    private boolean isPaymentDone = false;
    /**
     * When true, getRoulletPrize lowers the paid count by one before its updateClient2 post. The
     * success callback clears it so the count drops only once.
     */
    private boolean isAlreadyTurnedVip = false;

    /**
     * Binds the views and settles any payment result passed in the launch URI. It then animates
     * the bank fill, lets updateUi pick the buy-or-spin mode and, last, replays any unfinished
     * verification.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView so the window is
        // laid out fullscreen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pig);
        iv_close = findViewById(R.id.iv_close);
        // receive user feedback after finished payment
        final Intent goLunch = getIntent();
        // A launch through a URI carries result and sku query parameters; a plain launch has no
        // data and skips this whole block.
        Uri data = goLunch.getData();
        if(data!=null) {
            result = data.getQueryParameter("result");
            // Any result containing "nok" only shows a not-found toast; only the exact value "ok"
            // goes on to credit the bank.
            if(result.contains("nok"))
                Toast.makeText(this, "خریدی یافت نشد.", Toast.LENGTH_SHORT).show();
            else if(result.equals("ok")){
                sku_ = data.getQueryParameter("sku");
                // Three getClient2ByToken reads run one after another, each starting only after
                // the previous one succeeded. If any read uses up its retries, its onTryFinished
                // does nothing and the chain stops without crediting.
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        if (result.equals("ok")) {
                            getData("getClient2ByToken", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Toast.makeText(Pig.this, "خرید با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent("Sign");
                                    intent.setPackage(getApplicationContext().getPackageName());
                            sendBroadcast(intent);
                                    getData("getClient2ByToken", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            // Moves the whole bank into the coin balance: 40 coins
                                            // in Main.pig and a balance of 100 give 140. The bank
                                            // is then emptied and det4 rebuilt before the record
                                            // is posted.
                                            Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin()+Main.pig);
                                            Main.pig = 0;
                                            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                                            postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    Intent intent = new Intent("Sign");
                                                    intent.setPackage(getApplicationContext().getPackageName());
                                                    sendBroadcast(intent);
                                            // Starts a fresh copy of this screen so it is built
                                            // from the emptied bank, then finishes the current
                                            // instance.
                                            Intent intent1 = new Intent(Pig.this, Pig.class);
                                            startActivity(intent1);
                                            Toast.makeText(Pig.this, "قلک شکسته شد.", Toast.LENGTH_SHORT).show();
                                            finish();
                                                }
                                                @Override public void onTryFinished() { }
                                            }, true, true);
                                        }
                                        @Override public void onTryFinished() { }
                                    }, true, true);}
                                @Override public void onTryFinished() { }
                            }, true, true);}}
                    @Override public void onTryFinished() {  }
                }, true, true);
            }}
        tv_zero = findViewById(R.id.tv_zero);
        zero = findViewById(R.id.zero);
        tv_coinFig = findViewById(R.id.tv_coinFig);
        iv_progress = findViewById(R.id.iv_progress);
        // The pivot sits at the left edge, so raising scaleX from 0 grows the bar to the right.
        iv_progress.setScaleX(0);
        iv_progress.setPivotX(0F);
        // progress bar fill for each piggy bank count
        float[] coordinate = {
                0f, .02f, .03f, .05f, .06f, .08f, .09f, .11f, .13f,
                .14f, .16f, .17f, .19f, .2f, .22f, .23f, .25f, .27f, .28f,
                .3f, .31f, .33f, .34f, .36f, .38f, .39f, .41f, .42f, .44f,
                .45f, .47f, .48f, .5f, .52f, .53f, .55f, .56f, .58f, .59f,
                .61f, .63f, .64f, .66f, .67f, .69f, .7f, .72f, .73f, .75f,
                .77f, .78f, .8f, .81f, .83f, .84f, .86f, .88f, .89f, .91f,
                .92f, .94f, .95f, .97f, .98f, 1f};
        // Main.pig indexes the 65-entry table, so it must lie between 0 and 64. Each step adds
        // about 1/64 of the full width: 32 maps to .5f, half the bar.
        int counter = Main.pig;
        float endValue = coordinate[counter];
        tv_zero.setText(String.valueOf(Main.pig));
        // An empty bank skips the animation and shows the zero layout; any other count grows the
        // bar from 0 to endValue and hides the zero layout.
        if (endValue == 0) {
            StaticUtils.btnClickAnimate(zero, this);
            zero.setVisibility(View.VISIBLE);
        }else {
            progressing(0,endValue);
            zero.setVisibility(View.INVISIBLE);
        }
        // The label first shows the full count; progressing then rewrites it, counting up from 2
        // to Main.pig.
        tv_coinFig.setText(String.valueOf(Main.pig));
        StaticUtils.btnClickAnimate(tv_coinFig,this);
        tv_start  = findViewById(R.id.tv_start);
        lay_start = findViewById(R.id.lay_start);
        iv_roullete = findViewById(R.id.iv_roullete);
        tv_vip = findViewById(R.id.tv_vip);
        tv_title = findViewById(R.id.tv_title);
        progress_loading = findViewById(R.id.progress_loading);
        lay_start.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        Log.d(TAG, "Starting setup.");

        //check if client has premium services
        if (Main.clients2.get(0).getPig() > 0) {
            isPaymentDone = true;
            isAlreadyTurnedVip = true;
            tv_start.setEnabled(true);
            tv_start.setText("بچرخون");
        }
        // Runs after the paid-count check, so its label and enabled state take precedence over the
        // ones set just above.
        updateUi();
        r = new Random();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is ignored while a spin or break is running, so the prize flow can
                // finish. setPackage keeps the Sign broadcast within this app.
                if (!isRouletteTurned) {
                    StaticUtils.btnClickAnimate(iv_close, Pig.this);
                    Intent intent = new Intent("Sign");
                    intent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
        // SELECT CHECK PURCHASE METHOD FOR PENDING PURCHASES
        if (MainActivity.market == 4 || Main.switchToZp == 1){
            checkUnSuccessPurchase();
        }else if (MainActivity.market == 1 || MainActivity.market == 2){
            checkUnSuccessPurchaseBM();
        }
    }

    /**
     * Back goes through the close button so it obeys the same spin guard. While a purchase has the
     * page locked, it only shows a wait toast.
     */
    @Override
    public void onBackPressed() {
        if(!isBackBlocked){
            iv_close.callOnClick();
        }else {
            Toast.makeText(this, "لطفا تا پایان خرید صبر کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    private void strartSetupMHelper() {}

    /**
     * Credits a prize, then saves the client. VIP spins add to the record in Main.clients2; other
     * spins add to per-day Hawk keys and to the Main daily counters, resetting a counter first
     * when its date is not today. Every call also adds 6 user points. Without internet nothing is
     * credited and the screen closes.
     */
    private void getRoulletPrize(String prize, int prizeValue) {
        if (hasInternetConnection()) {
            if (prize.equals("coin")) {
                Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() + prizeValue);
            } else if (prize.equals("newChance")) {
                if (isVip) {
                    Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + prizeValue);
                } else {
                    // Example: 1 chance already stored under newChance plus today, with prizeValue
                    // 2, stores 3. Main.chance restarts from 0 if chanceD holds another day, then
                    // becomes 2.
                    Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) + prizeValue);
                    if (Main.chanceD.compareTo(Main.today) != 0) {
                        Main.chance = 0;
                        Main.chanceD = Main.today;
                    }
                    Main.chance += prizeValue;
                }
            } else if (prize.equals("goldenTicket")) {
                if (isVip) {
                    Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + prizeValue);
                } else {
                    Hawk.put("goldenTicket" + Main.today, Hawk.get("goldenTicket" + Main.today, 0) + prizeValue);
                    if (Main.goldenTicketD.compareTo(Main.today) != 0) {
                        Main.goldenTicket = 0;
                        Main.goldenTicketD = Main.today;
                    }
                    Main.goldenTicket += prizeValue;
                }
            }else if (prize.equals("mix")) {
                if (isVip) {
                    Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + 3);
                    Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + 2);
                } else {
                    Hawk.put("goldenTicket" + Main.today, Hawk.get("goldenTicket" + Main.today, 0) + 3);
                    Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) + 2);
                    if (Main.goldenTicketD.compareTo(Main.today) != 0) {
                        Main.goldenTicket = 0;
                        Main.goldenTicketD = Main.today;
                    }
                    Main.goldenTicket += 3;
                    if (Main.chanceD.compareTo(Main.today) != 0) {
                        Main.chance = 0;
                        Main.chanceD = Main.today;
                    }
                    Main.chance += 2;
                }
            }else if (prize.equals("pig")) {
                if (isVip) {
                    Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() + prizeValue);
                    Main.pig = 0;
                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                } else {
                    Main.pig = 0;
                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                }
            }
            Main.clients2.get(0).setUserPoint(6+Main.clients2.get(0).getUserPoint());

            String message = "coin64Pig";
            String title = "دریافت شد.";
            int image = R.mipmap.noche;
            int icon = R.mipmap.coin3;

            //update client on server
            if (isAlreadyTurnedVip) {
                if (Main.clients2.get(0).getPig() > 0)
                    Main.clients2.get(0).setPig(Main.clients2.get(0).getPig()-1);
            }
            // The prize dialog and purchase record follow only a successful save. If retries run
            // out, onTryFinished does nothing and isRouletteTurned is not cleared.
            postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    isAlreadyTurnedVip = false;
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        // The dialog shows the fixed coin64Pig message, whatever prize was
                        // credited.
                        Prize_Dialog noticeDialog = new Prize_Dialog(message, title, image, icon, false, 0, true, false, new Prize_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onOkClicked() {
                                isRouletteTurned = false;
                                Toast.makeText(getApplicationContext(), "به موجودی شما اضافه شد.", Toast.LENGTH_SHORT).show();
                                String market = "";
                                if (MainActivity.market == 1) {
                                    market = "Bazaar";
                                } else if (MainActivity.market == 2) {
                                    market = "Myket";
                                } else if (MainActivity.market == 3) {
                                    market = "Charkhone";
                                } else if (MainActivity.market == 4) {
                                    market = "Google";
                                }
                                // Records a purchase of 9600 tagged pig, with the market name
                                // picked above. finish() is called right after this post starts,
                                // without waiting for its callback.
                                PurchaseModel purchaseModel = new PurchaseModel("ZP " + Main.ref, "قلک 64 سکه", "pig", 9600, Main.clients2.get(0).getToken(), Main.clients2.get(0).getName() + "_" + Main.clients2.get(0).getUsername(), market, Main.today);
                                postData("postPurchase", purchaseModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {

                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, true, true);
                                Intent intent = new Intent("Sign");
                                intent.setPackage(getApplicationContext().getPackageName());
                                sendBroadcast(intent);
                                finish();
                            }
                        });
                        noticeDialog.show(fm, "");
                    } catch (Exception e) {
                    }
                }
                @Override public void onTryFinished() {
                }
            }, true, true);
        } else {
            Toast.makeText(this, "اینترنت شما قطع شد", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Shows the loader and disables start, close and back; lockPageCancle reverses each of these
     * steps.
     */
    private void lockPage(){
        progress_loading.setVisibility(View.VISIBLE);
        isBackBlocked = true;
        tv_start.setEnabled(false);
        iv_close.setEnabled(false);
    }

    private void lockPageCancle(){
        progress_loading.setVisibility(View.GONE);
        isBackBlocked = false;
        tv_start.setEnabled(true);
        iv_close.setEnabled(true);
    }

    /**
     * Posts the object to the server behind a progress dialog;
     * on error it hands over to tryAgainMethod.
     */
    private void postData(String method, Object object, MethodFinished methodFinished, boolean openConectivity, boolean closeConnectivity) {
        // MainActivity.tryCounter is shared by every request and post-incremented: the dialog gets
        // the count before this attempt, and the next failure sees one more. A success resets it
        // to 0. Here openConectivity and closeConnectivity are only passed on to retries.
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progressDialog = new Progress_Dialog(method, object, MainActivity.tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The retry is posted to the UI thread because it creates and shows dialogs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post", method, object, methodFinished, openConectivity, closeConnectivity);
                        }
                    });
                }
            });
            // If building or showing the dialog throws, the exception is dropped and
            // methodFinished is never called.
            progressDialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Without internet the screen closes. A VIP user who has not paid opens payment, a VIP
        // user who has paid breaks the bank, and a non-VIP user spins the free wheel once the spin
        // is saved on the server.
        switch (view.getId()) {
            case R.id.lay_start:
            case R.id.tv_start:
                if (!hasInternetConnection()) {
                    Toast.makeText(this, "متاسفانه اینترنت قطع شد!!", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                } else {
                    // For market 4 or ZarinPal the install flag is forced true, so the
                    // store-install toast below cannot appear for them.
                    if (MainActivity.market == 4 || Main.switchToZp == 1) {
                        isInstaledStore = true;
                    }
                }
                if (isVip) {
                    if (!isInstaledStore) {
                        String store = "";
                        if (MainActivity.market == 1) {
                            store = " کافه بازار ";
                        } else if (MainActivity.market == 2) {
                            store = " مایکت ";
                        } else if (MainActivity.market == 3) {
                            store = " چارخونه ";
                        } else if (MainActivity.market == 4) {
                            store = "گوگل";
                        } else {
                            store = "کافه بازار";
                        }
                        Toast.makeText(this, "لطفا " + store + " را نصب کنید", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                StaticUtils.btnClickAnimate(lay_start, Pig.this);
                if (isVip) {
                    if (!isPaymentDone) {
                        if (hasInternetConnection()) {

                            // Sets the static product fields for this purchase before startKatlin
                            // reads SKU_PREMIUM and notice.
                            SKU_PREMIUM = SKU_PREMIUM1;

                            RC_REQUEST = RC_REQUEST1;

                            prizee = prize1;
                            notice = notice1;

                            // Markets other than 4 open payment at once. Market 4 first calls
                            // getGeo when the app model asks for an IP check, and opens payment
                            // only if MainActivity.isIr is set.
                            if (MainActivity.market != 4 && Main.switchToZp != 1) {
                                startKatlin(100000L);
                            }else if (MainActivity.market == 4) {
                                if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                    getData("getGeo", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            //check if it is in iran!!
                                            if (MainActivity.isIr){
                                                startKatlin(100000L);
                                            } else {
                                                Toast.makeText(getApplicationContext(), "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void onTryFinished() {
                                            Toast.makeText(getApplicationContext(), "tryFinished", Toast.LENGTH_SHORT).show();
                                        }
                                    }, false, false);
                                } else {
                                    startKatlin(100000L);
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "برای خرید باید با اینترنت وصل باشید", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // The guard is set before the sound and prize call, so a fast second tap
                        // cannot credit the bank twice.
                        if (!isRouletteTurned) {
                            isRouletteTurned = true;
                            if (MainActivity.s.isSoundReady && MainActivity.soundSituation == 1) {
                                MainActivity.s.playShortResource(R.raw.pigbreak, 0.1f);
                            }
                            getRoulletPrize("pig",Main.pig);
                        }
                    }
                } else {
                    // Main.vip is set to today and saved with updateClient2; the wheel turns only
                    // after that save succeeds.
                    if (!isRouletteTurned) {
                        if (isVip) {
                            Main.vip = "vip" + Main.today;
                            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                        } else {
                            Main.vip = Main.today;
                            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                        }
                        postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                isRouletteTurned = true;
                                if (MainActivity.s.isSoundReady && MainActivity.soundSituation == 1) {
                                    MainActivity.s.playShortResource(R.raw.pigbreak, 0.1f);
                                }
                                // The start angle is the previous end angle modulo 360, so the
                                // wheel continues from where it stopped. The new end angle, 720 to
                                // 4319, gives at least two full turns.
                                degree_old = degree % 360;
                                degree = r.nextInt(3600) + 720;
                                if (!isVip) {
                                    // With Main.Evile set, the parity of Main.today picks a fixed
                                    // end angle instead of a random one, so Main.today must parse
                                    // as an int. 1176 reads 360 - 96 = 264, label 85; 2566 reads
                                    // 360 - 46 = 314, label 65. Both credit one chance.
                                    if (Main.Evile == 1) {
                                        if (MainActivity.isTest) {
                                            Toast.makeText(Pig.this, "it is Evile", Toast.LENGTH_SHORT).show();
                                        }
                                        if (Integer.parseInt(Main.today) % 2 == 0) {
                                            degree = 1176;  //不利于玩家的位置
                                        } else {
                                            degree = 2566;
                                        }
                                    }
                                }
                                rotates = new RotateAnimation(degree_old, degree,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                // A 7.2-second decelerating turn; setFillAfter keeps the wheel
                                // drawn at its end angle instead of snapping back.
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

                                        if (hasInternetConnection()) {
                                            // The reading is 360 minus the end angle modulo 360.
                                            // Degree 1000 leaves 280, so 80 is read; that lies
                                            // between 3 and 5 times factor and gives 95, two
                                            // golden tickets. A remainder of 0 reads 360, fits no
                                            // slice and yields 0, which matches no branch below.
                                            roullete_Result = currentNumber(360-(degree % 360));
                                            if (MainActivity.s.isSoundReady && MainActivity.soundSituation == 1) {
                                                MainActivity.s.playShortResource(R.raw.coin);
                                            }
                                            if (roullete_Result == 25)
                                                getRoulletPrize("goldenTicket", 1);
                                            else if (roullete_Result == 95)
                                                getRoulletPrize("goldenTicket", 2);
                                            else if (roullete_Result == 75)
                                                getRoulletPrize("newChance", 2);
                                            else if (roullete_Result == 35)
                                                getRoulletPrize("goldenTicket", 1);
                                            else if (roullete_Result == 100)
                                                getRoulletPrize("newChance", 1);
                                            else if (roullete_Result == 85)
                                                getRoulletPrize("newChance", 1);
                                            else if (roullete_Result == 65)
                                                getRoulletPrize("newChance", 1);
                                            else if (roullete_Result == 45)
                                                getRoulletPrize("goldenTicket", 2);
                                        } else {
                                            Toast.makeText(Pig.this, "متاسفانه اینترنت قطع شد", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                iv_roullete.startAnimation(rotates);
                            }
                            @Override public void onTryFinished() { }
                        }, true, true);
                    }
                }
                break;
        }
    }

    /**
     * Opens DialogPayment for SKU_PREMIUM at prize1, with the text from setNotice. Every reply is
     * shown as a toast first; only "OK", together with its purchase token, continues to
     * verifyDeveloperPayload.
     */
    private void startKatlin(long delayMilliSec) {
        String notificationStr = setNotice(notice);
        if (hasInternetConnection()) {
            DialogPayment.Companion.newInstance(SKU_PREMIUM, prize1, notificationStr, new DialogPayment.Interaction() {
                @Override
                public void onChangeName(String value,String purchasetoken) {
                    Toast.makeText(Pig.this, value +"", Toast.LENGTH_SHORT).show();
                    if (value.equals("OK")) {
                        verifyDeveloperPayload(purchasetoken, new OnResultListener() {
                            @Override
                            public void onResult(String result) {
                                Toast.makeText(Pig.this, "verifyDeveloperPayload", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (value.equals("error consumption")) {
                    } else if (value.equals("before purchase")) {
                    } else if (value.equals("error in last purchase")) {
                    } else if (value.equals("error in purchase")) {
                    } else if (value.equals("cancle")) {
                    } else if (value.equals("zp success")) {
                    } else if (value.equals("zp disconnect")) {
                    } else if (value.equals("zp connect")) {
                    } else if (value.equals("zp failure")) {
                    }
                }
            }, "pig").show(getSupportFragmentManager(),"dialogPay");
        } else {
            Toast.makeText(this, "برای خرید باید به اینترنت وصل باشید", Toast.LENGTH_SHORT).show();
        }
    }

    interface OnResultListener {
        void onResult(String result);
    }

    /**
     * Maps a product key to the text shown in the payment dialog.
     **/
    private String setNotice(String notice) {
        // Keys must match exactly, case included. This screen passes "fig", which selects the
        // piggy-bank purchase text; any unknown key falls back to the generic product label.
        String notice3;
        if (notice.equals("1000coin")) {
            notice3 = "خزانه سکه (1000 سکه) 30% تخفیف";
        } else if (notice.equals("500coin")) {
            notice3 = "بانک سکه (500 سکه) 28% تخفیف";
        } else if (notice.equals("200coin")) {
            notice3 = "گنج سکه (200 سکه) 20% تخفیف";
        } else if (notice.equals("80coin")) {
            notice3 = "کوزه سکه (80 سکه) 20% تخفیف";
        }else if (notice.equals("18coin")) {
            notice3 = "18 سکه";
        }else if (notice.equals("500heart")) {
            notice3 = "خزانه قلب (500 قلب) 34% تخفیف";
        }else if (notice.equals("250heart")) {
            notice3 = "بانک قلب (250 قلب) 28% تخفیف";
        }else if (notice.equals("100heart")) {
            notice3 = "گنجینه قلب (100 قلب) 20% تخفیف";
        }else if (notice.equals("35heart")) {
            notice3 = "ضربان قلب (35 قلب) 10% تخفیف";
        }else if (notice.equals("10heart")) {
            notice3 = "بسته 10 قلب";
        } else if (notice.equals("2coin")) {
            notice3 = "خرید 2 سکه";
        } else if (notice.equals("5coin")) {
            notice3 = "خرید 5 سکه";
        } else if (notice.equals("10coin")) {
            notice3 = "خرید 10 سکه";
        } else if (notice.equals("2newChance")) {
            notice3 = "خرید 2 شانس";
        } else if (notice.equals("5newChance")) {
            notice3 = "خرید 5 شانس";
        } else if (notice.equals("20newChance")) {
            notice3 = "خرید 20 شانس";
        } else if (notice.equals("1goldenTicket")) {
            notice3 = "خرید 1 ستاره";
        } else if (notice.equals("5goldenTicket")) {
            notice3 = "خرید 5 ستاره";
        } else if (notice.equals("20goldenTicket")) {
            notice3 = "خرید 20 ستاره";
        } else if (notice.equals("32goldenTicket")) {
            notice3 = "خرید 32 ستاره (20% تخفیف)";
        } else if (notice.equals("45newChance")) {
            notice3 = "خرید 45 شانس (20% تخفیف)";
        } else if (notice.equals("30goldenTicket30newChance")) {
            notice3 = "خرید 30 ستاره و 30 شانس (28% تخفیف)";
        } else if (notice.equals("100coin")) {
            notice3 = "خرید 100 سکه و هدیه گردونه (35% تخفیف)";
        } else if (notice.equals("vip")) {
            notice3 = "خرید گردونه ویژه (30% تخفیف)";
        } else if (notice.equals("fig")) {
            notice3 = "خرید قلک";
        } else {
            notice3 = "محصول";
        }
        return notice3;
    }

    /**
     * Retries the request until the try limit is reached, then offers a retry dialog.
     */
    private void tryAgainMethod(String request, String method, Object object, MethodFinished methodFinished, boolean openConectivity, boolean closeConnectivity) {
        // Below MainActivity.tryCounterLimit the same request is repeated at once, with no delay,
        // and any request other than "post" is repeated as a get. At the limit onTryFinished runs
        // first, then a dialog offers a retry from a count of 0 or an exit, which also resets the
        // count.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (request.equals("post")) {
                        postData(method, object, methodFinished, openConectivity, closeConnectivity);
                    } else {
                        getData(method, methodFinished, openConectivity, closeConnectivity);
                    }
                } else {
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        TryAgain_Dialog tryAgainDialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                if (request.equals("get")) {
                                    getData(method, methodFinished, openConectivity, closeConnectivity);
                                } else if (request.equals("post")) {
                                    postData(method, object, methodFinished, openConectivity, closeConnectivity);
                                }
                            }

                            @Override
                            public void onNoClicked() {
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        });
                        tryAgainDialog.show(fm, "");
                        // Made non-cancelable after showing, so the user must choose retry or
                        // exit.
                        tryAgainDialog.setCancelable(false);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Loads data for the given method; the progress dialog is shown only when openConectivity is set.
     */
    private void getData(String method, MethodFinished methodFinished, boolean openConectivity, boolean closeConnectivity) {
        // Each attempt bumps the shared tryCounter. Unlike postData, the Progress_Dialog here
        // receives closeConnectivity. Since a get posts no body, errors hand tryAgainMethod a new
        // empty Object, which its get path ignores.
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progressDialog = new Progress_Dialog(method, MainActivity.tryCounter++, closeConnectivity);


            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }


                @Override
                public void onDataError() {
                    tryAgainMethod("get", method, new Object(), methodFinished, openConectivity, closeConnectivity);
                }
            });
            if (openConectivity) {
                progressDialog.show(fm, "Open");
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks the mode from Main.pig. From 32 up the user may buy a break: isVip is true, the price
     * label shows and tv_vip shows the paid count. Below 32 both start views are disabled, isVip
     * is false and tv_vip is hidden. For 32 to 64 the later branches run after the market block,
     * so their title and price text replace what it set.
     */
    private void updateUi() {
        if (Main.pig >= 32){
            if (MainActivity.market == 4 || Main.switchToZp == 1) {
                tv_start.setEnabled(true);
                lay_start.setEnabled(true);
                tv_start.setText("قابل خرید نیست!");
            } else {
                tv_start.setEnabled(false);
                tv_start.setText("لطفا صبر کنید!");
                try {
                    isBazarInstaled = true;
                } catch (Exception e) {
                }
            }
            isVip = true;
            if (Main.pig < 32) {
                tv_title.setText("قلک به حداقل نرسیده");
                tv_start.setEnabled(false);
                tv_start.setText("قابل خرید نیست!");
            } else if (Main.pig >= 32 && Main.pig < 64) {
                tv_title.setText("قلک قابل خرید است");
                tv_start.setEnabled(true);
                tv_start.setText("9.600 تومان");
            } else if (Main.pig == 64) {
                tv_title.setText("قلک پر شده");
                tv_start.setEnabled(true);
                tv_start.setText("9.600 تومان");
            }
            tv_vip.setVisibility(View.VISIBLE);
            tv_vip.setText(String.valueOf(Main.clients2.get(0).getPig()));
        } else {
            {
                tv_start.setEnabled(false);
                lay_start.setEnabled(false);
                tv_start.setText("قابل خرید نیست!");
            }
            isVip = false;
            if (Main.pig < 32) {
                tv_title.setText("قلک به حداقل نرسیده");
                tv_start.setEnabled(false);
                tv_start.setText("قابل خرید نیست!");
            } else if (Main.pig >= 32 && Main.pig < 64) {
                tv_title.setText("قلک قابل خرید است");
                tv_start.setEnabled(true);
                tv_start.setText("9.600 تومان");
            } else if (Main.pig == 64) {
                tv_title.setText("قلک پر شده");
                tv_start.setEnabled(true);
                tv_start.setText("9.600 تومان");
            }
            tv_vip.setVisibility(View.INVISIBLE);
            tv_vip.setText(String.valueOf(Main.clients2.get(0).getPig()));
        }
    }

    /**
     * Builds a PaymentModel signed with SHA-256 of usercode, MainActivity.SCRT, SKU_PREMIUM and
     * the purchase token joined by &. It saves the same fields in Hawk for a later replay, then
     * posts. The market name is set only for markets 1 and 2 and is blank otherwise.
     */
    private void verifyDeveloperPayload(String purchasetoken, OnResultListener onResultListener) {
        progress_loading.setVisibility(View.VISIBLE);
        String markett = "";
        if (MainActivity.market == 1) {
            markett = "Bazaar";
        } else if (MainActivity.market == 2) {
            markett = "Myket";
        }
        String usercode;
        // With no client loaded, the stored USERCODE is used, or NF when none is stored.
        if (Main.clients2.size()>0){
            usercode = Main.clients2.get(0).getToken();
            Main.clients2.get(0).getName();
            Main.clients2.get(0).getUsername();
        }else usercode = Hawk.get("USERCODE","NF");

        String phone;
        // An empty username is sent as AutoReg.
        if(Main.clients2.get(0).getUsername().isEmpty()) phone = "AutoReg";
        else phone = Main.clients2.get(0).getUsername();
        String h = StaticUtils.sha256(usercode
                .concat("&")
                .concat(MainActivity.SCRT)
                .concat("&")
                .concat(SKU_PREMIUM)
                .concat("&")
                .concat(purchasetoken));
        PaymentModel paymentModel = new PaymentModel(markett, MainActivity.PACKAGE_NAME, SKU_PREMIUM,
                purchasetoken, h, Main.clients2.get(0).getToken(), Main.clients2.get(0).getName(), String.valueOf(price), phone, Main.today, ".");
        // haveNeedCheck holds the market name, and checkUnSuccessPurchaseBM replays only when it
        // is non-empty. A blank market name therefore leaves nothing to replay.
        Hawk.put("haveNeedCheck", markett);
        Hawk.put("market", markett);
        Hawk.put("pack", MainActivity.PACKAGE_NAME);
        Hawk.put("product", SKU_PREMIUM);
        Hawk.put("token_id", purchasetoken);
        Hawk.put("h", h);
        Hawk.put("token_user", Main.clients2.get(0).getToken());
        Hawk.put("name", Main.clients2.get(0).getName());
        Hawk.put("price", String.valueOf(6900));
        Hawk.put("phone", phone);
        Hawk.put("date", Main.today);
        Hawk.put("detail", ".");

        // Stored in Main so the response handler reads the token from the same shared field the
        // replay path sets.
        Main.purchaseToken = purchasetoken;
        postData("verifyDeveloperPayload", paymentModel, new MethodFinished() {
            @Override
            public void onMethodFinished() {
                Toast.makeText(Pig.this, "payment result" + Main.verificationResult, Toast.LENGTH_SHORT).show();
                String verificationResult = Main.verificationResult;
                String purchasetoken = Main.purchaseToken;
                StringBuilder haveCheck = new StringBuilder("ok");
                haveCheck.append("&");
                haveCheck.append(Main.clients2.get(0).getToken());
                haveCheck.append("&");
                haveCheck.append(MainActivity.SCRT);
                haveCheck.append("&");
                haveCheck.append(SKU_PREMIUM);
                haveCheck.append("&");
                haveCheck.append(purchasetoken);
                // A success is a reply equal to SHA-256 of ok, the client token, SCRT, SKU_PREMIUM
                // and the token, joined by &; a bare "ok" fails this check. The listed error codes
                // show their number in a toast. Any other reply unlocks the page silently unless
                // MainActivity.isTest is set.
                if (verificationResult.equals(StaticUtils.sha256(haveCheck.toString()))) {
                    Toast.makeText(Pig.this, "خرید با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                    // showDialogForSuccess then sets the paid count to 1 and switches the start
                    // button to the break label.
                    Main.clients2.get(0).setVip(Main.clients2.get(0).getPig()+1);
                    tv_vip.setText(String.valueOf(Main.clients2.get(0).getPig()));
                    StaticUtils.btnClickAnimate(tv_vip, Pig.this);
                    showDialogForSuccess();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 404")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(404)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 400")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(400)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 401")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(401)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 402")){
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(402)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 403")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(403)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 405")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(405)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 406")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(406)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 407")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(407)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 408")) {
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(408)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else if (verificationResult.equals("Error 409")){
                    Toast.makeText(Pig.this, "پرداختی صورت نگرفته است!!(409)", Toast.LENGTH_LONG).show();
                    lockPageCancle();
                } else {
                    if(MainActivity.isTest){Toast.makeText(Pig.this, "خطایی صورت گرفته است!! تماس با پشتیبانی" + verificationResult, Toast.LENGTH_LONG).show();}
                    lockPageCancle();
                }
            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);

    }

    private void myPayment(Long delay) {
    }

    /**
     * onMethodFinished runs after a server call succeeds. onTryFinished runs once retries reach
     * MainActivity.tryCounterLimit, before the retry dialog appears.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }

    /**
     * Chains server calls, each starting only after the previous one succeeds. It reads the client
     * and saves USER_COIN (default 420) and USER_LEVEL (default 1) into it. If HaveAuth is set and
     * a clients2 record exists, it copies the same values there, saves that record and posts a
     * purchase record. The first get runs with openConectivity false, so its dialog is not shown.
     */
    private void sendClient() {
        if (hasInternetConnection() && Main.clients.size() > 0) {
            getData("getClientByToken", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    Main.clients.get(0).setsDate(String.valueOf(Hawk.get("USER_COIN",420)));
                    Main.clients.get(0).setLvl(Hawk.get("USER_LEVEL",1));
                    postData("updateClient", Main.clients.get(0), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (hasInternetConnection() && Hawk.get("HaveAuth", false) && Main.clients2.size() > 0) {
                                Main.clients2.get(0).setCoin(Hawk.get("USER_COIN",420));
                                Main.clients2.get(0).setLvl(Hawk.get("USER_LEVEL",1));
                                if (isAlreadyTurnedVip) {
                                    if (Main.clients2.get(0).getPig() > 0)
                                        Main.clients2.get(0).setVip(Main.clients2.get(0).getPig()-1);
                                }
                                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        isAlreadyTurnedVip = false;
                                        String market = "";
                                        if (MainActivity.market == 1) {
                                            market = "Bazaar";
                                        } else if (MainActivity.market == 2) {
                                            market = "Myket";
                                        } else if (MainActivity.market == 3) {
                                            market = "Charkhone";
                                        } else if (MainActivity.market == 4) {
                                            market = "Google";
                                        }
                                        String productId = "خرید بسته " + prize + " سکه";
                                        PurchaseModel purchaseModel = new PurchaseModel("خرید سکه", productId, SKU_PREMIUM, 6900, Main.clients2.get(0).getToken(), Main.clients2.get(0).getUsername() + "_" + Main.clients2.get(0).getName(), market, Main.today);
                                        postData("postPurchase", purchaseModel, new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                Toast.makeText(Pig.this, "ok", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onTryFinished() { }
                                        }, false, false);
                                    }

                                    @Override
                                    public void onTryFinished() { }
                                }, false, false);
                            }
                        }
                        @Override
                        public void onTryFinished() { }
                    }, false, false);
                }
                @Override
                public void onTryFinished() { }
            }, false, false);
        }
    }

    private void progress() {
    }

    /**
     * Marks the break as paid by setting the paid count to 1, so the next start click takes the
     * break path in onClick. Any exception while showing the notice is ignored.
     */
    private void showDialogForSuccess() {
        try {
            Main.clients2.get(0).setPig(1);
            tv_vip.setText(String.valueOf(Main.clients2.get(0).getPig()));
            isPaymentDone = true;
                //check if client has premium services
                if (Main.clients2.get(0).getPig() > 0) {
                    isPaymentDone = true;
                    isAlreadyTurnedVip = true;
                    tv_start.setEnabled(true);
                    tv_start.setText("بشکن");
                }
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            String message = "پرداخت شما با موفقیت انجام شد.قلک را بشکن";
            String title = "";
            int image = R.mipmap.noche;
            Notice_Dialog noticeDialog = new Notice_Dialog(title, message, image, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                @Override
                public void onYesClicked() {

                }

                @Override
                public void onNoClicked() {

                }

                @Override
                public void onOkClicked() {

                }
            });
            noticeDialog.show(fm, "");
        } catch (Exception e) {
        }
    }

    /**
     * Checks Wi-Fi, then mobile, then whichever network is active, and returns true at the first
     * one that reports connected; it returns false only when none does.
     */
    public boolean hasInternetConnection() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {
            return true;
        }
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnected()) {
            return true;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    //this is progress bar completer
    private void progressing(float start, float count){
        // counter is a one-element array so the timer's inner class can change it. Ticks start
        // after 20 ms and repeat every 25 ms. Each tick sets the bar to start plus counter and
        // adds 0.01; the timer stops once that sum is within 0.01 of count. Example: filling to .5
        // from 0 takes about 50 ticks, roughly 1.25 s.
        float[] counter = {.01f};
        if (timerProgress != null){
            timerProgress = new Timer();
        }else {
            timerProgress = new Timer();
        }
        timerProgress.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread, so the view changes are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_progress.setScaleX(0);
                        iv_progress.setScaleX(start+counter[0]);
                        counter[0] += .01;
                        if (Math.abs((start+counter[0])-count)<.01) {
                            if (timerProgress != null) {
                                timerProgress.cancel();
                            }
                        }
                        // The label stops at Main.pig, so it finishes before the bar: 32 is
                        // reached after 31 ticks, against about 50 for the bar.
                        figCounter++;
                        if (figCounter<=Main.pig){
                            tv_coinFig.setText(String.valueOf(figCounter));
                        }
                    }
                });
            }
        }, 20, 25);
    }

    /**
     * Refreshes the paid-count badge, with the click animation, after the client record has been
     * reloaded.
     */
    private void updateRes() {
        StaticUtils.btnClickAnimate(tv_vip, Pig.this);
        tv_vip.setText(String.valueOf(Main.clients2.get(0).getPig()));
    }

    /**
     * Replays a ZarinPal verification from the fields stored in Hawk, with .C added to the market.
     * A reply of ok removes the Hawk key K, reloads the client and refreshes the badge. After any
     * reply the page is locked and merchant_id is removed, so a later launch finds nothing to
     * replay.
     */
    private boolean checkUnSuccessPurchase() {
        final boolean[] return1 = {false};
        String merchant_id = Hawk.get("merchant_id", "");
        if (merchant_id.equals("")) {
            Toast.makeText(this, "purchase not found", Toast.LENGTH_SHORT).show();
        } else {
            postData("verifyZarinPalPayment", new PaymentZPModel(
                    Hawk.get("merchant_id", ""), Hawk.get("amount", 0L), Hawk.get("authority", ""), Hawk.get("market", "").concat(".C"),
                    Hawk.get("pack", ""), Hawk.get("product", ""), Hawk.get("token_id", ""), Hawk.get("h", ""), Hawk.get("token_user", ""),
                    Hawk.get("name", ""), Hawk.get("price", ""), Hawk.get("phone", ""), Hawk.get("date", ""), Hawk.get("detail", "")
            ), new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (MainActivity.isTest) {
                        Toast.makeText(Pig.this, "verify " + Main.verificationResult, Toast.LENGTH_SHORT).show();
                    }
                    if (Main.verificationResult.equals("ok")) {
                        return1[0] = true;
                        Hawk.delete("K");
                        Toast.makeText(Pig.this, "خرید  ناموفق با موفقیت اصلاح گردید.", Toast.LENGTH_SHORT).show();
                        getData("getClient2ByToken", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                updateRes();
                                Intent intent = new Intent("Sign");
                                intent.setPackage(getApplicationContext().getPackageName());
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onTryFinished() { }
                        }, true, true);

                    } else {
                        if (MainActivity.isTest) {
                            Toast.makeText(Pig.this, "خرید ناموفقی یافت نشد", Toast.LENGTH_LONG).show();
                        }
                    }
                    lockPage();
                    Hawk.delete("merchant_id");
                }

                @Override
                public void onTryFinished() {

                }
            }, true, true);
        }
        return return1[0];
    }

    /**
     * Replays only when haveNeedCheck holds a market name. The empty token passed on is not used;
     * the stored token_id is used instead.
     */
    private boolean checkUnSuccessPurchaseBM() {
        final boolean[] return1 = {false};
        String haveNeedCheck = Hawk.get("haveNeedCheck", "");
        if (haveNeedCheck.equals("")) {
            if (MainActivity.isTest) {
                Toast.makeText(this, "purchase not found for bazaar myket", Toast.LENGTH_SHORT).show();
            }
        } else {
            verifyDeveloperPayloadUnSuccessPurchaseBM("");
        }
        return return1[0];
    }

    /**
     * Rebuilds the PaymentModel from Hawk, with .C added to the market, and posts it again.
     * haveNeedCheck is removed as soon as a reply arrives, so each saved purchase is replayed
     * until the server answers once. If retries run out, it stays for the next launch. Here a bare
     * ok counts as success.
     */
    private void verifyDeveloperPayloadUnSuccessPurchaseBM(String purchaseToken) {
        Main.clients2.get(0).getUsername().isEmpty();
        PaymentModel paymentModel = new PaymentModel(Hawk.get("market", "").concat(".C"), Hawk.get("pack", ""), Hawk.get("product", ""), Hawk.get("token_id", ""),
                Hawk.get("h", ""), Hawk.get("token_user", ""), Hawk.get("name", ""), Hawk.get("price", ""), Hawk.get("phone", ""), Hawk.get("date", ""), Hawk.get("detail", ""));

        Main.purchaseToken = Hawk.get("token_id","");
        postData("verifyDeveloperPayload", paymentModel, new MethodFinished() {
            @Override
            public void onMethodFinished() {
                Hawk.delete("haveNeedCheck");
                Toast.makeText(Pig.this, "payment result" + Main.verificationResult, Toast.LENGTH_SHORT).show();
                String verificationResult = Main.verificationResult;
                String purchasetoken = Main.purchaseToken;
                if (verificationResult.equals("ok")) {
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            updateRes();
                            Intent intent = new Intent("Sign");
                            intent.setPackage(getApplicationContext().getPackageName());
                            sendBroadcast(intent);
                            String sku = Hawk.get("product","");
                            updateRes();
                        }
                        @Override
                        public void onTryFinished() { }
                    }, true, true);
                } else if (verificationResult.equals("Error404")) {
                    // Of the listed codes, written here without a space, 404, 400, 402, 403, 405,
                    // 406 and 409 remove K, while 401, 407 and 408 leave it in place.
                    Hawk.delete("K");
                } else if (verificationResult.equals("Error400")) {
                    Hawk.delete("K");
                } else if (verificationResult.equals("Error401")){
                } else if (verificationResult.equals("Error402")) {
                    Hawk.delete("K");
                } else if (verificationResult.equals("Error403")) {
                    Hawk.delete("K");
                } else if (verificationResult.equals("Error405")) {
                    Hawk.delete("K");
                } else if (verificationResult.equals("Error406")) {
                    Hawk.delete("K");
                } else if (verificationResult.equals("Error407")) {
                } else if (verificationResult.equals("Error408")) {
                } else if (verificationResult.equals("Error409")){
                    Hawk.delete("K");
                }
            }

            @Override
            public void onTryFinished() {}
        }, true, true);
    }

    /**
     * Splits the circle into eight 45-degree slices centred on multiples of 45, with factor as
     * half a slice; each slice maps to a prize label. The checks run in order without returning
     * early, so a shared boundary takes the later slice: 67.5 lies in the first two ranges and
     * returns 95. Both ends of the circle, 0 to 22.5 and 337.5 up to but not including 360, give
     * 45.
     */
    private int currentNumber(int degrees) {
        int index = 0;
        if (degrees >= factor && degrees <= factor * 3) {
            index = 25;
        }
        if (degrees >= 3 * factor && degrees <= 5 * factor) {
            index = 95;
        }
        if (degrees >= 5 * factor && degrees <= 7 * factor) {
            index = 75;
        }
        if (degrees >= 7 * factor && degrees <= 9 * factor) {
            index = 35;
        }
        if (degrees >= 9 * factor && degrees <= 11 * factor) {
            index = 100;
        }
        if (degrees >= 11 * factor && degrees <= 13 * factor) {
            index = 85;
        }
        if (degrees >= 13 * factor && degrees <= 15 * factor) {
            index = 65;
        }
        if (degrees >= 15 * factor && degrees < 16 * factor) {
            index = 45;
        }
        if (degrees >= 0 && degrees < factor) {
            index = 45;
        }
        return index;
    }
}
