package elsavia.brain.game.com.puzzlecraft.activity;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a sath's prize list (sath1Prize…sath4Prize): a title and the prize of the level at
 * the same position.
 */
public class SathPrizeModel {

    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private int value;

    public SathPrizeModel(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
