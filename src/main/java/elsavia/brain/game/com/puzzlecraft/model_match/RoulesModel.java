package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the game's rules (Roules_DF).
 */
public class RoulesModel {
    @SerializedName("roule")
    private String roule;

    public RoulesModel() {
    }

    public String getRoule() {
        return roule;
    }
}
