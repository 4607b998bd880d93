/*
 * Shows the question list held in Main.publicAskArray in a full-screen dialog with a vertical
 * RecyclerView and a close icon. onCreate sets the full-screen style first. onCreateView then
 * inflates the layout, wires the close icon and calls updateUI, which rewrites each question's
 * text in place before binding the list to an adapter.
 */
package elsavia.brain.game.com.puzzlecraft.dialog_fragment_match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.adapet_match.PublicAskAdaptr;

public class PublicAsk extends DialogFragment {
    ImageView iv_close;
    private RecyclerView liv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_public_ask_df, container, false);

        liv = (RecyclerView) v.findViewById(R.id.liv);
        iv_close = (ImageView) v.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is null once the fragment is detached, so the dismiss is skipped in
                // that state; dismissAllowingStateLoss also works after the host has saved its
                // state.
                if (getContext() != null) {
                    dismissAllowingStateLoss();
                }
            }
        });

        updateUI();

        return v;
    }

    private void updateUI() {
        // The replace edits the shared models in Main.publicAskArray, so other readers of that
        // list see the new text too; running it again changes nothing, because the inserted phrase
        // does not contain the one being replaced.
        for (int i = 0; i < Main.publicAskArray.size(); i++) {
            Main.publicAskArray.get(i).setAsk(Main.publicAskArray.get(i).getAsk().replace("باباکرم", "کوییز تایم"));
        }
        PublicAskAdaptr adaptr = new PublicAskAdaptr(getContext(), Main.publicAskArray);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        liv.setLayoutManager(layoutManager);
        liv.setAdapter(adaptr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for the full-screen theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

}
