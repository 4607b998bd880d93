package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

/**
 * Firebase Messaging, which the play button sets up when general info's isFullIR is 0. Google's
 * servers are out of reach here, so the token request fails; the app must go on without a token.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    @Rule
    public GameServer server = GameServer.withData(d -> d.getAsJsonObject("generalInfo").addProperty("isFullIR", 0));

    @Test
    public void playWithoutFirebaseTokenGoesOnWithoutCrash() {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity.fcmToken = "";
            MainActivity.needSendedFcm = false;
            MainActivity main = AppRun.start();
            main.findViewById(R.id.iv_playGame).performClick();
            assertTrue("play opens the match list", Host.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 30000));

            // Play has set Firebase up; a token request as the app's ends as the app's does
            assertEquals(1, FirebaseApp.getApps(main).size());
            Task<String> token = FirebaseMessaging.getInstance().getToken();
            assertTrue("the token request ends", Host.runUntil(token::isComplete, 60000));
            Host.run(1000);

            assertFalse(token.isSuccessful());
            assertEquals("", MainActivity.fcmToken);
            assertFalse(MainActivity.needSendedFcm);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
