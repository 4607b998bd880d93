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

public class QuestionMusic extends AppCompatActivity implements View.OnClickListener {

    private LottieAnimationView iv_answer_lottie;
    private ProgressBar progress_question;
    private ProgressBar progress_loading;
    TextView h0;
    TextView h1;
    TextView m0;
    TextView m1;
    TextView s0;
    TextView s1;
    TextView twodot0;
    TextView twodot1;
    private LinearLayoutCompat lr;
    private LinearLayoutCompat lay_r;
    private LinearLayoutCompat lay_report;
    private LinearLayoutCompat lay_useExteraShance;
    private LinearLayoutCompat lay_watchVidAndContinue;
    private LinearLayoutCompat lay_time;
    private LinearLayoutCompat lay_top;
    private LinearLayoutCompat lay_afarinBarTo;
    private FragmentManager fm;
    private TextView tv_useExteraShance;
    private RelativeLayout lay_musical;
    boolean result3Timer = false;
    boolean lockPage = false;
    private ImageView iv_rightAnswer;
    private TextView tv_rightAnswer;
    private TextView tv_timer3;
    private TextView tv_back;
    private TextView tv_winner;
    private TextView tv_answerResult;
    private TextView tv_exteraChance;
    Handler handler_result_1000;
    Runnable runnable_result_1000;
    MatchModel matchModel;
    QuestionModel questionModel;
    private int matchNo = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int matchSubject = 1;
    private boolean backPressed = false;
    private int userCup = 0;
    int time_question = 10;
    int time_result = 4;
    int nuOfExtraTimePosible = 1;
    int nuOfHozarHelpPosible = 1;
    private int nuOfJonPosible = 0;
    private ObjectAnimator objectAnimator1;
    private LinearLayoutCompat progressBack;
    public String tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;
    private QuestionMusic.TapselVideoAdClass tapselVideoAdClass;
    private LinearLayoutCompat lay_extraTime;
    private LinearLayoutCompat lay_hozarHelp;
    private TextView tv_question;
    private TextView tv_answer1;
    private TextView tv_answer2;
    private TextView tv_answer3;
    private TextView tv_answer4;
    private TextView tv_time;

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
        lay_report.setEnabled(true);
        lay_report.setAlpha(1f);
        lay_r.setVisibility(View.INVISIBLE);

        tv_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(tv_winner, QuestionMusic.this);
                Intent intent = new Intent(QuestionMusic.this, WinnerBoard.class);
                intent.putExtra("MatchType", matchType);
                intent.putExtra("MatchNo", matchNo);
                intent.putExtra("MatchTime", matchTime);
                intent.putExtra("MatchSubject", matchSubject);
                if (matchType != null) {
                    if (matchType.equals("QMusical")) {
                        intent.putExtra("MatchTime", Main.qMusicalModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("QPictorial")) {
                        intent.putExtra("MatchTime", Main.qPictorialModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Match")) {
                        intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("League")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Pictorial")) {
                        intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                    } else if (matchType.equals("Chalesh")) {
                        intent.putExtra("MatchTime", Main.chaleshModelArray.get(matchNo).getAnswerTime());
                    }
                }
                startActivity(intent);
            }
        });

        lay_watchVidAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(lay_watchVidAndContinue, QuestionMusic.this);
                try {
                    tapselVideoAdClass.loadAd(tapsellVideoZoneIdForContinueTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                } catch (Exception e) {
                    Log.i("TAG", "onMethodFinished: " + e.toString());
                    Toast.makeText(QuestionMusic.this, "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        lay_afarinBarTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_afarinBarTo.setVisibility(View.GONE);
                if (!lockPage) {
                    lockPage = true;
                    result3Timer = false;
                    if (handler_result_1000 != null) {
                        handler_result_1000.removeCallbacks(runnable_result_1000);
                    }
                    lay_musical.setVisibility(View.INVISIBLE);
                    tv_question.setVisibility(View.INVISIBLE);
                    tv_answer1.setVisibility(View.INVISIBLE);
                    tv_answer2.setVisibility(View.INVISIBLE);
                    tv_answer3.setVisibility(View.INVISIBLE);
                    tv_answer4.setVisibility(View.INVISIBLE);
                    lay_extraTime.setVisibility(View.INVISIBLE);
                    lay_hozarHelp.setVisibility(View.INVISIBLE);
                    progressBack.setBackgroundResource(R.drawable.silver);
                    animate_result_zoomout();
                    config_question_lay();
                    animate_question_zoomin();
                    lockPage = false;
                }
            }
        });

        lay_useExteraShance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_afarinBarTo.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                tv_winner.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        boolean newDayNewChance = (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0);
                        if (MainActivity.isTest) {
                            Main.exitMatch = false;
                        }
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
                            if (Main.clients2.get(0).getNewChance() == 0 && !newDayNewChance) {
                                try {
                                    Notice_Dialog msgDialog = new Notice_Dialog("شانس نداری!!", "می تونی خرید کنی و به بازی ادامه بدی. تمایل به ادامه رقابت دارید؟", R.mipmap.newh, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                            if (MainActivity.market == 4) {
                                                getData("getVersion", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        if (MainActivity.market == 4 && MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                                            getData("getGeo", new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    if (MainActivity.isIr) {
                                                                        startActivity(new Intent(QuestionMusic.this, Froshgah.class));
                                                                    } else {
                                                                        Toast.makeText(QuestionMusic.this, "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onTryFinished() {
                                                                    Toast.makeText(QuestionMusic.this, "tryFinished", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }, false, false);
                                                        }
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            } else {
                                                MainActivity.isIr = true;
                                                startActivity(new Intent(QuestionMusic.this, Froshgah.class));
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
                                    msgDialog.show(fm, "DIALOG FRAGMENT");
                                } catch (Exception e) {
                                }
                            } else {
                                if (MainActivity.isTest && nuOfJonPosible == 0) {
                                    nuOfJonPosible = nuOfJonPosible + 1;
                                }

                                if (nuOfJonPosible > 0) {
                                    if (Main.chanceD.compareTo(Main.today) == 0 && Main.chance > 0) {
                                        Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) - 1);
                                        Main.chance = Main.chance - 1;
                                        Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                                    } else {
                                        Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() - 1);
                                    }
                                    lay_report.setEnabled(true);
                                    lay_report.setAlpha(1f);
                                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if (!backPressed) {
                                                if (Hawk.get("VIB", true)) {
                                                    MainActivity.s.playShortResource(R.raw.positive);
                                                }
                                            }
                                            lay_top.setVisibility(View.INVISIBLE);
                                            iv_answer_lottie.setAnimation("right_answer1.json");
                                            tv_answerResult.setText("تبریک! شما به بازی بازگشتید");
                                            nuOfJonPosible = nuOfJonPosible - 1;
                                            int rightAnswer = 0;
                                            int nuOfPlay = 0;
                                            for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                                                if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                                                    rightAnswer = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                                                    nuOfPlay = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                                                    HistoryUserPlayModel historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                                                    historyUserPlayModel.setRightAnswer(rightAnswer + 1);
                                                    Main.historyUserPlayModelArray.set(i, historyUserPlayModel);
                                                }
                                            }

                                            HistoryUserPlayModel[] historyUserPlayModel = new HistoryUserPlayModel[1];
                                            if (Main.clients2.size() == 0) {
                                                int finalRightAnswer = rightAnswer;
                                                int finalNuOfPlay = nuOfPlay;
                                                getData("getClient2ByToken", new MethodFinished() {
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
                                                            historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), finalRightAnswer + 1, finalNuOfPlay, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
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
                                                historyUserPlayModel[0] = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), rightAnswer + 1, nuOfPlay, 0, matchModel.getCurency(), Main.clients2.get(0).getName(), Main.clients2.get(0).getCard(), "", "");
                                                postData("updateHistoryUserPlay_", historyUserPlayModel[0], new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        userCup = historyUserPlayModel[0].getRightAnswer();
                                                        setTimeAndPeriod(userCup);
                                                        lay_report.setVisibility(View.GONE);
                                                        lay_useExteraShance.setVisibility(View.GONE);
                                                        lay_watchVidAndContinue.setVisibility(View.GONE);
                                                        lay_afarinBarTo.setVisibility(View.VISIBLE);
                                                        tv_timer3.setText("4");
                                                        time_result = 4;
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
                                    if (nuOfJonPosible == 0) {
                                        tv_winner.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_winner.setVisibility(View.GONE);
                                    }
                                    lay_report.setVisibility(View.GONE);
                                    tv_answerResult.setText("دوره ناتمام! مجددا می توانید همین لیگ را بازی کنید و برنده جوایز نقدی شوید");
                                    lr.setVisibility(View.INVISIBLE);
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

        lay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(lay_report, QuestionMusic.this);
                if (!matchType.equals("Tamrin")) {
                    if (fm == null) {
                        fm = getSupportFragmentManager();
                    }
                    Notice_Dialog noticeDialog = new Notice_Dialog("گزارش اشکال در سوال", "بنظر شما این سوال ایرادی دارد؟!", R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {
                            // An unknown subject or match type leaves the method name empty
                            String versionPart1 = "";
                            if (matchType.equals("League")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    versionPart1 = "reportPublicQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    versionPart1 = "reportIQQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    versionPart1 = "reportEnglishQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    versionPart1 = "reportElmiQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    versionPart1 = "reportHistoryQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    versionPart1 = "reportMaarefQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    versionPart1 = "reportFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 8) {
                                    versionPart1 = "reportSportQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    versionPart1 = "reportContryCityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    versionPart1 = "reportPoemQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    versionPart1 = "reportDictationQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    versionPart1 = "reportCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    versionPart1 = "reportCelebrityQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    versionPart1 = "reportCheckeredPhotoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    versionPart1 = "reportDahe60Questions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    versionPart1 = "reportFlagQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    versionPart1 = "reportDrivingQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    versionPart1 = "reportLogoQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    versionPart1 = "reportMashinQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    versionPart1 = "reportLiteratureQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    versionPart1 = "reportFootbalistNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    versionPart1 = "reportNameQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    versionPart1 = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("Match")) {
                                if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 1) {
                                    versionPart1 = "reportPublicQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 2) {
                                    versionPart1 = "reportIQQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 3) {
                                    versionPart1 = "reportEnglishQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 4) {
                                    versionPart1 = "reportElmiQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 5) {
                                    versionPart1 = "reportHistoryQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 6) {
                                    versionPart1 = "reportMaarefQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 7) {
                                    versionPart1 = "reportFootballQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 8) {
                                    versionPart1 = "reportSportQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 9) {
                                    versionPart1 = "reportContryCityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 10) {
                                    versionPart1 = "reportPoemQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 11) {
                                    versionPart1 = "reportDictationQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 13) {
                                    versionPart1 = "reportCinemaQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 14) {
                                    versionPart1 = "reportCelebrityQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 15) {
                                    versionPart1 = "reportCheckeredPhotoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 16) {
                                    versionPart1 = "reportDahe60Questions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 17) {
                                    versionPart1 = "reportFlagQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 18) {
                                    versionPart1 = "reportDrivingQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 19) {
                                    versionPart1 = "reportLogoQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 20) {
                                    versionPart1 = "reportMashinQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 21) {
                                    versionPart1 = "reportLiteratureQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 22) {
                                    versionPart1 = "reportFootbalistNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 23) {
                                    versionPart1 = "reportNameQuestions";
                                } else if (Main.todayMatchArray.get(matchNo).getLeagueSubject() == 24) {
                                    versionPart1 = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("Pictorial")) {
                                if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 25) {
                                    versionPart1 = "reportPicFootballQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 26) {
                                    versionPart1 = "reportPicCinemaQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 27) {
                                    versionPart1 = "reportPicTorismQuestions";
                                } else if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 28) {
                                    versionPart1 = "reportPicEglishQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("QPictorial")) {
                                if (Main.qPictorialModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("QMusical")) {
                                if (Main.qMusicalModelArray.get(matchNo).getLeagueSubject() == 30) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            } else if (matchType.equals("Chalesh")) {
                                if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 1) {
                                    versionPart1 = "reportPublicQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 2) {
                                    versionPart1 = "reportIQQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 3) {
                                    versionPart1 = "reportEnglishQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 4) {
                                    versionPart1 = "reportElmiQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 5) {
                                    versionPart1 = "reportHistoryQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 6) {
                                    versionPart1 = "reportMaarefQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 7) {
                                    versionPart1 = "reportFootballQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 8) {
                                    versionPart1 = "reportSportQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 9) {
                                    versionPart1 = "reportContryCityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 10) {
                                    versionPart1 = "reportPoemQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 11) {
                                    versionPart1 = "reportDictationQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 12) {
                                    versionPart1 = "reportGuessPictureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 13) {
                                    versionPart1 = "reportCinemaQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 14) {
                                    versionPart1 = "reportCelebrityQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 15) {
                                    versionPart1 = "reportCheckeredPhotoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 16) {
                                    versionPart1 = "reportDahe60Questions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 17) {
                                    versionPart1 = "reportFlagQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 18) {
                                    versionPart1 = "reportDrivingQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 19) {
                                    versionPart1 = "reportLogoQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 20) {
                                    versionPart1 = "reportMashinQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 21) {
                                    versionPart1 = "reportLiteratureQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 22) {
                                    versionPart1 = "reportFootbalistNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 23) {
                                    versionPart1 = "reportNameQuestions";
                                } else if (Main.chaleshModelArray.get(matchNo).getLeagueSubject() == 24) {
                                    versionPart1 = "reportAllSubjectQuestions";
                                } else {
                                    Toast.makeText(QuestionMusic.this, "این مدل از مسابقات تعریف نشده است. لطفا برنامه را آپدیت کنید.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            if (Main.generalInfoModels.get(0).getIsActiveReportQuestion() == 1) {
                                postData(versionPart1, questionModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        try {
                                            if (fm == null) {
                                                fm = getSupportFragmentManager();
                                            }
                                            Notice_Dialog noticeDialog = new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null);
                                            noticeDialog.show(fm, "Dialog Fragment");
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
                                    Notice_Dialog noticeDialog = new Notice_Dialog("گزارش", "ضمن تشکر از شما، گزارش ایراد در سوال با موفقیت ثبت شد", R.mipmap.noche, true, 2000, false, false, null);
                                    noticeDialog.show(fm, "Dialog Fragment");
                                } catch (Exception e) {
                                }
                            }
                            lay_report.setEnabled(false);
                            lay_report.setAlpha(0.5f);
                        }

                        @Override
                        public void onNoClicked() {
                        }

                        @Override
                        public void onOkClicked() {
                        }
                    });
                    noticeDialog.show(fm, "Dialog Fragment");
                }
            }
        });

        lay_extraTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!lockPage) {
                    StaticUtils.btnClickAnimate(lay_extraTime, QuestionMusic.this);
                    if (nuOfExtraTimePosible > 0) {
                        nuOfExtraTimePosible--;
                        progressBack.setBackgroundResource(R.drawable.silver);
                        time_question = matchTime;
                        tv_time.setText(String.valueOf(time_question));
                        StaticUtils.btnClickAnimate(tv_time, QuestionMusic.this);
                        objectAnimator1.start();
                    }
                    if (nuOfExtraTimePosible > 0) {
                        lay_extraTime.setEnabled(true);
                        lay_extraTime.setAlpha((float) 1);
                    } else {
                        lay_extraTime.setEnabled(false);
                        lay_extraTime.setAlpha((float) 0.4);
                    }
                }
            }
        });

        lay_hozarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!lockPage) {
                    if (nuOfHozarHelpPosible > 0) {
                        if (Hawk.get("VIB", true)) {
                            MainActivity.s.playShortResource(R.raw.disapear);
                        }
                        nuOfHozarHelpPosible--;
                        int disapearedAnswer = 0;

                        if (questionModel.getRightAnswer() != 1) {
                            tv_answer1.setBackgroundResource(R.drawable.red);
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
                            disapearedAnswer = disapearedAnswer + 1;
                        }

                        if (questionModel.getRightAnswer() != 3) {
                            tv_answer3.setBackgroundResource(R.drawable.red);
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
                            disapearedAnswer = disapearedAnswer + 1;
                        }

                        if (questionModel.getRightAnswer() != 4) {
                            if (!(disapearedAnswer >= 2)) {
                                tv_answer4.setBackgroundResource(R.drawable.red);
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
                                disapearedAnswer = disapearedAnswer + 1;
                            }
                        }

                        if (questionModel.getRightAnswer() != 2) {
                            if (!(disapearedAnswer >= 2)) {
                                tv_answer2.setBackgroundResource(R.drawable.red);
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
                        }
                    }
                    if (nuOfHozarHelpPosible > 0) {
                        lay_hozarHelp.setEnabled(true);
                        lay_hozarHelp.setAlpha((float) 1);
                    } else {
                        lay_hozarHelp.setEnabled(false);
                        lay_hozarHelp.setAlpha((float) 0.4);
                    }
                }
            }
        });
    }

    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }
}
