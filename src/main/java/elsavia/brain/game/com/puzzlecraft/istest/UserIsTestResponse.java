/*
 * Gson response wrapper whose JSON "data" array becomes a list of UserIsTestModel, alongside a
 * "status" string.
 */
package elsavia.brain.game.com.puzzlecraft.istest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserIsTestResponse {

    /**
     * When the "data" key is absent from the JSON, Gson leaves this list null, so callers should
     * not assume an empty list.
     */
    @SerializedName("data")
    ArrayList<UserIsTestModel> userIsTestModels;

    @SerializedName("status")
    private String status;

    /**
     * No-argument constructor that Gson uses before filling the fields.
     */
    public UserIsTestResponse() {
    }

    public UserIsTestResponse(ArrayList<UserIsTestModel> userIsTestModels, String status) {
        this.userIsTestModels = userIsTestModels;
        this.status = status;
    }

    public ArrayList<UserIsTestModel> getUserIsTestModels() {
        return userIsTestModels;
    }

    public void setUserIsTestModels(ArrayList<UserIsTestModel> userIsTestModels) {
        this.userIsTestModels = userIsTestModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
