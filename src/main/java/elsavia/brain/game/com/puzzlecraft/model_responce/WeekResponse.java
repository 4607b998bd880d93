/*
 * Holds a decoded JSON reply with a "data" array of WeekModel entries and a "status" string.
 */
package elsavia.brain.game.com.puzzlecraft.model_responce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.model_match.WeekModel;

public class WeekResponse {


    /**
     * Package-private, so code in this package can reach it without the accessors; it stays null
     * if the reply omits "data", and getWeekModels then returns null.
     */
    @SerializedName("data")
    ArrayList<WeekModel> weekModels;

    @SerializedName("status")
    private String status;

    public WeekResponse() {
    }

    public WeekResponse(ArrayList<WeekModel> weekModels, String status) {
        this.weekModels = weekModels;
        this.status = status;
    }

    public ArrayList<WeekModel> getWeekModels() {
        return weekModels;
    }

    public void setWeekModels(ArrayList<WeekModel> weekModels) {
        this.weekModels = weekModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
