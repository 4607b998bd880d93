/*
 * Builds a full-screen dialog that either shows a single product image or, when a non-empty title
 * is given, treats that title as a reward key and shows one animated row for each nonzero reward
 * amount. onCreateView does all the work: it inflates the layout, shows or hides the optional
 * parts from the constructor values, maps the key through a switch to the amounts p, s, g, co, pi,
 * ro and a source tag f, and picks each row's label from f and the shared Main.vip, Main.today and
 * Main.pig. Button taps go to a PublicNoticeListener and then dismiss the dialog, and an optional
 * Handler timer dismisses it after dismissTime. When ro is nonzero it overwrites Main.vip and
 * sends Main.clients2.get(0) through postData, which chains Progress_Dialog, tryAgainMethod and
 * TryAgain_Dialog and counts attempts in the static MainActivity.tryCounter.
 */
package elsavia.brain.game.com.puzzlecraft.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;

/**
 * The class implements View.OnClickListener, but each of the three buttons gets its own anonymous
 * listener in onCreateView, so its onClick runs only for views that are registered with this
 * instance elsewhere.
 */
public class Prize_Dialog extends DialogFragment implements View.OnClickListener {


    /**
     * The handler and runnable are kept as fields so that onDestroy can remove the pending
     * auto-dismiss posted in onCreateView.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * The empty defaults matter because onCreateView compares both strings with "": an empty msg
     * hides the message view, and an empty title hides the title and switches to the product-image
     * layout.
     */
    private String title="", msg = "";
    /**
     * A logo of 0 hides the top image. The product id is used only on the empty-title path, and
     * dismissTime is the postDelayed delay in milliseconds.
     */
    private int logo, product, dismissTime;
    /**
     * haveButtonCicked controls whether the yes/no row is shown, and haveOkButton controls the OK
     * button. With the empty constructor, isAutoDismiss stays true and dismissTime stays 0, so the
     * dismiss is posted with no delay.
     */
    private boolean isAutoDismiss = true, haveOkButton = true, haveButtonCicked = false;
    /**
     * This must be set, through the long constructor or setListener, before any of the three
     * buttons is tapped, because each click handler calls it without a null check.
     */
    private PublicNoticeListener listener = null;
    /**
     * This is filled lazily from getParentFragmentManager the first time postData, getData or
     * tryAgainMethod needs to show a child dialog, and it is reused after that.
     */
    private FragmentManager fm;

    private TextView tv_title, tv_message, tv_okButton, tv_yes, tv_no;
    private TextView tv_gt, tv_ns, tv_co, tv_pig, tv_point, tv_roullet;
    private TextView tv_gt_, tv_ns_, tv_co_, tv_pig_, tv_point_, tv_roullet_;
    private ImageView iv_img , iv_product, iv_gt, iv_ns, iv_co, iv_pig, iv_point, iv_roullet;
    private LinearLayoutCompat lay_gt, lay_ns, lay_co, lay_pig, lay_point, lay_roullet, lay_yesNo,
    lay_product;

    /**
     * The framework recreates fragments through this constructor. Values from the other
     * constructor are stored only in fields, not in the arguments bundle, so an instance rebuilt
     * this way starts from the field defaults.
     */
    public Prize_Dialog() {
        // Required empty public constructor
    }
    /**
     * Every argument is copied straight into a field. Nothing is rendered here, so the values take
     * effect only when onCreateView runs.
     */
    public Prize_Dialog(String title, String msg, int logo, int product, boolean isAutoDismiss, int dismissTime,
                        boolean haveOkButton, boolean haveButtonCicked, PublicNoticeListener listener) {
        this.title=title;
        this.msg = msg;
        this.logo = logo;
        this.product = product;
        this.isAutoDismiss = isAutoDismiss;
        this.dismissTime = dismissTime;
        this.haveOkButton = haveOkButton;
        this.haveButtonCicked = haveButtonCicked;
        this.listener=listener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * This replaces the listener that the yes, no and OK handlers call. It has to be called before
     * the view is created, or at least before a button is tapped.
     */
    public void setListener(PublicNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * This method inflates the layout and looks up every view before any visibility is set,
     * because the later branches touch views from both the product and the reward layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.layout_prize_dialog, container, false);

        tv_message = view.findViewById(R.id.tv_message);
        tv_title = view.findViewById(R.id.tv_title);
        tv_okButton = view.findViewById(R.id.tv_okButton);
        iv_img = view.findViewById(R.id.iv_img);


        //PRODUCT
        iv_product = view.findViewById(R.id.iv_product);
        lay_product = view.findViewById(R.id.lay_product);

        //REWARD
        lay_gt = view.findViewById(R.id.lay_gt);
        lay_ns = view.findViewById(R.id.lay_ns);
        lay_co = view.findViewById(R.id.lay_co);
        lay_pig = view.findViewById(R.id.lay_pig);
        lay_point = view.findViewById(R.id.lay_point);
        lay_roullet = view.findViewById(R.id.lay_roullet);

        tv_gt = view.findViewById(R.id.tv_gt);
        tv_ns = view.findViewById(R.id.tv_ns);
        tv_co = view.findViewById(R.id.tv_co);
        tv_pig = view.findViewById(R.id.tv_pig);
        tv_point = view.findViewById(R.id.tv_point);
        tv_roullet = view.findViewById(R.id.tv_roullet);

        tv_gt_ = view.findViewById(R.id.tv_gt_);
        tv_ns_ = view.findViewById(R.id.tv_ns_);
        tv_co_ = view.findViewById(R.id.tv_co_);
        tv_pig_ = view.findViewById(R.id.tv_pig_);
        tv_point_ = view.findViewById(R.id.tv_point_);
        tv_roullet_ = view.findViewById(R.id.tv_roullet_);

        iv_gt = view.findViewById(R.id.iv_gt);
        iv_ns = view.findViewById(R.id.iv_ns);
        iv_co = view.findViewById(R.id.iv_co);
        iv_pig = view.findViewById(R.id.iv_pig);
        iv_point = view.findViewById(R.id.iv_point);
        iv_roullet = view.findViewById(R.id.iv_roullet);

        lay_yesNo = view.findViewById(R.id.lay_yesNo);
        tv_no = view.findViewById(R.id.tv_no);
        tv_yes = view.findViewById(R.id.tv_yes);

        // The yes/no row and the OK button are toggled independently, so both, either one or
        // neither can be visible.
        if (haveButtonCicked) {
            lay_yesNo.setVisibility(View.VISIBLE);
        } else {
            lay_yesNo.setVisibility(View.GONE);
        }

        if (haveOkButton) {
            tv_okButton.setVisibility(View.VISIBLE);
        } else {
            tv_okButton.setVisibility(View.GONE);
        }




        // An empty msg hides the message view entirely rather than showing a blank line.
        if (this.msg.compareTo("") == 0) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(this.msg);
        }

        // The title string is only a switch key. When it is non-empty the visible title is always
        // the fixed text below, never the key itself.
        if(this.title.compareTo("")==0){
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("تحویل محصول");
        }

        // A logo of 0 means no image. Any other value is passed to setImageResource as a drawable
        // or mipmap id.
        if (this.logo==0){
            iv_img.setVisibility(View.GONE);
        }else {
            iv_img.setVisibility(View.VISIBLE);
            iv_img.setImageResource(logo);
        }

        // Two modes follow. An empty title shows only the product image with a one-second Wave
        // animation. Any other title hides that image and fills the reward rows from the switch.
        if (this.title.equals("")){
            iv_product.setVisibility(View.VISIBLE);
            lay_product.setVisibility(View.GONE);

            iv_product.setImageResource(product);
            YoYo.with(Techniques.Wave).duration(1000).playOn(iv_product);
        }else {
            iv_product.setVisibility(View.GONE);
            lay_product.setVisibility(View.VISIBLE);

            // p = points, s = new chances, g = golden tickets, co = coins, pi = pig, ro = roulette, f = source
            int p, s;int g; int co, pi, ro; String f = "";

            // Each case sets all six amounts and f, so every one is definitely assigned before the
            // row logic reads it. An unknown key falls to default, where f stays "" and every
            // amount is 0.
            switch (title){
                case "goldenTicket1":
                    p = 7;s = 0;g = 1;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    // In the cases with f "gardone", p starts at 7 and is cleared to 0 unless
                    // Main.vip equals "vip" + Main.today. For example, with Main.vip "vipA" and
                    // Main.today "A", goldenTicket1 yields p=7 and g=1. With Main.vip "A" it
                    // yields p=0 and g=1.
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "goldenTicket2":
                    p = 7;s = 0;g = 2;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "goldenTicket3":
                    p = 7;s = 0;g = 3;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "goldenTicket4":
                    p = 7;s = 0;g = 4;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "goldenTicket5":
                    p = 7;s = 0;g = 5;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "goldenTicket1Vid":
                    p = 2;s = 0;g = 1;co = 0;pi = 0;ro = 0;
                    f = "vid";
                    break;
                case "goldenTicketDayPlay":
                    p = 2;s = 0;g = 1;co = 0;pi = 0;ro = 0;
                    f = "DayPlay";
                    break;
                case "newChance1Vid":
                    p =2 ;s = 1;g = 0;co = 0;pi = 0;ro = 0;
                    f = "vid";
                    break;
                case "coin64Pig":
                    p = 10;s = 0;g = 0;co = 64;pi = 0;ro = 0;
                    f = "Pig";
                    break;

                case "coin1goldenTicket1pig":
                    p = 7;s = 0;g = 1;co = 1;pi = 1;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "newChance1goldenTicket1Point20":
                    p = 5;s = 1;g = 1;co = 0;pi = 0;ro = 0;
                    f = "chanceCard";
                    break;
                case "newChance1goldenTicket2Point20":
                    p = 5;s = 1;g = 2;co = 0;pi = 0;ro = 0;
                    f = "chanceCard";
                    break;
                case "newChance2goldenTicket1Point20":
                    p = 5;s = 2;g = 1;co = 0;pi = 0;ro = 0;
                    f = "chanceCard";
                    break;
                case "newChance2goldenTicket2Point20":
                    p = 5;s = 2;g = 2;co = 0;pi = 0;ro = 0;
                    f = "chanceCard";
                    break;
                case "newChance3goldenTicket2Point20":
                    p = 5;s = 3;g = 2;co = 0;pi = 0;ro = 0;
                    f = "chanceCard";
                    break;
                case "newChance3goldenTicket3Point20":
                    p = 5;s = 3;g = 3;co = 0;pi = 0;ro = 0;
                    f = "chanceCard";
                    break;

                case "coin2":
                    p = 7;s = 0;g = 0;co = 2;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "coin3":
                    p = 7;s = 0;g = 0;co = 3;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "coin7point":
                    p = 7;s = 0;g = 0;co = 7;pi = 0;ro = 0;
                    f = "gardone";
                    // Unlike most "gardone" cases, coin7point does not zero p. A non-matching
                    // Main.vip keeps p=7, and a matching one raises it to 17. goldenTicket2point
                    // and newChance5goldenTicket1point follow the same rule.
                    if(Main.vip.equals("vip" + Main.today)){p = 17;}
                    break;

                case "newChance1goldenTicket2pig":
                    p = 7;s = 1;g = 2;co = 0;pi = 1;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "newChance2goldenTicket1":
                    p = 7;s = 2;g = 1;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "newChance1goldenTicket1":
                    p = 7;s = 1;g = 1;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "goldenTicket1Point20":
                    p = 5;s = 0;g = 1;co = 0;pi = 0;ro = 0;
                    f = "chanceCard";
                    break;
                case "goldenTicket2point":
                    p = 7;s = 0;g = 2;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(Main.vip.equals("vip" + Main.today)){p = 17;}
                    break;
                case "goldenTicket3newChance2point":
                    p = 7;s = 2;g = 3;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;

                case "goldenTicket2Roulletepig":
                    p = 7;s = 0;g = 2;co = 0;pi = 1;ro = 1;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;

                case "18coinShop":
                    p = 6;s = 0;g = 0;co = 18;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "20goldenTicketShop":
                    p = 72;s = 0;g =20;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "200coinShop":
                    p = 48;s = 0;g = 0;co = 200;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "80coinShop":
                    p = 22;s = 0;g = 0;co = 80;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "500coinShop":
                    p = 108;s = 0;g = 0;co = 500;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "1000coinShop":
                    p = 198;s = 0;g = 0;co = 1000;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "5newChanceShop":
                    p = 13;s = 5;g = 0;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "45newChanceShop":
                    p = 98;s = 45;g = 0;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "2newChanceShop":
                    p = 6;s = 2;g = 0;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "20newChanceShop":
                    p = 50;s = 20;g = 0;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "5goldenTicketShop":
                    p = 20;s = 0;g = 5;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "1goldenTicketShop":
                    p = 4;s = 0;g = 1;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "32goldenTicketShop":
                    p = 99;s = 0;g = 32;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;
                case "30goldenTicket30newChanceShop":
                    p = 149;s = 30;g = 30;co = 0;pi = 0;ro = 0;
                    f = "shop";
                    break;

                case "newChance3goldenTicket1":
                    p = 7;s = 3;g = 1;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "newChance4goldenTicket1pig":
                    p = 7;s = 4;g = 1;co = 0;pi = 1;ro = 0;
                    f = "gardone";
                    if(!Main.vip.equals("vip" + Main.today)){p = 0;}
                    break;
                case "newChance5goldenTicket1point":
                    p = 7;s = 5;g = 1;co = 0;pi = 0;ro = 0;
                    f = "gardone";
                    if(Main.vip.equals("vip" + Main.today)){p = 17;}
                    break;

                // With every amount at 0, every reward row below is hidden, so an unrecognized key
                // shows only the empty reward container.
                default:
                    p = 0;
                    s = 0;g = 0;co = 0;pi = 0; ro = 0;
                    break;
            }

            // The golden-ticket label is chosen by the first test that matches, in this order.
            // DayPlay, chanceCard and vid get the countdown text, and shop gets the fixed saveable
            // label. After that, Main.vip is tested against Main.today and then against "vip" +
            // Main.today. If nothing matches, the label keeps the text it already has from the
            // layout.
            if (g > 0) {
                tv_gt.setText(String.valueOf(g));

                if (f.equals("DayPlay") || f.equals("chanceCard")) {
                    tv_gt_.setText("23: 59: 59");
                } else if (f.equals("shop")) {
                    tv_gt_.setText(" قابل ذخیره");
                } else if (f.equals("vid")) {
                    tv_gt_.setText("23: 59: 59");
                } else if (p == 20){
                    tv_gt_.setText("23: 59: 59");
                } else if (Main.vip.equals(Main.today)){
                    tv_gt_.setText("23: 59: 59");
                } else if (Main.vip.equals("vip" + Main.today)){
                    tv_gt_.setText(" قابل ذخیره");
                }


                // Each shown row runs four animations on separate views with staggered durations
                // of 300, 500, 1000 and 1200 ms, so the row slides in before its icon, count and
                // label finish animating.
                lay_gt.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInRight).duration(300).playOn(lay_gt);
                YoYo.with(Techniques.RubberBand).duration(500).playOn(iv_gt);
                YoYo.with(Techniques.FlipInY).duration(1000).playOn(tv_gt);
                YoYo.with(Techniques.Flash).duration(1200).playOn(tv_gt_);
            } else {
                lay_gt.setVisibility(View.GONE);
            }

            // The s row repeats the label chain of the g row. A change to one chain has to be made
            // to the other to keep them consistent.
            if (s > 0) {
                tv_ns.setText(String.valueOf(s));

                if (f.equals("DayPlay") || f.equals("chanceCard")) {
                    tv_ns_.setText("23: 59: 59");
                } else if (f.equals("shop")) {
                    tv_ns_.setText(" قابل ذخیره");
                } else if (f.equals("vid")) {
                    tv_ns_.setText("23: 59: 59");
                } else if (p == 20){
                    tv_ns_.setText("23: 59: 59");
                } else if (Main.vip.equals(Main.today)){
                    tv_ns_.setText("23: 59: 59");
                } else if (Main.vip.equals("vip" + Main.today)){
                    tv_ns_.setText(" قابل ذخیره");
                }

                lay_ns.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInRight).duration(300).playOn(lay_ns);
                YoYo.with(Techniques.RubberBand).duration(500).playOn(iv_ns);
                YoYo.with(Techniques.FlipInY).duration(1000).playOn(tv_ns);
                YoYo.with(Techniques.Flash).duration(1200).playOn(tv_ns_);
            } else {
                lay_ns.setVisibility(View.GONE);
            }

            // Coins always get the same fixed label, whatever the source.
            if (co > 0) {
                tv_co.setText(String.valueOf(co));
                tv_co_.setText(" قابل ذخیره");
                lay_co.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInRight).duration(300).playOn(lay_co);
                YoYo.with(Techniques.RubberBand).duration(500).playOn(iv_co);
                YoYo.with(Techniques.FlipInY).duration(1000).playOn(tv_co);
                YoYo.with(Techniques.Flash).duration(1200).playOn(tv_co_);
            } else {
                lay_co.setVisibility(View.GONE);
            }

            // The pig label depends on the shared Main.pig count, not on pi. Exactly 64 gets one
            // text, 32 to 63 gets another, and every other value, including anything above 64,
            // gets the third.
            if (pi > 0) {
                if (Main.pig == 64) {
                    tv_pig_.setText("پرشد.بشکن");
                } else if (Main.pig >= 32 && Main.pig < 64) {
                    tv_pig_.setText(" قابل خـرید");
                } else {
                    tv_pig_.setText(" قابل ذخیره");
                }
                tv_pig.setText(String.valueOf(pi));
                lay_pig.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInRight).duration(300).playOn(lay_pig);
                YoYo.with(Techniques.RubberBand).duration(500).playOn(iv_pig);
                YoYo.with(Techniques.FlipInY).duration(1000).playOn(tv_pig);
                YoYo.with(Techniques.Flash).duration(1200).playOn(tv_pig_);
            } else {
                lay_pig.setVisibility(View.GONE);
            }

            // Because of the vip rules in the switch, p is 0 for most "gardone" keys when Main.vip
            // does not match, and then this row is hidden.
            if (p > 0) {
                tv_point_.setText(" قابل ذخیره");
                tv_point.setText(String.valueOf(p));
                lay_point.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInRight).duration(300).playOn(lay_point);
                YoYo.with(Techniques.RubberBand).duration(500).playOn(iv_point);
                YoYo.with(Techniques.FlipInY).duration(1000).playOn(tv_point);
                YoYo.with(Techniques.Flash).duration(1200).playOn(tv_point_);
            } else {
                lay_point.setVisibility(View.GONE);
            }

            // Only goldenTicket2Roulletepig sets ro. Besides showing the row, this branch
            // overwrites the shared Main.vip, which changes the results of the vip checks in later
            // dialogs. Because this sits in onCreateView, it runs again each time the view is
            // recreated.
            if (ro > 0) {
                tv_roullet_.setText("   رایگـان   ");
                tv_roullet.setText(String.valueOf(ro));
                lay_roullet.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInRight).duration(300).playOn(lay_roullet);
                YoYo.with(Techniques.RubberBand).duration(500).playOn(iv_roullet);
                YoYo.with(Techniques.FlipInY).duration(1000).playOn(tv_roullet);
                YoYo.with(Techniques.Flash).duration(1200).playOn(tv_roullet_);

                //update data
                Main.vip = "00000000";
                // Main.vip is assigned before the details of the first clients2 entry are rebuilt,
                // so the rebuilt value is computed after that change.
                Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                // Both show flags are true. On success the callback shows a toast, and
                // onTryFinished does nothing, so running out of retries shows no message from
                // here.
                postData("updateClient2", Main.clients2.get(0), new Prize_Dialog.MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // The network result can arrive after the dialog has been dismissed.
                        // Checking getContext prevents a Toast with a null context.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "گردونه رایگان فعال شد", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onTryFinished() { }
                },true,true);

            } else {
                lay_roullet.setVisibility(View.GONE);
            }
        }


        // Each of the three buttons runs the click animation, notifies the listener, and then
        // dismisses only while the fragment is still attached. The listener therefore runs even if
        // the dialog is detaching.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_yes, getActivity());
                listener.onYesClicked();
                if (getContext() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_no, getActivity());
                listener.onNoClicked();
                if (getContext() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });

        tv_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_okButton, getActivity());
                listener.onOkClicked();
                if (getContext() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });


        // Clearing the cancel listener means no callback fires when the dialog is cancelled.
        // getDialog is already set at this point because a DialogFragment builds its dialog before
        // it calls onCreateView.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
        }

        if (getDialog() != null) {
            // This listener returns false for every key, including back, so no key is consumed
            // here and the dialog's default key handling still applies.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return false;
                    } else {
                        return false;
                    }
                }
            });
        }

        // A Handler created here uses the looper of the thread that runs onCreateView, the main
        // thread, so the runnable dismisses on the UI thread. Exceptions from a dismiss after
        // detach are swallowed.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {

                }
            }
        };
        // When isAutoDismiss is false, nothing is posted, and the dialog closes only through a
        // button or outside code.
        if (isAutoDismiss) {
            handler.postDelayed(runnable, dismissTime);
        }
        return view;
    }

    /**
     * This removes the pending auto-dismiss so that it cannot fire on a destroyed fragment. The
     * handler is null only if onCreateView never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * setStyle has to be called here, before the dialog is created, for the full-screen theme to
     * apply to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.FullScreenDialogStyle;
        setStyle(style, theme);
    }

    /**
     * Exactly one of these methods is called per button tap, before the dialog dismisses itself.
     */
    public interface PublicNoticeListener {

        void onYesClicked();

        void onNoClicked();

        void onOkClicked();
    }

    /**
     * This only plays the button animation. The id it reads is not used to pick any action.
     */
    @Override
    public void onClick(View view) {
        StaticUtils.btnClickAnimate(view, getActivity());
        view.getId();
    }





    /**
     * Callback for postData and getData. onMethodFinished runs after a successful receive, and
     * onTryFinished runs once when the retry limit is reached.
     */
    interface MethodFinished {

        void onMethodFinished();
        void onTryFinished();
    }

    /**
     * Every call shows a new Progress_Dialog for the request and leaves success and failure to its
     * listener. Any exception while setting up or showing it is swallowed, so the request is then
     * silently dropped.
     */
    private void postData(String method, Object obj, Prize_Dialog.MethodFinished methodFinished,
                          boolean show_progress, boolean show_tryAgain) {
        try {
            // getParentFragmentManager throws IllegalStateException when the fragment is not
            // attached. The surrounding catch absorbs that.
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // The post-increment passes the current count and then increases it, so each attempt
            // bumps the shared MainActivity.tryCounter by one. For example, the first attempt
            // passes 0 and leaves the counter at 1.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // The counter is reset before the caller's callback runs, so a request the
                    // callback starts begins counting from 0.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                // The error may arrive off the UI thread, so the retry is posted to the UI thread.
                // It is skipped entirely if the fragment has lost its activity.
                @Override
                public void onDataError() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", method, obj, methodFinished, show_progress, show_tryAgain);
                            }
                        });
                    }
                }
            });
            // Unlike getData, this method shows the progress dialog whatever show_progress is.
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception ignored) {

        }

    }

    /**
     * While MainActivity.tryCounter is below tryCounterLimit, this repeats the request named by
     * request at once. At the limit it calls onTryFinished and shows a retry dialog. Yes resets the counter
     * and repeats the request named by request ("get" or "post"). No resets the counter and also
     * dismisses this dialog.
     */
    private void tryAgainMethod(String request, String method, Object obj, Prize_Dialog.MethodFinished methodFinished,
                                boolean show_progress, boolean show_tryAgain) {
        // Nothing happens when the fragment has no activity, so neither a retry nor onTryFinished
        // runs in that case.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The counter has already been incremented by each attempt. If tryCounterLimit
                    // were 3, the attempts would pass 0, 1 and 2, and after the third error the
                    // counter would be 3, so this branch would show the dialog instead of a fourth
                    // attempt.
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        // Any request other than "post" goes to getData here, while the yes
                        // handler below matches only "get" and "post" exactly.
                        if (request.equals("post")) {
                            postData(method, obj, methodFinished, show_progress, show_tryAgain);
                        } else {
                            getData(method, methodFinished, show_progress, show_tryAgain);
                        }
                    } else {
                        // onTryFinished runs before the retry dialog is shown, whatever the user
                        // later chooses.
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            // The counter stays at the limit until the user picks an option, so
                            // every path out of this dialog resets it to 0.
                            TryAgain_Dialog try_again_dialog = new TryAgain_Dialog("",
                                    "ظاهراً به اینترنت وصل نیستید" +"\n"+ "لطفا تنظیمات اینترنت را چک کنید",
                                    R.mipmap.wifi, false, 0,
                                    false, true, "تلاش مجدد", "خروج", "",
                                    new TryAgain_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                            // Resetting before the retry gives the user a full new
                                            // set of automatic attempts.
                                            MainActivity.tryCounter = 0;
                                            if (request.equals("get")) {
                                                getData(method, methodFinished, show_progress, show_tryAgain);
                                            } else if (request.equals("post")) {
                                                postData(method, obj, methodFinished, show_progress, show_tryAgain);
                                            }
                                        }

                                        @Override
                                        public void onNoClicked() {
                                            // Choosing no closes this Prize_Dialog as well, but
                                            // only while it is still attached.
                                            MainActivity.tryCounter = 0;
                                            if (getContext() != null) {
                                                dismissAllowingStateLoss();
                                            }
                                        }

                                        @Override
                                        public void onOkClicked() {

                                        }
                                    });
                            // setCancelable(false) stops back presses and outside taps from
                            // closing the retry dialog, so the user has to choose one of its
                            // buttons.
                            try_again_dialog.show(fm, "");
                            try_again_dialog.setCancelable(false);
                        } catch (Exception ignored) {

                        }
                    }
                }
            });
        }
    }

    /**
     * This method mirrors postData for requests without a payload and uses the same counter,
     * listener and retry path.
     */
    private void getData(String method, Prize_Dialog.MethodFinished methodFinished,
                         boolean show_progress, boolean show_tryAgain) {

        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // As in postData, the post-increment passes the current count and advances the shared
            // counter by one.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++, show_tryAgain);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A new Object() stands in for the payload because the get path in
                    // tryAgainMethod never reads obj.
                    tryAgainMethod("get", method, new Object(), methodFinished, show_progress, show_tryAgain);
                }
            });
            // The progress dialog is shown only when show_progress is true. Whether the request
            // runs without it being shown depends on Progress_Dialog.
            if (show_progress) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception ignored) {

        }

    }
}
