/*
 * Adapts a list of RoulesModel into numbered rows. onBindViewHolder writes a one-based number
 * taken from the row position, followed by the model's rule text. Numbering comes only from
 * position, so the list order is the order shown. Removing a rule renumbers the rules below it
 * once the adapter is notified.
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
import elsavia.brain.game.com.puzzlecraft.model_match.RoulesModel;

/**
 * The game's rules in Roules_DF, numbered, one rule per row.
 */
public class RoulesAdaptr extends RecyclerView.Adapter<RoulesAdaptr.ViewHolder> {

    private Context context;
    private ArrayList<RoulesModel> arrayList;

    public RoulesAdaptr(Context context, ArrayList<RoulesModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.roules_adaptr_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 shows 1; the number is not stored in the model.
        holder.tv_number.setText(String.valueOf(position + 1));
        holder.tv_roule.setText(arrayList.get(position).getRoule());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_number;
        TextView tv_roule;

        ViewHolder(View view) {
            super(view);
            this.tv_number = view.findViewById(R.id.tv_number);
            this.tv_roule = view.findViewById(R.id.tv_roule);
        }
    }
}
