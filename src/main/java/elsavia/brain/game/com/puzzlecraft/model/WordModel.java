package elsavia.brain.game.com.puzzlecraft.model;

/**
 * Gson model of a word (MainActivity.word).
 */
public class WordModel {
    public WordModel() {
    }
}
