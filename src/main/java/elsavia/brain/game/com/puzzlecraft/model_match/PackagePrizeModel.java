/*
 * Holds the prize table for nine chance cards as twenty-seven ints that Gson fills from JSON: one
 * newChance, one goldenTicket and one ticket value per card. Card n's whole prize comes from the
 * three getters ending in n. For card 4 these are getNewChance4, getGoldenTicket4 and getTicket4.
 * There are no setters, so the table is filled by deserialization.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * What each of the nine chance cards gives.
 */
public class PackagePrizeModel {
    /** Chances, golden tickets and tickets given by card 1; the other numbers are cards 2..9. */
    @SerializedName("newChance1")
    private int newChance1;

    /**
     * Each key must match the server's JSON exactly; if "newChance2" is absent, Gson leaves this
     * field at 0 and card 2 gives no chances.
     */
    @SerializedName("newChance2")
    private int newChance2;

    @SerializedName("newChance3")
    private int newChance3;

    @SerializedName("newChance4")
    private int newChance4;

    @SerializedName("newChance5")
    private int newChance5;

    @SerializedName("newChance6")
    private int newChance6;

    @SerializedName("newChance7")
    private int newChance7;

    @SerializedName("newChance8")
    private int newChance8;

    @SerializedName("newChance9")
    private int newChance9;

    /**
     * Golden ticket counts use the same 1..9 card numbering as the newChance fields, so
     * goldenTicket5 goes with newChance5.
     */
    @SerializedName("goldenTicket1")
    private int goldenTicket1;

    @SerializedName("goldenTicket2")
    private int goldenTicket2;

    @SerializedName("goldenTicket3")
    private int goldenTicket3;

    @SerializedName("goldenTicket4")
    private int goldenTicket4;

    @SerializedName("goldenTicket5")
    private int goldenTicket5;

    @SerializedName("goldenTicket6")
    private int goldenTicket6;

    @SerializedName("goldenTicket7")
    private int goldenTicket7;

    @SerializedName("goldenTicket8")
    private int goldenTicket8;

    @SerializedName("goldenTicket9")
    private int goldenTicket9;

    /**
     * Ordinary ticket counts per card, again numbered 1..9; a card whose three values are all 0
     * gives nothing.
     */
    @SerializedName("ticket1")
    private int ticket1;

    @SerializedName("ticket2")
    private int ticket2;

    @SerializedName("ticket3")
    private int ticket3;

    @SerializedName("ticket4")
    private int ticket4;

    @SerializedName("ticket5")
    private int ticket5;

    @SerializedName("ticket6")
    private int ticket6;

    @SerializedName("ticket7")
    private int ticket7;

    @SerializedName("ticket8")
    private int ticket8;

    @SerializedName("ticket9")
    private int ticket9;

    /**
     * No-argument constructor through which Gson creates the table with all twenty-seven counts at
     * 0 before it sets fields from JSON.
     */
    public PackagePrizeModel() {
    }

    /**
     * Each getter returns its stored count unchanged; callers pick the getter that matches the
     * card number, because no method takes the card number as an argument.
     */
    public int getNewChance1() {
        return newChance1;
    }

    public int getNewChance2() {
        return newChance2;
    }

    public int getNewChance3() {
        return newChance3;
    }

    public int getNewChance4() {
        return newChance4;
    }

    public int getNewChance5() {
        return newChance5;
    }

    public int getNewChance6() {
        return newChance6;
    }

    public int getNewChance7() {
        return newChance7;
    }

    public int getNewChance8() {
        return newChance8;
    }

    public int getNewChance9() {
        return newChance9;
    }

    public int getGoldenTicket1() {
        return goldenTicket1;
    }

    public int getGoldenTicket2() {
        return goldenTicket2;
    }

    public int getGoldenTicket3() {
        return goldenTicket3;
    }

    public int getGoldenTicket4() {
        return goldenTicket4;
    }

    public int getGoldenTicket5() {
        return goldenTicket5;
    }

    public int getGoldenTicket6() {
        return goldenTicket6;
    }

    public int getGoldenTicket7() {
        return goldenTicket7;
    }

    public int getGoldenTicket8() {
        return goldenTicket8;
    }

    public int getGoldenTicket9() {
        return goldenTicket9;
    }

    public int getTicket1() {
        return ticket1;
    }

    public int getTicket2() {
        return ticket2;
    }

    public int getTicket3() {
        return ticket3;
    }

    public int getTicket4() {
        return ticket4;
    }

    public int getTicket5() {
        return ticket5;
    }

    public int getTicket6() {
        return ticket6;
    }

    public int getTicket7() {
        return ticket7;
    }

    public int getTicket8() {
        return ticket8;
    }

    public int getTicket9() {
        return ticket9;
    }
}
