/*
 * A full-screen dialog fragment whose view holds a close icon that dismisses it. It also carries a
 * request-and-retry chain. postData and getData hand a request to a Progress_Dialog and listen for
 * success or error. Errors go to tryAgainMethod, which retries on its own while the static
 * MainActivity.tryCounter stays below MainActivity.tryCounterLimit, then asks the user through a
 * TryAgain_Dialog. Every attempt bumps that shared counter, and success or either answer in the
 * retry dialog sets it back to zero.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;

public class Teach0_DF extends DialogFragment {
    private int pageActive = 0;
    private ImageView iv_close;
    private Button btn_rules;
    private TextView tv_pre;
    private TextView tv_next;
    /**
     * Parent fragment manager, looked up lazily on first use by postData, getData or
     * tryAgainMethod and then reused for every dialog this fragment shows.
     */
    private FragmentManager fm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        View view = inflater.inflate(R.layout.layout_teach0_df, container, false);

        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss, unlike dismiss, does not throw if the host has already
                // saved its state, so a late tap still closes the dialog.
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    /**
     * Runs one POST-style attempt through a Progress_Dialog; on success it calls
     * methodFinished.onMethodFinished, and on error it hands every argument to tryAgainMethod so a
     * retry repeats the same request.
     */
    private void postData(final String method, Object requestData, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null)
                fm = getParentFragmentManager();

            // Post-increment passes the current count and then raises it: with tryCounter at 0 the
            // dialog gets 0 and the counter becomes 1.
            Progress_Dialog progressDialog = new Progress_Dialog(method, requestData, MainActivity.tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    // Reset on success so the next request starts with the full automatic-retry
                    // budget.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A null activity means the fragment is detached, and the error is then
                    // dropped with no retry.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", method, requestData, methodFinished, open, close);
                            }

                        });
                }
            });
            progressDialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }

    /**
     * reguest picks the path: "post" repeats postData with requestData, and any other value falls
     * to getData in the automatic branch. Tracing with a limit of 3: attempts run with counter
     * values 0, 1 and 2, the third error finds 3 < 3 false, and the retry dialog appears after
     * three tries.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object requestData, final MethodFinished methodFinished, final boolean open, final boolean close) {

        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (reguest.equals("post"))
                            postData(method, requestData, methodFinished, open, close);
                        else
                            getData(method, methodFinished, open, close);
                    } else {
                        // The caller hears that automatic retries are used up before the dialog is
                        // built.
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null)
                                fm = getParentFragmentManager();
                            // The message says the device seems to be offline and asks the user to
                            // check the internet settings; the two button labels are retry and
                            // exit.
                            TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید" + "\n" + "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    // A manual retry clears the counter, which gives it a fresh
                                    // run of automatic retries.
                                    MainActivity.tryCounter = 0;
                                    // Unlike the automatic branch, only "get" and "post" are
                                    // matched here; any other value does nothing.
                                    if (reguest.equals("get")) {
                                        getData(method, methodFinished, open, close);
                                    } else if (reguest.equals("post")) {
                                        postData(method, requestData, methodFinished, open, close);
                                    }
                                }

                                @Override
                                public void onNoClicked() {
                                    // Exit also clears the counter; the fragment is dismissed only
                                    // while it is still attached to a context.
                                    MainActivity.tryCounter = 0;
                                    if (getContext() != null)
                                        dismissAllowingStateLoss();
                                }

                                @Override
                                public void onOkClicked() {

                                }

                            });
                            tryAgain_dialog.show(fm, "");
                            // Not cancelable, so back or an outside tap cannot close it and the
                            // user must choose a button.
                            tryAgain_dialog.setCancelable(false);
                        } catch (Exception ignorable) {

                        }
                    }
                }
            });
    }

    /**
     * GET-style counterpart of postData with no request body; close is passed to Progress_Dialog,
     * and open decides whether that dialog is shown.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean open, final boolean close) {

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
                    // The "get" tag routes retries back here; tryAgainMethod ignores requestData
                    // on this path.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open)
                progressDialog.show(fm, "Open");
        } catch (Exception e) {
        }

    }

    /**
     * Callbacks for the retry chain: onMethodFinished on a successful response, onTryFinished once
     * automatic retries are exhausted and just before the retry dialog is shown.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // rather than in onCreateView.
        setStyle(Teach0_DF.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

}
