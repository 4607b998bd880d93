package elsavia.brain.game.com.puzzlecraft.activity_match;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import ir.tapsell.sdk.TapsellAd;

import java.util.Random;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout lay_pictorial;
    MatchModel matchModel;
    QuestionModel questionModel;
    boolean questinTimerFalg = false;
    int time_question = 10;
    private int matchTime = 10;
    private TextView tv_question;
    private String matchType = "Match";
    private TextView tv_answer1;
    private TextView tv_answer2;
    private TextView tv_answer3;
    private TextView tv_answer4;
    private TextView tv_questionPictorial;
    private TextView tv_time;
    private TapsellAd add;
    Runnable runnable_time;
    Handler handler_time;

    private int userCup = 0;
    private FragmentManager fm;

    private void continueGame2() {
        tv_answer1.setEnabled(true);
        tv_answer2.setEnabled(true);
        tv_answer3.setEnabled(true);
        tv_answer4.setEnabled(true);
        changeAnswerPlaces();
        tv_answer1.setText(questionModel.getAnswer1());
        tv_answer2.setText(questionModel.getAnswer2());
        tv_answer3.setText(questionModel.getAnswer3());
        tv_answer4.setText(questionModel.getAnswer4());

        if (matchType.equals("QPictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Pictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else if (matchType.equals("DPictorial")) {
            tv_questionPictorial.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.VISIBLE);
        } else {
            tv_question.setVisibility(View.VISIBLE);
            tv_questionPictorial.setVisibility(View.GONE);

        }


        tv_answer1.setVisibility(View.VISIBLE);
        tv_answer2.setVisibility(View.VISIBLE);
        tv_answer3.setVisibility(View.VISIBLE);
        tv_answer4.setVisibility(View.VISIBLE);


        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer1);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer2);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer3);
        YoYo.with(Techniques.ZoomIn)
                .duration(200)
                .playOn(tv_answer4);

        HistoryUserPlayModel historyUserPlayModel = new HistoryUserPlayModel();
        if (List.counterQuestion == 1) {
            if (matchType.equals("Tamrin")) {
                Hawk.put("Tamrin" + Main.today, Hawk.get("Tamrin" + Main.today, 0) + 1);


//                ------------- update user point ------------------

                Client2Model client2 = Main.clients2.get(0);
                client2.setUserPoint(client2.getUserPoint() + 1);
                postData("updateClient2", client2, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Main.clients2.set(0, client2);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);


//                ------------- update user point ------------------

            } else {

                Client2Model client2 = Main.clients2.get(0);
                if (matchType.equals("League") || (matchType.equals("Pictorial")) || (matchType.equals("DPictorial")) || matchType.equals("Chalesh") || (matchType.equals("QPictorial"))) {

                    client2.setUserPoint(client2.getUserPoint() + 1);
                    if ((Main.goldenTicketD.compareTo(Main.today) == 0) && (Main.goldenTicket > 0)) {
                        Hawk.put("goldenTicket" + Main.today, Hawk.get("goldenTicket" + Main.today, 0) - 1);
                        Main.goldenTicket--;
                    } else
                        client2.setGoldenTicket(client2.getGoldenTicket() - 1);

                } else if (matchType.equals("Match")) {


                    client2.setUserPoint(client2.getUserPoint() + 1);
                    if (Hawk.get("ticket" + Main.today, 0) > 0)

                        Hawk.put("ticket" + Main.today, Hawk.get("ticket" + Main.today, 0) - 1);

                    else
                        client2.setTicket(client2.getTicket() - 1);
                }

//                ------------- update user point & Tickets------------------

                postData("updateClient2", client2, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Main.clients2.set(0, client2);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);
//                ------------- update user point & Tickets------------------

                int isContinues = 0;
                for (int i = 0; i < Main.historyUserPlayModelArray.size(); i++) {
                    if ((Main.historyUserPlayModelArray.get(i).getLeagueId().compareTo(matchModel.getLeagueId()) == 0)) {
                        historyUserPlayModel = Main.historyUserPlayModelArray.get(i);
                        isContinues = 1;
                    }
                }

                if (isContinues == 0) {

//                    --------------add history user ---------------------

                    if (Main.clients2.get(0).getName().equals(""))
                        Main.clients2.get(0).setName("کاربر بی نام");
                    String avatar = String.valueOf(Main.clients2.get(0).getAvatar());
                    String email = String.valueOf(Main.clients2.get(0).getEmail());
                    historyUserPlayModel = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken()
                            , matchModel.getPrize(), 0, 1, 0, matchModel.getCurency(),
                            Main.clients2.get(0).getName().concat(",").concat(Main.clients2.get(0).getEmail().concat(",").concat(String.valueOf(Main.clients2.get(0).getAvatar())).concat(",").concat(String.valueOf(Main.isGhostActive)).concat(",").concat(String.valueOf(Main.Evile)))
                            , Main.clients2.get(0).getCard(), "", "123");
                    HistoryUserPlayModel finalHistoryUserPlayModel = historyUserPlayModel;
                    postData("postHistoryUserPlay_", historyUserPlayModel, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            //                                          UserPlay
                            userCup = finalHistoryUserPlayModel.getRightAnswer();
                            setTimeAndPeriod(userCup);

                            //                                          UserPlay


                            //                                           Ad banner matchMOdel------------------------
                            matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                            matchModel.setBannerUrl("1");
                            postData("updateMatch0", matchModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Main.historyUserPlayModelArray.add(finalHistoryUserPlayModel);

                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);
                            //                                           Ad banner ------------------------

                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
//                    --------------add history user ---------------------
                } else {


//                    --------------update history user ---------------------
                    historyUserPlayModel.setNuOfPlay(historyUserPlayModel.getNuOfPlay() + 1);

                    HistoryUserPlayModel finalHistoryUserPlayModel1 = historyUserPlayModel;
                    postData("updateHistoryUserPlay_", historyUserPlayModel, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            //                                          UserPlay
                            userCup = finalHistoryUserPlayModel1.getRightAnswer();
                            setTimeAndPeriod(userCup);
                            //                                          UserPlay


                            if (Main.generalInfoModels.get(0).getIsNumberOfPlayerReal() == 1) {
                                //                                           Ad banner matchMOdel------------------------
                                matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                                matchModel.setBannerUrl("1");
                                postData("updateMatch0", matchModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {

                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, false, false);
                                //                                           Ad banner ------------------------
                            }
                        }

                        @Override
                        public void onTryFinished() {
                        }
                    }, false, false);
//                    --------------update history user ---------------------

                }
            }
        }
        //timer
        tv_time.setText(String.valueOf(time_question));
        tv_answer1.setBackgroundResource(R.mipmap.rect6);
        tv_answer2.setBackgroundResource(R.mipmap.rect6);
        tv_answer3.setBackgroundResource(R.mipmap.rect6);
        tv_answer4.setBackgroundResource(R.mipmap.rect6);
        time_question = matchTime;
        if (handler_time != null) {
            handler_time.postDelayed(runnable_time, 1000);
        }
        questinTimerFalg = true;
        //timer
    }

    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    private void postData(final String method, final Object data, final MethodFinished methodFinished, final boolean open, final boolean close) {

        try {


            if (fm == null)
                fm = getSupportFragmentManager();

            Progress_Dialog progress_dialog = new Progress_Dialog(method, data, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;

                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    QuestionDiscovery.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            tryAgainMethod("post", method, new Object(), methodFinished, open, close);
                        }
                    });


                }
            });


            if (open)
                progress_dialog.show(fm, "Open");

        } catch (Exception e) {
        }

    }

    private void tryAgainMethod(final String reguest, final String method, final Object data,
                                final MethodFinished methodFinished, final boolean open, final boolean close) {
        QuestionDiscovery.this.runOnUiThread(new Runnable() {


            @Override
            public void run() {

                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {

                    getData(method, methodFinished, open, close);

                } else {

                    methodFinished.onTryFinished();

                    try {


                        if (fm == null)
                            fm = getSupportFragmentManager();

                        TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0,
                                false, true, "تلاش مجدد", "خروج", "",
                                new TryAgain_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onYesClicked() {
                                        MainActivity.tryCounter = 0;
                                        if (reguest.equals("get")) {
                                            getData(method, methodFinished, open, close);
                                        } else if (reguest.equals("post")) {
                                            postData(method, data, methodFinished, open, close);
                                        }
                                    }

                                    @Override
                                    public void onNoClicked() {
                                        MainActivity.tryCounter = 0;

                                    }

                                    @Override
                                    public void onOkClicked() {

                                    }
                                });


                        tryAgain_dialog.show(fm, "");
                        tryAgain_dialog.setCancelable(false);

                    } catch (Exception e) {
                    }

                }
            }
        });
    }


    private void getData(final String method, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {

            if (fm == null)
                fm = getSupportFragmentManager();

            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {


                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);

                }
            });


            if (open)
                progress_dialog.show(fm, "Open");

        } catch (Exception e) {
        }

    }

    private void changeAnswerPlaces() {
        Random randomGenerator = new Random();
        int temp = 0;
        int[] answerNumber = new int[5];
        String[] answerString = new String[5];

        // pick a random permutation of 1..4 into slots 1..4
        for (int i = 1; i <= 4; i++) {
            do {
                temp = randomGenerator.nextInt(4) + 1;
            } while (temp == answerNumber[1] || temp == answerNumber[2] || temp == answerNumber[3] || temp == answerNumber[4]);
            answerNumber[i] = temp;
        }
        switch (answerNumber[1]) {
            case 1:


                answerString[1] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[1] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[1] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[1] = questionModel.getAnswer4();

                break;
        }

        switch (answerNumber[2]) {
            case 1:


                answerString[2] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[2] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[2] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[2] = questionModel.getAnswer4();

                break;
        }

        switch (answerNumber[3]) {
            case 1:

                answerString[3] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[3] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[3] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[3] = questionModel.getAnswer4();

                break;
        }
        switch (answerNumber[4]) {
            case 1:


                answerString[4] = questionModel.getAnswer1();
                break;
            case 2:
                answerString[4] = questionModel.getAnswer2();

                break;
            case 3:
                answerString[4] = questionModel.getAnswer3();

                break;
            case 4:
                answerString[4] = questionModel.getAnswer4();

                break;
        }
        questionModel.setAnswer1(answerString[1]);
        questionModel.setAnswer2(answerString[2]);
        questionModel.setAnswer3(answerString[3]);
        questionModel.setAnswer4(answerString[4]);
        if (answerNumber[1] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(1);
        else if (answerNumber[2] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(2);
        else if (answerNumber[3] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(3);
            else if(answerNumber[4] == questionModel.getRightAnswer())
            questionModel.setRightAnswer(4);
    }

}
