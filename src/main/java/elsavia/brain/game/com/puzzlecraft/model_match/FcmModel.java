package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A notification record of one day (GET getFcmByDate).
 */
public class FcmModel {
    /** Store: 1 Bazaar, 2 Myket, 3 Charkhone, 4 Google. */
    @SerializedName("store")
    private int store;

    public FcmModel() {
    }

    public int getStore() {
        return store;
    }
}
