/*
 * Holds a decoded JSON reply whose "data" key is an array of UserCountModel items and whose
 * "status" key is a string, mapped by Gson through the SerializedName names rather than the field
 * names.
 */
package elsavia.brain.game.com.puzzlecraft.model_responce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.model.UserCountModel;

public class UserCountResponse {

    @SerializedName("data")
    private ArrayList<UserCountModel> userCountModels;

    @SerializedName("status")
    private String status;

    public UserCountResponse() {
    }

    public UserCountResponse(ArrayList<UserCountModel> userCountModels, String status) {
        this.userCountModels = userCountModels;
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<UserCountModel> getUserCountModels() {
        return userCountModels;
    }

    public void setUserCountModels(ArrayList<UserCountModel> userCountModels) {
        this.userCountModels = userCountModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
