/*
 * Shows the rules list from Main.roulesModelArray and records the user's acceptance on the first
 * Main.clients2 entry. The checkbox mirrors that entry's det3, where "1" counts as accepted. The
 * accept button sets det3 to "1" on the shared model and posts it through postData as
 * "updateClient2". On success it sends an "AcceptRules" broadcast limited to this app and closes.
 * Network errors follow the same path as the purchase dialog: a Progress_Dialog, retries counted
 * in the static MainActivity.tryCounter through tryAgainMethod, then a TryAgain_Dialog whose exit
 * button restores the earlier det3.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.RoulesAdaptr;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;

public class Roules_DF extends DialogFragment
{
    private RecyclerView liv;
    private TextView tv_accept;
    private CheckBox ch_accept;
    private ImageView iv_close;
    private boolean lockPage = false;
    private FragmentManager fm;
    /**
     * The det3 value read just before the latest accept click, used to roll back the shared model
     * on exit; it is null until the first click.
     */
    private String previousDet3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_roules_df, container, false);
        liv = (RecyclerView) v.findViewById(R.id.liv);
        tv_accept = (TextView) v.findViewById(R.id.tv_accept);
        ch_accept = (CheckBox) v.findViewById(R.id.ch_accept);
        iv_close = (ImageView) v.findViewById(R.id.iv_close);


        // getDet3() must not be null here; any value other than "1" leaves the box unchecked.
        if (Main.clients2.get(0).getDet3().equals("1"))
        {
            ch_accept.setChecked(true);
        }
        else
        {
            ch_accept.setChecked(false);
        }

        tv_accept.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticUtils.btnClickAnimate(tv_accept, getActivity());

                    // The shared model is changed before the request is sent, and the earlier det3
                    // is restored if the user exits after the post fails.
                    Client2Model client2Model = Main.clients2.get(0);
                    // The checkbox is ticked at once, before the server answers; the rollback on
                    // exit restores only the model, and the dialog closes at the same time.
                    ch_accept.setChecked(true);
                    // Each click overwrites this, so after a second click the saved value is
                    // already "1".
                    previousDet3 = client2Model.getDet3();
                    client2Model.setDet3("1");

                    postData("updateClient2", client2Model, new MethodFinished()
                    {
                        @Override
                        public void onMethodFinished()
                        {
                            Toast.makeText(getContext(), "اطلاعات شما با موفقیت ثبت گردید", Toast.LENGTH_SHORT).show();

                            // setPackage limits delivery to receivers inside this app's package;
                            // the broadcast is skipped when the fragment has no context, but the
                            // dismiss below runs in either case.
                            Intent intent = new Intent("AcceptRules");
                            if (getContext() != null) {

                                intent.setPackage(getContext().getPackageName());
                            }
                            if (getContext() != null) {
                                getContext().sendBroadcast(intent);
                            }

                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onTryFinished()
                        {

                        }
                    }, true, true);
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

    /**
     * Same flow as the purchase dialog's postData: show a Progress_Dialog with the payload and
     * attempt number, reset the shared counter and call onMethodFinished on success, and retry as
     * a "post" on the UI thread on error.
     */
    private void postData(String postType, Object obj, MethodFinished methodFinished, boolean open, boolean close)
    {
        try
        {
            if (fm == null) {
                fm = getParentFragmentManager();
            }

            Progress_Dialog progress_dialog = new Progress_Dialog(postType, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener()
            {
                @Override
                public void onDataReceived()
                {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError()
                {
                    // A detached fragment drops the error, so no retry is made and the model keeps
                    // det3 set to "1".
                    if (getActivity() != null) {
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
        catch (Exception e) {

        }
    }

    private void tryAgainMethod(String type, String methodType, Object obj, MethodFinished methodFinished, boolean open, boolean close)
    {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With a limit of 3 and the counter starting at 0, three attempts run before
                    // the dialog appears. Here any type other than "post" falls to getData, while
                    // the dialog's retry button checks "get" and "post" by name.
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit)
                    {
                        if (type.equals("post")) {
                            postData(methodType, obj, methodFinished, open, close);
                        } else {
                            getData(methodType, methodFinished, open, close);
                        }
                    }
                    else
                    {
                        // Both onTryFinished bodies in this class are empty, so only the dialog
                        // below reacts to running out of retries.
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }

                            TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا "
                                    + "تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد"
                                    , "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    // Resetting the counter gives the user a fresh set of
                                    // automatic attempts.
                                    MainActivity.tryCounter = 0;
                                    if (type.equals("get")) {
                                        getData(methodType, methodFinished, open, close);
                                    } else if (type.equals("post")) {
                                        postData(methodType, obj, methodFinished, open, close);
                                    }
                                }

                                @Override
                                public void onNoClicked() {
                                    MainActivity.tryCounter = 0;
                                    // The rollback applies only to the post path and only when a
                                    // click has stored a previous value.
                                    if (type.equals("post") && previousDet3 != null) {
                                        Main.clients2.get(0).setDet3(previousDet3);
                                    }
                                    if (getContext() != null) {
                                        dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onOkClicked() {

                                }
                            });
                            tryAgain_dialog.show(fm, "");
                            // With cancel turned off, back presses and outside taps do not close
                            // the dialog, so the user must choose retry or exit.
                            tryAgain_dialog.setCancelable(false);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Like postData but without a payload: close is passed to Progress_Dialog, the dialog is shown
     * only when open is true, and errors go to tryAgainMethod as "get".
     */
    private void getData(String postType, MethodFinished methodFinished, boolean open, boolean close) {
        try {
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
                public void onDataError() {
                    // The "get" path never reads obj, so any non-null object will do.
                    tryAgainMethod("get", postType, new Object(), methodFinished, open, close);
                }
            });
            if (open) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {

        }
    }

    /**
     * onMethodFinished follows a successful request; onTryFinished runs when automatic retries are
     * used up, before the TryAgain_Dialog.
     */
    interface MethodFinished
    {
        void onMethodFinished();

        void onTryFinished();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        lockPage = false;
    }

    private void updateUI() {
        // The adapter receives the shared list itself, not a copy, so it shows
        // Main.roulesModelArray in its stored order.
        RoulesAdaptr adaptr = new RoulesAdaptr(getContext(), Main.roulesModelArray);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        liv.setLayoutManager(layoutManager);
        liv.setAdapter(adaptr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is built so the full-screen theme applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

}
