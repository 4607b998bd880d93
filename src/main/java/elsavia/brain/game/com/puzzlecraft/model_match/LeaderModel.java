/*
 * One leaderboard row that Gson fills from a reply by its @SerializedName keys or that the
 * five-argument constructor builds for posting; every field has a plain getter and setter with no
 * checks.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the leaderboard (GET getAllLeader; POST postLeader).
 */
public class LeaderModel {
    /**
     * Position as sent or set; nothing here ties it to prize order.
     */
    @SerializedName("rank")
    private int rank;

    @SerializedName("name")
    private String name;

    /** Total earnings in toman. */
    @SerializedName("prize")
    private int prize;

    @SerializedName("token")
    private String token;

    /** Avatar number as text. */
    @SerializedName("det")
    private String det;

    public LeaderModel() {
    }

    public LeaderModel(int rank, String name, int prize, String token, String det) {
        this.rank = rank;
        this.name = name;
        this.prize = prize;
        this.token = token;
        this.det = det;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the avatar number as text; a caller needing an int must parse it and handle null or
     * non-numeric values.
     */
    public String getDet() {
        return det;
    }

    public void setDet(String det) {
        this.det = det;
    }
}
