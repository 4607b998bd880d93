package elsavia.brain.game.com.puzzlecraft;

import android.content.Context;

/**
 * Getter for the app's part of the request-signing secret. MainActivity appends "PC" to it. No
 * key is kept in the app, so the part is empty.
 */
public final class SCRTKey {

    private SCRTKey() {
    }

    public static String get(Context context) {
        return "";
    }
}
