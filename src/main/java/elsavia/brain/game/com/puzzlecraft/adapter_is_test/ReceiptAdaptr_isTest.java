/*
 * Extends RecyptAdaptr and keeps its own references to the same context and list, because the
 * parent's fields are private. onBindViewHolder lets the parent fill the row and hide the token.
 * It then shows the token and attaches a tap that opens ActivityClients_isTest for that player.
 */
package elsavia.brain.game.com.puzzlecraft.adapter_is_test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityClients_isTest;
import elsavia.brain.game.com.puzzlecraft.adapet_match.RecyptAdaptr;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;

/**
 * The receipt rows of RecyptAdaptr with the receiver's token shown. A tap on the token opens that
 * player in ActivityClients_isTest through its "TokenFromReceipt" extra.
 */
public class ReceiptAdaptr_isTest extends RecyptAdaptr {

    private Context context;
    private ArrayList<RecyptModel> arrayList;

    public ReceiptAdaptr_isTest(Context context, ArrayList<RecyptModel> arrayList) {
        super(context, arrayList);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyptAdaptr.ViewHolder holder, int position) {
        // super must run first: the parent sets tv_token to GONE, and the lines below make it
        // visible again.
        super.onBindViewHolder(holder, position);
        // The token is captured in a final local at bind time, so the tap opens the player the row
        // showed when last bound. Each rebind sets a fresh listener over the old one.
        final String token = arrayList.get(position).getToken();
        holder.tv_token.setVisibility(View.VISIBLE);
        holder.tv_token.setText(token);
        holder.tv_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityClients_isTest.class);
                intent.putExtra("TokenFromReceipt", token);
                context.startActivity(intent);
            }
        });
    }
}
