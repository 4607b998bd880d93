/*
 * Binds each PurchaseModel to a purchase_adaptr_item row showing the product text, the grouped
 * price with its currency word, the market and the date. ViewHolder and its fields are public so
 * that PurchaseAdaptr_isTest, in another package, can reach tv_token after calling this bind. This
 * bind always hides the token, so the subclass must show it again after calling super.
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
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;

/**
 * Purchase history: product, price, market and date of each purchase. The buyer's token row stays
 * hidden here; PurchaseAdaptr_isTest shows it on the admin screen.
 */
public class PurchaseAdaptr extends RecyclerView.Adapter<PurchaseAdaptr.ViewHolder> {

    private Context context;
    private ArrayList<PurchaseModel> arrayList;

    public PurchaseAdaptr(Context context, ArrayList<PurchaseModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.purchase_adaptr_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PurchaseModel purchase = arrayList.get(position);
        holder.tv_product.setText(purchase.getProductText());
        DecimalFormat format = new DecimalFormat("###,###,###");
        // The price is grouped in threes before the currency word is appended. For example, 25000
        // shows as 25,000 in a locale whose grouping separator is a comma.
        holder.tv_price.setText(format.format(purchase.getPrice()) + " تومان");
        holder.tv_market.setText(purchase.getMarket());
        holder.tv_date.setText(purchase.getDate());
        // The token is hidden on every bind so a recycled row never keeps a token visible. The
        // subclass relies on running after this line to turn the token back on.
        holder.tv_token.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Public so that the subclass in the other package can type its onBindViewHolder parameter as
     * this holder and reach its views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_product;
        public TextView tv_price;
        public TextView tv_market;
        public TextView tv_date;
        public TextView tv_token;

        ViewHolder(View view) {
            super(view);
            this.tv_product = view.findViewById(R.id.tv_product);
            this.tv_price = view.findViewById(R.id.tv_price);
            this.tv_market = view.findViewById(R.id.tv_market);
            this.tv_date = view.findViewById(R.id.tv_date);
            this.tv_token = view.findViewById(R.id.tv_token);
        }
    }
}
