/*
 * Lists the purchase history from Main.purchaseModelArray, newest first, and lets the user ask for
 * it to be cleared once per day. A Hawk flag keyed by "RequestPurchaseDelete" plus Main.today
 * decides whether the delete button is enabled. A click opens a confirmation Notice_Dialog; on
 * yes, getData runs "deletePurchaseByToken", and on success postData sends a MessageModel notice,
 * after which the flag is set and the button disabled. getData and postData each show a
 * Progress_Dialog and route errors to tryAgainMethod, which retries while the static
 * MainActivity.tryCounter is below tryCounterLimit and then shows a TryAgain_Dialog.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import elsavia.brain.game.com.puzzlecraft.adapet_match.PurchaseAdaptr;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.MessageModel;
import elsavia.brain.game.com.puzzlecraft.model_match.PurchaseModel;

public class Purchase_DF extends DialogFragment
{
    private TextView tv_delletAllPurchase;
    private RecyclerView liv;
    private ImageView iv_close;
    /**
     * Filled lazily with the parent fragment manager by whichever dialog-showing path runs first,
     * then reused for every later dialog.
     */
    private FragmentManager fm;
    /**
     * Reversed copy of Main.purchaseModelArray, rebuilt on each updateUI call; the shared list
     * itself keeps its order.
     */
    private ArrayList<PurchaseModel> reverseArrayList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.layout_purchase_df, container, false);
        tv_delletAllPurchase = (TextView) v.findViewById(R.id.tv_delletAllPurchase);
        liv = (RecyclerView) v.findViewById(R.id.liv);
        iv_close = (ImageView) v.findViewById(R.id.iv_close);

        // Writing false when today's key is missing means each new day starts with the button
        // enabled; keys from earlier days are left as they are.
        if (!Hawk.contains("RequestPurchaseDelete" + Main.today)) {
            Hawk.put("RequestPurchaseDelete" + Main.today, false);
        }

        // Today's key was ensured just above, so the stored value decides here; true means a
        // delete request was already completed today.
        if (Hawk.get("RequestPurchaseDelete" + Main.today, true))
        {
            // The same disabled state and label are set at the end of a successful delete flow.
            tv_delletAllPurchase.setEnabled(false);
            tv_delletAllPurchase.setText("درخواست حذف");
        }
        else
        {
            tv_delletAllPurchase.setEnabled(true);
            tv_delletAllPurchase.setText("حذف همه");
        }

        tv_delletAllPurchase.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    if (fm == null) {
                        fm = getParentFragmentManager();
                    }
                    new Notice_Dialog("کاربر عزیز", "آیا به درخواست شما تمام تاریخچه خریدها (بجز امروز) حذف شوند؟", R.mipmap.noche, false, 0,
                            false, true, new Notice_Dialog.PublicNoticeListener()
                    {
                        @Override
                        public void onYesClicked()
                        {
                            // getData passes only the request name, so the first client's token is
                            // placed in the static List.thisToken beforehand; Main.clients2 must
                            // hold at least one entry here.
                            List.thisToken = Main.clients2.get(0).getToken();
                            getData("deletePurchaseByToken"
                                    , new MethodFinished() {
                                        @Override
                                        public void onMethodFinished()
                                        {
                                            Toast.makeText(getContext(), "تاریخچه باموفقیت حذف شد.", Toast.LENGTH_SHORT).show();
                                            // The notice message is built only after the delete
                                            // succeeds and is sent as a second request, so a
                                            // failed delete never posts it.
                                            MessageModel messageModel = new MessageModel(0, 0, Main.clients2.get(0).getToken()
                                                    , 2, Main.clients2.get(0).getName() + ":به درخواست شما تاریخچه خریدهای شما حذف شد.", 1, Main.today);
                                            postData("postMessage", messageModel, new MethodFinished()
                                            {
                                                @Override
                                                public void onMethodFinished()
                                                {

                                                    Toast.makeText(getContext(), "درخواست حذف تاریخچه ارسال شد.", Toast.LENGTH_LONG).show();
                                                    // The day's flag is set only after both requests
                                                    // succeed; if either one gives up, the button stays
                                                    // enabled and can be used again.
                                                    Hawk.put("RequestPurchaseDelete" + Main.today, true);
                                                    StaticUtils.btnClickAnimate(tv_delletAllPurchase, getActivity());

                                                    tv_delletAllPurchase.setText("درخواست حذف");
                                                    tv_delletAllPurchase.setEnabled(false);
                                                }

                                                // Left empty: when retries run out, this flow stops
                                                // and the TryAgain_Dialog from tryAgainMethod takes
                                                // over.
                                                @Override
                                                public void onTryFinished()
                                                {

                                                }
                                            }, true, true);
                                        }

                                        @Override
                                        public void onTryFinished()
                                        {

                                        }
                                    }, true, true);
                        }

                        @Override
                        public void onNoClicked()
                        {

                        }

                        @Override
                        public void onOkClicked()
                        {

                        }
                    }).show(fm, "DIALOG FRAGMENT");

                } catch (Exception e) {

                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });

        updateUI();

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Rebuilds the reversed copy and binds it to a new adapter each time it runs.
     */
    private void updateUI()
    {
        // newest purchases first
        int index = Main.purchaseModelArray.size() - 1;
        reverseArrayList = new ArrayList<PurchaseModel>();
        // The loop variable is unused; each pass reads from index, which walks from size-1 down to
        // 0, e.g. [a, b, c] becomes [c, b, a]. An empty list gives an empty copy.
        for (PurchaseModel pm : Main.purchaseModelArray) {
            reverseArrayList.add(Main.purchaseModelArray.get(index));
            index--;
        }

        PurchaseAdaptr adaptr = new PurchaseAdaptr(getContext(), reverseArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        liv.setLayoutManager(layoutManager);
        liv.setAdapter(adaptr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Shows a Progress_Dialog for request postType with payload obj, passing the current attempt
     * number. Because tryCounter is post-incremented, each attempt raises the shared counter by
     * one. Success resets it to 0 and calls onMethodFinished. An error hops to the UI thread and
     * hands off to tryAgainMethod as a "post". open and close are only passed on to retries; this
     * method shows the progress dialog every time.
     */
    private void postData(String postType, Object obj, MethodFinished methodFinished, boolean open, boolean close)
    {
        try
        {
            if (fm == null) {
                fm = getParentFragmentManager();
            }

            Progress_Dialog progress_dialog = new Progress_Dialog(postType, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived()
                {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError()
                {
                    // If the fragment is detached by the time the error arrives, no retry is made
                    // and neither callback runs.
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                tryAgainMethod("post", postType, obj, methodFinished, open, close);
                            }
                        });
                    }
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Decides between an automatic retry and the give-up dialog using the shared counter. For
     * example, with a limit of 3 and the counter starting at 0, attempts run with 0, 1 and 2 and
     * leave the counter at 3. After the third error the check 3 < 3 fails and the dialog is shown.
     */
    private void tryAgainMethod(String type, String methodType, Object obj, MethodFinished methodFinished, boolean open, boolean close)
    {
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    // tryCounter is a static field of MainActivity, so attempts made from other
                    // screens count toward the same limit unless they reset it.
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (type.equals("get"))
                        {
                            getData(methodType, methodFinished, open, close);
                        }
                        else if (type.equals("post"))
                        {
                            postData(methodType, obj, methodFinished, open, close);
                        }
                    }
                    else {
                        // Called before the dialog is shown; in this class both onTryFinished
                        // bodies are empty.
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }

                            new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false,
                                    0, false, true, "تلاش مجدد", "خروج", ""
                                    , new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked()
                                {
                                    // Resetting the counter gives the user a fresh set of
                                    // automatic attempts before the dialog can appear again.
                                    MainActivity.tryCounter = 0;
                                    if (type.equals("get")) {
                                        getData(methodType, methodFinished, open, close);
                                    } else if (type.equals("post"))
                                    {
                                        postData(methodType, obj, methodFinished, open, close);
                                    }
                                }

                                @Override
                                public void onNoClicked()
                                {
                                    // Exit also resets the counter and closes this purchase
                                    // dialog; the day's flag stays unset.
                                    MainActivity.tryCounter = 0;
                                    if (getContext() != null)
                                    {
                                        dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onOkClicked()
                                {

                                }
                            })
                                    .show(fm, "");
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Like postData but without a payload: close is passed to Progress_Dialog, and the progress
     * dialog is shown only when open is true. Errors go straight to tryAgainMethod, which does its
     * own UI-thread hop.
     */
    private void getData(String postType, MethodFinished methodFinished, boolean open, boolean close)
    {
        try
        {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(postType, MainActivity.tryCounter++, close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError()
                {
                    // The "get" branches of tryAgainMethod never read obj, so any non-null object
                    // is enough here.
                    tryAgainMethod("get", postType, new Object(), methodFinished, open, close);
                }
            });
            if (open)
            {
                progress_dialog.show(fm, "Open");
            }
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * onMethodFinished runs after a successful request; onTryFinished runs when automatic retries
     * are used up, just before the TryAgain_Dialog appears.
     */
    interface MethodFinished
    {
        void onMethodFinished();

        void onTryFinished();
    }
}
