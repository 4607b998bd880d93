/*
 * Shows a list of WeekModel entries as RecyclerView rows built from the week_is_test_item layout,
 * one row per list element. onCreateViewHolder inflates a row and its ViewHolder looks up every
 * TextView once. onBindViewHolder then hands the element at that position to showWeek, which
 * writes each model value into its matching view. Every value goes through String.valueOf, so
 * numbers, booleans and text all appear as plain strings, and a null reference appears as the word
 * "null". The list object passed in is the one the adapter reads, so its size and order decide
 * what is drawn.
 */
package elsavia.brain.game.com.puzzlecraft.adapter_is_test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.model_match.WeekModel;

/**
 * Display-only adapter: rows carry no click handling that changes state, and the same WeekModel
 * list drives both getItemCount and binding.
 */
public class WeekAdaptr_isTest extends RecyclerView.Adapter<WeekAdaptr_isTest.ViewHolder> {

    private Context context;
    private ArrayList<WeekModel> arrayList;

    /**
     * Keeps the caller's list reference rather than a copy, so changes made to that list later are
     * what the next bind reads once RecyclerView is told to refresh.
     */
    public WeekAdaptr_isTest(Context context, ArrayList<WeekModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the layout's own size parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.week_is_test_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which reads the same
        // list, so the get stays in range while the list is not changed without a refresh.
        WeekModel weekModel = arrayList.get(position);


        showWeek(holder, weekModel);

    }

    /**
     * Overwrites every bound TextView on each call, so a recycled holder never keeps text from the
     * row it showed before. Each view must exist in the layout, because findViewById returns null
     * for a missing id and the setText here would then throw.
     */
    private void showWeek(ViewHolder holder, WeekModel weekModel) {
        holder.acceleratorDay1.setText(String.valueOf(weekModel.getAcceleratorDay1()));
        holder.acceleratorDay2.setText(String.valueOf(weekModel.getAcceleratorDay2()));
        holder.acceleratorDay3.setText(String.valueOf(weekModel.getAcceleratorDay3()));
        holder.acceleratorDay4.setText(String.valueOf(weekModel.getAcceleratorDay4()));
        holder.acceleratorDay5.setText(String.valueOf(weekModel.getAcceleratorDay5()));
        holder.acceleratorDay6.setText(String.valueOf(weekModel.getAcceleratorDay6()));
        holder.acceleratorDay7.setText(String.valueOf(weekModel.getAcceleratorDay7()));
        holder.dayLenght.setText(String.valueOf(weekModel.getDayLenght()));
        holder.id.setText(String.valueOf(weekModel.getId()));
        holder.nameF.setText(String.valueOf(weekModel.getNameF()));
        holder.nameE.setText(String.valueOf(weekModel.getNameE()));
        holder.active.setText(String.valueOf(weekModel.getActive()));
        holder.cupAtStart.setText(String.valueOf(weekModel.getCupAtStart()));
        holder.cupAtCommplete.setText(String.valueOf(weekModel.getCupAtCommplete()));
        holder.pointAtStart.setText(String.valueOf(weekModel.getPointAtStart()));
        holder.pointAtCommplete.setText(String.valueOf(weekModel.getPointAtCommplete()));
        holder.coin.setText(String.valueOf(weekModel.getCoin()));
        holder.chance.setText(String.valueOf(weekModel.getChance()));
        holder.accelerator.setText(String.valueOf(weekModel.getAccelerator()));
        holder.bannerLink.setText(String.valueOf(weekModel.getBannerLink()));
        // The view looked up as noOfJonPosible is filled from getNuOfPigPossible; the view and
        // getter names differ, so a rename on either side must keep this pairing.
        holder.noOfJonPosible.setText(String.valueOf(weekModel.getNuOfPigPossible()));
        holder.pigTime.setText(String.valueOf(weekModel.getPigTime()));
        holder.lamp.setText(String.valueOf(weekModel.getLamp()));
        holder.coinChance1.setText(String.valueOf(weekModel.getCoinChance1()));
        holder.coinChance2.setText(String.valueOf(weekModel.getCoinChance2()));
        holder.coinChance3.setText(String.valueOf(weekModel.getCoinChance3()));
        holder.coinChance4.setText(String.valueOf(weekModel.getCoinChance4()));
        holder.coinChance5.setText(String.valueOf(weekModel.getCoinChance5()));
        holder.time.setText(String.valueOf(weekModel.getTime()));
        holder.titr.setText(String.valueOf(weekModel.getTitr()));
        holder.help1.setText(String.valueOf(weekModel.getHelp1()));
        holder.help2.setText(String.valueOf(weekModel.getHelp2()));
        holder.help3.setText(String.valueOf(weekModel.getHelp3()));
        holder.help4.setText(String.valueOf(weekModel.getHelp4()));
        holder.help5.setText(String.valueOf(weekModel.getHelp5()));
        holder.help6.setText(String.valueOf(weekModel.getHelp6()));
        holder.help7.setText(String.valueOf(weekModel.getHelp7()));
        holder.help8.setText(String.valueOf(weekModel.getHelp8()));
        holder.help9.setText(String.valueOf(weekModel.getHelp9()));
        holder.help10.setText(String.valueOf(weekModel.getHelp10()));

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list draws no rows and binding is never called.
        return arrayList.size();
    }


    /**
     * Holds references to the row's views so binding avoids a findViewById search each time the
     * row is reused.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView acceleratorDay1;
        TextView acceleratorDay2;
        TextView acceleratorDay3;
        TextView acceleratorDay4;
        TextView acceleratorDay5;
        TextView acceleratorDay6;
        TextView acceleratorDay7;
        TextView dayLenght;
        TextView id;
        TextView nameE;
        TextView active;
        TextView nameF;
        TextView cupAtStart;
        TextView cupAtCommplete;
        TextView pointAtStart;
        TextView pointAtCommplete;
        TextView pigTime;
        TextView noOfJonPosible;
        TextView lamp;
        TextView coin;
        TextView chance;
        TextView accelerator;
        TextView bannerLink;
        TextView coinChance1;
        TextView coinChance2;
        TextView coinChance3;
        TextView coinChance4;
        TextView coinChance5;
        TextView time;
        TextView titr;
        TextView help1;
        TextView help2;
        TextView help3;
        TextView help4;
        TextView help5;
        TextView help6;
        TextView help7;
        TextView help8;
        TextView help9;
        TextView help10;

        EditText date0;
        EditText id0;
        EditText active0;
        EditText type0;
        EditText subject0;
        EditText det2_0;
        EditText det3_0;
        EditText det4_0;
        EditText det2_00;
        EditText det3_00;
        EditText det4_00;
        ImageView copy;
        ImageView copy0;
        LinearLayoutCompat smale;
        LinearLayoutCompat big;
        LinearLayoutCompat empty;


        /**
         * Looks up each of the forty TextViews by its id once, when the holder is created; the
         * EditText, ImageView and LinearLayoutCompat fields are not assigned here.
         */
        ViewHolder(View view) {
            super(view);
            acceleratorDay1 = view.findViewById(R.id.acceleratorDay1);
            acceleratorDay2 = view.findViewById(R.id.acceleratorDay2);
            acceleratorDay3 = view.findViewById(R.id.acceleratorDay3);
            acceleratorDay4 = view.findViewById(R.id.acceleratorDay4);
            acceleratorDay5 = view.findViewById(R.id.acceleratorDay5);
            acceleratorDay6 = view.findViewById(R.id.acceleratorDay6);
            acceleratorDay7 = view.findViewById(R.id.acceleratorDay7);
            dayLenght = view.findViewById(R.id.dayLenght);
            id = view.findViewById(R.id.id);
            nameE = view.findViewById(R.id.nameE);
            active = view.findViewById(R.id.active);
            nameF = view.findViewById(R.id.nameF);
            cupAtStart = view.findViewById(R.id.cupAtStart);
            cupAtCommplete = view.findViewById(R.id.cupAtCommplete);
            pointAtStart = view.findViewById(R.id.pointAtStart);
            pointAtCommplete = view.findViewById(R.id.pointAtCommplete);
            pigTime = view.findViewById(R.id.pigTime);
            noOfJonPosible = view.findViewById(R.id.noOfJonPosible);
            lamp = view.findViewById(R.id.lamp);
            coin = view.findViewById(R.id.coin);
            chance = view.findViewById(R.id.chance);
            accelerator = view.findViewById(R.id.accelerator);
            bannerLink = view.findViewById(R.id.bannerLink);
            coinChance1 = view.findViewById(R.id.coinChance1);
            coinChance2 = view.findViewById(R.id.coinChance2);
            coinChance3 = view.findViewById(R.id.coinChance3);
            coinChance4 = view.findViewById(R.id.coinChance4);
            coinChance5 = view.findViewById(R.id.coinChance5);
            time = view.findViewById(R.id.time);
            titr = view.findViewById(R.id.titr);
            help1 = view.findViewById(R.id.help1);
            help2 = view.findViewById(R.id.help2);
            help3 = view.findViewById(R.id.help3);
            help4 = view.findViewById(R.id.help4);
            help5 = view.findViewById(R.id.help5);
            help6 = view.findViewById(R.id.help6);
            help7 = view.findViewById(R.id.help7);
            help8 = view.findViewById(R.id.help8);
            help9 = view.findViewById(R.id.help9);
            help10 = view.findViewById(R.id.help10);


        }

        @Override
        public void onClick(View view) {
            view.getId();
        }

    }

}
