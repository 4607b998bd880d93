/*
 * Describes one week competition read from JSON by Gson: names, timing, cup and point values,
 * costs, per-day accelerator values, coin chances and ten help lines. Every field is private and
 * has a getter but no setter, so a WeekModel is filled by deserialization and then only read by
 * callers.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A week competition (GET getWeeks).
 */
public class WeekModel {
    @SerializedName("id")
    private int id;

    @SerializedName("nameF")
    private String nameF;

    @SerializedName("nameE")
    private String nameE;

    /**
     * This is an int, not a boolean, and an absent key leaves it at 0.
     */
    @SerializedName("active")
    private int active;

    /**
     * The JSON key is spelled "dayLenght", and cupAtCommplete and pointAtCommplete keep their
     * spelling too; correcting these strings would stop Gson from filling the fields.
     */
    @SerializedName("dayLenght")
    private int dayLenght;

    @SerializedName("cupAtStart")
    private int cupAtStart;

    @SerializedName("cupAtCommplete")
    private int cupAtCommplete;

    @SerializedName("pointAtStart")
    private int pointAtStart;

    @SerializedName("pointAtCommplete")
    private int pointAtCommplete;

    /** Coins it costs to join. */
    @SerializedName("coin")
    private int coin;

    @SerializedName("chance")
    private int chance;

    @SerializedName("accelerator")
    private int accelerator;

    /**
     * There are seven separate acceleratorDay fields, Day1 through Day7, with no array, so code
     * that needs a given day must choose the getter itself.
     */
    @SerializedName("acceleratorDay1")
    private int acceleratorDay1;

    @SerializedName("acceleratorDay2")
    private int acceleratorDay2;

    @SerializedName("acceleratorDay3")
    private int acceleratorDay3;

    @SerializedName("acceleratorDay4")
    private int acceleratorDay4;

    @SerializedName("acceleratorDay5")
    private int acceleratorDay5;

    @SerializedName("acceleratorDay6")
    private int acceleratorDay6;

    @SerializedName("acceleratorDay7")
    private int acceleratorDay7;

    /**
     * The banner link is kept as the raw string from JSON and is null if the key is absent.
     */
    @SerializedName("bannerLink")
    private String bannerLink;

    @SerializedName("nuOfPigPossible")
    private int nuOfPigPossible;

    @SerializedName("pigTime")
    private int pigTime;

    @SerializedName("lamp")
    private int lamp;

    /**
     * Five coinChance values, numbered 1..5, each read through its own getter.
     */
    @SerializedName("coinChance1")
    private int coinChance1;

    @SerializedName("coinChance2")
    private int coinChance2;

    @SerializedName("coinChance3")
    private int coinChance3;

    @SerializedName("coinChance4")
    private int coinChance4;

    @SerializedName("coinChance5")
    private int coinChance5;

    @SerializedName("time")
    private int time;

    @SerializedName("titr")
    private String titr;

    /** Help text lines shown with the week match; help2..10 likewise. */
    @SerializedName("help1")
    private String help1;

    /**
     * help2 through help10 are separate Strings, and any missing key stays null, so the ten lines
     * can have gaps.
     */
    @SerializedName("help2")
    private String help2;

    @SerializedName("help3")
    private String help3;

    @SerializedName("help4")
    private String help4;

    @SerializedName("help5")
    private String help5;

    @SerializedName("help6")
    private String help6;

    @SerializedName("help7")
    private String help7;

    @SerializedName("help8")
    private String help8;

    @SerializedName("help9")
    private String help9;

    @SerializedName("help10")
    private String help10;

    /**
     * No-argument constructor used by Gson; every int starts at 0 and every String at null until
     * JSON values are set.
     */
    public WeekModel() {
    }

    /**
     * Getters return fields as stored, with no conversion and no defaults beyond those Gson
     * leaves.
     */
    public int getId() {
        return id;
    }

    public String getNameF() {
        return nameF;
    }

    public String getNameE() {
        return nameE;
    }

    public int getActive() {
        return active;
    }

    public int getDayLenght() {
        return dayLenght;
    }

    public int getCupAtStart() {
        return cupAtStart;
    }

    public int getCupAtCommplete() {
        return cupAtCommplete;
    }

    public int getPointAtStart() {
        return pointAtStart;
    }

    public int getPointAtCommplete() {
        return pointAtCommplete;
    }

    public int getCoin() {
        return coin;
    }

    public int getChance() {
        return chance;
    }

    public int getAccelerator() {
        return accelerator;
    }

    /**
     * There is one getter per day, so getAcceleratorDay3 returns the third day's value, and no
     * method is indexed by day number.
     */
    public int getAcceleratorDay1() {
        return acceleratorDay1;
    }

    public int getAcceleratorDay2() {
        return acceleratorDay2;
    }

    public int getAcceleratorDay3() {
        return acceleratorDay3;
    }

    public int getAcceleratorDay4() {
        return acceleratorDay4;
    }

    public int getAcceleratorDay5() {
        return acceleratorDay5;
    }

    public int getAcceleratorDay6() {
        return acceleratorDay6;
    }

    public int getAcceleratorDay7() {
        return acceleratorDay7;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public int getNuOfPigPossible() {
        return nuOfPigPossible;
    }

    public int getPigTime() {
        return pigTime;
    }

    public int getLamp() {
        return lamp;
    }

    /**
     * getCoinChance1 through getCoinChance5 mirror the five coinChance fields in order.
     */
    public int getCoinChance1() {
        return coinChance1;
    }

    public int getCoinChance2() {
        return coinChance2;
    }

    public int getCoinChance3() {
        return coinChance3;
    }

    public int getCoinChance4() {
        return coinChance4;
    }

    public int getCoinChance5() {
        return coinChance5;
    }

    public int getTime() {
        return time;
    }

    public String getTitr() {
        return titr;
    }

    /**
     * getHelp1 through getHelp10 return the ten help lines in key order, and any of them may be
     * null.
     */
    public String getHelp1() {
        return help1;
    }

    public String getHelp2() {
        return help2;
    }

    public String getHelp3() {
        return help3;
    }

    public String getHelp4() {
        return help4;
    }

    public String getHelp5() {
        return help5;
    }

    public String getHelp6() {
        return help6;
    }

    public String getHelp7() {
        return help7;
    }

    public String getHelp8() {
        return help8;
    }

    public String getHelp9() {
        return help9;
    }

    public String getHelp10() {
        return help10;
    }
}
