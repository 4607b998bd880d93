package elsavia.brain.game.com.puzzlecraft.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
public class GetName_Dialog extends Notice_Dialog {

    private boolean lockPage = false;
    private FragmentManager fm;

    public GetName_Dialog() {
    }

    /**
     * The arguments mean what they mean for Notice_Dialog: texts, logo (0 hides it), auto-dismiss
     * after dismissTime ms, the OK button and the yes/no row. listener may be null.
     */
    public GetName_Dialog(String title, String msg, int logo, boolean isAutoDismiss, int dismissTime,
                          boolean haveOkButton, boolean haveButtonCicked, PublicNoticeListener listener) {
        super(title, msg, logo, isAutoDismiss, dismissTime, haveOkButton, haveButtonCicked, listener);
    }

    @Override
    protected int layout() {
        return R.layout.layout_get_name_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EditText et_name = view.findViewById(R.id.et_name);
        TextView tv_okButton = view.findViewById(R.id.tv_okButton);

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
        return view;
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
