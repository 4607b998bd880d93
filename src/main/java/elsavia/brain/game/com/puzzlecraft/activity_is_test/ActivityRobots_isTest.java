/*
 * An activity that lists test users and robot clients and has a form for creating a new test user.
 * Every list load and form submit goes through getData or postData, which show a Progress_Dialog
 * for a named method and call a MethodFinished callback once the dialog reports success. Results
 * and request inputs travel through static fields on MainActivity and Main: isTestList,
 * tokenIsTest, clients2isTest, RoboClient2isTest and tryCounter. These calls are chained callback
 * by callback. Creating a user runs newIsTest, then postIsTest, then getIsTest; the robot list
 * runs getIsTest and then one getClient2ByTokenIsTest per token, in order.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.istest.RoboIsTestAdaptr;
import elsavia.brain.game.com.puzzlecraft.istest.UserIsTestAdaptr;
import elsavia.brain.game.com.puzzlecraft.istest.UserIsTestModel;
import elsavia.brain.game.com.puzzlecraft.model_match.NewIsTestModel;

public class ActivityRobots_isTest extends AppCompatActivity {

    private ImageView iv_close;
    private RecyclerView liv;
    private RecyclerView liv0;
    private Button showAll0, showAll;
    private EditText phone, name, token, avatar, card, email, clever;
    private Button et_sendPhone;
    /**
     * Only read here, in the newIsTest success callback. True goes on to post postIsTest; false
     * shows a toast and stops the chain.
     */
    public static boolean makeNewIsTestResult;
    private boolean userIsOpened = true;
    /**
     * Fetched on first use by postData or getData and then reused for every dialog this activity
     * shows.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_robots_is_test);

        iv_close = findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        liv = findViewById(R.id.liv);
        liv0 = findViewById(R.id.liv0);
        et_sendPhone = findViewById(R.id.et_sendPhone);
        showAll0 = findViewById(R.id.showAll0);
        showAll = findViewById(R.id.showAll);
        phone = findViewById(R.id.phone);
        name = findViewById(R.id.name);
        token = findViewById(R.id.token);
        avatar = findViewById(R.id.avatar);
        card = findViewById(R.id.card);
        email = findViewById(R.id.email);
        clever = findViewById(R.id.clever);


        // Shows the robot-client list and hides the user list, then reloads it from scratch on
        // every press.
        showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(showAll, ActivityRobots_isTest.this);
                liv.setVisibility(View.VISIBLE);
                liv0.setVisibility(View.GONE);
                showAll();
            }
        });

        // Shows the user list and hides the robot list, then reloads getIsTest on every press.
        showAll0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(showAll0, ActivityRobots_isTest.this);
                liv0.setVisibility(View.VISIBLE);
                liv.setVisibility(View.GONE);
                showAll0();
            }
        });

        // Runs the listener at once, including its click animation, so the user list is loading as
        // soon as the activity opens.
        showAll0.callOnClick();

        et_sendPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(et_sendPhone, ActivityRobots_isTest.this);
                // Fields are checked in this order: name, token, phone, avatar, card, email,
                // clever. The first one that is empty after trimming gets its own toast and
                // nothing is sent, so a field holding only spaces counts as empty.
                if (!name.getText().toString().trim().isEmpty()) {
                    if (!token.getText().toString().trim().isEmpty()) {
                        if (!phone.getText().toString().trim().isEmpty()) {
                            if (!avatar.getText().toString().trim().isEmpty()) {
                                if (!card.getText().toString().trim().isEmpty()) {
                                    if (!email.getText().toString().trim().isEmpty()) {
                                        if (!clever.getText().toString().trim().isEmpty()) {
                                            // Declared final so the nested anonymous callbacks
                                            // below can capture the parsed numbers.
                                            final int avatarValue, cardValue, cleverValue;
                                            // Parsing happens only after every field is non-empty.
                                            // For example, "12" parses to 12, but "1.5", "abc" or
                                            // a number outside int range throws, shows the toast
                                            // and returns before any request is made.
                                            try {
                                                avatarValue = Integer.parseInt(avatar.getText().toString().trim());
                                                cardValue = Integer.parseInt(card.getText().toString().trim());
                                                cleverValue = Integer.parseInt(clever.getText().toString().trim());
                                            } catch (NumberFormatException e) {
                                                Toast.makeText(ActivityRobots_isTest.this, "avatar, card and clever must be numbers", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // Argument order here is token, phone, name, avatar,
                                            // card, email. This does not match the validation
                                            // order, and clever is left out.
                                            NewIsTestModel model = new NewIsTestModel(
                                                    token.getText().toString().trim(),
                                                    phone.getText().toString().trim(),
                                                    name.getText().toString().trim(),
                                                    avatarValue,
                                                    cardValue,
                                                    email.getText().toString().trim());
                                            // The first link of the chain. The callback runs only
                                            // after the dialog reports success; on an error,
                                            // postData builds a new dialog and tries again with
                                            // the same arguments.
                                            postData("newIsTest", model,
                                                    new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            // Read only after newIsTest has succeeded, so it
                                                            // reflects that request rather than an earlier one.
                                                            if (makeNewIsTestResult) {
                                                                Toast.makeText(ActivityRobots_isTest.this, "\u06a9\u0627\u0631\u0628\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0633\u0627\u062e\u062a\u0647 \u0634\u062f", Toast.LENGTH_SHORT).show();
                                                                // Unlike NewIsTestModel, this model also carries
                                                                // clever. avatar, card and clever are the values
                                                                // parsed before the first request.
                                                                UserIsTestModel model = new UserIsTestModel(name.getText().toString().trim(), phone.getText().toString().trim(), token.getText().toString().trim(), email.getText().toString().trim(), avatarValue, cardValue, cleverValue);
                                                                // Runs only if newIsTest produced a true result.
                                                                // Name, phone, token and email are read from the
                                                                // fields again at this point, so they are whatever
                                                                // the fields hold when the callback runs.
                                                                postData("postIsTest", model, new MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {
                                                                        Toast.makeText(ActivityRobots_isTest.this, "\u06a9\u0627\u0631\u0628\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 isTest \u0634\u062f.", Toast.LENGTH_SHORT).show();
                                                                        // The third link, which starts only after postIsTest
                                                                        // succeeds. Its callback only shows a toast; the
                                                                        // adapters are rebuilt only by the two list buttons.
                                                                        getData("getIsTest", new MethodFinished() {
                                                                            @Override
                                                                            public void onMethodFinished() {
                                                                                Toast.makeText(ActivityRobots_isTest.this, "\u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u062c\u062f\u062f \u0644\u06cc\u0633\u062a..", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }, true, true);
                                                                    }
                                                                }, true);
                                                            } else
                                                                Toast.makeText(ActivityRobots_isTest.this, "\u06a9\u0627\u0631\u0628\u0631 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }, true);

                                        } else
                                            Toast.makeText(ActivityRobots_isTest.this, "\u0647\u0648\u0634 ( \u062c\u0645\u0644\u0647 \u062e\u0637\u0627\u0628\u06cc \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(ActivityRobots_isTest.this, "\u0627\u06cc\u0645\u06cc\u0644 ( \u062c\u0645\u0644\u0647 \u062e\u0637\u0627\u0628\u06cc \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(ActivityRobots_isTest.this, "\u06a9\u0627\u0631\u062a \u06cc\u0627 \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(ActivityRobots_isTest.this, "\u0622\u0648\u0627\u062a\u0627\u0631 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(ActivityRobots_isTest.this, "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u06cc\u0627 \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(ActivityRobots_isTest.this, "\u062a\u0648\u06a9\u0646 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(ActivityRobots_isTest.this, "\u0646\u0627\u0645 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Each call builds a new adapter and layout manager for liv0. This means the list is rebound
     * from whatever MainActivity.isTestList holds once getIsTest reports success.
     */
    private void showAll0() {
        getData("getIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // MainActivity.isTestList is read here, only after getIsTest has reported success.
                UserIsTestAdaptr adapter = new UserIsTestAdaptr(ActivityRobots_isTest.this, MainActivity.isTestList);
                liv0.setLayoutManager(new LinearLayoutManager(ActivityRobots_isTest.this));
                liv0.setAdapter(adapter);
            }
        }, true, true);
    }

    /**
     * Clears the shared user list, reloads it, and then walks it token by token to build the robot
     * list, binding liv only once the last token is done.
     */
    private void showAll() {
        MainActivity.isTestList.clear();
        getData("getIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // A fresh list is made on each run, so a later press does not append to results
                // from an earlier one.
                Main.RoboClient2isTest = new ArrayList<>();
                Main.RoboClient2isTest.clear();
                // With no users, no per-token request starts and no toast is shown, so liv keeps
                // whatever adapter it already had.
                if (MainActivity.isTestList.isEmpty())
                    return;
                // robot clients are fetched one token at a time, conter tracks the current index
                int[] conter = {0};
                // The token is passed to getClient2ByTokenIsTest through this static field, since
                // getData takes only a method name, so it must be set before each request.
                Main.tokenIsTest = MainActivity.isTestList.get(conter[0]).getToken();
                getData("getClient2ByTokenIsTest", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                        // Only the first entry of Main.clients2isTest is kept for each token.
                        Main.RoboClient2isTest.add(Main.clients2isTest.get(0));
                        conter[0]++;
                        // Example with three users: the first callback moves the index to 1 and
                        // fetches index 1, the next moves it to 2, and the last reaches 3, which
                        // equals the size, so the adapter is bound. With a single user the binding
                        // happens here straight away.
                        if (conter[0] != MainActivity.isTestList.size())
                            getNextRoboClient(conter);
                        else {
                            RoboIsTestAdaptr adapter = new RoboIsTestAdaptr(ActivityRobots_isTest.this, Main.RoboClient2isTest);
                            liv.setLayoutManager(new LinearLayoutManager(ActivityRobots_isTest.this));
                            liv.setAdapter(adapter);
                            Toast.makeText(ActivityRobots_isTest.this, "\u0647\u0645\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f\u0646\u062f.", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, true, true);
                // Runs right after the first per-token request is started, not after the whole
                // walk has finished.
                userIsOpened = true;
            }
        }, true, true);
    }

    /**
     * Repeats the per-token fetch for index conter[0], which must be below isTestList.size(). It
     * is re-entered from the success callback rather than by direct recursion, so each call
     * returns as soon as its dialog is set up.
     */
    private void getNextRoboClient(int[] conter) {

        Main.tokenIsTest = MainActivity.isTestList.get(conter[0]).getToken();
        getData("getClient2ByTokenIsTest", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                Main.RoboClient2isTest.add(Main.clients2isTest.get(0));
                conter[0]++;
                if (conter[0] != MainActivity.isTestList.size())
                    getNextRoboClient(conter);
                else {
                    RoboIsTestAdaptr adapter = new RoboIsTestAdaptr(ActivityRobots_isTest.this, Main.RoboClient2isTest);
                    liv.setLayoutManager(new LinearLayoutManager(ActivityRobots_isTest.this));
                    liv.setAdapter(adapter);
                    Toast.makeText(ActivityRobots_isTest.this, "\u0647\u0645\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f\u0646\u062f.", Toast.LENGTH_SHORT).show();
                }
            }
        }, true, true);
    }

    /**
     * Sends a model under a method name through a Progress_Dialog and calls methodFinished once,
     * on success. On an error it starts the same call over with a new dialog.
     */
    private void postData(String methodName, Object model, MethodFinished methodFinished, boolean isOpen) {

        try {
            if (fm == null)
                fm = getSupportFragmentManager();
            // The post-increment passes the current count and then raises it. For example, a first
            // attempt with tryCounter 0 passes 0 and leaves 1, a retry after an error passes 1 and
            // leaves 2, and success resets it to 0.
            Progress_Dialog dialog = new Progress_Dialog(methodName, model, MainActivity.tryCounter++);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Reset before the callback so any request the callback starts begins counting
                    // from 0 again.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The retry is posted to the UI thread because it builds and shows a new
                    // dialog fragment. Only tryCounter differs between attempts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            postData(methodName, model, methodFinished, isOpen);
                        }
                    });
                }
            });
            // With isOpen false the dialog is built and given its listener but is never shown.
            if (isOpen)
                dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception ignored) {

        }
    }

    /**
     * Works like postData but with no model; showError is passed to the dialog. Every caller in
     * this activity passes true for both flags.
     */
    private void getData(String getMethod, MethodFinished methodFinished, boolean isOpen, boolean showError) {
        try {
            if (fm == null)
                fm = getSupportFragmentManager();
            Progress_Dialog dialog = new Progress_Dialog(getMethod, MainActivity.tryCounter++, showError);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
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
                            getData(getMethod, methodFinished, isOpen, showError);
                        }
                    });
                }
            });
            // The tag differs from postData's, but each call still creates and shows a new dialog.
            if (isOpen)
                dialog.show(fm, "Open");
        } catch (Exception ignored) {

        }
    }

    /**
     * A callback with no arguments. Results come back through the static fields on MainActivity
     * and Main rather than as parameters.
     */
    public interface MethodFinished {
        void onMethodFinished();
    }
}
