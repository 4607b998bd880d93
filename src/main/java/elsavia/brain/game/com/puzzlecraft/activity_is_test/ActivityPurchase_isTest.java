/*
 * Shows purchase records fetched from a server call, in the reverse of the received order, in a
 * RecyclerView, with running totals split by whether a record's product text or market contains a
 * marker word. Each fetch goes through getData, which opens a Progress_Dialog and, on success,
 * runs a MethodFinished callback that reads the shared Main.purchaseModelArray. The radio buttons
 * choose the query: the three date buttons set Main.dateIsTest first and then call
 * getPurchaseByDate, while the all and token buttons call update_Liv. The checkMah button repeats
 * the date query for a range of days and adds up a percentage of each day's non-marker total.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapter_is_test.PurchaseAdaptr_isTest;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;

@SuppressLint("SetTextI18n")
public class ActivityPurchase_isTest extends AppCompatActivity {
    /**
     * Callback run by getData and postData once their Progress_Dialog reports that data arrived; a
     * data error never reaches it, because that path retries instead.
     */
    public interface MethodFinished {
        void onMethodFinished();
    }
    private ImageView iv_close, more,up,down;
    private RecyclerView liv;
    private RadioButton rb_all, rb_date, rb_today, rb_yesterday, rb_token;
    private EditText token, date, mah, roz1, roz2;
    private TextView checkMah;
    private LinearLayoutCompat lay_more;
    private FragmentManager fm;
    /**
     * Holds the method name that update_Liv passes to getData; it is set just before the call and
     * not read anywhere else.
     */
    private String getPurchase;
    private ArrayList<PurchaseModel> arrayList;
    /**
     * purchase shows the non-marker sum p, tabdil the marker sum t, total the sum of both,
     * purchase64 holds 78.33 percent of p as a whole number, and mahtotal holds the running sum
     * built by checkMah.
     */
    private TextView purchase, total, tabdil,purchase64,mahtotal;
    /**
     * The most recent 78.33 percent figure built inside the checkMah loop; it is reset to 0 once
     * the loop has been set up.
     */
    public double p78 ;
    /**
     * True only while checkMah's click handler runs its day loop; it is set back to false right
     * after all the fetches have been requested.
     */
    public boolean inMon=false;
    private boolean isMoreOpened = false;
    /**
     * Shared sums that every result callback zeroes and then rebuilds: t is the marker total, p
     * the non-marker total and tot the total of all. They are ints, so sums past Integer.MAX_VALUE
     * wrap around.
     */
    int tot = 0, p = 0,p64 = 0, t = 0;
    /**
     * Groups digits in threes with no decimals, so 1234567 is shown as "1,234,567" and a double
     * such as 783.3 would be rounded to "783".
     */
    final DecimalFormat df=new DecimalFormat("###,###,###");

    /**
     * The list handed to the adapter, in the reverse of the order of its source list; every
     * callback replaces it with a new instance.
     */
    private ArrayList<PurchaseModel> reverseArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity while a
        // dialog or callback is pending.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_purchase_is_test);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        liv = findViewById(R.id.liv);
        rb_today = findViewById(R.id.rb_today);
        rb_yesterday = findViewById(R.id.rb_yesterday);
        rb_all = findViewById(R.id.rb_all);
        rb_token = findViewById(R.id.rb_token);
        token = findViewById(R.id.token);
        rb_date = findViewById(R.id.rb_date);
        date = findViewById(R.id.date);
        up=findViewById(R.id.up);
        down=findViewById(R.id.down);
        more = findViewById(R.id.more);
        lay_more = findViewById(R.id.lay_more);
        purchase = findViewById(R.id.purchase);
        purchase64 = findViewById(R.id.purchase64);
        tabdil = findViewById(R.id.tabdil);
        total = findViewById(R.id.total);
        // Main.today has to be at least 8 characters long, because the substring calls below read
        // indices 4 to 5 and 6 to 7; a shorter value throws StringIndexOutOfBoundsException.
        date.setText(Main.today);
        mah = (EditText) findViewById(R.id.mah);
        // Prefills mah with characters 4 to 5 of Main.today and roz2 with characters 6 to 7, so
        // checkMah by default covers the range from roz1 up to that position of today.
        mah.setText(Main.today.substring(4,6));
        roz1 = (EditText) findViewById(R.id.roz1);
        roz2 = (EditText) findViewById(R.id.roz2);
        roz2.setText(Main.today.substring(6,8));
        checkMah = (TextView) findViewById(R.id.checkMah);
        mahtotal = (TextView) findViewById(R.id.mahtotal);
        checkMah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(checkMah, ActivityPurchase_isTest.this);
                // A one-element array, because the anonymous callback below can only change a
                // captured local through an effectively final reference; it collects the sum for
                // the whole day range.
                final double[] sumMah = {0};
                // parseInt throws NumberFormatException if mah, roz1 or roz2 is empty or not
                // numeric, and that ends the click handler before any fetch starts.
                int mahInt =Integer.parseInt(mah.getText().toString());
                String today = Main.today;
                int roz1Int =Integer.parseInt(roz1.getText().toString());
                int roz2Int =Integer.parseInt(roz2.getText().toString());
                inMon=true;
                // One fetch per day from roz1Int to roz2Int inclusive; if roz1Int is greater than
                // roz2Int the loop body never runs and nothing is fetched.
                for (int i=roz1Int;i<=roz2Int;i++){
                    String r;
                    String rr=String.valueOf(i);
                    // Pads one-digit days to two characters, so 7 becomes "07" while 12 stays
                    // "12"; the same padding is applied to the month on the line after r2.
                    if (i<=9)r="0".concat(rr);
                    else r=rr;
                    String r1;
                    String rr1=String.valueOf(roz1Int);
                    if (roz1Int<=9)r1="0".concat(rr1);
                    else r1=rr1;
                    String r2;
                    String rr2=String.valueOf(roz2Int);
                    if (roz2Int<=9)r2="0".concat(rr2);
                    else r2=rr2;if (mahInt<=9)rr2="0".concat(String.valueOf(mahInt));
                    else rr2=String.valueOf(mahInt);

                    // Shows which day the loop is on; each later callback overwrites this text
                    // with the formatted running sum.
                    mahtotal.setText("cal.. "+String.valueOf(i));
                    // The query date is the first four characters of today followed by rr2, which
                    // at this point holds the padded month from the line above and not roz2, and
                    // then the padded day. For example, month 3 and day 7 append "03" and "07".
                    Main.dateIsTest = Main.today.substring(0,4).concat(rr2).concat(r);
                    // A copy of the padded day for the callback's toast, since the callback can
                    // only capture a local that is effectively final.
                    String finalI = r;
                    // Each iteration opens its own dialog and callback, and every callback reads
                    // whatever Main.purchaseModelArray holds when it fires.
                    getData("getPurchaseByDateIsTest", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // Builds the reversed list the same way getPurchaseByDate does, but it
                            // is never given to an adapter here, so the list view is left
                            // unchanged by this loop.
                            reverseArrayList = new ArrayList<>();
                            int i = Main.purchaseModelArray.size() - 1;
                            for (PurchaseModel ignored : Main.purchaseModelArray) {
                                reverseArrayList.add(Main.purchaseModelArray.get(i));
                                i--;
                            }

                            Toast.makeText(ActivityPurchase_isTest.this,
                                    "تعداد خرید های این روز=   " + Main.purchaseModelArray.size(),
                                    Toast.LENGTH_SHORT).show();
                            // The counters are shared fields, so every day's callback first zeroes
                            // them and then rebuilds the totals for that day alone.
                            t = 0;
                            p = 0;
                            p64 = 0;
                            tot = 0;
                            for (int i2 = 0; i2 < Main.purchaseModelArray.size(); i2++) {
                                if (Main.purchaseModelArray.get(i2).getProductText().contains("تبدیل") ||
                                        Main.purchaseModelArray.get(i2).getMarket().contains("تبدیل")) {
                                    t = t + Main.purchaseModelArray.get(i2).getPrice();
                                } else {
                                    p = p + Main.purchaseModelArray.get(i2).getPrice();
                                }
                                tot = tot + Main.purchaseModelArray.get(i2).getPrice();
                            }
                            purchase.setText(df.format(p));
                            tabdil.setText(df.format(t));
                            total.setText(df.format(tot));
                            // Only the non-marker sum p goes into the monthly figure. For example,
                            // p = 1000 gives 1000 * 78.33 / 100 = 783.3.
                            p78 = p*78.33/100;
                            // Adds this day's figure to the shared array slot, so the sum grows
                            // with each callback that fires.
                            sumMah[0] =sumMah[0]+p78;
                            Toast.makeText(ActivityPurchase_isTest.this, "roz :"+finalI, Toast.LENGTH_SHORT).show();
                            // Casting to int truncates before formatting, so a running sum of
                            // 1566.6 is shown as "1,566".
                            mahtotal.setText(df.format((int)sumMah[0]));


                        }
                    },true,true);
                }
                // These resets run as soon as the loop has issued its getData calls, and do not
                // wait for the callbacks.
                inMon=false;
                p78 = 0.00;
            }
        });
        // Toggles the extra filter panel and keeps isMoreOpened matching its visibility.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMoreOpened) {
                    isMoreOpened = false;
                    lay_more.setVisibility(View.GONE);
                } else {
                    isMoreOpened = true;
                    lay_more.setVisibility(View.VISIBLE);
                }
            }
        });
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to position 0 of the adapter list, which holds the last element of the
                // reversed source list.
                liv.smoothScrollToPosition(0);
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(down, ActivityPurchase_isTest.this);
                // Uses the size of the full Main.purchaseModelArray as the target, not the size of
                // the filtered list currently in the adapter.
                liv.smoothScrollToPosition(Main.purchaseModelArray.size());
            }
        });
        // The all and token buttons both go through update_Liv, which loads everything and then
        // filters on the client side by the checked button.
        rb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_Liv();
            }
        });
        rb_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_Liv();
            }
        });
        rb_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date buttons set the shared Main.dateIsTest before calling
                // getPurchaseByDate, since that method takes no date argument itself.
                Main.dateIsTest = date.getText().toString();
                getPurchaseByDate();

            }
        });
        rb_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main.dateIsTest = Main.today;
                getPurchaseByDate();

            }
        });
        rb_yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main.dateIsTest = Main.yesterday;
                getPurchaseByDate();

            }
        });
        // The first load on open uses today's date, through the same path as rb_today.
        Main.dateIsTest = Main.today;
        getPurchaseByDate();
    }

    /**
     * Fetches with the method name "getPurchaseByDateIsTest". The callback lists the result in
     * reverse, shows its count in a toast and fills the totals, including purchase64.
     */
    private void getPurchaseByDate() {
        getData("getPurchaseByDateIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // The for-each only counts the iterations while i walks down from the last index,
                // so a result of [a, b, c] becomes [c, b, a]. An empty result gives an empty list
                // and zero totals.
                reverseArrayList = new ArrayList<>();
                int i = Main.purchaseModelArray.size() - 1;
                for (PurchaseModel ignored : Main.purchaseModelArray) {
                    reverseArrayList.add(Main.purchaseModelArray.get(i));
                    i--;
                }
                // A new adapter and layout manager are set on every result, which replaces the
                // previous list contents completely.
                PurchaseAdaptr_isTest purchaseAdaptr = new PurchaseAdaptr_isTest(ActivityPurchase_isTest.this, reverseArrayList);
                liv.setLayoutManager(new LinearLayoutManager(ActivityPurchase_isTest.this));
                liv.setAdapter(purchaseAdaptr);
                Toast.makeText(ActivityPurchase_isTest.this, "تعداد خرید های این روز=   " + Main.purchaseModelArray.size(), Toast.LENGTH_SHORT).show();
                t = 0;
                p = 0;
                p64 = 0;
                tot = 0;
                // A record counts toward t if either its product text or its market contains the
                // marker, otherwise toward p; every record counts toward tot, so tot equals t + p.
                for (int i2 = 0; i2 < Main.purchaseModelArray.size(); i2++) {
                    if (Main.purchaseModelArray.get(i2).getProductText().contains("تبدیل") ||
                            Main.purchaseModelArray.get(i2).getMarket().contains("تبدیل")) {
                        t = t + Main.purchaseModelArray.get(i2).getPrice();
                    } else {
                        p = p + Main.purchaseModelArray.get(i2).getPrice();
                    }
                    tot = tot + Main.purchaseModelArray.get(i2).getPrice();

                }
                purchase.setText(df.format(p));
                tabdil.setText(df.format(t));
                total.setText(df.format(tot));
                // Truncates to an int after the percentage. For example, p = 2500 gives 1958.25,
                // shown as "1,958".
                purchase64.setText(df.format((int)(p*78.33/100)));
            }

        },true,true );
    }
    /**
     * Loads every purchase with the "getPurchase" method and then picks what to show from
     * whichever radio button is checked when the data arrives, so the filter follows the checked
     * state at that moment and not at the time of the click.
     */
    private void update_Liv() {
        getPurchase = "getPurchase";
        getData(getPurchase, new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // The all branch reverses and sums the full Main.purchaseModelArray; the other
                // branches first copy the matching records into arrayList and work on that copy.
                if (rb_all.isChecked()) {
                    reverseArrayList = new ArrayList<>();
                    int i = Main.purchaseModelArray.size() - 1;
                    for (PurchaseModel ignored : Main.purchaseModelArray) {
                        reverseArrayList.add(Main.purchaseModelArray.get(i));
                        i--;
                    }
                    PurchaseAdaptr_isTest purchaseAdaptr = new PurchaseAdaptr_isTest(ActivityPurchase_isTest.this, reverseArrayList);
                    liv.setLayoutManager(new LinearLayoutManager(ActivityPurchase_isTest.this));
                    liv.setAdapter(purchaseAdaptr);

                    t = 0;
                    p = 0;
                    p64 = 0;
                    tot = 0;
                    for (int i2 = 0; i2 < Main.purchaseModelArray.size(); i2++) {
                        if (Main.purchaseModelArray.get(i2).getProductText().contains("تبدیل") ||
                                Main.purchaseModelArray.get(i2).getMarket().contains("تبدیل")) {
                            t = t + Main.purchaseModelArray.get(i2).getPrice();
                        } else {
                            p = p + Main.purchaseModelArray.get(i2).getPrice();
                        }
                        tot = tot + Main.purchaseModelArray.get(i2).getPrice();
                    }
                    purchase.setText(df.format(p));
                    tabdil.setText(df.format(t));
                    total.setText(df.format(tot));
                    purchase64.setText(df.format((int)(p*78.33/100)));

                } else if (rb_token.isChecked()) {
                    // Keeps the records whose token equals the token field's text exactly; an
                    // empty field matches only records whose token is an empty string.
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < Main.purchaseModelArray.size(); i++) {
                        if (Main.purchaseModelArray.get(i).getToken().equals(token.getText().toString())) {
                            arrayList.add(Main.purchaseModelArray.get(i));
                        }
                    }
                    reverseArrayList = new ArrayList<>();
                    int i = arrayList.size() - 1;
                    for (PurchaseModel ignored : arrayList) {
                        reverseArrayList.add(arrayList.get(i));
                        i--;
                    }
                    PurchaseAdaptr_isTest purchaseAdaptr = new PurchaseAdaptr_isTest(ActivityPurchase_isTest.this, reverseArrayList);
                    liv.setLayoutManager(new LinearLayoutManager(ActivityPurchase_isTest.this));
                    liv.setAdapter(purchaseAdaptr);
                    t = 0;
                    p = 0;
                    p64 = 0;
                    tot = 0;
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        if (arrayList.get(i2).getProductText().contains("تبدیل") || arrayList.get(i2).getMarket().contains("تبدیل")) {
                            t = t + arrayList.get(i2).getPrice();
                        } else {
                            p = p + arrayList.get(i2).getPrice();
                        }
                        tot = tot + arrayList.get(i2).getPrice();
                    }
                    purchase.setText(df.format(p));
                    tabdil.setText(df.format(t));
                    total.setText(df.format(tot));
                    purchase64.setText(df.format((int)(p*78.33/100)));

                } else if (rb_today.isChecked()) {
                    // Filters the loaded records by comparing getDate with Main.today as plain
                    // strings, so both sides have to use the same format.
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < Main.purchaseModelArray.size(); i++) {
                        if (Main.purchaseModelArray.get(i).getDate().equals(Main.today)) {
                            arrayList.add(Main.purchaseModelArray.get(i));
                        }
                    }
                    reverseArrayList = new ArrayList<>();
                    int i = arrayList.size() - 1;
                    for (PurchaseModel ignored : arrayList) {
                        reverseArrayList.add(arrayList.get(i));
                        i--;
                    }
                    PurchaseAdaptr_isTest purchaseAdaptr = new PurchaseAdaptr_isTest(ActivityPurchase_isTest.this, reverseArrayList);
                    liv.setLayoutManager(new LinearLayoutManager(ActivityPurchase_isTest.this));
                    liv.setAdapter(purchaseAdaptr);
                    t = 0;
                    p = 0;
                    p64 = 0;
                    tot = 0;
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        if (arrayList.get(i2).getProductText().contains("تبدیل") || arrayList.get(i2).getMarket().contains("تبدیل")) {
                            t = t + arrayList.get(i2).getPrice();
                        } else {
                            p = p + arrayList.get(i2).getPrice();
                        }
                        tot = tot + arrayList.get(i2).getPrice();
                    }
                    purchase.setText(df.format(p));
                    tabdil.setText(df.format(t));
                    total.setText(df.format(tot));
                    purchase64.setText(df.format((int)(p*78.33/100)));

                } else if (rb_yesterday.isChecked()) {
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < Main.purchaseModelArray.size(); i++) {
                        if (Main.purchaseModelArray.get(i).getDate().equals(Main.yesterday)) {
                            arrayList.add(Main.purchaseModelArray.get(i));
                        }
                    }
                    reverseArrayList = new ArrayList<>();
                    int i = arrayList.size() - 1;
                    for (PurchaseModel ignored : arrayList) {
                        reverseArrayList.add(arrayList.get(i));
                        i--;
                    }
                    PurchaseAdaptr_isTest purchaseAdaptr = new PurchaseAdaptr_isTest(ActivityPurchase_isTest.this, reverseArrayList);
                    liv.setLayoutManager(new LinearLayoutManager(ActivityPurchase_isTest.this));
                    liv.setAdapter(purchaseAdaptr);
                    t = 0;
                    p = 0;
                    p64 = 0;
                    tot = 0;
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        if (arrayList.get(i2).getProductText().contains("تبدیل") ||
                                arrayList.get(i2).getMarket().contains("تبدیل")) {
                            t = t + arrayList.get(i2).getPrice();
                        } else {
                            p = p + arrayList.get(i2).getPrice();
                        }
                        tot = tot + arrayList.get(i2).getPrice();
                    }
                    purchase.setText(df.format(p));
                    tabdil.setText(df.format(t));
                    total.setText(df.format(tot));
                    purchase64.setText(df.format((int)(p*78.33/100)));

                } else if (rb_date.isChecked()) {
                    // Compares against the raw text of the date field, so extra spaces or a
                    // different format leave the list empty.
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < Main.purchaseModelArray.size(); i++) {
                        if (Main.purchaseModelArray.get(i).getDate().equals(date.getText().toString())) {
                            arrayList.add(Main.purchaseModelArray.get(i));
                        }
                    }
                    reverseArrayList = new ArrayList<>();
                    int i = arrayList.size() - 1;
                    for (PurchaseModel ignored : arrayList) {
                        reverseArrayList.add(arrayList.get(i));
                        i--;
                    }
                    PurchaseAdaptr_isTest purchaseAdaptr = new PurchaseAdaptr_isTest(ActivityPurchase_isTest.this, reverseArrayList);
                    liv.setLayoutManager(new LinearLayoutManager(ActivityPurchase_isTest.this));
                    liv.setAdapter(purchaseAdaptr);
                    t = 0;
                    p = 0;
                    p64 = 0;
                    tot = 0;
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        if (arrayList.get(i2).getProductText().contains("تبدیل") ||
                                arrayList.get(i2).getMarket().contains("تبدیل")) {
                            t = t + arrayList.get(i2).getPrice();
                        } else {
                            p = p + arrayList.get(i2).getPrice();
                        }
                        tot = tot + arrayList.get(i2).getPrice();
                    }
                    purchase.setText(df.format(p));
                    tabdil.setText(df.format(t));
                    total.setText(df.format(tot));
                    purchase64.setText(df.format((int)(p*78.33/100)));

                }
            }
        },true,true);
    }

    /**
     * Works like getData, but also hands an object to the Progress_Dialog; the same retry rule
     * applies on error.
     */
    private void postData(final String method, final Object object, final MethodFinished methodFinished, final boolean open){
        try {
            // Fetches the fragment manager once and keeps it for all later dialogs.
            if (fm == null){
                fm = getSupportFragmentManager();
            }
            // Reads MainActivity.tryCounter and then increments it for each attempt, and
            // onDataReceived resets it to 0 on success.
            Progress_Dialog progressDialog = new Progress_Dialog(method,object,MainActivity.tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // On error the call repeats itself with the same arguments on the UI thread,
                    // which creates a new dialog with a higher counter value. The shown code puts
                    // no limit on these retries.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            postData(method, object, methodFinished, open);
                        }
                    });
                }
            });

            // The dialog is shown only when open is true; every shown caller passes true.
            if (open) progressDialog.show(fm,"DIALOG FRAGMENT");

        }catch (Exception err){
        }
    }
    /**
     * Creates a Progress_Dialog for the given method name and shows it. On success it resets the
     * try counter and runs the callback; on error it calls itself again with the same arguments.
     * If an exception is thrown while the dialog is being set up or shown, the empty catch ends
     * the call and the callback is not run.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean open,boolean close){
        try {
            if (fm == null){
                fm = getSupportFragmentManager();
            }
            // close is passed on to the dialog unchanged and is kept for any retry; its effect
            // depends on Progress_Dialog.
            Progress_Dialog progressDialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            // The retry reuses the same callback object, so the callback runs once
                            // when a later attempt succeeds.
                            getData(method,methodFinished,open,close);
                        }
                    });
                }
            });
            // The dialog tag here is "Open", while postData uses "DIALOG FRAGMENT".
            if (open) progressDialog.show(fm,"Open");
        }catch (Exception err){
        }
    }

}
