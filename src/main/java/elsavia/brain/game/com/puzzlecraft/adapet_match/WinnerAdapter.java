/*
 * Binds a list of WinnerModel rows into winner_item views for a RecyclerView leaderboard. The
 * constructor fixes two values that every later bind reads: a prize string of three
 * space-separated rank limits and nuPrize, a count of prize ranks. For "Today" both come from one
 * of Main's static arrays at the given position, chosen by matchType; for "Yesterday" the prize
 * comes from the argument. Each bind splits the row's comma-separated name field and sets ghost
 * layers from Main.generalInfoModels. It highlights the signed-in user's row by token against
 * Main.clients2.get(0), and shows the gold, blue and heart icons by comparing the rank with the
 * parsed limits.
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
import elsavia.brain.game.com.puzzlecraft.model_match.WinnerModel;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder> {

    /**
     * Inflates rows, shows the toast and starts List, and is cast to Activity at the end of every
     * bind, so it has to be an Activity.
     */
    private Context context;
    private ArrayList<WinnerModel> arrayList;
    /**
     * Three integers split on single spaces, read on every bind as rank limits for the gold, blue
     * and heart icons. The default "4 4 4" survives when type is neither "Today" nor "Yesterday",
     * or when "Today" meets an unlisted matchType. With it, ranks 1 to 4 show all three icons.
     */
    public String prize = "4 4 4";
    public String gmail = "\u067E\u0631\u0686\u0645 \u0628\u0627\u0644\u0627\u0633\u062A";
    /**
     * "Chalesh" swaps the images of the three prize icons during bind; every other value keeps the
     * layout's own images.
     */
    public String matchType;
    /**
     * Rows with rank at or below this count get the blue header and red rank text. It is only set
     * on the "Today" path; otherwise it stays 0, so no rank of 1 or more qualifies.
     */
    public int nuPrize = 0;
    /**
     * Shared by both matchType branches of bind, so at most one version-error toast and List
     * launch happen per adapter, whichever branch runs.
     */
    private boolean versionErrorShown = false;


    /**
     * The position argument indexes the Main array selected by matchType, so it must be within
     * that array's size when type is "Today". The prize argument is used only for "Yesterday".
     * Note that "Yesterday" leaves nuPrize at 0.
     */
    public WinnerAdapter(Context context, ArrayList<WinnerModel> arrayList, String type , String prize , String matchType , int position) {
        this.context = context;
        this.arrayList = arrayList;
        this.matchType = matchType;
        if (type.equals("Today")){
            // League, Pictorial and DPictorial all read from the same leagueModelArray.
            if (matchType.equals("League") || matchType.equals("Pictorial") || matchType.equals("DPictorial")){
                this.prize = Main.leagueModelArray.get(position).getDet1();
                nuPrize = Main.leagueModelArray.get(position).getRankPrizeNu();
            }else if (matchType.equals("Chalesh")) {
                this.prize = Main.chaleshModelArray.get(position).getDet1();
                nuPrize = Main.chaleshModelArray.get(position).getRankPrizeNu();
            }else if (matchType.equals("Match")){
                this.prize = Main.todayMatchArray.get(position).getDet1();
                nuPrize = Main.todayMatchArray.get(position).getRankPrizeNu();
            }else if (matchType.equals("QPictorial")){
                this.prize = Main.qPictorialModelArray.get(position).getDet1();
                nuPrize = Main.qPictorialModelArray.get(position).getRankPrizeNu();
            }else if(matchType.equals("QMusical")){
                this.prize = Main.qMusicalModelArray.get(position).getDet1();
                nuPrize = Main.qMusicalModelArray.get(position).getRankPrizeNu();

            }
        }else if(type.equals("Yesterday")){
            this.prize = prize;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.winner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        WinnerModel winnerModel = arrayList.get(position);
        // Index 0 is never written or read; indexes 1 to 3 hold the gold, blue and heart limits.
        // The array is new on each bind, so a failed parse leaves zeros. A rank of 1 or more is
        // never <= 0, so those icons hide.
        int []prizeLimits = new int [4];

        String[] data ;
        int isGhost;
        int token;
        String Nickname;
        String Onvan;
        int Avatar;


        // name field is "nickname,title,avatar,ghost"
        String header = winnerModel.getName();
        // String.split drops trailing empty pieces, so "Ali,,3" gives ["Ali", "", "3"]: empty
        // title, avatar 3, ghost 0.
        data = header.split(",");

        // Both an empty header and " " split to a single element. Any header without a comma also
        // has length 1, so a lone nickname is cleared along with the other three fields.
        if (header.isEmpty() || header.equals(" ") || data.length==1){
            Nickname = "";
            Onvan = "";
            Avatar = 0;
            isGhost = 0;
        }else {
            if (data.length > 0) {
                Nickname = data[0];
            } else {
                Nickname = "";
            }
            if (data.length > 1) {
                Onvan = data[1];
            } else {
                Onvan = "";
            }
            if (data.length > 2) {
                // A non-numeric avatar piece falls back to 0, which the switch below maps to the
                // default image.
                try {
                    Avatar = Integer.parseInt(data[2]);
                }catch (Exception e){
                    Avatar = 0;
                }
            } else {
                Avatar = 0;
            }
            if (data.length > 3) {
                try {
                    // A non-numeric ghost flag counts as 0, a normal row.
                    isGhost = Integer.parseInt(data[3]);
                }catch (Exception e){
                    isGhost = 0;
                }
            } else {
                isGhost = 0;
            }
        }




        // In test mode every row shows both layers with a faint ghost icon, and ghost rows are
        // tinted cyan. Outside test mode, another user's ghost row hides the normal layer and
        // shows the ghost icon fully opaque. The signed-in user still sees their own ghost row
        // normally, tinted cyan.
        if (Main.generalInfoModels.get(0).getIsGhostActive() == 1){
            if (MainActivity.isTest){
                if (isGhost == 1){
                    holder.layGhost.setVisibility(View.VISIBLE);
                    holder.layGhost.setBackgroundColor(Color.CYAN);
                    holder.layNotGhost.setVisibility(View.VISIBLE);
                    holder.iv_ghost.setAlpha(0.10f);
                }else if (isGhost == 0){
                    holder.layGhost.setVisibility(View.VISIBLE);
                    holder.layGhost.setBackgroundResource(R.drawable.backnull);
                    holder.layNotGhost.setVisibility(View.VISIBLE);
                    holder.iv_ghost.setAlpha(0.10f);
                }

            }else {
                if (isGhost == 1) {
                    if (winnerModel.getUserToken().equals(Main.clients2.get(0).getToken())) {
                        holder.layGhost.setVisibility(View.VISIBLE);
                        holder.layGhost.setBackgroundColor(Color.CYAN);
                        holder.layNotGhost.setVisibility(View.VISIBLE);
                        holder.iv_ghost.setAlpha(0.10f);
                    } else {
                        holder.layGhost.setVisibility(View.VISIBLE);
                        holder.layGhost.setBackgroundResource(R.drawable.backnull);
                        holder.layNotGhost.setVisibility(View.INVISIBLE);
                        holder.iv_ghost.setAlpha(1f);
                    }

                } else if (isGhost == 0) {
                    holder.layGhost.setVisibility(View.VISIBLE);
                    holder.layGhost.setBackgroundResource(R.drawable.backnull);
                    holder.layNotGhost.setVisibility(View.VISIBLE);
                    holder.iv_ghost.setAlpha(0.10f);
                }
            }
        }else {
            // With ghosts inactive the ghost layer is hidden for every row whatever the flag says.
            holder.layGhost.setVisibility(View.INVISIBLE);
            holder.layNotGhost.setVisibility(View.VISIBLE);
        }


        holder.tv_name.setText(Nickname);
        holder.tv_onvan.setText(Onvan);
        holder.tv_rank.setText(String.valueOf(winnerModel.getRank()));

        // Groups digits in threes using the default locale's separator, e.g. 1500000 becomes
        // "1,500,000" followed by the currency. A prize of 0 or less shows empty text.
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        if (winnerModel.getPrize() > 0 ) {
            String yourFormattedString = formatter.format(winnerModel.getPrize()) + " " + winnerModel.getCurrecncy();
            holder.tv_userPrize.setText(yourFormattedString);
        }else {
            holder.tv_userPrize.setText("");
        }

        holder.tv_nuOfPlay.setText(String.valueOf(winnerModel.getNuOfPlay()));
        holder.tv_nuOfCup.setText(String.valueOf(winnerModel.getNuOfCup()));

        // Values 1 to 28 pick the matching lottery avatar; 0, negatives and anything above 28 show
        // the default.
        switch (Avatar) {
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
        }


        // TYPE_NULL marks the name view as taking no text input.
        holder.tv_name.setInputType(InputType.TYPE_NULL);
        holder.tv_userPrize.setTextColor(Color.rgb(255, 0, 0));
        holder.tv_onvan.setTextColor(Color.rgb(46, 125, 50));

        // Token equality with the first entry of Main.clients2 marks the signed-in user's row.
        // That row always gets the green body and white header regardless of rank.
        if (winnerModel.getUserToken().equals(Main.clients2.get(0).getToken())) {
            holder.layHeader.setBackgroundResource(R.drawable.white71);
            holder.lay_main.setBackgroundResource(R.drawable.green301);
            holder.tv_name.setTextColor(Color.rgb(0, 0, 255));
        } else {
            holder.lay_main.setBackgroundResource(R.drawable.orange301);
            // Other rows get the blue header only inside the nuPrize ranks, e.g. with nuPrize 3,
            // ranks 1 to 3 are blue and rank 4 is white.
            if (winnerModel.getRank() <= nuPrize){
                holder.layHeader.setBackgroundResource(R.drawable.blue72);
            }else {
                holder.layHeader.setBackgroundResource(R.drawable.white70);
            }

            holder.tv_name.setTextColor(Color.rgb(0, 0, 0));
        }


        // In test mode this block overrides the name color set above, so the signed-in user's blue
        // name turns black unless the token is a test account. Rank color then follows test
        // membership instead of nuPrize. Only test accounts show the up, slow_up and slow_auto
        // buttons.
        if (MainActivity.isTest){
            if (isUserIsTest(winnerModel.getUserToken())){
                holder.tv_name.setTextColor(Color.rgb(255, 0, 0));
                holder.tv_rank.setTextColor(Color.rgb(255, 0, 0));
                holder.up.setVisibility(View.VISIBLE);
                holder.slow_up.setVisibility(View.VISIBLE);
                holder.slow_auto.setVisibility(View.VISIBLE);

            }else {
                holder.tv_name.setTextColor(Color.rgb(0, 0, 0));
                holder.tv_rank.setTextColor(Color.rgb(255, 255, 255));
                holder.up.setVisibility(View.GONE);
                holder.slow_up.setVisibility(View.GONE);
                holder.slow_auto.setVisibility(View.GONE);
            }
        }else {
            if (winnerModel.getRank() <= nuPrize){
                holder.tv_rank.setTextColor(Color.rgb(255, 0, 0));
            }else {
                holder.tv_rank.setTextColor(Color.rgb(255, 255, 255));
            }
            holder.up.setVisibility(View.GONE);
            holder.slow_auto.setVisibility(View.GONE);
            holder.slow_up.setVisibility(View.GONE);
        }

        // Each of these views carries the row's user token as its tag, so the token can be read
        // back from the view with getTag.
        holder.up.setTag(String.valueOf(winnerModel.getUserToken()));
        holder.slow_up.setTag(String.valueOf(winnerModel.getUserToken()));
        holder.iv_pic.setTag(String.valueOf(winnerModel.getUserToken()));
        holder.tv_name.setTag(String.valueOf(winnerModel.getUserToken()));
        holder.slow_auto.setTag(String.valueOf(winnerModel.getUserToken()));

        if (matchType.equals("Chalesh")){
            holder.gold.setImageResource(R.mipmap.roulette_logo);
            holder.blue.setImageResource(R.mipmap.news);
            holder.heart.setImageResource(R.mipmap.newh);
            // An empty or "0" prize hides all three icons. Binding the rank 1 row then also shows
            // a long toast and starts List with a "VersionError" extra. This runs only once per
            // adapter.
            if (prize.equals("") || prize.equals("0")) {
                holder.gold.setVisibility(View.GONE);
                holder.blue.setVisibility(View.GONE);
                holder.heart.setVisibility(View.GONE);
                if (winnerModel.getRank() == 1 && !versionErrorShown){
                    versionErrorShown = true;
                    Toast.makeText(context,"شما از نسخه قدیمی استفاده می کنید. لطفا برای بهره برداری از همه امکانات بازی از آخرین نسخه استفاده کنید" , Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context , List.class);
                    intent.putExtra("VersionError" , "");
                    context.startActivity(intent);

                }

            } else {
                // Only exactly three tokens are used. For example, "3 10 50" gives limits 3, 10
                // and 50, while "3 10" leaves all zero. A double space yields an empty token, and
                // the parse stops there.
                try {
                    String[] data2 = prize.split(" ");
                    if (data2.length == 3) {
                        prizeLimits[1] = Integer.parseInt(data2[0]);
                        prizeLimits[2] = Integer.parseInt(data2[1]);
                        prizeLimits[3] = Integer.parseInt(data2[2]);
                    }
                } catch (Exception e) {
                    // limits parsed before the failing one are kept, the rest stay 0
                }

            }
            // Each icon shows when the rank is within its limit. With "3 10 50", rank 5 hides gold
            // and shows blue and heart, while rank 60 hides all three.
            if (winnerModel.getRank() <= prizeLimits[1]) {
                holder.gold.setVisibility(View.VISIBLE);
            } else {
                holder.gold.setVisibility(View.GONE);

            }
            if (winnerModel.getRank() <= prizeLimits[2]) {
                holder.blue.setVisibility(View.VISIBLE);
            } else {
                holder.blue.setVisibility(View.GONE);
            }
            if (winnerModel.getRank() <= prizeLimits[3]) {
                holder.heart.setVisibility(View.VISIBLE);
            } else {
                holder.heart.setVisibility(View.GONE);
            }
        }else {
            // Same prize rules as the Chalesh branch, only with the layout's default icon images.
            if (prize.equals("") || prize.equals("0")) {
                holder.gold.setVisibility(View.GONE);
                holder.blue.setVisibility(View.GONE);
                holder.heart.setVisibility(View.GONE);
                if (winnerModel.getRank() == 1 && !versionErrorShown){
                    versionErrorShown = true;
                    Toast.makeText(context,"شما از نسخه قدیمی استفاده می کنید. لطفا برای بهره برداری از همه امکانات بازی از آخرین نسخه استفاده کنید" , Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context , List.class);
                    intent.putExtra("VersionError" , "");
                    context.startActivity(intent);
                }
            } else {
                try {
                    String[] data2 = prize.split(" ");
                    if (data2.length == 3) {
                        prizeLimits[1] = Integer.parseInt(data2[0]);
                        prizeLimits[2] = Integer.parseInt(data2[1]);
                        prizeLimits[3] = Integer.parseInt(data2[2]);
                    }
                } catch (Exception e) {
                    // limits parsed before the failing one are kept, the rest stay 0
                }

            }

            if (winnerModel.getRank() <= prizeLimits[1]) {
                holder.gold.setVisibility(View.VISIBLE);
            } else {
                holder.gold.setVisibility(View.GONE);
            }
            if (winnerModel.getRank() <= prizeLimits[2]) {
                holder.blue.setVisibility(View.VISIBLE);
            } else {
                holder.blue.setVisibility(View.GONE);
            }
            if (winnerModel.getRank() <= prizeLimits[3]) {
                holder.heart.setVisibility(View.VISIBLE);
            } else {
                holder.heart.setVisibility(View.GONE);
            }
        }



        // This cast throws ClassCastException when the adapter was built with a non-Activity
        // context.
        StaticUtils.btnClickAnimateNoSoundNoVib(holder.iv_pic, (Activity) context);
        StaticUtils.btnClickAnimateNoSoundNoVib(holder.tv_userPrize, (Activity) context);

    }

    /**
     * Linear scan of MainActivity.isTestList by token; an empty list returns false.
     */
    private boolean isUserIsTest(String userToken) {
        for (int i = 0; i < MainActivity.isTestList.size(); i++) {
            if (userToken.equals(MainActivity.isTestList.get(i).getToken())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // One row per WinnerModel in the list given to the constructor.
        return arrayList.size();
    }


    /**
     * Looks each child view up once per inflated row, so bind only sets values on cached
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layHeader,lay_main;
        LinearLayoutCompat layBack , layGhost , layNotGhost;
        TextView tv_rank,tv_name,tv_onvan,tv_userPrize,tv_nuOfPlay,tv_nuOfCup;
        ImageView iv_rankBack , iv_ghost;
        ImageView gold , blue , heart , iv_pic , up , slow_up , slow_auto  ;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layGhost = itemView.findViewById(R.id.layGhost);
            layNotGhost = itemView.findViewById(R.id.layNotGhost);
            iv_ghost = itemView.findViewById(R.id.iv_ghost);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_onvan = itemView.findViewById(R.id.tv_onvan);
            tv_userPrize = itemView.findViewById(R.id.tv_userPrize);
            tv_nuOfPlay = itemView.findViewById(R.id.tv_nuOfPlay);
            tv_nuOfCup = itemView.findViewById(R.id.tv_nuOfCup);
            up = itemView.findViewById(R.id.up);
            slow_auto = itemView.findViewById(R.id.slow_auto);
            slow_up = itemView.findViewById(R.id.slow_up);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            lay_main = itemView.findViewById(R.id.lay_main);
            layBack = itemView.findViewById(R.id.layBack);
            layHeader = itemView.findViewById(R.id.layHeader);
            gold = itemView.findViewById(R.id.gold);
            blue = itemView.findViewById(R.id.blue);
            heart = itemView.findViewById(R.id.heart);

            // Setting any listener, even one with an empty body, makes the name view clickable.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }


    }

    /**
     * Posting defers the work until after layout, when width and height are measured. The pivot
     * then lands at the center by integer division, e.g. width 201 gives pivot 100.
     */
    private void setPivote(View card) {
        card.post(new Runnable() {
            @Override
            public void run() {
                card.setPivotX((card.getWidth()) / 2);
                card.setPivotY((card.getHeight()) / 2);
            }
        });
    }

}
