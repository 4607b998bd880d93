package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import elsavia.brain.game.com.gamegap.DialogPayment;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ComActivityMyket;
import elsavia.brain.game.com.puzzlecraft.activity_match.ChanceMashin;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah_takhfif;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.Pig;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionMusic;
import elsavia.brain.game.com.puzzlecraft.dialog.MatchDisc_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Prize_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;

/**
 * The shop, the roulette, the piggy bank, the discount offer and the prize dialog, run from the program's start
 * against the stand-ins: the store's billing answers unpaid, so a purchase grants nothing.
 * The stand-in's version row has Myket's phone check on (comM 1), so the shop asks whether the phone is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static final String NOT_PAID = "پرداختی صورت نگرفته است";

    @Rule
    public GameServer server = GameServer.withData(d -> d.getAsJsonObject("version").addProperty("comM", 1));

    /** A wrong answer in the day's match with no chances left offers the shop; its purchase ends unpaid. */
    @Test
    public void shopFromNoChanceOfferEndsUnpaid() {
        MainActivity main = AppRun.start();
        // a player with a name, a phone and a sentence, who has spent every chance
        GameServer.setPlayer("\"name\":\"مریم\",\"det1\":\"1\",\"det3\":\"1\",\"avatar\":3,\"email\":\"سلام\","
                + "\"username\":\"09121234567\",\"newChance\":0");

        main.findViewById(R.id.iv_playGame).performClick();
        List list = Host.next(main, List.class).get();
        RecyclerView rows = list.findViewById(R.id.liv);
        rows.getChildAt(0).performClick();
        Host.dialog(list, MatchDisc_Dialog.class).getDialog().findViewById(R.id.tv_start).performClick();
        QuestionMusic question = Host.next(list, QuestionMusic.class).get();
        assertTrue(Host.runUntil(() -> Main.question != null && question.findViewById(R.id.tv_answer1).isShown(), 20000));
        int wrong = Main.question.getRightAnswer() == 1 ? R.id.tv_answer2 : R.id.tv_answer1;
        question.findViewById(wrong).performClick();
        View useChance = question.findViewById(R.id.lay_useExteraShance);
        assertTrue(Host.runUntil(useChance::isShown, 20000));
        useChance.performClick();
        Notice_Dialog noChance = Host.dialog(question, Notice_Dialog.class);
        assertTrue(Host.screenTexts(question).contains("شانس نداری!!"));
        noChance.getDialog().findViewById(R.id.tv_yes).performClick();

        Froshgah shop = Host.next(question, Froshgah.class).get();
        // the phone is not registered with Myket: the shop opens Myket's registration
        Intent register = Host.started(shop, ComActivityMyket.class);
        assertEquals(2, register.getIntExtra("gm", 0));
        TextView registerMessage = Robolectric.buildActivity(ComActivityMyket.class, register).setup().get().findViewById(R.id.tv_message);
        assertTrue(registerMessage.getText().toString().contains("09121234567"));
        for (int id : new int[]{R.id.discountGold, R.id.discountChane, R.id.discountMix, R.id.coin1000, R.id.coin18, R.id.iv_back1, R.id.iv_back6}) {
            assertTrue(shop.findViewById(id).isShown());
        }
        int goldenTickets = Main.clients2.get(0).getGoldenTicket();
        assertEquals(String.valueOf(goldenTickets), ((TextView) shop.findViewById(R.id.tv_goldenTicket)).getText().toString());

        // a tap runs the pending-purchase check again (the phone check, as no purchase is pending), then the payment
        shop.findViewById(R.id.discountGold).performClick();
        Host.dialog(shop, DialogPayment.class);
        Host.started(shop, ComActivityMyket.class);
        assertTrue(Host.screenTexts(shop).contains("خرید 32 ستاره (20% تخفیف)"));
        pay(shop);

        assertTrue(ShadowToast.showedToast(NOT_PAID));
        assertEquals("error in purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(goldenTickets, Main.clients2.get(0).getGoldenTicket());
        assertEquals(goldenTickets, GameServer.player().get("goldenTicket").getAsInt());
        assertEquals(String.valueOf(goldenTickets), ((TextView) shop.findViewById(R.id.tv_goldenTicket)).getText().toString());
        assertFalse(Hawk.contains("haveNeedCheck"));
    }

    /** The free daily spin marks the day, grants its prize and shows it; the VIP spin then asks for payment, which stays unpaid. */
    @Test
    public void freeSpinGrantsPrizeAndVipSpinStaysUnpaid() {
        AppRun.start();
        String today = Main.today;
        int coins = Main.clients2.get(0).getCoin();
        ChanceMashin roulette = open(ChanceMashin.class);
        assertTrue(Host.screenTexts(roulette).contains("گردونه شانس روزانه"));

        roulette.findViewById(R.id.lay_start).performClick();
        Prize_Dialog prize = Host.dialog(roulette, Prize_Dialog.class);
        // the prize's picture, not the reward rows
        assertTrue(prize.getDialog().findViewById(R.id.iv_product).isShown());
        assertFalse(prize.getDialog().findViewById(R.id.lay_gt).isShown());
        assertEquals(today, Main.vip);
        JsonObject stored = GameServer.player();
        String[] det4 = stored.get("det4").getAsString().split(" ");
        assertEquals(today, det4[0]);
        int coinPrize = stored.get("coin").getAsInt() - coins;
        int goldenTicketPrize = Hawk.get("goldenTicket" + today, 0);
        int chancePrize = Hawk.get("newChance" + today, 0);
        // one prize of one or two, in the stored counts and in Main's
        assertTrue(coinPrize + " " + goldenTicketPrize + " " + chancePrize,
                coinPrize + goldenTicketPrize + chancePrize >= 1 && coinPrize + goldenTicketPrize + chancePrize <= 2
                        && (coinPrize == 0 ? 0 : 1) + (goldenTicketPrize == 0 ? 0 : 1) + (chancePrize == 0 ? 0 : 1) == 1);
        assertEquals(coins + coinPrize, Main.clients2.get(0).getCoin());
        assertEquals(goldenTicketPrize, Main.goldenTicket);
        assertEquals(chancePrize, Main.chance);
        assertEquals(String.valueOf(goldenTicketPrize), det4[19]);
        assertEquals(String.valueOf(chancePrize), det4[23]);

        // OK opens the roulette again, now the VIP wheel, whose spin must be bought
        prize.getDialog().findViewById(R.id.tv_okButton).performClick();
        ChanceMashin vip = Host.next(roulette, ChanceMashin.class).get();
        assertTrue(Host.screenTexts(vip).contains("گردونه شانس VIP"));
        vip.findViewById(R.id.lay_start).performClick();
        Host.dialog(vip, Notice_Dialog.class).getDialog().findViewById(R.id.tv_yes).performClick();
        Host.dialog(vip, DialogPayment.class);
        assertTrue(Host.screenTexts(vip).contains("خرید گردونه ویژه (30% تخفیف)"));
        pay(vip);

        assertTrue(ShadowToast.showedToast(NOT_PAID));
        assertEquals(0, Main.clients2.get(0).getVip());
        assertEquals(0, GameServer.player().get("vip").getAsInt());
        assertEquals("0", ((TextView) vip.findViewById(R.id.tv_vip)).getText().toString());
    }

    /** A free spin whose prize post fails is stored when "try again" posts it again. */
    @Test
    public void freeSpinPrizeRetriedAfterFailedPostIsStored() {
        AppRun.start();
        ChanceMashin roulette = open(ChanceMashin.class);
        // the wheel turns with the looper's clock
        ShadowChoreographer.setPaused(true);
        roulette.findViewById(R.id.lay_start).performClick();
        // the wheel turns once the day's mark is stored; the prize's posts then fail (no such address)
        assertTrue(Host.runUntil(() -> roulette.findViewById(R.id.iv_roullete).getAnimation() != null, 10000));
        String post = MainActivity.baseUrlPOST;
        MainActivity.baseUrlPOST = GameServer.url() + "down/";
        TryAgain_Dialog tryAgain = Host.dialog(roulette, TryAgain_Dialog.class);
        MainActivity.baseUrlPOST = post;
        tryAgain.getDialog().findViewById(R.id.tv_yes).performClick();
        Host.dialog(roulette, Prize_Dialog.class);
        JsonObject stored = GameServer.player();
        assertEquals(Main.clients2.get(0).getCoin(), stored.get("coin").getAsInt());
        assertEquals(Main.clients2.get(0).getDet4(), stored.get("det4").getAsString());
    }

    /** With two VIP spins, one spin uses one. */
    @Test
    public void vipSpinTakesOneOfTwo() {
        AppRun.start();
        GameServer.setPlayer("\"vip\":2");
        AppRun.start();
        ChanceMashin roulette = open(ChanceMashin.class);
        assertTrue(Host.screenTexts(roulette).contains("گردونه شانس VIP"));

        roulette.findViewById(R.id.lay_start).performClick();
        Host.dialog(roulette, Prize_Dialog.class);
        assertEquals(1, Main.clients2.get(0).getVip());
        assertEquals(1, GameServer.player().get("vip").getAsInt());
    }

    /** A full piggy bank shows full; breaking it asks for payment, which stays unpaid. */
    @Test
    public void fullPiggyBankShowsFullAndBreakingStaysUnpaid() {
        AppRun.start();
        // the piggy bank is filled by right puzzle answers; here the player's row is given a full one
        String det4 = StaticUtils.makeDet4forClients2();
        GameServer.setPlayer("\"det4\":\"" + det4.substring(0, det4.lastIndexOf(' ')) + " 64\"");
        AppRun.start();
        assertEquals(64, Main.pig);
        int coins = Main.clients2.get(0).getCoin();

        Pig pig = open(Pig.class);
        View bar = pig.findViewById(R.id.iv_progress);
        Host.run(3000);
        assertEquals(1f, bar.getScaleX(), 0.02f);
        assertEquals("64", ((TextView) pig.findViewById(R.id.tv_coinFig)).getText().toString());
        assertTrue(Host.screenTexts(pig).contains("قلک پر شده"));

        pig.findViewById(R.id.lay_start).performClick();
        Host.dialog(pig, DialogPayment.class);
        assertTrue(Host.screenTexts(pig).contains("خرید قلک"));
        pay(pig);

        assertTrue(ShadowToast.showedToast(NOT_PAID));
        assertEquals(64, Main.pig);
        assertEquals(coins, Main.clients2.get(0).getCoin());
        assertEquals(coins, GameServer.player().get("coin").getAsInt());
        assertEquals(0, Main.clients2.get(0).getPig());
    }

    /** The discount offer shows, and its close button ends it. */
    @Test
    public void discountOfferShowsAndCloses() {
        AppRun.start();
        Froshgah_takhfif offer = open(Froshgah_takhfif.class);
        assertTrue(offer.findViewById(R.id.discountGold).isShown());
        assertTrue(offer.findViewById(R.id.tv4).isShown());

        java.util.List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        int sent = broadcasts.size();
        offer.findViewById(R.id.iv_close).performClick();
        assertTrue(offer.isFinishing());
        assertEquals(sent + 1, broadcasts.size());
        assertEquals("Sign", broadcasts.get(sent).getAction());
    }

    /** The discount offer's buy opens the payment, which stays unpaid and grants nothing. */
    @Test
    public void discountOfferBuyStaysUnpaid() {
        AppRun.start();
        int coins = Main.clients2.get(0).getCoin();
        Froshgah_takhfif offer = open(Froshgah_takhfif.class);

        offer.findViewById(R.id.tv4).performClick();
        Host.dialog(offer, DialogPayment.class);
        pay(offer);

        assertTrue(ShadowToast.showedToast(NOT_PAID));
        assertEquals("error in purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, Main.clients2.get(0).getCoin());
        assertEquals(coins, GameServer.player().get("coin").getAsInt());
    }

    /** The piggy bank's prize key shows its coins and points, and no other reward row. */
    @Test
    public void prizeDialogShowsTheRowsOfItsKey() {
        MainActivity main = AppRun.start();
        new Prize_Dialog("coin64Pig", "دریافت شد.", R.mipmap.noche, R.mipmap.coin3, false, 0, true, false, null)
                .show(main.getSupportFragmentManager(), "");
        View dialog = Host.dialog(main, Prize_Dialog.class).getDialog().getWindow().getDecorView();
        assertEquals("64", ((TextView) dialog.findViewById(R.id.tv_co)).getText().toString());
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tv_point)).getText().toString());
        assertTrue(dialog.findViewById(R.id.lay_co).isShown());
        assertTrue(dialog.findViewById(R.id.lay_point).isShown());
        for (int id : new int[]{R.id.lay_gt, R.id.lay_ns, R.id.lay_pig, R.id.lay_roullet}) {
            assertFalse(dialog.getResources().getResourceEntryName(id), dialog.findViewById(id).isShown());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The host starts a screen that nothing in the app starts (after MainActivity's start-up). */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        Host.run(1000);
        return activity;
    }

    /** Taps "pay" in the payment dialog and lets the store answer. */
    private static void pay(FragmentActivity activity) {
        DialogPayment payment = Host.shownDialog(activity, DialogPayment.class);
        tapText(payment.getView(), "پرداخت");
        assertTrue(Host.runUntil(() -> Host.shownDialog(activity, DialogPayment.class) == null, 10000));
        Host.run(1000);
    }

    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
