/*
 * Carries an exchange of wallet credit for items as thirteen fields that the full constructor sets
 * and Gson writes under their keys. The class has no getters, so Java code does not read msg,
 * result or any other field back.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * Exchange of wallet credit for items (POST tabdil).
 */
public class TabdilModel {
    @SerializedName("token")
    private String token;

    /**
     * This is a separate key from token, and both are sent side by side in the JSON.
     */
    @SerializedName("authToken")
    private String authToken;

    /** Number of items bought. */
    @SerializedName("count")
    private int count;

    /** Wallet amount spent. */
    @SerializedName("amount")
    private int amount;

    /** "goldenTicket", "newChance" or "ticket". */
    @SerializedName("type")
    private String type;

    /** Store name. */
    @SerializedName("channel")
    private String channel;

    @SerializedName("date")
    private String date;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private String result;

    /** Description shown on the receipt. */
    @SerializedName("shenaseh")
    private String shenaseh;

    /** Spare column. */
    @SerializedName("det1")
    private String det1;

    @SerializedName("name")
    private String name;

    /** Spare column. */
    @SerializedName("det2")
    private String det2;

    public TabdilModel() {
    }

    /**
     * Eleven of the thirteen arguments are Strings, and name sits between det1 and det2, so a
     * misordered call still compiles but moves values onto the wrong keys.
     */
    public TabdilModel(String token, String authToken, int count, int amount, String type,
            String channel, String date, String msg, String result, String shenaseh, String det1,
            String name, String det2) {
        this.token = token;
        this.authToken = authToken;
        this.count = count;
        this.amount = amount;
        this.type = type;
        this.channel = channel;
        this.date = date;
        this.msg = msg;
        this.result = result;
        this.shenaseh = shenaseh;
        this.det1 = det1;
        this.name = name;
        this.det2 = det2;
    }
}
