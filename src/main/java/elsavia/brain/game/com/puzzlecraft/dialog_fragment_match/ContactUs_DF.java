/*
 * Shows a full-screen contact dialog where the user reads their support conversation, sends a
 * categorised message within a daily quota, and can ask for older history to be removed. Messages
 * come from the shared Main.messageModelArray, are filtered to kinds 0 and 1, and are shown
 * last-first in a RecyclerView. Sending and deleting both go through postData and getData, which
 * show a Progress_Dialog for the named server method and report back through MethodFinished.
 * Failed requests pass to tryAgainMethod, which retries until MainActivity.tryCounter reaches its
 * limit and then offers a TryAgain_Dialog. The daily message counter and the deletion flag live in
 * Hawk under keys suffixed with Main.today.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.MessageAdapter;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;

/**
 * Fields are set in onCreateView and then read and replaced by the click and network callbacks
 * registered there, so they outlive the method that filled them.
 */
public class ContactUs_DF extends DialogFragment {

    private TextView tv_send, tv_counter,
            tv_delletAllMessage;
    private RecyclerView liv;
    /**
     * onlyUserMessage keeps entries of kind 0 or 1 in source order and is cleared before each
     * refill; reverseArrayList is that list reversed, is what the adapter shows, and is replaced
     * by a new list on each rebuild.
     */
    private ArrayList<MessageModel> reverseArrayList, onlyUserMessage = new ArrayList<>();
    /**
     * Set to the parent fragment manager the first time a dialog is needed and reused by later
     * dialogs.
     */
    private FragmentManager fm;
    private Progress_Dialog progress_dialog;
    /**
     * from is today's sent count and of is the daily limit; together they drive the counter label.
     */
    private int from, of;
    private ImageView iv_close, iv_avatar;
    private TextView tv_message;
    private RadioButton rBtn_support, rBtn_mali, rBtn_suggest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.layout_contact_us_df, container, false);

        tv_delletAllMessage = dialogView.findViewById(R.id.tv_delletAllMessage);
        liv = dialogView.findViewById(R.id.liv);
        tv_counter = dialogView.findViewById(R.id.tv_counter);
        tv_send = dialogView.findViewById(R.id.tv_send);
        tv_message = dialogView.findViewById(R.id.tv_message);
        rBtn_support = dialogView.findViewById(R.id.rBtn_support);
        rBtn_mali = dialogView.findViewById(R.id.rBtn_mali);
        rBtn_suggest = dialogView.findViewById(R.id.rBtn_suggest);
        iv_close = dialogView.findViewById(R.id.iv_close);

        // The deletion flag is kept per day by appending Main.today to the key, so a new day
        // starts with a fresh false entry and the button is enabled again.
        if (!Hawk.contains("RequestMessageDelete" + Main.today))
            Hawk.put("RequestMessageDelete" + Main.today, false);

        // A stored true means a deletion was already requested today, so the button is disabled
        // and shows the request label instead of the delete-all label.
        if (Hawk.get("RequestMessageDelete" + Main.today, true)) {
            tv_delletAllMessage.setEnabled(false);
            tv_delletAllMessage.setText("درخواست حذف");
        } else {
            tv_delletAllMessage.setEnabled(true);
            tv_delletAllMessage.setText("حذف همه");
        }

        tv_delletAllMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (fm == null)
                        fm = getParentFragmentManager();

                    // Confirmation dialog; only onYesClicked does anything, and it starts the
                    // delete request chain.
                    Notice_Dialog notice_dialog = new Notice_Dialog(
                            "کاربر عزیز",
                            "آیا به درخواست شما تمام تاریخچه پیام ها (بجز امروز) حذف شوند؟",
                            R.mipmap.noche,
                            false, -0, false,
                            true,
                            new Notice_Dialog.PublicNoticeListener() {
                                @Override
                                public void onOkClicked() {

                                }

                                @Override
                                public void onNoClicked() {

                                }

                                @Override
                                public void onYesClicked() {

                                    // List.thisToken is set to the first client's token in
                                    // Main.clients2 before the deleteMessageByToken request is
                                    // issued.
                                    List.thisToken = Main.clients2.get(0).getToken();

                                    getData("deleteMessageByToken", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {

                                            // After the delete request succeeds, an automatic
                                            // notice is posted as kind 2 with category 1; the list
                                            // filter keeps only kinds 0 and 1, so this notice is
                                            // not shown in this dialog's list.
                                            MessageModel messageModel = new MessageModel(
                                                    0, 0,
                                                    Main.clients2.get(0).getToken(),
                                                    2,
                                                    Main.clients2.get(0).getName() + ":به درخواست شما تاریخچه پیام های شما حذف شد.",
                                                    1,
                                                    Main.today
                                            );

                                            postData("postMessage", messageModel, new MethodFinished() {
                                                @Override
                                                public void onMethodFinished() {

                                                    Toast.makeText(getContext(), "درخواست حذف تاریخچه ارسال شد.", Toast.LENGTH_LONG).show();
                                                    // The flag is saved only after both requests
                                                    // succeed, so a failure in either leaves the button
                                                    // usable for another attempt.
                                                    Hawk.put("RequestMessageDelete" + Main.today, true);
                                                    StaticUtils.btnClickAnimate(tv_delletAllMessage, getActivity());
                                                    tv_delletAllMessage.setText("درخواست حذف");
                                                    tv_delletAllMessage.setEnabled(false);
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
                            });

                    notice_dialog.show(fm, "DIALOG FRAGMENT");

                } catch (Exception e) {
                }
            }
        });

        // Get the value of ticket
        from = Hawk.get("Ticket" + Main.today, 0);
        // Example: with 3 messages sent today and a limit of 5, the label shows 3 of 5; when from
        // equals of, the label is replaced by the maximum-reached text in red.
        of = Main.messageLimit;
        tv_counter.setText("پیام شماره " + from + " از " + of + " پیام مجاز روزانه");

        // Only an exact match turns the label red; a count above the limit keeps the normal text.
        if (from == of) {
            tv_counter.setText("حداکثر تعداد مجاز پیام روزانه");
            tv_counter.setTextColor(Color.RED);
        }

        // Closing dismisses the dialog and then sends the Sign broadcast, restricted to this
        // package, as the back-key handler below also does.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StaticUtils.btnClickAnimate(iv_close, getActivity());

                if (getContext() != null)
                    dismissAllowingStateLoss();

                // The broadcast is limited to this app's package so that only its own receivers
                // get it; with no context, the intent is not sent.
                Intent intent = new Intent("Sign");

                if (getContext() != null)
                    intent.setPackage(getContext().getPackageName());

                if (getContext() != null)
                    getContext().sendBroadcast(intent);
            }
        });

        // Keeps only messages of kind 0 or 1; others, such as the kind 2 notice posted after a
        // delete request, are left out.
        for (int i = 0; i < Main.messageModelArray.size(); i++) {

            if (Main.messageModelArray.get(i).getOuther() == 0 || Main.messageModelArray.get(i).getOuther() == 1)
                onlyUserMessage.add(Main.messageModelArray.get(i));
        }

        reverseArrayList = new ArrayList<>();

        // Copies onlyUserMessage backwards: for [a, b, c], count starts at 2 and the loop adds c,
        // b, a; the loop variable only sets the number of passes.
        int count = onlyUserMessage.size() - 1;
        for (MessageModel message : onlyUserMessage) {

            reverseArrayList.add(onlyUserMessage.get(count));
            count--;
        }

        // The adapter holds the reversed list built here; after a successful send, a new list and
        // a new adapter replace these.
        final MessageAdapter adapter = new MessageAdapter(getContext(), reverseArrayList);
        liv.setLayoutManager(new LinearLayoutManager(getContext()));
        liv.setAdapter(adapter);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sent count is reread from Hawk on each click instead of using from, so it
                // reflects the latest stored value.
                if (Hawk.get("Ticket" + Main.today, 0) < Main.messageLimit) {

                    // The trimmed text must be 6 to 499 characters long: 5 characters triggers the
                    // too-short toast and 500 triggers the too-long toast.
                    if (tv_message.getText().toString().trim().length() > 5) {

                        if (tv_message.getText().toString().trim().length() < 500) {

                            // If no category is chosen, support is checked for the user before
                            // sending.
                            if (!rBtn_mali.isChecked() && !rBtn_suggest.isChecked() && !rBtn_support.isChecked())
                                rBtn_support.setChecked(true);

                            if (!rBtn_mali.isChecked() && !rBtn_suggest.isChecked() && !rBtn_support.isChecked()) {
                                Toast.makeText(getContext(), "یکی از موارد پشتیبانی ، مالی یا پیشنهاد را انتخاب کنید", Toast.LENGTH_LONG).show();
                            } else {

                                int category;

                                // Category codes sent with the message: support 0, mali 1, suggest
                                // 2, with 0 as the fallback.
                                if (rBtn_support.isChecked())
                                    category = 0;
                                else if (rBtn_mali.isChecked())
                                    category = 1;
                                else if (rBtn_suggest.isChecked())
                                    category = 2;
                                else
                                    category = 0;

                                // Sent as kind 0, with the user's name and a colon before the
                                // trimmed text, and stamped with Main.today.
                                MessageModel messageModel = new MessageModel(
                                        0, 0,
                                        Main.clients2.get(0).getToken(),
                                        0,
                                        Main.clients2.get(0).getName() + ":" + tv_message.getText().toString().toString().trim(),
                                        category,
                                        Main.today
                                );

                                // On success the input is cleared, then getMessageByToken is
                                // requested, and when that finishes the list is rebuilt from
                                // Main.messageModelArray.
                                postData("postMessage", messageModel, new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {

                                        tv_message.setText("");

                                        getData("getMessageByToken", new MethodFinished() {
                                            @Override
                                            public void onMethodFinished() {

                                                // Repeats the filter and reversal done in
                                                // onCreateView on the current
                                                // Main.messageModelArray; a fresh adapter and layout
                                                // manager replace the old ones.
                                                onlyUserMessage.clear();

                                                for (int i = 0; i < Main.messageModelArray.size(); i++) {

                                                    if (Main.messageModelArray.get(i).getOuther() == 0 || Main.messageModelArray.get(i).getOuther() == 1)
                                                        onlyUserMessage.add(Main.messageModelArray.get(i));
                                                }

                                                reverseArrayList = new ArrayList<>();

                                                int count = onlyUserMessage.size() - 1;
                                                for (MessageModel message : onlyUserMessage) {

                                                    reverseArrayList.add(onlyUserMessage.get(count));
                                                    count--;
                                                }

                                                MessageAdapter adapter = new MessageAdapter(getContext(), reverseArrayList);
                                                liv.setLayoutManager(new LinearLayoutManager(getContext()));
                                                liv.setAdapter(adapter);

                                                Toast.makeText(getContext(), "پیام شما با موفقیت ارسال شد. پاسخ را می توانید در همین قسمت مشاهده کنید", Toast.LENGTH_SHORT).show();

                                                // The daily counter goes up only after both the post
                                                // and the reload succeed, so a failed send does not
                                                // use up quota.
                                                Hawk.put("Ticket" + Main.today, Hawk.get("Ticket" + Main.today, 0) + 1);

                                                // MessageCount is set to the current array size,
                                                // matching the update done when the dialog opens.
                                                Hawk.put("MessageCount", Main.messageModelArray.size());

                                                from = Hawk.get("Ticket" + Main.today, 0);
                                                of = Main.messageLimit;
                                                tv_counter.setText("پیام شماره " + from + " از " + of + " پیام مجاز روزانه");

                                                if (from == of) {
                                                    tv_counter.setText("حداکثر تعداد مجاز پیام روزانه");
                                                    tv_counter.setTextColor(Color.RED);
                                                }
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

                        } else {
                            Toast.makeText(getContext(), "متن پیام شما خیلی طولانی است", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getContext(), "متن پیام شما خیلی کوتاه است.", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // Over the limit, a notice is shown instead of sending; its OK button clears
                    // the typed text.
                    try {

                        if (fm == null)
                            fm = getParentFragmentManager();

                        Notice_Dialog dialog = new Notice_Dialog(
                                "محدودیت ارسال پیام",
                                "شما تعداد زیادی پیام ارسال کرده اید. لطفا فردا تلاش کنید",
                                R.mipmap.noche,
                                false, -0, true,
                                false,
                                new Notice_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onOkClicked() {

                                        tv_message.setText("");

                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }

                                    @Override
                                    public void onYesClicked() {

                                    }
                                });

                        dialog.show(fm, "DIALOG FRAGMENT");

                    } catch (Exception e) {
                    }
                    return;
                }

            }
        });

        // *********************************************************************************
        // **** immediately update messageCount 'Main.messageModelArray.size()'
        Hawk.put("MessageCount", Main.messageModelArray.size());
        // *********************************************************************************

        if (getDialog() != null) {

            // The back key dismisses the dialog and broadcasts Sign, as the close icon does, but
            // sends through the activity; returning true consumes the key, while other keys return
            // false and are handled normally.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        dismissAllowingStateLoss();

                        Intent intent = new Intent("Sign");

                        if (getContext() != null)
                            intent.setPackage(getContext().getPackageName());

                        if (getActivity() != null)
                            getActivity().sendBroadcast(intent);

                        return true;

                    } else
                        return false;
                }
            });

        }

        return dialogView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies FullScreenDialogStyle; setStyle has to run here, before the dialog is created,
        // to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Sends o to the named server method through a Progress_Dialog, which is shown whatever open
     * is; open and close are only passed on to retries here.
     */
    private void postData(String method, Object o, MethodFinished methodFinished, boolean open, boolean close) {

        try {

            if (fm == null)
                fm = getParentFragmentManager();

            // tryCounter++ hands the current count to the dialog and then raises it, so each
            // attempt counts once; for example, the first attempt passes 0 and leaves the counter
            // at 1.
            Progress_Dialog progressDialog = new Progress_Dialog(method, o, MainActivity.tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {

                    // A success resets the shared counter so the next request gets its full number
                    // of attempts.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    // The retry is posted only while the fragment is attached to an activity;
                    // otherwise the failure goes no further.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                tryAgainMethod("post", method, o, methodFinished, open, close);
                            }
                        });
                }
            });

            progressDialog.show(fm, "DIALOG FRAGMENT");

        } catch (Exception e) {
        }
    }

    /**
     * Decides between another attempt and giving up. With a limit of 3, attempts pass counters 0,
     * 1 and 2; after the third failure tryCounter is 3, and since 3 < 3 is false, onTryFinished
     * runs and the retry dialog appears. reguest picks getData for "get" or postData for "post";
     * any other value does nothing.
     */
    private void tryAgainMethod(String reguest, String method, Object o, MethodFinished methodFinished, boolean open, boolean close) {

        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {

                        if (reguest.equals("get"))
                            getData(method, methodFinished, open, close);
                        else if (reguest.equals("post"))
                            postData(method, o, methodFinished, open, close);

                    } else {
                        // The caller is told before the dialog is shown; every caller in this
                        // class leaves onTryFinished empty.
                        methodFinished.onTryFinished();
                        try {

                            if (fm == null)
                                fm = getParentFragmentManager();

                            TryAgain_Dialog dialog = new TryAgain_Dialog("",
                                    "ظاهراً به اینترنت وصل نیستید" +
                                            "\nلطفا تنظیمات اینترنت را چک کنید",
                                    R.mipmap.wifi,
                                    false, -0, false, true, "تلاش مجدد",
                                    "خروج",
                                    "",
                                    new TryAgain_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onOkClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {
                                            // Exit resets the counter and closes this whole
                                            // contact dialog, not just the retry prompt.
                                            MainActivity.tryCounter = 0;

                                            if (getContext() != null)
                                                dismissAllowingStateLoss();
                                        }

                                        @Override
                                        public void onYesClicked() {
                                            // Retry resets the counter, giving the repeated
                                            // request a full new set of attempts.
                                            MainActivity.tryCounter = 0;

                                            if (reguest.equals("get"))
                                                getData(method, methodFinished, open, close);
                                            else if (reguest.equals("post"))
                                                postData(method, o, methodFinished, open, close);

                                        }
                                    });

                            dialog.show(fm, "");
                            // The retry dialog cannot be cancelled, so the user has to choose
                            // either retry or exit.
                            dialog.setCancelable(false);

                        } catch (Exception e) {
                        }
                    }
                }
            });
    }

    /**
     * Works like postData but without a payload; the dialog receives close and is shown only when
     * open is true. On failure the retry is given a placeholder object, which the get path does
     * not use.
     */
    private void getData(String method, MethodFinished methodFinished, boolean open, boolean close) {

        try {

            if (fm == null)
                fm = getParentFragmentManager();

            Progress_Dialog progressDialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);

            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {

                    Log.i("data00", "onDataReceived: receive Data successfully");

                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });


            if (open)
                progressDialog.show(fm, "Open");

        } catch (Exception e) {
        }
    }

    /**
     * Callback pair used by getData and postData: onMethodFinished runs after a successful
     * response and onTryFinished once the retries run out.
     */
    interface MethodFinished {

        void onMethodFinished();

        void onTryFinished();

    }

}
