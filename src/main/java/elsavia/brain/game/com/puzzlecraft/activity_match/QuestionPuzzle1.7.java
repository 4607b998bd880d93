package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Random;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Activity that shows one question per call of continuGame, choosing the layout from matchType.
 * The picture modes fill a grid of 30 cells, so iv_pic and tv need at least 30 entries and pic
 * needs at least 200.
 */
public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {

    private int Nu = 0;
    private Bitmap bitmap;
    private LinearLayoutCompat top, lr,lay_report;
    private TextView tv_qNumber;
    private RelativeLayout lay_text, lay_pictorial;
    private TextView tv_question, tv_questionPictorial;
    private LinearLayoutCompat progressBack;
    private LinearLayoutCompat progress,lay_top;
    private ProgressBar progress_question;
    private RoundedImageView iv_pic1;
    private ObjectAnimator objectAnimator1;
    private ImageView iv_othereAnswer_logo;

    private String matchType = "Match";

    private int userCup = 0,  picNum = 0;

    private int digitCell;

    private int[] cellSelected1;
    private int[] cellSelected2;
    private int[] cellSelected3;

    private int[] picBottom;

    private int[] picSelected;
    private int[] matrix;
    private int[] matrixDefault;

    private int[] pic;

    private ImageView[] iv_pic_;
    private ImageView[] iv_pic;
    private TextView[] tv;

    QuestionModel questionModel;

    /**
     * Callback for getData. Every caller here acts only in onMethodFinished and leaves
     * onTryFinished empty.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Lays out the current question for matchType. type is not read here except to pass it to
     * getData when an image fails and the next question is fetched.
     */
    private void continuGame(String type) {

        // Pictorial is left out because its timer starts only once its image is ready, in
        // onResourceReady below.
        if (!matchType.equals("Pictorial")) {
            setTimeAndPeriod(userCup);
            progress.post(new Runnable() {
                @SuppressLint("UseCompatLoadingForDrawables")
                public void run() {
                    objectAnimator1.start();
                    progressBack.setBackgroundResource(R.color.silver);
                }
            });
        }
        if (matchType.equals("QPictorial")) {
            questionModel = Main.question;

        } else if (matchType.equals("League")) {
            questionModel = Main.question;

        } else if (matchType.equals("Match")) {
            questionModel = Main.question;

        } else if (matchType.equals("Pictorial")) {
            questionModel = Main.question;
        } else if (matchType.equals("Tamrin")) {
            // Tamrin copies fields into the existing questionModel instead of replacing the
            // reference, so questionModel must already be non-null here.
            questionModel.setId(Main.questionTamrin.getId());
            questionModel.setQuestion(Main.questionTamrin.getQuestion());
            questionModel.setAnswer1(Main.questionTamrin.getAnswer1());
            questionModel.setAnswer2(Main.questionTamrin.getAnswer2());
            questionModel.setAnswer3(Main.questionTamrin.getAnswer3());
            questionModel.setAnswer4(Main.questionTamrin.getAnswer4());
            questionModel.setRightAnswer(Main.questionTamrin.getrAnswer());
        } else if (matchType.equals("Chalesh")) {
            questionModel = Main.question;
        }
        // Week1 and Puzzle1 hide the header and report bar; every other mode shows the running
        // question number.
        if (matchType.equals("Week1") || matchType.equals("Puzzle1")) {
                top.setVisibility(View.GONE);
                lr.setVisibility(View.INVISIBLE);
                lay_report.setVisibility(View.INVISIBLE);
        } else {
            top.setVisibility(View.VISIBLE);
            tv_qNumber.setText("سوال شماره " + List.counterQuestion);
        }
        if (matchType.equals("Pictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            // Pictorial question: the text, timer and continueGame2 wait for the image. On failure
            // the question is skipped and continuGame runs again for the next one.
            Glide.with(QuestionPuzzle1.this).load(questionModel.getDet()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // image could not be loaded: skip to the next question
                    List.counter++;
                    List.counterQuestion++;
                    List.questionNu = (int) List.questionRand.get(List.counter);
                    progress_question.setVisibility(View.VISIBLE);
                    getData(type, new MethodFinished() {

                        @Override
                        public void onMethodFinished() {
                            // dayPlay grows at most once per day. An empty dayPlayDate counts as a
                            // first play; otherwise it grows only when today is greater, so stored
                            // "5" and today "6" add one, while "6" and "6" add nothing. Both
                            // strings must parse as integers or parseInt throws.
                            if (Main.dayPlayDate.equals("")) {
                                Main.dayPlayDate = Main.today;
                                Main.dayPlay += 1;
                            } else {
                                if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                    Main.dayPlayDate = Main.today;
                                    Main.dayPlay += 1;
                                }
                            }
                            progress_question.setVisibility(View.INVISIBLE);
                            if (MainActivity.isTest)
                                Toast.makeText(QuestionPuzzle1.this, List.questionNu + "", Toast.LENGTH_LONG).show();
                            continuGame(type);
                        }

                        @Override
                        public void onTryFinished() {
                        }
                    }, false, false);
                    // Returning false lets Glide go on with its normal handling of the failed
                    // request on iv_pic1.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    tv_questionPictorial.setText(questionModel.getQuestion());
                    progress.post(new Runnable() {
                        @SuppressLint("UseCompatLoadingForDrawables")
                        public void run() {
                            objectAnimator1.start();
                            progressBack.setBackgroundResource(R.color.silver);
                        }
                    });
                    continueGame2();
                    return false;
                }
            }).into(iv_pic1);
            // The rest of the question setup happens in the Glide callbacks, so nothing below may
            // run now.
            return;
        }
        // QPictorial: the picture is shown blurred at half size, and the question starts only
        // after it has loaded.
        if (matchType.equals("QPictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(questionModel.getDet())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Keeps the unblurred full-size picture; only the blurred copy goes
                            // into iv_pic1.
                            bitmap = resource;
                            // downscale to half size and blur the picture
                            int scaleX = Math.round(resource.getHeight() * ((float) .5));
                            float scaleXF = (float) .5;
                            Bitmap bmpOld = Bitmap.createScaledBitmap(resource, Math.round(resource.getWidth() * scaleXF), scaleX, false);
                            // Output buffer of the same size as the input, needed for the separate
                            // in and out allocations.
                            final Bitmap blurredBitmap = Bitmap.createBitmap(bmpOld);
                            RenderScript rs = RenderScript.create(QuestionPuzzle1.this);
                            // U8_4 matches 8-bit four-channel (ARGB_8888) bitmaps. The radius of
                            // 10 lies inside the blur's allowed range above 0 and up to 25.
                            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            final Allocation tmpIn = Allocation.createFromBitmap(rs, bmpOld);
                            final Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
                            theIntrinsic.setRadius(10.f);
                            theIntrinsic.setInput(tmpIn);
                            theIntrinsic.forEach(tmpOut);
                            tmpOut.copyTo(blurredBitmap);
                            iv_pic1.setImageBitmap(blurredBitmap);
                            tv_questionPictorial.setText(questionModel.getQuestion());
                            setTimeAndPeriod(userCup);
                            progress.post(new Runnable() {
                                @SuppressLint("UseCompatLoadingForDrawables")
                                public void run() {
                                    objectAnimator1.start();
                                    progressBack.setBackgroundResource(R.color.silver);
                                }
                            });
                            continueGame2();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (MainActivity.isTest)
                                Toast.makeText(QuestionPuzzle1.this, "error in glide", Toast.LENGTH_LONG).show();
                            List.counter++;
                            List.counterQuestion++;
                            List.questionNu = (int) List.questionRand.get(List.counter);
                            progress_question.setVisibility(View.VISIBLE);
                            getData(type, new MethodFinished() {

                                @Override
                                public void onMethodFinished() {
                                    if (Main.dayPlayDate.equals("")) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay += 1;
                                    } else {
                                        if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                            Main.dayPlayDate = Main.today;
                                            Main.dayPlay += 1;
                                        }
                                    }
                                    progress_question.setVisibility(View.INVISIBLE);
                                    if (MainActivity.isTest)
                                        Toast.makeText(QuestionPuzzle1.this, List.questionNu + "", Toast.LENGTH_LONG).show();
                                    continuGame(type);
                                }

                                @Override
                                public void onTryFinished() {
                                }
                            }, false, false);
                        }
                    });

            return;
        }
        // DPictorial: 30 cells hold 15 pictures, each in exactly two cells, and one random cell
        // shows the right answer.
        if (matchType.equals("DPictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            Random rand = new Random();
            cellSelected1 = new int[15];
            cellSelected2 = new int[15];
            picSelected = new int[15];
//random cell related to picSelected====================================================
            int[] rantmp = new int[30];
            // Swapping inside one array keeps rantmp a permutation of 0..29, so the cell groups
            // taken from it never overlap and together cover all 30 cells.
            for (int i = 0; i < 30; i++) {
                rantmp[i] = i;
            }
            for (int i = 0; i < 30; i++) {
                int ran = rand.nextInt(30);
                int a = rantmp[ran];
                rantmp[ran] = rantmp[i];
                rantmp[i] = a;
            }
            for (int i = 0; i < 15; i++) {
                cellSelected1[i] = rantmp[i];
                cellSelected2[i] = rantmp[i + 15];
            }
//random picture for cell======================================================================
            int ranP;
            // Redraws until unused, so every picture appears once per group. This ends because
            // only 15 of 200 values are needed.
            for (int i = 0; i < 15; i++) {
                ranP = rand.nextInt(200);
                while (isExistInArray(ranP, picSelected)) {
                    ranP = rand.nextInt(200);
                }
                picSelected[i] = ranP;
            }
            for (int i = 0; i < 15; i++) {
                iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
            }
//Answer range 0-200========================================================================================================
            int answer1 = rand.nextInt(200);
            int answer2 = rand.nextInt(200);
            while (answer2 == answer1) {
                answer2 = rand.nextInt(200);
            }
            int answer3 = rand.nextInt(200);
            while (answer3 == answer1 || answer3 == answer2) {
                answer3 = rand.nextInt(200);
            }
            int answer4 = rand.nextInt(200);
            while (answer4 == answer1 || answer4 == answer2 || answer4 == answer3) {
                answer4 = rand.nextInt(200);
            }
//related cell to answer=============================================================================================
            digitCell = rand.nextInt(30);
            tv[digitCell].setVisibility(View.VISIBLE);
            tv[digitCell].setText(String.valueOf(answer1));
            // The question text is cleared and its layout hidden, so this mode relies on the grid
            // and the answer options alone.
            questionModel.setQuestion("");
            lay_text.setVisibility(View.INVISIBLE);
            questionModel.setAnswer1(String.valueOf(answer1));
            questionModel.setAnswer2(String.valueOf(answer2));
            questionModel.setAnswer3(String.valueOf(answer3));
            questionModel.setAnswer4(String.valueOf(answer4));
            int r = 1;
            questionModel.setRightAnswer(r);

            continueGame2();
            return;
        }
        // Puzzle1: 30 cells hold 10 pictures, each in exactly three cells.
        if (matchType.equals("Puzzle1")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            lay_top.setVisibility(View.INVISIBLE);
            iv_othereAnswer_logo.setImageResource(R.mipmap.returnpic);
            lay_report.setVisibility(View.GONE);

            Random rand = new Random();
            cellSelected1 = new int[10];
            cellSelected2 = new int[10];
            cellSelected3 = new int[10];
            // Six slots, all -1. Picture indices here are only ever 0..199, so -1 cannot clash
            // with a picture.
            picBottom = new int[]{-1, -1, -1, -1, -1, -1};
            // matrix and matrixDefault both get each cell's picture index at setup, one to change
            // during play and one to keep the starting layout. Every one of the 30 cells is
            // written, so none keeps the default 0 by accident.
            matrix = new int[30];
            matrixDefault = new int[30];
            picSelected = new int[10];
//random cell related to picSelected====================================================
            int[] rantmp = new int[30];
            for (int i = 0; i < 30; i++) {
                rantmp[i] = i;
            }
            for (int i = 0; i < 30; i++) {
                int ran = rand.nextInt(30);
                int a = rantmp[ran];
                rantmp[ran] = rantmp[i];
                rantmp[i] = a;
            }
            // Cells 0-9, 10-19 and 20-29 of the shuffled order form the three copies of pictures
            // 0-9 of picSelected.
            for (int i = 0; i < 10; i++) {
                cellSelected1[i] = rantmp[i];
                cellSelected2[i] = rantmp[i + 10];
                cellSelected3[i] = rantmp[i + 20];
            }
//random picture for cell======================================================================
            int ranP;
            for (int i = 0; i < 10; i++) {
                ranP = rand.nextInt(200);
                while (isExistInArray(ranP, picSelected)) {
                    ranP = rand.nextInt(200);
                }
                picSelected[i] = ranP;
            }
            for (int i = 0; i < 10; i++) {
                iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                matrix[cellSelected1[i]] = picSelected[i];
                matrixDefault[cellSelected1[i]] = picSelected[i];
                iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
                matrix[cellSelected2[i]] = picSelected[i];
                matrixDefault[cellSelected2[i]] = picSelected[i];
                iv_pic[cellSelected3[i]].setImageResource(pic[picSelected[i]]);
                matrix[cellSelected3[i]] = picSelected[i];
                matrixDefault[cellSelected3[i]] = picSelected[i];
                iv_pic[cellSelected1[i]].setBackgroundResource(R.mipmap.picback);
                iv_pic[cellSelected2[i]].setBackgroundResource(R.mipmap.picback);
                iv_pic[cellSelected3[i]].setBackgroundResource(R.mipmap.picback);
            }
            // Every slot in iv_pic_ is reset to the empty image, and picNum restarts at 0 for the
            // new board.
            for (int i = 0; i < iv_pic_.length; i++) {
                iv_pic_[i].setImageResource(R.mipmap.rank_null);
            }
            picNum = 0;
            continueGame2();
            return;
        }
        // Week1 builds a Puzzle1-style board: triples when Nu is 0, pairs of 15 when Nu is 1. Any
        // other Nu returns without building a board or calling continueGame2.
        if (matchType.equals("Week1")) {
            if (Nu == 0) {
                lay_text.setVisibility(View.GONE);
                lay_pictorial.setVisibility(View.VISIBLE);
                lay_top.setVisibility(View.INVISIBLE);
                iv_othereAnswer_logo.setImageResource(R.mipmap.returnpic);
                lay_report.setVisibility(View.GONE);

                Random rand = new Random();
                cellSelected1 = new int[10];
                cellSelected2 = new int[10];
                cellSelected3 = new int[10];
                picBottom = new int[]{-1, -1, -1, -1, -1, -1};
                matrix = new int[30];
                matrixDefault = new int[30];
                picSelected = new int[10];
//random cell related to picSelected====================================================
                int[] rantmp = new int[30];
                for (int i = 0; i < 30; i++) {
                    rantmp[i] = i;
                }
                for (int i = 0; i < 30; i++) {
                    int ran = rand.nextInt(30);
                    int a = rantmp[ran];
                    rantmp[ran] = rantmp[i];
                    rantmp[i] = a;
                }
                for (int i = 0; i < 10; i++) {
                    cellSelected1[i] = rantmp[i];
                    cellSelected2[i] = rantmp[i + 10];
                    cellSelected3[i] = rantmp[i + 20];
                }
//random picture for cell======================================================================
                int ranP;
                for (int i = 0; i < 10; i++) {
                    ranP = rand.nextInt(200);
                    while (isExistInArray(ranP, picSelected)) {
                        ranP = rand.nextInt(200);
                    }
                    picSelected[i] = ranP;
                }
                for (int i = 0; i < 10; i++) {
                    iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected1[i]] = picSelected[i];
                    matrixDefault[cellSelected1[i]] = picSelected[i];
                    iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected2[i]] = picSelected[i];
                    matrixDefault[cellSelected2[i]] = picSelected[i];
                    iv_pic[cellSelected3[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected3[i]] = picSelected[i];
                    matrixDefault[cellSelected3[i]] = picSelected[i];
                    iv_pic[cellSelected1[i]].setBackgroundResource(R.mipmap.picback);
                    iv_pic[cellSelected2[i]].setBackgroundResource(R.mipmap.picback);
                    iv_pic[cellSelected3[i]].setBackgroundResource(R.mipmap.picback);
                }
                for (int i = 0; i < iv_pic_.length; i++) {
                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                }
                picNum = 0;
                continueGame2();
                return;
            } else if (Nu == 1) {
                lay_text.setVisibility(View.GONE);
                lay_pictorial.setVisibility(View.VISIBLE);
                lay_top.setVisibility(View.INVISIBLE);
                iv_othereAnswer_logo.setImageResource(R.mipmap.returnpic);
                lay_report.setVisibility(View.GONE);

                Random rand = new Random();
                // Pairs mode: cellSelected3 is not refilled here, so only two groups of 15 cover
                // the 30 cells.
                cellSelected1 = new int[15];
                cellSelected2 = new int[15];
                picBottom = new int[]{-1, -1, -1, -1, -1, -1};
                matrix = new int[30];
                matrixDefault = new int[30];
                picSelected = new int[15];
//random cell related to picSelected====================================================
                int[] rantmp = new int[30];
                for (int i = 0; i < 30; i++) {
                    rantmp[i] = i;
                }
                for (int i = 0; i < 30; i++) {
                    int ran = rand.nextInt(30);
                    int a = rantmp[ran];
                    rantmp[ran] = rantmp[i];
                    rantmp[i] = a;
                }
                for (int i = 0; i < 15; i++) {
                    cellSelected1[i] = rantmp[i];
                    cellSelected2[i] = rantmp[i + 15];
                }
//random picture for cell======================================================================
                int ranP;
                for (int i = 0; i < 15; i++) {
                    ranP = rand.nextInt(200);
                    while (isExistInArray(ranP, picSelected)) {
                        ranP = rand.nextInt(200);
                    }
                    picSelected[i] = ranP;
                }
                for (int i = 0; i < 15; i++) {
                    iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected1[i]] = picSelected[i];
                    matrixDefault[cellSelected1[i]] = picSelected[i];
                    iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
                    matrix[cellSelected2[i]] = picSelected[i];
                    matrixDefault[cellSelected2[i]] = picSelected[i];
                    iv_pic[cellSelected1[i]].setBackgroundResource(R.mipmap.picback);
                    iv_pic[cellSelected2[i]].setBackgroundResource(R.mipmap.picback);
                }
                for (int i = 0; i < iv_pic_.length; i++) {
                    iv_pic_[i].setImageResource(R.mipmap.rank_null);
                }
                picNum = 0;
                continueGame2();
                return;
            }
            return;
        }
        // Text-only modes: the text layout is shown and the picture layout and its caption are
        // hidden.
        lay_text.setVisibility(View.VISIBLE);
        lay_pictorial.setVisibility(View.GONE);
        tv_questionPictorial.setVisibility(View.GONE);
        tv_question.setText(questionModel.getQuestion());
        continueGame2();

    }
}
