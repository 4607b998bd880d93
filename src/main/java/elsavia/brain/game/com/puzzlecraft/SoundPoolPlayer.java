package elsavia.brain.game.com.puzzlecraft;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays the app's short sounds through one SoundPool. All of them are loaded when the player is
 * made; isSoundReady turns true once every one has finished loading.
 */
public class SoundPoolPlayer {

    /** The short sounds the screens play. */
    private static final int[] SOUNDS = {
            R.raw.beep4, R.raw.beep_high, R.raw.clicknull, R.raw.clickpic2, R.raw.clock0,
            R.raw.clock2, R.raw.coin, R.raw.disapear, R.raw.gamestart, R.raw.glassbreak1,
            R.raw.lost, R.raw.mono, R.raw.pigbreak, R.raw.pop, R.raw.positive, R.raw.roulette,
            R.raw.sound_load_char_on_top, R.raw.timeout, R.raw.wrong, R.raw.wrongtriple
    };

    public boolean isSoundReady = false;

    private final SoundPool soundPool;
    // raw resource id -> SoundPool sound id
    private final SparseIntArray soundIds = new SparseIntArray();
    private int loadedCount = 0;

    public SoundPoolPlayer(Context context) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(6)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                loadedCount++;
                if (loadedCount == SOUNDS.length) {
                    isSoundReady = true;
                }
            }
        });
        for (int res : SOUNDS) {
            soundIds.put(res, soundPool.load(context, res, 1));
        }
    }

    /**
     * Plays a raw sound once at full volume. A sound that is still loading is skipped.
     */
    public void playShortResource(int resId) {
        playShortResource(resId, 1f);
    }

    /**
     * Plays a raw sound once at the given volume (0 to 1).
     */
    public void playShortResource(int resId, float volume) {
        int soundId = soundIds.get(resId, 0);
        if (soundId != 0) {
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }
}
