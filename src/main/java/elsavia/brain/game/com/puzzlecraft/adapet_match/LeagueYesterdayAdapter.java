package elsavia.brain.game.com.puzzlecraft.adapet_match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

/**
 * The matches of one day on the admin prize and control screens. A row shows the league id, name
 * and subject, and whether its prizes are paid (det4 "1"). The row whose det3 is "1" is the one
 * picked. Taps on the row (R.id.lay) and on its result label (R.id.tv_showResult) go to the
 * listener with the row's position.
 */
public class LeagueYesterdayAdapter extends RecyclerView.Adapter<LeagueYesterdayAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MatchModel> arrayList;
    private AdapterListener listener;

    /** Both admin screens pass 0 as type. */
    public LeagueYesterdayAdapter(Context context, ArrayList<MatchModel> arrayList, int type, AdapterListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.league_yesterday_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchModel match = arrayList.get(position);
        holder.tv_leagueId.setText(match.getLeagueId());
        holder.tv_subject.setText(match.getLeagueName() + " " + StaticUtils.getMatchNameById(match.getLeagueSubject()));
        holder.tv_showResult.setText(match.getDet4().equals("1") ? "جوایز واریز شده" : "نمایش برندگان");
        holder.lay.setBackgroundResource(match.getDet3().equals("1") ? R.drawable.green301 : R.drawable.white70);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout lay;
        TextView tv_leagueId;
        TextView tv_subject;
        TextView tv_showResult;

        ViewHolder(View view) {
            super(view);
            this.lay = view.findViewById(R.id.lay);
            this.tv_leagueId = view.findViewById(R.id.tv_leagueId);
            this.tv_subject = view.findViewById(R.id.tv_subject);
            this.tv_showResult = view.findViewById(R.id.tv_showResult);
            lay.setOnClickListener(this);
            tv_showResult.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.onClick(view, position);
        }
    }

    public interface AdapterListener {
        void onClick(View v, int position);
    }
}
