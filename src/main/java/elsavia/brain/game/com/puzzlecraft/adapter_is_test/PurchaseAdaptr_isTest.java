/*
 * Extends PurchaseAdaptr and keeps its own references to the same context and list, because the
 * parent's fields are private. onBindViewHolder lets the parent fill the row and hide the token.
 * It then shows the token and attaches a tap that opens ActivityClients_isTest for that buyer.
 */
package elsavia.brain.game.com.puzzlecraft.adapter_is_test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityClients_isTest;
import elsavia.brain.game.com.puzzlecraft.adapet_match.PurchaseAdaptr;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;

/**
 * The purchase rows of PurchaseAdaptr with the buyer's token shown. A tap on the token opens that
 * buyer in ActivityClients_isTest through its "TokenFromPurchase" extra.
 */
public class PurchaseAdaptr_isTest extends PurchaseAdaptr {

    private Context context;
    private ArrayList<PurchaseModel> arrayList;

    public PurchaseAdaptr_isTest(Context context, ArrayList<PurchaseModel> arrayList) {
        super(context, arrayList);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseAdaptr.ViewHolder holder, int position) {
        // super must run first: the parent hides tv_token, and the lines below undo that.
        super.onBindViewHolder(holder, position);
        // The token is captured in a final local at bind time, so the tap opens the buyer the row
        // showed when last bound. Each rebind replaces the previous listener.
        final String token = arrayList.get(position).getToken();
        holder.tv_token.setVisibility(View.VISIBLE);
        holder.tv_token.setText(token);
        holder.tv_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityClients_isTest.class);
                intent.putExtra("TokenFromPurchase", token);
                context.startActivity(intent);
            }
        });
    }
}
