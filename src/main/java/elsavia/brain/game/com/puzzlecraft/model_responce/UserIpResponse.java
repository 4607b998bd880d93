/*
 * Holds a decoded JSON reply pairing a "status" string with a "data" array of UserIpModel records.
 */
package elsavia.brain.game.com.puzzlecraft.model_responce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.model_match.UserIpModel;

public class UserIpResponse {

    /**
     * Package-private unlike status, so classes in this package can read or replace the list
     * without the getter; Gson maps it under "data" either way.
     */
    @SerializedName("data")
    ArrayList<UserIpModel> userIpModels;

    @SerializedName("status")
    private String status;

    public UserIpResponse() {
    }

    public UserIpResponse(ArrayList<UserIpModel> userIpModels, String status) {
        this.userIpModels = userIpModels;
        this.status = status;
    }

    public ArrayList<UserIpModel> getUserIpModels() {
        return userIpModels;
    }

    public void setUserIpModels(ArrayList<UserIpModel> userIpModels) {
        this.userIpModels = userIpModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
