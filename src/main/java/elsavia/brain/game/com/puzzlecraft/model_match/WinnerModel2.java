/*
 * Holds one prize-payment row that Gson maps to JSON through the annotated keys. Unlike
 * WinnerModel, the player key is token, and there are no det fields and no no-argument
 * constructor. Every field is set once in the constructor, and afterwards only rank and prize can
 * change.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the winner board the admin screens build to pay prizes.
 */
public class WinnerModel2 {
    @SerializedName("leagueId")
    private String leagueId;

    @SerializedName("rank")
    private int rank;

    @SerializedName("name")
    private String name;

    @SerializedName("token")
    private String token;

    @SerializedName("card")
    private int card;

    @SerializedName("prize")
    private int prize;

    @SerializedName("currecncy")
    private String currecncy;

    @SerializedName("nuOfPlay")
    private int nuOfPlay;

    /** Right answers (cups). */
    @SerializedName("nuOfCup")
    private int nuOfCup;

    /**
     * Arguments must follow declaration order. Swapping the adjacent Strings name and token, or
     * any of the ints card, prize, nuOfPlay and nuOfCup, still compiles.
     */
    public WinnerModel2(String leagueId, int rank, String name, String token, int card, int prize,
            String currecncy, int nuOfPlay, int nuOfCup) {
        this.leagueId = leagueId;
        this.rank = rank;
        this.name = name;
        this.token = token;
        this.card = card;
        this.prize = prize;
        this.currecncy = currecncy;
        this.nuOfPlay = nuOfPlay;
        this.nuOfCup = nuOfCup;
    }

    public String getLeagueId() {
        return leagueId;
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

    public String getToken() {
        return token;
    }

    public int getCard() {
        return card;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public String getCurrecncy() {
        return currecncy;
    }

    public int getNuOfPlay() {
        return nuOfPlay;
    }

    public int getNuOfCup() {
        return nuOfCup;
    }
}
