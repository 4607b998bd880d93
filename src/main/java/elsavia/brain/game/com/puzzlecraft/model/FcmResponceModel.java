package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to fcm_task_send / fcm_task_send0: how many notifications were
 * delivered, how many failed, and the server's queue text.
 */
public class FcmResponceModel {
    @SerializedName("success")
    private int success;

    @SerializedName("failure")
    private int failure;

    /** Shown as it is in a TextView, so it is text, not a count. */
    @SerializedName("queue")
    private String queue;

    public int getSuccess() {
        return success;
    }

    public int getFailure() {
        return failure;
    }

    public String getQueue() {
        return queue;
    }
}
