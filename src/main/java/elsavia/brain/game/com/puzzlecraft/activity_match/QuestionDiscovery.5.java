package elsavia.brain.game.com.puzzlecraft.activity_match;
import android.animation.ObjectAnimator;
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

import androidx.annotation.NonNull;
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
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;
import elsavia.brain.game.com.puzzlecraft.model_match.QuestionModel;

/**
 * Question screen for every match type. The matchType string picks the title, the question source
 * and the layout, and the DPictorial type builds a 30-cell picture board here.
 */
public class QuestionDiscovery extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed to getData so that a new question is shown only once it has been fetched.
     * onTryFinished is left empty by both callers here.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    MatchModel matchModel;
    QuestionModel questionModel;
    private ObjectAnimator objectAnimator1;

    private int matchNo = 0;
    private String matchType = "Match";
    private int matchSubject = 1;
    private int userCup = 0;
    private ProgressBar progress_question;
    private TextView tv_qNumber;
    private TextView tv_question, tv_questionPictorial;
    private RelativeLayout lay_text;
    private RelativeLayout lay_pictorial;
    private LinearLayoutCompat progressBack;
    private LinearLayoutCompat progress;
    private TextView tv_subject;
    private LinearLayoutCompat lay_afarinBarTo;
    private ImageView iv_matchLogo;
    private TextView tv_Title;
    private RoundedImageView iv_pic1;
    private Bitmap bitmap;
    /**
     * Picture resources for the board; DPictorial indexes it with values 0 to 199, so it needs at
     * least 200 entries.
     */
    private int[] pic;
    private int digitCell;
    private int pairPic = -1;
    private ImageView[] iv_pic;
    /**
     * Parallel arrays: cellSelected1[i] and cellSelected2[i] are the two cells that both show
     * pic[picSelected[i]].
     */
    private int[] cellSelected1, cellSelected2, picSelected;
    private TextView[] tv;
    private int status = 0;


    private int nuOfJonPosible = 0;
    /**
     * A league ends once List.counter reaches this value, so a league has 12 questions.
     */
    private int leaguePeriod = 12;

    /**
     * True only when pic1 and pic2 are the two cells of the same pair index, in either order.
     * Example: cellSelected1[3] = 7 and cellSelected2[3] = 21 gives true for (7, 21) and (21, 7),
     * and false for (7, 8). The arrays are set only in the DPictorial branch of continuGame, so
     * this must not run before that.
     */
    private boolean isPairPicOK(int pic1, int pic2) {
        for (int i = 0; i < cellSelected1.length; i++) {
            if (cellSelected1[i] == pic1) {
                for (int j = 0; j < cellSelected2.length; j++) {
                    if (cellSelected2[j] == pic2 && i == j) {
                        return true;

                    }
                }
            }
        }

        // Second pass covers the case where the first tapped cell came from cellSelected2.
        for (int i = 0; i < cellSelected2.length; i++) {
            if (cellSelected2[i] == pic1) {
                for (int j = 0; j < cellSelected1.length; j++) {
                    if (cellSelected1[j] == pic2 && i == j) {
                        return true;

                    }
                }
            }
        }
        return false;
    }


    /**
     * Either ends the league or prepares and shows the next question. Practice ("Tamrin") never
     * ends here.
     */
    private void config_question_lay() {
        lay_afarinBarTo.setVisibility(View.GONE);

        // After leaguePeriod questions, a model of type "Chalesh" returns to the main screen and
        // every other type returns to the list.
        if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
            nuOfJonPosible = 0;
            if (matchModel.getType().equals("Chalesh"))
                goToMain();
            else
                goToList();
        } else {
            String tableName = "getPublicQuestionById";
            // Subjects 1 to 28 map to their query name; any other id keeps the public default.
            switch (matchSubject) {
                case 1:
                    tableName = "getPublicQuestionById";
                    break;
                case 2:
                    tableName = "getIQQuestionById";
                    break;
                case 3:
                    tableName = "getEnglishQuestionById";
                    break;
                case 4:
                    tableName = "getElmiQuestionById";
                    break;
                case 5:
                    tableName = "getHistoryQuestionById";
                    break;
                case 6:
                    tableName = "getMaarefQuestionById";
                    break;
                case 7:
                    tableName = "getFootballQuestionById";
                    break;
                case 8:
                    tableName = "getSportQuestionById";
                    break;
                case 9:
                    tableName = "getContryCityQuestionById";
                    break;
                case 10:
                    tableName = "getPoemQuestionById";
                    break;
                case 11:
                    tableName = "getDictationQuestionById";
                    break;
                case 12:
                    tableName = "getGuessPictureQuestionById";
                    break;
                case 13:
                    tableName = "getCinemaQuestionById";
                    break;
                case 14:
                    tableName = "getCelebrityQuestionById";
                    break;
                case 15:
                    tableName = "getCheckeredPhotoQuestionById";
                    break;
                case 16:
                    tableName = "getDahe60QuestionById";
                    break;
                case 17:
                    tableName = "getFlagQuestionById";
                    break;
                case 18:
                    tableName = "getDrivingQuestionById";
                    break;
                case 19:
                    tableName = "getLogoQuestionById";
                    break;
                case 20:
                    tableName = "getMashinQuestionById";
                    break;
                case 21:
                    tableName = "getLiteratureQuestionById";
                    break;
                case 22:
                    tableName = "getFootbalistNameQuestionById";
                    break;
                case 23:
                    tableName = "getNameQuestionById";
                    break;
                case 24:
                    tableName = "getAllSubjectQuestionById";
                    break;
                case 25:
                    tableName = "getPicFootballQuestionById";
                    break;
                case 26:
                    tableName = "getPicCinemaQuestionById";
                    break;
                case 27:
                    tableName = "getPicTorismQuestionById";
                    break;
                case 28:
                    tableName = "getPicEnglishQuestionById";
                    break;
            }
            // Practice always uses its own source, whatever the subject.
            if (matchType.equals("Tamrin"))
                tableName = "getTamrinQuestionById";

            // matchNo must be a valid index into the array each case reads: todayMatchArray for
            // Match, qPictorialModelArray for QPictorial, leagueModelArray for the rest.
            switch (matchType) {
                case "Match":
                    tv_Title.setText("لیگ روزانه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                    break;
                case "League":
                    tv_Title.setText("لیگ ویژه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));
                    // Subject 24 mixes subjects, so the actual subject name is shown next to the
                    // logo.
                    if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {
                        tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                        tv_subject.setVisibility(View.VISIBLE);
                    } else
                        tv_subject.setVisibility(View.GONE);
                    break;
                case "Pictorial":
                    tv_Title.setText("لیگ تصویری");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "QPictorial":
                    tv_Title.setText("حدس تصویر");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.qPictorialModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Tamrin":
                    tv_Title.setText("تمرین");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Chalesh":
                    tv_Title.setText("چالش");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "DPictorial":
                    tv_Title.setText("لیگ اکتشاف");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
            }


            Random rn;
            // Subject 31 draws a random subject from the user's selection for each question.
            // userSubjectSelected must not be empty, because nextInt(0) throws
            // IllegalArgumentException.
            if (matchModel.getLeagueSubject() == 31) {
                rn = new Random();
                int s = rn.nextInt(MainActivity.userSubjectSelected.size());
                int maxQuestion;
                // Question counts are read only for subjects 25 to 28 and 32; every other subject
                // leaves maxQuestion at 0.
                switch (MainActivity.userSubjectSelected.get(s)) {
                    case 32:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ32();
                        break;
                    case 25:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ25();
                        break;
                    case 26:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ26();
                        break;
                    case 27:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ27();
                        break;
                    case 28:
                        maxQuestion = Main.generalInfoModels.get(0).getValidQ28();
                        break;
                    default:
                        maxQuestion = 0;
                        break;
                }

                // From here on matchSubject holds the drawn subject, not 31, so the logo, the name
                // and the check for subject 32 below use it.
                matchSubject = MainActivity.userSubjectSelected.get(s);

                // Unlisted subjects keep the table chosen above
                switch (matchSubject) {
                    case 1:
                        tableName = "getPublicQuestionById";
                        break;
                    case 2:
                        tableName = "getIQQuestionById";
                        break;
                    case 3:
                        tableName = "getEnglishQuestionById";
                        break;
                    case 4:
                        tableName = "getElmiQuestionById";
                        break;
                    case 5:
                        tableName = "getHistoryQuestionById";
                        break;
                    case 6:
                        tableName = "getMaarefQuestionById";
                        break;
                    case 7:
                        tableName = "getFootballQuestionById";
                        break;
                    case 8:
                        tableName = "getSportQuestionById";
                        break;
                    case 9:
                        tableName = "getContryCityQuestionById";
                        break;
                    case 10:
                        tableName = "getPoemQuestionById";
                        break;
                    case 11:
                        tableName = "getDictationQuestionById";
                        break;
                    case 12:
                        tableName = "getGuessPictureQuestionById";
                        break;
                    case 13:
                        tableName = "getCinemaQuestionById";
                        break;
                    case 14:
                        tableName = "getCelebrityQuestionById";
                        break;
                    case 15:
                        tableName = "getCheckeredPhotoQuestionById";
                        break;
                    case 16:
                        tableName = "getDahe60QuestionById";
                        break;
                    case 17:
                        tableName = "getFlagQuestionById";
                        break;
                    case 18:
                        tableName = "getDrivingQuestionById";
                        break;
                    case 19:
                        tableName = "getLogoQuestionById";
                        break;
                    case 20:
                        tableName = "getMashinQuestionById";
                        break;
                    case 21:
                        tableName = "getLiteratureQuestionById";
                        break;
                    case 22:
                        tableName = "getFootbalistNameQuestionById";
                        break;
                    case 23:
                        tableName = "getNameQuestionById";
                        break;
                    case 24:
                    case 31:
                        tableName = "getAllSubjectQuestionById";
                        break;
                    case 25:
                        tableName = "getPicFootballQuestionById";
                        break;
                    case 26:
                        tableName = "getPicCinemaQuestionById";
                        break;
                    case 27:
                        tableName = "getPicTorismQuestionById";
                        break;
                    case 28:
                        tableName = "getPicEnglishQuestionById";
                        break;
                    case 32:
                        tableName = "getSathQuestionById";
                        break;
                }

                tv_Title.setText("لیگ ویژه");
                iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));
                tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                tv_subject.setVisibility(View.VISIBLE);
                // The counters advance before the question number is chosen, in both branches.
                List.counter++;
                List.counterQuestion++;

                // Gives a question number from 1 to maxQuestion - 1; for example, 100 gives 1..99.
                // nextInt needs a positive bound, so maxQuestion must be at least 2.
                List.questionNu = rn.nextInt(maxQuestion - 1) + 1;
            } else {
                List.counter++;
                List.counterQuestion++;
                // Uses the counter after its increment, so questionRand must have an entry at that
                // new index.
                List.questionNu = List.questionRand.get(List.counter);
            }
            // Subject 32 also keeps its question number in a separate field.
            if (matchSubject == 32) {
                List.questionSathNu = List.questionNu;
            }
            progress_question.setVisibility(View.VISIBLE);

            // Reset the board so nothing from the previous question stays visible. All digits are
            // hidden and every cell is shown blank.
            for (int i = 0; i < tv.length; i++) {
                tv[i].setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < iv_pic.length; i++) {
                iv_pic[i].setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < iv_pic.length; i++) {
                iv_pic[i].setBackgroundResource(R.drawable.backnull);
            }
            for (int i = 0; i < iv_pic.length; i++) {
                iv_pic[i].setImageResource(R.drawable.backnull);
            }

            // Back to the field defaults before a new question starts.
            status = 0;
            pairPic = -1;
            setTimeAndPeriod(userCup);

            // dayPlay grows at most once per day. An empty dayPlayDate counts as the first play.
            // Both strings must parse as ints, and a later day must give a larger number, or
            // parseInt throws or the count is skipped.
            if (Main.dayPlayDate.equals("")) {
                Main.dayPlayDate = Main.today;
                Main.dayPlay = Main.dayPlay + 1;
            } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                Main.dayPlayDate = Main.today;
                Main.dayPlay = Main.dayPlay + 1;
            }
            progress_question.setVisibility(View.INVISIBLE);

            // Test builds show the chosen question number.
            if (MainActivity.isTest)
                Toast.makeText(QuestionDiscovery.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

            continuGame(tableName);
        }
    }

    /**
     * Loads the current question into questionModel, sets up the layout for the match type, then
     * hands over to continueGame2.
     */
    private void continuGame(String table) {


        // Pictorial starts its timer only in onResourceReady, so the countdown does not run while
        // its image loads.
        if (!matchType.equals("Pictorial")) {
            setTimeAndPeriod(userCup);
            progress.post(new Runnable() {
                public void run() {
                    objectAnimator1.start();
                    progressBack.setBackgroundResource(R.drawable.silver);
                }
            });
        }
        // These types share the Main.question object itself, so later changes through
        // questionModel also affect Main.question.
        if (matchType.equals("QPictorial")) {
            questionModel = Main.question;
        } else if (matchType.equals("League")) {
            questionModel = Main.question;
        } else if (matchType.equals("Match")) {
            questionModel = Main.question;
        } else if (matchType.equals("Pictorial")) {
            questionModel = Main.question;
        } else if (matchType.equals("Tamrin")) {
            // Practice copies fields into the existing questionModel, so questionModel must
            // already be non-null here.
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

        tv_qNumber.setText("سوال شماره " + String.valueOf(List.counterQuestion));

        if (matchType.equals("Pictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            // Returning false from either listener method lets Glide go on with its own handling,
            // so the drawable or error still reaches iv_pic1.
            Glide.with(this)
                    .load(questionModel.getDet())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed image skips to the next question. Each failure uses up
                            // another questionRand entry and another question number, and the
                            // leaguePeriod limit is not checked on this path.
                            List.counter++;
                            List.counterQuestion++;
                            List.questionNu = List.questionRand.get(List.counter);
                            progress_question.setVisibility(View.VISIBLE);
                            getData(table, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {

                                    if (Main.dayPlayDate.equals("")) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    }
                                    progress_question.setVisibility(View.INVISIBLE);

                                    if(MainActivity.isTest)
                                        Toast.makeText(QuestionDiscovery.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

                                    // Calls itself again once the next question has been fetched,
                                    // so a run of failed images keeps moving forward.
                                    continuGame(table);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            tv_questionPictorial.setText(questionModel.getQuestion());

                            progress.post(new Runnable() {
                                public void run() {
                                    objectAnimator1.start();
                                    progressBack.setBackgroundResource(R.drawable.silver);
                                }
                            });


                            continueGame2();
                            return false;
                        }
                    })
                    .into(iv_pic1);

        } else if (matchType.equals("QPictorial")) {
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(questionModel.getDet())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bm, @Nullable Transition<? super Bitmap> transition) {

                            // Keeps the unblurred image in the field; only the blurred copy is
                            // shown.
                            bitmap = bm;
                            // Halving first makes the blur radius of 10 cover about 20 pixels of
                            // the original; for example, 800x600 becomes 400x300.
                            // ScriptIntrinsicBlur accepts radii only in (0, 25].
                            int height = Math.round(bm.getHeight() * 0.5f);
                            int width = Math.round(bm.getWidth() * 0.5f);
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, width, height, false);

                            Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);

                            // Initialize RenderScript
                            RenderScript rs = RenderScript.create(QuestionDiscovery.this);

                            // Create the blur script and the allocations from the bitmaps
                            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            // The input and output allocations share the scaled size, so the blur
                            // works pixel for pixel.
                            Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
                            Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);


                            // Set blur radius
                            blurScript.setRadius(10f);
                            blurScript.setInput(tmpIn);
                            blurScript.forEach(tmpOut);

                            // Copy the final image to the blurredBitmap
                            tmpOut.copyTo(blurredBitmap);

                            iv_pic1.setImageBitmap(blurredBitmap);

                            tv_questionPictorial.setText(questionModel.getQuestion());

                            // QPictorial also started the timer in continuGame before the image
                            // arrived; this call and the post start it again once the image is
                            // ready.
                            setTimeAndPeriod(userCup);
                            progress.post(new Runnable() {
                                public void run() {
                                    objectAnimator1.start();
                                    progressBack.setBackgroundResource(R.drawable.silver);
                                }
                            });

                            continueGame2();

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if(MainActivity.isTest)
                                Toast.makeText(QuestionDiscovery.this, "error in glide", Toast.LENGTH_LONG).show();
                            List.counter++;
                            List.counterQuestion++;
                            List.questionNu = List.questionRand.get(List.counter);
                            progress_question.setVisibility(View.VISIBLE);
                            getData(table, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {

                                    if (Main.dayPlayDate.equals("")) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                                        Main.dayPlayDate = Main.today;
                                        Main.dayPlay = Main.dayPlay + 1;
                                    }
                                    progress_question.setVisibility(View.INVISIBLE);

                                    if(MainActivity.isTest)
                                        Toast.makeText(QuestionDiscovery.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

                                    continuGame(table);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);
                        }
                    });
        } else if (matchType.equals("DPictorial")) {
            // Discovery board: 30 cells in 15 pairs, each pair showing one of 200 pictures. iv_pic
            // and tv must each have 30 entries.
            lay_text.setVisibility(View.GONE);
            lay_pictorial.setVisibility(View.VISIBLE);

            Random r = new Random();
            cellSelected1 = new int[15];
            cellSelected2 = new int[15];
            picSelected = new int[15];

            // Shuffle the 30 cell indices and split them into 15 pairs
            int[] array = new int[30];
            for (int i = 0; i < 30; i++) {
                array[i] = i;
            }
            // The loop only swaps, so array stays a permutation of 0..29. The two halves together
            // cover every cell exactly once, and no cell belongs to two pairs.
            for (int i = 0; i < 30; i++) {
                int randomIndexToSwap = r.nextInt(30);
                int temp = array[randomIndexToSwap];
                array[randomIndexToSwap] = array[i];
                array[i] = temp;
            }

            for (int i = 0; i < 15; i++) {
                cellSelected1[i] = array[i];
                cellSelected2[i] = array[i + 15];
            }

            // Draws again until the picture is new, so the 15 pairs show different pictures.
            for (int i = 0; i < 15; i++) {
                int random = r.nextInt(200);
                while (isExistInArray(random, picSelected)) {
                    random = r.nextInt(200);
                }
                picSelected[i] = random;
            }
            for (int i = 0; i < 15; i++) {
                iv_pic[cellSelected1[i]].setImageResource(pic[picSelected[i]]);
                iv_pic[cellSelected2[i]].setImageResource(pic[picSelected[i]]);
            }

            // Four different numbers from 0 to 199. answer1 is the one printed on the board and is
            // set as the right answer; the other three are distractors.
            int answer1 = r.nextInt(200);
            int answer2 = r.nextInt(200);
            while (answer2 == answer1)
                answer2 = r.nextInt(200);

            int dummy1 = r.nextInt(200);
            while (dummy1 == answer1 || dummy1 == answer2)
                dummy1 = r.nextInt(200);

            int dummy2 = r.nextInt(200);
            while (dummy2 == answer1 || dummy2 == answer2 || dummy2 == dummy1)
                dummy2 = r.nextInt(200);

            // The digit goes into one random cell out of 30. Every other digit was hidden in
            // config_question_lay.
            digitCell = r.nextInt(30);

            tv[digitCell].setVisibility(View.VISIBLE);
            tv[digitCell].setText(String.valueOf(answer1));

            // The board is the question, so the text and its layout are left empty.
            questionModel.setQuestion("");
            lay_text.setVisibility(View.INVISIBLE);
            questionModel.setAnswer1(String.valueOf(answer1));
            questionModel.setAnswer2(String.valueOf(answer2));
            questionModel.setAnswer3(String.valueOf(dummy1));
            questionModel.setAnswer4(String.valueOf(dummy2));
            questionModel.setRightAnswer(1);

            continueGame2();

        } else {
            // Text-only question: the picture layout and the picture caption are hidden.
            lay_text.setVisibility(View.VISIBLE);
            lay_pictorial.setVisibility(View.GONE);
            tv_questionPictorial.setVisibility(View.GONE);

            tv_question.setText(questionModel.getQuestion());

            continueGame2();
        }

    }


}
