/*
 * Binds each MessageModel in the list to one message_adapter_item row. onCreateViewHolder inflates
 * the row and ViewHolder caches its views. onBindViewHolder then fills in the writer label, the
 * text and the date, and picks the row background from the outher value. senderTitle is static, so
 * other adapters can reuse the same writer labels without an instance, as MessageAdaptr_isTest
 * does. The field keeps the caller's list itself, so changes to that list appear only after the
 * owner notifies the adapter.
 */
package elsavia.brain.game.com.puzzlecraft.adapet_match;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;

/**
 * A player's messages with support. Outher tells who wrote a message: 0 the player, 1 support,
 * anything else a notice from the game. Each row shows the writer, the text and the date, with its
 * own colour per writer.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MessageModel> arrayList;

    public MessageAdapter(Context context, ArrayList<MessageModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageModel message = arrayList.get(position);
        // The label and the background below both switch on the same outher value. A new writer
        // code therefore needs a branch both in senderTitle and here, or it falls into the notice
        // case in both places.
        holder.tv_sender.setText(senderTitle(message.getOuther()));
        holder.tv_message.setText(message.getMessage());
        holder.tv_date.setText(message.getDate());
        // Every branch sets a background. This matters because a recycled row would otherwise keep
        // the colour of the message it showed before.
        if (message.getOuther() == 0)
            holder.lay.setBackgroundColor(Color.rgb(255, 255, 255));
        else if (message.getOuther() == 1)
            holder.lay.setBackgroundColor(Color.rgb(200, 230, 201));
        else
            holder.lay.setBackgroundColor(Color.rgb(255, 236, 179));
    }

    /** The writer of a message by its outher value. */
    public static String senderTitle(int outher) {
        // Any value other than 0 or 1 gets the notice label, negative values included. For
        // example, outher 2 and outher -1 both read as a notice.
        if (outher == 0)
            return "پیام کاربر";
        else if (outher == 1)
            return "پاسخ پشتیبانی";
        else
            return "اطلاعیه";
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lay;
        TextView tv_sender;
        TextView tv_message;
        TextView tv_date;

        ViewHolder(View view) {
            super(view);
            this.lay = view.findViewById(R.id.lay);
            this.tv_sender = view.findViewById(R.id.tv_sender);
            this.tv_message = view.findViewById(R.id.tv_message);
            this.tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
