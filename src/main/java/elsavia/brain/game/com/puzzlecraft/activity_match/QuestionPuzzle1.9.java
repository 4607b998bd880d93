package elsavia.brain.game.com.puzzlecraft.activity_match;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Shows the outcome of one puzzle or question round. config_result_lay picks one of three states
 * from userAnswer: 0 means time ran out, equal to rightAnswer means a correct answer, and anything
 * else means a wrong answer.
 */
public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {
    private RoundedImageView iv_pic1;
    private ImageView iv_rightAnswer,s_or_h;
    private TextView tv_rightAnswer,tv_answerResult,tv_useExteraShance,tv_questionPictorial,
            tv_winner,tv_back,tv_exteraChance,tv_timer3;
    private LottieAnimationView iv_answer_lottie;
    private LinearLayoutCompat lay_afarinBarTo,lay_report,lay_useExteraShance,
            lay_watchVidAndContinue,lay_top;
    private HistoryUserPlayModel his;
    private FragmentManager fm;
    QuestionModel questionModel;
    MatchModel matchModel;
    private Bitmap bitmap;
    Handler handler_result_1000;
    Runnable runnable_result_1000;
    /**
     * isStarted stays true until the first successful history post.
     */
    private boolean isStarted=true,isFirstPeriod=false;
    boolean result3Timer=false;
    /**
     * Index into MainActivity.weekModels for Week1 offsets. It also selects the puzzle prompt.
     */
    private int Nu=0;
    private String matchType="Match";
    private  boolean backPressed=false;
    private  int userCup=0;
    int time_question=10,time_pig=20,rightAnswer,userAnswer=1,time_result=4,
            nuOfPigPosible=1;
    /**
     * A period ends once List.counter reaches leaguePeriod, which is 12 questions by default.
     */
    private int nuOfJonPosible=0,leaguePeriod=12;
    String answer="";

    /**
     * Completion callbacks for postData and getData. Every use here acts only in onMethodFinished
     * and leaves onTryFinished empty.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }


    private void config_result_lay(){
        lay_afarinBarTo.setVisibility(View.GONE);
        // Week1 and Puzzle1 do not read the answer from questionModel. For them rightAnswer and
        // answer keep whatever values they already hold. For other types, a rightAnswer outside
        // 1..4 leaves answer unchanged.
        if(!matchType.equals("Week1") && !matchType.equals("Puzzle1")) {
            rightAnswer = questionModel.getRightAnswer();
            switch (rightAnswer) {
                case 1:
                    answer = questionModel.getAnswer1();
                    break;
                case 2:
                    answer = questionModel.getAnswer2();
                    break;
                case 3:
                    answer = questionModel.getAnswer3();
                    break;
                case 4:
                    answer = questionModel.getAnswer4();
                    break;
            }
        }


        if (matchType.equals("QPictorial")) {
            iv_rightAnswer.setImageBitmap(bitmap);
            iv_rightAnswer.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Week1")||matchType.equals("Puzzle1")) {
            // A pig coin is granted only when pig time remains, Main.pig is under 64, the answer
            // is correct and the allowance is above zero. nuOfPigPosible starts at 1, so at most
            // one coin is granted while a post succeeds.
            if (time_pig>0 && Main.pig < 64 &&
                    rightAnswer == userAnswer && nuOfPigPosible>0) {

                iv_rightAnswer.setVisibility(View.VISIBLE);
                iv_rightAnswer.setImageResource(R.mipmap.pigcoin);

                // Main.pig rises before the post and is not lowered here if the post fails. The
                // allowance drops only in onMethodFinished.
                Main.pig = Main.pig + 1;

                // Rebuilt after Main.pig changes and before clients2.get(0) is posted, so the
                // posted client is built after the increment.
                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());

                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        nuOfPigPosible--;
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, false);

            } else {
                iv_rightAnswer.setVisibility(View.GONE);
            }
        }

        // userAnswer 0 marks an unanswered question, that is, a timeout. The field starts at 1, so
        // this branch needs it set to 0 explicitly.
        if (userAnswer == 0) {
            // The sound plays only if the user has not backed out and the "VIB" preference is on.
            // The preference defaults to true.
            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.timeout);
            }
            tv_rightAnswer.setText(answer);
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("time_up.json");
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_answerResult.setText("زمان پاسخگویی به سوال پایان یافته است!");
            else
                tv_answerResult.setText("زمان زود تمام شد!");

            if (!matchType.equals("Tamrin")) {
                if (!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                    lay_report.setVisibility(View.VISIBLE);

                int exChance = 0;
                // Daily extra chances count only when chanceD compares equal to today; otherwise
                // they add 0. For example, a new chance of 2 plus a same-day chance of 3 shows 5.
                if (Main.chanceD.compareTo(Main.today) == 0) {
                    exChance = Main.chance;
                }

                // Only counters 1..5 have a Week1 label. Any other counter leaves the previous
                // text.
                if(matchType.equals("Week1")){
                    if(List.counter == 1) tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                    else if(List.counter == 2) tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                    else if(List.counter == 3) tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                    else if(List.counter == 4) tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                    else if(List.counter == 5) tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                    s_or_h.setImageResource(R.mipmap.coin3);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                }else{
                    tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                    s_or_h.setImageResource(R.mipmap.newh);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                }
                lay_useExteraShance.setVisibility(View.VISIBLE);


                lay_watchVidAndContinue.setVisibility(View.GONE);

                // League shows the winner text only once nuOfJonPosible reaches 0. Week1 always
                // shows it, and other types hide it.
                if(matchType.equals("League")) {
                    if (nuOfJonPosible == 0) tv_winner.setVisibility(View.VISIBLE);
                    else tv_winner.setVisibility(View.GONE);
                }else if(matchType.equals("Week1")){
                    tv_winner.setVisibility(View.VISIBLE);
                }
                else tv_winner.setVisibility(View.GONE);
            } else {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            }
            lay_afarinBarTo.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
        } else if (userAnswer == rightAnswer) {
            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.positive);
            }
            lay_top.setVisibility(View.INVISIBLE);
            iv_answer_lottie.setAnimation("right_answer1.json");
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_answerResult.setText("پاسخ شما صحیح بود.");
            else
                tv_answerResult.setText("پازل تکمیل شد!");
            tv_winner.setVisibility(View.GONE);
            lay_report.setVisibility(View.GONE);
            lay_useExteraShance.setVisibility(View.GONE);
            lay_watchVidAndContinue.setVisibility(View.GONE);
            lay_afarinBarTo.setVisibility(View.VISIBLE);

            // The result countdown restarts at 4. The label and time_result must agree.
            tv_timer3.setText("4");
            time_result = 4;
            // The countdown is not started on the last question of the period. That question ends
            // through the dialog at the bottom of this method.
            if(List.counter!=leaguePeriod)
                handler_result_1000.postDelayed(runnable_result_1000,1000);
            result3Timer = true;

            tv_back.setVisibility(View.INVISIBLE);

            if(!matchType.equals("Tamrin")) {
                // With no client loaded, the client is fetched first and the cup update runs in
                // its callback. When clients2 is already filled, the else branch below does the
                // same work straight away.
                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            // In test builds exitMatch is forced off, so the logout path never
                            // runs there.
                            if(MainActivity.isTest)Main.exitMatch=false;

                            // After the fetch, exitMatch signals that another login owns the
                            // account. The local session is torn down, and the return skips the
                            // cup update for this answer.
                            if (Main.exitMatch) {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));

                                Toast.makeText(QuestionPuzzle1.this.getApplicationContext(),
                                        "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();

                                Hawk.put("HaveAuth", false);
                                Hawk.delete("USERCODE");

                                // Stored progress is put back to the values MainActivity captured
                                // as its "AtFirst" fields.
                                Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);

                                Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);

                                Hawk.put("vforticket_date", Main.yesterday);
                                Hawk.put("vforticket_count", 0);
                                Hawk.put("vforticket_limite_count", 0);

                                // These keys carry Main.today as a suffix, so only today's entries
                                // are deleted and other days stay.
                                Hawk.delete("goldenTicket" + Main.today);
                                Hawk.delete("ticket" + Main.today);
                                Hawk.delete("newChance" + Main.today);

                                Hawk.delete("AuthToken");

                                Main.exitMatch = false;

                                return;
                            }

                            // Week matches earn the day's accelerator, multiplied by the start cup on the first question
                            int offset = 1;
                            if (matchType.equals("Week1") )
                                offset = Main.we + 1;
                            if (Main.we == 0 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                            if (Main.we == 1 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                            if (Main.we == 2 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                            if (Main.we == 3 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                            if (Main.we == 4 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                            if (Main.we == 5 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                            if (Main.we == 6 && matchType.equals("Week1") )
                                offset = MainActivity.weekModels.get(Nu).getAcceleratorDay7();


                            if(List.counter == 1 && matchType.equals("Week1") ) {
                                offset *= MainActivity.weekModels.get(Nu).getCupAtStart();
                            }else if(List.counter == 2 && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(List.counter == 3  && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(List.counter == 4  && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(List.counter == 5  && matchType.equals("Week1") ){
                                offset *= 1;
                            }else if(matchType.equals("Week1")){
                                offset = 1;
                            }

                            // For Puzzle1 every counter keeps the offset at 1, so each correct
                            // puzzle adds one cup.
                            if (matchType.equals("Puzzle1")) {
                                if (List.counter == 1) {
                                    offset *= 1;
                                } else if (List.counter == 2) {
                                    offset *= 1;
                                } else if (List.counter == 3) {
                                    offset *= 1;
                                } else if (List.counter == 4) {
                                    offset *= 1;
                                } else if (List.counter == 5) {
                                    offset *= 1;
                                } else if (List.counter == 6) {
                                    offset *= 1;
                                } else if (List.counter == 7) {
                                    offset *= 1;
                                } else if (List.counter == 8) {
                                    offset *= 1;
                                } else if (List.counter == 9) {
                                    offset *= 1;
                                } else if (List.counter == 10) {
                                    offset *= 1;
                                } else if (List.counter == 11) {
                                    offset *= 1;
                                } else if (List.counter == 12) {
                                    offset *= 1;
                                }
                            }


                            int nuOfPlay = his.getNuOfPlay();
                            his.setNuOfPlay(nuOfPlay);
                            // The new cup total is stored in the history's rightAnswer field. For
                            // example, userCup 10 plus offset 6 gives 16. userCup itself changes
                            // only once the post reports success.
                            his.setRightAnswer(userCup + offset);

                            postData("updateHistoryUserPlay_", his, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {

                                    // For league subjects 34 and 35, the question advances here,
                                    // but only after the first result (isStarted already false)
                                    // and only in the first period. questionRand must hold an
                                    // entry at index counter once it is incremented.
                                    if (matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34) {
                                        if (!isStarted) {
                                            if (isFirstPeriod) {
                                                List.counter++;
                                                List.counterQuestion++;
                                                List.questionNu = List.questionRand.get(List.counter);
                                            }
                                        }
                                    }
                                    // isStarted is cleared after the check above, so the first
                                    // successful post never advances the counter.
                                    isStarted = false;


                                    // The cup is taken back from the posted history, and
                                    // setTimeAndPeriod is driven by that confirmed value.
                                    userCup = his.getRightAnswer();
                                    setTimeAndPeriod(userCup);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, true);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                } else {

                    // Same offset and cup update as the fetch callback above, for when clients2 is
                    // already loaded. Both copies must change together.
                    int offset = 1;
                    if (matchType.equals("Week1") )
                        offset = Main.we + 1;
                    if (Main.we == 0 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                    if (Main.we == 1 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                    if (Main.we == 2 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                    if (Main.we == 3 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                    if (Main.we == 4 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                    if (Main.we == 5 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                    if (Main.we == 6 && matchType.equals("Week1") )
                        offset = MainActivity.weekModels.get(Nu).getAcceleratorDay7();


                    if(List.counter == 1 && matchType.equals("Week1") ) {
                        offset *= MainActivity.weekModels.get(Nu).getCupAtStart();
                    }else if(List.counter == 2 && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(List.counter == 3  && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(List.counter == 4  && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(List.counter == 5  && matchType.equals("Week1") ){
                        offset *= 1;
                    }else if(matchType.equals("Week1")){
                        offset = 1;
                    }

                    if (matchType.equals("Puzzle1")) {
                        if (List.counter == 1) {
                            offset *= 1;
                        } else if (List.counter == 2) {
                            offset *= 1;
                        } else if (List.counter == 3) {
                            offset *= 1;
                        } else if (List.counter == 4) {
                            offset *= 1;
                        } else if (List.counter == 5) {
                            offset *= 1;
                        } else if (List.counter == 6) {
                            offset *= 1;
                        } else if (List.counter == 7) {
                            offset *= 1;
                        } else if (List.counter == 8) {
                            offset *= 1;
                        } else if (List.counter == 9) {
                            offset *= 1;
                        } else if (List.counter == 10) {
                            offset *= 1;
                        } else if (List.counter == 11) {
                            offset *= 1;
                        } else if (List.counter == 12) {
                            offset *= 1;
                        }
                    }

                    int nuOfPlay = his.getNuOfPlay();
                    his.setNuOfPlay(nuOfPlay);
                    his.setRightAnswer(userCup + offset);

                    postData("updateHistoryUserPlay_", his, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            // Same advance rule as in the fetch path: subjects 34 and 35 only,
                            // after the first result, in the first period only.
                            if (matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34) {
                                if (!isStarted) {
                                    if (isFirstPeriod) {
                                        List.counter++;
                                        List.counterQuestion++;
                                        List.questionNu = List.questionRand.get(List.counter);
                                    }
                                }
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


        } else if (userAnswer != rightAnswer) {
            if (!backPressed && Hawk.get("VIB", true)) {
                MainActivity.s.playShortResource(R.raw.lost);
            }
            // The correct answer and the top bar appear only outside Puzzle1 and Week1.
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_rightAnswer.setText(answer);
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("wrong_answer1.json");
            if(!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                tv_answerResult.setText("پاسخ شما اشتباه بود!");
            else
                tv_answerResult.setText("مخزل پر شد. پازل ناتمام!");

            if (!matchType.equals("Tamrin")) {
                if (!matchType.equals("Puzzle1") && !matchType.equals("Week1"))
                lay_report.setVisibility(View.VISIBLE);
                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            if(MainActivity.isTest)Main.exitMatch=false;

                            if (Main.exitMatch) {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));

                                Toast.makeText(getApplicationContext(),
                                        "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();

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

                                return;
                            }


                            int exChance = 0;
                            if (Main.chanceD.compareTo(Main.today) == 0) {
                                exChance = Main.chance;
                            }

                            if (matchType.equals("Week1")){

                                int offset = Main.we;
                                if (Main.we == 0 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                                if (Main.we == 1 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                                if (Main.we == 2 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                                if (Main.we == 3 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                                if (Main.we == 4 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                                if (Main.we == 5 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                                if (Main.we == 6 )
                                    offset = MainActivity.weekModels.get(Nu).getAcceleratorDay7();

                                if (List.counter == 1 )
                                    tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                                else if (List.counter == 2 )
                                    tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                                else if (List.counter == 3 )
                                    tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                                else if (List.counter == 4 )
                                    tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                                else if (List.counter == 5 )
                                    tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                                s_or_h.setImageResource(R.mipmap.coin3);
                                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                            }
                            else{
                                tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                                s_or_h.setImageResource(R.mipmap.newh);
                                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                            }
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                } else {

                    int exChance = 0;
                    if (Main.chanceD.compareTo(Main.today) == 0) {
                        exChance = Main.chance;
                    }

                    if (matchType.equals("Week1")){

                        if (List.counter == 1 )
                            tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                        else if (List.counter == 2 )
                            tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                        else if (List.counter == 3 )
                            tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                        else if (List.counter == 4 )
                            tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                        else if (List.counter == 5 )
                            tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                        s_or_h.setImageResource(R.mipmap.coin3);
                        tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                    }
                    else{
                        tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                        s_or_h.setImageResource(R.mipmap.newh);
                        tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                    }
                }
                // This runs whether or not the fetch above was needed, and reads clients2.get(0)
                // directly.
                if(matchType.equals("Week1")) {

                    if (List.counter == 1)
                        tv_useExteraShance.setText("استفاده از 1 ستاره و ادامه");
                    else if (List.counter == 2)
                        tv_useExteraShance.setText("استفاده از 2 ستاره و ادامه");
                    else if (List.counter == 3)
                        tv_useExteraShance.setText("استفاده از 3 ستاره و ادامه");
                    else if (List.counter == 4)
                        tv_useExteraShance.setText("استفاده از 4 ستاره و ادامه");
                    else if (List.counter == 5)
                        tv_useExteraShance.setText("استفاده از 5 ستاره و ادامه");

                    s_or_h.setImageResource(R.mipmap.coin3);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getCoin()));
                }else{
                    int exChance = 0;
                    if (Main.chanceD.compareTo(Main.today) == 0) {
                        exChance = Main.chance;
                    }

                    tv_useExteraShance.setText("استفاده از شانس و ادامه " + String.valueOf(nuOfJonPosible));
                    s_or_h.setImageResource(R.mipmap.newh);
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + exChance));
                }

                lay_useExteraShance.setVisibility(View.VISIBLE);
            lay_watchVidAndContinue.setVisibility(View.GONE);



            if(matchType.equals("League")) {
                if (nuOfJonPosible == 0) tv_winner.setVisibility(View.VISIBLE);
                else tv_winner.setVisibility(View.GONE);
            }else if(matchType.equals("Week1")){
                tv_winner.setVisibility(View.VISIBLE);
            }
            else  tv_winner.setVisibility(View.GONE);

            } else {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            }
            lay_afarinBarTo.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
        }

        // Nu picks the prompt. 0 and 1 each have their own text, and any other value leaves the
        // current text.
        if(Nu==0)
            tv_questionPictorial.setText("تصاویر مشابه را سه تایی حذف کن.");
        else if(Nu==1)
            tv_questionPictorial.setText("تصاویر مشابه را دو تایی حذف کن.");

        iv_pic1.setImageResource(R.mipmap.noche);

        // End of the period: show the summary dialog and leave the match
        if (!matchType.equals("Tamrin") && List.counter >= leaguePeriod) {
            // The bar is disabled as well as hidden, so it cannot take clicks while the
            // end-of-period dialog is up.
            lay_afarinBarTo.setEnabled(false);
            lay_afarinBarTo.setVisibility(View.INVISIBLE);
            try {
                // The fragment manager is looked up once and then reused.
                if (fm == null) {
                    fm = getSupportFragmentManager();
                }

                // This is called before the message is built, so any change it makes to
                // time_question or leaguePeriod shows in the text.
                setTimeAndPeriod(userCup + 1);
                String message = "شما به یک دوره کامل پاسخ صحیح دادید" +
                        "\nمجددآ می توانید در همین لیگ شرکت کنید" +
                        "\nتعداد سوالات دوره بعدی: " + (leaguePeriod-1)+
                        "\nزمان پاسخ گویی به هر سوال: " + time_question+
                        "\nدقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";

                new Notice_Dialog("پایان دوره!", message, R.mipmap.noche, false,
                        0, true, false, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }

                    // Only OK acts. It resets the join allowance, then Chalesh matches return to
                    // the main screen and all others return to the list.
                    @Override
                    public void onOkClicked() {
                        nuOfJonPosible=0;

                        if(matchModel.getType().equals("Chalesh"))
                            goToMain();
                        else goToList();
                    }
                }).show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {

            }
        }

    }
}
