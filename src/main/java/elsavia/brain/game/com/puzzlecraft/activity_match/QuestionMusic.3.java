package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * Quiz screen for one question round. The player leaves by going back to the list, or to the main
 * screen in Chalesh mode.
 */
public class QuestionMusic extends AppCompatActivity implements View.OnClickListener {
    /**
     * Callbacks that getData uses to report back to this screen.
     */
    interface MethodFinished {

        void onMethodFinished();

        void onTryFinished();

    }
    MatchModel matchModel;
    Handler handler, handler_150, handler_1500, handler_500, handler_result_1000, handler_time;
    Runnable runnable, runnable_1500, runnable_500, runnable_result_1000, runnable_time;
    private RelativeLayout lay_q, lay_pictorial, lay_text;
    private RelativeLayout lay_musical;
    private TextView tv_qNumber, tv_exteraTime, tv_question, tv_questionPictorial, tv_answer1, tv_answer2, tv_answer3, tv_answer4, tv_time, tv_back, tv_Title;
    private FragmentManager fm;
    private LinearLayoutCompat progressBack, lay_extraTime, lay_hozarHelp,progress, lay_afarinBarTo;
    private ProgressBar  progress_question;
    private RoundedImageView iv_pictorial;
    private LottieAnimationView lottieMusical1, lottieMusical2, lottieMusical3, lottieMusical4;
    private ImageView iv_matchLogo, iv_exteraTime_logo, iv_othereAnswer_logo;
    private TextView iv_othereAnswer;
    /**
     * Defaults hold until set elsewhere. matchType selects the layout, the title and the question
     * table.
     */
    private int matchNo = 0;
    private String matchType = "Match";
    private int matchSubject = 1;
    private boolean backPressed = false;
    int nuOfExtraTimePosible = 1, nuOfHozarHelpPosible = 1;
    private int nuOfJonPosible = 0;
    /**
     * Number of questions per round. Questions keep coming while List.counter stays below this
     * value.
     */
    private int leaguePeriod = 12;

    private void goToMain() {
        StaticUtils.btnClickAnimate(tv_back, this);
        startActivity(new Intent(QuestionMusic.this, Main.class));
    }

    private void goToList() {
        StaticUtils.btnClickAnimate(tv_back, this);
        // A confirmation dialog is shown only while nuOfJonPosible is positive. Otherwise the
        // player leaves at once.
        if (nuOfJonPosible > 0) {
            String message;
            if (matchType.equals("Tamrin"))
                message = "از تمرین خارج می شوید؟";
            else
                message = "از مسابقه خارج می شوید؟";
            // Any exception while showing the dialog is ignored. The player then stays on this
            // screen.
            try {
                if (fm == null)
                    fm = getSupportFragmentManager();
                new Notice_Dialog("", message, R.mipmap.noche, false, 0, false, true, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onOkClicked() {
                    }

                    // Only Yes leaves the screen. Ok and No close the dialog and the round goes
                    // on.
                    @Override
                    public void onYesClicked() {
                        // backPressed is set before the callbacks are removed and the list is
                        // opened.
                        backPressed = true;
                        // Each handler is null-checked because it may not have been created yet.
                        if (handler != null)
                            handler.removeCallbacks(runnable);
                        if (handler_150 != null)
                            handler_150.removeCallbacks(runnable);
                        if (handler_500 != null)
                            handler_500.removeCallbacks(runnable_500);
                        if (handler_1500 != null)
                            handler_1500.removeCallbacks(runnable_1500);
                        if (handler_result_1000 != null)
                            handler_result_1000.removeCallbacks(runnable_result_1000);
                        if (handler_time != null)
                            handler_time.removeCallbacks(runnable_time);
                        startActivity(new Intent(QuestionMusic.this, List.class));
                    }

                    @Override
                    public void onNoClicked() {
                    }
                }).show(fm, "DIALOG FRAGMENT");
            } catch (Exception e) {
            }
        } else {
            // Same teardown as the Yes branch, but without asking first.
            backPressed = true;
            if (handler != null)
                handler.removeCallbacks(runnable);
            if (handler_150 != null)
                handler_150.removeCallbacks(runnable);
            if (handler_500 != null)
                handler_500.removeCallbacks(runnable_500);
            if (handler_1500 != null)
                handler_1500.removeCallbacks(runnable_1500);
            if (handler_result_1000 != null)
                handler_result_1000.removeCallbacks(runnable_result_1000);
            if (handler_time != null)
                handler_time.removeCallbacks(runnable_time);
            startActivity(new Intent(QuestionMusic.this, List.class));
        }
    }

    /**
     * Binds the question views and sets their starting state. Answers, lifelines and the question
     * block stay hidden until a question is shown.
     */
    private void init_questions_views() {
        iv_matchLogo = findViewById(R.id.iv_matchLogo);
        iv_exteraTime_logo = findViewById(R.id.iv_exteraTime_logo);
        iv_othereAnswer_logo = findViewById(R.id.iv_othereAnswer_logo);
        tv_qNumber = findViewById(R.id.tv_qNumber);
        tv_exteraTime = findViewById(R.id.tv_exteraTime);
        iv_othereAnswer = findViewById(R.id.iv_othereAnswer);
        lay_extraTime = findViewById(R.id.lay_extraTime);
        lay_hozarHelp = findViewById(R.id.lay_hozarHelp);
        tv_questionPictorial = findViewById(R.id.tv_questionPictorial);
        tv_question = findViewById(R.id.tv_question);
        tv_answer1 = findViewById(R.id.tv_answer1);
        tv_answer2 = findViewById(R.id.tv_answer2);
        tv_answer3 = findViewById(R.id.tv_answer3);
        tv_answer4 = findViewById(R.id.tv_answer4);
        tv_time = findViewById(R.id.tv_time);
        tv_Title = findViewById(R.id.tv_Title);
        lay_q = findViewById(R.id.lay_q);
        lay_pictorial = findViewById(R.id.lay_pictorial);
        lottieMusical1 = findViewById(R.id.lottieMusical1);
        lottieMusical2 = findViewById(R.id.lottieMusical2);
        lottieMusical3 = findViewById(R.id.lottieMusical3);
        lottieMusical4 = findViewById(R.id.lottieMusical4);
        lay_musical = findViewById(R.id.lay_musical);
        iv_pictorial = findViewById(R.id.iv_pictorial);
        lay_text = findViewById(R.id.lay_text);
        progress = findViewById(R.id.progress);
        progressBack = findViewById(R.id.progressBack);

        // Clicks on the four answers go to this activity's onClick.
        tv_answer1.setOnClickListener(this);
        tv_answer2.setOnClickListener(this);
        tv_answer3.setOnClickListener(this);
        tv_answer4.setOnClickListener(this);


        tv_answer1.setVisibility(View.GONE);
        tv_answer2.setVisibility(View.GONE);
        tv_answer3.setVisibility(View.GONE);
        tv_answer4.setVisibility(View.GONE);
        lay_extraTime.setVisibility(View.INVISIBLE);
        lay_hozarHelp.setVisibility(View.INVISIBLE);
        lay_q.setVisibility(View.INVISIBLE);


        // Only QMusical shows the musical layout. Every other listed type shows the text layout.
        // An unlisted type keeps the visibility set in the layout file.
        if (matchType.equals("QMusical")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.GONE);
            lay_musical.setVisibility(View.VISIBLE);
        } else if (matchType.equals("QPictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        } else if (matchType.equals("League") || matchType.equals("Match") || matchType.equals("Tamrin")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        } else if (matchType.equals("Pictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        } else if (matchType.equals("Chalesh")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
            lay_musical.setVisibility(View.GONE);
        }

        // A lifeline stays usable only while its remaining count is above zero. With a count of 0
        // it is disabled and dimmed to 40% opacity.
        if (nuOfExtraTimePosible > 0) {
            lay_extraTime.setEnabled(true);
            lay_extraTime.setAlpha(1f);
        } else {
            lay_extraTime.setEnabled(false);
            lay_extraTime.setAlpha(.4f);
        }

        if (nuOfHozarHelpPosible > 0) {
            lay_hozarHelp.setEnabled(true);
            lay_hozarHelp.setAlpha(1f);
        } else {
            lay_hozarHelp.setEnabled(false);
            lay_hozarHelp.setAlpha(.4f);
        }
    }

    /**
     * Loads the next question of the round, or ends the round once leaguePeriod questions have
     * been used.
     */
    private void config_question_lay() {

        lay_afarinBarTo.setVisibility(View.GONE);

        // Tamrin ignores the question limit and can go on past leaguePeriod.
        if ((List.counter < leaguePeriod) || matchType.equals("Tamrin")) {
            // unknown subjects fall back to the public questions
            String table = "getPublicQuestionById";
            // No case exists for 29, so subject 29 also uses the public table.
            switch (matchSubject) {
                case 1:
                    table = "getPublicQuestionById";
                    break;
                case 2:
                    table = "getIQQuestionById";
                    break;
                case 3:
                    table = "getEnglishQuestionById";
                    break;
                case 4:
                    table = "getElmiQuestionById";
                    break;
                case 5:
                    table = "getHistoryQuestionById";
                    break;
                case 6:
                    table = "getMaarefQuestionById";
                    break;
                case 7:
                    table = "getFootballQuestionById";
                    break;
                case 8:
                    table = "getSportQuestionById";
                    break;
                case 9:
                    table = "getContryCityQuestionById";
                    break;
                case 10:
                    table = "getPoemQuestionById";
                    break;
                case 11:
                    table = "getDictationQuestionById";
                    break;
                case 12:
                    table = "getGuessPictureQuestionById";
                    break;
                case 13:
                    table = "getCinemaQuestionById";
                    break;
                case 14:
                    table = "getCelebrityQuestionById";
                    break;
                case 15:
                    table = "getCheckeredPhotoQuestionById";
                    break;
                case 16:
                    table = "getDahe60QuestionById";
                    break;
                case 17:
                    table = "getFlagQuestionById";
                    break;
                case 18:
                    table = "getDrivingQuestionById";
                    break;
                case 19:
                    table = "getLogoQuestionById";
                    break;
                case 20:
                    table = "getMashinQuestionById";
                    break;
                case 21:
                    table = "getLiteratureQuestionById";
                    break;
                case 22:
                    table = "getFootbalistNameQuestionById";
                    break;
                case 23:
                    table = "getNameQuestionById";
                    break;
                case 24:
                    table = "getAllSubjectQuestionById";
                    break;
                case 25:
                    table = "getPicFootballQuestionById";
                    break;
                case 26:
                    table = "getPicCinemaQuestionById";
                    break;
                case 27:
                    table = "getPicTorismQuestionById";
                    break;
                case 28:
                    table = "getPicEnglishQuestionById";
                    break;
                case 30:
                    table = "getMusicQuestionById";
                    break;
            }
            // In Tamrin the subject is ignored and the practice table is always used.
            if (matchType.equals("Tamrin"))
                table = "getTamrinQuestionById";

            // The anonymous callback needs an effectively final copy, and table is reassigned
            // above.
            String finalTable = table;

            // The logo comes from the array that matches the type, indexed by matchNo. matchNo
            // must be a valid index into that array.
            switch (matchType) {
                case "League":
                    tv_Title.setText("لیگ ویژه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Match":
                    tv_Title.setText("لیگ روزانه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                    break;

                case "QMusical":
                    tv_Title.setText("ادامه موزیک");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.qMusicalModelArray.get(matchNo).getLeagueSubject()));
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
                case "Pictorial":
                    tv_Title.setText("لیگ تصویری");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
            }

            // The counter is raised before it is used as an index. With counter 0 the question id
            // is read from questionRand.get(1). With counter 11 it is read from
            // questionRand.get(12), so questionRand needs at least leaguePeriod + 1 entries.
            List.counter++;
            List.counterQuestion++;
            List.questionNu = List.questionRand.get(List.counter);

            progress_question.setVisibility(View.VISIBLE);
            // The loading spinner stays visible until getData reports back through
            // onMethodFinished.
            getData(table, new MethodFinished() {
                @Override
                public void onMethodFinished() {
                    // dayPlay grows at most once per day. An empty dayPlayDate means no day has
                    // been counted yet. Otherwise both dates are compared as integers, so each
                    // must be a numeric string, or parseInt throws NumberFormatException.
                    if (Main.dayPlayDate.equals("")) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay++;
                    } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                        Main.dayPlayDate = Main.today;
                        Main.dayPlay++;
                    }

                    progress_question.setVisibility(View.INVISIBLE);
                    // In test builds the chosen question id is shown as a toast.
                    if (MainActivity.isTest)
                        Toast.makeText(QuestionMusic.this, "" + List.questionNu, Toast.LENGTH_LONG).show();

                    continuGame(finalTable);
                }

                // Nothing happens here, so the spinner stays on screen if this callback is used.
                @Override
                public void onTryFinished() {

                }
            }, false, false);
        } else {
            // Set to zero so that goToList leaves without the confirmation dialog.
            nuOfJonPosible = 0;
            // Chalesh rounds return to the main screen. All other types return to the list.
            if (matchModel.getType().equals("Chalesh")) {
                goToMain();
            } else {
                goToList();
            }

        }
    }
}
