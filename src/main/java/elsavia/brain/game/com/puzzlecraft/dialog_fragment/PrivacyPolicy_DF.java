/*
 * Shows a full-screen notice that the back key cannot close, with one button that dismisses it and
 * a second image chosen by MainActivity.market. It also holds a chain of server-call helpers.
 * postData and getData each open a Progress_Dialog for a named server method and bump the shared
 * static MainActivity.tryCounter. Success resets the counter and calls the caller's
 * MethodFinished, while failure goes through tryAgainMethod, which retries automatically and then
 * offers a manual retry dialog. makeNewUser uses this chain to register a client record, show a
 * welcome notice, fetch the client by token and open the match list activity, and
 * jsonStringToAppModel parses a flat JSON-like string into an AppModel.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model.AppModel;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;

public class PrivacyPolicy_DF extends DialogFragment {
    /**
     * Parent fragment manager, fetched lazily the first time any dialog-showing path runs and then
     * reused for progress, retry and notice dialogs.
     */
    private FragmentManager fm;
    String serverResponce = "";
    private TextView iv_download;
    private ImageView note1, note2, iv_badan;

    public PrivacyPolicy_DF() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_privacypolicy, container, false);

        iv_download = view.findViewById(R.id.iv_download);
        note2 = view.findViewById(R.id.note2);

        // Any market value other than 1 swaps in the alternate note image; market 1 keeps the
        // image set by the layout.
        if (MainActivity.market != 1)
            note2.setImageResource(R.mipmap.versionnote4_bazar);

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(iv_download, getActivity());
                // dismissAllowingStateLoss lets the dismissal go through even if the activity has
                // already saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        // Clears the dialog's cancel listener; together with the key listener below, this means
        // the back key cannot close the dialog and the button is the way out.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
        }

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Swallow the back key so the dialog stays open
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Parses by plain string cutting, not a JSON library: it removes the outer characters, splits
     * on commas and strips a fixed key prefix from each matching piece.
     */
    public AppModel jsonStringToAppModel(String resultString) {
        AppModel reservedListModel = new AppModel();
        String splitBaseResult[];
        // Drops the first and last characters, normally the braces, so the input must be at least
        // two characters long; a value that holds a comma is cut in two by the split.
        resultString = resultString.substring(1, resultString.length() - 1);
        splitBaseResult = resultString.split(",");

        // Only the first three pieces are examined, so keys placed later are ignored, and fewer
        // than three pieces throws ArrayIndexOutOfBoundsException; the key a piece contains
        // decides which setter receives it.
        for (int j = 0; j < 3; j++) {
            if (splitBaseResult[j].contains("\"id\"")) {
                String id = splitBaseResult[j];
                // Removes the five characters of the quoted key and colon plus the final
                // character; parseInt throws NumberFormatException if what remains is not an
                // integer.
                id = id.substring(5, id.length() - 1);
                reservedListModel.setId(Integer.parseInt(id));
            }
            if (splitBaseResult[j].contains("\"versionName\"")) {
                String versionName = splitBaseResult[j];
                // Skips the 14-character key prefix plus the value's opening quote, then drops the
                // closing quote: "versionName":"1.2" yields 1.2.
                versionName = versionName.substring(15, versionName.length() - 1);
                reservedListModel.setVersionName(versionName);
            }

            if (splitBaseResult[j].contains("\"versionCode\"")) {
                String versionCode = splitBaseResult[j];
                versionCode = versionCode.substring(15, versionCode.length() - 1);
                reservedListModel.setVersionCode(versionCode);
            }

            if (splitBaseResult[j].contains("\"det1\"")) {
                String det1 = splitBaseResult[j];
                det1 = det1.substring(7, det1.length() - 1);
                reservedListModel.setDet1(det1);
            }

            if (splitBaseResult[j].contains("\"det2\"")) {
                String det2 = splitBaseResult[j];
                det2 = det2.substring(7, det2.length() - 1);
                reservedListModel.setDet2(det2);
            }

            if (splitBaseResult[j].contains("\"det3\"")) {
                String det3 = splitBaseResult[j];
                det3 = det3.substring(7, det3.length() - 1);
                reservedListModel.setDet3(det3);
            }

            if (splitBaseResult[j].contains("\"det4\"")) {
                String det4 = splitBaseResult[j];
                det4 = det4.substring(7, det4.length() - 1);
                reservedListModel.setDet4(det4);
            }
        }

        return reservedListModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the full-screen theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Sends model to the named server method through a Progress_Dialog. Any exception while
     * setting up or showing the dialog is swallowed, so the caller hears nothing in that case.
     */
    private void postData(final String methodName, Object model, final MethodFinished methodFinished, boolean shouldShow, boolean canCancel) {
        try {
            if (fm == null)
                fm = getParentFragmentManager();
            // The post-increment hands the dialog the current attempt number, then raises the
            // shared counter, so every attempt counts toward tryCounterLimit.
            Progress_Dialog forgetPass = new Progress_Dialog(methodName, model, MainActivity.tryCounter++);
            forgetPass.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Errors are moved onto the UI thread and dropped entirely once the fragment
                    // has no activity.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", methodName, model, methodFinished, shouldShow, canCancel);
                            }
                        });
                }
            });
            // Shown whatever shouldShow holds; the flag only travels on to retries.
            forgetPass.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }

    /**
     * Callback pair: onMethodFinished runs after a successful call, and onTryFinished runs once
     * automatic retries are used up.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Runs on the UI thread and re-issues the failed call while tryCounter is below
     * tryCounterLimit. With a limit of 3, the first call passes 0 and leaves the counter at 1, the
     * retries pass 1 and 2, and the third failure sees 3, which is not below 3, so the retry
     * dialog appears. The counter is static and shared with every caller.
     */
    private void tryAgainMethod(final String reguest, final String methodName, final Object o, final MethodFinished methodFinished, final boolean shouldShow, final boolean canCancel) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (reguest.equals("post"))
                            postData(methodName, o, methodFinished, shouldShow, canCancel);
                        else
                            getData(methodName, methodFinished, shouldShow, canCancel);

                    } else {

                        // The caller is told that retries are exhausted before the manual retry
                        // dialog appears.
                        methodFinished.onTryFinished();

                        try {
                            if (fm == null)
                                fm = getParentFragmentManager();
                            TryAgain_Dialog tryAgain = new TryAgain_Dialog("", "" +
                                    "ظاهراً به اینترنت وصل نیستید" + "\n" +
                                    "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "",
                                    new TryAgain_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {
                                            // Resetting the counter gives the user a fresh run of
                                            // automatic attempts for the same request type.
                                            MainActivity.tryCounter = 0;
                                            if (reguest.equals("get")) {
                                                getData(methodName, methodFinished, shouldShow, canCancel);

                                            } else if (reguest.equals("post")) {
                                                postData(methodName, o, methodFinished, shouldShow, canCancel);
                                            }
                                        }

                                        @Override
                                        public void onNoClicked() {
                                            MainActivity.tryCounter = 0;
                                            // Exit resets the counter and closes this fragment
                                            // only while it is still attached to a context.
                                            if (getContext() != null)
                                                dismissAllowingStateLoss();
                                        }

                                        @Override
                                        public void onOkClicked() {

                                        }
                                    });
                            // commitAllowingStateLoss lets the dialog be added even after state
                            // has been saved; setCancelable(false) forces the user to pick one of
                            // its buttons.
                            fm.beginTransaction().add(tryAgain, "").commitAllowingStateLoss();
                            tryAgain.setCancelable(false);
                        } catch (Exception e) {

                        }

                    }
                }
            });

    }

    /**
     * Same flow as postData without a model, but the progress dialog is shown only when shouldShow
     * is true, and canCancel is passed to it.
     */
    private void getData(final String methodName, final MethodFinished methodFinished, boolean shouldShow, boolean canCancel) {
        try {
            if (fm == null)
                fm = getParentFragmentManager();

            Progress_Dialog splashProgressDial = new Progress_Dialog(methodName, MainActivity.tryCounter++, canCancel);
            splashProgressDial.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // No UI-thread hop is needed here because tryAgainMethod posts to the UI
                    // thread itself.
                    tryAgainMethod("get", methodName, new Object(), methodFinished, shouldShow, canCancel);
                }
            });
            if (shouldShow) {
                splashProgressDial.show(fm, "Open");
            }
        } catch (Exception e) {
            // Failures are silent unless MainActivity.isTest is set, in which case the exception
            // text is toasted.
            if (MainActivity.isTest)
                Toast.makeText(getContext(), "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers a new client record, then shows a welcome notice; confirming it fetches the client
     * by token and opens the list screen.
     */
    private void makeNewUser() {
        String version = "NotAvalable";
        String deviceName = "NotAvalable";
        int sdkVersion = 0;
        try {
            // If reading the build or device details throws, the fallbacks stay "NotAvalable" and
            // 0.
            version = Build.VERSION.RELEASE;
            sdkVersion = Build.VERSION.SDK_INT;
            deviceName = StaticUtils.getDeviceName();
        } catch (Exception e) {

        }
        // Example: market 1, device X, Android 13, SDK 33 and app version 40 give "Sto.1 dev.X
        // Ver.13 Sdk.33 AppVer.40".
        Main.userDevicePeroperty = "Sto." + MainActivity.market + " dev." + deviceName + " Ver." + version + " Sdk." + sdkVersion + " AppVer." + MainActivity.appVersionCode;

        int userLevel = Hawk.get("USER_LEVEL", 1);
        int level = StaticUtils.getCardByLevel(userLevel);

        // Starting coins, chances, tickets, golden tickets and credit all come from the first
        // general-info entry, so Main.generalInfoModels must be non-empty. The card level is
        // derived from the stored user level, which falls back to 1, and the user code falls back
        // to "NOT_FOUND".
        Client2Model client2Model = new Client2Model(Hawk.get("USERCODE", "NOT_FOUND"), Main.authTokenResult, "", 0,
                "", 0, level, 1, userLevel, Main.generalInfoModels.get(0).getCoinAtFirst(), Main.generalInfoModels.get(0).getChanceAtFirst(),
                Main.generalInfoModels.get(0).getTicketAtFirst(), Main.generalInfoModels.get(0).getGoldenTicketAtFirst(), 0, 0, "", Main.userDevicePeroperty,
                Main.generalInfoModels.get(0).getCreditAtFirst(), "", "", "", 10000, "", "", "", "", 1, "0", "");

        postData("updateClient2", client2Model, new MethodFinished() {
            @Override
            public void onMethodFinished() {
                if (fm == null)
                    fm = getParentFragmentManager();
                // The welcome text includes the starting credit taken from the first general-info
                // entry.
                Notice_Dialog noticeDial = new Notice_Dialog("خوش آمدید", "" +
                        "ثبت نام شما با موفقیت انجام شد و جوایز ثبت نام به حساب شما افزوده شد. حساب شما به مبلغ " + Main.generalInfoModels.get(0).getCreditAtFirst()
                        + " تومان شارژ شد. برای بازیابی این حساب کاربری در آینده" + "، حسابتان را به ایمیل متصل کنید." +
                        " موفق باشید.", R.mipmap.noche, false, 0, true, false,
                        new Notice_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onOkClicked() {
                                // The client fetch starts only after the welcome notice is
                                // acknowledged, and it uses a visible, cancelable progress dialog.
                                getData("getClient2ByToken", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        // HaveAuth is set only after the fetch succeeds; then the
                                        // list activity opens and this dialog closes.
                                        Hawk.put("HaveAuth", true);
                                        startActivity(new Intent(getContext(), elsavia.brain.game.com.puzzlecraft.activity_match.List.class));
                                        dismissAllowingStateLoss();
                                    }

                                    @Override
                                    public void onTryFinished() {

                                    }
                                }, true, true);
                            }
                        });
                noticeDial.show(fm, "");
            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);
    }

}
