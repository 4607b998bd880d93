/*
 * Shows UserIsTestModel entries as RecyclerView rows with name, phone, token and a select check
 * box labelled and tagged with the row id. A click on the box writes the shared static
 * Main.userIsTestSelected, adds or removes that value in Main.userIsTestSelectedArray according to
 * the box state, and tells an optional selectListener the adapter position. Binding checks a row
 * only when its id minus one equals Main.userIsTestSelected, and clears every row when that value
 * is -1.
 */
package elsavia.brain.game.com.puzzlecraft.istest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;

public class UserIsTestAdaptr extends RecyclerView.Adapter<UserIsTestAdaptr.ViewHolder> {

    private Context context;
    private ArrayList<UserIsTestModel> arrayList;
    private selectListener selectListener;

    public void setLisener(selectListener listener) {
        this.selectListener = listener;
    }


    public UserIsTestAdaptr(Context context, ArrayList<UserIsTestModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    public UserIsTestAdaptr(Context context, ArrayList<UserIsTestModel> arrayList, selectListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.selectListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_is_test_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserIsTestModel userIsTestModel = arrayList.get(position);
        holder.tv_name.setText(userIsTestModel.getName());
        holder.tv_phone.setText(userIsTestModel.getPhone());
        holder.tv_token.setText(userIsTestModel.getToken());
        holder.ch_select.setText(String.valueOf(userIsTestModel.getId()));
        holder.ch_select.setTag(String.valueOf(userIsTestModel.getId()));
        // Only the last-clicked selection decides the check on bind, so after a refresh a row
        // still listed in userIsTestSelectedArray appears unchecked unless it was the most recent
        // click. Example: selection 2 checks the row with id 3.
        if (Main.userIsTestSelected == -1)
            holder.ch_select.setChecked(false);
        else if (Main.userIsTestSelected == userIsTestModel.getId() - 1)
            holder.ch_select.setChecked(true);
        else
            holder.ch_select.setChecked(false);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_phone;
        TextView tv_token;
        CheckBox ch_select;

        ViewHolder(View view) {
            super(view);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_phone = view.findViewById(R.id.tv_phone);
            this.tv_token = view.findViewById(R.id.tv_token);
            this.ch_select = view.findViewById(R.id.ch_select);
            ch_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored value is the id minus 1: tag "7" stores 6. userIsTestSelectedArray
                    // holds each checked row once, and the toast shows the whole list.
                    Main.userIsTestSelected = Integer.parseInt(ch_select.getTag().toString()) - 1;
                    // Integer.valueOf makes this remove(Object), deleting the matching value; a
                    // plain int would call remove(int) and delete by index instead. Removing
                    // before the optional add keeps each value listed at most once.
                    Main.userIsTestSelectedArray.remove(Integer.valueOf(Main.userIsTestSelected));
                    if (ch_select.isChecked())
                        Main.userIsTestSelectedArray.add(Main.userIsTestSelected);
                    Toast.makeText(context, "" + Main.userIsTestSelectedArray.toString(), Toast.LENGTH_SHORT).show();
                    // getAdapterPosition is the row's current place in the adapter, which can
                    // differ from the id-based selection stored above.
                    if (selectListener != null)
                        selectListener.onSelected(getAdapterPosition());
                }
            });

        }

    }
    public interface selectListener {
        public void onSelected(int position);
    }

}
