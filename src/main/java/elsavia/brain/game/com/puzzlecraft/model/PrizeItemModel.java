package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

/**
 * What one rank of a match wins (StaticUtils.getPrizeItemModels).
 */
public class PrizeItemModel {
    /** Money prize of the rank. */
    @SerializedName("prize")
    private int prize;

    /** Golden tickets (stars) won. */
    @SerializedName("starNu")
    private int starNu;

    /** Daily tickets won. */
    @SerializedName("dailyNu")
    private int dailyNu;

    /** Chances won. */
    @SerializedName("jonNu")
    private int jonNu;

    /** Roulette spins won. */
    @SerializedName("gardoneNu")
    private int gardoneNu;

    public PrizeItemModel(int prize, int starNu, int dailyNu, int jonNu, int gardoneNu) {
        this.prize = prize;
        this.starNu = starNu;
        this.dailyNu = dailyNu;
        this.jonNu = jonNu;
        this.gardoneNu = gardoneNu;
    }

    public int getPrize() {
        return prize;
    }

    public int getStarNu() {
        return starNu;
    }

    public int getDailyNu() {
        return dailyNu;
    }

    public int getJonNu() {
        return jonNu;
    }

    public int getGardoneNu() {
        return gardoneNu;
    }
}
