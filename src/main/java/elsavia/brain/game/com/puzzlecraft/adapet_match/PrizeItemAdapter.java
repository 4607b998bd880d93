/*
 * Turns a list of PrizeItemModel into ranked prize rows. onBindViewHolder derives the rank from
 * the row position and formats the cash prize with digit grouping. It then hands each of the four
 * reward counts to showCount, which either shows the count beside its icon group or removes the
 * group. The adapter does no sorting, so the list order is the ranking, and moving an item moves
 * its rank.
 */
package elsavia.brain.game.com.puzzlecraft.adapet_match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;

/**
 * A match's prize table: one row per rank, the first row for rank 1. Each row shows the cash prize
 * and the stars, daily tickets, extra chances and roulette spins that the rank wins. A reward
 * that the rank does not get is hidden.
 */
public class PrizeItemAdapter extends RecyclerView.Adapter<PrizeItemAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PrizeItemModel> arrayList;

    public PrizeItemAdapter(Context context, ArrayList<PrizeItemModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prize_item_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PrizeItemModel prizeItem = arrayList.get(position);
        // The rank comes from the position, not from the model: position 0 shows 1 and position 4
        // shows 5.
        holder.tv_rank.setText(String.valueOf(position + 1));

        // The pattern groups digits in threes with the default locale's grouping separator, so
        // 1500000 becomes 1,500,000 where the separator is a comma. A prize of 0 or less leaves
        // the text empty rather than showing 0, but the view itself stays visible.
        DecimalFormat format = new DecimalFormat("###,###,###");
        holder.tv_prize.setText(prizeItem.getPrize() > 0 ? format.format(prizeItem.getPrize()) : "");

        // showCount sets the visibility both ways on every bind. A recycled row that hid a reward
        // for one rank therefore shows it again when the next rank has that reward.
        showCount(holder.lay_star, holder.tv_star, prizeItem.getStarNu());
        showCount(holder.lay_daily, holder.tv_daily, prizeItem.getDailyNu());
        showCount(holder.lay_jon, holder.tv_jon, prizeItem.getJonNu());
        showCount(holder.lay_gardone, holder.tv_gardone, prizeItem.getGardoneNu());
    }

    /** Shows count beside its icon, or hides both when it is 0 or less. */
    private void showCount(LinearLayout lay, TextView tv, int count) {
        // A count of 0 or less collapses the group with GONE so it takes no space. The old count
        // stays in the TextView but cannot be seen.
        if (count > 0) {
            lay.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(count));
        } else {
            lay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rank;
        TextView tv_prize;
        LinearLayout lay_star, lay_daily, lay_jon, lay_gardone;
        TextView tv_star, tv_daily, tv_jon, tv_gardone;

        ViewHolder(View view) {
            super(view);
            this.tv_rank = view.findViewById(R.id.tv_rank);
            this.tv_prize = view.findViewById(R.id.tv_prize);
            this.lay_star = view.findViewById(R.id.lay_star);
            this.lay_daily = view.findViewById(R.id.lay_daily);
            this.lay_jon = view.findViewById(R.id.lay_jon);
            this.lay_gardone = view.findViewById(R.id.lay_gardone);
            this.tv_star = view.findViewById(R.id.tv_star);
            this.tv_daily = view.findViewById(R.id.tv_daily);
            this.tv_jon = view.findViewById(R.id.tv_jon);
            this.tv_gardone = view.findViewById(R.id.tv_gardone);
        }
    }
}
