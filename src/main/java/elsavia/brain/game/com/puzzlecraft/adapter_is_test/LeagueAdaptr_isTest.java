package elsavia.brain.game.com.puzzlecraft.adapter_is_test;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * The leagues on ActivityLeague_isTest: id, name and subject, type, date and closing time (det2).
 * A tap on a row makes it Main.matchClicked and broadcasts "MatchClicked" with its league id as
 * "id"; a tap on the closing time broadcasts "Det2Clicked" with it as "det2". Both broadcasts stay
 * inside the app, where the screen's receivers are registered as not exported.
 */
public class LeagueAdaptr_isTest extends RecyclerView.Adapter<LeagueAdaptr_isTest.ViewHolder> {

    private Context context;
    private ArrayList<MatchModel> arrayList;

    public LeagueAdaptr_isTest(Context context, ArrayList<MatchModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.league_adaptr_is_test_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchModel match = arrayList.get(position);
        holder.tv_leagueId.setText(match.getLeagueId());
        holder.tv_subject.setText(match.getLeagueName() + " " + StaticUtils.getMatchNameById(match.getLeagueSubject()));
        holder.tv_type.setText(match.getType());
        holder.tv_date.setText(match.getDate());
        holder.tv_det2.setText(match.getDet2());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_leagueId;
        TextView tv_subject;
        TextView tv_type;
        TextView tv_date;
        TextView tv_det2;

        ViewHolder(View view) {
            super(view);
            this.tv_leagueId = view.findViewById(R.id.tv_leagueId);
            this.tv_subject = view.findViewById(R.id.tv_subject);
            this.tv_type = view.findViewById(R.id.tv_type);
            this.tv_date = view.findViewById(R.id.tv_date);
            this.tv_det2 = view.findViewById(R.id.tv_det2);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // The receiver reads the date and subject from Main.matchClicked, so it is set
                    // before the broadcast goes out.
                    Main.matchClicked = arrayList.get(position);
                    Intent intent = new Intent("MatchClicked");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("id", Main.matchClicked.getLeagueId());
                    context.sendBroadcast(intent);
                }
            });
            tv_det2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    Intent intent = new Intent("Det2Clicked");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("det2", arrayList.get(position).getDet2());
                    context.sendBroadcast(intent);
                }
            });
        }
    }
}
