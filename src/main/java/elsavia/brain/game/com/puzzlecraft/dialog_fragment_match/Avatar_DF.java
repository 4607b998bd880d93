/*
 * Builds the avatar grid at runtime from AVATARS and frames the one stored in the first record of
 * the shared Main.clients2. A tap goes to selectAvatar, which locks the page, changes that record
 * in place and posts it through postData. postData shows a Progress_Dialog and numbers each
 * attempt with the shared MainActivity.tryCounter. On failure tryAgainMethod sends the post again
 * by itself until the counter reaches MainActivity.tryCounterLimit, and then lets the player
 * choose in a TryAgain_Dialog. The counter is static and shared with the rest of the app, so each
 * path that ends a request resets it to 0.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.dialog.Progress_Dialog;
import elsavia.brain.game.com.puzzlecraft.dialog.TryAgain_Dialog;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;

/**
 * Lets the player pick a profile picture (avatars 1 to 28). A tap stores the number in the
 * client record, posts "updateClient2" and, once the server has it, broadcasts the app-internal
 * "Avatar" (extra "Avatar": the number), on which the account screen redraws its picture, and
 * closes.
 */
public class Avatar_DF extends DialogFragment {

    /** Avatar number n is AVATARS[n - 1]. */
    private static final int[] AVATARS = {
            R.mipmap.avatar_lot1, R.mipmap.avatar_lot2, R.mipmap.avatar_lot3, R.mipmap.avatar_lot4,
            R.mipmap.avatar_lot5, R.mipmap.avatar_lot6, R.mipmap.avatar_lot7, R.mipmap.avatar_lot8,
            R.mipmap.avatar_lot9, R.mipmap.avatar_lot10, R.mipmap.avatar_lot11, R.mipmap.avatar_lot12,
            R.mipmap.avatar_lot13, R.mipmap.avatar_lot14, R.mipmap.avatar_lot15, R.mipmap.avatar_lot16,
            R.mipmap.avatar_lot17, R.mipmap.avatar_lot18, R.mipmap.avatar_lot19, R.mipmap.avatar_lot20,
            R.mipmap.avatar_lot21, R.mipmap.avatar_lot22, R.mipmap.avatar_lot23, R.mipmap.avatar_lot24,
            R.mipmap.avatar_lot25, R.mipmap.avatar_lot26, R.mipmap.avatar_lot27, R.mipmap.avatar_lot28
    };

    /**
     * Fetched lazily from getParentFragmentManager and used for both the progress dialog and the
     * retry dialog.
     */
    private FragmentManager fm;
    /**
     * True while a save is running, so further taps are ignored; cleared on success and when the
     * automatic retries run out.
     */
    private boolean lockPage = false;
    /**
     * The avatar held before the tap, written back into the record if the player gives up with
     * "خروج".
     */
    private int previousAvatar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_avatar_df, container, false);

        TextView tv_close = view.findViewById(R.id.tv_close);
        GridLayout grid_avatars = view.findViewById(R.id.grid_avatars);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // 64 dp in pixels; for example, at density 2.0 size is 128 px and margin is 128 / 10 = 12
        // px, using integer division.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());
        int margin = size / 10;
        // Main.clients2 must hold at least one record here; get(0) throws on an empty list.
        int current = Main.clients2.get(0).getAvatar();
        for (int i = 0; i < AVATARS.length; i++) {
            // Avatars are numbered from 1, so index 0 gives avatar 1; the final copy is what the
            // click listener captures.
            final int avatar = i + 1;
            final ImageView iv = new ImageView(getContext());
            iv.setImageResource(AVATARS[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // the avatar in use is framed
            if (avatar == current) {
                iv.setBackgroundColor(0xFFFFC107);
            }
            // Padding the size of the margin leaves a band of background around the picture, and
            // that band is the frame seen on the current avatar.
            iv.setPadding(margin, margin, margin, margin);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            iv.setLayoutParams(params);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticUtils.btnClickAnimate(iv, getActivity());
                    selectAvatar(avatar);
                }
            });
            grid_avatars.addView(iv);
        }
        return view;
    }

    /** Saves the chosen avatar on the server, then tells the account screen and closes. */
    private void selectAvatar(final int avatar) {
        // Ignores taps while an earlier choice is still being saved.
        if (lockPage) {
            return;
        }
        lockPage = true;
        Client2Model client2Model = Main.clients2.get(0);
        previousAvatar = client2Model.getAvatar();
        // The shared record changes before sending because this same object is posted. It keeps
        // the new value through automatic retries and goes back only in onNoClicked.
        client2Model.setAvatar(avatar);
        postData("updateClient2", client2Model, new MethodFinished() {
            @Override
            public void onMethodFinished() {
                lockPage = false;
                // Once the fragment is detached there is no context, so the toast and broadcast
                // are skipped, but the dismiss below still runs.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "تصویر پروفایل ثبت شد", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("Avatar");
                    intent.putExtra("Avatar", avatar);
                    intent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(intent);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onTryFinished() {
                // Unlocks the page when the retry dialog appears; onYesClicked locks it again
                // before it sends the post once more.
                lockPage = false;
            }
        });
    }

    /**
     * onMethodFinished runs after the request succeeded; onTryFinished once the automatic
     * retries are used up, just before the retry dialog appears.
     */
    interface MethodFinished {

        void onMethodFinished();

        void onTryFinished();
    }

    /**
     * Sends obj as the request method with a progress dialog. A success resets the shared
     * MainActivity.tryCounter; a failure goes to tryAgainMethod.
     */
    private void postData(String method, Object obj, MethodFinished methodFinished) {
        // Any exception here, such as a missing fragment manager, is swallowed; nothing is sent
        // and neither callback runs.
        try {
            if (fm == null) {
                fm = getParentFragmentManager();
            }
            // Post-increment: the current count goes to the dialog and the shared counter then
            // grows by one, so the first attempt passes 0 and leaves 1.
            Progress_Dialog progress_dialog = new Progress_Dialog(method, obj, MainActivity.tryCounter++);
            progress_dialog.setDataReceiveListener(new Progress_Dialog.dataReceiveListener() {
                @Override
                public void onDataReceived() {
                    // Resets the shared counter so that the next request anywhere starts counting
                    // from 0.
                    MainActivity.tryCounter = 0;
                    methodFinished.onMethodFinished();
                }

                @Override
                public void onDataError() {
                    // tryAgainMethod runs on the UI thread because it shows dialogs. If the
                    // fragment has no activity, the failure is dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tryAgainMethod(method, obj, methodFinished);
                            }
                        });
                    }
                }
            });
            progress_dialog.show(fm, "DIALOG FRAGMENT");
        } catch (Exception ignored) {
        }
    }

    /**
     * Below MainActivity.tryCounterLimit the same post is sent again at once. At the limit the
     * retry dialog asks: "تلاش مجدد" sends it again with a fresh count, "خروج" gives up and
     * closes this dialog.
     */
    private void tryAgainMethod(String method, Object obj, MethodFinished methodFinished) {
        // Example with a limit of 3: the attempts pass 0, 1 and 2, which leaves the counter at 1,
        // 2 and 3. After the third failure 3 < 3 is false, so the dialog appears after three
        // attempts.
        if (MainActivity.tryCounter < MainActivity.tryCounterLimit) {
            postData(method, obj, methodFinished);
        } else {
            // Called before the dialog is built, so the page is unlocked even if showing the
            // dialog fails.
            methodFinished.onTryFinished();
            try {
                if (fm == null) {
                    fm = getParentFragmentManager();
                }
                // The dialog does not close by itself, and with haveOkButton false only the yes
                // and no texts given here are used. The empty OK text keeps that button's default
                // word.
                TryAgain_Dialog try_again_dialog = new TryAgain_Dialog("",
                        "ظاهراً به اینترنت وصل نیستید" + "\n" + "لطفا تنظیمات اینترنت را چک کنید",
                        R.mipmap.wifi, false, 0,
                        false, true, "تلاش مجدد", "خروج", "",
                        new TryAgain_Dialog.PublicNoticeListener() {
                            @Override
                            public void onYesClicked() {
                                // A fresh count gives the resent post its full set of automatic
                                // retries again.
                                MainActivity.tryCounter = 0;
                                lockPage = true;
                                postData(method, obj, methodFinished);
                            }

                            @Override
                            public void onNoClicked() {
                                MainActivity.tryCounter = 0;
                                // Puts the old avatar back into the shared record, since the
                                // server never confirmed the new one.
                                Main.clients2.get(0).setAvatar(previousAvatar);
                                if (getContext() != null) {
                                    dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onOkClicked() {
                            }
                        });
                try_again_dialog.show(fm, "");
                // With this the retry dialog cannot be closed by back or an outside tap, so one of
                // its two buttons must be pressed.
                try_again_dialog.setCancelable(false);
            } catch (Exception ignored) {
            }
        }
    }
}
