package elsavia.brain.game.com.puzzlecraft.activity_match;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.makeramen.roundedimageview.RoundedImageView;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

public class QuestionDiscovery extends AppCompatActivity  implements View.OnClickListener {

    private TextView tv_subject, tv_question, tv_questionPictorial, tv_exteraTime, tv_time, tv_Title;
    private TextView tv_answer1, tv_answer2, tv_answer3, tv_answer4, tv_qNumber,iv_othereAnswer;
    private ImageView iv_matchLogo,iv_exteraTime_logo,iv_othereAnswer_logo;
    private RelativeLayout lay_q, lay_pictorial, lay_text;
    private LinearLayoutCompat lay_extraTime, lay_hozarHelp,progress,progressBack;

    private RoundedImageView iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5;
    private RoundedImageView iv_pic6, iv_pic7, iv_pic8, iv_pic9, iv_pic10;
    private RoundedImageView iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15;
    private RoundedImageView iv_pic16, iv_pic17, iv_pic18, iv_pic19, iv_pic20;
    private RoundedImageView iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25;
    private RoundedImageView iv_pic26, iv_pic27, iv_pic28, iv_pic29, iv_pic30;

    private int[] pic;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private TextView tv6, tv7, tv8, tv9, tv10;
    private TextView tv11, tv12, tv13, tv14, tv15;
    private TextView tv16, tv17, tv18, tv19, tv20;
    private TextView tv21, tv22, tv23, tv24, tv25;
    private TextView tv26, tv27, tv28, tv29, tv30;
    private TextView[] tv;
    private ImageView[] iv_pic;
    private String matchType = "Match";
    private int status = 0; // 0: no picture selected, 1: first picture of a pair selected
    private int pairPic = -1; // peyda kardane aks jofti
    private int digitCell;


    /**
     * Counts of remaining uses of the extra-time and help buttons; they are read once below to
     * enable or dim those buttons.
     */
    int nuOfExtraTimePosible =1;
    int nuOfHozarHelpPosible = 1;
    /**
     * Finds every view of the question screen, wires the click handlers and sets the first
     * visibility state. The layout holding these ids must already be set on the activity.
     * Otherwise findViewById returns null and the first setVisibility or setOnClickListener call
     * throws.
     */
    private void init_questions_views()
    {
        iv_matchLogo = (ImageView)findViewById(R.id.iv_matchLogo);
        iv_exteraTime_logo = (ImageView)findViewById(R.id.iv_exteraTime_logo);
        iv_othereAnswer_logo = (ImageView)findViewById(R.id.iv_othereAnswer_logo);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_qNumber = (TextView) findViewById(R.id.tv_qNumber);
        tv_exteraTime = (TextView) findViewById(R.id.tv_exteraTime);
        iv_othereAnswer = (TextView) findViewById(R.id.iv_othereAnswer);
        lay_extraTime = (LinearLayoutCompat) findViewById(R.id.lay_extraTime);
        lay_hozarHelp = (LinearLayoutCompat) findViewById(R.id.lay_hozarHelp);
        tv_questionPictorial = (TextView) findViewById(R.id.tv_questionPictorial);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_answer1 = (TextView) findViewById(R.id.tv_answer1);
        tv_answer2 = (TextView) findViewById(R.id.tv_answer2);
        tv_answer3 = (TextView) findViewById(R.id.tv_answer3);
        tv_answer4 =(TextView) findViewById(R.id.tv_answer4);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        lay_q = (RelativeLayout) findViewById(R.id.lay_q);
        lay_pictorial = (RelativeLayout) findViewById(R.id.lay_pictorial);

        //pictorial matching  kashfe or q
        iv_pic1 = (RoundedImageView) findViewById(R.id.iv_pic1);
        iv_pic2 = (RoundedImageView) findViewById(R.id.iv_pic2);
        iv_pic3 = (RoundedImageView) findViewById(R.id.iv_pic3);
        iv_pic4 = (RoundedImageView) findViewById(R.id.iv_pic4);
        iv_pic5 = (RoundedImageView) findViewById(R.id.iv_pic5);
        iv_pic6 = (RoundedImageView) findViewById(R.id.iv_pic6);
        iv_pic7 = (RoundedImageView) findViewById(R.id.iv_pic7);
        iv_pic8 = (RoundedImageView) findViewById(R.id.iv_pic8);
        iv_pic9 = (RoundedImageView) findViewById(R.id.iv_pic9);
        iv_pic10 = (RoundedImageView) findViewById(R.id.iv_pic10);
        iv_pic11 = (RoundedImageView) findViewById(R.id.iv_pic11);
        iv_pic12 = (RoundedImageView) findViewById(R.id.iv_pic12);
        iv_pic13 = (RoundedImageView) findViewById(R.id.iv_pic13);
        iv_pic14 = (RoundedImageView) findViewById(R.id.iv_pic14);
        iv_pic15 = (RoundedImageView) findViewById(R.id.iv_pic15);
        iv_pic16 = (RoundedImageView) findViewById(R.id.iv_pic16);
        iv_pic17 = (RoundedImageView) findViewById(R.id.iv_pic17);
        iv_pic18 = (RoundedImageView) findViewById(R.id.iv_pic18);
        iv_pic19 = (RoundedImageView) findViewById(R.id.iv_pic19);
        iv_pic20 = (RoundedImageView) findViewById(R.id.iv_pic20);
        iv_pic21 = (RoundedImageView) findViewById(R.id.iv_pic21);
        iv_pic22 = (RoundedImageView) findViewById(R.id.iv_pic22);
        iv_pic23 = (RoundedImageView) findViewById(R.id.iv_pic23);
        iv_pic24 = (RoundedImageView) findViewById(R.id.iv_pic24);
        iv_pic25 = (RoundedImageView) findViewById(R.id.iv_pic25);
        iv_pic26 = (RoundedImageView) findViewById(R.id.iv_pic26);
        iv_pic27 = (RoundedImageView) findViewById(R.id.iv_pic27);
        iv_pic28 = (RoundedImageView) findViewById(R.id.iv_pic28);
        iv_pic29 = (RoundedImageView) findViewById(R.id.iv_pic29);
        iv_pic30 = (RoundedImageView) findViewById(R.id.iv_pic30);


        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv10 = (TextView) findViewById(R.id.tv10);
        tv11 = (TextView) findViewById(R.id.tv11);
        tv12 = (TextView) findViewById(R.id.tv12);
        tv13 = (TextView) findViewById(R.id.tv13);
        tv14 = (TextView) findViewById(R.id.tv14);
        tv15 = (TextView) findViewById(R.id.tv15);
        tv16 = (TextView) findViewById(R.id.tv16);
        tv17 = (TextView) findViewById(R.id.tv17);
        tv18 = (TextView) findViewById(R.id.tv18);
        tv19 = (TextView) findViewById(R.id.tv19);
        tv20 = (TextView) findViewById(R.id.tv20);
        tv21 = (TextView) findViewById(R.id.tv21);
        tv22 = (TextView) findViewById(R.id.tv22);
        tv23 = (TextView) findViewById(R.id.tv23);
        tv24 = (TextView) findViewById(R.id.tv24);
        tv25 = (TextView) findViewById(R.id.tv25);
        tv26 = (TextView) findViewById(R.id.tv26);
        tv27 = (TextView) findViewById(R.id.tv27);
        tv28 = (TextView) findViewById(R.id.tv28);
        tv29 = (TextView) findViewById(R.id.tv29);
        tv30 = (TextView) findViewById(R.id.tv30);

        // The order of this array fixes the cell index used by pairPic, digitCell and the click
        // handlers, so iv_pic1 is index 0.
        iv_pic = new ImageView[]{iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6, iv_pic7, iv_pic8, iv_pic9,
                iv_pic10, iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15, iv_pic16, iv_pic17, iv_pic18, iv_pic19,
                iv_pic20, iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25, iv_pic26, iv_pic27, iv_pic28, iv_pic29, iv_pic30};


        // 200 image resources, while only 30 cells exist; pic1 sits at index 0.
        pic = new int[]{R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3, R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6,
                R.mipmap.pic7, R.mipmap.pic8, R.mipmap.pic9, R.mipmap.pic10, R.mipmap.pic11, R.mipmap.pic12,
                R.mipmap.pic13, R.mipmap.pic14, R.mipmap.pic15, R.mipmap.pic16, R.mipmap.pic17, R.mipmap.pic18,
                R.mipmap.pic19, R.mipmap.pic20, R.mipmap.pic21, R.mipmap.pic22, R.mipmap.pic23, R.mipmap.pic24,
                R.mipmap.pic25, R.mipmap.pic26, R.mipmap.pic27, R.mipmap.pic28, R.mipmap.pic29, R.mipmap.pic30,
                R.mipmap.pic31, R.mipmap.pic32, R.mipmap.pic33, R.mipmap.pic34, R.mipmap.pic35, R.mipmap.pic36,
                R.mipmap.pic37, R.mipmap.pic38, R.mipmap.pic39, R.mipmap.pic40, R.mipmap.pic41, R.mipmap.pic42,
                R.mipmap.pic43, R.mipmap.pic44, R.mipmap.pic45, R.mipmap.pic46, R.mipmap.pic47, R.mipmap.pic48,
                R.mipmap.pic49, R.mipmap.pic50, R.mipmap.pic51, R.mipmap.pic52, R.mipmap.pic53, R.mipmap.pic54,
                R.mipmap.pic55, R.mipmap.pic56, R.mipmap.pic57, R.mipmap.pic58, R.mipmap.pic59, R.mipmap.pic60,
                R.mipmap.pic61, R.mipmap.pic62, R.mipmap.pic63, R.mipmap.pic64, R.mipmap.pic65, R.mipmap.pic66,
                R.mipmap.pic67, R.mipmap.pic68, R.mipmap.pic69, R.mipmap.pic70, R.mipmap.pic71, R.mipmap.pic72,
                R.mipmap.pic73, R.mipmap.pic74, R.mipmap.pic75, R.mipmap.pic76, R.mipmap.pic77, R.mipmap.pic78,
                R.mipmap.pic79, R.mipmap.pic80, R.mipmap.pic81, R.mipmap.pic82, R.mipmap.pic83, R.mipmap.pic84,
                R.mipmap.pic85, R.mipmap.pic86, R.mipmap.pic87, R.mipmap.pic88, R.mipmap.pic89, R.mipmap.pic90,
                R.mipmap.pic91, R.mipmap.pic92, R.mipmap.pic93, R.mipmap.pic94, R.mipmap.pic95, R.mipmap.pic96,
                R.mipmap.pic97, R.mipmap.pic98, R.mipmap.pic99, R.mipmap.pic100, R.mipmap.pic101, R.mipmap.pic102,
                R.mipmap.pic103, R.mipmap.pic104, R.mipmap.pic105, R.mipmap.pic106, R.mipmap.pic107, R.mipmap.pic108,
                R.mipmap.pic109, R.mipmap.pic110, R.mipmap.pic111, R.mipmap.pic112, R.mipmap.pic113, R.mipmap.pic114,
                R.mipmap.pic115, R.mipmap.pic116, R.mipmap.pic117, R.mipmap.pic118, R.mipmap.pic119, R.mipmap.pic120,
                R.mipmap.pic121, R.mipmap.pic122, R.mipmap.pic123, R.mipmap.pic124, R.mipmap.pic125, R.mipmap.pic126,
                R.mipmap.pic127, R.mipmap.pic128, R.mipmap.pic129, R.mipmap.pic130, R.mipmap.pic131, R.mipmap.pic132,
                R.mipmap.pic133, R.mipmap.pic134, R.mipmap.pic135, R.mipmap.pic136, R.mipmap.pic137, R.mipmap.pic138,
                R.mipmap.pic139, R.mipmap.pic140, R.mipmap.pic141, R.mipmap.pic142, R.mipmap.pic143, R.mipmap.pic144,
                R.mipmap.pic145, R.mipmap.pic146, R.mipmap.pic147, R.mipmap.pic148, R.mipmap.pic149, R.mipmap.pic150,
                R.mipmap.pic151, R.mipmap.pic152, R.mipmap.pic153, R.mipmap.pic154, R.mipmap.pic155, R.mipmap.pic156,
                R.mipmap.pic157, R.mipmap.pic158, R.mipmap.pic159, R.mipmap.pic160, R.mipmap.pic161, R.mipmap.pic162,
                R.mipmap.pic163, R.mipmap.pic164, R.mipmap.pic165, R.mipmap.pic166, R.mipmap.pic167, R.mipmap.pic168,
                R.mipmap.pic169, R.mipmap.pic170, R.mipmap.pic171, R.mipmap.pic172, R.mipmap.pic173, R.mipmap.pic174,
                R.mipmap.pic175, R.mipmap.pic176, R.mipmap.pic177, R.mipmap.pic178, R.mipmap.pic179, R.mipmap.pic180,
                R.mipmap.pic181, R.mipmap.pic182, R.mipmap.pic183, R.mipmap.pic184, R.mipmap.pic185, R.mipmap.pic186,
                R.mipmap.pic187, R.mipmap.pic188, R.mipmap.pic189, R.mipmap.pic190, R.mipmap.pic191, R.mipmap.pic192,
                R.mipmap.pic193, R.mipmap.pic194, R.mipmap.pic195, R.mipmap.pic196, R.mipmap.pic197, R.mipmap.pic198,
                R.mipmap.pic199, R.mipmap.pic200};

        // The order matches iv_pic, so tv[i] and iv_pic[i] share the index i.
        tv = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16,
                tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30};
        // All 30 text cells start hidden.
        for (int i = 0; i < tv.length; i++)
        {
            tv[i].setVisibility(View.INVISIBLE);
        }

        lay_text = (RelativeLayout) findViewById(R.id.lay_text);

        progress = (LinearLayoutCompat)findViewById(R.id.progress);
        progressBack = (LinearLayoutCompat)findViewById(R.id.progressBack);

        // The four answer views route their taps to this activity's onClick. They start GONE, so
        // they take up no space until shown.
        tv_answer1.setOnClickListener(this);
        tv_answer2.setOnClickListener(this);
        tv_answer3.setOnClickListener(this);
        tv_answer4.setOnClickListener(this);
        tv_answer1.setVisibility(View.GONE);
        tv_answer2.setVisibility(View.GONE);
        tv_answer3.setVisibility(View.GONE);
        tv_answer4.setVisibility(View.GONE);
        // INVISIBLE keeps the space of lay_q in the layout while hiding it.
        lay_q.setVisibility(View.INVISIBLE);
        // The bound 30 must equal the length of iv_pic; a larger bound throws
        // ArrayIndexOutOfBoundsException.
        for (int cell = 0 ; cell < 30 ; cell++)
        {
            // The anonymous listener can only capture an effectively final local, so each cell
            // gets its own copy of the loop index.
            final int cellIndex = cell;
            iv_pic[cell].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Every tap first marks the tapped cell with the white6 background. A mismatch
                    // below replaces it with backnull, so only an unmatched first pick or a
                    // matched pair keeps it.
                    iv_pic[cellIndex].setBackgroundResource(R.drawable.white6);
                    {
                        // status is only ever 0 or 1 here. At 1, pairPic holds the index of the
                        // first cell of the pair; at 0 it is -1.
                        if (status == 0) {
                            status++;
                            pairPic = cellIndex;

                            // Hawk.get returns true when "VIB" was never stored, so sounds play by
                            // default and stop only once false is saved.
                            if (Hawk.get("VIB",true))
                                MainActivity.s.playShortResource(R.raw.mono);

                        } else if (status == 1) {
                            // The first tap is passed as the second argument. isPairPicOK decides
                            // alone what a second tap on the same cell counts as.
                            if (isPairPicOK(cellIndex,pairPic)) {
                                // Keep the first cell's index before pairPic is reset to -1,
                                // because the digitCell check below still needs it.
                                int firstCell = pairPic;
                                iv_pic[cellIndex].setVisibility(View.INVISIBLE);
                                iv_pic[pairPic].setVisibility(View.INVISIBLE);
                                status = 0;
                                pairPic = -1;

                                if (Hawk.get("VIB",true))
                                MainActivity.s.playShortResource(R.raw.disapear);

                                // The digitCell highlight fires when either cell of the removed
                                // pair is digitCell, whichever of the two was tapped first.
                                if (cellIndex == digitCell || firstCell == digitCell) {
                                    StaticUtils.btnClickAnimateNoSoundNoVib(iv_pic[digitCell], QuestionDiscovery.this);
                                    if (Hawk.get("VIB",true))
                                    MainActivity.s.playShortResource(R.raw.beep4);

                                    // The green300 background marks digitCell after its pair is
                                    // removed, even though that view was just set INVISIBLE above.
                                    iv_pic[digitCell].setBackgroundResource(R.drawable.green300);
                                }
                            } else {
                                // On a mismatch both cells go back to backnull and the selection
                                // is cleared, so the next tap starts a new pair.
                                iv_pic[cellIndex].setBackgroundResource(R.drawable.backnull);
                                iv_pic[pairPic].setBackgroundResource(R.drawable.backnull);
                                status = 0;
                                pairPic = -1;
                                if (Hawk.get("VIB",true))
                                MainActivity.s.playShortResource(R.raw.pop);
                            }
                        }
                    }
                }
            });
        }
        // Every listed matchType hides lay_pictorial and shows lay_text. Any other value leaves
        // both as the layout declares them.
        if (matchType.equals("QPictorial")){
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("League") || matchType.equals("Match") || matchType.equals("Tamrin")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Pictorial") || matchType.equals("DPictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Chalesh")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        }

        // With no extra time left the button is disabled and drawn at 40% opacity. With 1 left, as
        // set above, it stays enabled and fully opaque.
        if (nuOfExtraTimePosible > 0)
        {
            lay_extraTime.setEnabled(true);
            lay_extraTime.setAlpha(1);
        }
        else
        {
            lay_extraTime.setEnabled(false);
            lay_extraTime.setAlpha((float)0.4);
        }


        // Same rule for the help button: a count of zero or less disables it and dims it to 0.4
        // alpha.
        if (nuOfHozarHelpPosible > 0)
        {
            lay_hozarHelp.setEnabled(true);
            lay_hozarHelp.setAlpha(1);
        }
        else
        {
            lay_hozarHelp.setEnabled(false);
            lay_hozarHelp.setAlpha((float)0.4);
        }
    }
}
