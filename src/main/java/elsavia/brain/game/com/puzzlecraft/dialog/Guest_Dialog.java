/*
 * Shows a full-screen dialog with a guest button and an email button; each one animates, reports
 * the choice to the listener and closes the dialog. The back key is consumed, so it cannot close
 * the dialog. postData, getData and tryAgainMethod drive Progress_Dialog and TryAgain_Dialog
 * through the static MainActivity.tryCounter, which each request increments and each success
 * resets to 0.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

public class Guest_Dialog extends DialogFragment implements View.OnClickListener {

    private String msg = "";
    private String title = "";

    private boolean isAutoDismiss = true;
    private boolean haveOkButton = true;
    private boolean haveButtonCicked = false;

    private boolean isOpened = false;

    private int logo;
    private int dismissTime;

    /**
     * Must be set through the one-argument constructor or through setListener before either button
     * is pressed, because the click handlers call it without a null check.
     */
    private PublicNoticeListener listener=null;

    private TextView tv_message, tv_title, tv_okButton;
    private TextView tv_yes, tv_no,email,guest;
    private ImageView iv_img;
    TextView h0,h1,m0,m1,s0,s1,twodot0,twodot1;
    private LinearLayoutCompat lay_yesNo,lay_timer;

    private Handler handler;
    private Runnable runnable;

    /**
     * Taken from getParentFragmentManager on first use and shared by the progress and retry
     * dialogs.
     */
    private FragmentManager fm;

    private Notice_Dialog notice_dialog;


    public Guest_Dialog() {

    }

    public Guest_Dialog(PublicNoticeListener listener) {
        this.listener=listener;
    }

    /**
     * Always shows the progress dialog, whatever open says; the attempt number passed is the
     * counter value before the increment.
     */
    private void postData(String method, Object data, MethodFinished methodFinished, boolean open, boolean close){

        try {

            if(fm==null)fm=getParentFragmentManager();

            Progress_Dialog progressDialog = new Progress_Dialog(method, data, MainActivity. tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // A success resets the shared counter, so later failures get the full number
                    // of automatic retries.
                    MainActivity.tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    if (getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", method, new Object(), methodFinished, open, close);
                            }
                        });
                    }

                }
            });
            progressDialog.show(fm, "DIALOG FRAGMENT");

        }catch (Exception e){

        }finally {

        }
    }

    private void tryAgainMethod(String reguest, String method, Object obj, MethodFinished methodFinished, boolean open, boolean close){
        if (getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Below the limit, the retry always goes through getData whatever request kind
                    // was given; the kind matters only when the retry dialog's first button is
                    // tapped. With a limit of 3, a failing post sends attempt 0 as a post and
                    // attempts 1 and 2 as gets.
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {

                        getData(method, methodFinished, open, close);

                    } else {

                        // Tells the caller that the automatic retries ran out before the retry
                        // dialog is shown.
                        methodFinished.onTryFinished();
                        try {
                            if(fm==null)fm=getParentFragmentManager();
                            TryAgain_Dialog try_again_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                    "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0,
                                    false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    // Resetting the counter gives a retry tap a fresh run of
                                    // automatic attempts.
                                    MainActivity.tryCounter = 0;
                                    if ( reguest.equals("get")) {
                                        getData(method, methodFinished, open, close);
                                    } else if ( reguest.equals("post")) {
                                        postData(method, obj, methodFinished, open, close);
                                    }
                                }

                                @Override
                                public void onNoClicked() {
                                    // Exit resets the counter and closes this dialog only while it
                                    // is still attached to a context.
                                    MainActivity.tryCounter = 0;
                                    if (getContext() != null) {
                                        dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onOkClicked() {

                                }
                            });
                            try_again_dialog.show(fm, "");
                            // Not cancelable, so back presses and outside touches do not cancel
                            // the retry dialog.
                            try_again_dialog.setCancelable(false);
                        } catch (Exception e) {

                        } finally {

                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a request with no payload; close goes to Progress_Dialog, the progress dialog is
     * shown only when open is true, and failures retry as "get".
     */
    private void getData(String method, MethodFinished methodFinished, boolean open, boolean close){

        try {

            if(fm==null)fm=getParentFragmentManager();

            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity. tryCounter++,close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity. tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open) progress_dialog.show(fm, "Open");
        }catch (Exception e){
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setListener(PublicNoticeListener listener){
        this.listener=listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_quest_dialog, container, false);

        guest=v.findViewById(R.id.guest);
        email=v.findViewById(R.id.email);

        // Guest and email each animate when an activity is present, notify the listener, then
        // dismiss only while the fragment is still attached to a context.
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null) StaticUtils.btnClickAnimate(guest,getActivity());

                listener.onGuestClicked();

                if (getContext()!=null) dismissAllowingStateLoss();
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null) StaticUtils.btnClickAnimate(email,getActivity());
                listener.onEmailClicked();

                if (getContext()!=null) dismissAllowingStateLoss();
            }
        });






        // The key listener is attached only if the dialog already exists when the view is created.
        if (getDialog() != null)
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Consume the back key so the dialog stays open.
                        return true;
                    }
                    else return false;
                }
            });



        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen style applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onClick(View view) {


    }

    /**
     * One callback per button; each fires just before the dialog dismisses itself.
     */
    public interface PublicNoticeListener{
        void onEmailClicked();
        void onGuestClicked();

    }
    /**
     * onMethodFinished reports a successful request; onTryFinished reports that the automatic
     * retries ran out.
     */
    interface MethodFinished{
        void onMethodFinished();
        void onTryFinished();
    }

}
