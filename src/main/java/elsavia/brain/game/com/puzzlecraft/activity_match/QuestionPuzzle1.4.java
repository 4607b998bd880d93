package elsavia.brain.game.com.puzzlecraft.activity_match;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;

/**
 * Puzzle question screen. The handler and runnable fields are paired so that both exit paths can
 * cancel anything still scheduled.
 */
public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener{
    Handler handler,handler_150,handler_500,handler_1500,handler_result_1000,handler_time;
    Runnable runnable,runnable_500,runnable_1500,runnable_result_1000,runnable_time;
    private TextView tv_back;
    private FragmentManager fm;
    private String matchType ="Match";
    private boolean backPressed =false;
    private int nuOfJonPosible=0;

    private void goToMain() {
        StaticUtils.btnClickAnimate(tv_back, this);
        startActivity(new Intent(this, Main.class));
    }

    private void goToList() {
        StaticUtils.btnClickAnimate(tv_back, this);
        // A positive nuOfJonPosible makes the user confirm leaving. At zero or below, the screen
        // leaves at once.
        if (nuOfJonPosible > 0) {
            String message;
            // Any matchType other than "Tamrin", including the default "Match", gets the second
            // message.
            if (matchType.equals("Tamrin")) {
                message  = "از تمرین خارج می شوید؟";
            } else {
                message  = "از مسابقه خارج می شوید؟";
            }
            // Any exception while creating or showing the dialog is swallowed, so the screen
            // simply stays open.
            try {
                if (fm == null) {
                    fm = getSupportFragmentManager();
                }
                new Notice_Dialog("", message, R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {

                    }

                    @Override
                    public void onYesClicked() {
                        // Sets backPressed, then drops each pending callback so nothing scheduled
                        // runs after List starts. The null checks cover handlers that were never
                        // created.
                        backPressed =true;
                        if(handler!=null)
                            handler.removeCallbacks(runnable);
                        // handler_150 cancels the same runnable as handler.
                        if(handler_150!=null)
                            handler_150.removeCallbacks(runnable);
                        if(handler_500!=null)
                            handler_500.removeCallbacks(runnable_500);
                        if(handler_1500!=null)
                            handler_1500.removeCallbacks(runnable_1500);
                        if(handler_result_1000!=null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if(handler_time!=null)
                            handler_time.removeCallbacks(runnable_time);
                        startActivity(new Intent(QuestionPuzzle1.this, List.class));
                    }

                    @Override
                    public void onNoClicked() {

                    }
                }).show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {
            }
        } else {
            // This must match onYesClicked: set the flag first, then cancel every handler before
            // opening List.
            backPressed =true;
            if(handler!=null)
                handler.removeCallbacks(runnable);
            if(handler_150!=null)
                handler_150.removeCallbacks(runnable);
            if(handler_500!=null)
                handler_500.removeCallbacks(runnable_500);
            if(handler_1500!=null)
                handler_1500.removeCallbacks(runnable_1500);
            if(handler_result_1000!=null)
                handler_result_1000.removeCallbacks(runnable_result_1000);
            if(handler_time!=null)
                handler_time.removeCallbacks(runnable_time);
            startActivity(new Intent(this, List.class));
        }
    }

}
