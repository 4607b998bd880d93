package elsavia.brain.game.com.puzzlecraft.model;

/**
 * Gson model of a robot player's step on the winner board (WinnerBoard.roboJumpModels).
 */
public class RoboJumpModel {
    public RoboJumpModel() {
    }
}
