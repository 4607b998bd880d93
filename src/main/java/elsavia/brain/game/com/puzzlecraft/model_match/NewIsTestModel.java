/*
 * Carries a new test account's details as a request body; the constructor sets all six fields and
 * Gson writes each one under its @SerializedName key.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A new test (robot) account (POST newIsTest).
 */
public class NewIsTestModel {
    @SerializedName("token")
    private String token;

    @SerializedName("phone")
    private String phone;

    @SerializedName("name")
    private String name;

    @SerializedName("avatar")
    private int avatar;

    @SerializedName("card")
    private int card;

    @SerializedName("email")
    private String email;

    /**
     * Takes every field at once; there are no getters or setters, so Java code never changes or
     * reads these values later.
     */
    public NewIsTestModel(String token, String phone, String name, int avatar, int card,
            String email) {
        this.token = token;
        this.phone = phone;
        this.name = name;
        this.avatar = avatar;
        this.card = card;
        this.email = email;
    }
}
