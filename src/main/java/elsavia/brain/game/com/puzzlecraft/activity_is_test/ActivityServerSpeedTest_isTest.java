/*
 * Measures how long server requests take, using a test screen that times calls made through
 * Progress_Dialog. One button chains six named server methods, each started only from the previous
 * call's success callback, and writes the total milliseconds into a text view. Another button
 * times a single getClient2ByToken call and shows the result with an " ms" suffix. getData and
 * postData build a Progress_Dialog, bump the shared MainActivity.tryCounter, and send errors to
 * tryAgainMethod. tryAgainMethod retries through getData until MainActivity.tryCounterLimit is
 * reached and then offers a retry dialog. The screen also shows the date and time held in static
 * fields of Main.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;

public class ActivityServerSpeedTest_isTest extends AppCompatActivity {

    private TextView mainActivity_Async_input;
    private TextView mainActivity_Async_output;
    private TextView mainActivity_Async_def;
    private TextView mainActivity_sync_input;
    private TextView mainActivity_sync_output;
    private TextView mainActivity_sync_def;
    private ProgressBar mainActivity_Async_progress;
    private ProgressBar mainActivity_sync_progress;
    private TextView mainActivity_test;
    private TextView main_test;
    private TextView list_test;
    private TextView date;
    private TextView time;
    private TextView speed;
    private TextView test;


    /**
     * Both calendars are created once, when the activity object is built, and are never refreshed.
     * So the formatted strings built from them in the click handlers reflect that moment, not the
     * click; the measured time comes from d1 and d2 instead.
     */
    Calendar calendar1 = Calendar.getInstance();
    /**
     * d1 is stamped when a test starts and d2 when it ends. Both buttons share these fields, so
     * starting one test while another is still running overwrites d1 and changes the other test's
     * difference.
     */
    Date d1;


    Calendar calendar2 = Calendar.getInstance();
    Date d2;


    private Time time1;
    private Time time2;

    /**
     * Filled on first use by getData, postData or tryAgainMethod and then reused for every dialog
     * this screen shows.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_server_speed_test_is_test);





        mainActivity_Async_input = findViewById(R.id.mainActivity_Async_input);
        mainActivity_Async_output = findViewById(R.id.mainActivity_Async_output);
        mainActivity_Async_def = findViewById(R.id.mainActivity_Async_def);
        mainActivity_sync_input = findViewById(R.id.mainActivity_sync_input);
        mainActivity_sync_output = findViewById(R.id.mainActivity_sync_output);
        mainActivity_sync_def = findViewById(R.id.mainActivity_sync_def);
        mainActivity_Async_progress = findViewById(R.id.mainActivity_Async_progress);
        mainActivity_sync_progress = findViewById(R.id.mainActivity_sync_progress);
        mainActivity_test = findViewById(R.id.mainActivity_test);
        main_test = findViewById(R.id.main_test);
        list_test = findViewById(R.id.list_test);

        mainActivity_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar is hidden again only in the last success callback of the chain. Every
                // onTryFinished below is empty, so if retries run out at any step the bar stays
                // visible.
                mainActivity_Async_progress.setVisibility(View.VISIBLE);
                final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String currentData1 = sdf1.format(calendar1.getTime());
                // The start time is taken before the first request, so the measured span covers
                // all six round trips plus the callback hops between them.
                d1 = new Date();
                Toast.makeText(ActivityServerSpeedTest_isTest.this, "1 = "+d1.getTime(), Toast.LENGTH_SHORT).show();
                // Only this first call passes open=true, so only its Progress_Dialog is shown by
                // getData. The five nested calls pass false, and getData builds their dialogs
                // without calling show. Each call starts inside the previous one's
                // onMethodFinished, so the requests run strictly one after another.
                getData("getSentence", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        getData("getGeneralInfo", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                getData("getClientByToken", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        getData("getVersion", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                getData("getDateTime", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        getData("getClient2ByToken", new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {
                                                                mainActivity_Async_progress.setVisibility(View.INVISIBLE);
                                                                String currentData2 = sdf1.format(calendar2.getTime());
                                                                d2 = new Date();

                                                                // This is wall-clock milliseconds between the two
                                                                // Date objects, so a change to the device clock
                                                                // during the test shifts the result.
                                                                long difference = d2.getTime() - d1.getTime();

                                                                //milliseconds
                                                                long different = difference;

                                                                // The split works by repeated divide-then-remainder.
                                                                // For example, 3723500 ms gives 0 days, leaves
                                                                // 3723500, gives 1 hour, leaves 123500, gives 2
                                                                // minutes, leaves 3500, and gives 3 seconds.
                                                                long secondsInMilli = 1000;
                                                                long minutesInMilli = secondsInMilli * 60;
                                                                long hoursInMilli = minutesInMilli * 60;
                                                                long daysInMilli = hoursInMilli * 24;

                                                                long elapsedDays = different / daysInMilli;
                                                                different = different % daysInMilli;

                                                                long elapsedHours = different / hoursInMilli;
                                                                different = different % hoursInMilli;

                                                                long elapsedMinutes = different / minutesInMilli;
                                                                different = different % minutesInMilli;

                                                                long elapsedSeconds = different / secondsInMilli;
                                                                Toast.makeText(ActivityServerSpeedTest_isTest.this, "2 = "+d2.getTime(), Toast.LENGTH_SHORT).show();
                                                                // The view receives the raw millisecond difference,
                                                                // not the day/hour/minute/second split.
                                                                mainActivity_Async_input.setText(String.valueOf(difference));
                                                            }

                                                            // Called by tryAgainMethod when the retry limit is
                                                            // hit; left empty, so the chain simply stops at this
                                                            // step.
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

                            @Override
                            public void onTryFinished() {

                            }
                        },false,false);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                },true,true);
            }
        });


        date = findViewById(R.id.date);
        time = findViewById(R.id.time);
        speed = findViewById(R.id.speed);
        test = findViewById(R.id.test);

        // Main.today must hold at least eight characters laid out as four year digits, two month
        // digits and two day digits; for example "11112233" is shown as "1111/22/33". A shorter
        // string makes substring throw here in onCreate.
        String year = Main.today.substring(0, 4);
        String month = Main.today.substring(4, 6);
        String day = Main.today.substring(6, 8);

        date.setText( year + "/" + month + "/" + day);

        // The values are joined without zero padding, so hour 9, minute 5, second 7 shows as
        // "9:5:7".
        time.setText(String.valueOf(Main.hour).
                concat(":").
                concat(String.valueOf(Main.minute).concat(":")).concat(String.valueOf(Main.secound)));





        // Times one request on its own, which gives a baseline to compare against the six-call
        // chain above.
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String currentData1 = sdf1.format(calendar1.getTime());
                d1 = new Date();
                Toast.makeText(ActivityServerSpeedTest_isTest.this, "1 = "+d1.getTime(), Toast.LENGTH_SHORT).show();

                // open=true here, so the progress dialog is shown for this single call.
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        String currentData2 = sdf1.format(calendar2.getTime());
                        d2 = new Date();

                        long difference = d2.getTime() - d1.getTime();

                        //milliseconds
                        long different = difference;

                        long secondsInMilli = 1000;
                        long minutesInMilli = secondsInMilli * 60;
                        long hoursInMilli = minutesInMilli * 60;
                        long daysInMilli = hoursInMilli * 24;

                        long elapsedDays = different / daysInMilli;
                        different = different % daysInMilli;

                        long elapsedHours = different / hoursInMilli;
                        different = different % hoursInMilli;

                        long elapsedMinutes = different / minutesInMilli;
                        different = different % minutesInMilli;

                        long elapsedSeconds = different / secondsInMilli;
                        Toast.makeText(ActivityServerSpeedTest_isTest.this, "2 = "+d2.getTime(), Toast.LENGTH_SHORT).show();

                        // Unlike the chained test, the result goes to the speed view with a unit
                        // suffix, e.g. "412 ms".
                        speed.setText(difference + " ms");
                    }

                    @Override
                    public void onTryFinished() {

                    }
                },true,true);


            }
        });
    }


    /**
     * Sends a request that carries the object o. On success it resets the shared retry counter and
     * runs the caller's callback; on error it goes to tryAgainMethod marked "post". This method
     * shows the dialog regardless of open; open and close are only passed along to retries.
     */
    private void postData(String method, Object o, MethodFinished methodFinished, boolean open, boolean close) {
        // Any exception while building or showing the dialog is caught and dropped, so neither
        // callback of methodFinished is called.
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            // The constructor receives the current count and then the shared static is
            // incremented. Successive failed attempts therefore see 0, 1, 2 and so on until a
            // success resets the counter to 0.
            Progress_Dialog alertDialogFragment = new Progress_Dialog(method, o, MainActivity.tryCounter++);

            alertDialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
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
                            // Passing "post" makes a Yes in the retry dialog go back through
                            // postData rather than getData.
                            tryAgainMethod("post", method, new Object(), methodFinished,open,close);
                        }
                    });
                }
            });



            alertDialogFragment.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {

        }
    }


    /**
     * Decides what follows a failed request. Below MainActivity.tryCounterLimit it retries
     * silently through getData. At the limit it first tells the caller via onTryFinished and then
     * shows a TryAgain_Dialog. The whole body runs on the UI thread because it may show a fragment
     * dialog.
     */
    private void tryAgainMethod(String reguest, final String method, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean close) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counter is raised by each getData or postData call, so every silent retry
                // moves one step closer to the limit.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    getData(method, methodFinished,open,close);
                } else {

                    // This runs before the dialog is shown, so the caller learns of the failure
                    // even if the user later presses Yes and the retry succeeds.
                    methodFinished.onTryFinished();

                    try {

                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        // The message and button labels are fixed text; onYesClicked and
                        // onNoClicked below handle the two buttons.
                        TryAgain_Dialog alertDialogFragment = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                // The counter is reset before retrying so the new attempt starts
                                // with a full set of silent retries. reguest decides whether
                                // getData or postData is used.
                                MainActivity.tryCounter = 0;
                                if (reguest.equals("get")) {
                                    getData(method, methodFinished,open,close);
                                } else if (reguest.equals("post")) {
                                    postData(method, obj, methodFinished,open,close);
                                }
                            }

                            @Override
                            public void onNoClicked() {
                                // Only the counter is reset; the pending request is abandoned and
                                // no callback of methodFinished runs again.
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        });

                        alertDialogFragment.show(fm, "");


                    } catch (Exception fd) {
                        // If the dialog cannot be shown, the counter is still reset and the same
                        // message falls back to a long toast.
                        MainActivity.tryCounter = 0;
                        Toast.makeText(ActivityServerSpeedTest_isTest.this, "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
    }

    /**
     * Starts a request that has no payload. The dialog is shown only when open is true, and close
     * goes to the Progress_Dialog constructor. On success the shared counter is reset and
     * onMethodFinished runs; on error control passes to tryAgainMethod marked "get".
     */
    private void getData(String method,final MethodFinished methodFinished,boolean open,boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            Progress_Dialog alertDialogFragment = new Progress_Dialog(method, MainActivity.tryCounter++,close);

            alertDialogFragment.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {

                    Log.i("data00", "onDataReceived: receive Data successfully");

                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // This can be called off the UI thread; tryAgainMethod switches to the UI
                    // thread itself before touching dialogs.
                    tryAgainMethod("get", method, new Object(), methodFinished,open,close);
                }
            });


            if (open) {
                alertDialogFragment.show(fm, "Open");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Callback pair used by getData, postData and tryAgainMethod. onMethodFinished runs after a
     * successful request. onTryFinished runs once, when the retry limit is reached.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }






}
