package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityAuto_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityBlock_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityClients_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityControl_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityFcm_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityGeneralInfo_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityHistory_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityLeague_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityMessage_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityPrize_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityPurchase_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityReceipt_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityRobots_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityServerSpeedTest_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityVerify_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityWeek_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * The operators' screens (activity_is_test), each started by the host after the app's start-up, as
 * the code expects (an intent extra or a static it reads), against the game-server stand-in: the
 * list loads, and the main action's effect shows in the next read. The screen is a phone's
 * (411 x 891 dp): on Robolectric's default one Prize's winner board has no room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AdminTest {

    @Rule
    public GameServer server = new GameServer();

    /**
     * Robots lists the test users, and a row checked and unchecked is not kept as selected; a new one posted from the form
     * is in the list read next, and its token can't be used again.
     */
    @Test
    public void robotsAddsTestUser() {
        AppRun.start();
        ActivityRobots_isTest robots = open(ActivityRobots_isTest.class, new Intent());
        RecyclerView users = robots.findViewById(R.id.liv0);
        until("the seed's test users listed", () -> row(users, "seed-2") != null);
        CheckBox select = row(users, "seed-2").findViewById(R.id.ch_select);
        select.performClick();
        select.performClick();
        assertFalse(Main.userIsTestSelectedArray.contains(Integer.parseInt(select.getTag().toString()) - 1));

        fillRobotForm(robots, "1");
        tap(robots, R.id.et_sendPhone);
        until("the new user is a test user", () -> MainActivity.isTestList.size() == 3);

        tap(robots, R.id.showAll0);
        until("the new user in the list read again", () -> row(users, "robo-9") != null);

        // the same token again: the user exists
        tap(robots, R.id.et_sendPhone);
        until("the user exists", () -> "کاربر مورد نظر وجود دارد".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A form whose clever is not a number is refused before anything is sent. */
    @Test
    public void robotsRefusesCleverNotNumber() {
        AppRun.start();
        ActivityRobots_isTest robots = open(ActivityRobots_isTest.class, new Intent());
        until("the seed's test users listed", () -> row(robots.findViewById(R.id.liv0), "seed-2") != null);
        fillRobotForm(robots, "زیاد");
        tap(robots, R.id.et_sendPhone);
        Host.run(500);
        assertEquals(0, GameServer.get("getClient2ByToken?token=robo-9").getAsJsonArray().size());
    }

    /** Clients opens from a robot's row with its token; an update is what the next read shows. */
    @Test
    public void clientsUpdateIsReadBack() {
        AppRun.start();
        ActivityRobots_isTest robots = open(ActivityRobots_isTest.class, new Intent());
        tap(robots, R.id.showAll);
        RecyclerView robos = robots.findViewById(R.id.liv);
        until("the robots' accounts listed", () -> row(robos, "seed-1") != null);
        row(robos, "seed-1").findViewById(R.id.user).performClick();
        Intent started = shadowOf(robots).getNextStartedActivity();
        assertEquals("seed-1", started.getStringExtra("TokenFromRobo"));

        ActivityClients_isTest clients = open(ActivityClients_isTest.class, started);
        until("the client's form filled", () -> text(clients, R.id.name).equals("سارا")
                && text(clients, R.id.coin).equals("900"));
        type(clients, R.id.coin, "777");
        tap(clients, R.id.btn_update);
        until("the update answered", () -> "حساب کاربر با موفقیت بروز شد.".equals(ShadowToast.getTextOfLatestToast()));

        type(clients, R.id.coin, "");
        tap(clients, R.id.btn_get);
        until("the coins read again", () -> text(clients, R.id.coin).equals("777"));
    }

    /** An operator of level 2 sees the phone masked; an update keeps the player's phone as username. */
    @Test
    public void clientsUpdateByLevelTwoKeepsUsername() {
        AppRun.start();
        MainActivity.admin = 2;
        ActivityClients_isTest clients = open(ActivityClients_isTest.class, new Intent().putExtra("TOKEN", "seed-2"));
        until("the player's phone masked", () -> text(clients, R.id.username).equals("09*********"));
        tap(clients, R.id.btn_update);
        until("the update answered", () -> "حساب کاربر با موفقیت بروز شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("09120000002", GameServer.client("seed-2").get("username").getAsString());
    }

    /** Clients finds a player by phone and by name, and shows the player found. */
    @Test
    public void clientsSearchShowsPlayerFound() {
        AppRun.start();
        ActivityClients_isTest clients = open(ActivityClients_isTest.class, new Intent().putExtra("TOKEN", "seed-1"));
        until("the token's player shown", () -> text(clients, R.id.name).equals("سارا"));
        tap(clients, R.id.sw_phone);
        type(clients, R.id.tv_phone, "09120000002");
        tap(clients, R.id.btn_get);
        until("the phone's player shown", () -> text(clients, R.id.token).equals("seed-2"));

        tap(clients, R.id.sw_name);
        type(clients, R.id.tv_name, "نرگس");
        tap(clients, R.id.btn_get);
        until("the name's player shown", () -> text(clients, R.id.token).equals("seed-3"));
    }

    /** Verify lists the accounts of one det1, with the stores they came from; confirming one moves it out of that list. */
    @Test
    public void verifyConfirmsAccount() {
        AppRun.start();
        ActivityVerify_isTest verify = open(ActivityVerify_isTest.class, new Intent());
        until("the two accounts under review", () -> text(verify, R.id.tv_allClientSize).equals("2"));
        assertEquals("1 [50%]", text(verify, R.id.bazaar));
        assertEquals("1 [50%]", text(verify, R.id.myket));
        String first = text(verify, R.id.token);

        tap(verify, R.id.tv_taeed);
        until("the update answered", () -> "حساب کاربر با موفقیت بروز شد.".equals(ShadowToast.getTextOfLatestToast()));
        tap(verify, R.id.sw_1);
        until("one account left under review", () -> text(verify, R.id.tv_allClientSize).equals("1")
                && !text(verify, R.id.token).equals(first));
    }

    /** Block finds the user of Main.blockToken; a blocked phone lists the user among the blocked. */
    @Test
    public void blockPhoneListsUserAsBlocked() {
        AppRun.start();
        Main.blockToken = "seed-2";
        ActivityBlock_isTest block = open(ActivityBlock_isTest.class, new Intent());
        tap(block, R.id.get);
        until("the user found", () -> text(block, R.id.name).equals("رضا")
                && text(block, R.id.username).equals("09120000002"));
        tap(block, R.id.blockPhone);
        until("the phone blocked", () -> text(block, R.id.pm3).equals("مسدود شد"));

        ActivityVerify_isTest verify = open(ActivityVerify_isTest.class, new Intent());
        until("the review list loaded", () -> !text(verify, R.id.tv_allClientSize).isEmpty());
        tap(verify, R.id.sw__2);
        until("the user among the blocked", () -> text(verify, R.id.tv_allClientSize).equals("1")
                && text(verify, R.id.token).equals("seed-2"));
    }

    /** For an operator of level 2 the phone shows masked, and blocking it blocks the player's phone. */
    @Test
    public void blockPhoneByLevelTwo() {
        AppRun.start();
        MainActivity.admin = 2;
        Main.blockToken = "seed-2";
        ActivityBlock_isTest block = open(ActivityBlock_isTest.class, new Intent());
        tap(block, R.id.get);
        until("the user found, the phone masked", () -> text(block, R.id.username).equals("09*********"));
        tap(block, R.id.blockPhone);
        until("the phone blocked", () -> text(block, R.id.pm3).equals("مسدود شد"));
        assertEquals("-2", GameServer.client("seed-2").get("det1").getAsString());
    }

    /** Block's delete and lay-off buttons do nothing before a user is looked up. */
    @Test
    public void blockButtonsBeforeLookup() {
        AppRun.start();
        ActivityBlock_isTest block = open(ActivityBlock_isTest.class, new Intent());
        tap(block, R.id.detetWinnerBoard);
        tap(block, R.id.layingOff);
        assertTrue(text(block, R.id.pm1).isEmpty() && text(block, R.id.pm4).isEmpty());
    }

    /** Block finds the device a player started on; a new install on the blocked device is refused. */
    @Test
    public void blockDeviceRefusesNewInstall() {
        AppRun.start();
        Main.blockToken = Hawk.get("USERCODE", "");
        ActivityBlock_isTest block = open(ActivityBlock_isTest.class, new Intent());
        tap(block, R.id.get);
        until("the player's device found", () -> text(block, R.id.device).equals(Hawk.get("DEVICE_ID", "")));
        tap(block, R.id.blockDevice);
        until("the device blocked", () -> text(block, R.id.pm2).equals("مسدود شد"));

        // a new install on that device
        com.orhanobut.hawk.Hawk.deleteAll();
        MainActivity.isFirstInMain = 0;
        MainActivity again = open(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        until("its start refused", again::isFinishing);
    }

    /** League lists a day's leagues; the clicked league's update is in the next read. Week lists the weeks. */
    @Test
    public void leagueUpdateIsReadBack() {
        AppRun.start();
        ActivityLeague_isTest league = open(ActivityLeague_isTest.class, new Intent());
        RecyclerView list = league.findViewById(R.id.liv);
        until("today's leagues listed", () -> row(list, "M1_" + Main.today) != null);
        tap(league, R.id.rb_tomorrow);
        String id = "L1_" + Main.tomorrow;
        until("tomorrow's leagues listed", () -> row(list, id) != null);

        row(list, id).performClick();
        until("the league chosen", () -> text(league, R.id.matchSummery).startsWith("id :" + id));
        MatchModel sent = Main.matchClicked;
        tap(league, R.id.update);
        until("the update answered", () -> "بروز شد".equals(ShadowToast.getTextOfLatestToast()));
        tap(league, R.id.refresh);
        until("the league read again with the update", () -> {
            for (MatchModel match : Main.matchModelArrayisTest) {
                if (match != sent && match.getLeagueId().equals(id)) {
                    return new Gson().toJsonTree(match).getAsJsonObject().get("bannerUrl").getAsString().equals("4");
                }
            }
            return false;
        });

        ActivityWeek_isTest week = open(ActivityWeek_isTest.class, new Intent());
        RecyclerView weeks = week.findViewById(R.id.liv);
        until("the weeks listed", () -> row(weeks, "هفته پازل") != null && row(weeks, "هفته تصویر") != null);
    }

    /**
     * Prize lists yesterday's leagues and builds a league's board from its plays (as Control does);
     * paying adds each winner's prize to the wallet and tells the winner the gifts, as the next
     * read shows.
     */
    @Test
    public void prizePaysYesterdaysWinners() {
        AppRun.start();
        ActivityPrize_isTest prize = open(ActivityPrize_isTest.class, new Intent());
        RecyclerView leagues = prize.findViewById(R.id.liv1);
        until("yesterday's leagues listed", () -> leagues.getAdapter() != null);
        String id = Main.leagueModelYesterdayArray.get(0).getLeagueId();
        assertTrue(id, id.startsWith("M1_"));
        play(id, "seed-3", "نرگس,قهرمان,8,0", 20);
        play(id, "seed-1", "سارا,,3,0", 15);

        ActivityControl_isTest control = open(ActivityControl_isTest.class, new Intent());
        tap(control, R.id.lay_yesterday);
        RecyclerView controlLeagues = control.findViewById(R.id.liv1);
        until("Control lists yesterday's leagues", () -> row(controlLeagues, id) != null);
        row(controlLeagues, id).findViewById(R.id.lay).performClick();
        until("Control's board", () -> row(control.findViewById(R.id.liv2), "نرگس") != null);

        leagues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay).performClick();
        RecyclerView board = prize.findViewById(R.id.liv2);
        until("the board of the league", () -> row(board, "نرگس") != null && row(board, "سارا") != null);
        type(prize, R.id.tv_us, "1");
        tap(prize, R.id.btn_payPrize_TotalEarn_History);
        until("the league paid", () -> Hawk.get("Varize" + id, false));

        ActivityClients_isTest clients = open(ActivityClients_isTest.class, new Intent().putExtra("TOKEN", "seed-3"));
        until("the winner's wallet read again", () -> text(clients, R.id.totalEarn).equals("130000"));
        tap(clients, R.id.btn_message);
        RecyclerView messages = clients.findViewById(R.id.liv_message);
        until("the winner's messages read", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2);
        until("the gift message names the roulette gift", () -> Host.texts(messages).stream()
                .anyMatch(t -> t.contains("جایزه غیرنقدی شما 1 گردونه وی آی پی")));
    }

    /** The gifts of a league whose det1 holds five limits (three gifts, VIP spins, winners) are paid. */
    @Test
    public void prizeGiftsOfFiveLimitLeague() {
        AppRun.start();
        ActivityPrize_isTest prize = open(ActivityPrize_isTest.class, new Intent());
        RecyclerView leagues = prize.findViewById(R.id.liv1);
        until("yesterday's leagues listed", () -> leagues.getAdapter() != null);
        String id = Main.leagueModelYesterdayArray.get(0).getLeagueId();
        assertEquals(5, Main.leagueModelYesterdayArray.get(0).getDet1().split(" ").length);
        play(id, "seed-3", "نرگس,قهرمان,8,0", 20);

        leagues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay).performClick();
        until("the board of the league", () -> row(prize.findViewById(R.id.liv2), "نرگس") != null);
        type(prize, R.id.tv_us, "1");
        tap(prize, R.id.btn_payPrize_Non_Cache);
        until("the gifts paid", () -> Hawk.get("Gift" + id, false));
        assertEquals(2, GameServer.client("seed-3").get("goldenTicket").getAsInt());
    }

    /** With a winner board limit below the number of plays, Prize and Control still rank every play. */
    @Test
    public void boardsOfMorePlaysThanTheLimit() {
        AppRun.start();
        GameServer.post("updateGeneralInfo", "{\"winnerBoardLimit\":1}");
        ActivityPrize_isTest prize = open(ActivityPrize_isTest.class, new Intent());
        RecyclerView leagues = prize.findViewById(R.id.liv1);
        until("yesterday's leagues listed", () -> leagues.getAdapter() != null);
        String id = Main.leagueModelYesterdayArray.get(0).getLeagueId();
        play(id, "seed-3", "نرگس,قهرمان,8,0", 20);
        play(id, "seed-1", "سارا,,3,0", 15);

        leagues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay).performClick();
        RecyclerView board = prize.findViewById(R.id.liv2);
        until("Prize's board", () -> row(board, "نرگس") != null && row(board, "سارا") != null);

        ActivityControl_isTest control = open(ActivityControl_isTest.class, new Intent());
        tap(control, R.id.lay_yesterday);
        RecyclerView controlLeagues = control.findViewById(R.id.liv1);
        until("Control lists yesterday's leagues", () -> row(controlLeagues, id) != null);
        row(controlLeagues, id).findViewById(R.id.lay).performClick();
        RecyclerView controlBoard = control.findViewById(R.id.liv2);
        until("Control's board", () -> row(controlBoard, "نرگس") != null && row(controlBoard, "سارا") != null);
    }

    /** Purchase lists today's sales with their totals; its filters switch from all sales to one player's. */
    @Test
    public void purchasesOfToday() {
        AppRun.start();
        GameServer.post("postPurchase", "{\"ref\":\"r1\",\"productText\":\"بسته سکه\",\"product\":\"coin\",\"price\":9600,"
                + "\"token\":\"seed-1\",\"name\":\"سارا\",\"market\":\"Myket\",\"date\":\"" + Main.today + "\"}");
        GameServer.post("postPurchase", "{\"ref\":\"r2\",\"productText\":\"تبدیل ستاره\",\"product\":\"star\",\"price\":5000,"
                + "\"token\":\"seed-2\",\"name\":\"رضا\",\"market\":\"wallet\",\"date\":\"" + Main.today + "\"}");
        GameServer.post("postPurchase", "{\"ref\":\"r3\",\"productText\":\"بسته سکه\",\"product\":\"coin\",\"price\":9600,"
                + "\"token\":\"seed-2\",\"name\":\"رضا\",\"market\":\"Myket\",\"date\":\"" + Main.yesterday + "\"}");

        ActivityPurchase_isTest purchase = open(ActivityPurchase_isTest.class, new Intent());
        RecyclerView list = purchase.findViewById(R.id.liv);
        until("today's sales and totals", () -> text(purchase, R.id.total).equals("14,600")
                && text(purchase, R.id.purchase).equals("9,600") && text(purchase, R.id.tabdil).equals("5,000"));
        until("two sales listed", () -> list.getAdapter().getItemCount() == 2 && row(list, "seed-2") != null);

        tap(purchase, R.id.rb_all);
        until("all sales listed", () -> list.getAdapter().getItemCount() == 3);
        type(purchase, R.id.token, "seed-1");
        tap(purchase, R.id.rb_token);
        until("the player's sales listed", () -> list.getAdapter().getItemCount() == 1 && row(list, "seed-1") != null);
    }

    /** A receipt sent for a player is in the player's receipts read next, and not among the conversions. */
    @Test
    public void receiptSentIsListed() {
        AppRun.start();
        // as in a fresh process: no player looked up yet
        Main.tokenIsTest = "";
        ActivityReceipt_isTest receipt = open(ActivityReceipt_isTest.class, new Intent());
        type(receipt, R.id.token, "seed-1");
        tap(receipt, R.id.sendReceipt);
        type(receipt, R.id.cast, "20000");
        type(receipt, R.id.result, "واریز شد");
        tap(receipt, R.id.send);
        until("the player told", () -> "پیام تسویه برای کاربر ارسال شد".equals(ShadowToast.getTextOfLatestToast()));

        tap(receipt, R.id.sw_all);
        tap(receipt, R.id.rb_token);
        RecyclerView list = receipt.findViewById(R.id.liv);
        until("the receipt listed", () -> row(list, "_" + Main.today) != null && row(list, "واریز شد") != null);
        tap(receipt, R.id.sw_tabdil);
        until("no conversion listed", () -> list.getAdapter().getItemCount() == 0);
    }

    /** A message sent from the inbox is in the player's messages read next, and not in yesterday's; a reply opens the form again. */
    @Test
    public void messageSentIsListed() {
        AppRun.start();
        ActivityMessage_isTest inbox = open(ActivityMessage_isTest.class, new Intent());
        tap(inbox, R.id.replay);
        type(inbox, R.id.token, "seed-2");
        type(inbox, R.id.message, "پاسخ پشتیبانی");
        tap(inbox, R.id.send);
        until("the message sent", () -> "پیام با موفقیت ارسال شد".equals(ShadowToast.getTextOfLatestToast()));

        tap(inbox, R.id.sw_all);
        tap(inbox, R.id.rb_token);
        RecyclerView list = inbox.findViewById(R.id.liv);
        until("the message listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && row(list, "seed-2") != null);
        // a reply to the listed message opens the form that the send closed
        row(list, "seed-2").findViewById(R.id.tv_replay).performClick();
        until("the reply form open", () -> inbox.findViewById(R.id.lay_message).getVisibility() == View.VISIBLE);
        tap(inbox, R.id.rb_yesterday);
        until("no message of yesterday listed", () -> list.getAdapter().getItemCount() == 0);
    }

    /** Fcm counts the players who joined today by the store their device names, alike in both rows. */
    @Test
    public void fcmCountsTodaysPlayers() {
        AppRun.start();
        ActivityFcm_isTest fcm = open(ActivityFcm_isTest.class, new Intent());
        tap(fcm, R.id.todayir_);
        until("today's player counted under Myket", () -> text(fcm, R.id.myket1ir).equals("1") && text(fcm, R.id.sum1ir).equals("1"));
        tap(fcm, R.id.today_);
        until("today's players by store", () -> text(fcm, R.id.myket1).equals("1") && text(fcm, R.id.sum1).equals("1"));

        // had the player come from Google Play (store 4)
        GameServer.setPlayer("\"phone\":\"Sto.4 dev.x Ver.13 Sdk.33 AppVer.1\"");
        tap(fcm, R.id.todayir_);
        tap(fcm, R.id.today_);
        until("both rows count it under Google", () -> text(fcm, R.id.google1ir).equals("1") && text(fcm, R.id.google1).equals("1"));
    }

    /** GeneralInfo shows the general info; an update is what the screen reads next time; an empty number is refused. */
    @Test
    public void generalInfoUpdateIsReadBack() {
        AppRun.start();
        ActivityGeneralInfo_isTest info = open(ActivityGeneralInfo_isTest.class, new Intent());
        until("the general info shown", () -> text(info, R.id.dailyTitle).equals("لیگ های امروز"));
        // an empty number is refused
        String matches = text(info, R.id.activeMatches);
        type(info, R.id.activeMatches, "");
        tap(info, R.id.update);
        assertEquals("numeric fields must be whole numbers", ShadowToast.getTextOfLatestToast());
        type(info, R.id.activeMatches, matches);

        type(info, R.id.dailyTitle, "لیگ های تازه");
        tap(info, R.id.update);
        until("the update answered", () -> "update is down".equals(ShadowToast.getTextOfLatestToast()));

        ActivityGeneralInfo_isTest again = open(ActivityGeneralInfo_isTest.class, new Intent());
        until("the new title read", () -> text(again, R.id.dailyTitle).equals("لیگ های تازه"));
    }

    /** History runs a server task and loads its log, and a server page, at the addresses under taskUrl and P. */
    @Test
    public void historyLoadsServerPages() {
        AppRun.start();
        ActivityHistory_isTest history = open(ActivityHistory_isTest.class, new Intent());
        WebView web = history.findViewById(R.id.webView);
        tap(history, R.id.run_updateLeaderBoard);
        String date = Main.today.substring(0, 4) + "-" + Main.today.substring(4, 6) + "-" + Main.today.substring(6, 8);
        String log = MainActivity.taskUrl + "update_leaderBoard_" + date + ".txt";
        until("the task's log loaded", () -> log.equals(shadowOf(web).getLastLoadedUrl()));

        tap(history, R.id.run_makeBackupDB);
        assertEquals(MainActivity.P + "mysql", shadowOf(web).getLastLoadedUrl());
    }

    /** ServerSpeedTest times its chain of requests. */
    @Test
    public void serverSpeedTimesRequests() {
        AppRun.start();
        ActivityServerSpeedTest_isTest speed = open(ActivityServerSpeedTest_isTest.class, new Intent());
        tap(speed, R.id.mainActivity_test);
        until("the time of the chain shown", () -> text(speed, R.id.mainActivity_Async_input).matches("\\d+")
                && speed.findViewById(R.id.mainActivity_Async_progress).getVisibility() == View.INVISIBLE);
    }

    /** Auto shows the robots' flags; switching one shows its new value on the refresh. */
    @Test
    public void autoFlagSwitches() {
        AppRun.start();
        ActivityAuto_isTest auto = open(ActivityAuto_isTest.class, new Intent());
        until("the puzzle league's flag shown", () -> text(auto, R.id.flagValue1).equals("0")
                && text(auto, R.id.leagueId1).equals("Z1_" + Main.today));
        tap(auto, R.id.flagState1);
        until("the flag on after the refresh", () -> text(auto, R.id.flagValue1).equals("1")
                && text(auto, R.id.flagState1).equals("فعال"));
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void until(String what, BooleanSupplier condition) {
        assertTrue(what, Host.runUntil(condition, 20000));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The row of the list that shows a text equal to text (scrolled to), or null. */
    private static View row(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                holder = list.findViewHolderForAdapterPosition(i);
            }
            if (holder != null && Host.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Robots' form for a test user robo-9, with clever as given. */
    private static void fillRobotForm(ActivityRobots_isTest robots, String clever) {
        type(robots, R.id.name, "مینا");
        type(robots, R.id.token, "robo-9");
        type(robots, R.id.phone, "09120000009");
        type(robots, R.id.avatar, "2");
        type(robots, R.id.card, "0");
        type(robots, R.id.email, "سلام");
        type(robots, R.id.clever, clever);
    }

    /** A player's play of a league, as the game posts it. */
    private static void play(String leagueId, String token, String name, int rightAnswer) {
        GameServer.post("postHistoryUserPlay_", "{\"leagueId\":\"" + leagueId + "\",\"userToken\":\"" + token + "\",\"name\":\"" + name
                + "\",\"card\":0,\"currency\":\"تومان\",\"nuOfPlay\":2,\"rightAnswer\":" + rightAnswer
                + ",\"userPrize\":0,\"prize\":0,\"date\":\"" + Main.yesterday + "\"}");
    }
}
