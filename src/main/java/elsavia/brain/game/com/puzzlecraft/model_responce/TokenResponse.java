/*
 * Holds a decoded JSON reply whose "data" key is a single TokenModel object rather than a list,
 * alongside a string under "status".
 */
package elsavia.brain.game.com.puzzlecraft.model_responce;

import com.google.gson.annotations.SerializedName;

import elsavia.brain.game.com.puzzlecraft.model.TokenModel;

public class TokenResponse {

    @SerializedName("data")
    private TokenModel tokenModel;

    @SerializedName("status")
    private String status;

    /**
     * The only constructor takes both values; unlike the list-based reply classes here, there is
     * no no-argument constructor.
     */
    public TokenResponse(TokenModel tokenModel, String status) {
        this.tokenModel = tokenModel;
        this.status = status;
    }

    public TokenModel getTokenModel() {
        return tokenModel;
    }

    public void setTokenModel(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
