package elsavia.brain.game.com.puzzlecraft.activity;

import com.google.gson.annotations.SerializedName;

/**
 * One sath's settings, parsed with Gson from the sath1Info…sath4Info JSON of the general info,
 * for example {"subject":32,"totalPrize":1200,"coinPerLevel":2}.
 */
public class SathInfoModel {

    /** The question subject of the sath, named by StaticUtils.getSathSubject. */
    @SerializedName("subject")
    private int subject;

    /** The prize for finishing the whole sath. */
    @SerializedName("totalPrize")
    private int totalPrize;

    /** The coins a level of this sath costs. */
    @SerializedName("coinPerLevel")
    private int coinPerLevel;

    public SathInfoModel() {
    }

    public int getSubject() {
        return subject;
    }

    public int getTotalPrize() {
        return totalPrize;
    }

    public int getCoinPerLevel() {
        return coinPerLevel;
    }
}
