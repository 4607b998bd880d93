package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.tapsell.sdk.TapsellAdActivity;

/**
 * The host's part of a run under Robolectric: media the players may open, the main looper run while the
 * game-server stand-in answers on other threads, the screens Android starts (a game screen, the ad
 * screen), and what the screen shows (texts, a PNG).
 */
public final class Host {

    private Host() {
    }

    /**
     * Lets Robolectric's MediaPlayer open every sound of the app, an hour long each: no test waits for a sound's end,
     * and the looping menu music then never reaches its end (a short looping clip kept Robolectric's main
     * looper busy and slowed every run).
     */
    public static void allowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** Runs the main looper (its clock 100 ms a step) until the condition holds; false after timeoutMs of real time. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for about ms of real time. */
    public static void run(long ms) {
        runUntil(() -> false, ms);
    }

    /** The dialog fragment of this class that shows now in the activity, or null. */
    public static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Runs the looper until a dialog of this type shows in the activity (fails after 30 s), and returns it. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        assertTrue(type.getSimpleName() + " shows", runUntil(() -> shownDialog(activity, type) != null, 30000));
        return shownDialog(activity, type);
    }

    /** Runs the looper until from starts an activity (fails after 20 s), which must be of type; its intent. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        assertTrue(type.getSimpleName() + " starts", runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 20000));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The activity that from starts next, of type, built from that intent as Android would (created, started, resumed). */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /**
     * The ad screen that the activity of below starts (the Tapsell stand-in's), run as Android runs it:
     * built over below, which pauses and stops, until it finishes; then below restarts and resumes.
     */
    public static void playAd(ActivityController<? extends Activity> below) {
        Intent intent = started(below.get(), TapsellAdActivity.class);
        below.pause();
        ActivityController<TapsellAdActivity> ad = Robolectric.buildActivity(TapsellAdActivity.class, intent).setup();
        below.stop();
        assertTrue("the ad finishes", runUntil(() -> ad.get().isFinishing(), 20000));
        ad.pause();
        below.restart().resume();
        ad.stop().destroy();
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts that the activity and the dialogs over it show. */
    public static List<String> screenTexts(FragmentActivity activity) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                texts.addAll(texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Draws the window of the activity (and of a dialog over it, if dialog is not null) into target/screens/name. */
    public static File screenshot(Activity activity, DialogFragment dialog, String name) throws Exception {
        View root = dialog == null ? activity.getWindow().getDecorView() : dialog.getDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
