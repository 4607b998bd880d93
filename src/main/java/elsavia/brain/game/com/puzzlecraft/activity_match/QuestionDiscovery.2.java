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
 * Quiz screen for one match. It shows a question, a result panel with a countdown, two single-use
 * helpers (extra time and removing two wrong answers), question reporting, and an extra-chance
 * revival.
 */
public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_question, tv_answer1, tv_answer2, tv_answer3, tv_answer4, tv_questionPictorial, tv_answerResult,
            tv_back, tv_useExteraShance, tv_winner, tv_time, tv_timer3, tv_rightAnswer, tv_exteraChance;
    private ProgressBar progress_question, progress_loading;
    private RelativeLayout lay_pictorial;
    private LinearLayoutCompat progressBack, lay_r, lay_hozarHelp, lay_extraTime, lay_report,
            lay_top, lr, lay_afarinBarTo, lay_useExteraShance, lay_watchVidAndContinue, lay_time;
    private ObjectAnimator objectAnimator1;
    private LottieAnimationView iv_answer_lottie;
    private FragmentManager fm;
    private TapselVideoAdClass tapselVideoAdClass;

    /**
     * result3Timer is true while the result countdown runs. lockPage is set while the next
     * question is being shown.
     */
    boolean result3Timer = false, lockPage = false;
    QuestionModel questionModel;
    Runnable runnable_result_1000;
    private ImageView iv_rightAnswer;
    private int matchNo = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int matchSubject = 1;
    Handler handler_result_1000;
    private boolean backPressed = false;
    private int userCup = 0;
    MatchModel matchModel;
    TextView h0, h1, m0, m1, s0, s1, twodot0, twodot1;
    /**
     * time_question is the question countdown in seconds. time_result is the result countdown,
     * starting at 4 to match tv_timer3. Each helper can be used once per activity by default.
     */
    int time_question = 10, time_result = 4, nuOfExtraTimePosible = 1, nuOfHozarHelpPosible = 1;
    /**
     * The revival count stays 0 unless the unlimited flag adds to it.
     */
    private int nuOfJonPosible = 0;
    public String tapsellVideoZoneIdForContinueTamrin=MainActivity.tapsellVideoZoneIdForContinueTamrin;

    /**
     * Completion callback for the getData and postData calls in this activity. Most callers leave
     * onTryFinished empty.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Binds the result-panel views and sets every click listener. lay_extraTime and lay_hozarHelp
     * are not bound here and must be bound before this runs. tv_question, tv_answer1 to
     * tv_answer4, tv_questionPictorial, lay_pictorial, progressBack and tv_time must be bound
     * before any listener fires.
     */
    private void init_result_views() {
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
        // The time display is visible only in test builds.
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
        // Reporting is re-enabled every time the views are bound.
        lay_report.setEnabled(true);
        lay_report.setAlpha(1);
        // lay_r stays invisible until a result is shown.
        lay_r.setVisibility(View.INVISIBLE);
        tv_winner.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(tv_winner, QuestionDiscovery.this);
                // The winner board receives the match type, index, time and subject. MatchTime may
                // be overwritten just below.
                Intent intent = new Intent(QuestionDiscovery.this, WinnerBoard.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);

                // MatchTime is first put from the field, then replaced by the current match's
                // answer time when the type is known. Pictorial and DPictorial read
                // leagueModelArray like League. matchNo must be a valid index into the chosen
                // array. Any other type keeps the matchTime field value.
                if (matchType != null) {
                    if (matchType.equals("QPictorial"))
                        intent.putExtra("MatchTime", Main.qPictorialModelArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("Match"))
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("League"))
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("Pictorial") || matchType.equals("DPictorial"))
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    else if (matchType.equals("Chalesh"))
                        intent.putExtra("MatchTime", Main.chaleshModelArray.get(matchNo).getAnswerTime());
                }
                QuestionDiscovery.this.startActivity(intent);

            }
        }));
        lay_watchVidAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(lay_watchVidAndContinue, QuestionDiscovery.this);
                try {
                    // Any exception from the cached ad request is logged and shown as a short
                    // toast; the player stays on this screen.
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForContinueTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                }
                catch (Exception e){
                    Log.i("TAG", "onMethodFinished: "+e.toString());
                    Toast.makeText(QuestionDiscovery.this, "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-Tamrin types need matchModel set. Only Chalesh returns to MainActivity's
                // screen via goToMain; every other case goes to the list.
                if (!matchType.equals("Tamrin")) {
                    if (matchModel.getType().equals("Chalesh")){
                        goToMain();
                    }else {
                        goToList();
                    }
                }else {
                    goToList();
                }
            }
        });
        lay_afarinBarTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_afarinBarTo.setVisibility(View.GONE);
                 // lockPage blocks the helper buttons and a second continue while views are
                 // swapped. It is cleared again at the end of this same call.
                 if (!lockPage) {
                    lockPage = true;
                    result3Timer = false;
                    // The pending result tick is removed so it cannot fire after the next question
                    // has been set up.
                    if (handler_result_1000 != null)
                        handler_result_1000.removeCallbacks(runnable_result_1000);
                    tv_questionPictorial.setVisibility(View.INVISIBLE);
                    lay_pictorial.setVisibility(View.VISIBLE);
                    tv_question.setVisibility(View.INVISIBLE);
                    tv_answer1.setVisibility(View.INVISIBLE);
                    tv_answer2.setVisibility(View.INVISIBLE);
                    tv_answer3.setVisibility(View.INVISIBLE);
                    tv_answer4.setVisibility(View.INVISIBLE);
                    // The progress background returns to silver, the same reset the extra-time
                    // helper does.
                    progressBack.setBackgroundResource(R.drawable.silver);
                    // Order matters: the result panel zooms out before config_question_lay runs,
                    // and only then does the question zoom in.
                    animate_result_zoomout();
                    config_question_lay();
                    animate_question_zoomin();
                    lockPage = false;

                }
            }
        });

        // Extra-chance flow. It hides the result buttons and refreshes the client record. Then it
        // either signs out, offers a purchase, spends a chance and revives, or ends the round.
        lay_useExteraShance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_afarinBarTo.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                tv_winner.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        boolean returnToMain = false;
                        // returnToMain is true exactly when a same-day chance remains. Here it
                        // only keeps the purchase dialog from showing; nothing in this callback
                        // navigates on it.
                        if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0)
                            returnToMain = true;
                        // Test builds clear exitMatch here and never take the sign-out branch.
                        if (MainActivity.isTest) {
                            Main.exitMatch = false;
                        }
                        // exitMatch ends the session. Local progress keys fall back to the values
                        // MainActivity recorded at first. Today's ticket and chance keys and the
                        // auth token are removed. The flag is then reset, so this branch runs once
                        // per flag.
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
                        } else if (Main.clients2.get(0).getNewChance() == 0 && !returnToMain) {
                            try {
                                Notice_Dialog noticeDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟", R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        // On market 4 the store opens only after getVersion. When
                                        // getNeedCheckIpUrl is 1, it also waits for getGeo and
                                        // opens only if isIr is then true.
                                        if (MainActivity.market == 4) {
                                            getData("getVersion", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    if (MainActivity.market == 4) {
                                                        if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                                            getData("getGeo", new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    if (MainActivity.isIr) {
                                                                        QuestionDiscovery.this.startActivity(new Intent(QuestionDiscovery.this, Froshgah.class));
                                                                    } else {
                                                                        Toast.makeText(QuestionDiscovery.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onTryFinished() {
                                                                    Toast.makeText(QuestionDiscovery.this, "tryFinished", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }, false, false);
                                                        } else {
                                                            QuestionDiscovery.this.startActivity(new Intent(QuestionDiscovery.this, Froshgah.class));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onTryFinished() {

                                                }
                                            }, true, true);

                                        } else {
                                            // Other markets mark the user as isIr and open the
                                            // store directly with no checks.
                                            MainActivity.isIr = true;
                                            QuestionDiscovery.this.startActivity(new Intent(QuestionDiscovery.this, Froshgah.class));
                                        }
                                    }

                                    @Override
                                    public void onOkClicked() {

                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }
                                });
                                // The fragment manager is fetched lazily and reused for every
                                // dialog in this activity.
                                if (fm == null)
                                    fm = getSupportFragmentManager();
                                noticeDialog.show(fm, "DIALOG FRAGMENT");
                            } catch (Exception e) {
                            }
                        } else {
                            // With the unlimited flag set, one revival is added on every use, so
                            // the flag alone lets the player continue.
                            if (Main.generalInfoModels.get(0).getIsUnlimiteJonForDiscovery() == 1)
                                nuOfJonPosible++;
                            // With no revival left, the round ends in the else branch below
                            // instead.
                            if (nuOfJonPosible > 0) {
                                // A same-day chance (chanceD equal to today and chance above zero)
                                // is spent before the client's newChance. For example, chance 2
                                // becomes 1, and today's "newChance" counter in Hawk drops by one.
                                // det4 is rebuilt after the decrement so it reflects the new
                                // count.
                                if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0) {
                                    Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) - 1);
                                    Main.chance--;
                                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                                } else
                                    Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() - 1);

                                // Reporting is re-enabled for the revived question.
                                lay_report.setEnabled(true);
                                lay_report.setAlpha((float) 1);

                                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        // The sound is skipped once back was pressed, and also
                                        // when the VIB setting is off.
                                        if (!backPressed) {
                                            if (Hawk.get("VIB", true)) {
                                                MainActivity.s.playShortResource(R.raw.positive);
                                            }
                                        }
                                        lay_top.setVisibility(View.INVISIBLE);
                                        iv_answer_lottie.setAnimation("right_answer1.json");
                                        tv_answerResult.setText("تبریک! شما به بازی بازگشتید");
                                        // The revival count drops only inside the updateClient2
                                        // completion callback, after the chance counters above
                                        // were already decremented locally.
                                        nuOfJonPosible--;
                                        int m = 0, n = 0;
                                        // Every history entry with the current league id gets one
                                        // more right answer. m and n hold the values read from the
                                        // last such entry before the increment. With no matching
                                        // entry both stay 0, so the posted record starts at one
                                        // right answer and zero plays. For example, an entry with
                                        // 5 right answers and 3 plays becomes 6 in the list, and
                                        // the posted model carries 6 and 3.
                                        for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                            if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                m = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                n = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                HistoryUserPlayModel historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                                                historyUserPlayModel.setRightAnswer(m + 1);
                                                Main.historyUserPlayModelArray.set(i, historyUserPlayModel);

                                            }
                                        }
                                        // This is a one-element array so the anonymous callbacks
                                        // below can assign the model and read it back later.
                                        HistoryUserPlayModel[] historyUserPlayModel = new HistoryUserPlayModel[1];
                                        // With no client record loaded, the client is fetched
                                        // again before the history entry is built, because the
                                        // model needs its token, name and card. Only the other
                                        // branch re-shows the continue button and restarts the
                                        // result countdown.
                                        if (Main.clients2.size() == 0) {
                                            int finalM = m;
                                            int finalN = n;
                                            getData("getClient2ByToken", new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    // This is the same reset as the exitMatch branch
                                                    // above, except that today's ticket and chance keys
                                                    // are kept.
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
                                                        historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), finalM + 1, finalN, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
                                                        postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {

                                                                userCup = historyUserPlayModel[0].getRightAnswer();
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
                                            historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), m + 1, n, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
                                            postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    userCup = historyUserPlayModel[0].getRightAnswer();
                                                    setTimeAndPeriod(userCup);
                                                    lay_report.setVisibility(View.GONE);
                                                    lay_useExteraShance.setVisibility(View.GONE);
                                                    lay_watchVidAndContinue.setVisibility(View.GONE);
                                                    lay_afarinBarTo.setVisibility(View.VISIBLE);
                                                    // The displayed "4" and time_result are set together
                                                    // so the countdown and its label start from the same
                                                    // value.
                                                    tv_timer3.setText("4");
                                                    time_result = 4;
                                                    // This restarts the 4-second result countdown. It
                                                    // relies on handler_result_1000 and
                                                    // runnable_result_1000 existing from the earlier
                                                    // result display.
                                                    handler_result_1000.postDelayed(runnable_result_1000, 1000);
                                                    result3Timer = true;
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
                                if (Hawk.get("VIB", true)) {
                                    MainActivity.s.playShortResource(R.raw.wrong);
                                }
                                lay_useExteraShance.setVisibility(View.GONE);
                                iv_rightAnswer.setVisibility(View.GONE);
                                tv_back.setVisibility(View.VISIBLE);
                                // The winner board button shows only when the revival count is
                                // exactly zero.
                                if (nuOfJonPosible == 0)
                                    tv_winner.setVisibility(View.VISIBLE);
                                else
                                    tv_winner.setVisibility(View.GONE);
                                lay_report.setVisibility(View.GONE);
                                tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                lr.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onTryFinished() {
                    }
                }, true, true);
            }
        });
        lay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(lay_report, QuestionDiscovery.this);
                // Tamrin questions cannot be reported. The tap only plays the click animation.
                if (!matchType.equals("Tamrin")) {
                if (fm == null)
                    fm = getSupportFragmentManager();
                Notice_Dialog noticeDialog = new Notice_Dialog("گزارش", "بنظر شما این سوال ایراد دارد؟!", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onYesClicked() {
                        // An unknown match type or subject leaves the method name empty
                        String s = "";

                        // Subjects 1 to 24 map to the same report method names for League, Match
                        // and Chalesh. Each type reads the subject from its own array at matchNo.
                        if (matchType.equals("League")) {
                            if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1)
                                s = "reportPublicQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2)
                                s = "reportIQQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3)
                                s = "reportEnglishQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4)
                                s = "reportElmiQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5)
                                s = "reportHistoryQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6)
                                s = "reportMaarefQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7)
                                s = "reportFootballQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8)
                                s = "reportSportQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9)
                                s = "reportContryCityQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10)
                                s = "reportPoemQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11)
                                s = "reportDictationQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13)
                                s = "reportCinemaQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14)
                                s = "reportCelebrityQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15)
                                s = "reportCheckeredPhotoQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16)
                                s = "reportDahe60Questions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17)
                                s = "reportFlagQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18)
                                s = "reportDrivingQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19)
                                s = "reportLogoQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20)
                                s = "reportMashinQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21)
                                s = "reportLiteratureQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22)
                                s = "reportFootbalistNameQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23)
                                s = "reportNameQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24)
                                s = "reportAllSubjectQuestions";
                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("Match")) {
                            if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1)
                                s = "reportPublicQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2)
                                s = "reportIQQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3)
                                s = "reportEnglishQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4)
                                s = "reportElmiQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5)
                                s = "reportHistoryQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6)
                                s = "reportMaarefQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7)
                                s = "reportFootballQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8)
                                s = "reportSportQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9)
                                s = "reportContryCityQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10)
                                s = "reportPoemQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11)
                                s = "reportDictationQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13)
                                s = "reportCinemaQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14)
                                s = "reportCelebrityQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15)
                                s = "reportCheckeredPhotoQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16)
                                s = "reportDahe60Questions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17)
                                s = "reportFlagQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18)
                                s = "reportDrivingQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19)
                                s = "reportLogoQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20)
                                s = "reportMashinQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21)
                                s = "reportLiteratureQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22)
                                s = "reportFootbalistNameQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23)
                                s = "reportNameQuestions";
                            else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 24)
                                s = "reportAllSubjectQuestions";
                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("Pictorial")) {
                            // Pictorial accepts only subjects 25 to 28, QPictorial only 12, and
                            // DPictorial only 33. DPictorial reads leagueModelArray like League.
                            if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25)
                                s = "reportPicFootballQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26)
                                s = "reportPicCinemaQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27)
                                s = "reportPicTorismQuestions";
                            else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28)
                                s = "reportPicEglishQuestions";

                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("QPictorial")) {
                            if (Main.qPictorialModelArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("DPictorial")) {
                            if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 33)
                                s = "reportGuessPictureQuestions";

                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (matchType.equals("Chalesh")) {
                            if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 1)
                                s = "reportPublicQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 2)
                                s = "reportIQQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 3)
                                s = "reportEnglishQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 4)
                                s = "reportElmiQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 5)
                                s = "reportHistoryQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 6)
                                s = "reportMaarefQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 7)
                                s = "reportFootballQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 8)
                                s = "reportSportQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 9)
                                s = "reportContryCityQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 10)
                                s = "reportPoemQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 11)
                                s = "reportDictationQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 12)
                                s = "reportGuessPictureQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 13)
                                s = "reportCinemaQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 14)
                                s = "reportCelebrityQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 15)
                                s = "reportCheckeredPhotoQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 16)
                                s = "reportDahe60Questions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 17)
                                s = "reportFlagQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 18)
                                s = "reportDrivingQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 19)
                                s = "reportLogoQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 20)
                                s = "reportMashinQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 21)
                                s = "reportLiteratureQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 22)
                                s = "reportFootbalistNameQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 23)
                                s = "reportNameQuestions";
                            else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 24)
                                s = "reportAllSubjectQuestions";
                            else {
                                Toast.makeText(QuestionDiscovery.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // When reporting is switched off in general info, the same thanks dialog
                        // shows without any post.
                        if (Main.generalInfoModels.get(0).getIsActiveReportQuestion() == 1) {

                            postData(s, questionModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    try {
                                        if (fm == null)
                                            fm = getSupportFragmentManager();
                                        new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null).show(fm, "Dialog Fragment");
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);

                        } else {

                            try {
                                if (fm == null)
                                    fm = getSupportFragmentManager();
                                new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null).show(fm, "Dialog Fragment");
                            } catch (Exception e) {

                            }
                        }
                        // The button is disabled and dimmed as soon as Yes is tapped, whether or
                        // not the post completes. init_result_views and a revival re-enable it.
                        lay_report.setEnabled(false);
                        lay_report.setAlpha((float) 0.5);
                    }

                    @Override
                    public void onOkClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
                noticeDialog.show(fm, "Dialog Fragment");
            }
            }
        });

        lay_extraTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both helpers ignore taps while lockPage is set.
                if (!lockPage) {
                    StaticUtils.btnClickAnimate(lay_extraTime,QuestionDiscovery.this);
                    // The count is decremented before the check below, so the tap that uses the
                    // last allowance also disables the button. With the default of 1 use, the
                    // button drops to 0.4 alpha after the first tap.
                    if (nuOfExtraTimePosible > 0) {
                        nuOfExtraTimePosible--;
                        progressBack.setBackgroundResource(R.drawable.silver);
                        // The countdown resets to the full matchTime seconds, and the progress
                        // animation restarts from the beginning. objectAnimator1 must already
                        // exist.
                        time_question = matchTime;
                        tv_time.setText(String.valueOf(time_question));
                        StaticUtils.btnClickAnimate(tv_time, QuestionDiscovery.this);
                        objectAnimator1.start();
                    }
                    if (nuOfExtraTimePosible > 0) {
                        lay_extraTime.setEnabled(true);
                        lay_extraTime.setAlpha(1);
                    } else {
                        lay_extraTime.setEnabled(false);
                        lay_extraTime.setAlpha((float) 0.4);
                    }
                }
            }
        });
        lay_hozarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lockPage) {

                    // This uses the same single-use pattern as extra time: decrement, act, then
                    // disable at 0.4 alpha when none are left.
                    if (nuOfHozarHelpPosible > 0) {
                        if (Hawk.get("VIB", true)) {
                            MainActivity.s.playShortResource(R.raw.disapear);
                        }
                        nuOfHozarHelpPosible--;
                        // Fade out at most two wrong answers
                        int j = 0;
                        if (questionModel.getRightAnswer() != 1) {
                            j++;
                            tv_answer1.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The view is disabled only when its 100 ms fade ends,
                                            // so it stays enabled while the fade plays.
                                            tv_answer1.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer1);
                        }
                        if (questionModel.getRightAnswer() != 3) {

                            j++;
                            tv_answer3.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            tv_answer3.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer3);
                        }
                        // Answers 1 and 3 are checked with no cap, and 4 and 2 only while j < 2,
                        // so exactly two wrong answers fade for any right answer. With right
                        // answer 1, answers 3 and 4 go. With 2, answers 1 and 3 go. With 3,
                        // answers 1 and 4 go. With 4, answers 1 and 3 go.
                        if (questionModel.getRightAnswer() != 4 && j < 2) {
                            j++;
                            tv_answer4.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            tv_answer4.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer4);
                        }
                        if (questionModel.getRightAnswer() != 2 && j < 2) {
                            tv_answer2.setBackgroundResource(R.drawable.red_1);
                            YoYo.with(Techniques.FadeOut)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            tv_answer2.setEnabled(false);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .duration(100)
                                    .playOn(tv_answer2);
                        }
                    }
                    if (nuOfHozarHelpPosible > 0) {
                        lay_hozarHelp.setEnabled(true);
                        lay_hozarHelp.setAlpha(1);
                    } else {
                        lay_hozarHelp.setEnabled(false);
                        lay_hozarHelp.setAlpha((float) 0.4);
                    }


                }
            }
        });


    }

}
