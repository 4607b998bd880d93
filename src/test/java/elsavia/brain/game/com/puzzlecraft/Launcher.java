package elsavia.brain.game.com.puzzlecraft;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

/**
 * Starts the app as Android's launcher does, under Robolectric, with the game-server stand-in answering:
 * runs the main looper through the start-up, prints what the screen shows and writes target/screens/launch.png.
 * Run it with the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w412dp-h915dp")
public class Launcher {

    @Rule
    public GameServer server = new GameServer();

    @Test
    public void launch() throws Exception {
        // Set before the activity is built, so the menu's sounds open in the shadow player.
        Host.allowMedia();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = controller.get();
            // The result is ignored: the screen is still printed and captured if the menu never
            // shows within 60 s.
            Host.runUntil(() -> AppRun.menuShows(activity), 60000);
            // Two more seconds for anything that appears after the menu.
            Host.run(2000);
            System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + Host.screenTexts(activity));
            DialogFragment dialog = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Unlike screenTexts, this does not check isShowing, and the last matching
                // fragment wins.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    dialog = (DialogFragment) fragment;
                    System.out.println("DIALOG " + fragment.getClass().getSimpleName());
                }
            }
            System.out.println("SCREENSHOT " + Host.screenshot(activity, null, "launch.png").getAbsolutePath());
            // The second PNG is drawn only when a dialog was found.
            if (dialog != null) {
                System.out.println("SCREENSHOT " + Host.screenshot(activity, dialog, "launch-dialog.png").getAbsolutePath());
            }
        }
    }
}
