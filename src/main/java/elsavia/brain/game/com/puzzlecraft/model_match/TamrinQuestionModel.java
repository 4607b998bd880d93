/*
 * Holds one practice question read by Gson: an id, the question text, four answers and the number
 * of the right answer, all exposed only through getters. Unlike QuestionModel, the answer key here
 * is "rAnswer" and there is no media link.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A practice question (GET getTamrinQuestionById).
 */
public class TamrinQuestionModel {
    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;

    @SerializedName("answer1")
    private String answer1;

    @SerializedName("answer2")
    private String answer2;

    @SerializedName("answer3")
    private String answer3;

    @SerializedName("answer4")
    private String answer4;

    /** Number (1..4) of the right answer. */
    @SerializedName("rAnswer")
    private int rAnswer;

    public TamrinQuestionModel() {
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    /**
     * Returns rAnswer unchanged; a value of 2 means getAnswer2 is correct, and a missing key gives
     * 0, which matches no answer.
     */
    public int getrAnswer() {
        return rAnswer;
    }
}
