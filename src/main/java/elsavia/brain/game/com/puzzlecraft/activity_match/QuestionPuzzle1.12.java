package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

/**
 * Activity with up to twelve numbered rows. Each row has a marker image iv_qN_ and a label tv_qN,
 * and rows 4 to 12 also have an iv_qN image. The row for the current List.counter is highlighted.
 */
public class QuestionPuzzle1 extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Marker images, one for each row from 1 to 12. The highlight step switches their drawable
     * between red and color.
     */
    private ImageView iv_q1_,iv_q2_,iv_q3_,iv_q4_,iv_q5_,iv_q6_,iv_q7_,iv_q8_,iv_q9_,iv_q10_,iv_q11_,iv_q12_;
    /**
     * Extra images for rows 6 to 12, hidden together with that row's marker and label. Rows 1 to 3
     * have no such image and are never hidden here.
     */
    private ImageView iv_q6,iv_q7,iv_q8,iv_q9,iv_q10,iv_q11,iv_q12;
    /**
     * Row 5's image is hidden only in Puzzle1 bands above 550, and row 4's only above 800.
     */
    private ImageView iv_q4,iv_q5;

    private TextView tv_q1,tv_q2,tv_q3,tv_q4,tv_q5,tv_q6,tv_q7,tv_q8,tv_q9,tv_q10,tv_q11,tv_q12;


    /**
     * Chooses the branch in setTimeAndPeriod. The comparison uses equals, so "Week1" and "Puzzle1"
     * must match exactly, including case.
     */
    private String matchType = "Match";
    /**
     * Index into MainActivity.weekModels, used only in Week1 mode.
     */
    private int Nu = 0;
    /**
     * Base seconds per question. Puzzle1 subtracts up to 5 from it, so with 10 the shortest time
     * set is 5.
     */
    private int matchTime = 10;
    private int stepCup1,stepCup2,stepCup3,stepCup4,stepCup5;
    /**
     * Milliseconds. setTimeAndPeriod sets it to matchTime * 1000, so 10 seconds gives 10000.
     */
    private int progresTime= 10 * 1000;
    /**
     * Seconds for the current question, derived from matchTime by setTimeAndPeriod.
     */
    int time_question=10;
    /**
     * After setTimeAndPeriod runs for Week1 or Puzzle1, this is one more than the number of
     * visible rows. For example, 12 visible rows give 13.
     */
    private int leaguePeriod =  12;


    /**
     * Sets up the round from matchType. It sets time_question and leaguePeriod, hides the unused
     * rows, fills the row labels, then marks row List.counter as current. Only "Week1" and
     * "Puzzle1" change the time, the rows and the labels. Any other matchType, such as the default
     * "Match", leaves time_question, leaguePeriod and the labels as they were, and runs only the
     * progresTime and highlight steps. Nothing in this method sets a row back to VISIBLE, so a row
     * hidden by an earlier call stays hidden.
     */
    private void setTimeAndPeriod(int score5) {
        // Week1 always shows five rows, labelled with cup targets instead of the numbers 1 to 5.
        if(matchType.equals("Week1")){

            // Week1 keeps the full matchTime, and score5 is not read in this branch.
            time_question = matchTime;
            leaguePeriod =  5;

            // Fallback multiplier, used only when Main.we is outside 0 to 6. For Main.we = 7 it is
            // 8. Inside that range, the day's accelerator from weekModels replaces it.
            int we = Main.we+1;

            // Main.we 0 to 6 selects accelerator days 1 to 7 of entry Nu. MainActivity.weekModels
            // must have an entry at index Nu.
            if(Main.we == 0){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay1();

            }
            if(Main.we == 1){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay2();

            }
            if(Main.we == 2){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay3();

            }
            if(Main.we == 3){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay4();

            }
            if(Main.we == 4){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay5();

            }
            if(Main.we == 5){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay6();

            }
            if(Main.we == 6){
                we =  MainActivity.weekModels.get(Nu).getAcceleratorDay7();

            }
            // Five consecutive cup counts starting at getCupAtStart, each multiplied by we. With
            // we = 2 and a start of 3, the labels read 6, 8, 10, 12, 14.
            stepCup1 =we * MainActivity.weekModels.get(Nu).getCupAtStart();
            stepCup2 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+1);
            stepCup3 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+2);
            stepCup4 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+3);
            stepCup5 =we * (MainActivity.weekModels.get(Nu).getCupAtStart()+4);


            // Rows 6 to 12 are hidden in full (image, marker and label), so only the five cup rows
            // remain.
            iv_q6.setVisibility(View.GONE);
            iv_q7.setVisibility(View.GONE);
            iv_q8.setVisibility(View.GONE);
            iv_q9.setVisibility(View.GONE);
            iv_q10.setVisibility(View.GONE);
            iv_q11.setVisibility(View.GONE);
            iv_q12.setVisibility(View.GONE);

            iv_q6_.setVisibility(View.GONE);
            iv_q7_.setVisibility(View.GONE);
            iv_q8_.setVisibility(View.GONE);
            iv_q9_.setVisibility(View.GONE);
            iv_q10_.setVisibility(View.GONE);
            iv_q11_.setVisibility(View.GONE);
            iv_q12_.setVisibility(View.GONE);

            tv_q6.setVisibility(View.GONE);
            tv_q7.setVisibility(View.GONE);
            tv_q8.setVisibility(View.GONE);
            tv_q9.setVisibility(View.GONE);
            tv_q10.setVisibility(View.GONE);
            tv_q11.setVisibility(View.GONE);
            tv_q12.setVisibility(View.GONE);

            tv_q1.setText(String.valueOf(stepCup1));
            tv_q2.setText(String.valueOf(stepCup2));
            tv_q3.setText(String.valueOf(stepCup3));
            tv_q4.setText(String.valueOf(stepCup4));
            tv_q5.setText(String.valueOf(stepCup5));

            // Five rows are visible, so leaguePeriod ends at 6.
            leaguePeriod = leaguePeriod+1 ;

        }else if(matchType.equals("Puzzle1")){
            // Puzzle1 gives fewer rows and less time as score5 rises. The bands are 50 wide and
            // together cover every int, so exactly one runs. Zero and negative scores fall in this
            // first band, which keeps all twelve rows and the full matchTime.
            if(score5<=50){

                time_question = matchTime;
                leaguePeriod = 12;
            }else

            if(score5>50 && score5<=100){
                // Each band hides rows from 12 downward and sets leaguePeriod to the count left.
                // Here row 12 goes and 11 rows remain.
                time_question = matchTime-1;
                leaguePeriod = 11;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
            }else

            if(score5>100 && score5<=150){
                time_question = matchTime-2;
                leaguePeriod = 10;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
            }else

            if(score5>150 && score5<=200){
                time_question = matchTime-3;
                leaguePeriod = 9;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
            } else

            if(score5>200 && score5<=250){
                // From this band on, time_question stays at matchTime - 4 (6 seconds when
                // matchTime is 10) until score5 passes 800. Only the row count keeps dropping.
                time_question = matchTime-4;
                leaguePeriod = 8;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
            }else

            if(score5>250 && score5<=300){
                time_question = matchTime-4;
                leaguePeriod = 7;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
            }else

            if(score5>300 && score5<=350){
                time_question = matchTime-4;
                leaguePeriod = 6;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
            }else

            if(score5>350 && score5<=400){
                // The bands from 351 to 550 all do the same thing: five rows and matchTime - 4.
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>400 && score5<=450){
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>450 && score5<=500){
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>500 && score5<=550){
                time_question = matchTime-4;
                leaguePeriod = 5;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
            }else

            if(score5>550 && score5<=600){
                // The bands from 551 to 800 all do the same thing: row 5 also goes, leaving four
                // rows.
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>600 && score5<=650){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>650 && score5<=700){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>700 && score5<=750){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>750 && score5<=800){
                time_question = matchTime-4;
                leaguePeriod = 4;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
            }else

            if(score5>800){
                // Open-ended top band. Only rows 1 to 3 remain, and time_question is matchTime -
                // 5, the lowest value this method sets.
                time_question = matchTime-5;
                leaguePeriod = 3;
                iv_q12.setVisibility(View.GONE);
                iv_q12_.setVisibility(View.GONE);
                tv_q12.setVisibility(View.GONE);
                iv_q11.setVisibility(View.GONE);
                iv_q11_.setVisibility(View.GONE);
                tv_q11.setVisibility(View.GONE);
                iv_q10.setVisibility(View.GONE);
                iv_q10_.setVisibility(View.GONE);
                tv_q10.setVisibility(View.GONE);
                iv_q9.setVisibility(View.GONE);
                iv_q9_.setVisibility(View.GONE);
                tv_q9.setVisibility(View.GONE);
                iv_q8.setVisibility(View.GONE);
                iv_q8_.setVisibility(View.GONE);
                tv_q8.setVisibility(View.GONE);
                iv_q7.setVisibility(View.GONE);
                iv_q7_.setVisibility(View.GONE);
                tv_q7.setVisibility(View.GONE);
                iv_q6.setVisibility(View.GONE);
                iv_q6_.setVisibility(View.GONE);
                tv_q6.setVisibility(View.GONE);
                iv_q5.setVisibility(View.GONE);
                iv_q5_.setVisibility(View.GONE);
                tv_q5.setVisibility(View.GONE);
                iv_q4.setVisibility(View.GONE);
                iv_q4_.setVisibility(View.GONE);
                tv_q4.setVisibility(View.GONE);
            }

            // Labels are plain row numbers. Hidden rows get their text too, but it does not show
            // while they are GONE.
            tv_q1.setText(String.valueOf(1));
            tv_q2.setText(String.valueOf(2));
            tv_q3.setText(String.valueOf(3));
            tv_q4.setText(String.valueOf(4));
            tv_q5.setText(String.valueOf(5));
            tv_q6.setText(String.valueOf(6));
            tv_q7.setText(String.valueOf(7));
            tv_q8.setText(String.valueOf(8));
            tv_q9.setText(String.valueOf(9));
            tv_q10.setText(String.valueOf(10));
            tv_q11.setText(String.valueOf(11));
            tv_q12.setText(String.valueOf(12));




            // Turns the visible-row count into leaguePeriod. For example, the 3 rows left when
            // score5 is above 800 give 4.
            leaguePeriod = leaguePeriod+1;



        }



        // Milliseconds, based on matchTime, so it stays the same across the Puzzle1 bands and is
        // set for any matchType. A matchTime of 10 gives 10000.
        progresTime = matchTime * 1000;


        // Marks row List.counter: its marker becomes the red drawable and its label is drawn at
        // double size in red. The rows reset to the color drawable, scale 1 and black are rows 1
        // to 5 when counter is 1 to 5, and rows 1 to counter - 1 when counter is 6 or more. A row
        // after the current one keeps whatever image and style it already had. A counter outside 1
        // to 12 changes nothing. If counter points at a row hidden above, as 6 to 12 do in Week1,
        // the styling lands on a GONE view and no row looks selected.
        if(List.counter == 1){

            iv_q1_.setImageResource(R.drawable.red);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);

            // The rows in the reset range go back to scale 1 and black, so only the current row is
            // drawn large and red.
            tv_q1.setScaleX(2);
            tv_q1.setScaleY(2);
            tv_q1.setTextColor(Color.RED);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter == 2){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.red);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(2);
            tv_q2.setScaleY(2);
            tv_q2.setTextColor(Color.RED);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter == 3){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.red);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(2);
            tv_q3.setScaleY(2);
            tv_q3.setTextColor(Color.RED);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter ==4){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.red);
            iv_q5_.setImageResource(R.drawable.color);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(2);
            tv_q4.setScaleY(2);
            tv_q4.setTextColor(Color.RED);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

        }else if(List.counter ==5){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(2);
            tv_q5.setScaleY(2);
            tv_q5.setTextColor(Color.RED);

        }else if(List.counter ==6){

            // From here on, the reset range grows with counter and always stops just before the
            // current row.
            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(2);
            tv_q6.setScaleY(2);
            tv_q6.setTextColor(Color.RED);

        }else if(List.counter ==7 ){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(2);
            tv_q7.setScaleY(2);
            tv_q7.setTextColor(Color.RED);

        }else if(List.counter == 8 ){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(2);
            tv_q8.setScaleY(2);
            tv_q8.setTextColor(Color.RED);

        }else if(List.counter ==9){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(2);
            tv_q9.setScaleY(2);
            tv_q9.setTextColor(Color.RED);

        }else if(List.counter == 10){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.color);
            iv_q10_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(1);
            tv_q9.setScaleY(1);
            tv_q9.setTextColor(Color.BLACK);

            tv_q10.setScaleX(2);
            tv_q10.setScaleY(2);
            tv_q10.setTextColor(Color.RED);



        }else if(List.counter == 11){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.color);
            iv_q10_.setImageResource(R.drawable.color);
            iv_q11_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(1);
            tv_q9.setScaleY(1);
            tv_q9.setTextColor(Color.BLACK);

            tv_q10.setScaleX(1);
            tv_q10.setScaleY(1);
            tv_q10.setTextColor(Color.BLACK);

            tv_q11.setScaleX(2);
            tv_q11.setScaleY(2);
            tv_q11.setTextColor(Color.RED);

        }else if(List.counter == 12){

            iv_q1_.setImageResource(R.drawable.color);
            iv_q2_.setImageResource(R.drawable.color);
            iv_q3_.setImageResource(R.drawable.color);
            iv_q4_.setImageResource(R.drawable.color);
            iv_q5_.setImageResource(R.drawable.color);
            iv_q6_.setImageResource(R.drawable.color);
            iv_q7_.setImageResource(R.drawable.color);
            iv_q8_.setImageResource(R.drawable.color);
            iv_q9_.setImageResource(R.drawable.color);
            iv_q10_.setImageResource(R.drawable.color);
            iv_q11_.setImageResource(R.drawable.color);
            iv_q12_.setImageResource(R.drawable.red);

            tv_q1.setScaleX(1);
            tv_q1.setScaleY(1);
            tv_q1.setTextColor(Color.BLACK);


            tv_q2.setScaleX(1);
            tv_q2.setScaleY(1);
            tv_q2.setTextColor(Color.BLACK);

            tv_q3.setScaleX(1);
            tv_q3.setScaleY(1);
            tv_q3.setTextColor(Color.BLACK);

            tv_q4.setScaleX(1);
            tv_q4.setScaleY(1);
            tv_q4.setTextColor(Color.BLACK);

            tv_q5.setScaleX(1);
            tv_q5.setScaleY(1);
            tv_q5.setTextColor(Color.BLACK);

            tv_q6.setScaleX(1);
            tv_q6.setScaleY(1);
            tv_q6.setTextColor(Color.BLACK);

            tv_q7.setScaleX(1);
            tv_q7.setScaleY(1);
            tv_q7.setTextColor(Color.BLACK);

            tv_q8.setScaleX(1);
            tv_q8.setScaleY(1);
            tv_q8.setTextColor(Color.BLACK);

            tv_q9.setScaleX(1);
            tv_q9.setScaleY(1);
            tv_q9.setTextColor(Color.BLACK);

            tv_q10.setScaleX(1);
            tv_q10.setScaleY(1);
            tv_q10.setTextColor(Color.BLACK);

            tv_q11.setScaleX(1);
            tv_q11.setScaleY(1);
            tv_q11.setTextColor(Color.BLACK);

            tv_q12.setScaleX(2);
            tv_q12.setScaleY(2);
            tv_q12.setTextColor(Color.RED);

        }



    }



}
