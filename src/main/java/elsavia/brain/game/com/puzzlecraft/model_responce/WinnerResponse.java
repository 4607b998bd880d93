/*
 * Holds a decoded JSON reply with a "status" string and a "data" array of WinnerModel entries, the
 * list kept under a field named winnerModelArray although its type is an ArrayList.
 */
package elsavia.brain.game.com.puzzlecraft.model_responce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel;

public class WinnerResponse {

    /**
     * The JSON key "data" decides what Gson fills here, so renaming the field does not change the
     * mapping.
     */
    @SerializedName("data")
    private ArrayList<WinnerModel> winnerModelArray;

    @SerializedName("status")
    private String status;

    public WinnerResponse() {
    }

    public WinnerResponse(ArrayList<WinnerModel> winnerModelArray, String status) {
        this.winnerModelArray = winnerModelArray;
        this.status = status;
    }

    public ArrayList<WinnerModel> getWinnerModelArray() {
        return winnerModelArray;
    }

    public void setWinnerModelArray(ArrayList<WinnerModel> winnerModelArray) {
        this.winnerModelArray = winnerModelArray;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
