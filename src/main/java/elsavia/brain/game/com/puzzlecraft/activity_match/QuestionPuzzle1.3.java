package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import ir.tapsell.sdk.TapsellAdRequestOptions;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Activity that plays one round of a question or picture-puzzle match and shows its result panel.
 * Round progress lives in statics on Main, List and MainActivity, so these handlers read and
 * change state shared with other screens. The shown code wires the result-panel buttons in
 * init_result_views.
 */
public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {
    private FragmentManager fm;
    TextView h0;
    TextView h1;
    Handler handler_result_1000;
    private HistoryUserPlayModel his;
    private LottieAnimationView iv_answer_lottie;
    /**
     * Image slots of the target grid, parallel to matrix by index: iv_pic[i] shows pic[matrix[i]]
     * once slot i is filled.
     */
    private ImageView[] iv_pic;
    /**
     * Image slots of the bottom row, parallel to picBottom by index; an empty slot shows
     * R.mipmap.rank_null.
     */
    private ImageView[] iv_pic_;
    private ImageView iv_rightAnswer;
    private LinearLayoutCompat lay_afarinBarTo;
    private LinearLayoutCompat lay_extraTime;
    private LinearLayoutCompat lay_hozarHelp;
    private RelativeLayout lay_pictorial;
    private RelativeLayout lay_q;
    private LinearLayoutCompat lay_r;
    private LinearLayoutCompat lay_report;
    private LinearLayoutCompat lay_time;
    private LinearLayoutCompat lay_top;
    private LinearLayoutCompat lay_useExteraShance;
    private LinearLayoutCompat lay_watchVidAndContinue;
    private LinearLayoutCompat lr;
    TextView m0;
    TextView m1;
    MatchModel matchModel;
    /**
     * Current grid state. -1 marks an empty slot, and any other value is an index into pic.
     */
    private int[] matrix;
    /**
     * Solution grid, same length as matrix: matrixDefault[i] is the pic index that belongs in slot
     * i. The help button copies from here into matrix.
     */
    private int[] matrixDefault;
    private ObjectAnimator objectAnimator1;
    /**
     * Drawable ids indexed by the values held in matrix, matrixDefault and picBottom.
     */
    private int[] pic;
    /**
     * Pieces the player has placed in the bottom row. -1 marks an empty entry, and the help button
     * resets every entry to -1 after use.
     */
    private int[] picBottom;
    private LinearLayoutCompat progressBack;
    private ProgressBar progress_loading;
    private ProgressBar progress_question;
    QuestionModel questionModel;
    int rightAnswer;
    Runnable runnable_result_1000;
    TextView s0;
    TextView s1;

    //Result Variable//
    private ImageView s_or_h;
    private TapselVideoAdClass tapselVideoAdClass;
    private TextView tv_answer1;
    private TextView tv_answer2;
    private TextView tv_answer3;
    private TextView tv_answer4;
    private TextView tv_answerResult;
    private TextView tv_back;
    private TextView tv_exteraChance;
    private TextView tv_othereAnswer;
    private TextView tv_question;
    private TextView tv_questionPictorial;
    private TextView tv_rightAnswer;
    private TextView tv_time;
    private TextView tv_timer3;
    private TextView tv_useExteraShance;
    private TextView tv_winner;
    TextView twodot0;
    TextView twodot1;

    /**
     * Stays true until the first history update succeeds after an extra chance. While it is true,
     * the counter-advancing step for subjects 34 and 35 is skipped.
     */
    private boolean isStarted = true;

    /**
     * Checked together with !isStarted: List.counter is advanced after an extra chance only while
     * this is true.
     */
    private boolean isFirstPeriod = false;

    /**
     * Set true when the four-step result countdown is posted, and set false when the player taps
     * continue. It therefore tracks whether runnable_result_1000 is expected to run.
     */
    boolean result3Timer = false;

    /**
     * While true, the continue, extra-time and help taps do nothing. This stops double taps from
     * advancing twice or using a help during the result transition.
     */
    boolean lockPage = false;

    private int matchNo = 0;
    private int Nu = 0;

    private String matchType = "Match";

    /**
     * The extra-time button resets time_question to this value.
     */
    private int matchTime = 10;
    private int matchSubject = 1;
    private boolean backPressed = false;

    private int userCup = 0;
    private int picNum = 0;

    /**
     * Remaining value shown in tv_time. The extra-time button resets it to matchTime, and the
     * end-of-period notice reads it after setTimeAndPeriod.
     */
    int time_question = 10;
    /**
     * Starting value of the result countdown. It is kept equal to the "4" written into tv_timer3
     * whenever the countdown is restarted.
     */
    int time_result = 4;

    /**
     * Each help starts with one use per screen. When a count reaches 0, its button is disabled and
     * dimmed to alpha 0.4.
     */
    int nuOfExtraTimePosible = 1, nuOfHozarHelpPosible = 1;
    /**
     * Extra-chance budget. It starts at 0 and is raised by one per extra-chance tap only when
     * getIsUnlimiteJonForDiscovery() == 1. The period-end path sets it back to 0.
     */
    private int nuOfJonPosible = 0;

    /**
     * Ad zone used by the watch-video button, read from MainActivity when this activity is
     * constructed.
     */
    public String tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;

    /**
     * Length of a period in questions. The continue handler ends the period once List.counter >=
     * leaguePeriod. With the default 12, the end notice reports 11 questions for the next period.
     */
    private int leaguePeriod = 12;

    /**
     * Completion callback passed to getData and postData. The shown callers act in
     * onMethodFinished. They leave onTryFinished empty, except for the geo lookup, which toasts.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }

    /**
     * Binds the result-panel views and installs all result-panel click listeners. Precondition:
     * the content view is set, and lay_extraTime and lay_hozarHelp are already bound, because
     * listeners are attached to them here. Several listeners also use tv_question, tv_answer1..4,
     * tv_questionPictorial, lay_pictorial, lay_q, progressBack, tv_time, tv_othereAnswer,
     * objectAnimator1 and handler_result_1000, which are not bound in this method and must be set
     * before those buttons can be tapped.
     */
    private void init_result_views() {
        s_or_h = findViewById(R.id.s_or_h);
        iv_rightAnswer = findViewById(R.id.iv_rightAnswer);
        tv_rightAnswer = findViewById(R.id.tv_rightAnswer);
        tv_answerResult = findViewById(R.id.tv_answerResult);
        tv_exteraChance = findViewById(R.id.tv_exteraChance);
        tv_timer3 = findViewById(R.id.tv_timer3);
        tv_useExteraShance = findViewById(R.id.tv_useExteraShance);
        lr = findViewById(R.id.lr);
        iv_answer_lottie = findViewById(R.id.iv_answer_lottie);
        tv_winner = findViewById(R.id.tv_winner);
        lay_r = findViewById(R.id.lay_r);
        lay_time = findViewById(R.id.lay_time);
        // The timer row is only visible when MainActivity.isTest is set; otherwise it takes no
        // layout space.
        if (MainActivity.isTest) {
            lay_time.setVisibility(View.VISIBLE);
        } else {
            lay_time.setVisibility(View.GONE);
        }

        lay_top = findViewById(R.id.lay_top);

        tv_back = findViewById(R.id.tv_back);

        lay_report = findViewById(R.id.lay_report);

        lay_useExteraShance = findViewById(R.id.lay_useExteraShance);
        lay_watchVidAndContinue = findViewById(R.id.lay_watchVidAndContinue);
        lay_afarinBarTo = findViewById(R.id.lay_afarinBarTo);
        progress_loading = findViewById(R.id.progress_loading);
        progress_question = findViewById(R.id.progress_question);

        h1 = findViewById(R.id.h1);
        h0 = findViewById(R.id.h0);
        m1 = findViewById(R.id.m1);
        m0 = findViewById(R.id.m0);
        s1 = findViewById(R.id.s1);
        s0 = findViewById(R.id.s0);
        twodot0 = findViewById(R.id.twodot0);
        twodot1 = findViewById(R.id.twodot1);


//init
        lay_report.setEnabled(true);
        // The report button is re-enabled on every init. After a report is confirmed it is
        // disabled and dimmed to 0.5, so each question can be reported once.
        lay_report.setAlpha(1.f);

        // The result row starts INVISIBLE rather than GONE, so it keeps its space in the layout.
        lay_r.setVisibility(View.INVISIBLE);
//end init

//------------------------------------------------------------------------------------------------------------
        tv_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WinnerBoard for the current match. "MatchTime" is first set to matchTime
                // and then, for the listed types, overwritten with that model's answer time,
                // because a later putExtra with the same key replaces the earlier value. Types
                // that are not listed, such as "Tamrin", keep matchTime.
                StaticUtils.btnClickAnimate(tv_winner, QuestionPuzzle1.this);

                Intent intent = new Intent(QuestionPuzzle1.this, WinnerBoard.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);
                // matchNo indexes the array that belongs to the match type, so it must be in range
                // for that array or get() throws. "Pictorial" and "DPictorial" read from
                // leagueModelArray here.
                if (matchType != null) {
                    if (matchType.equals("QPictorial")) {
                        intent.putExtra("MatchTime", Main.qPictorialModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Match")) {
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("League")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Chalesh")) {
                        intent.putExtra("MatchTime", Main.chaleshModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Puzzle1")) {
                        intent.putExtra("MatchTime", Main.puzzle1ModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Week1")) {
                        intent.putExtra("MatchTime", Main.weekMatchArray.get(matchNo).getAnswerTime());
                    }
                }

                startActivity(intent);
            }
        });
//--------------------------------------------------------------------------------------------------

        lay_watchVidAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads a cached video ad for the continue-practice zone. Any exception is logged
                // and shown to the user as a toast, and the round stays on the result panel.
                StaticUtils.btnClickAnimate(lay_watchVidAndContinue, QuestionPuzzle1.this);

                try {
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForContinueTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                } catch (Exception e) {
                    Log.i("TAG", "onMethodFinished: " + e.toString());
                    Toast.makeText(QuestionPuzzle1.this, "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

//---------------------------------------------------------------------------------------------------
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Tamrin" always returns to the list. Other types need matchModel to be non-null:
                // a "Chalesh" model returns to main, and everything else returns to the list.
                // Unlike the winner button, this handler calls equals on matchType without a null
                // check.
                if (!matchType.equals("Tamrin")) {
                    if (matchModel.getType().equals("Chalesh")) {
                        goToMain();
                    } else {
                        goToList();
                    }
                } else {
                    goToList();
                }
            }
        });
//-------------------------------------------------------------------------------------------------

        lay_afarinBarTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The continue button hides itself before the lockPage check, so a second tap
                // cannot land on it while the transition runs.
                lay_afarinBarTo.setVisibility(View.GONE);

                if (!lockPage) {
                    // Once locked, the page stays locked on the period-end path and is only
                    // unlocked on the next-question path below.
                    lockPage = true;

                    // Clears the countdown flag and removes the pending tick so the countdown
                    // cannot fire after the player has already continued.
                    result3Timer = false;
                    if (handler_result_1000 != null) {
                        handler_result_1000.removeCallbacks(runnable_result_1000);
                    }
                    // Question text and answers are hidden, and the picture layout is shown,
                    // before the result panel zooms out.
                    tv_questionPictorial.setVisibility(View.INVISIBLE);
                    lay_pictorial.setVisibility(View.VISIBLE);

                    tv_question.setVisibility(View.INVISIBLE);
                    tv_answer1.setVisibility(View.INVISIBLE);
                    tv_answer2.setVisibility(View.INVISIBLE);
                    tv_answer3.setVisibility(View.INVISIBLE);
                    tv_answer4.setVisibility(View.INVISIBLE);
                    progressBack.setBackgroundResource(R.color.silver);

                    animate_result_zoomout();

                    // The period ends once List.counter reaches leaguePeriod. Practice rounds
                    // ("Tamrin") never end here and always go on to the next question.
                    if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
                        // The extra-chance budget is not carried into the next period.
                        nuOfJonPosible = 0;
                        if (matchModel.getType().equals("Chalesh")) {
                            goToMain();
                        } else {
                            // Any exception while preparing or showing the end notice is
                            // swallowed. In that case lockPage stays true and the screen stays on
                            // the result panel.
                            try {
                                if (fm == null) {
                                    fm = getSupportFragmentManager();
                                }

                                // Computes the next period's settings from userCup + 1 before
                                // temp_t is read. Example: with userCup 20, setTimeAndPeriod(21)
                                // runs first, so the notice shows the time_question it leaves
                                // behind.
                                int temp = userCup + 1;
                                setTimeAndPeriod(temp);

                                int temp_t = time_question;
                                String s = "شما به یک دوره کامل پاسخ صحیح دادید" +
                                        "\nمجددآ می توانید در همین لیگ شرکت کنید" +
                                        "\nتعداد سوالات دوره بعدی: " + (leaguePeriod - 1) +
                                        "\nزمان پاسخ گویی به هر سوال: " + temp_t +
                                        "\nدقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";
                                // The notice only acts on OK, which leaves for main ("Chalesh") or
                                // for the list. Yes and No do nothing.
                                new Notice_Dialog("پایان دوره!", s,
                                        R.mipmap.noche, false, 0, true, false,new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }

                                        @Override
                                        public void onOkClicked() {
                                            nuOfJonPosible = 0;
                                            if (matchModel.getType().equals("Chalesh")) {
                                                goToMain();
                                            } else {
                                                goToList();
                                            }
                                        }
                                    }).show(QuestionPuzzle1.this.fm, "DIALOG FRAGMENT");
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Next question: the layout is configured first, the old question slides
                        // out in 50 ms, and the new one zooms in when that slide ends.
                        config_question_lay();
                        YoYo.with(Techniques.SlideOutUp).duration(50).onEnd(new YoYo.AnimatorCallback() {

                            @Override
                            public void call(Animator animator) {
                                animate_question_zoomin();
                            }
                        }).playOn(lay_q);

                        // The lock is released right away, not when the zoom-in animation ends.
                        lockPage = false;
                    }



                }
            }
        });
//------------------------------------------------------------------------------------------
        lay_useExteraShance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extra chance. The buttons are hidden, and the client record is refreshed through
                // getData before payment is decided, so the decision uses the latest coins and
                // chances.
                lay_afarinBarTo.setVisibility(View.GONE);

                tv_back.setVisibility(View.GONE);
                tv_winner.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // "Week1" pays in coins, and the cost equals List.counter. Example: at
                        // counter 7, at least 7 coins are needed and 7 are deducted. All other
                        // types pay with chances instead.
                        if (matchType.equals("Week1")) {
                            boolean canPay = (Main.clients2.get(0).getCoin() >= List.counter);

                            // Test builds ignore exitMatch so they never take the sign-out path.
                            if (MainActivity.isTest) {
                                Main.exitMatch = false;
                            }
                            // Sign-out path, taken when exitMatch is set. It opens MainActivity,
                            // clears the auth keys, restores the values MainActivity recorded at
                            // start, resets the counters, and deletes today's ticket and chance
                            // keys (key name plus Main.today). exitMatch is then cleared so this
                            // runs once.
                            if (Main.exitMatch) {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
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
                                Hawk.delete("goldenTicket" + Main.today);
                                Hawk.delete("ticket" + Main.today);
                                Hawk.delete("newChance" + Main.today);
                                Hawk.delete("AuthToken");
                                Main.exitMatch = false;
                            } else {
                                // Enough coins only unlocks the offer. The unlimited flag is what
                                // raises nuOfJonPosible above its starting value of 0.
                                if (canPay) {
                                    if(Main.generalInfoModels.get(0).getIsUnlimiteJonForDiscovery()==1){
                                        nuOfJonPosible = nuOfJonPosible + 1;
                                    }
                                    // With no budget left, control falls to the "round unfinished"
                                    // panel below instead of spending coins.
                                    if (nuOfJonPosible > 0) {
                                        // Coins are deducted from the cached client first and then
                                        // sent with updateClient2. The rest of the flow runs only
                                        // after that post completes.
                                        Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() - List.counter);
                                        lay_report.setEnabled(true);
                                        lay_report.setAlpha(1.f);


                                        postData("updateClient2", Main.clients2.get(0), new QuestionPuzzle1.MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                // The positive sound plays only when back has not
                                                // been pressed and the "VIB" preference is on; the
                                                // preference defaults to true.
                                                if (!backPressed && (Boolean) Hawk.get("VIB", true)) {
                                                    MainActivity.s.playShortResource(R.raw.positive);
                                                }

                                                // The result panel switches to the "back in the
                                                // game" state: the top bar is hidden and the
                                                // correct-answer animation is shown.
                                                lay_top.setVisibility(View.INVISIBLE);
                                                iv_answer_lottie.setAnimation("right_answer1.json");
                                                tv_answerResult.setText("تبریک! شما به پازل بازگشتید");

                                                // Uses up the budget unit granted by this tap.
                                                nuOfJonPosible--;
                                                // Adds one right answer to every cached history
                                                // entry whose league id matches this match, so the
                                                // list screens reflect the extra chance.
                                                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                                    if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                        int a = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                        Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                        HistoryUserPlayModel c = Main.historyUserPlayModelArray.get(i);
                                                        c.setRightAnswer(a + 1);
                                                        Main.historyUserPlayModelArray.set(i, c);
                                                    }

                                                }
                                                // If the client list is empty, the client is fetched
                                                // again before the history is updated. This branch
                                                // updates the score but does not show the continue
                                                // button or restart the countdown; only the else
                                                // branch does.
                                                if (Main.clients2.size() == 0) {
                                                    getData("getClient2ByToken", new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (Main.exitMatch) {
                                                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                                                Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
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
                                                                Main.exitMatch = false;
                                                            } else {
                                                                // ttime is the score added for this extra chance,
                                                                // and it defaults to 1.
                                                                int ttime = 1;
                                                                // For "Week1", Main.we values 0 to 6 select
                                                                // getAcceleratorDay1 to getAcceleratorDay7 from
                                                                // weekModels at index Nu. Any other value leaves
                                                                // ttime at Main.we + 1.
                                                                if (matchType.equals("Week1")) {
                                                                    ttime = Main.we + 1;
                                                                    if (Main.we == 0) {
                                                                        ttime = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                                    }
                                                                    if (Main.we == 1) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                                    }
                                                                    if (Main.we == 2) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                                    }
                                                                    if (Main.we == 3) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                                    }
                                                                    if (Main.we == 4) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                                    }
                                                                    if (Main.we == 5) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                                    }
                                                                    if (Main.we == 6) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                                    }

                                                                    // The day value is multiplied by getCupAtStart only
                                                                    // when List.counter is 1. Counters 2 to 5 keep the
                                                                    // plain day value, and any other counter gives 1.
                                                                    // Example: day value 3, cupAtStart 2, counter 1
                                                                    // gives ttime 6; the same day at counter 4 gives 3,
                                                                    // and at counter 9 gives 1.
                                                                    if (List.counter == 1) {
                                                                        ttime = ttime * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                                    } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                                    } else {
                                                                        ttime = 1;
                                                                    }

                                                                }

                                                                // "Puzzle1" always scores 1 for counters 1 to 12.
                                                                // This block and the "Week1" block never both apply,
                                                                // because the match types differ.
                                                                if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                                        List.counter == 3||List.counter == 4||
                                                                        List.counter == 5||List.counter == 6||
                                                                        List.counter == 7||List.counter == 8||
                                                                        List.counter == 9||List.counter == 10||
                                                                        List.counter == 11||List.counter == 12)) {
                                                                    ttime = 1;
                                                                }

                                                                // Only rightAnswer changes here; the play count is
                                                                // written back unchanged.
                                                                int a = his.getNuOfPlay();
                                                                his.setNuOfPlay(a);
                                                                // New score = userCup + ttime. Example: userCup 10
                                                                // and ttime 6 give 16, and userCup is re-read from
                                                                // his after the post succeeds.
                                                                his.setRightAnswer(userCup + ttime);
                                                                postData("updateHistoryUserPlay_", userCup, new QuestionPuzzle1.MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {

                                                                        // Picture subjects 34 and 35 move to the next
                                                                        // question only after the first extra chance of this
                                                                        // screen (isStarted false) and only in the first
                                                                        // period. List.questionRand must have an entry at
                                                                        // the advanced counter, or get() throws.
                                                                        if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                                && !isStarted && isFirstPeriod) {
                                                                            List.counter = List.counter + 1;
                                                                            List.counterQuestion = List.counterQuestion + 1;

                                                                            List.questionNu = List.questionRand.get(List.counter);

                                                                        }
                                                                        // From this point on, later extra chances on this
                                                                        // screen may advance the counter.
                                                                        isStarted = false;


                                                                        // userCup is taken from the posted history so
                                                                        // setTimeAndPeriod sees the new score.
                                                                        userCup = his.getRightAnswer();
                                                                        setTimeAndPeriod(userCup);
                                                                    }

                                                                    @Override
                                                                    public void onTryFinished() {

                                                                    }
                                                                }, false, true);
                                                            }
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, true, true);

                                                } else {
                                                    // Same ttime calculation as above, used when the
                                                    // cached client list is not empty.
                                                    int ttime = 1;
                                                    if (matchType.equals("Week1")) {
                                                        ttime = Main.we + 1;
                                                        if (Main.we == 0) {
                                                            ttime = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                        }
                                                        if (Main.we == 1) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                        }
                                                        if (Main.we == 2) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                        }
                                                        if (Main.we == 3) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                        }
                                                        if (Main.we == 4) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                        }
                                                        if (Main.we == 5) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                        }
                                                        if (Main.we == 6) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                        }

                                                        // Counter 1 multiplies by cupAtStart, counters 2 to
                                                        // 5 keep the day value, and any other counter scores
                                                        // 1.
                                                        if (List.counter == 1) {
                                                            ttime = ttime * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                        } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                        } else {
                                                            ttime = 1;
                                                        }

                                                    }

                                                    // "Puzzle1" counters 1 to 12 always score 1.
                                                    if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                            List.counter == 3||List.counter == 4||
                                                            List.counter == 5||List.counter == 6||
                                                            List.counter == 7||List.counter == 8||
                                                            List.counter == 9||List.counter == 10||
                                                            List.counter == 11||List.counter == 12)) {
                                                        ttime = 1;
                                                    }

                                                    int a = his.getNuOfPlay();
                                                    his.setNuOfPlay(a);
                                                    // Example: userCup 4 and ttime 1 store rightAnswer
                                                    // 5.
                                                    his.setRightAnswer(userCup + ttime);
                                                    postData("updateHistoryUserPlay_", his, new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {

                                                            // Advances to the next question for subjects 34 and
                                                            // 35, only after the first extra chance and only in
                                                            // the first period.
                                                            if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                    && !isStarted && isFirstPeriod) {
                                                                List.counter = List.counter + 1;
                                                                List.counterQuestion = List.counterQuestion + 1;

                                                                List.questionNu = List.questionRand.get(List.counter);

                                                            }
                                                            isStarted = false;

                                                            // The new score drives setTimeAndPeriod before the
                                                            // continue button appears.
                                                            userCup = his.getRightAnswer();
                                                            setTimeAndPeriod(userCup);

//==================================================================================================================================================================================================================================================================================================

                                                            lay_report.setVisibility(View.GONE);
                                                            // The result panel now offers only the continue
                                                            // button; report and both chance options are
                                                            // removed.
                                                            lay_useExteraShance.setVisibility(View.GONE);
                                                            lay_watchVidAndContinue.setVisibility(View.GONE);
                                                            lay_afarinBarTo.setVisibility(View.VISIBLE);

                                                            // Restarts the result countdown at 4, with the label
                                                            // and time_result kept in step. handler_result_1000
                                                            // must already be set, because postDelayed is called
                                                            // on it without a null check.
                                                            tv_timer3.setText("4");
                                                            time_result = 4;
                                                            // The first tick is posted 1000 ms later, and
                                                            // result3Timer marks the countdown as running so
                                                            // continue knows to cancel it.
                                                            handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                                            result3Timer = true;
//===================================================================================================================================================================================================================================================================================================
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, false, true);
                                                }
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, true,true);
                                    } else {
                                        // No extra-chance budget: a wrong sound plays, and the
                                        // panel switches to "round unfinished" with only back and,
                                        // possibly, the winner board.
                                        if ((Boolean) Hawk.get("VIB", true)) {
                                            MainActivity.s.playShortResource(R.raw.wrong);
                                        }
                                        lay_useExteraShance.setVisibility(View.GONE);
                                        iv_rightAnswer.setVisibility(View.GONE);
//-------------------------------------------------
                                        tv_back.setVisibility(View.VISIBLE);
                                        // The winner board is offered only when no budget remains
                                        // at all.
                                        if (nuOfJonPosible == 0) {
                                            tv_winner.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_winner.setVisibility(View.GONE);
                                        }
//------------------------------------------------
                                        lay_report.setVisibility(View.GONE);
                                        tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                        lr.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    //Show Dialog Accelerator    ********************************
                                    try {
                                        // No coins: the player is offered the shop instead. Only
                                        // Yes acts.
                                        Notice_Dialog noticeDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟",
                                                R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                            @Override
                                            public void onYesClicked() {
                                                // When MainActivity.market is 4, the version info is
                                                // fetched before opening the shop. If
                                                // getNeedCheckIpUrl() == 1, a geo lookup also runs,
                                                // and the shop opens only when MainActivity.isIr is
                                                // true. Other market values set isIr to true and
                                                // open the shop directly.
                                                if (MainActivity.market == 4) {
                                                    getData("getVersion", new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (MainActivity.market == 4) {
                                                                if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {

                                                                    getData("getGeo", new QuestionPuzzle1.MethodFinished() {
                                                                        @Override
                                                                        public void onMethodFinished() {
                                                                            if (MainActivity.isIr) {

                                                                                startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                            } else {
                                                                                Toast.makeText(QuestionPuzzle1.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onTryFinished() {
                                                                            Toast.makeText(QuestionPuzzle1.this, "tryFinished", Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    }, false, false);

                                                                } else {
                                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, true, true);
                                                } else {
                                                    MainActivity.isIr = true;
                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                }

                                            }

                                            @Override
                                            public void onNoClicked() {

                                            }

                                            @Override
                                            public void onOkClicked() {

                                            }
                                        });
                                        // fm is filled in on first use and reused by every dialog
                                        // on this screen. Any exception from showing the dialog is
                                        // swallowed.
                                        if (fm == null) {
                                            fm = getSupportFragmentManager();
                                        }
                                        noticeDialog.show(fm, "DIALOG FRAGMENT");
                                    } catch (Exception e) {
                                    }
//--------------------------------------------------
                                }
                            }
                        } else {
                            //اگر شانس روزانه برای بازی تمام نشده باشد
                            boolean canPay = (Main.chanceD.compareTo(Main.today) == 0) && (Main.chance > 0);

                            // Test builds ignore exitMatch, as in the "Week1" branch.
                            if (MainActivity.isTest) {
                                Main.exitMatch = false;
                            }
                            // Same sign-out path as the "Week1" branch, also deleting today's
                            // ticket and chance keys.
                            if (Main.exitMatch) {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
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
                                Hawk.delete("goldenTicket" + Main.today);
                                Hawk.delete("ticket" + Main.today);
                                Hawk.delete("newChance" + Main.today);
                                Hawk.delete("AuthToken");
                                Main.exitMatch = false;
                            } else {
                                // Non-"Week1" rounds can continue with a stored newChance on the
                                // client, or with a daily chance (canPay: Main.chanceD equals
                                // Main.today and Main.chance > 0).
                                if ((Main.clients2.get(0).getNewChance() != 0) || canPay) {
                                    // The unlimited flag adds one to the budget for each tap.
                                    // Without the flag, the budget stays at its starting 0 and the
                                    // tap ends in the "round unfinished" panel.
                                    if(Main.generalInfoModels.get(0).getIsUnlimiteJonForDiscovery()==1){
                                        nuOfJonPosible = nuOfJonPosible + 1;
                                    }
                                    if (nuOfJonPosible > 0) {
                                        // The daily chance is spent before the client's stored
                                        // newChance. The per-day Hawk counter defaults to 0, so a
                                        // missing key is stored as -1 after this decrement.
                                        if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0) {
                                            Hawk.put("newChance" + Main.today, (int) Hawk.get("newChance" + Main.today, 0) - 1);
                                            Main.chance = Main.chance - 1;

                                            // det4 is rebuilt after Main.chance is decremented and
                                            // before the client is posted, so the post carries the
                                            // rebuilt value.
                                            Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());

                                        } else {
                                            // Used only when no daily chance is available today.
                                            int a = Main.clients2.get(0).getNewChance();
                                            Main.clients2.get(0).setNewChance(a - 1);
                                        }

                                        lay_report.setEnabled(true);
                                        lay_report.setAlpha(1.f);

                                        // From here on, the flow matches the "Week1" branch: post
                                        // the client, update the history score, then show continue
                                        // and restart the countdown.
                                        postData("updateClient2", Main.clients2.get(0), new QuestionPuzzle1.MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (!backPressed && (Boolean) Hawk.get("VIB", true)) {
                                                    MainActivity.s.playShortResource(R.raw.positive);
                                                }

                                                lay_top.setVisibility(View.INVISIBLE);
                                                iv_answer_lottie.setAnimation("right_answer1.json");
                                                tv_answerResult.setText("تبریک! شما به بازی بازگشتید");

                                                // Uses up the budget unit granted by this tap.
                                                nuOfJonPosible--;
                                                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                                    if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                        int a = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                        Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                        HistoryUserPlayModel c = Main.historyUserPlayModelArray.get(i);
                                                        c.setRightAnswer(a + 1);
                                                        Main.historyUserPlayModelArray.set(i, c);
                                                    }

                                                }
                                                // Empty client list: the client is fetched again and
                                                // the score updated, without showing continue or
                                                // restarting the countdown.
                                                if (Main.clients2.size() == 0) {
                                                    getData("getClient2ByToken", new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (Main.exitMatch) {
                                                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                                                Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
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
                                                                Main.exitMatch = false;
                                                            } else {
                                                                // Same ttime rules: the "Week1" day value,
                                                                // multiplied by cupAtStart at counter 1, kept for
                                                                // counters 2 to 5, and 1 otherwise; "Puzzle1"
                                                                // counters 1 to 12 score 1.
                                                                int ttime = 1;
                                                                if (matchType.equals("Week1")) {
                                                                    ttime = Main.we + 1;
                                                                    if (Main.we == 0) {
                                                                        ttime = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                                    }
                                                                    if (Main.we == 1) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                                    }
                                                                    if (Main.we == 2) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                                    }
                                                                    if (Main.we == 3) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                                    }
                                                                    if (Main.we == 4) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                                    }
                                                                    if (Main.we == 5) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                                    }
                                                                    if (Main.we == 6) {
                                                                        ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                                    }

                                                                    if (List.counter == 1) {
                                                                        ttime = ttime * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                                    } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                                    } else {
                                                                        ttime = 1;
                                                                    }

                                                                }

                                                                if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                                        List.counter == 3||List.counter == 4||
                                                                        List.counter == 5||List.counter == 6||
                                                                        List.counter == 7||List.counter == 8||
                                                                        List.counter == 9||List.counter == 10||
                                                                        List.counter == 11||List.counter == 12)) {
                                                                    ttime = 1;
                                                                }

                                                                int a = his.getNuOfPlay();
                                                                his.setNuOfPlay(a);
                                                                his.setRightAnswer(userCup + ttime);
                                                                // Stores the new score; on success the counter may
                                                                // advance and setTimeAndPeriod runs with the new
                                                                // userCup.
                                                                postData("updateHistoryUserPlay_", his, new QuestionPuzzle1.MethodFinished() {
                                                                    @Override
                                                                    public void onMethodFinished() {

                                                                        if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                                && !isStarted && isFirstPeriod) {
                                                                            List.counter = List.counter + 1;
                                                                            List.counterQuestion = List.counterQuestion + 1;

                                                                            List.questionNu = List.questionRand.get(List.counter);

                                                                        }
                                                                        isStarted = false;


                                                                        userCup = his.getRightAnswer();
                                                                        setTimeAndPeriod(userCup);
                                                                    }

                                                                    @Override
                                                                    public void onTryFinished() {

                                                                    }
                                                                }, false, true);
                                                            }
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, true, true);

                                                } else {
                                                    // Same ttime rules as above. Example: a non-"Week1",
                                                    // non-"Puzzle1" match always adds 1.
                                                    int ttime = 1;
                                                    if (matchType.equals("Week1")) {
                                                        ttime = Main.we + 1;
                                                        if (Main.we == 0) {
                                                            ttime = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                                        }
                                                        if (Main.we == 1) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                                        }
                                                        if (Main.we == 2) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                                        }
                                                        if (Main.we == 3) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                                        }
                                                        if (Main.we == 4) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                                        }
                                                        if (Main.we == 5) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                                        }
                                                        if (Main.we == 6) {
                                                            ttime =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                                                        }

                                                        if (List.counter == 1) {
                                                            ttime = ttime * MainActivity.weekModels.get(Nu).getCupAtStart();
                                                        } else if (List.counter == 2 || List.counter == 3 || List.counter == 4 || List.counter == 5) {//done nothing
                                                        } else {
                                                            ttime = 1;
                                                        }

                                                    }

                                                    if (matchType.equals("Puzzle1") && (List.counter == 1 || List.counter == 2||
                                                            List.counter == 3||List.counter == 4||
                                                            List.counter == 5||List.counter == 6||
                                                            List.counter == 7||List.counter == 8||
                                                            List.counter == 9||List.counter == 10||
                                                            List.counter == 11||List.counter == 12)) {
                                                        ttime = 1;
                                                    }

                                                    int a = his.getNuOfPlay();
                                                    his.setNuOfPlay(a);
                                                    his.setRightAnswer(userCup + ttime);
                                                    // On success, the score is updated, then continue is
                                                    // shown and the countdown restarted.
                                                    postData("updateHistoryUserPlay_", his ,new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {

                                                            if ((matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34)
                                                                    && !isStarted && isFirstPeriod) {
                                                                List.counter = List.counter + 1;
                                                                List.counterQuestion = List.counterQuestion + 1;

                                                                List.questionNu = List.questionRand.get(List.counter);

                                                            }
                                                            // Later extra chances on this screen may advance the
                                                            // counter from now on.
                                                            isStarted = false;

                                                            userCup = his.getRightAnswer();
                                                            setTimeAndPeriod(userCup);

//==================================================================================================================================================================================================================================================================================================

                                                            lay_report.setVisibility(View.GONE);
                                                            // Only the continue button remains on the result
                                                            // panel.
                                                            lay_useExteraShance.setVisibility(View.GONE);
                                                            lay_watchVidAndContinue.setVisibility(View.GONE);
                                                            lay_afarinBarTo.setVisibility(View.VISIBLE);

                                                            // Countdown restarts at 4; handler_result_1000 must
                                                            // be set before this point.
                                                            tv_timer3.setText("4");
                                                            time_result = 4;
                                                            handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                                            result3Timer = true;
//===================================================================================================================================================================================================================================================================================================
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, false, true);
                                                }
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, true, true);

                                    } else {
                                        // No budget left: the "round unfinished" panel is shown
                                        // with back and, when the budget is 0, the winner board.
                                        if ((Boolean) Hawk.get("VIB", true)) {
                                            MainActivity.s.playShortResource(R.raw.wrong);
                                        }
                                        lay_useExteraShance.setVisibility(View.GONE);
                                        iv_rightAnswer.setVisibility(View.GONE);
//-------------------------------------------------
                                        tv_back.setVisibility(View.VISIBLE);
                                        if (nuOfJonPosible == 0) {
                                            tv_winner.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_winner.setVisibility(View.GONE);
                                        }
//------------------------------------------------
                                        lay_report.setVisibility(View.GONE);
                                        tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                        lr.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    //Show Dialog Accelerator    ********************************
                                    try {
                                        // No chance of any kind: the shop dialog is offered, with
                                        // the same market and geo checks as the "Week1" branch.
                                        Notice_Dialog noticeDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟",
                                                R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                            @Override
                                            public void onYesClicked() {
                                                if (MainActivity.market == 4) {
                                                    getData("getVersion", new QuestionPuzzle1.MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (MainActivity.market == 4) {
                                                                if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {

                                                                    getData("getGeo", new QuestionPuzzle1.MethodFinished() {
                                                                        @Override
                                                                        public void onMethodFinished() {
                                                                            if (MainActivity.isIr) {

                                                                                startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                            } else {
                                                                                Toast.makeText(QuestionPuzzle1.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onTryFinished() {
                                                                            Toast.makeText(QuestionPuzzle1.this, "tryFinished", Toast.LENGTH_SHORT).show();

                                                                        }
                                                                    }, false, false);

                                                                } else {
                                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onTryFinished() {

                                                        }
                                                    }, true, true);
                                                } else {
                                                    MainActivity.isIr = true;
                                                    startActivity(new Intent(QuestionPuzzle1.this, Froshgah.class));
                                                }

                                            }

                                            @Override
                                            public void onNoClicked() {

                                            }

                                            @Override
                                            public void onOkClicked() {

                                            }
                                        });
                                        if (fm == null) {
                                            fm = getSupportFragmentManager();
                                        }
                                        noticeDialog.show(fm, "DIALOG FRAGMENT");
                                    } catch (Exception e) {
                                    }
//--------------------------------------------------
                                }
                            }
                        }
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
            }
        });
//------------------------------------------------------------------------------
        lay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report flow, only for non-practice rounds. The endpoint name is chosen from the
                // match type and the model's subject number.
                StaticUtils.btnClickAnimate(lay_report, QuestionPuzzle1.this);

                if (!matchType.equals("Tamrin")) {
                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }
                    new Notice_Dialog("گزارش", "بنظر شما این سوال ایرادی دارد؟!",
                            R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            // Default endpoint. Subject 8 in "League", "Match" and "Chalesh" keeps
                            // it, because that branch assigns nothing.
                            String s = "reportSportQuestions";

                            // "League", "Match" and "Chalesh" share one mapping from subjects 1 to
                            // 24; any other subject shows an update-the-app toast and leaves s
                            // empty.
                            if (matchType.equals("League")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    s = "reportPublicQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    s = "reportIQQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    s = "reportEnglishQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    s = "reportElmiQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    s = "reportHistoryQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    s = "reportMaarefQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    s = "reportFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8) {// keeps the default report method
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    s = "reportContryCityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    s = "reportPoemQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    s = "reportDictationQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    s = "reportCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    s = "reportCelebrityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    s = "reportCheckeredPhotoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    s = "reportDahe60Questions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    s = "reportFlagQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    s = "reportDrivingQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    s = "reportLogoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    s = "reportMashinQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    s = "reportLiteratureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    s = "reportFootbalistNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    s = "reportNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    s = "reportAllSubjectQuestions";
                                } else {
                                    // Unknown subject: the endpoint is left empty after the toast.
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Match")) {
                                if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1) {
                                    s = "reportPublicQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2) {
                                    s = "reportIQQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3) {
                                    s = "reportEnglishQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4) {
                                    s = "reportElmiQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5) {
                                    s = "reportHistoryQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6) {
                                    s = "reportMaarefQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7) {
                                    s = "reportFootballQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8) {// keeps the default report method
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9) {
                                    s = "reportContryCityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10) {
                                    s = "reportPoemQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11) {
                                    s = "reportDictationQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13) {
                                    s = "reportCinemaQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14) {
                                    s = "reportCelebrityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15) {
                                    s = "reportCheckeredPhotoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16) {
                                    s = "reportDahe60Questions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17) {
                                    s = "reportFlagQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18) {
                                    s = "reportDrivingQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19) {
                                    s = "reportLogoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20) {
                                    s = "reportMashinQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21) {
                                    s = "reportLiteratureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22) {
                                    s = "reportFootbalistNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23) {
                                    s = "reportNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 24) {
                                    s = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Pictorial")) {
                                // "Pictorial" reads its subject from leagueModelArray and maps
                                // subjects 25 to 28 only.
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25) {
                                    s = "reportPicFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26) {
                                    s = "reportPicCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27) {
                                    s = "reportPicTorismQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28) {
                                    s = "reportPicEglishQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("QPictorial")) {
                                // Each picture type accepts exactly one subject: 12 for
                                // "QPictorial", 33 for "DPictorial", 34 for "Puzzle1" and 35 for
                                // "Week1".
                                if (Main.qPictorialModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("DPictorial")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 33) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Puzzle1")) {
                                if (Main.puzzle1ModelArray.get(matchNo).getLeagueSubject() == 34) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Week1")) {
                                if (Main.weekMatchArray.get(matchNo).getLeagueSubject() == 35) {
                                    s = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else if (matchType.equals("Chalesh")) {
                                if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    s = "reportPublicQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    s = "reportIQQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    s = "reportEnglishQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    s = "reportElmiQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    s = "reportHistoryQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    s = "reportMaarefQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    s = "reportFootballQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 8) {// keeps the default report method
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    s = "reportContryCityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    s = "reportPoemQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    s = "reportDictationQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    s = "reportGuessPictureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    s = "reportCinemaQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    s = "reportCelebrityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    s = "reportCheckeredPhotoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    s = "reportDahe60Questions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    s = "reportFlagQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    s = "reportDrivingQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    s = "reportLogoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    s = "reportMashinQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    s = "reportLiteratureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    s = "reportFootbalistNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    s = "reportNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    s = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionPuzzle1.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                    s = "";
                                }
                            } else {
                                // Any other match type leaves the endpoint empty.
                                s = "";
                            }

                            // The report is posted only when getIsActiveReportQuestion() == 1. In
                            // either case the same thank-you dialog is shown, so the user sees the
                            // same response whether or not the report was sent.
                            if (Main.generalInfoModels.get(0).getIsActiveReportQuestion()== 1) {
                                postData(s, questionModel, new QuestionPuzzle1.MethodFinished() {

                                    @Override
                                    public void onMethodFinished() {
                                        try {
                                            if (fm == null) {
                                                fm = getSupportFragmentManager();
                                            }
                                            new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد",
                                                    R.mipmap.noche, true, 2000, false, false,null).show(fm, "Dialog Fragment");
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, true, true);
                            } else {
                                try {
                                    if (fm == null) {
                                        fm = getSupportFragmentManager();
                                    }
                                    new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد",
                                            R.mipmap.noche, true, 2000, false, false,null).show(fm, "Dialog Fragment");
                                } catch (Exception e) {
                                }
                            }
                            // The button is disabled right after Yes, before the post completes,
                            // so a second report cannot be sent while the first is pending.
                            lay_report.setEnabled(false);
                            lay_report.setAlpha(0.5f);
                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {

                        }
                    }).show(fm, "Dialog Fragment");

                }

            }
        });
//-------------------------------------------------------------------------------------------------
        lay_extraTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the page is locked.
                if (!lockPage) {
                    StaticUtils.btnClickAnimate(lay_extraTime, QuestionPuzzle1.this);

                    // Gives the full matchTime back to the current question and restarts
                    // objectAnimator1. With the starting count of 1, this works once per screen.
                    if (nuOfExtraTimePosible > 0) {
                        nuOfExtraTimePosible--;

                        progressBack.setBackgroundResource(R.color.silver);
                        time_question = matchTime;
                        tv_time.setText(String.valueOf(time_question));
                        StaticUtils.btnClickAnimate(tv_time, QuestionPuzzle1.this);

                        objectAnimator1.start();
                    }

                    // The button state is refreshed on every tap, so it is dimmed as soon as the
                    // last use is spent.
                    if (nuOfExtraTimePosible > 0) {
                        lay_extraTime.setEnabled(true);
                        lay_extraTime.setAlpha(1.f);
                    } else {
                        lay_extraTime.setEnabled(false);
                        lay_extraTime.setAlpha(.4f);
                    }
                }
            }
        });
//--------------------------------------------------------------------------------------------------
        lay_hozarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help button, ignored while the page is locked or when no uses are left. Picture
                // types fill the grid from placed pieces; other types remove two wrong answers.
                if (!lockPage) {
                    if (nuOfHozarHelpPosible > 0) {
                        if (matchType.equals("Puzzle1")) {
                            // Needs at least one placed piece. With none, only a click sound plays
                            // and no use is spent.
                            if (getPicBottomLenght() > 0) {
                                if ((Boolean) Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                }
                                nuOfHozarHelpPosible--;

                                tv_othereAnswer.setText(String.valueOf(nuOfHozarHelpPosible));

                                // Every placed piece that matches the solution value of an empty
                                // slot fills that slot. Example: picBottom {3, -1, 5},
                                // matrixDefault {5, 3, 7} and matrix all -1 fill slot 0 with
                                // pic[5] and slot 1 with pic[3]; slot 2 stays empty.
                                for (int i = 0; i < matrixDefault.length; i++) {
                                    for (int j = 0; j < picBottom.length; j++) {
                                        if (picBottom[j] != -1) {
                                            if (picBottom[j] == matrixDefault[i]) {
                                                if (matrix[i] == -1) {
                                                    matrix[i] = matrixDefault[i];
                                                    iv_pic[i].setImageResource(pic[matrix[i]]);
                                                    iv_pic_[j].setImageResource(R.mipmap.rank_null);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Dims the button once uses run out, but the empty-bottom path
                                // above never reaches here.
                                if (nuOfHozarHelpPosible > 0) {
                                    lay_hozarHelp.setEnabled(true);
                                    lay_hozarHelp.setAlpha(1.f);
                                } else {
                                    lay_hozarHelp.setEnabled(false);
                                    lay_hozarHelp.setAlpha(.4f);
                                }

                                // The whole bottom row is then cleared, including pieces that
                                // filled nothing, and picNum restarts at 0.
                                picNum = 0;
                                for (int i = 0; i < picBottom.length; i++) {
                                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                                    picBottom[i] = -1;
                                }
                            } else {
                                if ((Boolean) Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.clicknull);
                                }
                            }
                        } else if (matchType.equals("Week1")) {
                            // Same piece-filling help for "Week1" rounds; with no placed piece,
                            // only a click sound plays.
                            if (getPicBottomLenght() > 0) {
                                if ((Boolean) Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                }
                                nuOfHozarHelpPosible--;

                                tv_othereAnswer.setText(String.valueOf(nuOfHozarHelpPosible));

                                // Fills each empty slot whose solution value equals a placed
                                // piece.
                                for (int i = 0; i < matrixDefault.length; i++) {
                                    for (int j = 0; j < picBottom.length; j++) {
                                        if (picBottom[j] != -1) {
                                            if (picBottom[j] == matrixDefault[i]) {
                                                if (matrix[i] == -1) {
                                                    matrix[i] = matrixDefault[i];
                                                    iv_pic[i].setImageResource(pic[matrix[i]]);
                                                    iv_pic_[j].setImageResource(R.mipmap.rank_null);
                                                }
                                            }
                                        }
                                    }
                                }

                                if (nuOfHozarHelpPosible > 0) {
                                    lay_hozarHelp.setEnabled(true);
                                    lay_hozarHelp.setAlpha(1.f);
                                } else {
                                    lay_hozarHelp.setEnabled(false);
                                    lay_hozarHelp.setAlpha(.4f);
                                }

                                // Clears the bottom row and resets picNum after the fill.
                                picNum = 0;
                                for (int i = 0; i < picBottom.length; i++) {
                                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                                    picBottom[i] = -1;
                                }
                            } else {
                                if ((Boolean) Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.clicknull);
                                }
                            }
                        } else {//2 جواب غلط
                            // Text questions: removes two wrong answers out of four. The use is
                            // spent before any answer is hidden.
                            if ((Boolean) Hawk.get("VIB", true)) {
                                MainActivity.s.playShortResource(R.raw.glassbreak1);
                            }

                            // Counts the answers hidden so far. Options 1 and 3 are checked first,
                            // and 4 and 2 are used only while fewer than two are hidden. Examples:
                            // right answer 1 hides 3 and 4; right answer 2 hides 1 and 3; right
                            // answer 3 hides 1 and 4; right answer 4 hides 1 and 3.
                            int cnt = 0;

                            nuOfHozarHelpPosible--;


                            tv_othereAnswer.setText(String.valueOf(nuOfHozarHelpPosible));

                            // Each wrong answer is painted red, faded out in 100 ms, and disabled
                            // only when its fade ends.
                            if (questionModel.getRightAnswer() != 1) {
                                cnt++;
                                tv_answer1.setBackgroundResource(R.drawable.red_1);
                                YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        tv_answer1.setEnabled(false);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).duration(100).playOn(tv_answer1);
                            }
                            if (questionModel.getRightAnswer() != 3) {
                                cnt++;
                                tv_answer3.setBackgroundResource(R.drawable.red_1);
                                YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        tv_answer3.setEnabled(false);

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).duration(100).playOn(tv_answer3);
                            }
                            // Only considered when fewer than two answers are hidden, so exactly
                            // two are removed.
                            if (questionModel.getRightAnswer() != 4 && cnt < 2) {
                                cnt++;
                                tv_answer4.setBackgroundResource(R.drawable.red_1);
                                YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        tv_answer4.setEnabled(false);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).duration(100).playOn(tv_answer4);
                            }
                            // Last candidate. It only runs when options 1, 3 and 4 did not already
                            // supply two answers, so cnt is not incremented here.
                            if (questionModel.getRightAnswer() != 2 && cnt < 2) {
                                tv_answer2.setBackgroundResource(R.drawable.red_1);

                                YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        tv_answer2.setEnabled(false);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).duration(100).playOn(tv_answer2);
                            }


                            if (nuOfHozarHelpPosible > 0) {
                                lay_hozarHelp.setEnabled(true);
                                lay_hozarHelp.setAlpha(1.f);
                            } else {
                                lay_hozarHelp.setEnabled(false);
                                lay_hozarHelp.setAlpha(.4f);
                            }

                        }
                    }
                }
            }
        });
    }
}
