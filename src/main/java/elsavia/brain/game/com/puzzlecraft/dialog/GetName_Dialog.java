package elsavia.brain.game.com.puzzlecraft.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;

/**
 * Asks a player who has no user name yet for one. The OK button checks the name with
 * StaticUtils.isOKName, stores it in the client record (det1 "0": name given, det3 "1": rules
 * accepted, as the account screen does), posts "updateClient2" and, once the server has it,
 * calls the listener's onOkClicked and closes. The yes/no row only calls the listener and closes.
 */
public class GetName_Dialog extends DialogFragment {

    private Handler handler;
    private Runnable runnable;
    private String title = "", msg = "";
    private int logo, dismissTime;
    private boolean isAutoDismiss = false, haveOkButton = true, haveButtonCicked = false;
    private boolean lockPage = false;
    private PublicNoticeListener listener = null;
    private FragmentManager fm;

    private TextView tv_title, tv_message, tv_okButton, tv_yes, tv_no;
    private EditText et_name;
    private ImageView iv_img;
    private LinearLayout lay_yesNo;

    public GetName_Dialog() {
    }

    /**
     * The arguments mean what they mean for Notice_Dialog: texts, logo (0 hides it), auto-dismiss
     * after dismissTime ms, the OK button and the yes/no row. listener may be null.
     */
    public GetName_Dialog(String title, String msg, int logo, boolean isAutoDismiss, int dismissTime,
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_get_name_dialog, container, false);

        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        iv_img = view.findViewById(R.id.iv_img);
        et_name = view.findViewById(R.id.et_name);
        tv_okButton = view.findViewById(R.id.tv_okButton);
        lay_yesNo = view.findViewById(R.id.lay_yesNo);
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);

        if (title == null || title.isEmpty()) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        if (msg == null || msg.isEmpty()) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setText(msg);
        }

        if (logo == 0) {
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setImageResource(logo);
        }

        lay_yesNo.setVisibility(haveButtonCicked ? View.VISIBLE : View.GONE);
        tv_okButton.setVisibility(haveOkButton ? View.VISIBLE : View.GONE);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_yes, getActivity());
                if (listener != null) {
                    listener.onYesClicked();
                }
                dismissAllowingStateLoss();
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_no, getActivity());
                if (listener != null) {
                    listener.onNoClicked();
                }
                dismissAllowingStateLoss();
            }
        });

        tv_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_okButton, getActivity());
                if (lockPage) {
                    return;
                }
                String name = et_name.getText().toString().trim();
                String isOkName = StaticUtils.isOKName(name);
                if (!isOkName.equals("OK")) {
                    Toast.makeText(getContext(), isOkName, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The name is written into the shared client record before it is sent, as the
                // account screen does.
                lockPage = true;
                Client2Model client2Model = Main.clients2.get(0);
                client2Model.setName(name);
                client2Model.setDet1("0");
                client2Model.setDet3("1");
                postData("updateClient2", client2Model, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        lockPage = false;
                        if (listener != null) {
                            listener.onOkClicked();
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onTryFinished() {
                        lockPage = false;
                    }
                });
            }
        });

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
        if (isAutoDismiss) {
            handler.postDelayed(runnable, dismissTime);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public interface PublicNoticeListener {

        void onYesClicked();

        void onNoClicked();

        void onOkClicked();
    }

    /**
     * onMethodFinished runs after the request succeeded; onTryFinished once the automatic
     * retries are used up, just before the retry dialog appears.
     */
    interface MethodFinished {

        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Sends obj as the request method with a progress dialog. A success resets the shared
     * MainActivity.tryCounter; a failure goes to tryAgainMethod.
     */
    private void postData(String method, Object obj, MethodFinished methodFinished) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, obj, MainActivity.tryCounter++);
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
                                tryAgainMethod(method, obj, methodFinished);
                            }
                        });
                    }
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception ignored) {
        }
    }

    /**
     * Below MainActivity.tryCounterLimit the same post is sent again at once. At the limit the
     * retry dialog asks: "تلاش مجدد" sends it again with a fresh count, "خروج" gives up and
     * closes this dialog.
     */
    private void tryAgainMethod(String method, Object obj, MethodFinished methodFinished) {
        if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
            postData(method, obj, methodFinished);
        } else {
            methodFinished.onTryFinished();
            try {
                if (fm == null) {
                    fm = getParentFragmentManager();
                }
                TryAgain_Dialog try_again_dialog = new TryAgain_Dialog("",
                        "ظاهراً به اینترنت وصل نیستید" + "\n" + "لطفا تنظیمات اینترنت را چک کنید",
                        R.mipmap.wifi, false, 0,
                        false, true, "تلاش مجدد", "خروج", "",
                        new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                MainActivity.tryCounter = 0;
                                lockPage = true;
                                postData(method, obj, methodFinished);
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
                try_again_dialog.setCancelable(false);
            } catch (Exception ignored) {
            }
        }
    }
}
