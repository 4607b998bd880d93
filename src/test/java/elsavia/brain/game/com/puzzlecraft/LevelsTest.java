package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.function.Consumer;

import elsavia.brain.game.com.puzzlecraft.activity.LevelsActivity;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionSath;
import elsavia.brain.game.com.puzzlecraft.dialog.FinishLevel_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.GetName_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.SathDisc_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Sentence_DF;

/**
 * The levels of a sath: the grid, the level dialog, a level played in QuestionSath and the
 * grid after it. The host starts LevelsActivity with its "sath" extra after the start-up, as
 * nothing in the app starts it. The screen is tall so that the grid's rows are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LevelsTest {

    private static final int[] CELLS = {R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4};
    private static final int[] ANSWERS = {0, R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4};

    @Rule
    public GameServer server = new GameServer();

    private ActivityController<LevelsActivity> controller;
    private LevelsActivity levels;

    @Test
    public void newPlayerPlaysTheFirstLevelAndTheNextOpens() {
        openLevels(1, null);
        assertTrue(open(1));
        assertFalse(open(2));

        // a new player has no name: the level dialog asks for one, then for a sentence and gender
        tapStart(1);
        GetName_Dialog getName = Host.dialog(levels, GetName_Dialog.class);
        ((EditText) getName.getView().findViewById(R.id.et_name)).setText("مریم");
        getName.getView().findViewById(R.id.tv_okButton).performClick();
        assertTrue(Host.runUntil(() -> Host.shownDialog(levels, GetName_Dialog.class) == null, 10000));
        tapStart(1);
        Sentence_DF sentence = Host.dialog(levels, Sentence_DF.class);
        sentence.getView().findViewById(R.id.sen1).performClick();
        ((RadioButton) sentence.getView().findViewById(R.id.man)).setChecked(true);
        sentence.getView().findViewById(R.id.tv_send).performClick();
        assertTrue(Host.runUntil(() -> Host.shownDialog(levels, Sentence_DF.class) == null, 10000));

        // now the level costs the sath's 10 coins and starts
        tapStart(1);
        QuestionSath q = play();
        answer(q, true, R.id.lay_hozarHelp);
        answer(q, false, 0);
        q.findViewById(R.id.lay_useExteraShance).performClick();
        answer(q, true, R.id.lay_extraTime);
        FinishLevel_Dialog finish = Host.dialog(q, FinishLevel_Dialog.class);
        assertEquals("سطح 1", text(finish.getView(), R.id.tv_title));
        backToLevels(q, finish);

        // the "Level" broadcast has rebuilt the grid; back in front, the screen shows the coins left
        assertTrue(open(2));
        assertEquals("☆☆☆", text(cell(2), R.id.tv_star));
        assertEquals("★★★", text(cell(1), R.id.tv_star));
        assertFalse(open(3));
        controller.restart().resume();
        assertEquals("410", text(levels.getWindow().getDecorView(), R.id.tv_coin));
        JsonObject row = GameServer.player();
        assertEquals(410, row.get("coin").getAsInt());
        assertEquals(2, row.get("newChance").getAsInt());
        assertEquals("1 2 0", progress(row));
    }

    @Test
    public void onlyTheReachedLevelsOpen() {
        // levels 1 and 2 solved, level 3 reached with two of its questions
        openLevels(1, row -> row.addProperty("det4", det4(1, 3, 2)));
        assertEquals("★★★", text(cell(2), R.id.tv_star));
        assertEquals("★★☆", text(cell(3), R.id.tv_star));
        assertFalse(open(4));

        cell(4).performClick();
        Notice_Dialog locked = Host.dialog(levels, Notice_Dialog.class);
        assertEquals("قفل است", text(locked.getView(), R.id.tv_title));
        assertNull(Host.shownDialog(levels, SathDisc_Dialog.class));
        locked.getView().findViewById(R.id.tv_okButton).performClick();

        cell(2).performClick();
        SathDisc_Dialog solved = Host.dialog(levels, SathDisc_Dialog.class);
        assertEquals("سطح 1 _ مرحله 2", text(solved.getView(), R.id.tv_sathLevel));
        assertEquals("این مرحله را قبلا حل کرده ای ...", text(solved.getView(), R.id.tv_message));
        solved.dismiss();

        cell(3).performClick();
        SathDisc_Dialog reached = Host.dialog(levels, SathDisc_Dialog.class);
        assertEquals("سطح 1 _ مرحله 3", text(reached.getView(), R.id.tv_sathLevel));
        assertEquals("10", text(reached.getView(), R.id.tv_coin));
    }

    @Test
    public void otherSathsFollowTheSathReached() {
        // at sath 2: all of sath 1 is solved, and nothing of sath 3 is open
        openLevels(1, row -> row.addProperty("det4", det4(2, 1, 0)));
        assertEquals("★★★", text(cell(1), R.id.tv_star));
        controller = Robolectric.buildActivity(LevelsActivity.class,
                new Intent(levels, LevelsActivity.class).putExtra("sath", 3)).setup();
        levels = controller.get();
        assertFalse(open(1));
    }

    @Test
    public void tooFewCoinsOffersTheShop() {
        openLevels(1, row -> row.addProperty("coin", 9));
        tapStart(1);
        Notice_Dialog offer = Host.dialog(levels, Notice_Dialog.class);
        assertEquals("سکه ندارید ", text(offer.getView(), R.id.tv_title));
        assertEquals(9, GameServer.player().get("coin").getAsInt());
        offer.getView().findViewById(R.id.tv_yes).performClick();
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(Froshgah.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStartWhosePostFailedIsPostedAgainOnRetry() {
        openLevels(1, row -> { });
        int coin = GameServer.player().get("coin").getAsInt();
        String post = MainActivity.baseUrlPOST;
        MainActivity.baseUrlPOST = "http://127.0.0.1:1/post/";
        tapStart(1);
        TryAgain_Dialog tryAgain = Host.dialog(levels, TryAgain_Dialog.class);
        MainActivity.baseUrlPOST = post;
        tryAgain.getDialog().findViewById(R.id.tv_yes).performClick();
        Host.started(levels, QuestionSath.class);
        assertEquals(coin - 10, GameServer.player().get("coin").getAsInt());
    }

    @Test
    public void theLastLevelOfASathEndsTheSath() {
        openLevels(1, row -> row.addProperty("det4", det4(1, 100, 0)));
        tapStart(100);
        QuestionSath q = play();
        answer(q, true, 0);
        answer(q, true, 0);
        answer(q, true, 0);
        FinishLevel_Dialog finish = Host.dialog(q, FinishLevel_Dialog.class);
        assertEquals("پایان سطح 1", text(finish.getView(), R.id.tv_title));
        assertEquals("3 بلیط طلایی", text(finish.getView(), R.id.tv_gt));
        assertEquals("3 شانس", text(finish.getView(), R.id.tv_ns));
        JsonObject row = GameServer.player();
        assertEquals("2 1 0", progress(row));
        assertEquals(1 + 3, row.get("goldenTicket").getAsInt());
        assertEquals(3 + 3, row.get("newChance").getAsInt());
        backToLevels(q, finish);
        // the "Sath" broadcast closes the levels of the finished sath
        assertTrue(levels.isFinishing());
    }

    /** A level with a prize missed at its last question says so, and the quiz closes on OK, not before. */
    @Test
    public void aMissedPrizeLevelSaysSo() {
        openLevels(1, row -> row.addProperty("det4", det4(1, 5, 0)));
        tapStart(5);
        QuestionSath q = play();
        answer(q, true, 0);
        answer(q, true, 0);
        answer(q, false, 0);
        Notice_Dialog notice = Host.dialog(q, Notice_Dialog.class);
        assertEquals("مرحله ناتمام", text(notice.getView(), R.id.tv_message));
        assertFalse(q.isFinishing());
        notice.getView().findViewById(R.id.tv_okButton).performClick();
        assertTrue(q.isFinishing());
    }

    // ------------------------------------------------------------------ the run

    /**
     * The start-up, then the host starts the levels of sath. edit, when given, changes the
     * player's row on the stand-in first (as another device of the player would, with a name and
     * a sentence set); the levels screen then loads the row itself, as on a first launch.
     */
    private void openLevels(int sath, Consumer<JsonObject> edit) {
        MainActivity main = AppRun.start();
        // animation frames follow the looper's clock, so a question's 15 s bar runs 15 s
        ShadowChoreographer.setPaused(true);
        if (edit != null) {
            JsonObject row = GameServer.player();
            row.addProperty("name", "مریم");
            row.addProperty("det1", "0");
            row.addProperty("det3", "1");
            row.addProperty("avatar", 1);
            row.addProperty("email", "برنده واقعی منم");
            edit.accept(row);
            GameServer.post("updateClient2", row);
            Main.clients2.clear();
        }
        controller = Robolectric.buildActivity(LevelsActivity.class,
                new Intent(main, LevelsActivity.class).putExtra("sath", sath)).setup();
        levels = controller.get();
        RecyclerView liv = levels.findViewById(R.id.liv);
        assertTrue("the grid shows", Host.runUntil(() -> liv.getAdapter() != null && liv.getChildCount() > 0, 20000));
    }

    /** The cell of level (1 to 100) in the grid, scrolled into view. */
    private View cell(int level) {
        RecyclerView liv = levels.findViewById(R.id.liv);
        int row = (level - 1) / 4;
        liv.scrollToPosition(row);
        Host.run(300);
        return liv.findViewHolderForAdapterPosition(row).itemView.findViewById(CELLS[(level - 1) % 4]);
    }

    private boolean open(int level) {
        return cell(level).findViewById(R.id.iv_lock).getVisibility() != View.VISIBLE;
    }

    /** Taps the level and the start button of the level dialog. */
    private void tapStart(int level) {
        cell(level).performClick();
        Host.dialog(levels, SathDisc_Dialog.class).getView().findViewById(R.id.tv_start).performClick();
    }

    /** The quiz screen the level dialog started, with the levels screen behind it. */
    private QuestionSath play() {
        Intent next = Host.started(levels, QuestionSath.class);
        controller.pause().stop();
        return Robolectric.buildActivity(QuestionSath.class, next).setup().get();
    }

    /**
     * Waits for the next question, uses the help (0 for none) and taps the right answer, or the
     * one after it; then waits for the result, which shows in the question's place, with this
     * question's right answer after a wrong one and no correction after a right one.
     */
    private void answer(QuestionSath q, boolean right, int help) {
        assertTrue("a question shows", Host.runUntil(() -> q.findViewById(R.id.lay_q).getVisibility() == View.VISIBLE
                && q.findViewById(R.id.tv_answer1).getVisibility() == View.VISIBLE, 20000));
        if (help != 0) {
            q.findViewById(help).performClick();
            assertFalse(q.findViewById(help).isEnabled());
        }
        int rightAnswer = Main.question.getRightAnswer();
        String rightText = text(q.findViewById(R.id.lay_q), ANSWERS[rightAnswer]);
        q.findViewById(ANSWERS[right ? rightAnswer : rightAnswer % 4 + 1]).performClick();
        assertTrue("the result shows", Host.runUntil(() -> q.findViewById(R.id.lay_r).getVisibility() == View.VISIBLE, 10000));
        assertEquals(q.findViewById(R.id.lay_q).getTop(), q.findViewById(R.id.lay_r).getTop());
        assertEquals(!right, q.findViewById(R.id.tv_rightAnswer).isShown());
        if (!right) {
            assertEquals(rightText, text(q.findViewById(R.id.lay_r), R.id.tv_rightAnswer));
        }
    }

    /** OK on the level's end, then "back to the levels", which closes the quiz screen. */
    private void backToLevels(QuestionSath q, FinishLevel_Dialog finish) {
        finish.getView().findViewById(R.id.tv_okButton).performClick();
        Host.run(300);
        q.findViewById(R.id.lay_afarinBarTo).performClick();
        Host.run(300);
        assertTrue(q.isFinishing());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ the player's row

    /** A det4 record at this sath, level and sub-level (its other counters at their defaults). */
    private static String det4(int sath, int lvl, int subLevel) {
        return String.format("00000000 0 00000000 00000000 1 1 1 0 0 0 00000000 0 0 00000000 6 %d %d %d "
                + "00000000 0 00000000 0 00000000 0 -1 0", sath, lvl, subLevel);
    }

    /** "sath lvl subLevel" from the row's det4. */
    private static String progress(JsonObject row) {
        String[] det4 = row.get("det4").getAsString().split(" ");
        return det4[15] + " " + det4[16] + " " + det4[17];
    }
}
