/*
 * Holds one wallet receipt as five fields mapped by Gson; the no-argument constructor serves
 * replies, and the full constructor builds a receipt for sending.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet receipt (GET getRecyptBy…; POST postRecypt).
 */
public class RecyptModel {
    @SerializedName("token")
    private String token;

    @SerializedName("date")
    private String date;

    /** Tracking code. */
    @SerializedName("code")
    private String code;

    /** Amount in toman. */
    @SerializedName("cost")
    private int cost;

    /** State, e.g. "واریز شد" once paid. */
    @SerializedName("result")
    private String result;

    public RecyptModel() {
    }

    /**
     * Arguments follow the field order token, date, code, cost, result; code and result are both
     * Strings, so swapping them still compiles.
     */
    public RecyptModel(String token, String date, String code, int cost, String result) {
        this.token = token;
        this.date = date;
        this.code = code;
        this.cost = cost;
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public String getDate() {
        return date;
    }

    public String getCode() {
        return code;
    }

    /**
     * If the "cost" key is absent from a reply, Gson leaves this value at 0.
     */
    public int getCost() {
        return cost;
    }

    public String getResult() {
        return result;
    }
}
