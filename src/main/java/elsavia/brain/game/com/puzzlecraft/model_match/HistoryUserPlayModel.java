/*
 * Carries one player's record in one match both ways: Gson fills it from a reply through the
 * @SerializedName keys, the long constructor builds a new record to post, and the three setters
 * update the counters and the paid prize before the record is posted.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * One player's play record in one match (GET getHistoryUserPlayBy…; POST updateHistoryUserPlay_).
 */
public class HistoryUserPlayModel {
    /**
     * Server key; the long constructor takes no id, so a new record keeps 0 until a read fills it.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    /**
     * A String id, so records must be matched to a league with equals, not ==.
     */
    @SerializedName("leagueId")
    private String leagueId;

    @SerializedName("leagueSubject")
    private int leagueSubject;

    @SerializedName("userToken")
    private String userToken;

    /** Prize of the match. */
    @SerializedName("prize")
    private int prize;

    /** Right answers (cups) so far. */
    @SerializedName("rightAnswer")
    private int rightAnswer;

    /** Rounds played so far. */
    @SerializedName("nuOfPlay")
    private int nuOfPlay;

    /** Prize paid to the player, 0 until the admin pays it. */
    @SerializedName("userPrize")
    private int userPrize;

    @SerializedName("currency")
    private String currency;

    /** "name,email,avatar,ghost,evile" of the player, or just the name. */
    @SerializedName("name")
    private String name;

    @SerializedName("card")
    private int card;

    @SerializedName("det1")
    private String det1;

    @SerializedName("det2")
    private String det2;

    public HistoryUserPlayModel() {
    }

    /**
     * A new record; id stays 0.
     */
    public HistoryUserPlayModel(String date, String leagueId, int leagueSubject, String userToken,
            int prize, int rightAnswer, int nuOfPlay, int userPrize, String currency, String name,
            int card, String det1, String det2) {
        this.date = date;
        this.leagueId = leagueId;
        this.leagueSubject = leagueSubject;
        this.userToken = userToken;
        this.prize = prize;
        this.rightAnswer = rightAnswer;
        this.nuOfPlay = nuOfPlay;
        this.userPrize = userPrize;
        this.currency = currency;
        this.name = name;
        this.card = card;
        this.det1 = det1;
        this.det2 = det2;
    }

    public int getId() {
        return id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getRightAnswer() {
        return rightAnswer;
    }

    /**
     * rightAnswer and nuOfPlay have setters with no checks, so the caller keeps them consistent
     * before posting the record.
     */
    public void setRightAnswer(int rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getNuOfPlay() {
        return nuOfPlay;
    }

    public void setNuOfPlay(int nuOfPlay) {
        this.nuOfPlay = nuOfPlay;
    }

    /**
     * Has no matching getter in this class, so the amount is set for posting and cannot be read
     * back through it.
     */
    public void setUserPrize(int userPrize) {
        this.userPrize = userPrize;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the field unsplit; a caller must split on commas itself and cope with a value that
     * is only the name.
     */
    public String getName() {
        return name;
    }

    public int getCard() {
        return card;
    }
}
