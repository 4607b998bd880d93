package elsavia.brain.game.com.puzzlecraft.model_match;

/**
 * Gson model of a player's IP record (UserIpResponse).
 */
public class UserIpModel {
    public UserIpModel() {
    }
}
