/*
 * Renders a leaderboard as RecyclerView rows, one per WinnerModel in arrayList. The constructor
 * resolves the prize string and the highlighted-rank count nuPrize from the static Main arrays,
 * chosen by day and match type. onBindViewHolder splits each winner's comma-separated name field
 * into name, title, avatar index and ghost flag. It then styles the row by ghost setting, by
 * whether the row is the current user (the first entry of Main.clients2), and by
 * MainActivity.isTest. Reward icons come from the prize string's rank limits for "Chalesh" and
 * from prizeItemModels at the same position otherwise. An empty or "0" prize shows a toast and
 * opens List on the first rank-1 bind.
 */
package elsavia.brain.game.com.puzzlecraft.adapet_match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.model.PrizeItemModel;
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel;

/**
 * Adapter whose rows read three sources together: the winner list, a prize list indexed by the
 * same position, and static state in Main and MainActivity.
 */
public class WinnerAdapter0 extends RecyclerView.Adapter<WinnerAdapter0.ViewHolder> {

    private Context context;
    /**
     * Sole source of the item count; every bind reads the winner at the bound position from here.
     */
    private ArrayList<WinnerModel> arrayList;
    /**
     * Read by position in parallel with arrayList and may be shorter; positions past its end show
     * no prize text and no icons outside "Chalesh".
     */
    private ArrayList<PrizeItemModel> prizeItemModels;

    /**
     * Read in the "Chalesh" branch as three space-separated rank limits. If the constructor
     * assigns nothing, "4 4 4" shows gold, blue and heart icons for ranks 1 to 4.
     */
    public String prize = "4 4 4";
    public String gmail = "پرچم بالاست";
    /**
     * Rank threshold for the blue header and red rank text: a row qualifies when rank <= nuPrize.
     * With the default 0, only a rank of 0 or below would qualify.
     */
    public int nuPrize = 0;
    /**
     * Compared with "Chalesh" on every bind to choose how reward icons are decided, so it must not
     * be null.
     */
    public String matchType;
    /**
     * Guard that is never reset and is shared by both icon branches.
     */
    private boolean versionErrorShown = false;


    /**
     * position1 must be a valid index into whichever Main array the type selects, or get throws.
     * For "Yesterday" the passed prize1 is used and nuPrize stays 0. Any other day value or
     * unmatched type keeps both defaults.
     */
    public WinnerAdapter0(Context context1, ArrayList<WinnerModel> arrayList1, ArrayList<PrizeItemModel> prizeItems, String day, String prize1, String type1, int position1) {
        this.context = context1;
        this.arrayList = arrayList1;
        this.prizeItemModels = prizeItems;
        this.matchType = type1;

        // day is dereferenced here, so it must be non-null; type1 is dereferenced whenever day is
        // "Today".
        if(day.equals("Today")){
            // Three match types share the league array.
            if(type1.equals("League") || type1.equals("Pictorial") || type1.equals("DPictorial")) {
                prize = Main.leagueModelArray.get(position1).getDet1();
                nuPrize = Main.leagueModelArray.get(position1).getRankPrizeNu();
            }else if(type1.equals("Chalesh")) {
                prize = Main.chaleshModelArray.get(position1).getDet1();
                nuPrize = Main.chaleshModelArray.get(position1).getRankPrizeNu();
            }else if(type1.equals("Match")) {
                prize = Main.todayMatchArray.get(position1).getDet1();
                nuPrize = Main.todayMatchArray.get(position1).getRankPrizeNu();
            }else if(type1.equals("QPictorial")) {
                prize = Main.qPictorialModelArray.get(position1).getDet1();
                nuPrize = Main.qPictorialModelArray.get(position1).getRankPrizeNu();
            }else if(type1.equals("Puzzle1")) {
                prize = Main.puzzle1ModelArray.get(position1).getDet1();
                nuPrize = Main.puzzle1ModelArray.get(position1).getRankPrizeNu();
            }else if(type1.equals("PPictorial")) {
                prize = Main.pPictorialModelArray.get(position1).getDet1();
                nuPrize = Main.pPictorialModelArray.get(position1).getRankPrizeNu();
            }else if(type1.equals("Week1")) {
                prize = Main.weekMatchArray.get(position1).getDet1();
                // The weekly count gets 10 added: a rankPrizeNu of 5 gives nuPrize 15, so ranks 1
                // to 15 are highlighted.
                nuPrize = Main.weekMatchArray.get(position1).getRankPrizeNu() + 10;
            }
        }else if(day.equals("Yesterday")){
            // Only the prize string changes here; nuPrize stays 0, so no rank gets the prize
            // highlight outside test mode.
            prize = prize1;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches the
        // returned view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.winner_item0, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final WinnerModel winner = this.arrayList.get(position);

        String name = winner.getName();

        String onvan;
        int pic;
        int ghost;

        // Example: "Sam,Pro,3,1" gives name "Sam", title "Pro", avatar 3 and ghost 1. Java drops
        // trailing empty strings, so ",,," splits into zero parts.
        String[] result = name.split(",");
        //0=name  1=onvan  2=pic  3=ghost


        if(name.isEmpty() || name.equals(" ") || result.length == 1){
            // Names that fail the filter are replaced with a fixed fallback name rather than
            // hidden.
            if (!isValidName(name)){
                name = "کاربر مهمان";
            }
            onvan = "";
            pic = 0;
            ghost = 0;
        }else {
            // Only reached with zero parts, such as ",,,". That name becomes empty and skips the
            // filter.
            if (result.length > 0) {
                name = result[0];
                if (!isValidName(name)){
                    name = "کاربر مهمان";
                }
            }else {
                name = "";
            }
            if (result.length > 1) {
                onvan = result[1];
            }else {
                onvan = "";
            }
            if (result.length > 2) {
                // A non-numeric avatar field such as "x" falls back to 0, which shows the default
                // avatar.
                try {
                    pic = Integer.parseInt(result[2]);
                } catch (Exception e) {
                    pic = 0;
                }
            }else {
                pic = 0;
            }
            if (result.length > 3) {
                try {
                    // A non-numeric ghost field falls back to 0, which is the non-ghost styling.
                    ghost = Integer.parseInt(result[3]);
                } catch (Exception e) {
                    ghost = 0;
                }
            }else {
                ghost = 0;
            }
        }


        // The ghost layers are driven only by the first general-info entry; when its flag is not
        // 1, the ghost layer is hidden whatever the row's ghost value.
        if (Main.generalInfoModels.get(0).getIsGhostActive() == 1){

            // In test mode both layers stay visible and ghost rows are only tinted cyan, so
            // testers see every entry.
            if (MainActivity.isTest){//test
                if (ghost == 1) {
                    holder.layGhost.setVisibility(View.VISIBLE);
                    holder.layGhost.setBackgroundColor(Color.CYAN);
                    holder.layNotGhost.setVisibility(View.VISIBLE);
                    holder.iv_ghost.setAlpha(0.1f);
                } else if (ghost == 0) {
                    holder.layGhost.setVisibility(View.VISIBLE);
                    holder.layGhost.setBackgroundResource(R.drawable.backnull);
                    holder.layNotGhost.setVisibility(View.VISIBLE);
                    holder.iv_ghost.setAlpha(0.1f);
                }
            }else {
                // Outside test mode, another user's ghost row hides the normal layer and shows the
                // ghost image at full opacity. The current user's own ghost row keeps the cyan
                // test-style look.
                if (ghost == 1) {
                    if (winner.getUserToken().equals(Main.clients2.get(0).getToken())) {
                        holder.layGhost.setVisibility(View.VISIBLE);
                        holder.layGhost.setBackgroundColor(Color.CYAN);
                        holder.layNotGhost.setVisibility(View.VISIBLE);
                        holder.iv_ghost.setAlpha(0.1f);
                    } else {
                        holder.layGhost.setVisibility(View.VISIBLE);
                        holder.layGhost.setBackgroundResource(R.drawable.backnull);
                        holder.layNotGhost.setVisibility(View.INVISIBLE);
                        holder.iv_ghost.setAlpha(1f);
                    }
                } else if (ghost == 0) {
                    holder.layGhost.setVisibility(View.VISIBLE);
                    holder.layGhost.setBackgroundResource(R.drawable.backnull);
                    holder.layNotGhost.setVisibility(View.VISIBLE);
                    holder.iv_ghost.setAlpha(0.1f);
                }
            }
        }else {
            holder.layGhost.setVisibility(View.INVISIBLE);
            holder.layNotGhost.setVisibility(View.VISIBLE);
        }

        holder.tv_name.setText(name);

        holder.tv_onvan.setText(onvan);

        holder.tv_rank.setText(String.valueOf(winner.getRank()));

        // Groups digits by thousands with the default locale's separator: 1500000 becomes
        // "1,500,000", then the winner's currency follows after a space.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
        // Text is cleared explicitly in both fallbacks so a recycled holder never keeps the
        // previous row's prize.
        if (prizeItemModels.size() > position){
            if(prizeItemModels.get(position).getPrize() > 0) {
                String string = decimalFormat.format(prizeItemModels.get(position).getPrize()) + " " + winner.getCurrecncy();

                holder.tv_userPrize.setText(string);
            }else {
                holder.tv_userPrize.setText("");
            }
        }else {
            holder.tv_userPrize.setText("");
        }


        holder.tv_nuOfPlay.setText(String.valueOf(winner.getNuOfPlay()));

        holder.tv_nuOfCup.setText(String.valueOf(winner.getNuOfCup()));

        // Indices 1 to 28 map to avatar_lot1 through avatar_lot28; 0, negatives and anything above
        // 28 use the default avatar.
        switch (pic){
            case 0:
                holder.iv_pic.setImageResource(R.mipmap.avatar_default);
                break;
            case 1:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot1);
                break;
            case 2:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot2);
                break;
            case 3:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot3);
                break;
            case 4:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot4);
                break;
            case 5:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot5);
                break;
            case 6:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot6);
                break;
            case 7:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot7);
                break;
            case 8:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot8);
                break;
            case 9:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot9);
                break;
            case 10:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot10);
                break;
            case 11:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot11);
                break;
            case 12:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot12);
                break;
            case 13:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot13);
                break;
            case 14:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot14);
                break;
            case 15:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot15);
                break;
            case 16:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot16);
                break;
            case 17:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot17);
                break;
            case 18:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot18);
                break;
            case 19:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot19);
                break;
            case 20:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot20);
                break;
            case 21:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot21);
                break;
            case 22:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot22);
                break;
            case 23:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot23);
                break;
            case 24:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot24);
                break;
            case 25:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot25);
                break;
            case 26:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot26);
                break;
            case 27:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot27);
                break;
            case 28:
                holder.iv_pic.setImageResource(R.mipmap.avatar_lot28);
                break;
            default:
                holder.iv_pic.setImageResource(R.mipmap.avatar_default);
                break;
        }






        holder.tv_name.setInputType(InputType.TYPE_NULL);
        holder.tv_userPrize.setTextColor(Color.rgb(255, 0, 0));
        holder.tv_onvan.setTextColor(Color.rgb(46, 125, 50));
        // The current user's row gets its own backgrounds and a blue name regardless of rank.
        // Other rows get the blue header only when their rank is within nuPrize.
        if(winner.getUserToken().equals(Main.clients2.get(0).getToken())){
            holder.layHeader.setBackgroundResource(R.drawable.white71);
            holder.lay_main.setBackgroundResource(R.drawable.green301);
            holder.tv_name.setTextColor(Color.rgb(0, 0, 255));




        }else {
            holder.lay_main.setBackgroundResource(R.drawable.orange301);

            if (winner.getRank() <= nuPrize){
                holder.layHeader.setBackgroundResource(R.drawable.blue72);

            }else {
                holder.layHeader.setBackgroundResource(R.drawable.white70);
            }


            holder.tv_name.setTextColor(Color.rgb(0, 0, 0));
        }



        // This block runs after the name colour above, so in test mode it overrides it: even the
        // current user's name turns red or black. Tester rows are those whose token is in
        // MainActivity.isTestList, and only they show the three control icons.
        if (MainActivity.isTest){//test



            if (isUserIsTest(winner.getUserToken())) {
                holder.tv_name.setTextColor(Color.rgb(255, 0, 0));
                holder.tv_rank.setTextColor(Color.rgb(255, 0, 0));
                holder.up.setVisibility(View.VISIBLE);
                holder.slow_up.setVisibility(View.VISIBLE);
                holder.slow_auto.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setTextColor(Color.rgb(0, 0, 0));
                holder.tv_rank.setTextColor(Color.rgb(255, 255, 255));
                holder.up.setVisibility(View.GONE);
                holder.slow_up.setVisibility(View.GONE);
                holder.slow_auto.setVisibility(View.GONE);
            }
        }else {//no test
            // Outside test mode, rank colour follows the same rank <= nuPrize rule as the header,
            // and the controls are always hidden.
            if (winner.getRank() <= nuPrize){
                holder.tv_rank.setTextColor(Color.rgb(255, 0, 0));
            }else {
                holder.tv_rank.setTextColor(Color.rgb(255, 255, 255));
            }

            holder.up.setVisibility(View.GONE);
            holder.slow_auto.setVisibility(View.GONE);
            holder.slow_up.setVisibility(View.GONE);
        }


        // Every tagged view carries the row's user token as a string, so any of them identifies
        // the row's user on its own.
        holder.up.setTag(String.valueOf(winner.getUserToken()));
        holder.slow_up.setTag(String.valueOf(winner.getUserToken()));
        holder.iv_pic.setTag(String.valueOf(winner.getUserToken()));
        holder.tv_name.setTag(String.valueOf(winner.getUserToken()));
        holder.slow_auto.setTag(String.valueOf(winner.getUserToken()));





        // "Chalesh" rows swap in different images for the four icons and decide visibility from
        // the rank limits in prize, not from prizeItemModels.
        if(matchType.equals("Chalesh")){
            holder.gold.setImageResource(R.mipmap.roulette_logo);
            holder.blue.setImageResource(R.mipmap.news);
            holder.heart.setImageResource(R.mipmap.newh);
            holder.gardone.setImageResource(R.mipmap.roulette_logo);


            // The limits start at 0 and stay 0 when parsing fails or prize does not have exactly
            // three parts, so no icon shows for positive ranks.
            int gold = 0;
            int blue = 0;
            int heart = 0;

            // This fires only once per adapter, so scrolling the rank-1 row back into view does
            // not start List again.
            if (prize.equals("") || prize.equals("0")) {

                holder.gold.setVisibility(View.GONE);
                holder.blue.setVisibility(View.GONE);
                holder.heart.setVisibility(View.GONE);
                holder.gardone.setVisibility(View.GONE);

                if (winner.getRank() == 1 && !versionErrorShown) {
                    versionErrorShown = true;
                    // The same message and List launch are used in both branches; the context must
                    // be able to start an activity.
                    Toast.makeText(this.context, "شما از نسخه قدیمی استفاده می کنید. لطفا برای بهره برداری از همه امکانات بازی از آخرین نسخه استفاده کنید", Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(context, List.class);
                    intent.putExtra("VersionError", "");
                    context.startActivity(intent);
                }
            } else {
                // prize holds the gold, blue and heart rank limits separated by spaces
                try {

                    // Splits on single spaces, so a double space yields an empty part that fails
                    // to parse. With "3 x 20", gold becomes 3, blue throws, and heart stays 0.
                    String[] prizeMatch= prize.split(" ");
                    if(prizeMatch.length == 3) {
                        gold = Integer.parseInt(prizeMatch[0]);
                        blue = Integer.parseInt(prizeMatch[1]);
                        heart = Integer.parseInt(prizeMatch[2]);
                    }

                } catch (Exception e) {

                }
            }

            int garden = 0;


            // Example with prize "3 10 20": rank 5 hides gold and shows blue and heart; rank 25
            // hides all three.
            if (winner.getRank() <= gold) {
                holder.gold.setVisibility(View.VISIBLE);
            } else {
                holder.gold.setVisibility(View.GONE);
            }


            if (winner.getRank() <= blue) {
                holder.blue.setVisibility(View.VISIBLE);
            } else {
                holder.blue.setVisibility(View.GONE);
            }


            if (winner.getRank() <= heart) {
                holder.heart.setVisibility(View.VISIBLE);
            } else {
                holder.heart.setVisibility(View.GONE);
            }


            if (winner.getRank() <= garden) {
                holder.gardone.setVisibility(View.VISIBLE);
            } else {
                holder.gardone.setVisibility(View.GONE);
            }
        }else {
            // Same empty-prize handling as the "Chalesh" branch. The icons hidden here are set
            // again below from prizeItemModels, so they can still appear.
            if (prize.equals("") || prize.equals("0")) {

                holder.gold.setVisibility(View.GONE);
                holder.blue.setVisibility(View.GONE);
                holder.heart.setVisibility(View.GONE);
                holder.gardone.setVisibility(View.GONE);

                if (winner.getRank() == 1 && !versionErrorShown) {
                    versionErrorShown = true;
                    Toast.makeText(this.context, "شما از نسخه قدیمی استفاده می کنید. لطفا برای بهره برداری از همه امکانات بازی از آخرین نسخه استفاده کنید", Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(context, List.class);
                    intent.putExtra("VersionError", "");
                    context.startActivity(intent);
                }
            } else {
                try {

                    String[] prizeMatch = prize.split(" ");

                    Integer.parseInt(prizeMatch[0]);
                    Integer.parseInt(prizeMatch[1]);
                    Integer.parseInt(prizeMatch[2]);
                    Integer.parseInt(prizeMatch[3]);


                } catch (Exception e) {

                }
            }



            // Icon visibility comes from the counts at this position: star count for gold, daily
            // count for blue, jon count for heart and gardone count for gardone. Each shows only
            // when its count is above 0.
            if (prizeItemModels.size() > position) {
                if (prizeItemModels.get(position).getStarNu() > 0) {
                    holder.gold.setVisibility(View.VISIBLE);
                } else {
                    holder.gold.setVisibility(View.GONE);
                }


                if (prizeItemModels.get(position).getDailyNu() > 0) {
                    holder.blue.setVisibility(View.VISIBLE);
                } else {
                    holder.blue.setVisibility(View.GONE);
                }


                if (prizeItemModels.get(position).getJonNu() > 0) {
                    holder.heart.setVisibility(View.VISIBLE);
                } else {
                    holder.heart.setVisibility(View.GONE);
                }


                if (prizeItemModels.get(position).getGardoneNu() > 0) {
                    holder.gardone.setVisibility(View.VISIBLE);
                } else {
                    holder.gardone.setVisibility(View.GONE);
                }
            }else {
                // Positions beyond the prize list hide every icon, matching the cleared prize text
                // above.
                holder.gold.setVisibility(View.GONE);
                holder.blue.setVisibility(View.GONE);
                holder.heart.setVisibility(View.GONE);
                holder.gardone.setVisibility(View.GONE);
            }

        }





        // Casts the adapter's context to Activity, so the adapter must be built with an Activity
        // context or each bind throws ClassCastException.
        StaticUtils.btnClickAnimateNoSoundNoVib(holder.iv_pic, (Activity) context);
        StaticUtils.btnClickAnimateNoSoundNoVib(holder.tv_userPrize, (Activity) context);
    }

    /**
     * Linear scan of MainActivity.isTestList by token equality that stops at the first match. An
     * empty list gives false, and userToken must be non-null.
     */
    private boolean isUserIsTest(String userToken) {
        boolean inlist = false;
        for (int i=0 ; i < MainActivity.isTestList.size() ; i++){
            if (userToken.equals(MainActivity.isTestList.get(i).getToken())){
                inlist = true;
                break;
            }
        }
        return inlist;
    }

    /**
     * Looks up every row view once per holder. Each id must exist in winner_item0, or the field is
     * null and the first bind that touches it throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayoutCompat layGhost;
        LinearLayoutCompat layNotGhost;
        ImageView iv_ghost;

        TextView tv_rank;
        TextView tv_name;
        TextView tv_onvan;

        TextView tv_userPrize;
        TextView tv_nuOfPlay;
        TextView tv_nuOfCup;

        ImageView up;
        ImageView slow_up;
        ImageView slow_auto;
        ImageView iv_pic;

        ImageView iv_rankBack;
        RelativeLayout lay_main;
        LinearLayoutCompat layBack;
        RelativeLayout layHeader;
        ImageView gold;
        ImageView blue;
        ImageView heart;
        ImageView gardone;



        ViewHolder(View view) {
            super(view);

            layGhost = view.findViewById(R.id.layGhost);
            layNotGhost = view.findViewById(R.id.layNotGhost);
            iv_ghost = view.findViewById(R.id.iv_ghost);

            tv_rank = view.findViewById(R.id.tv_rank);
            tv_name = view.findViewById(R.id.tv_name);
            tv_onvan = view.findViewById(R.id.tv_onvan);

            tv_userPrize = view.findViewById(R.id.tv_userPrize);
            tv_nuOfPlay = view.findViewById(R.id.tv_nuOfPlay);
            tv_nuOfCup = view.findViewById(R.id.tv_nuOfCup);

            up = view.findViewById(R.id.up);
            slow_auto = view.findViewById(R.id.slow_auto);
            slow_up = view.findViewById(R.id.slow_up);
            iv_pic = view.findViewById(R.id.iv_pic);

            lay_main = view.findViewById(R.id.lay_main);
            layBack = view.findViewById(R.id.layBack);
            layHeader = view.findViewById(R.id.layHeader);

            gold = view.findViewById(R.id.gold);
            blue = view.findViewById(R.id.blue);
            heart = view.findViewById(R.id.heart);
            gardone = view.findViewById(R.id.gardone);




            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }


    /**
     * Posting defers the read until after layout, when width and height are known. Integer
     * division centres the pivot, so a width of 101 gives pivot X 50.
     */
    private void setPivote(final View v){
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setPivotX(v.getWidth() / 2);
                v.setPivotY(v.getHeight() / 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count follows the winner list alone; prizeItemModels being shorter or longer does not
        // change it.
        return this.arrayList.size();
    }


    /**
     * Rejects names that look like contact details or contain listed substrings; any rejection
     * makes the caller show the fallback name. All substring checks are case-sensitive and run on
     * the untrimmed name, so "Nikos" fails on "kos" while "Kosta" passes.
     */
    private static boolean isValidName(String name){

        if (name.trim().isEmpty()) {
            return false;
        }
        if (name.trim().length() == 0) {
            return false;
        }

        // After trimming, an all-digit name such as " 42 " is rejected. Without flags, \d matches
        // only ASCII 0 to 9, so digits from other scripts pass this check.
        if (name.trim().matches("\\d+")) {
            return false;
        }
        // Catches phone-number-like text: "Sam09" and "0-9x" are rejected, as is "0,9" even though
        // such names never get here, because the comma split runs before this check.
        if(name.contains("09") || name.contains("0 9") || name.contains("0_9") || name.contains("0-9") || name.contains("0,9"))
        {
            return false;
        }


        // Rejects "@" and the "+98" prefix anywhere in the name.
        if(name.contains("@") || name.contains("+98")){
            return false;
        }

        if(name.contains("کس") || name.contains("کیر") || name.contains("کون") || name.contains("kir") || name.contains("kon") || name.contains("kos") || name.contains("Ass")){
            return false;
        }

        // "mail" already covers "gmail" and "Gmail", but "GMAIL" and "MAIL" need their own checks
        // because matching is case-sensitive.
        if(name.contains("gmail") || name.contains("GMAIL") || name.contains("Gmail") || name.contains("mail") || name.contains("MAIL") || name.contains(".com")){
            return false;
        }

        if(name.contains("0.9") ){
            return false;
        }

        // Listed Persian substrings are matched the same way as the Latin ones, anywhere in the
        // name.
        if(name.contains("پول") || name.contains("دزد") || name.contains("کلاه")){
            return false;
        }


        return true;

    }


}
