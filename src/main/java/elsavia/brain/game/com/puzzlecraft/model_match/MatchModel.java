/*
 * Describes one match or league: Gson fills it from a reply through the @SerializedName keys,
 * while the long constructor builds one on the device with every value given. Most fields have
 * getters, but only seven setters exist (leagueId, leagueNo, date, nuOfPlayers, bannerUrl, det3,
 * det4), so those are the fields code can change before an instance is posted back. Prizes for
 * ranks 1 to 30 sit in thirty separate fields, each with its own getter.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A match or league of one day as the game server stores it (GET getMatchByDate…).
 */
public class MatchModel {
    /**
     * Row key; it has no getter or setter, so it is set only by Gson or the long constructor and
     * leaves the object only in its JSON form.
     */
    @SerializedName("id")
    private int id;

    /** Kind of match: "League", "Match", "Chalesh", "Puzzle1", "Week1", "QPictorial"… */
    @SerializedName("type")
    private String type;

    /**
     * leagueId is text and leagueNo an int; both have setters, so code can renumber a match before
     * posting it.
     */
    @SerializedName("leagueId")
    private String leagueId;

    @SerializedName("leagueNo")
    private int leagueNo;

    @SerializedName("leagueName")
    private String leagueName;

    /**
     * An int flag with a getter only; a reply without the key leaves 0.
     */
    @SerializedName("active")
    private int active;

    /**
     * Plain text, not parsed here; the date setter lets code stamp a built match with a day before
     * posting.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("matchDisc")
    private String matchDisc;

    /** Subject number (StaticUtils.getMatchNameById). */
    @SerializedName("leagueSubject")
    private int leagueSubject;

    /**
     * Settable, so code can change the player count locally; the new value goes to the server only
     * when the instance is posted.
     */
    @SerializedName("nuOfPlayers")
    private int nuOfPlayers;

    /**
     * prize is an int in the currency given by curency; no unit is fixed in this class.
     */
    @SerializedName("prize")
    private int prize;

    /** Spare column. */
    @SerializedName("det5")
    private int det5;

    /** Currency of the prizes, e.g. "تومان". */
    @SerializedName("curency")
    private String curency;

    /** Sent as "1" or "2" with updateMatch0 to say which counter changed. */
    @SerializedName("bannerUrl")
    private String bannerUrl;

    /** Spare column. */
    @SerializedName("det6")
    private String det6;

    /**
     * nuOfJonPosible, nuOfExteraTimePosible and nuOfHozarHelpPosible are read-only ints; a missing
     * key leaves 0.
     */
    @SerializedName("nuOfJonPosible")
    private int nuOfJonPosible;

    @SerializedName("nuOfExteraTimePosible")
    private int nuOfExteraTimePosible;

    @SerializedName("nuOfHozarHelpPosible")
    private int nuOfHozarHelpPosible;

    /** Seconds to answer a question. */
    @SerializedName("answerTime")
    private int answerTime;

    /**
     * Read-only int, taken as the server sends it; nothing here bounds it.
     */
    @SerializedName("nuOfQuestion")
    private int nuOfQuestion;

    /** Prize of rank 1; rankPrize2..30 likewise. */
    @SerializedName("rankPrize1")
    private int rankPrize1;

    /**
     * rankPrize2 to rankPrize30 are separate ints with one getter each and no indexed access, so a
     * caller turning a rank such as 7 into a prize must pick getRankPrize7 through a switch or
     * similar.
     */
    @SerializedName("rankPrize2")
    private int rankPrize2;

    @SerializedName("rankPrize3")
    private int rankPrize3;

    @SerializedName("rankPrize4")
    private int rankPrize4;

    @SerializedName("rankPrize5")
    private int rankPrize5;

    @SerializedName("rankPrize6")
    private int rankPrize6;

    @SerializedName("rankPrize7")
    private int rankPrize7;

    @SerializedName("rankPrize8")
    private int rankPrize8;

    @SerializedName("rankPrize9")
    private int rankPrize9;

    @SerializedName("rankPrize10")
    private int rankPrize10;

    @SerializedName("rankPrize11")
    private int rankPrize11;

    @SerializedName("rankPrize12")
    private int rankPrize12;

    @SerializedName("rankPrize13")
    private int rankPrize13;

    @SerializedName("rankPrize14")
    private int rankPrize14;

    @SerializedName("rankPrize15")
    private int rankPrize15;

    @SerializedName("rankPrize16")
    private int rankPrize16;

    @SerializedName("rankPrize17")
    private int rankPrize17;

    @SerializedName("rankPrize18")
    private int rankPrize18;

    @SerializedName("rankPrize19")
    private int rankPrize19;

    @SerializedName("rankPrize20")
    private int rankPrize20;

    @SerializedName("rankPrize21")
    private int rankPrize21;

    @SerializedName("rankPrize22")
    private int rankPrize22;

    @SerializedName("rankPrize23")
    private int rankPrize23;

    @SerializedName("rankPrize24")
    private int rankPrize24;

    @SerializedName("rankPrize25")
    private int rankPrize25;

    @SerializedName("rankPrize26")
    private int rankPrize26;

    @SerializedName("rankPrize27")
    private int rankPrize27;

    @SerializedName("rankPrize28")
    private int rankPrize28;

    @SerializedName("rankPrize29")
    private int rankPrize29;

    @SerializedName("rankPrize30")
    private int rankPrize30;

    /** Number of ranks that win a prize. */
    @SerializedName("rankPrizeNu")
    private int rankPrizeNu;

    /** Spare column. */
    @SerializedName("det7")
    private int det7;

    /** Gift ranks "gold daily jon gardone count" (StaticUtils.getPrizeItemModels). */
    @SerializedName("det1")
    private String det1;

    /** End of the match's period in seconds of the day (league clock). */
    @SerializedName("det2")
    private String det2;

    /**
     * det3 and det4 are the only det fields with setters, so they are the ones code can rewrite
     * before posting.
     */
    @SerializedName("det3")
    private String det3;

    @SerializedName("det4")
    private String det4;

    /**
     * Gson builds the object through this constructor and then sets the keys present in the reply;
     * the rest stay 0 or null.
     */
    public MatchModel() {
    }

    /**
     * A match built on the device (the levels game); every field is given.
     */
    public MatchModel(int id, String type, String leagueId, int leagueNo, String leagueName,
            int active, String date, String matchDisc, int leagueSubject, int nuOfPlayers,
            int prize, int det5, String curency, String bannerUrl, String det6, int nuOfJonPosible,
            int nuOfExteraTimePosible, int nuOfHozarHelpPosible, int answerTime, int nuOfQuestion,
            int rankPrize1, int rankPrize2, int rankPrize3, int rankPrize4, int rankPrize5,
            int rankPrize6, int rankPrize7, int rankPrize8, int rankPrize9, int rankPrize10,
            int rankPrize11, int rankPrize12, int rankPrize13, int rankPrize14, int rankPrize15,
            int rankPrize16, int rankPrize17, int rankPrize18, int rankPrize19, int rankPrize20,
            int rankPrize21, int rankPrize22, int rankPrize23, int rankPrize24, int rankPrize25,
            int rankPrize26, int rankPrize27, int rankPrize28, int rankPrize29, int rankPrize30,
            int rankPrizeNu, int det7, String det1, String det2, String det3, String det4) {
        // Unlike the account row's constructor, this one takes id as well. Arguments bind by
        // position among 56 parameters, many of them adjacent ints such as rankPrize1 to
        // rankPrize30, so a shifted argument compiles silently; det5 and det7 are ints while det1
        // to det4 and det6 are Strings, which the compiler does check.
        this.id = id;
        this.type = type;
        this.leagueId = leagueId;
        this.leagueNo = leagueNo;
        this.leagueName = leagueName;
        this.active = active;
        this.date = date;
        this.matchDisc = matchDisc;
        this.leagueSubject = leagueSubject;
        this.nuOfPlayers = nuOfPlayers;
        this.prize = prize;
        this.det5 = det5;
        this.curency = curency;
        this.bannerUrl = bannerUrl;
        this.det6 = det6;
        this.nuOfJonPosible = nuOfJonPosible;
        this.nuOfExteraTimePosible = nuOfExteraTimePosible;
        this.nuOfHozarHelpPosible = nuOfHozarHelpPosible;
        this.answerTime = answerTime;
        this.nuOfQuestion = nuOfQuestion;
        this.rankPrize1 = rankPrize1;
        this.rankPrize2 = rankPrize2;
        this.rankPrize3 = rankPrize3;
        this.rankPrize4 = rankPrize4;
        this.rankPrize5 = rankPrize5;
        this.rankPrize6 = rankPrize6;
        this.rankPrize7 = rankPrize7;
        this.rankPrize8 = rankPrize8;
        this.rankPrize9 = rankPrize9;
        this.rankPrize10 = rankPrize10;
        this.rankPrize11 = rankPrize11;
        this.rankPrize12 = rankPrize12;
        this.rankPrize13 = rankPrize13;
        this.rankPrize14 = rankPrize14;
        this.rankPrize15 = rankPrize15;
        this.rankPrize16 = rankPrize16;
        this.rankPrize17 = rankPrize17;
        this.rankPrize18 = rankPrize18;
        this.rankPrize19 = rankPrize19;
        this.rankPrize20 = rankPrize20;
        this.rankPrize21 = rankPrize21;
        this.rankPrize22 = rankPrize22;
        this.rankPrize23 = rankPrize23;
        this.rankPrize24 = rankPrize24;
        this.rankPrize25 = rankPrize25;
        this.rankPrize26 = rankPrize26;
        this.rankPrize27 = rankPrize27;
        this.rankPrize28 = rankPrize28;
        this.rankPrize29 = rankPrize29;
        this.rankPrize30 = rankPrize30;
        this.rankPrizeNu = rankPrizeNu;
        this.det7 = det7;
        this.det1 = det1;
        this.det2 = det2;
        this.det3 = det3;
        this.det4 = det4;
    }

    /**
     * Returns the kind text as stored; compare with equals, and expect null when the reply lacks
     * the key.
     */
    public String getType() {
        return type;
    }

    public String getLeagueId() {
        return leagueId;
    }

    /**
     * Overwrites the id in place; the change reaches the server only if this instance is posted.
     */
    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public int getLeagueNo() {
        return leagueNo;
    }

    public void setLeagueNo(int leagueNo) {
        this.leagueNo = leagueNo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getActive() {
        return active;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMatchDisc() {
        return matchDisc;
    }

    /**
     * The subject as an int; turning it into a name is left to the caller.
     */
    public int getLeagueSubject() {
        return leagueSubject;
    }

    public int getNuOfPlayers() {
        return nuOfPlayers;
    }

    public void setNuOfPlayers(int nuOfPlayers) {
        this.nuOfPlayers = nuOfPlayers;
    }

    public int getPrize() {
        return prize;
    }

    /**
     * Returns the currency text as stored, keeping the field's spelling in the JSON key "curency".
     */
    public String getCurency() {
        return curency;
    }

    /**
     * The only accessor for bannerUrl: it can be set for posting but not read back through this
     * class.
     */
    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getNuOfJonPosible() {
        return nuOfJonPosible;
    }

    public int getNuOfExteraTimePosible() {
        return nuOfExteraTimePosible;
    }

    public int getNuOfHozarHelpPosible() {
        return nuOfHozarHelpPosible;
    }

    /**
     * Seconds per question as an int; a missing key gives 0.
     */
    public int getAnswerTime() {
        return answerTime;
    }

    public int getNuOfQuestion() {
        return nuOfQuestion;
    }

    /**
     * Prize of a single rank; e.g. rank 3 needs getRankPrize3, as no method takes the rank as an
     * argument.
     */
    public int getRankPrize1() {
        return rankPrize1;
    }

    public int getRankPrize2() {
        return rankPrize2;
    }

    public int getRankPrize3() {
        return rankPrize3;
    }

    public int getRankPrize4() {
        return rankPrize4;
    }

    public int getRankPrize5() {
        return rankPrize5;
    }

    public int getRankPrize6() {
        return rankPrize6;
    }

    public int getRankPrize7() {
        return rankPrize7;
    }

    public int getRankPrize8() {
        return rankPrize8;
    }

    public int getRankPrize9() {
        return rankPrize9;
    }

    public int getRankPrize10() {
        return rankPrize10;
    }

    public int getRankPrize11() {
        return rankPrize11;
    }

    public int getRankPrize12() {
        return rankPrize12;
    }

    public int getRankPrize13() {
        return rankPrize13;
    }

    public int getRankPrize14() {
        return rankPrize14;
    }

    public int getRankPrize15() {
        return rankPrize15;
    }

    public int getRankPrize16() {
        return rankPrize16;
    }

    public int getRankPrize17() {
        return rankPrize17;
    }

    public int getRankPrize18() {
        return rankPrize18;
    }

    public int getRankPrize19() {
        return rankPrize19;
    }

    public int getRankPrize20() {
        return rankPrize20;
    }

    public int getRankPrize21() {
        return rankPrize21;
    }

    public int getRankPrize22() {
        return rankPrize22;
    }

    public int getRankPrize23() {
        return rankPrize23;
    }

    public int getRankPrize24() {
        return rankPrize24;
    }

    public int getRankPrize25() {
        return rankPrize25;
    }

    public int getRankPrize26() {
        return rankPrize26;
    }

    public int getRankPrize27() {
        return rankPrize27;
    }

    public int getRankPrize28() {
        return rankPrize28;
    }

    public int getRankPrize29() {
        return rankPrize29;
    }

    /**
     * The last numbered prize getter; a rank above 30 has no field here.
     */
    public int getRankPrize30() {
        return rankPrize30;
    }

    /**
     * Read as given; the caller decides how many of the thirty rank prizes apply, and a value
     * above 30 has no field to match.
     */
    public int getRankPrizeNu() {
        return rankPrizeNu;
    }

    /**
     * Returns the gift-rank text unparsed; splitting it is up to the caller.
     */
    public String getDet1() {
        return det1;
    }

    /**
     * Seconds of the day as text; e.g. "75600" is 75,600 / 3,600 = 21 hours, that is 21:00, once a
     * caller parses it.
     */
    public String getDet2() {
        return det2;
    }

    public String getDet3() {
        return det3;
    }

    public void setDet3(String det3) {
        this.det3 = det3;
    }

    public String getDet4() {
        return det4;
    }

    /**
     * Replaces det4 in place for the next post; det3 has the same pair of accessors.
     */
    public void setDet4(String det4) {
        this.det4 = det4;
    }
}
