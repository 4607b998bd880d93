package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Random;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

public class QuestionMusic extends AppCompatActivity implements View.OnClickListener {

    private boolean backPressed = false;
    private String matchType = "Match";
    private Bitmap bitmap;
    private FragmentManager fm;
    MatchModel matchModel;
    QuestionModel questionModel;
    int rightAnswer;
    boolean result3Timer = false;
    private int userCup = 0;
    /**
     * Default answer time per question. setTimeAndPeriod may replace it.
     */
    int time_question = 10;
    String answer = "";
    /**
     * 0 means the question timed out. 1..4 is the chosen answer slot.
     */
    int userAnswer = 1;
    /**
     * Seconds left on the countdown shown after a right answer. It is reset to 4 each time.
     */
    int time_result = 4;
    private int nuOfJonPosible = 0;
    private int leaguePeriod = 12;

    Handler handler_result_1000;
    Runnable runnable_result_1000;

    /**
     * onMethodFinished follows a successful load. onTryFinished fires when automatic retries run
     * out, and a later manual retry can still reach onMethodFinished.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }

    private void tryAgainMethod(final String reguest, final String method, final Object o, final MethodFinished methodFinished, final boolean open, final boolean close) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Retries run automatically and silently while under the limit. Once the limit is
                // reached, onTryFinished fires first and then the user is asked.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    getData(method, methodFinished, open, close);
                } else {

                    methodFinished.onTryFinished();

                    try {

                        String title = "";
                        String mString = "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید";
                        int id = R.mipmap.wifi;

                        if (fm == null)

                            fm = getSupportFragmentManager();

                        TryAgain_Dialog updateDialog = new TryAgain_Dialog(
                                title,
                                mString,
                                id, false, 0, false, true,
                                "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {

                                        // Choosing to retry resets the shared counter, so a full
                                        // new round of automatic retries follows. A "post" is
                                        // resent with the same object o.
                                        MainActivity.tryCounter = 0;

                                        if (reguest.equals("get")) {
                                            getData(method, methodFinished, open, close);

                                        } else if (reguest.equals("post")) {

                                            postData(method, o, methodFinished, open, close);

                                        }

                                    }

                                    @Override
                                    public void onNoClicked() {

                                        // Declining only resets the counter. onMethodFinished is
                                        // never called for this request.
                                        MainActivity.tryCounter = 0;
                                    }

                                    @Override
                                    public void onOkClicked() {
                                    }
                                });
                        updateDialog.show(fm, "");
                        // Set after show so the dialog can only be left through one of its
                        // buttons.
                        updateDialog.setCancelable(false);
                    } catch (Exception ignored) {
                    }
                }
            }
        });

    }

    private void getData(final String method, final MethodFinished methodFinished, final boolean open, boolean close) {

        try {
            if (fm == null)

                fm = getSupportFragmentManager();

            // The dialog gets the counter value from before the increment, so the first attempt
            // sees 0. The counter is static on MainActivity and shared by every caller of this
            // retry flow.
            Progress_Dialog progressDialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {

                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;

                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A failed load goes through tryAgainMethod as a "get", which retries until
                    // the shared limit and then asks the user.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            // With open false the progress dialog is created with its listener but not shown.
            if (open)
                progressDialog.show(fm, "Open");
        } catch (Exception ignored) {
        }
    }

    private LinearLayoutCompat lay_report, lay_useExteraShance, lay_watchVidAndContinue, lay_afarinBarTo;
    private TextView tv_rightAnswer, tv_answerResult, tv_exteraChance, tv_timer3, tv_winner, tv_back, tv_questionPictorial, tv_useExteraShance;
    private LinearLayoutCompat lay_top;
    private ImageView iv_rightAnswer;
    private LottieAnimationView iv_answer_lottie;
    private RoundedImageView iv_pictorial;

    // Shuffles the four answers and moves the right answer index along with them.
    private void changeAnswerPlaces() {

        Random random = new Random();
        // Slots 1..4 are used and slot 0 is never read. Unfilled slots stay 0, which no draw of
        // 1..4 can equal, so the loop redraws until it gets an unused number and the result is
        // always a permutation of 1..4.
        int[] answerPlaces = new int[5];
        for (int i = 1; i <= 4; i++)
            while (true) {
                int rand = random.nextInt(4) + 1;

                if (rand != answerPlaces[1] && rand != answerPlaces[2] && rand != answerPlaces[3] && rand != answerPlaces[4]) {


                    answerPlaces[i] = rand;
                    break;
                }

            }

        String[] answerText = new String[5];

        // answerText[i] takes the original answer at position answerPlaces[i]. All four are read
        // before any setter runs, so no answer is overwritten before it is copied.
        switch (answerPlaces[1]) {

            case 1:
                answerText[1] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[1] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[1] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[1] = questionModel.getAnswer4();
                break;
        }

        switch (answerPlaces[2]) {

            case 1:
                answerText[2] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[2] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[2] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[2] = questionModel.getAnswer4();
                break;
        }

        switch (answerPlaces[3]) {

            case 1:
                answerText[3] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[3] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[3] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[3] = questionModel.getAnswer4();
                break;
        }

        switch (answerPlaces[4]) {

            case 1:
                answerText[4] = questionModel.getAnswer1();
                break;
            case 2:
                answerText[4] = questionModel.getAnswer2();
                break;
            case 3:
                answerText[4] = questionModel.getAnswer3();
                break;
            case 4:
                answerText[4] = questionModel.getAnswer4();
                break;
        }

        // The setters must run only after all four reads above. Otherwise a moved answer could be
        // copied twice and another lost.
        questionModel.setAnswer1(answerText[1]);
        questionModel.setAnswer2(answerText[2]);
        questionModel.setAnswer3(answerText[3]);
        questionModel.setAnswer4(answerText[4]);

        // The new right index is the slot that received the old right answer. With answerPlaces
        // {_,3,1,4,2} and old right answer 1, slot 2 holds it, so the new value is 2. A right
        // answer outside 1..4 matches no slot and stays unchanged.
        if (answerPlaces[1] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(1);
        } else if (answerPlaces[2] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(2);
        } else if (answerPlaces[3] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(3);
        } else if (answerPlaces[4] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(4);
        }
    }

    /**
     * Shows the result of the current question. userAnswer 0 means time ran out. Otherwise it is
     * compared with the 1-based right answer index.
     */
    private void config_result_lay() {
        lay_afarinBarTo.setVisibility(View.GONE);
        // answer is left unchanged when the right answer index is outside 1..4.
        switch (questionModel.getRightAnswer()) {
            case 1: {
                answer = questionModel.getAnswer1();
                break;
            }
            case 2: {
                answer = questionModel.getAnswer2();
                break;
            }
            case 3: {
                answer = questionModel.getAnswer3();
                break;
            }
            case 4: {
                answer = questionModel.getAnswer4();
                break;
            }
        }
        rightAnswer = questionModel.getRightAnswer();

        if (matchType.equals("QPictorial")) {
            iv_rightAnswer.setImageBitmap(bitmap);
            iv_rightAnswer.setVisibility(View.VISIBLE);
        } else
            iv_rightAnswer.setVisibility(View.GONE);


        if (userAnswer == 0) {

            // Sounds play only while the user has not pressed back and the "VIB" setting is on,
            // which counts as on when unset.
            if (!backPressed)
                if (Hawk.get("VIB", true))
                    MainActivity.s.playShortResource(R.raw.timeout);

            tv_rightAnswer.setText(answer);
            lay_top.setVisibility(View.VISIBLE);
            iv_answer_lottie.setAnimation("time_up.json");
            tv_answerResult.setText("زمان پاسخگویی به سوال پایان یافته است!");

            if (!matchType.equals("Tamrin")) {

                lay_report.setVisibility(View.VISIBLE);

                int extraChance = 0;

                // Main.chance is added only when its date Main.chanceD is today.
                if (Main.chanceD.compareTo(Main.today) == 0)
                    extraChance = Main.chance;

                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + extraChance));
                tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                lay_useExteraShance.setVisibility(View.VISIBLE);
                lay_watchVidAndContinue.setVisibility(View.GONE);
                // In a League match, tv_winner appears only when nuOfJonPosible is 0.
                if (matchType.equals("League"))
                    if (nuOfJonPosible == 0)
                        tv_winner.setVisibility(View.VISIBLE);
                    else
                        tv_winner.setVisibility(View.GONE);
                else
                    tv_winner.setVisibility(View.GONE);
            } else {
                lay_report.setVisibility(View.GONE);
                lay_useExteraShance.setVisibility(View.GONE);
                lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                tv_winner.setVisibility(View.GONE);
            }
            lay_afarinBarTo.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
        } else if (userAnswer == rightAnswer) {

            if (!backPressed)
                if (Hawk.get("VIB", true))
                    MainActivity.s.playShortResource(R.raw.positive);

            lay_top.setVisibility(View.INVISIBLE);
            iv_answer_lottie.setAnimation("right_answer1.json");
            tv_answerResult.setText("پاسخ شما صحیح بود.");
            tv_winner.setVisibility(View.GONE);

            lay_report.setVisibility(View.GONE);
            lay_useExteraShance.setVisibility(View.GONE);
            lay_watchVidAndContinue.setVisibility(View.GONE);
            lay_afarinBarTo.setVisibility(View.VISIBLE);
            tv_timer3.setText("4");
            time_result = 4;
            // When this question ends the period, the 4-second result countdown is not started.
            // The period-end dialog below takes over instead.
            if (List.counter != leaguePeriod)
                handler_result_1000.postDelayed(runnable_result_1000, 1000);
            result3Timer = true;
            tv_back.setVisibility(View.INVISIBLE);

            if (!matchType.equals("Tamrin")) {

                int right_answer = 0, nu_of_play = 0;

                // Every history entry with this league id gets its right-answer count raised by
                // one. right_answer and nu_of_play keep the pre-increment values of the last
                // match, or 0 when none matches, so the posted model always carries right_answer +
                // 1.
                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {

                    if (Main.historyUserPlayModelArray.get(i).getLeagueId()
                            .equals(matchModel.getLeagueId())) {

                        right_answer = Main.historyUserPlayModelArray.get(i).getRightAnswer();
                        nu_of_play = Main.historyUserPlayModelArray.get(i).getNuOfPlay();

                        HistoryUserPlayModel tempHis = Main.historyUserPlayModelArray.get(i);
                        tempHis.setRightAnswer(right_answer + 1);

                        Main.historyUserPlayModelArray.set(i, tempHis);

                    }
                }


            final HistoryUserPlayModel[] historyUserPlayModel = {new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(),
                    matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(),
                    (right_answer + 1), nu_of_play, 0, matchModel.getCurency(), Main.clients2.get(0).getName(),
                    Main.clients2.get(0).getCard(), "", "")};

            if (Main.clients2.size() == 0) {
                getData("getClient2ByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                        if (MainActivity.isTest) {
                            Main.exitMatch = false;
                        }

                        // exitMatch, which is always cleared in test mode, sends the user back to
                        // MainActivity. It resets the stored login and progress to the values
                        // MainActivity held at start, drops today's ticket and chance keys, and
                        // returns without posting the history.
                        if (Main.exitMatch) {

                            startActivity(new Intent(
                                    getApplicationContext(),
                                    MainActivity.class));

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

                            // These keys carry today's date as a suffix, so only today's entries
                            // are removed.
                            Hawk.delete("goldenTicket" + Main.today);
                            Hawk.delete("ticket" + Main.today);
                            Hawk.delete("newChance" + Main.today);

                            Hawk.delete("AuthToken");

                            Main.exitMatch = false;
                            return;
                        }

                        // The history is posted without a progress dialog. Only after it succeeds
                        // does userCup take the new right-answer count.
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

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            } else {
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
        }else{

            if (userAnswer != rightAnswer) {

                if (!backPressed)
                    if (Hawk.get("VIB", true))
                        MainActivity.s.playShortResource(R.raw.lost);

                tv_rightAnswer.setText(answer);
                lay_top.setVisibility(View.VISIBLE);
                iv_answer_lottie.setAnimation("wrong_answer1.json");
                tv_answerResult.setText("پاسخ شما اشتباه بود!");
                if (!matchType.equals("Tamrin")) {
                    lay_report.setVisibility(View.VISIBLE);

                    int extraChance = 0;

                    // The chance count is shown only once the client has loaded, so it appears
                    // later than the rest of this screen.
                    if (Main.clients2.size() == 0) {
                        getData("getClient2ByToken", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {

                                if (MainActivity.isTest) {
                                    Main.exitMatch = false;
                                }

                                if (Main.exitMatch) {

                                    startActivity(new Intent(
                                            getApplicationContext(),
                                            MainActivity.class));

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
                                    return;
                                }

                                // This local is separate from the extraChance above, which this
                                // callback cannot change.
                                int extraChance = 0;
                                if (Main.chanceD.compareTo(Main.today) == 0)
                                    extraChance = Main.chance;

                                tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + extraChance));
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, true, true);
                    } else {
                        if (Main.chanceD.compareTo(Main.today) == 0)
                            extraChance = Main.chance;

                        tv_exteraChance.setText(String.valueOf(Main.clients2.get(0).getNewChance() + extraChance));
                    }

                    tv_useExteraShance.setText("استفاده از شانس و ادامه " + nuOfJonPosible);
                    lay_useExteraShance.setVisibility(View.VISIBLE);
                    lay_watchVidAndContinue.setVisibility(View.GONE);
                    if (matchType.equals("League"))
                        if (nuOfJonPosible == 0)
                            tv_winner.setVisibility(View.VISIBLE);
                        else
                            tv_winner.setVisibility(View.GONE);
                    else
                        tv_winner.setVisibility(View.GONE);
                } else {
                    lay_report.setVisibility(View.GONE);
                    lay_useExteraShance.setVisibility(View.GONE);
                    lay_watchVidAndContinue.setVisibility(View.VISIBLE);
                    tv_winner.setVisibility(View.GONE);
                }
                lay_afarinBarTo.setVisibility(View.GONE);
                tv_back.setVisibility(View.VISIBLE);
            }
        }

        // Clears the question area to a placeholder before the next question or dialog.
        tv_questionPictorial.setText("Wait...");
        iv_pictorial.setImageResource(R.mipmap.noche);

        if (!matchType.equals("Tamrin")) {

            // Reached when List.counter hits or passes leaguePeriod. The right-answer branch skips
            // its countdown only on exact equality.
            if (List.counter >= leaguePeriod) {

                try {
                    if (fm == null)

                        fm = getSupportFragmentManager();

                    // Runs before time_question and leaguePeriod are read, so the dialog shows
                    // whatever values it leaves behind.
                    setTimeAndPeriod(userCup + 1);

                    int period = time_question;

                    String text = "شما به یک دوره کامل پاسخ صحیح دادید" +
                            "\n" + "مجددآ می توانید در همین لیگ شرکت کنید" +
                            "\n" + "تعداد سوالات دوره بعدی: " + leaguePeriod +
                            "\n" + "زمان پاسخ گویی به هر سوال: " + period +
                            "\n" + "دقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";
                    Notice_Dialog updateDialog = new Notice_Dialog(
                            "پایان دوره!",
                            text,
                            R.mipmap.noche, false, 0, true, false,
                            new Notice_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                }

                                @Override
                                public void onNoClicked() {
                                }

                                @Override
                                public void onOkClicked() {

                                    // Resets nuOfJonPosible before leaving. "Chalesh" matches
                                    // return to the main screen and all others return to the list.
                                    nuOfJonPosible = 0;

                                    if (matchModel.getType().equals("Chalesh")) {
                                        goToMain();
                                        return;
                                    }

                                    goToList();
                                }
                            });
                    // Any exception while building or showing the dialog is dropped, and then no
                    // period-end dialog appears.
                    updateDialog.show(fm, "DIALOG FRAGMENT");
                } catch (Exception ignored) {
                }
            }
        }
    }
}
