/*
 * Gson model whose JSON keys come from the @SerializedName annotations. The seven-argument
 * constructor fills every field except id, and the class has getters only for id, name, phone and
 * token.
 */
package elsavia.brain.game.com.puzzlecraft.istest;

import com.google.gson.annotations.SerializedName;

/**
 * A test (robot) account (GET getIsTest; POST postIsTest).
 */
public class UserIsTestModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("token")
    private String token;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private int avatar;

    @SerializedName("card")
    private int card;

    @SerializedName("clever")
    private int clever;

    /**
     * Gives Gson a no-argument constructor to use when it parses records from the server.
     */
    public UserIsTestModel() {
    }

    /**
     * A new account; id stays 0.
     */
    public UserIsTestModel(String name, String phone, String token, String email, int avatar,
            int card, int clever) {
        this.name = name;
        this.phone = phone;
        this.token = token;
        this.email = email;
        this.avatar = avatar;
        this.card = card;
        this.clever = clever;
    }

    /**
     * 0 for an object built with the seven-argument constructor; it holds a real value only once
     * parsed from the server's JSON.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
