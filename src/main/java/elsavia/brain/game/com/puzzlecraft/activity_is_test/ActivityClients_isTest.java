/*
 * Shows one player account loaded from the server, lets an operator edit every stored field, and
 * posts the edited record back. The loaded record sits in Main.clients2isTest, and showUser reads
 * only element 0 of it; the phone and name searches replace that list with their single match
 * before calling showUser. The packed det4 string is unpacked by
 * StaticUtils.extractDet4ParamsIsTest into static fields on Main, changed there or in the det4
 * sub-panel, and repacked with StaticUtils.makeDet4forClients2IsTest. Every server call goes
 * through getData or postData, which wrap a Progress_Dialog and call themselves again when it
 * reports an error. A composer builds support replies from checked radio buttons and posts them
 * for the loaded token.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.HistoryMatchUserAdapter;
import elsavia.brain.game.com.puzzlecraft.adapet_match.MessageAdapter;
import elsavia.brain.game.com.puzzlecraft.adapet_match.PurchaseAdaptr;
import elsavia.brain.game.com.puzzlecraft.adapet_match.RecyptAdaptr;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Sentence_DF;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;

/**
 * Implements View.OnClickListener so that the 39 template radio buttons (sw_first1, sw_first2,
 * sw_mid1 to sw_mid35, sw_end1, sw_end2) share the single onClick below, which rebuilds the
 * message text after any of them is tapped.
 */
public class ActivityClients_isTest extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_close;
    /**
     * Editors that mirror fields of the loaded Client2Model: showUser writes them with
     * String.valueOf, and btn_update reads them back. The numeric ones go through Integer.parseInt
     * on update, so an empty or non-numeric entry throws NumberFormatException and the update is
     * not posted.
     */
    private EditText username, token, name, password, card, id, level, coin, vip__, gold, ticket__, totalEarn, det1, det2,
            det3, det4, isBaba, chance__, pig__;
    /**
     * Template pieces for the composed message: the first pair picks a prefix, the mid buttons
     * each add one MainActivity.msgN text, and the end pair picks a suffix. Each is wired to this
     * activity's onClick, which calls makeMessage.
     */
    private RadioButton sw_first1,sw_first2,sw_mid1,sw_mid2,sw_mid3,sw_mid4,sw_mid5
            ,sw_mid6,sw_mid7,sw_mid8,sw_mid9,sw_mid10,sw_mid11,sw_mid12,sw_mid13,sw_mid14
            ,sw_mid15,sw_mid16,sw_mid17,sw_mid18,sw_mid19,sw_mid20,sw_mid21,sw_mid22
            ,sw_mid23,sw_mid24,sw_mid25,sw_mid26,sw_mid27,sw_mid28,sw_mid29,sw_mid30
            ,sw_mid31,sw_mid32,sw_mid33,sw_mid34,sw_mid35,sw_end1,sw_end2;
    private Button btn_get, btn_update, btn_history, btn_purchase,btn_recypt,btn_update_with_message,btn_message;
    private RecyclerView liv_purchase, liv_history,liv_recypt,liv_message;
    /**
     * Lookup selectors for btn_get, each paired with the tv_ field of the same suffix that holds
     * the search value; a selector only acts when its own field is non-empty.
     */
    private RadioButton sw_det1,sw_phone,sw_token,sw_name;
    private EditText  tv_det1,tv_phone,tv_token,tv_name;
    private TextView wallet,zp,setEvile__,setGoast,setSentence;
    private ImageView copy,copyCard,more,openMessage;
    private LinearLayoutCompat lay_more,messageBox,lay_message;
    private TextView autToken,avatar,active,email,phone,sheba,bankName,shebaOwnerName,userPoint,send,
            clear;
    private EditText message;
    private FragmentManager fm;
    /**
     * Copies of Main's result lists in reverse index order, rebuilt from scratch on every
     * successful load and handed to the matching adapter.
     */
    private ArrayList<RecyptModel> reverseArrayListR;
    private ArrayList<PurchaseModel> reverseArrayListP;
    private ArrayList<HistoryUserPlayModel> reverseArrayListH;
    private ArrayList<MessageModel> reverseArrayListM;
    /**
     * Editors for the values unpacked from det4. showUser fills them from the Main statics after
     * extraction; the setDet4 handler parses them back into those statics and repacks the string.
     * The three D-suffixed editors on the next line are copied as plain strings.
     */
    private EditText vip,vipCount,packagePrize,vid,vidProduct,vidCount,vidLimiteCount,vidTime,
            Evile,dayPlay,dayPlayDate,isGhostActive,vidWatchToday,vidWatchDate,messageLimit,
            sath,lvl,subLevel,diamond,goldenTicket,ticket,chance,switchToZp,pig;
    private EditText goldenTicketD,ticketD,chanceD;
    private TextView setVip,setFree;
    private TextView close,setDet4,unsetEvile,setEvile,setSwitchToZp,unsetSwitchToZp,showDet4Detail;
    private LinearLayoutCompat  lay_main,lay_det4;
    private RadioButton sw_temporary,sw_eternal;
    private String vip_ = "";
    private int vipCount_ = 0;
    private String packagePrize_ = "";
    private String vid_ = "";
    private int vidProduct_  = 1;
    private int vidCount_ = 0;
    private int vidLimiteCount_ =0;
    private int vidTime_ = 0;
    private int Evile_ = 0;
    private int dayPlay_ = 0;
    private String dayPlayDate_ = "";
    private int isGhostActive_ = 0;
    private int vidWatchToday_ = 0;
    private String vidWatchDate_ = "";
    private int messageLimit_ = 6;
    private int sath_ = 1;
    private int lvl_ = 1;
    private int subLevel_ = 0;
    private int diamond_ = 0;
    private int goldenTicket_ = 0;
    private int ticket_ = 0;
    private int chance_ = 0;
    private String goldenTicketD_ = "";
    private String ticketD_ = "";
    private String chanceD_ = "";
    private int switchToZp_ = -1;
    private int pig_ = 0;
    private CheckBox sw_myket,sw_invite,sw_support,sw_4;
    /**
     * Visibility flags for the three collapsible areas. isMoreOpened and isOpenedLayMessage start
     * true, so the first tap on their toggles hides lay_more and lay_message; isMessageBoxOpened
     * starts false, so the first tap on openMessage shows messageBox.
     */
    private boolean isMoreOpened = true;
    private boolean isMessageBoxOpened = false;
    private boolean isOpenedLayMessage = true;

    /**
     * Groups the integer in threes with the locale's separator, for example 1234567 becomes
     * "1,234,567"; used by showUser for the wallet line.
     */
    DecimalFormat df = new DecimalFormat("###,###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rotation is not followed, so turning the device does not recreate the activity and the
        // loaded fields and Main state shown here stay in place.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clients_is_test);

        // The close icon only finishes the activity; nothing is posted, so any edits not yet sent
        // by btn_update are dropped from the screen.
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vip = (EditText) findViewById(R.id.vip);
        vipCount = (EditText) findViewById(R.id.vipCount);
        packagePrize = (EditText) findViewById(R.id.packagePrize);
        vid = (EditText) findViewById(R.id.vid);
        vidProduct = (EditText) findViewById(R.id.vidProduct);
        vidCount = (EditText) findViewById(R.id.vidCount);
        vidLimiteCount = (EditText) findViewById(R.id.vidLimiteCount);
        vidTime = (EditText) findViewById(R.id.vidTime);
        Evile = (EditText) findViewById(R.id.Evile);
        dayPlay = (EditText) findViewById(R.id.dayPlay);
        dayPlayDate = (EditText) findViewById(R.id.dayPlayDate);
        isGhostActive = (EditText) findViewById(R.id.isGhostActive);
        vidWatchToday = (EditText) findViewById(R.id.vidWatchToday);
        vidWatchDate = (EditText) findViewById(R.id.vidWatchDate);
        messageLimit = (EditText) findViewById(R.id.messageLimit);
        sath = (EditText) findViewById(R.id.sath);
        lvl = (EditText) findViewById(R.id.lvl);
        subLevel = (EditText) findViewById(R.id.subLevel);
        diamond = (EditText) findViewById(R.id.diamond);
        goldenTicket = (EditText) findViewById(R.id.goldenTicket);
        ticket = (EditText) findViewById(R.id.ticket);
        chance = (EditText) findViewById(R.id.chance);
        goldenTicketD = (EditText) findViewById(R.id.goldenTicketD);
        ticketD = (EditText) findViewById(R.id.ticketD);
        chanceD = (EditText) findViewById(R.id.chanceD);
        switchToZp = (EditText) findViewById(R.id.switchToZp);
        pig = (EditText) findViewById(R.id.pig);
        setVip = (TextView) findViewById(R.id.setVip);
        setFree = (TextView) findViewById(R.id.setFree);
        unsetEvile = (TextView) findViewById(R.id.unsetEvile);
        setEvile = (TextView) findViewById(R.id.setEvile);
        setSwitchToZp = (TextView) findViewById(R.id.setSwitchToZp);
        unsetSwitchToZp = (TextView) findViewById(R.id.unsetSwitchToZp);
        setDet4 = (TextView) findViewById(R.id.setDet4);
        close = (TextView) findViewById(R.id.close);
        lay_main =  (LinearLayoutCompat) findViewById(R.id.lay_main);
        lay_det4 =  (LinearLayoutCompat) findViewById(R.id.lay_det4);
        sw_invite = (CheckBox) findViewById(R.id.sw_invite);
        sw_support = (CheckBox) findViewById(R.id.sw_support);
        sw_4 = (CheckBox) findViewById(R.id.sw_4);
        sw_myket = (CheckBox) findViewById(R.id.sw_myket);
        // The four checkbox shortcuts replace the whole message text with a fixed reply through
        // setText rather than appending to it. A later tap on any template radio button runs
        // makeMessage, which overwrites this text again.
        sw_myket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی:لطفا جهت رفع مشکل فروشگاه می توانید بازی را از مایکت دانلود و نصب نمایید .موفق باشید");
            }
        });
        sw_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی: دعوت از دوستان فعال نیست. موفق باشید");
            }
        });
        sw_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی:خواهشمند است برای رفع مشکل فروشگاه ابتدا بازی را حذف و سپس از کافه بازار یا مایکت دانلود و نصب نمایید");
            }
        });
        sw_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setText("کاربر گرامی: پشتیبانی VIP شما فعال شد. موفق باشید");
            }
        });
        setVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes only the vip editor in the det4 panel: Main.today for a VIP date, or
                // eight zeros for free. Neither reaches the record until setDet4 copies the
                // editors into Main and repacks det4, and the server sees it only after btn_update
                // posts the det4 field.
                StaticUtils.btnClickAnimate(setVip,ActivityClients_isTest.this);
                vip.setText(Main.today);
            }
        });
        setFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(setFree,ActivityClients_isTest.this);
                vip.setText("00000000");
            }
        });
        setEvile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(setEvile,ActivityClients_isTest.this);
                // Same pattern as setVip: writes "1" or "0" into the Evile editor only, leaving
                // Main.Evile_ untouched until setDet4 parses it.
                Evile.setText("1");
            }
        });
        unsetEvile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(unsetEvile,ActivityClients_isTest.this);
                Evile.setText("0");
            }
        });
        // Sets the switchToZp editor to "1" or "0"; the third state, -1, used by the zp toggle and
        // the colour code in showUser, can still be typed in by hand.
        setSwitchToZp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(setSwitchToZp,ActivityClients_isTest.this);
                switchToZp.setText("1");
            }
        });
        unsetSwitchToZp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(unsetSwitchToZp,ActivityClients_isTest.this);
                switchToZp.setText("0");
            }
        });
        setDet4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies every det4 editor into the matching Main static. The integer fields are
                // parsed one after another, so an empty or non-numeric entry throws partway
                // through: earlier statics are already overwritten, while det4 on the record is
                // not rebuilt.
                StaticUtils.btnClickAnimate(setDet4,ActivityClients_isTest.this);
                ///////////////////extract//////////////////
                Main.vip_ = vip.getText().toString();
                Main.vipCount_ = Integer.parseInt(vipCount.getText().toString());
                Main.packagePrize_ = packagePrize.getText().toString();
                Main.vid_ = vid.getText().toString();
                Main.vidProduct_ = Integer.parseInt(vidProduct.getText().toString());
                Main.vidCount_ = Integer.parseInt(vidCount.getText().toString());
                Main.vidLimiteCount_ = Integer.parseInt(vidLimiteCount.getText().toString());
                Main.vidTime_ = Integer.parseInt(vidTime.getText().toString());
                Main.Evile_ = Integer.parseInt(Evile.getText().toString());
                Main.dayPlay_ =Integer.parseInt( dayPlay.getText().toString());
                Main.dayPlayDate_ = dayPlayDate.getText().toString();
                Main.isGhostActive_ =Integer.parseInt( isGhostActive.getText().toString());
                Main.vidWatchToday_ =Integer.parseInt( vidWatchToday.getText().toString());
                Main.vidWatchDate_ = vidWatchDate.getText().toString();
                Main.messageLimit_ = Integer.parseInt(messageLimit.getText().toString());
                Main.sath_ = Integer.parseInt(sath.getText().toString());
                Main.lvl_ =Integer.parseInt( lvl.getText().toString());
                Main.subLevel_ =Integer.parseInt( subLevel.getText().toString());
                Main.diamond_ =Integer.parseInt( diamond.getText().toString());
                Main.goldenTicket_ = Integer.parseInt(goldenTicket.getText().toString());
                Main.ticket_ = Integer.parseInt(ticket.getText().toString());
                Main.chance_ =Integer.parseInt( chance.getText().toString());
                Main.goldenTicketD_ = goldenTicketD.getText().toString();
                Main.ticketD_ = ticketD.getText().toString();
                Main.chanceD_ = chanceD.getText().toString();
                Main.switchToZp_ =Integer.parseInt( switchToZp.getText().toString());
                Main.pig_ = Integer.parseInt(pig.getText().toString());
                // Repacks all Main statics into a new det4 string and stores it on the loaded
                // record. showUser then rewrites det4, runs the extraction again and refreshes the
                // det4 editors from the result, so the panel shows what the packed string holds
                // rather than what was typed.
                Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                showUser();
                // Returns from the det4 panel to the main panel; the two layouts are swapped so
                // only one is visible at a time.
                lay_main.setVisibility(View.VISIBLE);
                lay_det4.setVisibility(View.GONE);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(close,ActivityClients_isTest.this);
                // Leaves the det4 panel without copying anything into Main. The editors keep their
                // typed text until the next showUser, which overwrites them from the record's
                // det4.
                lay_main.setVisibility(View.VISIBLE);
                lay_det4.setVisibility(View.GONE);
            }
        });
        sw_eternal = (RadioButton) findViewById(R.id.sw_eternal);
        sw_temporary = (RadioButton) findViewById(R.id.sw_temporary);

        // The four result lists share one area: each load handler below makes its own list visible
        // and hides the other three.
        liv_recypt = (RecyclerView) findViewById(R.id.liv_recypt);
        liv_purchase = (RecyclerView) findViewById(R.id.liv_purchase);
        liv_message = (RecyclerView) findViewById(R.id.liv_message);
        liv_history = (RecyclerView) findViewById(R.id.liv_history);
        btn_recypt = (Button) findViewById(R.id.btn_recypt);
        btn_history = (Button) findViewById(R.id.btn_history);
        btn_message = (Button) findViewById(R.id.btn_message);
        btn_purchase = (Button) findViewById(R.id.btn_purchase);
        gold = (EditText) findViewById(R.id.gold);
        totalEarn = (EditText) findViewById(R.id.totalEarn);
        ticket__ = (EditText) findViewById(R.id.ticket__);
        chance__ = (EditText) findViewById(R.id.chance__);
        coin = (EditText) findViewById(R.id.coin);
        vip__ = (EditText) findViewById(R.id.vip__);
        pig__ = (EditText) findViewById(R.id.pig__);
        level = (EditText) findViewById(R.id.level);
        det1 = (EditText) findViewById(R.id.det1);
        det2 = (EditText) findViewById(R.id.det2);
        det3 = (EditText) findViewById(R.id.det3);
        det4 = (EditText) findViewById(R.id.det4);
        isBaba = (EditText) findViewById(R.id.isBaba);
        card = (EditText) findViewById(R.id.card);
        name = (EditText) findViewById(R.id.name);
        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        token = (EditText) findViewById(R.id.token);
        id = (EditText) findViewById(R.id.id);
        clear = (TextView) findViewById(R.id.clear);
        openMessage = (ImageView) findViewById(R.id.openMessage);
        messageBox = (LinearLayoutCompat) findViewById(R.id.messageBox);
        sw_first1 = (RadioButton) findViewById(R.id.sw_first1);
        sw_first2 = (RadioButton) findViewById(R.id.sw_first2);
        sw_end1 = (RadioButton) findViewById(R.id.sw_end1);
        sw_end2 = (RadioButton) findViewById(R.id.sw_end2);
        sw_mid1 = (RadioButton) findViewById(R.id.sw_mid1);
        sw_mid2 = (RadioButton) findViewById(R.id.sw_mid2);
        sw_mid3 = (RadioButton) findViewById(R.id.sw_mid3);
        sw_mid4 = (RadioButton) findViewById(R.id.sw_mid4);
        sw_mid5 = (RadioButton) findViewById(R.id.sw_mid5);
        sw_mid6 = (RadioButton) findViewById(R.id.sw_mid6);
        sw_mid7 = (RadioButton) findViewById(R.id.sw_mid7);
        sw_mid8 = (RadioButton) findViewById(R.id.sw_mid8);
        sw_mid9 = (RadioButton) findViewById(R.id.sw_mid9);
        sw_mid10 = (RadioButton) findViewById(R.id.sw_mid10);
        sw_mid11 = (RadioButton) findViewById(R.id.sw_mid11);
        sw_mid12 = (RadioButton) findViewById(R.id.sw_mid12);
        sw_mid13 = (RadioButton) findViewById(R.id.sw_mid13);
        sw_mid14 = (RadioButton) findViewById(R.id.sw_mid14);
        sw_mid15 = (RadioButton) findViewById(R.id.sw_mid15);
        sw_mid16 = (RadioButton) findViewById(R.id.sw_mid16);
        sw_mid17 = (RadioButton) findViewById(R.id.sw_mid17);
        sw_mid18 = (RadioButton) findViewById(R.id.sw_mid18);
        sw_mid19 = (RadioButton) findViewById(R.id.sw_mid19);
        sw_mid20 = (RadioButton) findViewById(R.id.sw_mid20);
        sw_mid21 = (RadioButton) findViewById(R.id.sw_mid21);
        sw_mid22 = (RadioButton) findViewById(R.id.sw_mid22);
        sw_mid23 = (RadioButton) findViewById(R.id.sw_mid23);
        sw_mid24 = (RadioButton) findViewById(R.id.sw_mid24);
        sw_mid25 = (RadioButton) findViewById(R.id.sw_mid25);
        sw_mid26 = (RadioButton) findViewById(R.id.sw_mid26);
        sw_mid27 = (RadioButton) findViewById(R.id.sw_mid27);
        sw_mid28 = (RadioButton) findViewById(R.id.sw_mid28);
        sw_mid29 = (RadioButton) findViewById(R.id.sw_mid29);
        sw_mid30 = (RadioButton) findViewById(R.id.sw_mid30);
        sw_mid31 = (RadioButton) findViewById(R.id.sw_mid31);
        sw_mid32 = (RadioButton) findViewById(R.id.sw_mid32);
        sw_mid33 = (RadioButton) findViewById(R.id.sw_mid33);
        sw_mid34 = (RadioButton) findViewById(R.id.sw_mid34);
        sw_mid35 = (RadioButton) findViewById(R.id.sw_mid35);
        // All template buttons route to this activity's onClick instead of separate listeners, so
        // each tap rebuilds the message from the current checked state.
        sw_first1.setOnClickListener(ActivityClients_isTest.this);
        sw_first2.setOnClickListener(ActivityClients_isTest.this);
        sw_end1.setOnClickListener(ActivityClients_isTest.this);
        sw_end2.setOnClickListener(ActivityClients_isTest.this);
        sw_mid1.setOnClickListener(ActivityClients_isTest.this);
        sw_mid2.setOnClickListener(ActivityClients_isTest.this);
        sw_mid3.setOnClickListener(ActivityClients_isTest.this);
        sw_mid4.setOnClickListener(ActivityClients_isTest.this);
        sw_mid5.setOnClickListener(ActivityClients_isTest.this);
        sw_mid6.setOnClickListener(ActivityClients_isTest.this);
        sw_mid7.setOnClickListener(ActivityClients_isTest.this);
        sw_mid8.setOnClickListener(ActivityClients_isTest.this);
        sw_mid9.setOnClickListener(ActivityClients_isTest.this);
        sw_mid10.setOnClickListener(ActivityClients_isTest.this);
        sw_mid11.setOnClickListener(ActivityClients_isTest.this);
        sw_mid12.setOnClickListener(ActivityClients_isTest.this);
        sw_mid13.setOnClickListener(ActivityClients_isTest.this);
        sw_mid14.setOnClickListener(ActivityClients_isTest.this);
        sw_mid15.setOnClickListener(ActivityClients_isTest.this);
        sw_mid16.setOnClickListener(ActivityClients_isTest.this);
        sw_mid17.setOnClickListener(ActivityClients_isTest.this);
        sw_mid18.setOnClickListener(ActivityClients_isTest.this);
        sw_mid19.setOnClickListener(ActivityClients_isTest.this);
        sw_mid20.setOnClickListener(ActivityClients_isTest.this);
        sw_mid21.setOnClickListener(ActivityClients_isTest.this);
        sw_mid22.setOnClickListener(ActivityClients_isTest.this);
        sw_mid23.setOnClickListener(ActivityClients_isTest.this);
        sw_mid24.setOnClickListener(ActivityClients_isTest.this);
        sw_mid25.setOnClickListener(ActivityClients_isTest.this);
        sw_mid26.setOnClickListener(ActivityClients_isTest.this);
        sw_mid27.setOnClickListener(ActivityClients_isTest.this);
        sw_mid28.setOnClickListener(ActivityClients_isTest.this);
        sw_mid29.setOnClickListener(ActivityClients_isTest.this);
        sw_mid30.setOnClickListener(ActivityClients_isTest.this);
        sw_mid31.setOnClickListener(ActivityClients_isTest.this);
        sw_mid32.setOnClickListener(ActivityClients_isTest.this);
        sw_mid33.setOnClickListener(ActivityClients_isTest.this);
        sw_mid34.setOnClickListener(ActivityClients_isTest.this);
        sw_mid35.setOnClickListener(ActivityClients_isTest.this);

        sw_det1 = (RadioButton) findViewById(R.id.sw_det1);
        sw_phone = (RadioButton) findViewById(R.id.sw_phone);
        sw_token = (RadioButton) findViewById(R.id.sw_token);
        sw_name = (RadioButton) findViewById(R.id.sw_name);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_update_with_message = (Button) findViewById(R.id.btn_update_with_message);
        btn_get = (Button) findViewById(R.id.btn_get);
        tv_det1 = (EditText) findViewById(R.id.tv_det1);
        tv_phone = (EditText) findViewById(R.id.tv_phone);
        tv_token = (EditText) findViewById(R.id.tv_token);
        tv_name = (EditText) findViewById(R.id.tv_name);
        // wallet is filled only by the receipt handlers, as total earnings minus the sum of
        // receipt costs.
        wallet = (TextView) findViewById(R.id.wallet);
        copy = (ImageView) findViewById(R.id.copy);
        copyCard = (ImageView) findViewById(R.id.copyCard);
        more = (ImageView) findViewById(R.id.more);
        lay_more = (LinearLayoutCompat) findViewById(R.id.lay_more);
        lay_message = (LinearLayoutCompat) findViewById(R.id.lay_message);
        // The view id is authToken while the field is autToken; showUser and btn_update both use
        // this field, so the two stay consistent.
        autToken = (TextView) findViewById(R.id.authToken);
        avatar = (TextView) findViewById(R.id.avatar);
        active = (TextView) findViewById(R.id.active);
        email = (TextView) findViewById(R.id.email);
        phone = (TextView) findViewById(R.id.phone);
        sheba = (TextView) findViewById(R.id.sheba);
        bankName = (TextView) findViewById(R.id.bankName);
        shebaOwnerName = (TextView) findViewById(R.id.shebaOwnerName);
        userPoint = (TextView) findViewById(R.id.userPoint);

        send = (TextView) findViewById(R.id.send);
        setEvile__ = (TextView) findViewById(R.id.setEvile__);
        zp = (TextView) findViewById(R.id.zp);
        setSentence = (TextView) findViewById(R.id.setSentence);
        setGoast = (TextView) findViewById(R.id.setGoast);
        showDet4Detail = (TextView) findViewById(R.id.showDet4Detail);

        // message must be assigned before this first makeMessage call, which writes into it; the
        // radio buttons it reads were all found above.
        message = (EditText) findViewById(R.id.message);
        makeMessage();
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the template to its default shape, the first prefix and the second suffix
                // with no mid pieces, then rebuilds, so message becomes just the prefix followed
                // by the suffix.
                sw_first1.setChecked(true);
                sw_first2.setChecked(false);
                sw_mid1.setChecked(false);
                sw_mid2.setChecked(false);
                sw_mid3.setChecked(false);
                sw_mid4.setChecked(false);
                sw_mid5.setChecked(false);
                sw_mid6.setChecked(false);
                sw_mid7.setChecked(false);
                sw_mid8.setChecked(false);
                sw_mid8.setChecked(false);
                sw_mid9.setChecked(false);
                sw_mid10.setChecked(false);
                sw_mid11.setChecked(false);
                sw_mid12.setChecked(false);
                sw_mid13.setChecked(false);
                sw_mid14.setChecked(false);
                sw_mid15.setChecked(false);
                sw_mid16.setChecked(false);
                sw_mid17.setChecked(false);
                sw_mid18.setChecked(false);
                sw_mid19.setChecked(false);
                sw_mid20.setChecked(false);
                sw_mid21.setChecked(false);
                sw_mid22.setChecked(false);
                sw_mid23.setChecked(false);
                sw_mid24.setChecked(false);
                sw_mid25.setChecked(false);
                sw_mid26.setChecked(false);
                sw_mid27.setChecked(false);
                sw_mid28.setChecked(false);
                sw_mid29.setChecked(false);
                sw_mid30.setChecked(false);
                sw_mid31.setChecked(false);
                sw_mid32.setChecked(false);
                sw_mid33.setChecked(false);
                sw_mid34.setChecked(false);
                sw_mid35.setChecked(false);
                sw_end1.setChecked(false);
                sw_end2.setChecked(true);
                makeMessage();
            }
        });
        //////////////////////click//////////////////
        showDet4Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps to the det4 panel. The editors there show whatever showUser last wrote, so
                // they are empty or stale until an account has been loaded.
                StaticUtils.btnClickAnimate(showDet4Detail,ActivityClients_isTest.this);
                lay_det4.setVisibility(View.VISIBLE);
                lay_main.setVisibility(View.GONE);
            }
        });
        setGoast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(setGoast,ActivityClients_isTest.this);
                // Toggles the ghost flag inside det4. The record's current det4 is extracted
                // first, so the repacked string keeps every other value the record holds and
                // changes only isGhostActive_; for example 0 becomes 1 and the button turns red.
                // Any value other than 0 or 1 leaves det4 alone and only shows the toast.
                if (Main.isGhostActive_ == 0){
                    StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
                    Main.isGhostActive_ = 1;
                    Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                    // Only the det4 editor and the in-memory record change here; the server gets
                    // the new string when btn_update posts the det4 field text.
                    det4.setText(Main.clients2isTest.get(0).getDet4());
                    setGoast.setBackgroundResource(R.color.holo_red_dark);
                }else
                if (Main.isGhostActive_ == 1){
                    StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
                    Main.isGhostActive_ = 0;
                    Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                    det4.setText(Main.clients2isTest.get(0).getDet4());
                    setGoast.setBackgroundResource(R.color.blue200);
                }
                Toast.makeText(ActivityClients_isTest.this,"تغییر با دکمه بروزرسانی اعمال می شود",Toast.LENGTH_SHORT).show();
            }
        });
        /////////set sentence
        setSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(setSentence,ActivityClients_isTest.this);
                try {
                    // The fragment manager is fetched on first use and kept in the field. Any
                    // exception while showing the dialog is swallowed, so a failure leaves the
                    // screen as it was.
                    if (fm == null){
                        fm = getSupportFragmentManager();
                    }
                    Sentence_DF sentence_df = new Sentence_DF();
                    sentence_df.show(fm,"");
                }catch (Exception e){

                }
            }
        });
        zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(zp,ActivityClients_isTest.this);
                // Cycles switchToZp through three states: -1 and 0 both go to 1 (red), and 1 goes
                // to 0 (blue). For example a fresh record at -1 needs two taps to reach 0. As with
                // the ghost toggle, det4 is extracted first so only this value changes before
                // repacking.
                if (Main.switchToZp_ == -1){
                    StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
                    Main.switchToZp_ = 1;
                    Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                    det4.setText(Main.clients2isTest.get(0).getDet4());
                    zp.setBackgroundResource(R.color.holo_red_dark);
                }else if (Main.switchToZp_ == 0){
                    StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
                    Main.switchToZp_ = 1;
                    Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                    det4.setText(Main.clients2isTest.get(0).getDet4());
                    zp.setBackgroundResource(R.color.holo_red_dark);
                }else if (Main.switchToZp_ == 1){
                    StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
                    Main.switchToZp_ = 0;
                    Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                    det4.setText(Main.clients2isTest.get(0).getDet4());
                    zp.setBackgroundResource(R.color.blue200);
                }
                Toast.makeText(ActivityClients_isTest.this,"تغییر با دکمه بروزرسانی اعمال می شود",Toast.LENGTH_SHORT).show();
            }
        });
        /////set Evile__
        setEvile__.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(setEvile__,ActivityClients_isTest.this);
                // Toggles Evile_ between 0 (blue) and 1 (red) using the same extract, change,
                // repack and display order; other values leave det4 unchanged.
                if (Main.Evile_ == 0){
                    StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
                    Main.Evile_ = 1;
                    Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                    det4.setText(Main.clients2isTest.get(0).getDet4());
                    setEvile__.setBackgroundResource(R.color.holo_red_dark);
                }else if (Main.Evile_ == 1){
                    StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
                    Main.Evile_ = 0;
                    Main.clients2isTest.get(0).setDet4(StaticUtils.makeDet4forClients2IsTest());
                    det4.setText(Main.clients2isTest.get(0).getDet4());
                    setEvile__.setBackgroundResource(R.color.blue200);
                }
                Toast.makeText(ActivityClients_isTest.this,"تغییر با دکمه بروزرسانی اعمال می شود",Toast.LENGTH_SHORT).show();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message must be longer than three characters: "abc" is refused with a toast,
                // while a four-character text is posted.
                if (message.getText().toString().length() > 3) {
                    int type;
                    // The type is 0 when the eternal option is checked and 1 otherwise, so it is
                    // also 1 when neither radio button is checked.
                    if (sw_eternal.isChecked()) type = 0;
                    else type = 1;
                    // The recipient token comes from the token field filled by showUser, not from
                    // the search box, so a message goes to the account currently on screen.
                    MessageModel messageModel = new MessageModel(type , 0 ,
                            token.getText().toString() ,
                            1 , message.getText().toString(),
                            1, Main.today);
                    postData("postMessage", messageModel, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(ActivityClients_isTest.this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                        }
                    } , true);
                }else
                    Toast.makeText(ActivityClients_isTest.this, "متن کوتاه است", Toast.LENGTH_SHORT).show();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow turns 180 degrees when lay_more is hidden and back to 0 when it is
                // shown, so its angle follows isMoreOpened.
                if (isMoreOpened){
                    isMoreOpened = false;
                    more.setRotation(180);
                    lay_more.setVisibility(View.GONE);
                }else {
                    more.setRotation(0);
                    isMoreOpened = true;
                    lay_more.setVisibility(View.VISIBLE);
                }
            }
        });
        openMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMessageBoxOpened){
                    isMessageBoxOpened = false;
                    openMessage.setRotation(180);
                    messageBox.setVisibility(View.GONE);
                }else {
                    isMessageBoxOpened = true;
                    openMessage.setRotation(0);
                    messageBox.setVisibility(View.VISIBLE);
                }
            }
        });
        // Puts the loaded token on the clipboard through the framework ClipboardManager and echoes
        // it in a toast; copyCard below does the same for the sheba text.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(copy , ActivityClients_isTest.this);
                ClipboardManager clipboard = (ClipboardManager)Objects.requireNonNull(ActivityClients_isTest.this)
                        .getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(token.getText().toString());
                Toast.makeText(ActivityClients_isTest.this,
                        ""+token.getText().toString(),Toast.LENGTH_SHORT).show();
            }
        });
        copyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(copyCard , ActivityClients_isTest.this);
                ClipboardManager clipboard = (ClipboardManager)Objects.requireNonNull(ActivityClients_isTest.this)
                        .getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(sheba.getText().toString());
                Toast.makeText(ActivityClients_isTest.this,
                        ""+sheba.getText().toString(),Toast.LENGTH_SHORT).show();
            }
        });
        //////recypt
        btn_recypt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getData takes only a method name, so the token for this request is placed in
                // Main.tokenIsTest first. This handler takes it, trimmed, from the loaded record's
                // token field.
                Main.tokenIsTest = token.getText().toString().trim();
                getData("getRecyptByTokenIsTest" , new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Remaining wallet = the record's totalEarn minus the sum of all receipt
                        // costs. For example totalEarn 50000 with receipts of 12000 and 8000 gives
                        // 30000, shown as "30,000 ت". A format with its own pattern is built
                        // locally here, the same pattern as the df field.
                        int totalAll = 0;
                        for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                            int cost = Main.recyptModelArray.get(i).getCost();
                            totalAll = totalAll + cost;
                        }
                        DecimalFormat df = new DecimalFormat("###,###,###");
                        int totalRemain = Main.clients2isTest.get(0).getTotalEarn() - totalAll;
                        wallet.setText(df.format(totalRemain)+" ت");
                        liv_purchase.setVisibility(View.GONE);
                        liv_history.setVisibility(View.GONE);
                        liv_recypt.setVisibility(View.VISIBLE);
                        liv_message.setVisibility(View.GONE);
                        reverseArrayListR = new ArrayList<>();
                        // Builds the list backwards by index: the enhanced for loop only counts
                        // iterations, and count walks from size minus 1 down to 0, so for three
                        // receipts the list gets indices 2, 1, 0. An empty array yields an empty
                        // list.
                        int count = Main.recyptModelArray.size()-1;
                        for (RecyptModel ignored : Main.recyptModelArray) {
                            reverseArrayListR.add(Main.recyptModelArray.get(count));
                            count--;
                        }
                        RecyptAdaptr adaptr = new RecyptAdaptr(ActivityClients_isTest.this , reverseArrayListR);
                        liv_recypt.setLayoutManager(new LinearLayoutManager(ActivityClients_isTest.this));
                        liv_recypt.setAdapter(adaptr);
                    }
                } , true, true);
            }
        });
        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History, purchases and messages take the token from the search box tv_token,
                // untrimmed, rather than from the loaded record's token field.
                Main.tokenIsTest = tv_token.getText().toString();
                getData("getHistoryUserPlayByTokenIsTest", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        liv_purchase.setVisibility(View.GONE);
                        liv_history.setVisibility(View.VISIBLE);
                        liv_recypt.setVisibility(View.GONE);
                        liv_message.setVisibility(View.GONE);
                        // Reversed the same way as receipts: count runs from the last index to 0
                        // while the loop supplies one step per element.
                        reverseArrayListH = new ArrayList<>();
                        int count = Main.historyUserPlayModelArray.size()-1;
                        for (HistoryUserPlayModel ignored : Main.historyUserPlayModelArray) {
                            reverseArrayListH.add(Main.historyUserPlayModelArray.get(count));
                            count--;
                        }
                        HistoryMatchUserAdapter adapter = new HistoryMatchUserAdapter(ActivityClients_isTest.this , reverseArrayListH);
                        liv_history.setLayoutManager(new LinearLayoutManager(ActivityClients_isTest.this));
                        liv_history.setAdapter(adapter);
                    }
                } , true, true);
            }
        });
        btn_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main.tokenIsTest =  tv_token.getText().toString();
                getData("getPurchaseByTokenIsTest" , new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        liv_purchase.setVisibility(View.VISIBLE);
                        liv_history.setVisibility(View.GONE);
                        liv_recypt.setVisibility(View.GONE);
                        liv_message.setVisibility(View.GONE);
                        reverseArrayListP = new ArrayList<>();
                        int count = Main.purchaseModelArray.size()-1;
                        for (PurchaseModel ignored : Main.purchaseModelArray) {
                            reverseArrayListP.add(Main.purchaseModelArray.get(count));
                            count--;
                        }
                        PurchaseAdaptr adaptr = new PurchaseAdaptr(ActivityClients_isTest.this , reverseArrayListP);
                        liv_purchase.setLayoutManager(new LinearLayoutManager(ActivityClients_isTest.this));
                        liv_purchase.setAdapter(adaptr);
                    }
                } , true ,true);
            }
        });
        btn_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main.tokenIsTest =  tv_token.getText().toString();
                getData("getMessageByTokenIsTest" , new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        liv_purchase.setVisibility(View.GONE);
                        liv_history.setVisibility(View.GONE);
                        liv_recypt.setVisibility(View.GONE);
                        liv_message.setVisibility(View.VISIBLE);
                        reverseArrayListM = new ArrayList<>();
                        int count = Main.messageModelArray.size()-1;
                        for (MessageModel ignored : Main.messageModelArray) {
                            reverseArrayListM.add(Main.messageModelArray.get(count));
                            count--;
                        }
                        MessageAdapter adapter = new MessageAdapter(ActivityClients_isTest.this , reverseArrayListM);
                        liv_message.setLayoutManager(new LinearLayoutManager(ActivityClients_isTest.this));
                        liv_message.setAdapter(adapter);
                    }
                } , true ,true);
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(btn_update , ActivityClients_isTest.this);
                // The new Client2Model is replaced at once, so every setter below acts on the
                // record returned by Main.clients2isTest.get(0), the one showUser displayed.
                Client2Model client2Model = new Client2Model();
                client2Model = Main.clients2isTest.get(0);
                client2Model.setId(Integer.parseInt(id.getText().toString()));
                client2Model.setToken(token.getText().toString());
                // When admin is 2, showUser masks the username, so it is not written back;
                // otherwise the masked text would replace the real username.
                if (MainActivity.admin != 2) client2Model.setUsername(username.getText().toString());
                // Each Integer.parseInt throws on empty or non-numeric text and ends the handler
                // before postData runs. Setters that already ran have changed the record in memory
                // by then.
                client2Model.setPassword(Integer.parseInt(password.getText().toString()));
                client2Model.setName(name.getText().toString());
                client2Model.setCard(Integer.parseInt(card.getText().toString()));
                client2Model.setLvl(Integer.parseInt(level.getText().toString()));
                client2Model.setCoin(Integer.parseInt(coin.getText().toString()));
                client2Model.setVip(Integer.parseInt(vip__.getText().toString()));
                client2Model.setPig(Integer.parseInt(pig__.getText().toString()));
                client2Model.setGoldenTicket(Integer.parseInt(gold.getText().toString()));
                client2Model.setNewChance(Integer.parseInt(chance__.getText().toString()));
                client2Model.setTicket(Integer.parseInt(ticket__.getText().toString()));
                client2Model.setTotalEarn(Integer.parseInt(totalEarn.getText().toString()));
                client2Model.setDet1(det1.getText().toString());
                client2Model.setDet2(det2.getText().toString());
                client2Model.setDet3(det3.getText().toString());
                // det4 is taken from the editor as typed, so changes from the ghost, zp and Evile
                // toggles and from the det4 panel are sent only when they are shown in this field.
                client2Model.setDet4(det4.getText().toString());
                client2Model.setIsBaba(Integer.parseInt(isBaba.getText().toString()));
                client2Model.setAuthToken(autToken.getText().toString());
                client2Model.setAvatar(Integer.parseInt(avatar.getText().toString()));
                client2Model.setActive(Integer.parseInt(active.getText().toString()));
                client2Model.setEmail(email.getText().toString());
                client2Model.setPhone(phone.getText().toString());
                client2Model.setSheba(sheba.getText().toString());
                client2Model.setBankName(bankName.getText().toString());
                client2Model.setShebaOwnerName(shebaOwnerName.getText().toString());
                client2Model.setUserPoint(Integer.parseInt(userPoint.getText().toString()));
                // Posts the whole record under updateClient2IsTest with the progress dialog shown;
                // the toast appears only after the dialog reports success.
                postData("updateClient2IsTest" , client2Model , new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Toast.makeText(ActivityClients_isTest.this , "حساب کاربر با موفقیت بروز شد." , Toast.LENGTH_SHORT).show();
                    }
                } , true);
            }
        });

        btn_update_with_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only shows or hides lay_message; it starts visible, so the first tap
                // hides it.
                if (isOpenedLayMessage) {
                    lay_message.setVisibility(View.GONE);
                    isOpenedLayMessage = false;
                }else {
                    lay_message.setVisibility(View.VISIBLE);
                    isOpenedLayMessage = true;
                }
            }
        });

        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(btn_get , ActivityClients_isTest.this);
                // The three lookups are separate ifs, so each checked selector with a non-empty
                // field starts its own request. The single & evaluates both sides, which for these
                // boolean checks gives the same result as &&.
                if (sw_token.isChecked() & !tv_token.getText().toString().isEmpty()) {
                    Main.tokenIsTest = tv_token.getText().toString();
                    getData("getClient2ByTokenIsTest" , new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // The server fills Main.clients2isTest for this method; the toast
                            // reports its size before showUser reads element 0.
                            Toast.makeText(ActivityClients_isTest.this , "size = "+Main.clients2isTest.size() , Toast.LENGTH_SHORT).show();
                            showUser();
                        }
                    } , true, true);
                }
                // The phone search loads every account and compares each username with the trimmed
                // phone text; the phone field is not compared.
                if (sw_phone.isChecked() & !tv_phone.getText().toString().isEmpty()) {
                    getData("getAllClient2" , new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(ActivityClients_isTest.this , "allClients  ="+Main.allClients2.size() , Toast.LENGTH_SHORT).show();
                            Client2Model client2Model = new Client2Model();
                            boolean finded = false;
                            // The loop does not stop at a match, so when several accounts have the
                            // same username the last one in the list is kept.
                            for (int i = 0; i < Main.allClients2.size(); i++) {
                                if(Main.allClients2.get(i).getUsername().equals(tv_phone.getText().toString().trim())) {
                                    client2Model = Main.allClients2.get(i);
                                    finded = true;
                                }
                            }
                            if (!finded) {
                                Toast.makeText(ActivityClients_isTest.this , "کاربر مورد نظر یافت نشد" , Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // On a match, clients2isTest, which showUser reads, is set to that
                            // single record before showUser runs.
                            Main.clients2isTest.clear();
                            Main.clients2isTest.add(client2Model);
                            showUser();
                        }
                    } , true, true);
                }
                if (sw_name.isChecked() & !tv_name.getText().toString().isEmpty()) {
                    getData("getAllClient2" , new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(ActivityClients_isTest.this , "allClients  ="+Main.allClients2.size() , Toast.LENGTH_SHORT).show();
                            Client2Model client2Model = new Client2Model();
                            boolean finded = false;
                            for (int i = 0; i < Main.allClients2.size(); i++) {
                                // Accounts with a null name are skipped before the comparison, so
                                // only named accounts can match; as with phone, the last exact
                                // match wins.
                                if(Main.allClients2.get(i).getName()!= null) {
                                    if (Main.allClients2.get(i).getName().equals(tv_name.getText().toString().trim())) {
                                        client2Model = Main.allClients2.get(i);
                                        finded = true;
                                    }
                                }
                            }
                            if (!finded) {
                                Toast.makeText(ActivityClients_isTest.this , "کاربر مورد نظر یافت نشد" , Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Main.clients2isTest.clear();
                            Main.clients2isTest.add(client2Model);
                            showUser();
                        }
                    } , true, true);
                }
            }
        });
        // Each of the five extras, when present, fills the token box, selects token lookup and
        // runs btn_get's listener directly with callOnClick. They are checked one by one, so an
        // intent carrying several of them starts one lookup for each.
        if (getIntent().getStringExtra("TOKEN") != null){
            String token = getIntent().getStringExtra("TOKEN");
            tv_token.setText(token);
            sw_token.setChecked(true);
            btn_get.callOnClick();
        }
        if (getIntent().getStringExtra("TokenFromRobo") != null){
            String token = getIntent().getStringExtra("TokenFromRobo");
            tv_token.setText(token);
            sw_token.setChecked(true);
            btn_get.callOnClick();
        }
        if (getIntent().getStringExtra("TokenFromPurchase") != null){
            String token = getIntent().getStringExtra("TokenFromPurchase");
            tv_token.setText(token);
            sw_token.setChecked(true);
            btn_get.callOnClick();
        }
        if (getIntent().getStringExtra("TokenFromMessage") != null){
            String token = getIntent().getStringExtra("TokenFromMessage");
            tv_token.setText(token);
            sw_token.setChecked(true);
            btn_get.callOnClick();
        }
        if (getIntent().getStringExtra("TokenFromReceipt") != null){
            String token = getIntent().getStringExtra("TokenFromReceipt");
            tv_token.setText(token);
            sw_token.setChecked(true);
            btn_get.callOnClick();
        }
    }
    /**
     * Fills the screen from Main.clients2isTest.get(0), so the list must hold at least one record
     * or get throws. Order matters: record fields first, then det4 is unpacked into the Main
     * statics, then the det4 editors and toggle colours are read from those statics, and last a
     * receipt fetch for the shown token updates the wallet and receipt list.
     */
    private void showUser() {
        id.setText(String.valueOf(Main.clients2isTest.get(0).getId()));
        token.setText(String.valueOf(Main.clients2isTest.get(0).getToken()));
        if (MainActivity.admin == 2){
            // Masking checks whether "09" occurs anywhere in the username: if it does, a fixed
            // phone-shaped mask is shown, otherwise a fixed email-shaped text.
            if (Main.clients2isTest.get(0).getUsername().contains("09"))
                username.setText("09*********");
            else username.setText("EMAIL.COM");
        }
        else username.setText(String.valueOf(Main.clients2isTest.get(0).getUsername()));

        password.setText(String.valueOf(Main.clients2isTest.get(0).getPassword()));
        name.setText(String.valueOf(Main.clients2isTest.get(0).getName()));
        card.setText(String.valueOf(Main.clients2isTest.get(0).getCard()));
        level.setText(String.valueOf(Main.clients2isTest.get(0).getLvl()));
        coin.setText(String.valueOf(Main.clients2isTest.get(0).getCoin()));
        vip__.setText(String.valueOf(Main.clients2isTest.get(0).getVip()));
        pig__.setText(String.valueOf(Main.clients2isTest.get(0).getPig()));
        gold.setText(String.valueOf(Main.clients2isTest.get(0).getGoldenTicket()));
        chance__.setText(String.valueOf(Main.clients2isTest.get(0).getNewChance()));
        ticket__.setText(String.valueOf(Main.clients2isTest.get(0).getTicket()));
        totalEarn.setText(String.valueOf(Main.clients2isTest.get(0).getTotalEarn()));
        det1.setText(String.valueOf(Main.clients2isTest.get(0).getDet1()));
        det2.setText(String.valueOf(Main.clients2isTest.get(0).getDet2()));
        det3.setText(String.valueOf(Main.clients2isTest.get(0).getDet3()));
        det4.setText(String.valueOf(Main.clients2isTest.get(0).getDet4()));
        isBaba.setText(String.valueOf(Main.clients2isTest.get(0).getIsBaba()));
        autToken.setText(String.valueOf(Main.clients2isTest.get(0).getAuthToken()));
        avatar.setText(String.valueOf(Main.clients2isTest.get(0).getAvatar()));
        active.setText(String.valueOf(Main.clients2isTest.get(0).getActive()));
        email.setText(String.valueOf(Main.clients2isTest.get(0).getEmail()));
        phone.setText(String.valueOf(Main.clients2isTest.get(0).getPhone()));
        sheba.setText(String.valueOf(Main.clients2isTest.get(0).getSheba()));
        bankName.setText(String.valueOf(Main.clients2isTest.get(0).getBankName()));
        shebaOwnerName.setText(String.valueOf(Main.clients2isTest.get(0).getShebaOwnerName()));
        userPoint.setText(String.valueOf(Main.clients2isTest.get(0).getUserPoint()));

        // Extraction must come before the Main reads below; without it the det4 editors and toggle
        // colours would still show the values of the previously loaded record.
        StaticUtils.extractDet4ParamsIsTest(Main.clients2isTest.get(0).getDet4());
        ////////////////Main/////////////////////////////////
        vip.setText(String.valueOf(Main.vip_));
        vipCount.setText(String.valueOf(Main.vipCount_));
        packagePrize.setText(String.valueOf(Main.packagePrize_));
        vid.setText(String.valueOf(Main.vid_));
        vidProduct.setText(String.valueOf(Main.vidProduct_));
        vidCount.setText(String.valueOf(Main.vidCount_));
        vidLimiteCount.setText(String.valueOf(Main.vidLimiteCount_));
        vidTime.setText(String.valueOf(Main.vidTime_));
        Evile.setText(String.valueOf(Main.Evile_));
        dayPlay.setText(String.valueOf(Main.dayPlay_));
        dayPlayDate.setText(String.valueOf(Main.dayPlayDate_));
        isGhostActive.setText(String.valueOf(Main.isGhostActive_));
        vidWatchToday.setText(String.valueOf(Main.vidWatchToday_));
        vidWatchDate.setText(String.valueOf(Main.vidWatchDate_));
        messageLimit.setText(String.valueOf(Main.messageLimit_));
        sath.setText(String.valueOf(Main.sath_));
        lvl.setText(String.valueOf(Main.lvl_));
        subLevel.setText(String.valueOf(Main.subLevel_));
        diamond.setText(String.valueOf(Main.diamond_));
        goldenTicket.setText(String.valueOf(Main.goldenTicket_));
        ticket.setText(String.valueOf(Main.ticket_));
        chance.setText(String.valueOf(Main.chance_));
        goldenTicketD.setText(String.valueOf(Main.goldenTicketD_));
        ticketD.setText(String.valueOf(Main.ticketD_));
        chanceD.setText(String.valueOf(Main.chanceD_));
        switchToZp.setText(String.valueOf(Main.switchToZp_));
        pig.setText(String.valueOf(Main.pig_));
        ///////////////Main////////////////////////////////////

        if (Main.switchToZp_ == -1){
            zp.setBackgroundResource(R.color.white);
        }else if (Main.switchToZp_ == 0){
            zp.setBackgroundResource(R.color.blue200);
        }else if (Main.switchToZp_ == 1){
            zp.setBackgroundResource(R.color.holo_red_dark);
        }

        if (Main.Evile_ == 0){
            setEvile__.setBackgroundResource(R.color.blue200);
        }else if (Main.Evile_ == 1){
            setEvile__.setBackgroundResource(R.color.holo_red_dark);
        }

        if (Main.isGhostActive_ == 0){
            setGoast.setBackgroundResource(R.color.blue200);
        }else if (Main.isGhostActive_ == 1){
            setGoast.setBackgroundResource(R.color.holo_red_dark);
        }

        // The token is read back from the field just filled, trimmed, so the receipt query matches
        // the record on screen.
        Main.tokenIsTest = token.getText().toString().trim();
        getData("getRecyptByTokenIsTest" , new MethodFinished() {
            @Override
            public void onMethodFinished() {
                int totalAll = 0;
                for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                    int cost = Main.recyptModelArray.get(i).getCost();
                    totalAll = totalAll + cost;
                }
                // Same wallet formula as the receipt button. This path does not change which list
                // is visible; it only refreshes the receipt adapter.
                int totalRemain = Main.clients2isTest.get(0).getTotalEarn() - totalAll;
                wallet.setText(df.format(totalRemain)+" ت");
                reverseArrayListR = new ArrayList<>();
                int count = Main.recyptModelArray.size()-1;
                for (RecyptModel ignored : Main.recyptModelArray) {
                    reverseArrayListR.add(Main.recyptModelArray.get(count));
                    count--;
                }
                RecyptAdaptr adaptr = new RecyptAdaptr(ActivityClients_isTest.this , reverseArrayListR);
                liv_recypt.setLayoutManager(new LinearLayoutManager(ActivityClients_isTest.this));
                liv_recypt.setAdapter(adaptr);
            }
        } , true, true);
    }
    /**
     * Sends model to the server method methodName through a Progress_Dialog and runs mf once that
     * dialog reports success. Any exception while building or showing the dialog is swallowed, so
     * neither mf nor a retry runs in that case.
     */
    private void postData(final String methodName , final Object model , final MethodFinished mf , boolean isOpened) {
        try {
            FragmentManager fm1 = getSupportFragmentManager();
            // tryCounter++ passes the current value and then increments it: a first attempt passes
            // 0, the next retry 1, and so on until a success sets it back to 0.
            Progress_Dialog progressDialog = new Progress_Dialog(methodName , model , MainActivity.tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    mf.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    ActivityClients_isTest.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            // On error the whole call is repeated on the UI thread with the same
                            // arguments, creating a new dialog each time; there is no retry limit
                            // in this method, so it keeps trying until a success arrives.
                            postData(methodName , model , mf , isOpened);
                        }
                    });
                }
            });
            // The dialog is shown only when isOpened is true; every call in this activity passes
            // true.
            if (isOpened)progressDialog.show(fm1, "DIALOG FRAGMENT");
        } catch (Exception e) {}
    }
    /**
     * Same flow as postData for read requests: no model is sent, isShowDialog goes to the
     * Progress_Dialog constructor, and isOpenedDialog decides whether show is called. Results
     * reach the caller only through Main's static lists, which the callback reads.
     */
    private void getData(final String methodName , final MethodFinished methodFinished , boolean isOpenedDialog,boolean isShowDialog) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            Progress_Dialog progressDialog = new Progress_Dialog(methodName , MainActivity.tryCounter++,isShowDialog);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    // Resetting the shared counter here means the value passed to the next request
                    // counts only failures since the last success of any request sharing
                    // MainActivity.tryCounter.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    ActivityClients_isTest.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            // Retries with the same four arguments, so a failing read keeps
                            // reopening its dialog until the server answers.
                            getData(methodName , methodFinished , isOpenedDialog,isShowDialog);
                        }
                    });
                }
            });
            if (isOpenedDialog)progressDialog.show(fm, "Open");
        } catch (Exception e) {}
    }
    /**
     * Callback run by getData and postData after a successful request; implementations read or
     * refresh Main state and the views.
     */
    public interface MethodFinished {
        void onMethodFinished();
    }
    @Override
    public void onClick(View v) {
        // Every template button case falls through to makeMessage, so the result depends only on
        // which buttons are checked, not on which one was tapped.
        switch (v.getId()) {
            case R.id.sw_first1:
            case R.id.sw_first2:
            case R.id.sw_mid1:
            case R.id.sw_mid2:
            case R.id.sw_mid3:
            case R.id.sw_mid4:
            case R.id.sw_mid5:
            case R.id.sw_mid6:
            case R.id.sw_mid7:
            case R.id.sw_mid8:
            case R.id.sw_mid9:
            case R.id.sw_mid10:
            case R.id.sw_mid11:
            case R.id.sw_mid12:
            case R.id.sw_mid13:
            case R.id.sw_mid14:
            case R.id.sw_mid15:
            case R.id.sw_mid16:
            case R.id.sw_mid17:
            case R.id.sw_mid18:
            case R.id.sw_mid19:
            case R.id.sw_mid20:
            case R.id.sw_mid21:
            case R.id.sw_mid22:
            case R.id.sw_mid23:
            case R.id.sw_mid24:
            case R.id.sw_mid25:
            case R.id.sw_mid26:
            case R.id.sw_mid27:
            case R.id.sw_mid28:
            case R.id.sw_mid29:
            case R.id.sw_mid30:
            case R.id.sw_mid31:
            case R.id.sw_mid32:
            case R.id.sw_mid33:
            case R.id.sw_mid34:
            case R.id.sw_mid35:
            case R.id.sw_end1:
            case R.id.sw_end2:
                makeMessage();
                break;
            default:

        }
    }
    /**
     * Template button labels are set from MainActivity.msg1 to msg35 on every resume, so each mid
     * button shows the same text that makeMessage appends when it is checked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sw_mid1.setText(MainActivity.msg1);
        sw_mid2.setText(MainActivity.msg2);
        sw_mid3.setText(MainActivity.msg3);
        sw_mid4.setText(MainActivity.msg4);
        sw_mid5.setText(MainActivity.msg5);
        sw_mid6.setText(MainActivity.msg6);
        sw_mid7.setText(MainActivity.msg7);
        sw_mid8.setText(MainActivity.msg8);
        sw_mid9.setText(MainActivity.msg9);
        sw_mid10.setText(MainActivity.msg10);
        sw_mid11.setText(MainActivity.msg11);
        sw_mid12.setText(MainActivity.msg12);
        sw_mid13.setText(MainActivity.msg13);
        sw_mid14.setText(MainActivity.msg14);
        sw_mid15.setText(MainActivity.msg15);
        sw_mid16.setText(MainActivity.msg16);
        sw_mid17.setText(MainActivity.msg17);
        sw_mid18.setText(MainActivity.msg18);
        sw_mid19.setText(MainActivity.msg19);
        sw_mid20.setText(MainActivity.msg20);
        sw_mid21.setText(MainActivity.msg21);
        sw_mid22.setText(MainActivity.msg22);
        sw_mid23.setText(MainActivity.msg23);
        sw_mid24.setText(MainActivity.msg24);
        sw_mid25.setText(MainActivity.msg25);
        sw_mid26.setText(MainActivity.msg26);
        sw_mid27.setText(MainActivity.msg27);
        sw_mid28.setText(MainActivity.msg28);
        sw_mid29.setText(MainActivity.msg29);
        sw_mid30.setText(MainActivity.msg30);
        sw_mid31.setText(MainActivity.msg31);
        sw_mid32.setText(MainActivity.msg32);
        sw_mid33.setText(MainActivity.msg33);
        sw_mid34.setText(MainActivity.msg34);
        sw_mid35.setText(MainActivity.msg35);
    }
    /**
     * Builds the reply as prefix + checked mid pieces in index order + suffix. For example, with
     * sw_first1, sw_mid3 and sw_end2 checked the result is the first prefix, then
     * MainActivity.msg3, then the second suffix, with no separator added between pieces.
     */
    private void makeMessage() {
        String msg  = "";
        // The prefix and suffix are else-if pairs: if both of a pair were checked only the first
        // counts, and if neither is checked that part is empty.
        if (sw_first1.isChecked()) msg = msg + "کاربر گرامی: ";
        else if (sw_first2.isChecked())msg = msg + "پاسخ به اعلام سوال اشتباه: ";
        if (sw_mid1.isChecked())msg = msg.concat(MainActivity.msg1);
        if (sw_mid2.isChecked())msg = msg.concat(MainActivity.msg2);
        if (sw_mid3.isChecked())msg = msg.concat(MainActivity.msg3);
        if (sw_mid4.isChecked())msg = msg.concat(MainActivity.msg4);
        if (sw_mid5.isChecked())msg = msg.concat(MainActivity.msg5);
        if (sw_mid6.isChecked())msg = msg.concat(MainActivity.msg6);
        if (sw_mid7.isChecked())msg = msg.concat(MainActivity.msg7);
        if (sw_mid8.isChecked())msg = msg.concat(MainActivity.msg8);
        if (sw_mid9.isChecked())msg = msg.concat(MainActivity.msg9);
        if (sw_mid10.isChecked())msg = msg.concat(MainActivity.msg10);
        if (sw_mid11.isChecked())msg = msg.concat(MainActivity.msg11);
        if (sw_mid12.isChecked())msg = msg.concat(MainActivity.msg12);
        if (sw_mid13.isChecked())msg = msg.concat(MainActivity.msg13);
        if (sw_mid14.isChecked())msg = msg.concat(MainActivity.msg14);
        if (sw_mid15.isChecked())msg = msg.concat(MainActivity.msg15);
        if (sw_mid16.isChecked())msg = msg.concat(MainActivity.msg16);
        if (sw_mid17.isChecked())msg = msg.concat(MainActivity.msg17);
        if (sw_mid18.isChecked())msg = msg.concat(MainActivity.msg18);
        if (sw_mid19.isChecked())msg = msg.concat(MainActivity.msg19);
        if (sw_mid20.isChecked())msg = msg.concat(MainActivity.msg20);
        if (sw_mid21.isChecked())msg = msg.concat(MainActivity.msg21);
        if (sw_mid22.isChecked())msg = msg.concat(MainActivity.msg22);
        if (sw_mid23.isChecked())msg = msg.concat(MainActivity.msg23);
        if (sw_mid24.isChecked())msg = msg.concat(MainActivity.msg24);
        if (sw_mid25.isChecked())msg = msg.concat(MainActivity.msg25);
        if (sw_mid26.isChecked())msg = msg.concat(MainActivity.msg26);
        if (sw_mid27.isChecked())msg = msg.concat(MainActivity.msg27);
        if (sw_mid28.isChecked())msg = msg.concat(MainActivity.msg28);
        if (sw_mid29.isChecked())msg = msg.concat(MainActivity.msg29);
        if (sw_mid30.isChecked())msg = msg.concat(MainActivity.msg30);
        if (sw_mid31.isChecked())msg = msg.concat(MainActivity.msg31);
        if (sw_mid32.isChecked())msg = msg.concat(MainActivity.msg32);
        if (sw_mid33.isChecked())msg = msg.concat(MainActivity.msg33);
        if (sw_mid34.isChecked())msg = msg.concat(MainActivity.msg34);
        if (sw_mid35.isChecked())msg = msg.concat(MainActivity.msg35);
        if (sw_end1.isChecked())msg = msg + "با تشکر.";
        else if (sw_end2.isChecked())msg = msg + "موفق باشید.";
        // setText replaces anything typed into message or placed there by the checkbox shortcuts.
        message.setText(msg);
    }
}
