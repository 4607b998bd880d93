/*
 * Binds LeaderModel entries to leaderboard rows. onCreateViewHolder inflates leader_adapter_item,
 * and the ViewHolder caches its four views. onBindViewHolder then writes the entry's rank, name
 * and prize, formatted with a toman label. It also picks the avatar from AVATARS by the number
 * parsed from the entry's det text.
 */
package elsavia.brain.game.com.puzzlecraft.adapet_match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.model_match.LeaderModel;

/**
 * The leaderboard below the podium: rank, avatar, name and total prize of each player.
 */
public class LeaderAdapter extends RecyclerView.Adapter<LeaderAdapter.ViewHolder> {

    /** Avatar pictures by number: 0 is the default picture, 1 to 28 the avatars to pick from. */
    static final int[] AVATARS = {R.mipmap.avatar_default,
            R.mipmap.avatar_lot1, R.mipmap.avatar_lot2, R.mipmap.avatar_lot3, R.mipmap.avatar_lot4,
            R.mipmap.avatar_lot5, R.mipmap.avatar_lot6, R.mipmap.avatar_lot7, R.mipmap.avatar_lot8,
            R.mipmap.avatar_lot9, R.mipmap.avatar_lot10, R.mipmap.avatar_lot11, R.mipmap.avatar_lot12,
            R.mipmap.avatar_lot13, R.mipmap.avatar_lot14, R.mipmap.avatar_lot15, R.mipmap.avatar_lot16,
            R.mipmap.avatar_lot17, R.mipmap.avatar_lot18, R.mipmap.avatar_lot19, R.mipmap.avatar_lot20,
            R.mipmap.avatar_lot21, R.mipmap.avatar_lot22, R.mipmap.avatar_lot23, R.mipmap.avatar_lot24,
            R.mipmap.avatar_lot25, R.mipmap.avatar_lot26, R.mipmap.avatar_lot27, R.mipmap.avatar_lot28};

    private Context context;
    /**
     * The list is kept as passed in; row count and binding follow whatever it holds when the
     * RecyclerView asks.
     */
    private ArrayList<LeaderModel> arrayList;

    public LeaderAdapter(Context context, ArrayList<LeaderModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.leader_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LeaderModel leader = arrayList.get(position);
        holder.tv_rank.setText(String.valueOf(leader.getRank()));
        holder.tv_name.setText(leader.getName());
        // The pattern groups digits in threes. For example, 2500000 shows as 2,500,000, using the
        // default locale's grouping sign. A new formatter is built on each bind.
        DecimalFormat format = new DecimalFormat("###,###,###");
        holder.tv_prize.setText(format.format(leader.getPrize()) + " تومان");
        // det holds the avatar number as text, as on the podium.
        int avatar;
        try {
            // trim lets padded text such as " 7 " parse. Catching Exception covers both unparsable
            // text and a null det; either way avatar becomes 0.
            avatar = Integer.parseInt(leader.getDet().trim());
        } catch (Exception e) {
            avatar = 0;
        }
        // Only 1 to 28 pick their own picture, since AVATARS has 29 entries. 0, negatives and
        // numbers of 29 or more all fall back to the default picture; for example, "35" parses to
        // 35 and shows AVATARS[0].
        holder.iv_avatar.setImageResource(avatar > 0 && avatar < AVATARS.length ? AVATARS[avatar] : AVATARS[0]);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rank;
        TextView tv_name;
        TextView tv_prize;
        ImageView iv_avatar;

        /**
         * The views are looked up once per holder and reused each time it is rebound.
         */
        ViewHolder(View view) {
            super(view);
            this.tv_rank = view.findViewById(R.id.tv_rank);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_prize = view.findViewById(R.id.tv_prize);
            this.iv_avatar = view.findViewById(R.id.iv_avatar);
        }
    }
}
