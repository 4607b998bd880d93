package elsavia.brain.game.com.puzzlecraft.activity;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.MemoryCache;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Version_DF;
import elsavia.brain.game.com.puzzlecraft.model.AppModel;
import elsavia.brain.game.com.puzzlecraft.model.AppModel2;

public class MainActivity extends ActivityEnhanced implements View.OnClickListener, View.OnTouchListener {

    /**
     * This callback is handed to getData and postData. The shown callers act only in
     * onMethodFinished.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();

    }






    public static boolean isTest = false;

    public static int showLogoTime;
    /**
     * Selects which detail string, det1 to det4, checkForUpdate reads.
     */
    public static int market = 1;
    public static int appVersionCode = 1;
    public static int serverVersionCode = 1;
    public static boolean isShowedVersionLayout = false;
    public static int year = 1390;
    public static int month = 6;
    public static int day = 12;
    public static int hour = 15;
    public static int minute = 38;
    public static String week = "شنبه";
    public static ArrayList<AppModel2> appModel2Array = new ArrayList<>();
    public static int regWidth = 100, regHeight = 100;
    public static String noticeReceived = "";
    public static int userCoin = 10;

    public static boolean isShowedLogo = false;

    private static boolean downloadMusic0Finished = false;
    private static boolean downloadMusic1Finished = false;
    public static MemoryCache memoryCache;



    ArrayList<int[]> intArrayList;
    boolean logoShowTimeFinished;


    String FirstOrSecound = "First";








    Timer timer1, timer4;
    private ConstraintLayout iv_logoBack;
    private TextView tv_msg, tv_report0, tv_report1, tv_report2;

    static boolean isOnLineReceiver = false;



    boolean isMainActivityStarted = false;


    private void setMsg() {

        int no = Hawk.get("lastMsg",0);

        no++;

        // This rotates through messages 1..msgNu, e.g. with lastMsg 5 and msgNu 5 the next one is
        // 1. When msgNu is missing or 0, every call lands on 1.
        if(no > Hawk.get("msgNu",0))
            no = 1;

        Hawk.put("lastMsg", no);

        // This reads back the value just stored. Numbers past 39 match no case and leave the
        // current text in place.
        switch (Hawk.get("lastMsg",1))
        {
            case 1:
                tv_msg.setText(Hawk.get("msg1",""));
                break;
            case 2:
                tv_msg.setText(Hawk.get("msg2",""));
                break;
            case 3:
                tv_msg.setText(Hawk.get("msg3",""));
                break;
            case 4:
                tv_msg.setText(Hawk.get("msg4",""));
                break;
            case 5:
                tv_msg.setText(Hawk.get("msg5",""));
                break;
            case 6:
                tv_msg.setText(Hawk.get("msg6",""));
                break;
            case 7:
                tv_msg.setText(Hawk.get("msg7",""));
                break;
            case 8:
                tv_msg.setText(Hawk.get("msg8",""));
                break;
            case 9:
                tv_msg.setText(Hawk.get("msg9",""));
                break;
            case 10:
                tv_msg.setText(Hawk.get("msg10",""));
                break;
            case 11:
                tv_msg.setText(Hawk.get("msg11",""));
                break;
            case 12:
                tv_msg.setText(Hawk.get("msg12",""));
                break;
            case 13:
                tv_msg.setText(Hawk.get("msg13",""));
                break;
            case 14:
                tv_msg.setText(Hawk.get("msg14",""));
                break;
            case 15:
                tv_msg.setText(Hawk.get("msg15",""));
                break;
            case 16:
                tv_msg.setText(Hawk.get("msg16",""));
                break;
            case 17:
                tv_msg.setText(Hawk.get("msg17",""));
                break;
            case 18:
                tv_msg.setText(Hawk.get("msg18",""));
                break;
            case 19:
                tv_msg.setText(Hawk.get("msg19",""));
                break;
            case 20:
                tv_msg.setText(Hawk.get("msg20",""));
                break;
            case 21:
                tv_msg.setText(Hawk.get("msg21",""));
                break;
            case 22:
                tv_msg.setText(Hawk.get("msg22",""));
                break;
            case 23:
                tv_msg.setText(Hawk.get("msg23",""));
                break;
            case 24:
                tv_msg.setText(Hawk.get("msg24",""));
                break;
            case 25:
                tv_msg.setText(Hawk.get("msg25",""));
                break;
            case 26:
                tv_msg.setText(Hawk.get("msg26",""));
                break;
            case 27:
                tv_msg.setText(Hawk.get("msg27",""));
                break;
            case 28:
                tv_msg.setText(Hawk.get("msg28",""));
                break;
            case 29:
                tv_msg.setText(Hawk.get("msg29",""));
                break;
            case 30:
                tv_msg.setText(Hawk.get("msg30",""));
                break;
            case 31:
                tv_msg.setText(Hawk.get("msg31",""));
                break;
            case 32:
                tv_msg.setText(Hawk.get("msg32",""));
                break;
            case 33:
                tv_msg.setText(Hawk.get("msg33",""));
                break;
            case 34:
                tv_msg.setText(Hawk.get("msg34",""));
                break;
            case 35:
                tv_msg.setText(Hawk.get("msg35",""));
                break;
            case 36:
                tv_msg.setText(Hawk.get("msg36",""));
                break;
            case 37:
                tv_msg.setText(Hawk.get("msg37",""));
                break;
            case 38:
                tv_msg.setText(Hawk.get("msg38",""));
                break;
            case 39:
                tv_msg.setText(Hawk.get("msg39",""));
                break;

        }

    }


    private void setUpWeekProperteis() {


        getData("getWeeks", new MethodFinished() {
            @Override
            public void onMethodFinished() {

                // The toast appears only when isTest is set.
                if (isTest) {
                    Toast.makeText(MainActivity.this, "weeks get Succseccfully", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onTryFinished() {


            }
        }, true, true);


    }//setUpWeekProperteis()


    private void setReport() {

        // Each report label shows only when its list is non-empty and the first entry has active
        // 1. An empty list hides the label.
        if(Main.puzzle1ModelArray.size() > 0)
        {
            if(Main.puzzle1ModelArray.get(0).getActive() == 1)
            {


                tv_report0.setText("لیگ روزانه تا 12 شب");
                tv_report0.setVisibility(View.VISIBLE);

            }
            else
            {
                tv_report0.setVisibility(View.GONE);
            }

        }
        else
        {
            tv_report0.setVisibility(View.GONE);
        }



        if(Main.pPictorialModelArray.size() > 0)
        {
            if(Main.pPictorialModelArray.get(0).getActive() == 1)
            {

                tv_report1.setText("لیگ دلاری امروز تا 12 شب");
                tv_report1.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_report1.setVisibility(View.GONE);
            }
        }
        else
        {
            tv_report1.setVisibility(View.GONE);
        }


        if(Main.weekMatchArray.size() > 0)
        {
            if(Main.weekMatchArray.get(0).getActive() == 1)
            {


                tv_report2.setText("لیگ هفتگی شنبه تا جمعه 12 شب");
                tv_report2.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_report2.setVisibility(View.GONE);
            }

        }
        else
        {
            tv_report2.setVisibility(View.GONE);
        }




    }


    private void continuIt(int count,int[] myBackInt, Random myRandom)
    {

        for(int i =1 ; i<=count ; i++)
        {
            // Each slot gets nextInt(minTimeIsSetting) plus maxTimeIsSetting, so with both
            // settings at 8000 the value lies in 8000..15999. A setting of 0 or less makes nextInt
            // throw. Only slots 1..count are filled and slot 0 is left as is, so myBackInt needs a
            // length of at least count+1.
            myBackInt[i] = myRandom.nextInt(Hawk.get("minTimeIsSetting",8000)) + Hawk.get("maxTimeIsSetting",8000);
        }


        if(intArrayList.size() > 0) {

            int speedtemp = new Random().nextInt(intArrayList.size());

            int[] mySpeedInt = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

            for(int i =1 ; i<=count ; i++)
            {
                // mySpeedInt holds 30 slots, so count may be at most 29. Slot i reads entry i-1,
                // so the chosen intArrayList row must hold at least count values.
                mySpeedInt[i] = myBackInt[i] * intArrayList.get(speedtemp)[i-1];
            }
        }
        else
            Toast.makeText(MainActivity.this, "خطای رندم از عدد کمتر از 1 ", Toast.LENGTH_SHORT).show();

    }


    private void chekRoullet() {

        // Main.week values 0..6 map to a day name. Any other value leaves week as it was.
        if(Main.week == 0)
            week = "یکشنبه";
        else if(Main.week == 1)
            week = "دوشنبه";
        else if(Main.week == 2)
            week = "سه شنبه";
        else if(Main.week == 3)
            week = "چهار شنبه";
        else if(Main.week == 4)
            week = "پنج شنبه";
        else if(Main.week == 5)
            week = "جمعه";
        else if(Main.week == 6)
            week = "شنبه";

        day = Main.day;
        month = Main.month;
        year = Main.year;
        hour = Main.hour ;
        minute = Main.minute;


    }




    private void checkForUpdate() {

        // appModel2Array must hold at least one entry. get(0) throws on an empty list, and this
        // call sits outside any try.
        AppModel appModel = new AppModel(appModel2Array.get(0).getVersionCode(),appModel2Array.get(0).getVersionName(),
                appModel2Array.get(0).getDet1(),appModel2Array.get(0).getDet2(),appModel2Array.get(0).getDet3(),appModel2Array.get(0).getDet4());




        int activeTemp = 1;

        String det1Temp = "";
        String det2Temp = "";
        String det3Temp = "";
        String det4Temp = "";

        // An empty or missing detail string throws here. A first character other than '0' or '1'
        // matches nothing. Either way activeTemp stays 1 and the app stays active. A market
        // outside 1..4 also stays active.
        try {


            // A leading '0' in the market's detail string blocks the app for that market;
            // the version code follows from the third character on.
            switch (market)
            {
                case 1:
                    det1Temp = appModel.getDet1();
                    if(det1Temp.charAt(0) == '1')
                        activeTemp = 1;
                    else if(det1Temp.charAt(0) == '0')
                        activeTemp = 0;
                    break;

                case 2:
                    det2Temp = appModel.getDet2();
                    if(det2Temp.charAt(0) == '1')
                        activeTemp = 1;
                    else if(det2Temp.charAt(0) == '0')
                        activeTemp = 0;
                    break;

                case 3:
                    det3Temp = appModel.getDet3();
                    if(det3Temp.charAt(0) == '1')
                        activeTemp = 1;
                    else if(det3Temp.charAt(0) == '0')
                        activeTemp = 0;
                    break;
                case 4:
                        det4Temp = appModel.getDet4();
                        if(det4Temp.charAt(0) == '1')
                            activeTemp = 1;
                        else if(det4Temp.charAt(0) == '0')
                            activeTemp = 0;
                    break;
            }

        }
        catch (Exception e){}





        // Active is stored as false only when the market's detail string starts with '0'.
        if(activeTemp != 0)
            Hawk.put("Active",true);
        else
            Hawk.put("Active",false);


        if(activeTemp != 0)
        {

            try {

                switch (market)
                {
                    case 1:
                        // With a det1 of "1,57" this yields 57. A string shorter than three
                        // characters throws and falls to the catch.
                        serverVersionCode = Integer.parseInt(det1Temp.substring(2));
                        break;

                    case 2:
                        serverVersionCode = Integer.parseInt(det2Temp.substring(2));
                        break;

                    case 3:
                        serverVersionCode = Integer.parseInt(det3Temp.substring(2));
                        break;
                    case 4:
                        serverVersionCode = Integer.parseInt(det4Temp.substring(2));
                        break;
                }

            }
            catch (Exception e){

                // The fallback order is the market's detail string, then the model's own version
                // code, then appVersionCode. That last one is never greater than itself, so no
                // update dialog opens.
                try {
                    serverVersionCode = Integer.parseInt(appModel.getVersionCode());
                }
                catch (Exception ee){
                    serverVersionCode = appVersionCode;
                }

            }


            try {

                if(serverVersionCode > appVersionCode)
                {


                    // The update dialog opens only after getDateTime completes successfully. On
                    // failure nothing is shown.
                    getData("getDateTime", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            FragmentManager fm = getSupportFragmentManager();
                            Version_DF editNameDialog = new Version_DF();
                            editNameDialog.show(fm, "Dialog Fragment");

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);




                }
                else
                    {

                        // Without a connection chekRoullet is not reached, so the date fields keep
                        // their previous values.
                        if (hasInternetConnection()) {

                   getData("getDateTime", new MethodFinished() {
                       @Override
                       public void onMethodFinished() {


                           chekRoullet();


                       }

                       @Override
                       public void onTryFinished() {



                       }
                   }, false, false);



                        }
                    }


            }
            catch (Exception e)
            {


            }

        }
        else
        {
            Hawk.put("Active",false);
            Toast.makeText(MainActivity.this,"پازل کرفت از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید", Toast.LENGTH_LONG).show();

            // finish() ends the activity for a blocked market. isShowedVersionLayout below is
            // still set before the method returns.
            finish();
        }
        isShowedVersionLayout = true;
    }

    private void continuePage() {

        timer4 = new Timer();
        timer4.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // This polls every 200 ms on the UI thread. Cancelling the timer and
                        // clearing the flag makes serverMethod run once per online signal.
                        if (isOnLineReceiver) {

                            if (timer4 != null)
                                timer4.cancel();
                            isOnLineReceiver = false;
                            serverMethod();
                        }

                    }
                });
            }
        }, 200, 200);

        // "Secound" means this device's ID matches the one stored under DEVICE_ID. Any other
        // value, including the NOT_FOUND default, counts as a first run.
        if(getDeviceID().compareTo((String) Hawk.get("DEVICE_ID", "NOT_FOUND")) == 0)
            FirstOrSecound = "Secound";
        else
            FirstOrSecound = "First";

        showLogoTime = 1500;

        // isShowedLogo is static, so the logo and asset loading run once per process. A recreated
        // activity hides the logo at once and shows the background.
        if(!isShowedLogo)
        {

            memoryCache = new MemoryCache(getApplicationContext());


            loadBacks(Hawk.get("USER_BOOK", 1));


            int tempUserSe = Hawk.get("USER_SEASON", 1);
            // This maps any season from 1 up onto 1..5, e.g. season 7 loads 2 and season 5 loads
            // 5.
            loadChar(Hawk.get("USER_BOOK", 1),   (tempUserSe - 1 ) % 5 + 1);
            loadCoin();
            loadSandoghS();

            loadSaz1();
            loadSaz2();
            loadTavalodChar();
            loadHidenChar();





            timer1 = new Timer();
            // The task cancels its own timer on its first run, so it fires once, showLogoTime ms
            // after scheduling.
            timer1.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    if(timer1 != null)
                        timer1.cancel();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            logoShowTimeFinished = true;
                            isShowedLogo = true;
                            // The start happens only when both music flags are set and no start
                            // has happened yet. On a first run serverMethod only sets the flags
                            // and leaves the start to this task.
                            if(downloadMusic0Finished && downloadMusic1Finished)
                                if(!isMainActivityStarted) {

                                    startMainActivity();
                                }

                        }

                    });
                }
            }, showLogoTime, showLogoTime);
        }
        else
        {

            iv_logoBack.setVisibility(View.GONE);
            animateBackIn();
            logoShowTimeFinished = true;

        }



        // serverMethod also runs here directly, apart from the online signal polled by timer4.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                serverMethod();
            }
        });







    }



    public static RectF getImageBounds(ImageView imageView) {
        final RectF bounds = new RectF();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            imageView.getImageMatrix().mapRect(bounds, new RectF(drawable.getBounds()));
        }
        // With no drawable the bounds stay empty and both sizes become 0. Otherwise they are the
        // drawable's size after the image matrix. Every call overwrites the static regWidth and
        // regHeight.
        regWidth = (int) bounds.right - (int) bounds.left;
        regHeight = (int) bounds.bottom - (int) bounds.top;
        return bounds;
    }





    private void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left untouched.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    /**
     * These calls only request collection. The runtime may ignore them.
     */
    public void freeMemory(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    private void serverMethod() {

        if(hasInternetConnection()) {

            if (FirstOrSecound.compareTo("First") == 0)
            {

                // A first run does not call startMainActivity here. The logo timer in continuePage
                // does so once both flags are set.
                downloadMusic0Finished = true;
                downloadMusic1Finished = true;

                //برای اولین دفعه باید همه این متغییر ها رو صفر کنهم
                Hawk.put("vforticket_date", Main.yesterday);
                Hawk.put("vforticket_count",0);
                Hawk.put("vforticket_limite_count",0);
                Hawk.delete(Main.today + "VidProduct");
            }



            else {

                String my_token = Hawk.get("USERCODE", "NotFound");

                if (my_token.compareTo("NotFound") != 0) {


                    if(hasInternetConnection()) {


                        getData("getClientByToken", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {

                                if (Main.clients.size() > 0) {


                                    if (Main.clients.get(0).getRewardReserved() > 0) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {



                                            }
                                        });

                                        // The reserve is decremented locally before updateClient
                                        // is posted. The 140 coins are credited only in the post's
                                        // success callback.
                                        Main.clients.get(0).setRewardReserved(Main.clients.get(0).getRewardReserved() - 1);
                                        postData("updateClient", Main.clients.get(0), new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {

                                                noticeReceived = "140coin";
                                                // The new total is stored under USER_COIN right
                                                // away, e.g. 10 becomes 150.
                                                userCoin = userCoin + 140;
                                                Hawk.put("USER_COIN", userCoin);
                                                sendClient();

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                    }
                                                });


                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, false, true);

                                    }

                                }



                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);


                        // startMainActivity runs without waiting for getClientByToken, so the
                        // reward callback may arrive after it.
                        downloadMusic0Finished = true;
                        downloadMusic1Finished = true;

                        startMainActivity();







                    }
                    else
                    {

                        downloadMusic0Finished = true;
                        downloadMusic1Finished = true;

                        startMainActivity();

                    }






                } else {

                    downloadMusic0Finished = true;
                    downloadMusic1Finished = true;

                    startMainActivity();

                }
            }
        }
        else
        {
            if (FirstOrSecound.compareTo("First") == 0) {
                downloadMusic0Finished = true;
                downloadMusic1Finished = true;

                startMainActivity();

            }

            else{

                downloadMusic0Finished = true;
                downloadMusic1Finished = true;
                startMainActivity();


            }

        }



    }


    public boolean hasInternetConnection() {

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        // Wi-Fi is checked first, then mobile, then whatever network is active. Any connected one
        // returns true.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }






}
