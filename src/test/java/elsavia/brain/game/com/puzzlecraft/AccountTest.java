package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.GetName_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.MatchDisc_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Tabdil_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Accont_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.AuthEmail_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.AuthNew_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Auth_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Avatar_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.ContactUs_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.PublicAsk;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Purchase_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Roules_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Sentence_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Wallet_DF;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.PublicAskModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RoulesModel;

/**
 * The profile and account, and the messages and rules, against the game-server stand-in. The
 * profile's dialogs are reached as the program reaches them: start-up, play, the match list, a
 * match's description dialog and its start (MatchDisc_Dialog's profile check).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public GameServer server = new GameServer();

    /** A new player gives a name (after an empty and a wrong one) and a sentence when a match starts. */
    @Test
    public void newPlayerGivesNameAndSentenceAtMatchStart() {
        List list = openList(AppRun.start());

        startFirstMatch(list);
        GetName_Dialog getName = Host.dialog(list, GetName_Dialog.class);
        EditText name = getName.requireView().findViewById(R.id.et_name);
        View ok = getName.requireView().findViewById(R.id.tv_okButton);
        ok.performClick();
        assertEquals(StaticUtils.isOKName(""), ShadowToast.getTextOfLatestToast());
        name.setText("12");
        ok.performClick();
        assertEquals(StaticUtils.isOKName("12"), ShadowToast.getTextOfLatestToast());
        assertEquals("", GameServer.player().get("name").getAsString());
        name.setText("مریم");
        ok.performClick();
        assertTrue(Host.runUntil(() -> Host.shownDialog(list, MatchDisc_Dialog.class) == null, 20000));

        // the next start reads the name back and asks for the sentence and the gender
        startFirstMatch(list);
        Sentence_DF sentence = Host.dialog(list, Sentence_DF.class);
        assertEquals("مریم", Main.clients2.get(0).getName());
        assertEquals("0", Main.clients2.get(0).getDet1());
        assertEquals("1", Main.clients2.get(0).getDet3());
        TextView sen2 = sentence.requireView().findViewById(R.id.sen2);
        sen2.performClick();
        sentence.requireView().findViewById(R.id.women).performClick();
        sentence.requireView().findViewById(R.id.tv_send).performClick();
        assertTrue(Host.runUntil(() -> Host.shownDialog(list, Sentence_DF.class) == null, 20000));

        // the profile is complete: the third start passes the profile check
        startFirstMatch(list);
        assertTrue(Host.runUntil(() -> Main.clients2.get(0).getAvatar() == 8, 20000));
        Host.run(1000);
        assertEquals(sen2.getText().toString(), Main.clients2.get(0).getEmail());
        assertNull(Host.shownDialog(list, GetName_Dialog.class));
        assertNull(Host.shownDialog(list, Sentence_DF.class));
    }

    /** With no sentences on the server the sentence dialog still opens. */
    @Test
    public void sentenceDialogOpensWithoutSentences() {
        MainActivity main = AppRun.start();
        Main.sentenceModels.clear();

        new Sentence_DF().show(main.getSupportFragmentManager(), "");
        assertNotNull(Host.dialog(main, Sentence_DF.class));
    }

    /**
     * A player whose name the operators rejected is sent to the account screen at the next match
     * start; there ghost mode, avatar, sentence and name are changed, an empty name is refused.
     */
    @Test
    public void rejectedNameOpensAccountWhereProfileIsChanged() {
        List list = openList(AppRun.start());
        Accont_DF account = openAccount(list, 0);

        account.requireView().findViewById(R.id.ch_ghost).performClick();
        assertTrue(Host.runUntil(() -> ShadowToast.showedToast("تاریخچه بروز شد."), 20000));
        assertEquals(1, Main.isGhostActive);

        account.requireView().findViewById(R.id.iv_avatar).performClick();
        Avatar_DF avatar = Host.dialog(list, Avatar_DF.class);
        android.view.ViewGroup grid = avatar.requireView().findViewById(R.id.grid_avatars);
        grid.getChildAt(4).performClick();
        assertTrue(Host.runUntil(() -> Host.shownDialog(list, Avatar_DF.class) == null, 20000));

        account.requireView().findViewById(R.id.lay_sentence).performClick();
        Sentence_DF sentence = Host.dialog(list, Sentence_DF.class);
        TextView sen3 = sentence.requireView().findViewById(R.id.sen3);
        sen3.performClick();
        sentence.requireView().findViewById(R.id.tv_send).performClick();
        TextView shown = account.requireView().findViewById(R.id.tv_sentence);
        assertTrue(Host.runUntil(() -> sen3.getText().toString().equals(shown.getText().toString()), 20000));

        EditText name = account.requireView().findViewById(R.id.et_nikName);
        name.setText("");
        account.requireView().findViewById(R.id.tv_send).performClick();
        Notice_Dialog refused = Host.dialog(list, Notice_Dialog.class);
        assertTrue(Host.texts(refused.requireView()).contains(StaticUtils.isOKName("")));
        refused.requireView().findViewById(R.id.tv_okButton).performClick();
        Host.run(500);
        name.setText("نگار");
        account.requireView().findViewById(R.id.tv_send).performClick();
        Host.dialog(list, Notice_Dialog.class).requireView().findViewById(R.id.tv_okButton).performClick();
        assertTrue(Host.runUntil(() -> Host.shownDialog(list, Accont_DF.class) == null, 20000));
        // the closed account screen's receivers went with it
        assertTrue(shadowOf(list.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(receiver -> receiver.intentFilter.hasAction("Sentence")));

        Client2Model client = fetchClient();
        assertEquals("نگار", client.getName());
        assertEquals("0", client.getDet1());
        assertEquals(5, client.getAvatar());
        assertEquals(sen3.getText().toString(), client.getEmail());
        assertEquals(1, Main.isGhostActive);
    }

    /**
     * The wallet shows the earnings less the receipts, sends a settlement request and turns the
     * stock into stars through the conversion dialog.
     */
    @Test
    public void walletRequestsSettlementAndConvertsStockToStars() {
        List list = openList(AppRun.start());
        Accont_DF account = openAccount(list, 40000);
        int stars = Main.clients2.get(0).getGoldenTicket();

        Wallet_DF wallet = openWallet(list, account);
        TextView stock = wallet.requireView().findViewById(R.id.tv_stock);

        TextView settle = wallet.requireView().findViewById(R.id.tv_tasviyeh);
        settle.performClick();
        assertTrue(Host.runUntil(() -> settle.getText().toString().equals("در حال تسویه"), 20000));
        JsonArray messages = GameServer.get("getMessageByToken?token=" + Hawk.get("USERCODE", "")).getAsJsonArray();
        assertEquals(2, messages.size());
        assertEquals(1, messages.get(0).getAsJsonObject().get("relative_id").getAsInt());

        // 11 stars at 4000 less the 10 percent discount take 39600 of the 40000
        wallet.requireView().findViewById(R.id.lay_toGoldenTicket).performClick();
        Host.dialog(list, Tabdil_Dialog.class).requireView().findViewById(R.id.tv_okButton).performClick();
        assertTrue(Host.runUntil(() -> stock.getText().toString().equals("400 تومان"), 20000));
        assertEquals(stars + 11, fetchClient().getGoldenTicket());
    }

    /** The wallet closed before the conversion is answered: the stars are still bought. */
    @Test
    public void walletClosedDuringConversionStillConverts() {
        List list = openList(AppRun.start());
        Accont_DF account = openAccount(list, 40000);
        int stars = Main.clients2.get(0).getGoldenTicket();

        Wallet_DF wallet = openWallet(list, account);
        wallet.requireView().findViewById(R.id.lay_toGoldenTicket).performClick();
        Host.dialog(list, Tabdil_Dialog.class).requireView().findViewById(R.id.tv_okButton).performClick();
        wallet.dismissAllowingStateLoss();
        assertTrue(Host.runUntil(() -> GameServer.player().get("goldenTicket").getAsInt() == stars + 11, 20000));
        Host.run(1000);
    }

    /**
     * The account screen ties the account to an e-mail (Auth_DF, AuthEmail_DF); after a new
     * install on this device the start-up asks to sign in again (AuthNew_DF), which gives the
     * device the account back.
     */
    @Test
    public void accountTiedToEmailIsSignedInAgainAfterReinstall() {
        List list = openList(AppRun.start());
        String token = Hawk.get("USERCODE", "");
        Accont_DF account = openAccount(list, 0);

        account.requireView().findViewById(R.id.tv_exitAcount).performClick();
        Host.dialog(list, Auth_DF.class).requireView().findViewById(R.id.tv_register).performClick();
        AuthEmail_DF register = Host.dialog(list, AuthEmail_DF.class);
        enterCode(register, "negar@example.com");
        TextView email = account.requireView().findViewById(R.id.tv_email);
        assertTrue(Host.runUntil(() -> email.getText().toString().equals("negar@example.com"), 20000));
        assertEquals("negar@example.com", fetchClient().getUsername());
        assertEquals("the sentence is kept", Main.sentenceModels.get(0).getSentence(), Main.clients2.get(0).getEmail());

        // a new install: the storage is empty, the device is the same
        com.orhanobut.hawk.Hawk.deleteAll();
        Host.allowMedia();
        MainActivity.isFirstInMain = 0;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.dialog(main, Notice_Dialog.class).requireView().findViewById(R.id.tv_yes).performClick();
        AuthNew_DF signIn = Host.dialog(main, AuthNew_DF.class);
        // no code step before a code is sent
        assertEquals(java.util.Arrays.asList("ورود به حساب", "ایمیل", "ارسال کد"), Host.texts(signIn.requireView()));
        enterCode(signIn, "negar@example.com");
        Host.dialog(main, Notice_Dialog.class).requireView().findViewById(R.id.tv_okButton).performClick();
        Host.started(main, MainActivity.class);
        assertEquals(token, Hawk.get("USERCODE", ""));
        assertEquals(GameServer.player().get("authToken").getAsString(), Hawk.get("AuthToken", ""));
    }

    /**
     * A message goes out with its category and is listed with the operators' reply; the daily
     * limit then stops the next one.
     */
    @Test
    public void contactUsSendsMessageListsReplyAndStopsAtDailyLimit() {
        MainActivity main = AppRun.start();
        String token = Hawk.get("USERCODE", "");
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.addProperty("outher", 1);
        reply.addProperty("message", "پاسخ پشتیبانی");
        reply.addProperty("date", Main.today);
        GameServer.post("postMessage", reply);
        // all but one of today's messages were sent before
        Hawk.put("Ticket" + Main.today, Main.messageLimit - 1);

        new ContactUs_DF().show(main.getSupportFragmentManager(), "");
        ContactUs_DF contact = Host.dialog(main, ContactUs_DF.class);
        TextView message = contact.requireView().findViewById(R.id.tv_message);
        message.setText("جایزه هفته پیش کی واریز می شود؟");
        ((RadioButton) contact.requireView().findViewById(R.id.rBtn_mali)).setChecked(true);
        contact.requireView().findViewById(R.id.tv_send).performClick();
        RecyclerView liv = contact.requireView().findViewById(R.id.liv);
        assertTrue(Host.runUntil(() -> liv.getAdapter().getItemCount() == 2, 20000));
        java.util.List<String> rows = rowTexts(liv);
        assertTrue(rows.toString(), rows.contains(":جایزه هفته پیش کی واریز می شود؟") && rows.contains("پاسخ پشتیبانی"));
        JsonArray stored = GameServer.get("getMessageByToken?token=" + token).getAsJsonArray();
        assertEquals(1, stored.get(1).getAsJsonObject().get("distination").getAsInt());
        TextView counter = contact.requireView().findViewById(R.id.tv_counter);
        assertEquals("حداکثر تعداد مجاز پیام روزانه", counter.getText().toString());

        message.setText("یک پیام دیگر برای امروز");
        contact.requireView().findViewById(R.id.tv_send).performClick();
        assertNotNull(Host.dialog(main, Notice_Dialog.class));
        Host.run(1000);
        assertEquals(2, GameServer.get("getMessageByToken?token=" + token).getAsJsonArray().size());
    }

    /** The purchase history is listed newest first and its deletion (but today's) is asked once a day. */
    @Test
    public void purchasesAreListedAndTheirDeletionAsked() {
        MainActivity main = AppRun.start();
        String token = Hawk.get("USERCODE", "");
        GameServer.post("postPurchase", purchase(token, "ستاره", 4000, Main.yesterday));
        GameServer.post("postPurchase", purchase(token, "بلیط روزانه", 2250, Main.today));
        // nothing in the game reads a player's purchases: the host fills the list the dialog shows
        Main.tokenIsTest = token;
        read("getPurchaseByTokenIsTest");
        Main.tokenIsTest = "";

        new Purchase_DF().show(main.getSupportFragmentManager(), "");
        Purchase_DF purchases = Host.dialog(main, Purchase_DF.class);
        java.util.List<String> rows = rowTexts(purchases.requireView().findViewById(R.id.liv));
        assertTrue(rows.toString(), rows.indexOf("بلیط روزانه") >= 0 && rows.indexOf("بلیط روزانه") < rows.indexOf("ستاره"));

        TextView delete = purchases.requireView().findViewById(R.id.tv_delletAllPurchase);
        delete.performClick();
        Host.dialog(main, Notice_Dialog.class).requireView().findViewById(R.id.tv_yes).performClick();
        assertTrue(Host.runUntil(() -> !delete.isEnabled(), 20000));
        assertEquals("درخواست حذف", delete.getText().toString());
        JsonArray kept = GameServer.get("getPurchaseByTokenIsTest?tokenIsTest=" + token).getAsJsonArray();
        assertEquals(1, kept.size());
        assertEquals(Main.today, kept.get(0).getAsJsonObject().get("date").getAsString());
        JsonArray notice = GameServer.get("getMessageByToken?token=" + token).getAsJsonArray();
        assertEquals(2, notice.get(0).getAsJsonObject().get("outher").getAsInt());
    }

    /** The rules are accepted (det3 "1" in the next getClient2ByToken); the common questions are listed. */
    @Test
    public void rulesAreAcceptedAndCommonQuestionsListed() {
        MainActivity main = AppRun.start();
        // nothing in the game fills these lists: the host does, as their source would
        Gson gson = new Gson();
        Main.roulesModelArray.clear();
        Main.roulesModelArray.add(gson.fromJson("{\"roule\": \"نام کاربری باید مودبانه باشد\"}", RoulesModel.class));
        Main.roulesModelArray.add(gson.fromJson("{\"roule\": \"هر دستگاه یک حساب\"}", RoulesModel.class));
        Main.publicAskArray.clear();
        Main.publicAskArray.add(gson.fromJson("{\"ask\": \"جایزه کی واریز می شود؟\"}", PublicAskModel.class));

        new Roules_DF().show(main.getSupportFragmentManager(), "");
        Roules_DF rules = Host.dialog(main, Roules_DF.class);
        assertEquals(java.util.Arrays.asList("1", "نام کاربری باید مودبانه باشد", "2", "هر دستگاه یک حساب"),
                rowTexts(rules.requireView().findViewById(R.id.liv)));
        assertFalse(((CheckBox) rules.requireView().findViewById(R.id.ch_accept)).isChecked());
        rules.requireView().findViewById(R.id.tv_accept).performClick();
        assertTrue(Host.runUntil(() -> Host.shownDialog(main, Roules_DF.class) == null, 20000));
        assertEquals("1", fetchClient().getDet3());

        new PublicAsk().show(main.getSupportFragmentManager(), "");
        PublicAsk asks = Host.dialog(main, PublicAsk.class);
        assertEquals(java.util.Collections.singletonList("جایزه کی واریز می شود؟"),
                rowTexts(asks.requireView().findViewById(R.id.liv)));
    }

    // ------------------------------------------------------------------ the host's part

    /** The play button's match list. */
    private static List openList(MainActivity main) {
        Host.run(1000);
        main.findViewById(R.id.iv_playGame).performClick();
        List list = Host.next(main, List.class).get();
        Host.run(300);
        return list;
    }

    /** Taps the list's first match and the start button of its description dialog. */
    private static void startFirstMatch(List list) {
        laidOut(list.findViewById(R.id.liv)).getChildAt(0).performClick();
        MatchDisc_Dialog matchDisc = Host.dialog(list, MatchDisc_Dialog.class);
        matchDisc.requireView().findViewById(R.id.tv_start).performClick();
    }

    /**
     * The operators reject the name of the player, whose profile is otherwise complete and who
     * has earned totalEarn (0: keep); the next match start opens the account screen.
     */
    private Accont_DF openAccount(List list, int totalEarn) {
        JsonObject row = GameServer.player();
        row.addProperty("name", "x");
        row.addProperty("avatar", 3);
        row.addProperty("email", Main.sentenceModels.get(0).getSentence());
        row.addProperty("det1", "-1");
        row.addProperty("det3", "1");
        row.addProperty("sheba", "IR120000000000000000000001");
        row.addProperty("shebaOwnerName", "نگار");
        if (totalEarn > 0) {
            row.addProperty("totalEarn", totalEarn);
        }
        GameServer.post("updateClient2IsTest", row);

        startFirstMatch(list);
        Host.dialog(list, Notice_Dialog.class).requireView().findViewById(R.id.tv_okButton).performClick();
        Accont_DF account = Host.dialog(list, Accont_DF.class);
        // the account screen repeats the notice; its OK opens the fields
        Host.dialog(list, Notice_Dialog.class).requireView().findViewById(R.id.tv_okButton).performClick();
        Host.run(300);
        return account;
    }

    /** Opens the wallet from the account screen and waits for the 40,000 toman stock that openAccount(list, 40000) gives. */
    private static Wallet_DF openWallet(List list, Accont_DF account) {
        account.requireView().findViewById(R.id.tv_wallet).performClick();
        Wallet_DF wallet = Host.dialog(list, Wallet_DF.class);
        TextView stock = wallet.requireView().findViewById(R.id.tv_stock);
        assertTrue(Host.runUntil(() -> stock.getText().toString().equals("40,000 تومان"), 20000));
        return wallet;
    }

    /** Enters the address in a sign-in dialog, sends it, then enters the code the stand-in answered. */
    private static void enterCode(DialogFragment dialog, String address) {
        ((EditText) dialog.requireView().findViewById(R.id.et_phone)).setText(address);
        dialog.requireView().findViewById(R.id.iv_send).performClick();
        View verify = dialog.requireView().findViewById(R.id.iv_varifyCode);
        assertTrue(Host.runUntil(() -> verify.getVisibility() == View.VISIBLE, 20000));
        // the stand-in sends no mail: the code is in its answer
        ((EditText) dialog.requireView().findViewById(R.id.et_code)).setText(String.valueOf(Main.signUpModel.getPassword()));
        verify.performClick();
    }

    /** A purchase as the shop records it. */
    private static JsonObject purchase(String token, String product, int price, String date) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("token", token);
        purchase.addProperty("productText", product);
        purchase.addProperty("price", price);
        purchase.addProperty("market", "بازار");
        purchase.addProperty("date", date);
        return purchase;
    }

    /** The list laid out on a phone-sized screen, so that its rows are bound. */
    private static RecyclerView laidOut(RecyclerView liv) {
        liv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        liv.layout(0, 0, 1080, 1920);
        return liv;
    }

    /** The texts of a list's rows. */
    private static java.util.List<String> rowTexts(RecyclerView liv) {
        return Host.texts(laidOut(liv));
    }

    /** One read of the app's data layer. */
    private static void read(String method) {
        boolean[] done = new boolean[2];
        new Progress_Dialog(method, 0, false).setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
            @Override
            public void onDataReceived() {
                done[0] = true;
            }

            @Override
            public void onDataError() {
                done[1] = true;
            }
        });
        assertTrue(Host.runUntil(() -> done[0] || done[1], 20000));
        assertTrue(MainActivity.t, done[0]);
    }

    /** The app's next getClient2ByToken, through its data layer. */
    private static Client2Model fetchClient() {
        read("getClient2ByToken");
        return Main.clients2.get(0);
    }
}
