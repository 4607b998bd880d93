package elsavia.brain.game.com.puzzlecraft.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.SoundPoolPlayer;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Exit_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Version_DF;
import elsavia.brain.game.com.puzzlecraft.model.AppModel;
import elsavia.brain.game.com.puzzlecraft.model.AppModel2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main menu activity. It handles its own touch feedback and clicks, and keeps game state in static
 * fields so other screens can read it directly.
 */
public class MainActivity extends ActivityEnhanced implements View.OnClickListener, View.OnTouchListener {

    private ImageView iv_music;

    public static int isFirstInMain = 0;

    String FirstOrSecound = "First";

    /**
     * These two flags are static, so a finished download still counts if the activity is
     * recreated. logoShowTimeFinished is per instance.
     */
    private static boolean downloadMusic0Finished = false;
    private static boolean downloadMusic1Finished = false;
    boolean logoShowTimeFinished;

    public static SoundPoolPlayer s;

    public static ArrayList<AppModel2> appModel2Array = new ArrayList<>();

    public static int market = 1;
    public static int appVersionCode = 1;
    public static int serverVersionCode = 1;
    public static boolean isShowedVersionLayout = false;

    /**
     * These date and time defaults stay in effect until a getDateTime reply is parsed by
     * jsonStringToTimeDateModel.
     */
    public static int year = 1390;
    public static int month = 6;
    public static int day = 12;
    public static int hour = 15;
    public static int minute = 38;
    public static int secound = 58;
    public static String week = "شنبه";

    public static int Sound = 1;


    /**
     * Seed values are written to Hawk only on the first-run branch of startMainActivity.
     */
    public static int userCoinAtFirst = 10;
    public static int userLevelAtFirst = 1;
    public static int userSeasonAtFirst = 1;
    public static int userBookAtFirst = 1;

    public static int userCoin = 10;
    public static int userLevel = 1;
    public static int userSeason = 1;
    public static int book;


    /**
     * Handles the Exit_DF answer. onKeyDown registers a new instance for every back press.
     */
    public class MyExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            // The receiver unregisters itself before doing anything else, so each registration
            // handles exactly one reply.
            context.unregisterReceiver(this);
            String message = intent.getStringExtra("RESPONCE");

            if (message.compareTo("yes") == 0) {
                // finishAffinity closes every activity in this task, not just this one.
                finishAffinity();
            }

        }
    }

    /**
     * Runs its body only once, after both music downloads and the logo timer have all finished.
     * isMainActivityStarted blocks a second run when the last of the three callers arrives.
     */
    private void startMainActivity() {
        if (downloadMusic0Finished && downloadMusic1Finished && logoShowTimeFinished && isMainActivityStarted == false) {


            // The device ID is generated only when none is stored yet, so it stays stable across
            // launches.
            String id = getSharedPreferences("BabaKaram", Context.MODE_PRIVATE).getString("DEVICE_ID", "NOT_FOUND");
            if (id.compareTo("NOT_FOUND") == 0)
                getSharedPreferences("BabaKaram", Context.MODE_PRIVATE).edit().putString("DEVICE_ID", getDeviceID()).apply();

                isMainActivityStarted = true;
                animateLogoOut();
                animateBackIn();

                loadBacks(Hawk.get("USER_BOOK", 1));
                // The season is mapped onto five character sets. For example, season 7 gives (7 -
                // 1) % 5 + 1 = 2.
                loadChar(Hawk.get("USER_BOOK", 1), (Hawk.get("USER_SEASON", 1) - 1) % 5 + 1);


            // "Secound" means a returning player, whose progress is loaded from Hawk. Any other
            // value takes the first-run branch, which seeds the defaults.
            if (FirstOrSecound.compareTo("Secound") == 0) {

                userCoin = Hawk.get("USER_COIN",-1);
                userSeason = Hawk.get("USER_SEASON", -1);
                book = Hawk.get("USER_BOOK", 1);
                userLevel = Hawk.get("USER_LEVEL",-1);


                try {
                    appVersionCode = getPackageManager()
                            .getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // isShowedVersionLayout is static, so the server version and active check runs at
                // most once per process.
                if (hasInternetConnection() && isShowedVersionLayout == false) {

                    getData("getVersion", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // Only the first entry of appModel2Array is read.
                            AppModel appModel = new AppModel(appModel2Array.get(0).getVersionCode(), appModel2Array.get(0).getVersionName(), appModel2Array.get(0).getDet1(), appModel2Array.get(0).getDet2(), appModel2Array.get(0).getDet3(), appModel2Array.get(0).getDet4());
                            String det1 = "";
                            String det2 = "";
                            String det3 = "";
                            String det4 = "";
                            boolean isActive = true;
                            try {

                                // the first character of the store's detail field is the active flag
                                if (market == 1) {
                                    det1 = appModel.getDet1();
                                    if (det1.charAt(0) == '1')
                                        isActive = true;
                                    else if (det1.charAt(0) == '0')
                                        isActive = false;
                                }

                                else if (market == 2) {
                                    det2 = appModel.getDet2();
                                    if (det2.charAt(0) == '1')
                                        isActive = true;
                                    else if (det2.charAt(0) == '0')
                                        isActive = false;

                                }

                                else if (market == 3) {

                                    det3 = appModel.getDet3();
                                    if (det3.charAt(0) == '1')
                                        isActive = true;
                                    else if (det3.charAt(0) == '0')
                                        isActive = false;


                                }

                                else if (market == 4) {
                                    det4 = appModel.getDet4();
                                    if (det4.charAt(0) == '1')
                                        isActive = true;
                                    else if (det4.charAt(0) == '0')
                                        isActive = false;

                                }


                            } catch (Exception e) {
                                isActive = true;
                            }

                            if (isActive == true) {
                                // The flag is saved so later launches without a connection can
                                // still honour the last server answer (see the Hawk "Active"
                                // branch below).
                                Hawk.put("Active", true);
                            } else {
                                Hawk.put("Active", false);
                            }

                            if (isActive == true) {

                                try {
                                    // substring(2) skips the flag character and one separator. If
                                    // that part does not parse, the model's versionCode is tried
                                    // next. If that fails too, the installed version is used,
                                    // which means no update dialog is shown.
                                    if (market == 1)
                                        serverVersionCode = Integer.parseInt(det1.substring(2));
                                    else if (market == 2)
                                        serverVersionCode = Integer.parseInt(det2.substring(2));
                                    else if (market == 3) {
                                        serverVersionCode = Integer.parseInt(det3.substring(2));
                                    } else if (market == 4) {
                                        serverVersionCode = Integer.parseInt(det4.substring(2));
                                    }
                                } catch (Exception e) {
                                    try {
                                        serverVersionCode = Integer.parseInt(appModel.getVersionCode());
                                    } catch (Exception e1) {
                                        serverVersionCode = appVersionCode;
                                    }
                                }


                                try {
                                    if (serverVersionCode > appVersionCode) {
                                        // The server date and time are fetched before the update
                                        // dialog is shown.
                                        getData("getDateTime", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {

                                                FragmentManager supportFragmentManager = getSupportFragmentManager();

                                                Version_DF newFragment = new Version_DF();
                                                newFragment.show(supportFragmentManager, "Dialog Fragment");

                                            }


                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, false, false);

                                    } else if (hasInternetConnection()) {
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
                                } catch (Exception e) {
                                }
                            } else {
                                Hawk.put("Active", false);
                                // A blocked store shows this message and closes the activity.
                                Toast.makeText(MainActivity.this, "پازل کرفت از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید", Toast.LENGTH_LONG).show();
                                finish();
                            }

                            isShowedVersionLayout = true;

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
                }


                else if(Hawk.get("Active", true) == true){
                    if(hasInternetConnection() ){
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

                else {

                    Toast.makeText(this, "پازل کرفت از طرف توسعه دهنده برای این استور بلاک شد. از استورهای دیگر استفاده کنید", Toast.LENGTH_LONG).show();
                    finish();
                }





            } else {

                try {
                    appVersionCode = getPackageManager()
                            .getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // This is the first-run seed. The next launch reads these values back in the
                // "Secound" branch.
                Hawk.put("DEVICE_ID", getDeviceID());
                Hawk.put("USER_COIN", userCoinAtFirst);
                Hawk.put("USER_SEASON", userSeasonAtFirst);
                Hawk.put("USER_BOOK", userBookAtFirst);
                Hawk.put("USER_LEVEL", userLevelAtFirst);
                Hawk.put("PATH", 1);
                Hawk.put("SOUND", Sound);
                Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                Hawk.put("EXTRA_PACK_COUNT_FINDED",1);


            }

        }
    }
    public static Uri getUriToDrawable(Context context,
                                                int drawableId) {
        return Uri.parse("android.resource" + "://"
                + context.getResources().getResourcePackageName(drawableId)
                + '/' + context.getResources().getResourceTypeName(drawableId)
                + '/' + context.getResources().getResourceEntryName(drawableId) );
    }
    AnimatorSet animatorSet;
    ObjectAnimator scaleX;
    ObjectAnimator scaleY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // On press, the view shrinks to 90% of its size, and on release it returns to full size.
        // Both animations start after a 100 ms delay and run for 100 ms.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f).setDuration(100);
                scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f).setDuration(100);

                animatorSet = new AnimatorSet();
                animatorSet.setStartDelay(100);
                animatorSet.playTogether(scaleX, scaleY);
                v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                animatorSet.start();

                break;

            case MotionEvent.ACTION_UP:


                scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f).setDuration(100);
                scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f).setDuration(100);

                animatorSet = new AnimatorSet();
                animatorSet.setStartDelay(100);
                animatorSet.playTogether(scaleX, scaleY);
                v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                animatorSet.start();

                break;

        }

        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }

    /**
     * Callback for getData. onMethodFinished runs after the reply has been stored.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * The input is expected to look like "Sat, Jan 12, 2019 3:38 PM". Replacing spaces with commas
     * and splitting gives [Sat, "", Jan, 12, "", 2019, 3:38, PM]. That layout is why indices 1 and
     * 4 are skipped.
     */
    public void jsonStringToTimeDateModel(String data) {
        data = data.replace(' ', ',');

        String[] strArray = data.split(",");


        // An unknown weekday or month abbreviation leaves the previous value unchanged.
        if (strArray[0].compareTo("Sat") == 0) {
            week = "شنبه";
        } else if (strArray[0].compareTo("Sun") == 0) {
            week = "یکشنبه";
        } else if (strArray[0].compareTo("Mon") == 0) {
            week = "دوشنبه";
        } else if (strArray[0].compareTo("Tue") == 0) {
            week = "سه شنبه";
        } else if (strArray[0].compareTo("Wed") == 0) {
            week = "چهار شنبه";
        } else if (strArray[0].compareTo("Thu") == 0) {
            week = "پنج شنبه";
        } else if (strArray[0].compareTo("Fri") == 0) {
            week = "جمعه";
        }


        if (strArray[2].compareTo("Jan") == 0) {
            month = 1;
        } else if (strArray[2].compareTo("Feb") == 0) {
            month = 2;
        } else if (strArray[2].compareTo("Mar") == 0) {
            month = 3;
        } else if (strArray[2].compareTo("Apr") == 0) {
            month = 4;
        } else if (strArray[2].compareTo("May") == 0) {
            month = 5;
        } else if (strArray[2].compareTo("Jun") == 0) {
            month = 6;
        } else if (strArray[2].compareTo("Jul") == 0) {
            month = 7;
        } else if (strArray[2].compareTo("Aug") == 0) {
            month = 8;
        } else if (strArray[2].compareTo("Sep") == 0) {
            month = 9;
        } else if (strArray[2].compareTo("Oct") == 0) {
            month = 10;
        } else if (strArray[2].compareTo("Nov") == 0) {
            month = 11;
        } else if (strArray[2].compareTo("Dec") == 0) {
            month = 12;
        }


        day = Integer.parseInt(strArray[3]);


        year = Integer.parseInt(strArray[5]);

        String[] timeStrArray = strArray[6].split(":");
        hour = Integer.parseInt(timeStrArray[0]);
        minute = Integer.parseInt(timeStrArray[1]);

        // PM adds 12 to the hour, so 3:38 PM becomes 15:38.
        if(strArray[7].compareTo("PM") == 0)
            hour += 12;


        // The parsed format has no seconds, so they are always set to zero.
        secound = 0;
    }

    /**
     * Only the first element of "data" is read. An empty array or malformed JSON returns an
     * AppModel with no fields set.
     */
    public AppModel jsonStringToAppModel(String data) {
        AppModel m = new AppModel();

        try {

            JSONObject object = new JSONObject(data);
            JSONArray jArray = object.getJSONArray("data");

            int l = jArray.length();

            if (l > 0) {


                JSONObject jsonObject = jArray.getJSONObject(0);

                m.setId(jsonObject.getInt("id"));
                m.setVersionName(jsonObject.getString("versionName"));
                m.setVersionCode(jsonObject.getString("versionCode"));

                m.setDet1(jsonObject.getString("det1"));
                m.setDet2(jsonObject.getString("det2"));
                m.setDet3(jsonObject.getString("det3"));
                m.setDet4(jsonObject.getString("det4"));


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return m;

    }

    /**
     * Removes the stored progress and the saved letter slots. Slot keys follow
     * char_row<r>_word<n>_<i>, with i running from 1 to n, the word length.
     */
    private void resetApp(){
        Hawk.delete("DEVICE_ID");
        Hawk.delete("USER_COIN");
        Hawk.delete("USER_BOOK");
        Hawk.delete("USER_SEASON");
        Hawk.delete("USER_LEVEL");
        Hawk.delete("ISFIRST");

        Hawk.delete("char_row1_word2_1");
        Hawk.delete("char_row1_word2_2");

        Hawk.delete("char_row6_word2_1");
        Hawk.delete("char_row6_word2_2");

        Hawk.delete("char_row2_word3_1");
        Hawk.delete("char_row2_word3_2");
        Hawk.delete("char_row2_word3_3");

        Hawk.delete("char_row5_word3_1");
        Hawk.delete("char_row5_word3_2");
        Hawk.delete("char_row5_word3_3");

        Hawk.delete("char_row3_word4_1");
        Hawk.delete("char_row3_word4_2");
        Hawk.delete("char_row3_word4_3");
        Hawk.delete("char_row3_word4_4");

        Hawk.delete("char_row4_word4_1");
        Hawk.delete("char_row4_word4_2");
        Hawk.delete("char_row4_word4_3");
        Hawk.delete("char_row4_word4_4");

        Hawk.delete("char_row4_word5_1");
        Hawk.delete("char_row4_word5_2");
        Hawk.delete("char_row4_word5_3");
        Hawk.delete("char_row4_word5_4");
        Hawk.delete("char_row4_word5_5");

        Hawk.delete("char_row3_word5_1");
        Hawk.delete("char_row3_word5_2");
        Hawk.delete("char_row3_word5_3");
        Hawk.delete("char_row3_word5_4");
        Hawk.delete("char_row3_word5_5");

        Hawk.delete("char_row5_word6_1");
        Hawk.delete("char_row5_word6_2");
        Hawk.delete("char_row5_word6_3");
        Hawk.delete("char_row5_word6_4");
        Hawk.delete("char_row5_word6_5");
        Hawk.delete("char_row5_word6_6");

        Hawk.delete("char_row2_word6_1");
        Hawk.delete("char_row2_word6_2");
        Hawk.delete("char_row2_word6_3");
        Hawk.delete("char_row2_word6_4");
        Hawk.delete("char_row2_word6_5");
        Hawk.delete("char_row2_word6_6");

        Hawk.delete("char_row6_word7_1");
        Hawk.delete("char_row6_word7_2");
        Hawk.delete("char_row6_word7_3");
        Hawk.delete("char_row6_word7_4");
        Hawk.delete("char_row6_word7_5");
        Hawk.delete("char_row6_word7_6");
        Hawk.delete("char_row6_word7_7");

        Hawk.delete("char_row1_word7_1");
        Hawk.delete("char_row1_word7_2");
        Hawk.delete("char_row1_word7_3");
        Hawk.delete("char_row1_word7_4");
        Hawk.delete("char_row1_word7_5");
        Hawk.delete("char_row1_word7_6");
        Hawk.delete("char_row1_word7_7");

    }

    int backPress = 0;
    MyExitReceiver myExitReceiver;
    IntentFilter intentFilter1;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // The counter is reset to 0 right after reaching 1, so every back press opens the exit
            // dialog.
            backPress = (backPress + 1);
            if (backPress == 1){
                backPress = 0;
                myExitReceiver = new MyExitReceiver();
                intentFilter1 = new IntentFilter("EXIT");
                // RECEIVER_NOT_EXPORTED limits the "EXIT" broadcast to senders within this app.
                ContextCompat.registerReceiver(MainActivity.this,
                        myExitReceiver,
                        intentFilter1,
                        ContextCompat.RECEIVER_NOT_EXPORTED);

                isFirstInMain = 0;
                try {
                    Exit_DF newFragment;
                    FragmentManager supportFragmentManager = null;
                    supportFragmentManager = getSupportFragmentManager();

                    newFragment = new Exit_DF();
                    if (supportFragmentManager != null)
                        newFragment.show(supportFragmentManager, "Dialof Fragment");
                } catch (Exception xc) {
                }

            }


        }
        // Returning false reports the key as not handled.
        return false;
    }
    boolean isMainActivityStarted = false;
    @Override
    protected void onResume() {
        super.onResume();
        msgTimerAnimate();

        // The first resume stores music as on (1), so the lookup below always finds a value.
        if(Hawk.get("MUSIC", -1) == -1){
            Hawk.put("MUSIC", 1);
        }


        if(  Hawk.get("MUSIC", 1) == 1){
            iv_music.setImageResource(R.mipmap.muson);
        }
        else {
            iv_music.setImageResource(R.mipmap.musoff);
        }


    }

}
