/*
 * Shows a full-screen dialog with up to five subject checkboxes, numbered 25, 26, 27, 28 and 32,
 * plus an optional title, message, image, yes/no row and OK button. onCreateView reads two flags
 * per subject from Hawk: SubjectNN decides whether the box is shown, and UserSubjectNN decides
 * whether it starts checked. Pressing OK writes every box back to UserSubjectNN and rebuilds the
 * static MainActivity.userSubjectSelected from those keys. The dialog closes only when two or more
 * subjects are selected. The postData, getData and tryAgainMethod helpers drive Progress_Dialog
 * and TryAgain_Dialog through the shared static MainActivity.tryCounter, which each request
 * increments and each success resets to 0.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;

public class GetSubject_Dialog extends DialogFragment implements View.OnClickListener {

    /**
     * Posts the auto-dismiss runnable; both are kept as fields so onDestroy can remove the pending
     * callback.
     */
    private Handler handler;
    private Runnable runnable ;

    private String msg = "";
    private String title = "";

    /**
     * Together with dismissTime, decides whether onCreateView schedules a dismissal; the
     * no-argument constructor leaves this true and dismissTime 0, so the dismissal is posted with
     * no delay.
     */
    private boolean isAutoDismiss = true;
    private boolean haveOkButton = true;
    /**
     * Controls only whether the yes/no row is visible.
     */
    private boolean haveButtonCicked = false;

    /**
     * Drawable resource id for iv_img; 0 hides the image.
     */
    private int logo;
    /**
     * Delay in milliseconds handed to Handler.postDelayed.
     */
    private int dismissTime;

    private PublicNoticeListener listener=null;

    private LinearLayoutCompat lay_yesNo,gender;
    private TextView tv_message, tv_title, tv_okButton;
    private CheckBox sw25,sw26,sw27,sw28,sw32;
    private TextView tv_yes, tv_no;
    private ImageView iv_img;

    /**
     * Shows the progress and retry dialogs; it is filled in from getParentFragmentManager on first
     * use and then reused.
     */
    private FragmentManager fm;

    public GetSubject_Dialog(){}

    /**
     * Stores the display options that onCreateView reads later; a listener must come from here or
     * from setListener before any button is pressed, because the click handlers call it without a
     * null check.
     */
    public GetSubject_Dialog(String title, String msg, int logo,boolean isAutoDismiss,int dismissTime,
                             boolean haveOkButton, boolean haveButtonCicked, PublicNoticeListener listener) {

        this.title = title;
        this.msg = msg;
        this.logo = logo;
        this.isAutoDismiss = isAutoDismiss;
        this.dismissTime = dismissTime;
        this.haveOkButton = haveOkButton;
        this.haveButtonCicked = haveButtonCicked;
        this.listener = listener;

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

        View v = inflater.inflate(R.layout.layout_get_subject_dialog, container, false);



        sw25=v.findViewById(R.id.sw25);
        sw26=v.findViewById(R.id.sw26);
        sw27=v.findViewById(R.id.sw27);
        sw28=v.findViewById(R.id.sw28);
        sw32=v.findViewById(R.id.sw32);

        // A missing SubjectNN key reads as false, so subjects never enabled stay hidden;
        // visibility alone does not change what OK saves.
        if(Hawk.get("Subject25",Boolean.valueOf(false))){
            sw25.setVisibility(View.VISIBLE);
        }
        else {
            sw25.setVisibility(View.GONE);
        }if(Hawk.get("Subject26",Boolean.valueOf(false))){
            sw26.setVisibility(View.VISIBLE);
        }

        else {
            sw26.setVisibility(View.GONE);
        }if(Hawk.get("Subject27",Boolean.valueOf(false))){
            sw27.setVisibility(View.VISIBLE);
        }

        else {
            sw27.setVisibility(View.GONE);
        }if(Hawk.get("Subject28",Boolean.valueOf(false))){
            sw28.setVisibility(View.VISIBLE);
        }

        else {
            sw28.setVisibility(View.GONE);
        }if(Hawk.get("Subject32",Boolean.valueOf(false))){
            sw32.setVisibility(View.VISIBLE);
        }

        else {
            sw32.setVisibility(View.GONE);
        }

        // Restores the previous choice; a box hidden above keeps this checked state, and OK still
        // saves it and counts it toward the minimum of two.
        if(Hawk.get("UserSubject25",Boolean.valueOf(false))){
            sw25.setChecked(true);
        }
        else {
            sw25.setChecked(false);
        }if(Hawk.get("UserSubject26",Boolean.valueOf(false))){
            sw26.setChecked(true);
        }

        else {
            sw26.setChecked(false);
        }if(Hawk.get("UserSubject27",Boolean.valueOf(false))){
            sw27.setChecked(true);
        }

        else {
            sw27.setChecked(false);
        }if(Hawk.get("UserSubject28",Boolean.valueOf(false))){
            sw28.setChecked(true);
        }

        else {
            sw28.setChecked(false);
        }if(Hawk.get("UserSubject32",Boolean.valueOf(false))){
            sw32.setChecked(true);
        }

        else {
            sw32.setChecked(false);
        }








        tv_message = v.findViewById(R.id.tv_message);
        tv_title = v.findViewById(R.id.tv_title);
        tv_okButton = v.findViewById(R.id.tv_okButton);
        iv_img = v.findViewById(R.id.iv_img);
        lay_yesNo = v.findViewById(R.id.lay_yesNo);
        tv_no = v.findViewById(R.id.tv_no);
        tv_yes = v.findViewById(R.id.tv_yes);
        gender=v.findViewById(R.id.gender);


        if (haveButtonCicked)
            lay_yesNo.setVisibility(View.VISIBLE);
        else
            lay_yesNo.setVisibility(View.GONE);

        if(haveOkButton)
            tv_okButton.setVisibility(View.VISIBLE);
        else
            tv_okButton.setVisibility(View.GONE);

        // An empty message or title hides its view instead of leaving a blank line.
        if (msg.compareTo("") == 0){
            tv_message.setVisibility(View.GONE);
        }else{
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(msg);
        }

        if (title.compareTo("") == 0) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (logo == 0) {
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
            iv_img.setImageResource(logo);
        }


        // Yes and No report to the listener first, then dismiss only while the fragment is still
        // attached to a context.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null) StaticUtils.btnClickAnimate(tv_yes,getActivity());
                listener.onYesClicked();

                if (getContext()!=null) dismissAllowingStateLoss();
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(getActivity()!=null) StaticUtils.btnClickAnimate(tv_no,getActivity());

                listener.onNoClicked();

                if (getContext()!=null) dismissAllowingStateLoss();
            }
        });

        tv_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(getActivity()!=null) StaticUtils.btnClickAnimate(tv_okButton,getActivity());

                // Saves every box, visible or hidden, so the stored choice matches what the dialog
                // held.
                Hawk.put("UserSubject25",sw25.isChecked()? true:false);
                Hawk.put("UserSubject26",sw26.isChecked()? true:false);
                Hawk.put("UserSubject27",sw27.isChecked()? true:false);
                Hawk.put("UserSubject28",sw28.isChecked()? true:false);
                Hawk.put("UserSubject32",sw32.isChecked()? true:false);

                // Replaces the shared list rather than clearing it, then refills it from the saved
                // keys in the fixed order 25, 26, 27, 28, 32; for example, checking 32 and 26
                // gives [26, 32].
                MainActivity.userSubjectSelected=new ArrayList<>();

                if(Hawk.get("UserSubject25",Boolean.valueOf(false))){
                    MainActivity.userSubjectSelected.add(25);
                }

                if(Hawk.get("UserSubject26",Boolean.valueOf(false))){
                    MainActivity.userSubjectSelected.add(26);
                }

                if(Hawk.get("UserSubject27",Boolean.valueOf(false))){
                    MainActivity.userSubjectSelected.add(27);
                }

                if(Hawk.get("UserSubject28",Boolean.valueOf(false))){
                    MainActivity.userSubjectSelected.add(28);
                }

                if(Hawk.get("UserSubject32",Boolean.valueOf(false))){
                    MainActivity.userSubjectSelected.add(32);
                }


                // With [26, 32] the size is 2, so the listener is told and the dialog closes; with
                // only [25] a toast is shown, and the dialog stays open with the choice already
                // written.
                if(MainActivity.userSubjectSelected.size()>=2) {

                    listener.onOkClicked();

                    dismissAllowingStateLoss();

                }else {
                    if (getContext()!=null)Toast.makeText(getContext(),"حداقل 2 موضوع را انتخاب کنید",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Clears any cancel listener; the key listener below returns false for every key, so the
        // back key keeps its default behaviour.
        if(getDialog() != null) getDialog().setOnCancelListener(null);

        if (getDialog() != null)
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    return false;
                }
            });

        // The Handler binds to the looper of the thread running onCreateView, so the dismissal
        // runs on that thread; exceptions from a late dismissal are swallowed.
        handler = new Handler();
        runnable=new Runnable() {
            @Override
            public void run() {

                try {
                    dismissAllowingStateLoss();
                } catch (Exception r) {

                } finally {}
            }
        };

        if(isAutoDismiss)
            handler.postDelayed(runnable, dismissTime);

        return v;
    }

    /**
     * Starts a request behind a progress dialog; the counter value passed is read before the
     * increment, so the first attempt after a reset sends 0. open decides whether the progress
     * dialog is shown, and close is only forwarded to retries here.
     */
    private void postData(String method, Object data, MethodFinished methodFinished, boolean open, boolean close){

        try {

            if(fm==null)fm=getParentFragmentManager();

            Progress_Dialog progress_dialog = new Progress_Dialog(method, data,MainActivity. tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // A success clears the attempt count, so the next chain of failures starts
                    // again from 0.
                    MainActivity.tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    // Hands the failure to tryAgainMethod on the UI thread with the same
                    // arguments, so an automatic retry repeats the same post.
                    if (getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", method, data, methodFinished, open, close);

                            }
                        });
                    }

                }
            });
            if (open) progress_dialog.show(fm, "DIALOG FRAGMENT");

        }catch (Exception e){

        }finally {

        }
    }

    /**
     * Retries automatically while the shared counter is below MainActivity.tryCounterLimit. With a
     * limit of 3, attempts go out with counter values 0, 1 and 2. The third failure finds the
     * counter at 3 and shows the retry dialog instead. Below the limit the automatic retry repeats
     * the request kind named by reguest, as does a retry tap.
     */
    private void tryAgainMethod(String reguest, String method, Object obj, MethodFinished methodFinished, boolean open, boolean close){
        if (getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {

                        if (reguest.equals("post")) postData(method, obj, methodFinished, open, close);
                        else getData(method, methodFinished, open, close);

                    } else {
                        // Once the limit is reached, the caller is told through onTryFinished
                        // before the retry dialog appears.
                        methodFinished.onTryFinished();
                        try {
                            if(fm==null)fm=getParentFragmentManager();
                            TryAgain_Dialog try_again_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\n" +
                                    "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0,
                                    false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {

                                    // Both buttons reset the counter, so a retry tap gets a fresh
                                    // run of automatic attempts; the exit button also closes this
                                    // dialog.
                                    MainActivity.tryCounter = 0;
                                    if ( reguest.equals("get")) {
                                        getData(method, methodFinished, open, close);
                                    } else if ( reguest.equals("post")) {
                                        postData(method, obj, methodFinished, open, close);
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
                            try_again_dialog.show(fm, "");
                        } catch (Exception e) {

                        } finally {

                        }
                    }
                }
            });
        }
    }

    /**
     * Works like postData but without a payload; close is forwarded to Progress_Dialog, the
     * progress dialog appears only when open is true, and failures retry as "get".
     */
    private void getData(String method, MethodFinished methodFinished, boolean open, boolean close){

        try {

            if(fm==null)fm=getParentFragmentManager();

            Progress_Dialog progress_dialog = new Progress_Dialog(method,MainActivity. tryCounter++,close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter=0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {

                    tryAgainMethod( "get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open) progress_dialog.show(fm, "Open");
        }catch (Exception e){
        }
    }

    /**
     * Removing the callback stops a pending auto-dismiss from running on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
            super.onDestroy();
            if(handler != null) handler.removeCallbacks(runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onClick(View view) {

        if(getActivity()!=null) StaticUtils.btnClickAnimate(view,getActivity());

        switch (view.getId()){

        }

    }

    /**
     * Callbacks for the three buttons; onOkClicked fires only after at least two subjects are
     * saved.
     */
    public interface PublicNoticeListener{
        void onYesClicked();
        void onNoClicked();
        void onOkClicked();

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
