package elsavia.brain.game.com.puzzlecraft.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elsavia.brain.game.com.puzzlecraft.R;

/**
 * Notice_Dialog whose buttons carry texts given by the caller. The screens use it after a request
 * has failed too often: "تلاش مجدد" (yes) repeats the request and "خروج" (no) gives up. Every
 * button calls the listener (when there is one) and then closes.
 */
public class TryAgain_Dialog extends Notice_Dialog {

    private String yesText = "", noText = "", okText = "";

    /**
     * The framework calls this constructor when it re-creates the fragment; such a dialog shows
     * only the OK button.
     */
    public TryAgain_Dialog() {
    }

    /**
     * The arguments are those of Notice_Dialog plus the texts of the yes, no and OK buttons; an
     * empty text keeps the button's own word ("بله", "خیر", "باشه"). listener may be null.
     */
    public TryAgain_Dialog(String title, String msg, int logo, boolean isAutoDismiss, int dismissTime,
                           boolean haveOkButton, boolean haveButtonCicked,
                           String yesText, String noText, String okText, PublicNoticeListener listener) {
        super(title, msg, logo, isAutoDismiss, dismissTime, haveOkButton, haveButtonCicked, listener);
        this.yesText = yesText;
        this.noText = noText;
        this.okText = okText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setButtonText(view.findViewById(R.id.tv_yes), yesText);
        setButtonText(view.findViewById(R.id.tv_no), noText);
        setButtonText(view.findViewById(R.id.tv_okButton), okText);
        return view;
    }

    private static void setButtonText(TextView button, String text) {
        if (text != null && !text.isEmpty()) {
            button.setText(text);
        }
    }
}
