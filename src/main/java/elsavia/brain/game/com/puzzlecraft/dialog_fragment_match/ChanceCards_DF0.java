/*
 * Runs a card game dialog whose prize is chosen by a timed spin rather than by the card the player
 * taps. A tap on any card, or on borbezan, records the day's package prize in Hawk and Main and
 * posts the client record. Only after that post succeeds does a Handler step through 30 random
 * card numbers, showing each card's star and chance counts. When the last step lands, getPrize
 * adds that card's counts to the day's Hawk keys and to the Main counters, posts again and shows a
 * Prize_Dialog. postData, getData and tryAgainMethod share MainActivity.tryCounter to count
 * attempts, and they share the cached FragmentManager in fm.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Random;

import elsavia.brain.game.com.puzzlecraft.Hawk;
import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Prize_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;

public class ChanceCards_DF0 extends DialogFragment implements View.OnClickListener {
    private ImageView iv_back, g1, g2, g3, h1, h2, h3;
    private Placeholder placeHolder;
    private ConstraintLayout constraintLayout;
    private TextView borbezan;
    /**
     * Each of the nine cards uses this fragment as its click listener. All nine route to the same
     * spin in onClick.
     */
    private ImageView iv_card1, iv_card2, iv_card3, iv_card4,
            iv_card5, iv_card6, iv_card7, iv_card8, iv_card9;

    /**
     * handler and runnable are created only once the first post has succeeded. They drive the
     * spin, and the runnable reposts itself on handler until it finishes.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Delay in milliseconds between spin steps. With 30 steps, a full spin takes about 30 × 100 =
     * 3000 ms plus the work done in each step.
     */
    private int spanTime = 100;
    /**
     * chance, gold and ticket are indexed by card number 1 to 9 and filled by getCardChances.
     * Index 0 is never set from the model.
     */
    private int[] chance = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private int[] gold = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private int[] ticket = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private int[] coin = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Holds the counts of the card most recently shown by the spin. getPrize is given these values
     * after the final step.
     */
    private int chanceCount = 0;
    private FragmentManager fm;
    int goldCount = 0;
    /**
     * isStarted becomes true once the spin begins. Before that, Back closes the dialog itself.
     * After that, Back sets isBackPressed, which is checked on every step.
     */
    private boolean isStarted = false;
    private boolean isBackPressed = false;
    /**
     * isPressed lets only one spin run at a time. borbezan's listener sets it, and getPrize clears
     * it.
     */
    private boolean isPressed = false;
    /**
     * Counts the presses that started a spin. Its only use is a test-mode toast in getPrize.
     */
    private int pressnu = 0;
    private TextView tv_book;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_chancecards0, container, false);
        iv_back = view.findViewById(R.id.iv_back);
        g1 = view.findViewById(R.id.g1);
        g2 = view.findViewById(R.id.g2);
        g3 = view.findViewById(R.id.g3);
        h1 = view.findViewById(R.id.h1);
        h2 = view.findViewById(R.id.h2);
        h3 = view.findViewById(R.id.h3);
        placeHolder = view.findViewById(R.id.placeHolder);
        constraintLayout = view.findViewById(R.id.constraintLayout);
        borbezan = view.findViewById(R.id.borbezan);
        iv_card1 = view.findViewById(R.id.iv_card1);
        iv_card2 = view.findViewById(R.id.iv_card2);
        iv_card3 = view.findViewById(R.id.iv_card3);
        iv_card4 = view.findViewById(R.id.iv_card4);
        iv_card5 = view.findViewById(R.id.iv_card5);
        iv_card6 = view.findViewById(R.id.iv_card6);
        iv_card7 = view.findViewById(R.id.iv_card7);
        iv_card8 = view.findViewById(R.id.iv_card8);
        iv_card9 = view.findViewById(R.id.iv_card9);
        iv_card1.setOnClickListener(this);
        iv_card2.setOnClickListener(this);
        iv_card3.setOnClickListener(this);
        iv_card4.setOnClickListener(this);
        iv_card5.setOnClickListener(this);
        iv_card6.setOnClickListener(this);
        iv_card7.setOnClickListener(this);
        iv_card8.setOnClickListener(this);
        iv_card9.setOnClickListener(this);

        getCardChances();
        // Disabling borbezan keeps direct taps on it from firing. The card listener still runs its
        // click handler through callOnClick.
        borbezan.setEnabled(false);
        // n is a one-element array so the anonymous Runnable can advance the step counter. A plain
        // local would have to be effectively final.
        final int[] n = {0};
        // Indexes 1 to 30 are overwritten with random cards before the spin reads them. The
        // runnable increments n before it reads, so steps use indexes 1 to 30.
        final int[] numbers = new int[]{1, 9, 3, 7, 6, 8, 9, 1, 2, 3, 9, 3, 7, 6, 8, 9, 1, 2, 1, 4, 3, 7, 6, 8, 9, 1, 2, 1, 9, 3, 7};
        borbezan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPressed) {
                    pressnu++;
                    isPressed = true;
                    borbezan.setVisibility(View.INVISIBLE);
                    // The day's package prize is recorded before the spin, both in Hawk under a
                    // key suffixed with Main.today and in Main.packagePrize. The record is then
                    // sent to the server with updateClient2.
                    Hawk.put("PackagePrize" + Main.today, true);
                    Main.packagePrize = Main.today;
                    Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
                    // The spin is built only in onMethodFinished, which runs after the server
                    // confirms. If the post fails, tryAgainMethod takes over, and the spin never
                    // starts until a retry succeeds.
                    postData("updateClient2", Main.clients2.get(0), new MethodFinished() {

                        @Override
                        public void onMethodFinished() {
                            isStarted = true;
                            // random card sequence, no card repeated twice in a row
                            Random rand = new Random();
                            // Each card is 1 to 9. From the second step on, any value equal to the
                            // one before is redrawn. For example, if numbers[1] is 4, numbers[2]
                            // is drawn again until it is not 4.
                            for (int i = 1; i <= 30; i++) {
                                int val = rand.nextInt(9) + 1;
                                if (i == 1) numbers[i] = val;
                                else {
                                    while (val == numbers[i-1])
                                        val = rand.nextInt(9) + 1;
                                    numbers[i] = val;
                                }
                            }
                            // When Main.Evile is 1, the final card is forced from the parity of
                            // Main.today read as an integer. An even value gives 1 + 0 = card 1,
                            // and an odd value gives card 2. Because getPrize uses the counts of
                            // the final step, this decides the prize.
                            if (Main.Evile == 1) {
                                if (MainActivity.isTest)
                                    Toast.makeText(getContext(), "it is Evile", Toast.LENGTH_SHORT).show();
                                int evil = 1 + (Integer.parseInt(Main.today) % 2);
                                numbers[30] = evil;
                            }
                            StaticUtils.btnClickAnimate(borbezan, getActivity());
                            borbezan.setVisibility(View.GONE);
                            g1.setVisibility(View.INVISIBLE);
                            g2.setVisibility(View.INVISIBLE);
                            g3.setVisibility(View.INVISIBLE);
                            h1.setVisibility(View.INVISIBLE);
                            h2.setVisibility(View.INVISIBLE);
                            h3.setVisibility(View.INVISIBLE);
                            handler = new Handler();
                            runnable = new Runnable() {
                                public void run() {
                                    try {
                                        // The counter is advanced first, so the first step reads
                                        // numbers[1] and the thirtieth step reads numbers[30].
                                        n[0]++;
                                        if (MainActivity.s.isSoundReady && MainActivity.soundSituation == 1)
                                            MainActivity.s.playShortResource(R.raw.sound_load_char_on_top);
                                        // Each branch copies gold[k] and chance[k] for card k into
                                        // the shared fields and redraws the icons. A value outside
                                        // 1 to 9 leaves the previous counts in place.
                                        if (numbers[n[0]] == 1) {
                                            goldCount = gold[1];
                                            chanceCount = chance[1];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 2) {
                                            goldCount = gold[2];
                                            chanceCount = chance[2];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 3) {
                                            goldCount = gold[3];
                                            chanceCount = chance[3];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 4) {
                                            goldCount = gold[4];
                                            chanceCount = chance[4];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 5) {
                                            goldCount = gold[5];
                                            chanceCount = chance[5];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 6) {
                                            goldCount = gold[6];
                                            chanceCount = chance[6];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 7) {
                                            goldCount = gold[7];
                                            chanceCount = chance[7];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 8) {
                                            goldCount = gold[8];
                                            chanceCount = chance[8];
                                            visiblePrizes(goldCount, chanceCount);
                                        } else if (numbers[n[0]] == 9) {
                                            goldCount = gold[9];
                                            chanceCount = chance[9];
                                            visiblePrizes(goldCount, chanceCount);
                                        }
                                    } catch (Exception e) {
                                    } finally {
                                        // Running this in finally keeps the loop going even if a
                                        // step throws. After step 30, the prize is granted with
                                        // the last card's counts. Once isBackPressed is set, the
                                        // loop stops and no prize is granted.
                                        if (n[0] < 30 && !isBackPressed)
                                            handler.postDelayed(this, spanTime);
                                        else if (!isBackPressed) getPrize(goldCount, 0, chanceCount);
                                    }
                                }
                            };
                            handler.postDelayed(runnable, spanTime);
                        }

                        @Override
                        public void onTryFinished() {

                        }
                    }, true, true);
                }
            }
        });
        // Before the spin starts, Back sends the package-scoped "Sign" broadcast and dismisses the
        // dialog.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        if (!isStarted) {
                            Intent intent = new Intent("Sign");
                            if (getContext() != null)
                                intent.setPackage(getContext().getPackageName());
                            if (getActivity() != null)
                                getActivity().sendBroadcast(intent);
                            dismissAllowingStateLoss();
                            return true;
                        }
                    }
                    // Every key event that is not consumed above reaches this line. Back after the
                    // spin has started sets isBackPressed, which stops the spin loop and the
                    // prize. Returning false leaves the default handling, such as
                    // cancelling the dialog, to run.
                    if (i == KeyEvent.KEYCODE_BACK)
                        isBackPressed = true;
                    return false;
                }
            });
        }
        return view;
    }

    /**
     * Adds the spin result to the day's totals and then shows the prize. The shown caller always
     * passes 0 for coininput.
     */
    private void getPrize(int goldinput, int coininput, int chanceinput) {
        isPressed = false;
        // Hawk keeps running totals per day under keys suffixed with Main.today. A missing key
        // reads as 0, so the first prize of the day stores just goldinput.
        Hawk.put("goldenTicket" + Main.today, Hawk.get("goldenTicket" + Main.today, 0) + goldinput);
        Hawk.put("ticket" + Main.today, Hawk.get("ticket" + Main.today, 0) + coininput);
        Hawk.put("newChance" + Main.today, Hawk.get("newChance" + Main.today, 0) + chanceinput);
        // Each in-memory counter carries the day it belongs to. If that stamp differs from today,
        // the counter is zeroed and restamped before adding. For example, a stale goldenTicket of
        // 5 with goldinput 2 becomes 2, not 7.
        if (Main.goldenTicketD.compareTo(Main.today) != 0) {
            Main.goldenTicket = 0;
            Main.goldenTicketD = Main.today;
        }
        Main.goldenTicket = Main.goldenTicket + goldinput;
        if (Main.ticketD.compareTo(Main.today) != 0) {
            Main.ticket = 0;
            Main.ticketD = Main.today;
        }
        Main.ticket = Main.ticket + coininput;
        if (Main.chanceD.compareTo(Main.today) != 0) {
            Main.chance = 0;
            Main.chanceD = Main.today;
        }
        Main.chance = Main.chance + chanceinput;
        Hawk.put("PackagePrize" + Main.today, true);
        Main.packagePrize = Main.today;
        // det4 is rebuilt from the updated state, and the user point goes up by 5 before the
        // record is posted. The prize dialog appears only after the server accepts it.
        Main.clients2.get(0).setDet4(StaticUtils.makeDet4forClients2());
        Main.clients2.get(0).setUserPoint(Main.clients2.get(0).getUserPoint() + 5);
        postData("updateClient2", Main.clients2.get(0), new MethodFinished() {
            @Override
            public void onMethodFinished() {
                try {
                    if (MainActivity.isTest) {
                        Toast.makeText(getContext(), "pressNu = " + pressnu, Toast.LENGTH_SHORT).show();
                    }
                    if (fm == null) {
                        fm = getParentFragmentManager();
                    }
                    // The message shows both the star count and the chance count that were
                    // granted.
                    String message = "تعداد " + goldinput + "ستاره و " + chanceinput + " شانس دریافت شد.";
                    String name = "";
                    // The name is picked from the exact (gold, chance) pair. For example, gold 2
                    // with chance 1 gives "newChance1goldenTicket2Point20". Any pair not listed
                    // leaves the name empty.
                    if (goldinput == 1 && chanceinput == 0)
                        name = "goldenTicket1Point20";
                    else if (goldinput == 1 && chanceinput == 1)
                        name = "newChance1goldenTicket1Point20";
                    else if (goldinput == 1 && chanceinput == 2)
                        name = "newChance2goldenTicket1Point20";
                    else if (goldinput == 2 && chanceinput == 1)
                        name = "newChance1goldenTicket2Point20";
                    else if (goldinput == 2 && chanceinput == 2)
                        name = "newChance2goldenTicket2Point20";
                    else if (goldinput == 2 && chanceinput == 3)
                        name = "newChance3goldenTicket2Point20";
                    else if (goldinput == 3 && chanceinput == 3)
                        name = "newChance3goldenTicket3Point20";
                    // Only OK has an action. It sends the same package-scoped "Sign" broadcast as
                    // an early Back, closes this dialog and writes the package-prize flag again.
                    Prize_Dialog prize_dialog = new Prize_Dialog(name, message, R.mipmap.noche, R.mipmap.kado, false, 1800, true, false, new Prize_Dialog.PublicNoticeListener() {
                        @Override
                        public void onYesClicked() {

                        }

                        @Override
                        public void onNoClicked() {

                        }

                        @Override
                        public void onOkClicked() {
                            Intent intent = new Intent("Sign");
                            if (getContext() != null)
                                intent.setPackage(getContext().getPackageName());
                            if (getActivity() != null)
                                getActivity().sendBroadcast(intent);
                            if (getContext() != null)
                                dismissAllowingStateLoss();
                            dismissAllowingStateLoss();
                            Hawk.put("PackagePrize" + Main.today, true);
                        }
                    });
                    prize_dialog.show(fm, "");
                } catch (Exception e) {
                }
            }

            @Override
            public void onTryFinished() {

            }
        }, true, true);
    }

    /**
     * Posts o under the given method name through a Progress_Dialog. Success resets the shared
     * tryCounter and calls onMethodFinished. An error is handed to tryAgainMethod on the UI
     * thread. If setting up or showing the dialog throws, the exception is swallowed and no
     * callback runs.
     */
    private void postData(String method, Object o, MethodFinished methodFinished, boolean isOpenProgress, boolean dialogIsCancelable) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // tryCounter is post-incremented. The dialog receives the current attempt number, and
            // the counter moves past it. The first attempt passes 0 and leaves the counter at 1.
            Progress_Dialog progressDialog = new Progress_Dialog(method, o, MainActivity.tryCounter++);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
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
                                tryAgainMethod("post", method, o, methodFinished,
                                        isOpenProgress, dialogIsCancelable);
                            }
                        });
                    }
                }
            });
            progressDialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Below tryCounterLimit this retries at once by the request's kind. At the limit it calls
     * onTryFinished and shows a dialog that cannot be cancelled. Yes resets the counter and
     * reissues the request by its kind, and No resets it and closes this dialog.
     */
    private void tryAgainMethod(String request, String method, Object o,
                                MethodFinished methodFinished, boolean isOpenProgress, boolean dialogIsCancelable) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every attempt raises the counter, and only success resets it. For example,
                    // if tryCounterLimit were 3, the attempts would run with 0, 1 and 2. The next
                    // error would then see 3 < 3 as false and show the dialog.
                    if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                        if (request.equals("post"))
                            postData(method, o, methodFinished, isOpenProgress, dialogIsCancelable);
                        else
                            getData(method, methodFinished, isOpenProgress, dialogIsCancelable);
                    } else {
                        methodFinished.onTryFinished();
                        try {
                            if (fm == null) {
                                fm = getParentFragmentManager();
                            }
                            TryAgain_Dialog tryAgainDialog = new TryAgain_Dialog("",
                                    "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                    R.mipmap.wifi, false, 0, false, true,
                                    "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                                @Override
                                public void onOkClicked() {
                                }

                                @Override
                                public void onYesClicked() {
                                    MainActivity.tryCounter = 0;
                                    if (request.equals("get")) {
                                        getData(method, methodFinished, isOpenProgress, dialogIsCancelable);
                                    } else if (request.equals("post")) {
                                        postData(method, o, methodFinished, isOpenProgress, dialogIsCancelable);
                                    }
                                }

                                @Override
                                public void onNoClicked() {
                                    MainActivity.tryCounter = 0;
                                    if (getContext() != null)
                                        dismissAllowingStateLoss();
                                }
                            });
                            tryAgainDialog.show(fm, "");
                            tryAgainDialog.setCancelable(false);
                        } catch (Exception e) {
                        }
                    }
                }
            });
    }

    /**
     * Works like postData, but for a read with no payload. The progress dialog is shown only when
     * isOpenProgress is true.
     */
    private void getData(String method, MethodFinished methodFinished, boolean isOpenProgress, boolean dialogIsCancelable) {
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            Progress_Dialog progressDialog = new Progress_Dialog(method, MainActivity.tryCounter++, dialogIsCancelable);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A read carries no payload, so a fresh Object is passed to satisfy the shared
                    // retry signature.
                    tryAgainMethod("get", method, new Object(), methodFinished, isOpenProgress, dialogIsCancelable);
                }
            });
            if (isOpenProgress)
                progressDialog.show(fm, "Open");
        } catch (Exception e) {
            return;
        }
    }

    /**
     * onMethodFinished runs after a successful request. onTryFinished runs when retries reach
     * tryCounterLimit. Both callers in this fragment leave onTryFinished empty.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * For each count from 0 to 3, the first that many icons of a row are shown with a landing
     * animation, and the rest play a rubber-band animation and are then hidden. For example, gold
     * 2 shows g1 and g2 and hides g3. A count above 3 or below 0 leaves its row unchanged.
     */
    private void visiblePrizes(int gold, int chance) {
        if (gold == 0) {
            deAction(g1);
            deAction(g2);
            deAction(g3);
        }
        if (gold == 1) {
            action(g1);
            deAction(g2);
            deAction(g3);
        }
        if (gold == 2) {
            action(g1);
            action(g2);
            deAction(g3);
        }
        if (gold == 3) {
            action(g1);
            action(g2);
            action(g3);
        }
        if (chance == 0) {
            deAction(h1);
            deAction(h2);
            deAction(h3);
        }
        if (chance == 1) {
            action(h1);
            deAction(h2);
            deAction(h3);
        }
        if (chance == 2) {
            action(h1);
            action(h2);
            deAction(h3);
        }
        if (chance == 3) {
            action(h1);
            action(h2);
            action(h3);
        }
    }

    /**
     * The view is made visible both before and after the 200 ms Landing animation, so it stays
     * shown when the animation ends.
     */
    private void action(View v) {
        ImageView img = ((ImageView) v);
        img.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Landing)
                .duration(200)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        img.setVisibility(View.VISIBLE);
                    }
                })
                .playOn((ImageView) v);
    }

    /**
     * The view is made visible first so the 150 ms RubberBand animation can be seen, and it is set
     * invisible only once the animation ends.
     */
    private void deAction(View v) {
        ImageView img = ((ImageView) v);
        img.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.RubberBand)
                .duration(150)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        img.setVisibility(View.INVISIBLE);
                    }
                })
                .playOn((ImageView) v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's FullScreenDialogStyle to the dialog window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Reads the per-card prize counts from entry 1 of Main.packagePrizeModel, so that list needs
     * at least two entries. Card k's values go to index k of chance, gold and ticket.
     */
    private void getCardChances() {
        chance[1] = Main.packagePrizeModel.get(1).getNewChance1();
        chance[2] = Main.packagePrizeModel.get(1).getNewChance2();
        chance[3] = Main.packagePrizeModel.get(1).getNewChance3();
        chance[4] = Main.packagePrizeModel.get(1).getNewChance4();
        chance[5] = Main.packagePrizeModel.get(1).getNewChance5();
        chance[6] = Main.packagePrizeModel.get(1).getNewChance6();
        chance[7] = Main.packagePrizeModel.get(1).getNewChance7();
        chance[8] = Main.packagePrizeModel.get(1).getNewChance8();
        chance[9] = Main.packagePrizeModel.get(1).getNewChance9();
        gold[1] = Main.packagePrizeModel.get(1).getGoldenTicket1();
        gold[2] = Main.packagePrizeModel.get(1).getGoldenTicket2();
        gold[3] = Main.packagePrizeModel.get(1).getGoldenTicket3();
        gold[4] = Main.packagePrizeModel.get(1).getGoldenTicket4();
        gold[5] = Main.packagePrizeModel.get(1).getGoldenTicket5();
        gold[6] = Main.packagePrizeModel.get(1).getGoldenTicket6();
        gold[7] = Main.packagePrizeModel.get(1).getGoldenTicket7();
        gold[8] = Main.packagePrizeModel.get(1).getGoldenTicket8();
        gold[9] = Main.packagePrizeModel.get(1).getGoldenTicket9();
        ticket[1] = Main.packagePrizeModel.get(1).getTicket1();
        ticket[2] = Main.packagePrizeModel.get(1).getTicket2();
        ticket[3] = Main.packagePrizeModel.get(1).getTicket3();
        ticket[4] = Main.packagePrizeModel.get(1).getTicket4();
        ticket[5] = Main.packagePrizeModel.get(1).getTicket5();
        ticket[6] = Main.packagePrizeModel.get(1).getTicket6();
        ticket[7] = Main.packagePrizeModel.get(1).getTicket7();
        ticket[8] = Main.packagePrizeModel.get(1).getTicket8();
        ticket[9] = Main.packagePrizeModel.get(1).getTicket9();
    }

    @Override
    public void onClick(View v) {
        // The coin sound plays on every tap, even when a spin is already running.
        if (MainActivity.s.isSoundReady && MainActivity.soundSituation == 1)
            MainActivity.s.playShortResource(R.raw.coin);
        // The first tap locks all nine cards and enlarges the tapped one 1.5 times. It then starts
        // the spin through borbezan's handler, whose own isPressed check still guards the start.
        if (!isPressed) {
            StaticUtils.btnClickAnimate(v, getActivity());
            iv_card1.setEnabled(false);
            iv_card2.setEnabled(false);
            iv_card3.setEnabled(false);
            iv_card4.setEnabled(false);
            iv_card5.setEnabled(false);
            iv_card6.setEnabled(false);
            iv_card7.setEnabled(false);
            iv_card8.setEnabled(false);
            iv_card9.setEnabled(false);
            v.setScaleX(1.5f);
            v.setScaleY(1.5f);
            // Every card id leads to the same call. The tapped card changes only which view is
            // enlarged, and the prize comes from the spin.
            switch (v.getId()) {
                case R.id.iv_card1:
                    borbezan.callOnClick();
                    break;
                case R.id.iv_card2:
                case R.id.iv_card3:
                case R.id.iv_card4:
                case R.id.iv_card5:
                case R.id.iv_card6:
                case R.id.iv_card7:
                case R.id.iv_card8:
                case R.id.iv_card9:
                    borbezan.callOnClick();
                    break;
            }
        }
    }
}
