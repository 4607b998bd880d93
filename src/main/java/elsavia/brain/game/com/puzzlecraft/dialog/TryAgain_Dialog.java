package elsavia.brain.game.com.puzzlecraft.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import elsavia.brain.game.com.puzzlecraft.R;
import elsavia.brain.game.com.puzzlecraft.StaticUtils;

/**
 * Full-screen notice like Notice_Dialog whose buttons carry texts given by the caller. The
 * screens use it after a request has failed too often: "تلاش مجدد" (yes) repeats the request and
 * "خروج" (no) gives up. Every button calls the listener (when there is one) and then closes.
 */
public class TryAgain_Dialog extends DialogFragment {

    private Handler handler;
    private Runnable runnable;
    private String title = "", msg = "", yesText = "", noText = "", okText = "";
    private int logo, dismissTime;
    private boolean isAutoDismiss = false, haveOkButton = true, haveButtonCicked = false;
    private PublicNoticeListener listener = null;

    private TextView tv_title, tv_message, tv_okButton, tv_yes, tv_no;
    private ImageView iv_img;
    private LinearLayout lay_yesNo;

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
        this.title = title;
        this.msg = msg;
        this.logo = logo;
        this.isAutoDismiss = isAutoDismiss;
        this.dismissTime = dismissTime;
        this.haveOkButton = haveOkButton;
        this.haveButtonCicked = haveButtonCicked;
        this.yesText = yesText;
        this.noText = noText;
        this.okText = okText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_try_again_dialog, container, false);

        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        iv_img = view.findViewById(R.id.iv_img);
        tv_okButton = view.findViewById(R.id.tv_okButton);
        lay_yesNo = view.findViewById(R.id.lay_yesNo);
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);

        if (title == null || title.isEmpty()) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        if (msg == null || msg.isEmpty()) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setText(msg);
        }

        if (logo == 0) {
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setImageResource(logo);
        }

        if (yesText != null && !yesText.isEmpty()) {
            tv_yes.setText(yesText);
        }
        if (noText != null && !noText.isEmpty()) {
            tv_no.setText(noText);
        }
        if (okText != null && !okText.isEmpty()) {
            tv_okButton.setText(okText);
        }

        lay_yesNo.setVisibility(haveButtonCicked ? View.VISIBLE : View.GONE);
        tv_okButton.setVisibility(haveOkButton ? View.VISIBLE : View.GONE);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_yes, getActivity());
                if (listener != null) {
                    listener.onYesClicked();
                }
                dismissAllowingStateLoss();
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_no, getActivity());
                if (listener != null) {
                    listener.onNoClicked();
                }
                dismissAllowingStateLoss();
            }
        });

        tv_okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.btnClickAnimate(tv_okButton, getActivity());
                if (listener != null) {
                    listener.onOkClicked();
                }
                dismissAllowingStateLoss();
            }
        });

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {
                }
            }
        };
        if (isAutoDismiss) {
            handler.postDelayed(runnable, dismissTime);
        }
        return view;
    }

    /**
     * A pending auto-dismiss is dropped with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public interface PublicNoticeListener {

        void onYesClicked();

        void onNoClicked();

        void onOkClicked();
    }
}
