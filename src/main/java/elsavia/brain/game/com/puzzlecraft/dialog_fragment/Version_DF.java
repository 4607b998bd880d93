package elsavia.brain.game.com.puzzlecraft.dialog_fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;
import elsavia.brain.game.com.puzzlecraft.activity.MainActivity;
import elsavia.brain.game.com.puzzlecraft.model.AppModel2;

/**
 * Tells the player that a newer version is out (the server's version code is above the app's).
 * "به روز رسانی" opens the store page of this market; "بعدا" closes the notice.
 */
public class Version_DF extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_version_df, container, false);

        final TextView tv_update = view.findViewById(R.id.tv_update);
        final TextView tv_later = view.findViewById(R.id.tv_later);

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_update, getActivity());
                openStore();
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

    /**
     * Opens the update link that the server gives for this market (updateStore1..4 of the version
     * record), or the generic store page of the app when there is none.
     */
    private void openStore() {
        if (getContext() == null) {
            return;
        }
        String link = "";
        if (MainActivity.appModel2Array.size() > 0) {
            AppModel2 appModel = MainActivity.appModel2Array.get(0);
            if (MainActivity.market == 1) {
                link = appModel.getUpdateStore1();
            } else if (MainActivity.market == 2) {
                link = appModel.getUpdateStore2();
            } else if (MainActivity.market == 3) {
                link = appModel.getUpdateStore3();
            } else if (MainActivity.market == 4) {
                link = appModel.getUpdateStore4();
            }
        }
        if (link == null || link.trim().isEmpty()) {
            link = "market://details?id=" + getContext().getPackageName();
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "برنامه فروشگاه روی این گوشی پیدا نشد", Toast.LENGTH_SHORT).show();
        }
    }
}
