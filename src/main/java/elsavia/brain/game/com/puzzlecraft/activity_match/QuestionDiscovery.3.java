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

// Leaving the screen: stops any pending delayed callbacks and opens the list screen,
// asking the user for confirmation first when nuOfJonPosible is positive.
public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_back;

    /**
     * Unlike goToList, this neither cancels the callbacks nor sets backPressed.
     */
    private void goToMain() {
        StaticUtils.btnClickAnimate(tv_back, QuestionDiscovery.this);
        startActivity(new Intent(QuestionDiscovery.this, Main.class));
    }

    private void goToList() {
        StaticUtils.btnClickAnimate(tv_back, QuestionDiscovery.this);
        // A dialog appears only when nuOfJonPosible is above zero. At zero or below, the user
        // leaves at once.
        if (nuOfJonPosible > 0) {
            String str_message;
            // Every matchType other than "Tamrin", including the default "Match", gets the second
            // message.
            if (matchType.equals("Tamrin")) {
                str_message = "از تمرین خارج می شوید؟";
            } else {
                str_message = "از مسابقه خارج می شوید؟";
            }
            try {
                // fm is fetched on first use and then reused for later dialogs.
                if (fm == null)
                    fm = getSupportFragmentManager();
                Notice_Dialog notice_dialog = new Notice_Dialog(
                        "", str_message, R.mipmap.noche, false, 0,
                        false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {
                    }

                    @Override
                    public void onYesClicked() {
                        backPressed = true;
                        // The pending callbacks are cancelled before List starts, so no delayed
                        // step runs on this screen after the user has chosen to leave. Keep this
                        // set of handlers the same as in the no-dialog branch.
                        if (handler != null) handler.removeCallbacks(runnable);
                        if (handler_150 != null) handler_150.removeCallbacks(runnable);
                        if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
                        if (handler_1500 != null) handler_1500.removeCallbacks(runnable_1500);
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                        startActivity(new Intent(QuestionDiscovery.this, List.class));
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
                // Only onYesClicked leaves the screen. Ok and No just close the dialog, and the
                // user stays.
                notice_dialog.show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {

            }
        } else {
            backPressed = true;
            if (handler != null) handler.removeCallbacks(runnable);
            if (handler_150 != null) handler_150.removeCallbacks(runnable);
            if (handler_500 != null) handler_500.removeCallbacks(runnable_500);
            if (handler_1500 != null) handler_1500.removeCallbacks(runnable_1500);
            if (handler_result_1000 != null)
                handler_result_1000.removeCallbacks(runnable_result_1000);
            if (handler_time != null) handler_time.removeCallbacks(runnable_time);

            startActivity(new Intent(QuestionDiscovery.this, List.class));
        }
    }

    private String matchType = "Match";
    /**
     * Set on every exit to List and never reset here.
     */
    private boolean backPressed = false;
    private int nuOfJonPosible = 0;

    private FragmentManager fm;
    Handler handler;
    Handler handler_150;
    Handler handler_500;
    Handler handler_1500;
    Handler handler_result_1000;
    Runnable runnable;
    Runnable runnable_500;
    Runnable runnable_1500;
    Runnable runnable_result_1000;
    Handler handler_time;
    Runnable runnable_time;
}
