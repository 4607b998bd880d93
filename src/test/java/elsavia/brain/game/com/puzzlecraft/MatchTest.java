package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionDiscovery;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionMusic;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionPuzzle1;
import elsavia.brain.game.com.puzzlecraft.activity_match.WinnerBoard;
import elsavia.brain.game.com.puzzlecraft.dialog.GetSubject_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.MatchDisc_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TamrinDisc_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.TamrinQuestionModel;

/**
 * The match list, the league games, the winner board and practice, each run from the
 * app's start (Play, then List) with the game-server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Rule
    public GameServer server = new GameServer();

    /** Animations advance with the looper's clock (Host.runUntil's steps), not on their own. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static final int[] ANSWERS = {R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4};

    /** The day's matches that MatchDisc_Dialog serves get a row each; a row opens the dialog for its match. */
    @Test
    public void matchList() {
        List list = openList();
        RecyclerView liv = list.findViewById(R.id.liv);
        // today's Match, League, Pictorial, DPictorial, Puzzle1, PPictorial and Week1 (not yesterday's or tomorrow's)
        assertEquals(7, liv.getAdapter().getItemCount());
        MatchDisc_Dialog disc = tapRow(list, "لیگ اکتشاف");
        assertEquals("DPictorial", disc.getArguments().getString("MatchType"));
        assertEquals(Main.leagueModelArray.get(disc.getArguments().getInt("MatchNo")).getLeagueId(), "D1_" + Main.today);
        assertEquals("اکتشاف", text(disc.getView(), R.id.tv_subject));
    }

    /**
     * The daily match takes a ticket and opens the quiz; a right answer is scored and posted to
     * the history, and the next question follows.
     */
    @Test
    public void dailyMatch() {
        List list = openList();
        GameServer.setPlayer(PROFILE);
        ActivityController<QuestionMusic> game = start(list, "لیگ روزانه", QuestionMusic.class);
        QuestionMusic q = game.get();
        awaitQuestion(q);
        // the ticket is spent by a write the quiz sends on its own thread
        assertTrue(Host.runUntil(() -> GameServer.player().get("ticket").getAsInt() == 1, 10000));
        q.findViewById(ANSWERS[Main.question.getRightAnswer() - 1]).performClick();
        awaitResult(q, "پاسخ شما صحیح بود.");
        String leagueId = Main.todayMatchArray.get(0).getLeagueId();
        assertTrue(Host.runUntil(() -> history(leagueId).contains("\"rightAnswer\":1"), 10000));
        // the row keeps the name, sentence and avatar the board shows
        assertTrue(history(leagueId).contains("\"name\":\"بازیکن,برنده واقعی منم,1,"));
        assertTrue(Host.runUntil(() -> text(q, R.id.tv_qNumber).equals("سوال شماره 2")
                && q.findViewById(R.id.tv_answer1).getVisibility() == View.VISIBLE, 20000));
        game.pause().stop().destroy();
    }

    /**
     * The league through the quiz: a golden ticket is spent; two wrong answers go with the
     * "hozar" help and the extra time resets the clock; a wrong answer offers the extra chance, which
     * takes one of the player's chances and goes on; a question left unanswered times out.
     */
    @Test
    public void leagueHelpsAndExtraChance() {
        List list = openList();
        GameServer.setPlayer(PROFILE);
        ActivityController<QuestionMusic> game = start(list, "لیگ ویژه", QuestionMusic.class);
        QuestionMusic q = game.get();
        awaitQuestion(q);
        assertTrue(Host.runUntil(() -> GameServer.player().get("goldenTicket").getAsInt() == 0, 10000));
        int right = Main.question.getRightAnswer();
        q.findViewById(R.id.lay_hozarHelp).performClick();
        assertTrue(Host.runUntil(() -> enabledAnswers(q) == 2, 3000));
        assertTrue(q.findViewById(ANSWERS[right - 1]).isEnabled());
        assertTrue(Host.runUntil(() -> !text(q, R.id.tv_time).equals("15"), 5000));
        q.findViewById(R.id.lay_extraTime).performClick();
        assertEquals("15", text(q, R.id.tv_time));
        for (int i = 1; i <= 4; i++) {
            if (i != right && q.findViewById(ANSWERS[i - 1]).isEnabled()) {
                q.findViewById(ANSWERS[i - 1]).performClick();
                break;
            }
        }
        awaitResult(q, "پاسخ شما اشتباه بود!");
        assertEquals("3", text(q, R.id.tv_exteraChance));
        q.findViewById(R.id.lay_useExteraShance).performClick();
        assertTrue(Host.runUntil(() -> text(q, R.id.tv_answerResult).equals("تبریک! شما به بازی بازگشتید"), 10000));
        assertEquals(2, GameServer.player().get("newChance").getAsInt());
        assertTrue(Host.runUntil(() -> text(q, R.id.tv_qNumber).equals("سوال شماره 2"), 20000));
        awaitQuestion(q);
        awaitResult(q, "زمان پاسخگویی به سوال پایان یافته است!");
        game.pause().stop().destroy();
    }

    /** The pictorial league: the subjects are picked in GetSubject_Dialog, then the quiz shows a picture question of one of them. */
    @Test
    public void pictorialLeague() {
        List list = openList();
        GameServer.setPlayer(PROFILE);
        tapRow(list, "لیگ تصویری").getView().findViewById(R.id.tv_start).performClick();
        View subjects = Host.dialog(list, GetSubject_Dialog.class).getView();
        ((CompoundButton) subjects.findViewById(R.id.sw25)).setChecked(true);
        ((CompoundButton) subjects.findViewById(R.id.sw26)).setChecked(true);
        subjects.findViewById(R.id.tv_okButton).performClick();
        ActivityController<QuestionMusic> game = Host.next(list, QuestionMusic.class);
        QuestionMusic q = game.get();
        int subject = q.getIntent().getIntExtra("MatchSubject", 0);
        assertTrue(subject == 25 || subject == 26);
        awaitQuestion(q);
        assertEquals(question(subject == 25 ? "PicFootball" : "PicCinema").get("question").getAsString(), text(q, R.id.tv_questionPictorial));
        q.findViewById(ANSWERS[Main.question.getRightAnswer() - 1]).performClick();
        awaitResult(q, "پاسخ شما صحیح بود.");
        game.pause().stop().destroy();
    }

    /**
     * The discovery screen: a DPictorial board hides the number to pick among the answers; a
     * league of subject 33 plays there with the question the stand-in sends.
     */
    @Test
    public void discoveryLeagues() {
        String today = GameServer.get("getDateTime").getAsJsonObject().get("today").getAsString();
        GameServer.post("updateMatch0", "{\"leagueId\":\"L1_" + today + "\",\"leagueSubject\":33}");
        List list = openList();
        GameServer.setPlayer(PROFILE + ",\"goldenTicket\":2");

        ActivityController<QuestionDiscovery> game = start(list, "لیگ اکتشاف", QuestionDiscovery.class);
        QuestionDiscovery q = game.get();
        awaitQuestion(q);
        String digit = null;
        for (int i = 1; i <= 30; i++) {
            TextView cell = q.findViewById(q.getResources().getIdentifier("tv" + i, "id", q.getPackageName()));
            if (cell.getVisibility() == View.VISIBLE) {
                digit = cell.getText().toString();
            }
        }
        for (int id : ANSWERS) {
            if (text(q, id).equals(digit)) {
                q.findViewById(id).performClick();
            }
        }
        awaitResult(q, "پاسخ شما صحیح بود.");
        assertTrue(Host.runUntil(() -> history("D1_" + today).contains("\"rightAnswer\":1"), 10000));
        game.pause().stop().destroy();

        game = start(list, "لیگ ویژه", QuestionDiscovery.class);
        QuestionDiscovery league = game.get();
        awaitQuestion(league);
        assertEquals(question("Public").get("question").getAsString(), text(league, R.id.tv_question));
        game.pause().stop().destroy();
    }

    /**
     * The puzzle screen: Puzzle1 (a golden ticket) and Week1 (the week's coins) each deal a board
     * of triples; clearing it scores the match's history and deals the next board.
     */
    @Test
    public void puzzleLeagues() {
        List list = openList();
        GameServer.setPlayer(PROFILE);
        for (String type : new String[]{"لیگ پازل", "لیگ هفتگی"}) {
            ActivityController<QuestionPuzzle1> game = start(list, type, QuestionPuzzle1.class);
            QuestionPuzzle1 q = game.get();
            assertTrue(Host.runUntil(() -> q.findViewById(R.id.lay_q).getVisibility() == View.VISIBLE
                    && ((ImageView) q.findViewById(R.id.iv_pic1)).getDrawable() instanceof RoundedDrawable, 10000));
            Map<Integer, java.util.List<View>> tiles = new TreeMap<>();
            for (int i = 1; i <= 30; i++) {
                ImageView tile = q.findViewById(q.getResources().getIdentifier("iv_pic" + i, "id", q.getPackageName()));
                Bitmap picture = ((RoundedDrawable) tile.getDrawable()).getSourceBitmap();
                tiles.computeIfAbsent(shadowOf(picture).getCreatedFromResId(), k -> new ArrayList<>()).add(tile);
            }
            for (java.util.List<View> same : tiles.values()) {
                for (View tile : same) {
                    tile.performClick();
                }
            }
            awaitResult(q, "پازل تکمیل شد!");
            String leagueId = q.getIntent().getStringExtra("MatchType").equals("Puzzle1")
                    ? Main.puzzle1ModelArray.get(0).getLeagueId() : Main.weekMatchArray.get(0).getLeagueId();
            assertTrue(Host.runUntil(() -> !history(leagueId).contains("\"rightAnswer\":0"), 10000));
            assertTrue(Host.runUntil(() -> q.findViewById(R.id.lay_q).getVisibility() == View.VISIBLE
                    && List.counter == 2, 20000));
            game.pause().stop().destroy();
        }
        JsonObject player = GameServer.player();
        assertEquals(0, player.get("goldenTicket").getAsInt());
        assertEquals(420 - 50, player.get("coin").getAsInt());
    }

    /** The picture-guess league (PPictorial, subject 12) plays in the quiz with the question the stand-in sends. */
    @Test
    public void pictureGuessLeague() {
        List list = openList();
        GameServer.setPlayer(PROFILE);
        ActivityController<QuestionMusic> game = start(list, "لیگ حدس تصویر", QuestionMusic.class);
        QuestionMusic q = game.get();
        awaitQuestion(q);
        assertEquals(question("GuessPicture").get("question").getAsString(), text(q, R.id.tv_question));
        q.findViewById(ANSWERS[Main.question.getRightAnswer() - 1]).performClick();
        awaitResult(q, "پاسخ شما صحیح بود.");
        game.pause().stop().destroy();
    }

    /**
     * The puzzle's tray clears only three equal pictures: three tiles not all of one picture stay,
     * picked where the board has some whose integer average is the newest one's picture.
     */
    @Test
    public void puzzleTrayKeepsDifferentPictures() {
        List list = openList();
        GameServer.setPlayer(PROFILE);
        ActivityController<QuestionPuzzle1> game = start(list, "لیگ پازل", QuestionPuzzle1.class);
        QuestionPuzzle1 q = game.get();
        assertTrue(Host.runUntil(() -> q.findViewById(R.id.lay_q).getVisibility() == View.VISIBLE
                && ((ImageView) q.findViewById(R.id.iv_pic1)).getDrawable() instanceof RoundedDrawable, 10000));
        View[] tiles = new View[30];
        int[] picture = new int[30];
        for (int i = 0; i < 30; i++) {
            tiles[i] = q.findViewById(q.getResources().getIdentifier("iv_pic" + (i + 1), "id", q.getPackageName()));
            picture[i] = Integer.parseInt(q.getResources().getResourceEntryName(pictureOf(tiles[i])).substring("pic".length()));
        }
        int[] pick = null;
        for (int pass = 0; pick == null; pass++) {
            for (int i = 0; i < 30; i++) {
                for (int j = 0; j < 30; j++) {
                    for (int k = 0; k < 30; k++) {
                        if (pick == null && i != j && j != k && i != k && !(picture[i] == picture[j] && picture[j] == picture[k])
                                && (pass > 0 || (picture[i] + picture[j] + picture[k]) / 3 == picture[k])) {
                            pick = new int[]{i, j, k};
                        }
                    }
                }
            }
        }
        int newest = pictureOf(tiles[pick[2]]);
        for (int tile : pick) {
            tiles[tile].performClick();
        }
        assertEquals(newest, pictureOf(q.findViewById(R.id.iv_pic3_)));
        game.pause().stop().destroy();
    }

    /** The resource of the picture a puzzle tile or tray slot shows. */
    private static int pictureOf(View tile) {
        return shadowOf(((RoundedDrawable) ((ImageView) tile).getDrawable()).getSourceBitmap()).getCreatedFromResId();
    }

    /**
     * The balance gate before a match: without a ticket, a golden ticket or the week's coins,
     * MatchDisc_Dialog offers the shop instead of the game, and "yes" opens it.
     */
    @Test
    public void tooLittleOffersTheShop() {
        List list = openList();
        GameServer.setPlayer(PROFILE + ",\"ticket\":0,\"goldenTicket\":0,\"coin\":10");
        String[][] gates = {{"لیگ روزانه", "بلیط روزانه ندارید "}, {"لیگ ویژه", "ستاره ندارید "}, {"لیگ هفتگی", " سکه  ندارید "}};
        for (String[] gate : gates) {
            MatchDisc_Dialog disc = tapRow(list, gate[0]);
            disc.getView().findViewById(R.id.tv_start).performClick();
            Notice_Dialog notice = Host.dialog(list, Notice_Dialog.class);
            assertEquals(gate[1], text(notice.getView(), R.id.tv_title));
            notice.getView().findViewById(R.id.tv_yes).performClick();
            Host.started(list, Froshgah.class);
            disc.getView().findViewById(R.id.iv_close).performClick();
            Host.runUntil(() -> Host.shownDialog(list, MatchDisc_Dialog.class) == null, 3000);
        }
    }

    /** The period end: after a period of right answers the quiz shows "پایان دوره!", whose OK goes back to the list. */
    @Test
    public void periodEnds() {
        List list = openList();
        GameServer.setPlayer(PROFILE);
        ActivityController<QuestionMusic> game = start(list, "لیگ روزانه", QuestionMusic.class);
        QuestionMusic q = game.get();
        for (int n = 1; n <= 12; n++) {
            String number = "سوال شماره " + n;
            assertTrue(number, Host.runUntil(() -> text(q, R.id.tv_qNumber).equals(number), 20000));
            awaitQuestion(q);
            q.findViewById(ANSWERS[Main.question.getRightAnswer() - 1]).performClick();
            awaitResult(q, "پاسخ شما صحیح بود.");
            if (n < 12) {
                q.findViewById(R.id.lay_afarinBarTo).performClick();
            }
        }
        Notice_Dialog end = Host.dialog(q, Notice_Dialog.class);
        assertEquals("پایان دوره!", text(end.getView(), R.id.tv_title));
        end.getView().findViewById(R.id.tv_okButton).performClick();
        Host.started(q, List.class);
        assertTrue(history(Main.todayMatchArray.get(0).getLeagueId()).contains("\"rightAnswer\":12"));
        game.pause().stop().destroy();
    }

    /**
     * MatchDisc_Dialog's winner table and the result panel's winner button open WinnerBoard,
     * which ranks the league's history on the stand-in into rows with the match's prizes.
     */
    @Test
    public void winnerBoard() {
        String today = GameServer.get("getDateTime").getAsJsonObject().get("today").getAsString();
        String leagueId = "L1_" + today;
        GameServer.post("updateMatch0", "{\"leagueId\":\"" + leagueId + "\",\"nuOfJonPosible\":0}");
        GameServer.post("postHistoryUserPlay_", "{\"date\":\"" + today + "\",\"leagueId\":\"" + leagueId + "\",\"userToken\":\"seed-2\","
                + "\"name\":\"رضا,همیشه یک قدم جلوتر,5,0,0\",\"rightAnswer\":4,\"nuOfPlay\":1,\"currency\":\"تومان\"}");
        GameServer.post("postHistoryUserPlay_", "{\"date\":\"" + today + "\",\"leagueId\":\"" + leagueId + "\",\"userToken\":\"seed-1\","
                + "\"name\":\"سارا,برنده واقعی منم,3,0,0\",\"rightAnswer\":9,\"nuOfPlay\":2,\"currency\":\"تومان\"}");
        List list = openList();
        GameServer.setPlayer(PROFILE);

        // nobody has played the daily match yet
        MatchDisc_Dialog disc = tapRow(list, "لیگ روزانه");
        disc.getView().findViewById(R.id.tv_winnerTable).performClick();
        WinnerBoard empty = Host.next(list, WinnerBoard.class).get();
        assertTrue(Host.runUntil(() -> text(empty, R.id.tv_prize).equals("0 تومان"), 10000));
        assertEquals(">0", text(empty, R.id.tv_rank));
        disc.getView().findViewById(R.id.iv_close).performClick();

        tapRow(list, "لیگ ویژه").getView().findViewById(R.id.tv_winnerTable).performClick();
        WinnerBoard board = Host.next(list, WinnerBoard.class).get();
        assertEquals(java.util.Arrays.asList("سارا", "40,000 تومان", "رضا", "25,000 تومان"), winnerRows(board));

        ActivityController<QuestionMusic> game = start(list, "لیگ ویژه", QuestionMusic.class);
        QuestionMusic q = game.get();
        awaitQuestion(q);
        q.findViewById(ANSWERS[Main.question.getRightAnswer() % 4]).performClick();
        awaitResult(q, "پاسخ شما اشتباه بود!");
        assertEquals(View.VISIBLE, q.findViewById(R.id.tv_winner).getVisibility());
        q.findViewById(R.id.tv_winner).performClick();
        WinnerBoard after = Host.next(q, WinnerBoard.class).get();
        assertEquals(java.util.Arrays.asList("سارا", "40,000 تومان", "رضا", "25,000 تومان", "بازیکن", "15,000 تومان"), winnerRows(after));
        assertEquals("3", text(after, R.id.tv_rank));
        game.pause().stop().destroy();
    }

    /** The daily match before its results are public (det3 not "1"): under 12 cups, the board shows the player's cups instead of the rows. */
    @Test
    public void winnerBoardBeforeResults() {
        String today = GameServer.get("getDateTime").getAsJsonObject().get("today").getAsString();
        GameServer.post("updateMatch0", "{\"leagueId\":\"M1_" + today + "\",\"det3\":\"0\"}");
        List list = openList();
        GameServer.setPlayer(PROFILE);
        tapRow(list, "لیگ روزانه").getView().findViewById(R.id.tv_winnerTable).performClick();
        WinnerBoard board = Host.next(list, WinnerBoard.class).get();
        assertTrue(Host.runUntil(() -> text(board, R.id.tv_cupPermition).equals("0")
                && board.findViewById(R.id.lay_notPermition).getVisibility() == View.VISIBLE, 10000));
    }

    /** Players tied on right answers and plays stand on the board by their cards, the most first. */
    @Test
    public void winnerBoardRanksTiesByCard() {
        String today = GameServer.get("getDateTime").getAsJsonObject().get("today").getAsString();
        String leagueId = "L1_" + today;
        GameServer.post("updateMatch0", "{\"leagueId\":\"" + leagueId + "\",\"nuOfJonPosible\":0}");
        String[] names = {"آرش", "بهار", "کیان"};
        for (int card = 1; card <= 3; card++) {
            GameServer.post("postHistoryUserPlay_", "{\"date\":\"" + today + "\",\"leagueId\":\"" + leagueId + "\",\"userToken\":\"tie-" + card
                    + "\",\"name\":\"" + names[card - 1] + ",سلام,1,0,0\",\"card\":" + card + ",\"rightAnswer\":5,\"nuOfPlay\":1,\"currency\":\"تومان\"}");
        }
        List list = openList();
        GameServer.setPlayer(PROFILE);
        tapRow(list, "لیگ ویژه").getView().findViewById(R.id.tv_winnerTable).performClick();
        java.util.List<String> rows = winnerRows(Host.next(list, WinnerBoard.class).get());
        assertEquals(java.util.Arrays.asList("کیان", "بهار", "آرش"), java.util.Arrays.asList(rows.get(0), rows.get(2), rows.get(4)));
    }

    /** The winner board counts down to the match's end (second of the day) and then opens the match list. */
    @Test
    public void winnerBoardOpensListAtEnd() {
        List list = openList();
        Intent intent = new Intent(list, WinnerBoard.class).putExtra("MatchType", "Match").putExtra("MatchNo", 0)
                .putExtra("End", Main.hour * 3600 + Main.minute * 60 + Main.secound + 2);
        WinnerBoard board = Robolectric.buildActivity(WinnerBoard.class, intent).setup().get();
        Host.started(board, List.class);
    }

    /**
     * TamrinDisc_Dialog (nothing in the app opens it: the host shows it over the list); the first
     * rounds of a day start the quiz in Tamrin mode at once, later ones after a rewarded video and
     * getTamrinQuestions. In a round, a wrong answer shows the question's right answer and a video
     * lets the round go on; a right answer shows no earlier correction.
     */
    @Test
    public void practice() {
        ActivityController<List> listController = openListController();
        List list = listController.get();
        String rounds = "Tamrin" + Main.today;
        showTamrin(list);
        Host.dialog(list, TamrinDisc_Dialog.class).getView().findViewById(R.id.tv_startTamrin).performClick();
        ActivityController<QuestionMusic> game = Host.next(list, QuestionMusic.class);
        QuestionMusic q = game.get();
        assertEquals("Tamrin", q.getIntent().getStringExtra("MatchType"));
        awaitQuestion(q);
        assertEquals(Main.questionTamrin.getQuestion(), text(q, R.id.tv_question));
        assertEquals(1, (int) Hawk.get(rounds, 0));
        String right = answerTamrin(q, false);
        awaitResult(q, "پاسخ شما اشتباه بود!");
        assertTrue(q.findViewById(R.id.tv_rightAnswer).isShown());
        assertEquals(right, text(q, R.id.tv_rightAnswer));
        q.findViewById(R.id.lay_watchVidAndContinue).performClick();
        Host.playAd(game);
        Host.dialog(q, Notice_Dialog.class).getView().findViewById(R.id.tv_okButton).performClick();
        awaitResult(q, "تبریک! شما به تمرین بازگشتید");
        q.findViewById(R.id.lay_afarinBarTo).performClick();
        awaitQuestion(q);
        answerTamrin(q, true);
        awaitResult(q, "پاسخ شما صحیح بود.");
        assertFalse(q.findViewById(R.id.tv_rightAnswer).isShown());
        game.pause().stop().destroy();

        Hawk.put(rounds, 2);
        showTamrin(list);
        Host.dialog(list, TamrinDisc_Dialog.class).getView().findViewById(R.id.tv_startTamrin).performClick();
        Host.dialog(list, Notice_Dialog.class).getView().findViewById(R.id.tv_yes).performClick();
        Host.playAd(listController);
        Host.dialog(list, Notice_Dialog.class).getView().findViewById(R.id.tv_okButton).performClick();
        game = Host.next(list, QuestionMusic.class);
        assertEquals("Tamrin", game.get().getIntent().getStringExtra("MatchType"));
        awaitQuestion(game.get());
        game.pause().stop().destroy();
    }

    /** Taps the practice question's right answer, or another one; the right answer's text. */
    private static String answerTamrin(QuestionMusic q, boolean right) {
        TamrinQuestionModel tamrin = Main.questionTamrin;
        String rightText = new String[]{tamrin.getAnswer1(), tamrin.getAnswer2(), tamrin.getAnswer3(), tamrin.getAnswer4()}[tamrin.getrAnswer() - 1];
        for (int id : ANSWERS) {
            if (text(q, id).equals(rightText) == right) {
                q.findViewById(id).performClick();
                break;
            }
        }
        return rightText;
    }

    /** Shows the practice dialog over the list with the arguments it reads. */
    private static void showTamrin(List list) {
        Bundle arguments = new Bundle();
        arguments.putString("MatchType", "Tamrin");
        arguments.putInt("MatchNo", 0);
        arguments.putInt("MatchTime", Main.generalInfoModels.get(0).getTamrinTimeAnswer());
        TamrinDisc_Dialog dialog = new TamrinDisc_Dialog();
        dialog.setArguments(arguments);
        dialog.show(list.getSupportFragmentManager(), "DIALOG FRAGMENT");
    }

    /** Texts of the winner board's rows: the name and the prize of each. */
    private static java.util.List<String> winnerRows(WinnerBoard board) {
        RecyclerView liv = board.findViewById(R.id.liv);
        assertTrue(Host.runUntil(() -> liv.getAdapter() != null, 10000));
        java.util.List<String> rows = new ArrayList<>();
        for (int row = 0; row < liv.getAdapter().getItemCount(); row++) {
            View item = row(liv, row);
            rows.add(text(item, R.id.tv_name));
            rows.add(text(item, R.id.tv_userPrize));
        }
        return rows;
    }

    // ------------------------------------------------------------------ the app from its start

    private List openList() {
        return openListController().get();
    }

    /**
     * Starts the app as the launcher does and taps play; the match list it opens. The game's own
     * statics start empty, as in a new process.
     */
    private ActivityController<List> openListController() {
        Main.historyUserPlayModelArray.clear();
        Main.historyUserPlayModelByLeagueIdAndToken.clear();
        Main.question = null;
        MainActivity main = AppRun.start();
        main.findViewById(R.id.iv_playGame).performClick();
        return Host.next(main, List.class);
    }

    /** Taps the list's row of the match type with this title and returns the MatchDisc_Dialog it opens. */
    private static MatchDisc_Dialog tapRow(List list, String typeTitle) {
        RecyclerView liv = list.findViewById(R.id.liv);
        for (int row = 0; row < liv.getAdapter().getItemCount(); row++) {
            View item = row(liv, row);
            if (text(item, R.id.tv_type).equals(typeTitle)) {
                item.performClick();
                return Host.dialog(list, MatchDisc_Dialog.class);
            }
        }
        throw new AssertionError("no row " + typeTitle);
    }

    /** The view of a list's row, scrolled into sight. */
    private static View row(RecyclerView liv, int position) {
        liv.scrollToPosition(position);
        assertTrue(Host.runUntil(() -> liv.findViewHolderForAdapterPosition(position) != null, 3000));
        return liv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row, then start, and builds the game screen the dialog opens. */
    private static <T extends Activity> ActivityController<T> start(List list, String typeTitle, Class<T> type) {
        tapRow(list, typeTitle).getView().findViewById(R.id.tv_start).performClick();
        return Host.next(list, type);
    }

    private static void awaitQuestion(Activity q) {
        assertTrue(Host.runUntil(() -> q.findViewById(R.id.tv_answer1).getVisibility() == View.VISIBLE
                && q.findViewById(R.id.lay_q).getVisibility() == View.VISIBLE, 20000));
    }

    private static void awaitResult(Activity q, String result) {
        assertTrue(Host.runUntil(() -> q.findViewById(R.id.lay_r).getVisibility() == View.VISIBLE
                && text(q, R.id.tv_answerResult).equals(result), 10000));
        // the result panel shows in the question's place
        assertTrue(q.findViewById(R.id.tv_answerResult).isShown());
        assertEquals(q.findViewById(R.id.lay_q).getTop(), q.findViewById(R.id.lay_r).getTop());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ the stand-in's state

    /** The name, sentence and avatar that the profile checks ask a new player for. */
    private static final String PROFILE = "\"name\":\"بازیکن\",\"det1\":\"0\",\"det3\":\"1\",\"avatar\":1,\"email\":\"برنده واقعی منم\"";

    /** The question of a table that the stand-in sends for List.questionNu. */
    private static JsonObject question(String table) {
        return GameServer.get("get" + table + "QuestionById?questionNu=" + List.questionNu).getAsJsonObject();
    }

    private static int enabledAnswers(Activity q) {
        int enabled = 0;
        for (int id : ANSWERS) {
            if (q.findViewById(id).isEnabled()) {
                enabled++;
            }
        }
        return enabled;
    }

    /** The league's history rows on the stand-in, as JSON. */
    private static String history(String leagueId) {
        return GameServer.get("getHistoryUserPlayByLeagueIdnew?leagueId=" + leagueId).toString();
    }
}
