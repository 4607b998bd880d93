/*
 * Lets the user load the shared general-info settings record into editable text views, change it,
 * and send it back. On creation it binds the views, asks for "getGeneralInfo" through a progress
 * dialog, and on success copies each property of element 0 of Main.generalInfoModels into the view
 * of the same name. The update button parses the views back into that same model object and posts
 * it as "updateGeneralInfo". getData and postData share one retry path: each attempt bumps the
 * static MainActivity.tryCounter, a success resets it to 0, and tryAgainMethod retries until the
 * counter reaches MainActivity.tryCounterLimit. After that it shows a try-again dialog that can
 * start a fresh round.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.GeneralInfoModel;

public class ActivityGeneralInfo_isTest extends AppCompatActivity {
    private ImageView iv_close;
    /**
     * Each view maps to the model property of the same name. Numeric properties go through
     * String.valueOf on load and Integer.parseInt on update, so a value passes through as its
     * decimal text: an int 15 shows as "15" and parses back to 15.
     */
    private TextView activeMatches, yesterday, today, tomorrow, tamrinDisc, tamrinNuOfPlayers, tamrinPrize,
            winnerBoardLimit, leaderBoardLimit, tamrinTimeAnswer, dailyTitle, dailyMessage, date
            , det1, det2, det3, det4 , isActiveVidForTicket, isActiveVidForGoldenTicket, vidGiftPer24h,
    isSentenceActive, leagueTimeMode , validQ1, validQ2, validQ3, validQ4, validQ5, validQ6,
    validQ7, validQ8, validQ9, validQ10, validQ11, validQ12, validQ13, validQ14, validQ15,
    validQ16, validQ17, validQ18, validQ19, validQ20, validQ21, validQ22, validQ23, validTamrinQ,
    isDisableWordGameForBazar, vidTimeSlap, vidCountMax, creditAtFirst,update;
    /**
     * Fetched the first time any dialog is needed, then reused by every progress and try-again
     * dialog of this activity.
     */
    private FragmentManager fm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the layout is first inflated in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_general_info_is_test);
        iv_close = findViewById(R.id.iv_close);
        // Closing only finishes the activity, and text typed into the views is dropped. Properties
        // already written to the shared model by an update that stopped on a bad number stay
        // written.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //cont of edit text
        {
            // Each id must exist in activity_general_info_is_test. A missing id leaves the field
            // null, and the first setText or getText on it then throws a NullPointerException.
            activeMatches = findViewById(R.id.activeMatches);
            yesterday = findViewById(R.id.yesterday);
            today = findViewById(R.id.today);
            tomorrow = findViewById(R.id.tomorrow);
            tamrinDisc = findViewById(R.id.tamrinDisc);
            tamrinNuOfPlayers = findViewById(R.id.tamrinNuOfPlayers);
            tamrinPrize = findViewById(R.id.tamrinPrize);
            winnerBoardLimit = findViewById(R.id.winnerBoardLimit);
            leaderBoardLimit = findViewById(R.id.leaderBoardLimit);
            tamrinTimeAnswer = findViewById(R.id.tamrinTimeAnswer);
            dailyTitle = findViewById(R.id.dailyTitle);
            dailyMessage = findViewById(R.id.dailyMessage);
            date = findViewById(R.id.date);
            det1 = findViewById(R.id.det1);
            det2 = findViewById(R.id.det2);
            det3 = findViewById(R.id.det3);
            det4 = findViewById(R.id.det4);
            isActiveVidForTicket = findViewById(R.id.isActiveVidForTicket);
            isActiveVidForGoldenTicket = findViewById(R.id.isActiveVidForGoldenTicket);
            vidGiftPer24h = findViewById(R.id.vidGiftPer24h);
            isSentenceActive = findViewById(R.id.isSentenceActive);
            leagueTimeMode = findViewById(R.id.leagueTimeMode);
            validQ1 = findViewById(R.id.validQ1);
            validQ2 = findViewById(R.id.validQ2);
            validQ3 = findViewById(R.id.validQ3);
            validQ4 = findViewById(R.id.validQ4);
            validQ5 = findViewById(R.id.validQ5);
            validQ6 = findViewById(R.id.validQ6);
            validQ7 = findViewById(R.id.validQ7);
            validQ8 = findViewById(R.id.validQ8);
            validQ9 = findViewById(R.id.validQ9);
            validQ10 = findViewById(R.id.validQ10);
            validQ11 = findViewById(R.id.validQ11);
            validQ12 = findViewById(R.id.validQ12);
            validQ13 = findViewById(R.id.validQ13);
            validQ14 = findViewById(R.id.validQ14);
            validQ15 = findViewById(R.id.validQ15);
            validQ16 = findViewById(R.id.validQ16);
            validQ17 = findViewById(R.id.validQ17);
            validQ18 = findViewById(R.id.validQ18);
            validQ19 = findViewById(R.id.validQ19);
            validQ20 = findViewById(R.id.validQ20);
            validQ21 = findViewById(R.id.validQ21);
            validQ22 = findViewById(R.id.validQ22);
            validQ23 = findViewById(R.id.validQ23);
            validTamrinQ = findViewById(R.id.validTamrinQ);
            isDisableWordGameForBazar = findViewById(R.id.isDisableWordGameForBazar);
            vidTimeSlap = findViewById(R.id.vidTimeSlap);
            vidCountMax = findViewById(R.id.vidCountMax);
            creditAtFirst = findViewById(R.id.creditAtFirst);
        }
        // The button is wired before the fetch below starts, so it can be pressed while the views
        // still hold the layout's initial text rather than loaded values.
        update = findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(update,ActivityGeneralInfo_isTest.this);
                // Takes the first list element by reference, so each setter below changes the
                // object other readers of Main.generalInfoModels see, before any post has
                // succeeded. An empty list throws IndexOutOfBoundsException here.
                GeneralInfoModel model = Main.generalInfoModels.get(0);
                // Each numeric field must hold a whole number within int range. Empty text, spaces
                // or a decimal stop the update with a toast, and then nothing is posted. Fields set
                // before that point are already changed on the model.
                try {
                // Integer.parseInt also accepts a leading sign, so "-1" is stored as -1 and "+7"
                // as 7. No range check is made beyond the int limits.
                model.setActiveMatches(Integer.parseInt(activeMatches.getText().toString()));
                // Text properties are copied as typed, empty text included, with no parsing or
                // trimming.
                model.setYesterday(yesterday.getText().toString());
                model.setTomorrow(tomorrow.getText().toString());
                model.setToday(today.getText().toString());
                model.setTamrinDisc(tamrinDisc.getText().toString());
                model.setTamrinNuOfPlayers(Integer.parseInt(tamrinNuOfPlayers.getText().toString()));
                model.setTamrinPrize(Integer.parseInt(tamrinPrize.getText().toString()));
                model.setWinnerBoardLimit(Integer.parseInt(winnerBoardLimit.getText().toString()));
                model.setLeaderBoardLimit(Integer.parseInt(leaderBoardLimit.getText().toString()));
                model.setTamrinTimeAnswer(Integer.parseInt(tamrinTimeAnswer.getText().toString()));
                model.setDailyTitle(dailyTitle.getText().toString());
                model.setDailyMessage(dailyMessage.getText().toString());
                model.setDate(date.getText().toString());
                model.setDet1(det1.getText().toString());
                model.setDet2(det2.getText().toString());
                model.setDet3(det3.getText().toString());
                model.setDet4(det4.getText().toString());
                model.setIsActiveVidForTicket(isActiveVidForTicket.getText().toString());
                model.setIsActiveVidForGoldenTicket(isActiveVidForGoldenTicket.getText().toString());
                model.setVidGiftPer24h(vidGiftPer24h.getText().toString());
                model.setIsSentenceActive(isSentenceActive.getText().toString());
                model.setLeagueTimeMode(leagueTimeMode.getText().toString());
                model.setValidQ1(Integer.parseInt(validQ1.getText().toString()));
                model.setValidQ2(Integer.parseInt(validQ2.getText().toString()));
                model.setValidQ3(Integer.parseInt(validQ3.getText().toString()));
                model.setValidQ4(Integer.parseInt(validQ4.getText().toString()));
                model.setValidQ5(Integer.parseInt(validQ5.getText().toString()));
                model.setValidQ6(Integer.parseInt(validQ6.getText().toString()));
                model.setValidQ7(Integer.parseInt(validQ7.getText().toString()));
                model.setValidQ8(Integer.parseInt(validQ8.getText().toString()));
                model.setValidQ9(Integer.parseInt(validQ9.getText().toString()));
                model.setValidQ10(Integer.parseInt(validQ10.getText().toString()));
                model.setValidQ11(Integer.parseInt(validQ11.getText().toString()));
                model.setValidQ12(Integer.parseInt(validQ12.getText().toString()));
                model.setValidQ13(Integer.parseInt(validQ13.getText().toString()));
                model.setValidQ14(Integer.parseInt(validQ14.getText().toString()));
                model.setValidQ15(Integer.parseInt(validQ15.getText().toString()));
                model.setValidQ16(Integer.parseInt(validQ16.getText().toString()));
                model.setValidQ17(Integer.parseInt(validQ17.getText().toString()));
                model.setValidQ18(Integer.parseInt(validQ18.getText().toString()));
                model.setValidQ19(Integer.parseInt(validQ19.getText().toString()));
                model.setValidQ20(Integer.parseInt(validQ20.getText().toString()));
                model.setValidQ21(Integer.parseInt(validQ21.getText().toString()));
                model.setValidQ22(Integer.parseInt(validQ22.getText().toString()));
                model.setValidQ23(Integer.parseInt(validQ23.getText().toString()));
                model.setValidTamrinQ(Integer.parseInt(validTamrinQ.getText().toString()));
                model.setIsDisableWordGameForBazar(Integer.parseInt(isDisableWordGameForBazar.getText().toString()));
                model.setVidTimeSlap(Integer.parseInt(vidTimeSlap.getText().toString()));
                model.setVidCountMax(Integer.parseInt(vidCountMax.getText().toString()));
                model.setCreditAtFirst(Integer.parseInt(creditAtFirst.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(ActivityGeneralInfo_isTest.this, "numeric fields must be whole numbers", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when every numeric field parsed. The toast runs from the
                // data-received callback, after MainActivity.tryCounter has been reset to 0.
                postData("updateGeneralInfo", model, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        Toast.makeText(ActivityGeneralInfo_isTest.this, "update is down", Toast.LENGTH_SHORT).show();
                    }

                    // Nothing extra happens here when automatic retries run out. tryAgainMethod
                    // still shows its try-again dialog.
                    @Override
                    public void onTryFinished() {        }
                }, true, true);
            }
        });
        // Loads the current record when the screen opens. With open true, the progress dialog is
        // shown while the request runs.
        getData("getGeneralInfo", new MethodFinished() {
            @Override
            public void onMethodFinished() {
                // Each line reads element 0 of the shared list again, so the list must be
                // non-empty when this callback runs.
                activeMatches.setText(String.valueOf(Main.generalInfoModels.get(0).getActiveMatches()));
                yesterday.setText(String.valueOf(Main.generalInfoModels.get(0).getYesterday()));
                today.setText(String.valueOf(Main.generalInfoModels.get(0).getToday()));
                tomorrow.setText(String.valueOf(Main.generalInfoModels.get(0).getTomorrow()));
                tamrinDisc.setText(String.valueOf(Main.generalInfoModels.get(0).getTamrinDisc()));
                tamrinNuOfPlayers.setText(String.valueOf(Main.generalInfoModels.get(0).getTamrinNuOfPlayers()));
                tamrinPrize.setText(String.valueOf(Main.generalInfoModels.get(0).getTamrinPrize()));
                winnerBoardLimit.setText(String.valueOf(Main.generalInfoModels.get(0).getWinnerBoardLimit()));
                leaderBoardLimit.setText(String.valueOf(Main.generalInfoModels.get(0).getLeaderBoardLimit()));
                tamrinTimeAnswer.setText(String.valueOf(Main.generalInfoModels.get(0).getTamrinTimeAnswer()));
                dailyTitle.setText(String.valueOf(Main.generalInfoModels.get(0).getDailyTitle()));
                dailyMessage.setText(String.valueOf(Main.generalInfoModels.get(0).getDailyMessage()));
                date.setText(String.valueOf(Main.generalInfoModels.get(0).getDate()));
                det1.setText(String.valueOf(Main.generalInfoModels.get(0).getDet1()));
                det2.setText(String.valueOf(Main.generalInfoModels.get(0).getDet2()));
                det3.setText(String.valueOf(Main.generalInfoModels.get(0).getDet3()));
                det4.setText(String.valueOf(Main.generalInfoModels.get(0).getDet4()));
                isActiveVidForTicket.setText(String.valueOf(Main.generalInfoModels.get(0).getIsActiveVidForTicket()));
                isActiveVidForGoldenTicket.setText(String.valueOf(Main.generalInfoModels.get(0).getIsActiveVidForGoldenTicket()));
                vidGiftPer24h.setText(String.valueOf(Main.generalInfoModels.get(0).getVidGiftPer24h()));
                isSentenceActive.setText(String.valueOf(Main.generalInfoModels.get(0).getIsSentenceActive()));
                leagueTimeMode.setText(String.valueOf(Main.generalInfoModels.get(0).getLeagueTimeMode()));
                validQ1.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ1()));
                validQ2.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ2()));
                validQ3.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ3()));
                validQ4.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ4()));
                validQ5.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ5()));
                validQ6.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ6()));
                validQ7.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ7()));
                validQ8.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ8()));
                validQ9.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ9()));
                validQ10.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ10()));
                validQ11.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ11()));
                validQ12.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ12()));
                validQ13.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ13()));
                validQ14.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ14()));
                validQ15.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ15()));
                validQ16.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ16()));
                validQ17.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ17()));
                validQ18.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ18()));
                validQ19.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ19()));
                validQ20.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ20()));
                validQ21.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ21()));
                validQ22.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ22()));
                validQ23.setText(String.valueOf(Main.generalInfoModels.get(0).getValidQ23()));
                validTamrinQ.setText(String.valueOf(Main.generalInfoModels.get(0).getValidTamrinQ()));
                isDisableWordGameForBazar.setText(String.valueOf(Main.generalInfoModels.get(0).getIsDisableWordGameForBazar()));
                vidTimeSlap.setText(String.valueOf(Main.generalInfoModels.get(0).getVidTimeSlap()));
                vidCountMax.setText(String.valueOf(Main.generalInfoModels.get(0).getVidCountMax()));
                creditAtFirst.setText(String.valueOf(Main.generalInfoModels.get(0).getCreditAtFirst()));
            }

            @Override
            public void onTryFinished() {                }
        }, true, true);
    }
    /**
     * Starts one post attempt by handing the method name, the object and the current retry count
     * to a new Progress_Dialog and showing it. The count is post-incremented, so the first attempt
     * passes 0 and leaves MainActivity.tryCounter at 1. Here open and close are read only to pass
     * them on to a retry, and the dialog is shown in every case. If building or showing it throws,
     * the exception is dropped, no callback runs and the counter keeps its increment.
     */
    private void postData(final String method, Object o, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null)
                fm = getSupportFragmentManager();
        Progress_Dialog dialog = new Progress_Dialog(method, o, MainActivity.tryCounter++);
        dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
            @Override
            public void onDataReceived() {
                // Resetting before the callback gives the next request a full retry budget, even
                // if the callback starts that request itself.
                MainActivity.tryCounter = 0;
                methodFinished.onMethodFinished();
            }

            @Override
            public void onDataError() {
                 // Moves the retry decision to the UI thread, where dialogs are shown.
                 // tryAgainMethod also posts to the UI thread itself.
                 runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tryAgainMethod("post", method, o, methodFinished, open, close);
                    }
                });


            }
        });
            dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception ignored) {        }

    }

    /**
     * Chooses between an automatic retry and giving up. With a tryCounterLimit of 3, the first
     * attempt passes 0 and leaves the counter at 1. Failures then retry with 1 and 2, and the
     * third failure finds 3 < 3 false, so three attempts run in all. Any reguest other than "post"
     * is retried as a get.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean close) {
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            {
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post"))
                        postData(method, obj, methodFinished, open, close);
                    else
                        getData(method, methodFinished, open, close);
                } else {
                     // Called before the dialog is built, so the caller hears that retries ran out
                     // even when the dialog cannot be shown.
                     methodFinished.onTryFinished();
                    try {
                        if (fm == null)
                            fm = getSupportFragmentManager();
                        TryAgain_Dialog dialog = new TryAgain_Dialog("",  "ظاهراً به اینترنت وصل نیستید" +
                                "\n" + "لطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false,
                                0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                // Resetting to 0 gives the repeated request a full new round of
                                // automatic retries. Unlike the automatic branch, only the exact
                                // values "get" and "post" start a request here.
                                MainActivity.tryCounter = 0;
                                if (reguest.equals("get"))
                                    getData(method, methodFinished, open, close);
                                else  if (reguest.equals("post"))
                                    postData(method, obj, methodFinished, open, close);

                            }

                            @Override
                            public void onNoClicked() {
                                // The request is abandoned. The reset makes the next request start
                                // counting from 0.
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        });

                        dialog.show(fm , "");
                    } catch (Exception ignored) {
                        // When the dialog cannot be shown, the counter is still reset and the same
                        // message appears as a long toast.
                        MainActivity.tryCounter = 0;
                        Toast.makeText(ActivityGeneralInfo_isTest.this, "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }

    });
}

    /**
     * Starts one fetch attempt, with the retry count post-incremented as in postData. Unlike
     * postData, it passes close to the Progress_Dialog and shows the dialog only when open is
     * true, under the tag "Open". Exceptions while building or showing it are dropped, and no
     * callback runs.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null)
                fm = getSupportFragmentManager();
            Progress_Dialog dialog = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // Goes straight to tryAgainMethod, which moves its work to the UI thread
                    // itself. On the "get" path the retry calls getData, which takes no object, so
                    // the object passed here is not sent.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open)
                dialog.show(fm, "Open");
        } catch (Exception ignored) {        }
    }
    /**
     * Request callbacks. onMethodFinished runs after data arrives and the counter is reset.
     * onTryFinished runs once automatic retries are exhausted, just before the try-again dialog.
     * The interface has package access, so only code in this package can implement it.
     */
    interface MethodFinished {
        void onMethodFinished();
        void onTryFinished();
    }
}
