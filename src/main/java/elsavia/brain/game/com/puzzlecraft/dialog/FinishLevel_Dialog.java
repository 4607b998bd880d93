package elsavia.brain.game.com.puzzlecraft.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.DecimalFormat;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;

/**
 * Full-screen "level done" message that QuestionSath shows once a sath level is solved and saved:
 * the title, the stars won, which sath and level it was, the golden tickets and chances awarded
 * (rows shown only when positive) and the level's prize when it has one. OK closes it; the quiz
 * screen behind then leads back to the levels.
 */
public class FinishLevel_Dialog extends DialogFragment {

    private int sath, level, lvlPrize, stars, gold, chance;
    private String message = "";

    public FinishLevel_Dialog() {
    }

    /**
     * sath and level say which level was solved and lvlPrize is the level's own prize (0 for
     * none); prize (the sath's total prize) and coin (the level's cost) are not shown. stars is
     * the number of stars to show, message the title ("سطح 7", or "پایان سطح 2" when the sath is
     * finished), gold and chance the golden tickets and chances that were added.
     */
    public FinishLevel_Dialog(int sath, int level, int prize, int lvlPrize, int coin, int stars,
                              String message, int gold, int chance) {
        this.sath = sath;
        this.level = level;
        this.lvlPrize = lvlPrize;
        this.stars = stars;
        this.message = message;
        this.gold = gold;
        this.chance = chance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_finish_level_dialog, container, false);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_stars = view.findViewById(R.id.tv_stars);
        TextView tv_sathLevel = view.findViewById(R.id.tv_sathLevel);
        LinearLayout lay_gt = view.findViewById(R.id.lay_gt);
        LinearLayout lay_ns = view.findViewById(R.id.lay_ns);
        TextView tv_gt = view.findViewById(R.id.tv_gt);
        TextView tv_ns = view.findViewById(R.id.tv_ns);
        TextView tv_prize = view.findViewById(R.id.tv_prize);
        final TextView tv_okButton = view.findViewById(R.id.tv_okButton);

        tv_title.setText(message);

        StringBuilder starText = new StringBuilder();
        for (int i = 0; i < stars; i++) {
            starText.append('★');
        }
        tv_stars.setText(starText.toString());

        tv_sathLevel.setText("سطح " + sath + " _ " + "مرحله " + level);

        if (gold > 0) {
            tv_gt.setText(gold + " بلیط طلایی");
        } else {
            lay_gt.setVisibility(View.GONE);
        }

        if (chance > 0) {
            tv_ns.setText(chance + " شانس");
        } else {
            lay_ns.setVisibility(View.GONE);
        }

        if (lvlPrize > 0) {
            DecimalFormat formatter = new DecimalFormat("###,###,###");
            tv_prize.setText("جایزه این مرحله: " + formatter.format(lvlPrize) + " تومان");
        } else {
            tv_prize.setVisibility(View.GONE);
        }

        tv_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_okButton, getActivity());
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
