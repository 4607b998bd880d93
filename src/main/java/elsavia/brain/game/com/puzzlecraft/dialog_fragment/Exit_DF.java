package elsavia.brain.game.com.puzzlecraft.dialog_fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;

/**
 * Asks whether to leave the game. The answer goes out as the app-internal broadcast "EXIT" with
 * the extra "RESPONCE": "yes" (MainActivity's MyExitReceiver then closes the app) or "no", which
 * is also sent when the question is cancelled, so that the receiver registered for this question
 * unregisters itself.
 */
public class Exit_DF extends DialogFragment {

    private boolean answered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_exit_df, container, false);

        final TextView tv_yes = view.findViewById(R.id.tv_yes);
        final TextView tv_no = view.findViewById(R.id.tv_no);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_yes, getActivity());
                sendAnswer("yes");
                dismissAllowingStateLoss();
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_no, getActivity());
                sendAnswer("no");
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        sendAnswer("no");
    }

    /** Broadcasts the answer once, to this app only. */
    private void sendAnswer(String answer) {
        if (answered || getContext() == null) {
            return;
        }
        answered = true;
        Intent intent = new Intent("EXIT");
        intent.putExtra("RESPONCE", answer);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }
}
