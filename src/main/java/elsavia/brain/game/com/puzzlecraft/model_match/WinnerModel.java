/*
 * Holds one winner-board row whose fields Gson reads from and writes to JSON under the keys named
 * in the annotations. A row is built either empty by the no-argument constructor, which Gson can
 * use, or whole by the constructor that takes every field. The getters then read the row, and only
 * rank and prize can be changed afterwards.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a match's winner board.
 */
public class WinnerModel {
    @SerializedName("userToken")
    private String userToken;

    @SerializedName("leagueId")
    private String leagueId;

    @SerializedName("rank")
    private int rank;

    @SerializedName("name")
    private String name;

    @SerializedName("card")
    private int card;

    @SerializedName("prize")
    private int prize;

    /**
     * Gson matches the key in the annotation, not the field name, so the field can be renamed in
     * Java but the annotation string must stay spelled as the JSON has it.
     */
    @SerializedName("currecncy")
    private String currecncy;

    @SerializedName("nuOfPlay")
    private int nuOfPlay;

    /** Right answers (cups). */
    @SerializedName("nuOfCup")
    private int nuOfCup;

    /** Spare column; det2 to det9 likewise. */
    @SerializedName("det1")
    private String det1;

    @SerializedName("det2")
    private int det2;

    @SerializedName("det3")
    private String det3;

    @SerializedName("det4")
    private int det4;

    @SerializedName("det5")
    private int det5;

    @SerializedName("det6")
    private int det6;

    @SerializedName("det7")
    private int det7;

    @SerializedName("det8")
    private int det8;

    @SerializedName("det9")
    private int det9;

    /**
     * Leaves every int at 0 and every String at null, and a key missing from the JSON keeps that
     * default after Gson fills the row.
     */
    public WinnerModel() {
    }

    /**
     * Takes the fields in declaration order. det1 and det3 are Strings and the other det values
     * are ints, so two ints swapped in a call still compile.
     */
    public WinnerModel(String userToken, String leagueId, int rank, String name, int card,
            int prize, String currecncy, int nuOfPlay, int nuOfCup, String det1, int det2,
            String det3, int det4, int det5, int det6, int det7, int det8, int det9) {
        this.userToken = userToken;
        this.leagueId = leagueId;
        this.rank = rank;
        this.name = name;
        this.card = card;
        this.prize = prize;
        this.currecncy = currecncy;
        this.nuOfPlay = nuOfPlay;
        this.nuOfCup = nuOfCup;
        this.det1 = det1;
        this.det2 = det2;
        this.det3 = det3;
        this.det4 = det4;
        this.det5 = det5;
        this.det6 = det6;
        this.det7 = det7;
        this.det8 = det8;
        this.det9 = det9;
    }

    public String getUserToken() {
        return userToken;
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

    public int getCard() {
        return card;
    }

    public int getPrize() {
        return prize;
    }

    /**
     * Stores any int without touching currecncy, so the new amount is read in the row's existing
     * currency.
     */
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
