/*
 * An administrator screen for reviewing player account records one at a time, editing them and
 * pushing the edits back. Each radio filter loads a list into the shared Main.allClients2, either
 * through getData with a status value placed in Main.det1IsTest or by filtering the list already
 * loaded. The cursor field row then walks that list, and showUser copies the chosen record into
 * the form. Edits, status changes and messages go out through postData, and both helpers call back
 * only after the request succeeds. Request parameters and results pass through static fields of
 * Main and MainActivity, so each one must be set before its call and read only inside the
 * callback.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.HistoryMatchUserAdapter;
import elsavia.brain.game.com.puzzlecraft.adapet_match.MessageAdapter;
import elsavia.brain.game.com.puzzlecraft.adapet_match.PurchaseAdaptr;
import elsavia.brain.game.com.puzzlecraft.adapet_match.RecyptAdaptr;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;

/**
 * Keeps one loaded list of account records plus a cursor over it. Every network step is chained
 * through MethodFinished callbacks, so the next request or screen update starts only after the
 * previous request has reported success.
 */
public class ActivityVerify_isTest extends AppCompatActivity
{
    private ImageView iv_close;
    private RadioButton sw_1;
    private RadioButton sw_eternal;
    private RadioButton sw_temporary;
    private RecyclerView liv_recypt;
    private EditText gold;
    private EditText totalEarn;
    private EditText ticket;
    private EditText chance;
    private EditText coin;
    private EditText vip;
    private EditText lvl;
    private EditText det1;
    private EditText det2;
    private EditText det3;
    private EditText det4;
    private EditText isBaba;
    private EditText password;
    private EditText username;
    private TextView tv_id;
    private TextView tv_row;
    private EditText card;
    private EditText name;
    private EditText token;
    private TextView autToken;
    private TextView avatar;
    private TextView active;
    private TextView email;
    private TextView phone;
    private TextView sheba;
    private TextView bankName;
    private TextView shebaOwnerName;
    private TextView userPoint;
    private Button btn_update;
    private Button btn_update_with_message;
    private EditText tv_det1;
    private EditText tv_phone;
    private EditText tv_token;
    private EditText tv_name;
    private TextView wallet;
    private ImageView copy;
    private ImageView copyCard;
    private ImageView more;
    private ImageView right;
    private ImageView left;
    private View end;
    private View first;
    private CheckBox sw_4;
    private RadioButton sw_;
    private RadioButton sw_0;
    private RadioButton sw__1;
    private RadioButton sw__2;
    private RadioButton sw_det1;
    private RadioButton sw_phone;
    private RadioButton sw_name;
    private RadioButton sw_all;
    private RadioButton sw_kharjkon;
    private RadioButton sw_token;
    private TextView tv_taeed;
    private TextView tv_changeName;
    private TextView tv_text;
    private LinearLayoutCompat lay_more;
    private LinearLayoutCompat lay_message;
    private EditText message;
    private TextView send;
    /**
     * Id of the first record in the most recent list load. btn_update parses tv_id's text instead
     * of reading this field.
     */
    private int id;
    private RecyclerView liv_purchase;
    /**
     * Copy of Main.purchaseModelArray in reverse order, rebuilt on every btn_purchase load and
     * handed to the adapter, so the last element the server returned is shown first.
     */
    private ArrayList<PurchaseModel> reverseArrayListP;
    private Button btn_recypt;
    private Button btn_purchase;
    private RecyclerView liv_message;
    private RecyclerView liv_history;
    /**
     * Reversed copies of the message and history results, rebuilt on each load in the same way as
     * reverseArrayListP.
     */
    private ArrayList<MessageModel> reverseArrayListM;
    private ArrayList<HistoryUserPlayModel> reverseArrayListH;
    /**
     * Reversed copy of Main.recyptModelArray, used only by btn_recypt; the no-argument showUser
     * passes the unreversed array to its adapter instead.
     */
    private ArrayList<RecyptModel> reverseArrayListR;
    private Button btn_history;
    private Button btn_message;
    private Button btn_taeedAll;
    private TextView bazaar;
    private TextView tv_allClientSize;
    private TextView myket;
    private TextView charkhone;
    private TextView google;
    private TextView unknown;
    private TextView tv_block;
    private TextView tv_delete;
    /**
     * Number of records in the list most recently loaded or filtered. It bounds the right and end
     * navigation, so it has to be updated on every list switch before row is used.
     */
    private int size;
    /**
     * Holds the sw_kharjkon filter result, and is reset to empty by the sw__2 and sw__1 loads.
     * updateClient2 and deleteClient2 walk this list, not Main.allClients2.
     */
    private ArrayList<Client2Model> client2Models;
    /**
     * Index of the on-screen record in Main.allClients2. It is reset to 0 on every successful list
     * load, and navigation keeps it within 0..size-1.
     */
    private int row;

    /**
     * Groups digits in threes with no decimals, so 1234567 formats as "1,234,567". Only the
     * no-argument showUser uses this field; btn_recypt builds its own instance with the same
     * pattern.
     */
    DecimalFormat df = new DecimalFormat("###,###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_verify_is_test);
        iv_close=findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        sw_4 =findViewById(R.id.sw_4);
        sw_ =findViewById(R.id.sw_);
        sw_0 =findViewById(R.id.sw_0);
        sw_1 =findViewById(R.id.sw_1);
        sw__2 =findViewById(R.id.sw__2);
        sw__1 =findViewById(R.id.sw__1);
        sw_all =findViewById(R.id.sw_all);
        sw_kharjkon =findViewById(R.id.sw_kharjkon);

        first =findViewById(R.id.first);
        end =findViewById(R.id.end);

        tv_taeed =findViewById(R.id.tv_taeed);
        tv_changeName =findViewById(R.id.tv_changeName);
        tv_block =findViewById(R.id.tv_block);
        tv_delete =findViewById(R.id.tv_delete);
        // These handlers refer to det1, token and btn_update, which are looked up further down.
        // That works because a handler runs only when clicked, and the first forced click (sw_1 at
        // the end of onCreate) comes after every lookup.
        tv_taeed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(tv_taeed,ActivityVerify_isTest.this);
                // Marks the record approved. The form field is set before btn_update fires because
                // btn_update rebuilds the record from the form text. Without this step, the old
                // det1 text would overwrite the in-memory "0".
                det1.setText("0");
                Main.allClients2.get(row).setDet1("0");
                btn_update.callOnClick();
            }
        });
        tv_changeName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(tv_changeName,ActivityVerify_isTest.this);
                // Sets status "-1" in the form and in the in-memory record, then saves. The fixed
                // notice is posted as a separate request right after, without waiting for the
                // update to finish.
                det1.setText("-1");
                Main.allClients2.get(row).setDet1("-1");
                btn_update.callOnClick();

                // The recipient token is read from the form at click time, so the notice goes to
                // whichever record is currently displayed.
                MessageModel messageModel = new MessageModel(0,0,token.getText().toString(),1,"کاربر گرامی، نام انتخابی شما تایید نشد. خواهشمند است ضمن مطالعه قوانین انتخاب نام کاربری، آنرا اصلاح کنید. باتشکر" , 1, Main.today);
                postData("postMessage", messageModel, new ActivityVerify_isTest.MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        Toast.makeText(ActivityVerify_isTest.this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                    }
                },true);
            }
        });
        tv_block.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(tv_block,ActivityVerify_isTest.this);
                // Sets status "-2" and saves, then posts a fixed notice to the displayed token. As
                // with tv_changeName, the two requests run independently of each other.
                det1.setText("-2");
                Main.allClients2.get(row).setDet1("-2");
                btn_update.callOnClick();
                MessageModel messageModel = new MessageModel(0,0,token.getText().toString(),1,"کاربر گرامی، شما اخطار دریافت کردید و حساب شما مسدود شد.می توانید با ارسال تیکت به پشتیبانی علت آنرا جویا باشید. باتشکر" , 1, Main.today);
                postData("postMessage", messageModel, new ActivityVerify_isTest.MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        Toast.makeText(ActivityVerify_isTest.this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                    }
                },true);
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This handler only plays the click animation; it sends no request.
                StaticUtils.btnClickAnimate(tv_delete,ActivityVerify_isTest.this);
            }
        });
        sw_eternal =findViewById(R.id.sw_eternal);
        sw_temporary =findViewById(R.id.sw_temporary);

        liv_recypt =findViewById(R.id.liv_recypt);
        liv_purchase =findViewById(R.id.liv_purchase);
        liv_message =findViewById(R.id.liv_message);
        liv_history =findViewById(R.id.liv_history);

        btn_recypt=findViewById(R.id.btn_recypt);
        btn_history=findViewById(R.id.btn_history);
        btn_message=findViewById(R.id.btn_message);
        btn_purchase=findViewById(R.id.btn_purchase);

        gold =findViewById(R.id.gold);
        totalEarn =findViewById(R.id.totalEarn);
        ticket =findViewById(R.id.ticket);
        chance =findViewById(R.id.chance);
        coin =findViewById(R.id.coin);
        vip =findViewById(R.id.vip);
        lvl =findViewById(R.id.lvl);
        det1 =findViewById(R.id.det1);
        det2 =findViewById(R.id.det2);
        det3 =findViewById(R.id.det3);
        det4 =findViewById(R.id.det4);
        isBaba =findViewById(R.id.isBaba);
        card =findViewById(R.id.card);
        name =findViewById(R.id.name);
        password =findViewById(R.id.password);
        username =findViewById(R.id.username);
        token =findViewById(R.id.token);
        tv_id =findViewById(R.id.tv_id);
        tv_row =findViewById(R.id.tv_row);

        bazaar =findViewById(R.id.bazaar);
        charkhone =findViewById(R.id.charkhone);
        myket =findViewById(R.id.myket);
        google =findViewById(R.id.google);
        unknown =findViewById(R.id.unknown);

        sw_det1 =findViewById(R.id.sw_det1);
        sw_phone =findViewById(R.id.sw_phone);
        sw_token =findViewById(R.id.sw_token);
        sw_name =findViewById(R.id.sw_name);

        btn_update=findViewById(R.id.btn_update);
        btn_update_with_message=findViewById(R.id.btn_update_with_message);
        btn_taeedAll=findViewById(R.id.btn_taeedAll);

        tv_det1 =findViewById(R.id.tv_det1);
        tv_phone =findViewById(R.id.tv_phone);
        tv_token =findViewById(R.id.tv_token);
        tv_name =findViewById(R.id.tv_name);

        wallet =findViewById(R.id.wallet);
        tv_size =findViewById(R.id.tv_size);
        copy =findViewById(R.id.copy);
        copyCard =findViewById(R.id.copyCard);
        more =findViewById(R.id.more);
        right =findViewById(R.id.right);
        left =findViewById(R.id.left);

        lay_more =findViewById(R.id.lay_more);
        lay_message =findViewById(R.id.lay_message);

        autToken =findViewById(R.id.authToken);
        avatar =findViewById(R.id.avatar);
        active =findViewById(R.id.active);
        email =findViewById(R.id.email);
        phone =findViewById(R.id.phone);
        sheba =findViewById(R.id.sheba);
        bankName =findViewById(R.id.bankName);
        shebaOwnerName =findViewById(R.id.shebaOwnerName);
        userPoint =findViewById(R.id.userPoint);

        send=findViewById(R.id.send);
        message=findViewById(R.id.message);

        tv_allClientSize=findViewById(R.id.tv_allClientSize);
        tv_text=findViewById(R.id.tv_text);


        // Makes no request and reuses whatever Main.allClients2 holds from the last load. Unlike
        // the other filters it has no size check, so get(0) throws IndexOutOfBoundsException when
        // that list is empty.
        sw_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(ActivityVerify_isTest.this, "allClients = فعلا انجام نمی شود . پردازش سنگین و طولانی است", Toast.LENGTH_SHORT).show();
                // Disables btn_taeedAll, and nothing in this handler enables it again.
                btn_taeedAll.setEnabled(false);
                size= Main.allClients2.size();
                tv_allClientSize.setText(String.valueOf(size));
                Toast.makeText(ActivityVerify_isTest.this, "allClients ="+size, Toast.LENGTH_SHORT).show();
                id = Main.allClients2.get(0).getId();
                tv_id.setText(String.valueOf(id));
                tv_row.setText("0");
                row =0;
                tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                showUser(Main.allClients2.get(row));
                setUserSituation(Main.allClients2.get(row));
                // Recounts the per-prefix totals over the whole of Main.allClients2 after the
                // first record is shown.
                analyse();
            }
        });

        // Loads the records whose status is "-2". getData takes no filter argument, so the status
        // value is placed in the shared Main.det1IsTest just before the call.
        sw__2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(ActivityVerify_isTest.this, "حساب های مسدود شده", Toast.LENGTH_SHORT).show();
                client2Models=new ArrayList<>();
                btn_taeedAll.setEnabled(false);
                Main.det1IsTest="-2";
                getData("getAllClient2ByDet1", new ActivityVerify_isTest.MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        // The callback runs only after a successful load. It reads the result from
                        // Main.allClients2 and re-enables btn_taeedAll that was disabled above.
                        btn_taeedAll.setEnabled(true);
                        size= Main.allClients2.size();
                        tv_allClientSize.setText(String.valueOf(size));
                        // With an empty result only a toast appears: size becomes 0 but row and
                        // the form keep the previous record, so right stops immediately (row < -1
                        // is false).
                        if(size>0)
                        {
                            id = Main.allClients2.get(0).getId();
                            tv_id.setText(String.valueOf(id));
                            tv_row.setText("0");
                            row =0;
                            // Label, form and status text are all refreshed from the same record
                            // at row 0, so they agree after the switch.
                            tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                            showUser(Main.allClients2.get(row));
                            setUserSituation(Main.allClients2.get(row));
                            analyse();
                        }
                        else
                        {
                            Toast.makeText(ActivityVerify_isTest.this, "کاربری وجود ندارد", Toast.LENGTH_SHORT).show();
                        }
                    }
                },true,true);
            }
        });

        // Loads the status "-1" records the same way. This handler does not disable btn_taeedAll
        // before the request.
        sw__1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(ActivityVerify_isTest.this, "حساب های نیاز به تغییر نام", Toast.LENGTH_SHORT).show();
                client2Models=new ArrayList<>();
                Main.det1IsTest="-1";
                getData("getAllClient2ByDet1", new ActivityVerify_isTest.MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        btn_taeedAll.setEnabled(true);
                        size= Main.allClients2.size();
                        tv_allClientSize.setText(String.valueOf(size));
                        if(size>0)
                        {
                            id = Main.allClients2.get(0).getId();
                            tv_id.setText(String.valueOf(id));
                            tv_row.setText("0");
                            row =0;
                            tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                            showUser(Main.allClients2.get(row));
                            setUserSituation(Main.allClients2.get(row));
                            analyse();
                        }
                        else
                        {
                            Toast.makeText(ActivityVerify_isTest.this, "کاربری وجود ندارد", Toast.LENGTH_SHORT).show();
                        }
                    }
                },true,true);
            }
        });
        // Loads the status "1" records. This is also the list that btn_taeedAll acts on, because
        // that button checks sw_1.isChecked().
        sw_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(ActivityVerify_isTest.this, "حساب های در حال بررسی", Toast.LENGTH_SHORT).show();
                Main.det1IsTest="1";
                getData("getAllClient2ByDet1", new ActivityVerify_isTest.MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        btn_taeedAll.setEnabled(true);
                        size= Main.allClients2.size();
                        tv_allClientSize.setText(String.valueOf(size));
                        if(size>0)
                        {
                            id = Main.allClients2.get(0).getId();
                            tv_id.setText(String.valueOf(id));
                            tv_row.setText("0");
                            row =0;
                            tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                            showUser(Main.allClients2.get(row));
                            setUserSituation(Main.allClients2.get(row));
                            analyse();
                        }
                        else
                        {
                            Toast.makeText(ActivityVerify_isTest.this, "کاربری وجود ندارد", Toast.LENGTH_SHORT).show();
                        }
                    }
                },true,true);
            }
        });
        // Loads the status "0" records, with btn_taeedAll disabled until the result arrives.
        sw_0.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                btn_taeedAll.setEnabled(false);
                Toast.makeText(ActivityVerify_isTest.this, "حساب های تایید شده", Toast.LENGTH_SHORT).show();
                Main.det1IsTest="0";
                getData("getAllClient2ByDet1", new ActivityVerify_isTest.MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        btn_taeedAll.setEnabled(true);
                        size= Main.allClients2.size();
                        tv_allClientSize.setText(String.valueOf(size));
                        if(size>0)
                        {
                            id = Main.allClients2.get(0).getId();
                            tv_id.setText(String.valueOf(id));
                            tv_row.setText("0");
                            row =0;

                            tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                            showUser(Main.allClients2.get(row));
                            setUserSituation(Main.allClients2.get(row));
                            analyse();
                        }
                        else { Toast.makeText(ActivityVerify_isTest.this, "کاربری وجود ندارد", Toast.LENGTH_SHORT).show();}
                    }
                },true,true);
            }
        });
        sw_.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                btn_taeedAll.setEnabled(false);
                Toast.makeText(ActivityVerify_isTest.this, "همه کاربران بی نام (در لیگ شرکت نکرده اند)", Toast.LENGTH_SHORT).show();
                // The filter value here is a single space, not an empty string. setUserSituation
                // tests det1 against "" for its no-name label.
                Main.det1IsTest=" ";
                getData("getAllClient2ByDet1", new ActivityVerify_isTest.MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        btn_taeedAll.setEnabled(true);
                        size= Main.allClients2.size();
                        tv_allClientSize.setText(String.valueOf(size));
                        if(size>0)
                        {
                            id = Main.allClients2.get(0).getId();
                            tv_id.setText(String.valueOf(id));
                            tv_row.setText("0");
                            row =0;
                            tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                            showUser(Main.allClients2.get(row));
                            setUserSituation(Main.allClients2.get(row));
                            analyse();
                        }
                        else { Toast.makeText(ActivityVerify_isTest.this, "کاربری وجود ندارد", Toast.LENGTH_SHORT).show();}
                    }
                },true,true);
            }
        });
        // Builds client2Models from the already loaded Main.allClients2 without any request. A
        // record is kept when its golden ticket count is above 2, its token is not in
        // MainActivity.isTestList and its status is not "-2". For example, a count of 3 qualifies
        // and 2 does not.
        sw_kharjkon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                btn_taeedAll.setEnabled(false);
                Toast.makeText(ActivityVerify_isTest.this, "همه کاربران مستعد ", Toast.LENGTH_SHORT).show();
                client2Models=new ArrayList<>();

                // These locals shadow the EditText fields of the same names for the rest of this
                // handler. Here gold, chance and ticket are plain numbers, not the form fields.
                int gold;
                float chance;
                float ticket;
                for (int i = 0; i < Main.allClients2.size(); i++)
                {
                    gold=Main.allClients2.get(i).getGoldenTicket();
                    chance=Main.allClients2.get(i).getNewChance();
                    ticket=Main.allClients2.get(i).getTicket();
                    if ( gold > 2 && !isUserIsTest(Main.allClients2.get(i).getToken()) && !Main.allClients2.get(i).getDet1().equals("-2"))
                    {
                        Client2Model client2Model = new Client2Model();
                        // Adds the very object stored in Main.allClients2, not a copy. Edits made
                        // through client2Models therefore also show up in the main list.
                        client2Model = Main.allClients2.get(i);
                        client2Models.add(client2Model);
                    }
                }
                size=client2Models.size();
                tv_allClientSize.setText(String.valueOf(size));
                if(size>0)
                {
                    id = client2Models.get(0).getId();
                    tv_id.setText(String.valueOf(id));
                    tv_row.setText("0");
                    row =0;
                    tv_det1.setText(String.valueOf(client2Models.get(row).getDet1()));
                    // The first filtered record is displayed from client2Models. analyse is not
                    // run for this filter.
                    showUser(client2Models.get(row));
                    setUserSituation(client2Models.get(row));
                }
                else
                {
                    Toast.makeText(ActivityVerify_isTest.this, "کاربری وجود ندارد", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // right, left, first and end all index Main.allClients2, bounded by size from the latest
        // list load or filter.
        right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(right, ActivityVerify_isTest.this);

                // Advances only while another record remains. With size 5, row 3 moves to 4, and a
                // click at row 4 shows the end-of-list toast instead.
                if (row<size-1)
                {
                    row++;
                    showUser(Main.allClients2.get(row));
                    tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                    tv_row.setText(String.valueOf(row));
                    setUserSituation(Main.allClients2.get(row));
                }
                else
                {
                    Toast.makeText(ActivityVerify_isTest.this, "تمام شد", Toast.LENGTH_SHORT).show();
                }
            }
        });
        left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(left, ActivityVerify_isTest.this);

                // Steps back while row is above 0. At row 0 it only shows a toast, so row never
                // goes negative.
                if (row!=0)
                {
                    row--;
                    showUser(Main.allClients2.get(row));
                    tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                    tv_row.setText(String.valueOf(row));
                    setUserSituation(Main.allClients2.get(row));
                }
                else
                {
                    Toast.makeText(ActivityVerify_isTest.this, "رسیدی اول", Toast.LENGTH_SHORT).show();
                }
            }
        });

        first.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(first, ActivityVerify_isTest.this);

                // Jumps to index 0 with no size check, so an empty Main.allClients2 makes get(0)
                // throw.
                row=0;
                showUser(Main.allClients2.get(row));
                tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                tv_row.setText(String.valueOf(row));
                setUserSituation(Main.allClients2.get(row));
                Toast.makeText(ActivityVerify_isTest.this, "اولین رکورد", Toast.LENGTH_SHORT).show();
            }
        });
        end.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(end, ActivityVerify_isTest.this);

                // Jumps to the last index. If size is 0, row becomes -1 and get(-1) throws
                // IndexOutOfBoundsException.
                row=size-1;
                showUser(Main.allClients2.get(row));
                tv_det1.setText(String.valueOf(Main.allClients2.get(row).getDet1()));
                tv_row.setText(String.valueOf(row));
                setUserSituation(Main.allClients2.get(row));
                Toast.makeText(ActivityVerify_isTest.this, "آخرین رکورد", Toast.LENGTH_SHORT).show();
            }
        });

        send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // Messages need at least four characters. "abcd" is sent, while "abc" only shows
                // the too-short toast.
                if(message.getText().toString().length()>3)
                {
                    int flag;
                    // The first MessageModel argument is 0 when sw_eternal is checked and 1 in
                    // every other case, whatever sw_temporary's state is.
                    if (sw_eternal.isChecked()) {
                        flag=0;
                    } else {
                        sw_temporary.isChecked();
                        flag = 1;
                    }
                    // The message goes to the token currently in the form, not to tv_token.
                    MessageModel messageModel = new MessageModel(flag,0,token.getText().toString(),1,message.getText().toString(),1,Main.today);
                    postData("postMessage", messageModel, new ActivityVerify_isTest.MethodFinished()
                    {
                        @Override
                        public void onMethodFinished()
                        {
                            Toast.makeText(ActivityVerify_isTest.this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                        }
                    },true);
                }
                else
                {
                    Toast.makeText(ActivityVerify_isTest.this, "متن کوتاه است", Toast.LENGTH_SHORT).show();

                }
            }
        });
        more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Toggles lay_more. isMoreOpened starts false, so the first click shows the panel
                // and rotates the arrow to 0; closing rotates it back to 180.
                if (isMoreOpened) {
                    isMoreOpened = false;
                    more.setRotation(180);
                    lay_more.setVisibility(View.GONE);
                } else {
                    more.setRotation(0);
                    isMoreOpened = true;
                    lay_more.setVisibility(View.VISIBLE);
                }
            }
        });
        copy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(copy, ActivityVerify_isTest.this);

                // Puts the displayed token on the system clipboard and echoes it in a toast so the
                // operator can see what was copied.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(token.getText().toString());
                Toast.makeText(ActivityVerify_isTest.this, "" + token.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
        copyCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(copyCard, ActivityVerify_isTest.this);

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Same as copy, but copies the text of the sheba field.
                clipboard.setText(sheba.getText().toString());
                Toast.makeText(ActivityVerify_isTest.this, "" + sheba.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });

        btn_recypt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stores the trimmed token from the main form in the shared Main.tokenIsTest
                // before the receipt request. The history, purchase and message buttons use
                // tv_token instead.
                Main.tokenIsTest = token.getText().toString().trim();
                getData("getRecyptByTokenIsTest", new MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        // Sums every receipt cost into an int. The wallet is then the stored total
                        // earnings minus that sum: totalEarn 150000 with receipts 20000 and 30000
                        // gives 100000, shown as "100,000 ت".
                        int earn = 0;
                        for (int i = 0; i < Main.recyptModelArray.size(); i++)
                        {
                            earn = earn + Main.recyptModelArray.get(i).getCost();
                        }
                        DecimalFormat df = new DecimalFormat("###,###,###");

                        // The total comes from the first element of Main.clients2isTest, not from
                        // the record on screen, so that list must already hold at least one
                        // element when this callback runs.
                        int total = Main.clients2isTest.get(0).getTotalEarn() - earn;

                        wallet.setText(df.format(total) + " ت");
                        // Exactly one of the four lists is made visible per button, so they share
                        // the same screen area.
                        liv_purchase.setVisibility(View.GONE);
                        liv_history.setVisibility(View.GONE);
                        liv_recypt.setVisibility(View.VISIBLE);
                        liv_message.setVisibility(View.GONE);

                        reverseArrayListR=new ArrayList<>();
                        // The loop variable is ignored; j counts down from the last index, so [a,
                        // b, c] becomes [c, b, a].
                        int j=Main.recyptModelArray.size()-1;
                        for (RecyptModel log: Main.recyptModelArray)
                        {
                            reverseArrayListR.add(Main.recyptModelArray.get(j));
                            j--;
                        }

                        RecyptAdaptr recyptAdaptr = new RecyptAdaptr(ActivityVerify_isTest.this, reverseArrayListR);
                        liv_recypt.setLayoutManager(new LinearLayoutManager(ActivityVerify_isTest.this));
                        liv_recypt.setAdapter(recyptAdaptr);

                    }
                }, true, true);
            }
        });
        btn_history.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads tv_token, a separate field that showUser never fills, so it has to hold
                // the wanted token before the click.
                Main.tokenIsTest = tv_token.getText().toString();
                getData("getHistoryUserPlayByTokenIsTest", new MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        liv_purchase.setVisibility(View.GONE);
                        liv_history.setVisibility(View.VISIBLE);
                        liv_recypt.setVisibility(View.GONE);
                        liv_message.setVisibility(View.GONE);

                        reverseArrayListH=new ArrayList<>();
                        // Reverses the history result the same way, last element first.
                        int j=Main.historyUserPlayModelArray.size()-1;
                        for (HistoryUserPlayModel log: Main.historyUserPlayModelArray)
                        {
                            reverseArrayListH.add(Main.historyUserPlayModelArray.get(j));
                            j--;
                        }
                        HistoryMatchUserAdapter historyMatchUserAdapter = new HistoryMatchUserAdapter(ActivityVerify_isTest.this, reverseArrayListH);
                        liv_history.setLayoutManager(new LinearLayoutManager(ActivityVerify_isTest.this));
                        liv_history.setAdapter(historyMatchUserAdapter);
                    }
                }, true, true);
            }
        });
        btn_purchase.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Like btn_history, this reads tv_token into Main.tokenIsTest before the request.
                Main.tokenIsTest = tv_token.getText().toString();
                getData("getPurchaseByTokenIsTest", new MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        liv_purchase.setVisibility(View.VISIBLE);
                        liv_history.setVisibility(View.GONE);
                        liv_recypt.setVisibility(View.GONE);
                        liv_message.setVisibility(View.GONE);

                        reverseArrayListP=new ArrayList<>();
                        // Builds the reversed purchase list that becomes the adapter's data.
                        int j=Main.purchaseModelArray.size()-1;
                        for (PurchaseModel purchase: Main.purchaseModelArray)
                        {
                            reverseArrayListP.add(Main.purchaseModelArray.get(j));
                            j--;
                        }

                       PurchaseAdaptr purchaseAdaptr = new PurchaseAdaptr(ActivityVerify_isTest.this, reverseArrayListP);
                        liv_purchase.setLayoutManager(new LinearLayoutManager(ActivityVerify_isTest.this));
                        liv_purchase.setAdapter(purchaseAdaptr);
                    }
                }, true, true);
            }
        });
        btn_message.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Loads the messages for the tv_token value and shows them last element first.
                Main.tokenIsTest = tv_token.getText().toString();
                getData("getMessageByTokenIsTest", new MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        liv_purchase.setVisibility(View.GONE);
                        liv_history.setVisibility(View.GONE);
                        liv_recypt.setVisibility(View.GONE);
                        liv_message.setVisibility(View.VISIBLE);

                        reverseArrayListM=new ArrayList<>();
                        int j=Main.messageModelArray.size()-1;
                        for (MessageModel message: Main.messageModelArray)
                        {
                            reverseArrayListM.add(Main.messageModelArray.get(j));
                            j--;
                        }

                        MessageAdapter messageAdapter = new MessageAdapter(ActivityVerify_isTest.this, reverseArrayListM);
                        liv_message.setLayoutManager(new LinearLayoutManager(ActivityVerify_isTest.this));
                        liv_message.setAdapter(messageAdapter);
                    }
                }, true, true);
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(btn_update, ActivityVerify_isTest.this);

                // The new instance is replaced at once: the edits are applied to the same object
                // stored at Main.allClients2 index row, so the local list changes before the
                // server confirms.
                Client2Model client2Model = new Client2Model();
                client2Model = Main.allClients2.get(row);

                // Every numeric field must contain an integer string. Integer.parseInt throws
                // NumberFormatException on empty or non-numeric text, and nothing in this handler
                // catches it, so no request is sent.
                client2Model.setId(Integer.parseInt(tv_id.getText().toString()));
                client2Model.setToken(token.getText().toString());
                // When admin is 2, showUser displays a masked username. Skipping it here keeps
                // that mask from being written back over the real value.
                if (MainActivity.admin != 2) client2Model.setUsername(username.getText().toString());
                client2Model.setPassword(Integer.parseInt(password.getText().toString()));
                client2Model.setName(name.getText().toString());
                client2Model.setCard(Integer.parseInt(card.getText().toString()));
                client2Model.setLvl(Integer.parseInt(lvl.getText().toString()));
                client2Model.setCoin(Integer.parseInt(coin.getText().toString()));
                client2Model.setVip(Integer.parseInt(vip.getText().toString()));
                client2Model.setGoldenTicket(Integer.parseInt(gold.getText().toString()));
                client2Model.setNewChance(Integer.parseInt(chance.getText().toString()));
                client2Model.setTicket(Integer.parseInt(ticket.getText().toString()));
                client2Model.setTotalEarn(Integer.parseInt(totalEarn.getText().toString()));
                client2Model.setDet1(det1.getText().toString());
                client2Model.setDet2(det2.getText().toString());
                client2Model.setDet3(det3.getText().toString());
                client2Model.setDet4(det4.getText().toString());
                client2Model.setIsBaba(Integer.parseInt(isBaba.getText().toString()));
                // The text views are saved as shown. A value that showUser displayed from null is
                // saved as the literal text "null".
                client2Model.setAuthToken(autToken.getText().toString());
                client2Model.setAvatar(Integer.parseInt(avatar.getText().toString()));
                client2Model.setActive(Integer.parseInt(active.getText().toString()));
                client2Model.setEmail(email.getText().toString());
                client2Model.setPhone(phone.getText().toString());
                client2Model.setSheba(sheba.getText().toString());
                client2Model.setBankName(bankName.getText().toString());
                client2Model.setShebaOwnerName(shebaOwnerName.getText().toString());
                client2Model.setUserPoint(Integer.parseInt(userPoint.getText().toString()));

                postData("updateClient2IsTest", client2Model, new MethodFinished()
                {
                    @Override
                    public void onMethodFinished()
                    {
                        Toast.makeText(ActivityVerify_isTest.this, "حساب کاربر با موفقیت بروز شد.", Toast.LENGTH_SHORT).show();
                        // Refreshes the status label once the server has accepted the update,
                        // using the in-memory record at row.
                        setUserSituation(Main.allClients2.get(row));
                    }
                },true);
            }
        });
        btn_update_with_message.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the message panel. isOpenedLayMessage starts true, so the first click
                // hides it.
                if(isOpenedLayMessage)
                {
                    lay_message.setVisibility(View.GONE);
                    isOpenedLayMessage =false;
                }
                else
                {
                    lay_message.setVisibility(View.VISIBLE);
                    isOpenedLayMessage =true;
                }
            }
        });
        btn_taeedAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(btn_taeedAll, ActivityVerify_isTest.this);

                // Acts only while the status "1" filter is selected, and always starts from index
                // 0 of Main.allClients2, not from row.
                if(sw_1.isChecked())
                {
                    StaticUtils.btnClickAnimate(btn_update, ActivityVerify_isTest.this);

                   Client2Model client2Model=new Client2Model();
                   client2Model=Main.allClients2.get(0);
                   // The first record's status is set to "0" in memory and displayed before
                   // updatClient posts it. updatClient then walks the remaining records one
                   // request at a time.
                   client2Model.setDet1("0");
                   showUser(client2Model);
                   updatClient(client2Model,0);
                }
            }
        });

        // setChecked alone does not fire an OnClickListener, so callOnClick runs the sw_1 handler
        // directly. The screen therefore opens on the status "1" list.
        sw_1.setChecked(true);
        sw_1.callOnClick();

    }
    /**
     * Counts the loaded records by the prefix of their phone value and shows each count with a
     * share of the total. The local counters shadow the TextView fields, which is why the output
     * lines use this.
     */
    private void analyse()
    {
        int bazaar=0;
        int myket=0;
        int charkhone=0;
        int google=0;
        int unknown=0;
        for (int i = 0; i < Main.allClients2.size(); i++)
        {
            // The checks run in order and the first match wins. A value starting "Sto.10" also
            // starts with "Sto.1" and goes to the bazaar counter.
            if (Main.allClients2.get(i).getPhone().startsWith("Sto.1"))
            {
                bazaar++;
            } else if (Main.allClients2.get(i).getPhone().startsWith("Sto.2"))
            {
                myket++;
            } else if (Main.allClients2.get(i).getPhone().startsWith("Sto.3"))
            {
                charkhone++;
            } else if (Main.allClients2.get(i).getPhone().startsWith("Sto.4"))
            {
                google++;}
            else
            {
                unknown++;
            }
        }

        // Expects a non-empty Main.allClients2, because the percentage divides by its size. The
        // division is done in ints, so it truncates: 7 of 30 shows as "7 [23%]".
        this.bazaar.setText(String.valueOf(bazaar).concat(" [").concat(String.valueOf((bazaar*100)/Main.allClients2.size())).concat("%]"));
        // Each share is truncated separately, so the shown percentages can add up to less than
        // 100: three records split one per group show 33% each, a total of 99.
        this.myket.setText(String.valueOf(myket).concat(" [").concat(String.valueOf((myket*100)/Main.allClients2.size())).concat("%]"));
        this.charkhone.setText(String.valueOf(charkhone).concat(" [").concat(String.valueOf((charkhone*100)/Main.allClients2.size())).concat("%]"));
        this.google.setText(String.valueOf(google).concat(" [").concat(String.valueOf((google*100)/Main.allClients2.size())).concat("%]"));
        this.unknown.setText(String.valueOf(unknown).concat(" [").concat(String.valueOf((unknown*100)/Main.allClients2.size())).concat("%]"));
    }
    /**
     * Walks client2Models from index to the end, one update request at a time. Each record's det4
     * text is rebuilt through StaticUtils before its post, and the next record starts only from
     * the success callback.
     */
    private void updateClient2(int index)
    {
        Client2Model client2Model=new Client2Model();
        client2Model=client2Models.get(index);

        // The extract call must run before makeDet4forClients2IsTest, and Main.Evile_ is reset
        // between them. The rebuilt string therefore comes from this record's own det4 with that
        // value cleared.
        StaticUtils.extractDet4ParamsIsTest(client2Model.getDet4());
        Main.Evile_=0;
        client2Model.setDet4(StaticUtils.makeDet4forClients2IsTest());

        int finalIndex = index;
        postData("updateClient2IsTest", client2Model, new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                // index and finalIndex hold the same value. The chain stops after the last
                // element: with three records it posts 0, 1 and 2 and then shows the final toast.
                if(index<client2Models.size()-1)
                {
                    int k=finalIndex+1;
                    updateClient2(k);
                }
                else
                {
                    Toast.makeText(ActivityVerify_isTest.this, "همه غیر اویل شدند ...", Toast.LENGTH_SHORT).show();
                }
            }
        },true);
    }
    /**
     * Deletes the records of client2Models in order through getData. The target id is handed over
     * in the shared MainActivity.deletedClientTokenId, which is set just before each request.
     */
    private void deleteClient2(int index)
    {
        MainActivity.deletedClientTokenId=client2Models.get(index).getId();

        int finalIndex = index;
        getData("deleteClient2ByToken",new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                // Continues only after the previous delete succeeded. Setting the next id here is
                // repeated by the recursive call, which sets it again before its own request.
                if(index<client2Models.size()-1)
                {
                    int k=finalIndex+1;
                    MainActivity.deletedClientTokenId=client2Models.get(k).getId();
                    deleteClient2(k);
                }
                else
                {
                    Toast.makeText(ActivityVerify_isTest.this, "همه پاک شدند ...", Toast.LENGTH_SHORT).show();
                }
            }
        },true,true);
    }

    /**
     * Posts the given record, then moves on through Main.allClients2, preparing each next record
     * and posting it from the success callback, so the requests run strictly one after another.
     */
    private void updatClient_(Client2Model client2Model,int i)
    {
        postData("updateClient2IsTest", client2Model, new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                // A toast after each successful post shows the username just saved.
                Toast.makeText(ActivityVerify_isTest.this, "" +client2Model.getUsername() , Toast.LENGTH_LONG).show();
                int h=i;
                int k=h+1;
                if(h<Main.allClients2.size()-1)
                {
                    Client2Model client2Model=new Client2Model();
                    client2Model=Main.allClients2.get(k);
                    // skip usernames that already start with "0"
                    while (Main.allClients2.get(k).getUsername().startsWith("0"))
                    {
                        k+=1;
                        client2Model=Main.allClients2.get(k);
                    }
                    // A username that starts with "9" gets a leading "0": "9121234567" becomes
                    // "09121234567". The change is made on the shared in-memory object before it
                    // is posted.
                    if(client2Model.getUsername().startsWith("9"))
                    {
                        client2Model.setUsername("0".concat(client2Model.getUsername()));
                    }

                    showUser(client2Model);
                    updatClient_(client2Model,k);
                }
                else
                {
                    // When the chain ends, k equals the list size, so the toast shows the number
                    // of records in the list.
                    Toast.makeText(ActivityVerify_isTest.this, "همه نام ها تایید شد " +k , Toast.LENGTH_LONG).show();

                }
            }
        },true);
    }
    /**
     * Saves one record, then approves the next one in Main.allClients2 by setting its status to
     * "0", displaying it and recursing. The whole list after the starting index is processed one
     * request at a time.
     */
    private void updatClient(Client2Model client2Model, int i)
    {
        postData("updateClient2IsTest", client2Model, new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                // With sw_4 checked, a notice is also posted for records whose phone starts with
                // "Sto.4" or is empty. An empty string cannot start with "Sto.4", so each record
                // gets at most one notice.
                if(sw_4.isChecked())
                {
                    if(client2Model.getPhone().startsWith("Sto.4"))
                    {
                        MessageModel messageModel = new MessageModel(1,0,client2Model.getToken(),1,"در صورتیکه در مراحل خرید از فروشگاه، با مشکل مواجه شده اید،جهت خرید و شرکت در رقابت ها، بازی را از کافه بازار یا مایکت دانلود و نصب نمایید." , 1, Main.today);
                        // Notices are posted without waiting, so the chain continues to the next
                        // record while a notice may still be in flight.
                        postData("postMessage", messageModel, new ActivityVerify_isTest.MethodFinished()
                        {
                            @Override
                            public void onMethodFinished()
                            {
                                Toast.makeText(ActivityVerify_isTest.this, "پیام  نصب از بازار یا مایکت با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                            }
                        },true);
                    }
                    if(client2Model.getPhone().isEmpty())
                    {
                        MessageModel messageModel = new MessageModel(1,0,client2Model.getToken(),1,"در صورتیکه که بازی را از پلی استور دانلود کرده اید و در مراحل خرید از فروشگاه، با مشکل مواجه شده اید،جهت خرید و شرکت در رقابت ها،بازی را از کافه بازار یا مایکت دانلود و نصب نمایید." , 1, Main.today);
                        postData("postMessage", messageModel, new ActivityVerify_isTest.MethodFinished()
                        {
                            @Override
                            public void onMethodFinished()
                            {
                                Toast.makeText(ActivityVerify_isTest.this, "پیام  نصب از بازار یا مایکت با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                            }
                        },true);
                    }
                }
                    int h=i;
                    int k=h+1;
                    // With four records, starting at 0, the chain posts indices 0 through 3. When
                    // h is 3 it shows the final toast with k = 4.
                    if(h<Main.allClients2.size()-1)
                    {
                        Client2Model client2Model=new Client2Model();
                        client2Model=Main.allClients2.get(k);
                        client2Model.setDet1("0");
                        showUser(client2Model);
                        updatClient(client2Model,k);
                    }
                    else
                    {
                        Toast.makeText(ActivityVerify_isTest.this, "همه نام ها تایید شد " +k , Toast.LENGTH_LONG).show();
                    }
                }
        },true);
    }
    /**
     * Sets the status label from the record. The checks are ordered: a token in the test list wins
     * over every other state, so a test account with status "-2" still shows the blue label.
     */
    private void setUserSituation(Client2Model client2Model)
    {
        String det1=client2Model.getDet1();
        if(isUserIsTest(client2Model.getToken()))
        {
            tv_text.setText("رباط است");
            tv_text.setTextColor(Color.BLUE);
        }
        else if(client2Model.getAuthToken()==null)
        {
            tv_text.setText("ثبت نام ناقص");
            tv_text.setTextColor(Color.RED);
        }
        else if (det1.equals(""))
        {
            tv_text.setText("کامل نیست(بی نام)");
            tv_text.setTextColor(Color.GRAY);
        }
        else if (det1.equals("1"))
        {
            tv_text.setText("در حال بررسی");
            tv_text.setTextColor(Color.BLACK);
        }
        else if (det1.equals("0"))
        {
            tv_text.setText("تایید شده");
            tv_text.setTextColor(Color.GREEN);
        }
        else if (det1.equals("-1"))
        {
            tv_text.setText("\u062a\u0627\u06cc\u06cc\u062f \u0646\u0640\u0640\u0634\u062f\u0647");
            tv_text.setTextColor(Color.CYAN);
        }
        else if (det1.equals("-2"))
        {
            tv_text.setText("مسدود است");
            tv_text.setTextColor(Color.RED);
        }
        else
        {
            tv_text.setText("نامشخص");
            tv_text.setTextColor(Color.WHITE);
        }
    }
    /**
     * Linear search of MainActivity.isTestList by exact token match. The token passed in must be
     * non-null because equals is called on it.
     */
    private boolean isUserIsTest(String token)
    {
        for (int i = 0; i < MainActivity.isTestList.size(); i++)
        {
            if (token.equals(MainActivity.isTestList.get(i).getToken()))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Copies one record into the form. String.valueOf turns null object values into the text
     * "null", which btn_update would then save back.
     */
    private void showUser(Client2Model client2Model)
    {
        tv_id.setText(String.valueOf(client2Model.getId()));
        token.setText(String.valueOf(client2Model.getToken()));
        if (MainActivity.admin == 2)
        {
            // For admin level 2 the username is masked: any value containing "09" shows one fixed
            // mask, and every other value shows the other mask.
            if (client2Model.getUsername().contains("09"))
            {
                username.setText("09*********");
            } else
            {
                username.setText("EMAIL.COM");
            }
        } else
        {
            username.setText(String.valueOf(client2Model.getUsername()));
        }
        password.setText(String.valueOf(client2Model.getPassword()));
        name.setText(String.valueOf(client2Model.getName()));
        card.setText(String.valueOf(client2Model.getCard()));
        lvl.setText(String.valueOf(client2Model.getLvl()));
         coin.setText(String.valueOf(client2Model.getCoin()));
        vip.setText(String.valueOf(client2Model.getVip()));
        gold.setText(String.valueOf(client2Model.getGoldenTicket()));
        chance.setText(String.valueOf(client2Model.getNewChance()));
        ticket.setText(String.valueOf(client2Model.getTicket()));
        totalEarn.setText(String.valueOf(client2Model.getTotalEarn()));
        det1.setText(String.valueOf(client2Model.getDet1()));
        det2.setText(String.valueOf(client2Model.getDet2()));
        det3.setText(String.valueOf(client2Model.getDet3()));
        det4.setText(String.valueOf(client2Model.getDet4()));
        isBaba.setText(String.valueOf(client2Model.getIsBaba()));
        autToken.setText(String.valueOf(client2Model.getAuthToken()));
        avatar.setText(String.valueOf(client2Model.getAvatar()));
        active.setText(String.valueOf(client2Model.getActive()));
        email.setText(String.valueOf(client2Model.getEmail()));
        phone.setText(String.valueOf(client2Model.getPhone()));
        sheba.setText(String.valueOf(client2Model.getSheba()));
        bankName.setText(String.valueOf(client2Model.getBankName()));
        shebaOwnerName.setText(String.valueOf(client2Model.getShebaOwnerName()));
        userPoint.setText(String.valueOf(client2Model.getUserPoint()));
    }
    /**
     * Fills the form from the first element of Main.clients2isTest, so that list must be
     * non-empty. It then loads receipts for the displayed token and computes the wallet.
     */
    private void showUser()
    {
        tv_id.setText(String.valueOf(Main.clients2isTest.get(0).getId()));
        token.setText(String.valueOf(Main.clients2isTest.get(0).getToken()));
        username.setText(String.valueOf(Main.clients2isTest.get(0).getUsername()));
        password.setText(String.valueOf(Main.clients2isTest.get(0).getPassword()));
        name.setText(String.valueOf(Main.clients2isTest.get(0).getName()));
        card.setText(String.valueOf(Main.clients2isTest.get(0).getCard()));
        lvl.setText(String.valueOf(Main.clients2isTest.get(0).getLvl()));
        coin.setText(String.valueOf(Main.clients2isTest.get(0).getCoin()));
        vip.setText(String.valueOf(Main.clients2isTest.get(0).getVip()));
        gold.setText(String.valueOf(Main.clients2isTest.get(0).getGoldenTicket()));
        chance.setText(String.valueOf(Main.clients2isTest.get(0).getNewChance()));
        ticket.setText(String.valueOf(Main.clients2isTest.get(0).getTicket()));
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

        // The token is taken from the form after it was filled above, so the receipt request
        // matches the record just shown.
        Main.tokenIsTest = token.getText().toString().trim();
        getData("getRecyptByTokenIsTest", new MethodFinished()
        {
            @Override
            public void onMethodFinished()
            {
                int earn = 0;
                for (int i = 0; i < Main.recyptModelArray.size(); i++)
                {
                    earn = earn + Main.recyptModelArray.get(i).getCost();
                }
                // Same wallet calculation as btn_recypt. Here, though, the adapter receives
                // Main.recyptModelArray in its original order, not reversed.
                int total = ( Main.clients2isTest.get(0).getTotalEarn() - earn);
                wallet.setText(df.format(total) + " ت");

                RecyptAdaptr recyptAdaptr = new RecyptAdaptr(ActivityVerify_isTest.this, Main.recyptModelArray);
                liv_recypt.setLayoutManager(new LinearLayoutManager(ActivityVerify_isTest.this));
                liv_recypt.setAdapter(recyptAdaptr);
            }
        }, true, true);

    }

    /**
     * Sends one object with the given method name through a Progress_Dialog. methodFinished runs
     * only after success; a failure starts the same call again with the same arguments.
     */
    private void postData(String method, Object objectT,
                             final MethodFinished methodFinished, boolean open) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // tryCounter++ passes the current count and then increments the shared counter.
            // Retries therefore pass 0, 1, 2 and so on until a success resets it.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, objectT, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener()
            {
                @Override
                public void onDataReceived() {
                    // Resetting the counter before the callback means any request the callback
                    // starts begins again from 0.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError()
                {
                    // The retry runs on the UI thread, where fragment transactions such as show
                    // belong. This method sets no limit on retries, so a request that keeps
                    // failing keeps being re-sent.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            postData(method, objectT, methodFinished, open);
                        }
                    });
                }
            });
            // When open is false the listener is still set but the dialog is not shown here.
            if(open)
            {
                progress_dialog.show(fm, "DIALOG FRAGMENT");
            }
        } catch (Exception e) {
        }
    }

    /**
     * The receiving counterpart of postData: it takes no payload, and loading is passed to the
     * dialog. Callers place request parameters in shared static fields before calling, and read
     * results from them in the callback.
     */
    private void getData(String method,
                         final MethodFinished methodFinished, boolean open, boolean loading) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++,loading);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener()
            {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError()
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {
                            Log.i("data00", "run: onDataError");
                            // Retries with the same method, callback and flags. A changed static
                            // parameter is therefore used by the retry too.
                            getData(method, methodFinished, open,loading);
                        }
                    });
                }
            });
            if(open)
            {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * Success callback with no arguments. Data comes back through static fields of Main and
     * MainActivity, not through this interface.
     */
    public interface MethodFinished
    {
        void onMethodFinished();
    }


    /**
     * Starts true while nothing here sets lay_message's visibility, so the first
     * btn_update_with_message click takes the hide branch.
     */
    private boolean isOpenedLayMessage=true;
    /**
     * Starts false, so the first tap on more opens lay_more.
     */
    private boolean isMoreOpened = false;
    private TextView tv_size;
}
