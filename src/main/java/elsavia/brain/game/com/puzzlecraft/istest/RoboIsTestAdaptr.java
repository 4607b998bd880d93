/*
 * Shows Client2Model entries as RecyclerView rows with name, username, token, id, card, avatar and
 * email, plus a ghost check box and a select check box. Selection is kept in the shared static
 * Main.userIsTestSelected: binding reads it to decide which row looks checked, and clicks on the
 * select box or user image write it as the row id minus one. Tapping the user image also copies
 * the row id to the clipboard and opens ActivityClients_isTest with the row's token. The private
 * postData, getData and tryAgainMethod form a retry loop around Progress_Dialog: a failure goes to
 * tryAgainMethod, which retries while MainActivity.tryCounter is below
 * MainActivity.tryCounterLimit and then shows TryAgain_Dialog.
 */
package elsavia.brain.game.com.puzzlecraft.istest;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_is_test.ActivityClients_isTest;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;

/**
 * Row state lives in the Client2Model list and in static fields of Main, so the same values can be
 * seen by other screens.
 */
public class RoboIsTestAdaptr extends RecyclerView.Adapter<RoboIsTestAdaptr.ViewHolder> {

    private Context context;
    private ArrayList<Client2Model> arrayList;
    private selectListener selectListener;
    /**
     * Support FragmentManager taken lazily from the context the first time a dialog is shown, then
     * reused; context must be an AppCompatActivity for the cast to work.
     */
    private FragmentManager fm;

    public void setLisener(selectListener listener) {
        this.selectListener = listener;
    }


    public RoboIsTestAdaptr(Context context, ArrayList<Client2Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    public RoboIsTestAdaptr(Context context, ArrayList<Client2Model> arrayList, selectListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.selectListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.robo_is_test_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every text and check state is set on each bind, so a recycled holder shows only this
        // element's values.
        Client2Model clientModel = arrayList.get(position);
        holder.tv_name.setText(clientModel.getName());
        holder.tv_phone.setText(clientModel.getUsername());
        holder.tv_token.setText(clientModel.getToken());
        // The select box shows the row id as its label; the same id is stored as its tag below so
        // the click handler can read it without the model.
        holder.ch_select.setText(String.valueOf(clientModel.getId()));
        holder.et_card.setText(String.valueOf(clientModel.getCard()));
        holder.et_avatar.setText(String.valueOf(clientModel.getAvatar()));
        holder.et_centence.setText(String.valueOf(clientModel.getEmail()));
        // Runs on this row's det4 value before the ghost box is set, and the box then reflects
        // Main.isGhostActive_: checked only when it equals 1, cleared for any other value.
        StaticUtils.extractDet4ParamsIsTest(clientModel.getDet4());
        if (Main.isGhostActive_ == 1)
            holder.ch_ghost.setChecked(true);
        else
            holder.ch_ghost.setChecked(false);
        // Tags carry the data the click listeners need: ch_select and copy hold the row id, user
        // holds the token.
        holder.ch_select.setTag(String.valueOf(clientModel.getId()));
        holder.copy.setTag(String.valueOf(clientModel.getId()));
        holder.user.setTag(String.valueOf(clientModel.getToken()));

        // The checked state is recomputed on each bind so a recycled row drops an old check. -1
        // means no selection.
        if (Main.userIsTestSelected == -1)
            holder.ch_select.setChecked(false);
        else if (Main.userIsTestSelected == clientModel.getId() - 1)
            holder.ch_select.setChecked(true);
        else
            holder.ch_select.setChecked(false);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_phone;
        TextView tv_token;
        CheckBox ch_select;
        CheckBox ch_ghost;
        EditText et_centence;
        EditText et_avatar;
        EditText et_card;
        ImageView user;
        ImageView copy;

        ViewHolder(View view) {
            super(view);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_phone = view.findViewById(R.id.tv_phone);
            this.tv_token = view.findViewById(R.id.tv_token);
            this.ch_select = view.findViewById(R.id.ch_select);
            this.ch_ghost = view.findViewById(R.id.ch_ghost);
            this.et_centence = view.findViewById(R.id.et_centence);
            this.et_avatar = view.findViewById(R.id.et_avatar);
            this.et_card = view.findViewById(R.id.et_card);
            this.user = view.findViewById(R.id.user);
            this.copy = view.findViewById(R.id.copy);
            ch_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: a row whose tag is "4" sets the selection to 3, and the toast shows
                    // 3. A tag that is not a whole number makes parseInt throw here.
                    Main.userIsTestSelected = Integer.parseInt(ch_select.getTag().toString()) - 1;
                    Toast.makeText(context, "" + Main.userIsTestSelected, Toast.LENGTH_SHORT).show();
                }
            });
            // Sets the selection the same way as the check box, then copies the value in copy's
            // tag, which is the row id, to the clipboard and starts ActivityClients_isTest.
            user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Main.userIsTestSelected = Integer.parseInt(ch_select.getTag().toString()) - 1;
                    Toast.makeText(context, "" + Main.userIsTestSelected, Toast.LENGTH_SHORT).show();

                    // requireNonNull throws at once if the adapter was built with a null context,
                    // before any service lookup.
                    ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(context).getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(copy.getTag().toString());
                    Toast.makeText(context, "" + copy.getTag().toString(), Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(context, ActivityClients_isTest.class);
                    // The token from the user image's tag is passed under the "TokenFromRobo" key
                    // for the opened activity to read.
                    intent.putExtra("TokenFromRobo",user.getTag().toString());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Callback for the request helpers: onMethodFinished fires after a successful Progress_Dialog
     * result, onTryFinished when retries run out before the TryAgain_Dialog appears.
     */
    interface MethodFinished {
        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Posts obj under the named method through a Progress_Dialog. Success resets the shared retry
     * counter and calls methodFinished; an error is sent to tryAgainMethod as a "post" request
     * carrying the same arguments. Any exception while getting the manager or showing the dialog
     * is swallowed, so neither callback runs in that case.
     */
    private void postData(final String method, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean close) {
        try {
            if (fm == null)
                fm = ((AppCompatActivity) context).getSupportFragmentManager();

            // The dialog receives the counter value before the increment: the first try passes 0
            // and leaves MainActivity.tryCounter at 1.
            Progress_Dialog postDataGame = new Progress_Dialog(method, obj, MainActivity.tryCounter++);
            postDataGame.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // The counter is shared through MainActivity, so a success here also resets
                    // the count for any other request using it.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tryAgainMethod("post", method, obj, methodFinished, open, close);
                        }
                    });
                }
            });

            // The dialog is always shown for a post; getData makes showing depend on its open flag
            // instead.
            postDataGame.show(fm, "DIALOG FRAGMENT");

        } catch (Exception ignored) {
        }

    }

    /**
     * Chooses between retrying and giving up, on the UI thread because it may show a dialog.
     * reguest must be "post" or "get" to pick the matching helper; in the retry branch any other
     * value is treated as a get.
     */
    private void tryAgainMethod(final String reguest, final String method, final Object obj, final MethodFinished methodFinished, final boolean open, final boolean close) {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example with a limit of 3: tries pass 0, 1 and 2 and leave the counter at 3, so
                // the third failure fails this test and the user is asked instead.
                if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
                    if (reguest.equals("post"))
                        postData(method, obj, methodFinished, open, close);
                    else
                        getData(method, methodFinished, open, close);

                } else {
                    // Tells the caller retries are over before the dialog appears, so the caller
                    // can react even if showing the dialog fails.
                    methodFinished.onTryFinished();
                    try {
                        if (fm == null)
                            fm = ((AppCompatActivity) context).getSupportFragmentManager();

                        // Built with the wifi icon and two button labels; onYesClicked and
                        // onNoClicked map to those two buttons.
                        TryAgain_Dialog updateData = new TryAgain_Dialog("", "ظاهراً به اینترنت وصل نیستید\nلطفا تنظیمات اینترنت را چک کنید", R.mipmap.wifi, false, 0, false, true, "تلاش مجدد", "خروج", "", new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                // Resetting to 0 gives the user's retry a fresh set of automatic
                                // attempts up to the limit.
                                MainActivity.tryCounter = 0;
                                if (reguest.equals("get"))
                                    getData(method, methodFinished, open, close);
                                else if (reguest.equals("post"))
                                    postData(method, obj, methodFinished, open, close);

                            }

                            @Override
                            public void onNoClicked() {
                                // Declining only resets the counter; methodFinished gets no
                                // further call.
                                MainActivity.tryCounter = 0;
                            }

                            @Override
                            public void onOkClicked() {

                            }
                        });
                        updateData.show(fm, "");

                    } catch (Exception ignored) {
                    }
                }
            }
        });

    }

    /**
     * Fetches data for the named method through a Progress_Dialog, built with the close flag, with
     * the same success and retry handling as postData.
     */
    private void getData(final String method, final MethodFinished methodFinished, final boolean open, final boolean close) {

        try {
            if (fm == null)
                fm = ((AppCompatActivity) context).getSupportFragmentManager();

            // Same post-increment counting as postData: the first fetch passes 0 and leaves the
            // counter at 1.
            Progress_Dialog getMainData = new Progress_Dialog(method, MainActivity.tryCounter++, close);
            getMainData.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    Log.i("data00", "onDataReceived: receive Data successfully");

                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // A fresh Object fills the obj slot; the "get" path never passes it on.
                    tryAgainMethod("get", method, new Object(), methodFinished, open, close);
                }
            });

            // When open is false the dialog is built with its listener but not shown here.
            if (open)
                getMainData.show(fm, "Open");
        } catch (Exception ignored) {
        }
    }


    /**
     * Callback type taking a row position; in this adapter it is only stored, through either
     * constructor or setLisener.
     */
    public interface selectListener {
        public void onSelected(int position);
    }
}
