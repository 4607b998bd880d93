package elsavia.brain.game.com.puzzlecraft.model;

/**
 * Gson model of a token reply (TokenResponse, MainActivity.tokenModel).
 */
public class TokenModel {
    public TokenModel() {
    }
}
