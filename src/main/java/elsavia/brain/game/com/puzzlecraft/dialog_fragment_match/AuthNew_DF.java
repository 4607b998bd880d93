/*
 * Runs a full-screen dialog in which the signed-in user proves ownership of the account's email or
 * mobile number by requesting a 4-digit code and then submitting it. onCreateView picks email or
 * phone mode from whether MainActivity.username contains "@", wires the send, resend,
 * change-number and verify buttons, and masks the username in the input hint. A successful send
 * request switches the layout to the code step and starts a one-second resend countdown on a
 * Handler. A verify response that carries an existing profile copies its stats into Hawk and
 * reloads data before MainActivity starts. postData, getData and tryAgainMethod share
 * MainActivity.tryCounter to retry failed requests up to tryCounterLimit before a retry dialog
 * appears.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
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
import elsavia.brain.game.com.puzzlecraft.model_match.SignupModel;

@SuppressWarnings({"ALL", "CaughtExceptionImmediatelyRethrown"})
public class AuthNew_DF extends DialogFragment {

	private Bundle savedState = null;
	// Read only by the back-key listener: while true, pressing back leaves the resend countdown
	// running. It is static, so its value is shared by every instance of this dialog.
	public static boolean isTimerAuthRun = false;
	// Static step marker: set to 1 after a code request succeeds and reset to 0 by the
	// change-number button.
	public static int authState = 0;
	// Static copy of the trimmed identifier for which the last code request succeeded.
	public static String phone = "";
	// Password value taken from Main.signUpModel after a successful code request; in this class it
	// is only shown in a toast when MainActivity.isTest is set.
	private int passWord;
	// Seconds left before a new code may be requested. It is static and shared, is set to 120 by
	// each successful request and by the change-number button, and is decremented once per tick by
	// the countdown runnable.
	private static int remainSecound = 60;
	private ImageView iv_back;
	// When true, the send button skips all validation and instead logs in as the test account
	// chosen through Main.userIsTestSelected.
	private boolean userIsOpened = false;
	private ImageView iv_mobile;
	private ImageView iv_codeIcon;
	private ProgressBar progressBar;
	private TextView iv_send;
	private TextView tv_title1;
	private TextView tv_note;
	private TextView iv_varifyCode;
	private ImageView iv_changePhone;
	private EditText et_phone;
	private EditText et_code;
	private LinearLayout lay_phone;
	private LinearLayout lay_code;
	private TextView tv_title2;
	private TextView tv_sendAgain;
	private RecyclerView liv;
	private LinearLayoutCompat lay_liv;
	private RadioButton rd_email;
	private RadioButton rd_phone;
	private LinearLayoutCompat layRegisterSelect;
	// Fragment manager used to show the notice, progress and retry dialogs; it is filled lazily by
	// whichever method needs it first and reused afterwards.
	private FragmentManager fm;

	/**
	 * Handler and Runnable for the send again countdown
	 */

	private Handler handler;
	// A new handler and runnable are created by each successful code request; the pending tick is
	// removed by change-number, verify, the back key and onDestroyView, since the runnable
	// otherwise keeps reposting itself.
	private Runnable runnable;

	/**
	 * auth by..
	 */
	private static String registerMode = "Email";

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PHONE", "100");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


	}

	/**
	 * default create view method
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the DialogFragment attaches the returned view itself.
		View view = inflater.inflate(R.layout.layout_outh_new_df, container, false);

		/**
		 * find views
		 */
		iv_codeIcon = view.findViewById(R.id.iv_codeIcon);

		rd_email = view.findViewById(R.id.rd_email);
		rd_phone = view.findViewById(R.id.rd_phone);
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
		tv_note = view.findViewById(R.id.tv_note);
		// When MainActivity.market is 4, the note text is replaced with a disclosure that the
		// device ID is shared with an advertising SDK.
		if (MainActivity.market == 4) {
			tv_note.setText("Device Id is shared for Tapsell SDK as advertising and marketing.");
		}
		tv_sendAgain = view.findViewById(R.id.tv_sendAgain);
		lay_phone = view.findViewById(R.id.lay_phone);
		lay_code = view.findViewById(R.id.lay_code);
		progressBar = view.findViewById(R.id.progressBar);

		// Writes Auth_State back with its current value, or false if it is absent, so the key
		// exists from here on.
		Hawk.put("Auth_State", Hawk.get("Auth_State", false));


		// The mode follows the account's username: a value with "@" means email and any other
		// value means phone. Email mode is refused while the first general-info model reports
		// email authentication as 0; in that case a toast and a notice appear, and the notice's OK
		// button ends the process.
		if (MainActivity.username.contains("@")) {
			if (Main.generalInfoModels.get(0).getIsActiveEmailAuthentication() == 0) {

				Toast.makeText(getContext(), "متاسفانه ارسال ایمیل با اختلال مواجه است و امکان ورود به این حساب تا رفع مشکل زیرساخت وجود ندارد", Toast.LENGTH_LONG).show();
				// Any exception raised while getting the manager or showing the notice is
				// swallowed, so the dismissal below still runs.
				try {
					if (fm == null)
						fm = getFragmentManager();
					new Notice_Dialog("کاربر عزیز", "متاسفانه ارسال ایمیل با اختلال مواجه است و امکان ورود به این حساب تا رفع مشکل زیرساخت وجود ندارد", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
						@Override
						public void onOkClicked() {
							dismissAllowingStateLoss();
							// System.exit(0) ends the whole process, so the app cannot be used
							// while email authentication is switched off.
							System.exit(0);
						}

						@Override
						public void onNoClicked() {

						}

						@Override
						public void onYesClicked() {

						}
					}).show(fm, "DIALOG FRAGMENT");
				} catch (Exception e) {

				}
				dismissAllowingStateLoss();
			} else {
				// Email mode hides the phone option and switches the field to an email keyboard
				// with email icons. It also sets the code-step message, which says the code was
				// emailed and that the user should check the Spam or Junk folder.
				registerMode = "Email";
				rd_phone.setVisibility(View.GONE);
				rd_email.setChecked(true);
				et_phone.setHint("ایمیــل");
				iv_mobile.setImageResource(R.mipmap.email_icon);
				et_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
				iv_codeIcon.setImageResource(R.mipmap.email_icon2);
				tv_title2.setText("کد فعال سازی 4 رقمی به ایمیل شما ارسال شد.در صورت عدم دریافت، پوشه Spam یا Junk را نیز چک کنید.");
				rd_email.setVisibility(View.VISIBLE);
			}

		} else {
			// Phone mode hides the email option, uses a numeric keyboard and sets the message
			// saying the code was sent by SMS.
			registerMode = "Phone";
			rd_email.setVisibility(View.GONE);
			rd_phone.setChecked(true);
			et_phone.setHint("شمـــاره همــراه");
			iv_mobile.setImageResource(R.mipmap.mobile_icon);
			et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
			iv_codeIcon.setImageResource(R.mipmap.sms_icon);
			tv_title2.setText("کد فعال سازی 4 رقمی به شماره همراه شما ارسال شد.");
			rd_phone.setVisibility(View.VISIBLE);
		}

		if (MainActivity.isTest) {
			Toast.makeText(getContext(), "" + registerMode, Toast.LENGTH_SHORT).show();
		}

		/**
		 * IV_CHANGE_PHONE ON CLICK LISTENER
		 */
		iv_changePhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rd_email.setVisibility(View.VISIBLE);
				rd_phone.setVisibility(View.VISIBLE);
				iv_changePhone.setVisibility(View.GONE);
				authState = 0;
				iv_varifyCode.setVisibility(View.INVISIBLE);
				lay_code.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				tv_title2.setVisibility(View.INVISIBLE);
				tv_sendAgain.setVisibility(View.INVISIBLE);
				iv_changePhone.setVisibility(View.INVISIBLE);
				iv_send.setVisibility(View.INVISIBLE);
				lay_phone.setAlpha(1f);
				lay_phone.setScaleX(1f);
				lay_phone.setScaleY(1f);
				et_phone.setEnabled(true);
				progressBar.setVisibility(View.INVISIBLE);
				tv_note.setVisibility(View.VISIBLE);
				tv_title2.setVisibility(View.INVISIBLE);
				iv_send.setVisibility(View.VISIBLE);
				iv_varifyCode.setVisibility(View.INVISIBLE);
				tv_sendAgain.setVisibility(View.INVISIBLE);
				tv_sendAgain.setTextColor(Color.BLACK);
				tv_sendAgain.setEnabled(false);
				lay_code.setVisibility(View.INVISIBLE);
				// Each successful request sets this to 120 again before its countdown starts.
				remainSecound = 120;
				tv_sendAgain.setEnabled(false);
				tv_sendAgain.setTextColor(Color.BLACK);
				et_phone.setText("");
				// Without this removal the old runnable would keep rescheduling itself and
				// updating tv_sendAgain.
				if (handler != null)
					handler.removeCallbacks(runnable);


				/**
				 * auth by..
				 */
				if (MainActivity.username.contains("@")) {

					// The same email-disabled check as in onCreateView runs here, so switching
					// back while the flag is 0 also leads to the exit notice.
					if (Main.generalInfoModels.get(0).getIsActiveEmailAuthentication() == 0) {

						Toast.makeText(getContext(), "متاسفانه ارسال ایمیل با اختلال مواجه است و امکان ورود به این حساب تا رفع مشکل زیرساخت وجود ندارد", Toast.LENGTH_LONG).show();
						try {
							if (fm == null)
								fm = getFragmentManager();
							new Notice_Dialog("کاربر عزیز", "متاسفانه ارسال ایمیل با اختلال مواجه است و امکان ورود به این حساب تا رفع مشکل زیرساخت وجود ندارد", R.mipmap.noche, false, 0, true, false, new Notice_Dialog.PublicNoticeListener() {
								@Override
								public void onOkClicked() {
									dismissAllowingStateLoss();
									System.exit(0);
								}

								@Override
								public void onNoClicked() {

								}

								@Override
								public void onYesClicked() {

								}
							}).show(fm, "DIALOG FRAGMENT");
						} catch (Exception e) {

						}
						dismissAllowingStateLoss();
					} else {
						registerMode = "Email";
						rd_phone.setVisibility(View.GONE);
						rd_email.setChecked(true);
						et_phone.setHint("ایمیــل");
						iv_mobile.setImageResource(R.mipmap.email_icon);
						et_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
						iv_codeIcon.setImageResource(R.mipmap.email_icon2);
						tv_title2.setText("کد فعال سازی 4 رقمی به ایمیل شما ارسال شد.در صورت عدم دریافت، پوشه Spam یا Junk را نیز چک کنید.");
						rd_email.setVisibility(View.VISIBLE);
					}
				} else {
					registerMode = "Phone";
					rd_email.setVisibility(View.GONE);
					rd_phone.setChecked(true);
					et_phone.setHint("شمـــاره همــراه");
					iv_mobile.setImageResource(R.mipmap.mobile_icon);
					et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
					iv_codeIcon.setImageResource(R.mipmap.sms_icon);
					tv_title2.setText("کد فعال سازی 4 رقمی به شماره همراه شما ارسال شد.");
					rd_phone.setVisibility(View.VISIBLE);
				}


			}
		});

		/**
		 * IV_SEND ON CLICK LISTENER
		 */
		iv_send.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View v) {


				// Test-user shortcut: it needs a selection other than -1, fetches that client,
				// stores its data and opens the List activity without sending any code.
				if (userIsOpened) {
					if (Main.userIsTestSelected == -1) {
						Toast.makeText(getContext(), "کاربری انتخاب نشده", Toast.LENGTH_SHORT).show();
						return;
					} else {
						Toast.makeText(getContext(), "--", Toast.LENGTH_SHORT).show();

					}
					// The selected test user's token is stored as USERCODE before
					// getClient2ByToken runs; the callback then overwrites it with the token of
					// the first client returned.
					Hawk.put("USERCODE", MainActivity.isTestList.get(Main.userIsTestSelected).getToken());
					getData("getClient2ByToken", new MethodFinished() {
						@Override
						public void onMethodFinished() {
							// Copies the first returned client's coins and level. Season is
							// derived from level and book from season through StaticUtils, then
							// the auth flag, roulette day, prize keys and AuthToken are set.
							Hawk.put("USER_COIN", Main.clients2.get(0).getCoin());
							Hawk.put("USER_LEVEL", Main.clients2.get(0).getLvl());
							Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl(Hawk.get("USER_LEVEL", 1)));
							Hawk.put("USER_BOOK", StaticUtils.getBookBySeason((Hawk.get("USER_SEASON", 0))));
							Hawk.put("USERCODE", Main.clients2.get(0).getToken());
							Hawk.put("HaveAuth", true);

							Hawk.put("DayRoullet", Main.day);
							Hawk.put("INSTA_PRIZE_GET", "yes");
							Hawk.put("INSTA_PRIZE", "yes");
							Hawk.put("TELEGRAM_PRIZE_GET", "yes");
							Hawk.put("TELEGRAM_PRIZE", "yes");
							Hawk.put("AuthToken", Main.clients2.get(0).getAuthToken());
							Toast.makeText(getContext(), "" + MainActivity.isTestList.get(Main.userIsTestSelected).getName(), Toast.LENGTH_LONG).show();

							// Clears the selection so the next shortcut needs a fresh pick.
							Main.userIsTestSelected = -1;
							startActivity(new Intent(getContext(), List.class));
						}

						@Override
						public void onTryFinished() {


						}
					}, true, true);
					return;
				}

				// The trimmed input must equal MainActivity.username exactly. For example,
				// username "09123456789" with input " 09123456789 " passes, while "9123456789"
				// shows the mismatch notice and stops.
				if (!MainActivity.username.equals(et_phone.getText().toString().trim())) {

					// The message is chosen by mode; any mode other than Email or Phone gives an
					// empty message.
					String tvToast = registerMode.equals("Email") ? "ایمیل وارد شده صحیح نمی باشد.لطفا ایمیل مرتبط با این حساب کاربری را وارد کنید" :
							registerMode.equals("Phone") ? "شماره همراه وارد شده صحیح نمی باشد.لطفا شماره همراه مرتبط با این حساب کاربری را وارد کنید" : "";
					if (fm == null) {
						fm = getParentFragmentManager();
					}
					Notice_Dialog notice_dialog = new Notice_Dialog("کاربر عزیز", tvToast,
							R.mipmap.noche, false, 2000, true, false, new Notice_Dialog.PublicNoticeListener() {
						@Override
						public void onOkClicked() {

						}

						@Override
						public void onNoClicked() {

						}

						@Override
						public void onYesClicked() {

						}
					});
					notice_dialog.show(fm, "");

					return;

				}
				if (getActivity() != null) {
					StaticUtils.btnClickAnimateNoSound(v, getActivity());

				}
				if (MainActivity.isTest)
					Toast.makeText(getContext(), "" + registerMode, Toast.LENGTH_SHORT).show();

				// Email path: the input must be non-empty and pass isEmailFormatRight before
				// signUpEmail runs.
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
					tv_title2.setText("کد فعال سازی 4 رقمی به ایمیل شما ارسال شد.در صورت عدم دریافت، پوشه Spam یا Junk را نیز چک کنید.");
					signUpEmail();


				} else if (registerMode.equals("Phone")) {
					if (et_phone.getText().toString().trim().isEmpty()) {
						et_phone.setError("شماره موبایل وارد نشده است!");
						return;
					}

					// Phone path: the input must start with "09" and be exactly 11 characters. For
					// example, "09121234567" passes, while "0912123456" fails the length check.
					// signUpMobile checks for digits later.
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
		// Resend runs the full send path again, including every validation. It only responds once
		// the countdown has re-enabled it at zero.
		tv_sendAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					StaticUtils.btnClickAnimateNoSound(v, getActivity());
				}

				iv_send.callOnClick();
			}
		});

		/**
		 * IV_Varify_COde OnClick
		 */
		iv_varifyCode.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					StaticUtils.btnClickAnimateNoSound(v, getActivity());

				}

				// The code must be exactly 4 characters. The countdown is stopped and resend
				// hidden before the request, so the user cannot ask for another code while
				// verification runs.
				if (!et_code.getText().toString().isEmpty()) {

					if (et_code.getText().toString().length() == 4) {
						if (handler != null)
							handler.removeCallbacks(runnable);
						tv_sendAgain.setVisibility(View.INVISIBLE);
						StaticUtils.getCardByLevel(Hawk.get("USER_LEVEL", 1));
						Hawk.get("USER_COIN", 420);


						// The request carries the identifier, the code as an int and the current
						// USERCODE. Leading zeros are lost in the int, so "0123" is sent as 123.
						Object object = new SignupModel(et_phone.getText().toString().trim(), Integer.parseInt(et_code.getText().toString()),
								Hawk.get("USERCODE", "NOT_FOUND"), "", "", "", "");
						postData("verifyCode", object, new MethodFinished() {
							@Override
							public void onMethodFinished() {

								// A response whose name is null leaves the dialog on the code step
								// and keeps only its AuthToken.
								if (Main.client2Verfy.getName() == null) {
									Hawk.put("AuthToken", Main.client2Verfy.getAuthToken());
									return;
								}
								if (fm == null) {
									fm = getParentFragmentManager();
								}
								Notice_Dialog notice_dialog = new Notice_Dialog("کاربر عزیز", "اطلاعات حساب شما موجود است.",
										R.mipmap.noche, false, 2000, true, false, new Notice_Dialog.PublicNoticeListener() {
									@Override
									public void onOkClicked() {

										// OK copies the returned profile's coins, level and token.
										// It resets the daily video counters by setting
										// vforticket_date to Main.yesterday, both counts to 0 and
										// today's VidProduct key to 0.
										Hawk.put("USER_COIN", Main.client2Verfy.getCoin());
										Hawk.put("USER_LEVEL", Main.client2Verfy.getLvl());
										Hawk.put("USER_SEASON", StaticUtils.getSeasonByLvl(Hawk.get("USER_LEVEL", 1)));
										Hawk.put("USER_BOOK", StaticUtils.getBookBySeason((Hawk.get("USER_SEASON", 0))));
										Hawk.put("USERCODE", Main.client2Verfy.getToken());
										Hawk.put("HaveAuth", true);

										Hawk.put("DayRoullet", Main.day);
										Hawk.put("INSTA_PRIZE_GET", "yes");
										Hawk.put("INSTA_PRIZE", "yes");
										Hawk.put("TELEGRAM_PRIZE_GET", "yes");
										Hawk.put("TELEGRAM_PRIZE", "yes");
										Hawk.put("vforticket_date", Main.yesterday);
										Hawk.put("vforticket_count", 0);
										Hawk.put("vforticket_limite_count", 0);
										Hawk.put(Main.today + "VidProduct", 0);
										Hawk.put("AuthToken", Main.client2Verfy.getAuthToken());
										// The two fetches are chained: getHistoryUserPlayByToken
										// starts only after getClient2ByToken succeeds.
										// MainActivity starts only after both succeed, with
										// isFirstInMain set to 0.
										getData("getClient2ByToken", new MethodFinished() {
											@Override
											public void onMethodFinished() {
												getData("getHistoryUserPlayByToken", new MethodFinished() {
													@Override
													public void onMethodFinished() {
														MainActivity.isFirstInMain = 0;
														startActivity(new Intent(getContext(), MainActivity.class));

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


									@Override
									public void onNoClicked() {

									}

									@Override
									public void onYesClicked() {

									}
								});
								notice_dialog.show(fm, "");


							}

							@Override
							public void onTryFinished() {

							}
						}, true, true);


					} else {
						if (getContext() != null)
							Toast.makeText(getContext(), "کد باید 4 رقم داشته باشد!", Toast.LENGTH_SHORT).show();
					}

				} else {
					if (getContext() != null)
						Toast.makeText(getContext(), "لطفا کد 4 رقمی ارسال شده به موبایل را وارد کنید!", Toast.LENGTH_SHORT).show();
				}
			}
		});

		if (getDialog() != null) {
			// stop the countdown when back is pressed
			getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Returning false lets the dialog still handle back normally; the listener
					// only stops the countdown, and only when isTimerAuthRun is false.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (handler != null && !isTimerAuthRun) {
							handler.removeCallbacks(runnable);
						}
					}
					return false;

				}
			});
		}
		if (MainActivity.username.contains("@")) {
			et_phone.setHint(MainActivity.username.substring(0, 5).concat("****...").concat(MainActivity.username.substring(MainActivity.username.length() - 5, MainActivity.username.length())));
		} else {
			et_phone.setHint(MainActivity.username.substring(0, 4).concat("****").concat(MainActivity.username.substring(8, 11)));
		}
		return view;
	}

	private boolean isEmailFormatRight(String newEmail) {
		if (!newEmail.contains("@")) {
			return false;
		}
		if (!newEmail.contains(".")) {
			return false;
		}
		if (newEmail.contains("._com")) {
			return false;
		}

		if (newEmail.contains(".@")) {
			return false;
		}
		if (newEmail.contains("@.")) {
			return false;
		}
		if (newEmail.startsWith("_")) {
			return false;
		}
		if (newEmail.startsWith(".")) {
			return false;
		}
		if (newEmail.startsWith("@")) {
			return false;
		}
		return true;
	}

	private void signUpEmail() {

		// The hash input is the trimmed email, the device ID and MainActivity.SCRT joined by "&",
		// passed to StaticUtils.sha256.
		String shaHash = StaticUtils.sha256(et_phone.getText().toString().trim().concat("&").concat(MainActivity.deviceId).concat("&").concat(MainActivity.SCRT));

		// Each device detail keeps its "NotAvalable" or 0 default if reading it throws.
		String deviceName = "NotAvalable";
		String release = "NotAvalable";
		int sdk = 0;
		try {
			release = Build.VERSION.RELEASE;
		} catch (Exception ignored) {
		}
		try {
			sdk = Build.VERSION.SDK_INT;
		} catch (Exception ignored) {
		}
		try {
			deviceName = StaticUtils.getDeviceName();
		} catch (Exception ignored) {
		}
		// Builds the device description. For example, market 2, device "D", release "R", sdk 30
		// and app code 5 give "Sto.2 dev.D Ver.R Sdk.30 AppVer.5". Here the model's last argument
		// is "PuzzleCraft", not this string.
		Main.userDevicePeroperty = "Sto." + MainActivity.market + " dev." + deviceName + " Ver." + release + " Sdk." + sdk + " AppVer." + MainActivity.appVersionCode;
		SignupModel signupModel = new SignupModel(et_phone.getText().toString().trim(), 0, Hawk.get("USERCODE", "NOT_FOUND"), et_phone.getText().toString().trim(),
				MainActivity.deviceId, shaHash, "PuzzleCraft");
		postData("signUpEmail", signupModel, new MethodFinished() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onMethodFinished() {
				// Counts successful code requests per day under "RequestCode" plus Main.today; the
				// third success on a day stores 3.
				int value = Hawk.get("RequestCode" + Main.today, 0);
				value++;
				Hawk.put("RequestCode" + Main.today, value);

				passWord = Main.signUpModel.getPassword();
				if (MainActivity.isTest)
					Toast.makeText(getContext(), "pass = " + passWord, Toast.LENGTH_SHORT).show();
				// The token returned by sign-up replaces USERCODE, and verify later sends that
				// value.
				Hawk.put("USERCODE", Main.signUpModel.getToken());

				// Switches to the code step: the identifier row shrinks to 0.7 scale and is
				// locked, and the code field, verify button and change-number button appear.
				iv_send.setVisibility(View.INVISIBLE);
				lay_phone.setAlpha(0.9f);
				lay_phone.setScaleX(0.7f);
				lay_phone.setScaleY(0.7f);
				et_phone.setEnabled(false);
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				tv_note.setVisibility(View.INVISIBLE);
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

				// count down each second until the code can be requested again
				handler = new Handler();
				// Each tick decrements remainSecound and shows the seconds left. At 0 it turns the
				// resend text blue and enables it. The finally block reposts only while the value
				// is not 0, so from 120 the ticks stop after about 120 seconds.
				runnable = new Runnable() {
					@SuppressLint("SetTextI18n")
					@Override
					public void run() {
						try {
							remainSecound--;
							if (remainSecound > 0) {
								String reTime = " ارسال مجدد کد تا " + remainSecound + " ثانیه ";
								tv_sendAgain.setText(reTime);
							} else if (remainSecound == 0) {
								tv_sendAgain.setTextColor(Color.BLUE);
								tv_sendAgain.setEnabled(true);
								tv_sendAgain.setText("درخواست مجدد کد فعال سازی");
							}

						} catch (Exception ignored) {

						} finally {
							if (remainSecound != 0)
								handler.postDelayed(runnable, 1000);
						}
					}
				};

				handler.postDelayed(runnable, 1000);
				// authState and phone are set only after a successful request, so a failed send
				// leaves both unchanged.
				authState = 1;
				phone = et_phone.getText().toString().trim();

			}

			@Override
			public void onTryFinished() {
				// Runs when retries are exhausted, just before tryAgainMethod shows its retry
				// dialog.
				Toast.makeText(getContext(), "test", Toast.LENGTH_SHORT).show();

			}
		}, true, true);
	}

	private void signUpMobile() {
		String deviceName = "NotAvalable";
		String release = "NotAvalable";
		String today = Main.today;
		// isDigitsOnly rejects any non-digit input with a toast and sends no request.
		if (TextUtils.isDigitsOnly(et_phone.getText())) {
			String shaHash = StaticUtils.sha256(et_phone.getText().toString().trim().concat("&").concat(MainActivity.deviceId).concat("&").concat(MainActivity.SCRT));
			int sdk = 0;
			try {
				release = Build.VERSION.RELEASE;
			} catch (Exception ignored) {
			}
			try {
				sdk = Build.VERSION.SDK_INT;
			} catch (Exception ignored) {
			}
			try {
				deviceName = StaticUtils.getDeviceName();
			} catch (Exception ignored) {
			}
			Main.userDevicePeroperty = "Sto." + MainActivity.market + " dev." + deviceName + " Ver." + release + " Sdk." + sdk + " AppVer." + MainActivity.appVersionCode;
			// Unlike the email path, the model's last argument here is the device description
			// built above.
			SignupModel signupModel = new SignupModel(et_phone.getText().toString().trim(), 0, Hawk.get("USERCODE", "NOT_FOUND"), et_phone.getText().toString().trim(),
					MainActivity.deviceId, shaHash, Main.userDevicePeroperty);

			// The endpoint comes from the first general-info model's getYesterday() value: "faraz"
			// selects signUpSmsFaraz and "sms" selects signUp. Any other value leaves the name
			// empty, and it is still posted.
			String methodName= Main.generalInfoModels.get(0).getYesterday().equals("faraz") ? "signUpSmsFaraz" :
							Main.generalInfoModels.get(0).getYesterday().equals("sms") ?"signUp" :"";

			postData(methodName, signupModel, new MethodFinished() {
				@SuppressLint("SetTextI18n")
				@Override
				public void onMethodFinished() {
					// Same daily request counter as in signUpEmail.
					int value = Hawk.get("RequestCode" + Main.today, 0);
					value++;
					Hawk.put("RequestCode" + Main.today, value);

					passWord = Main.signUpModel.getPassword();
					if (MainActivity.isTest)
						Toast.makeText(getContext(), "pass = " + passWord, Toast.LENGTH_SHORT).show();
					Hawk.put("USERCODE", Main.signUpModel.getToken());

					iv_send.setVisibility(View.INVISIBLE);
					lay_phone.setAlpha(0.9f);
					lay_phone.setScaleX(0.7f);
					lay_phone.setScaleY(0.7f);
					et_phone.setEnabled(false);
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					tv_note.setVisibility(View.INVISIBLE);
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

					// count down each second until the code can be requested again
					handler = new Handler();
					// Same countdown as in signUpEmail; it reposts every second until
					// remainSecound reaches 0.
					runnable = new Runnable() {
						@SuppressLint("SetTextI18n")
						@Override
						public void run() {
							try {
								remainSecound--;
								if (remainSecound > 0) {
									String reTime = " ارسال مجدد کد تا " + remainSecound + " ثانیه ";
									tv_sendAgain.setText(reTime);
								} else if (remainSecound == 0) {
									tv_sendAgain.setTextColor(Color.BLUE);
									tv_sendAgain.setEnabled(true);
									tv_sendAgain.setText("درخواست مجدد کد فعال سازی");
								}

							} catch (Exception ignored) {

							} finally {
								if (remainSecound != 0)
									handler.postDelayed(runnable, 1000);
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
			if (getContext() != null)
				Toast.makeText(getContext(), "شماره اشکال داره!", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen style must be set in onCreate, before the dialog is created.
		setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
	}

	@Override
	public void onDestroyView() {
		// Removes the pending tick so the runnable does not touch this fragment's views after they
		// are destroyed.
		if (handler != null)
			handler.removeCallbacks(runnable);
		super.onDestroyView();
	}

	/**
	 * Request callback interface
	 */
	interface MethodFinished {
		/**
		 * Called after a successful response, once MainActivity.tryCounter has been reset to 0.
		 */
		void onMethodFinished();

		/**
		 * Called once retries reach MainActivity.tryCounterLimit, before the retry dialog appears.
		 */
		void onTryFinished();
	}

	// Shows a Progress_Dialog that carries the method name and payload. Success resets the shared
	// counter and calls onMethodFinished; an error passes everything to tryAgainMethod on the UI
	// thread. The progress dialog is always shown, and open and destroy are only passed on to
	// retries.
	private void postData(String method, Object data, MethodFinished methodFinished, boolean open, boolean destroy) {
		try {
			if (fm == null) {
				fm = getParentFragmentManager();
			}
			// The post-increment passes the current count and then raises it, so a first attempt
			// passes 0 and leaves the counter at 1.
			Progress_Dialog progressDialog = new Progress_Dialog(method, data, MainActivity.tryCounter++);
			progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
				@Override
				public void onDataReceived() {
					MainActivity.tryCounter = 0;

					methodFinished.onMethodFinished();
				}

				@Override
				public void onDataError() {

					if (getActivity() != null)
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tryAgainMethod("post", method, data, methodFinished, open, destroy);
							}
						});
				}
			});
			progressDialog.show(fm, "DIALOG FRAGMENT");
		} catch (Exception e) {

		}
	}

	/**
	 * try again method for both post and get data
	 */

	private void tryAgainMethod(String request, String method, Object obj, MethodFinished methodFinished, boolean open, boolean close) {
		if (getActivity() != null)
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// Failed requests are retried straight away while the counter is below the
					// limit. With a limit of 3, attempts run with counters 0, 1 and 2, and the
					// fourth check sees 3 and gives up.
					if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
						if (request.equals("post"))
							postData(method, obj, methodFinished, open, close);
						else
							getData(method, methodFinished, open, close);
					} else {
						methodFinished.onTryFinished();

						try {
							if (fm == null) {
								fm = getParentFragmentManager();
							}
							TryAgain_Dialog dialog = new TryAgain_Dialog("",
									"ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0,
									false, true, "تلاش مجدد",
									"خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
								@Override
								public void onYesClicked() {
									// try again
									MainActivity.tryCounter = 0;
									if (request.equals("get"))
										getData(method, methodFinished, open, close);
									else if (request.equals("post"))
										postData(method, obj, methodFinished, open, close);
								}

								@Override
								public void onNoClicked() {
									// Exit closes only this auth dialog, and only while it is
									// still attached to a context.
									MainActivity.tryCounter = 0;
									if (getContext() != null) {
										dismissAllowingStateLoss();
									}
								}

								@Override
								public void onOkClicked() {


								}
							});
							dialog.show(fm, "");
							// The retry dialog cannot be cancelled, so the user must choose retry
							// or exit.
							dialog.setCancelable(false);
						} catch (Exception ignored) {

						}

					}

				}
			});
	}

	private void getData(String method, MethodFinished methodFinished, boolean open, boolean destroy) {
		try {
			if (fm == null) {
				fm = getParentFragmentManager();
			}
			// This Progress_Dialog takes no payload, but it does take the destroy flag; it uses
			// the same post-increment counter as postData.
			Progress_Dialog progressDialog = new Progress_Dialog(method, MainActivity.tryCounter++, destroy);
			progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
				@Override
				public void onDataReceived() {
					Log.i("data00", "onDataReceived: receive Data successfully");
					MainActivity.tryCounter = 0;
					methodFinished.onMethodFinished();
				}

				@Override
				public void onDataError() {

					// The Object passed here is not used, because tryAgainMethod's get branch
					// calls getData without it.
					tryAgainMethod("get", method, new Object(), methodFinished, open, destroy);
				}
			});

			// When open is false, the progress dialog is never shown; every call in this class
			// passes true.
			if (open) {


				progressDialog.show(fm, "Open");
			}
		} catch (Exception ignored) {
		}
	}

}
