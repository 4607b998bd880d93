/*
 * Offers to register an account, and on "ثبت حساب" hands over to AuthEmail_DF on the same fragment
 * manager as this dialog. The register button closes this dialog after trying to show the next
 * one, whether or not showing it worked.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;

/**
 * Asks a player without a registered account (no user name yet) to register it. "ثبت حساب"
 * opens the e-mail / mobile registration (AuthEmail_DF) and closes this dialog; "بعدا" only
 * closes it.
 */
public class Auth_DF extends DialogFragment {

    /**
     * Looked up once on the first register tap and reused afterwards.
     */
    private FragmentManager fm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_auth_df, container, false);

        final TextView tv_register = view.findViewById(R.id.tv_register);
        final TextView tv_later = view.findViewById(R.id.tv_later);

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_register, getActivity());
                try {
                    if (fm == null) {
                        // getParentFragmentManager throws when the fragment is not attached; the
                        // catch below swallows this, so nothing new opens but the dialog still
                        // closes.
                        fm = getParentFragmentManager();
                    }
                    // Shown with an empty tag on the same manager before this dialog closes, so
                    // the registration page is added on top of it.
                    new AuthEmail_DF().show(fm, "");
                } catch (Exception ignored) {
                }
                // Runs even when showing AuthEmail_DF failed.
                dismissAllowingStateLoss();
            }
        });

        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_later, getActivity());
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
