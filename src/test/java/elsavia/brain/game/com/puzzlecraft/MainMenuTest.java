package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.LeaderBoard;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Exit_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.PrivacyPolicy_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Version_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Teach0_DF;

/** Start-up and the main menu, each run from MainActivity's launch. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final GameServer gameServer = new GameServer();

    /** The stand-in; for newerServerVersionShowsVersionDialog its version code is above the app's (1). */
    @Rule
    public final TestRule server = (base, test) -> (test.getMethodName().equals("newerServerVersionShowsVersionDialog")
            ? GameServer.withData(d -> d.getAsJsonObject("version").addProperty("versionCode", "2"))
            : gameServer).apply(base, test);

    // A new player is created by "start" and the chain fills what the menu and the match list read
    @Test
    public void newPlayerStartUpShowsMenuAndPrivacyPolicy() {
        // what the chain's requests fill (statics keep the values of an earlier test)
        MainActivity.weekModels.clear();
        Main.today = null;
        Main.clients2.clear();
        Main.leagueModelArray.clear();
        Main.generalInfoModels.clear();
        Main.sentenceModels.clear();
        MainActivity.appModel2Array.clear();
        MainActivity activity = AppRun.start();
        assertEquals("create", MainActivity.startStatus);
        assertEquals(Main.clients2.get(0).getToken(), Hawk.get("USERCODE", ""));
        assertEquals("%100", ((TextView) activity.findViewById(R.id.tv_percent)).getText().toString());
        assertFalse("getWeeks", MainActivity.weekModels.isEmpty());
        assertNotNull("getDateTime", Main.today);
        assertFalse("getMatchByDate", Main.leagueModelArray.isEmpty());
        assertFalse("getGeneralInfo", Main.generalInfoModels.isEmpty());
        assertFalse("getSentence", Main.sentenceModels.isEmpty());
        assertFalse("getVersion", MainActivity.appModel2Array.isEmpty());
        assertNotNull(Host.shownDialog(activity, PrivacyPolicy_DF.class));
    }

    // With the server down at launch the retry dialog shows (and no report label, as setReport has not run);
    // once the server is up, the retry posts start again and the start-up completes
    @Test
    public void startUpRetryAfterOutageCompletes() throws Throwable {
        gameServer.after();
        Host.allowMedia();
        MainActivity.isFirstInMain = 0;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.dialog(activity, TryAgain_Dialog.class);
        for (int report : new int[]{R.id.tv_report0, R.id.tv_report1, R.id.tv_report2}) {
            assertEquals(View.GONE, activity.findViewById(report).getVisibility());
        }
        gameServer.before();
        // "try again" on each retry dialog (getWeeks, sent beside start, asks too)
        assertTrue("the start-up completes", Host.runUntil(() -> {
            TryAgain_Dialog tryAgain = Host.shownDialog(activity, TryAgain_Dialog.class);
            if (tryAgain != null) tryAgain.getDialog().findViewById(R.id.tv_yes).performClick();
            return AppRun.menuShows(activity);
        }, 60000));
        assertFalse("start created the player", Hawk.get("USERCODE", "").isEmpty());
    }

    // A second start with the stored USERCODE finds the player (getClientByToken) and creates none
    @Test
    public void returningPlayerIsFoundNotCreated() {
        AppRun.start();
        String token = Hawk.get("USERCODE", "");
        int players = GameServer.get("getAllClient2").getAsJsonArray().size();
        Main.clients.clear();
        MainActivity again = AppRun.start();
        assertEquals(token, Hawk.get("USERCODE", ""));
        assertEquals(token, Main.clients.get(0).getToken());
        assertEquals(players, GameServer.get("getAllClient2").getAsJsonArray().size());
        assertNull(Host.shownDialog(again, PrivacyPolicy_DF.class));
        assertNull("same version: no update dialog", Host.shownDialog(again, Version_DF.class));
    }

    // A server version above the app's asks for an update
    @Test
    public void newerServerVersionShowsVersionDialog() {
        AppRun.start();
        MainActivity again = AppRun.start();
        Host.dialog(again, Version_DF.class);
    }

    // A tip from the stored ones shows, and a tap shows the next
    @Test
    public void tipTapShowsNextStoredTip() {
        MainActivity activity = AppRun.start();
        TextView tip = activity.findViewById(R.id.tv_msg);
        assertTrue("the tip timer has run", Host.runUntil(tip::hasOnClickListeners, 30000));
        int shown = Hawk.get("lastMsg", 0);
        assertEquals(Hawk.get("msg" + shown, ""), tip.getText().toString());
        tip.performClick();
        int next = shown % Hawk.get("msgNu", 0) + 1;
        assertEquals(next, (int) Hawk.get("lastMsg", 0));
        assertEquals(Hawk.get("msg" + next, ""), tip.getText().toString());
    }

    // The menu music plays after the start-up; the music button switches the stored MUSIC, its icon and the menu music
    @Test
    public void musicButtonTogglesStoredSettingIconAndMenuMusic() {
        MainActivity activity = AppRun.start();
        ImageView music = activity.findViewById(R.id.iv_music);
        MediaPlayer menuMusic = ((G) RuntimeEnvironment.getApplication()).getMp_Menu();
        assertEquals(1, (int) Hawk.get("MUSIC", -1));
        assertTrue(menuMusic.isPlaying());
        music.performClick();
        assertEquals(0, (int) Hawk.get("MUSIC", -1));
        assertEquals(R.mipmap.musoff, shadowOf(music.getDrawable()).getCreatedFromResId());
        assertFalse(menuMusic.isPlaying());
        music.performClick();
        assertEquals(1, (int) Hawk.get("MUSIC", -1));
        assertEquals(R.mipmap.muson, shadowOf(music.getDrawable()).getCreatedFromResId());
        assertTrue(menuMusic.isPlaying());
    }

    // The quiz logo shows how to play
    @Test
    public void quizLogoShowsHowToPlay() {
        MainActivity activity = AppRun.start();
        activity.findViewById(R.id.iv_quizlogo).performClick();
        Host.dialog(activity, Teach0_DF.class);
    }

    // The leaderboard button opens LeaderBoard, which shows the server's leaders on its podium
    @Test
    public void leaderBoardListsServersLeaders() {
        MainActivity activity = AppRun.start();
        activity.findViewById(R.id.iv_leaderBoard).performClick();
        LeaderBoard board = Host.next(activity, LeaderBoard.class).get();
        TextView first = board.findViewById(R.id.tv_name1);
        assertTrue("the leaders arrive", Host.runUntil(() -> first.length() > 0, 30000));
        JsonArray leaders = GameServer.get("getAllLeader").getAsJsonArray();
        int[] podium = {R.id.tv_name1, R.id.tv_name2, R.id.tv_name3};
        for (int i = 0; i < podium.length; i++) {
            assertEquals(leaders.get(i).getAsJsonObject().get("name").getAsString(),
                    ((TextView) board.findViewById(podium[i])).getText().toString());
        }
    }

    // The back key asks whether to leave; "yes" finishes the app
    @Test
    public void backKeyAsksAndYesFinishes() {
        MainActivity activity = AppRun.start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.dialog(activity, Exit_DF.class).getDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue("the app finishes", Host.runUntil(activity::isFinishing, 10000));
    }

    // Offline, play offers to try again; online again, the retry fetches general info and opens the match list
    @Test
    public void playOfflineOffersRetryThatOpensMatchList() {
        MainActivity activity = AppRun.start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
        activity.findViewById(R.id.iv_playGame).performClick();
        TryAgain_Dialog tryAgain = Host.dialog(activity, TryAgain_Dialog.class);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        network.setActiveNetworkInfo(online);
        Main.generalInfoModels.clear();
        tryAgain.getDialog().findViewById(R.id.tv_yes).performClick();
        Host.started(activity, List.class);
        assertFalse("getGeneralInfo", Main.generalInfoModels.isEmpty());
    }

    // Two quick taps on play open the match list once
    @Test
    public void playTappedTwiceOpensMatchListOnce() {
        MainActivity activity = AppRun.start();
        activity.findViewById(R.id.iv_playGame).performClick();
        activity.findViewById(R.id.iv_playGame).performClick();
        Host.started(activity, List.class);
        Host.run(3000);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    // With matches switched off at the server, play shows a notice instead of the match list
    @Test
    public void playWithMatchesOffShowsNotice() {
        MainActivity activity = AppRun.start();
        GameServer.post("updateGeneralInfo", "{\"activeMatches\": 0}");
        activity.findViewById(R.id.iv_playGame).performClick();
        Host.dialog(activity, Notice_Dialog.class);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
