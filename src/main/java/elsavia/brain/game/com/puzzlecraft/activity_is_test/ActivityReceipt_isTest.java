/*
 * Shows payment receipts from Main.recyptModelArray, filtered by scope (already loaded, one token,
 * today, yesterday) and by result label, and lets the operator register a receipt for a token and
 * then send that user a settlement message. Every filter button calls update_Liv. For the token,
 * today and yesterday scopes it first sets a shared field on Main and fetches through getData,
 * then filters inside the success callback. Matching rows are reversed and handed to a new
 * ReceiptAdaptr_isTest. getData and postData each show a Progress_Dialog, pass it the shared
 * MainActivity.tryCounter, reset that counter on success and resubmit themselves on error.
 * Submitting runs three requests in order: fetch the client for the token, post the receipt, then
 * post the message, each started only from the previous request's success callback.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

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

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapter_is_test.ReceiptAdaptr_isTest;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;

/**
 * Screen state lives in fields, so the click listeners, update_Liv and the network callbacks all
 * read and write the same views, lists and totals.
 */
public class ActivityReceipt_isTest extends AppCompatActivity {
    /**
     * Read only through isChecked inside update_Liv: the rb_ buttons pick the scope and the sw_
     * buttons pick the result filter; if no sw_ button is checked, the list is left as it was.
     */
    private RadioButton sw_tabdil, sw_prize, sw_all, rb_token, rb_today, rb_yesterday, rb_all;
    /**
     * up and down scroll the list; iv_close finishes the activity.
     */
    private ImageView up, down, iv_close;

    /**
     * tv_total and tv_count are written only by the today and yesterday scopes; send and
     * sendReceipt are text views used as buttons.
     */
    private TextView tv_total, tv_count, send,sendReceipt;

    /**
     * Receives a fresh LinearLayoutManager and adapter on every update_Liv pass that matches a
     * result filter.
     */
    private RecyclerView liv;
    /**
     * Sum of getCost over the rows kept by the latest filter pass, reset to 0 at the start of each
     * branch; for example, kept costs of 500 and 1200 give 1700.
     */
    private int total = 0;
    /**
     * Number of rows kept by the latest filter pass; in the filtered branches it equals
     * arrayList.size().
     */
    private int count = 0;

    /**
     * Form inputs: token drives the token scope and is copied into token0; token0, date, code,
     * cast and result become the new RecyptModel, and cast must hold an integer string.
     */
    private EditText token, token0, code, date, cast, result;
    /**
     * Rows that passed the current filter, in the same order as Main.recyptModelArray; rebuilt as
     * a new list on each pass, and not used when rb_all and sw_all are both checked.
     */
    private ArrayList<RecyptModel> arrayList;
    /**
     * The list actually given to the adapter, in reverse source order, so the last entry of the
     * source list is shown first.
     */
    private ArrayList<RecyptModel> reverseArrayList;


    /**
     * Flipped only by the sendReceipt handler, together with the visibility of lay.
     */
    private boolean isMessageOpen = false;
    /**
     * Panel holding the receipt entry form; hidden or shown by sendReceipt and hidden after a
     * receipt posts.
     */
    private LinearLayoutCompat lay;
    /**
     * Taken from getSupportFragmentManager on the first getData or postData call and reused to
     * show every later Progress_Dialog.
     */
    private FragmentManager fm;

    /**
     * Locks portrait orientation, binds every view, wires the listeners and ends with update_Liv,
     * so the list opens with whatever filter buttons the layout starts checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_receipt_is_test);


        iv_close = findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_total = ActivityReceipt_isTest.this.findViewById(R.id.tv_total);

        sw_tabdil = ActivityReceipt_isTest.this.findViewById(R.id.sw_tabdil);
        sw_prize = ActivityReceipt_isTest.this.findViewById(R.id.sw_prize);
        sw_prize = ActivityReceipt_isTest.this.findViewById(R.id.sw_prize);
        sw_all = ActivityReceipt_isTest.this.findViewById(R.id.sw_all);

        liv = ActivityReceipt_isTest.this.findViewById(R.id.liv);

        rb_today = ActivityReceipt_isTest.this.findViewById(R.id.rb_today);
        tv_count = ActivityReceipt_isTest.this.findViewById(R.id.tv_count);
        rb_yesterday = ActivityReceipt_isTest.this.findViewById(R.id.rb_yesterday);
        rb_all = ActivityReceipt_isTest.this.findViewById(R.id.rb_all);


        rb_token = ActivityReceipt_isTest.this.findViewById(R.id.rb_token);
        token = ActivityReceipt_isTest.this.findViewById(R.id.token);

        up = ActivityReceipt_isTest.this.findViewById(R.id.up);
        down = ActivityReceipt_isTest.this.findViewById(R.id.down);
        token0 = ActivityReceipt_isTest.this.findViewById(R.id.token0);
        code = ActivityReceipt_isTest.this.findViewById(R.id.code);
        date = ActivityReceipt_isTest.this.findViewById(R.id.date);
        cast = ActivityReceipt_isTest.this.findViewById(R.id.cast);
        result = ActivityReceipt_isTest.this.findViewById(R.id.result);
        sendReceipt = ActivityReceipt_isTest.this.findViewById(R.id.sendReceipt);
        send = ActivityReceipt_isTest.this.findViewById(R.id.send);
        lay = ActivityReceipt_isTest.this.findViewById(R.id.lay);


        // Prefills the date so the form already holds Main.today before the panel is first opened.
        date.setText(Main.today);
        // Toggles the entry panel, but only once a user token has been typed.
        sendReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token shows a long toast and returns without touching code or the
                // panel.
                if ( token.getText().toString().isEmpty() ){
                    Toast.makeText(ActivityReceipt_isTest.this , "لطفا توکن کاربر را وارد کنید" , Toast.LENGTH_LONG).show();
                }else {
                    // code is rebuilt on every accepted click, whether the panel is opening or
                    // closing, as an underscore followed by Main.today; for a today value of X it
                    // becomes "_X".
                    code.setText("_".concat(Main.today));
                    if (isMessageOpen) {
                        lay.setVisibility(View.GONE);
                        isMessageOpen = false;
                    } else {
                        // Opening copies the current token into token0 and resets date to
                        // Main.today, which overwrites any edit made to those fields while the
                        // panel was closed.
                        lay.setVisibility(View.VISIBLE);
                        isMessageOpen = true;
                        token0.setText(token.getText().toString());
                        date.setText(Main.today);
                    }
                }
            }
        });

        // Starts the three-step submit chain; nothing after the client fetch runs unless that
        // fetch succeeds.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the fetch starts because getData hands Progress_Dialog only the
                // method name, not the token.
                Main.tokenIsTest = token0.getText().toString();
                getData("getClient2ByTokenIsTest", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Built inside the fetch callback, from the form values as they are at
                        // that moment, in the order token, date, code, cost and result;
                        // Integer.parseInt throws NumberFormatException if cast is empty or not a
                        // whole number, such as "12.5".
                        RecyptModel recyptModel = new RecyptModel(
                                ActivityReceipt_isTest.this.token0.getText().toString(),
                                date.getText().toString(),
                                code.getText().toString(),
                                Integer.parseInt(cast.getText().toString())
                                , result.getText().toString());
                        // Posts the receipt with the dialog shown; the toast, message and refresh
                        // below run only after the server confirms it.
                        postData("postRecypt", recyptModel, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                Toast.makeText(ActivityReceipt_isTest.this , "رسید کاربر با موفقیت ثبت شد" , Toast.LENGTH_SHORT).show();
                            // Takes the name from the first entry of Main.clients2isTest, so the
                            // earlier client fetch must leave at least one client there, or get(0)
                            // throws; amount and reference come from the receipt just posted.
                            String msg = "کاربر گرامی: {"+ Main.clients2isTest.get(0).getName() + "}تسویه حساب شما به مبلغ "
                                        + recyptModel.getCost() +
                                        " تومان با شماره ارجاع " + recyptModel.getCode() + " انجام شد . با تشکر از همراهی شما";

                                // The message is addressed with the receipt's token and carries
                                // the form's date; the other arguments are fixed literals.
                                MessageModel messageModel = new MessageModel(0, 1, recyptModel.getToken(), 1, msg, 1, date.getText().toString());
                                postData("postMessage", messageModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        Toast.makeText(ActivityReceipt_isTest.this , "پیام تسویه برای کاربر ارسال شد" , Toast.LENGTH_SHORT).show();
                                    }
                                }, true);
                                // Runs right after the message post is started, not after it
                                // succeeds, so the list refresh and hiding the panel do not wait
                                // for the message.
                                update_Liv();
                                lay.setVisibility(View.GONE);
                            }
                        },true);

                    }
                }, true, true);
            }
        });
        // Scrolls to the first row, which holds the last source entry because the list is shown
        // reversed.
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liv.smoothScrollToPosition(0);
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the silent button animation, then smooth-scrolls to the position given by
                // the size of Main.purchaseModelArray.
                StaticUtils.btnClickAnimateNoSound(down, ActivityReceipt_isTest.this);
                liv.smoothScrollToPosition(Main.purchaseModelArray.size());
            }
        });

        // All seven filter buttons only call update_Liv, which rereads every button's checked
        // state, so the order of clicks does not change the outcome.
        sw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_Liv();
            }
        });
        sw_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_Liv();
            }
        });
        sw_tabdil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_Liv();
            }
        });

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
        rb_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_Liv();
            }
        });
        rb_yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_Liv();
            }
        });

        // Initial fill, using the filter buttons' default checked states.
        update_Liv();
    }

    /**
     * Chooses a scope from the rb_ buttons and a result filter from the sw_ buttons, sums the
     * costs of matching rows into total and count, reverses them into reverseArrayList and
     * installs a new adapter; the three remote scopes do all of this inside the getData callback,
     * after fresh data has arrived.
     */
    private void update_Liv() {
        // This scope fetches nothing and works on whatever Main.recyptModelArray holds now, for
        // example rows left by an earlier token or date fetch.
        if (rb_all.isChecked()) {
            if (sw_all.isChecked()) {
                total = 0;
                count = 0;
                // No filter here: every row is summed, so count ends equal to the list size.
                for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                    total = total + Main.recyptModelArray.get(i).getCost();
                    count++;
                }
                reverseArrayList = new ArrayList<>();
                // The for-each variable is unused; the loop only repeats size times while j walks
                // from size-1 down to 0, so [A, B, C] becomes [C, B, A], and an empty list leaves
                // j at -1 and gives an empty result.
                int j =Main.recyptModelArray.size()-1;
                for (RecyptModel recyptModel : Main.recyptModelArray) {
                    reverseArrayList.add(Main.recyptModelArray.get(j));
                    j--;
                }
                // A new adapter and a new layout manager replace the previous ones on every pass
                // instead of updating them.
                ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                liv.setAdapter(receiptAdaptr);
            } else if (sw_prize.isChecked()) {
                total = 0;
                count = 0;
                arrayList = new ArrayList<RecyptModel>();
                for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                    // Exact string comparison against the first result label; getResult must not
                    // return null or equals throws.
                    if (Main.recyptModelArray.get(i).getResult().equals("واریز شد")) {
                        arrayList.add(Main.recyptModelArray.get(i));
                        total = total + Main.recyptModelArray.get(i).getCost();
                        count++;
                    }
                }
                reverseArrayList = new ArrayList<>();
                int j =arrayList.size()-1;
                for (RecyptModel recyptModel : arrayList) {
                    reverseArrayList.add(arrayList.get(j));
                    j--;
                }
                ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                liv.setAdapter(receiptAdaptr);
            } else if (sw_tabdil.isChecked()) {
                total = 0;
                count = 0;
                arrayList = new ArrayList<RecyptModel>();
                for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                    // Same filter shape as above but matching the second result label.
                    if (Main.recyptModelArray.get(i).getResult().equals("کسر شد")) {
                        arrayList.add(Main.recyptModelArray.get(i));
                        total = total + Main.recyptModelArray.get(i).getCost();
                        count++;
                    }
                }
                reverseArrayList = new ArrayList<>();
                int j =arrayList.size()-1;
                for (RecyptModel recyptModel : arrayList) {
                    reverseArrayList.add(arrayList.get(j));
                    j--;
                }
                ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                liv.setAdapter(receiptAdaptr);
            }

        } else if (rb_token.isChecked()) {
            // The typed token is stored in the shared field before the fetch, and all filtering
            // waits for the callback, so the list only changes once data arrives.
            Main.tokenIsTest = token.getText().toString();
            getData("getRecyptByTokenIsTest", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (sw_all.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // The fetched rows are filtered again by exact token match, so a row
                            // for another token is dropped even if the fetch returned it.
                            if (Main.recyptModelArray.get(i).getToken().equals(token.getText().toString())) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    } else if (sw_prize.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Both conditions must hold: same token and the first result label.
                            if (Main.recyptModelArray.get(i).getToken().equals(token.getText().toString())
                                    && Main.recyptModelArray.get(i).getResult().equals("واریز شد")) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    } else if (sw_tabdil.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Both conditions must hold: same token and the second result label.
                            if (Main.recyptModelArray.get(i).getToken().equals(token.getText().toString())
                                    && Main.recyptModelArray.get(i).getResult().equals("کسر شد")) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    }
                }
            }, true, true);

        } else if (rb_today.isChecked()) {
            // The date is stored in the shared Main.recyptDate before the fetch, because getData
            // passes only the method name.
            Main.recyptDate = Main.today;

            getData("getRecyptByDate", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (sw_all.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Keeps rows whose date string equals Main.today exactly.
                            if (Main.recyptModelArray.get(i).getDate().equals(Main.today)) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        // Only the date scopes push total and count into their text views, right
                        // after the summing loop.
                        tv_total.setText(String.valueOf(total));
                        tv_count.setText(String.valueOf(count));
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    } else if (sw_prize.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Both conditions must hold: today's date and the first result label.
                            if (Main.recyptModelArray.get(i).getDate().equals(Main.today)
                                    && Main.recyptModelArray.get(i).getResult().equals("واریز شد")) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        tv_total.setText(String.valueOf(total));
                        tv_count.setText(String.valueOf(count));
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    } else if (sw_tabdil.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Both conditions must hold: today's date and the second result label.
                            if (Main.recyptModelArray.get(i).getDate().equals(Main.today)
                                    && Main.recyptModelArray.get(i).getResult().equals("کسر شد")) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        tv_total.setText(String.valueOf(total));
                        tv_count.setText(String.valueOf(count));
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    }
                }
            }, true, true);

        } else if (rb_yesterday.isChecked()) {
            // Same flow as the today scope, with Main.yesterday used both for the fetch and for
            // the row filter.
            Main.recyptDate=Main.yesterday;
            getData("getRecyptByDate", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (sw_all.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Keeps rows whose date string equals Main.yesterday exactly.
                            if (Main.recyptModelArray.get(i).getDate().equals(Main.yesterday)) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        tv_total.setText(String.valueOf(total));
                        tv_count.setText(String.valueOf(count));
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    } else if (sw_prize.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Both conditions must hold: yesterday's date and the first result
                            // label.
                            if (Main.recyptModelArray.get(i).getDate().equals(Main.yesterday)
                                    && Main.recyptModelArray.get(i).getResult().equals("واریز شد")) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        tv_total.setText(String.valueOf(total));
                        tv_count.setText(String.valueOf(count));
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    } else if (sw_tabdil.isChecked()) {
                        total = 0;
                        count = 0;
                        arrayList = new ArrayList<RecyptModel>();
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            // Both conditions must hold: yesterday's date and the second result
                            // label.
                            if (Main.recyptModelArray.get(i).getDate().equals(Main.yesterday)
                                    && Main.recyptModelArray.get(i).getResult().equals("کسر شد")) {
                                arrayList.add(Main.recyptModelArray.get(i));
                                total = total + Main.recyptModelArray.get(i).getCost();
                                count++;
                            }
                        }
                        tv_total.setText(String.valueOf(total));
                        tv_count.setText(String.valueOf(count));
                        reverseArrayList = new ArrayList<>();
                        int j =arrayList.size()-1;
                        for (RecyptModel recyptModel : arrayList) {
                            reverseArrayList.add(arrayList.get(j));
                            j--;
                        }
                        ReceiptAdaptr_isTest receiptAdaptr = new ReceiptAdaptr_isTest(ActivityReceipt_isTest.this, reverseArrayList);
                        liv.setLayoutManager(new LinearLayoutManager(ActivityReceipt_isTest.this));
                        liv.setAdapter(receiptAdaptr);
                    }
                }
            }, true, true);

        }
    }


    /**
     * Sends clazz under the given method name through a Progress_Dialog and runs methodFinished
     * only after success; every caller here passes open as true.
     */
    private void postData(String method, Object clazz, final MethodFinished methodFinished, boolean open) {
        // Any exception while building or showing the dialog is swallowed, so methodFinished never
        // runs for that call.
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            // The post-increment passes the current shared counter and then raises it, so after a
            // reset the first attempt gets 0, the first retry 1, and so on.
            final Progress_Dialog dialogFragment = new Progress_Dialog(method, clazz, MainActivity.tryCounter++);
            dialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Resets the shared counter so the next request, from any screen using it,
                    // starts from 0 again.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // On error the same request is resubmitted on the UI thread with the same
                    // arguments, creating and showing a new dialog; this method sets no limit on
                    // attempts.
                    ActivityReceipt_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            postData(method, clazz, methodFinished, open);
                        }
                    });
                }
            });
            // The dialog is shown only when open is true.
            if (open) {
                dialogFragment.show(fm, "DIALOG FRAGMENT");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches data for the given method name through a Progress_Dialog, with close passed to its
     * constructor, and runs methodFinished only after success; the fetched data is read afterwards
     * from Main's shared fields, as update_Liv and the send handler do.
     */
    private void getData(String method, final MethodFinished methodFinished, boolean open, boolean close) {

        try {

            if (fm == null) {
                fm = getSupportFragmentManager();
            }


            // Uses the same shared counter scheme as postData: the current value is passed, then
            // incremented.
            final Progress_Dialog dialogFragment = new Progress_Dialog(method, MainActivity.tryCounter++, close);


            dialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    // Resets the shared counter before running the callback, so a request started
                    // from the callback begins at 0.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Retries by calling getData again on the UI thread with the same arguments;
                    // only a success ends the chain.
                    ActivityReceipt_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            getData(method, methodFinished, open, close);
                        }
                    });
                }
            });
            // The dialog is shown only when open is true; every caller in this class passes true.
            if (open) {
                dialogFragment.show(fm, "Open");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Success callback for getData and postData; it is never called on error, because errors
     * trigger a retry instead.
     */
    public interface MethodFinished {
        void onMethodFinished();
    }
}
