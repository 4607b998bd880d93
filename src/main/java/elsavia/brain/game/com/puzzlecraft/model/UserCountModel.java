/*
 * Gson fills the four per-store counters from the reply's JSON by their @SerializedName keys;
 * there are no setters, and a key the reply lacks leaves its counter at 0.
 */
package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

/**
 * New players of one day per store (GET getUserCountByDate).
 */
public class UserCountModel {
    @SerializedName("bazar")
    private int bazar;

    @SerializedName("myket")
    private int myket;

    @SerializedName("google")
    private int google;

    @SerializedName("det")
    private int det;

    public UserCountModel() {
    }

    public int getBazar() {
        return bazar;
    }

    public int getMyket() {
        return myket;
    }

    public int getGoogle() {
        return google;
    }

    public int getDet() {
        return det;
    }
}
