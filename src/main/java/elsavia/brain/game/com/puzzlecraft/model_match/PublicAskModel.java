/*
 * Holds one common question's text, which Gson reads from JSON into ask, with a plain getter and
 * setter.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A common question with its text (PublicAsk).
 */
public class PublicAskModel {
    @SerializedName("ask")
    private String ask;

    public PublicAskModel() {
    }

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }
}
