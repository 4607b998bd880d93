/*
 * Shows a full-screen practice-round message and starts the music question screen, either directly
 * or after a rewarded video ad. Tapping the start text reads a per-day count. Below two, it
 * shuffles the practice question indexes into the shared List state and launches QuestionMusic;
 * otherwise it offers a video through the inner ad helper. The helper requests and shows a Tapsell
 * ad, and a reward listener registered on each resume records whether the video was finished.
 * onResume reads those flags, shows a notice, then loads practice questions through getData before
 * launching the same screen. Loads go through Progress_Dialog with a retry counter shared on
 * MainActivity, falling back to a try-again dialog once its limit is reached.
 */
package elsavia.brain.game.com.puzzlecraft.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.models.CacheTypeEnum;

import java.util.ArrayList;
import java.util.Collections;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.List;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.activity_match.QuestionMusic;
import elsavia.brain.game.com.puzzlecraft.model_match.MatchModel;

public class TamrinDisc_Dialog extends DialogFragment implements View.OnClickListener {

    /**
     * Fragment manager for the notice, progress and retry dialogs; it is filled lazily from
     * getParentFragmentManager the first time one of them is shown.
     */
    private FragmentManager fm;
    private TextView tv_tamrinPrizeText, tv_startTamrin;
    private ImageView iv_tamrinPrizeLogo;
    private Progress_Dialog progress_dialog;
    private TextView tv_message;
    /**
     * Created in onCreateView; its flags persist across the pause and resume around the ad, so
     * onResume can read the video result from it.
     */
    private TapselVideoAdClass tapselVideoAdClass;

    /**
     * These values are copied from MainActivity's static fields when this fragment instance is
     * constructed, so later changes to those statics do not reach an existing dialog.
     */
    private String tapsellVideoZoneId = MainActivity.tapsellVideoZoneId;

    public String tapsellAppKey = MainActivity.tapsellAppKey;

    public String tapsellVideoZoneIdForContinueTamrin = MainActivity.tapsellVideoZoneIdForContinueTamrin;

    public String tapsellVideoZoneIdForExtraTamrin = MainActivity.tapsellVideoZoneIdForExtraTamrin;

    private Tapsell tapsell;
    private TapsellAd add;
    private TapsellAdRequestOptions options;
    private TapsellAdRequestListener tapsellAdRequestListener;
    private TapsellShowOptions showOptions;
    private TapsellAdShowListener tapsellAdShowListener;
    private TapsellRewardListener tapsellRewardListener;

    private boolean showCompleteDialog = false;
    private boolean rewardedd = false;
    private boolean completedd = false;
    private ProgressBar progress_loading;

    private MatchModel matchModel;
    /**
     * Read from the arguments bundle and forwarded as extras to QuestionMusic; matchNo indexes
     * Main.todayMatchArray or Main.leagueModelArray depending on matchType.
     */
    String matchType;
    int matchNo;
    int matchTime;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_tamrin_disc_dialog, container, false);
        // The helper keeps the context from getContext() for ad requests and toasts.
        tapselVideoAdClass = new TapselVideoAdClass(getContext());

        //init Space
        tv_startTamrin = (TextView) v.findViewById(R.id.tv_startTamrin);
        tv_message = (TextView) v.findViewById(R.id.tv_message);
        tv_tamrinPrizeText = (TextView) v.findViewById(R.id.tv_tamrinPrizeText);
        iv_tamrinPrizeLogo = (ImageView) v.findViewById(R.id.iv_tamrinPrizeLogo);
        progress_loading = (ProgressBar) v.findViewById(R.id.progress_loading);

        //get Arg
        if (getArguments() != null) {
            // Defaults apply only to missing keys; with no bundle at all, matchType stays null and
            // matchNo and matchTime stay 0, so the launch code skips the answer-time override.
            matchType = getArguments().getString("MatchType", "League");
            matchNo = getArguments().getInt("MatchNo", 0);
            matchTime = getArguments().getInt("MatchTime", 10);
        }

        // Must run after the findViewById calls, because updateUI writes to tv_message.
        updateUI();
        // add listener Space
        tv_startTamrin.setOnClickListener(this);

        // Cancelling dismisses with state loss allowed, so it does not throw if the host has
        // already saved its state.
        if (getDialog() != null)
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissAllowingStateLoss();

                }
            });

        return v;

    }

    private void updateUI() {
        // Requires Main.generalInfoModels to hold at least one element; get(0) throws
        // IndexOutOfBoundsException on an empty list.
        tv_message.setText(Main.generalInfoModels.get(0).getTamrinDisc());
    }

    @Override
    public void onDestroy() {
        // Clears the process-wide Tapsell reward listener so a later ad finish does not call back
        // into this destroyed fragment; the null check skips this when onResume never registered
        // one.
        if (tapsellRewardListener != null) {
            Tapsell.setRewardListener(null);
            tapsellRewardListener = null;
        }
        super.onDestroy();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style must be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tapselVideoAdClass != null) {
            // Re-registers the reward listener on every resume. The ad plays in its own screen, so
            // returning from it resumes this fragment, and the flags that listener set are read
            // right below.
            tapselVideoAdClass.onPermissionsGranted();
            // a fully watched video unlocks another practice round
            if (tapselVideoAdClass.showCompleteDialog) {
                // Only a completed video clears showCompleteDialog and opens the notice; an
                // unfinished one leaves the flags as the listener set them and shows nothing.
                if (tapselVideoAdClass.completedd) {
                    tapselVideoAdClass.showCompleteDialog = false;
                    try {
                        if (fm == null)
                            fm = getParentFragmentManager();
                        // Any exception from getting the manager or showing the notice is
                        // swallowed, so no notice appears in that case.
                        new Notice_Dialog("", "شما می توانید به تمرین ادامه بدید و برای لیگ های امروز حسابی آماده شوید. بزن بریم!", R.mipmap.noche, false, 0,
                                true, false, new Notice_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                            }

                            @Override
                            public void onNoClicked() {

                            }

                            @Override
                            public void onOkClicked() {
                                // Loads the practice questions with a visible, cancelable progress
                                // dialog. The question list is rebuilt only after the data
                                // arrives, because its size comes from getValidTamrinQ.
                                getData("getTamrinQuestions", new MethodFinished() {
                                    @Override
                                    public void onMethodFinished() {
                                        List.questionRand = new ArrayList<>();
                                        for (int i = 0; i < Main.generalInfoModels.get(0).getValidTamrinQ(); i++) {
                                            List.questionRand.add(i);
                                        }
                                        Collections.shuffle(List.questionRand);
                                        List.counterQuestion = 0;
                                        List.counter = 0;
                                        List.questionNu = List.questionRand.get(List.counter);
                                        Intent intent = new Intent(getActivity(), QuestionMusic.class);
                                        intent.putExtra("MatchType", matchType);
                                        intent.putExtra("MatchNo", matchNo);
                                        intent.putExtra("MatchTime", matchTime);
                                        if (matchType != null) {
                                            if (matchType.equals("Match")) {
                                                // putExtra with the same key replaces the earlier
                                                // MatchTime, so for "Match" and "League" the
                                                // selected entry's answer time wins over the
                                                // argument; other types keep the argument value.
                                                intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());

                                            } else if (matchType.equals("League")) {
                                                intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());

                                            }
                                        }
                                        startActivity(intent);
                                        // Dismisses after starting the activity, so this dialog is
                                        // gone when the user returns.
                                        dismissAllowingStateLoss();

                                    }

                                    @Override
                                    public void onTryFinished() {
                                    }
                                }, true, true);
                            }
                        }).show(fm, "DIALOG FRAGMENT");
                    } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * Re-entry guard for onClick. onClick sets it back to false before returning, and loadAd holds
     * it true while an ad request is pending.
     */
    private boolean lockPage = false;

    @Override
    public void onClick(View view) {
        if (!lockPage) {
            lockPage = true;
            StaticUtils.btnClickAnimate(view, getActivity());
            switch (view.getId()) {
                case R.id.tv_startTamrin:
                    // The key joins "Tamrin" with Main.today, so each new value of Main.today
                    // starts its own count.
                    String tamrinToday = "Tamrin" + Main.today;
                    // two free practice rounds per day, then a video is required
                    if (Hawk.get(tamrinToday, 0) < 2) {

                        List.questionRand = new ArrayList<>();
                        // Builds a random order of question indexes. If getValidTamrinQ() returns
                        // 4, the list is [0,1,2,3]; a shuffle could give [2,0,3,1], and questionNu
                        // becomes 2, the entry at counter 0. A value of 0 leaves the list empty,
                        // and get(0) throws.
                        for (int i = 0; i < Main.generalInfoModels.get(0).getValidTamrinQ(); i++) {
                            List.questionRand.add(i);
                        }
                        Collections.shuffle(List.questionRand);
                        List.counterQuestion = 0;
                        List.counter = 0;
                        List.questionNu = List.questionRand.get(List.counter);

                        // Applies the same answer-time override as in onResume: "Match" and
                        // "League" replace MatchTime with the selected entry's answer time.
                        Intent intent = new Intent(getActivity(), QuestionMusic.class);
                        intent.putExtra("MatchType", matchType);
                        intent.putExtra("MatchNo", matchNo);
                        intent.putExtra("MatchTime", matchTime);
                        if (matchType != null) {
                            if (matchType.equals("Match")) {
                                intent.putExtra("MatchTime", Main.todayMatchArray.get(matchNo).getAnswerTime());
                            } else if (matchType.equals("League")) {
                                intent.putExtra("MatchTime", Main.leagueModelArray.get(matchNo).getAnswerTime());
                            }
                        }
                        startActivity(intent);
                        dismissAllowingStateLoss();

                    } else {
                        try {
                            if (fm == null)
                                fm = getParentFragmentManager();
                            // Yes asks the helper for a cached ad in the extra-practice zone. The
                            // reward result arrives later through the reward listener and is
                            // handled in onResume.
                            new Notice_Dialog("توجه", "با دیدن ویدیو می تونی به تمرین ادامه بدی و برای مسابقات امروز آمادگی بیشتری کسب کنید. ویدیو می بینید؟ ", R.mipmap.noche, false, 0,
                                    false, true, new Notice_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    try {

                                        tapselVideoAdClass.loadAd(tapsellVideoZoneIdForExtraTamrin, TapsellAdRequestOptions.CACHE_TYPE_CACHED);
                                    } catch (Exception e) {
                                        // Any exception while starting the request is logged and
                                        // reported with a short toast, and the dialog stays open.
                                        Log.i("TAG", "onMethodFinished: " + e.toString());
                                        Toast.makeText(getContext(), "به دلایلی ویدیو آماده نیست", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onNoClicked() {

                                }

                                @Override
                                public void onOkClicked() {
                                    Toast.makeText(getContext(), "okClicked", Toast.LENGTH_SHORT).show();

                                }
                            }).show(fm, "DIALOG FRAGMENT");
                        } catch (Exception e) {}
                    }
                    break;
            }

            // Released as soon as the click is handled, so the guard only blocks re-entry during
            // this call.
            lockPage = false;
        }
    }

    /**
     * Sends an inquiry through Progress_Dialog and calls onMethodFinished on success; errors go to
     * tryAgainMethod. shouldOpen is only passed along here, because this progress dialog is always
     * shown.
     */
    private void postData(String action, Object inquiry, MethodFinished methodFinished, boolean shouldOpen, boolean cancelable) {
        try {
            if (fm == null)
                fm = getParentFragmentManager();
            // The postfix increment passes the current MainActivity.tryCounter and then raises it,
            // so consecutive attempts see 0, 1, 2 and so on until a success resets it.
            Progress_Dialog progress_dialog = new Progress_Dialog(action, inquiry, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Resetting the shared counter on success gives the next request the full
                    // retry budget.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Hands off to the UI thread only while an activity is attached; when
                    // detached, the error is dropped and methodFinished is never called.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod("post", action, inquiry, methodFinished, shouldOpen, cancelable);

                            }
                        });
                }

            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");

        } catch (Exception e) {}

    }

    /**
     * Shared retry step for getData and postData. Below MainActivity.tryCounterLimit it repeats
     * the same call; otherwise it reports onTryFinished and shows a non-cancelable try-again
     * dialog. With a limit of 3 and the counter starting at 0, attempts run with 0, 1 and 2, and
     * the third error finds 3 and stops.
     */
    private void tryAgainMethod(String type, String action, Object inquiry, MethodFinished methodFinished, boolean shouldOpen, boolean cancelable) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        // Any type other than "post" retries through getData here, while the
                        // dialog buttons below match "get" and "post" exactly.
                        if (type.equals("post")) {
                            postData(action, inquiry, methodFinished, shouldOpen, cancelable);
                        } else {
                            getData(action, methodFinished, shouldOpen, cancelable);
                        }
                    } else {
                        // onTryFinished runs before the dialog is built, so callers hear of the
                        // failure even if showing it throws.
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null)
                                fm = getParentFragmentManager();
                            TryAgain_Dialog tryAgain_dialog = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                    R.mipmap.wifi,
                                    false, 0, false, true, "تلاش مجدد", "خروج",
                                    "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onYesClicked() {
                                    // Both buttons reset the shared counter: retry starts a fresh
                                    // run of attempts, and exit leaves the counter at zero for
                                    // later requests.
                                    MainActivity.tryCounter = 0;
                                    if (type.equals("get")) {
                                        getData(action, methodFinished, shouldOpen, cancelable);
                                    } else if (type.equals("post")) {
                                        postData(action, inquiry, methodFinished, shouldOpen, cancelable);
                                    }
                                }

                                @Override
                                public void onNoClicked() {
                                    MainActivity.tryCounter = 0;
                                    if (getContext() != null) {
                                        // Dismisses this fragment only while it is still attached
                                        // to a context.
                                        dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onOkClicked() {
                                }
                            });
                            tryAgain_dialog.show(fm, "");
                            // Called after show, it stops back presses and outside touches from
                            // closing the retry dialog.
                            tryAgain_dialog.setCancelable(false);
                        } catch (Exception e) {}

                    }
                }
            });

    }

    /**
     * Works like postData without an inquiry. The progress dialog receives the cancelable flag and
     * is shown only when shouldOpen is true.
     */
    private void getData(String action, MethodFinished methodFinished, boolean shouldOpen, boolean cancelable) {
        try {
            if (fm == null)
                fm = getParentFragmentManager();
            Progress_Dialog progress_dialog = new Progress_Dialog(action, MainActivity.tryCounter++, cancelable);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The new Object passed as inquiry is not used, because tryAgainMethod calls
                    // getData without an inquiry for "get" retries.
                    tryAgainMethod("get", action, new Object(), methodFinished, shouldOpen, cancelable);

                }
            });
            if (shouldOpen)
                progress_dialog.show(fm, "Open");
        } catch (Exception ignore) {}
    }

    /**
     * Callback pair for the loaders: onMethodFinished after the data arrives, and onTryFinished
     * once retries are exhausted.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Wraps the Tapsell request, show and reward steps. It writes the outer fragment's add,
     * options and listener fields and keeps its own result flags, which onResume reads.
     */
    private class TapselVideoAdClass {

        Context context;
        boolean showCompleteDialog = false;
        boolean completedd = false;
        boolean rewarded = false;
        String requestFrom = "";

        private TapselVideoAdClass(Context context) {
            this.context = context;
            // Stores a Tapsell instance in the outer field; the request and listener calls below
            // use the static API.
            tapsell = new Tapsell();
        }

        /**
         * Reuses an ad already held in add and shows it at once; otherwise it shows the spinner,
         * locks clicks and requests one. Each outcome callback hides the spinner and unlocks,
         * except onExpiring, which drops the expired ad and requests again with the same zone and
         * cache type.
         */
        private void loadAd(final String zoneId, CacheTypeEnum catchType) {
            if (add == null) {
                options = new TapsellAdRequestOptions(catchType);
                progress_loading.setVisibility(View.VISIBLE);
                lockPage = true;
                tapsellAdRequestListener = new TapsellAdRequestListener() {
                    @Override
                    public void onError(String s) {
                        Log.e("Tapsell", "ERROR:" + s);
                        Toast.makeText(getContext(), "ظاهرا ایرادی وجود دارد. اینترنت گوشی را چک کنید.", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lockPage = false;
                    }

                    @Override
                    public void onAdAvailable(TapsellAd tapsellAd) {
                        // Stored before showAd so that showAd finds it; showAd clears it after
                        // showing.
                        add = tapsellAd;
                        Log.e("Tapsell", "adId: " + (tapsellAd == null ? "NULL" : tapsellAd.getId()) + " available, zoneId: " + (tapsellAd == null ? "NULL" : tapsellAd.getZoneId()));
                        progress_loading.setVisibility(View.GONE);
                        lockPage = false;
                        showAd();
                    }

                    @Override
                    public void onNoAdAvailable() {
                        progress_loading.setVisibility(View.GONE);
                        lockPage = false;
                        Toast.makeText(getContext(), "ویدئو آماده نیست!", Toast.LENGTH_SHORT).show();
                        Log.e("Tapsell", "No Ad Available");
                    }

                    @Override
                    public void onNoNetwork() {
                        Toast.makeText(context, "اتصال اینترنت را چک کنید", Toast.LENGTH_SHORT).show();
                        progress_loading.setVisibility(View.GONE);
                        lockPage = false;
                    }

                    @Override
                    public void onExpiring(TapsellAd tapsellAd) {
                        add = null;
                        loadAd(zoneId, catchType);
                    }

                };
                Tapsell.requestAd(context, zoneId, options, tapsellAdRequestListener);
            } else {
                showAd();
            }
        }

        /**
         * Does nothing when no ad is loaded. Back stays enabled, and the warn-back-pressed texts,
         * colors and backgrounds style the confirmation the SDK shows when back is pressed.
         */
        private void showAd() {
            if (add != null) {
                showOptions = new TapsellShowOptions();
                showOptions.setBackDisabled(false);
                showOptions.setImmersiveMode(true);
                showOptions.setRotationMode(3);
                showOptions.setShowDialog(true);
                showOptions.setWarnBackPressedDialogMessage("درصورت خروج جایزه نمیگیرید. ویدیو را ادامه میدهید؟");
                showOptions.setWarnBackPressedDialogMessageTextColor(Color.WHITE);
                showOptions.setWarnBackPressedDialogPositiveButtonText("بله");
                showOptions.setWarnBackPressedDialogNegativeButtonText("خیر");
                showOptions.setWarnBackPressedDialogPositiveButtonBackgroundResId(R.drawable.backred);
                showOptions.setWarnBackPressedDialogNegativeButtonBackgroundResId(R.drawable.backgreen0);
                showOptions.setWarnBackPressedDialogPositiveButtonTextColor(Color.RED);
                showOptions.setWarnBackPressedDialogNegativeButtonTextColor(Color.GREEN);
                showOptions.setWarnBackPressedDialogBackgroundResId(R.mipmap.backpoints);
                showOptions.setBackDisabledToastMessage("لطفا جهت بازگشت تا انتهای پخش ویدیو صبر کنید.");

                tapsellAdShowListener = new TapsellAdShowListener() {
                    @Override
                    public void onOpened(TapsellAd tapsellAd) {
                        Log.e("MainActivity", "on ad opened");
                    }

                    @Override
                    public void onClosed(TapsellAd tapsellAd) {
                        Log.e("MainActivity", "on ad closed");
                    }
                };

                add.show(context, showOptions, tapsellAdShowListener);
                // Cleared right after show, so the next loadAd requests a new ad instead of
                // reusing this one.
                add = null;
            }
        }

        /**
         * Registers the process-wide reward listener; it runs on every resume, so each call
         * replaces the previous listener. The callback's completedd parameter shadows the field,
         * hence the qualified assignment, and rewarded changes only when the ad object is
         * non-null.
         */
        private void onPermissionsGranted() {
            tapsellRewardListener = new TapsellRewardListener() {
                @Override
                public void onAdShowFinished(TapsellAd tapsellAd, boolean completedd) {
                    add = null;
                    showCompleteDialog = true;
                    TapselVideoAdClass.this.completedd = completedd;
                    if (tapsellAd != null) {

                        rewarded = tapsellAd.isRewardedAd();
                    }
                }
            };

            Tapsell.setRewardListener(tapsellRewardListener);
        }

    }

}
