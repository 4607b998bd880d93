/*
 * Binds a list of HistoryUserPlayModel entries to recycler rows. onCreateViewHolder inflates one
 * item layout per holder, and the ViewHolder looks up its four text views once. onBindViewHolder
 * then fills those views from the entry at the given position whenever a row is shown or reused.
 */
package elsavia.brain.game.com.puzzlecraft.adapet_match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;

/**
 * A player's play history: for each league, its id, the name it was played under, the right
 * answers and the number of plays.
 */
public class HistoryMatchUserAdapter extends RecyclerView.Adapter<HistoryMatchUserAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is kept as passed in, not copied, so getItemCount and onBindViewHolder always read
     * its current contents.
     */
    private ArrayList<HistoryUserPlayModel> arrayList;

    public HistoryMatchUserAdapter(Context context, ArrayList<HistoryUserPlayModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false means the view is only given the parent's layout params; the RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.history_match_user_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryUserPlayModel history = arrayList.get(position);
        holder.tv_leagueId.setText(history.getLeagueId());
        // The stored name packs "name,email,avatar,ghost,evile"; the first field is the name.
        String name = history.getName();
        int comma = name.indexOf(',');
        holder.tv_name.setText(comma >= 0 ? name.substring(0, comma) : name);
        // Both counts are shown after Persian labels meaning "right answer:" and "number of
        // plays:".
        holder.tv_rightAnswer.setText("پاسخ درست: " + history.getRightAnswer());
        holder.tv_nuOfPlay.setText("تعداد بازی: " + history.getNuOfPlay());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_leagueId;
        TextView tv_name;
        TextView tv_rightAnswer;
        TextView tv_nuOfPlay;

        /**
         * The views are looked up once here and reused on every rebind of this holder.
         */
        ViewHolder(View view) {
            super(view);
            this.tv_leagueId = view.findViewById(R.id.tv_leagueId);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_rightAnswer = view.findViewById(R.id.tv_rightAnswer);
            this.tv_nuOfPlay = view.findViewById(R.id.tv_nuOfPlay);
        }
    }
}
