/*
 * Adapts a list of PublicAskModel to public_ask_adaptr_item rows by writing each model's ask text
 * into the row's single TextView. The holder finds that TextView once when the row is created, so
 * binding only sets text. No click handlers are attached, so the rows are read only.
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
import elsavia.brain.game.com.puzzlecraft.model_match.PublicAskModel;

/**
 * The frequently asked questions of the PublicAsk dialog, one text per row.
 */
public class PublicAskAdaptr extends RecyclerView.Adapter<PublicAskAdaptr.ViewHolder> {

    private Context context;
    private ArrayList<PublicAskModel> arrayList;

    public PublicAskAdaptr(Context context, ArrayList<PublicAskModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_ask_adaptr_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the ask text is bound; no other part of the model reaches the row.
        holder.tv_ask.setText(arrayList.get(position).getAsk());
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so an empty list gives an empty view.
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ask;

        ViewHolder(View view) {
            super(view);
            this.tv_ask = view.findViewById(R.id.tv_ask);
        }
    }
}
