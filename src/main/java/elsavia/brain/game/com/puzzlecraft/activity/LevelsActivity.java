/*
 * Shows the level map for one sath as a list of 25 rows of four levels, and reacts to taps on the
 * cells and on the coin, golden ticket, new chance and diamond views. onCreate registers three
 * broadcast receivers and binds the header views. It then calls updatePage, after first fetching
 * client data through getData when Main.clients2 is empty; onResume repeats the counter refresh
 * and the rebuild. updatePage derives each level's background, star count and prize marker from
 * Main.lvl, Main.subLevel and Main.sath, hands them to LevelsAdapter and keeps the arrays in
 * fields that LevelClickReceived later reads to choose a dialog. getData, postData and
 * tryAgainMethod share MainActivity.tryCounter to retry failed requests up to
 * MainActivity.tryCounterLimit before offering a manual retry.
 */
package elsavia.brain.game.com.puzzlecraft.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.SathDisc_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnClickListener, so every tappable header view ends up in the single
 * onClick switch keyed by view id.
 */
public class LevelsActivity extends ActivityEnhanced implements View.OnClickListener {

    private ImageView iv_plus, iv_back;
    private TextView tv_sath;
    private RecyclerView liv;
    public static int tableCounter;
    /**
     * sath is the sath shown on this screen and stays 0 until the launching intent supplies one;
     * userSath is the player's current sath, copied from Main.sath in updatePage.
     */
    private int sath = 0, lvl = 0, subLevel = 0, userSath;
    /**
     * Parsed info for sath 1 to 4, replaced on every updatePage call and read by
     * LevelClickReceived for the total prize and coins per level of the tapped sath.
     */
    private SathInfoModel sathInfoModel1 = new SathInfoModel(), sathInfoModel2 = new SathInfoModel(), sathInfoModel3 = new SathInfoModel(), sathInfoModel4 = new SathInfoModel();

    private TextView tv_goldenTicket, tv_goldenTicketHawk;
    private LinearLayoutCompat lay_goldenTicket;
    private LevelClickReceived levelClickReceived;
    private SathReceived sathReceived;
    private LevelFinishReceiver levelFinishReceiver;
    /**
     * Sub-levels finished in the player's current sath, computed in updatePage; three of them make
     * one level.
     */
    private int sathDiamond;
    private TextView tv_coin, tv_diamond;
    private LinearLayoutCompat lay_coin;
    private TextView tv_newChance, tv_newChanceHawk;
    private LinearLayoutCompat lay_newChance;
    private RelativeLayout lay_diamond;
    private IntentFilter intentFilter, intentFilter1, intentFilter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //全屏模式代码结束

        setContentView(R.layout.activity_levels);

        // The three receivers are registered as not exported, so other apps cannot send to them:
        // LevelClicked carries taps in the list, Level signals a finished level and Sath closes
        // this screen. All three are unregistered in onDestroy.
        intentFilter = new IntentFilter("LevelClicked");
        levelClickReceived = new LevelClickReceived();
        ContextCompat.registerReceiver(this, levelClickReceived, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        intentFilter1 = new IntentFilter("Level");
        levelFinishReceiver = new LevelFinishReceiver();
        ContextCompat.registerReceiver(this, levelFinishReceiver, intentFilter1, ContextCompat.RECEIVER_NOT_EXPORTED);

        intentFilter2 = new IntentFilter("Sath");
        sathReceived = new SathReceived();
        ContextCompat.registerReceiver(this, sathReceived, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);

        liv = (RecyclerView) findViewById(R.id.liv);

        tv_sath = (TextView) findViewById(R.id.tv_sath);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_goldenTicket = (TextView) findViewById(R.id.tv_goldenTicket);
        tv_goldenTicketHawk = (TextView) findViewById(R.id.tv_goldenTicketHawk);
        lay_goldenTicket = (LinearLayoutCompat) findViewById(R.id.lay_goldenTicket);

        tv_coin = (TextView) findViewById(R.id.tv_coin);
        tv_diamond = (TextView) findViewById(R.id.tv_diamond);
        lay_coin = (LinearLayoutCompat) findViewById(R.id.lay_coin);

        tv_newChance = (TextView) findViewById(R.id.tv_newChance);
        tv_newChanceHawk = (TextView) findViewById(R.id.tv_newChanceHawk);
        lay_newChance = (LinearLayoutCompat) findViewById(R.id.lay_newChance);

        lay_diamond = (RelativeLayout) findViewById(R.id.lay_diamond);

        // Both each counter's text and its container point at onClick, so a tap anywhere on the
        // counter is handled the same way.
        iv_plus.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        tv_goldenTicket.setOnClickListener(this);
        tv_goldenTicketHawk.setOnClickListener(this);
        lay_goldenTicket.setOnClickListener(this);
        tv_coin.setOnClickListener(this);
        lay_coin.setOnClickListener(this);
        tv_newChance.setOnClickListener(this);

        tv_diamond.setOnClickListener(this);
        lay_diamond.setOnClickListener(this);

        tv_newChanceHawk.setOnClickListener(this);
        lay_newChance.setOnClickListener(this);

        // Short landing animation on the coin, golden ticket and new chance counters as the screen
        // opens.
        YoYo.with(Techniques.Landing).duration(150).playOn(tv_newChance);
        YoYo.with(Techniques.Landing).duration(150).playOn(tv_coin);
        YoYo.with(Techniques.Landing).duration(150).playOn(tv_goldenTicket);

        // Client data is needed both for the counters and for updatePage. When it is not cached
        // yet, it is fetched first with the progress dialog shown, and the page is built in the
        // callback instead of here.
        if (Main.clients2.size() == 0) {
            getData("getClient2ByToken", new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    // get(0) is read only inside onMethodFinished, which runs after the fetch
                    // succeeded.
                    tv_coin.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                    tv_goldenTicket.setText(Main.clients2.get(0).getGoldenTicket() + "+");
                    tv_newChance.setText(Main.clients2.get(0).getNewChance() + "+");

                    // The extra is read twice: the -1 default tells whether it exists at all, then
                    // it is read for real. Without it sath stays 0.
                    if (getIntent().getIntExtra("sath", -1) != -1)
                        sath = getIntent().getIntExtra("sath", 1);

                    // Only values 1 to 5 build the page; anything else, including the default 0,
                    // only shows a toast with the value.
                    if (sath <= 0 || sath >= 6) {
                        Toast.makeText(LevelsActivity.this, "این سطح تعریف نشده! " + sath, Toast.LENGTH_SHORT).show();
                    } else {
                        updatePage();
                    }

                }

                // When retries run out nothing is drawn here; the retry dialog from tryAgainMethod
                // takes over.
                @Override
                public void onTryFinished() {

                }
            }, true, true);
        } else {
            // Cached path: the same steps as the callback above, run at once without a request.
            tv_coin.setText(String.valueOf(Main.clients2.get(0).getCoin()));
            tv_goldenTicket.setText(Main.clients2.get(0).getGoldenTicket() + "+");
            tv_newChance.setText(Main.clients2.get(0).getNewChance() + "+");

            if (getIntent().getIntExtra("sath", -1) != -1)
                sath = getIntent().getIntExtra("sath", 1);
            if (sath <= 0 || sath >= 6) {
                Toast.makeText(LevelsActivity.this, "این سطح تعریف نشده! " + sath, Toast.LENGTH_SHORT).show();
            } else {
                updatePage();
            }
        }

    }

    /**
     * Callback for the request helpers: onMethodFinished runs after a successful response,
     * onTryFinished once automatic retries reach MainActivity.tryCounterLimit.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Fetched lazily by each helper that shows a dialog, then reused.
     */
    private FragmentManager fm;

    /**
     * Sends a request with a payload through a Progress_Dialog, which is always shown. The current
     * tryCounter is passed to the dialog and then incremented, and success resets it to 0. Errors
     * are posted to the UI thread and handed to tryAgainMethod tagged post.
     */
    private void postData(final String method, final Object object, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null)
                fm = getSupportFragmentManager();
            Progress_Dialog progress_dialog = new Progress_Dialog(method, object, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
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
                            tryAgainMethod("post", method, new Object(), methodFinished, open, close);
                        }
                    });
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");

        } catch (Exception e) {
        }
    }

    /**
     * Decides what follows a failed request. Below the limit it calls getData again at once, which
     * bumps tryCounter again. With a limit of 3, attempts carry 0, 1 and 2, and after the third
     * failure the counter is 3, so the dialog appears. At the limit it calls onTryFinished and
     * shows the retry dialog. Confirming resets the counter and reissues the request by its kind;
     * declining only resets the counter.
     */
    private void tryAgainMethod(String request, String method, Object object, MethodFinished methodFinished, boolean open, boolean close) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    getData(method, methodFinished, open, close);
                } else {
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null)
                            fm = getSupportFragmentManager();
                        TryAgain_Dialog tryAgainDialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                if (request.equals("get"))
                                    getData(method, methodFinished, open, close);
                                else if (request.equals("post"))
                                    postData(method, object, methodFinished, open, close);
                            }

                            @Override
                            public void onNoClicked() {
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        });
                        tryAgainDialog.show(fm, "");
                        // Made non-cancelable so the user has to pick one of the two buttons.
                        tryAgainDialog.setCancelable(false);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Runs a named request through a Progress_Dialog without a payload. The dialog is built and
     * its listener attached in every case, but it is only shown when open is true; close is handed
     * to the dialog. Counter handling matches postData, and errors go to tryAgainMethod tagged
     * get.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean open, boolean close) {
        try {
            if (fm == null)
                fm = getSupportFragmentManager();
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open)
                progress_dialog.show(fm, "Open");

        } catch (Exception e) {
        }
    }

    private void updatePage() {
        StaticUtils.extractDet4Params();
        // All four sath models are parsed again on each call, so LevelClickReceived can look up
        // any sath, not only the one shown.
        sathInfoModel1 = getSathInfoFromJson(Main.generalInfoModels.get(0).getSath1Info());
        sathInfoModel2 = getSathInfoFromJson(Main.generalInfoModels.get(0).getSath2Info());
        sathInfoModel3 = getSathInfoFromJson(Main.generalInfoModels.get(0).getSath3Info());
        sathInfoModel4 = getSathInfoFromJson(Main.generalInfoModels.get(0).getSath4Info());
        String info = "";
        String prize = "";
        tv_diamond.setText(String.valueOf(Main.diamond));
        // Per-day counters: the key joins the name with Main.today, and 0 is shown when nothing is
        // stored under that key.
        tv_goldenTicketHawk.setText(String.valueOf(Hawk.get("goldenTicket" + Main.today, 0)));
        tv_newChanceHawk.setText(String.valueOf(Hawk.get("newChance" + Main.today, 0)));
        // Picks the title, prize JSON and info JSON for the shown sath. Any other value gets the
        // fallback title and leaves prize and info as empty strings.
        if (sath == 1) {
            tv_sath.setText("سطح 1: " + StaticUtils.getSathSubject(sathInfoModel1.getSubject()));
            prize = Main.generalInfoModels.get(0).getSath1Prize();
            info = Main.generalInfoModels.get(0).getSath1Info();
        } else if (sath == 2) {
            tv_sath.setText("سطح 2: " + StaticUtils.getSathSubject(sathInfoModel2.getSubject()));
            prize = Main.generalInfoModels.get(0).getSath2Prize();
            info = Main.generalInfoModels.get(0).getSath2Info();
        } else if (sath == 3) {
            tv_sath.setText("سطح 3: " + StaticUtils.getSathSubject(sathInfoModel3.getSubject()));
            prize = Main.generalInfoModels.get(0).getSath3Prize();
            info = Main.generalInfoModels.get(0).getSath3Info();
        } else if (sath == 4) {
            tv_sath.setText("سطح 4: " + StaticUtils.getSathSubject(sathInfoModel4.getSubject()));
            prize = Main.generalInfoModels.get(0).getSath4Prize();
            info = Main.generalInfoModels.get(0).getSath4Info();
        } else
            tv_sath.setText("تعریف نشده");

        // Sub-levels completed in the player's current sath, three per level. For example,
        // Main.lvl 5 and Main.subLevel 2 give 4*3+2 = 14: four full levels plus two sub-levels of
        // the fifth.
        sathDiamond = (Main.lvl - 1) * 3 + Main.subLevel;
        userSath = Main.sath;

        // Index 0 is unused: levels are numbered 1 to 100, so level n sits at index n.
        levels = new int[100 + 1];
        prizes = new int[100 + 1];
        // Fills prizes from index 1 from the sath's prize JSON; the loop below overwrites the
        // entries of finished levels with markers.
        getPrizeFromJson(prize, prizes);
        SathInfoModel sathInfoModel = new SathInfoModel();
        sathInfoModel = getSathInfoFromJson(info);
        backs = new int[100 + 1];
        stars = new int[100 + 1];
        boolean fullGrroup = false;
        int subLevel = 0;
        // With 14, fullGrroup is false and subLevel is 2. With 12 (Main.lvl 5, Main.subLevel 0),
        // fullGrroup is true and subLevel is 0.
        fullGrroup = sathDiamond % 3 == 0;
        subLevel = sathDiamond % 3;
        for (int i = 1; i <= 100; i++) {
            levels[i] = i;
            // A sath below the player's current one is fully done. Every level gets background 1,
            // three stars and a prize marker: -1 if it carried a prize, -2 if not.
            if (userSath > this.sath) {
                backs[i] = 1;
                stars[i] = 3;
                prizes[i] = prizes[i] > 0 ? -1 : -2;
            } else {
                // In the player's own sath only levels up to sathDiamond / 3 count as done: 14 / 3
                // = 4 marks levels 1 to 4. A sath above the player's stays fully locked, with
                // background 0 and no stars, and keeps its prize values.
                if (userSath == this.sath && sathDiamond / 3 >= i) {
                    backs[i] = 1;
                    stars[i] = 3;
                    prizes[i] = prizes[i] > 0 ? -1 : -2;
                } else {
                    backs[i] = 0;
                    stars[i] = 0;
                }
            }
        }
        // This marks the level the player is on when the shown sath is the player's sath. It runs
        // after the loop, so it overrides that level's background and stars.
        if (userSath == this.sath && fullGrroup) {
            // Worked case for sathDiamond 12: level 4 keeps three stars and level 5 opens with
            // none, so 5 becomes the level to play.
            backs[sathDiamond / 3] = 1;
            backs[sathDiamond / 3 + 1] = 1;
            stars[sathDiamond / 3] = 3;
            stars[sathDiamond / 3 + 1] = 0;
        } else if (userSath == this.sath) {
            // Worked case for sathDiamond 14: level 5 opens with 2 stars, one per finished
            // sub-level.
            backs[sathDiamond / 3 + 1] = 1;
            stars[sathDiamond / 3 + 1] = subLevel;
        }
        TableItemModel tableItemModel = new TableItemModel();
        ArrayList<TableItemModel> tableItemModels = new ArrayList<>();
        // Row i of the list holds levels i*4+1 to i*4+4, so row 0 has levels 1 to 4 and row 24 has
        // 97 to 100. Each row carries those four levels' prize, background, star and number
        // values.
        for (int i = 0; i < 25; i++)
            tableItemModels.add(new TableItemModel(i, prizes[i * 4 + 1], prizes[i * 4 + 2], prizes[i * 4 + 3], prizes[i * 4 + 4],
                    backs[i * 4 + 1], backs[i * 4 + 2], backs[i * 4 + 3], backs[i * 4 + 4],
                    stars[i * 4 + 1], stars[i * 4 + 2], stars[i * 4 + 3], stars[i * 4 + 4],
                    levels[i * 4 + 1], levels[i * 4 + 2], levels[i * 4 + 3], levels[i * 4 + 4]));
        // A new adapter and layout manager are set on each call, so every rebuild redraws the
        // whole list from the arrays.
        LevelsAdapter levelsAdapter = new LevelsAdapter(LevelsActivity.this, tableItemModels, sath);
        liv.setLayoutManager(new LinearLayoutManager(this));
        liv.setAdapter(levelsAdapter);
    }

    /**
     * Kept as fields after updatePage so LevelClickReceived can read the state of the tapped
     * level; they are null until the first updatePage call.
     */
    private int[] levels;
    private int[] prizes;
    private int[] backs;
    private int[] stars;

    /**
     * Parses one sath info JSON string into a SathInfoModel with Gson.
     */
    private SathInfoModel getSathInfoFromJson(String json_string) {
        Gson gson = new Gson();
        return gson.fromJson(json_string, SathInfoModel.class);
    }

    /**
     * Reads a JSON array of objects with title and value, and writes the value of entry i to
     * prizes[i + 1], so the first entry belongs to level 1. Indexes past the array's length keep
     * their old value. If parsing fails partway, the entries parsed before the failure are still
     * written.
     */
    private void getPrizeFromJson(String json_string, int[] prizes) {
        Gson gson = new Gson();
        ArrayList<SathPrizeModel> sathPrizeModels = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json_string);
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                String prize = jsonObject.getString("title");
                int num = jsonObject.getInt("value");
                sathPrizeModels.add(new SathPrizeModel(prize, num));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("testjson", gson.toJson(sathPrizeModels));
        for (int i = 0; i < sathPrizeModels.size(); i++)
            prizes[i + 1] = sathPrizeModels.get(i).getValue();
    }

    /**
     * Refreshes the counters each time the screen comes back to the front and rebuilds the page
     * when sath is 1 to 5. Nothing happens while Main.clients2 is still empty, so on a first
     * launch the fetch started in onCreate does this work.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Main.clients2.size() > 0) {
            tv_coin.setText(String.valueOf(Main.clients2.get(0).getCoin()));
            tv_goldenTicket.setText(Main.clients2.get(0).getGoldenTicket() + "+");
            tv_newChance.setText(Main.clients2.get(0).getNewChance() + "+");

            StaticUtils.extractDet4Params();
            tv_diamond.setText(String.valueOf(Main.diamond));
            tv_goldenTicketHawk.setText(String.valueOf(Hawk.get("goldenTicket" + Main.today, 0)));
            tv_newChanceHawk.setText(String.valueOf(Hawk.get("newChance" + Main.today, 0)));

            if (MainActivity.isTest)
                Toast.makeText(this, "onResuim", Toast.LENGTH_SHORT).show();

            if (sath > 0 && sath < 6)
                updatePage();
        }
    }

    /**
     * Every counter except diamond leads to Froshgah, the diamond views show a notice, and the
     * back arrow closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_newChanceHawk:
            case R.id.tv_newChance:
            case R.id.lay_newChance:
            case R.id.iv_plus:
            case R.id.lay_coin:
            case R.id.tv_coin:
            case R.id.lay_goldenTicket:
            case R.id.tv_goldenTicket:
            case R.id.tv_goldenTicketHawk:
                // A Det1 value of -2 blocks Froshgah with a toast.
                if (Main.clients2.get(0).getDet1().trim().equals("-2"))
                    Toast.makeText(this, "شما امکان استفاده از فروشگاه را ندارید", Toast.LENGTH_SHORT).show();
                else if (MainActivity.market == 4) {
                    getData("getVersion", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            if (MainActivity.market == 4) {
                                if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                    getData("getGeo", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if(MainActivity.isIr)
                                            startActivity(new Intent(LevelsActivity.this, Froshgah.class));
                                            else{
                                                Toast.makeText(LevelsActivity.this,"در حال حاضر فروشگاه در دسترس نیست",Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void onTryFinished() {
                                            Toast.makeText(LevelsActivity.this, "tryFinished", Toast.LENGTH_SHORT).show();
                                        }
                                    }, false, false);
                                }else {
                                    startActivity(new Intent(LevelsActivity.this, Froshgah.class));
                                }
                            }
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                } else {
                    // Other markets skip both requests and set isIr to true before opening
                    // Froshgah.
                    MainActivity.isIr = true;
                    startActivity(new Intent(this, Froshgah.class));
                }
                break;

            case R.id.tv_diamond:
            case R.id.lay_diamond:
                try {
                    if (fm == null)
                        fm = getSupportFragmentManager();
                    // The notice has no actions of its own; every listener method is empty.
                    Notice_Dialog notice_dialog = new Notice_Dialog("کاربر عزیز", "با حل مراحل بازی تک نفره 1200 الماس دریافت می کنید و می توانید در لیگ قهرمانان با جوایز دلاری شرکت کنید.", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {

                        }
                    });
                    notice_dialog.show(fm, "DIALOG FRAGMENT");
                } catch (Exception e) {
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three receivers are registered together in onCreate, so the first one being set is
        // taken to mean all three are.
        if (levelClickReceived != null) {
            unregisterReceiver(levelClickReceived);
            unregisterReceiver(levelFinishReceiver);
            unregisterReceiver(sathReceived);
        }
    }

    /**
     * Handles a tap on a level cell. The extras sath, id and col arrive as decimal strings: id is
     * the row and col the column from 1 to 4, so the level is id*4+col. Row 1, column 3 is level
     * 7.
     */
    public class LevelClickReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int sathNu = Integer.parseInt(intent.getStringExtra("sath"));
            int ll = Integer.parseInt(intent.getStringExtra("id"));
            int cl = Integer.parseInt(intent.getStringExtra("col"));

            if (MainActivity.isTest)
                Toast.makeText(context, "click received = id: " + ll + " col: " + cl, Toast.LENGTH_SHORT).show();

            // The tapped level's background as set by the last updatePage call: 1 means reached, 0
            // means locked.
            int back = backs[ll * 4 + cl];

            // last unlocked level
            int lastLevel = 0;

            // Finds the highest unlocked level: 100 when the last one is open, otherwise the end
            // of the run of unlocked levels starting at 1. If level 1 is locked, it stays 0.
            if (backs[100] == 1)
                lastLevel = 100;
            else {
                for (int i = 1; backs[i] == 1; i++)
                    lastLevel = i;
            }
            // Each level has three questions, so a row has twelve and a sath 300. Sath 2, row 1,
            // column 3 gives 300 + 12 + 6 = 318.
            final int questionsPerRow = 12, questionsPerSath = 300;
            // index of the first question of the clicked level
            int nu = ((sathNu - 1) * questionsPerSath + ll * questionsPerRow + (cl - 1) * 3);
            // Three outcomes: the last unlocked level opens the play dialog, an earlier unlocked
            // level opens a replay dialog, and a locked level shows a notice.
            if (back == 1) {
                if (lastLevel == ll * 4 + cl) {
                    if (MainActivity.isTest)
                        Toast.makeText(context, "باز است همینجاست..." + (nu + 1), Toast.LENGTH_SHORT).show();

                    // The starting question index and a zeroed counter are set as static state on
                    // List before the dialog opens.
                    List.questionSathNu = nu;
                    List.counterQuestion = 0;

                    // Total prize and coins per level come from the tapped sath's model; a sath
                    // outside 1 to 4 keeps the defaults 0 and 1.
                    int num = 0;
                    int coin = 1;
                    if (sathNu == 1) {
                        num = sathInfoModel1.getTotalPrize();
                        coin = sathInfoModel1.getCoinPerLevel();
                    } else if (sathNu == 2) {
                        num = sathInfoModel2.getTotalPrize();
                        coin = sathInfoModel2.getCoinPerLevel();
                    } else if (sathNu == 3) {
                        num = sathInfoModel3.getTotalPrize();
                        coin = sathInfoModel3.getCoinPerLevel();
                    } else if (sathNu == 4) {
                        num = sathInfoModel4.getTotalPrize();
                        coin = sathInfoModel4.getCoinPerLevel();
                    }
                    try {
                        if (fm == null)
                            fm = getSupportFragmentManager();
                        SathDisc_Dialog sathDisc_dialog = new SathDisc_Dialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("sath", sathNu);
                        // The current level sends its own level number, its lvlPrize entry and
                        // diamond 1. The replay branch below sends the tapped level, no lvlPrize
                        // and diamond 0.
                        bundle.putInt("level", lastLevel);
                        bundle.putInt("prize", num);
                        bundle.putInt("lvlPrize", prizes[lastLevel]);
                        bundle.putString("message", "تصاویر را حدس بزن و به مسیرت ادامه بده...");
                        bundle.putInt("coin", coin);
                        bundle.putInt("diamond", 1);
                        sathDisc_dialog.setArguments(bundle);
                        sathDisc_dialog.show(fm, "DIALOG FRAGMENT");
                    } catch (Exception e) {
                    }

                } else {
                    nu = ((sathNu - 1) * questionsPerSath + ll * questionsPerRow + (cl - 1) * 3);
                    if (MainActivity.isTest)
                        Toast.makeText(context, "باز است ولی حل شده" + (nu + 1), Toast.LENGTH_SHORT).show();
                    List.questionSathNu = nu;
                    List.counterQuestion = 0;
                    int num = 0;
                    int coin = 1;
                    if (sathNu == 1) {
                        num = sathInfoModel1.getTotalPrize();
                        coin = sathInfoModel1.getCoinPerLevel();
                    } else if (sathNu == 2) {
                        num = sathInfoModel2.getTotalPrize();
                        coin = sathInfoModel2.getCoinPerLevel();
                    } else if (sathNu == 3) {
                        num = sathInfoModel3.getTotalPrize();
                        coin = sathInfoModel3.getCoinPerLevel();
                    } else if (sathNu == 4) {
                        num = sathInfoModel4.getTotalPrize();
                        coin = sathInfoModel4.getCoinPerLevel();
                    }
                    try {
                        if (fm == null)
                            fm = getSupportFragmentManager();
                        SathDisc_Dialog sathDisc_dialog = new SathDisc_Dialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("sath", sathNu);
                        bundle.putInt("level", ll * 4 + cl);
                        bundle.putInt("prize", num);
                        bundle.putString("message", "این مرحله را قبلا حل کرده ای ...");
                        bundle.putInt("coin", coin);
                        bundle.putInt("diamond", 0);
                        sathDisc_dialog.setArguments(bundle);
                        sathDisc_dialog.show(fm, "DIALOG FRAGMENT");
                    } catch (Exception e) {
                    }

                }
            } else {
                // Locked level: only a notice is shown, and no question state on List is changed.
                try {
                    if (fm == null)
                        fm = getSupportFragmentManager();
                    Notice_Dialog notice_dialog = new Notice_Dialog("قفل است", "ابتدا مراحل قبلی را حل کنید", R.mipmap.lock2, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {

                        }
                    });
                    notice_dialog.show(fm, "DIALOG FRAGMENT");
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Sent when a level is finished. Rebuilding recomputes stars and locks from the updated values
     * in Main.
     */
    private class LevelFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePage();
        }
    }

    /**
     * A Sath broadcast closes this screen.
     */
    public class SathReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
