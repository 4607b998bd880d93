/*
 * Shows a full-screen consent page that the player cannot close with the back key or an outside
 * tap. Each of the two buttons plays the click animation, asks for the dialog to close and then
 * reports the choice to the listener passed in. Only the two-argument constructor sets that
 * listener.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;

/**
 * Tells the player which device data the game sends (the device id and model) and asks for
 * consent before anything is sent. It cannot be cancelled: "موافقم" calls onAgreeClicked and
 * "مخالفم" onDisAgreeClicked, and both close it.
 */
public class Disclosure_DF extends DialogFragment {

    /**
     * Stays null when the framework re-creates the fragment through the no-argument constructor;
     * both buttons then only close the dialog and report nothing.
     */
    private DisclosureListener listener = null;

    public Disclosure_DF() {
    }

    public Disclosure_DF(DisclosureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Without this, back or an outside tap would close the page with neither callback run, so
        // no decision would be reported.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_disclosure_df, container, false);

        final TextView tv_agree = view.findViewById(R.id.tv_agree);
        final TextView tv_disagree = view.findViewById(R.id.tv_disagree);

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_agree, getActivity());
                // Asking for the dismiss before the callback lets the listener open another
                // screen; dismissAllowingStateLoss also does not throw after the activity has
                // saved its state.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAgreeClicked();
                }
            }
        });

        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_disagree, getActivity());
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onDisAgreeClicked();
                }
            }
        });
        return view;
    }

    /**
     * Both methods are called from the click handlers on the main thread, after the dismiss has
     * been requested.
     */
    public interface DisclosureListener {

        void onAgreeClicked();

        void onDisAgreeClicked();
    }
}
