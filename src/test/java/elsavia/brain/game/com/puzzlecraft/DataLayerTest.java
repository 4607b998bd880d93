/*
 * Sends Progress_Dialog requests to the GameServer rule and checks what the listener hears and
 * what Main and MainActivity hold at that moment. The Request helper registers itself as the
 * dialog's listener and logs each callback with its thread and a snapshot of seen(). read and
 * write are the two dialog constructors, each followed by await. The tests cover four cases: a
 * read fills Main before its single callback; a write comes back in the next read; a bad request
 * or an unreachable server ends in one error; and a day's matches are split into one list per
 * type.
 */
package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.StartModel;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * The data layer: requests through Progress_Dialog, made as the screens' getData/postData make them
 * (the dialog, then its listener), answered by the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Rule
    public GameServer server = new GameServer();

    @Before
    public void serverAddresses() {
        // as MainActivity.onCreate sets them from the native library
        MainActivity.baseUrlGET = GameServer.url() + "get/";
        // These are static fields and one test points baseUrlGET at a dead port, so they are set
        // again before every test; without this a later test would inherit that address.
        MainActivity.baseUrlPOST = GameServer.url() + "post/";
    }

    /** One request and what its listener heard: "received"/"error", each with what seen() held then. */
    private static final class Request implements Progress_Dialog.dataReceiveListener {
        final Progress_Dialog dialog;
        final List<String> heard = new ArrayList<>();
        /**
         * Called only when a callback arrives, so each entry in heard shows the state at the
         * moment of the callback, not at the moment of the request.
         */
        private final Supplier<Object> seen;

        Request(Progress_Dialog dialog, Supplier<Object> seen) {
            this.dialog = dialog;
            this.seen = seen;
            // The listener is set before await runs the main looper, so an answer handled during
            // that run reaches it.
            dialog.setDataReceiveListener(this);
        }

        @Override
        public void onDataReceived() {
            heard.add("received" + where());
        }

        @Override
        public void onDataError() {
            heard.add("error" + where());
        }

        private String where() {
            // A callback on the main looper with seen() giving 1 is logged as "received 1"; the
            // same callback on another thread is logged as "received off the main thread 1".
            return (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread") + " " + seen.get();
        }

        /** Runs the main looper until the listener heard, then a little longer for a second call. */
        Request await() {
            assertTrue("no answer to the request", Host.runUntil(() -> !heard.isEmpty(), 20000));
            // The extra 300 ms lets a second callback arrive and be logged, which the tests'
            // checks of the whole list would then catch.
            Host.run(300);
            return this;
        }
    }

    private static Request read(String method, Supplier<Object> seen) {
        return new Request(new Progress_Dialog(method, 0, false), seen).await();
    }

    private static Request write(String method, Object data) {
        return new Request(new Progress_Dialog(method, data, 0), () -> "").await();
    }

    @Test
    public void readFillsMainBeforeItsOneCallbackAndAShownDialogCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starting from an empty list means a size of 1 at callback time can only come from this
        // request.
        Main.generalInfoModels.clear();

        Request request = new Request(new Progress_Dialog("getGeneralInfo", 0, false), () -> Main.generalInfoModels.size());
        request.dialog.show(activity.getSupportFragmentManager(), "Open");
        request.await();

        // A single entry "received 1" shows the callback ran once, on the main looper, after the
        // list was filled.
        assertEquals(Arrays.asList("received 1"), request.heard);
        assertEquals(1, Main.generalInfoModels.get(0).getIsFullIR());
        assertEquals("لیگ های امروز", Main.generalInfoModels.get(0).getDailyTitle());
        assertFalse(request.dialog.isAdded());

        // shown only after its answer came: it closes as soon as it starts
        Request late = read("getVersion", () -> "");
        late.dialog.show(activity.getSupportFragmentManager(), "Open");
        Host.run(500);
        assertFalse(late.dialog.isAdded());
    }

    @Test
    public void aWriteIsReturnedByTheNextRead() {
        write("start", new StartModel("device-1", "", "", "", "Robolectric"));
        assertEquals("create", MainActivity.startStatus);
        // The token the server created is stored under USERCODE before the player is read back.
        Hawk.put("USERCODE", MainActivity.startToken);

        read("getClient2ByToken", () -> "");
        Client2Model me = Main.clients2.get(0);
        assertEquals(MainActivity.startToken, me.getToken());
        assertFalse(Main.exitMatch);
        assertEquals(1, Main.sath); // a new player's empty det4 gives the defaults

        Main.sath = 3;
        Main.lvl = 7;
        Main.subLevel = 2;
        Main.ticket = 4;
        me.setDet4(StaticUtils.makeDet4forClients2());
        me.setCoin(me.getCoin() + 50);
        write("updateClient2", me);
        // These fields are cleared so that the values checked next can only come from the read.
        Main.sath = Main.lvl = Main.subLevel = Main.ticket = 0;

        read("getClient2ByToken", () -> "");
        assertEquals(me.getCoin(), Main.clients2.get(0).getCoin());
        // The expected diamond is 2*300 + 6*3 + 2 = 620, which equals (sath-1)*300 + (lvl-1)*3 +
        // subLevel for sath 3, lvl 7 and subLevel 2.
        assertEquals(Arrays.asList(3, 7, 2, 4, 2 * 300 + 6 * 3 + 2),
                Arrays.asList(Main.sath, Main.lvl, Main.subLevel, Main.ticket, Main.diamond));

        // another sign-in has taken the account since
        Hawk.put("AuthToken", "auth-of-an-older-sign-in");
        // Once the stored AuthToken no longer matches the account's, the same read must set
        // exitMatch.
        read("getClient2ByToken", () -> "");
        assertTrue(Main.exitMatch);
    }

    @Test
    public void anUnknownRequestOrNoServerEndsInOneError() {
        // With seen() set to MainActivity.t, the log shows what t holds when the error is
        // reported; here that is expected to start with the status 404.
        Request unknown = read("getNoSuchThing", () -> MainActivity.t);
        assertEquals(1, unknown.heard.size());
        assertTrue(unknown.heard.get(0), unknown.heard.get(0).startsWith("error 404"));

        // Nothing listens on port 1, so the connection is refused and exactly one error is
        // expected.
        MainActivity.baseUrlGET = "http://127.0.0.1:1/get/";
        Request offline = read("getGeneralInfo", () -> MainActivity.t);
        assertEquals(1, offline.heard.size());
        assertTrue(offline.heard.get(0), offline.heard.get(0).startsWith("error java.net.ConnectException"));
    }

    @Test
    public void theDaysMatchesGoIntoTheListOfTheirType() {
        read("getMatchByDate", () -> "");
        // The day is read twice, and every list below still expects one entry per type, so a
        // repeated read must not add duplicates.
        read("getMatchByDate", () -> "");

        assertEquals(Arrays.asList("Match"), types(Main.todayMatchArray));
        assertEquals(Arrays.asList("League", "Pictorial", "DPictorial"), types(Main.leagueModelArray));
        assertEquals(Arrays.asList("Chalesh"), types(Main.chaleshModelArray));
        assertEquals(Arrays.asList("Puzzle1"), types(Main.puzzle1ModelArray));
        assertEquals(Arrays.asList("PPictorial"), types(Main.pPictorialModelArray));
        assertEquals(Arrays.asList("QPictorial"), types(Main.qPictorialModelArray));
        assertEquals(Arrays.asList("QMusical"), types(Main.qMusicalModelArray));
        assertEquals(Arrays.asList("FPictorial"), types(Main.fPictorialModelArray));
        assertEquals(Arrays.asList("QBezan"), types(Main.qBezanModelArray));
        assertEquals(Arrays.asList("Week1"), types(Main.weekMatchArray));
    }

    /**
     * Collects each match's type in list order, so the assertions check both which types are
     * present and their order.
     */
    private static List<String> types(List<MatchModel> matches) {
        List<String> types = new ArrayList<>();
        for (MatchModel match : matches) {
            types.add(match.getType());
        }
        return types;
    }
}
