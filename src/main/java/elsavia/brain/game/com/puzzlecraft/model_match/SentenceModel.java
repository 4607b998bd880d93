package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A sentence a player may pick for the profile (GET getSentence).
 */
public class SentenceModel {
    @SerializedName("sentence")
    private String sentence;

    public SentenceModel() {
    }

    public String getSentence() {
        return sentence;
    }
}
