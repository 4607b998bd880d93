/*
 * Shows a full-screen dialog where the player picks one of up to twenty sentences and sends the
 * updated client model to the server; when the model's avatar is still 0, the player must also
 * pick man or woman. The dialog edits the first entry of a client list held in Main: clicking a
 * radio button writes its text into that model, and the send button posts the model under an order
 * name chosen by MainActivity.isTest. postData hands the request to a Progress_Dialog, whose
 * listener either resets the shared MainActivity.tryCounter and runs the caller's MethodFinished,
 * or passes the failure to tryAgainMethod. tryAgainMethod repeats the request until the counter
 * reaches MainActivity.tryCounterLimit, then asks the user to try again or close. On success the
 * chosen sentence is broadcast inside the app under the action "Sentence", and the dialog closes.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;

//lets the player pick a sentence (and a gender if none is set)
//and sends it to the server
public class Sentence_DF extends DialogFragment implements View.OnClickListener {
    private ImageView iv_close;
    private TextView tv_send;
    /**
     * The twenty buttons sen0 to sen19 map one to one onto indexes 0 to 19 of Main.sentenceModels,
     * so twenty is the most sentences this dialog can offer.
     */
    private RadioButton sen0 ,sen1 ,sen2
            ,sen3, sen4, sen5, sen6, sen7, sen8, sen9, sen10
            ,sen11 ,sen12 ,sen13 ,sen14 ,sen15 ,sen16 ,sen17 ,sen18 ,sen19;
    /**
     * Holds the man and women buttons; it is made visible only when the client's avatar is 0.
     */
    private LinearLayoutCompat gender;
    /**
     * After onCreateView this is the list entry itself, not a copy, because List.get returns the
     * stored reference, so every sentence click and avatar change edits the shared entry at once,
     * even if nothing is ever sent.
     */
    private Client2Model client2Model;
    private RadioButton man,women;
    private Progress_Dialog progress_dialog;
    /**
     * Cached on first use by postData, getData or tryAgainMethod, and then reused for every
     * progress and try-again dialog, including retries.
     */
    private FragmentManager fm;
    /**
     * The method name handed to Progress_Dialog for the send; it is set in onCreateView to match
     * the list the model was taken from.
     */
    private String order;
    /**
     * Set in onCreateView from the model's avatar; the send button reads it to decide whether a
     * gender choice is required first.
     */
    private boolean needAvatar =false;


    @SuppressLint("Recycle")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sentence_df, container, false);
        gender = view.findViewById(R.id.gender);
        man = view.findViewById(R.id.man);
        women = view.findViewById(R.id.women);
        iv_close = view.findViewById(R.id.iv_close);
        tv_send  = view.findViewById(R.id.tv_send);
        sen0     = view.findViewById(R.id.sen0);
        sen1     = view.findViewById(R.id.sen1);
        sen2     = view.findViewById(R.id.sen2);
        sen3     = view.findViewById(R.id.sen3);
        sen4     = view.findViewById(R.id.sen4);
        sen5     = view.findViewById(R.id.sen5);
        sen6     = view.findViewById(R.id.sen6);
        sen7     = view.findViewById(R.id.sen7);
        sen8     = view.findViewById(R.id.sen8);
        sen9     = view.findViewById(R.id.sen9);
        sen10    = view.findViewById(R.id.sen10);
        sen11    = view.findViewById(R.id.sen11);
        sen12    = view.findViewById(R.id.sen12);
        sen13    = view.findViewById(R.id.sen13);
        sen14    = view.findViewById(R.id.sen14);
        sen15    = view.findViewById(R.id.sen15);
        sen16    = view.findViewById(R.id.sen16);
        sen17    = view.findViewById(R.id.sen17);
        sen18    = view.findViewById(R.id.sen18);
        sen19    = view.findViewById(R.id.sen19);
        // All twenty buttons share this fragment's onClick, which tells them apart by view id.
        sen0.setOnClickListener(this);
        sen1.setOnClickListener(this);
        sen2.setOnClickListener(this);
        sen3.setOnClickListener(this);
        sen4.setOnClickListener(this);
        sen5.setOnClickListener(this);
        sen6.setOnClickListener(this);
        sen7.setOnClickListener(this);
        sen8.setOnClickListener(this);
        sen9.setOnClickListener(this);
        sen10.setOnClickListener(this);
        sen11.setOnClickListener(this);
        sen12.setOnClickListener(this);
        sen13.setOnClickListener(this);
        sen14.setOnClickListener(this);
        sen15.setOnClickListener(this);
        sen16.setOnClickListener(this);
        sen17.setOnClickListener(this);
        sen18.setOnClickListener(this);
        sen19.setOnClickListener(this);

        client2Model = new Client2Model();
        // Test mode reads a separate client list and sends under a separate order name, so in this
        // dialog test sends and normal sends never touch the same model. Both branches read index
        // 0, so the chosen list must hold at least one client, or get(0) throws.
        if (MainActivity.isTest){
            client2Model = Main.clients2isTest.get(0);
            order = "updateClient2IsTest";
        }else {
            client2Model = Main.clients2.get(0);
            order = "updateClient2";
        }

        //show the available sentences and check the one stored for the client
        if (Main.sentenceModels.size() > 0) {
            // Each block below shows button n only when the list has more than n entries. For
            // example, with 5 sentences, sen0 to sen4 get text, and sen5 to sen19 are left at the
            // visibility the layout gives them.
            sen0.setVisibility(View.VISIBLE);
            sen0.setText(Main.sentenceModels.get(0).getSentence());
            // The stored sentence is kept in the model's email field, so the button whose text
            // equals it starts out checked. getEmail must not return null here, or the equals call
            // throws.
            if (client2Model.getEmail().equals(Main.sentenceModels.get(0).getSentence()))
                sen0.setChecked(true);
        }

        if (Main.sentenceModels.size() > 1) {
            sen1.setVisibility(View.VISIBLE);
            sen1.setText(Main.sentenceModels.get(1).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(1).getSentence()))
                sen1.setChecked(true);
        }

        if (Main.sentenceModels.size() > 2) {
            sen2.setVisibility(View.VISIBLE);
            sen2.setText(Main.sentenceModels.get(2).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(2).getSentence()))
                sen2.setChecked(true);
        }

        if (Main.sentenceModels.size() > 3) {
            sen3.setVisibility(View.VISIBLE);
            sen3.setText(Main.sentenceModels.get(3).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(3).getSentence()))
                sen3.setChecked(true);
        }

        if (Main.sentenceModels.size() > 4) {
            sen4.setVisibility(View.VISIBLE);
            sen4.setText(Main.sentenceModels.get(4).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(4).getSentence()))
                sen4.setChecked(true);
        }

        if (Main.sentenceModels.size() > 5) {
            sen5.setVisibility(View.VISIBLE);
            sen5.setText(Main.sentenceModels.get(5).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(5).getSentence()))
                sen5.setChecked(true);
        }

        if (Main.sentenceModels.size() > 6) {
            sen6.setVisibility(View.VISIBLE);
            sen6.setText(Main.sentenceModels.get(6).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(6).getSentence()))
                sen6.setChecked(true);
        }

        if (Main.sentenceModels.size() > 7) {
            sen7.setVisibility(View.VISIBLE);
            sen7.setText(Main.sentenceModels.get(7).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(7).getSentence()))
                sen7.setChecked(true);
        }

        if (Main.sentenceModels.size() > 8) {
            sen8.setVisibility(View.VISIBLE);
            sen8.setText(Main.sentenceModels.get(8).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(8).getSentence()))
                sen8.setChecked(true);
        }

        if (Main.sentenceModels.size() > 9) {
            sen9.setVisibility(View.VISIBLE);
            sen9.setText(Main.sentenceModels.get(9).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(9).getSentence()))
                sen9.setChecked(true);
        }

        if (Main.sentenceModels.size() > 10) {
            sen10.setVisibility(View.VISIBLE);
            sen10.setText(Main.sentenceModels.get(10).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(10).getSentence()))
                sen10.setChecked(true);
        }

        if (Main.sentenceModels.size() > 11) {
            sen11.setVisibility(View.VISIBLE);
            sen11.setText(Main.sentenceModels.get(11).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(11).getSentence()))
                sen11.setChecked(true);
        }

        if (Main.sentenceModels.size() > 12) {
            sen12.setVisibility(View.VISIBLE);
            sen12.setText(Main.sentenceModels.get(12).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(12).getSentence()))
                sen12.setChecked(true);
        }

        if (Main.sentenceModels.size() > 13) {
            sen13.setVisibility(View.VISIBLE);
            sen13.setText(Main.sentenceModels.get(13).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(13).getSentence()))
                sen13.setChecked(true);
        }

        if (Main.sentenceModels.size() > 14) {
            sen14.setVisibility(View.VISIBLE);
            sen14.setText(Main.sentenceModels.get(14).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(14).getSentence()))
                sen14.setChecked(true);
        }

        if (Main.sentenceModels.size() > 15) {
            sen15.setVisibility(View.VISIBLE);
            sen15.setText(Main.sentenceModels.get(15).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(15).getSentence()))
                sen15.setChecked(true);
        }

        if (Main.sentenceModels.size() > 16) {
            sen16.setVisibility(View.VISIBLE);
            sen16.setText(Main.sentenceModels.get(16).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(16).getSentence()))
                sen16.setChecked(true);
        }

        if (Main.sentenceModels.size() > 17) {
            sen17.setVisibility(View.VISIBLE);
            sen17.setText(Main.sentenceModels.get(17).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(17).getSentence()))
                sen17.setChecked(true);
        }

        if (Main.sentenceModels.size() > 18) {
            sen18.setVisibility(View.VISIBLE);
            sen18.setText(Main.sentenceModels.get(18).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(18).getSentence()))
                sen18.setChecked(true);
        }

        // Sentences at index 20 and later have no button, so they are never shown or selectable.
        if (Main.sentenceModels.size() > 19) {
            sen19.setVisibility(View.VISIBLE);
            sen19.setText(Main.sentenceModels.get(19).getSentence());
            if (client2Model.getEmail().equals(Main.sentenceModels.get(19).getSentence()))
                sen19.setChecked(true);
        }

        //compare the stored sentence with the first sentence model
        if (Main.sentenceModels.size() > 0 && client2Model.getEmail().equals(Main.sentenceModels.get(0).getSentence())){
            sen0.setChecked(true);
        }

        //check if client needs to approve his gender or not
        if (client2Model.getAvatar() == 0){
            gender.setVisibility(View.VISIBLE);
            needAvatar  = true;
        } else {
            gender.setVisibility(View.INVISIBLE);
            needAvatar  = false;
        }

        //when close icon is clicked close sentence dialog fragment
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without sending. Any sentence clicked before this stays written into the
                // shared model, because clicks edit it directly.
                dismissAllowingStateLoss();
            }
        });

        //when send is clicked
        tv_send.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View v) {
                // Without a gender step the model is sent right away, carrying the last clicked
                // sentence, or the stored one if no button was clicked.
                if (!needAvatar) {
                    // The two trailing flags are isLoading and isCancelable. postData does not
                    // read them itself; it only carries them into tryAgainMethod so that retries
                    // keep the same settings.
                    postData(order, client2Model, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(getContext(), "جمله خطابی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                            // The action and the extra key are both "Sentence", and the extra
                            // carries the sentence just sent, so receivers in the app can update
                            // without reading the model.
                            Intent intent = new Intent("Sentence");
                            intent.putExtra("Sentence", client2Model.getEmail());
                            if (getContext() != null) {
                                // setPackage limits delivery to receivers in this app's own
                                // package. Both steps are skipped if the fragment has lost its
                                // context by the time the callback runs.
                                intent.setPackage(getContext().getPackageName());
                            }
                            if (getContext() != null) {
                                getContext().sendBroadcast(intent);
                            }
                            dismissAllowingStateLoss();
                        }

                        // Left empty, so when retries run out the send flow does nothing more; the
                        // try-again dialog takes over from there.
                        @Override
                        public void onTryFinished() {
                        }
                    }, true, true);
                }else {
                    if (women.isChecked() || man.isChecked()) {
                        // The man option is tested first, so if both were somehow checked the
                        // avatar becomes 1. Picking women alone sets 8. The value is written into
                        // the shared model before sending and stays there even if the send fails.
                        if (man.isChecked()){
                            client2Model.setAvatar(1);
                        }else if (women.isChecked()){
                            client2Model.setAvatar(8);
                        }
                        postData(order, client2Model, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                Toast.makeText(getContext(), "جمله خطابی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent("Sentence");
                                intent.putExtra("Sentence", client2Model.getEmail());
                                if (getContext() != null) {
                                    intent.setPackage(getContext().getPackageName());
                                }
                                if (getContext() != null) {
                                    getContext().sendBroadcast(intent);
                                }
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onTryFinished() {
                            }
                        }, true, true);
                    }else {
                        // Nothing is sent and the avatar stays 0, so the next press of send asks
                        // for the choice again.
                        Toast.makeText(getContext(), "لطفا یکی از گزینه های آقا یا خانم را انتخاب کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /*send data to server
     * it shows a progress dialog that posts the data; on success it calls
     * the listener's onMethodFinished, otherwise it calls (tryAgainMethod)*/
    private void postData(String methodName, Object obj, MethodFinished methodFinished, boolean isLoading, boolean isCancelable) {
        try {
            // getParentFragmentManager throws if the fragment is not attached. The catch below
            // then ends this attempt with no dialog, no retry and no callback.
            if (fm == null) fm = getParentFragmentManager();
            // The postfix increment hands the dialog the current count and then raises the shared
            // counter. For example, a counter of 0 gives the dialog 0 and leaves the counter at 1,
            // which tryAgainMethod compares against the limit if this attempt fails.
            Progress_Dialog progress_dialog = new Progress_Dialog(methodName, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Resetting on success means the next request, from any screen using this
                    // shared counter, starts a fresh round of automatic retries.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The retry is queued on the host activity's UI thread. If the fragment is no
                    // longer attached, getActivity is null and the failure ends here with no retry
                    // and no callback.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", methodName, obj, methodFinished, isLoading, isCancelable);
                            }
                        });
                    }
                }
            });
            // The dialog is always shown for posts. isLoading affects only whether getData shows
            // its dialog.
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
        }
    }


    /* this method is called from two places getData and postData
     * while the try counter is below the limit it repeats the same request,
     * otherwise it shows a dialog which asks the user to try again or exit;
     * try again repeats the request, exit closes this dialog fragment */
    private void tryAgainMethod(String request, String methodName, Object obj, MethodFinished methodFinished, boolean isLoading, boolean isCancelable) {
        // Everything, including the dialog below, runs on the UI thread. Without an attached
        // activity, a failure after the retry limit shows nothing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // While the shared counter is below the limit, a failure quietly repeats
                    // the same request. Once it reaches the limit, the user has to choose. For
                    // example, with a limit of 3, requests carry 0, 1 and 2, and after the third
                    // failure the counter is 3, so the dialog appears.
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (request.equals("post"))
                            postData(methodName, obj, methodFinished, isLoading, isCancelable);
                        else
                            getData(methodName, methodFinished, isLoading, isCancelable);
                    } else {
                        // The caller hears that retries are exhausted before the try-again dialog
                        // appears. Both send listeners in this file leave this callback empty.
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null) fm = getParentFragmentManager();
                            // Only the yes and no callbacks act; onOkClicked is left empty. The
                            // request type string decides which method yes repeats.
                            TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    // Resetting to 0 before repeating gives the user's retry a
                                    // full new round of automatic attempts, up to the limit,
                                    // before this dialog can appear again.
                                    MainActivity.tryCounter = 0;
                                    if (request.equals("get"))
                                        getData(methodName, methodFinished, isLoading, isCancelable);
                                    else if (request.equals("post")) {
                                        postData(methodName, obj, methodFinished, isLoading, isCancelable);
                                    }
                                }

                                @Override
                                public void onNoClicked() {
                                    // Closing here runs no success callback, so there is no toast
                                    // and no broadcast. The shared model keeps any sentence and
                                    // avatar already written into it.
                                    MainActivity.tryCounter = 0;
                                    if (getContext() != null) {
                                        dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onOkClicked() {

                                }
                            });
                            tryAgain_dialog.show(fm, "");
                            // setCancelable(false) means back or an outside tap cannot close the
                            // dialog, so the user must pick try again or exit.
                            tryAgain_dialog.setCancelable(false);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }


    /*receive data from server
     * it creates a progress dialog that receives the data (shown only when isLoading is set);
     * on success it calls the listener's onMethodFinished, otherwise it calls (tryAgainMethod)*/
    private void getData(String methodName, MethodFinished methodFinished, boolean isLoading, boolean isCancelable) {
        try {
            if (fm == null) fm = getParentFragmentManager();
            // Unlike the post variant, this constructor takes no data object and takes the
            // cancelable flag. The counter is passed and raised with the same postfix pattern as
            // in postData.
            Progress_Dialog progress_dialog = new Progress_Dialog(methodName, MainActivity.tryCounter++, isCancelable);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The failure is tagged "get", so tryAgainMethod repeats it through getData
                    // rather than postData. tryAgainMethod does its own UI-thread hop, so none is
                    // needed here.
                    tryAgainMethod("get", methodName, new Object(), methodFinished, isLoading, isCancelable);
                }
            });
            // When isLoading is false, the dialog is created and given its listener but never
            // shown.
            if (isLoading) progress_dialog.show(fm, "Open");
        } catch (Exception e) {
        }
    }


    //this interface is used to check if method is successfully finished or not
    interface MethodFinished {
        /**
         * Called once the request succeeds, after the shared retry counter has been reset to 0.
         */
        void onMethodFinished();

        /**
         * Called when automatic retries have reached the limit, just before the try-again dialog
         * is shown.
         */
        void onTryFinished();
    }


    //set style to this dialog fragment
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads its style when it builds the dialog, so setStyle has to run here,
        // before onCreateView and the dialog exist.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /* when user clicks on a sentence it is stored in the client model;
     * if user is internal tester the selected sentence is also copied
     * to the system clipboard*/
    @Override
    public void onClick(View v) {
        // The click animation runs only while attached to an activity; the selection below is
        // stored either way.
        if (getActivity() != null)
            StaticUtils.btnClickAnimate(v, getActivity());
        // Each case has the same shape: copy the clicked button's text into the shared model, and
        // in test mode also copy it to the clipboard. Nothing is sent until the send button is
        // pressed.
        switch (v.getId()) {
            case R.id.sen0:
                // The sentence is kept through setEmail, the same field onCreateView compares
                // against to pre-check a button.
                client2Model.setEmail(sen0.getText().toString());
                if (MainActivity.isTest) {
                    // Test mode only. getActivity is used without a null check here, and
                    // requireNonNull throws if the clipboard service lookup returns null.
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen0.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen0.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen1:
                client2Model.setEmail(sen1.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen1.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen1.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen2:
                client2Model.setEmail(sen2.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen2.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen2.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen3:
                client2Model.setEmail(sen3.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen3.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen3.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen4:
                client2Model.setEmail(sen4.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen4.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen4.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen5:
                client2Model.setEmail(sen5.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen5.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen5.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen6:
                client2Model.setEmail(sen6.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen6.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen6.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen7:
                client2Model.setEmail(sen7.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen7.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen7.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen8:
                client2Model.setEmail(sen8.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen8.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen8.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen9:
                client2Model.setEmail(sen9.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen9.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen9.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen10:
                client2Model.setEmail(sen10.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen10.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen10.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen11:
                client2Model.setEmail(sen11.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen11.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen11.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.sen12:
                client2Model.setEmail(sen12.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen12.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen12.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen13:
                client2Model.setEmail(sen13.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen13.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen13.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen14:
                client2Model.setEmail(sen14.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen14.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen14.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen15:
                client2Model.setEmail(sen15.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen15.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen15.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen16:
                client2Model.setEmail(sen16.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen16.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen16.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen17:
                client2Model.setEmail(sen17.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen17.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen17.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sen18:
                client2Model.setEmail(sen18.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen18.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen18.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Sentences past index 19 have no case because they have no button. Ids that match no
            // case are ignored.
            case R.id.sen19:
                client2Model.setEmail(sen19.getText().toString());
                if (MainActivity.isTest) {
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                    clipboard.setText(sen19.getText().toString());
                    Toast.makeText(getContext(), "در کلیپ بورد ذخیره شد."+sen19.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;


        }

    }
}
