/*
 * Gson response wrapper like UserIsTestResponse, except that "data" maps to a single
 * UserIsTestModel object rather than a list.
 */
package elsavia.brain.game.com.puzzlecraft.istest;

import com.google.gson.annotations.SerializedName;

public class UserIsTestResponse2 {

    /**
     * A response whose "data" is a JSON array will not parse into this single-object field, so
     * each endpoint must be paired with the matching wrapper.
     */
    @SerializedName("data")
    UserIsTestModel userIsTestModels;

    @SerializedName("status")
    private String status;

    public UserIsTestResponse2() {
    }

    public UserIsTestResponse2(UserIsTestModel userIsTestModels, String status) {
        this.userIsTestModels = userIsTestModels;
        this.status = status;
    }

    public UserIsTestModel getUserIsTestModels() {
        return userIsTestModels;
    }

    public void setUserIsTestModels(UserIsTestModel userIsTestModels) {
        this.userIsTestModels = userIsTestModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
