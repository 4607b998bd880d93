/*
 * Gson request body whose fields are set only through the constructor. It has no getters, so it is
 * only written out as JSON.
 */
package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

/**
 * First request of a session (POST start).
 */
public class StartModel {
    @SerializedName("deviceId")
    private String deviceId;

    /** The player's token (Hawk "USERCODE"). */
    @SerializedName("token")
    private String token;

    @SerializedName("authToken")
    private String authToken;

    /** sha256 of "deviceId&token&authToken&SCRT". */
    @SerializedName("hash")
    private String hash;

    @SerializedName("deviceName")
    private String deviceName;

    /**
     * hash is not computed here; the caller builds it from the same deviceId, token and authToken
     * it passes in this call.
     */
    public StartModel(String deviceId, String token, String authToken, String hash,
            String deviceName) {
        this.deviceId = deviceId;
        this.token = token;
        this.authToken = authToken;
        this.hash = hash;
        this.deviceName = deviceName;
    }
}
