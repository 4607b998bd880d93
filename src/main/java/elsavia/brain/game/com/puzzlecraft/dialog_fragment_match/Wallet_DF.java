/*
 * A full-screen wallet dialog that loads the player's earnings and receipts, shows the remaining
 * balance, lets the player spend it on golden tickets, extra chances or daily tickets at a
 * discounted price, and sends a settlement request at most once per value of Main.today. Every
 * server call goes through postData or getData, which show a Progress_Dialog and report back
 * through MethodFinished. On error, tryAgainMethod repeats the call until MainActivity.tryCounter
 * reaches MainActivity.tryCounterLimit, then offers a retry-or-exit dialog. updateUI has to
 * succeed before the buttons are useful, because it sets stock, which every purchase and the
 * settlement check compare against. A completed conversion refreshes data through chained getData
 * calls, runs updateUI again and broadcasts a "Sign" intent restricted to the app's own package.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.RecyptAdaptr;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Tabdil_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.RecyptModel;
import elsavia.brain.game.com.puzzlecraft.model_match.TabdilModel;

/**
 * Wallet dialog that is also the click listener for the three conversion rows; their handlers
 * share the priceOff and stock fields.
 */
public class Wallet_DF extends DialogFragment implements View.OnClickListener {
    /**
     * tv_stock shows the formatted balance, tv_totalEarn the total earnings, and tv_tasviyeh is
     * the settlement button whose label follows the per-day flag.
     */
    private TextView tv_stock, tv_totalEarn,tv_tasviyeh;
    /**
     * Receipt list, filled from reverseArrayList so the last element of Main.recyptModelArray
     * appears first.
     */
    private RecyclerView liv;
    private Progress_Dialog progress_dialog;
    /**
     * Cached on first use by postData, getData, tryAgainMethod and onClick; every dialog opened
     * from here is shown through it.
     */
    private FragmentManager fm;
    private LinearLayoutCompat lay_toGoldenTicket, lay_toExtraJon, lay_toTicket;
    /**
     * Undiscounted unit prices. Each purchase derives priceOff from these with the wallet discount
     * percent, and Tabdil_Dialog receives the undiscounted value.
     */
    private int goldenTicketPrice = 4000;
    private int ticketPrice = 2250;
    private int extraJonPrice = 2800;
    /**
     * Receipts in reverse order of Main.recyptModelArray, rebuilt on each successful updateUI.
     */
    private ArrayList<RecyptModel> reverseArrayList;
    /**
     * priceOff is the discounted unit price from the most recent row tap, and the confirm callback
     * reads it when the player confirms. stock is total earnings minus receipt costs. It stays 0,
     * the int default, until the first updateUI fetch succeeds, so until then every purchase shows
     * the minimum-balance toast.
     */
    private int priceOff, stock;
    private ImageView iv_close;
    /**
     * All three labels show the same discount percentage.
     */
    private TextView discount1, discount2, discount3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.layout_wallet_df, container, false);
        tv_stock = rootView.findViewById(R.id.tv_stock);
        tv_totalEarn = rootView.findViewById(R.id.tv_totalEarn);
        liv = rootView.findViewById(R.id.liv);
        tv_tasviyeh=rootView.findViewById(R.id.tv_tasviyeh);
        lay_toGoldenTicket = rootView.findViewById(R.id.lay_toGoldenTicket);
        lay_toExtraJon = rootView.findViewById(R.id.lay_toExtraJon);
        lay_toTicket = rootView.findViewById(R.id.lay_toTicket);
        iv_close =  rootView.findViewById(R.id.iv_close);

        // The three rows route to onClick below; the settlement label is also registered here, but
        // the anonymous listener set further down replaces this one.
        tv_tasviyeh .setOnClickListener(this);
        lay_toGoldenTicket.setOnClickListener(this);
        lay_toExtraJon.setOnClickListener(this);
        lay_toTicket.setOnClickListener(this);

        discount1 = rootView.findViewById(R.id.discount1);
        discount2 = rootView.findViewById(R.id.discount2);
        discount3 = rootView.findViewById(R.id.discount3);
        // Main.generalInfoModels must be non-empty when the dialog opens, or get(0) throws
        // IndexOutOfBoundsException.
        String s = String.valueOf(Main.generalInfoModels.get(0).getValletDisscount());
        discount1.setText(s);
        discount2.setText(s);
        discount3.setText(s);

        // The flag key is "RequestTasviyeh" joined with Main.today, so a new Main.today value
        // gives a fresh key that reads false and re-enables the request.
        if(Hawk.get("RequestTasviyeh"+Main.today,false))
            tv_tasviyeh.setText("در حال تسویه");
        else tv_tasviyeh.setText("درخواست تسویه");
        // A view holds one click listener, so this replaces the earlier registration and
        // settlement clicks never reach onClick.
        tv_tasviyeh .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_tasviyeh,getActivity());
                // If today's flag is already set, the only effect is a toast saying the request
                // was sent before.
                if(!Hawk.get("RequestTasviyeh"+Main.today,false)) {
                    // The comparison is strict. With creditAtFirst 5000 the balance must exceed
                    // 25000; exactly 25000 is refused, and the refusal toast quotes 25000.
                    if(stock>Main.generalInfoModels.get(0).getCreditAtFirst()+20000) {
                        // The name, account-owner name and account-number fields of the first
                        // client must all be non-empty; otherwise a toast asks the player to
                        // complete the account.
                        if (Main.clients2.get(0).getName().length()>0&&
                        Main.clients2.get(0).getShebaOwnerName().length()>0&&
                        Main.clients2.get(0).getSheba().length()>0) {

                            // Embeds the raw balance, e.g. 30000 rather than 30,000.
                            String s = "درخواست تسویه: مبلغ موجودی: "+String.valueOf(stock+"  تومان");

                            MessageModel messageModel = new MessageModel(
                                    0,
                                    1,
                                    Main.clients2.get(0).getToken(),
                                    0,
                                    Main.clients2.get(0).getName() + ":" + s,
                                    1,
                                    Main.today);

                            // The two messages go out in sequence: the second is posted only after
                            // the first succeeds. The flag and label change only after the second
                            // succeeds. If either call exhausts its retries, onTryFinished does
                            // nothing, so the flag stays unset and the player can tap again.
                            postData("postMessage", messageModel, new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    // Uses the text of tv_stock, which is the grouped balance with
                                    // its currency suffix, unlike the first message's raw number.
                                    String s = "درخواست تسویه شما دریافت شد.این اطمینان به شما داده می شود، کمتر از 24 ساعت تسویه حساب شماانجام شود. مبلغ تسویه: "+tv_stock.getText().toString() + " ";

                                    MessageModel messageModel = new MessageModel(
                                            0,
                                            0,
                                            Main.clients2.get(0).getToken(),
                                            0,
                                            Main.clients2.get(0).getName() + ":" + s,
                                            1,
                                            Main.today);

                                    postData("postMessage", messageModel, new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {

                                            Toast.makeText(getContext(),"درخواست تسویه ارسال شد.",Toast.LENGTH_SHORT).show();
                                            // Persisting the flag means a reopened dialog shows
                                            // the pending label through the check made when the
                                            // view is built.
                                            Hawk.put("RequestTasviyeh"+Main.today,true);
                                            StaticUtils.btnClickAnimate(tv_tasviyeh,getActivity());
                                            tv_tasviyeh.setText("در حال تسویه");
                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, true, true);
                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);
                        }else{
                            Toast.makeText(getContext(),"لطفا حساب کاربری خود را تکمیل کنید.",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Recomputes the same threshold as the condition so the toast can quote
                        // it.
                        int s=Main.generalInfoModels.get(0).getCreditAtFirst()+20000;
                        Toast.makeText(getContext(),"درخواست تسویه برای مبالغ بالای "+s +" تومان امکانپذیر است",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getContext(),"درخواست تسویه شما قبلا ارسال شده است.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closing broadcasts "Sign" before dismissing. setPackage limits delivery to receivers in
        // this app's package, and the broadcast is skipped when the fragment has no activity.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new  Intent("Sign");
                if(getContext()!=null)
                    intent.setPackage(getContext().getPackageName());
                if (getActivity() != null)
                    getActivity().sendBroadcast(intent);
                // dismissAllowingStateLoss does not throw when the fragment's state is already
                // saved, unlike dismiss.
                if(getContext()!=null)
                    dismissAllowingStateLoss();
            }
        });

        // Starts the client fetch; until it succeeds the receipt list is empty and stock stays 0.
        updateUI();

        return rootView;
    }

    /**
     * Posts data under the method name through a Progress_Dialog shown on fm. openDialog and
     * orderDialogFinish are not read here and are only passed on to a retry.
     */
    private void postData(String method, Object data, MethodFinished methodFinished, boolean openDialog, boolean orderDialogFinish) {

        try {
            if (fm == null)
                fm = getParentFragmentManager();
            // The post-increment passes the current counter as the attempt number and then bumps
            // it; the first attempt after a reset carries 0 and leaves the counter at 1.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, data, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Success resets the shared counter so the next request starts a fresh retry
                    // budget.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The retry hops to the UI thread. If the fragment is detached, no retry
                    // happens and no callback fires.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                tryAgainMethod("post", method, data, methodFinished, openDialog, orderDialogFinish);
                            }
                        });
                }
            });
            // The catch ignores exceptions such as the IllegalStateException from
            // getParentFragmentManager on a detached fragment; the request then never starts and
            // neither callback runs.
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {

        }
    }

    /**
     * onMethodFinished runs after a successful request. onTryFinished runs once retries are
     * exhausted, just before the retry-or-exit dialog appears. Every caller in this class leaves
     * onTryFinished empty.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Repeats a failed request: "post" reissues postData with obj, and any other type reissues
     * getData. Starting from 0 with a limit of 3, the attempts carry 0, 1 and 2. After the third
     * failure the counter is 3, no longer below the limit, so the dialog appears.
     */
    private void tryAgainMethod(String typeReguest, String methodName, Object obj, MethodFinished methodFinished, boolean openDialog, boolean OrderDialogFinish) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (typeReguest.equals("post"))
                            postData(methodName, obj, methodFinished, openDialog, OrderDialogFinish);
                        else
                            getData(methodName, methodFinished, openDialog, OrderDialogFinish);
                    } else {
                        // Runs the caller's give-up hook before the dialog is built, so it runs
                        // even if showing the dialog fails.
                        methodFinished.onTryFinished();
                        try {

                            if (fm == null)
                                fm = getParentFragmentManager();
                            TryAgain_Dialog dialog_notice = new TryAgain_Dialog(
                                    "",//title
                                    "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",//message
                                    R.mipmap.wifi,//icon
                                    false,//need Ok button
                                    0,//Ok text
                                    false,//need Cancel Button
                                    true,//need YesNo Buttons
                                    "تلاش مجدد",//Yes text
                                    "خروج",//No Text
                                    "",
                                    new TryAgain_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onOkClicked() {

                                        }

                                        @Override
                                        public void onYesClicked() {
                                            // Yes resets the counter and repeats the same request.
                                            // Here the type is matched explicitly, so a value
                                            // other than "get" or "post" does nothing.
                                            MainActivity.tryCounter = 0;
                                            if (typeReguest.equals("get"))
                                                getData(methodName, methodFinished, openDialog, OrderDialogFinish);
                                            else if (typeReguest.equals("post"))
                                                postData(methodName, obj, methodFinished, openDialog, OrderDialogFinish);
                                        }

                                        @Override
                                        public void onNoClicked() {
                                            // No resets the counter and closes the wallet dialog
                                            // itself, not only the notice.
                                            MainActivity.tryCounter = 0;
                                            if(getContext()!=null)
                                            dismissAllowingStateLoss();
                                        }

                                    });
                            dialog_notice.show(fm, "");
                            // Not cancelable, so back or an outside touch cannot dismiss it; the
                            // player has to choose retry or exit.
                            dialog_notice.setCancelable(false);
                        } catch (Exception e) {

                        }
                    }
                }
            });
    }


    /**
     * Works like postData without a payload. orderFinishDialog goes to the Progress_Dialog
     * constructor, and openDialog decides whether that dialog is shown.
     */
    private void getData(String methodName, MethodFinished methodFinished, boolean openDialog, boolean orderFinishDialog) {
        try {
            if (fm == null)
                fm = getParentFragmentManager();

            Progress_Dialog progress_dialog = new Progress_Dialog(methodName, MainActivity.tryCounter++, orderFinishDialog);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The "get" path of tryAgainMethod never reads obj, so a new Object is passed
                    // only to fill the parameter.
                    tryAgainMethod("get", methodName, new Object(), methodFinished, openDialog, orderFinishDialog);
                }
            });
            // With openDialog false the Progress_Dialog is never shown; every caller in this class
            // passes true.
            if (openDialog)
                progress_dialog.show(fm, "Open");
        } catch (Exception e) {

        }

    }

    /**
     * Fetches the client by token, then rebuilds the receipt list and the balance from
     * Main.recyptModelArray and Main.clients2.
     */
    private void updateUI() {

        getData("getClient2ByToken", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                reverseArrayList = new ArrayList<>();
                // counter walks backward while the for-each only sets the number of steps; with
                // three receipts it adds indices 2, 1, 0.
                int counter = Main.recyptModelArray.size() - 1;
                for (RecyptModel line : Main.recyptModelArray) {
                    reverseArrayList.add(Main.recyptModelArray.get(counter));
                    counter--;
                }

                // A new adapter and layout manager are attached on every refresh rather than
                // updating the old adapter.
                RecyptAdaptr recyptAdaptr = new RecyptAdaptr(getContext(), reverseArrayList);
                liv.setLayoutManager(new LinearLayoutManager(getContext()));
                liv.setAdapter(recyptAdaptr);

                // Sums the cost of every receipt, in any order.
                int total = 0;
                for (int i = 0; i < Main.recyptModelArray.size(); i++) {
                    total += Main.recyptModelArray.get(i).getCost();
                }
                // Groups digits in thousands with the default locale's separator: 1234567 becomes
                // "1,234,567".
                DecimalFormat formatter = new DecimalFormat("###,###,###");
                // Example: totalEarn 30000 with receipt costs 5000 and 3000 gives stock 22000,
                // shown as "22,000" plus the currency suffix. The result is negative if costs
                // exceed earnings.
                stock = Main.clients2.get(0).getTotalEarn() - total;

                tv_stock.setText(formatter.format(stock) + " تومان");

                tv_totalEarn.setText("درآمد کل شما: " + formatter.format(Main.clients2.get(0).getTotalEarn()) + " تومان");
            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate;
        // it applies FullScreenDialogStyle.
        int style = DialogFragment.STYLE_NORMAL;
        setStyle(style, R.style.FullScreenDialogStyle);
    }

    /**
     * Each conversion row follows the same steps: compute the discounted price, check the balance
     * covers one unit, then open Tabdil_Dialog with the largest affordable count.
     */
    @Override
    public void onClick(View v) {
        // The press animation is skipped when the fragment is detached, but the purchase logic
        // still runs.
        if (getActivity() != null)
            StaticUtils.btnClickAnimate(v, getActivity());

        switch (v.getId()) {
            case R.id.lay_toGoldenTicket:
                // Integer arithmetic multiplies before dividing. At 10% this gives 4000 -
                // 40000/100 = 3600; at 15% it gives 4000 - 600 = 3400.
                priceOff = goldenTicketPrice - goldenTicketPrice * Main.generalInfoModels.get(0).getValletDisscount() / 100 ;
                // A discount of 100 makes priceOff 0, and the division below then throws
                // ArithmeticException.
                if (stock >= priceOff) {
                    // Number of whole units the balance covers: 8000 / 3600 = 2.
                    int count = stock / priceOff;

                    try {
                        if (fm == null)
                            fm = getParentFragmentManager();
                        // Receives the affordable count and the undiscounted price; the fixed
                        // message text also states the base price.
                        Tabdil_Dialog dialog_notice = new Tabdil_Dialog(
                                "تبدیل به ستاره",//title
                                "خرید ستاره (4000 تومان)",//message
                                count,//count entekhab be agha
                                goldenTicketPrice,
                                R.mipmap.noche,//icon
                                false,//need Ok button
                                0,//ok text
                                true,//need Cancel Button
                                false,//Need YesNoButtons
                                new Tabdil_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onOkClicked(int count) {
                                        // The confirmed value is divided by the current priceOff
                                        // field to get the item count, e.g. 7200 / 3600 = 2. The
                                        // raw value also goes into TabdilModel as its fourth
                                        // argument.
                                        int tabdiliCount = count / priceOff;// moghqdare tabdili!
                                        String msg = Main.clients2.get(0).getName() + "(تبدیل) خرید " + tabdiliCount + " ستاره";
                                        String shenaseh = "(تبدیل) خرید " + tabdiliCount + " ستاره";
                                        // The channel label follows MainActivity.market values 1
                                        // to 4; any other value keeps this default, which matches
                                        // value 1.
                                        String channel = "بازار";
                                        if (MainActivity.market == 1) {
                                            channel = "بازار";
                                        } else if (MainActivity.market == 2) {
                                            channel = "مایکت";
                                        } else if (MainActivity.market == 3) {
                                            channel = "چارخونه";
                                        } else if (MainActivity.market == 4) {
                                            channel = "گوگل";
                                        }
                                        // "goldenTicket" is the item key for this row; the other
                                        // rows send "newChance" and "ticket". The auth token is
                                        // read from Hawk with an empty-string default.
                                        TabdilModel tabdilModel = new TabdilModel(Main.clients2.get(0).getToken(),
                                                Hawk.get("AuthToken", ""), tabdiliCount, count,
                                                "goldenTicket", channel, Main.today, msg, "کسر شد", shenaseh, "",
                                                Main.clients2.get(0).getName() + " " + Main.clients2.get(0).getUsername(), "");

                                        // On success the code shows two toasts, then runs
                                        // getRecyptByToken and then getClientByToken; each fetch
                                        // starts only inside its predecessor's success callback.
                                        postData("tabdil", tabdilModel, new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {
                                                if (getContext() != null)
                                                    Toast.makeText(getContext(), "تبدیل انجام شد.", Toast.LENGTH_SHORT).show();
                                                if (getContext() != null)
                                                    Toast.makeText(getContext(), "خرید شما به موجودی اضافه شد", Toast.LENGTH_SHORT).show();

                                                getData("getRecyptByToken", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {

                                                        getData("getClientByToken", new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {
                                                                // After both refreshes, raises the local
                                                                // golden-ticket count by tabdiliCount, reruns
                                                                // updateUI, which fetches again and recomputes
                                                                // stock, then broadcasts "Sign" to this app's
                                                                // package.
                                                                Main.clients2.get(0).setGoldenTicket(Main.clients2.get(0).getGoldenTicket() + tabdiliCount);
                                                                updateUI();
                                                                Intent intent = new Intent("Sign");
                                                                if(getContext()!=null)
                                                                intent.setPackage(getContext().getPackageName());
                                                                if (getContext() != null)
                                                                    getContext().sendBroadcast(intent);
                                                            }

                                                            @Override
                                                            public void onTryFinished() {

                                                            }
                                                        }, true, true);
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, true, true);
                                    }

                                    @Override
                                    public void onNoClicked() {
                                    }

                                    @Override
                                    public void onYesClicked() {
                                    }
                                });
                        // Any exception while building or showing the dialog is caught and
                        // ignored, so nothing is shown.
                        dialog_notice.show(fm, "");

                    } catch (Exception e) {

                    }
                } else {
                    // The toast quotes the discounted minimum, e.g. 3600 at 10%.
                    if(getContext()!=null)
                        Toast.makeText(getContext(), "حداقل موجودی برای خرید ستاره " + priceOff + " تومان است", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same flow as the golden ticket with base 2800 and key "newChance": at 10% priceOff
            // is 2520, and a balance of 6000 allows 2 units.
            case R.id.lay_toExtraJon:
                priceOff = extraJonPrice - extraJonPrice * Main.generalInfoModels.get(0).getValletDisscount() / 100 ;
                if (stock >= priceOff) {
                    int count = stock / priceOff;

                    try {
                        if (fm == null)
                            fm = getParentFragmentManager();
                        Tabdil_Dialog dialog_notice = new Tabdil_Dialog(
                                "تبدیل به شانس",//title
                                "خرید شانس اضافه (2800 تومان)",//message
                                count,//count entekhab be agha
                                extraJonPrice,
                                R.mipmap.noche,//icon
                                false,//need Ok button
                                0,//ok text
                                true,//need Cancel Button
                                false,//Need YesNoButtons
                                new Tabdil_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onOkClicked(int count) {
                                        int tabdiliCount = count / priceOff;// moghqdare tabdili!
                                        String msg = Main.clients2.get(0).getName() + "(تبدیل) خرید " + tabdiliCount + " شانس";
                                        String shenaseh = "(تبدیل) خرید " + tabdiliCount + " شانس";
                                        String channel = "بازار";
                                        if (MainActivity.market == 1) {
                                            channel = "بازار";
                                        } else if (MainActivity.market == 2) {
                                            channel = "مایکت";
                                        } else if (MainActivity.market == 3) {
                                            channel = "چارخونه";
                                        } else if (MainActivity.market == 4) {
                                            channel = "گوگل";
                                        }
                                        TabdilModel tabdilModel = new TabdilModel(Main.clients2.get(0).getToken(),
                                                Hawk.get("AuthToken", ""), tabdiliCount, count,
                                                "newChance", channel, Main.today, msg, "کسر شد", shenaseh, "",
                                                Main.clients2.get(0).getName() + " " + Main.clients2.get(0).getUsername(), "");

                                        postData("tabdil", tabdilModel, new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {

                                                if (getContext() != null)
                                                    Toast.makeText(getContext(), "تبدیل انجام شد.", Toast.LENGTH_SHORT).show();
                                                if (getContext() != null)
                                                    Toast.makeText(getContext(), "خرید شما به موجودی اضافه شد", Toast.LENGTH_SHORT).show();

                                                getData("getRecyptByToken", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {

                                                        getData("getClientByToken", new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {
                                                                // Raises the local extra-chance count before the UI
                                                                // refresh and broadcast.
                                                                Main.clients2.get(0).setNewChance(Main.clients2.get(0).getNewChance() + tabdiliCount);
                                                                updateUI();
                                                                Intent intent = new Intent("Sign");
                                                                if(getContext()!=null)
                                                                intent.setPackage(getContext().getPackageName());
                                                                if (getContext() != null)
                                                                    getContext().sendBroadcast(intent);
                                                            }

                                                            @Override
                                                            public void onTryFinished() {

                                                            }
                                                        }, true, true);
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, true, true);
                                    }

                                    @Override
                                    public void onNoClicked() {
                                    }

                                    @Override
                                    public void onYesClicked() {
                                    }
                                });
                        dialog_notice.show(fm, "");

                    } catch (Exception e) {

                    }
                } else {
                    if(getContext()!=null)
                        Toast.makeText(getContext(), "حداقل موجودی برای خرید شانس " + priceOff + " تومان است", Toast.LENGTH_SHORT).show();
                }
                break;
            // Base 2250 and key "ticket". At 15%, 33750/100 truncates to 337, so priceOff is 1913.
            case R.id.lay_toTicket:
                priceOff = ticketPrice - ticketPrice * Main.generalInfoModels.get(0).getValletDisscount()/100;
                if (stock >= priceOff) {
                    int count = stock / priceOff;

                    try {
                        if (fm == null)
                            fm = getParentFragmentManager();
                        Tabdil_Dialog dialog_notice = new Tabdil_Dialog(
                                "تبدیل به بلیط روزانه",//title
                                "خرید بلیط روزانه (2250 تومان)",//message
                                count,//count entekhab be agha
                                ticketPrice,
                                R.mipmap.noche,//icon
                                false,//need Ok button
                                0,//ok text
                                true,//need Cancel Button
                                false,//Need YesNoButtons
                                new Tabdil_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onOkClicked(int count) {
                                        int tabdiliCount = count / priceOff;// moghqdare tabdili!
                                        String msg = Main.clients2.get(0).getName() + "(تبدیل) خرید " + tabdiliCount + " بلیط روزانه";
                                        String shenaseh = "(تبدیل) خرید " + tabdiliCount + " بلیط روزانه";
                                        String channel = "بازار";
                                        if (MainActivity.market == 1) {
                                            channel = "بازار";
                                        } else if (MainActivity.market == 2) {
                                            channel = "مایکت";
                                        } else if (MainActivity.market == 3) {
                                            channel = "چارخونه";
                                        } else if (MainActivity.market == 4) {
                                            channel = "گوگل";
                                        }
                                        TabdilModel tabdilModel = new TabdilModel(Main.clients2.get(0).getToken(),
                                                Hawk.get("AuthToken", ""), tabdiliCount, count,
                                                "ticket", channel, Main.today, msg, "کسر شد", shenaseh, "",
                                                Main.clients2.get(0).getName() + " " + Main.clients2.get(0).getUsername(), "");

                                        postData("tabdil", tabdilModel, new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {

                                                if (getContext() != null)
                                                    Toast.makeText(getContext(), "تبدیل انجام شد.", Toast.LENGTH_SHORT).show();
                                                if (getContext() != null)
                                                    Toast.makeText(getContext(), "خرید شما به موجودی اضافه شد", Toast.LENGTH_SHORT).show();

                                                getData("getRecyptByToken", new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {

                                                        getData("getClientByToken", new MethodFinished() {
                                                            @Override
                                                            public void onMethodFinished() {
                                                                // Raises the local daily-ticket count before the UI
                                                                // refresh and broadcast.
                                                                Main.clients2.get(0).setTicket(Main.clients2.get(0).getTicket() + tabdiliCount);
                                                                updateUI();
                                                                Intent intent = new Intent("Sign");
                                                                if(getContext()!=null)
                                                                    intent.setPackage(getContext().getPackageName());
                                                                if (getContext() != null)
                                                                    getContext().sendBroadcast(intent);
                                                            }

                                                            @Override
                                                            public void onTryFinished() {

                                                            }
                                                        }, true, true);
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            }

                                            @Override
                                            public void onTryFinished() {

                                            }
                                        }, true, true);
                                    }

                                    @Override
                                    public void onNoClicked() {
                                    }

                                    @Override
                                    public void onYesClicked() {
                                    }
                                });
                        dialog_notice.show(fm, "");

                    } catch (Exception e) {

                    }
                } else {
                    if(getContext()!=null)
                    Toast.makeText(getContext(), "حداقل موجودی برای خرید بلیط روزانه " + priceOff + " تومان است", Toast.LENGTH_SHORT).show();
                }
                // There is no default case, so clicks from any other view id do nothing beyond the
                // animation.
                break;
        }
    }


}
