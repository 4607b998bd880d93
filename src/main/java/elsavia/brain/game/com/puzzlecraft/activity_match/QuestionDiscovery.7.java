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
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Result screen shown after a question: picks a time-up, right or wrong layout from userAnswer and
 * matchType, and opens the end-of-period dialog when a league period is complete.
 */
public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {

    /**
     * Callback for getData and postData; every caller here leaves onTryFinished empty and acts
     * only in onMethodFinished.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }

    private RoundedImageView iv_pic1;
    private TextView tv_timer3;
    private TextView tv_answerResult;
    private LottieAnimationView iv_answer_lottie;
    private TextView tv_rightAnswer;
    private ImageView iv_rightAnswer;
    private TextView tv_questionPictorial;
    private TextView tv_back;
    private LinearLayoutCompat lay_report;
    private TextView tv_exteraChance;
    private TextView tv_useExteraShance;
    private LinearLayoutCompat lay_useExteraShance;
    private LinearLayoutCompat lay_watchVidAndContinue;
    private LinearLayoutCompat lay_afarinBarTo;
    private LinearLayoutCompat lay_top;
    private TextView tv_winner;
    private FragmentManager fm;
    MatchModel matchModel;
    QuestionModel questionModel;
    int time_question = 10;
    String answer = "";
    /**
     * 0 means the timer ran out (see the first branch of config_result_lay); any other value is
     * the chosen option, 1 to 4.
     */
    int userAnswer = 1;//by default is 1
    int rightAnswer;
    private Bitmap bitmap;
    boolean result3Timer = false;
    Handler handler_result_1000;
    Runnable runnable_result_1000;
    private String matchType = "Match";
    private boolean backPressed = false;
    private int userCup = 0;
    private int nuOfJonPosible = 0;
    int time_result = 4;
    private int leaguePeriod = 12;

    private void config_result_lay() {
        lay_afarinBarTo.setVisibility(View.GONE);
        // A rightAnswer outside 1 to 4 matches no case, so answer keeps its previous value, "" on
        // first use.
        rightAnswer = questionModel.getRightAnswer();
        //////SET RIGHT ANSWER TO TEXT
        switch (rightAnswer) {
            case 4:
                answer = questionModel.getAnswer4();
                break;
            case 2:
                answer = questionModel.getAnswer2();
                break;
            case 3:
                answer = questionModel.getAnswer3();
                break;
            case 1:
                answer = questionModel.getAnswer1();
                break;
        }
        //////SET RIGHT ANSWER TO IMAGE
        if (matchType.equals("QPictorial")) {
            iv_rightAnswer.setImageBitmap(bitmap);
            iv_rightAnswer.setVisibility(View.VISIBLE);
        } else {
            iv_rightAnswer.setVisibility(View.GONE);
        }
        //time off!
        if (userAnswer == 0) {
            // The sound plays only if back was not pressed and the "VIB" setting is true; a
            // missing setting counts as true.
            if (!backPressed && (boolean)Hawk.get("VIB",true) ) {
                MainActivity.s.playShortResource(R.raw.timeout);
            }
            tv_rightAnswer.setText(answer);
            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("time_up.json");
            tv_answerResult.setText("زمان پاسخگویی به سوال پایان یافته است!");
            if (matchType.equals("Tamrin")) {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            } else {
                lay_report.setVisibility(View.VISIBLE);
                int moreChance = 0;
                /////show extra chance count
                if (Main.chanceD.compareTo(Main.today) == 0) {
                    moreChance = Main.chance;
                }
                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + moreChance));
                ///show useExteraShance count
                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                lay_useExteraShance.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setVisibility(View.GONE);
                // In a league the winner text appears only when nuOfJonPosible is 0; every other
                // type hides it.
                if (matchType.equals("League")) {
                    if (nuOfJonPosible == 0) {
                        tv_winner.setVisibility(View.VISIBLE);
                    } else {
                        tv_winner.setVisibility(View.GONE);
                    }
                } else {
                    tv_winner.setVisibility(View.GONE);
                }
            }
            lay_afarinBarTo.setVisibility(View.GONE);//no any winner show
            tv_back.setVisibility(View.VISIBLE);
        } else if (userAnswer == rightAnswer) {
            if (!backPressed && (boolean)Hawk.get("VIB",true) ) {
                MainActivity.s.playShortResource(R.raw.positive);
            }
            lay_top.setVisibility(View.INVISIBLE);
            iv_answer_lottie.setAnimation("right_answer1.json");
            tv_answerResult.setText("پاسخ شما صحیح بود.");

            tv_winner.setVisibility(View.GONE);
            lay_report.setVisibility(View.GONE);
            lay_useExteraShance.setVisibility(View.GONE);
            lay_watchVidAndContinue.setVisibility(View.GONE);
            lay_afarinBarTo.setVisibility(View.VISIBLE);
            ////time tic tac for next question
            tv_timer3.setText("4");
            time_result = 4;
            // On the last question of a period (List.counter equal to leaguePeriod) the countdown
            // is not posted, so play does not move on and the end-of-period dialog below takes
            // over.
            if (List.counter != leaguePeriod) {
                handler_result_1000.postDelayed(runnable_result_1000, 1000);
            }
            // Set even when the runnable was not posted.
            result3Timer = true;
            tv_back.setVisibility(View.INVISIBLE);
            if (!matchType.equals("Tamrin")) {
                int tmpCup = 0;
                int tmpTotalPlay = 0;
                // Every history entry for this league gets its right-answer count raised by one;
                // tmpCup and tmpTotalPlay keep the values of the last match, or 0 when none match,
                // so the new record then carries 1.
                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                    if (Main.historyUserPlayModelArray.get(i).getLeagueId().equals(matchModel.getLeagueId())) {
                        tmpCup = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                        tmpTotalPlay = Main.historyUserPlayModelArray.get(i).getNuOfPlay();
                        HistoryUserPlayModel historyUserPlayModel2=Main.historyUserPlayModelArray.get(i);
                        historyUserPlayModel2.setRightAnswer(tmpCup+1);
                        Main.historyUserPlayModelArray.set(i,historyUserPlayModel2);
                    }
                }

                // Held in a final one-element array so the anonymous callbacks below can read it.
                final HistoryUserPlayModel[] historyUserPlayModel = {
                        new HistoryUserPlayModel(Main.today,
                                matchModel.getLeagueId(),
                                matchModel.getLeagueSubject(),
                                Main.clients2.get(0).getToken(),
                                matchModel.getPrize(),
                                (tmpCup + 1),//by data of history model table!
                                tmpTotalPlay,
                                0,
                                matchModel.getCurency(),
                                Main.clients2.get(0).getName(),
                                Main.clients2.get(0).getCard(),
                                "",
                                "")};
                // With clients2 empty the client is fetched first and the history update is posted
                // only from that fetch's callback.
                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken",
                            new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    // In test mode exitMatch is cleared, so the logout below never
                                    // runs.
                                    if(MainActivity.isTest){
                                        Main.exitMatch=false;
                                    }
                                    // When exitMatch is set the history update is skipped: the
                                    // user is sent to MainActivity, the stored user values go back
                                    // to the ones captured at start, today's ticket and chance
                                    // keys and the auth token are removed, and exitMatch is
                                    // cleared so the next callback does not repeat this.
                                    if (Main.exitMatch) {
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                                        Hawk.put("HaveAuth",false);
                                        Hawk.delete("USERCODE");
                                        Hawk.put("USER_COIN",MainActivity.userCoinAtFirst);
                                        Hawk.put("USER_SEASON",MainActivity.userSeasonAtFirst);
                                        Hawk.put("USER_BOOK",MainActivity.userBookAtFirst);
                                        Hawk.put("USER_LEVEL",MainActivity.userLevelAtFirst);
                                        Hawk.put("TOTAL_HIDEN_WORD_FINDED",0);
                                        Hawk.put("EXTRA_PACK_COUNT_FINDED",1);
                                        Hawk.put("vforticket_date",Main.yesterday);
                                        Hawk.put("vforticket_count",0);
                                        Hawk.put("vforticket_limite_count",0);
                                        Hawk.delete("goldenTicket"+Main.today);
                                        Hawk.delete("ticket"+Main.today);
                                        Hawk.delete("newChance"+Main.today);
                                        Hawk.delete("AuthToken");
                                        Main.exitMatch=false;
                                        return;
                                    }
                                    postData("updateHistoryUserPlay_",
                                            historyUserPlayModel[0],
                                            new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {
                                                    // userCup becomes tmpCup + 1 from the posted record,
                                                    // and the next period's time and length are derived
                                                    // from it.
                                                    userCup = historyUserPlayModel[0].getRightAnswer();
                                                    setTimeAndPeriod(userCup);
                                                }

                                                @Override
                                                public void onTryFinished() {

                                                }
                                            },
                                            false, true);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);
                } else {
                    postData("updateHistoryUserPlay_",
                            historyUserPlayModel[0],
                            new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    userCup = historyUserPlayModel[0].getRightAnswer();
                                    setTimeAndPeriod(userCup);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            },
                            false, true);
                }
            }
        } else if (userAnswer != rightAnswer) {
            if (!backPressed && (boolean)Hawk.get("VIB",true) ) {
                MainActivity.s.playShortResource(R.raw.lost);
            }

            tv_rightAnswer.setText(answer);
            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("wrong_answer1.json");
            tv_answerResult.setText("پاسخ شما اشتباه بود!");
            //duplicate of above in lay time off
            if (matchType.equals("Tamrin")) {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            } else {
                lay_report.setVisibility(View.VISIBLE);
                ///SET MORE CHANCE
                if (Main.clients2.size() == 0) {
                    getData("getClient2ByToken",
                            new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    if(MainActivity.isTest){
                                        Main.exitMatch=false;
                                    }
                                    // Same logout path as in the right-answer branch; on exit no
                                    // chance count is shown.
                                    if (Main.exitMatch) {
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        Toast.makeText(getApplicationContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();
                                        Hawk.put("HaveAuth",false);
                                        Hawk.delete("USERCODE");
                                        Hawk.put("USER_COIN",MainActivity.userCoinAtFirst);
                                        Hawk.put("USER_SEASON",MainActivity.userSeasonAtFirst);
                                        Hawk.put("USER_BOOK",MainActivity.userBookAtFirst);
                                        Hawk.put("USER_LEVEL",MainActivity.userLevelAtFirst);
                                        Hawk.put("TOTAL_HIDEN_WORD_FINDED",0);
                                        Hawk.put("EXTRA_PACK_COUNT_FINDED",1);
                                        Hawk.put("vforticket_date",Main.yesterday);
                                        Hawk.put("vforticket_count",0);
                                        Hawk.put("vforticket_limite_count",0);
                                        Hawk.delete("goldenTicket"+Main.today);
                                        Hawk.delete("ticket"+Main.today);
                                        Hawk.delete("newChance"+Main.today);
                                        Hawk.delete("AuthToken");
                                        Main.exitMatch=false;
                                        return;
                                    }

                                    int moreChance = 0;
                                    /////show extra chance count
                                    if (Main.chanceD.compareTo(Main.today) == 0) {
                                        moreChance = Main.chance;
                                    }
                                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + moreChance));
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);
                }else{
                    int moreChance = 0;
                    /////show extra chance count
                    if (Main.chanceD.compareTo(Main.today) == 0) {
                        moreChance = Main.chance;
                    }
                    tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + moreChance));
                }
                ///show useExteraShance count
                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                lay_useExteraShance.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setVisibility(View.GONE);
                if (matchType.equals("League")) {
                    if (nuOfJonPosible == 0) {
                        tv_winner.setVisibility(View.VISIBLE);
                    } else {
                        tv_winner.setVisibility(View.GONE);
                    }
                } else {
                    tv_winner.setVisibility(View.GONE);
                }
            }
            lay_afarinBarTo.setVisibility(View.GONE);//no any winner show
            tv_back.setVisibility(View.VISIBLE);
        }
        // The question text and picture are reset on every outcome, before the next question.
        tv_questionPictorial.setText("تصاویر مشابه را دو به دو حذف کن.");
        iv_pic1.setImageResource(R.mipmap.noche);
        // Practice never reaches the end-of-period dialog; other types get it once List.counter
        // reaches leaguePeriod.
        if (!matchType.equals("Tamrin") && List.counter >= leaguePeriod) {
            //if not tamrin and we are at the end of the period, show the end-of-period dialog
            try {
                if (fm == null) {
                    fm = getSupportFragmentManager();
                }
                // Must run before dialogContext is built, since the text reads leaguePeriod and
                // time_question for the next period.
                setTimeAndPeriod(userCup + 1);
                String dialogContext = "شما به یک دوره کامل پاسخ صحیح دادید\n" +
                        "مجددآ می توانید در همین لیگ شرکت کنید\n" +
                        "تعداد سوالات دوره بعدی: " + leaguePeriod + "\n" +
                        "زمان پاسخ گویی به هر سوال: " + time_question + "\n" +
                        "دقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";
                new Notice_Dialog("پایان دوره!"
                        , dialogContext
                        , R.mipmap.noche
                        , false
                        , 0
                        , true
                        , false
                        , new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {
                        // Cleared before leaving so the next period starts with no join count;
                        // "Chalesh" matches return to the main screen, the rest to the list.
                        nuOfJonPosible=0;
                        if(matchModel.getType().equals("Chalesh")){
                            goToMain();
                        }else{
                            goToList();
                        }
                    }
                    @Override
                    public void onYesClicked() {
                    }
                    @Override
                    public void onNoClicked() {
                    }
                }).show(fm, "DIALOG FRAGMENT");
            }catch (Exception ignore){
            }
        }
    }

}
