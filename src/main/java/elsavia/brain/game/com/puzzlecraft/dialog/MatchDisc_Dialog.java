/*
 * Shows the details of one competition entry and decides whether the player may start it.
 * onCreateView binds the views, wires the clicks and calls updateUI2, which reads the match type
 * and index from the fragment arguments, takes the matching model from the static arrays in Main,
 * and fills the labels, icons, help text and prize list. Pressing start chains two getData
 * requests, then checks the client record, the league's cutoff time and the player's tickets,
 * stars or coins. It then opens purchaseTicket, another dialog, or getQuestionAndStartGame, which
 * shuffles question ids into List.questionRand and launches a play screen. Requests share the
 * static MainActivity.tryCounter, and lockPage blocks repeated presses.
 */
package elsavia.brain.game.com.puzzlecraft.dialog;

import static elsavia.brain.game.com.puzzlecraft.StaticUtils.btnClickAnimate;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.appModel2Array;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.appVersionCode;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.isIr;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.isTest;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.serverVersionCode;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.tryCounter;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.tryCounterLimit;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.weekModels;
import static elsavia.brain.game.com.puzzlecraft.activity_match.Main.generalInfoModels;
import static elsavia.brain.game.com.puzzlecraft.activity_match.Main.qPictorialModelArray;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionMusic;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionDiscovery;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionPuzzle1;
import elsavia.brain.game.com.puzzlecraft.activity_match.WinnerBoard;
import elsavia.brain.game.com.puzzlecraft.adapet_match.PrizeItemAdapter;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Version_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Accont_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Auth_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Sentence_DF;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * DialogFragment that is also the click listener for the start, winner-table, learn and gift
 * buttons, and onClick tells them apart by view id. Its own state is the parsed arguments
 * (matchType, matchNo, Nu, matchTime, matchSubject, end), the chosen matchModel and the flags
 * lockPage and isBargeOpened. It also reads and writes static fields in Main, MainActivity and
 * List, so what it leaves behind there is visible to the screens it launches.
 */
public class MatchDisc_Dialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_subject, help1, help2, help3, help4, help5, help6, help7, help8, help9, help10;
    private ImageView tv_winnerTable, tv_learn, tv_gift, tv_start, iv_subject, iv_momey, iv_close;
    private TextView titr, tv_nuOfPlayers, tv_prize, tv_message, tv_barge, tv_product, tv_productCount;
    /**
     * PRobo is the shortcut button that is shown only when isTest is set. lay_prize is the prize
     * panel that the lay_barge header folds and unfolds.
     */
    private LinearLayoutCompat PRobo, lay_winnerTable, lay_learn, lay_prize, lay_barge;
    private RecyclerView liv;
    private View progress_wait;
    /**
     * Nu indexes weekModels, and only Week1 entries use it. matchNo indexes whichever Main array
     * fits matchType. matchTime and matchSubject start at 10 and 1, but updateUI2 overwrites them
     * whenever arguments exist. questionTableSize is the exclusive upper bound for generated
     * question ids. Every start branch assigns it before calling getQuestionAndStartGame, so its
     * starting value is not what reaches the loop.
     */
    private int Nu, matchNo, matchTime = 10, matchSubject = 1, questionTableSize = 1426, end;
    private String matchType;
    /**
     * Set from getParentFragmentManager the first time a child dialog needs it, then reused for
     * every later dialog this fragment shows.
     */
    private FragmentManager fm;
    /**
     * Starts as a blank MatchModel, and updateUI2 replaces it with the entry from the Main array
     * for matchType. getQuestionAndStartGame branches on its league subject, and
     * StaticUtils.getPrizeItemModels builds the prize rows from it.
     */
    private MatchModel matchModel;
    private HistoryUserPlayModel historyUserPlayModel1 = new HistoryUserPlayModel();
    private ImageView gold1, gold2, gold3, gold4, gold5, gold6, gold7, gold8, gold9, gold10, gold11, gold12, gold13, gold14, gold15
            , heart1, heart2, heart3, heart4, heart5, heart6, heart7, heart8, heart9, heart10, heart11, heart12, heart13, heart14, heart15
            , blue1, blue2, blue3, blue4, blue5, blue6, blue7, blue8, blue9, blue10, blue11, blue12, blue13, blue14, blue15;

    private TextView tv_userPrize1, tv_userPrize2, tv_userPrize3, tv_userPrize4, tv_userPrize5, tv_userPrize6, tv_userPrize7
            , tv_userPrize8, tv_userPrize9, tv_userPrize10, tv_userPrize11, tv_userPrize12, tv_userPrize13, tv_userPrize14
            , tv_userPrize15;

    private ImageView iv_product, iv_arrow;
    private boolean isUserPlayBefore = false;
    /**
     * condition holds the outcome of the forced-update check and is recomputed on each
     * winner-table or start press. isBargeOpened is true while the prize panel is unfolded.
     */
    private boolean condition = false, isBargeOpened = false;
    private LinearLayout row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13, row14, row15;
    /**
     * Set when a winner-table or start action begins. It is cleared only after WinnerBoard is
     * launched and by the goToQuestion methods. While it is true, onClick skips the press
     * animation and ignores further winner-table and start presses, but learn and gift still
     * switch panels.
     */
    private boolean lockPage = false;

    /**
     * Inflates the full-screen layout and binds every view by id. It then sets up the test
     * shortcut, the close button and the prize-panel toggle, fills the content through updateUI2,
     * and only then attaches the button listeners. The binding must come before updateUI2, because
     * that method writes into tv_product, help1 and the other fields and would meet null
     * references otherwise.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_match_disc_dialog, container, false);

        PRobo = v.findViewById(R.id.PRobo);

        // In test builds PRobo opens WinnerBoard directly with the current match fields, skipping
        // the version gate and lockPage handling that tv_winnerTable goes through. In other builds
        // the button is set to GONE, so it takes no layout space.
        if (isTest) {
            PRobo.setVisibility(View.VISIBLE);
            PRobo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnClickAnimate(PRobo, getActivity());
                    Intent intent = new Intent();
                    intent = new Intent(getActivity(), WinnerBoard.class);

                    // The generic extras go in first. For a known matchType the later putExtra on
                    // the same MatchTime key replaces matchTime with that entry's answer time,
                    // because an Intent keeps one value per key. Example: a League entry with
                    // answer time 15 sends 15 even if the arguments carried 10.
                    intent.putExtra("MatchType", matchType);
                    intent.putExtra("MatchNo", matchNo);
                    intent.putExtra("MatchTime", matchTime);
                    intent.putExtra("MatchSubject", matchSubject);
                    intent.putExtra("End", end);

                    // This lookup covers Match, League, Pictorial, QPictorial, QBezan, PPictorial
                    // and FPictorial. For any other type, including a null matchType, the
                    // MatchTime extra stays at the matchTime read from the arguments.
                    if (matchType != null) {
                        if (matchType.equals("Match"))
                            intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                        else if (matchType.equals("League") || matchType.equals("Pictorial")) {
                            intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                        } else if (matchType.equals("QPictorial")) {
                            intent.putExtra("MatchTime", qPictorialModelArray.get(matchNo).getAnswerTime());
                        } else if (matchType.equals("QBezan")) {
                            intent.putExtra("MatchTime", Main.qBezanModelArray.get(matchNo).getAnswerTime());
                        } else if (matchType.equals("PPictorial")) {
                            intent.putExtra("MatchTime", Main.pPictorialModelArray.get(matchNo).getAnswerTime());
                        } else if (matchType.equals("FPictorial")) {
                            intent.putExtra("MatchTime", Main.fPictorialModelArray.get(matchNo).getAnswerTime());
                        }
                    }
                    startActivity(intent);
                }
            });
        } else {
            PRobo.setVisibility(View.GONE);
        }

        liv = v.findViewById(R.id.liv);
        iv_close = v.findViewById(R.id.iv_close);
        iv_subject = v.findViewById(R.id.iv_subject);
        progress_wait = v.findViewById(R.id.progress_wait);
        iv_momey = v.findViewById(R.id.iv_momey);
        tv_nuOfPlayers = v.findViewById(R.id.tv_nuOfPlayers);
        tv_subject = v.findViewById(R.id.tv_subject);
        tv_message = v.findViewById(R.id.tv_message);
        tv_prize = v.findViewById(R.id.tv_prize);
        tv_winnerTable = v.findViewById(R.id.tv_winnerTable);
        lay_winnerTable = v.findViewById(R.id.lay_winnerTable);
        tv_learn = v.findViewById(R.id.tv_learn);
        tv_gift = v.findViewById(R.id.tv_gift);
        tv_start = v.findViewById(R.id.tv_start);
        lay_prize = v.findViewById(R.id.lay_prize);
        lay_barge = v.findViewById(R.id.lay_barge);
        tv_barge = v.findViewById(R.id.tv_barge);
        tv_product = v.findViewById(R.id.tv_product);
        iv_product = v.findViewById(R.id.iv_product);
        tv_productCount = v.findViewById(R.id.tv_productCount);
        iv_arrow = v.findViewById(R.id.iv_arrow);
        titr = v.findViewById(R.id.titr);
        help1 = v.findViewById(R.id.help1);
        help2 = v.findViewById(R.id.help2);
        help3 = v.findViewById(R.id.help3);
        help4 = v.findViewById(R.id.help4);
        help5 = v.findViewById(R.id.help5);
        help6 = v.findViewById(R.id.help6);
        help7 = v.findViewById(R.id.help7);
        help8 = v.findViewById(R.id.help8);
        help9 = v.findViewById(R.id.help9);
        help10 = v.findViewById(R.id.help10);
        lay_learn = v.findViewById(R.id.lay_learn);

        // Dismissing with state loss allowed still works if the host has already saved its
        // instance state. The trade-off is that the dismissal is not part of any restored state.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // Toggles the prize panel. Opening fades lay_prize in over 1000 ms, stretches it to
        // MATCH_PARENT with margins of 1, 1 and 10, turns the arrow to 360 degrees, changes the
        // header text and hides lay_barge itself. The other branch hands over to closeBarge.
        // isBargeOpened records which of the two states is current.
        lay_barge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View barView) {
                if (!isBargeOpened) {
                    YoYo.with(Techniques.FadeIn).duration(1000).onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                        }
                    }).playOn(lay_prize);
                    // The cast requires lay_prize to sit inside a LinearLayoutCompat in the
                    // layout. Any other parent hands back a different LayoutParams type, and the
                    // cast then throws ClassCastException.
                    LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) lay_prize.getLayoutParams();
                    params.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
                    params.height = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
                    params.leftMargin = 1;
                    params.rightMargin = 1;
                    params.bottomMargin = 10;
                    lay_prize.setLayoutParams(params);
                    // The new size and visibility take effect right away, not in the animation's
                    // onEnd callback, which is empty. The fade therefore plays on a panel that is
                    // already laid out at full size.
                    lay_prize.setVisibility(View.VISIBLE);
                    iv_arrow.setRotation(360f);
                    tv_barge.setText("\u06a9\u0645\u062a\u0640\u0640\u0631");
                    lay_barge.setVisibility(View.GONE);
                    isBargeOpened = true;
                } else {
                    closeBarge();
                }
            }
        });

        row1 = v.findViewById(R.id.row1);
        row2 = v.findViewById(R.id.row2);
        row3 = v.findViewById(R.id.row3);
        row4 = v.findViewById(R.id.row4);
        row5 = v.findViewById(R.id.row5);
        row6 = v.findViewById(R.id.row6);
        row7 = v.findViewById(R.id.row7);
        row8 = v.findViewById(R.id.row8);
        row9 = v.findViewById(R.id.row9);
        row10 = v.findViewById(R.id.row10);
        row11 = v.findViewById(R.id.row11);
        row12 = v.findViewById(R.id.row12);
        row13 = v.findViewById(R.id.row13);
        row14 = v.findViewById(R.id.row14);
        row15 = v.findViewById(R.id.row15);

        heart1 = v.findViewById(R.id.heart1);
        heart2 = v.findViewById(R.id.heart2);
        heart3 = v.findViewById(R.id.heart3);
        heart4 = v.findViewById(R.id.heart4);
        heart5 = v.findViewById(R.id.heart5);
        heart6 = v.findViewById(R.id.heart6);
        heart7 = v.findViewById(R.id.heart7);
        heart8 = v.findViewById(R.id.heart8);
        heart9 = v.findViewById(R.id.heart9);
        heart10 = v.findViewById(R.id.heart10);

        heart11 = v.findViewById(R.id.heart11);
        heart12 = v.findViewById(R.id.heart12);
        heart13 = v.findViewById(R.id.heart13);
        heart14 = v.findViewById(R.id.heart14);
        heart15 = v.findViewById(R.id.heart15);


        blue1 = v.findViewById(R.id.blue1);
        blue2 = v.findViewById(R.id.blue2);
        blue3 = v.findViewById(R.id.blue3);
        blue4 = v.findViewById(R.id.blue4);
        blue5 = v.findViewById(R.id.blue5);
        blue6 = v.findViewById(R.id.blue6);
        blue7 = v.findViewById(R.id.blue7);
        blue8 = v.findViewById(R.id.blue8);
        blue9 = v.findViewById(R.id.blue9);
        blue10 = v.findViewById(R.id.blue10);
        blue11 = v.findViewById(R.id.blue11);
        blue12 = v.findViewById(R.id.blue12);
        blue13 = v.findViewById(R.id.blue13);
        blue14 = v.findViewById(R.id.blue14);
        blue15 = v.findViewById(R.id.blue15);

        tv_userPrize1 = v.findViewById(R.id.tv_userPrize1);
        tv_userPrize2 = v.findViewById(R.id.tv_userPrize2);
        tv_userPrize3 = v.findViewById(R.id.tv_userPrize3);
        tv_userPrize4 = v.findViewById(R.id.tv_userPrize4);
        tv_userPrize5 = v.findViewById(R.id.tv_userPrize5);
        tv_userPrize6 = v.findViewById(R.id.tv_userPrize6);
        tv_userPrize7 = v.findViewById(R.id.tv_userPrize7);
        tv_userPrize8 = v.findViewById(R.id.tv_userPrize8);
        tv_userPrize9 = v.findViewById(R.id.tv_userPrize9);
        tv_userPrize10 = v.findViewById(R.id.tv_userPrize10);
        tv_userPrize11 = v.findViewById(R.id.tv_userPrize11);
        tv_userPrize12 = v.findViewById(R.id.tv_userPrize12);
        tv_userPrize13 = v.findViewById(R.id.tv_userPrize13);
        tv_userPrize14 = v.findViewById(R.id.tv_userPrize14);
        tv_userPrize15 = v.findViewById(R.id.tv_userPrize15);

        gold1 = v.findViewById(R.id.gold1);
        gold2 = v.findViewById(R.id.gold2);
        gold3 = v.findViewById(R.id.gold3);
        gold4 = v.findViewById(R.id.gold4);
        gold5 = v.findViewById(R.id.gold5);
        gold6 = v.findViewById(R.id.gold6);
        gold7 = v.findViewById(R.id.gold7);
        gold8 = v.findViewById(R.id.gold8);
        gold9 = v.findViewById(R.id.gold9);
        gold10 = v.findViewById(R.id.gold10);
        gold11 = v.findViewById(R.id.gold11);
        gold12 = v.findViewById(R.id.gold12);
        gold13 = v.findViewById(R.id.gold13);
        gold14 = v.findViewById(R.id.gold14);
        gold15 = v.findViewById(R.id.gold15);


        // Called only after every findViewById above has run, since updateUI2 writes straight into
        // those fields.
        updateUI2();

        // All four action buttons share this fragment's onClick, which switches on the view id.
        tv_start.setOnClickListener(this);
        tv_winnerTable.setOnClickListener(this);

        tv_learn.setOnClickListener(this);
        tv_gift.setOnClickListener(this);

        // Routes a cancel, from back press or a touch outside, to the same state-loss-tolerant
        // dismissal as the close button. The null check skips this wiring when no Dialog object
        // exists at this point.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissAllowingStateLoss();
                }
            });
        }

        return v;
    }

    /**
     * Returns the prize panel to its folded state. It restores wrap-content size with the same
     * margins, sets the panel to GONE, turns the arrow to 180 degrees, resets the header label and
     * clears isBargeOpened. The 1000 ms fade-out is started, but GONE is applied immediately after
     * it, in the same call.
     */
    private void closeBarge() {
        YoYo.with(Techniques.FadeOut).duration(1000).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
            }
        }).playOn(lay_prize);
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) lay_prize.getLayoutParams();
        params.width = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
        params.leftMargin = 1;
        params.rightMargin = 1;
        params.bottomMargin = 10;
        lay_prize.setLayoutParams(params);
        lay_prize.setVisibility(View.GONE);
        iv_arrow.setRotation(180f);
        tv_barge.setText("\u062c\u0640\u0640\u0640\u0640\u0648\u0627\u06cc\u0632");
        isBargeOpened = false;
    }

    /**
     * Reads the launch arguments and fills the dialog for the chosen match type. Each branch takes
     * the entry at matchNo from one Main array and shows its player count, description, subject
     * name and logo, prize with currency and icon. It also writes the entry's question count into
     * the shared Main.nuOfQuestionAtFirst. Without arguments nothing is filled and matchModel
     * stays blank. A matchNo outside the array's range makes get throw IndexOutOfBoundsException.
     */
    private void updateUI2() {

        // A blank model is set first so that matchModel is never null, even when matchType matches
        // none of the branches below.
        matchModel = new MatchModel();

        if (getArguments() != null) {
            try {
                // If reading Nu throws, -1 is stored instead. Only the Week1 branch uses Nu, as an
                // index into weekModels, and an index of -1 would fail there.
                Nu = getArguments().getInt("Nu");
            } catch (Exception e) {
                Nu = -1;
            }
            // Bundle.getInt returns 0 for a key that is absent. A missing MatchNo therefore
            // selects the first entry, and a missing MatchTime or MatchSubject replaces the field
            // defaults of 10 and 1 with 0.
            matchNo = getArguments().getInt("MatchNo");
            matchType = getArguments().getString("MatchType");
            matchTime = getArguments().getInt("MatchTime");
            matchSubject = getArguments().getInt("MatchSubject");
            end = getArguments().getInt("End");

            // Groups digits in threes using the default locale's separator. For example, a prize
            // of 2500000 is shown as 2,500,000 where the separator is a comma. The pattern has no
            // fraction part, so any fractional amount is rounded to a whole number.
            DecimalFormat formatter = new DecimalFormat("###,###,###");

            if (matchType != null) {
                if (matchType.equals("Match")) {
                    matchModel = Main.todayMatchArray.get(matchNo);

                    tv_product.setText("بلیط روزانه");
                    iv_product.setImageResource(R.mipmap.ticket);

                    tv_nuOfPlayers.setText(String.valueOf(Main.todayMatchArray.get(matchNo).getNuOfPlayers()));

                    tv_message.setText(Main.todayMatchArray.get(matchNo).getMatchDisc());

                    tv_subject.setText(StaticUtils.getMatchNameById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));

                    tv_prize.setText(String.format("%s  %s", String.valueOf(formatter.format(Main.todayMatchArray.get(matchNo).getPrize())), Main.todayMatchArray.get(matchNo).getCurency()));

                    // Main.nuOfQuestionAtFirst is a shared static. Each time this dialog opens it
                    // overwrites the value with the chosen entry's question count, so the most
                    // recently opened dialog decides it.
                    Main.nuOfQuestionAtFirst = Main.todayMatchArray.get(matchNo).getNuOfQuestion();

                    // The currency text chooses the icon. Only an exact match with this literal
                    // selects the dolar image; anything else, including the same word with extra
                    // spaces, selects toman1.
                    if (Main.todayMatchArray.get(matchNo).getCurency().equals("دلار")) {
                        iv_momey.setImageResource(R.mipmap.dolar);
                    } else {
                        iv_momey.setImageResource(R.mipmap.toman1);
                    }

                    iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));

                } else if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                    matchModel = Main.leagueModelArray.get(matchNo);

                    tv_product.setText("ستاره");
                    iv_product.setImageResource(R.mipmap.news);

                    tv_nuOfPlayers.setText(String.valueOf(Main.leagueModelArray.get(matchNo).getNuOfPlayers()));

                    tv_message.setText(Main.leagueModelArray.get(matchNo).getMatchDisc());

                    tv_subject.setText(StaticUtils.getMatchNameById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));

                    tv_prize.setText(String.format("%s  %s", String.valueOf(formatter.format(Main.leagueModelArray.get(matchNo).getPrize())), Main.leagueModelArray.get(matchNo).getCurency()));

                    Main.nuOfQuestionAtFirst = Main.leagueModelArray.get(matchNo).getNuOfQuestion();

                    if (Main.leagueModelArray.get(matchNo).getCurency().equals("دلار")) {
                        iv_momey.setImageResource(R.mipmap.dolar);
                    } else {
                        iv_momey.setImageResource(R.mipmap.toman1);
                    }

                    iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));


                } else if (matchType.equals("Puzzle1")) {
                    matchModel = Main.puzzle1ModelArray.get(matchNo);

                    // A league number of 0 is raised to 1 before it is shown. matchModel refers to
                    // the object held in Main.puzzle1ModelArray, so this write changes that shared
                    // entry for every later reader too.
                    if (matchModel.getLeagueNo() == 0) {
                        matchModel.setLeagueNo(1);
                    }

                    tv_productCount.setText(String.valueOf(matchModel.getLeagueNo()));
                    tv_product.setText("ستاره");
                    iv_product.setImageResource(R.mipmap.news);

                    tv_nuOfPlayers.setText(String.valueOf(Main.puzzle1ModelArray.get(matchNo).getNuOfPlayers()));

                    tv_message.setText(Main.puzzle1ModelArray.get(matchNo).getMatchDisc());

                    tv_subject.setText(StaticUtils.getMatchNameById(Main.puzzle1ModelArray.get(matchNo).getLeagueSubject()));

                    tv_prize.setText(String.format("%s  %s", String.valueOf(formatter.format(Main.puzzle1ModelArray.get(matchNo).getPrize())), Main.puzzle1ModelArray.get(matchNo).getCurency()));

                    Main.nuOfQuestionAtFirst = Main.puzzle1ModelArray.get(matchNo).getNuOfQuestion();

                    if (Main.puzzle1ModelArray.get(matchNo).getCurency().equals("دلار")) {
                        iv_momey.setImageResource(R.mipmap.dolar);
                    } else {
                        iv_momey.setImageResource(R.mipmap.toman1);
                    }

                    iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.puzzle1ModelArray.get(matchNo).getLeagueSubject()));


                } else if (matchType.equals("PPictorial")) {
                    matchModel = Main.pPictorialModelArray.get(matchNo);

                    if (matchModel.getLeagueNo() == 0) {
                        matchModel.setLeagueNo(1);
                    }

                    tv_productCount.setText(String.valueOf(matchModel.getLeagueNo()));

                    // The product count shown for PPictorial is the star threshold from
                    // generalInfoModels.get(0). The start path compares the player's star balance
                    // against this same value.
                    tv_productCount.setText(String.valueOf(generalInfoModels.get(0).getStarCountForGhabShekaste()));
                    tv_product.setText("ستاره");
                    iv_product.setImageResource(R.mipmap.news);

                    tv_nuOfPlayers.setText(String.valueOf(Main.pPictorialModelArray.get(matchNo).getNuOfPlayers()));

                    tv_message.setText(Main.pPictorialModelArray.get(matchNo).getMatchDisc());

                    tv_subject.setText(StaticUtils.getMatchNameById(Main.pPictorialModelArray.get(matchNo).getLeagueSubject()));

                    tv_prize.setText(String.format("%s  %s", String.valueOf(formatter.format(Main.pPictorialModelArray.get(matchNo).getPrize())), Main.pPictorialModelArray.get(matchNo).getCurency()));

                    Main.nuOfQuestionAtFirst = Main.pPictorialModelArray.get(matchNo).getNuOfQuestion();

                    if (Main.pPictorialModelArray.get(matchNo).getCurency().equals("دلار")) {
                        iv_momey.setImageResource(R.mipmap.dolar);
                    } else {
                        iv_momey.setImageResource(R.mipmap.toman1);
                    }

                    iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.pPictorialModelArray.get(matchNo).getLeagueSubject()));

                    // PPictorial replaces the title and the first four help lines with fixed text
                    // and sets help5 to help10 to empty strings.
                    titr.setText("آموزش بازی حدس تصویر دلاری");

                    help1.setText("این لیگ روزانه برگزار می شود");
                    help2.setText("واریز جوایز همزمان با پایان لیگ به قیمت روز دلار");
                    help3.setText("بخش هایی از تصویر مبهم یا حذف شده است");
                    help4.setText("با حدس تصویر 1 کاپ در جدول برندگان دریافت می کنید");

                    help5.setText("");
                    help6.setText("");
                    help7.setText("");
                    help8.setText("");
                    help9.setText("");
                    help10.setText("");
                } else if (matchType.equals("Week1")) {
                    // Week1 reads its coin price, title and ten help lines from weekModels at
                    // index Nu. The match data itself comes from weekMatchArray at matchNo, so
                    // both indexes must be valid. The coin price shown here is the amount the
                    // start path requires from the client's coin balance.
                    tv_productCount.setText(String.valueOf(weekModels.get(Nu).getCoin()));

                    titr.setText(weekModels.get(Nu).getTitr());


                    help1.setText(weekModels.get(Nu).getHelp1());
                    help2.setText(weekModels.get(Nu).getHelp2());
                    help3.setText(weekModels.get(Nu).getHelp3());
                    help4.setText(weekModels.get(Nu).getHelp4());
                    help5.setText(weekModels.get(Nu).getHelp5());
                    help6.setText(weekModels.get(Nu).getHelp6());
                    help7.setText(weekModels.get(Nu).getHelp7());
                    help8.setText(weekModels.get(Nu).getHelp8());
                    help9.setText(weekModels.get(Nu).getHelp9());
                    help10.setText(weekModels.get(Nu).getHelp10());

                    matchModel = Main.weekMatchArray.get(matchNo);

                    tv_product.setText("سکه");
                    iv_product.setImageResource(R.mipmap.coin3);

                    tv_nuOfPlayers.setText(String.valueOf(Main.weekMatchArray.get(matchNo).getNuOfPlayers()));

                    tv_message.setText(Main.weekMatchArray.get(matchNo).getMatchDisc());

                    tv_subject.setText(StaticUtils.getMatchNameById(Main.weekMatchArray.get(matchNo).getLeagueSubject()));

                    tv_prize.setText(String.format("%s  %s", String.valueOf(formatter.format(Main.weekMatchArray.get(matchNo).getPrize())), Main.weekMatchArray.get(matchNo).getCurency()));

                    Main.nuOfQuestionAtFirst = Main.weekMatchArray.get(matchNo).getNuOfQuestion();

                    if (Main.weekMatchArray.get(matchNo).getCurency().equals("دلار")) {
                        iv_momey.setImageResource(R.mipmap.dolar);
                    } else {
                        iv_momey.setImageResource(R.mipmap.toman1);
                    }

                    iv_subject.setImageResource(StaticUtils.getMatchLogoById(Main.weekMatchArray.get(matchNo).getLeagueSubject()));


                }

                // Builds the prize rows from whichever model was picked above. If matchType
                // matched no branch, the rows come from the blank model.
                ArrayList<PrizeItemModel> prizeItemModelArrayList = StaticUtils.getPrizeItemModels(matchModel);

                // The adapter needs a Context. When the fragment is detached at this point, the
                // adapter is not set and the list stays empty.
                if(getContext()!=null) {
                    PrizeItemAdapter prizeItemAdapter = new PrizeItemAdapter(getContext(), prizeItemModelArrayList);
                    liv.setLayoutManager(new LinearLayoutManager(getContext()));
                    liv.setAdapter(prizeItemAdapter);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * setStyle has to run before the dialog is created, which is why it is called in onCreate. It
     * applies FullScreenDialogStyle with the normal frame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }


    /**
     * Sends a request that carries a model. A Progress_Dialog is built with the method name, the
     * model and the current attempt number, and its listener reports the outcome. Success resets
     * the shared counter and runs the caller's continuation. An error is passed to tryAgainMethod
     * on the UI thread, tagged "post". Exceptions thrown while building or showing the dialog are
     * swallowed, and the caller gets no notice of them.
     */
    private void postData(String method, Object model, MethodFinished methodFinished, boolean showWaiting, boolean allowCancel) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // tryCounter++ passes the current count and then increments it, so the first attempt
            // is built with 0 and leaves 1 behind. The counter is a static in MainActivity, so
            // attempts counted there build toward the same limit until some request succeeds and
            // resets it.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, model, tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Resetting the counter before the continuation runs means a request made
                    // inside that continuation starts its own retries from zero.
                    tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", method, new Object(), methodFinished, showWaiting, allowCancel);
                            }
                        });
                    }

                }
            });
            // The waiting dialog is shown through fm only when showWaiting is true.
            if (showWaiting)
                progress_dialog.show(fm, "Open");
        } catch (Exception ignored) {
        }
    }

    /**
     * Chooses between another attempt and giving up, always on the UI thread and only while the
     * fragment has an activity. While tryCounter is below tryCounterLimit it calls getData again
     * with the same method. At the limit it calls the caller's onTryFinished and shows a
     * TryAgain_Dialog. Example with a limit of 3: attempts are built with counts 0, 1 and 2. After
     * the third error tryCounter is 3, which is not below 3, so the dialog appears.
     */
    private void tryAgainMethod(String reguest, String method, Object model, MethodFinished methodFinished, boolean showWaiting, boolean allowCancel) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tryCounter < tryCounterLimit) {
                        getData(method, methodFinished, showWaiting, allowCancel);
                    } else {
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" + "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "",
                                    new TryAgain_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                            // Retrying resets the counter first, so the repeated
                                            // request gets a full set of attempts. The reguest tag
                                            // decides whether the request is repeated through
                                            // getData or through postData.
                                            tryCounter = 0;
                                            if (reguest.equals("get")) {
                                                getData(method, methodFinished, showWaiting, allowCancel);
                                            } else if (reguest.equals("post")) {
                                                postData(method, model, methodFinished, showWaiting, allowCancel);
                                            }
                                        }

                                        @Override
                                        public void onNoClicked() {
                                            // Leaving also resets the shared counter, and then
                                            // closes this dialog if it is still attached.
                                            tryCounter = 0;
                                            if (getContext() != null) {
                                                dismissAllowingStateLoss();
                                            }
                                        }

                                        @Override
                                        public void onOkClicked() {
                                        }
                                    }).show(fm, "");
                        } catch (Exception ignored) {
                        }

                    }
                }
            });
        }
    }

    /**
     * Works like postData without a model. The Progress_Dialog receives the method name, the
     * attempt number before the increment, and allowCancel. Success logs, resets tryCounter and
     * calls onMethodFinished. An error goes to tryAgainMethod tagged "get". Callers chain the next
     * request inside onMethodFinished, which is how the start button enforces its strict order of
     * requests.
     */
    private void getData(String method, MethodFinished methodFinished, boolean showWaiting, boolean allowCancel) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, tryCounter++, allowCancel);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // No thread switch is needed here, because tryAgainMethod posts to the UI
                    // thread itself and does nothing when the fragment has no activity.
                    tryAgainMethod("get", method, new Object(), methodFinished, showWaiting, allowCancel);
                }
            });
            if (showWaiting)
                progress_dialog.show(fm, "Open");
        } catch (Exception ignored) {
        }
    }


    /**
     * Handles the four action buttons. The press animation plays only when the page is unlocked
     * and attached. The switch runs in every case, and the winner-table and start cases check
     * lockPage again on their own.
     */
    @Override
    public void onClick(View v) {
        if (!lockPage) {
            if (getActivity() != null) {
                btnClickAnimate(v, getActivity());
            }
        }
        switch (v.getId()) {
            case R.id.tv_winnerTable:
                // lockPage is set before the version gate and is cleared only once WinnerBoard has
                // started. If the update branch is taken, it stays set, so later winner-table and
                // start presses in this dialog are ignored.
                if (!lockPage) {
                    lockPage = true;
                    // Forced-update gate. Test builds never block, and an isUpdateForce of 0 never
                    // blocks. Otherwise the press is blocked when serverVersionCode is greater
                    // than appVersionCode. Example: force on, server 42 and app 41 gives true, so
                    // Version_DF is shown instead of the board.
                    if (isTest) {
                        condition = false;

                    } else if (Main.generalInfoModels.get(0).getIsUpdateForce() == 0) {
                        condition = false;
                    } else if (serverVersionCode > appVersionCode) {
                        condition = true;

                    } else {
                        condition = false;
                    }

                    if (condition) {
                        Toast.makeText(getContext(), "شما از نسخه قدیمی استفاده می کنید. لطفا برای بهره برداری از همه امکانات از آخرین نسخه استفاده کنید", Toast.LENGTH_LONG).show();

                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            new Version_DF().show(fm, "Dialog Fragment");
                        } catch (Exception ignored) {
                        }
                    } else {

                        if (getActivity() != null) {
                            Intent intent = new Intent();
                            intent = new Intent(getActivity(), WinnerBoard.class);
                            // Unlike the test shortcut, this intent also carries Nu. MatchTime is
                            // again replaced by the entry's answer time for Match, League,
                            // Pictorial, DPictorial, Puzzle1, PPictorial and Week1.
                            intent.putExtra("Nu", Nu);
                            intent.putExtra("MatchType", matchType);
                            intent.putExtra("MatchNo", matchNo);
                            intent.putExtra("MatchTime", matchTime);
                            intent.putExtra("MatchSubject", matchSubject);
                            intent.putExtra("End", end);


                            if (matchType != null) {
                                if (matchType.equals("Match")) {
                                    intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                                } else if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                                    intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                                } else if (matchType.equals("Puzzle1")) {
                                    intent.putExtra("MatchTime", Main.puzzle1ModelArray.get(matchNo).getAnswerTime());
                                } else if (matchType.equals("PPictorial")) {
                                    intent.putExtra("MatchTime", Main.pPictorialModelArray.get(matchNo).getAnswerTime());
                                } else if (matchType.equals("Week1")) {
                                    intent.putExtra("MatchTime", Main.weekMatchArray.get(matchNo).getAnswerTime());
                                }
                            }
                            startActivity(intent);
                            lockPage = false;
                        }
                    }
                }

                break;

            // Learn and gift swap between the prize list and the help panel by toggling
            // visibility. Neither case is guarded by lockPage.
            case R.id.tv_learn:
                liv.setVisibility(View.GONE);
                lay_learn.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_gift:
                liv.setVisibility(View.VISIBLE);
                lay_learn.setVisibility(View.GONE);

                break;

            // Start sequence: the same version gate, then the page is locked, progress_wait is
            // shown, the subject image is hidden, and getDateTime is fetched. Inside that
            // request's success, getClient2ByToken is fetched. The checks below read Main.clients2
            // and the clock fields only after both requests have reported success. Both
            // onTryFinished handlers are empty, so giving up leaves lockPage set and the spinner
            // visible.
            case R.id.tv_start:
                if (!lockPage) {

                    if (isTest) {
                        condition = false;
                    } else if (Main.generalInfoModels.get(0).getIsUpdateForce() == 0) {
                        condition = false;
                    } else if (serverVersionCode > appVersionCode) {
                        condition = true;

                    } else {
                        condition = false;
                    }

                    if (condition) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "شما از نسخه قدیمی استفاده می کنید. لطفا برای بهره برداری از همه امکانات از آخرین نسخه استفاده کنید", Toast.LENGTH_LONG).show();
                        }

                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            new Version_DF().show(fm, "Dialog Fragment");
                        } catch (Exception ignored) {
                        }
                    } else {

                        progress_wait.setVisibility(View.VISIBLE);
                        lockPage = true;
                        iv_subject.setVisibility(View.GONE);
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                getData("getClient2ByToken", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        // When Main.exitMatch is set, the user is sent to
                                        // MainActivity with a toast. The stored auth flag, user
                                        // code and AuthToken are removed, and coin, season, book
                                        // and level are restored from the MainActivity values
                                        // captured at first. The word-find and ticket counters are
                                        // reset, with vforticket_date set to Main.yesterday. The
                                        // method then returns before any profile check runs.
                                        if (Main.exitMatch) {

                                            if (getContext() != null) {
                                                startActivity(new Intent(getContext(), MainActivity.class));
                                            }
                                            if (getContext() != null) {
                                                Toast.makeText(getContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                                            }

                                            Hawk.put("HaveAuth", false);
                                            Hawk.delete("USERCODE");
                                            Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                            Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                            Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                            Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);
                                            Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                            Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);
                                            Hawk.put("vforticket_date", Main.yesterday);
                                            Hawk.put("vforticket_count", 0);
                                            Hawk.put("vforticket_limite_count", 0);
                                            Hawk.delete("AuthToken");
                                            // Clearing the flag before returning means the next
                                            // start press goes through the normal checks.
                                            Main.exitMatch = false;
                                            return;

                                        }

                                        // Profile checks, tested in order. A blank Det1, or a Det3
                                        // that is blank or "0", asks for a user name through
                                        // GetName_Dialog. On OK it broadcasts a "Sign" intent that
                                        // setPackage limits to this app's own receivers, then
                                        // closes this dialog.
                                        if (Main.clients2.get(0).getDet1().trim().equals("") || Main.clients2.get(0).getDet3().trim().equals("") || Main.clients2.get(0).getDet3().trim().equals("0")) {

                                            try {
                                                if (fm == null) {
                                                    fm = getParentFragmentManager();
                                                }
                                                new GetName_Dialog("انتخاب نام", "لطفا نام کاربری خود را ثبت کنید", R.mipmap.noche, false, 0, true, false,
                                                        new GetName_Dialog.PublicNoticeListener() {
                                                            @Override
                                                            public void onOkClicked() {
                                                                Intent intent = new Intent("Sign");
                                                                if (getContext() != null) {
                                                                    intent.setPackage(getContext().getPackageName());
                                                                }
                                                                if (getContext() != null) {
                                                                    getContext().sendBroadcast(intent);
                                                                }

                                                                Toast.makeText(getContext(), "نام کاربری تایید شد.", Toast.LENGTH_SHORT).show();
                                                                if (getContext() != null) {
                                                                    dismissAllowingStateLoss();
                                                                }
                                                                dismissAllowingStateLoss();
                                                            }

                                                            @Override
                                                            public void onNoClicked() {
                                                            }

                                                            @Override
                                                            public void onYesClicked() {
                                                            }
                                                        }).show(fm, "");

                                            } catch (Exception ignored) {
                                            }
                                        } else if (Main.generalInfoModels.get(0).getIsAutoRegister() == 0 & Main.clients2.get(0).getUsername().trim().isEmpty()) {
                                            // Reached when auto-register is 0 and the username is
                                            // blank. The condition uses a non-short-circuit &, so
                                            // getUsername is read even when auto-register is on.
                                            // Auth_DF opens on top of this dialog, which stays
                                            // open.
                                            try {
                                                if (fm == null) {
                                                    fm = getParentFragmentManager();
                                                }
                                                new Auth_DF().show(fm, "");


                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }

                                        } else if (Main.clients2.get(0).getAvatar() == 0 || Main.clients2.get(0).getEmail().equals("")) {

                                            // A missing avatar (0) or an empty email opens
                                            // Sentence_DF and closes this dialog. The toast is
                                            // shown while getContext is still non-null.
                                            try {
                                                if (fm == null) {
                                                    fm = getParentFragmentManager();
                                                }
                                                new Sentence_DF().show(fm, "");




                                                if (getContext() != null) {
                                                    Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
                                                }
                                                dismissAllowingStateLoss();
                                            } catch (Exception ignored) {
                                            }
                                        } else {
                                            // Only a profile with Det3 "1" and Det1 "0" or "1" can
                                            // start a game. Det1 values of "-1" and "-2" get their
                                            // own messages below. Any other combination falls
                                            // through without any action.
                                            if (Main.clients2.get(0).getDet3().trim().equals("1") & (Main.clients2.get(0).getDet1().trim().equals("0") || Main.clients2.get(0).getDet1().trim().equals("1"))) {
                                                // Seconds since midnight, built from Main's clock
                                                // fields: 14:05:30 gives 14*3600 + 5*60 + 30 =
                                                // 50730. When LeagueTimeMode is "1", the cutoff is
                                                // the chosen entry's Det2 for its matchType;
                                                // otherwise it is Det1 of generalInfoModels for
                                                // every type. Test builds skip the check. A value
                                                // that is not a plain integer makes parseInt throw
                                                // NumberFormatException. In mode "1", an unlisted
                                                // matchType gets a cutoff of 0, which any time
                                                // reaches.
                                                int currentTime = Main.hour * 3600 + Main.minute * 60 + Main.secound;

                                                // the league's end time of day has passed
                                                if (!isTest && currentTime >= (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1") ? (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")) ? Integer.parseInt(Main.leagueModelArray.get(matchNo).getDet2()) : matchType.equals("Puzzle1") ? Integer.parseInt(Main.puzzle1ModelArray.get(matchNo).getDet2()) :
                                                        matchType.equals("PPictorial") ? Integer.parseInt(Main.pPictorialModelArray.get(matchNo).getDet2()) :
                                                                matchType.equals("Week1") ? Integer.parseInt(Main.weekMatchArray.get(matchNo).getDet2()) : matchType.equals("Match") ? Integer.parseInt(Main.todayMatchArray.get(matchNo).getDet2()) : 0 : Integer.parseInt(Main.generalInfoModels.get(0).getDet1()))) {
                                                    try {
                                                        if (fm == null) {
                                                            fm = getParentFragmentManager();
                                                        }
                                                        // Past the cutoff a Notice_Dialog is shown, and its
                                                        // OK also closes this dialog.
                                                        new Notice_Dialog("", "لیگ تمام شد.", R.mipmap.noche, false, 0, true, false,
                                                                new Notice_Dialog.PublicNoticeListener() {
                                                                    @Override
                                                                    public void onOkClicked() {
                                                                        dismissAllowingStateLoss();
                                                                    }

                                                                    @Override
                                                                    public void onNoClicked() {
                                                                    }

                                                                    @Override
                                                                    public void onYesClicked() {
                                                                    }
                                                                }).show(fm, "");
                                                    } catch (Exception ignored) {
                                                    }
                                                } else {

                                                    // Leagues spend golden tickets. The local
                                                    // Main.goldenTicket counts only when its date
                                                    // Main.goldenTicketD equals Main.today, so a balance
                                                    // from another day is ignored. Example: a server
                                                    // balance of 0 with 2 local tickets dated today
                                                    // proceeds, while the same 2 dated yesterday go to
                                                    // purchaseTicket.
                                                    if (matchType.equals("League")) {
                                                        boolean ticketOwned = false;
                                                        if (Main.goldenTicketD.compareTo(Main.today) == 0) {
                                                            if (Main.goldenTicket > 0) {
                                                                ticketOwned = true;
                                                            }
                                                        }

                                                        if (Main.clients2.get(0).getGoldenTicket() <= 0 && !ticketOwned) {
                                                            purchaseTicket("ستاره");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ1();
                                                            getQuestionAndStartGame("getPublicQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ2();
                                                            getQuestionAndStartGame("getIQQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ3();
                                                            getQuestionAndStartGame("getEnglishQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ4();
                                                            getQuestionAndStartGame("getElmiQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ5();
                                                            getQuestionAndStartGame("getHistoryQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ6();
                                                            getQuestionAndStartGame("getMaarefQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ7();
                                                            getQuestionAndStartGame("getFootballQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ8();
                                                            getQuestionAndStartGame("getSportQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ9();
                                                            getQuestionAndStartGame("getContryCityQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ10();
                                                            getQuestionAndStartGame("getPoemQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ11();
                                                            getQuestionAndStartGame("getDictationQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ12();
                                                            getQuestionAndStartGame("getGuessPictureQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ13();
                                                            getQuestionAndStartGame("getCinemaQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ14();
                                                            getQuestionAndStartGame("getCelebrityQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ15();
                                                            getQuestionAndStartGame("getCheckeredPhotoQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ16();
                                                            getQuestionAndStartGame("getDahe60QuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ17();
                                                            getQuestionAndStartGame("getFlagQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ18();
                                                            getQuestionAndStartGame("getDrivingQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ19();
                                                            getQuestionAndStartGame("getLogoQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ20();
                                                            getQuestionAndStartGame("getMashinQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ21();
                                                            getQuestionAndStartGame("getLiteratureQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ22();
                                                            getQuestionAndStartGame("getFootbalistNameQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ23();
                                                            getQuestionAndStartGame("getNameQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 31) {
                                                            questionTableSize = 0;
                                                            getQuestionAndStartGame("getDiscoveryQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 33) {
                                                            questionTableSize = 0;
                                                            getQuestionAndStartGame("getAllSubjectQuestionById", "GoldenTicket");
                                                        } else {
                                                            if (getContext() != null) {
                                                                Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else if (matchType.equals("Match")) {
                                                        // Daily matches use the plain ticket. The same
                                                        // date-gated local check is done with Main.ticketD
                                                        // and Main.ticket, followed by the server's
                                                        // getTicket balance.
                                                        boolean ticketOwned = false;
                                                        if (Main.ticketD.compareTo(Main.today) == 0) {
                                                            if (Main.ticket > 0) {
                                                                ticketOwned = true;
                                                            }
                                                        }

                                                        if (Main.clients2.get(0).getTicket() <= 0 && !ticketOwned) {
                                                            purchaseTicket("بلیط روزانه");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ1();
                                                            getQuestionAndStartGame("getPublicQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ2();
                                                            getQuestionAndStartGame("getIQQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ3();
                                                            getQuestionAndStartGame("getEnglishQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ4();
                                                            getQuestionAndStartGame("getElmiQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ5();
                                                            getQuestionAndStartGame("getHistoryQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ6();
                                                            getQuestionAndStartGame("getMaarefQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ7();
                                                            getQuestionAndStartGame("getFootballQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ8();
                                                            getQuestionAndStartGame("getSportQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ9();
                                                            getQuestionAndStartGame("getContryCityQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ10();
                                                            getQuestionAndStartGame("getPoemQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ11();
                                                            getQuestionAndStartGame("getDictationQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ12();
                                                            getQuestionAndStartGame("getGuessPictureQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ13();
                                                            getQuestionAndStartGame("getCinemaQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ14();
                                                            getQuestionAndStartGame("getCelebrityQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ15();
                                                            getQuestionAndStartGame("getCheckeredPhotoQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ16();
                                                            getQuestionAndStartGame("getDahe60QuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ17();
                                                            getQuestionAndStartGame("getFlagQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ18();
                                                            getQuestionAndStartGame("getDrivingQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ19();
                                                            getQuestionAndStartGame("getLogoQuestionById", "Ticket");
                                                        }  else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ20();
                                                            getQuestionAndStartGame("getMashinQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ21();
                                                            getQuestionAndStartGame("getLiteratureQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ22();
                                                            getQuestionAndStartGame("getFootbalistNameQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ23();
                                                            getQuestionAndStartGame("getNameQuestionById", "Ticket");
                                                        } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 31) {
                                                            questionTableSize = 0;
                                                            getQuestionAndStartGame("getAllSubjectQuestionById", "Ticket");
                                                        } else {
                                                            if (getContext() != null) {
                                                                Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else if (matchType.equals("Pictorial")) {
                                                        // Pictorial entries are gated by golden tickets in
                                                        // the same way as leagues. Each recognised picture
                                                        // subject sets its own getValidQ size, and any other
                                                        // id shows the update-required toast.
                                                        boolean ticketOwned = false;
                                                        if (Main.goldenTicketD.compareTo(Main.today) == 0) {
                                                            if (Main.goldenTicket > 0) {
                                                                ticketOwned = true;
                                                            }
                                                        }

                                                        if (Main.clients2.get(0).getGoldenTicket() <= 0 && !ticketOwned) {
                                                            purchaseTicket("ستاره");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ25();

                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ28();
                                                            getQuestionAndStartGame("getPicEnglishQuestionById", "GoldenTicket");
                                                            getQuestionAndStartGame("getPicFootballQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ26();
                                                            getQuestionAndStartGame("getPicCinemaQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ27();
                                                            getQuestionAndStartGame("getPicTorismQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ28();
                                                            getQuestionAndStartGame("getPicEnglishQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 31) {
                                                            questionTableSize = 0;
                                                            getQuestionAndStartGame("getPicEnglishQuestionById", "GoldenTicket");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 32) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ32();
                                                            getQuestionAndStartGame("getSathQuestionById", "GoldenTicket");
                                                        } else {
                                                            if (getContext() != null) {
                                                                Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else if (matchType.equals("DPictorial")) {

                                                        // DPictorial recognises only subject 33. The
                                                        // matchModel comes from leagueModelArray, so
                                                        // getQuestionAndStartGame takes its subject-33
                                                        // branch, which replaces this size with 1000 and
                                                        // opens QuestionDiscovery.
                                                        boolean ticketOwned = false;
                                                        if (Main.goldenTicketD.compareTo(Main.today) == 0) {
                                                            if (Main.goldenTicket > 0) {
                                                                ticketOwned = true;
                                                            }
                                                        }

                                                        if (Main.clients2.get(0).getGoldenTicket() <= 0 && !ticketOwned) {
                                                            purchaseTicket("ستاره");
                                                        } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 33) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ33();
                                                            getQuestionAndStartGame("getSathQuestionById", "GoldenTicket");
                                                        } else {
                                                            if (getContext() != null) {
                                                                Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else if (matchType.equals("Puzzle1")) {
                                                        // Puzzle1 recognises only subject 34.
                                                        // getQuestionAndStartGame then fixes the id range at
                                                        // 1 to 999 and continues through
                                                        // goToQuestionPuzzle1.
                                                        boolean ticketOwned = false;
                                                        if (Main.goldenTicketD.compareTo(Main.today) == 0) {
                                                            if (Main.goldenTicket > 0) {
                                                                ticketOwned = true;
                                                            }
                                                        }

                                                        if (Main.clients2.get(0).getGoldenTicket() <= 0 && !ticketOwned) {
                                                            purchaseTicket("ستاره");
                                                        } else if (Main.puzzle1ModelArray.get(matchNo).getLeagueSubject() == 34) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ33();
                                                            getQuestionAndStartGame("getSathQuestionById", "GoldenTicket");
                                                        } else {
                                                            if (getContext() != null) {
                                                                Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else if (matchType.equals("PPictorial")) {

                                                        // Picture-guess entries need a star count at least
                                                        // equal to the threshold, not just one ticket.
                                                        // ticketOwned holds when today's local stars alone
                                                        // reach the threshold. Otherwise, when the local
                                                        // count is dated today, the server and local counts
                                                        // are added together. Example with a threshold of 3:
                                                        // server 1 plus local 2 dated today gives 3 and
                                                        // starts the game. Server 1 with local stars dated
                                                        // another day goes to purchaseTicket.
                                                        boolean ticketOwned = false;

                                                        if (Main.goldenTicketD.compareTo(Main.today) == 0) {
                                                            if (Main.goldenTicket >= generalInfoModels.get(0).getStarCountForGhabShekaste()) {
                                                                ticketOwned = true;
                                                            }
                                                        }

                                                        if (Main.clients2.get(0).getGoldenTicket() < generalInfoModels.get(0).getStarCountForGhabShekaste() && !ticketOwned) {
                                                            if (Main.goldenTicketD.compareTo(Main.today) == 0) {
                                                                if ((Main.clients2.get(0).getGoldenTicket() + Main.goldenTicket) >= generalInfoModels.get(0).getStarCountForGhabShekaste()) {
                                                                    // Only subject 12 starts a game here.
                                                                    // getQuestionAndStartGame's subject-12 branch then
                                                                    // replaces the size set here with getValidQ12.
                                                                    if (Main.pPictorialModelArray.get(matchNo).getLeagueSubject() == 12) {
                                                                        questionTableSize = Main.generalInfoModels.get(0).getValidQ33();
                                                                        getQuestionAndStartGame("getSathQuestionById", "GoldenTicket");
                                                                    } else {
                                                                        if (getContext() != null) {
                                                                            Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    }
                                                                } else {
                                                                    purchaseTicket("ستاره");
                                                                }
                                                            } else {
                                                                purchaseTicket("ستاره");
                                                            }
                                                        } else if (Main.pPictorialModelArray.get(matchNo).getLeagueSubject() == 12) {
                                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ33();
                                                            getQuestionAndStartGame("getSathQuestionById", "GoldenTicket");
                                                        } else {
                                                            if (getContext() != null) {
                                                                Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else if (matchType.equals("Week1")) {

                                                        // Week entries are paid in coins, so the client's
                                                        // coin balance must reach the price at weekModels
                                                        // index Nu. Example: 50 coins against a price of 30
                                                        // proceeds when the entry's subject is 35, while 20
                                                        // coins goes to purchaseTicket with the coin label.
                                                        if (Main.clients2.get(0).getCoin() >= weekModels.get(Nu).getCoin()) {
                                                            if (Main.weekMatchArray.get(matchNo).getLeagueSubject() == 35) {
                                                                questionTableSize = Main.generalInfoModels.get(0).getValidQ33();
                                                                getQuestionAndStartGame("getSathQuestionById", "Coin");
                                                            } else {
                                                                if (getContext() != null) {
                                                                    Toast.makeText(getContext(), "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        } else {
                                                            purchaseTicket(" سکه ");
                                                        }
                                                    }
                                                }
                                            } else if (Main.clients2.get(0).getDet1().trim().equals("-1")) {

                                                // Det1 "-1" shows a notice. Its OK rereads
                                                // Main.clients2 at click time and stops if Det1 has
                                                // become "1". Otherwise it fetches getClientByToken
                                                // with the waiting dialog shown and opens Accont_DF
                                                // once that request succeeds. This fm lookup is
                                                // outside a try block.
                                                if (fm == null) {
                                                    fm = getParentFragmentManager();
                                                }
                                                new Notice_Dialog("کاربر عزیز", "نام کاربری شما تایید نشد. لطفا با مراجعه به حساب کاربری خود، نسبت به تعیین نام مناسب اقدام کنید", R.mipmap.noche, false, 0, true, false,
                                                        new Notice_Dialog.PublicNoticeListener() {
                                                            @Override
                                                            public void onOkClicked() {
                                                                if (Main.clients2.get(0).getDet1().trim().equals("1"))
                                                                    return;
                                                                getData("getClientByToken", new MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {
                                                                        try {
                                                                            if (fm == null) {
                                                                                fm = getParentFragmentManager();
                                                                            }
                                                                            new Accont_DF().show(fm, "Dialog Fragment");
                                                                        } catch (Exception ignored) {
                                                                        }

                                                                    }

                                                                    @Override
                                                                    public void onTryFinished() {

                                                                    }
                                                                }, true, true);
                                                            }

                                                            @Override
                                                            public void onNoClicked() {
                                                            }

                                                            @Override
                                                            public void onYesClicked() {
                                                            }
                                                        }).show(fm, "");
                                            } else if (Main.clients2.get(0).getDet1().trim().equals("-2")) {
                                                // Det1 "-2" only shows a toast, and only while the
                                                // fragment has an activity.
                                                if (getActivity() != null) {
                                                    Toast.makeText(getContext(), "کاربر گرامی : حساب شما مسدود است!!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, false, false);
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);


                    }
                }

                break;
        }
    }

    /**
     * Offers to buy the missing item named by s, which is used both in the notice title and inside
     * its message. Yes opens the Froshgah store. When MainActivity.market is 4, it first fetches
     * getVersion. If getNeedCheckIpUrl of appModel2Array.get(0) is then 1, it fetches getGeo and
     * opens the store only when isIr is set, otherwise it shows a toast. Without the geo check it
     * opens the store directly. Other markets go straight to the store. OK closes this dialog.
     */
    private void purchaseTicket(String s) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            String msg = s + " ندارید! می توانید خرید کنید و به رقابت ادامه دهید. خرید می کنید ؟";

            Notice_Dialog notice_dialog = new Notice_Dialog(s + " ندارید ", msg, R.mipmap.news, false, 0, false, true,
                    new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            if (getContext() != null) {
                                if (MainActivity.market == 4) {

                                    getData("getVersion", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            // market is read again after getVersion returns, and
                                            // the store path continues only while it is still 4.
                                            if (MainActivity.market == 4) {
                                                if (appModel2Array.get(0).getNeedCheckIpUrl() == 1) {

                                                    getData("getGeo", new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (isIr) {
                                                                startActivity(new Intent(getContext(), Froshgah.class));
                                                            } else {
                                                                Toast.makeText(getContext(), "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onTryFinished() {
                                                            Toast.makeText(getContext(), "tryFinished", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }, false, false);
                                                } else {
                                                    startActivity(new Intent(getContext(), Froshgah.class));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, true, true);
                                } else {
                                    // On these paths isIr is set to true before the store opens,
                                    // so later reads of the shared flag see the store as
                                    // available.
                                    isIr = true;
                                    if (getContext() != null) {
                                        startActivity(new Intent(getContext(), Froshgah.class));
                                    }
                                }
                            } else {
                                isIr = true;
                                if (getContext() != null) {
                                    startActivity(new Intent(getContext(), Froshgah.class));
                                }
                            }
                        }

                        @Override
                        public void onOkClicked() {
                            if (getContext() != null) {
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onNoClicked() {
                        }
                    });
            // Any exception from building or showing the notice is swallowed, leaving the page as
            // it was.
            notice_dialog.show(fm, "DIALOG FRAGMENT");

        } catch (Exception ignored) {
        }
    }

    /**
     * Prepares the shared question order in List and opens the play screen. It fills
     * List.questionRand with ids from 1 to questionTableSize-1, shuffles them, zeroes
     * List.counterQuestion and List.counter, and sets List.questionNu to the first shuffled id.
     * The branch depends on matchModel's league subject: 35, 34 and 33 each have their own screen,
     * 31 picks a picture subject, 12 uses its own size, and others use the size set by the caller.
     * With a size of 0 or 1 the list stays empty, and get(0) throws IndexOutOfBoundsException.
     */
    private void getQuestionAndStartGame(String methodName, String typeOfGame) {


        // A new list replaces the old one rather than clearing it in place, so anything still
        // holding the previous list keeps that list unchanged.
        List.questionRand = new ArrayList<Integer>();
        Boolean userBuySubject25 = false, userBuySubject26 = false, userBuySubject27 = false,
                userBuySubject28 = false, userBuySubject32 = false;

        // Subjects 35, 34 and 33 use a fixed range. With questionTableSize set to 1000, the loop
        // adds the ids 1 to 999, so 999 ids are shuffled and List.questionNu becomes a random one
        // of them.
        if (matchModel.getLeagueSubject() == 35) {
            questionTableSize = 1000;
            for (int i = 1; i < questionTableSize; i++) {
                List.questionRand.add(i);
            }
            Collections.shuffle(List.questionRand);

            List.counterQuestion = 0;
            List.counter = 0;
            List.questionNu = List.questionRand.get(List.counter);

            if (getActivity() != null) {
                // goToQuestionWeek1 opens its screen only after another request succeeds. Until
                // then this dialog stays open, and this branch does not dismiss it itself.
                goToQuestionWeek1();
            }
        } else if (matchModel.getLeagueSubject() == 34) {
            questionTableSize = 1000;
            for (int i = 1; i < questionTableSize; i++) {
                List.questionRand.add(i);
            }
            Collections.shuffle(List.questionRand);

            List.counterQuestion = 0;
            List.counter = 0;
            List.questionNu = List.questionRand.get(List.counter);

            if (getActivity() != null) {
                goToQuestionPuzzle1();
            }

        } else if (matchModel.getLeagueSubject() == 33) {
            questionTableSize = 1000;
            for (int i = 1; i < questionTableSize; i++) {
                List.questionRand.add(i);
            }
            Collections.shuffle(List.questionRand);

            List.counterQuestion = 0;
            List.counter = 0;
            List.questionNu = List.questionRand.get(List.counter);

            if (getActivity() != null) {
                goToQuestionDiscovery();
            }
            if (getContext() != null) {
                Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
            }
            dismissAllowingStateLoss();

        } else if (matchModel.getLeagueSubject() == 31) {
            // When the server allows subject choice, GetSubject_Dialog is shown, and the pick
            // happens in its OK handler using MainActivity.userSubjectSelected as it stands then.
            // Otherwise the list is rebuilt from the stored purchase flags, and one subject is
            // picked at once.
            if (generalInfoModels.get(0).getIsAlowUserSellectSubjectInAllSubjectLeague() == 1) {
                try {
                    if (fm == null) {
                        fm = getParentFragmentManager();
                    }
                    new GetSubject_Dialog("انتخاب موضوع تصویری", "", R.mipmap.noche, false, 0, true, false,
                            new GetSubject_Dialog.PublicNoticeListener() {
                                @Override
                                public void onOkClicked() {
                                    // One entry is chosen uniformly with Random.nextInt over the
                                    // list size, and an empty list makes nextInt throw
                                    // IllegalArgumentException. Example: for the list [25, 28] and
                                    // rand 1, the pick is 28, the size comes from getValidQ28, and
                                    // matchSubject becomes 28 and travels to the play screen as
                                    // MatchSubject. An id other than 25, 26, 27, 28 or 32 leaves
                                    // the size the caller passed.
                                    int rand = new Random().nextInt(MainActivity.userSubjectSelected.size());
                                    switch (MainActivity.userSubjectSelected.get(rand)) {
                                        case 25:
                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ25();
                                            break;

                                        case 26:
                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ26();
                                            break;

                                        case 27:
                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ27();
                                            break;

                                        case 28:
                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ28();
                                            break;

                                        case 32:
                                            questionTableSize = Main.generalInfoModels.get(0).getValidQ32();
                                            break;
                                    }
                                    matchSubject = MainActivity.userSubjectSelected.get(rand);

                                    for (int i = 1; i < questionTableSize; i++) {
                                        List.questionRand.add(i);
                                    }
                                    Collections.shuffle(List.questionRand);

                                    List.counterQuestion = 0;
                                    List.counter = 0;
                                    List.questionNu = List.questionRand.get(List.counter);

                                    if (getActivity() != null) {
                                        goToQuestion();
                                    }
                                    if (getContext() != null) {
                                        Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
                                    }
                                    dismissAllowingStateLoss();
                                }

                                @Override
                                public void onNoClicked() {
                                }

                                @Override
                                public void onYesClicked() {
                                }
                            }).show(fm, "");
                } catch (Exception ignored) {
                }
            } else {
                // A fresh list replaces the shared MainActivity.userSubjectSelected. Each Hawk.get
                // is read with a false default, so a subject flag that was never stored counts as
                // not bought.
                MainActivity.userSubjectSelected = new ArrayList<>();
                if (Hawk.get("Subject25", userBuySubject25)) {
                    MainActivity.userSubjectSelected.add(25);
                }
                if (Hawk.get("Subject26", userBuySubject26)) {
                    MainActivity.userSubjectSelected.add(26);
                }
                if (Hawk.get("Subject27", userBuySubject27)) {
                    MainActivity.userSubjectSelected.add(27);
                }
                if (Hawk.get("Subject28", userBuySubject28)) {
                    MainActivity.userSubjectSelected.add(28);
                }
                if (Hawk.get("Subject32", userBuySubject32)) {
                    MainActivity.userSubjectSelected.add(32);
                }
                // The same uniform pick as on the dialog path, but here it is limited to the
                // purchased subjects collected just above. No purchases means an empty list and an
                // IllegalArgumentException.
                int rand = new Random().nextInt(MainActivity.userSubjectSelected.size());


                switch (MainActivity.userSubjectSelected.get(rand)) {
                    case 25:
                        questionTableSize = Main.generalInfoModels.get(0).getValidQ25();
                        break;

                    case 26:
                        questionTableSize = Main.generalInfoModels.get(0).getValidQ26();
                        break;

                    case 27:
                        questionTableSize = Main.generalInfoModels.get(0).getValidQ27();
                        break;

                    case 28:
                        questionTableSize = Main.generalInfoModels.get(0).getValidQ28();
                        break;

                    case 32:
                        questionTableSize = Main.generalInfoModels.get(0).getValidQ32();
                        break;
                }
                matchSubject = MainActivity.userSubjectSelected.get(rand);

                for (int i = 1; i < questionTableSize; i++) {
                    List.questionRand.add(i);
                }
                Collections.shuffle(List.questionRand);

                List.counterQuestion = 0;
                List.counter = 0;
                List.questionNu = List.questionRand.get(List.counter);

                if (getActivity() != null) {
                    goToQuestion();
                }
                if (getContext() != null) {
                    Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
                }
                dismissAllowingStateLoss();
            }
        } else if (matchModel.getLeagueSubject() == 12) {
            // Subject 12 ignores the size passed by the caller and uses getValidQ12 from
            // generalInfoModels instead.
            questionTableSize = Main.generalInfoModels.get(0).getValidQ12();
            for (int i = 1; i < questionTableSize; i++) {
                List.questionRand.add(i);
            }
            Collections.shuffle(List.questionRand);

            List.counterQuestion = 0;
            List.counter = 0;
            List.questionNu = List.questionRand.get(List.counter);

            if (getActivity() != null) {
                goToQuestion();
            }
            if (getContext() != null) {
                Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
            }
            dismissAllowingStateLoss();
        } else {
            // Other subjects use the questionTableSize set by the onClick dispatch. Example: a
            // size of 5 gives the ids 1 to 4, shuffled, and questionNu is whichever lands first.
            // This path shows no toast and does not dismiss here; goToQuestion dismisses after
            // starting the activity.
            for (int i = 1; i < questionTableSize; i++) {
                List.questionRand.add(i);
            }
            Collections.shuffle(List.questionRand);

            List.counterQuestion = 0;
            List.counter = 0;
            List.questionNu = List.questionRand.get(List.counter);

            if (getActivity() != null) {
                goToQuestion();
            }
        }


    }


    /**
     * Starts QuestionMusic with the match fields as extras, replacing MatchTime with the entry's
     * answer time for the known match types. It then clears lockPage and dismisses this dialog.
     * The intent is built from getActivity, and each caller checks that it is not null before
     * calling.
     */
    private void goToQuestion() {
        Intent intent = new Intent(getActivity(), QuestionMusic.class);
        intent.putExtra("MatchType", matchType);
        intent.putExtra("MatchNo", matchNo);
        intent.putExtra("MatchTime", matchTime);
        intent.putExtra("MatchSubject", matchSubject);
        if (matchType != null) {
            if (matchType.equals("Match"))
                intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
            else if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
            } else if (matchType.equals("Puzzle1")) {
                intent.putExtra("MatchTime", Main.puzzle1ModelArray.get(matchNo).getAnswerTime());
            } else if (matchType.equals("PPictorial")) {
                intent.putExtra("MatchTime", Main.pPictorialModelArray.get(matchNo).getAnswerTime());
            } else if (matchType.equals("Week1")) {
                intent.putExtra("MatchTime", Main.weekMatchArray.get(matchNo).getAnswerTime());
            }
        }
        startActivity(intent);
        lockPage = false;
        dismissAllowingStateLoss();
    }

    /**
     * Builds the same extras as goToQuestion but opens QuestionDiscovery, then clears lockPage and
     * dismisses this dialog.
     */
    private void goToQuestionDiscovery() {
        Intent intent = new Intent(getActivity(), QuestionDiscovery.class);
        intent.putExtra("MatchType", matchType);
        intent.putExtra("MatchNo", matchNo);
        intent.putExtra("MatchTime", matchTime);
        intent.putExtra("MatchSubject", matchSubject);
        if (matchType != null) {
            if (matchType.equals("Match"))
                intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
            else if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
            } else if (matchType.equals("Puzzle1")) {
                intent.putExtra("MatchTime", Main.puzzle1ModelArray.get(matchNo).getAnswerTime());
            } else if (matchType.equals("PPictorial")) {
                intent.putExtra("MatchTime", Main.pPictorialModelArray.get(matchNo).getAnswerTime());
            } else if (matchType.equals("Week1")) {
                intent.putExtra("MatchTime", Main.weekMatchArray.get(matchNo).getAnswerTime());
            }
        }
        startActivity(intent);
        lockPage = false;
        dismissAllowingStateLoss();
    }

    /**
     * Sets the shared Main.leagueId from the first puzzle1ModelArray entry before fetching
     * getHistoryUserPlayByLeagueIdAndUserToken with the waiting dialog shown. Only when that
     * request succeeds does it open QuestionPuzzle1, clear lockPage, dismiss and show a toast. Its
     * onTryFinished is empty, so if the retries give up, this dialog stays open and locked.
     */
    private void goToQuestionPuzzle1() {


        Main.leagueId = Main.puzzle1ModelArray.get(0).getLeagueId();

        getData("getHistoryUserPlayByLeagueIdAndUserToken", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                Intent intent = new Intent(getActivity(), QuestionPuzzle1.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);
                if (matchType != null) {
                    if (matchType.equals("Match"))
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Puzzle1")) {
                        intent.putExtra("MatchTime", Main.puzzle1ModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("PPictorial")) {
                        intent.putExtra("MatchTime", Main.pPictorialModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Week1")) {
                        intent.putExtra("MatchTime", Main.weekMatchArray.get(matchNo).getAnswerTime());
                    }
                }
                startActivity(intent);
                lockPage = false;
                dismissAllowingStateLoss();
                // The toast follows the dismiss call but is guarded by getContext, so it appears
                // only while the fragment is still attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, true, true);

    }

    /**
     * Follows the same flow as goToQuestionPuzzle1, but takes Main.leagueId from the first
     * weekMatchArray entry. It also opens QuestionPuzzle1, and its intent additionally carries Nu.
     */
    private void goToQuestionWeek1() {


        Main.leagueId = Main.weekMatchArray.get(0).getLeagueId();

        getData("getHistoryUserPlayByLeagueIdAndUserToken", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                Intent intent = new Intent(getActivity(), QuestionPuzzle1.class);

                intent.putExtra("Nu", Nu);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);
                if (matchType != null) {
                    if (matchType.equals("Match"))
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Puzzle1")) {
                        intent.putExtra("MatchTime", Main.puzzle1ModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("PPictorial")) {
                        intent.putExtra("MatchTime", Main.pPictorialModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Week1")) {
                        intent.putExtra("MatchTime", Main.weekMatchArray.get(matchNo).getAnswerTime());
                    }
                }
                startActivity(intent);
                lockPage = false;
                dismissAllowingStateLoss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTryFinished() {
            }
        }, true, true);

    }

    /**
     * Continuation passed to getData and postData. onMethodFinished runs after a successful
     * response. onTryFinished runs when tryAgainMethod reaches tryCounterLimit, just before the
     * TryAgain_Dialog appears.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }


}
