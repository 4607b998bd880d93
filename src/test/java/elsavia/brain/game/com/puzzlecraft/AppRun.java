package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

/**
 * A run from the program's start: MainActivity launched as Android's launcher does, with the
 * game-server stand-in answering, until the main menu shows its play button.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Launches MainActivity and runs the main looper through the start-up; fails if the play button never shows. */
    public static MainActivity start() {
        Host.allowMedia();
        // a start-up after an earlier one in the same process (the back key resets it, play counts it up)
        MainActivity.isFirstInMain = 0;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        assertTrue("the play button shows after the start-up", Host.runUntil(() -> menuShows(activity), 60000));
        return activity;
    }

    /** The bar has reached %100 and gone, and the play button has scaled in. */
    public static boolean menuShows(MainActivity activity) {
        View play = activity.findViewById(R.id.iv_playGame);
        View percent = activity.findViewById(R.id.tv_percent);
        return play.getVisibility() == View.VISIBLE && play.getScaleX() == 1f
                && percent.getVisibility() != View.VISIBLE;
    }
}
