/*
 * Admin screen that looks up one player by the token in Main.blockToken and then lets the operator
 * act on that player. Pressing Get fills historyUserPlayModel from
 * Main.historyUserPlayModelByLeagueId and starts two getData calls whose callbacks read the shared
 * Main.clientIsTest and Main.clients2isTest lists to set deviceId, userName and client2Model. The
 * four action buttons post those values through postData, so they only carry looked-up data once
 * Get has returned. Both request helpers show a Progress_Dialog and on error go through
 * tryAgainMethod, which retries while the shared MainActivity.tryCounter is below
 * MainActivity.tryCounterLimit and then offers a manual retry dialog.
 */
package elsavia.brain.game.com.puzzlecraft.activity_is_test;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;
import elsavia.brain.game.com.puzzlecraft.model_match.HistoryUserPlayModel;

public class ActivityBlock_isTest extends AppCompatActivity {

    /**
     * token shows the looked-up token; name, device and username are filled by the Get callbacks,
     * or set to "Not Found" when a lookup returns no rows.
     */
    private TextView token, name, device, username;
    private Button get, detetWinnerBoard, blockDevice, blockPhone, layingOff;
    /**
     * Created lazily by postData, getData and tryAgainMethod, so whichever runs first sets it and
     * the others reuse it.
     */
    private FragmentManager fm;
    private ImageView iv_close;
    /**
     * Status labels, one per action: pm1 for the winner-board delete, pm2 for the device block,
     * pm3 for the phone block and pm4 for the laying-off update.
     */
    private TextView pm1, pm2, pm3, pm4;
    /**
     * Stays null until Get is pressed, so the delete button returns early before any lookup.
     */
    private HistoryUserPlayModel historyUserPlayModel;
    /**
     * Set only when getClientByTokenIsTest returns at least one client; until then blockDevice
     * posts the initial value.
     */
    private String deviceId = "";
    /**
     * Always the unmasked username, even when the label shows a masked one.
     */
    private String userName = "";
    /**
     * Stays null until getClient2ByTokenIsTest returns a row, so laying off does nothing before
     * that.
     */
    private Client2Model client2Model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_block_is_test);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        token = findViewById(R.id.token);
        name = findViewById(R.id.name);
        device = findViewById(R.id.device);
        username = findViewById(R.id.username);

        get = findViewById(R.id.get);
        detetWinnerBoard = findViewById(R.id.detetWinnerBoard);
        blockDevice = findViewById(R.id.blockDevice);
        blockPhone = findViewById(R.id.blockPhone);
        layingOff = findViewById(R.id.layingOff);

        pm1 = findViewById(R.id.pm1);
        pm2 = findViewById(R.id.pm2);
        pm3 = findViewById(R.id.pm3);
        pm4 = findViewById(R.id.pm4);

        token.setText(Main.blockToken);

        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(get, ActivityBlock_isTest.this);

                // A fresh model replaces any earlier result, so if no entry matches, the delete
                // button later posts this empty model rather than returning early.
                historyUserPlayModel = new HistoryUserPlayModel();
                // There is no break, so with duplicate tokens the last matching entry wins.
                for (int i = 0; i < Main.historyUserPlayModelByLeagueId.size(); i++) {
                    if (Main.historyUserPlayModelByLeagueId.get(i).getUserToken().equals(Main.blockToken))
                        historyUserPlayModel = Main.historyUserPlayModelByLeagueId.get(i);
                }

                // The request reads its token from the shared Main.tokenIsTest, so it must be set
                // before each getData call.
                Main.tokenIsTest = Main.blockToken;
                // Both lookups start back to back and can finish in either order, because each
                // callback only touches its own fields and views.
                getData("getClientByTokenIsTest", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                // Only the first returned client is used.
                                if(Main.clientIsTest.size()>0){
                                    Toast.makeText(ActivityBlock_isTest.this,""+Main.clientIsTest.get(0).getDeviceId(),Toast.LENGTH_SHORT).show();
                                    deviceId = Main.clientIsTest.get(0).getDeviceId();

                                    device.setText(deviceId);
                                }else
                                    device.setText("Not Found");
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }
                        , true, true);


                Main.tokenIsTest = Main.blockToken;
                getData("getClient2ByTokenIsTest", new MethodFinished() {
                            @Override
                            public void onMethodFinished() {
                                if(Main.clients2isTest.size()>0){
                                    Toast.makeText(ActivityBlock_isTest.this,""+Main.clients2isTest.get(0).getName(),Toast.LENGTH_SHORT).show();

                                    client2Model =  Main.clients2isTest.get(0);

                                    name.setText(Main.clients2isTest.get(0).getName());
                                    // With admin level 2, a value starting with "09" is fully
                                    // masked and one containing "@" becomes a fixed label. Any
                                    // other value is shown as is.
                                    if(MainActivity.admin == 2) {
                                        // Mask phone numbers and e-mail addresses for this admin level
                                        String temp = Main.clients2isTest.get(0).getUsername();
                                        if(temp.startsWith("09")){
                                            temp = "09*********";
                                        } else if (temp.contains("@")) {
                                            temp = "GMAIL";
                                        }
                                        username.setText(temp);
                                        // userName holds the unmasked value, and this is the value
                                        // the phone block posts.
                                        userName = Main.clients2isTest.get(0).getUsername();
                                    }else{
                                        username.setText(Main.clients2isTest.get(0).getUsername());
                                        userName = Main.clients2isTest.get(0).getUsername();
                                    }
                                }else {
                                    name.setText("Not Found");
                                    username.setText("Not Found");
                                }
                            }

                            @Override
                            public void onTryFinished() {

                            }
                        }
                        , true, true);

            }
        });

        detetWinnerBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(detetWinnerBoard, ActivityBlock_isTest.this);
                // This only guards the case where Get was never pressed.
                if (historyUserPlayModel == null) return;
                // Both counters are set to -1 on the shared model object before posting, so the
                // in-memory entry changes even if the post fails.
                historyUserPlayModel.setNuOfPlay(-1);
                historyUserPlayModel.setRightAnswer(-1);

                postData("updateHistoryUserPlayIsTest", historyUserPlayModel,new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        pm1.setText("حذف شد");
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);

            }
        });
        layingOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(layingOff, ActivityBlock_isTest.this);


                if (client2Model == null) return;
                // The model from Get is changed in place, so pressing the button twice appends
                // "000" twice and posts the longer token.
                client2Model.setAuthToken(client2Model.getAuthToken()+"000");
                client2Model.setDet1("-2");
                postData("updateClient2IsTest", client2Model, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        pm4.setText("اخراج شد");

                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);



            }
        });
        blockDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(blockDevice, ActivityBlock_isTest.this);

                // deviceId is read at click time, so pressing this before the device lookup
                // finishes posts the initial value.
                postData("blockDeviceId", deviceId, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        pm2.setText("مسدود شد");
                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);



            }
        });
        blockPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(blockPhone, ActivityBlock_isTest.this);

                // The unmasked userName is posted, not the text in the username label.
                postData("blockPhone", userName, new MethodFinished() {
                    @Override
                    public void onMethodFinished() {
                        pm3.setText("مسدود شد");

                    }

                    @Override
                    public void onTryFinished() {

                    }
                }, true, true);


            }
        });
    }

    /**
     * Shows a Progress_Dialog for the given method and payload. The open and close flags are not
     * used here and are only handed on to retries.
     */
    private void postData(String method, Object object, MethodFinished methodFinished, boolean open, boolean close) {
        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            // The post-increment passes the current attempt count, then bumps the shared counter
            // for the next attempt.
            Progress_Dialog progressDialog = new Progress_Dialog(method, object, MainActivity.tryCounter++);

            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // A success resets the shared counter, so later requests start with a full
                    // retry budget.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The error callback is moved to the UI thread before retrying, because the
                    // retry may show a dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post", method, object, methodFinished, open, close);
                        }
                    });
                }
            });
            progressDialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception e) {
            // Any failure while building or showing the dialog is shown as a toast, and no retry
            // is made.
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * reguest picks the path: "post" resends object through postData, and any other value calls
     * getData, which ignores object. For example, with tryCounterLimit 3, attempts run with
     * counters 0, 1 and 2 before the manual dialog appears.
     */
    private void tryAgainMethod(String reguest, String method, Object object,
                                final MethodFinished methodFinished, boolean open, boolean close) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post"))
                        postData(method, object, methodFinished, open, close);
                    else
                        getData(method, methodFinished, open, close);
                } else {
                    // The caller hears that automatic retries are used up before the manual dialog
                    // is shown.
                    methodFinished.onTryFinished();
                    try {

                        if (fm == null) {
                            fm = getSupportFragmentManager();
                        }
                        TryAgain_Dialog dialog = new TryAgain_Dialog("",
                                "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید",
                                R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج",
                                "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {

                                // Resetting the counter gives the manual retry a full set of
                                // automatic attempts.
                                MainActivity.tryCounter = 0;
                                // The manual retry only acts on "get" or "post", unlike the
                                // automatic branch, which sends anything other than "post" to
                                // getData.
                                if (reguest.equals("get"))
                                    getData(method, methodFinished, open, close);
                                else if (reguest.equals("post"))
                                    postData(method, object, methodFinished, open, close);
                            }

                            @Override
                            public void onNoClicked() {
                                // Declining only resets the counter, and the callback gets no
                                // further call.
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        });
                        dialog.show(fm, "");

                    } catch (Exception e) {
                        // If the dialog cannot be shown, the counter is still reset and a toast
                        // with the same message is shown.
                        MainActivity.tryCounter = 0;
                        Toast.makeText(ActivityBlock_isTest.this, "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Unlike postData, this passes close to Progress_Dialog and only shows it when open is true,
     * so with open false no request dialog is shown at all.
     */
    private void getData(String method, final MethodFinished methodFinished,
                         boolean open, boolean close) {

        try {
            if (fm == null) {
                fm = getSupportFragmentManager();
            }
            final Progress_Dialog progressDialog =
                    new Progress_Dialog(method, MainActivity.tryCounter++, close);
            progressDialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");

                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // The error path calls tryAgainMethod directly, and that method switches to
                    // the UI thread itself.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });
            if (open)
                progressDialog.show(fm, "Open");
        } catch (Exception e) {
        }
    }

    /**
     * Callback pair for the request helpers: onMethodFinished runs after a successful response,
     * and onTryFinished runs once the automatic retries reach MainActivity.tryCounterLimit.
     */
    interface MethodFinished {
        public void onMethodFinished();

        public void onTryFinished();
    }
}
