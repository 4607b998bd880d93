package elsavia.brain.game.com.puzzlecraft.model;

/**
 * Gson model of an IP record (MainActivity.ipModels).
 */
public class IpModel {
    public IpModel() {
    }
}
