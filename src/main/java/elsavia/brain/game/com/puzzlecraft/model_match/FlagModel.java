package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * The automatic-league flag of one league (POST setAutoFlag).
 */
public class FlagModel {
    @SerializedName("flag")
    private String flag;

    @SerializedName("leagueId")
    private String leagueId;

    public FlagModel(String flag, String leagueId) {
        this.flag = flag;
        this.leagueId = leagueId;
    }
}
