/*
 * Runs an in-app panel that fetches per-store user and notification counts and triggers
 * notification sends, each through a progress dialog. onCreate binds the views and attaches click
 * handlers. Count buttons put a date into the static Main.fcmDate and call getData, while show and
 * send buttons build an FcmSendModel from the composed title and body and call postData. Both
 * helpers open a Progress_Dialog built from a server method name and report back through
 * MethodFinished. On error they go to tryAgainMethod, which retries until MainActivity.tryCounter
 * reaches its limit and then offers a retry dialog. Success callbacks read results from static
 * fields on Main and Progress_Dialog, so each one relies on the latest request having set them.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.FcmSendModel;

/**
 * The activity holds no request state of its own beyond the lazily fetched FragmentManager. Every
 * count and response comes from static fields on Main, Progress_Dialog and MainActivity.
 */
public class ActivityFcm_isTest extends AppCompatActivity {
    private ImageView iv_close;
    /**
     * The det, today, yesterday and date views ending in "ir" form the user-count table, filled
     * from Main.userCountModels; dateir__ is the free-text date field it uses.
     */
    private TextView det1ir, det2ir, det3ir, todayir_, yesterdayir_, dateir_;
    private EditText dateir__;
    /**
     * Row 1 of the user-count table belongs to todayir_, row 2 to yesterdayir_ and row 3 to
     * dateir_; each row shows google, myket, bazaar, det and their sum.
     */
    private TextView google1ir, sum1ir, myket1ir, bazzar1ir;
    private TextView google2ir, sum2ir, myket2ir, bazzar2ir;
    private TextView google3ir, sum3ir, myket3ir, bazzar3ir;
    /**
     * These buttons fill the notification-count rows; date__ is the free-text date read by date_.
     */
    private TextView today_, yesterday_, date_;
    private TextView byesterday_;
    /**
     * title and body are the compose fields that every show and send handler reads at click time;
     * the sw checkboxes overwrite them.
     */
    private EditText date__, title, body;
    /**
     * et_date feeds mode 3 when the date radio is checked, token feeds mode 5, and purchaseNumber
     * feeds mode 6.
     */
    private EditText et_date, token, purchaseNumber;
    /**
     * Each show/send pair posts the same request mode with a different final flag. The paired
     * count view receives the success and failure totals, and queue receives the queue value
     * returned by the send1 request.
     */
    private TextView show1, send1, count1, queue;
    private TextView show2, send2, count2;
    private TextView show3, send3, count3;
    private TextView show4, send4, count4;
    private TextView show5, send5, count5;
    private TextView show6, send6, count6;
    private TextView show7, send7, count7;
    /**
     * Fixed title and body templates; checkbox swN copies titleN and bodyN into the compose
     * fields.
     */
    private TextView title1, title2, title3, title4, title5, title6, title7, title8;
    private TextView body1, body2, body3, body4, body5, body6, body7, body8;
    /**
     * Rows 1 to 3 of the notification-count table, filled by today_, yesterday_ and date_ from
     * Main.fcmModles.
     */
    private TextView google1, sum1, myket1, bazzar1;
    private TextView google2, sum2, myket2, bazzar2;
    private TextView google3, sum3, myket3, bazzar3;
    /**
     * Each click on one of these checkboxes loads a template, whatever its checked state; the
     * checked state itself is never read.
     */
    private CheckBox sw1, sw2, sw3, sw4, sw5, sw6, sw7, sw8;
    /**
     * Only google, charkhone and myket are read, to choose the store code for mode 4; when none of
     * them is checked the code stays 1.
     */
    private RadioButton u_google, u_charkhone, u_myket, u_bazzar, google, charkhone, myket, bazzar;
    /**
     * Chooses the date for mode 3, checked in the order today, yesterday, date; when none is
     * checked the date stays Main.today.
     */
    private RadioButton today, yesterday, date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//عمود یا افقی شدن
        setContentView(R.layout.activity_fcm_test_is_test);

        // The close icon only finishes the activity; there is no state to save.
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        det1ir = findViewById(R.id.det1ir);
        det2ir = findViewById(R.id.det2ir);
        det3ir = findViewById(R.id.det3ir);
        todayir_ = findViewById(R.id.todayir_);
        yesterdayir_ = findViewById(R.id.yesterdayir_);
        dateir_ = findViewById(R.id.dateir_);
        dateir__ = findViewById(R.id.dateir__);
        google1ir = findViewById(R.id.google1ir);
        sum1ir = findViewById(R.id.sum1ir);
        myket1ir = findViewById(R.id.myket1ir);
        bazzar1ir = findViewById(R.id.bazaar1ir);
        google2ir = findViewById(R.id.google2ir);
        sum2ir = findViewById(R.id.sum2ir);
        myket2ir = findViewById(R.id.myket2ir);
        bazzar2ir = findViewById(R.id.bazaar2ir);
        google3ir = findViewById(R.id.google3ir);
        sum3ir = findViewById(R.id.sum3ir);
        myket3ir = findViewById(R.id.myket3ir);
        bazzar3ir = findViewById(R.id.bazaar3ir);


        // Third user-count row, using whatever date text the user typed into dateir__.
        dateir_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(dateir_, ActivityFcm_isTest.this);
                // getData takes no date argument, so the chosen date goes into the static
                // Main.fcmDate before the call. The text is passed on as typed, without any format
                // check.
                Main.fcmDate = dateir__.getText().toString();
                getData("getUserCountByDate", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Toast.makeText(ActivityFcm_isTest.this, "Main.userCountModel " + Main.yesterday + " = " + Main.userCountModels.size(), Toast.LENGTH_SHORT).show();
                        // An empty list leaves row 3 showing its previous values and only shows a
                        // toast, so get(0) is never reached on empty data.
                        if (Main.userCountModels.size() > 0) {
                            // Only the first entry of the list is shown; any further entries are
                            // ignored.
                            bazzar3ir.setText(String.valueOf(Main.userCountModels.get(0).getBazar()));
                            myket3ir.setText(String.valueOf(Main.userCountModels.get(0).getMyket()));
                            google3ir.setText(String.valueOf(Main.userCountModels.get(0).getGoogle()));
                            det3ir.setText(String.valueOf(Main.userCountModels.get(0).getDet()));
                            // The sum adds the four store counts shown, e.g. bazar 10, myket 5,
                            // google 20 and det 3 display 38.
                            sum3ir.setText(String.valueOf(Main.userCountModels.get(0).getBazar() +
                                    Main.userCountModels.get(0).getMyket() +
                                    Main.userCountModels.get(0).getGoogle() +
                                    Main.userCountModels.get(0).getDet()));
                        } else {
                            Toast.makeText(ActivityFcm_isTest.this, "UserCount Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // After automatic retries run out, this row keeps its old values; only the
                    // retry dialog from tryAgainMethod reacts.
                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });

        // Same flow as the typed-date row but with Main.yesterday as the date, and results go to
        // row 2.
        yesterdayir_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(yesterdayir_, ActivityFcm_isTest.this);
                Main.fcmDate = Main.yesterday;
                getData("getUserCountByDate", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Toast.makeText(ActivityFcm_isTest.this, "Main.userCountModel " + Main.yesterday + " = " + Main.userCountModels.size(), Toast.LENGTH_SHORT).show();
                        if (Main.userCountModels.size() > 0) {
                            bazzar2ir.setText(String.valueOf(Main.userCountModels.get(0).getBazar()));
                            myket2ir.setText(String.valueOf(Main.userCountModels.get(0).getMyket()));
                            google2ir.setText(String.valueOf(Main.userCountModels.get(0).getGoogle()));
                            det2ir.setText(String.valueOf(Main.userCountModels.get(0).getDet()));
                            sum2ir.setText(String.valueOf(Main.userCountModels.get(0).getBazar() +
                                    Main.userCountModels.get(0).getMyket() +
                                    Main.userCountModels.get(0).getGoogle() +
                                    Main.userCountModels.get(0).getDet()));
                        } else {
                            Toast.makeText(ActivityFcm_isTest.this, "UserCount Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });

        // Same flow with Main.today as the date, and results go to row 1.
        todayir_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(todayir_, ActivityFcm_isTest.this);
                Main.fcmDate = Main.today;
                getData("getUserCountByDate", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Toast.makeText(ActivityFcm_isTest.this, "Main.userCountModel " + Main.yesterday + " = " + Main.userCountModels.size(), Toast.LENGTH_SHORT).show();
                        if (Main.userCountModels.size() > 0) {
                            bazzar1ir.setText(String.valueOf(Main.userCountModels.get(0).getBazar()));
                            myket1ir.setText(String.valueOf(Main.userCountModels.get(0).getMyket()));
                            google1ir.setText(String.valueOf(Main.userCountModels.get(0).getGoogle()));
                            det1ir.setText(String.valueOf(Main.userCountModels.get(0).getDet()));
                            sum1ir.setText(String.valueOf(Main.userCountModels.get(0).getBazar() +
                                    Main.userCountModels.get(0).getMyket() +
                                    Main.userCountModels.get(0).getGoogle() +
                                    Main.userCountModels.get(0).getDet()));
                        } else {
                            Toast.makeText(ActivityFcm_isTest.this, "UserCount Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });

        token = findViewById(R.id.token);
        purchaseNumber = findViewById(R.id.purchaseNumber);
        today = findViewById(R.id.today);
        yesterday = findViewById(R.id.yesterday);
        date = findViewById(R.id.date);
        et_date = findViewById(R.id.et_date);
        // Pre-filling with Main.today gives mode 3 a date even when the date radio is chosen and
        // left unedited.
        et_date.setText(Main.today);
        sw1 = findViewById(R.id.sw1);
        sw2 = findViewById(R.id.sw2);
        sw3 = findViewById(R.id.sw3);
        sw4 = findViewById(R.id.sw4);
        sw5 = findViewById(R.id.sw5);
        sw6 = findViewById(R.id.sw6);
        sw7 = findViewById(R.id.sw7);
        sw8 = findViewById(R.id.sw8);
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);
        title4 = findViewById(R.id.title4);
        title5 = findViewById(R.id.title5);
        title6 = findViewById(R.id.title6);
        title7 = findViewById(R.id.title7);
        title8 = findViewById(R.id.title8);
        body1 = findViewById(R.id.body1);
        body2 = findViewById(R.id.body2);
        body3 = findViewById(R.id.body3);
        body4 = findViewById(R.id.body4);
        body5 = findViewById(R.id.body5);
        body6 = findViewById(R.id.body6);
        body7 = findViewById(R.id.body7);
        body8 = findViewById(R.id.body8);

        u_google = findViewById(R.id.u_google);
        u_charkhone = findViewById(R.id.u_charkhone);
        u_myket = findViewById(R.id.u_myket);
        u_bazzar = findViewById(R.id.u_bazzar);
        google = findViewById(R.id.google);
        charkhone = findViewById(R.id.charkhone);
        myket = findViewById(R.id.myket);
        bazzar = findViewById(R.id.bazzar);
        google1 = findViewById(R.id.google1);
        sum1 = findViewById(R.id.sum1);
        myket1 = findViewById(R.id.myket1);
        bazzar1 = findViewById(R.id.bazaar1);
        google2 = findViewById(R.id.google2);
        sum2 = findViewById(R.id.sum2);
        myket2 = findViewById(R.id.myket2);
        bazzar2 = findViewById(R.id.bazaar2);
        google3 = findViewById(R.id.google3);
        sum3 = findViewById(R.id.sum3);
        myket3 = findViewById(R.id.myket3);
        bazzar3 = findViewById(R.id.bazaar3);
        today_ = findViewById(R.id.today_);
        yesterday_ = findViewById(R.id.yesterday_);
        date_ = findViewById(R.id.date_);
        date__ = findViewById(R.id.date__);
        title = findViewById(R.id.title);
        body = findViewById(R.id.body);
        show1 = findViewById(R.id.show1);
        count1 = findViewById(R.id.count1);
        send1 = findViewById(R.id.send1);
        queue = findViewById(R.id.queue);
        show2 = findViewById(R.id.show2);
        count2 = findViewById(R.id.count2);
        send2 = findViewById(R.id.send2);
        show3 = findViewById(R.id.show3);
        count3 = findViewById(R.id.count3);
        send3 = findViewById(R.id.send3);
        show4 = findViewById(R.id.show4);
        count4 = findViewById(R.id.count4);
        send4 = findViewById(R.id.send4);
        show5 = findViewById(R.id.show5);
        count5 = findViewById(R.id.count5);
        send5 = findViewById(R.id.send5);
        show6 = findViewById(R.id.show6);
        count6 = findViewById(R.id.count6);
        send6 = findViewById(R.id.send6);
        show7 = findViewById(R.id.show7);
        count7 = findViewById(R.id.count7);
        send7 = findViewById(R.id.send7);


        // Notification-count row 3. It requests getFcmByDate for the typed date and tallies the
        // returned entries by store code.
        date_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(date_, ActivityFcm_isTest.this);
                Main.fcmDate = date__.getText().toString();
                getData("getFcmByDate", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Fresh counters on every response, so repeated clicks do not add up
                        // across requests.
                        int bazzar = 0, myket = 0, charkhune = 0, google = 0;

                        Toast.makeText(ActivityFcm_isTest.this, "Main.fcmModles " + Main.yesterday + " = " + Main.fcmModles.size(), Toast.LENGTH_SHORT).show();
                        // Each entry matches at most one store code, using the same codes as the
                        // existing comment at show4. For stores [1, 1, 4, 3, 7] this gives bazaar
                        // 2, myket 0 and google 1.
                        for (int i = 0; i < Main.fcmModles.size(); i++) {
                            if (Main.fcmModles.get(i).getStore() == 1) {
                                bazzar = bazzar + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 2) {
                                myket = myket + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 3) {
                                charkhune = charkhune + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 4) {
                                google = google + 1;
                            }
                        }
                        bazzar3.setText(String.valueOf(bazzar));
                        myket3.setText(String.valueOf(myket));
                        google3.setText(String.valueOf(google));
                        // The sum is the list size, not the sum of the displayed counts. In the
                        // example above it is 5, because the code-3 and code-7 entries are counted
                        // too.
                        sum3.setText(String.valueOf(Main.fcmModles.size()));

                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // Same tally as row 3 but for Main.yesterday, written to row 2.
        yesterday_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(yesterday_, ActivityFcm_isTest.this);
                Main.fcmDate = Main.yesterday;

                getData("getFcmByDate", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        int bazzar = 0, myket = 0, charkhune = 0, google = 0;
                        Toast.makeText(ActivityFcm_isTest.this, "Main.fcmModles " + Main.yesterday + " = " + Main.fcmModles.size(), Toast.LENGTH_SHORT).show();
                        for (int i = 0; i < Main.fcmModles.size(); i++) {
                            if (Main.fcmModles.get(i).getStore() == 1) {
                                bazzar = bazzar + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 2) {
                                myket = myket + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 3) {
                                charkhune = charkhune + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 4) {
                                google = google + 1;
                            }
                        }
                        bazzar2.setText(String.valueOf(bazzar));
                        myket2.setText(String.valueOf(myket));
                        google2.setText(String.valueOf(google));
                        sum2.setText(String.valueOf(Main.fcmModles.size()));
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });

        // Same tally for Main.today, written to row 1.
        today_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(today_, ActivityFcm_isTest.this);
                Main.fcmDate = Main.today;
                getData("getFcmByDate", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        int bazzar = 0, myket = 0, charkhune = 0, google = 0;
                        Toast.makeText(ActivityFcm_isTest.this, "Main.fcmModles " + Main.today + " = " + Main.fcmModles.size(), Toast.LENGTH_SHORT).show();
                        for (int i = 0; i < Main.fcmModles.size(); i++) {
                            if (Main.fcmModles.get(i).getStore() == 1) {
                                bazzar = bazzar + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 2) {
                                myket = myket + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 3) {
                                charkhune = charkhune + 1;
                            }
                            if (Main.fcmModles.get(i).getStore() == 4) {
                                google = google + 1;
                            }
                        }
                        bazzar1.setText(String.valueOf(bazzar));
                        myket1.setText(String.valueOf(myket));
                        google1.setText(String.valueOf(google));
                        sum1.setText(String.valueOf(Main.fcmModles.size()));
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });
        // Template checkboxes 1 to 8 share one pattern: animate the compose title and replace both
        // compose fields with the matching template text.
        sw1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation targets the title field rather than the checkbox, which draws the
                // eye to where the text changed.
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title1.getText().toString());
                body.setText(body1.getText().toString());
            }
        });
        sw2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title2.getText().toString());
                body.setText(body2.getText().toString());
            }
        });
        sw3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title3.getText().toString());
                body.setText(body3.getText().toString());
            }
        });

        sw4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title4.getText().toString());
                body.setText(body4.getText().toString());
            }
        });
        sw5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title5.getText().toString());
                body.setText(body5.getText().toString());
            }
        });
        sw6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title6.getText().toString());
                body.setText(body6.getText().toString());
            }
        });
        sw7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title7.getText().toString());
                body.setText(body7.getText().toString());
            }
        });
        sw8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(title, ActivityFcm_isTest.this);
                title.setText(title8.getText().toString());
                body.setText(body8.getText().toString());
            }
        });

        // Mode 1 request: only the mode number, title and body are set; every other FcmSendModel
        // argument is zero or empty. Show handlers pass "1" as the final argument, send handlers
        // "0".
        show1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(show1, ActivityFcm_isTest.this);
                FcmSendModel fcmSendModel = new FcmSendModel(1, "", "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "1");
                // The success callback reads Progress_Dialog.fcmResponceModel, so postData must
                // have completed a fcm_task_send request before these getters are used.
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        // The count view keeps the text "s=<success> f=<failure>", e.g. "s=12
                        // f=3"; the toast shows the same string.
                        count1.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // send1 is the one send that uses the fcm_task_send0 method. Its result is read from the
        // separate fcmResponceModel0, and the queue view is updated instead of count1.
        send1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(send1, ActivityFcm_isTest.this);
                FcmSendModel fcmSendModel = new FcmSendModel(1, "", "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "0");
                postData("fcm_task_send0", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel0.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel0.getFailure());
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        // getQueue's value is passed straight to setText, so the queue view shows
                        // exactly what that model holds.
                        queue.setText(Progress_Dialog.fcmResponceModel0.getQueue());

                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });

        // Mode 2 adds Main.today as the second argument; otherwise it matches mode 1.
        show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(show2, ActivityFcm_isTest.this);
                FcmSendModel fcmSendModel = new FcmSendModel(2, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "1");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count2.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // Unlike send1, this send uses fcm_task_send and fcmResponceModel, so it writes count2
        // just like show2.
        send2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(send2, ActivityFcm_isTest.this);
                FcmSendModel fcmSendModel = new FcmSendModel(2, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "0");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count2.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // Mode 3 takes its date from the radio group, so the request can target today, yesterday
        // or a typed date.
        show3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from Main.today covers the case where no radio is checked.
                String d = Main.today;
                if (today.isChecked()) {
                    d = Main.today;
                } else if (yesterday.isChecked()) {
                    d = Main.yesterday;
                } else if (date.isChecked()) {
                    d = et_date.getText().toString();
                }
                StaticUtils.btnClickAnimate(show3, ActivityFcm_isTest.this);
                FcmSendModel fcmSendModel = new FcmSendModel(3, d, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "1");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count3.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });


        // Same date choice as show3, with the final flag "0".
        send3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(send3, ActivityFcm_isTest.this);
                String d = Main.today;
                if (today.isChecked()) {
                    d = Main.today;
                } else if (yesterday.isChecked()) {
                    d = Main.yesterday;
                } else if (date.isChecked()) {
                    d = et_date.getText().toString();
                }
                FcmSendModel fcmSendModel = new FcmSendModel(3, d, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "0");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count3.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });

        show4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default store code 1 is used when none of google, charkhone or myket is checked.
                int s = 1;
                StaticUtils.btnClickAnimate(show4, ActivityFcm_isTest.this);
                // store code: 1 bazzar, 2 myket, 3 charkhone, 4 google
                if (google.isChecked()) {
                    s = 4;
                } else if (charkhone.isChecked()) {
                    s = 3;
                } else if (myket.isChecked()) {
                    s = 2;
                }
                // The store code goes in as the thirteenth constructor argument; the date is
                // always Main.today in this mode.
                FcmSendModel fcmSendModel = new FcmSendModel(4, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, s, "", 0, 0
                        , 0, 0, "", "", "1");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // This String s is the success count inside the callback and is separate
                        // from the int store code s of the click handler.
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count4.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // Same store choice as show4, with the final flag "0".
        send4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int s = 1;
                StaticUtils.btnClickAnimate(send4, ActivityFcm_isTest.this);
                if (google.isChecked()) {
                    s = 4;
                } else if (charkhone.isChecked()) {
                    s = 3;
                } else if (myket.isChecked()) {
                    s = 2;
                }
                FcmSendModel fcmSendModel = new FcmSendModel(4, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, s, "", 0, 0
                        , 0, 0, "", "", "0");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count4.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });
        // Mode 5 targets one device token, typed into the token field and passed as the eighth
        // constructor argument.
        show5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(show5, ActivityFcm_isTest.this);
                String t = token.getText().toString();
                FcmSendModel fcmSendModel = new FcmSendModel(5, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", t, "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "1");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count5.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // Same token request as show5, with the final flag "0".
        send5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(send5, ActivityFcm_isTest.this);
                String t = token.getText().toString();
                FcmSendModel fcmSendModel = new FcmSendModel(5, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", t, "", "", ""
                        , 0, 0, "", 0, 0
                        , 0, 0, "", "", "0");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count5.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // Mode 6 sends a purchase number as the fifteenth constructor argument.
        show6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(show6, ActivityFcm_isTest.this);
                // The purchaseNumber field must hold a decimal int. Integer.parseInt throws
                // NumberFormatException on empty or non-numeric text, and this click handler does
                // not catch it.
                int p = Integer.parseInt(purchaseNumber.getText().toString());
                FcmSendModel fcmSendModel = new FcmSendModel(6, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", p, 0
                        , 0, 0, "", "", "1");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count6.setText(x);

                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
        // Same purchase-number request as show6, with the final flag "0" and the same parse
        // precondition.
        send6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(send6, ActivityFcm_isTest.this);
                int p = Integer.parseInt(purchaseNumber.getText().toString());
                FcmSendModel fcmSendModel = new FcmSendModel(6, Main.today, "", title.getText().toString(), body.getText().toString()
                        , 0, "", "", "", "", ""
                        , 0, 0, "", p, 0
                        , 0, 0, "", "", "0");
                postData("fcm_task_send", fcmSendModel, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String s = String.valueOf(Progress_Dialog.fcmResponceModel.getSuccess());
                        String n = String.valueOf(Progress_Dialog.fcmResponceModel.getFailure());
                        String x = "s=" + s + " f=" + n;
                        Toast.makeText(ActivityFcm_isTest.this, "s=" + s + " f=" + n, Toast.LENGTH_SHORT).show();
                        count6.setText(x);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });


    }


    /**
     * Fetched on first use by postData, getData or tryAgainMethod and then reused for every
     * dialog.
     */
    private FragmentManager fm;

    /**
     * Opens a Progress_Dialog that is handed the method name and request body, and passes the
     * outcome to methodFinished. isopen and isDone are not read here; they are only passed on to
     * tryAgainMethod for retries.
     */
    private void postData(String method, Object data, final ActivityFcm_isTest.MethodFinished methodFinished, final boolean isopen, final boolean isDone) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // The post-increment gives the dialog the current attempt number and raises the shared
            // counter for the next attempt, e.g. the first attempt carries 0 and leaves the
            // counter at 1.
            Progress_Dialog pd = new Progress_Dialog(method, data, MainActivity.tryCounter++);
            pd.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // A success clears the shared counter, so a later failure starts a fresh
                    // series of retries.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The error is moved to the UI thread before retrying; tryAgainMethod posts
                    // again itself, so the retry runs one more queue turn later.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post", method, data, methodFinished, isopen, isDone);
                        }
                    });

                }
            });
            // The dialog is always shown here, unlike getData, which shows it only when isopen is
            // true.
            pd.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }

    /**
     * Shared failure path for getData and postData. While MainActivity.tryCounter is below
     * MainActivity.tryCounterLimit it runs the request again at once, as a get or a post. Once the
     * limit is reached it calls onTryFinished and shows a dialog offering a manual retry or exit.
     * Each request post-increments the counter, and only a success or a dialog button resets it,
     * so the limit counts consecutive failed attempts. For example, with a limit of 3 the attempts
     * carry 0, 1 and 2, and the third error opens the dialog.
     */
    private void tryAgainMethod(final String request, final String serverMethod, final Object userModel, final MethodFinished methodFinished, final boolean isOpen, final boolean isStopProgress) {
        // Everything runs on the UI thread because it may show a dialog or a toast and call back
        // into handlers that update views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    // Any request value other than "post" retries as a get.
                    if (request.equals("post"))
                        postData(serverMethod, userModel, methodFinished, isOpen, isStopProgress);
                    else
                        getData(serverMethod, methodFinished, isOpen, isStopProgress);
                } else {
                    // onTryFinished is called before the retry dialog appears; every caller in
                    // this activity leaves it empty.
                    methodFinished.onTryFinished();
                    try {

                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        // The dialog is built with the wifi icon, two buttons (retry and exit) and
                        // the same connection-problem message used by the fallback toast below.
                        new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true,
                                "تلاش مجدد", "خروج", ""
                                , new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                // Resetting before the new request gives the manual retry the full
                                // automatic retry allowance again.
                                MainActivity.tryCounter = 0;
                                if (request.equals("get")) {
                                    getData(serverMethod, methodFinished, isOpen, isStopProgress);
                                } else if (request.equals("post")) {
                                    postData(serverMethod, userModel, methodFinished, isOpen, isStopProgress);
                                }
                            }

                            @Override
                            public void onNoClicked() {
                                // Declining also resets the counter, so the next user action
                                // starts with a fresh series of retries.
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        }).show(fm, "");
                    } catch (Exception e) {
                        // If the dialog cannot be shown, the counter is still reset and the
                        // message appears as a long toast instead.
                        MainActivity.tryCounter = 0;
                        Toast.makeText(ActivityFcm_isTest.this, "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * onMethodFinished runs after data arrives. onTryFinished runs once automatic retries are used
     * up, before the retry dialog.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Counterpart of postData for requests without a body: the Progress_Dialog gets only the
     * method name, the attempt number and isStopProgress. Callers must set any input, such as
     * Main.fcmDate, beforehand.
     */
    private void getData(String method, final ActivityFcm_isTest.MethodFinished methodFinished, final boolean isopen, final boolean isStopProgress) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // Uses the same shared counter as postData, so get and post failures count toward one
            // limit.
            Progress_Dialog pd = new Progress_Dialog(method, MainActivity.tryCounter++, isStopProgress);
            pd.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // The log line is written under the tag "data00" on every successful get.
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A get has no body, so a new Object is passed only to fill the data
                    // parameter; the get retry branch never reads it. Unlike postData, this calls
                    // tryAgainMethod directly, which posts to the UI thread itself.
                    tryAgainMethod("get", method, new Object(), methodFinished, isopen, isStopProgress);
                }
            });
            // When isopen is false the dialog is built and its listener set but it is never shown,
            // so whether the request runs then depends on Progress_Dialog.
            if (isopen) {
                pd.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }
}
