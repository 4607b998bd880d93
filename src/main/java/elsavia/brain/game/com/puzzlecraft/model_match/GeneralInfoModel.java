/*
 * Holds the game's settings as one object: Gson fills it from the settings reply through the
 * @SerializedName keys, and an edited instance can be sent back under the same keys. Fields up to
 * creditAtFirst have getters and setters, while the later ones have getters only, so code can read
 * them but not change them before a post. Switches come in two forms, int flags and String flags
 * such as "1". The numbered groups (validQ…, sath…) are separate fields rather than arrays, so
 * each needs its own key and accessor.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * The game's settings row (GET getGeneralInfo; POST updateGeneralInfo).
 */
public class GeneralInfoModel {
    /**
     * An int, so a reply without the key leaves 0 rather than null.
     */
    @SerializedName("activeMatches")
    private int activeMatches;

    /** Yesterday's date; also names the SMS provider of sign-up ("faraz" or "sms"). */
    @SerializedName("yesterday")
    private String yesterday;

    /**
     * The date fields are plain Strings; nothing here parses or checks them, so their format is
     * whatever the server sends.
     */
    @SerializedName("tomorrow")
    private String tomorrow;

    @SerializedName("today")
    private String today;

    /**
     * tamrinDisc, tamrinNuOfPlayers, tamrinPrize and tamrinTimeAnswer are taken as the server
     * gives them, with no range check.
     */
    @SerializedName("tamrinDisc")
    private String tamrinDisc;

    @SerializedName("tamrinNuOfPlayers")
    private int tamrinNuOfPlayers;

    @SerializedName("tamrinPrize")
    private int tamrinPrize;

    /**
     * Both limits are ints read as given; a reply lacking a key leaves 0, and a caller that uses
     * the value as a row count would then show none.
     */
    @SerializedName("winnerBoardLimit")
    private int winnerBoardLimit;

    @SerializedName("leaderBoardLimit")
    private int leaderBoardLimit;

    @SerializedName("tamrinTimeAnswer")
    private int tamrinTimeAnswer;

    /**
     * Free text; null if the reply lacks the key, so callers showing it should expect null.
     */
    @SerializedName("dailyTitle")
    private String dailyTitle;

    @SerializedName("dailyMessage")
    private String dailyMessage;

    @SerializedName("date")
    private String date;

    /**
     * det1 to det4 are Strings with no format enforced here; each is read and written as given.
     */
    @SerializedName("det1")
    private String det1;

    @SerializedName("det2")
    private String det2;

    @SerializedName("det3")
    private String det3;

    @SerializedName("det4")
    private String det4;

    /**
     * These video switches are Strings, unlike the int flags further down, so a check must compare
     * text such as "1".equals(...), and a missing key gives null, not 0.
     */
    @SerializedName("isActiveVidForTicket")
    private String isActiveVidForTicket;

    @SerializedName("isActiveVidForGoldenTicket")
    private String isActiveVidForGoldenTicket;

    /**
     * Also a String even though it is named like a quantity; a caller wanting a number has to
     * parse it and handle text that is not numeric.
     */
    @SerializedName("vidGiftPer24h")
    private String vidGiftPer24h;

    /** "1" when players may pick a sentence. */
    @SerializedName("isSentenceActive")
    private String isSentenceActive;

    /** "1" when the league clock is on. */
    @SerializedName("leagueTimeMode")
    private String leagueTimeMode;

    /**
     * validQ1 to validQ23 are separate int fields with their own keys and accessors, not an array,
     * so code cannot loop over them; a caller picks one by number through a switch or similar.
     */
    @SerializedName("validQ1")
    private int validQ1;

    @SerializedName("validQ2")
    private int validQ2;

    @SerializedName("validQ3")
    private int validQ3;

    @SerializedName("validQ4")
    private int validQ4;

    @SerializedName("validQ5")
    private int validQ5;

    @SerializedName("validQ6")
    private int validQ6;

    @SerializedName("validQ7")
    private int validQ7;

    @SerializedName("validQ8")
    private int validQ8;

    @SerializedName("validQ9")
    private int validQ9;

    @SerializedName("validQ10")
    private int validQ10;

    @SerializedName("validQ11")
    private int validQ11;

    @SerializedName("validQ12")
    private int validQ12;

    @SerializedName("validQ13")
    private int validQ13;

    @SerializedName("validQ14")
    private int validQ14;

    @SerializedName("validQ15")
    private int validQ15;

    @SerializedName("validQ16")
    private int validQ16;

    @SerializedName("validQ17")
    private int validQ17;

    @SerializedName("validQ18")
    private int validQ18;

    @SerializedName("validQ19")
    private int validQ19;

    @SerializedName("validQ20")
    private int validQ20;

    @SerializedName("validQ21")
    private int validQ21;

    @SerializedName("validQ22")
    private int validQ22;

    @SerializedName("validQ23")
    private int validQ23;

    /** Number of practice questions on the server. */
    @SerializedName("validTamrinQ")
    private int validTamrinQ;

    /**
     * An int switch read as given; a reply without the key leaves 0.
     */
    @SerializedName("isDisableWordGameForBazar")
    private int isDisableWordGameForBazar;

    /**
     * vidTimeSlap and vidCountMax are ints with no unit or bound given here; they are read and
     * written as the server sends them.
     */
    @SerializedName("vidTimeSlap")
    private int vidTimeSlap;

    @SerializedName("vidCountMax")
    private int vidCountMax;

    /** Wallet credit of a new account, in toman. */
    @SerializedName("creditAtFirst")
    private int creditAtFirst;

    /**
     * From here on the fields have getters only; Gson still fills them, since it sets fields
     * directly rather than through setters, but code cannot change them before posting this
     * object.
     */
    @SerializedName("validQ25")
    private int validQ25;

    @SerializedName("validQ26")
    private int validQ26;

    @SerializedName("validQ27")
    private int validQ27;

    @SerializedName("validQ28")
    private int validQ28;

    @SerializedName("validQ32")
    private int validQ32;

    @SerializedName("validQ33")
    private int validQ33;

    /** Silent retries of a failed request before the try-again dialog. */
    @SerializedName("tryAgainMax")
    private int tryAgainMax;

    /**
     * Read-only int with no meaning given here; it reaches callers only through getIntt1.
     */
    @SerializedName("intt1")
    private int intt1;

    /**
     * The isActive… and is… switches that follow are read-only ints; a reply without a key leaves
     * 0, so an absent switch looks the same as one sent as 0.
     */
    @SerializedName("isActiveCoin")
    private int isActiveCoin;

    @SerializedName("isActiveEmailAuthentication")
    private int isActiveEmailAuthentication;

    @SerializedName("isActiveLeaderBoard")
    private int isActiveLeaderBoard;

    @SerializedName("isActiveReportQuestion")
    private int isActiveReportQuestion;

    @SerializedName("isAlowUserSellectSubjectInAllSubjectLeague")
    private int isAlowUserSellectSubjectInAllSubjectLeague;

    @SerializedName("isAutoRegister")
    private int isAutoRegister;

    @SerializedName("isFullIR")
    private int isFullIR;

    @SerializedName("isGhostActive")
    private int isGhostActive;

    @SerializedName("isNumberOfPlayerReal")
    private int isNumberOfPlayerReal;

    @SerializedName("isUnlimiteJonForDiscovery")
    private int isUnlimiteJonForDiscovery;

    @SerializedName("isUpdateForce")
    private int isUpdateForce;

    /**
     * A count read as given; no bound is kept here.
     */
    @SerializedName("starCountForGhabShekaste")
    private int starCountForGhabShekaste;

    /** Discount in percent when buying with the wallet. */
    @SerializedName("valletDisscount")
    private int valletDisscount;

    /**
     * Starting amounts of coins, chances, tickets and golden tickets, read-only here; a missing
     * key gives 0.
     */
    @SerializedName("coinAtFirst")
    private int coinAtFirst;

    @SerializedName("chanceAtFirst")
    private int chanceAtFirst;

    @SerializedName("ticketAtFirst")
    private int ticketAtFirst;

    @SerializedName("goldenTicketAtFirst")
    private int goldenTicketAtFirst;

    /** JSON text describing level group 1 (LevelsActivity); sath2-4Info likewise. */
    @SerializedName("sath1Info")
    private String sath1Info;

    /**
     * The sath…Info fields hold JSON as text, not as nested objects, so Gson leaves them unparsed;
     * a caller must parse each string again, and a malformed one only fails at that second parse.
     */
    @SerializedName("sath2Info")
    private String sath2Info;

    @SerializedName("sath3Info")
    private String sath3Info;

    @SerializedName("sath4Info")
    private String sath4Info;

    /** JSON text with the prizes of level group 1; sath2-4Prize likewise. */
    @SerializedName("sath1Prize")
    private String sath1Prize;

    /**
     * Also JSON text, parsed by the caller; a null from a missing key must be handled before that
     * parse.
     */
    @SerializedName("sath2Prize")
    private String sath2Prize;

    @SerializedName("sath3Prize")
    private String sath3Prize;

    @SerializedName("sath4Prize")
    private String sath4Prize;

    /**
     * Gson creates the object through this constructor and then sets the fields named in the
     * reply; the rest keep 0 or null.
     */
    public GeneralInfoModel() {
    }

    public int getActiveMatches() {
        return activeMatches;
    }

    /**
     * Edits made through setters reach the server only if this same instance is posted; the
     * read-only fields then go back with the values the last read gave them.
     */
    public void setActiveMatches(int activeMatches) {
        this.activeMatches = activeMatches;
    }

    /**
     * Returns the raw text; whether it is read as a date or as the provider name is up to the
     * caller, as nothing here tells the two apart.
     */
    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getTamrinDisc() {
        return tamrinDisc;
    }

    public void setTamrinDisc(String tamrinDisc) {
        this.tamrinDisc = tamrinDisc;
    }

    public int getTamrinNuOfPlayers() {
        return tamrinNuOfPlayers;
    }

    public void setTamrinNuOfPlayers(int tamrinNuOfPlayers) {
        this.tamrinNuOfPlayers = tamrinNuOfPlayers;
    }

    public int getTamrinPrize() {
        return tamrinPrize;
    }

    public void setTamrinPrize(int tamrinPrize) {
        this.tamrinPrize = tamrinPrize;
    }

    public int getWinnerBoardLimit() {
        return winnerBoardLimit;
    }

    public void setWinnerBoardLimit(int winnerBoardLimit) {
        this.winnerBoardLimit = winnerBoardLimit;
    }

    public int getLeaderBoardLimit() {
        return leaderBoardLimit;
    }

    public void setLeaderBoardLimit(int leaderBoardLimit) {
        this.leaderBoardLimit = leaderBoardLimit;
    }

    public int getTamrinTimeAnswer() {
        return tamrinTimeAnswer;
    }

    public void setTamrinTimeAnswer(int tamrinTimeAnswer) {
        this.tamrinTimeAnswer = tamrinTimeAnswer;
    }

    public String getDailyTitle() {
        return dailyTitle;
    }

    public void setDailyTitle(String dailyTitle) {
        this.dailyTitle = dailyTitle;
    }

    public String getDailyMessage() {
        return dailyMessage;
    }

    public void setDailyMessage(String dailyMessage) {
        this.dailyMessage = dailyMessage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDet1() {
        return det1;
    }

    public void setDet1(String det1) {
        this.det1 = det1;
    }

    public String getDet2() {
        return det2;
    }

    public void setDet2(String det2) {
        this.det2 = det2;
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

    public void setDet4(String det4) {
        this.det4 = det4;
    }

    public String getIsActiveVidForTicket() {
        return isActiveVidForTicket;
    }

    public void setIsActiveVidForTicket(String isActiveVidForTicket) {
        this.isActiveVidForTicket = isActiveVidForTicket;
    }

    public String getIsActiveVidForGoldenTicket() {
        return isActiveVidForGoldenTicket;
    }

    public void setIsActiveVidForGoldenTicket(String isActiveVidForGoldenTicket) {
        this.isActiveVidForGoldenTicket = isActiveVidForGoldenTicket;
    }

    public String getVidGiftPer24h() {
        return vidGiftPer24h;
    }

    public void setVidGiftPer24h(String vidGiftPer24h) {
        this.vidGiftPer24h = vidGiftPer24h;
    }

    /**
     * A String, so test with "1".equals(getIsSentenceActive()), which also handles null from a
     * reply lacking the key.
     */
    public String getIsSentenceActive() {
        return isSentenceActive;
    }

    public void setIsSentenceActive(String isSentenceActive) {
        this.isSentenceActive = isSentenceActive;
    }

    /**
     * Same text-flag rule: compare with "1" rather than parsing, and expect null when the key is
     * absent.
     */
    public String getLeagueTimeMode() {
        return leagueTimeMode;
    }

    public void setLeagueTimeMode(String leagueTimeMode) {
        this.leagueTimeMode = leagueTimeMode;
    }

    /**
     * One of the numbered getters; a caller mapping a number to a field has to pick the matching
     * getter by name.
     */
    public int getValidQ1() {
        return validQ1;
    }

    public void setValidQ1(int validQ1) {
        this.validQ1 = validQ1;
    }

    public int getValidQ2() {
        return validQ2;
    }

    public void setValidQ2(int validQ2) {
        this.validQ2 = validQ2;
    }

    public int getValidQ3() {
        return validQ3;
    }

    public void setValidQ3(int validQ3) {
        this.validQ3 = validQ3;
    }

    public int getValidQ4() {
        return validQ4;
    }

    public void setValidQ4(int validQ4) {
        this.validQ4 = validQ4;
    }

    public int getValidQ5() {
        return validQ5;
    }

    public void setValidQ5(int validQ5) {
        this.validQ5 = validQ5;
    }

    public int getValidQ6() {
        return validQ6;
    }

    public void setValidQ6(int validQ6) {
        this.validQ6 = validQ6;
    }

    public int getValidQ7() {
        return validQ7;
    }

    public void setValidQ7(int validQ7) {
        this.validQ7 = validQ7;
    }

    public int getValidQ8() {
        return validQ8;
    }

    public void setValidQ8(int validQ8) {
        this.validQ8 = validQ8;
    }

    public int getValidQ9() {
        return validQ9;
    }

    public void setValidQ9(int validQ9) {
        this.validQ9 = validQ9;
    }

    public int getValidQ10() {
        return validQ10;
    }

    public void setValidQ10(int validQ10) {
        this.validQ10 = validQ10;
    }

    public int getValidQ11() {
        return validQ11;
    }

    public void setValidQ11(int validQ11) {
        this.validQ11 = validQ11;
    }

    public int getValidQ12() {
        return validQ12;
    }

    public void setValidQ12(int validQ12) {
        this.validQ12 = validQ12;
    }

    public int getValidQ13() {
        return validQ13;
    }

    public void setValidQ13(int validQ13) {
        this.validQ13 = validQ13;
    }

    public int getValidQ14() {
        return validQ14;
    }

    public void setValidQ14(int validQ14) {
        this.validQ14 = validQ14;
    }

    public int getValidQ15() {
        return validQ15;
    }

    public void setValidQ15(int validQ15) {
        this.validQ15 = validQ15;
    }

    public int getValidQ16() {
        return validQ16;
    }

    public void setValidQ16(int validQ16) {
        this.validQ16 = validQ16;
    }

    public int getValidQ17() {
        return validQ17;
    }

    public void setValidQ17(int validQ17) {
        this.validQ17 = validQ17;
    }

    public int getValidQ18() {
        return validQ18;
    }

    public void setValidQ18(int validQ18) {
        this.validQ18 = validQ18;
    }

    public int getValidQ19() {
        return validQ19;
    }

    public void setValidQ19(int validQ19) {
        this.validQ19 = validQ19;
    }

    public int getValidQ20() {
        return validQ20;
    }

    public void setValidQ20(int validQ20) {
        this.validQ20 = validQ20;
    }

    public int getValidQ21() {
        return validQ21;
    }

    public void setValidQ21(int validQ21) {
        this.validQ21 = validQ21;
    }

    public int getValidQ22() {
        return validQ22;
    }

    public void setValidQ22(int validQ22) {
        this.validQ22 = validQ22;
    }

    public int getValidQ23() {
        return validQ23;
    }

    public void setValidQ23(int validQ23) {
        this.validQ23 = validQ23;
    }

    /**
     * Read as given; 0 when the reply lacks the key, so a caller drawing a random question number
     * from it must guard against zero.
     */
    public int getValidTamrinQ() {
        return validTamrinQ;
    }

    public void setValidTamrinQ(int validTamrinQ) {
        this.validTamrinQ = validTamrinQ;
    }

    public int getIsDisableWordGameForBazar() {
        return isDisableWordGameForBazar;
    }

    public void setIsDisableWordGameForBazar(int isDisableWordGameForBazar) {
        this.isDisableWordGameForBazar = isDisableWordGameForBazar;
    }

    public int getVidTimeSlap() {
        return vidTimeSlap;
    }

    public void setVidTimeSlap(int vidTimeSlap) {
        this.vidTimeSlap = vidTimeSlap;
    }

    public int getVidCountMax() {
        return vidCountMax;
    }

    public void setVidCountMax(int vidCountMax) {
        this.vidCountMax = vidCountMax;
    }

    /**
     * A toman amount as an int, so it tops out at 2,147,483,647.
     */
    public int getCreditAtFirst() {
        return creditAtFirst;
    }

    public void setCreditAtFirst(int creditAtFirst) {
        this.creditAtFirst = creditAtFirst;
    }

    /**
     * Read-only: with no setter, this value can change only through a new Gson read.
     */
    public int getValidQ25() {
        return validQ25;
    }

    public int getValidQ26() {
        return validQ26;
    }

    public int getValidQ27() {
        return validQ27;
    }

    public int getValidQ28() {
        return validQ28;
    }

    public int getValidQ32() {
        return validQ32;
    }

    public int getValidQ33() {
        return validQ33;
    }

    /**
     * Read as given; if a caller uses it as a retry count, 0 (also the value of a missing key)
     * means the dialog comes at the first failure.
     */
    public int getTryAgainMax() {
        return tryAgainMax;
    }

    public int getIntt1() {
        return intt1;
    }

    public int getIsActiveCoin() {
        return isActiveCoin;
    }

    public int getIsActiveEmailAuthentication() {
        return isActiveEmailAuthentication;
    }

    public int getIsActiveLeaderBoard() {
        return isActiveLeaderBoard;
    }

    public int getIsActiveReportQuestion() {
        return isActiveReportQuestion;
    }

    /**
     * An int switch like the others; the field name keeps its spelling, and the JSON key must
     * match the server's exactly.
     */
    public int getIsAlowUserSellectSubjectInAllSubjectLeague() {
        return isAlowUserSellectSubjectInAllSubjectLeague;
    }

    public int getIsAutoRegister() {
        return isAutoRegister;
    }

    /**
     * Read-only int switch; 0 for a missing key.
     */
    public int getIsFullIR() {
        return isFullIR;
    }

    public int getIsGhostActive() {
        return isGhostActive;
    }

    public int getIsNumberOfPlayerReal() {
        return isNumberOfPlayerReal;
    }

    public int getIsUnlimiteJonForDiscovery() {
        return isUnlimiteJonForDiscovery;
    }

    public int getIsUpdateForce() {
        return isUpdateForce;
    }

    public int getStarCountForGhabShekaste() {
        return starCountForGhabShekaste;
    }

    /**
     * A whole percent; e.g. 10 on a 50,000 toman price comes to 5,000 off when a caller computes
     * price * percent / 100.
     */
    public int getValletDisscount() {
        return valletDisscount;
    }

    public int getCoinAtFirst() {
        return coinAtFirst;
    }

    public int getChanceAtFirst() {
        return chanceAtFirst;
    }

    public int getTicketAtFirst() {
        return ticketAtFirst;
    }

    public int getGoldenTicketAtFirst() {
        return goldenTicketAtFirst;
    }

    /**
     * Returns the stored JSON text unparsed; each call hands back the same String held in the
     * field.
     */
    public String getSath1Info() {
        return sath1Info;
    }

    public String getSath2Info() {
        return sath2Info;
    }

    public String getSath3Info() {
        return sath3Info;
    }

    public String getSath4Info() {
        return sath4Info;
    }

    public String getSath1Prize() {
        return sath1Prize;
    }

    public String getSath2Prize() {
        return sath2Prize;
    }

    public String getSath3Prize() {
        return sath3Prize;
    }

    /**
     * The last of the eight sath… strings; like the rest it may be null when the reply lacks its
     * key.
     */
    public String getSath4Prize() {
        return sath4Prize;
    }
}
