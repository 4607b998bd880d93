package elsavia.brain.game.com.puzzlecraft;

import android.app.Application;
import android.media.MediaPlayer;

import com.orhanobut.hawk.NoEncryption;

/**
 * The application. It sets up the Hawk store once at start and owns the menu music, which
 * MainActivity starts while the stored MUSIC is on and its music button starts and pauses.
 */
public class G extends Application {

    private MediaPlayer mp_Menu;
    private boolean is_Enable_Music;

    @Override
    public void onCreate() {
        super.onCreate();
        // Values are stored without encryption; the library's default cipher is not shipped.
        com.orhanobut.hawk.Hawk.init(this).setEncryption(new NoEncryption()).build();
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
