/*
 * Gives a portrait screen of buttons that send server requests and show their results in one
 * shared WebView. Buttons named "show" or "check" only load a URL, while the two "run" buttons
 * first go through getData, which opens a Progress_Dialog for a named method and loads a text
 * report built from Main.today once that dialog reports success. If a request fails,
 * tryAgainMethod retries through getData until the static MainActivity.tryCounter reaches
 * MainActivity.tryCounterLimit, then shows a TryAgain_Dialog. That counter is shared with
 * MainActivity, so every success and every dialog choice resets it to zero. The FragmentManager
 * field is fetched lazily by whichever of getData, postData or tryAgainMethod first needs it.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.sql.Time;
import java.util.Calendar;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;

public class ActivityHistory_isTest extends AppCompatActivity
{
    private ImageView iv_close;
    private WebView webView;
    private TextView run_updateLeaderBoard, show_giveGift, run_giveGift;
    private TextView show_updateLeaderBoard;
    private TextView show_clearCache, run_clearCache, show_enginxStatus, run_makeBackupDB;
    /**
     * today and yesterday receive hyphenated copies of Main.today and Main.yesterday in onCreate.
     */
    private String today, yesterday, beforeYesterday;
    private TextView tv_today, tv_yesterday;
    private TextView check_email, check_sms;
    private TextView show_email_sms;
    private TextView sms;
    private TextView mail;
    private TextView date;
    private TextView speed;
    private TextView test;
    private TextView time;
    private Time time1;
    private Time time2;
    Calendar calendar1 = Calendar.getInstance();
    Calendar calendar2 = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The orientation is requested before the layout is inflated, so the screen is set up once
        // in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_history_is_test);

        // The close icon only finishes this activity and returns to whatever screen started it.
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        show_clearCache = findViewById(R.id.show_clearCache);
        run_clearCache = findViewById(R.id.run_clearCache);
        show_enginxStatus = findViewById(R.id.show_enginxStatus);
        run_makeBackupDB = findViewById(R.id.run_makeBackupDB);
        show_updateLeaderBoard = findViewById(R.id.show_updateLeaderBoard);
        run_updateLeaderBoard = findViewById(R.id.run_updateLeaderBoard);
        show_giveGift = findViewById(R.id.show_giveGift);
        run_giveGift = findViewById(R.id.run_giveGift);

        webView = findViewById(R.id.webView);
        tv_today = findViewById(R.id.tv_today);
        tv_yesterday = findViewById(R.id.tv_yesterday);

        check_email = findViewById(R.id.check_email);

        check_sms = findViewById(R.id.check_sms);
        show_email_sms = findViewById(R.id.show_email_sms);
        sms = findViewById(R.id.sms);
        mail = findViewById(R.id.mail);

        // Loads a fixed signup request into the WebView. loadUrl returns at once, so the toast
        // appears when the load starts, not when the server answers; the reply can only be seen in
        // the WebView.
        check_email.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( check_email, ActivityHistory_isTest.this);
                String  url = "https://api.example/laravel/api/v2/client2/signupemail?password=0&det=Sto.4%20dev.Huawei%20DUB-LX1%20Ver.8.1.0%20Sdk.27%20AppVer.22&phone=tester@mail.example" +
                        "&deviceId=00000000-0000-0000-0000-000000000000&hash=YOUR_HASH&username=tester@mail.example&token=YOUR_TOKEN";
                webView.loadUrl(url);
                Toast.makeText(ActivityHistory_isTest.this, "ارسال شد.", Toast.LENGTH_LONG).show();
            }
        });

        // Same as check_email but against the signup endpoint with a phone-style value, again
        // toasting as soon as the load has started.
        check_sms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( check_sms, ActivityHistory_isTest.this);
                String  url = "https://api.example/laravel/api/v2/client2/signup?password=0&det=Sto.4%20dev.Huawei%20DUB-LX1%20Ver.8.1.0%20Sdk.27%20AppVer.22&phone=09120000000" +
                        "&deviceId=00000000-0000-0000-0000-000000000000&hash=YOUR_HASH&username=09120000000&token=YOUR_TOKEN";
                webView.loadUrl(url);
                Toast.makeText(ActivityHistory_isTest.this, "ارسال شد.", Toast.LENGTH_LONG).show();
            }
        });

        show_email_sms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        sms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        mail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        // Cuts characters 0-3, 4-5 and 6-7 and joins them with hyphens, so "ABCDEFGH" becomes
        // "ABCD-EF-GH". Both Main values need at least eight characters, or substring throws and
        // onCreate fails.
        today = Main.today.substring(0,4).concat("-").concat(Main.today.substring(4,6)).concat("-").concat(Main.today.substring(6,8));
        yesterday = Main.yesterday.substring(0,4).concat("-").concat(Main.yesterday.substring(4,6)).concat("-").concat(Main.yesterday.substring(6,8));

        // Runs the "updateLeaderBoard" method through getData with its dialog shown and the
        // dismiss flag set. Only on success does it load the matching report file into the
        // WebView.
        run_updateLeaderBoard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( run_updateLeaderBoard, ActivityHistory_isTest.this);
                getData("updateLeaderBoard", new MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        // The date is rebuilt from Main.today when the callback runs, in the same
                        // hyphenated form as the today field.
                        String y = Main.today.substring(0,4);
                        String m = Main.today.substring(4,6);
                        String d = Main.today.substring(6,8);
                        String date = y.concat("-").concat(m).concat("-").concat(d);

                        // The report address is MainActivity.taskUrl followed by
                        // "update_leaderBoard_", the date and ".txt", so the same date value picks
                        // the same file for both the run and the show buttons.
                        String t = MainActivity.taskUrl.concat("update_leaderBoard_").concat(date).concat(".txt");
                        webView.loadUrl(t);
                        Toast.makeText(ActivityHistory_isTest.this, "لیدر برد با موفقیت ابدیت شد.", Toast.LENGTH_LONG)
                                .show();
                    }

                    // Nothing happens here once the retries run out; the TryAgain_Dialog from
                    // tryAgainMethod is the only feedback.
                    @Override
                    public void onTryFinished(){}
                },true, true);
            }
        });

        run_giveGift.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( run_giveGift, ActivityHistory_isTest.this);
                // The shared static Main.dateIsTest is set before getData starts, so any code that
                // reads it during the request sees today's value.
                Main.dateIsTest = Main.today;
                getData("giveGiftPlane1", new MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        String y = Main.today.substring(0,4);
                        String m = Main.today.substring(4,6);
                        String d = Main.today.substring(6,8);
                        String date = y.concat("-").concat(m).concat("-").concat(d);

                        // Uses the same file-name scheme as show_giveGift, so that button later
                        // reloads this same report.
                        String t = MainActivity.taskUrl.concat("giveGiftPlane1_BabaKaram_").concat(date).concat(".txt");
                        webView.loadUrl(t);
                        Toast.makeText(ActivityHistory_isTest.this, "واریز هدیه به کاربران پلن 1 انجام شد.", Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onTryFinished() {}
                },true, true);
            }
        });

        // Only displays the leaderboard report for Main.today; no server method is run.
        show_updateLeaderBoard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( show_updateLeaderBoard, ActivityHistory_isTest.this);

                String y = Main.today.substring(0,4);
                String m = Main.today.substring(4,6);
                String d = Main.today.substring(6,8);
                String date = y.concat("-").concat(m).concat("-").concat(d);

                String url = MainActivity.taskUrl.concat("update_leaderBoard_").concat(date).concat(".txt");

                // Passing true also clears the disk cache, so the report is fetched again instead
                // of served from a stored copy.
                webView.clearCache(true);
                WebSettings webSettings = webView.getSettings();
                // These settings stay on the WebView for the rest of the activity, so every later
                // load by any button also runs with JavaScript and DOM storage enabled.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);

                webView.loadUrl(url);
                // With a WebViewClient set, later navigations stay inside this WebView instead of
                // opening an external browser.
                webView.setWebViewClient(new WebViewClient());
                Toast.makeText(ActivityHistory_isTest.this, "وب ویو آپدیت شد", Toast.LENGTH_LONG).show();
            }
        });

        // Unlike show_updateLeaderBoard, this does not clear the cache or change settings, so it
        // uses whatever state earlier clicks left on the WebView.
        show_giveGift.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( show_giveGift, ActivityHistory_isTest.this);
                String y = Main.today.substring(0,4);
                String m = Main.today.substring(4,6);
                String d = Main.today.substring(6,8);
                String date = y.concat("-").concat(m).concat("-").concat(d);

                String url = MainActivity.taskUrl.concat("giveGiftPlane1_BabaKaram_").concat(date).concat(".txt");
                webView.loadUrl(url);
                Toast.makeText(ActivityHistory_isTest.this, "وب ویو آپدیت شد", Toast.LENGTH_LONG).show();
            }
        });
        run_clearCache.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( run_clearCache, ActivityHistory_isTest.this);

                // Loads MainActivity.P unchanged; the backup and nginx buttons below append
                // "mysql" and "nginx" to the same value.
                String url = MainActivity.P;
                webView.loadUrl(url);
                Toast.makeText(ActivityHistory_isTest.this, "وب ویو حذف کش آپدیت شد", Toast.LENGTH_LONG).show();
            }
        });
        run_makeBackupDB.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( run_makeBackupDB, ActivityHistory_isTest.this);

                String url = MainActivity.P.concat("mysql");
                webView.loadUrl(url);
                Toast.makeText(ActivityHistory_isTest.this, "وب ویو بک آپ آپدیت شد", Toast.LENGTH_LONG).show();
            }
        });
        show_enginxStatus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate( show_enginxStatus, ActivityHistory_isTest.this);
                String url = MainActivity.P.concat("nginx");
                webView.loadUrl(url);
                Toast.makeText(ActivityHistory_isTest.this, "وب ویو بک آپ آپدیت شد", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Obtained on first use and then reused for every dialog this activity shows.
     */
    private FragmentManager fm;
    /**
     * Inner helper that maps ASCII digits to Persian digits one character at a time, e.g. "12.5"
     * becomes "۱۲.۵". An empty input returns "" at once, and a null input fails on length().
     */
    public class PersianDigitConverter
    {
        public String perisanNumber(String number)
        {
            if (number.length() == 0)
                return "";
            String str = "";
            for (int i = 0; i < number.length(); i++) {
                char ch = number.charAt(i);
                if ('0' <= ch && ch <= '9')
                {
                    // The single digit's value is used as the index into persianNumbers, so '7'
                    // selects the eighth entry.
                    int n = Integer.parseInt(String.valueOf(ch));
                    str += persianNumbers[n];
                }else if(ch == '\u066b') {
                    // Arabic decimal separator becomes an Arabic comma
                    str += "،";
                }else
                    str += ch;
            }
            return str;
        }

        /**
         * Entry i holds the Persian form of digit i, so the array must keep exactly ten entries in
         * ascending order.
         */
        private String persianNumbers[] =
                {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
    }

    /**
     * onMethodFinished runs after a successful request; onTryFinished runs once the automatic
     * retries are used up, just before the TryAgain_Dialog appears.
     */
    interface MethodFinished
    {
        void onMethodFinished();
        void onTryFinished();
    }

    /**
     * Starts a named request through Progress_Dialog and routes its outcome: success resets the
     * shared retry counter and calls onMethodFinished, while an error goes to tryAgainMethod
     * marked as "get". fragmentShow decides whether the dialog is shown, and any exception while
     * setting up is shown as a toast.
     */
    private void getData(String methodName, MethodFinished methodFinished, boolean fragmentShow, boolean dismiss)
    {
        try
        {
            if(fm==null) fm = getSupportFragmentManager();
            // The counter is post-incremented, so the dialog gets the current attempt number
            // before it rises; with tryCounter at 0 the dialog receives 0 and the counter becomes
            // 1.
            Progress_Dialog setDialog = new Progress_Dialog(methodName, MainActivity.tryCounter++, dismiss);
            setDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener()
            {
                @Override
                public void onDataReceived()
                {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError()
                {
                    String method_t = "get";
                    // For a get the object argument is only passed along; tryAgainMethod uses it
                    // only when the request type is "post".
                    Object object = new Object();
                    tryAgainMethod(method_t, methodName, object, methodFinished, fragmentShow, dismiss);
                }
            });
            if(fragmentShow) setDialog.show(fm, "Open");
        }catch(Exception e)
        {
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as getData but for a request carrying an object, using the other Progress_Dialog
     * constructor. The dialog is shown even when fragmentShow is false, and setup exceptions are
     * dropped without a message.
     */
    private void postData(String methodName, Object object, MethodFinished methodFinished, boolean fragmentShow, boolean b)
    {
        try
        {
            if(fm==null) fm = getSupportFragmentManager();
            Progress_Dialog setDialog = new Progress_Dialog(methodName, object, MainActivity.tryCounter++);
            setDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener()
            {
                @Override
                public void onDataReceived()
                {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError()
                {
                    // The error handler is posted to the UI thread before tryAgainMethod, which
                    // posts again, so the retry logic runs on the main thread whichever thread
                    // reports the error.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            String method_t = "post";
                            Object obj_t = new Object();
                            tryAgainMethod(method_t, methodName, obj_t, methodFinished, fragmentShow, b);
                        }
                    });
                }
            });
            setDialog.show(fm, "DIALOG FRAGMENT");

        }catch(Exception e){}
    }

    /**
     * Decides between an automatic retry and asking the user. Because each getData call raises
     * tryCounter, the retries stop on their own: if tryCounterLimit were 3, attempts run with
     * counts 0, 1 and 2, and the error after the third sees 3, which is not below the limit, so
     * the dialog appears.
     */
    private void tryAgainMethod(String request, String method, Object object, MethodFinished methodFinished, boolean fragmentShow, boolean dismiss)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(MainActivity.tryCounter < MainActivity.tryCounterLimit) getData(method, methodFinished, fragmentShow, dismiss);
                else
                {
                    // The caller is told the retries are over before the dialog is built, so it
                    // runs even if showing the dialog later fails.
                    methodFinished.onTryFinished();
                    try
                    {
                        if(fm==null) fm = getSupportFragmentManager();
                        TryAgain_Dialog tryAgain = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi,
                                false, 0, false, true,
                                "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener()
                        {
                            @Override
                            public void onYesClicked()
                            {
                                // Resetting first gives the user a full new round of automatic
                                // attempts; the request string chooses getData or postData.
                                MainActivity.tryCounter = 0;
                                if(request.equals("get")) getData(method, methodFinished, fragmentShow, dismiss);
                                else if(request.equals("post")) postData(method, object, methodFinished, fragmentShow, dismiss);
                            }

                            @Override
                            public void onOkClicked() {}

                            @Override
                            public void onNoClicked()
                            {
                                // Declining only resets the counter; the activity stays open and
                                // no request is repeated.
                                MainActivity.tryCounter = 0;
                            }
                        });
                        tryAgain.show(fm, "");
                        // The dialog cannot be dismissed with back or an outside touch, so one of
                        // its buttons must be used to leave it.
                        tryAgain.setCancelable(false);
                    }catch (Exception e)
                    {
                        // The dialog could not be shown, so reset the count so the user can try again.
                        MainActivity.tryCounter = 0;
                        // The exception text is shown as a short toast.
                        Toast.makeText(ActivityHistory_isTest.this, "" + e, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
