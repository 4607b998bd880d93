/*
 * Binds each RecyptModel to a recypt_adaptr_item row: the cost with digit grouping and the
 * currency word, the result text, the reference code and the date. The holder and its views are
 * public so that ReceiptAdaptr_isTest, in another package, can bind through super and then reveal
 * tv_token. This bind hides tv_token on every call.
 */
package elsavia.brain.game.com.puzzlecraft.adapet_match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;

/**
 * Wallet receipts: amount, result (for example "واریز شد"), reference code and date of each
 * payout. The receiver's token row stays hidden here; ReceiptAdaptr_isTest shows it on the admin
 * screen.
 */
public class RecyptAdaptr extends RecyclerView.Adapter<RecyptAdaptr.ViewHolder> {

    private Context context;
    private ArrayList<RecyptModel> arrayList;

    public RecyptAdaptr(Context context, ArrayList<RecyptModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recypt_adaptr_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecyptModel recypt = arrayList.get(position);
        DecimalFormat format = new DecimalFormat("###,###,###");
        // The cost is grouped in threes before the suffix. For example, a cost of 120000 shows as
        // 120,000 in a locale whose grouping separator is a comma.
        holder.tv_cost.setText(format.format(recypt.getCost()) + " تومان");
        holder.tv_result.setText(recypt.getResult());
        holder.tv_code.setText(recypt.getCode());
        holder.tv_date.setText(recypt.getDate());
        // Setting GONE on each bind keeps a recycled row from showing a token. The subclass sets
        // it back to VISIBLE after calling super.
        holder.tv_token.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Public, with public views, so the subclass can type its bind parameter as this holder and
     * reach tv_token.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_cost;
        public TextView tv_result;
        public TextView tv_code;
        public TextView tv_date;
        public TextView tv_token;

        ViewHolder(View view) {
            super(view);
            this.tv_cost = view.findViewById(R.id.tv_cost);
            this.tv_result = view.findViewById(R.id.tv_result);
            this.tv_code = view.findViewById(R.id.tv_code);
            this.tv_date = view.findViewById(R.id.tv_date);
            this.tv_token = view.findViewById(R.id.tv_token);
        }
    }
}
