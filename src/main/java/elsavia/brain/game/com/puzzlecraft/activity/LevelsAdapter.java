package elsavia.brain.game.com.puzzlecraft.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;

/**
 * The level grid of one sath: a row per TableItemModel, four level cells in each. A cell shows its
 * level number, its stars, a lock when it is closed and a gift when it carries a prize. A tap on
 * any cell broadcasts "LevelClicked" with the sath, the row id and the column (1 to 4) as strings;
 * LevelsActivity decides what the tap does.
 */
public class LevelsAdapter extends RecyclerView.Adapter<LevelsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TableItemModel> arrayList;
    private int sath;

    public LevelsAdapter(Context context, ArrayList<TableItemModel> arrayList, int sath) {
        this.context = context;
        this.arrayList = arrayList;
        this.sath = sath;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TableItemModel item = arrayList.get(position);
        bindCell(holder.cells[0], item.getId(), 1, item.getLevel1(), item.getBack1(), item.getStar1(), item.getPrize1());
        bindCell(holder.cells[1], item.getId(), 2, item.getLevel2(), item.getBack2(), item.getStar2(), item.getPrize2());
        bindCell(holder.cells[2], item.getId(), 3, item.getLevel3(), item.getBack3(), item.getStar3(), item.getPrize3());
        bindCell(holder.cells[3], item.getId(), 4, item.getLevel4(), item.getBack4(), item.getStar4(), item.getPrize4());
    }

    /**
     * A closed cell (back 0) is grey with a lock. An open cell with 3 stars is a solved level and
     * is green; an open cell with fewer stars is the level being played and is orange. A gift
     * shows for a prize still to win and is faded once it has been won.
     */
    private void bindCell(Cell cell, final int id, final int col, int level, int back, int star, int prize) {
        cell.tv_level.setText(String.valueOf(level));

        if (back == 1) {
            cell.iv_lock.setVisibility(View.GONE);
            cell.tv_star.setVisibility(View.VISIBLE);
            cell.lay.setBackgroundResource(star >= 3 ? R.drawable.green301 : R.drawable.orange301);
        } else {
            cell.iv_lock.setVisibility(View.VISIBLE);
            cell.tv_star.setVisibility(View.INVISIBLE);
            cell.lay.setBackgroundResource(R.drawable.silver);
        }

        StringBuilder stars = new StringBuilder();
        for (int i = 1; i <= 3; i++)
            stars.append(i <= star ? "★" : "☆");
        cell.tv_star.setText(stars.toString());

        if (prize > 0) {
            cell.iv_prize.setVisibility(View.VISIBLE);
            cell.iv_prize.setAlpha(1f);
        } else if (prize == -1) {
            cell.iv_prize.setVisibility(View.VISIBLE);
            cell.iv_prize.setAlpha(0.3f);
        } else {
            cell.iv_prize.setVisibility(View.GONE);
        }

        cell.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LevelsActivity registers its receiver as not exported, so the broadcast is kept
                // inside this app.
                Intent intent = new Intent("LevelClicked");
                intent.setPackage(context.getPackageName());
                intent.putExtra("sath", String.valueOf(sath));
                intent.putExtra("id", String.valueOf(id));
                intent.putExtra("col", String.valueOf(col));
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /** The views of one level cell. */
    static class Cell {

        View lay;
        TextView tv_level;
        TextView tv_star;
        ImageView iv_lock;
        ImageView iv_prize;

        Cell(View lay) {
            this.lay = lay;
            this.tv_level = lay.findViewById(R.id.tv_level);
            this.tv_star = lay.findViewById(R.id.tv_star);
            this.iv_lock = lay.findViewById(R.id.iv_lock);
            this.iv_prize = lay.findViewById(R.id.iv_prize);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        Cell[] cells = new Cell[4];

        ViewHolder(View view) {
            super(view);
            cells[0] = new Cell(view.findViewById(R.id.cell1));
            cells[1] = new Cell(view.findViewById(R.id.cell2));
            cells[2] = new Cell(view.findViewById(R.id.cell3));
            cells[3] = new Cell(view.findViewById(R.id.cell4));
        }
    }
}
