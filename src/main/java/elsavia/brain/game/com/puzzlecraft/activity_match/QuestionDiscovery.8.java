package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.ObjectAnimator;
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

public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener

{
    Handler handler_time, handler_500, handler_150, handler_1500, handler_result_1000;
    Runnable runnable_time, runnable_500, runnable_150, runnable_1500, runnable_result_1000;
    boolean questinTimerFalg = false;
    boolean result3Timer = false;
    boolean lockPage = false;
    boolean isGreen = true;
    int blipCounter = 0;
    private String matchType = "Match";
    private int matchTime = 10;
    int rightAnswer;
    MatchModel matchModel;
    QuestionModel questionModel;
    private RelativeLayout lay_pictorial;
    private TextView tv_question,tv_questionPictorial;
    private TextView tv_answer1,tv_answer2,tv_answer3,tv_answer4;
    private TextView tv_time,tv_timer3;
    private boolean backPressed=false;
    private LinearLayoutCompat  progressBack,lay_afarinBarTo;
    int time_question=10;
    int userAnswer=1;
    int time_result=4;
    private ObjectAnimator objectAnimator1;
    /**
     * Callback for getData. onMethodFinished runs after a successful fetch, and onTryFinished runs
     * when the attempt ends.
     */
    interface MethodFinished
    {
        void onMethodFinished();
        void onTryFinished();
    }
    boolean isFinishDialogOpen = false;
    private void config_handlers()
    {
        handler_time=new Handler();
        runnable_time=new Runnable() {
            @Override
            public void run() {
                try {
                    // Counts down once per second. Reaching 0 counts as no answer, and 3 marks the
                    // last stretch, where the bar turns red and the other clock sound plays.
                    time_question--;
                    if (!backPressed) {
                        if (time_question > 3) {
                            if (Hawk.get("VIB", true))

                                MainActivity.s.playShortResource(R.raw.clock0);
                        }

                        else {
                            if (Hawk.get("VIB", true))

                                MainActivity.s.playShortResource(R.raw.clock2);
                        }
                    }
                    tv_time.setText(String.valueOf(time_question));
                    if (time_question==0)
                    {
                        // 0 marks "no answer"; clicks store 1 to 4.
                        userAnswer=0;
                        questinTimerFalg=false;
                        if (handler_time!=null)
                            handler_time.removeCallbacks(runnable_time);
                        animate_question_zoomout();
                        // The result layout is set up between the two animations, so it is filled
                        // before it zooms in.
                        config_result_lay();
                        animate_result_zoomin();
                        lockPage=false;
                    }
                    else if (time_question==3)
                        progressBack.setBackgroundResource(R.drawable.red);
                }

                catch (Exception e)
                {
                    // the tick is rescheduled in finally
                }
                finally
                {
                    // Rescheduling depends only on questinTimerFalg, so clearing the flag ends the
                    // loop even if this tick threw.
                    if (questinTimerFalg)
                        handler_time.postDelayed(runnable_time,1000);
                }
            }
        };

        handler_500=new Handler();
        runnable_500=new Runnable() {
            @Override
            public void run() {
                switch (questionModel.getRightAnswer()) {
                    case 1:
                        StaticUtils.btnClickAnimate(tv_answer1,QuestionDiscovery.this);
                        tv_answer1.setBackgroundResource(R.drawable.green800_2);
                        break;
                    case 2:
                        tv_answer2.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer2,QuestionDiscovery.this);
                        break;
                    case 3:
                        tv_answer3.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer3,QuestionDiscovery.this);
                        break;
                    case 4:
                        tv_answer4.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer4,QuestionDiscovery.this);
                        break;
                }
                // Starts the blink 100 ms after the right answer turns green.
                handler_150.postDelayed(runnable_150,100);
            }
        };
        handler_150=new Handler();
        // blinks the right answer until six toggles have been made
        runnable_150=new Runnable() {
            @Override
            public void run() {
                try {
                    blipCounter++;
                    if (isGreen)
                    {
                        switch (questionModel.getRightAnswer()) {
                            case 1:
                                tv_answer1.setBackgroundResource(R.mipmap.rect6);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.mipmap.rect6);
                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.mipmap.rect6);
                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.mipmap.rect6);
                                break;
                        }
                        isGreen=false;
                    }
                    else {
                        switch (questionModel.getRightAnswer()) {
                            case 1:
                                tv_answer1.setBackgroundResource(R.drawable.green800_2);
                                break;
                            case 2:
                                tv_answer2.setBackgroundResource(R.drawable.green800_2);
                                break;
                            case 3:
                                tv_answer3.setBackgroundResource(R.drawable.green800_2);
                                break;
                            case 4:
                                tv_answer4.setBackgroundResource(R.drawable.green800_2);
                                break;
                        }
                        isGreen=true;
                    }
                }

                catch (Exception e)
                {
                    // the next blink is handled in finally
                }

                finally
                {
                    // Six is even, so the last swap leaves the answer green.
                    if (blipCounter<6)
                        handler_150.postDelayed(runnable_150,100);
                    else {
                        if (handler_150!=null)
                            handler_150.removeCallbacks(runnable_150);
                        blipCounter=0;
                        isGreen=true;
                    }
                }
            }
        };
        handler_1500=new Handler();
        runnable_1500=new Runnable() {
            @Override
            public void run() {
                animate_question_zoomout();
                config_result_lay();
                animate_result_zoomin();
                lockPage=false;
            }
        };
        handler_result_1000=new Handler();
        // Counts the result screen down from time_result. At 0 it restores the question view for
        // the current matchType and goes back to the question layout.
        runnable_result_1000=new Runnable() {
            @Override
            public void run() {
                try {
                    time_result--;
                    tv_timer3.setText(String.valueOf(time_result));
                    if (time_result==0)
                    {
                        result3Timer=false;
                        if (handler_result_1000!=null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        // Only these three types use the pictorial layout. Every other type uses
                        // the plain question text.
                        if (matchType.equals("Pictorial") || matchType.equals("QPictorial") || matchType.equals("DPictorial"))
                        {
                            tv_questionPictorial.setVisibility(View.VISIBLE);
                            lay_pictorial.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tv_question.setVisibility(View.VISIBLE);
                            tv_questionPictorial.setVisibility(View.GONE);
                        }
                        // Answers are hidden here and shown later by the question layout code.
                        tv_answer1.setVisibility(View.INVISIBLE);
                        tv_answer2.setVisibility(View.INVISIBLE);
                        tv_answer3.setVisibility(View.INVISIBLE);
                        tv_answer4.setVisibility(View.INVISIBLE);
                        progressBack.setBackgroundResource(R.drawable.silver);
                        animate_result_zoomout();
                        config_question_lay();
                        animate_question_zoomin();
                        lockPage=false;
                    }
                }

                catch (Exception e)
                {
                    // the tick is rescheduled in finally
                }
                finally
                {
                    if (result3Timer)
                        handler_result_1000.postDelayed(runnable_result_1000,1000);
                }
            }
        };
    }
    @Override
    public void onClick(View v) {
        // lockPage blocks more taps from the click until the question or result timer unlocks the
        // page.
        if (!lockPage)
        {
            StaticUtils.btnClickAnimate(v,QuestionDiscovery.this);
            questinTimerFalg=false;
            objectAnimator1.cancel();
            lockPage=true;
            v.setBackgroundResource(R.drawable.orange700_2);
            // Resets the countdown now, so the next question starts from matchTime.
            time_question=matchTime;
            lay_afarinBarTo.setVisibility(View.GONE);
            // Stops the per-second tick so it cannot reach 0 and take the page away while the
            // answer is being shown.
            if (handler_time!=null)
            {
                handler_time.removeCallbacks(runnable_time);
            }

            questinTimerFalg=false;
            switch (v.getId())
            {
                case R.id.tv_answer1:
                    userAnswer=1;
                    break;
                case R.id.tv_answer2:
                    userAnswer=2;
                    break;
                case R.id.tv_answer3:
                    userAnswer=3;
                    break;
                case R.id.tv_answer4:
                    userAnswer=4;
                    break;
            }
            // 500 ms later the right answer is marked. At 1500 ms the result layout takes over and
            // the page unlocks.
            handler_500.postDelayed(runnable_500,500);
            handler_1500.postDelayed(runnable_1500,1500);
        }
    }
    private int now,t,min,counterUpdate,def,end,hour;
    Handler handler;
    Runnable runnable;
    private void configTimer()
    {
        // Time of day in seconds. For example, 14:05:30 gives 14*3600+5*60+30 = 50730.
        now=Main.hour*3600+Main.minute*60+Main.secound;
        // In league time mode "1", the end time comes from matchModel, except for "Tamrin", which
        // uses det1 like the other mode.
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
        {
            if (matchType.equals("Tamrin"))
                end=Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
            else
                end=Integer.parseInt(matchModel.getDet2());
        }
        else
            end=Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
        def=now-end;
        t=0;min=0;sec=0;counterUpdate=0;
        handler=new Handler();
        hour=0;
        // Advances the clock locally once per second and shows end - now as hh:mm:ss. For example,
        // def = 3725 gives hour 1, t 125, min 2, sec 5, shown as 01:02:05.
        runnable=new Runnable() {
            @Override
            public void run() {
                try {
                    now++;
                    def=end-now;
                    // Java's / and % keep the sign. Once now passes end, def goes negative and at
                    // least one digit comes out below 0.
                    hour = def / 3600;
                    t = def % 3600;
                    min = t / 60;
                    sec = t % 60;
                    h1.setText(String.valueOf(hour/10));
                    h0.setText(String.valueOf(hour%10));
                    m1.setText(String.valueOf(min/10));
                    m0.setText(String.valueOf(min%10));
                    s1.setText(String.valueOf(sec/10));
                    s0.setText(String.valueOf(sec%10));
                    counterUpdate++;
                    // A negative digit means the end time has passed. All timers stop, and the
                    // page leaves for List or Main.
                    if (hour/10<0 || hour%10<0 || min/10<0||min%10<0||sec/10<0||sec%10<0 )
                    {
                        // The page stays only when both isTest and exitFinishTime are set.
                        if (!MainActivity.isTest || !MainActivity.exitFinishTime)
                        {
                            backPressed = true;
                            if (handler != null)
                                handler.removeCallbacks(runnable);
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
                            // Setting this ends the rescheduling in finally and keeps the second
                            // branch from firing again.
                            isFinishDialogOpen = true;
                            if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                startActivity(new Intent(QuestionDiscovery.this, List.class));
                            else
                                startActivity(new Intent(QuestionDiscovery.this, Main.class));
                        }
                    }
                    else if (now<=Integer.parseInt(Main.generalInfoModels.get(0).getDet2()) && !isFinishDialogOpen && (!MainActivity.isTest || !MainActivity.exitFinishTime))
                    {
                        backPressed=true;
                        if (handler!=null)
                            handler.removeCallbacks(runnable);
                        if (handler_time!=null)
                            handler_time.removeCallbacks(runnable_time);
                        if (handler_1500!=null)
                            handler_1500.removeCallbacks(runnable_1500);
                        if (handler_500!=null)
                            handler_500.removeCallbacks(runnable_500);
                        if (handler_result_1000!=null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if (handler_150!=null)
                            handler_150.removeCallbacks(runnable_150);
                        isFinishDialogOpen=true;
                        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                            startActivity(new Intent(QuestionDiscovery.this, List.class));
                        else
                            startActivity(new Intent(QuestionDiscovery.this, Main.class));
                    }
                    // When the tick count reaches det3, the local clock is synced again from
                    // Main's hour, minute and secound after getData finishes.
                    if (counterUpdate==Integer.parseInt(Main.generalInfoModels.get(0).getDet3()))
                    {
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                now=Main.hour*3600+Main.minute*60+Main.secound;

                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }, false, false);
                    }

                }

                catch (Exception e)
                {
                    // the tick is rescheduled in finally
                }
                finally {
                    // Ticks keep coming despite exceptions, until the finish state is set.
                    if (!isFinishDialogOpen)
                        handler.postDelayed(runnable,1000);
                }
            }
        };
        // The first tick runs one second after setup, so the first display already counts that
        // second.
        handler.postDelayed(runnable,1000);
    }
    private int sec;
    TextView s1,s0,m0,m1,h0,h1;
}
