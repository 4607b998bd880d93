package elsavia.brain.game.com.puzzlecraft.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.util.Timer;
import java.util.UUID;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.MemoryCache;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.SoundPoolPlayer;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.WordModel;

public class MainActivity extends ActivityEnhanced implements View.OnClickListener, View.OnTouchListener {

    private FragmentManager fm;

//    ------- ------- ------- ------- ------- Variables ------- ------- ------- ------- -------
    public static int width = 0;
    public static int height = 0;
    public static int tryCounter = 0;
    /**
     * tryCounter and this limit are static, so every instance shares one count.
     */
    public static int tryCounterLimit = 10;
    public static String activity = "MainActivity";
    /**
     * Screen divisors, applied with integer division: character frames are requested at width/6 by
     * height/6 and backgrounds at width/4 by height/4, so 1080 by 1920 gives 180 by 320 and 270 by
     * 480. A width or height of 0 requests 0.
     */
    public static int Dxy_char = 6;
    public static int Dxy_back = 4;

    public static int[] backStartIds;
    public static int[] backResIds;
    public static int[] backEndIds;

    // Element 0 of each frame array holds the number of frames that follow it.
    public static int[][] frameCh;
    public static int[] framehiden;
    public static int[] frameShine;
    public static int[] frameSaz1;
    public static int[] frameSaz2;
    public static int[] frameCoin;
    public static int[] frameSandoghS;
    public static int[] frameTavalod;
    public static MemoryCache memoryCache;

  AnimatorSet animatorSet1, animatorSet2;
  ObjectAnimator scaleX1,scaleY1,scaleX2,scaleY2;
  public static SoundPoolPlayer s;
  Timer timer1;
  Timer timer2;
  Timer timer3;
  Timer timer4;
//    ------- ------- ------- ------- ------- Initiate Components ------- ------- ------- ------- -------

    MyOnlineReceiver myOnlineReceiver;
    MyExitReceiver myExitReceiver;
    WordModel word;
    private  ImageView iv_music;
    private TextView tv_msg;
    private CountDownTimer countDownTimer;
    private void msgTimerAnimate(){

        // Fires once after 8 seconds; onTick does nothing. onFinish shows a new message and starts
        // a fresh timer, so a message appears every 8 seconds while the chain runs.
        countDownTimer=new CountDownTimer(8000,1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {

                countDownTimer.cancel();

                setMsg();
                tv_msg.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInDown).duration(500).playOn(tv_msg);
                // Set again on each cycle; a tap shows the next message at once without touching
                // the timer.
                tv_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMsg();
                        YoYo.with(Techniques.BounceInDown).duration(500).playOn(tv_msg);
                    }
                });
                msgTimerAnimate();
            }
        }.start();
    }
     public void loadShine() {
    for (int i=1 ;i<=frameShine[0]; i++) {
      // Cache keys are the resource ids as strings, shared by every load method.
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameShine[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameShine[i], 48, 48));
    }
  }
    public void loadSaz1() {
         for (int i=1 ;i<= frameSaz1[0]; i++) {
            memoryCache.addBitmapToMemoryCache(String.valueOf(frameSaz1[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameSaz1[i], width/Dxy_char, height/Dxy_char));
        }
    }
    public void loadSaz2() {
        for (int i=1 ;i<= frameSaz2[0]; i++) {
            memoryCache.addBitmapToMemoryCache(String.valueOf(frameSaz2[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameSaz2[i], width/Dxy_char, height/Dxy_char));
        }
    }
  public void loadCoin() {
    for (int i=1 ;i<=frameCoin[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameCoin[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameCoin[i], 48, 48));
    }
  }
  public void loadSandoghS() {
    for (int i=1 ;i<=frameSandoghS[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameSandoghS[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameSandoghS[i], 100, 100));
    }
  }
    public void loadChar(int row , int number) {
        // frameCh holds five entries per row, so (row-1)*5+number selects one; row 2, number 3
        // gives index 8. number must stay within 1..5 or it reaches the next row's block.
        for (int i=1; i<=frameCh[(row-1)*5+number][0]; i++) {
            memoryCache.addBitmapToMemoryCache(String.valueOf(frameCh[(row - 1) * 5 + number][i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameCh[(row - 1) * 5 + number][i], width / Dxy_char, height / Dxy_char));
        }

    }
    public void loadHidenChar() {
    for (int i=1; i<=framehiden[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(framehiden[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), framehiden[i], width / Dxy_char, height / Dxy_char));
    }
  }
  public void loadTavalodChar() {
    for (int i=1; i<=frameTavalod[0]; i++) {
      memoryCache.addBitmapToMemoryCache(String.valueOf(frameTavalod[i]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), frameTavalod[i], width / Dxy_char, height / Dxy_char));
    }
  }

  /**
   * Caches one row's backgrounds: backStartIds[row], the five backResIds from (row-1)*5+1 to
   * (row-1)*5+5, and backEndIds[row]. Row 2 loads backResIds 6 to 10.
   */
  public void loadBacks(int row ){
        memoryCache.addBitmapToMemoryCache(String.valueOf(backStartIds[row]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backStartIds[row], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+1]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+1], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+2]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+2], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+3]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+3], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+4]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+4], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backResIds[(row-1)*5+5]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backResIds[(row-1)*5+5], width/Dxy_back, height/Dxy_back));
        memoryCache.addBitmapToMemoryCache(String.valueOf(backEndIds[row]), memoryCache.decodeSampledBitmapFromResource(getApplicationContext().getResources(), backEndIds[row], width/Dxy_back, height/Dxy_back));
    }

    //    ------- ------- ------- ------- ------- Activity Life Cycle ------- ------- ------- ------- -------

        @Override
        protected void onPause() {
            super.onPause();
        }

        @Override
        protected void onStop() {
            super.onStop();
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            // Same MUSIC default as onStart, then freeMemory runs on each return to the activity.
            if(Hawk.get("MUSIC",-1)==-1) Hawk.put("MUSIC",1);
            if(Hawk.get("MUSIC",1)==1) iv_music.setImageResource(R.mipmap.muson);
            else iv_music.setImageResource(R.mipmap.musoff);
            freeMemory();
        }

        @Override
        protected void onDestroy() {

            super.onDestroy();

            if(inviteCodeReceiver!=null) inviteCodeReceiver.clearAbortBroadcast();
            if(myExitReceiver!=null) myExitReceiver.clearAbortBroadcast();
            if(myOnlineReceiver!=null) myOnlineReceiver.clearAbortBroadcast();

            if(timer1!=null) timer1.cancel();
            if(timer2!=null) timer2.cancel();
            if(timer3!=null) timer3.cancel();
            if(timer4!=null) timer4.cancel();

            // Animators are cancelled and the fields cleared so the destroyed activity no longer
            // references them.
            if(animatorSet1!=null) animatorSet1.setInterpolator(null);
            if(animatorSet2!=null) animatorSet2.setInterpolator(null);
            if(animatorSet1!=null) animatorSet1.cancel();
            if(animatorSet2!=null) animatorSet2.cancel();

            if(scaleX1!=null) scaleX1.cancel();
            if(scaleX2!=null) scaleX2.cancel();
            if(scaleY1!=null) scaleY1.cancel();
            if(scaleY2!=null) scaleY2.cancel();
            scaleX1=null;
            scaleX2=null;
            scaleY1=null;
            scaleY2=null;
            animatorSet1=null;
            animatorSet2=null;

            word =null;
        }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onStart() {
            // A stored -1 means MUSIC was never set, so it defaults to on. iv_music is used before
            // super.onStart(), so it must already be assigned.
            if(Hawk.get("MUSIC",-1)==-1) Hawk.put("MUSIC",1);
            if(Hawk.get("MUSIC",1)==1) iv_music.setImageResource(R.mipmap.muson);
            else iv_music.setImageResource(R.mipmap.musoff);
            super.onStart();
        }

//    ------- ------- ------- ------- ------- Necessary Methods ------- ------- ------- ------- -------

    public static class MyOnlineReceiver extends BroadcastReceiver {
        public MyOnlineReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A static nested class has no outer instance, so the flag it sets must be a static
            // field.
            isOnLineReceiver = true;
        }
    }

    public class MyExitReceiver extends BroadcastReceiver
    {
        public MyExitReceiver()
        {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Unregistered before the extra is read, so this receiver acts on at most one
            // broadcast.
            context.unregisterReceiver(this);
            String responce = intent.getStringExtra("RESPONCE");

            // Only an exact "yes" closes this activity and those below it in the task.
            if(responce.compareTo("yes")==0)
            {
                finishAffinity();
            }
        }
    }

    public String getDeviceID() {
        String wlanMAC = null;
        WifiManager p;
        p = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if(p != null)  wlanMAC = "abcd";

        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(androidId == null) androidId = "0000000000000000";
        // "abcd" has no colon, so the MAC part always falls back to this fixed string and the ID
        // varies only with ANDROID_ID.
        if(wlanMAC == null || wlanMAC.contains("\\s+") || !wlanMAC.contains(":")) wlanMAC = "00:00:00:00:00:00";

        // Each hashCode is a 32-bit int widened to long, so each half of the UUID carries a
        // sign-extended 32-bit hash.
        UUID deviceUuid = new UUID(wlanMAC.hashCode(), androidId.hashCode());
        return deviceUuid.toString();
    }

    InviteCodeReceiver inviteCodeReceiver = null;
//    ------- ------- ------- ------- ------- Necessary Classes ------- ------- ------- ------- -------

    interface MethodFinished{

        void onMethodFinished();
        void onTryFinished();
    }

    private void postData(String method, Object object, MethodFinished methodFinished, boolean showTryCounter, boolean allowTenTry)
    {
        // Any exception while building or showing the dialog is dropped, and then neither
        // methodFinished callback runs.
        try
        {
            if(fm==null)
                fm = getSupportFragmentManager();
            // The dialog gets the current count, then the static counter goes up by one. Only a
            // success resets it, so failures from every caller count toward tryCounterLimit
            // together.
            Progress_Dialog progress_dialog = new Progress_Dialog(method,object,tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The retry carries a new Object, not the original payload, and is
                            // posted to the UI thread before any dialog is shown.
                            tryAgainMethod("post", method, new Object(), methodFinished, showTryCounter, allowTenTry);
                        }
                    });
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        }
        catch (Exception exception)
        {

        }
    }

    private void tryAgainMethod(final String reguest, final String method, final Object object,final MethodFinished methodFinished, final boolean showTryCounter, final boolean allowTenTry)
    {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Below the limit the retry always goes through getData, whatever reguest says;
                // reguest only decides which call the dialog's retry button makes.
                if(tryCounter<tryCounterLimit)
                {
                    getData(method, methodFinished, showTryCounter, allowTenTry);
                }
                else
                {
                    // Called before the dialog appears, so the caller hears of the failure even if
                    // the user later taps retry.
                    methodFinished.onTryFinished();
                    try
                    {
                        if(fm==null)
                            fm = getSupportFragmentManager();
                        final TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("","ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false,0,false,  true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onOkClicked() {

                            }

                            @Override
                            public void onYesClicked() {
                                // Both buttons reset the counter, so the next request gets a fresh
                                // run of tryCounterLimit attempts.
                                tryCounter=0;
                                if(reguest.equals("get"))
                                {
                                    getData(method, methodFinished, showTryCounter, allowTenTry);
                                }
                                else if(reguest.equals("post"))
                                {
                                    postData(method, object, methodFinished, showTryCounter, allowTenTry);
                                }
                            }

                            @Override
                            public void onNoClicked() {
                                tryCounter=0;
                            }
                        });

                        tryAgain_dialog.show(fm, "");
                        // Not cancelable, so the dialog can only be left through its buttons.
                        tryAgain_dialog.setCancelable(false);
                    }
                    catch (Exception ex){}
                }
            }
        });
    }

}
