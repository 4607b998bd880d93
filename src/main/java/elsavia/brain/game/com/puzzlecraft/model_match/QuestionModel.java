/*
 * Holds one quiz question mapped by Gson: its text, four answer choices, the number of the right
 * choice and a media link. Most fields have both a getter and a setter, so a question can be read
 * from a reply or built up for sending. The id field can only be set, and det can only be read.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz question (GET get…QuestionById; POST report…Questions).
 */
public class QuestionModel {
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
    @SerializedName("rightAnswer")
    private int rightAnswer;

    /** URL of the question's picture or sound. */
    @SerializedName("det")
    private String det;

    public QuestionModel() {
    }

    /**
     * The id has a setter but no getter, so code can put an id into outgoing JSON but cannot read
     * it back.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    /**
     * Returns the stored number as is; with rightAnswer 3 the correct choice is getAnswer3, and
     * nothing here keeps the value within 1..4.
     */
    public int getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(int rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getDet() {
        return det;
    }
}
