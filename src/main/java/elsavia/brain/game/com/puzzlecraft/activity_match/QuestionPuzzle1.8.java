package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import ir.tapsell.sdk.TapsellAd;

import java.util.Random;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_time;
    private RelativeLayout lay_pictorial;
    private TextView tv_question, tv_pig, tv_answer1, tv_answer2, tv_answer3, tv_answer4;
    private TextView tv_questionPictorial;
    private FragmentManager fm;
    private boolean isItCoinReduced = false;
    private boolean isStarted = true;
    private boolean isFirstPeriod = false;
    private HistoryUserPlayModel his;
    private TapsellAd add;
    MatchModel matchModel;
    QuestionModel questionModel;
    Handler handler_time;
    Runnable runnable_time;
    int time_question = 10, time_pig = 20;
    boolean questinTimerFalg = false;
    private int Nu = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    private int userCup = 0;
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }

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
        if (this.matchType.equals("QPictorial")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else if (this.matchType.equals("Pictorial")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else if (this.matchType.equals("DPictorial")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else if (this.matchType.equals("Puzzle1")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }

        else if (this.matchType.equals("Week1")) {
            this.tv_questionPictorial.setVisibility(View.VISIBLE);
            this.lay_pictorial.setVisibility(View.VISIBLE);
        }
        else {
            this.tv_question.setVisibility(View.VISIBLE);
            this.tv_questionPictorial.setVisibility(View.GONE);
        }
        this.tv_answer1.setVisibility(View.VISIBLE);
        this.tv_answer2.setVisibility(View.VISIBLE);
        this.tv_answer3.setVisibility(View.VISIBLE);
        this.tv_answer4.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer1);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer2);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer3);
        YoYo.with(Techniques.ZoomIn).duration(200).playOn(this.tv_answer4);
        if (List.counterQuestion == 1) {
            if (matchType.equals("Tamrin")) {
                Hawk.put("Tamrin"+Main.today,Hawk.get("Tamrin"+Main.today,0)+1);
                Client2Model client2Model = Main.clients2.get(0);
                client2Model.setUserPoint(client2Model.getUserPoint() + 1);
                postData("updateClient2", client2Model, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Main.clients2.set(0, client2Model);
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);


            }
            else {
                Client2Model client2Model = Main.clients2.get(0);
                if (this.matchType.equals("League")||this.matchType.equals("Pictorial")||this.matchType.equals("DPictorial")||this.matchType.equals("Puzzle1")||this.matchType.equals("Chalesh")||this.matchType.equals("QPictorial")) {
                    client2Model.setUserPoint(client2Model.getUserPoint() + 1);
                        // a golden ticket of today is used before the account's own golden tickets
                        boolean isGoldenTicket = Main.goldenTicketD.compareTo(Main.today) == 0 && Main.goldenTicket > 0;

                        if (!isItCoinReduced) {
                            if (isGoldenTicket) {
                                Hawk.put("goldenTicket"+Main.today,Hawk.get("goldenTicket"+Main.today,0)-1);
                                Main.goldenTicket--;
                                client2Model.setDet4(StaticUtils.makeDet4forClients2());
                            } else {
                                client2Model.setGoldenTicket(client2Model.getGoldenTicket() - 1);
                            }
                            isItCoinReduced = true;
                            if (MainActivity.isTest) {
                                MainActivity.s.playShortResource(R.raw.wrongtriple);
                                Toast.makeText(this, "کسر شد", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (MainActivity.isTest) {
                        Toast.makeText(this, "جلوگیری از گسر سکه", Toast.LENGTH_SHORT).show();
                        MainActivity.s.playShortResource(R.raw.beep_high);
                    }
                }
                }else if (matchType.equals("Match")) {
                    client2Model.setUserPoint(client2Model.getUserPoint() + 1);

                        if (Hawk.get("ticket" + Main.today,0) > 0) {
                            Hawk.put("ticket" + Main.today, Hawk.get("ticket" + Main.today,0) - 1);
                        } else {
                            client2Model.setTicket(client2Model.getTicket() - 1);
                    }
                }
                else if (matchType.equals("Week1")) {
                    if (Nu == 0) {
                        client2Model.setUserPoint(client2Model.getUserPoint() + 1);

                            if (Hawk.get("coin" + Main.today,0) > 0) {
                                Hawk.put("coin" + Main.today, Hawk.get("coin" + Main.today,0) - 1);
                            } else if (!isItCoinReduced) {
                                client2Model.setCoin(client2Model.getCoin() - MainActivity.weekModels.get(Nu).getCoin());
                                isItCoinReduced = true;
                                if (MainActivity.isTest) {
                                    MainActivity.s.playShortResource(R.raw.wrongtriple);
                                    Toast.makeText(this, "کسر شد", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                        if (MainActivity.isTest) {
                            Toast.makeText(this, "جلوگیری از گسر سکه", Toast.LENGTH_SHORT).show();
                            MainActivity.s.playShortResource(R.raw.beep_high);
                        }
                    }
                }
                    else if (Nu == 1) {
                        client2Model.setUserPoint(client2Model.getUserPoint() + 1);
                            if (Hawk.get("coin" + Main.today, 0) > 0) {
                                Hawk.put("coin" + Main.today, Hawk.get("coin" + Main.today, 0) - 1);
                            }
                            else {
                                if (!isItCoinReduced) {
                                    client2Model.setCoin(client2Model.getCoin() - MainActivity.weekModels.get(Nu).getCoin());
                                    isItCoinReduced = true;
                                    if (MainActivity.isTest) {
                                        MainActivity.s.playShortResource(R.raw.wrongtriple);
                                    }
                                }
                                else {
                                    if (MainActivity.isTest) {
                                        Toast.makeText(this, "جلوگیری از گسر سکه", Toast.LENGTH_SHORT).show();
                                        MainActivity.s.playShortResource(R.raw.beep_high);
                                    }
                                }
                            }

                    }

                }
                Main.clients2.set(0, client2Model);
                postData("updateClient2", client2Model, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {

                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, false, true);
                if (Main.historyUserPlayModelByLeagueIdAndToken.size() > 0) {
                    his = Main.historyUserPlayModelByLeagueIdAndToken.get(0);
                    userCup = his.getRightAnswer();
                    // how much this play adds to the number of plays
                    int weekPlayStep = 1;
                    if (this.matchType.equals("Week1")) {
                        if (Main.we == 0) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay1();
                        }
                        if (Main.we == 1) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay2();
                        }
                        if (Main.we == 2) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay3();
                        }
                        if (Main.we == 3) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay4();
                        }
                        if (Main.we == 4) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay5();
                        }
                        if (Main.we == 5) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay6();
                        }
                        if (Main.we == 6) {
                            MainActivity.weekModels.get(Nu).getAcceleratorDay7();
                        }
                        if (List.counter == 1) {
                            MainActivity.weekModels.get(Nu).getCupAtStart();
                            weekPlayStep = 1;

                        } else if (List.counter == 5 ) {
                            weekPlayStep = 0;
                        }
                    }

                    int userCup2 = 0;
                    if (this.matchType.equals("Puzzle1")) {
                            if (List.counter == 1 || List.counter == 2||List.counter == 3||List.counter == 4 || List.counter == 5 || List.counter == 6 ||List.counter == 7 ||List.counter == 8 ||List.counter == 9 ||List.counter == 10 || List.counter == 11)
                            {
                                userCup2=1;

                            }

                            else if ( List.counter != 12) {
                                userCup2 = weekPlayStep;
                            }
                        }
                    else{
                        userCup2 = weekPlayStep;
                    }

                    int nuOfPlay = his.getNuOfPlay();
                    his.setNuOfPlay((nuOfPlay + userCup2));
                    his.setRightAnswer(userCup);
                    postData("updateHistoryUserPlay_", his, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (matchModel.getLeagueSubject() == 35 || matchModel.getLeagueSubject() == 34) {
                                if (!isStarted && isFirstPeriod) {
                                    List.counter++;
                                    List.counterQuestion++;
                                    List.questionNu = List.questionRand.get(List.counter);
                                }
                            }
                            isStarted = false;
                            isFirstPeriod = true;
                            userCup = his.getRightAnswer();


                            setTimeAndPeriod(userCup);
                            if (Main.generalInfoModels.get(0).getIsNumberOfPlayerReal() == 1) {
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
                            }
                        }


                        @Override
                        public void onTryFinished() {

                        }
                    }, false, false);
                } else {
                    if (Main.clients2.get(0).getName().equals("")) {
                        Main.clients2.get(0).setName("کاربر بی نام");
                    }


                    his = new HistoryUserPlayModel(Main.today, matchModel.getLeagueId(), matchModel.getLeagueSubject(), Main.clients2.get(0).getToken(), matchModel.getPrize(), 0, 1, 0, matchModel.getCurency(), Main.clients2.get(0).getName()
                            .concat(",").concat(Main.clients2.get(0).getEmail()
                                    .concat(",").concat(String.valueOf(Main.clients2.get(0).getAvatar())).concat(",").concat(String.valueOf(Main.isGhostActive)).concat(",").
                                            concat(String.valueOf(Main.Evile)))
                            , Main.clients2.get(0).getCard(), "", "123");
                    postData("postHistoryUserPlay_", his, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {

                            Main.historyUserPlayModelByLeagueIdAndToken.add(his);
                            userCup = his.getRightAnswer();
                            isStarted = false;
                            isFirstPeriod = true;
                            setTimeAndPeriod(userCup);
                            matchModel.setNuOfPlayers(matchModel.getNuOfPlayers() + 1);
                            matchModel.setBannerUrl("1");
                            postData("updateMatch0", matchModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    Main.historyUserPlayModelArray.add(his);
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
        }
        tv_time.setText(String.valueOf(time_question));
        tv_pig.setText(String.valueOf(time_pig));
        tv_answer1.setBackgroundResource(R.mipmap.rect6);
        tv_answer2.setBackgroundResource(R.mipmap.rect6);
        tv_answer3.setBackgroundResource(R.mipmap.rect6);
        tv_answer4.setBackgroundResource(R.mipmap.rect6);
        time_question = matchTime;
        if (handler_time != null) handler_time.postDelayed(runnable_time, 1000);
        questinTimerFalg = true;
    }

    private void postData(String url, Object object, MethodFinished methodFinished, boolean b, boolean isNewAdd) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(url, object, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            tryAgainMethod("post", url, new Object(), methodFinished, b, isNewAdd);
                        }
                    });

                }
            });

            if (b) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }

    private void tryAgainMethod(String method, String url, Object object, MethodFinished methodFinished, boolean b, boolean isNewAdd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter >= MainActivity.tryCounterLimit) {
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                if (method.equals("get")) {
                                    getData(url, methodFinished, b, isNewAdd);
                                } else if (method.equals("post")) {
                                    postData(url, object, methodFinished, b, isNewAdd);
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
                } else {
                    getData(url, methodFinished, b, isNewAdd);
                }

            }
        });


    }

    private void getData(String url, MethodFinished methodFinished, boolean b, boolean isNewAdd) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(url, MainActivity.tryCounter++, isNewAdd);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get", url, new Object(), methodFinished, b, isNewAdd);
                }
            });

            if (b) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }

    // shuffles the four answers and moves the right answer index along with them
    private void changeAnswerPlaces() {
        Random random = new Random();
        int[] randomData = new int[5];

        for (int i = 1; i <= 4; i++) {
            int randomNumber;
            do {
                randomNumber = random.nextInt(4) + 1;
            } while (
                    randomNumber == randomData[1] ||
                            randomNumber == randomData[2] ||
                            randomNumber == randomData[3] ||
                            randomNumber == randomData[4]);
            randomData[i] = randomNumber;
        }

        String[] finalArray = new String[5];
        switch (randomData[1]) {
            case 1:
                finalArray[1] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[1] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[1] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[1] = questionModel.getAnswer4();
                break;
        }
        switch (randomData[2]) {
            case 1:
                finalArray[2] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[2] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[2] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[2] = questionModel.getAnswer4();
                break;
        }
        switch (randomData[3]) {
            case 1:
                finalArray[3] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[3] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[3] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[3] = questionModel.getAnswer4();
                break;
        }
        switch (randomData[4]) {
            case 1:
                finalArray[4] = questionModel.getAnswer1();
                break;
            case 2:
                finalArray[4] = questionModel.getAnswer2();
                break;
            case 3:
                finalArray[4] = questionModel.getAnswer3();
                break;
            case 4:
                finalArray[4] = questionModel.getAnswer4();
                break;
        }
        questionModel.setAnswer1(finalArray[1]);
        questionModel.setAnswer2(finalArray[2]);
        questionModel.setAnswer3(finalArray[3]);
        questionModel.setAnswer4(finalArray[4]);
        if ((randomData[1]) == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(1);
        } else if (randomData[2] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(2);
        } else if (randomData[3] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(3);
        } else if (randomData[4] == questionModel.getRightAnswer()) {
            questionModel.setRightAnswer(4);
        }
    }


}
