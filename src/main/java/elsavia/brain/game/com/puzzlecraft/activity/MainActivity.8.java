package elsavia.brain.game.com.puzzlecraft.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.Timer;
import java.util.TimerTask;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.G;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity_match.LeaderBoard;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Teach0_DF;

public class MainActivity extends ActivityEnhanced implements View.OnClickListener , View.OnTouchListener{
    /**
     * Set to true only together with fcmToken, once a token request has succeeded.
     */
    public static boolean needSendedFcm=false;
    public static String fcmToken="";
    /**
     * The literal "null", not a null reference, marks that there is no error text to show.
     */
    public static String t="null";

    public static int isFirstInMain=0;

    private FragmentManager fm ;
    private int id;
    private TextView tv_percent;
    /**
     * This is static, so one counter is shared by every getData call, including nested and retried
     * ones.
     */
    public static int tryCounter=0;
       Intent intent;
     String FirstOrSecound = "First";
    int[] rightAnswerAdd;

     /*Surface of main of Game*/
    ImageView iv_quizlogo, iv_leaderBoard ,iv_playGame, iv_freeCoin
            , iv_bazarche , iv_match , iv_dailyGame , iv_suggestion
            , iv_progress /*Progress*/;


    public static String noticeReceived = "";
    public static int userCoin = 10;

    private  Button test;
    private  ImageView iv_music;

    /**
     * Success callback for getData and postData. Every listener in this class leaves onTryFinished
     * empty.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }

    boolean lockPage=false;
    /**
     * Declared native: calling any of these throws UnsatisfiedLinkError unless a loaded native
     * library provides them.
     */
    public native String getTapZonId();
    public native String getTapZonIdForTicketPrize();
    public native String getTapZonIdForContinueTamrin();
    public native String getTapZonIdForGTicketPrize();
    public native String getTapZonIdForExtraTamrin();
    public native String getTapAppKey();

    /**
     * Runs one server request named by method through a new Progress_Dialog. The dialog is shown
     * only when open is true; close is passed on to it and to any retry. Any exception while
     * setting up ends in a short toast of the exception text.
     */
    private void getData(final String method, final MethodFinished methodFinished , final boolean open , final boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }

            // tryCounter is post-incremented, so the first attempt passes 0 and each failed
            // attempt passes one more, until a success resets it.
            Progress_Dialog dialog = new Progress_Dialog(method, tryCounter++,close);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    // The counter is reset before the callback runs, so a getData started from
                    // inside the callback begins again at 0.
                    tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                   // The toast appears only in test builds, and only once t holds something other
                   // than the literal text "null".
                   if(isTest && !t.equals("null"))
                    Toast.makeText(MainActivity.this, t+"", Toast.LENGTH_LONG).show();

                    // A failure hands the same method, listener and open/close flags to
                    // tryAgainMethod, so a retry leads to the same onMethodFinished.
                    tryAgainMethod("get", method, new Object(), methodFinished,open,close);
                }
            });
            if (open)
                dialog.show(fm, "Open");

        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {

        StaticUtils.btnClickAnimate(v,this);

        switch (v.getId()) {
            case R.id.iv_leaderBoard:

                // Checks the list size before get(0). The leaderboard opens only when the server
                // flag is exactly 1.
                if (Main.generalInfoModels.size() > 0) {
                    if (Main.generalInfoModels.get(0).getIsActiveLeaderBoard() == 1) {
                        Intent intent = new Intent(this, LeaderBoard.class);
                        startActivity(intent);
                    }
                }
                break;


            case R.id.iv_playGame:
                if(!lockPage){
                lockPage=true;
                if(hasInternetConnection()) {
                    getData("getGeneralInfo", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            // Reads entry 0 without a size check. This relies on getGeneralInfo
                            // having filled generalInfoModels before this callback runs.
                            if(Main.generalInfoModels.get(0).getIsFullIR()==0) {
                                FirebaseApp.initializeApp(getApplicationContext());
                                FirebaseMessaging.getInstance().setAutoInitEnabled(true);
                                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        // The token is kept only on success. A failed task leaves
                                        // fcmToken and needSendedFcm as they were.
                                        if (task.isSuccessful()) {
                                            if(isTest)
                                            Log.e("tag", "fcm token of this device is:" + task.getResult());
                                            fcmToken = task.getResult();
                                            needSendedFcm = true;

                                        }
                                    }
                                });
                            }

                            leaderboardSet();

                            //############ baraye motevagef konadane safhe ##########   isDesableWordGame

                            if(Main.generalInfoModels.get(0).getIsDisableWordGameForBazar()==0)
                                isDesableWordGame = false;

                            else if(Main.generalInfoModels.get(0).getIsDisableWordGameForBazar()==1)
                                isDesableWordGame = true;

                            // Test builds enter the matches flow even when the server has matches
                            // switched off.
                            if(isTest ||  Main.generalInfoModels.get(0).getActiveMatches()==1) {
                                if (!Hawk.get("HaveAuth", false)) {
                                    String tempToken = Hawk.get("USERCODE", "NOT_FOUND");
                                    // With no stored USERCODE, a new token is fetched without a
                                    // dialog (open and close are false). It is saved from clients2
                                    // entry 0 before List opens, so the stored code exists by the
                                    // time List starts.
                                    if (tempToken.equals("NOT_FOUND")) {

                                        getData("getNewToken", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                Hawk.put("USERCODE", Main.clients2.get(0).getToken());
                                                startActivity(new Intent(MainActivity.this, List.class));
                                            }

                                            @Override
                                            public void onTryFinished() {
                                            }

                                        }, false, false);
                                    } else {
                                        startActivity(new Intent(MainActivity.this, List.class));
                                    }
                                } else {
                                    // This counts entries into the authenticated path. The match
                                    // list is fetched with the dialog shown before List opens.
                                    isFirstInMain++;

                                    if(isTest)
                                   Toast.makeText(MainActivity.this,"isFirstInMain = "+isFirstInMain,Toast.LENGTH_SHORT).show();


                                    getData("getMatchByDate", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            startActivity(new Intent(MainActivity.this, List.class));
                                        }

                                        @Override
                                        public void onTryFinished() {
                                        }

                                    }, true, true);
                                }
                            }

                            else{
                                // Matches are switched off, so only a notice is shown. Its
                                // listener does nothing, and any exception while showing it is
                                // dropped.
                                try {
                                    if (fm == null) {
                                        fm = getSupportFragmentManager();
                                    }
                                    Notice_Dialog.PublicNoticeListener publicNoticeListener = new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                        }

                                        @Override
                                        public void onNoClicked() {
                                        }

                                        @Override
                                        public void onOkClicked() {
                                        }


                                    };

                                    Notice_Dialog dialog = new Notice_Dialog("کاربر عزیز", "مسابقات پازل کرفت به علت ایجاد شرایط مساوی برای همه کاربران در زمان کوتاهی تعطیل است. به محض راه اندازی به شما اطلاع داده می شود.",
                                           R.mipmap.noche, false, 0, true, false, publicNoticeListener);

                                    dialog.show(fm, "DIALOG FRAGMENT");

                                }
                                catch (Exception ignored){
                                }
                            }
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                }
                else {

                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        // Shown when there is no connection. It is made non-cancelable, so it can
                        // only be closed through its buttons.
                        TryAgain_Dialog dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                R.mipmap.wifi, false, 0, false, true,
                                "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        onClick(iv_match);
                                    }
                                    @Override
                                    public void onNoClicked() {
                                    }
                                    @Override
                                    public void onOkClicked() {
                                    }
                                });

                        dialog.show(fm, "");
                        dialog.setCancelable(false);

                    } catch (Exception e) {

                    }
                }

                }
                lockPage=false;

                    break;

            case R.id.iv_quizlogo:
                try {

                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }
                    Teach0_DF dialog= new Teach0_DF();
                    dialog.show(fm, "");
                } catch (Exception e) {

                }
                break;


            case R.id.iv_music:
                // Only a stored 1 counts as on. The default -1 (never set) and 0 both take the
                // else branch, so the first tap on a fresh install starts the menu music.
                if (Hawk.get("MUSIC",-1) == 1) {
                    iv_music.setImageResource(R.mipmap.musoff);
                    ((G) getApplicationContext()).setIs_Enable_Music(false);
                    Hawk.put("MUSIC", 0);
                    ((G) getApplicationContext()).getMp_Menu().pause();
                } else {
                    iv_music.setImageResource(R.mipmap.muson);
                    ((G) getApplicationContext()).setIs_Enable_Music(true);
                    Hawk.put("MUSIC", 1);
                    ((G) getApplicationContext()).getMp_Menu().start();
                }

                break;
        }
    }


    /**
     * Chain of three requests, each starting only after the previous one succeeds:
     * getClientByToken (no dialog), then updateClient, then updateClient2. Nothing is sent when
     * offline or when Main.clients is empty.
     */
    private void sendClient() {

        if (hasInternetConnection() && Main.clients.size() > 0) {

            getData("getClientByToken",
                    new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            // The coin count is written into sDate as text. With nothing stored
                            // this becomes "420", and the level defaults to 1.
                            Main.clients.get(0).setsDate(String.valueOf(Hawk.get("USER_COIN", 420)));
                            Main.clients.get(0).setLvl(Hawk.get("USER_LEVEL", 1));
                            postData("updateClient", Main.clients.get(0), new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            // The second update needs the connection still up,
                                            // HaveAuth set and an entry in clients2. Otherwise the
                                            // chain stops after updateClient.
                                            if (hasInternetConnection() && Hawk.get("HaveAuth", false) && Main.clients2.size() > 0) {
                                                Main.clients2.get(0).setCoin(Hawk.get("USER_COIN", 420));
                                                Main.clients2.get(0).setLvl(Hawk.get("USER_LEVEL", 1));

                                                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {

                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, false, true);
                                            }

                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }
                                    , false, true);

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
        }
    }


    public void test() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }.run();
    }

    Timer timerProgress;

    /**
     * Every 200 ms, after a first 200 ms delay, the bar grows by 0.01 and the label shows the
     * rounded percent. For start 0.2 and end 0.5 the first tick draws 0.21 as "%21". The timer
     * stops after drawing 0.49 ("%49"), about 29 ticks or 6 s. Expects end above start, since the
     * counter only grows.
     */
    private void progressing(final float start, final float end) {
        final float[] counter = {0.01f};

        //Set the schedule function and rate
        timerProgress = new Timer();
        timerProgress.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_progress.setScaleX(start + counter[0]);
                        // The percent sign comes before the number.
                        tv_percent.setText("%"+String.valueOf(Math.round((start + counter[0])*100)));
                        counter[0] = (float) (counter[0] + 0.01);
                        if ((Math.abs((start + counter[0]) - end))<0.01) {

                            if (timerProgress != null)
                                timerProgress.cancel();
                        }
                    }
                });
            }
        }, 200, 200);
    }

    /**
     * True if any element is strictly greater than value. The loop always scans the whole array.
     * Returns false for an empty array.
     */
    private boolean rightAnswerAddHaveBigerValue(int value) {
        boolean result = false;
        for (int i = 0; i < rightAnswerAdd.length; i++) {
            if (rightAnswerAdd[i] > value)
                result = true;
        }
        return result;
    }

    /**
     * Returns 0 for an empty array. A total beyond Integer.MAX_VALUE wraps silently to a negative
     * number.
     */
    private int sum(int[] arr) {
        int result = 0;
        for (int i = 0; i < arr.length; i++)
            result += arr[i];
        return result;
    }

    /**
     * True if at least one element is negative. Returns false for an empty array.
     */
    private boolean haveMines(int[] arr) {
        boolean havecheck = false;
        for (int i = 0; i < arr.length; i++)
            if (arr[i] < 0)
                havecheck = true;
        return havecheck;
    }

    /**
     * True if at least one element equals 0. Returns false for an empty array.
     */
    private boolean haveZero(int[] arr) {
        boolean havecheck = false;
        for (int i = 0; i < arr.length; i++)
            if (arr[i] == 0)
                havecheck = true;
        return havecheck;
    }

    private void setUpAllSubject_ActiveSubject() {
        Hawk.put("Subject25", true);
        Hawk.put("Subject26", true);
        // Subject27 is the one key stored as false. All the others here are true.
        Hawk.put("Subject27", false);
        Hawk.put("Subject28", true);
        Hawk.put("Subject32", true);
    }

    public static boolean isTest = false;
    public native String getPhpApiUrl();
    public native String getBaseUrl();
    public native String getBaseUrlGET();
    public native String getBaseUrlPOST();
    public native String getUrlDB();
    public native String getUrlRaw();
    public native String getTaskUrl();
    public native String getPurchaseUrl();
    public native String getBase64EncodedPublicIranApps();
    public native String getBase64EncodedPublicKeycharkhone();
    public native String getBase64EncodedPublicKeybazaar();
    public native String getBase64EncodedPublicKeymyket();

    public native String getP();
    public native String getSCRT();

    public native String urlgetTime();
    public native String urlVersion();
    public native String urlgetQuestion();
    public native String urlgetClientByToken();
    public native String urlpostBirth();
    public native String urldeletBirthById();
    public native String urlBirthsByToken();
    public native String urlupdateRewardByToken();
    public native String urlNewToken();

    /**
     * Assumes generalInfoModels has an entry. The button is enabled only for a flag of exactly 1;
     * any other value disables it.
     */
    private void leaderboardSet() {

        if (Main.generalInfoModels.get(0).getIsActiveLeaderBoard() == 1)
            iv_leaderBoard.setEnabled(true);
        else
            iv_leaderBoard.setEnabled(false);
    }


    public  native String getMsg1();
    public  native String getMsg2();
    public  native String getMsg3();
    public  native String getMsg4();
    public  native String getMsg5();
    public  native String getMsg6();
    public  native String getMsg7();
    public  native String getMsg8();
    public  native String getMsg9();
    public  native String getMsg10();
    public  native String getMsg11();
    public  native String getMsg12();
    public  native String getMsg13();
    public  native String getMsg14();
    public  native String getMsg15();
    public  native String getMsg16();
    public  native String getMsg17();
    public  native String getMsg18();
    public  native String getMsg19();
    public  native String getMsg20();
    public  native String getMsg21();
    public  native String getMsg22();
    public  native String getMsg23();
    public  native String getMsg24();
    public  native String getMsg25();
    public  native String getMsg26();
    public  native String getMsg27();
    public  native String getMsg28();
    public  native String getMsg29();
    public  native String getMsg30();
    public  native String getMsg31();
    public  native String getMsg32();
    public  native String getMsg33();
    public  native String getMsg34();
    public  native String getMsg35();

    private void animateLogoOut() {
    }

    private void animateBackIn() {
    }

    /**
     * Bands of 50 levels with an inclusive upper bound: 50 gives 12, 51 gives 11, 351 to 550 give
     * 5, 551 to 800 give 4, and 801 and up give 3. Zero and negative levels give 12.
     */
    private int getPeriod(int Level) {
        if (Level <= 50)
            return 12;
        if (Level > 50 && Level <= 100)
            return 11;
        if (Level > 100 && Level <= 150)
            return 10;
        if (Level > 150 && Level <= 200)
            return 9;
        if (Level > 200 && Level <= 250)
            return 8;
        if (Level > 250 && Level <= 300)
            return 7;
        if (Level > 300 && Level <= 350)
            return 6;
        if (Level > 350 && Level <= 400)
            return 5;
        if (Level > 400 && Level <= 450)
            return 5;
        if (Level > 450 && Level <= 500)
            return 5;
        if (Level > 500 && Level <= 550)
            return 5;
        if (Level > 550 && Level <= 600)
            return 4;
        if (Level > 600 && Level <= 650)
            return 4;
        if (Level > 650 && Level <= 700)
            return 4;
        if (Level > 700 && Level <= 750)
            return 4;
        if (Level > 750 && Level <= 800)
            return 4;
        if (Level > 800)
            return 3;
        return 12;
    }

    public static String activity = "MainActivity";

    /**
     * Handles one broadcast and then unregisters itself, so it must be registered again to catch
     * another.
     */
    private class InviteCodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {

            if(FirstOrSecound.compareTo("Secound")==0){
                iv_freeCoin.setEnabled(true);
                iv_playGame.setEnabled(true);
                iv_match.setEnabled(true);
                iv_bazarche.setEnabled(true);
                iv_suggestion.setEnabled(true);
                iv_dailyGame.setEnabled(true);

            }
            else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_playGame.setEnabled(true);
                            }
                        });

                    }
                }).start();
            }
            // All six buttons end up enabled whatever FirstOrSecound holds.
            iv_freeCoin.setEnabled(true);
            iv_playGame.setEnabled(true);
            iv_match.setEnabled(true);
            iv_bazarche.setEnabled(true);
            iv_suggestion.setEnabled(true);
            iv_dailyGame.setEnabled(true);

            if (intent.getStringExtra("RESULT").compareTo("Register") == 0) {
                noticeReceived = "_140coin";

                // Adds 140 to the stored coins, with 0 as the fallback passed to Hawk.get. For
                // example, 300 stored becomes 440.
                Hawk.put("USER_COIN",Hawk.get("USER_COIN",0)+140);
                // Runs after the new coin total is stored, so updateClient sends the credited
                // amount.
                sendClient();

                // userCoin is refreshed from storage after the credit.
                userCoin = Hawk.get("USER_COIN", 421);
            }
            context.unregisterReceiver(this);

        }

    }

    /**
     * Static, so it can only reach static state. It sets isOnLineReceiver, and nothing in this
     * class sets the flag back to false.
     */
    public static class MyOnlineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isOnLineReceiver = true;

        }
    }

    static boolean isOnLineReceiver = false;

    public class MyExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Unregisters before reading the extra, so it handles one broadcast per registration
            // whatever the answer is.
            context.unregisterReceiver(this);
            if (intent.getStringExtra("RESPONCE").compareTo("yes") == 0) {
                // finishAffinity closes this activity and every activity below it in the current
                // task that shares its affinity.
                finishAffinity();
            }
        }
    }

    /**
     * Stays true until a getGeneralInfo response sets it from the server flag.
     */
    private static boolean isDesableWordGame = true;
}
