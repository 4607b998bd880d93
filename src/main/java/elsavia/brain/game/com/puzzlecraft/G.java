package elsavia.brain.game.com.puzzlecraft;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.orhanobut.hawk.NoEncryption;

/**
 * The application. It sets up the Hawk store once at start and owns the menu music, which
 * MainActivity's music button starts and pauses.
 */
public class G extends Application {

    private MediaPlayer mp_Menu;
    private boolean is_Enable_Music;
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Values are stored without encryption; the library's default cipher is not shipped.
        com.orhanobut.hawk.Hawk.init(this).setEncryption(new NoEncryption()).build();
        is_Enable_Music = Hawk.get("MUSIC", 1) == 1;

        // The menu music stops while no screen of the app is visible and comes back with the
        // first visible screen when music is on. It is touched only once it has been created.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                if (startedActivities == 1 && mp_Menu != null && is_Enable_Music && !mp_Menu.isPlaying()) {
                    mp_Menu.start();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0 && mp_Menu != null && mp_Menu.isPlaying()) {
                    mp_Menu.pause();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The looping menu music, made from R.raw.gamestart the first time it is asked for.
     */
    public MediaPlayer getMp_Menu() {
        if (mp_Menu == null) {
            mp_Menu = MediaPlayer.create(this, R.raw.gamestart);
            mp_Menu.setLooping(true);
        }
        return mp_Menu;
    }

    /**
     * Whether the menu music may play; MainActivity sets it together with Hawk "MUSIC".
     */
    public void setIs_Enable_Music(boolean is_Enable_Music) {
        this.is_Enable_Music = is_Enable_Music;
    }
}
