/*
 * A full-screen dialog fragment that signs a player up by email or mobile number in two steps. In
 * step one the player enters an address, which is checked locally and posted to a sign-up
 * endpoint. On success the fragment switches to step two, where a 4-digit code is entered, and a
 * countdown keeps the resend label disabled. Verifying the code stores the returned profile in
 * Hawk, reloads the client by its token, broadcasts "Sign" and "Email" and shows a notice. The
 * static fields authState, phone, registerMode, remainSecound and isTimerAuthRun outlive the
 * fragment, so onCreateView can rebuild step two when the dialog reopens. Every network call goes
 * through postData or getData, which retry through tryAgainMethod until
 * MainActivity.tryCounterLimit and then offer a TryAgain_Dialog.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.SCRT;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.appVersionCode;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.isTest;
import static elsavia.brain.game.com.puzzlecraft.activity.MainActivity.market;
import static elsavia.brain.game.com.puzzlecraft.activity_match.Main.generalInfoModels;
import static elsavia.brain.game.com.puzzlecraft.activity_match.Main.signUpModel;
import static elsavia.brain.game.com.puzzlecraft.activity_match.Main.today;
import static elsavia.brain.game.com.puzzlecraft.activity_match.Main.userDevicePeroperty;
import static elsavia.brain.game.com.puzzlecraft.activity_match.Main.userIsTestSelected;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Notice_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.SignupModel;

public class AuthEmail_DF extends DialogFragment {

    /**
     * Step selector shared by every instance: 0 shows address entry and 1 shows code entry. A
     * successful sign-up response sets it to 1, and the iv_changePhone handler sets it back to 0.
     */
    public static int authState = 0; // 0: enter tel and send, 1: enter code
    /**
     * Address from the last successful sign-up request, either an email or a mobile number; it is
     * written back into et_phone when step two is rebuilt or the phone-only setup clears the
     * field.
     */
    public static String phone = "";
    /**
     * Picks the endpoint, the validation rules, the hint and the input type; every check compares
     * it by string equality with "Email" or "Phone".
     */
    private static String registerMode = "Email"; //  "Phone" or "Email"
    /**
     * Countdown in seconds before a code can be requested again; it is set to 120 before every
     * timer start, so the initial 60 is overwritten first.
     */
    private static int remainSecound = 60;
    /**
     * Set to true only when onCreateView starts its own timer, and cleared by the back key and by
     * onDestroyView, so a rebuilt view does not post a second ticking runnable.
     */
    public static boolean isTimerAuthRun = false;
    /**
     * View references bound in onCreateView; the timer runnables write to tv_sendAgain through
     * them, which is why the timer is stopped when the view is destroyed.
     */
    private LinearLayoutCompat layRegisterSelect;
    private LinearLayout lay_phone;
    private LinearLayout lay_code;
    private TextView tv_title1;
    private TextView tv_title2;
    private TextView tv_sendAgain;
    private RadioButton rd_email;
    private RadioButton rd_phone;
    private RecyclerView liv;
    private ImageView iv_codeIcon;
    private ImageView iv_mobile;
    private LinearLayoutCompat lay_liv;

    private ImageView iv_back;
    private EditText et_phone;
    private EditText et_code;
    private ProgressBar progressBar;
    private TextView iv_send;
    private TextView iv_varifyCode;
    private ImageView iv_changePhone;
    /**
     * Filled lazily from getParentFragmentManager the first time a dialog is needed, then reused
     * to show progress, retry and notice dialogs.
     */
    private FragmentManager fm;
    /**
     * Password field of the sign-up response; in test mode it is only shown in a toast.
     */
    private int passWord;
    /**
     * Becomes true once the test-user list has been loaded, which turns iv_send into a login for
     * the chosen test user instead of a sign-up.
     */
    private boolean userIsOpened = false;
    /**
     * Each timer start replaces both runnable and handler, so removeCallbacks always targets the
     * pair stored most recently.
     */
    private Runnable runnable;
    private Handler handler;
    private Bundle savedState = null;


    /**
     * Progress through the dialog is kept in the static fields rather than in this bundle; only a
     * fixed "PHONE" entry is added to the saved state here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PHONE", "100");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the views and sets the visible step from Hawk's "HaveAuth" flag
     * and authState. It then chooses registerMode and attaches every click listener. The listeners
     * call the sign-up methods, postData and getData, and those report back through MethodFinished
     * callbacks that advance the UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_outh_email_df, container, false);

        iv_codeIcon = (ImageView) view.findViewById(R.id.iv_codeIcon);
        rd_email = (RadioButton) view.findViewById(R.id.rd_email);
        rd_phone = (RadioButton) view.findViewById(R.id.rd_phone);
        layRegisterSelect = view.findViewById(R.id.layRegisterSelect);
        iv_changePhone = view.findViewById(R.id.iv_changePhone);
        iv_send = view.findViewById(R.id.iv_send);
        iv_varifyCode = view.findViewById(R.id.iv_varifyCode);
        liv = view.findViewById(R.id.liv);
        lay_liv = view.findViewById(R.id.lay_liv);
        iv_mobile = view.findViewById(R.id.iv_mobile);


        iv_back = view.findViewById(R.id.iv_back);
        et_phone = view.findViewById(R.id.et_phone);
        et_code = view.findViewById(R.id.et_code);
        tv_title1 = view.findViewById(R.id.tv_title1);
        tv_title2 = view.findViewById(R.id.tv_title2);
        tv_sendAgain = view.findViewById(R.id.tv_sendAgain);
        lay_phone = view.findViewById(R.id.lay_phone);
        lay_code = view.findViewById(R.id.lay_code);
        progressBar = view.findViewById(R.id.progressBar);

        // Writes back the stored "Auth_State" value, or false when there is none, so the key
        // exists from here on.
        Hawk.put("Auth_State", Hawk.get("Auth_State", false));
        // A user without "HaveAuth" who is still in step one sees only the address entry. Test
        // mode forces Email. Otherwise a server flag of 0 from getIsActiveEmailAuthentication
        // makes the flow phone-only, which needs generalInfoModels to hold at least one entry.
        if (!Hawk.get("HaveAuth", false) && authState == 0) {
            iv_varifyCode.setVisibility(View.INVISIBLE);
            lay_code.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            tv_title2.setVisibility(View.INVISIBLE);
            tv_sendAgain.setVisibility(View.INVISIBLE);
            iv_changePhone.setVisibility(View.INVISIBLE);
            if (isTest) {
                registerMode = "Email";
            } else if (generalInfoModels.get(0).getIsActiveEmailAuthentication() == 0) {
                registerMode = "Phone";
                // The radio listeners are attached further down in this method;
                // emailAuthIsNotActive, which runs after they are set, repeats this phone-only
                // setup.
                rd_phone.callOnClick();
                rd_email.setVisibility(View.GONE);
                rd_phone.setChecked(true);
                rd_email.setChecked(false);
                rd_phone.setText("موبایل");
                layRegisterSelect.setVisibility(View.GONE);
            } else {
                registerMode = "Email";
            }

        } else {
            // An authenticated user, or one already in step two, is handled here, and only
            // authState decides the layout.
            if (authState == 0) {
                {
                    iv_varifyCode.setVisibility(View.INVISIBLE);
                    lay_code.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    tv_title2.setVisibility(View.INVISIBLE);
                    tv_sendAgain.setVisibility(View.INVISIBLE);
                    iv_changePhone.setVisibility(View.INVISIBLE);
                }
            } else if (authState == 1) {
                {
                    iv_send.setVisibility(View.INVISIBLE);
                    lay_phone.setAlpha(0.9f);
                    lay_phone.setScaleX(.7f);
                    lay_phone.setScaleY(.7f);
                    et_phone.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    iv_changePhone.setVisibility(View.VISIBLE);
                }
                // The title names the channel the code went to, using whichever mode survived in
                // the static registerMode.
                if (registerMode.equals("Email")) {
                    tv_title2.setText("کد فعال سازی 4 رقمی به ایمیل شما ارسال شد.");
                } else if (registerMode.equals("Phone")) {
                    tv_title2.setText("کد فعال سازی 4 رقمی به شماره همراه شما ارسال شد.");
                }

                progressBar.setVisibility(View.INVISIBLE);
                tv_title2.setVisibility(View.VISIBLE);
                iv_send.setVisibility(View.INVISIBLE);
                iv_varifyCode.setVisibility(View.VISIBLE);
                tv_sendAgain.setVisibility(View.VISIBLE);
                tv_sendAgain.setTextColor(Color.BLACK);
                tv_sendAgain.setEnabled(true);
                lay_code.setVisibility(View.VISIBLE);
                // Each rebuild restarts the wait at 120 seconds, even when the earlier countdown
                // had almost finished.
                remainSecound = 120;
                tv_sendAgain.setEnabled(false);
                tv_sendAgain.setTextColor(Color.BLACK);
                et_phone.setText(phone);
                // Posting a second runnable here would decrement the shared remainSecound twice
                // per second, so a new timer starts only when the flag shows none was started by
                // onCreateView.
                if (!isTimerAuthRun) {
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Each tick runs one second after the last. With remainSecound at
                                // 2, the tick lowers it to 1, shows 1 and reposts; the next tick
                                // reaches 0, turns the label blue, enables it and swaps in the
                                // resend text.
                                remainSecound--;
                                if (remainSecound > 0) {
                                    String s = " ارسال مجدد کد تا " + remainSecound +
                                            " ثانیه ";
                                    tv_sendAgain.setText(s);
                                } else if (remainSecound == 0) {
                                    tv_sendAgain.setTextColor(Color.BLUE);
                                    tv_sendAgain.setEnabled(true);
                                    tv_sendAgain.setText("درخواست مجدد کد فعال سازی");
                                }
                            } catch (Exception e) {

                            } finally {
                                // Reposting stops once the count hits 0. An exception in the body
                                // is swallowed and still falls through to this repost.
                                if (remainSecound != 0) {
                                    handler.postDelayed(runnable, 1000);
                                }
                            }

                        }
                    };
                    handler.postDelayed(runnable, 1000);
                    isTimerAuthRun = true;
                }

            }
        }
        // In test mode a toast shows which mode was chosen.
        if (isTest) {
            Toast.makeText(getContext(), "" + registerMode, Toast.LENGTH_SHORT).show();
        }

        if (registerMode.equals("Email")) {
            rd_email.callOnClick();
        } else if (registerMode.equals("Phone")) {
            rd_phone.callOnClick();

        }

        // Choosing email clears whatever was typed, sets the hint and email input type, marks the
        // email radio as selected and sets the code icon and the title wording for email.
        rd_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerMode = "Email";
                et_phone.setText("");
                et_phone.setHint("\u0627\u06cc\u0645\u06cc\u0640\u0640\u0640\u0640\u0644");
                rd_email.setBackgroundResource(R.drawable.red100_1);
                rd_phone.setBackgroundResource(R.color.red100);
                iv_mobile.setImageResource(R.mipmap.email_icon);
                et_phone.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                iv_codeIcon.setImageResource(R.mipmap.email_icon2);
                tv_title2.setText("کد فعال سازی 4 رقمی به ایمیل شما ارسال شد.");
                if (isTest) {
                    Toast.makeText(getContext(), "" + registerMode, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Choosing phone also clears the input and switches to numeric input and the SMS icon.
        // Because switching modes empties et_phone, code that must keep the address puts phone
        // back afterwards.
        rd_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerMode = "Phone";
                et_phone.setText("");
                et_phone.setHint("شماره همراه");
                rd_email.setBackgroundResource(R.color.red100);
                rd_phone.setBackgroundResource(R.drawable.red100_1);
                iv_mobile.setImageResource(R.mipmap.email_icon);
                et_phone.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

                iv_codeIcon.setImageResource(R.mipmap.sms_icon);
                tv_title2.setText("کد فعال سازی 4 رقمی به شماره همراه شما ارسال شد.");
                if (isTest) {
                    Toast.makeText(getContext(), "" + registerMode, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // With the listeners now attached, this call applies the phone-only restriction if the
        // server has disabled email authentication.
        emailAuthIsNotActive();


        // Returns to step one: both radios are shown again, the address box is restored to full
        // size and enabled, the field is cleared, the countdown is reset and any running timer is
        // removed. The successful verify path also triggers this handler to reset the static
        // state.
        iv_changePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rd_email.setVisibility(View.VISIBLE);
                rd_phone.setVisibility(View.VISIBLE);
                iv_changePhone.setVisibility(View.GONE);
                {
                    authState = 0;
                    iv_varifyCode.setVisibility(View.INVISIBLE);
                    lay_code.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    tv_title2.setVisibility(View.INVISIBLE);
                    tv_sendAgain.setVisibility(View.INVISIBLE);
                    iv_changePhone.setVisibility(View.INVISIBLE);
                }
                {
                    iv_send.setVisibility(View.INVISIBLE);
                    lay_phone.setAlpha(1f);
                    lay_phone.setScaleX(1f);
                    lay_phone.setScaleY(1f);
                    et_phone.setEnabled(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    tv_title2.setVisibility(View.INVISIBLE);
                    iv_send.setVisibility(View.VISIBLE);
                    iv_varifyCode.setVisibility(View.INVISIBLE);
                    tv_sendAgain.setVisibility(View.INVISIBLE);
                    tv_sendAgain.setTextColor(Color.BLACK);
                    tv_sendAgain.setEnabled(false);
                    lay_code.setVisibility(View.INVISIBLE);
                    remainSecound = 120;
                    tv_sendAgain.setEnabled(false);
                    tv_sendAgain.setTextColor(Color.BLACK);
                    et_phone.setText("");
                    // handler stays null until some timer has been started in this instance.
                    if (handler != null)
                        handler.removeCallbacks(runnable);
                }
                // Restarting step one must again hide the email option when the server allows only
                // phone sign-up.
                emailAuthIsNotActive();
            }
        });
        // iv_send has two paths. After the test-user list has been opened it logs in the selected
        // test user; otherwise it validates the address for the current mode and starts the
        // matching sign-up request.
        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userIsOpened) {
                    // -1 means no test user is selected; the success path below sets it back to
                    // -1.
                    if (userIsTestSelected == -1) {
                        Toast.makeText(getContext(), "کاربری انتخاب نشده", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(getContext(), "--", Toast.LENGTH_SHORT).show();
                    // Loads the selected client by token and copies the first entry of
                    // Main.clients2 into Hawk, so that list must not be empty when the callback
                    // runs.
                    getData("getClient2ByToken", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Hawk.put("USER_COIN", Main.clients2.get(0).getCoin());
                            Hawk.put("USER_LEVEL", Main.clients2.get(0).getLvl());
                            // Season is derived from the level stored one line above, and book
                            // from that season, so these three puts must stay in this order.
                            Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl(Hawk.get("USER_LEVEL", 1)));
                            Hawk.put("USER_BOOK", StaticUtils.getBookBySeason(Hawk.get("USER_SEASON", 0)));

                            Hawk.put("USERCODE", Main.clients2.get(0).getToken()); // set user token
                            Hawk.put("HaveAuth", true);
                            Hawk.put("DayRoullet", Main.day);
                            Hawk.put("INSTA_PRIZE_GET", "yes");
                            Hawk.put("INSTA_PRIZE", "yes");
                            Hawk.put("TELEGRAM_PRIZE_GET", "yes");
                            Hawk.put("TELEGRAM_PRIZE", "yes");
                            Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
                            Hawk.put("DEVICE_IDD", MainActivity.deviceId);
                            // Clears the selection so the next test login needs a new pick.
                            userIsTestSelected = -1;
                            startActivity(new Intent(getContext(), List.class));


                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                    // Returning here keeps the test-login path away from the normal validation
                    // below.
                    return;
                }
                if (getActivity() != null)
                    StaticUtils.btnClickAnimateNoSound(view, getActivity());
                if (isTest) {
                    Toast.makeText(getContext(), "" + registerMode, Toast.LENGTH_SHORT).show();
                }
                // Email needs non-empty text that passes isEmailFormatRight. The phone radio is
                // hidden before posting so the mode can't change while the request is in flight.
                if (registerMode.equals("Email")) {
                    if (et_phone.getText().toString().trim().isEmpty()) {
                        et_phone.setError("ایمیل را وارد کنید!");
                        return;
                    }
                    if (!isEmailFormatRight(et_phone.getText().toString().trim())) {
                        et_phone.setError("ایمیل وارد شده معتبر نیست.");
                        return;
                    }
                    rd_phone.setVisibility(View.GONE);
                    tv_title2.setText("کد فعال سازی 4 رقمی به ایمیل شما ارسال شد.");
                    signUpEmail();
                } else if (registerMode.equals("Phone")) {
                    if (et_phone.getText().toString().trim().isEmpty()) {
                        et_phone.setError("شماره موبایل وارد نشده است!");
                        return;
                    }
                    if (!et_phone.getText().toString().trim().startsWith("09")) {
                        et_phone.setError("شماره موبایل صحیح نیست!");
                        return;
                    }
                    if (et_phone.getText().toString().trim().length() != 11) {
                        et_phone.setError("شماره موبایل وارد شده صحیح نیست!");
                        return;
                    }
                    rd_email.setVisibility(View.GONE);
                    tv_title2.setText("کد فعال سازی 4 رقمی به شماره همراه شما ارسال شد.");
                    signUpMobile();
                }
            }
        });

        // Resend simply replays iv_send, so it re-runs the validation on the address still held in
        // the disabled et_phone and posts the same sign-up request again.
        tv_sendAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    StaticUtils.btnClickAnimateNoSound(view, getActivity());
                }
                iv_send.callOnClick();
            }
        });

        // Only in test mode: fetching "getIsTest" swaps the address box for the list container and
        // sets userIsOpened, so iv_send then logs in a test user.
        iv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTest) {
                    getData("getIsTest", new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Toast.makeText(getContext(), "clicked", Toast.LENGTH_SHORT).show();
                            lay_phone.setVisibility(View.GONE);
                            lay_liv.setVisibility(View.VISIBLE);
                            userIsOpened = true;
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                }
            }
        });

        // Verifies the code: it must be non-empty and exactly 4 characters. The countdown is
        // stopped and the resend label hidden before the verifyCode request is posted.
        iv_varifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    StaticUtils.btnClickAnimateNoSound(view, getActivity());
                }
                if (et_code.getText().toString().isEmpty()) {
                    if (getContext() != null)
                        Toast.makeText(getContext(), "لطفا کد 4 رقمی ارسال شده به موبایل را وارد کنید!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (et_code.getText().toString().length() != 4) {
                    if (getContext() != null)
                        Toast.makeText(getContext(), "کد باید 4 رقم داشته باشد!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (handler != null)
                        handler.removeCallbacks(runnable);
                    tv_sendAgain.setVisibility(View.INVISIBLE);
                    int level = Hawk.get("USER_LEVEL", 1);
                    int coin = Hawk.get("USER_COIN", 420); //420
                    int card = StaticUtils.getCardByLevel(level);

                    // The request carries the trimmed address, the code as an int, the token
                    // stored under "USERCODE" (or "NOT_FOUND") and three blank fields.
                    SignupModel model = new SignupModel(et_phone.getText().toString().trim(), Integer.parseInt(et_code.getText().toString()), Hawk.get("USERCODE", "NOT_FOUND"), "", "", "", "1");
                    postData("verifyCode", model, new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            // Triggering iv_changePhone first returns the UI and authState to step
                            // one, so a reopened dialog starts fresh. The verified profile from
                            // Main.client2Verfy is then copied into Hawk.
                            iv_changePhone.callOnClick();
                            Hawk.put("USER_COIN", Main.client2Verfy.getCoin());
                            Hawk.put("USER_LEVEL", Main.client2Verfy.getLvl());
                            // As in the test login, season depends on the level just stored and
                            // book on that season, so the order matters.
                            Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl(Hawk.get("USER_LEVEL", 1)));
                            Hawk.put("USER_BOOK", StaticUtils.getBookBySeason(Hawk.get("USER_SEASON", 0)));
                            Hawk.put("USERCODE", Main.client2Verfy.getToken()); // set user token
                            Hawk.put("HaveAuth", true);
                            Hawk.put("DayRoullet", Main.day);
                            Hawk.put("INSTA_PRIZE_GET", "yes");
                            Hawk.put("INSTA_PRIZE", "yes");
                            Hawk.put("TELEGRAM_PRIZE_GET", "yes");
                            Hawk.put("TELEGRAM_PRIZE", "yes");
                            // Resets the ticket counters: the date is set to Main.yesterday and
                            // both counts to 0, so the next check sees a new day; today's
                            // "VidProduct" key is also zeroed.
                            Hawk.put("vforticket_date", Main.yesterday);
                            Hawk.put("vforticket_count", 0);
                            Hawk.put("vforticket_limite_count", 0);
                            Hawk.put(today + "VidProduct", 0);
                            Hawk.put("AuthToken", Main.client2Verfy.getAuthToken());
                            Hawk.put("DEVICE_IDD", MainActivity.deviceId);
                            // The client is reloaded with the new token before the dialog closes.
                            // Only after that succeeds are the broadcasts sent and the notice
                            // shown.
                            getData("getClient2ByToken", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    // getContext is null once the fragment is detached, and that
                                    // check skips the dismiss.
                                    if (getContext() != null)
                                        dismissAllowingStateLoss();
                                    // setPackage limits both broadcasts to receivers inside this
                                    // app's own package.
                                    Intent SignIntent = new Intent("Sign");
                                    if (getContext() != null) {
                                        SignIntent.setPackage(getContext().getPackageName());
                                        getContext().sendBroadcast(SignIntent);
                                    }
                                    Intent Email = new Intent("Email");
                                    if (getContext() != null) {
                                        Email.setPackage(getContext().getPackageName());
                                        getContext().sendBroadcast(Email);
                                    }
                                    if (fm == null) {
                                        fm = getParentFragmentManager();
                                    }

                                    // The notice is shown on the parent fragment manager, so it
                                    // stays visible after this dialog has been dismissed.
                                    Notice_Dialog noticeDialog = new Notice_Dialog("کاربر عزیز",
                                            "ایمیل شما با موفقیت ثبت گردید و هدیه آن به حساب شما افزوده شد.",
                                            R.mipmap.noche, false, 2000,
                                            true, false,
                                            new Notice_Dialog.PublicNoticeListener() {
                                                @Override
                                                public void onOkClicked() {

                                                }

                                                @Override
                                                public void onYesClicked() {

                                                }

                                                @Override
                                                public void onNoClicked() {

                                                }
                                            });
                                    noticeDialog.show(fm, "");

                                }

                                @Override
                                public void onTryFinished() {

                                }
                            }, true, true);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                }
            }
        });
        // The back key stops the timer and clears isTimerAuthRun. Returning false in both branches
        // leaves normal back handling to the dialog.
        if (getDialog() != null)
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                            isTimerAuthRun = false;
                        }
                        return false;

                    }
                    return false;
                }
            });
        return view;
    }


    private boolean isEmailFormatRight(String s) {

        if (!s.contains("@"))
            return false;
        if (!s.contains("."))
            return false;
        if (s.contains("._com"))
            return false;
        if (s.contains(".@"))
            return false;
        if (s.contains("@."))
            return false;
        if (s.startsWith("_"))
            return false;
        if (s.startsWith("."))
            return false;
        if (s.startsWith("@"))
            return false;
        return true;
    }

    /**
     * Applies the phone-only setup when the server's email-authentication flag is 0, while test
     * mode keeps Email. generalInfoModels must be non-empty outside test mode.
     */
    private void emailAuthIsNotActive() {
        if (isTest) {
            registerMode = "Email";
        } else if (generalInfoModels.get(0).getIsActiveEmailAuthentication() == 0) {
            registerMode = "Phone";
            rd_phone.callOnClick();
            // The phone radio's listener clears et_phone, so in step two the saved number is
            // written back.
            if (authState == 1)
                et_phone.setText(phone);
            rd_email.setVisibility(View.GONE);
            rd_phone.setChecked(true);
            rd_email.setChecked(false);
            rd_phone.setText("موبایل");
            layRegisterSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a live validator for the current mode to et_phone. Each call adds another listener on
     * top of any earlier one, and an existing watcher keeps the mode it was created for.
     */
    private void textWatcher() {
        if (registerMode.equals("Phone")) {
            TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // For phone, an error is shown when the field is empty, when it doesn't start
                    // with "09" or when it is longer than 11 characters; a shorter number with the
                    // right prefix gets no error while typing.
                    if (s.length() == 0) {
                        et_phone.setError("شماره موبایل وارد نشده!");
                        return;
                    }
                    if (!et_phone.getText().toString().trim().startsWith("09")) {
                        et_phone.setError("شماره موبایل صحیح نیست!");
                        return;
                    }
                    if (s.length() > 11) {
                        et_phone.setError("بیشتر از 11 رقم شد!");
                        return;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            et_phone.addTextChangedListener(tw);
        } else if (registerMode.equals("Email")) {
            TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // For email, the same empty and format checks as iv_send run on every
                    // keystroke.
                    if (s.length() == 0) {
                        et_phone.setError("ایمیل را وارد کنید!");
                        return;
                    }
                    if (!isEmailFormatRight(et_phone.getText().toString().trim())) {
                        et_phone.setError("ایمیل وارد شده معتبر نیست.");
                        return;
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            et_phone.addTextChangedListener(tw);

        }
    }

    /**
     * Builds a device description, then posts "signUpEmail" with a SignupModel holding the address
     * twice, the flag 1, the stored token, the device id, a hash and a fixed app name. On success
     * it stores the returned token and moves the UI to step two with a fresh countdown.
     */
    private void signUpEmail() {
        String name = "NotAvalable";
        String ver = "NotAvalable";
        try {
            ver = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        int sdk = 0;
        try {
            sdk = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        try {
            name = StaticUtils.getDeviceName();
        } catch (Exception e) {
        }
        // The description has the form "Sto.<market> dev.<name> Ver.<release> Sdk.<sdk>
        // AppVer.<code>". Parts that can't be read keep "NotAvalable", or 0 for the SDK.
        userDevicePeroperty = "Sto." + market + " dev." + name + " Ver." + ver + " Sdk."
                + sdk + " AppVer." + appVersionCode;
        postData("signUpEmail", new SignupModel(et_phone.getText().toString().trim(), 1,
                        Hawk.get("USERCODE", "NOT_FOUND"), et_phone.getText().toString().trim(),
                        MainActivity.deviceId,
                        StaticUtils.sha256(et_phone.getText().toString().trim()
                                .concat("&").concat(MainActivity.deviceId)
                                .concat("&").concat(SCRT)), "PuzzleCraft"),
                new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        // Counts successful code requests per day under a key ending in today's
                        // value; the first of the day stores 1 + 0 = 1.
                        Hawk.put("RequestCode" + today, 1 + Hawk.get("RequestCode" + today, 0));
                        passWord = signUpModel.getPassword();
                        if (isTest) {
                            Toast.makeText(getContext(), "pass = " + passWord, Toast.LENGTH_SHORT).show();
                        }
                        // The token in the response replaces "USERCODE", and verifyCode later
                        // sends that token.
                        Hawk.put("USERCODE", Main.signUpModel.getToken());
                        // animation !!
                        iv_send.setVisibility(View.INVISIBLE);
                        lay_phone.setAlpha(0.9f);
                        lay_phone.setScaleX(.7f);
                        lay_phone.setScaleY(.7f);
                        et_phone.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);


                        progressBar.setVisibility(View.INVISIBLE);
                        tv_title2.setVisibility(View.VISIBLE);
                        iv_send.setVisibility(View.INVISIBLE);
                        iv_varifyCode.setVisibility(View.VISIBLE);
                        tv_sendAgain.setVisibility(View.VISIBLE);
                        tv_sendAgain.setTextColor(Color.BLACK);
                        tv_sendAgain.setEnabled(true);
                        lay_code.setVisibility(View.VISIBLE);
                        iv_changePhone.setVisibility(View.VISIBLE);
                        // The countdown restarts at 120, and handler and runnable are replaced by
                        // this new pair, which the cancel calls then target.
                        remainSecound = 120;
                        tv_sendAgain.setEnabled(false);
                        tv_sendAgain.setTextColor(Color.BLACK);
                        handler = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    remainSecound--;
                                    if (remainSecound > 0) {
                                        String s = " ارسال مجدد کد تا " + remainSecound +
                                                " ثانیه ";
                                        tv_sendAgain.setText(s);
                                    } else if (remainSecound == 0) {
                                        tv_sendAgain.setTextColor(Color.BLUE);
                                        tv_sendAgain.setEnabled(true);
                                        tv_sendAgain.setText("درخواست مجدد کد فعال سازی");
                                    }
                                } catch (Exception e) {
                                } finally {
                                    if (remainSecound != 0) {
                                        handler.postDelayed(runnable, 1000);
                                    }
                                }

                            }
                        };
                        handler.postDelayed(runnable, 1000);

                        // authState and phone are set last, so a dialog reopened after this point
                        // rebuilds step two with this address.
                        authState = 1;
                        phone = et_phone.getText().toString().trim();
                    }

                    @Override
                    public void onTryFinished() {
                        // Runs only after the retries run out, just before the try-again dialog
                        // appears.
                        Toast.makeText(getContext(), "test", Toast.LENGTH_SHORT).show();
                    }
                }, true, true);
    }

    /**
     * The phone counterpart of signUpEmail: the text must be all digits, and it posts "signUp"
     * with the flag 0 instead of 1. The success handling is the same.
     */
    private void signUpMobile() {
        if (TextUtils.isDigitsOnly(et_phone.getText())) {
            String name = "NotAvalable";
            String ver = "NotAvalable";
            try {
                ver = Build.VERSION.RELEASE;
            } catch (Exception e) {
            }
            int sdk = 0;
            try {
                sdk = Build.VERSION.SDK_INT;
            } catch (Exception e) {
            }
            try {
                name = StaticUtils.getDeviceName();
            } catch (Exception e) {
            }
            userDevicePeroperty = "Sto." + market + " dev." + name + " Ver." + ver + " Sdk."
                    + sdk + " AppVer." + appVersionCode;
            postData("signUp", new SignupModel(et_phone.getText().toString().trim(), 0,
                            Hawk.get("USERCODE", "NOT_FOUND"), et_phone.getText().toString().trim(),
                            MainActivity.deviceId,
                            StaticUtils.sha256(et_phone.getText().toString().trim()
                                    .concat("&").concat(MainActivity.deviceId)
                                    .concat("&").concat(SCRT)), "PuzzleCraft"),
                    new MethodFinished() {
                        @Override
                        public void onMethodFinished() {
                            Hawk.put("RequestCode" + today, 1 + Hawk.get("RequestCode" + today, 0));
                            passWord = signUpModel.getPassword();
                            if (isTest) {
                                Toast.makeText(getContext(), "pass = " + passWord, Toast.LENGTH_SHORT).show();
                            }
                            // animation !!
                            Hawk.put("USERCODE", Main.signUpModel.getToken());
                            iv_send.setVisibility(View.INVISIBLE);
                            lay_phone.setAlpha(0.9f);
                            lay_phone.setScaleX(.7f);
                            lay_phone.setScaleY(.7f);
                            et_phone.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);


                            progressBar.setVisibility(View.INVISIBLE);
                            tv_title2.setVisibility(View.VISIBLE);
                            iv_send.setVisibility(View.INVISIBLE);
                            iv_varifyCode.setVisibility(View.VISIBLE);
                            tv_sendAgain.setVisibility(View.VISIBLE);
                            tv_sendAgain.setTextColor(Color.BLACK);
                            tv_sendAgain.setEnabled(true);
                            lay_code.setVisibility(View.VISIBLE);
                            iv_changePhone.setVisibility(View.VISIBLE);
                            remainSecound = 120;
                            tv_sendAgain.setEnabled(false);
                            tv_sendAgain.setTextColor(Color.BLACK);
                            handler = new Handler();
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        remainSecound--;
                                        if (remainSecound > 0) {
                                            String s = " ارسال مجدد کد تا " + remainSecound +
                                                    " ثانیه ";
                                            tv_sendAgain.setText(s);
                                        } else if (remainSecound == 0) {
                                            tv_sendAgain.setTextColor(Color.BLUE);
                                            tv_sendAgain.setEnabled(true);
                                            tv_sendAgain.setText("درخواست مجدد کد فعال سازی");
                                        }
                                    } catch (Exception e) {
                                    } finally {
                                        if (remainSecound != 0) {
                                            handler.postDelayed(runnable, 1000);
                                        }
                                    }

                                }
                            };
                            handler.postDelayed(runnable, 1000);

                            authState = 1;
                            phone = et_phone.getText().toString().trim();
                        }

                        @Override
                        public void onTryFinished() {
                            Toast.makeText(getContext(), "test", Toast.LENGTH_SHORT).show();
                        }
                    }, true, true);
        } else {
            // Text that isn't digits-only never reaches the server and only produces a toast.
            if (getContext() != null)
                Toast.makeText(getContext(), "شماره اشکال داره!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts "updateClient2" with the stored token, the credentials from Main.client2Verfy, a card
     * derived from the stored level and starting amounts from the first generalInfoModels entry.
     * On success it sets "HaveAuth" and shows a welcome notice whose OK button opens the List
     * activity.
     */
    private void makeNewUser() {
        String name = "NotAvalable";
        String ver = "NotAvalable";
        try {
            ver = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        int sdk = 0;
        try {
            sdk = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        try {
            name = StaticUtils.getDeviceName();
        } catch (Exception e) {
        }
        Main.userDevicePeroperty = "Sto." + MainActivity.market + " dev." + name + " Ver." + ver + " Sdk."
                + sdk + " AppVer." + MainActivity.appVersionCode;
        postData("updateClient2", new Client2Model(Hawk.get("USERCODE", "NOT_FOUND"),
                        Main.client2Verfy.getAuthToken(), Main.client2Verfy.getUsername(), Main.client2Verfy.getPassword(),
                        "", 0, StaticUtils.getCardByLevel(Hawk.get("USER_LEVEL", 1)), 1,
                        Hawk.get("USER_LEVEL", 1), generalInfoModels.get(0).getCoinAtFirst(),
                        generalInfoModels.get(0).getChanceAtFirst(),
                        generalInfoModels.get(0).getTicketAtFirst(), generalInfoModels.get(0).getGoldenTicketAtFirst(),
                        0, 0, "", Main.userDevicePeroperty,
                        generalInfoModels.get(0).getCreditAtFirst(),
                        "", "", "", 10000, "",
                        "", "", "",
                        1, "0", ""),
                new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Hawk.put("HaveAuth", true);
                        if (fm == null) {
                            fm = getParentFragmentManager();
                        }
                        // The welcome text includes the starting credit from the same
                        // generalInfoModels entry that was used in the request.
                        Notice_Dialog noticeDialog = new Notice_Dialog("خوش آمدید",
                                "ثبت نام شما با موفقیت انجام شد و جوایز ثبت نام به حساب شما افزوده شد. حساب شما به مبلغ "
                                        + generalInfoModels.get(0).getCreditAtFirst() + " تومان شارژ شد. موفق باشید",
                                R.mipmap.noche, false, 0,
                                true, false,
                                new Notice_Dialog.PublicNoticeListener() {
                                    @Override
                                    public void onOkClicked() {
                                        startActivity(new Intent(getContext(), List.class));
                                    }

                                    @Override
                                    public void onYesClicked() {

                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }
                                });
                        noticeDialog.show(fm, "");
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);
    }

    /**
     * setStyle has to run in onCreate, before the dialog is created, to take effect; it applies
     * the full-screen theme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Removing the callbacks keeps a pending tick from writing to tv_sendAgain after the view is
     * gone. Clearing the flag lets the next onCreateView start a timer.
     */
    @Override
    public void onDestroyView() {
        if (handler != null)
            handler.removeCallbacks(runnable);
        isTimerAuthRun = false;
        super.onDestroyView();
    }

    /**
     * Shows a Progress_Dialog that carries out the request with the payload, passing the current
     * MainActivity.tryCounter and then incrementing it. Success resets the counter to 0 and calls
     * onMethodFinished. An error hands all the arguments to tryAgainMethod on the UI thread, and
     * exceptions while showing the dialog are swallowed.
     */
    private void postData(String method, Object o, MethodFinished methodFinished, boolean open, boolean close) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, o, MainActivity.tryCounter++);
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
                                tryAgainMethod("post", method, o, methodFinished, open, close);
                            }
                        });
                    }
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {

        }
    }

    /**
     * Retries the same request while tryCounter is below tryCounterLimit. With a limit of 3,
     * attempts run with counters 0, 1 and 2; after the third failure the counter is 3, so
     * onTryFinished is called and the try-again dialog appears.
     */
    private void tryAgainMethod(String reguest, String method, Object obj, MethodFinished methodFinished,
                                boolean open, boolean close) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        // reguest selects the path: "post" resends the stored payload, and any
                        // other value calls getData.
                        if (reguest.equals("post")) {
                            postData(method, obj, methodFinished, open, close);
                        } else {
                            getData(method, methodFinished, open, close);
                        }
                    } else {
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            TryAgain_Dialog notice = new TryAgain_Dialog("",
                                    "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                    R.mipmap.wifi, false, 0, false, true,
                                    "تلاش مجدد",
                                    "خروج",
                                    "",
                                    new TryAgain_Dialog.PublicNoticeListener() {
                                        // Retry resets the counter so a full new series of
                                        // attempts can run, then reissues the same get or post.
                                        @Override
                                        public void onYesClicked() {
                                            MainActivity.tryCounter = 0;
                                            if (reguest.equals("get")) {
                                                getData(method, methodFinished, open, close);
                                            } else if (reguest.equals("post")) {
                                                postData(method, obj, methodFinished, open, close);
                                            }
                                        }

                                        @Override
                                        public void onNoClicked() {
                                            // Exit resets the counter and closes this sign-up
                                            // dialog, leaving the request abandoned.
                                            MainActivity.tryCounter = 0;
                                            if (getContext() != null)
                                                dismissAllowingStateLoss();
                                        }

                                        @Override
                                        public void onOkClicked() {

                                        }
                                    });
                            notice.show(fm, "");
                            // Made non-cancelable so the user has to choose retry or exit.
                            notice.setCancelable(false);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }


    /**
     * Like postData but without a payload. close goes to the Progress_Dialog, which is shown only
     * when open is true. On error a placeholder Object is passed to tryAgainMethod, which routes
     * any reguest other than "post" back here without using it.
     */
    private void getData(String method, MethodFinished methodFinished, boolean open, boolean close) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            Progress_Dialog progress_dialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }

            });
            if (open)
                progress_dialog.show(fm, "Open");
        } catch (Exception e) {

        }
    }

    /**
     * Callback pair for every request: onMethodFinished runs after success, and onTryFinished runs
     * once the retry limit is reached, before the try-again dialog opens.
     */
    interface MethodFinished {
        public void onMethodFinished();

        public void onTryFinished();
    }
}
