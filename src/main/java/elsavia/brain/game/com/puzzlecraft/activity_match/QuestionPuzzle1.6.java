package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import java.util.Random;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * Shows one question of a match. It uses a grid of picture views and text views, and a helper view
 * whose visibility depends on the match type.
 */
public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener {

    private TextView  tv_subject, tv_Title;
    private ImageView iv_matchLogo;
    private TextView[] tv;
    private ImageView[] iv_pic;
    private RelativeLayout lay_pig;
    MatchModel matchModel;
    private int matchNo = 0;

    private FragmentManager fm;

    private int Nu = 0;
    private String matchType = "Match";
    private int matchSubject = 1;
    private int userCup = 0;

    private ProgressBar progress_question;
    int time_question = 10;
    int time_pig = 20;
    int nuOfPigPosible = 1;
    private  int nuOfJonPosible = 0 ;
    private  int leaguePeriod = 12;

    private LinearLayoutCompat lay_afarinBarTo;

    /**
     * Expects iv_pic to hold at least 30 views; the count is fixed here, not taken from
     * iv_pic.length.
     */
    private void lockPics() {
        for (int i = 0; i < 30; i++) {
            iv_pic[i].setEnabled(false);
        }
    }

    private void unlockPics() {
        for (int i = 0; i < 30; i++) {
            iv_pic[i].setEnabled(true);
        }
    }


    /**
     * This method either closes the current period (going to main, or showing a notice that leads
     * to the list) or picks the question url, sets the header, chooses the next question number,
     * resets the board and loads the question.
     */
    private void config_question_lay() {

        lay_afarinBarTo.setVisibility(View.GONE);

        if (nuOfPigPosible > 0) {

            // The helper is shown only for Week1 and Puzzle1. Its time always comes from
            // weekModels.get(0), whatever Nu is.
            if (matchType.equals("Week1") || matchType.equals("Puzzle1")) {

                time_pig = MainActivity.weekModels.get(0).getPigTime();
                lay_pig.setVisibility(View.VISIBLE);
            } else {

                lay_pig.setVisibility(View.INVISIBLE);
            }
        } else {

            lay_pig.setVisibility(View.INVISIBLE);
        }

        // A period ends once List.counter reaches leaguePeriod, which is 12 unless
        // setTimeAndPeriod changes it. Tamrin is excluded, so practice never ends here and keeps
        // loading questions.
        if (List.counter >= leaguePeriod && !matchType.equals("Tamrin")) {
            nuOfJonPosible = 0;


            // A Chalesh match leaves directly, with no end-of-period notice.
            if (matchModel.getType().equals("Chalesh")) {

                goToMain();
            } else {
                try {
                    // The fragment manager is fetched once and reused on later calls.
                    if (fm == null){

                        fm = this.getSupportFragmentManager();
                    }

                    // This runs before the message is built, so leaguePeriod and time_question in
                    // the text already reflect the next cup level (userCup + 1). The message shows
                    // leaguePeriod - 1, so a period of 12 is shown as 11.
                    setTimeAndPeriod(userCup + 1);

                    String message = "شما به یک دوره کامل پاسخ صحیح دادید\n"
                            + "مجددآ می توانید در همین لیگ شرکت کنید\n"
                            + "تعداد سوالات دوره بعدی: " + ((leaguePeriod - 1)) + "\n"
                            + "زمان پاسخ گویی به هر سوال: " + (time_question) + "\n"
                            + "دقت کنید که شرایط برای همه کاربران یکسان است. موفق باشید";

                    Notice_Dialog dialogNotice = new Notice_Dialog("پایان دوره!", message, R.mipmap.noche,
                            false, 0, true,
                            false, new Notice_Dialog.PublicNoticeListener() {

                        @Override
                        public void onOkClicked() {
                            // nuOfJonPosible is reset again when the notice is confirmed, and then
                            // the user goes to main or to the list by match type.
                            nuOfJonPosible = 0;
                            if (matchModel.getType().equals("Chalesh")) {

                                goToMain();
                            }
                            else {

                                goToList();
                            }
                        }
                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onYesClicked() {

                        }
                    });
                    dialogNotice.show(fm, "DIALOG FRAGMENT");
                }
                catch (Exception e){

                }
            }

        } else {

            // This is the default when matchSubject matches no case below.
            String url = "getPublicQuestionById";

            switch (matchSubject) {

                case 25:
                    url = "getPicFootballQuestionById";
                    break;
                case 26:
                    url = "getPicCinemaQuestionById";
                    break;
                case 27:
                    url = "getPicTorismQuestionById";
                    break;
                case 28:
                    url = "getPicEnglishQuestionById";
                    break;
                case 1:
                    url = "getPublicQuestionById";
                    break;
                case 2:
                    url = "getIQQuestionById";
                    break;
                case 3:
                    url = "getEnglishQuestionById";
                    break;
                case 4:
                    url = "getElmiQuestionById";
                    break;
                case 5:
                    url = "getHistoryQuestionById";
                    break;
                case 6:
                    url = "getMaarefQuestionById";
                    break;
                case 7:
                    url = "getFootballQuestionById";
                    break;
                case 8:
                    url = "getSportQuestionById";
                    break;
                case 9:
                    url = "getContryCityQuestionById";
                    break;
                case 10:
                    url = "getPoemQuestionById";
                    break;
                case 11:
                    url = "getDictationQuestionById";
                    break;
                case 12:
                    url = "getGuessPictureQuestionById";
                    break;
                case 13:
                    url = "getCinemaQuestionById";
                    break;
                case 14:
                    url = "getCelebrityQuestionById";
                    break;
                case 15:
                    url = "getCheckeredPhotoQuestionById";
                    break;
                case 16:
                    url = "getDahe60QuestionById";
                    break;
                case 17:
                    url = "getFlagQuestionById";
                    break;
                case 18:
                    url = "getDrivingQuestionById";
                    break;
                case 19:
                    url = "getLogoQuestionById";
                    break;
                case 20:
                    url = "getMashinQuestionById";
                    break;
                case 21:
                    url = "getLiteratureQuestionById";
                    break;
                case 22:
                    url = "getFootbalistNameQuestionById";
                    break;
                case 23:
                    url = "getNameQuestionById";
                    break;
                case 24:
                    url = "getAllSubjectQuestionById";
                    break;
            }

            // Tamrin always uses its own url, whatever subject the switch above picked.
            if (matchType.equals("Tamrin"))url = "getTamrinQuestionById";

            switch (matchType) {
                case "Chalesh":

                    tv_Title.setText("چالش");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Tamrin":
                    tv_Title.setText("تمرین");
                    iv_matchLogo.setImageResource(R.mipmap.noche);
                    break;
                case "Week1":

                    // Only Nu values 0 and 1 set a title. Any other value keeps the previous
                    // title, but the logo is still hidden.
                    if(Nu == 0) {
                        tv_Title.setText(MainActivity.weekModels.get(0).getNameF() + "(" + MainActivity.weekModels.get(0).getNameE() + ")");
                    }
                    else if(Nu == 1){
                        tv_Title.setText(MainActivity.weekModels.get(1).getNameF() + "(" + MainActivity.weekModels.get(1).getNameE() + ")");
                    }
                    iv_matchLogo.setVisibility(View.GONE);
                    break;
                case "Match":
                    tv_Title.setText("لیگ روزانه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.todayMatchArray.get(matchNo).getLeagueSubject()));
                    break;
                case "League":
                    tv_Title.setText("لیگ ویژه");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));

                    // Subject 24 mixes subjects, so the name of the current subject is shown next
                    // to the title.
                    if (Main.leagueModelArray.get(matchNo).getLeagueSubject() == 24) {

                        tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                        tv_subject.setVisibility(View.VISIBLE);

                    } else {

                        tv_subject.setVisibility(View.GONE);
                    }
                    break;
                case "QPictorial":
                    tv_Title.setText("حدس تصویر");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.qPictorialModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Puzzle1":
                    tv_Title.setText("لیگ پازل (Match 3)");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.puzzle1ModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "Pictorial":
                    tv_Title.setText("لیگ تصویری");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                case "DPictorial":
                    tv_Title.setText("لیگ اکتشاف");
                    iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(Main.leagueModelArray.get(matchNo).getLeagueSubject()));
                    break;
                default:
                    break;
            }

            // League subject 31 picks a random subject from the user's selection and a random
            // question within it, instead of using the prepared question order.
            if (this.matchModel.getLeagueSubject() == 31) {


                Random random = new Random();
                int validQ ;
                // nextInt needs a positive bound, so userSubjectSelected must not be empty when
                // the league subject is 31.
                int randSub = random.nextInt(MainActivity.userSubjectSelected.size());
                switch (MainActivity.userSubjectSelected.get(randSub)){

                    // validQ is the count of available questions for the picked subject, and it
                    // bounds the random question number below.
                    case 25:

                        validQ = Main.generalInfoModels.get(0).getValidQ25();

                        break;

                    case 26:

                        validQ = Main.generalInfoModels.get(0).getValidQ26();

                        break;

                    case 27:

                        validQ = Main.generalInfoModels.get(0).getValidQ27();

                        break;

                    case 28:

                        validQ = Main.generalInfoModels.get(0).getValidQ28();

                        break;

                    case 32:

                        validQ = Main.generalInfoModels.get(0).getValidQ32();

                        break;

                    default:

                        validQ = 0;

                        break;
                }


                // matchSubject is replaced by the random pick. The logo, the subject text, the
                // check for 32 below, and the first url switch on the next call all use this
                // picked subject.
                matchSubject = MainActivity.userSubjectSelected.get(randSub);

                // subjects not listed here keep the url chosen above
                switch (matchSubject) {

                    case 25:
                        url = "getPicFootballQuestionById";
                        break;

                    case 26:
                        url = "getPicCinemaQuestionById";
                        break;

                    case 27:
                        url = "getPicTorismQuestionById";
                        break;

                    case 28:
                        url = "getPicEnglishQuestionById";
                        break;

                    case 1:
                        url = "getPublicQuestionById";
                        break;

                    case 2:
                        url = "getIQQuestionById";
                        break;

                    case 3:
                        url = "getEnglishQuestionById";
                        break;

                    case 4:
                        url = "getElmiQuestionById";
                        break;

                    case 5:
                        url = "getHistoryQuestionById";
                        break;

                    case 6:
                        url = "getMaarefQuestionById";
                        break;

                    case 7:
                        url = "getFootballQuestionById";
                        break;

                    case 8:
                        url = "getSportQuestionById";
                        break;

                    case 9:
                        url = "getContryCityQuestionById";
                        break;

                    case 10:
                        url = "getPoemQuestionById";
                        break;

                    case 11:
                        url = "getDictationQuestionById";
                        break;

                    case 12:
                        url = "getGuessPictureQuestionById";
                        break;

                    case 13:
                        url = "getCinemaQuestionById";
                        break;

                    case 14:
                        url = "getCelebrityQuestionById";
                        break;

                    case 15:
                        url = "getCheckeredPhotoQuestionById";
                        break;

                    case 16:
                        url = "getDahe60QuestionById";
                        break;

                    case 17:
                        url = "getFlagQuestionById";
                        break;

                    case 18:
                        url = "getDrivingQuestionById";
                        break;

                    case 19:
                        url = "getLogoQuestionById";
                        break;

                    case 20:
                        url = "getMashinQuestionById";
                        break;

                    case 21:
                        url = "getLiteratureQuestionById";
                        break;

                    case 22:
                        url = "getFootbalistNameQuestionById";
                        break;

                    case 23:
                        url = "getNameQuestionById";
                        break;

                    case 31:
                    case 24:
                        url = "getAllSubjectQuestionById";
                        break;

                    case 32:
                        url = "getSathQuestionById";
                        break;
                }

                tv_Title.setText("لیگ ویژه");
                iv_matchLogo.setImageResource(StaticUtils.getMatchLogoById(matchSubject));
                tv_subject.setText(StaticUtils.getMatchNameById(matchSubject));
                tv_subject.setVisibility(View.VISIBLE);

                // The period counter advances here just as it does in the prepared-order branch.
                List.counter++;
                List.counterQuestion++;

                // The question number falls in 1..validQ-1, so validQ must be at least 2. For
                // example, validQ = 50 gives 1 to 49. Only subjects 25–28 and 32 set validQ above
                // the default of 0.
                List.questionNu = random.nextInt(validQ - 1) + 1;
            } else if (this.matchModel.getLeagueSubject() == 35 || this.matchModel.getLeagueSubject() == 34) {
                // subjects 34 and 35 keep the current question number
            } else {

                List.counter++;
                List.counterQuestion++;
                // List.counter is incremented before it is used as an index, so index 0 is never
                // read after a counter reset. This branch is only reached with counter <
                // leaguePeriod, so the index can equal leaguePeriod. With a period of 12, get(12)
                // is read, so questionRand needs at least 13 entries.
                List.questionNu = List.questionRand.get(List.counter);

            }

            // Subject 32 questions also record their number in questionSathNu. This runs after
            // matchSubject may have been replaced by the random pick.
            if (this.matchSubject == 32) List.questionSathNu = List.questionNu;
            progress_question.setVisibility(View.VISIBLE);

            int i;
            // Resets the board before the next question loads: texts are hidden, and every picture
            // is shown with a blank background and image.
            for (i = 0; i < tv.length; i++) {

                tv[i].setVisibility(View.INVISIBLE);
            }


            for (i = 0; i < iv_pic.length; i++) {

                iv_pic[i].setVisibility(View.VISIBLE);
            }

            for (i = 0; i < iv_pic.length; i++) {

                iv_pic[i].setBackgroundResource(R.drawable.backnull);
            }

            for (i = 0; i < iv_pic.length; i++) {

                iv_pic[i].setImageResource(R.drawable.backnull);
            }

            // Here the current cup level is used, not the userCup + 1 that is used when a period
            // ends.
            setTimeAndPeriod(userCup);
            // An empty dayPlayDate means no play has been recorded yet. dayPlay rises at most once
            // per value of Main.today. Both dates are parsed as integers, so they must be numeric
            // strings that grow as the date moves forward; otherwise parseInt throws.
            if (Main.dayPlayDate.equals("")) {
                Main.dayPlayDate = Main.today;
                Main.dayPlay++;

            } else if (Integer.parseInt(Main.dayPlayDate) < Integer.parseInt(Main.today)) {
                Main.dayPlayDate = Main.today;
                Main.dayPlay++;
            }
            progress_question.setVisibility(View.INVISIBLE);

            // In test mode the chosen question number is shown as a toast.
            if (MainActivity.isTest) {

                Toast.makeText(this, List.questionNu + "", Toast.LENGTH_LONG).show();
            }

            // This is called last, so the url, the counters and List.questionNu are all final
            // before the next question is requested.
            continuGame(url);
        }
    }

}
