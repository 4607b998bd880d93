package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A message between a player and the support team (GET getMessageBy…; POST postMessage).
 */
public class MessageModel {
    @SerializedName("id")
    private int id;

    /** 0 marks an important message. */
    @SerializedName("relative_count")
    private int relative_count;

    /** 1 for a payout (settlement) request. */
    @SerializedName("relative_id")
    private int relative_id;

    /** Token of the player the message belongs to. */
    @SerializedName("token")
    private String token;

    /** Who wrote it: 0 the player, 1 the support team, 2 a notice. */
    @SerializedName("outher")
    private int outher;

    @SerializedName("message")
    private String message;

    /** Category picked in ContactUs_DF, 1 elsewhere. */
    @SerializedName("distination")
    private int distination;

    @SerializedName("date")
    private String date;

    public MessageModel() {
    }

    /**
     * A new message; id stays 0.
     */
    public MessageModel(int relative_count, int relative_id, String token, int outher,
            String message, int distination, String date) {
        this.relative_count = relative_count;
        this.relative_id = relative_id;
        this.token = token;
        this.outher = outher;
        this.message = message;
        this.distination = distination;
        this.date = date;
    }

    public MessageModel(int id, int relative_count, int relative_id, String token, int outher,
            String message, int distination, String date) {
        this.id = id;
        this.relative_count = relative_count;
        this.relative_id = relative_id;
        this.token = token;
        this.outher = outher;
        this.message = message;
        this.distination = distination;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public int getRelative_count() {
        return relative_count;
    }

    public int getRelative_id() {
        return relative_id;
    }

    public String getToken() {
        return token;
    }

    public int getOuther() {
        return outher;
    }

    public String getMessage() {
        return message;
    }

    public int getDistination() {
        return distination;
    }

    public String getDate() {
        return date;
    }
}
