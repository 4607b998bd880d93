/*
 * Shows a full-screen dialog that describes one stage (sath, level, prize, coin cost and an
 * optional diamond row) from the fragment's arguments, and decides what the start button does. A
 * click first checks whether a forced update blocks play. Otherwise it fetches the client record
 * and branches on Det1, Det3, avatar and email: it either deducts the coin cost, posts the client
 * and launches QuestionSath, or routes the user to naming, account, sentence or purchase dialogs.
 * Requests go through getData and postData, which fall back to tryAgainMethod and share the static
 * MainActivity.tryCounter. Cross-screen state lives in static fields of Main and MainActivity and
 * in Hawk.
 */
package elsavia.brain.game.com.puzzlecraft.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.DecimalFormat;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Froshgah;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionSath;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment.Version_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Accont_DF;
import elsavia.brain.game.com.puzzlecraft.dialog_fragment_match.Sentence_DF;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

public class SathDisc_Dialog extends DialogFragment {
    private TextView tv_sathLevel;
    private TextView tv_prize;
    private TextView tv_coin;
    private TextView tv_message;
    private LinearLayoutCompat tv_start;
    private LinearLayoutCompat lay_diampnd;
    /**
     * Stage values are copied from the arguments by updateUI and passed unchanged as extras to
     * QuestionSath. They keep their defaults (zero or null) when no arguments were supplied.
     */
    private int sath;
    private int level;
    private int prize;
    private int lvlPrize;
    private String message;
    private int coin;
    private int diamond;
    /**
     * Filled from getParentFragmentManager the first time any child dialog is shown, then reused
     * by every later show call in this class.
     */
    private FragmentManager fm;
    /**
     * Recomputed on each start click. It is true only when not testing, the server forces updates,
     * and the server version code is above the app's.
     */
    private boolean condition;
    private HistoryUserPlayModel historyUserPlayModel=new HistoryUserPlayModel();
    private boolean isUserPlayBefore=false;
    private View progress_wait;
    private MatchModel matchModel;
    private String matchType;


    /**
     * Binds the views, fills them through updateUI, and wires the cancel and start handlers. The
     * whole start flow runs asynchronously through nested MethodFinished callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.layout_sath_disc_dialog,container,false);
        tv_sathLevel = (TextView) view.findViewById(R.id.tv_sathLevel);
        tv_prize = (TextView) view.findViewById(R.id.tv_prize);
        tv_coin = (TextView) view.findViewById(R.id.tv_coin);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_start = (LinearLayoutCompat) view.findViewById(R.id.tv_start);
        lay_diampnd = (LinearLayoutCompat) view.findViewById(R.id.lay_diampnd);

        // Must run after the findViewById calls above, because it writes straight into these
        // views.
        updateUI();

        // getDialog is null when the fragment is not shown as a dialog, hence the guard.
        // Cancelling by back press or outside touch dismisses with state loss allowed, so the
        // dismiss does not throw after the state is saved.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dismissAllowingStateLoss();
                }
            });
        }
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_start,getActivity());
                // Test builds never treat the installed version as blocking, whatever the server
                // reports.
                if (MainActivity.isTest) {
                    condition=false;
                } else {
                    // An IsUpdateForce of 0 in the first general-info record makes updates
                    // optional. Otherwise the version codes decide: server 12 against app 10 gives
                    // true, while equal codes give false.
                    if (Main.generalInfoModels.get(0).getIsUpdateForce()==0){
                        condition = false;
                    } else {
                        if (MainActivity.serverVersionCode > MainActivity.appVersionCode) {
                            condition = true;
                        } else {
                            condition = false;
                        }
                    }

                }
                // When blocked, a long toast is shown and then Version_DF is opened. Any exception
                // while showing is swallowed, so this dialog simply stays open.
                if (condition) {
                    Toast.makeText(getContext(), "شما از نسخه قدیمی استفاده می کنید. لطفا برای بهره برداری از همه امکانات از آخرین نسخه استفاده کنید", Toast.LENGTH_LONG).show();
                    try {
                        if (fm == null) {
                            fm = getParentFragmentManager();
                        }
                        Version_DF checkVersion_df = new Version_DF();
                        checkVersion_df.show(fm, "Dialog Fragment");
                    } catch (Exception e) {
                    }
                } else {
                            // The client record is fetched with no progress dialog (both flags
                            // false). Every branch below reads Main.clients2.get(0), so the
                            // branches depend on this fetch having refreshed that list.
                            getData("getClient2ByToken", new MethodFinished() {
                                @Override
                                public void onMethodFinished() {
                                    // A Main.exitMatch flag raised during the fetch ends the
                                    // session. MainActivity is opened, a toast is shown, and the
                                    // auth and progress keys in Hawk are reset.
                                    if (Main.exitMatch) {
                                        if (getContext() != null)
                                            startActivity(new Intent(getContext(), MainActivity.class));
                                        if (getContext() != null)
                                            Toast.makeText(getContext(), "ورود به حساب کاربری فقط با یک کاربر مجاز است!!", Toast.LENGTH_LONG).show();

                                        Hawk.put("HaveAuth", false);
                                        Hawk.delete("USERCODE");
                                        // Coin, season, book and level are restored from
                                        // MainActivity's AtFirst fields rather than cleared, so
                                        // they return to those stored starting values.
                                        Hawk.put("USER_COIN", MainActivity.userCoinAtFirst);
                                        Hawk.put("USER_SEASON", MainActivity.userSeasonAtFirst);
                                        Hawk.put("USER_BOOK", MainActivity.userBookAtFirst);
                                        Hawk.put("USER_LEVEL", MainActivity.userLevelAtFirst);
                                        Hawk.put("TOTAL_HIDEN_WORD_FINDED", 0);
                                        Hawk.put("EXTRA_PACK_COUNT_FINDED", 1);
                                        // The ticket date becomes Main.yesterday and both ticket
                                        // counters go to zero.
                                        Hawk.put("vforticket_date", Main.yesterday);
                                        Hawk.put("vforticket_count", 0);
                                        Hawk.put("vforticket_limite_count", 0);
                                        Hawk.delete("AuthToken");
                                        // The flag is cleared last so this reset runs once per
                                        // signal.
                                        Main.exitMatch=false;
                                    } else {

                                        // user name set and status known
                                        if (!Main.clients2.get(0).getDet1().trim().equals("") &&
                                         !Main.clients2.get(0).getDet3().trim().equals("")   &&
                                                !Main.clients2.get(0).getDet3().trim().equals("0")) {
                                            // profile has an avatar and an email
                                            if ((Main.clients2.get(0).getAvatar() != 0)
                                                    && !Main.clients2.get(0).getEmail().equals("")) {
                                                // Play goes ahead only when Det3 is "1" and Det1 is
                                                // "0" or "1". A Det1 of "-1" opens a notice and "-2"
                                                // shows a blocked-account toast. Any other Det1 does
                                                // nothing.
                                                if (Main.clients2.get(0).getDet3().trim().equals("1") & (Main.clients2.get(0).getDet1().trim().equals("0") || Main.clients2.get(0).getDet1().trim().equals("1"))) {

                                            // Worked case: with 50 coins and a cost of 30, the
                                            // local record drops to 20 before it is posted. With
                                            // 20 coins, purchaseTicket is offered instead. The
                                            // in-memory record changes before the server replies.
                                            if (Main.clients2.get(0).getCoin() >=coin) {
                                                Main.clients2.get(0).setCoin(Main.clients2.get(0).getCoin() - coin);
                                                // The post runs with a progress dialog. On success,
                                                // this dialog is dismissed, a "Sign" broadcast goes
                                                // out, and QuestionSath starts.
                                                postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
                                                    @Override
                                                    public void onMethodFinished() {
                                                        if (getContext() != null)
                                                            dismissAllowingStateLoss();
                                                        // setPackage limits delivery of the "Sign" action to
                                                        // receivers inside this app's own package.
                                                        Intent intent = new Intent("Sign");
                                                        if (getContext() != null) {
                                                            intent.setPackage(getContext().getPackageName());
                                                        }
                                                        if (getContext() != null) {
                                                            getContext().sendBroadcast(intent);
                                                        }

                                                        // The extra keys match the argument keys read in
                                                        // updateUI, so QuestionSath receives the same stage
                                                        // values this dialog was given.
                                                        Intent intent1 = new Intent(getContext(), QuestionSath.class);
                                                        intent1.putExtra("sath", sath);
                                                        intent1.putExtra("level", level);
                                                        intent1.putExtra("prize", prize);
                                                        intent1.putExtra("lvlPrize", lvlPrize);
                                                        intent1.putExtra("message", message);
                                                        intent1.putExtra("coin", coin);
                                                        intent1.putExtra("diamond", diamond);
                                                        startActivity(intent1);

                                                        dismissAllowingStateLoss();
                                                    }

                                                    @Override
                                                    public void onTryFinished() {

                                                    }
                                                }, true, true);
                                            } else {
                                                purchaseTicket("سکه");
                                            }


                                        } else if (Main.clients2.get(0).getDet1().trim().equals("-1")) {

                                              // Resolves fm before the notice is shown, because
                                              // this branch calls show without a try block.
                                              if (fm == null) {
                                                    fm = getParentFragmentManager();
                                              }

                                            // The notice uses only its OK button. OK re-reads the
                                            // client by token and opens the account dialog, where
                                            // the user can choose another name.
                                            Notice_Dialog notice = new Notice_Dialog(
                                                    "کاربر عزیز",
                                                    "نام کاربری شما تایید نشد." +
                                                            " لطفا با مراجعه به حساب کاربری خود، نسبت به تعیین نام مناسب اقدام کنید",
                                                    R.mipmap.noche,
                                                    false,
                                                    0,
                                                    true,
                                                    false,
                                                    new Notice_Dialog.PublicNoticeListener() {
                                                        @Override
                                                        public void onYesClicked() {

                                                        }

                                                        @Override
                                                        public void onOkClicked() {
                                                            // This checks the in-memory record as it is now. If
                                                            // something has since set Det1 to "1", the account
                                                            // dialog is skipped.
                                                            if (Main.clients2.get(0).getDet1().trim().equals("1"))
                                                                return;

                                                            // This uses the getClientByToken endpoint, not
                                                            // getClient2ByToken, and shows progress. Accont_DF
                                                            // opens only after it succeeds.
                                                            getData("getClientByToken", new MethodFinished() {
                                                                @Override
                                                                public void onMethodFinished() {
                                                                    try {

                                                                        if (fm == null) {
                                                                            fm = getParentFragmentManager();
                                                                        }


                                                                        Accont_DF acc_df = new Accont_DF();
                                                                        acc_df.show(fm, "Dialog Fragment");
                                                                    } catch (Exception e) {

                                                                    }

                                                                }

                                                                @Override
                                                                public void onTryFinished() {

                                                                }
                                                            }, true, true);

                                                        }

                                                        @Override
                                                        public void onNoClicked() {

                                                        }
                                                    });
                                            // Shown with an empty tag, so repeated clicks can
                                            // stack several notices.
                                            notice.show(fm, "");
                                    } else if (Main.clients2.get(0).getDet1().trim().equals("-2")) {
                                        if (getActivity() != null)
                                            Toast.makeText(getContext(), "کاربر گرامی : حساب شما مسدود است!!", Toast.LENGTH_SHORT).show();
                                    }
                                            } else {

                                                // This branch runs when the avatar is 0 or the email
                                                // is empty. It opens Sentence_DF, shows a short
                                                // toast and dismisses this dialog. Exceptions leave
                                                // everything as it was.
                                                try {

                                                    if (fm == null) {
                                                        fm = getParentFragmentManager();
                                                    }
                                                    Sentence_DF sentence_df = new Sentence_DF();
                                                    sentence_df.show(fm, "");
                                                    Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
                                                    dismissAllowingStateLoss();
                                                } catch (Exception e) {

                                                }
                                            }
                                    } else {

                                        // This branch runs when Det1 is blank, or Det3 is blank or
                                        // "0". It asks for a user name through GetName_Dialog.
                                        try {

                                            if (fm == null) {
                                                fm = getParentFragmentManager();
                                            }
                                            GetName_Dialog getName_Dialog = new GetName_Dialog(
                                                    "انتخاب نام",
                                                    "لطفا نام کاربری خود را ثبت کنید",
                                                    R.mipmap.noche,
                                                    false,
                                                     0,
                                                    true,
                                                    false,
                                                    new GetName_Dialog.PublicNoticeListener() {
                                                        @Override
                                                        public void onYesClicked() {

                                                        }

                                                        @Override
                                                        public void onOkClicked() {


                                                            // After the name dialog's OK, only a toast appears
                                                            // and this dialog closes. Play does not start
                                                            // automatically.
                                                            Toast.makeText(getContext(), "شروع کن", Toast.LENGTH_SHORT).show();
                                                            dismissAllowingStateLoss();

                                                        }

                                                        @Override
                                                        public void onNoClicked() {

                                                        }

                                                    });
                                            getName_Dialog.show(fm, "");
                                        } catch (Exception e) {

                                        }
                                    }
                                    }
                                }

                                // Nothing happens here when retries run out. The TryAgain_Dialog
                                // that tryAgainMethod opens takes over.
                                @Override
                                public void onTryFinished() {

                                }
                            }, false, false);


                }
            }
        });


        return view;
    }

    /**
     * Reads the stage values from the arguments. Without arguments, the fields keep their defaults
     * and the views keep their layout text.
     */
    private void updateUI(){
        // A fresh MatchModel is created on every call, replacing any earlier instance.
        matchModel = new MatchModel();
        if (getArguments() != null) {
            sath=getArguments().getInt("sath");
            level=getArguments().getInt("level");
            prize=getArguments().getInt("prize");
            lvlPrize=getArguments().getInt("lvlPrize");
            coin=getArguments().getInt("coin");
            message=getArguments().getString("message");
            diamond=getArguments().getInt("diamond");

            // The grouping pattern turns a prize of 1500000 into 1,500,000 and appends the
            // currency word. The separator follows the default locale.
            DecimalFormat formatter = new DecimalFormat("###,###,###");
            // A diamond of 0 hides the row and 1 shows it. Any other value leaves the layout's own
            // visibility.
            if (diamond == 0) {
                    lay_diampnd.setVisibility(View.GONE);
            } else if (diamond == 1) {
                    lay_diampnd.setVisibility(View.VISIBLE);
            }
            // The header combines the sath and level numbers with fixed words.
            tv_sathLevel.setText("سطح " + sath + " _ " + "مرحله " + level);
            tv_prize.setText(formatter.format(prize).concat(" تومان"));
            tv_message.setText(message);
            tv_coin.setText(String.valueOf(coin));


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * setStyle has to be called before the dialog is created, which is why it sits in onCreate
     * rather than onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Callbacks for the request helpers. onMethodFinished fires on success. onTryFinished fires
     * once automatic retries are exhausted, before TryAgain_Dialog is shown.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }

    /**
     * Sends an object to url through a Progress_Dialog. Success resets the shared counter and runs
     * the callback. An error is passed to tryAgainMethod on the UI thread.
     */
    private void postData(String url, Object object, MethodFinished methodFinished, boolean isProgressShowing, boolean isProgressEndIsNeeded) {
        try {
            // Resolved up front because the dialog shown below and any later retry dialog both
            // need fm.
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // The post-increment passes the old count. The first attempt gets 0 and leaves
            // tryCounter at 1.
            Progress_Dialog progress_dialog = new Progress_Dialog(url, object, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // The counter is reset on success, so the next unrelated request starts a full
                    // round of attempts.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    // A null activity means the fragment is detached. The error is then dropped
                    // and no retry follows.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", url, object, methodFinished, isProgressShowing, isProgressEndIsNeeded);
                            }
                        });
                    }
                }
            });
            // The dialog is shown only when isProgressShowing is true. The progress-end flag is
            // not given to this constructor, only forwarded to retries.
            if (isProgressShowing) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Retries while tryCounter is below tryCounterLimit, otherwise asks the user. With a limit of
     * 3, attempts 0, 1 and 2 run automatically. After the third failure the counter is 3, so the
     * user is asked.
     */
    private void tryAgainMethod(String reguest, String url, Object object, MethodFinished methodFinished, boolean isProgressShowing, boolean isProgressEndIsNeeded) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        // Any request string other than "post" is re-sent as a get on this
                        // automatic path.
                        if (reguest.equals("post")) {
                            postData(url, object, methodFinished, isProgressShowing, isProgressEndIsNeeded);
                        } else {
                            getData(url, methodFinished, isProgressShowing, isProgressEndIsNeeded);
                        }
                    } else {
                        // The caller is told first, then the connection dialog is shown. If
                        // showing it throws, the user sees nothing further.
                        methodFinished.onTryFinished();
                        try {

                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }

                            // The positive button retries and the negative button exits. The
                            // dialog is made non-cancelable below, so one of them must be chosen.
                            TryAgain_Dialog tryAgain = new TryAgain_Dialog(
                                    "",
                                    "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                    R.mipmap.wifi,
                                    false,
                                    0,
                                    false,
                                    true,
                                    "تلاش مجدد",
                                    "خروج",
                                    "",
                                    new TryAgain_Dialog.PublicNoticeListener() {
                                        // The counter resets before the same request is reissued,
                                        // which grants a fresh full round of automatic attempts.
                                        @Override
                                        public void onYesClicked() {
                                            MainActivity.tryCounter = 0;
                                            // Unlike the automatic path, only the exact strings
                                            // "get" and "post" are handled here.
                                            if (reguest.equals("get")) {
                                                getData(url, methodFinished, isProgressShowing, isProgressEndIsNeeded);
                                            } else if (reguest.equals("post")) {
                                                postData(url, object, methodFinished, isProgressShowing, isProgressEndIsNeeded);
                                            }
                                        }

                                        @Override
                                        public void onOkClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {
                                            // Giving up also resets the counter and closes this
                                            // dialog. The pending callback is never run.
                                            MainActivity.tryCounter = 0;
                                            if (getContext() != null)
                                                dismissAllowingStateLoss();

                                        }
                                    });

                            tryAgain.show(fm, "");
                            // Set after show, so back press and outside touches cannot close the
                            // retry prompt.
                            tryAgain.setCancelable(false);

                        } catch (Exception e) {
                        }

                    }
                }
            });
        }
    }

    /**
     * Same flow as postData but without a body. Unlike postData, it passes the progress-end flag
     * into Progress_Dialog.
     */
    private void getData(String url, MethodFinished methodFinished, boolean isProgressShowing, boolean isProgressEndIsNeeded) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // Uses the same post-increment numbering of attempts as postData.
            Progress_Dialog progress_dialog = new Progress_Dialog(url, MainActivity.tryCounter++, isProgressEndIsNeeded);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();

                }

                @Override
                public void onDataError() {
                    // Errors go straight to tryAgainMethod, which posts to the UI thread itself.
                    // The placeholder object is never used on the get path.
                    tryAgainMethod("get", url, new Object(), methodFinished, isProgressShowing, isProgressEndIsNeeded);
                }
            });

            if (isProgressShowing) {
                progress_dialog.show(fm, "Open");
            }
        } catch (Exception e) {
        }
    }
    /**
     * Offers to buy the missing currency named by message. The title and question are built from
     * that word, and Yes leads to the Froshgah store.
     */
    private void purchaseTicket(String message) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }

            String s = message + " ندارید! می توانید خرید کنید و به بازی ادامه دهید. خرید می کنید ؟";

            Notice_Dialog dialog = new Notice_Dialog(
                    message + " ندارید ",
                    s,
                    R.mipmap.news,
                    false,
                    0,
                    false,
                    true,
                    new Notice_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {


                            if (getContext() != null) {
                                // Market 4 needs a getVersion fetch first. If the first app model
                                // record requests an IP check, getGeo then decides through
                                // MainActivity.isIr whether the store opens or a toast is shown.
                                // When no check is requested, nothing opens.
                                if (MainActivity.market == 4) {
                                    getData("getVersion", new MethodFinished() {
                                        @Override
                                        public void onMethodFinished() {
                                            if (MainActivity.market == 4) {
                                                if (MainActivity.appModel2Array.get(0).getNeedCheckIpUrl() == 1) {
                                                    getData("getGeo", new MethodFinished() {
                                                        @Override
                                                        public void onMethodFinished() {
                                                            if (MainActivity.isIr) {
                                                                startActivity(new Intent(getContext(), Froshgah.class));
                                                            } else {
                                                                Toast.makeText(getContext(), "در حال حاضر فروشگاه در دسترس نیست", Toast.LENGTH_LONG).show();
                                                            }
                                                        }

                                                        // When the geo retries run out, only a short toast
                                                        // is shown.
                                                        @Override
                                                        public void onTryFinished() {
                                                            Toast.makeText(getContext(), "tryFinished", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }, false, false);

                                                }
                                            }

                                        }

                                        @Override
                                        public void onTryFinished() {

                                        }
                                    }, true, true);

                                } else {
                                    // Other markets skip the checks, mark isIr true and open the
                                    // store directly.
                                    MainActivity.isIr = true;
                                    startActivity(new Intent(getContext(), Froshgah.class));
                                }


                            } else {
                                // This branch runs when getContext is null. It takes the same
                                // direct path, setting isIr and starting the store.
                                MainActivity.isIr = true;
                                startActivity(new Intent(getContext(), Froshgah.class));
                            }
                        }

                        // OK just closes this stage dialog and leaves the notice's own handling to
                        // Notice_Dialog.
                        @Override
                        public void onOkClicked() {
                            if (getContext() != null)
                                dismissAllowingStateLoss();
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });

            dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {

        }
    }

    /**
     * Returns true whatever request code, result code or data it receives.
     */
    public boolean onPurchaseResult(int requestCode, int resultCode, Intent data) {
        return true;
    }
}
