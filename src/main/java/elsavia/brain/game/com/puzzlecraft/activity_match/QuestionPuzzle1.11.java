package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {

    TextView h0, h1, m0, m1, s0, s1;
    private String matchType = "Match";
    Runnable runnable, runnable_time, runnable_1500, runnable_500, runnable_result_1000, runnable_150;
    Handler handler, handler_time, handler_1500, handler_500, handler_result_1000, handler_150;
    private int now, end, t, def, counterUpdate;
    private int min, sec;
    MatchModel matchModel;
    private boolean backPressed = false;
    boolean isFinishDialogOpen = false;
    private int hour;

    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    private void configTimer() {
        // Seconds since midnight from Main's clock fields, e.g. 10:05:30 gives 36330; end is read
        // on the same scale.
        now = ((Main.hour * 3600) + (Main.minute * 60) + Main.secound);
        // In league time mode "1", practice ("Tamrin") takes the deadline from Det1 and other
        // matches take it from the match's Det2; any other mode always uses Det1.
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
            if (matchType.equals("Tamrin")) {
                end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
            } else {
                end = Integer.parseInt(matchModel.getDet2());
            }
        else {
            end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());
        }
        def = (now - end);
        t = 0;
        min = 0;
        sec = 0;
        counterUpdate = 0;
        handler = new Handler();
        hour = 0;
        // Ticks once per second: updates the countdown digits and leaves the screen when time is up
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    ++now;
                    def = end - now;
                    // Splits the remaining seconds into digits, e.g. def 3725 gives hour 1, min 2,
                    // sec 5, shown as 01:02:05.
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
                    ++counterUpdate;
                    // Java division and remainder keep the sign, so any negative def leaves at
                    // least one digit negative (def -5 gives sec -5; def -3600 gives hour -1),
                    // while def 0 does not trigger.
                    if (hour / 10 < 0 || hour % 10 < 0 || min / 10 < 0 ||
                            min % 10 < 0 || sec / 10 < 0 || sec % 10 < 0) {
                        // The screen is left unless both isTest and exitFinishTime are set.
                        if (!MainActivity.isTest ||
                                !MainActivity.exitFinishTime) {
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
                            // Setting this stops the finally block from rescheduling and keeps the
                            // check below from starting a second activity in the same tick.
                            isFinishDialogOpen = true;
                            if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                startActivity(new Intent(QuestionPuzzle1.this, List.class));
                            else
                                startActivity(new Intent(QuestionPuzzle1.this, Main.class));
                        }
                    }
                    // Same exit, taken while now is at or below the general Det2 value.
                    if (now <= Integer.parseInt(Main.generalInfoModels.
                            get(0).getDet2())) {
                        if (!isFinishDialogOpen) {
                            if (!MainActivity.isTest || !MainActivity.exitFinishTime) {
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
                                isFinishDialogOpen = true;
                                if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
                                    startActivity(new Intent(QuestionPuzzle1.this, List.class));
                                else
                                    startActivity(new Intent(QuestionPuzzle1.this, Main.class));
                            }
                        }
                    }
                    // Periodically resync the clock with the server
                    if (counterUpdate == Integer.parseInt(Main.generalInfoModels.get(0).getDet3()))
                        getData("getDateTime", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // Replaces the locally counted seconds with the refreshed clock
                                // fields.
                                now = (Main.hour * 3600) + (Main.minute * 60) +
                                        Main.secound;
                            }

                            @Override
                            public void onTryFinished() {
                            }
                        }, false, false);
                } catch (Exception e) {
                    // errors are ignored; the next tick is still scheduled below
                } finally {
                    // Runs even after an exception, so a failing tick does not stop the countdown.
                    if (!isFinishDialogOpen)
                        handler.postDelayed(runnable, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }
}
