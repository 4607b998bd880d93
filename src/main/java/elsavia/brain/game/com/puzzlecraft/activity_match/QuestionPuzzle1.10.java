package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {


    private RelativeLayout lay_q;
    private ProgressBar progressPig;
    private LinearLayoutCompat progressBack, lay_afarinBarTo;
    private RelativeLayout lay_pig, lay_pictorial;
    private TextView tv_time, tv_timer3, tv_pig, tv_question, tv_questionPictorial, tv_answer1, tv_answer2, tv_answer3, tv_answer4;
    Handler handler_time, handler_150, handler_500, handler_1500, handler_result_1000;
    Runnable runnable_time, runnable_150, runnable_500, runnable_1500, runnable_result_1000;
    boolean questinTimerFalg = false, result3Timer = false, lockPage = false, isGreen = true;
    int time_question = 10, rightAnswer, userAnswer = 1, time_result = 4, time_pig = 20, blipCounter = 0, nuOfPigPosible = 1;
    QuestionModel questionModel;
    MatchModel matchModel;
    private FragmentManager fm;
    private ObjectAnimator objectAnimator1;


    private int nuOfJonPosible = 0;

    private int leaguePeriod = 12;

    @Override
    public void onClick(View v) {
        // Once an answer is chosen or time runs out, taps are ignored until the result flow clears
        // lockPage.
        if (lockPage) return;
        StaticUtils.btnClickAnimate(v, this);
        // The flag is cleared before the callback is removed so that a tick already running does
        // not re-post itself from its finally block.
        questinTimerFalg = false;
        objectAnimator1.cancel();
        lockPage = true;
        v.setBackgroundResource(R.drawable.orange700_2);
        // Resets the countdown to the match length so the next question starts with full time.
        time_question = matchTime;
        lay_afarinBarTo.setVisibility(View.GONE);
        if (handler_time != null) handler_time.removeCallbacks(runnable_time);
        questinTimerFalg = false;
        switch (v.getId()) {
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
        // The right answer turns green at 500 ms, blinks every 100 ms until about 1100 ms, and the
        // result screen opens at 1500 ms, so the blinking ends before the question zooms out.
        handler_500.postDelayed(runnable_500, 500);
        handler_1500.postDelayed(runnable_1500, 1500);

    }

    private void config_handlers() {
        handler_time = new Handler();
        // Counts the question time down once a second and updates the pig counter
        runnable_time = new Runnable() {
            @Override
            public void run() {
                try {

                    // The time is decremented before it is shown, so from 10 the first tick after
                    // one second shows 9.
                    time_question--;
                    // While backPressed is set, no tick sound plays, but the countdown still runs.
                    if (backPressed) {

                    } else if (time_question > 3) {
                        // A sound plays unless the stored "VIB" flag is false, and it defaults to
                        // true.
                        if (Hawk.get("VIB", Boolean.valueOf(true)))
                            MainActivity.s.playShortResource(R.raw.clock0);
                    } else {
                        if (Hawk.get("VIB", Boolean.valueOf(true)))
                            MainActivity.s.playShortResource(R.raw.clock2);
                    }

                    tv_time.setText(String.valueOf(time_question));
                    // The pig counter runs only when nuOfPigPosible is positive and the type is
                    // Week1 or Puzzle1. Otherwise it is hidden on every tick.
                    if (nuOfPigPosible > 0) {
                        if (matchType.equals("Week1") || matchType.equals("Puzzle1")) {
                            switch (Main.pig) {
                                // At 64, time_pig is not decremented. The label is restyled and
                                // re-centred on each tick instead.
                                case 64:
                                    tv_pig.setText("قلک پر شده");
                                    lay_pig.setBackgroundResource(R.drawable.redround);
                                    progressPig.setVisibility(View.INVISIBLE);
                                    tv_pig.setTextColor(Color.BLACK);
                                    RelativeLayout.LayoutParams pigLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    pigLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    tv_pig.setLayoutParams(pigLayoutParams);
                                    break;
                                default:
                                    // time_pig falls once per question tick, so from 20 the pig is
                                    // hidden on the twentieth tick.
                                    time_pig--;
                                    tv_pig.setText(String.valueOf(time_pig));
                                    if (time_pig == 0) {
                                        lay_pig.setVisibility(View.INVISIBLE);
                                        if (Hawk.get("VIB", Boolean.valueOf(true)))
                                            MainActivity.s.playShortResource(R.raw.disapear);
                                    }
                                    break;
                            }

                        } else {
                            lay_pig.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        lay_pig.setVisibility(View.INVISIBLE);
                    }

                    // A timeout is recorded as userAnswer 0, which matches none of the four
                    // buttons.
                    if (time_question == 0) {
                        userAnswer = 0;
                        questinTimerFalg = false;
                        if (handler_time != null) {
                            handler_time.removeCallbacks(runnable_time);
                        }
                        animate_question_zoomout();
                        config_result_lay();
                        animate_result_zoomin();
                        lockPage = false;

                    } else {
                        // At 3 seconds left the progress background turns red. It is set back to
                        // silver when the result countdown ends.
                        if (time_question == 3) {
                            progressBack.setBackgroundResource(R.color.holo_red_dark);
                        }


                    }
                } catch (Exception e) {
                } finally {
                    // The tick re-posts itself only while the flag is set. Exceptions are
                    // swallowed but still reach this block, so one failing tick does not stop the
                    // countdown.
                    if (questinTimerFalg)
                        handler_time.postDelayed(runnable_time, 1000);
                }
            }
        };

        handler_500 = new Handler();
        // Marks the right answer green
        runnable_500 = new Runnable() {
            @Override
            public void run() {
                switch (questionModel.getRightAnswer()) {
                    case 1:
                        StaticUtils.btnClickAnimate(tv_answer1, QuestionPuzzle1.this);
                        tv_answer1.setBackgroundResource(R.drawable.green800_2);
                        break;
                    case 2:
                        tv_answer2.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer2, QuestionPuzzle1.this);
                        break;
                    case 3:
                        tv_answer3.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer3, QuestionPuzzle1.this);
                        break;
                    case 4:
                        tv_answer4.setBackgroundResource(R.drawable.green800_2);
                        StaticUtils.btnClickAnimate(tv_answer4, QuestionPuzzle1.this);
                        break;
                }

                // The delay is 100 ms, not the 150 the handler name suggests.
                handler_150.postDelayed(runnable_150, 100);
            }
        };

        handler_150 = new Handler();
        // Blinks the right answer a few times
        runnable_150 = new Runnable() {
            @Override
            public void run() {
                try {
                    blipCounter++;

                    if (isGreen) {

                        // Only the right answer's button blinks. The chosen button keeps its
                        // orange background.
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
                        isGreen = false;

                    } else {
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
                        isGreen = true;
                    }
                } catch (Exception e) {
                } finally {
                    // Six toggles, starting from green, leave the answer green. The counter and
                    // colour are reset so the next question's blink starts the same way.
                    if (blipCounter < 6) {
                        handler_150.postDelayed(runnable_150, 100);
                    } else {
                        if (handler_150 != null) {
                            handler_150.removeCallbacks(runnable_150);
                        }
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
                animate_question_zoomout();
                config_result_lay();
                animate_result_zoomin();
                lockPage = false;
            }
        };

        handler_result_1000 = new Handler();
        // Counts the result screen down, then shows the next question or ends the period
        runnable_result_1000 = new Runnable() {
            @Override
            public void run() {

                try {


                    // From 4, the result screen shows 3, 2, 1, 0 one second apart and moves on at
                    // 0.
                    time_result--;
                    tv_timer3.setText(String.valueOf(time_result));
                    if (time_result == 0) {
                        result3Timer = false;

                        if (handler_result_1000 != null) {
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        }
                        // These types show the pictorial question layout. All other types show the
                        // text question.
                        if (matchType.equals("Pictorial") || matchType.equals("QPictorial") || matchType.equals("DPictorial") || matchType.equals("Puzzle1") || matchType.equals("Week1")) {
                            tv_questionPictorial.setVisibility(View.VISIBLE);
                            lay_pictorial.setVisibility(View.VISIBLE);
                        } else {
                            tv_question.setVisibility(View.VISIBLE);
                            tv_questionPictorial.setVisibility(View.GONE);
                        }

                        tv_answer1.setVisibility(View.INVISIBLE);
                        tv_answer2.setVisibility(View.INVISIBLE);
                        tv_answer3.setVisibility(View.INVISIBLE);
                        tv_answer4.setVisibility(View.INVISIBLE);

                        progressBack.setBackgroundResource(R.color.silver);

                        animate_result_zoomout();

                        // The next question follows while List.counter is below leaguePeriod, and
                        // always in Tamrin.
                        if (List.counter < leaguePeriod || matchType.equals("Tamrin")) {
                            config_question_lay();
                            // The slide-out only repositions lay_q, and the zoom-in runs when it
                            // ends, about 50 ms later.
                            YoYo.with(Techniques.SlideOutUp)
                                    .duration(50)
                                    .onEnd(new YoYo.AnimatorCallback() {
                                        @Override
                                        public void call(Animator animator) {
                                            animate_question_zoomin();
                                        }
                                    })
                                    .playOn(lay_q);
                            lockPage = false;
                        } else {
                            nuOfJonPosible = 0;
                            // Chalesh matches go straight to the main screen with no end-of-period
                            // dialog.
                            if (matchModel.getType().equals("Chalesh")) {
                                goToMain();
                            } else {
                                try {
                                    // The fragment manager is looked up once and reused for later
                                    // dialogs.
                                    if (fm == null) {
                                        fm = getSupportFragmentManager();
                                    }
                                    // This runs before the message is built, so leaguePeriod and
                                    // time_question are read after this call.
                                    setTimeAndPeriod(userCup + 1);

                                    int bonus = time_question;


                                    new Notice_Dialog("پایان دوره!", "شما به یک دوره کامل پاسخ صحیح دادید" +
                                            "\nمجددآ می توانید در همین لیگ شرکت کنید" +
                                            "\nتعداد سوالات دوره بعدی: " +
                                            (leaguePeriod - 1) +
                                            "\nزمان پاسخ گویی به هر سوال: " +
                                            bonus
                                            + "\nدقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                                        // Only OK leaves the screen. Yes and No do nothing.
                                        @Override
                                        public void onOkClicked() {
                                            nuOfJonPosible = 0;
                                            if (matchModel.getType().equals("Chalesh")) {
                                                goToMain();
                                            } else {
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

                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                } finally {
                    // Same pattern as the question timer: the countdown re-posts itself only while
                    // result3Timer is set, even after a swallowed exception.
                    if (result3Timer)
                        handler_result_1000.postDelayed(runnable_result_1000, 1000);
                }
            }
        };

    }

    private String matchType = "Match";
    private int matchTime = 10;
    private boolean backPressed = false;
    private int userCup = 0;

}
