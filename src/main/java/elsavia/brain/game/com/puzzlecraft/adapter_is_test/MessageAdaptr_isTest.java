/*
 * Binds each MessageModel to an editable inbox row and turns the three taps on the row into
 * actions. Binding fills in the token, the writer label from MessageAdapter.senderTitle, the date
 * and the editable box. Each handler looks up its model with getAdapterPosition when the tap
 * happens, not when the row was bound, so the action follows the row's current item. A tap while
 * the row is being removed or rebound gets NO_POSITION and is dropped.
 */
package elsavia.brain.game.com.puzzlecraft.adapter_is_test;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityClients_isTest;
import elsavia.brain.game.com.puzzlecraft.adapet_match.MessageAdapter;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;

/**
 * The support inbox of ActivityMessage_isTest. A row shows the sender's token, the writer, the
 * date and the text in an editable box, with two actions:
 * - reply broadcasts "Replay" with "Token" and "UserMessage", which opens the reply form;
 * - save broadcasts "Refresh" with every field of the message as text ("Id", "Relative_count",
 *   "Relative_id", "Token", "Outher", "Message", "Distination", "Date"), the text taken from the
 *   box, and the screen posts it as updateMessage.
 * A tap on the token opens that player in ActivityClients_isTest ("TokenFromMessage"). The
 * broadcasts stay inside the app, where the screen's receivers are registered as not exported.
 */
public class MessageAdaptr_isTest extends RecyclerView.Adapter<MessageAdaptr_isTest.ViewHolder> {

    private Context context;
    private ArrayList<MessageModel> arrayList;

    public MessageAdaptr_isTest(Context context, ArrayList<MessageModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_adaptr_is_test_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageModel message = arrayList.get(position);
        holder.tv_token.setText(message.getToken());
        holder.tv_sender.setText(MessageAdapter.senderTitle(message.getOuther()));
        holder.tv_date.setText(message.getDate());
        // Binding overwrites the box with the stored text. Edits not yet saved are lost when the
        // row scrolls off and is rebound, and typing never writes back into the model.
        holder.et_message.setText(message.getMessage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_token;
        TextView tv_sender;
        TextView tv_date;
        EditText et_message;
        TextView tv_replay;
        TextView tv_refresh;

        ViewHolder(View view) {
            super(view);
            this.tv_token = view.findViewById(R.id.tv_token);
            this.tv_sender = view.findViewById(R.id.tv_sender);
            this.tv_date = view.findViewById(R.id.tv_date);
            this.et_message = view.findViewById(R.id.et_message);
            this.tv_replay = view.findViewById(R.id.tv_replay);
            this.tv_refresh = view.findViewById(R.id.tv_refresh);
            tv_token.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the right player opens even if the list
                    // shifted after the row was bound.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // The activity is started from the adapter's context, and the token travels as
                    // the TokenFromMessage extra.
                    Intent intent = new Intent(context, ActivityClients_isTest.class);
                    intent.putExtra("TokenFromMessage", arrayList.get(position).getToken());
                    context.startActivity(intent);
                }
            });
            tv_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Reply sends the stored message text, not what is currently typed in the box.
                    MessageModel message = arrayList.get(position);
                    Intent intent = new Intent("Replay");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("Token", message.getToken());
                    intent.putExtra("UserMessage", message.getMessage());
                    context.sendBroadcast(intent);
                }
            });
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Save takes every field from the model except the text, which comes from the
                    // box. The broadcast therefore carries the edit while keeping the id,
                    // relatives, outher, destination and date unchanged.
                    MessageModel message = arrayList.get(position);
                    Intent intent = new Intent("Refresh");
                    intent.setPackage(context.getPackageName());
                    // The numeric fields are sent as strings, so the receiver has to read them
                    // with getStringExtra. For example, an id of 42 arrives as "42".
                    intent.putExtra("Id", String.valueOf(message.getId()));
                    intent.putExtra("Relative_count", String.valueOf(message.getRelative_count()));
                    intent.putExtra("Relative_id", String.valueOf(message.getRelative_id()));
                    intent.putExtra("Token", message.getToken());
                    intent.putExtra("Outher", String.valueOf(message.getOuther()));
                    // et_message belongs to this holder, so the text sent is whatever is typed in
                    // the row that was tapped.
                    intent.putExtra("Message", et_message.getText().toString());
                    intent.putExtra("Distination", String.valueOf(message.getDistination()));
                    intent.putExtra("Date", message.getDate());
                    context.sendBroadcast(intent);
                }
            });
        }
    }
}
