package elsavia.brain.game.com.puzzlecraft.activity_match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.ActivityEnhanced;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.dialog.MatchDisc_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * The day's match list. Each match that getMatchByDate stored in Main's lists gets a row, and a tap
 * opens MatchDisc_Dialog for it. The static fields hold the quiz state that MatchDisc_Dialog,
 * TamrinDisc_Dialog, LevelsActivity and the question screens share.
 */
public class List extends ActivityEnhanced {

    /** Questions already started in the current period; -1 once the period is over. */
    public static int counter;
    /** Number of the question on screen; -1 once the period is over. */
    public static int counterQuestion;
    /** Id of the next question that a get…QuestionById request fetches. */
    public static int questionNu;
    /** Id of the first question of the level picked in LevelsActivity. */
    public static int questionSathNu;
    /** Shuffled question ids; questionNu is taken from it at index counter. */
    public static ArrayList<Integer> questionRand = new ArrayList<>();
    /** Token used by the deletePurchaseByToken and deleteMessageByToken requests. */
    public static String thisToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_list);

        RecyclerView liv = findViewById(R.id.liv);
        liv.setLayoutManager(new LinearLayoutManager(this));
        liv.setAdapter(new MatchRowAdapter(this, makeRows()));
    }

    /**
     * One row per match. MatchType names the Main list that MatchDisc_Dialog and the question
     * screens read, and MatchNo is the index in that list. Chalesh, QPictorial, QMusical, QBezan
     * and FPictorial matches get no row, because MatchDisc_Dialog has no branch for them.
     */
    private ArrayList<MatchRow> makeRows() {
        ArrayList<MatchRow> rows = new ArrayList<>();
        for (int i = 0; i < Main.todayMatchArray.size(); i++)
            rows.add(new MatchRow("Match", Main.todayMatchArray.get(i), i, 0));
        // The league list holds three kinds. As in the admin screens, the league id tells them
        // apart: "P…" is Pictorial, "D…" is DPictorial and anything else is League.
        for (int i = 0; i < Main.leagueModelArray.size(); i++) {
            MatchModel model = Main.leagueModelArray.get(i);
            String type = "League";
            if (model.getLeagueId().startsWith("P"))
                type = "Pictorial";
            else if (model.getLeagueId().startsWith("D"))
                type = "DPictorial";
            rows.add(new MatchRow(type, model, i, 0));
        }
        for (int i = 0; i < Main.puzzle1ModelArray.size(); i++)
            rows.add(new MatchRow("Puzzle1", Main.puzzle1ModelArray.get(i), i, 0));
        for (int i = 0; i < Main.pPictorialModelArray.size(); i++)
            rows.add(new MatchRow("PPictorial", Main.pPictorialModelArray.get(i), i, 0));
        // A weekly match reads its price and help texts from MainActivity.weekModels at Nu, the
        // entry with the same index.
        for (int i = 0; i < Main.weekMatchArray.size(); i++)
            rows.add(new MatchRow("Week1", Main.weekMatchArray.get(i), i, i));
        return rows;
    }

    /**
     * Opens the description dialog with the arguments it reads. End is the match's closing second
     * of the day, worked out as MatchDisc_Dialog does before a start: Det2 of the match when the
     * league time mode is "1", otherwise Det1 of the general info.
     */
    private void openMatch(MatchRow row) {
        int end;
        if (Main.generalInfoModels.get(0).getLeagueTimeMode().equals("1"))
            end = Integer.parseInt(row.model.getDet2());
        else
            end = Integer.parseInt(Main.generalInfoModels.get(0).getDet1());

        Bundle bundle = new Bundle();
        bundle.putString("MatchType", row.type);
        bundle.putInt("MatchNo", row.no);
        bundle.putInt("MatchTime", row.model.getAnswerTime());
        bundle.putInt("MatchSubject", row.model.getLeagueSubject());
        bundle.putInt("End", end);
        bundle.putInt("Nu", row.nu);

        MatchDisc_Dialog matchDisc_dialog = new MatchDisc_Dialog();
        matchDisc_dialog.setArguments(bundle);
        matchDisc_dialog.show(getSupportFragmentManager(), "DIALOG FRAGMENT");
    }

    /** The Persian title of each match type, as the question screens show it. */
    private static String typeTitle(String type) {
        switch (type) {
            case "Match":
                return "لیگ روزانه";
            case "League":
                return "لیگ ویژه";
            case "Pictorial":
                return "لیگ تصویری";
            case "DPictorial":
                return "لیگ اکتشاف";
            case "Puzzle1":
                return "لیگ پازل";
            case "PPictorial":
                return "لیگ حدس تصویر";
            case "Week1":
                return "لیگ هفتگی";
            default:
                return "";
        }
    }

    /** A match with the type, index and weekly entry that its dialog needs. */
    private static class MatchRow {
        final String type;
        final MatchModel model;
        final int no;
        final int nu;

        MatchRow(String type, MatchModel model, int no, int nu) {
            this.type = type;
            this.model = model;
            this.no = no;
            this.nu = nu;
        }
    }

    private class MatchRowAdapter extends RecyclerView.Adapter<MatchRowAdapter.ViewHolder> {

        private Context context;
        private ArrayList<MatchRow> arrayList;

        MatchRowAdapter(Context context, ArrayList<MatchRow> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_match, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MatchRow row = arrayList.get(position);
            holder.tv_name.setText(row.model.getLeagueName() + " " + StaticUtils.getMatchNameById(row.model.getLeagueSubject()));
            holder.tv_type.setText(typeTitle(row.type));
            holder.iv_logo.setImageResource(StaticUtils.getMatchLogoById(row.model.getLeagueSubject()));
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_name;
            TextView tv_type;
            ImageView iv_logo;

            ViewHolder(View view) {
                super(view);
                this.tv_name = view.findViewById(R.id.tv_name);
                this.tv_type = view.findViewById(R.id.tv_type);
                this.iv_logo = view.findViewById(R.id.iv_logo);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION)
                            openMatch(arrayList.get(position));
                    }
                });
            }
        }
    }
}
