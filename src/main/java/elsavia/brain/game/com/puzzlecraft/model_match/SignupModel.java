package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-up and verification request, and the server's reply (POST signUp, signUpEmail, verifyCode).
 */
public class SignupModel {
    @SerializedName("phone")
    private String phone;

    /** The SMS code when verifying; 0 or 1 when signing up. The reply carries the password. */
    @SerializedName("password")
    private int password;

    @SerializedName("token")
    private String token;

    @SerializedName("username")
    private String username;

    @SerializedName("deviceId")
    private String deviceId;

    /** sha256 of "phone&deviceId&SCRT". */
    @SerializedName("hash")
    private String hash;

    @SerializedName("det")
    private String det;

    public SignupModel() {
    }

    public SignupModel(String phone, int password, String token, String username, String deviceId,
            String hash, String det) {
        this.phone = phone;
        this.password = password;
        this.token = token;
        this.username = username;
        this.deviceId = deviceId;
        this.hash = hash;
        this.det = det;
    }

    public int getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
