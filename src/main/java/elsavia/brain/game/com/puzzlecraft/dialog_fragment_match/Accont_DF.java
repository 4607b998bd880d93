/*
 * A full-screen account dialog reads the first entry of Main.clients2 and Main.generalInfoModels
 * to fill its views. From it the user can edit the nickname and payout fields, toggle ghost mode,
 * and open the avatar, sentence, wallet and sign-in dialogs. Server calls go through postData and
 * getData, which show a Progress_Dialog built with the method name and MainActivity.tryCounter. On
 * error, tryAgainMethod either reissues the same call or, once the counter reaches
 * MainActivity.tryCounterLimit, shows a TryAgain_Dialog. Three receivers registered in
 * onCreateView and unregistered in onDestroyView refresh the email, sentence and avatar views when
 * "Email", "Sentence" or "Avatar" is broadcast. A ghost toggle also sends a signed Retrofit
 * request, and its isProcessRun flag blocks closing by button or back key until that request
 * answers.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.GetName_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.retrofit.ApiClientPHP;
import elsavia.brain.game.com.puzzlecraft.retrofit.ApiServicePHP;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the onClick method below serves the three ghost views
 * registered with this::onClick; every other control gets its own anonymous listener inside
 * onCreateView.
 */
public class Accont_DF extends DialogFragment implements View.OnClickListener {

    /**
     * Callback pair used by postData and getData: onMethodFinished runs after Progress_Dialog
     * reports the data as received, and onTryFinished runs just before the TryAgain_Dialog appears
     * once automatic retries are used up.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();

    }

    /**
     * Receives the text body of the ghost-history request from applyGhostChange, or an empty
     * string when the response carries no body.
     */
    interface OnResultListener {
        void onResult(String res);
    }


    private TextView tv_sentence, tv_exitAcount, tv_email, tv_send, tv,
            tv_token, tv_wallet, tv_userPoint, tv_level, tv_season, tv_book, tv_onvan;

    private EditText et_nikName, et_bankName, et_sheba, et_shebaOwnerName;
    private ImageView iv_avatar, iv_card, iv_close, iv_ghost;
    private RelativeLayout lay1;
    private LinearLayoutCompat lay_ghost, lay2, lay3, lay_sentence, lay_email, laygt;
    private CheckBox ch_ghost;
    /**
     * Parent fragment manager, looked up lazily by each path that shows a dialog and then kept.
     * Every lookup sits in a try/catch because getParentFragmentManager throws
     * IllegalStateException when the fragment is not attached, so a tap on a detached fragment is
     * simply ignored.
     */
    private FragmentManager fm;
    private Progress_Dialog progress_dialog;
    /**
     * The receiver instances are kept as fields so that onDestroyView can unregister exactly the
     * objects registered in onCreateView.
     */
    private EmailReceived emailReceived;
    SentenceReceived sentenceReceived;
    AvatarReceived avatarReceived;
    private IntentFilter intentFilter, intentFilter1, intentFilter2;

    /**
     * True from a ghost toggle until applyGhostChange reports back. While it is set, the close
     * icon and the back key only show a wait toast instead of closing the dialog.
     */
    private boolean isProcessRun = false;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment attaches the returned view to its
        // dialog window itself.
        View view = inflater.inflate(R.layout.layout_account_df, container,
                false);

        // The receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts from inside
        // this app reach it. Registration needs an attached context, hence the getContext() check.
        intentFilter2 = new IntentFilter("Email");
        emailReceived = new EmailReceived();

        if (getContext() != null) {
            ContextCompat.registerReceiver(getContext(), emailReceived, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        ch_ghost = view.findViewById(R.id.ch_ghost);
        iv_ghost = view.findViewById(R.id.iv_ghost);
        lay_ghost = view.findViewById(R.id.lay_ghost);

        lay1 = view.findViewById(R.id.lay1);
        lay2 = view.findViewById(R.id.lay2);
        lay3 = view.findViewById(R.id.lay3);

        tv_send = view.findViewById(R.id.tv_send);

        tv_sentence = view.findViewById(R.id.tv_sentence);
        lay_sentence = view.findViewById(R.id.lay_sentence);

        tv_exitAcount = view.findViewById(R.id.tv_exitAcount);
        iv_close = view.findViewById(R.id.iv_close);

        iv_card = view.findViewById(R.id.iv_card);
        tv_onvan = view.findViewById(R.id.tv_onvan);
        tv_book = view.findViewById(R.id.tv_book);
        tv_season = view.findViewById(R.id.tv_season);
        tv_level = view.findViewById(R.id.tv_level);

        tv_token = view.findViewById(R.id.tv_token);
        tv_userPoint = view.findViewById(R.id.tv_userPoint);
        tv_wallet = view.findViewById(R.id.tv_wallet);

        ////اطلاعات شخصی
        tv_email = view.findViewById(R.id.tv_email);
        laygt = view.findViewById(R.id.laygt);
        lay_email = view.findViewById(R.id.lay_email);

        // An empty username means no email is registered yet: the row shows the registration label
        // and the laygt arrow and stays clickable. Otherwise the row shows the username, hides the
        // arrow and is disabled.
        if (Main.clients2.get(0).getUsername().isEmpty()) {
            tv_email.setVisibility(View.VISIBLE);
            laygt.setVisibility(View.VISIBLE);
            lay_email.setBackgroundResource(R.mipmap.rect1);
            lay_email.setEnabled(true);
            tv_email.setText("ثبت ایمیل");
        } else {
            tv_email.setVisibility(View.VISIBLE);
            laygt.setVisibility(View.GONE);
            lay_email.setEnabled(false);
            lay_email.setBackgroundResource(R.drawable.backnull);
            tv_email.setText(Main.clients2.get(0).getUsername());
        }

        // With an empty username the click only animates and returns. With a username it reapplies
        // the registered-email layout from the else branch.
        lay_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(lay_email, getActivity());
                if (Main.clients2.get(0).getUsername().isEmpty()) {
                    return;
                }
                if (Main.clients2.get(0).getUsername().isEmpty()) {
                    tv_email.setVisibility(View.VISIBLE);
                    laygt.setVisibility(View.VISIBLE);
                    lay_email.setBackgroundResource(R.mipmap.rect1);
                    lay_email.setEnabled(true);
                    tv_email.setText("ثبت ایمیل");
                } else {
                    tv_email.setVisibility(View.VISIBLE);
                    laygt.setVisibility(View.GONE);
                    lay_email.setEnabled(false);
                    lay_email.setBackgroundResource(R.drawable.backnull);
                    tv_email.setText(Main.clients2.get(0).getUsername());
                }

            }
        });

        et_nikName = view.findViewById(R.id.et_nikName);
        tv = view.findViewById(R.id.tv);

        et_sheba = view.findViewById(R.id.et_sheba);
        et_shebaOwnerName = view.findViewById(R.id.et_shebaOwnerName);

        iv_avatar = view.findViewById(R.id.iv_avatar);

        // All three ghost views route to this.onClick, which recognises them by their view id.
        ch_ghost.setOnClickListener(this::onClick);
        lay_ghost.setOnClickListener(this::onClick);
        iv_ghost.setOnClickListener(this::onClick);

        tv_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_wallet, getActivity());

                // Loads receipts by token with open set to true, so the progress dialog is shown.
                // Wallet_DF opens only from onMethodFinished, that is, after Progress_Dialog
                // reports the data as received.
                getData("getRecyptByToken", new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }

                            Wallet_DF wallet_df = new Wallet_DF();
                            wallet_df.show(fm, "DIALOG FRAGMENT");
                        } catch (Exception e) {
                        }
                    }

                    // Nothing extra happens here when retries run out; tryAgainMethod still shows
                    // its TryAgain_Dialog after calling this.
                    @Override
                    public void onTryFinished() {}



                }, true, true);



            }
        });

        // Registered like the email receiver; SentenceReceived updates tv_sentence from the intent
        // extra.
        intentFilter = new IntentFilter("Sentence");
        sentenceReceived = new SentenceReceived();

        if (getContext() != null) {
            ContextCompat.registerReceiver(getContext(), sentenceReceived, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // Registered like the email receiver; AvatarReceived reloads iv_avatar from the model's
        // avatar index.
        intentFilter1 = new IntentFilter("Avatar");
        avatarReceived = new AvatarReceived();

        if (getContext() != null) {
            ContextCompat.registerReceiver(getContext(), avatarReceived, intentFilter1, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // The three sections are hidden only when MainActivity.market is 1 and the general-info
        // flag is 1. INVISIBLE, rather than GONE, keeps their space in the layout.
        if (MainActivity.market == 1&&Main.generalInfoModels.get(0).getIsDisableWordGameForBazar()==1) {
            lay1.setVisibility(View.INVISIBLE);
            lay2.setVisibility(View.INVISIBLE);
            lay3.setVisibility(View.INVISIBLE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing is refused while isProcessRun is set. dismissAllowingStateLoss closes
                // the dialog even after the host's state has been saved, where a plain dismiss
                // would throw.
                if(isProcessRun) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "لطفا تا پایان پردازش صبر کنید", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    dismissAllowingStateLoss();
                }

            }
        });

        lay_sentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sentence_DF and Avatar_DF below are opened on the cached parent manager; if the
                // fragment is detached, the caught exception turns the tap into a no-op.
                StaticUtils.btnClickAnimate(lay_sentence, getActivity());
                try {
                    if (fm == null) {
                        fm = getParentFragmentManager();
                    }

                    Sentence_DF sentence_df = new Sentence_DF();
                    sentence_df.show(fm, "");
                } catch (Exception e) {
                }



            }
        });

        iv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StaticUtils.btnClickAnimate(iv_card, getActivity());
                if (getContext() != null) {
                    // The username toast appears only when MainActivity.isTest is set; otherwise
                    // the tap only animates the card.
                    if(MainActivity.isTest) {
                        Toast.makeText(getContext(), ""+Main.clients2.get(0).getUsername(), Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.btnClickAnimate(iv_avatar, getActivity());
                try {
                    if (fm == null) {
                        fm = getParentFragmentManager();
                    }

                    Avatar_DF avatar_df = new Avatar_DF();
                    avatar_df.show(fm, " ");
                } catch (Exception e) {

                }

            }
        });
        // updateUI has to run after all the findViewById calls and before the det1 checks, because
        // it fills the edit texts that isChangedAnyFeild later compares with the model.
        updateUI();

        // det1 holds the account's review state as a string, and trim() lets padded values match.
        // "-2" disables all three inputs and turns the send label into a fixed, disabled message.
        if(Main.clients2.get(0).getDet1().trim().equals("-2")){
            et_nikName.setEnabled(false);
            et_sheba.setEnabled(false);
            et_shebaOwnerName.setEnabled(false);
            tv_send.setTextColor(Color.rgb(255, 255, 255));
            tv_send.setEnabled(false);
            tv_send.setText("رفتار شما غیر اخلاقی تشخیص داده شد و حساب شما برای همیشه مسدود شد");
        }


        // The chain handles the other states. "0" locks the nickname and marks tv as Ok; "" asks
        // for a name through GetName_Dialog; "1" locks the nickname but opens the payout fields;
        // "-1" shows a notice whose OK re-enables all three. Any other value, including "-2"
        // above, changes nothing here.
        if(Main.clients2.get(0).getDet1().trim().equals("0")){
            et_nikName.setEnabled(false);
            tv.setText("Ok");
            tv.setTextColor(Color.BLUE);
            tv_send.setTextColor(Color.rgb(0, 0, 255));
        }else if (Main.clients2.get(0).getDet1().trim().equals("")) {
            try {
                if (fm == null) {
                    fm = getParentFragmentManager();
                }
                // The name dialog opens immediately when det1 is empty. Its OK broadcasts "Sign",
                // closes this account dialog and shows a confirmation toast.
                GetName_Dialog getName_dialog = new GetName_Dialog("انتخاب نام", "لطفا نام کاربری خود را ثبت کنید", R.mipmap.noche, false, 0,true, false, new GetName_Dialog.PublicNoticeListener() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }

                    @Override
                    public void onOkClicked() {
                        // setPackage limits the "Sign" broadcast to this app's own package. It is
                        // sent before the dismiss, while getContext() still returns the attached
                        // context.
                        Intent intent = new Intent("Sign");

                        if (getContext() != null) {
                            intent.setPackage(getContext().getPackageName());
                        }

                        if (getContext() != null) {
                            getContext().sendBroadcast(intent);
                        }

                        if (getContext() != null) {
                            dismissAllowingStateLoss();
                        }
                        Toast.makeText(getContext(), "نام کاربری تایید شد.", Toast.LENGTH_SHORT).show();

                    }
                });
                getName_dialog.show(fm, "");

            } catch (Exception e) {
            }

        }
        else if (Main.clients2.get(0).getDet1().trim().equals("1")) {
            et_nikName.setEnabled(false);
            et_sheba.setEnabled(true);
            et_shebaOwnerName.setEnabled(true);
        }
        else if(Main.clients2.get(0).getDet1().trim().equals("-1")){
            try{
                if (fm == null) {
                    fm = getParentFragmentManager();
                }
                Notice_Dialog notice_dialog = new Notice_Dialog("کاربر گرامی", "اطلاعات کاربری شما تایید نشد. لطفا با مطالعه قوانین و مقررات انتخاب نام، نام کاربری و دیگر اطلاعات خود را اصلاح و برای تایید ارسال نمایید", R.mipmap.noche, false, 0,true, false, new Notice_Dialog.PublicNoticeListener() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }

                    @Override
                    public void onOkClicked() {
                        // The fields are re-enabled only after the user acknowledges the notice,
                        // so the rejected data can then be corrected and sent again.
                        et_nikName.setEnabled(true);
                        et_sheba.setEnabled(true);
                        et_shebaOwnerName.setEnabled(true);
                    }
                });
                notice_dialog.show(fm, "DIALOG FRAGMENT");

            }catch (Exception e){
            }

        }

        tv_send.setOnClickListener(this);
        tv_exitAcount.setOnClickListener(this);

        // tv_token is filled with the username, not with the model's token field.
        tv_token.setText(Main.clients2.get(0).getUsername());

        // With no username, the exit label becomes a sign-in entry that opens Auth_DF. With a
        // username, it is hidden and disabled.
        if(Main.clients2.get(0).getUsername().isEmpty()){
            tv_exitAcount.setVisibility(View.VISIBLE);
            tv_exitAcount.setEnabled(true);
            tv_exitAcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticUtils.btnClickAnimate(tv_exitAcount, getActivity());
                    if(!Main.clients2.get(0).getUsername().isEmpty()){
                        tv_token.setText(Main.clients2.get(0).getUsername());
                        tv_exitAcount.setVisibility(View.INVISIBLE);
                        tv_exitAcount.setEnabled(false);
                        dismissAllowingStateLoss();
                    }
                    // Auth_DF is shown whether or not the check above dismissed this dialog.
                    // Unlike other paths, a failure here is rethrown as a RuntimeException instead
                    // of being ignored.
                    try {
                        if (fm == null) {
                            fm = getParentFragmentManager();
                        }
                        Auth_DF auth_df = new Auth_DF();
                        auth_df.show(fm, "");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }else{
            tv_exitAcount.setVisibility(View.INVISIBLE);
            tv_exitAcount.setEnabled(false);

        }

        tv_exitAcount.setOnClickListener(this);

        tv_token.setText(Main.clients2.get(0).getUsername());


        if(Main.clients2.get(0).getUsername().isEmpty()){
            tv_exitAcount.setVisibility(View.VISIBLE);
            tv_exitAcount.setEnabled(true);
           tv_exitAcount.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   StaticUtils.btnClickAnimate(tv_exitAcount, getActivity());
                   if(!Main.clients2.get(0).getUsername().isEmpty()){
                       tv_token.setText(Main.clients2.get(0).getUsername());
                       tv_exitAcount.setVisibility(View.INVISIBLE);
                       tv_exitAcount.setEnabled(false);
                       dismissAllowingStateLoss();
                   }
                   try {
                       if (fm == null) {
                           fm = getParentFragmentManager();
                       }
                       Auth_DF auth_df = new Auth_DF();
                       auth_df.show(fm, "");
                   } catch (Exception e) {
                       throw new RuntimeException(e);
                   }
               }
           });
        }else{
            tv_exitAcount.setVisibility(View.INVISIBLE);
            tv_exitAcount.setEnabled(false);

        }

        // Saves only when at least one field differs from Main.clients2; an unchanged form just
        // closes the dialog without any request.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isChangedAnyFeild()){
                    StaticUtils.btnClickAnimate(tv_send, getActivity());

                    // StaticUtils.isOKName returns "OK" for an acceptable trimmed name; any other
                    // return value is shown unchanged as the message of a Notice_Dialog, and
                    // nothing is posted.
                    String isOkName = StaticUtils.isOKName(et_nikName.getText().toString().trim());
                    if(!isOkName.equals("OK")){
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            Notice_Dialog notice_dialog = new Notice_Dialog("", isOkName, R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {

                                }

                                @Override
                                public void onNoClicked() {

                                }

                                @Override
                                public void onOkClicked() {

                                }
                            });
                            notice_dialog.show(fm, "");
                        }catch (Exception e){

                        }
                    }else{
                        // The shared model object is edited in place before posting. The name and
                        // payout values are trimmed, det1 becomes "0" and det3 "1". Example:
                        // typing "abc " saves "abc", and because isChangedAnyFeild compares
                        // untrimmed text, a trailing space alone already counts as a change.
                        Client2Model client2Model = Main.clients2.get(0);
                        client2Model.setName(et_nikName.getText().toString().trim());

                        client2Model.setDet1("0");
                        client2Model.setDet3("1");

                        client2Model.setShebaOwnerName(et_shebaOwnerName.getText().toString().trim());
                        client2Model.setSheba(et_sheba.getText().toString().trim());

                        // postData shows its progress dialog whatever open and close are.
                        postData("updateClient2", client2Model, new MethodFinished() {
                            @Override
                            public void onMethodFinished() {

                                try {

                                    // client2Model came from get(0), so this stores the same
                                    // object back at index 0 once the server call has succeeded.
                                    Main.clients2.set(0,client2Model);
                                    if (fm == null) {
                                        fm = getParentFragmentManager();
                                    }
                                    Notice_Dialog notice_dialog = new Notice_Dialog("توجه", "کاربر گرامی: نام کاربری شما ثبت گردید. لازم است که نام کاربری شما مطابق با قوانین و مقرارات تعیین نام باشد.", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
                                        @Override
                                        public void onYesClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }

                                        @Override
                                        public void onOkClicked() {
                                            // After the user confirms, a toast is shown, "Sign" is
                                            // broadcast to this package and the account dialog
                                            // closes.
                                            if(getContext() != null) {
                                                Toast.makeText(getContext(), "تصویر پروفایل و جمله خطابی شما به مقادیر پیش فرض ذخیره شد و می توانید در حساب کاربری به دلخواه تغییر دهید.", Toast.LENGTH_SHORT).show();
                                            }
                                            Intent intent = new Intent("Sign");
                                            if (getContext() != null) {
                                                intent.setPackage(getContext().getPackageName());
                                            }
                                            if (getActivity() != null) {
                                                getActivity().sendBroadcast(intent);
                                            }
                                            dismissAllowingStateLoss();
                                        }
                                    });
                                    notice_dialog.show(fm, "DIALOG FRAGMENT");
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onTryFinished() {}
                        }, false, false);
                    }
                }else{
                    // Nothing changed, so the dialog closes without contacting the server.
                    if(getContext() != null){
                        dismissAllowingStateLoss();
                    }
                }
            }
        });

        // Returning true consumes the back key only while isProcessRun is set. Any other key or
        // state returns false, so the dialog handles it normally.
        if(getDialog() != null){
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && isProcessRun) {
                        if(getContext() != null) {
                            Toast.makeText(getContext(), "لطفا تا پایان پردازش صبر کنید", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }

                    return false;
                }
            });
        }
        return view;
    }

    /**
     * Compares the raw, untrimmed EditText text with the model's name, payout owner name and
     * payout number. It returns true at the first difference and false only when all three match
     * exactly; compareTo is 0 only for equal strings.
     */
    private boolean isChangedAnyFeild() {
        if(et_nikName.getText().toString().compareTo(Main.clients2.get(0).getName()) != 0){
            return true;
        }

        if(et_shebaOwnerName.getText().toString().compareTo(Main.clients2.get(0).getShebaOwnerName()) != 0){
            return true;
        }

        if(et_sheba.getText().toString().compareTo(Main.clients2.get(0).getSheba()) != 0){
            return true;
        }

        return false;
    }


    /**
     * Reloads iv_avatar from Main.clients2 when an "Avatar" broadcast arrives. The intent's extras
     * are not read, so the model must already hold the new index when the broadcast is sent.
     */
    public class AvatarReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                StaticUtils.btnClickAnimate(iv_avatar, getActivity());
            }
            // Index 0 is the default picture and 1 to 28 map to avatar_lot1 to avatar_lot28; any
            // other value leaves the current image as it is.
            switch (Main.clients2.get(0).getAvatar()) {
                case 0:
                    iv_avatar.setImageResource(R.mipmap.avatar_default);
                    break;
                case 1:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot1);
                    break;
                case 2:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot2);
                    break;
                case 3:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot3);
                    break;
                case 4:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot4);
                    break;
                case 5:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot5);
                    break;
                case 6:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot6);
                    break;
                case 7:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot7);
                    break;
                case 8:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot8);
                    break;
                case 9:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot9);
                    break;
                case 10:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot10);
                    break;
                case 11:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot11);
                    break;
                case 12:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot12);
                    break;
                case 13:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot13);
                    break;
                case 14:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot14);
                    break;
                case 15:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot15);
                    break;
                case 16:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot16);
                    break;
                case 17:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot17);
                    break;
                case 18:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot18);
                    break;
                case 19:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot19);
                    break;
                case 20:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot20);
                    break;
                case 21:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot21);
                    break;
                case 22:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot22);
                    break;
                case 23:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot23);
                    break;
                case 24:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot24);
                    break;
                case 25:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot25);
                    break;
                case 26:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot26);
                    break;
                case 27:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot27);
                    break;
                case 28:
                    iv_avatar.setImageResource(R.mipmap.avatar_lot28);
                    break;
            }
        }
    }

    /**
     * Takes the text from the intent's "Sentence" extra rather than from the model. A missing
     * extra yields null, which TextView.setText shows as empty text.
     */
    public class SentenceReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String sentence = intent.getStringExtra("Sentence");

            if (getActivity() != null) {
                StaticUtils.btnClickAnimate(tv_sentence, getActivity());
            }
            tv_sentence.setText(sentence);
        }
    }

    /**
     * Applies the same email-row logic as onCreateView and also switches tv_exitAcount: invisible
     * while the username is empty, visible once one exists.
     */
    public class EmailReceived extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Main.clients2.get(0).getUsername().isEmpty()) {
                tv_email.setVisibility(View.VISIBLE);
                laygt.setVisibility(View.VISIBLE);
                lay_email.setBackgroundResource(R.mipmap.rect1);
                lay_email.setEnabled(true);
                tv_email.setText("ثبت ایمیل");
                tv_exitAcount.setVisibility(View.INVISIBLE);
            } else {
                tv_email.setVisibility(View.VISIBLE);
                laygt.setVisibility(View.GONE);
                lay_email.setEnabled(false);
                lay_email.setBackgroundResource(R.drawable.backnull);
                tv_email.setText(Main.clients2.get(0).getUsername());
                tv_exitAcount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the first Main.clients2 entry and the general-info flags into every view. It is
     * called once, from onCreateView, after all the view fields have been assigned.
     */
    private void updateUI() {

        // Cards 1 to 9 set both the image and the title. Card 0 sets only the title and keeps the
        // image from the layout; any other value changes neither.
        switch (Main.clients2.get(0).getCard()) {
            case 0:
                tv_onvan.setText("کاربر");
                break;
            case 1:
                iv_card.setImageResource(R.mipmap.card1);
                tv_onvan.setText("داش عزیز");
                break;
            case 2:
                iv_card.setImageResource(R.mipmap.card2);
                tv_onvan.setText("مشتی دلاور");
                break;
            case 3:
                iv_card.setImageResource(R.mipmap.card3);
                tv_onvan.setText("داش مشتی بامرام");
                break;
            case 4:
                iv_card.setImageResource(R.mipmap.card4);
                tv_onvan.setText("چغاله مشتی مهربان");
                break;
            case 5:
                iv_card.setImageResource(R.mipmap.card5);
                tv_onvan.setText("کلاه مخملی جوانمرد");
                break;
            case 6:
                iv_card.setImageResource(R.mipmap.card6);
                tv_onvan.setText("لوطی دستگیر");
                break;
            case 7:
                iv_card.setImageResource(R.mipmap.card7);
                tv_onvan.setText("پهلوان لوطی نامدار");
                break;
            case 8:
                iv_card.setImageResource(R.mipmap.card8);
                tv_onvan.setText("سالار قهرمان");
                break;
            case 9:
                iv_card.setImageResource(R.mipmap.card9);
                tv_onvan.setText("باباشمل سخاوتمند");
                break;
        }

        switch (Main.clients2.get(0).getAvatar()) {
            case 0:
                iv_avatar.setImageResource(R.mipmap.avatar_default);
                break;
            case 1:
                iv_avatar.setImageResource(R.mipmap.avatar_lot1);
                break;
            case 2:
                iv_avatar.setImageResource(R.mipmap.avatar_lot2);
                break;
            case 3:
                iv_avatar.setImageResource(R.mipmap.avatar_lot3);
                break;
            case 4:
                iv_avatar.setImageResource(R.mipmap.avatar_lot4);
                break;
            case 5:
                iv_avatar.setImageResource(R.mipmap.avatar_lot5);
                break;
            case 6:
                iv_avatar.setImageResource(R.mipmap.avatar_lot6);
                break;
            case 7:
                iv_avatar.setImageResource(R.mipmap.avatar_lot7);
                break;
            case 8:
                iv_avatar.setImageResource(R.mipmap.avatar_lot8);
                break;
            case 9:
                iv_avatar.setImageResource(R.mipmap.avatar_lot9);
                break;
            case 10:
                iv_avatar.setImageResource(R.mipmap.avatar_lot10);
                break;
            case 11:
                iv_avatar.setImageResource(R.mipmap.avatar_lot11);
                break;
            case 12:
                iv_avatar.setImageResource(R.mipmap.avatar_lot12);
                break;
            case 13:
                iv_avatar.setImageResource(R.mipmap.avatar_lot13);
                break;
            case 14:
                iv_avatar.setImageResource(R.mipmap.avatar_lot14);
                break;
            case 15:
                iv_avatar.setImageResource(R.mipmap.avatar_lot15);
                break;
            case 16:
                iv_avatar.setImageResource(R.mipmap.avatar_lot16);
                break;
            case 17:
                iv_avatar.setImageResource(R.mipmap.avatar_lot17);
                break;
            case 18:
                iv_avatar.setImageResource(R.mipmap.avatar_lot18);
                break;
            case 19:
                iv_avatar.setImageResource(R.mipmap.avatar_lot19);
                break;
            case 20:
                iv_avatar.setImageResource(R.mipmap.avatar_lot20);
                break;
            case 21:
                iv_avatar.setImageResource(R.mipmap.avatar_lot21);
                break;
            case 22:
                iv_avatar.setImageResource(R.mipmap.avatar_lot22);
                break;
            case 23:
                iv_avatar.setImageResource(R.mipmap.avatar_lot23);
                break;
            case 24:
                iv_avatar.setImageResource(R.mipmap.avatar_lot24);
                break;
            case 25:
                iv_avatar.setImageResource(R.mipmap.avatar_lot25);
                break;
            case 26:
                iv_avatar.setImageResource(R.mipmap.avatar_lot26);
                break;
            case 27:
                iv_avatar.setImageResource(R.mipmap.avatar_lot27);
                break;
            case 28:
                iv_avatar.setImageResource(R.mipmap.avatar_lot28);
                break;
        }

        // The season is derived from the level and the book from the season through StaticUtils.
        // Books 0 to 11 have a label below; any other value leaves tv_book as laid out.
        int lvl = Main.clients2.get(0).getLvl();
        int sesaon = StaticUtils.getSeasonByLvl(lvl);
        int book = StaticUtils.getBookBySeason(sesaon);



        tv_level.setText("مرحله " + String.valueOf(lvl));
        tv_season.setText("فصل " + String.valueOf(sesaon));

        switch (book) {
            case 0:
                tv_book.setText("تازه کار");
                break;
            case 1:
                tv_book.setText("کتاب اول");
                break;
            case 2:
                tv_book.setText("کتاب دوم");
                break;
            case 3:
                tv_book.setText("کتاب سوم");
                break;
            case 4:
                tv_book.setText("کتاب چهارم");
                break;
            case 5:
                tv_book.setText("کتاب پنجم");
                break;
            case 6:
                tv_book.setText("کتاب ششم");
                break;
            case 7:
                tv_book.setText("کتاب هفتم");
                break;
            case 8:
                tv_book.setText("کتاب هشتم");
                break;
            case 9:
                tv_book.setText("کتاب نهم");
                break;
            case 10:
                tv_book.setText("کتاب دهم");
                break;
            case 11:
                tv_book.setText("کتاب یازدهم");
                break;
        }

        // The sentence line is filled from the model's email field, which is the value the
        // sentence row displays.
        tv_sentence.setText(Main.clients2.get(0).getEmail());

        // An isGhostActive value of 0 hides the ghost row and 1 shows it, reflecting
        // Main.isGhostActive. Any other value leaves the row's layout visibility unchanged.
        if (Main.generalInfoModels.get(0).getIsGhostActive() == 0) {
            lay_ghost.setVisibility(View.GONE);
        } else if (Main.generalInfoModels.get(0).getIsGhostActive() == 1) {
            lay_ghost.setVisibility(View.VISIBLE);

            if (Main.isGhostActive == 1) {
                ghostIsActive();
            } else {
                ghostIsNotActive();
            }
        }

        tv_token.setText(Main.clients2.get(0).getUsername());
        tv_userPoint.setText(String.valueOf(Main.clients2.get(0).getUserPoint()));

        // These values become the baseline that isChangedAnyFeild compares the edited text
        // against.
        et_nikName.setText(Main.clients2.get(0).getName());
        et_sheba.setText(Main.clients2.get(0).getSheba());
        et_shebaOwnerName.setText(Main.clients2.get(0).getShebaOwnerName());
    }

    /**
     * Used by updateUI and after a successful deactivation. It changes only the views;
     * Main.isGhostActive is flipped in onClick.
     */
    private void ghostIsNotActive() {
        iv_ghost.setVisibility(View.VISIBLE);
        iv_ghost.setAlpha(0.5f);
        ch_ghost.setChecked(false);
        ch_ghost.setText("حالت روح غیرفعال");
        ch_ghost.setTextColor(Color.GRAY);
    }

    /**
     * Used by updateUI and after a successful activation. Like ghostIsNotActive, it does not touch
     * Main.isGhostActive.
     */
    private void ghostIsActive() {
        iv_ghost.setVisibility(View.VISIBLE);
        iv_ghost.setAlpha(1f);
        ch_ghost.setChecked(true);
        ch_ghost.setText("حالت روح فعال");
        ch_ghost.setTextColor(Color.RED);
    }

    /**
     * reguest picks how a retry reissues the call, either "get" or "post"; obj is used only
     * for "post".
     */
    private void tryAgainMethod(final String reguest, final String method, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean close) {
        // Runs on the UI thread because it shows dialogs and restarts requests. Nothing happens if
        // the fragment no longer has an activity.
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // postData and getData post-increment tryCounter as they start. With a limit
                    // of 3, attempts run with counter values 0, 1 and 2, and the error after the
                    // third attempt reaches the dialog below instead of retrying again.
                    if(MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (reguest.equals("post")) {
                            postData(method, obj, methodFinished, open, close);
                        } else {
                            getData(method, methodFinished, open, close);
                        }
                        return;
                    }
                    // Callers learn that automatic retries are exhausted before the dialog is
                    // shown.
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null) {
                            fm = getParentFragmentManager();
                        }

                        TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0,false, true, "تلاش مجدد", "خروج", "",new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                // Resetting the counter gives a manual retry a fresh run of
                                // automatic attempts.
                                MainActivity.tryCounter = 0;


                                if(reguest.equals("get")) {
                                    getData(method, methodFinished, open, close);
                                    return;
                                }

                                if(reguest.equals("post")) {
                                    postData(method, obj, methodFinished, open, close);
                                    return;
                                }

                            }

                            @Override
                            public void onNoClicked() {
                                // Exit also resets the counter and closes this account dialog.
                                MainActivity.tryCounter = 0;

                                if(getContext() != null) {
                                    dismissAllowingStateLoss();
                                }
                            }




                            @Override
                            public void onOkClicked() {

                            }
                        });
                        tryAgain_dialog.show(fm, "");
                        // Made non-cancelable, so the user has to choose either retry or exit.
                        tryAgain_dialog.setCancelable(false);

                    } catch (Exception e) {

                    }
                }
            });

        }
    }

    /**
     * postData always shows a Progress_Dialog, which receives the method name, the object and the
     * current tryCounter; the counter is then incremented. Success resets the counter and calls
     * onMethodFinished; an error goes to tryAgainMethod as a "post" retry with the same arguments.
     */
    private void postData( final String method, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    MainActivity.tryCounter = 0;
                    // The counter is reset before the callback, so the next request starts from
                    // zero retries.
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", method, obj, methodFinished, open, close);
                            }
                        });
                    }
                }
            });

            progress_dialog.show(fm, "DIALOG FRAGMENT");

        } catch (Exception e) {

        }
    }

    private void getData( final String method, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // Get requests pass the close flag to Progress_Dialog where posts pass their object.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++,close);

            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {

                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Errors retry as "get", a path on which tryAgainMethod never reads obj.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });

            // With open set to false, the Progress_Dialog is built with its listener but never
            // shown.
            if(open) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {

        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is set in onCreate, before the dialog is created, because
        // DialogFragment applies setStyle when it builds the dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onClick(View view) {
        if(getActivity() != null) {
            StaticUtils.btnClickAnimate(view, getActivity());
        }

        // Only the three ghost ids act here. Taps on other views that are routed to this method
        // are only animated.
        int id = view.getId();
        if (id == R.id.ch_ghost || id == R.id.iv_ghost || id == R.id.lay_ghost) {
                // Set before either request starts; only the callbacks of applyGhostChange clear
                // it again.
                isProcessRun = true;
                // Main.isGhostActive is flipped before anything else, so det123 below carries the
                // new value. Both branches then post updateClient2 with the progress dialog shown.
                if (Main.isGhostActive == 1) {
                    Main.isGhostActive = 0;

                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "حالت روح غیر فعال شد", Toast.LENGTH_LONG).show();
                            }
                            ghostIsNotActive();
                        }

                        @Override
                        public void onTryFinished() {}



                    }, true, true);
                } else {
                    Main.isGhostActive = 1;

                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            if (getContext() != null) {
                                ghostIsActive();
                                Toast.makeText(getContext(), "حالت روح فعال شد", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onTryFinished() {}


                    }, true, true);
                }

                // det123 joins the name, the email, the avatar and the new ghost flag with commas.
                // For name "abc", email "hi", avatar 3 and ghost 1 it is "abc,hi,3,1". The update
                // post above and this history request run independently of each other.
                String yearDate = Main.today;
                String token = Main.clients2.get(0).getToken();

                String det123 = Main.clients2.get(0).getName().concat(",").concat(Main.clients2.get(0).getEmail().concat(",").concat(String.valueOf(Main.clients2.get(0).getAvatar())).concat(",").concat(String.valueOf(Main.isGhostActive)));

                // request signature: sha256 of the joined fields and the shared secret
                String SHA = yearDate.concat("&").concat(token).concat("&").concat(det123)
                        .concat("&").concat(MainActivity.SCRT);
                // The hashed input has the form today&token&det123&secret, so any change to one of
                // the parts or to their order changes the signature.
                SHA = StaticUtils.sha256(SHA);

                applyGhostChange(yearDate, token, det123, SHA, new OnResultListener() {
                    @Override
                    public void onResult(String res) {
                        // Any reply starting with "OK" counts as success. Both branches clear
                        // isProcessRun, so closing is allowed again.
                        if(res.toString().startsWith("OK")) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "تاریخچه بروز شد.", Toast.LENGTH_SHORT).show();
                            }
                            isProcessRun = false;
                        }else {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "خطا در ثبت تاریچه حالت روح", Toast.LENGTH_SHORT).show();
                            }
                            isProcessRun = false;
                        }
                    }
                });
        }

    }

    private void applyGhostChange(String yearDate, String token, String det123, String SHA, OnResultListener onResultListener) {
        // The service is built from MainActivity.phpApiUrl on every call, and enqueue runs
        // updateGhost asynchronously, with its callbacks delivered on the main thread.
        ApiServicePHP apiServicePHP = ApiClientPHP.getClient(MainActivity.phpApiUrl).create(ApiServicePHP.class);
        Call<ResponseBody> call = apiServicePHP.updateGhost(yearDate, token, det123, SHA);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    // For a non-2xx reply Retrofit leaves body() null, so the listener receives ""
                    // and onClick takes its error branch. body.string() consumes the whole body.
                    onResultListener.onResult(body != null ? body.string() : "");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows the throwable's text and clears isProcessRun here,
                // because onResult is not called on this path.
                if(getContext() != null) {
                    Toast.makeText(getContext(), t.toString(), Toast.LENGTH_LONG).show();
                }
                isProcessRun = false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the three receivers registered in onCreateView, which ties them to this
        // view's lifetime; this is skipped when the context is already gone.
        if (getContext() != null) {
            getContext().unregisterReceiver(emailReceived);
            getContext().unregisterReceiver(sentenceReceived);
            getContext().unregisterReceiver(avatarReceived);
        }
        super.onDestroyView();
    }



}
