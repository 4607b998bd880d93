package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Plays one timed question of a match: a per-second countdown, an answer pick that locks the page,
 * a blinking reveal of the right answer, a result pause, and a match-wide clock that leaves the
 * page once the deadline passes.
 */
@SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
public class QuestionMusic extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_time,tv_questionPictorial;
    private RelativeLayout  lay_musical;
    private TextView tv_question,tv_timer3;
    private TextView tv_answer1,tv_answer2,tv_answer3,tv_answer4;
    private LinearLayoutCompat lay_afarinBarTo;
    private LinearLayoutCompat progressBack;
    private LinearLayoutCompat lay_hozarHelp;
    private LinearLayoutCompat lay_extraTime;
    // lockPage blocks further answer clicks until the result layout is shown. questinTimerFalg and
    // result3Timer keep their runnables rescheduling each second while true.
    boolean questinTimerFalg=false,result3Timer=false,lockPage=false,isGreen=true;
    int blipCounter=0;
    Runnable runnable_150,runnable_time,runnable_500,runnable_result_1000,runnable_1500;
    Handler handler_150,handler_result_1000,handler_1500,handler_500,handler_time;
    private String matchType = "Match";
    private int matchTime = 10;
    private int progresTime = matchTime*1000;
    private ObjectAnimator objectAnimator1;
    private boolean backPressed=false;
    MatchModel matchModel;
    QuestionModel questionModel;
    // userAnswer 0 marks a question that timed out; 1 to 4 match tv_answer1 to tv_answer4.
    int time_question=10,userAnswer=1,rightAnswer,time_result=4;
    TextView h1, h0, m1, m0, s1, s0;
    boolean isFinishDialogOpen = false;
    private int leaguePeriod = 12;

    // Creates every Handler/Runnable pair. It must run before onClick or either timer is started,
    // since those post to these fields.
    private void config_handlers(){
        handler_time = new Handler();
        runnable_time = new Runnable() {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
            @Override
            public void run() {
                try {
                    time_question--;
                    // backPressed also mutes the tick sounds once the match clock has ended the
                    // page.
                    if(!backPressed){
                        // Ticks above 3 play clock0 and the last three seconds play clock2, both
                        // only when the "VIB" setting is on (default true).
                        if(time_question>3){
                            if (Hawk.get("VIB", true)){
                                MainActivity.s.playShortResource(R.raw.clock0);
                            }
                        }else {
                            if (Hawk.get("VIB", true)){
                                MainActivity.s.playShortResource(R.raw.clock2);
                            }
                        }
                    }

                    tv_time.setText(String.valueOf(time_question));
                    // On timeout it goes straight to the result layout with no answer. The reveal
                    // runnables used after a click are not posted here.
                    if((time_question == 0)){
                        userAnswer = 0;
                        questinTimerFalg = false;
                        if (handler_time != null) handler_time.removeCallbacks(runnable_time);
                        animate_question_zoomout();
                        config_result_lay();
                        animate_result_zoomin();
                        lockPage = false;
                    }else if(time_question == 3){
                        // Turns the progress bar red for the last three seconds. The result
                        // countdown sets it back to silver.
                        progressBack.setBackgroundResource(R.drawable.red);
                    }
                }catch (Exception e){

                }finally {
                    // Rescheduling sits in finally, so an exception in one tick does not stop the
                    // countdown. Clearing questinTimerFalg is what stops it.
                    if(questinTimerFalg){
                        handler_time.postDelayed(runnable_time, 1000);
                    }
                }

            }
        };

        handler_500 = new Handler();
        runnable_500 = new Runnable() {
            @Override
            public void run() {
                // A right answer outside 1 to 4 highlights nothing, but the blink is still
                // scheduled.
                switch (questionModel.getRightAnswer()){
                    case 1:
                        StaticUtils.btnClickAnimate(tv_answer1,QuestionMusic.this);
                        tv_answer1.setBackgroundResource(R.drawable.green800);
                        break;
                    case 2:
                        tv_answer2.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer2,QuestionMusic.this);
                        break;
                    case 3:
                        tv_answer3.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer3,QuestionMusic.this);
                        break;
                    case 4:
                        tv_answer4.setBackgroundResource(R.drawable.green800);
                        StaticUtils.btnClickAnimate(tv_answer4,QuestionMusic.this);
                        break;
                }
                // The blink starts 100 ms after the first green and runs by itself through
                // runnable_150.
                handler_150.postDelayed(runnable_150,100);
            }
        };

        handler_150 = new Handler();
        runnable_150 = new Runnable() {
            @Override
            public void run() {
                try {
                    blipCounter++;
                    // Each call swaps the right answer between blue and green. After 6 calls, 100
                    // ms apart, it ends green (blue, green, ... , green) and resets isGreen for
                    // the next question.
                    if(isGreen){
                        switch (questionModel.getRightAnswer()){
                            case 1:

                                tv_answer1.setBackgroundResource(R.drawable.blue500);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.drawable.blue500);

                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.drawable.blue500);

                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.drawable.blue500);

                                break;
                        }
                        isGreen = false;
                    }else {
                        switch (questionModel.getRightAnswer()){
                            case 1:
                                tv_answer1.setBackgroundResource(R.drawable.green800);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.drawable.green800);

                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.drawable.green800);

                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.drawable.green800);

                                break;
                        }
                        isGreen = true;
                    }

                }catch (Exception e){

                }finally {
                    if(blipCounter<6){
                        handler_150.postDelayed(runnable_150, 100);
                    }else {
                        if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                        blipCounter = 0;
                        isGreen = true;
                    }
                }

            }
        };

        handler_1500 = new Handler();
        runnable_1500 = new Runnable() {
            @Override
            public void run() {
                // Posted 1500 ms after a click, so the 500 ms highlight and the roughly 600 ms
                // blink end before the layouts swap.
                animate_question_zoomout();
                config_result_lay();
                animate_result_zoomin();
                lockPage = false;
            }
        };

        handler_result_1000 = new Handler();
        runnable_result_1000 = new Runnable() {
            @Override
            public void run() {
                try {
                    // Counts down the result pause that starts from time_result (4), then brings
                    // back the question layout.
                    time_result--;
                    tv_timer3.setText(String.valueOf(time_result));
                    if (time_result == 0) {
                        result3Timer = false;
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);

                        // Text questions swap back to tv_question. The pictorial and musical types
                        // hide lay_musical instead.
                        if (!matchType.equals("Pictorial") && !matchType.equals("QPictorial") && !matchType.equals("QMusical")) {
                            tv_question.setVisibility(View.VISIBLE);
                            tv_questionPictorial.setVisibility(View.GONE);
                        } else {
                            lay_musical.setVisibility(View.INVISIBLE);
                        }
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
                }catch (Exception e){

                }finally {
                    // As with the question timer, rescheduling sits in finally and stops only when
                    // result3Timer is cleared.
                    if (result3Timer) {
                        handler_result_1000.postDelayed(runnable_result_1000, 1000);
                    }
                }
            }
        };

    }

    @Override
    public void onClick(final View view) {
        // While lockPage is true, clicks are ignored, so only the first tap per question counts.
        if(!lockPage){

            StaticUtils.btnClickAnimate(view,this);

            questinTimerFalg = false;
            //cancel progress animation
            objectAnimator1.cancel();
            lockPage = true;
            view.setBackgroundResource(R.drawable.orange700);
            // Resets the countdown at once so the next question starts from the full matchTime.
            time_question = matchTime;
            lay_afarinBarTo.setVisibility(View.GONE);
            //cancel handler callback
            if (handler_time != null) handler_time.removeCallbacks(runnable_time);
            questinTimerFalg = false;
            switch (view.getId()){
                case R.id.tv_answer1:
                    userAnswer = 1;

                    break;
                case R.id.tv_answer2:
                    userAnswer = 2;

                    break;
                case R.id.tv_answer3:
                    userAnswer = 3;
                    break;
                case R.id.tv_answer4:
                    userAnswer = 4;


                    break;
            }

            // These are not cancelled here. The match clock removes them all when it leaves the
            // page.
            handler_500.postDelayed(runnable_500,500);
            handler_1500.postDelayed(runnable_1500,1500);
        }


    }

    // Shortens the question time and the league period in bands of 50 for i. Zero and negative i
    // fall into the first band. With matchTime 10, i = 120 gives 8 seconds and period 10, and i =
    // 801 gives 5 seconds and period 3.
    private void setTimeAndPeriod(int i) {
        if (i <= 50) {
            time_question = matchTime;
            leaguePeriod = 12;
        }
        else if (i > 50 && i <= 100) {
            time_question = matchTime - 1;
            leaguePeriod = 11;
        }
        else if (i > 100 && i <= 150) {
            time_question = matchTime - 2;
            leaguePeriod = 10;
        }
        else if (i > 150 && i <= 200) {
            time_question = matchTime - 3;
            leaguePeriod = 9;
        }
        else if (i > 200 && i <= 250) {
            time_question = matchTime - 4;
            leaguePeriod = 8;
        }
        else if (i > 250 && i <= 300) {
            time_question = matchTime - 4;
            leaguePeriod = 7;
        }
        else if (i > 300 && i <= 350) {
            time_question = matchTime - 4;
            leaguePeriod = 6;
        }
        else if (i > 350 && i <= 400) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 400 && i <= 450) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 450 && i <= 500) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 500 && i <= 550) {
            time_question = matchTime - 4;
            leaguePeriod = 5;
        }
        else if (i > 550 && i <= 600) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 600 && i <= 650) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 650 && i <= 700) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 700 && i <= 750) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 750 && i <= 800) {
            time_question = matchTime - 4;
            leaguePeriod = 4;
        }
        else if (i > 800) {
            time_question = matchTime - 5;
            leaguePeriod = 3;
        }
        // The progress duration is taken from matchTime alone and does not follow the band, e.g.
        // 10000 ms for every i.
        progresTime = matchTime * 1000;
    }

    /////////////////////////server time//////////////////////////////

    private int now;
    private int end;
    private int min;
    private int sec;
    private int hour;
    private int t;
    private int def;
    private int counterUpdate;
    Handler handler;
    Runnable runnable;

    // Callbacks for getData. Only onMethodFinished is used here, to resync the clock.
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    private void configTimer() {
        // Time of day in seconds, e.g. 14:05:30 gives 50730.
        now = Main.hour * 3600 + Main.minute * 60 + Main.secound;
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1")) {
            if (matchType.equals("Tamrin")) {
                end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
            }
            else {
                end = Integer.parseInt(matchModel.getDet2());
            }
        }
        else {
            end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
        }
        // This value is replaced by end - now on the first tick.
        def = now - end;
        t = 0;
        min = 0;
        sec = 0;
        counterUpdate = 0;
        handler = new Handler();
        hour = 0;
        runnable = new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                try {
                    now++;
                    def = end - now;
                    // Splits the seconds left into two-digit fields, e.g. def = 3725 gives hour 1,
                    // min 2, sec 5, shown as 01:02:05.
                    hour = def / 3600;
                    t = def % 3600;
                    min = t / 60;
                    sec = t % 60;
                    h1.setText(String.valueOf(hour / 10));
                    h0.setText(String.valueOf(hour % 10));
                    m1.setText(String.valueOf(min / 10));
                    m0.setText(String.valueOf(min % 10));
                    s1.setText(String.valueOf(sec / 10));
                    s0.setText(String.valueOf(sec % 10));
                    counterUpdate++;


                    // Java division and remainder keep the sign, so any negative def gives at
                    // least one negative digit, e.g. def = -5 gives sec % 10 = -5. This test
                    // therefore fires once now passes end. def = 0 still shows 00:00:00.
                    if (hour / 10 < 0 || hour % 10 < 0 || min / 10 < 0 || min % 10 < 0 || sec / 10 < 0 || sec % 10 < 0) {
                        // The page is left unless both isTest and exitFinishTime are set.
                        if (!MainActivity.isTest || !MainActivity.exitFinishTime) {
                            backPressed = true;
                            if (handler != null) handler.removeCallbacks(runnable);
                            if (handler_time != null) handler_time.removeCallbacks(runnable_time);
                            if (handler_1500 != null)
                                handler_1500.removeCallbacks(runnable_1500);
                            if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
                            if (handler_result_1000 != null)
                                handler_result_1000.removeCallbacks(runnable_result_1000);
                            if (handler_150 != null) handler_150.removeCallbacks(runnable_150);
                            // Set before starting the next activity so that finally does not
                            // repost this runnable.
                            isFinishDialogOpen = true;
                            if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                startActivity(new Intent(QuestionMusic.this, List.class));
                            else startActivity(new Intent(QuestionMusic.this, Main.class));
                        }
                    } else {
                        // While the clock is still running, the page is also left when now is at
                        // or before the value in Det2.
                        if (now <= Integer.parseInt(Main.generalInfoModels.get(0).getDet2())) {
                            if (!isFinishDialogOpen) {
                                if (!MainActivity.isTest || !MainActivity.exitFinishTime) {
                                    backPressed = true;
                                    if (handler != null) handler.removeCallbacks(runnable);
                                    if (handler_time != null)
                                        handler_time.removeCallbacks(runnable_time);
                                    if (handler_1500 != null)
                                        handler_1500.removeCallbacks(runnable_1500);
                                    if (handler_500 != null)
                                        handler_500.removeCallbacks(runnable_500);
                                    if (handler_result_1000 != null)
                                        handler_result_1000.removeCallbacks(runnable_result_1000);
                                    if (handler_150 != null)
                                        handler_150.removeCallbacks(runnable_150);
                                    isFinishDialogOpen = true;
                                    if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                        startActivity(new Intent(QuestionMusic.this, List.class));
                                    else startActivity(new Intent(QuestionMusic.this, Main.class));
                                }
                            }
                        }
                    }
                    // counterUpdate is never reset, so the server time is fetched once, on the
                    // tick equal to Det3. The callback then replaces now.
                    if (counterUpdate == Integer.parseInt(Main.generalInfoModels.get(0).getDet3())) {
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                QuestionMusic.this.now = Main.hour * 3600 + Main.minute * 60 + Main.secound;
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                    }
                }
                catch (Exception e) {
                }
                finally {
                    // Rescheduling stops only through isFinishDialogOpen. Exceptions in the tick
                    // are swallowed and the clock keeps running.
                    if (!isFinishDialogOpen) handler.postDelayed(runnable, 1000);
                }

            }
        };
        handler.postDelayed(runnable, 1000);
    }

}
