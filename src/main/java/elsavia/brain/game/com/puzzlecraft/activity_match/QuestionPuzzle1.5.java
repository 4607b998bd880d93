package elsavia.brain.game.com.puzzlecraft.activity_match;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.makeramen.roundedimageview.RoundedImageView;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

/**
 * Activity for one round of a tile-clearing puzzle. It binds a board of 30 tiles (iv_pic) and a
 * tray of 6 slots (iv_pic_). Each tap moves a tile's value from matrix into the next tray slot.
 * Matching groups in the tray are cleared. If the tray fills with no match, or a tap arrives when
 * more than 6 slots are counted, the round ends as a loss. If the board empties first, it ends as
 * a win.
 */
public class QuestionPuzzle1 extends AppCompatActivity implements View.OnClickListener  {
    /**
     * Together with runnable_time, this is the round timer that every end-of-round path cancels.
     * It can be null when a round ends, so each removeCallbacks call is guarded.
     */
    Handler handler_time;
            Runnable runnable_time;
            /**
             * Every end-of-round path in this class sets this to 1. Only the userAnswer value
             * written next to it tells a win from a loss.
             */
            int rightAnswer;

    private ImageView iv_matchLogo, iv_exteraTime_logo, iv_othereAnswer_logo;
    private TextView tv_subject, tv_qNumber, tv_exteraTime, tv_othereAnswer;
    private LinearLayoutCompat top, lay_extraTime, lay_hozarHelp;
    private TextView tv_questionPictorial, tv_question, tv_answer1, tv_answer2, tv_answer3, tv_answer4, tv_time,tv_picNum, tv_Title;
    private RelativeLayout lay_q, lay_pictorial;
    private ImageView iv_q1, iv_q2, iv_q3, iv_q4, iv_q5, iv_q6, iv_q7, iv_q8, iv_q9,
            iv_q10, iv_q11, iv_q12, iv_q1_, iv_q2_, iv_q3_, iv_q4_, iv_q5_, iv_q6_, iv_q7_, iv_q8_, iv_q9_,
            iv_q10_, iv_q11_, iv_q12_;
    private TextView tv_q1, tv_q2, tv_q3, tv_q4, tv_q5, tv_q6, tv_q7, tv_q8, tv_q9, tv_q10, tv_q11, tv_q12;
    private RoundedImageView iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6, iv_pic7, iv_pic8, iv_pic9,
            iv_pic10, iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15, iv_pic16, iv_pic17, iv_pic18, iv_pic19,
            iv_pic20, iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25, iv_pic26, iv_pic27, iv_pic28, iv_pic29,
            iv_pic30, iv_pic1_, iv_pic2_, iv_pic3_, iv_pic4_, iv_pic5_, iv_pic6_;
    /**
     * Board tiles, in the order of iv_pic1..iv_pic30. A tile's index here is the position its
     * click listener captures and uses to index matrix.
     */
    private ImageView[] iv_pic;
    /**
     * Tray slots 0 to 5. Slot i shows picBottom[i], and a cleared slot is reset to rank_null.
     */
    private ImageView[] iv_pic_;
    /**
     * Holds 200 drawable ids, so index i holds pic(i + 1).
     */
    private int[] pic;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15,
            tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30, tv1_,
            tv2_, tv3_, tv4_, tv5_, tv6_;
    private TextView[] tv;
    private RelativeLayout lay_pig, lay_text;
    private ImageView iv_pig;
    private TextView tv_pig;
    private ProgressBar progressPig;
    private LinearLayoutCompat progress, progressBack;

    /**
     * picBottom holds the tray values, and matrix holds the board values, one per tile. In both
     * arrays -1 marks an empty entry. Neither array is created in this method, so both must be
     * filled before the first tap. picBottom needs at least 6 slots, because slots 0 to 5 are
     * indexed directly.
     */
    private int[] picBottom, matrix;


    /**
     * Binds every view, builds the view and drawable arrays, and wires the tile taps. It also sets
     * the visibility of the help buttons from the remaining counts. matchType must be set before
     * this runs, since it is compared with equals near the end.
     */
    private void init_questions_views() {

        iv_matchLogo = (ImageView) findViewById(R.id.iv_matchLogo);
        iv_exteraTime_logo = (ImageView) findViewById(R.id.iv_exteraTime_logo);
        iv_othereAnswer_logo = (ImageView) findViewById(R.id.iv_othereAnswer_logo);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_qNumber = (TextView) findViewById(R.id.tv_qNumber);
        top = (LinearLayoutCompat) findViewById(R.id.top);
        tv_exteraTime = (TextView) findViewById(R.id.tv_exteraTime);
        tv_othereAnswer = (TextView) findViewById(R.id.tv_othereAnswer);
        lay_extraTime = (LinearLayoutCompat) findViewById(R.id.lay_extraTime);
        lay_hozarHelp = (LinearLayoutCompat) findViewById(R.id.lay_hozarHelp);
        tv_questionPictorial = (TextView) findViewById(R.id.tv_questionPictorial);
        tv_picNum = (TextView) findViewById(R.id.tv_picNum);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_answer1 = (TextView) findViewById(R.id.tv_answer1);
        tv_answer2 = (TextView) findViewById(R.id.tv_answer2);
        tv_answer3 = (TextView) findViewById(R.id.tv_answer3);
        tv_answer4 = (TextView) findViewById(R.id.tv_answer4);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        lay_q = (RelativeLayout) findViewById(R.id.lay_q);
        lay_pictorial = (RelativeLayout) findViewById(R.id.lay_pictorial);
        iv_q1 = (ImageView) findViewById(R.id.iv_q1);
        iv_q2 = (ImageView) findViewById(R.id.iv_q2);
        iv_q3 = (ImageView) findViewById(R.id.iv_q3);
        iv_q4 = (ImageView) findViewById(R.id.iv_q4);
        iv_q5 = (ImageView) findViewById(R.id.iv_q5);
        iv_q6 = (ImageView) findViewById(R.id.iv_q6);
        iv_q7 = (ImageView) findViewById(R.id.iv_q7);
        iv_q8 = (ImageView) findViewById(R.id.iv_q8);
        iv_q9 = (ImageView) findViewById(R.id.iv_q9);
        iv_q10 = (ImageView) findViewById(R.id.iv_q10);
        iv_q11 = (ImageView) findViewById(R.id.iv_q11);
        iv_q12 = (ImageView) findViewById(R.id.iv_q12);
        iv_q1_ = (ImageView) findViewById(R.id.iv_q1_);
        iv_q2_ = (ImageView) findViewById(R.id.iv_q2_);
        iv_q3_ = (ImageView) findViewById(R.id.iv_q3_);
        iv_q4_ = (ImageView) findViewById(R.id.iv_q4_);
        iv_q5_ = (ImageView) findViewById(R.id.iv_q5_);
        iv_q6_ = (ImageView) findViewById(R.id.iv_q6_);
        iv_q7_ = (ImageView) findViewById(R.id.iv_q7_);
        iv_q8_ = (ImageView) findViewById(R.id.iv_q8_);
        iv_q9_ = (ImageView) findViewById(R.id.iv_q9_);
        iv_q10_ = (ImageView) findViewById(R.id.iv_q10_);
        iv_q11_ = (ImageView) findViewById(R.id.iv_q11_);
        iv_q12_ = (ImageView) findViewById(R.id.iv_q12_);
        tv_q1 = (TextView) findViewById(R.id.tv_q1);
        tv_q2 = (TextView) findViewById(R.id.tv_q2);
        tv_q3 = (TextView) findViewById(R.id.tv_q3);
        tv_q4 = (TextView) findViewById(R.id.tv_q4);
        tv_q5 = (TextView) findViewById(R.id.tv_q5);
        tv_q6 = (TextView) findViewById(R.id.tv_q6);
        tv_q7 = (TextView) findViewById(R.id.tv_q7);
        tv_q8 = (TextView) findViewById(R.id.tv_q8);
        tv_q9 = (TextView) findViewById(R.id.tv_q9);
        tv_q10 = (TextView) findViewById(R.id.tv_q10);
        tv_q11 = (TextView) findViewById(R.id.tv_q11);
        tv_q12 = (TextView) findViewById(R.id.tv_q12);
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
        tv1_ = (TextView) findViewById(R.id.tv1_);
        tv2_ = (TextView) findViewById(R.id.tv2_);
        tv3_ = (TextView) findViewById(R.id.tv3_);
        tv4_ = (TextView) findViewById(R.id.tv4_);
        tv5_ = (TextView) findViewById(R.id.tv5_);
        tv6_ = (TextView) findViewById(R.id.tv6_);

        iv_pic1_ = (RoundedImageView) findViewById(R.id.iv_pic1_);
        iv_pic2_ = (RoundedImageView) findViewById(R.id.iv_pic2_);
        iv_pic3_ = (RoundedImageView) findViewById(R.id.iv_pic3_);
        iv_pic4_ = (RoundedImageView) findViewById(R.id.iv_pic4_);
        iv_pic5_ = (RoundedImageView) findViewById(R.id.iv_pic5_);
        iv_pic6_ = (RoundedImageView) findViewById(R.id.iv_pic6_);
        // The order must match tile positions. Swapping two entries would make one tile's tap read
        // and clear another tile's matrix value.
        iv_pic = new ImageView[]{iv_pic1, iv_pic2, iv_pic3, iv_pic4, iv_pic5, iv_pic6, iv_pic7, iv_pic8, iv_pic9,
                iv_pic10, iv_pic11, iv_pic12, iv_pic13, iv_pic14, iv_pic15, iv_pic16, iv_pic17, iv_pic18, iv_pic19, iv_pic20,
                iv_pic21, iv_pic22, iv_pic23, iv_pic24, iv_pic25, iv_pic26, iv_pic27, iv_pic28, iv_pic29, iv_pic30};
        iv_pic_ = new ImageView[]{iv_pic1_, iv_pic2_, iv_pic3_, iv_pic4_, iv_pic5_, iv_pic6_};
        pic = new int[]{
                R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3,
                R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6,
                R.mipmap.pic7, R.mipmap.pic8, R.mipmap.pic9,
                R.mipmap.pic10, R.mipmap.pic11, R.mipmap.pic12,
                R.mipmap.pic13, R.mipmap.pic14, R.mipmap.pic15,
                R.mipmap.pic16, R.mipmap.pic17, R.mipmap.pic18,
                R.mipmap.pic19, R.mipmap.pic20, R.mipmap.pic21,
                R.mipmap.pic22, R.mipmap.pic23, R.mipmap.pic24,
                R.mipmap.pic25, R.mipmap.pic26, R.mipmap.pic27,
                R.mipmap.pic28, R.mipmap.pic29, R.mipmap.pic30,
                R.mipmap.pic31, R.mipmap.pic32, R.mipmap.pic33,
                R.mipmap.pic34, R.mipmap.pic35, R.mipmap.pic36,
                R.mipmap.pic37, R.mipmap.pic38, R.mipmap.pic39,
                R.mipmap.pic40, R.mipmap.pic41, R.mipmap.pic42,
                R.mipmap.pic43, R.mipmap.pic44, R.mipmap.pic45,
                R.mipmap.pic46, R.mipmap.pic47, R.mipmap.pic48,
                R.mipmap.pic49, R.mipmap.pic50, R.mipmap.pic51,
                R.mipmap.pic52, R.mipmap.pic53, R.mipmap.pic54,
                R.mipmap.pic55, R.mipmap.pic56, R.mipmap.pic57,
                R.mipmap.pic58, R.mipmap.pic59, R.mipmap.pic60,
                R.mipmap.pic61, R.mipmap.pic62, R.mipmap.pic63,
                R.mipmap.pic64, R.mipmap.pic65, R.mipmap.pic66,
                R.mipmap.pic67, R.mipmap.pic68, R.mipmap.pic69,
                R.mipmap.pic70, R.mipmap.pic71, R.mipmap.pic72,
                R.mipmap.pic73, R.mipmap.pic74, R.mipmap.pic75,
                R.mipmap.pic76, R.mipmap.pic77, R.mipmap.pic78,
                R.mipmap.pic79, R.mipmap.pic80, R.mipmap.pic81,
                R.mipmap.pic82, R.mipmap.pic83, R.mipmap.pic84,
                R.mipmap.pic85, R.mipmap.pic86, R.mipmap.pic87,
                R.mipmap.pic88, R.mipmap.pic89, R.mipmap.pic90,
                R.mipmap.pic91, R.mipmap.pic92, R.mipmap.pic93,
                R.mipmap.pic94, R.mipmap.pic95, R.mipmap.pic96,
                R.mipmap.pic97, R.mipmap.pic98, R.mipmap.pic99,
                R.mipmap.pic100, R.mipmap.pic101, R.mipmap.pic102,
                R.mipmap.pic103, R.mipmap.pic104, R.mipmap.pic105,
                R.mipmap.pic106, R.mipmap.pic107, R.mipmap.pic108,
                R.mipmap.pic109, R.mipmap.pic110, R.mipmap.pic111,
                R.mipmap.pic112, R.mipmap.pic113, R.mipmap.pic114,
                R.mipmap.pic115, R.mipmap.pic116, R.mipmap.pic117,
                R.mipmap.pic118, R.mipmap.pic119, R.mipmap.pic120,
                R.mipmap.pic121, R.mipmap.pic122, R.mipmap.pic123,
                R.mipmap.pic124, R.mipmap.pic125, R.mipmap.pic126,
                R.mipmap.pic127, R.mipmap.pic128, R.mipmap.pic129,
                R.mipmap.pic130, R.mipmap.pic131, R.mipmap.pic132,
                R.mipmap.pic133, R.mipmap.pic134, R.mipmap.pic135,
                R.mipmap.pic136, R.mipmap.pic137, R.mipmap.pic138,
                R.mipmap.pic139, R.mipmap.pic140, R.mipmap.pic141,
                R.mipmap.pic142, R.mipmap.pic143, R.mipmap.pic144,
                R.mipmap.pic145, R.mipmap.pic146, R.mipmap.pic147,
                R.mipmap.pic148, R.mipmap.pic149, R.mipmap.pic150,
                R.mipmap.pic151, R.mipmap.pic152, R.mipmap.pic153,
                R.mipmap.pic154, R.mipmap.pic155, R.mipmap.pic156,
                R.mipmap.pic157, R.mipmap.pic158, R.mipmap.pic159,
                R.mipmap.pic160, R.mipmap.pic161, R.mipmap.pic162,
                R.mipmap.pic163, R.mipmap.pic164, R.mipmap.pic165,
                R.mipmap.pic166, R.mipmap.pic167, R.mipmap.pic168,
                R.mipmap.pic169, R.mipmap.pic170, R.mipmap.pic171,
                R.mipmap.pic172, R.mipmap.pic173, R.mipmap.pic174,
                R.mipmap.pic175, R.mipmap.pic176, R.mipmap.pic177,
                R.mipmap.pic178, R.mipmap.pic179, R.mipmap.pic180,
                R.mipmap.pic181, R.mipmap.pic182, R.mipmap.pic183,
                R.mipmap.pic184, R.mipmap.pic185, R.mipmap.pic186,
                R.mipmap.pic187, R.mipmap.pic188, R.mipmap.pic189,
                R.mipmap.pic190, R.mipmap.pic191, R.mipmap.pic192,
                R.mipmap.pic193, R.mipmap.pic194, R.mipmap.pic195,
                R.mipmap.pic196, R.mipmap.pic197, R.mipmap.pic198,
                R.mipmap.pic199, R.mipmap.pic200
        };

        tv = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15,
                tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30};

        // INVISIBLE rather than GONE, so the hidden labels keep their space and the layout does
        // not shift.
        for (int i = 0; i < tv.length; i++) {
            tv[i].setVisibility(View.INVISIBLE);
        }
        lay_pig = (RelativeLayout) findViewById(R.id.lay_pig);
        iv_pig = (ImageView) findViewById(R.id.iv_pig);
        tv_pig = (TextView) findViewById(R.id.tv_pig);
        progressPig = (ProgressBar) findViewById(R.id.progressPig);
        lay_text = (RelativeLayout) findViewById(R.id.lay_text);
        progress = (LinearLayoutCompat) findViewById(R.id.progress);
        progressBack = (LinearLayoutCompat) findViewById(R.id.progressBack);


        // The four answer views get this activity as their listener but start GONE, so they take
        // no taps until something shows them.
        tv_answer1.setOnClickListener(this);
        tv_answer2.setOnClickListener(this);
        tv_answer3.setOnClickListener(this);
        tv_answer4.setOnClickListener(this);
        tv_answer1.setVisibility(View.GONE);
        tv_answer2.setVisibility(View.GONE);
        tv_answer3.setVisibility(View.GONE);
        tv_answer4.setVisibility(View.GONE);
        lay_q.setVisibility(View.INVISIBLE);

        // 30 here must equal iv_pic.length and the number of board cells in matrix.
        for (int i = 0; i < 30; i++) {
            // A final copy is needed so each anonymous listener keeps its own tile index, not the
            // loop variable.
            final int position = i;
            iv_pic[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown while handling a tap is caught and dropped. Steps
                    // already done before it, such as clearing the tile, stay done.
                    try {
                        // -1 means this tile was already moved to the tray. Such taps only play
                        // the clicknull sound below.
                        if (matrix[position] != -1) {

                            // Every sound in this handler is gated by the VIB setting, read with
                            // true as the fallback.
                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.clickpic2);
                            // The tile is placed only while the tray count is 6 or less. Otherwise
                            // the round ends as a loss in the else branch below.
                            if (getPicBottomLenght() <= 6) {
                                clicked = position;
                                // The value is copied into the tray before the cell is set to -1.
                                // Doing it in the other order would put -1 in the tray.
                                picBottom[picNum] = matrix[position];
                                iv_pic[position].setImageResource(R.drawable.backnull);
                                placeBottom();
                                // Marking the cell empty is what makes later taps on this tile
                                // fall through to the clicknull branch, and what lets the
                                // board-empty scan below finish.
                                matrix[position] = -1;


                                // When Nu is 0 the tray is checked for triples, and when Nu is 1
                                // for pairs. Any other Nu value places the tile with no match
                                // check and no loss at a full tray.
                                if (Nu == 0) {
                                    if (getPicBottomLenght() > 2) {
                                        // With 3 in the tray, the only possible triple is slots 0,
                                        // 1 and 2. Slot 2 holds the newest tile.
                                        if (getPicBottomLenght() == 3) {
                                            // A triple matches when the integer average of the
                                            // three values equals the newest value. For example,
                                            // 4, 4, 4 gives 12 / 3 = 4, a match. But 3, 4, 4 gives
                                            // 11 / 3 = 3, which is not 4, so no match. Three equal
                                            // values always match.
                                            if ((picBottom[0] + picBottom[1] + picBottom[2]) / 3 == picBottom[2]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                // After a clear, picNum equals the number of tiles
                                                // left in the tray. Here none are left, so the next
                                                // tile lands in slot 0.
                                                picNum = 0;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                            } else if (Hawk.get("VIB", true))
                                                MainActivity.s.playShortResource(R.raw.wrongtriple);

                                        } else if (getPicBottomLenght() == 4) {
                                            // With 4 in the tray, every triple that includes the
                                            // newest slot 3 is tried: (1,2,3), then (0,1,3), then
                                            // (0,2,3). Only the first triple that matches is
                                            // cleared, so this order decides which older tiles go
                                            // when more than one would fit.
                                            if ((picBottom[1] + picBottom[2] + picBottom[3]) / 3 == picBottom[3]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 1;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                            } else if ((picBottom[0] + picBottom[1] + picBottom[3]) / 3 == picBottom[3]) {
                                                // Slot 2 survives this clear. The replaceBottom call
                                                // below leaves it in slot 0, so slot 0 up to picNum
                                                // - 1 again holds the kept tiles.
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 1;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[3] = -1;
                                                replaceBottom(0, 2);
                                            } else if ((picBottom[0] + picBottom[2] + picBottom[3]) / 3 == picBottom[3]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 1;
                                                picBottom[0] = -1;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                                replaceBottom(0, 1);
                                            } else if (Hawk.get("VIB", true))
                                                MainActivity.s.playShortResource(R.raw.wrongtriple);

                                        } else if (getPicBottomLenght() == 5) {
                                            // With 5 in the tray, all six pairs of older slots are
                                            // tried together with slot 4, closest slots first. The
                                            // first match wins.
                                            if ((picBottom[2] + picBottom[3] + picBottom[4]) / 3 == picBottom[4]) {
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                            } else if ((picBottom[1] + picBottom[2] + picBottom[4]) / 3 == picBottom[4]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(1, 3);
                                            } else if ((picBottom[0] + picBottom[1] + picBottom[4]) / 3 == picBottom[4]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[4] = -1;
                                                // Two survivors, slots 2 and 3, end up in slots 0
                                                // and 1. The lower target is filled first, so each
                                                // source is moved before anything writes over it.
                                                replaceBottom(0, 2);
                                                replaceBottom(1, 3);
                                            } else if ((picBottom[0] + picBottom[2] + picBottom[4]) / 3 == picBottom[4]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[0] = -1;
                                                picBottom[2] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 3);
                                            } else if ((picBottom[1] + picBottom[3] + picBottom[4]) / 3 == picBottom[4]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[1] = -1;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(1, 2);
                                            } else if ((picBottom[0] + picBottom[3] + picBottom[4]) / 3 == picBottom[4]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 2;
                                                picBottom[0] = -1;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 2);
                                            } else if (Hawk.get("VIB", true))
                                                MainActivity.s.playShortResource(R.raw.wrongtriple);

                                        } else if (getPicBottomLenght() == 6) {
                                            // With 6 in the tray, all ten pairs from slots 0 to 4
                                            // are tried with the newest slot 5. If none matches,
                                            // the round ends as a loss in the final else.
                                            if ((picBottom[3] + picBottom[4] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[3] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                            } else if ((picBottom[2] + picBottom[4] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[2] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(2, 3);
                                            } else if ((picBottom[1] + picBottom[4] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[1] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 3);
                                            } else if ((picBottom[0] + picBottom[4] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[4] = -1;
                                                picBottom[5] = -1;
                                                // Survivors 1, 2 and 3 shift down one slot each,
                                                // lowest first. Running these calls in reverse would
                                                // copy slot 3 onto slot 2 before slot 2 had moved.
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 3);
                                            } else if ((picBottom[2] + picBottom[3] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[2] = -1;
                                                picBottom[3] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(2, 4);
                                            } else if ((picBottom[1] + picBottom[3] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[1] = -1;
                                                picBottom[3] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 4);
                                            } else if ((picBottom[0] + picBottom[3] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[3] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 2);
                                                replaceBottom(2, 4);
                                            } else if ((picBottom[1] + picBottom[2] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[1] = -1;
                                                picBottom[2] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(1, 3);
                                                replaceBottom(2, 4);
                                            } else if ((picBottom[0] + picBottom[2] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[2] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(0, 1);
                                                replaceBottom(1, 3);
                                                replaceBottom(2, 4);
                                            } else if ((picBottom[0] + picBottom[1] + picBottom[5]) / 3 == picBottom[5]) {
                                                iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                                iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.glassbreak1);
                                                picNum = 3;
                                                picBottom[0] = -1;
                                                picBottom[1] = -1;
                                                picBottom[5] = -1;
                                                replaceBottom(0, 2);
                                                replaceBottom(1, 3);
                                                replaceBottom(2, 4);
                                            } else {
                                                // The tray is full and no triple with the newest
                                                // tile matches, so the round ends as a loss.
                                                if (Hawk.get("VIB", true))
                                                    MainActivity.s.playShortResource(R.raw.wrongtriple);

                                                // userAnswer -1 against rightAnswer 1 marks a loss.
                                                // The win path below sets userAnswer to 1 instead.
                                                rightAnswer = 1;
                                                userAnswer = -1;
                                                questinTimerFalg = false;
                                                // The timer is stopped before the result is shown,
                                                // so it cannot fire again after the round has ended.
                                                if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                                                // The question view zooms out, then the result
                                                // layout is filled, then it zooms in. The same order
                                                // is used on every end-of-round path.
                                                animate_question_zoomout();
                                                config_result_lay();
                                                animate_result_zoomin();
                                                lockPage = false;


                                            }


                                        }

                                    }

                                }
                                else if (Nu == 1 && getPicBottomLenght()>1){
                                    // In pair mode with 2 in the tray, the only possible pair is
                                    // slots 0 and 1.
                                    if (getPicBottomLenght()==2){
                                        // A pair matches when the integer average equals the
                                        // newest value. For example, 7, 7 gives 14 / 2 = 7, a
                                        // match. But 6, 7 gives 13 / 2 = 6, which is not 7, so no
                                        // match.
                                        if ((picBottom[0]+picBottom[1])/2==picBottom[1]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=0;
                                            picBottom[0]=-1;
                                            picBottom[1]=-1;
                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==3) {

                                        // In pair mode, each older slot is tried with the newest
                                        // one, farthest first (0, then 1). This is the reverse of
                                        // the closest-first order used for triples.
                                        if ((picBottom[0]+picBottom[2])/2==picBottom[2]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=1;
                                            picBottom[0]=-1;
                                            picBottom[2]=-1;
                                            // Slot 1 survives and moves down to slot 0, which
                                            // matches picNum = 1.
                                            replaceBottom(0,1);
                                        }
                                        else if ((picBottom[1]+picBottom[2])/2==picBottom[2]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=1;
                                            picBottom[1]=-1;
                                            picBottom[2]=-1;

                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==4) {

                                        if ((picBottom[0]+picBottom[3])/2==picBottom[3]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=2;
                                            picBottom[0]=-1;
                                            picBottom[3]=-1;
                                            replaceBottom(0,1);
                                            replaceBottom(1,2);
                                        }
                                        else if ((picBottom[1]+picBottom[3])/2==picBottom[3]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=2;
                                            picBottom[1]=-1;
                                            picBottom[3]=-1;
                                            replaceBottom(1,2);

                                        }

                                        else if ((picBottom[2]+picBottom[3])/2==picBottom[3]) {
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=2;
                                            picBottom[2]=-1;
                                            picBottom[3]=-1;

                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==5) {

                                        if ((picBottom[0]+picBottom[4])/2==picBottom[4]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[0]=-1;
                                            picBottom[4]=-1;
                                            replaceBottom(0,1);
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);
                                        }
                                        else if ((picBottom[1]+picBottom[4])/2==picBottom[4]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[1]=-1;
                                            picBottom[4]=-1;
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);

                                        }
                                        else if ((picBottom[2]+picBottom[4])/2==picBottom[4]) {
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[2]=-1;
                                            picBottom[4]=-1;
                                            replaceBottom(2,3);

                                        }
                                        else if ((picBottom[3]+picBottom[4])/2==picBottom[4]) {
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=3;
                                            picBottom[3]=-1;
                                            picBottom[4]=-1;
                                        }
                                        else {
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                        }
                                    }
                                    else if (getPicBottomLenght()==6) {

                                        // With 6 in the tray, each of slots 0 to 4 is paired with
                                        // slot 5. If none matches, the round ends as a loss in the
                                        // final else.
                                        if ((picBottom[0]+picBottom[5])/2==picBottom[5]){
                                            iv_pic_[0].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[0]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(0,1);
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);
                                            replaceBottom(3,4);
                                        }
                                        else if ((picBottom[1]+picBottom[5])/2==picBottom[5]) {
                                            iv_pic_[1].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[1]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(1,2);
                                            replaceBottom(2,3);
                                            replaceBottom(3,4);
                                        }
                                        else if ((picBottom[2]+picBottom[5])/2==picBottom[5]) {
                                            iv_pic_[2].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[2]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(2,3);
                                            replaceBottom(3,4);
                                        }
                                        else if ((picBottom[3]+picBottom[5])/2==picBottom[5]) {
                                            iv_pic_[3].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[3]=-1;
                                            picBottom[5]=-1;
                                            replaceBottom(3,4);
                                        }
                                        else if ((picBottom[4]+picBottom[5])/2==picBottom[5]) {
                                            iv_pic_[4].setImageResource(R.mipmap.rank_null);
                                            iv_pic_[5].setImageResource(R.mipmap.rank_null);
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.glassbreak1);
                                            picNum=4;
                                            picBottom[4]=-1;
                                            picBottom[5]=-1;
                                        }
                                        else {
                                            // The tray is full and no pair matches, so the round
                                            // ends as a loss, with the same steps as in triple
                                            // mode.
                                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.wrongtriple);
                                            rightAnswer = 1;
                                            userAnswer = -1;
                                            questinTimerFalg = false;
                                            if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                                            animate_question_zoomout();
                                            config_result_lay();
                                            animate_result_zoomin();
                                            lockPage = false;
                                        }
                                    }
                                }
                            }
                            else {

                                // Reached when the tray count was above 6 at the time of the tap.
                                // The tapped tile has not been moved, and the round ends as a
                                // loss.
                                rightAnswer = 1;
                                userAnswer = -1;
                                questinTimerFalg = false;
                                if (handler_time != null) handler_time.removeCallbacks(runnable_time);

                                animate_question_zoomout();
                                config_result_lay();
                                animate_result_zoomin();
                                lockPage = false;
                            }

                            // The win check is skipped while the tray holds 6, so a round that
                            // just ended as a loss at a full tray is not also scored as a win.
                            if(getPicBottomLenght()!=6){
                                boolean flag=true;
                                // Every cell must be -1 for a win. Any remaining value, even in a
                                // cell not yet tapped, keeps the round going.
                                for (int i=0;i<matrix.length;i++){
                                    if (matrix[i]!=-1){
                                        flag=false;
                                    }
                                }
                                if (flag){//matrix is empty
                                    rightAnswer = 1;
                                    // userAnswer 1 equals rightAnswer 1, and that is what marks
                                    // this round as won.
                                    userAnswer = 1;

                                    questinTimerFalg = false;
                                    if (handler_time != null) handler_time.removeCallbacks(runnable_time);



                                    animate_question_zoomout();
                                    config_result_lay();
                                    animate_result_zoomin();
                                    lockPage = false;
                                }
                            }



                        } else {
                            // A tap on an already emptied tile changes no state. It only plays
                            // this sound.
                            if (Hawk.get("VIB", true)) MainActivity.s.playShortResource(R.raw.clicknull);
                        }
                        // Shows the raw tray values, with -1 for empty slots, after every tap,
                        // whether or not anything changed.
                        tv_picNum.setText(picBottom[0] + " " + picBottom[1] + " " + picBottom[2] + " " + picBottom[3] + " " + picBottom[4] + " " + picBottom[5] + " ");
                        // Only in test mode, the current picNum is shown after each tap.
                        if (MainActivity.isTest)
                            Toast.makeText(QuestionPuzzle1.this, "picNum  " + picNum, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }


        // All four branches set the same visibility. A matchType not listed here leaves both
        // layouts as the XML defines them.
        if (matchType.equals("QPictorial")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("League") || matchType.equals("Match") || matchType.equals("Tamrin")) {

            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Pictorial") || matchType.equals("DPictorial") || matchType.equals("Puzzle1") || matchType.equals("Week1")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        } else if (matchType.equals("Chalesh")) {
            lay_pictorial.setVisibility(View.GONE);
            lay_text.setVisibility(View.VISIBLE);
        }


        // The extra-time button is usable only while at least one use remains. Otherwise it is
        // disabled and dimmed to 0.4 alpha.
        if (nuOfExtraTimePosible > 0) {
            lay_extraTime.setEnabled(true);
            lay_extraTime.setAlpha(1f);
        } else {
            lay_extraTime.setEnabled(false);
            lay_extraTime.setAlpha(0.4f);
        }
        // Same rule for the hozar help button: with zero remaining it is disabled and dimmed to
        // 0.4 alpha.
        if (nuOfHozarHelpPosible > 0) {
            lay_hozarHelp.setEnabled(true);
            lay_hozarHelp.setAlpha(1f);
        } else {
            lay_hozarHelp.setEnabled(false);
            lay_hozarHelp.setAlpha(0.4f);
        }
    }

    }
