/*
 * Shows a dialog where the user picks a quantity from 1 to max with a NumberPicker and sees the
 * discounted total price update as the value changes. The constructor cuts the unit price by the
 * wallet discount from Main.generalInfoModels. totalPrice_ then follows picker value times that
 * price, and the OK button hands it to PublicNoticeListener.onOkClicked. A Handler can dismiss the
 * dialog after dismissTime milliseconds, and onDestroy cancels that callback. postData, getData
 * and tryAgainMethod run requests through Progress_Dialog, counting attempts in
 * MainActivity.tryCounter and showing a TryAgain_Dialog once the limit is reached.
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
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.DecimalFormat;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;

public class Tabdil_Dialog extends DialogFragment implements View.OnClickListener {


    private TextView tv_message, tv_title, tv_okButton, tv_totalPrice, tv_off, tv_yes, tv_no;
    private ImageView iv_img;
    private LinearLayoutCompat lay_yesNo;
    private int logo;
    private String msg = "", title = "";
    private FragmentManager fm;
    /**
     * isAutoDismiss starts the delayed dismissal, haveOkButton shows the OK button, and
     * haveButtonCicked shows the yes/no row.
     */
    private boolean isAutoDismiss = true, haveOkButton = true, haveButtonCicked = false;
    private int dismissTime;
    private PublicNoticeListener listener = null;
    private Handler handler;
    private Runnable runnable;
    private NumberPicker picker;
    /**
     * max is the picker's upper bound and starting value, price is the discounted unit price, and
     * totalPrice_ is the amount reported on OK.
     */
    private int max = 0, price = 0, totalPrice_ = 0;

    /**
     * The no-argument constructor keeps the field defaults: max and price 0 give a total of 0, and
     * isAutoDismiss true with dismissTime 0 posts the dismissal with no delay.
     */
    public Tabdil_Dialog() {
    }


    public Tabdil_Dialog(String title, String msg, int max, int price, int logo,
            boolean isAutoDismiss, int dismissTime, boolean haveOkButton,
            boolean haveButtonCicked,
            PublicNoticeListener listener) {
        this.title = title;
        this.msg = msg;
        this.logo = logo;
        this.isAutoDismiss = isAutoDismiss;
        this.dismissTime = dismissTime;
        this.haveOkButton = haveOkButton;
        this.haveButtonCicked = haveButtonCicked;
        this.listener = listener;
        // The discount below uses integer division, so fractions are dropped: price 1500 with
        // discount 15 gives 1500 - 22500/100 = 1275, and price 99 with discount 10 gives 99 -
        // 990/100 = 90. generalInfoModels must hold at least one entry or get(0) throws.
        this.max = max;
        // unit price after the wallet discount percentage
        this.price = price - ((Main.generalInfoModels.get(0).getValletDisscount() * price) / 100);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setListener(PublicNoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_tabdil_dialog, container, false);
        tv_message = v.findViewById(R.id.tv_message);
        tv_title = v.findViewById(R.id.tv_title);
        tv_okButton = v.findViewById(R.id.tv_okButton);
        iv_img = v.findViewById(R.id.iv_img);
        tv_totalPrice = v.findViewById(R.id.tv_totalPrice);
        tv_off = v.findViewById(R.id.tv_off);
        picker = v.findViewById(R.id.picker);
        lay_yesNo = v.findViewById(R.id.lay_yesNo);
        tv_no = v.findViewById(R.id.tv_no);
        tv_yes = v.findViewById(R.id.tv_yes);

        // The label shows the discount percentage and the already discounted unit price, read from
        // the same model entry as the constructor.
        tv_off.setText("با " + Main.generalInfoModels.get(0).getValletDisscount()
                + " درصد تخفیف (" + price + " تومان)" );

        // The picker starts at its largest value, so the first total is max times price, for
        // example 5 × 1275 = 6375.
        picker.setMaxValue(max);
        picker.setMinValue(1);
        picker.setValue(max);
        DecimalFormat formatter;
        // The pattern groups digits in threes, so 6375 is shown as 6,375 with the locale's
        // grouping separator.
        formatter = new DecimalFormat("###,###,###");
        String formatted = formatter.format(max * price);
        tv_totalPrice.setText(formatted);
        // totalPrice_ is set here so that pressing OK without touching the picker still reports
        // the total for the starting quantity.
        totalPrice_ = max * price;
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {


                DecimalFormat formatter;
                formatter = new DecimalFormat("###,###,###");
                String formatted = formatter.format(newVal * price);
                tv_totalPrice.setText(formatted);
                // The stored total is kept in step with the shown text, because OK reads
                // totalPrice_ rather than the picker.
                totalPrice_ = newVal * price;
            }
        });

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

        // The message view is always hidden, so msg is never displayed.
        tv_message.setVisibility(View.GONE);

        // An empty title hides the title view and leaves the image untouched. Otherwise the title
        // is shown and, on an exact match, also picks the image.
        if (title.compareTo("") == 0) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);

            // Only these three exact title strings change the image. Any other title leaves the
            // image as it was.
            if (title.equals("تبدیل به ستاره")) {
                iv_img.setImageResource(R.mipmap.news);
            } else if (title.equals("تبدیل به بلیط روزانه")) {
                iv_img.setImageResource(R.mipmap.dt);
            } else if (title.equals("تبدیل به شانس")) {
                iv_img.setImageResource(R.mipmap.newh);
            }

        }

        // logo only decides whether the image is visible. Its value is never set as the image
        // resource.
        if (logo == 0) {
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);

        }

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button animates, notifies the listener, then dismisses only while the
                // fragment still has a context, so a press after detaching does not dismiss.
                StaticUtils.btnClickAnimate(tv_yes, getActivity());
                listener.onYesClicked();
                if (getContext() != null) {
                    dismissAllowingStateLoss();

                }
            }
        });


        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(tv_no, getActivity());
                listener.onNoClicked();
                if (getContext() != null) {
                    dismissAllowingStateLoss();

                }
            }
        });

        tv_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(tv_okButton, getActivity());
                // Disabling the button before the callback stops a second tap from calling
                // onOkClicked again before the dismissal takes effect.
                tv_okButton.setEnabled(false);
                // The value passed on is the total price, not the picked quantity.
                listener.onOkClicked(Integer.parseInt(String.valueOf(totalPrice_)));
                if (getContext() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });

        // getDialog() is null when the fragment is not shown as a dialog, so both dialog setups
        // are guarded.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
        }

        if (getDialog() != null) {
            // Returning false leaves every key, including back, to the dialog's default handling.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        }

        // new Handler() binds to the looper of the calling thread, here the main thread running
        // onCreateView. The runnable swallows any exception thrown by a late dismissal.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {

                }
            }
        };

        // The dismissal is scheduled only when isAutoDismiss is set, dismissTime milliseconds
        // after the view is created.
        if (isAutoDismiss) {
            handler.postDelayed(runnable, dismissTime);
        }

        return v;
    }


    /**
     * onMethodFinished reports success. onTryFinished reports that the retry limit was reached.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }


    /**
     * Passes the current MainActivity.tryCounter to Progress_Dialog and then increments it.
     * Success resets the counter to 0. An error returns to tryAgainMethod on the UI thread.
     * Exceptions during setup are swallowed.
     */
    private void postData(final String reguest, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean cancandle) {

        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }

            Progress_Dialog progress_dialog = new Progress_Dialog(reguest, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", reguest, obj, methodFinished, open, cancandle);
                            }
                        });
                    }
                }
            });

            // A post always shows its progress dialog, unlike getData.
            progress_dialog.show(fm, "DIALOG FRAGMENT");

        }catch (Exception e){}
    }

    /**
     * Below MainActivity.tryCounterLimit the request is retried at once, as a get or post by req. At the
     * limit, onTryFinished fires and a retry dialog that cannot be cancelled is shown.
     */
    private void tryAgainMethod(final String req, final String reguest, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean cancandle) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The counter rises by one per attempt, so with a limit of L the L-th
                    // consecutive failure stops the automatic retries and falls through to the
                    // retry dialog.
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (req.equals("post")) {
                            postData(reguest, obj, methodFinished, open, cancandle);
                        } else {
                            getData(reguest, methodFinished, open, cancandle);
                        }

                    } else {
                        methodFinished.onTryFinished();

                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            TryAgain_Dialog try_AgainDialog = new TryAgain_Dialog("",
                                    "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                    R.mipmap.wifi,
                                    false, 0,
                                    false, true, "تلاش مجدد",
                                    "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    // Retry resets the counter so the user gets a full new round
                                    // of attempts. Exit resets it and dismisses this dialog.
                                    MainActivity.tryCounter = 0;
                                    if (req.equals("get")) {
                                        getData(reguest, methodFinished, open, cancandle);
                                    } else if (req.equals("post")) {
                                        postData(reguest, obj, methodFinished, open, cancandle);
                                    }
                                }

                                @Override
                                public void onNoClicked() {
                                    MainActivity.tryCounter = 0;
                                    if (getContext() != null) {
                                        dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onOkClicked() {

                                }
                            });
                            try_AgainDialog.show(fm, "");
                            // The retry dialog cannot be cancelled, so the user must choose retry
                            // or exit.
                            try_AgainDialog.setCancelable(false);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    private void getData(final String reguest, final MethodFinished methodFinished, boolean open, final boolean cancandle){
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }

            // Unlike a post, a get passes cancandle to Progress_Dialog. Its error handler calls
            // tryAgainMethod directly, which moves to the UI thread itself, and passes a new
            // Object because the get path ignores obj.
            Progress_Dialog progress_dialog = new Progress_Dialog(reguest ,  MainActivity.tryCounter++ , cancandle );
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get" , reguest , new Object() , methodFinished , open , cancandle);
                }
            });

            // When open is false, the Progress_Dialog is built but never shown.
            if (open) {
                progress_dialog.show(fm, "Open");
            }

        }catch (Exception ignored){

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps a pending auto-dismiss from running after destruction.
        // handler is null if onCreateView never ran.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onClick(View view) {
        StaticUtils.btnClickAnimate(view, getActivity());
        switch (view.getId()) {

        }
    }

    /**
     * onOkClicked receives the total price, and the yes/no callbacks carry no value.
     */
    public interface PublicNoticeListener {
        public void onYesClicked();

        public void onNoClicked();

        public void onOkClicked(int newHearts);
    }
}
