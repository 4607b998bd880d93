/*
 * Drives a message screen where a person composes canned replies and browses fetched messages.
 * Checked radio buttons build the reply text from a fixed opening, any chosen middle fragments
 * read from static strings on MainActivity, and a fixed closing; send wraps the text in a
 * MessageModel and posts it through a Progress_Dialog. Two receivers react to local broadcasts:
 * one fills the reply form with a token and user text, the other turns extras into a MessageModel
 * and posts an update. The list filters pick a fetch method and store a parameter in Main; once
 * data arrives, the callback filters Main.messageModelArray, reverses it and shows it in the
 * RecyclerView.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapter_is_test.MessageAdaptr_isTest;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;

/**
 * Acts as the click listener only for the sw_first, sw_end and sw_mid buttons; every other view
 * gets its own anonymous listener in onCreate.
 */
public class ActivityMessage_isTest extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_close;
    /**
     * Registered in onCreate and unregistered in onDestroy, so this field must stay non-null for
     * the whole life of the activity.
     */
    RefreshReceived refreshReceived;
    IntentFilter intentFilter1;
    /**
     * Kept as a field so onDestroy can pass the same instance to unregisterReceiver that onCreate
     * registered.
     */
    ReplayReceived replayReceived;
    IntentFilter intentFilter;
    private ImageView openMessage, up, down;
    private TextView clear, replay, send;
    /**
     * Tracks whether lay_message is showing; the replay button, a successful send and
     * ReplayReceived all read or flip it, so it must change together with the visibility of
     * lay_message.
     */
    private boolean isMessageOpen = false;
    private LinearLayoutCompat messageBox, lay_message;
    private RadioButton sw_tasviyeh, sw_2, sw_mohema, sw_all, sw_eternal, sw_temporary;
    /**
     * Starts false, so the first tap on openMessage shows messageBox and sets the arrow rotation
     * to 0.
     */
    private boolean isMessageBoxOpened = false;
    private RadioButton sw_first1, sw_first2, sw_end1, sw_end2;
    /**
     * Each sw_midN pairs with MainActivity.msgN by number: onResume copies msgN into the button
     * label and makeMessage appends msgN when the button is checked.
     */
    private RadioButton sw_mid1, sw_mid2, sw_mid3, sw_mid4, sw_mid5, sw_mid6, sw_mid7, sw_mid8, sw_mid9, sw_mid10, sw_mid11, sw_mid12, sw_mid13, sw_mid14, sw_mid15, sw_mid16, sw_mid17, sw_mid18, sw_mid19, sw_mid20, sw_mid21, sw_mid22, sw_mid23, sw_mid24, sw_mid25, sw_mid26, sw_mid27, sw_mid28, sw_mid29, sw_mid30, sw_mid31, sw_mid32, sw_mid33, sw_mid34, sw_mid35;
    private EditText message, token, userMessage;
    private CheckBox sw_invite, sw_support, sw_4, sw_myket;
    private FragmentManager fm;
    private RecyclerView liv;
    /**
     * arrayList holds the filtered messages in source order; reverseArrayList is the same list
     * reversed and is what the adapter shows, so it stays null until the first fetch callback
     * runs.
     */
    private ArrayList<MessageModel> arrayList, reverseArrayList;
    private RadioButton rb_today, rb_yesterday, rb_all, rb_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity and
        // re-register both receivers.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_message_is_test);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both receivers use RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach
        // them; the action strings "Replay" and "Refresh" must match whatever code sends them.
        intentFilter = new IntentFilter("Replay");
        replayReceived = new ReplayReceived();
        ContextCompat.registerReceiver(this, replayReceived, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        intentFilter1 = new IntentFilter("Refresh");
        refreshReceived = new RefreshReceived();
        ContextCompat.registerReceiver(this, refreshReceived, intentFilter1, ContextCompat.RECEIVER_NOT_EXPORTED);

        sw_tasviyeh = findViewById(R.id.sw_tasviyeh);
        sw_2 = findViewById(R.id.sw_2);
        sw_mohema = findViewById(R.id.sw_mohema);
        sw_all = findViewById(R.id.sw_all);
        sw_temporary = findViewById(R.id.sw_temporary);
        sw_eternal = findViewById(R.id.sw_eternal);
        clear = findViewById(R.id.clear);
        openMessage = findViewById(R.id.openMessage);
        messageBox = findViewById(R.id.messageBox);
        liv = findViewById(R.id.liv);
        rb_today = findViewById(R.id.rb_today);
        rb_yesterday = findViewById(R.id.rb_yesterday);
        rb_all = findViewById(R.id.rb_all);
        rb_token = findViewById(R.id.rb_token);
        token = findViewById(R.id.token);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        message = findViewById(R.id.message);
        userMessage = findViewById(R.id.userMessage);
        replay = findViewById(R.id.replay);
        send = findViewById(R.id.send);
        lay_message = findViewById(R.id.lay_message);


        sw_first1 = findViewById(R.id.sw_first1);
        sw_first2 = findViewById(R.id.sw_first2);
        sw_end1 = findViewById(R.id.sw_end1);
        sw_end2 = findViewById(R.id.sw_end2);
        sw_mid1 = findViewById(R.id.sw_mid1);
        sw_mid2 = findViewById(R.id.sw_mid2);
        sw_mid3 = findViewById(R.id.sw_mid3);
        sw_mid4 = findViewById(R.id.sw_mid4);
        sw_mid5 = findViewById(R.id.sw_mid5);
        sw_mid6 = findViewById(R.id.sw_mid6);
        sw_mid7 = findViewById(R.id.sw_mid7);
        sw_mid8 = findViewById(R.id.sw_mid8);
        sw_mid9 = findViewById(R.id.sw_mid9);
        sw_mid10 = findViewById(R.id.sw_mid10);
        sw_mid11 = findViewById(R.id.sw_mid11);
        sw_mid12 = findViewById(R.id.sw_mid12);
        sw_mid13 = findViewById(R.id.sw_mid13);
        sw_mid14 = findViewById(R.id.sw_mid14);
        sw_mid15 = findViewById(R.id.sw_mid15);
        sw_mid16 = findViewById(R.id.sw_mid16);
        sw_mid17 = findViewById(R.id.sw_mid17);
        sw_mid18 = findViewById(R.id.sw_mid18);
        sw_mid19 = findViewById(R.id.sw_mid19);
        sw_mid20 = findViewById(R.id.sw_mid20);
        sw_mid21 = findViewById(R.id.sw_mid21);
        sw_mid22 = findViewById(R.id.sw_mid22);
        sw_mid23 = findViewById(R.id.sw_mid23);
        sw_mid24 = findViewById(R.id.sw_mid24);
        sw_mid25 = findViewById(R.id.sw_mid25);
        sw_mid26 = findViewById(R.id.sw_mid26);
        sw_mid27 = findViewById(R.id.sw_mid27);
        sw_mid28 = findViewById(R.id.sw_mid28);
        sw_mid29 = findViewById(R.id.sw_mid29);
        sw_mid30 = findViewById(R.id.sw_mid30);
        sw_mid31 = findViewById(R.id.sw_mid31);
        sw_mid32 = findViewById(R.id.sw_mid32);
        sw_mid33 = findViewById(R.id.sw_mid33);
        sw_mid34 = findViewById(R.id.sw_mid34);
        sw_mid35 = findViewById(R.id.sw_mid35);

        // Routing these 39 buttons to this activity's onClick lets a single switch rebuild the
        // reply after any of them changes.
        sw_first1.setOnClickListener(this);
        sw_first2.setOnClickListener(this);
        sw_end1.setOnClickListener(this);
        sw_end2.setOnClickListener(this);
        sw_mid1.setOnClickListener(this);
        sw_mid2.setOnClickListener(this);
        sw_mid3.setOnClickListener(this);
        sw_mid4.setOnClickListener(this);
        sw_mid5.setOnClickListener(this);
        sw_mid6.setOnClickListener(this);
        sw_mid7.setOnClickListener(this);
        sw_mid8.setOnClickListener(this);
        sw_mid9.setOnClickListener(this);
        sw_mid10.setOnClickListener(this);
        sw_mid11.setOnClickListener(this);
        sw_mid12.setOnClickListener(this);
        sw_mid13.setOnClickListener(this);
        sw_mid14.setOnClickListener(this);
        sw_mid15.setOnClickListener(this);
        sw_mid16.setOnClickListener(this);
        sw_mid17.setOnClickListener(this);
        sw_mid18.setOnClickListener(this);
        sw_mid19.setOnClickListener(this);
        sw_mid20.setOnClickListener(this);
        sw_mid21.setOnClickListener(this);
        sw_mid22.setOnClickListener(this);
        sw_mid23.setOnClickListener(this);
        sw_mid24.setOnClickListener(this);
        sw_mid25.setOnClickListener(this);
        sw_mid26.setOnClickListener(this);
        sw_mid27.setOnClickListener(this);
        sw_mid28.setOnClickListener(this);
        sw_mid29.setOnClickListener(this);
        sw_mid30.setOnClickListener(this);
        sw_mid31.setOnClickListener(this);
        sw_mid32.setOnClickListener(this);
        sw_mid33.setOnClickListener(this);
        sw_mid34.setOnClickListener(this);
        sw_mid35.setOnClickListener(this);
        sw_invite = findViewById(R.id.sw_invite);
        sw_support = findViewById(R.id.sw_support);
        sw_4 = findViewById(R.id.sw_4);
        sw_myket = findViewById(R.id.sw_myket);
        // Each of these four checkboxes replaces the whole reply with one fixed text and ignores
        // the radio selections; the next makeMessage call overwrites that text again.
        sw_myket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی:لطفا جهت رفع مشکل فروشگاه می توانید بازی را از مایکت دانلود و نصب نمایید .موفق باشید");
            }
        });
        sw_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی: دعوت از دوستان فعال نیست. موفق باشید");
            }
        });
        sw_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی:خواهشمند است برای رفع مشکل فروشگاه ابتدا بازی را حذف و سپس از کافه بازار یا مایکت دانلود و نصب نمایید");
            }
        });
        sw_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی: پشتیبانی VIP شما فعال شد. موفق باشید");
            }
        });

        // Builds the first reply from the layout's initial checked states; the text comes from
        // MainActivity.msgN, not from the button labels that onResume sets later, so this works
        // before onResume runs.
        makeMessage();
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the reply to its default shape: opening first1, no middle fragments,
                // closing end2, so makeMessage then produces only the opening text followed by the
                // closing text.
                StaticUtils.btnClickAnimateNoSound(clear, ActivityMessage_isTest.this);
                // first1/first2 and end1/end2 are set as explicit pairs here, so the default holds
                // even if these buttons are not grouped in the layout.
                sw_first1.setChecked(true);
                sw_first2.setChecked(false);
                sw_mid1.setChecked(false);
                sw_mid2.setChecked(false);
                sw_mid3.setChecked(false);
                sw_mid4.setChecked(false);
                sw_mid5.setChecked(false);
                sw_mid6.setChecked(false);
                sw_mid7.setChecked(false);
                sw_mid8.setChecked(false);
                sw_mid9.setChecked(false);
                sw_mid10.setChecked(false);
                sw_mid11.setChecked(false);
                sw_mid12.setChecked(false);
                sw_mid13.setChecked(false);
                sw_mid14.setChecked(false);
                sw_mid15.setChecked(false);
                sw_mid16.setChecked(false);
                sw_mid17.setChecked(false);
                sw_mid18.setChecked(false);
                sw_mid19.setChecked(false);
                sw_mid20.setChecked(false);
                sw_mid21.setChecked(false);
                sw_mid22.setChecked(false);
                sw_mid23.setChecked(false);
                sw_mid24.setChecked(false);
                sw_mid25.setChecked(false);
                sw_mid26.setChecked(false);
                sw_mid27.setChecked(false);
                sw_mid28.setChecked(false);
                sw_mid29.setChecked(false);
                sw_mid30.setChecked(false);
                sw_mid31.setChecked(false);
                sw_mid32.setChecked(false);
                sw_mid33.setChecked(false);
                sw_mid34.setChecked(false);
                sw_mid35.setChecked(false);
                sw_end1.setChecked(false);
                sw_end2.setChecked(true);
                // The checked states change above, so the message has to be rebuilt here or it
                // would keep the old text.
                makeMessage();
            }
        });

        openMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(openMessage, ActivityMessage_isTest.this);
                // Toggles messageBox and turns the arrow 180 degrees when it closes, so the arrow
                // shows which state the panel is in.
                if (isMessageBoxOpened) {
                    isMessageBoxOpened = false;
                    openMessage.setRotation(180);
                    messageBox.setVisibility(View.GONE);
                } else {
                    isMessageBoxOpened = true;
                    openMessage.setRotation(0);
                    messageBox.setVisibility(View.VISIBLE);
                }
            }
        });

        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(replay, ActivityMessage_isTest.this);

                // Hides the user's quoted text that ReplayReceived may have shown, so a reply
                // opened by hand never shows a stale quote.
                userMessage.setVisibility(View.GONE);
                if (isMessageOpen) {
                    lay_message.setVisibility(View.GONE);
                    isMessageOpen = false;
                } else {
                    lay_message.setVisibility(View.VISIBLE);
                    isMessageOpen = true;
                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(send, ActivityMessage_isTest.this);

                // Needs at least 4 characters after toString: "abcd" is posted, while "abc" or an
                // empty field only shows the short-text toast.
                if (message.getText().toString().length() > 3) {
                    int isEternal;
                    // Gives 0 when sw_eternal is checked and 1 in every other case, including when
                    // neither duration button is checked.
                    if (sw_eternal.isChecked()) {
                        isEternal = 0;
                    } else if (sw_temporary.isChecked()) {
                        isEternal = 1;
                    } else {
                        isEternal = 1;
                    }
                    MessageModel messageModel;
                    // Fills the constructor by position with the duration flag, the token field
                    // text, the composed message and Main.today as the date; the other literal
                    // arguments are the same on every send.
                    messageModel = new MessageModel(
                            isEternal,
                            0,
                            token.getText().toString(),
                            1,
                            message.getText().toString(),
                            1,
                            Main.today
                    );
                    // Passing true shows the progress dialog; the form collapses only in the
                    // success callback, so after a failure it stays open while postData retries.
                    postData("postMessage", messageModel, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(ActivityMessage_isTest.this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                            lay_message.setVisibility(View.GONE);
                            isMessageOpen = false;
                        }
                    }, true);
                } else {
                    Toast.makeText(ActivityMessage_isTest.this, "متن خیلی کوتاه است", Toast.LENGTH_SHORT).show();
                }

            }
        });

        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(up, ActivityMessage_isTest.this);
                // Position 0 is the newest message, because the list is shown reversed.
                liv.smoothScrollToPosition(0);
            }
        });

        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(down, ActivityMessage_isTest.this);
                // nothing to scroll before a list has been loaded
                if (reverseArrayList == null || reverseArrayList.isEmpty()) {
                    return;
                }
                // The last index of the reversed list is the oldest message; for 5 items it
                // scrolls to position 4.
                liv.smoothScrollToPosition(reverseArrayList.size()-1);
            }
        });

        rb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(rb_all, ActivityMessage_isTest.this);
                // Each filter button simply re-runs update_Liv, which reads every radio state
                // again, so the order of taps does not matter, only what is checked at the time.
                update_Liv();
            }
        });

        rb_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(rb_token, ActivityMessage_isTest.this);
                update_Liv();
            }
        });

        rb_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(rb_today, ActivityMessage_isTest.this);
                update_Liv();
            }
        });

        rb_yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(rb_yesterday, ActivityMessage_isTest.this);
                update_Liv();
            }
        });

        sw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(sw_all, ActivityMessage_isTest.this);
                update_Liv();
            }
        });

        sw_tasviyeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(sw_tasviyeh, ActivityMessage_isTest.this);
                update_Liv();
            }
        });

        sw_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(sw_2, ActivityMessage_isTest.this);
                update_Liv();
            }
        });

        sw_mohema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimateNoSound(sw_mohema, ActivityMessage_isTest.this);
                update_Liv();
            }
        });

        // Loads the list once on start using the layout's initial radio states.
        update_Liv();

    }

    @Override
    public void onClick(View v) {
        // Every id listed here falls through to makeMessage; a view with any other id is ignored.
        switch (v.getId()) {
            case R.id.sw_first1:
            case R.id.sw_first2:
            case R.id.sw_end1:
            case R.id.sw_end2:
            case R.id.sw_mid1:
            case R.id.sw_mid2:
            case R.id.sw_mid3:
            case R.id.sw_mid4:
            case R.id.sw_mid5:
            case R.id.sw_mid6:
            case R.id.sw_mid7:
            case R.id.sw_mid8:
            case R.id.sw_mid9:
            case R.id.sw_mid10:
            case R.id.sw_mid11:
            case R.id.sw_mid12:
            case R.id.sw_mid13:
            case R.id.sw_mid14:
            case R.id.sw_mid15:
            case R.id.sw_mid16:
            case R.id.sw_mid17:
            case R.id.sw_mid18:
            case R.id.sw_mid19:
            case R.id.sw_mid20:
            case R.id.sw_mid21:
            case R.id.sw_mid22:
            case R.id.sw_mid23:
            case R.id.sw_mid24:
            case R.id.sw_mid25:
            case R.id.sw_mid26:
            case R.id.sw_mid27:
            case R.id.sw_mid28:
            case R.id.sw_mid29:
            case R.id.sw_mid30:
            case R.id.sw_mid31:
            case R.id.sw_mid32:
            case R.id.sw_mid33:
            case R.id.sw_mid34:
            case R.id.sw_mid35:
                makeMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the reply from scratch each time, so the order is fixed whatever order the buttons
     * were tapped: opening, then msg1 to msg35 in ascending number, then closing. For example,
     * first1, mid3, mid1 and end2 give opening text + msg1 + msg3 + closing text.
     */
    private void makeMessage() {
        String msg = "";
        // The else-if means first1 wins when both are checked; with neither checked there is no
        // opening text.
        if (sw_first1.isChecked()) {
            msg = msg.concat("کاربر گرامی: ");
        } else if (sw_first2.isChecked()) {
            msg = msg.concat("پاسخ به اعلام سوال اشتباه: ");
        }
        // Fragments are joined with no separator, so any spacing has to come from the
        // MainActivity.msgN strings themselves.
        if (sw_mid1.isChecked()) {
            msg = msg.concat(MainActivity.msg1);
        }
        if (sw_mid2.isChecked()) {
            msg = msg.concat(MainActivity.msg2);
        }
        if (sw_mid3.isChecked()) {
            msg = msg.concat(MainActivity.msg3);
        }
        if (sw_mid4.isChecked()) {
            msg = msg.concat(MainActivity.msg4);
        }
        if (sw_mid5.isChecked()) {
            msg = msg.concat(MainActivity.msg5);
        }
        if (sw_mid6.isChecked()) {
            msg = msg.concat(MainActivity.msg6);
        }
        if (sw_mid7.isChecked()) {
            msg = msg.concat(MainActivity.msg7);
        }
        if (sw_mid8.isChecked()) {
            msg = msg.concat(MainActivity.msg8);
        }
        if (sw_mid9.isChecked()) {
            msg = msg.concat(MainActivity.msg9);
        }
        if (sw_mid10.isChecked()) {
            msg = msg.concat(MainActivity.msg10);
        }
        if (sw_mid11.isChecked()) {
            msg = msg.concat(MainActivity.msg11);
        }
        if (sw_mid12.isChecked()) {
            msg = msg.concat(MainActivity.msg12);
        }
        if (sw_mid13.isChecked()) {
            msg = msg.concat(MainActivity.msg13);
        }
        if (sw_mid14.isChecked()) {
            msg = msg.concat(MainActivity.msg14);
        }
        if (sw_mid15.isChecked()) {
            msg = msg.concat(MainActivity.msg15);
        }
        if (sw_mid16.isChecked()) {
            msg = msg.concat(MainActivity.msg16);
        }
        if (sw_mid17.isChecked()) {
            msg = msg.concat(MainActivity.msg17);
        }
        if (sw_mid18.isChecked()) {
            msg = msg.concat(MainActivity.msg18);
        }
        if (sw_mid19.isChecked()) {
            msg = msg.concat(MainActivity.msg19);
        }
        if (sw_mid20.isChecked()) {
            msg = msg.concat(MainActivity.msg20);
        }
        if (sw_mid21.isChecked()) {
            msg = msg.concat(MainActivity.msg21);
        }
        if (sw_mid22.isChecked()) {
            msg = msg.concat(MainActivity.msg22);
        }
        if (sw_mid23.isChecked()) {
            msg = msg.concat(MainActivity.msg23);
        }
        if (sw_mid24.isChecked()) {
            msg = msg.concat(MainActivity.msg24);
        }
        if (sw_mid25.isChecked()) {
            msg = msg.concat(MainActivity.msg25);
        }
        if (sw_mid26.isChecked()) {
            msg = msg.concat(MainActivity.msg26);
        }
        if (sw_mid27.isChecked()) {
            msg = msg.concat(MainActivity.msg27);
        }
        if (sw_mid28.isChecked()) {
            msg = msg.concat(MainActivity.msg28);
        }
        if (sw_mid29.isChecked()) {
            msg = msg.concat(MainActivity.msg29);
        }
        if (sw_mid30.isChecked()) {
            msg = msg.concat(MainActivity.msg30);
        }
        if (sw_mid31.isChecked()) {
            msg = msg.concat(MainActivity.msg31);
        }
        if (sw_mid32.isChecked()) {
            msg = msg.concat(MainActivity.msg32);
        }
        if (sw_mid33.isChecked()) {
            msg = msg.concat(MainActivity.msg33);
        }
        if (sw_mid34.isChecked()) {
            msg = msg.concat(MainActivity.msg34);
        }
        if (sw_mid35.isChecked()) {
            msg = msg.concat(MainActivity.msg35);
        }
        // As with the opening, end1 takes precedence over end2, and with neither checked there is
        // no closing text.
        if (sw_end1.isChecked()) {
            msg = msg.concat("با تشکر.");
        } else if (sw_end2.isChecked()) {
            msg = msg.concat("موفق باشید.");
        }
        // Replaces whatever is in the field, including hand edits and the fixed text set by the
        // four checkboxes.
        message.setText(msg);
    }

    /**
     * The labels are refreshed on every resume, so changes to MainActivity.msgN made on another
     * screen appear when the user returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sw_mid1.setText(MainActivity.msg1);
        sw_mid2.setText(MainActivity.msg2);
        sw_mid3.setText(MainActivity.msg3);
        sw_mid4.setText(MainActivity.msg4);
        sw_mid5.setText(MainActivity.msg5);
        sw_mid6.setText(MainActivity.msg6);
        sw_mid7.setText(MainActivity.msg7);
        sw_mid8.setText(MainActivity.msg8);
        sw_mid9.setText(MainActivity.msg9);
        sw_mid10.setText(MainActivity.msg10);
        sw_mid11.setText(MainActivity.msg11);
        sw_mid12.setText(MainActivity.msg12);
        sw_mid13.setText(MainActivity.msg13);
        sw_mid14.setText(MainActivity.msg14);
        sw_mid15.setText(MainActivity.msg15);
        sw_mid16.setText(MainActivity.msg16);
        sw_mid17.setText(MainActivity.msg17);
        sw_mid18.setText(MainActivity.msg18);
        sw_mid19.setText(MainActivity.msg19);
        sw_mid20.setText(MainActivity.msg20);
        sw_mid21.setText(MainActivity.msg21);
        sw_mid22.setText(MainActivity.msg22);
        sw_mid23.setText(MainActivity.msg23);
        sw_mid24.setText(MainActivity.msg24);
        sw_mid25.setText(MainActivity.msg25);
        sw_mid26.setText(MainActivity.msg26);
        sw_mid27.setText(MainActivity.msg27);
        sw_mid28.setText(MainActivity.msg28);
        sw_mid29.setText(MainActivity.msg29);
        sw_mid30.setText(MainActivity.msg30);
        sw_mid31.setText(MainActivity.msg31);
        sw_mid32.setText(MainActivity.msg32);
        sw_mid33.setText(MainActivity.msg33);
        sw_mid34.setText(MainActivity.msg34);
        sw_mid35.setText(MainActivity.msg35);
    }

    /**
     * The date/token radio buttons choose what to fetch and the sw_all/sw_tasviyeh/sw_2/sw_mohema
     * buttons choose the local filter. Within each chain the first checked button wins, in the
     * order written here. If no filter button is checked, the fetch still runs but the list is
     * left as it was.
     */
    private void update_Liv() {
        // For rb_all there is no fetch: a toast is shown and the list stays unchanged.
        if (rb_all.isChecked()) {
            Toast.makeText(this, "دریافت همه پیام ها منجر به اختلال و تاخیر می شود.", Toast.LENGTH_SHORT).show();
        } else if (rb_token.isChecked()) {
            // getData takes only the method name, so the token is passed through the static
            // Main.tokenIsTest, which must be set before the call.
            Main.tokenIsTest = token.getText().toString();
            getData("getMessageByTokenIsTest", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    // Filters again on the token field text at callback time, so an edit to the
                    // field during the fetch changes which rows are kept.
                    if (sw_all.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getToken().equals(token.getText().toString())) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        // Reverses by walking count down from the last index while the for-each
                        // only counts the items: for [A, B, C], count goes 2, 1, 0 and the result
                        // is [C, B, A]. An empty list gives count -1 and the loop body never runs.
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        // A new layout manager and adapter are built on every refresh, which
                        // resets the scroll position to the top.
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_tasviyeh.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getToken().equals(token.getText().toString()) && Main.messageModelArray.get(i).getRelative_id() == 1) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_2.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getToken().equals(token.getText().toString()) && Main.messageModelArray.get(i).getOuther() == 2) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_mohema.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getToken().equals(token.getText().toString()) && Main.messageModelArray.get(i).getOuther() != 2 && Main.messageModelArray.get(i).getRelative_count() == 0) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    }

                }
            }, true, true);

        } else if (rb_today.isChecked()) {
            // As with the token, the date goes to the fetch through the static Main.dateIsTest.
            Main.dateIsTest = Main.today;
            // rb_today and rb_yesterday call the same fetch method and differ only in
            // Main.dateIsTest and in the date compared in the callback.
            getData("getMessageByDateIsTest", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (sw_all.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            // Compares with equals on the model's date, so a null getDate() would
                            // throw here; rows are kept only when their date text matches
                            // Main.today exactly.
                            if (Main.messageModelArray.get(i).getDate().equals(Main.today)) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_tasviyeh.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getDate().equals(Main.today) && Main.messageModelArray.get(i).getRelative_id() == 1) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_2.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getDate().equals(Main.today) && Main.messageModelArray.get(i).getOuther() == 2) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_mohema.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getDate().equals(Main.today) && Main.messageModelArray.get(i).getOuther() != 2 && Main.messageModelArray.get(i).getRelative_count() == 0) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    }
                }
            }, true, true);

        } else if (rb_yesterday.isChecked()) {
            // Same flow as the today branch, with Main.yesterday used both as the fetch parameter
            // and as the local filter date.
            Main.dateIsTest = Main.yesterday;
            getData("getMessageByDateIsTest", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    if (sw_all.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getDate().equals(Main.yesterday)) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_tasviyeh.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getDate().equals(Main.yesterday) && Main.messageModelArray.get(i).getRelative_id() == 1) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_2.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getDate().equals(Main.yesterday) && Main.messageModelArray.get(i).getOuther() == 2) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    } else if (sw_mohema.isChecked()) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < Main.messageModelArray.size(); i++) {
                            if (Main.messageModelArray.get(i).getDate().equals(Main.yesterday) && Main.messageModelArray.get(i).getOuther() != 2 && Main.messageModelArray.get(i).getRelative_count() == 0) {
                                arrayList.add(Main.messageModelArray.get(i));
                            }
                        }

                        reverseArrayList = new ArrayList<>();
                        int count = (arrayList.size() - 1);
                        for (MessageModel messageModel : arrayList) {
                            reverseArrayList.add(arrayList.get(count));
                            count--;
                        }
                        MessageAdaptr_isTest messageAdaptr = new MessageAdaptr_isTest(
                                ActivityMessage_isTest.this,
                                reverseArrayList
                        );
                        liv.setLayoutManager(new LinearLayoutManager(ActivityMessage_isTest.this));
                        liv.setAdapter(messageAdaptr);
                    }
                }
            }, true, true);

        }
    }

    /**
     * Posts an object by creating a Progress_Dialog that does the work, and runs the callback only
     * on success. On error it calls itself again with the same arguments, with no limit on
     * attempts. Any exception thrown while setting up or showing the dialog is caught and dropped,
     * so the callback simply never runs.
     */
    private void postData(String method, Object object, MethodFinished methodFinished, boolean open) {
        try {
            // Fetches the fragment manager lazily and reuses it across calls and retries.
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // The postfix increment passes the current MainActivity.tryCounter and then raises it.
            // Starting from 0 with two failures and then a success, the dialogs get 0, 1 and 2,
            // and the success handler sets it back to 0.
            Progress_Dialog dialogFragment = new Progress_Dialog(method, object, MainActivity.tryCounter++);
            dialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The retry is posted to the UI thread because a new dialog is created and
                    // shown there.
                    ActivityMessage_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            // The retry reuses the same callback, so its success action runs once,
                            // after the first attempt that succeeds.
                            postData(method, object, methodFinished, open);
                        }
                    });
                }
            });
            // With open false the dialog is built and its listener set but it is never shown.
            if (open) {
                dialogFragment.show(fm, "DIALOG FRAGMENT");
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Fetch version of postData with the same retry and counter rules; networkListener is only
     * passed on to Progress_Dialog. Results are not returned: the callback reads them from
     * Main.messageModelArray.
     */
    private void getData(String method, MethodFinished methodFinished, boolean show, boolean networkListener) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // This constructor takes no payload; the request parameters come from the static
            // fields in Main that update_Liv sets before calling.
            Progress_Dialog dialogFragment = new Progress_Dialog(method, MainActivity.tryCounter++, networkListener);
            dialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    ActivityMessage_isTest.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            // The retry reads the same static parameters at that moment, so if
                            // another filter tap changes Main.tokenIsTest or Main.dateIsTest in
                            // between, the retry uses the new values.
                            getData(method, methodFinished, show, networkListener);
                        }
                    });
                }
            });
            // The tag "Open" is separate from the one postData uses; neither is looked up anywhere
            // in this class.
            if (show) {
                dialogFragment.show(fm, "Open");
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * A no-argument callback for postData and getData; any result travels through shared static
     * state, not through parameters.
     */
    public interface MethodFinished {
        void onMethodFinished();
    }

    /**
     * Unregisters both receivers before super.onDestroy, matching the two registrations in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(replayReceived);
        unregisterReceiver(refreshReceived);
        super.onDestroy();
    }

    /**
     * An inner, non-static class, because it changes this activity's views and the isMessageOpen
     * flag.
     */
    public class ReplayReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras come back as null; the toast then shows "null" and the token field is
            // set to empty text.
            String token = intent.getStringExtra("Token");
            String message = intent.getStringExtra("UserMessage");

            Toast.makeText(context, "token received = " + token, Toast.LENGTH_SHORT).show();

            // Only opens the reply panel, never closes it, so a second broadcast leaves it open.
            if (!isMessageOpen) {
                lay_message.setVisibility(View.VISIBLE);
                isMessageOpen = true;
            }
            // Uses the outer token field, because the local variable token hides it here.
            ActivityMessage_isTest.this.token.setText(token);
            userMessage.setVisibility(View.VISIBLE);
            userMessage.setText(message);

        }
    }

    /**
     * Builds a MessageModel from eight string extras and posts it with "updateMessage", showing a
     * toast once the update succeeds.
     */
    public class RefreshReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String itemIndex = intent.getStringExtra("Id");
            String related_count = intent.getStringExtra("Relative_count");
            String related_id = intent.getStringExtra("Relative_id");
            String token = intent.getStringExtra("Token");
            String other = intent.getStringExtra("Outher");
            String message = intent.getStringExtra("Message");
            String destination = intent.getStringExtra("Distination");
            String date = intent.getStringExtra("Date");

            // Each of the five numeric extras must be present and hold a decimal integer; a
            // missing or non-numeric value makes Integer.parseInt throw NumberFormatException
            // before anything is posted.
            MessageModel messageModel = new MessageModel(
                    Integer.parseInt(itemIndex),
                    Integer.parseInt(related_count),
                    Integer.parseInt(related_id),
                    token,
                    Integer.parseInt(other),
                    message,
                    Integer.parseInt(destination),
                    date
            );

            // postData retries this update on every error until it succeeds, and the toast uses
            // the receiver's context rather than the activity.
            postData(
                    "updateMessage",
                    messageModel,
                    new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(context, "پیام اصلاح شد", Toast.LENGTH_SHORT).show();
                        }
                    },
                    true
            );
        }
    }
}
