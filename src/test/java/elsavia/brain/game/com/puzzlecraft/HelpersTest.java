package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntUnaryOperator;

import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * The helpers the screens share: the notice and try-again dialogs, the Hawk store, and the rules
 * of StaticUtils (det4, levels, names, prize rows).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** The listener's calls, in order. */
    private final List<String> heard = new ArrayList<>();

    private final Notice_Dialog.PublicNoticeListener notice = new Notice_Dialog.PublicNoticeListener() {
        public void onYesClicked() { heard.add("yes"); }
        public void onNoClicked() { heard.add("no"); }
        public void onOkClicked() { heard.add("ok"); }
    };

    private final TryAgain_Dialog.PublicNoticeListener tryAgain = new TryAgain_Dialog.PublicNoticeListener() {
        public void onYesClicked() { heard.add("yes"); }
        public void onNoClicked() { heard.add("no"); }
        public void onOkClicked() { heard.add("ok"); }
    };

    private FragmentActivity activity;

    /** Shows the dialog over an activity and returns the texts it shows. */
    private List<String> show(DialogFragment dialog) {
        if (activity == null) {
            activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        }
        dialog.show(activity.getSupportFragmentManager(), "Dialog Fragment");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.iv_img).getVisibility());
        return Host.texts(dialog.getView());
    }

    /** Taps a view of the dialog; the dialog must close. */
    private void tap(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void noticeWithOkShowsItsTextsAndTellsOk() {
        Notice_Dialog dialog = new Notice_Dialog("مرحله ناتمام", "این مرحله را تمام نکردید", R.mipmap.noche, false, 0, true, false, notice);
        assertEquals(Arrays.asList("مرحله ناتمام", "این مرحله را تمام نکردید", "باشه"), show(dialog));
        tap(dialog, R.id.tv_okButton);
        assertEquals(Arrays.asList("ok"), heard);
    }

    @Test
    public void noticeWithYesAndNoTellsWhichWasTapped() {
        for (int button : new int[]{R.id.tv_yes, R.id.tv_no}) {
            Notice_Dialog dialog = new Notice_Dialog("", "تمایل به ادامه رقابت دارید؟", R.mipmap.newh, false, 0, false, true, notice);
            assertEquals(Arrays.asList("تمایل به ادامه رقابت دارید؟", "بله", "خیر"), show(dialog));
            tap(dialog, button);
        }
        assertEquals(Arrays.asList("yes", "no"), heard);
    }

    @Test
    public void noticeWithoutButtonsClosesItselfAfterItsTime() {
        Notice_Dialog dialog = new Notice_Dialog("گزارش", "گزارش ثبت شد", R.mipmap.noche, true, 2000, false, false, null);
        assertEquals(Arrays.asList("گزارش", "گزارش ثبت شد"), show(dialog));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(dialog.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tryAgainShowsTheCallersButtonTextsAndTellsWhichWasTapped() {
        for (int button : new int[]{R.id.tv_yes, R.id.tv_no}) {
            TryAgain_Dialog dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید", R.mipmap.wifi, false, 0, false, true,
                    "تلاش مجدد", "خروج", "", tryAgain);
            assertEquals(Arrays.asList("ظاهراً به اینترنت وصل نیستید", "تلاش مجدد", "خروج"), show(dialog));
            tap(dialog, button);
        }
        assertEquals(Arrays.asList("yes", "no"), heard);
    }

    @Test
    public void hawkValuesSurviveANewProcess() throws Exception {
        Hawk.put("USERCODE", "token-1");
        Hawk.put("USER_LEVEL", 16);
        Hawk.put("HaveAuth", true);
        Hawk.put("msg1", "زندگی هم یه مدل پازله");

        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getDataDir(), "shared_prefs/Hawk2.xml");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("USER_LEVEL"));

        // a new process: nothing of the store is left in memory, and the app sets Hawk up again
        com.orhanobut.hawk.Hawk.destroy();
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        ((G) app).onCreate();

        assertEquals("token-1", Hawk.get("USERCODE", ""));
        assertEquals(Integer.valueOf(16), Hawk.get("USER_LEVEL", null));
        assertEquals(Boolean.TRUE, Hawk.get("HaveAuth", false));
        assertEquals("زندگی هم یه مدل پازله", Hawk.get("msg1", ""));
    }

    /** The Main fields of det4, in the record's order. */
    private static final String[] DET4 = {"vip", "vipCount", "packagePrize", "vid", "vidProduct", "vidCount",
            "vidLimiteCount", "vidTime", "Evile", "dayPlay", "dayPlayDate", "isGhostActive", "vidWatchToday",
            "vidWatchDate", "messageLimit", "sath", "lvl", "subLevel", "goldenTicketD", "goldenTicket", "ticketD",
            "ticket", "chanceD", "chance", "switchToZp", "pig"};

    @Test
    public void det4RoundTripsEveryFieldOfThePlayerAndOfTheTestCopies() throws Exception {
        for (String suffix : new String[]{"", "_"}) {
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < DET4.length; i++) {
                Field field = Main.class.getField(DET4[i] + suffix);
                field.set(null, field.getType() == String.class ? String.valueOf(14030100 + i) : i + 2);
                values.add(field.get(null));
            }
            String det4 = suffix.isEmpty() ? StaticUtils.makeDet4forClients2() : StaticUtils.makeDet4forClients2IsTest();
            for (String name : DET4) {
                Field field = Main.class.getField(name + suffix);
                field.set(null, field.getType() == String.class ? "" : 0);
            }

            if (suffix.isEmpty()) {
                Client2Model client = new Client2Model();
                client.setDet4(det4);
                Main.clients2.clear();
                Main.clients2.add(client);
                StaticUtils.extractDet4Params();
            } else {
                StaticUtils.extractDet4ParamsIsTest(det4);
            }

            List<Object> back = new ArrayList<>();
            for (String name : DET4) {
                back.add(Main.class.getField(name + suffix).get(null));
            }
            assertEquals(det4, values, back);
            // sath 17, lvl 18, subLevel 19
            assertEquals((17 - 1) * 300 + (18 - 1) * 3 + 19, Main.class.getField("diamond" + suffix).get(null));
        }

        // a new client's empty det4: first level, no dates
        StaticUtils.extractDet4ParamsIsTest("");
        assertEquals(Arrays.asList(1, 1, 0, 0, "00000000"),
                Arrays.asList(Main.sath_, Main.lvl_, Main.subLevel_, Main.diamond_, Main.vip_));
    }

    @Test
    public void levelsMakeSeasonsBooksAndCards() {
        assertEquals(Arrays.asList(0, 1, 1, 2, 2), map(StaticUtils::getSeasonByLvl, 0, 1, 15, 16, 30));
        assertEquals(Arrays.asList(0, 1, 1, 2), map(StaticUtils::getBookBySeason, 0, 1, 5, 6));
        assertEquals(Arrays.asList(0, 0, 1, 9, 9), map(StaticUtils::getCardByLevel, 1, 49, 50, 450, 1000));
    }

    private static List<Integer> map(IntUnaryOperator f, int... in) {
        List<Integer> out = new ArrayList<>();
        for (int i : in) {
            out.add(f.applyAsInt(i));
        }
        return out;
    }

    @Test
    public void aNameHasThreeToTwentyLettersDigitsOrSpacesAndNotOnlyDigits() {
        for (String ok : new String[]{"علی", "مهدی\u200cرضا 2", "ali_b.92", "abcdefghijklmnopqrst"}) {
            assertEquals(ok, "OK", StaticUtils.isOKName(ok));
        }
        for (String refused : new String[]{"", "   ", "ab", "abcdefghijklmnopqrstu", "ali,reza", "12345"}) {
            assertNotEquals(refused, "OK", StaticUtils.isOKName(refused));
        }
    }

    @Test
    public void prizeRowsGiveEachRankItsMoneyAndTheGiftsUpToTheirLastRank() {
        MatchModel league = new Gson().fromJson("{\"rankPrizeNu\": 5, \"rankPrize1\": 40000, \"rankPrize5\": 10000,"
                + " \"det1\": \"3 5 10 20\"}", MatchModel.class);
        List<PrizeItemModel> rows = StaticUtils.getPrizeItemModels(league);
        assertEquals(20, rows.size());
        assertEquals(Arrays.asList(40000, 1, 1, 1, 1), row(rows.get(0)));
        assertEquals(Arrays.asList(0, 1, 1, 1, 1), row(rows.get(2)));
        assertEquals(Arrays.asList(0, 0, 1, 1, 1), row(rows.get(3)));
        assertEquals(Arrays.asList(10000, 0, 1, 1, 1), row(rows.get(4)));
        assertEquals(Arrays.asList(0, 0, 0, 0, 1), row(rows.get(19)));

        // a Chalesh league names three gifts
        MatchModel chalesh = new Gson().fromJson("{\"rankPrizeNu\": 2, \"det1\": \"3 5 10\"}", MatchModel.class);
        rows = StaticUtils.getPrizeItemModels(chalesh);
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList(0, 1, 1, 1, 0), row(rows.get(0)));
    }

    private static List<Integer> row(PrizeItemModel item) {
        return Arrays.asList(item.getPrize(), item.getStarNu(), item.getDailyNu(), item.getJonNu(), item.getGardoneNu());
    }
}
