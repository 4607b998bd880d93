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
 * Full-screen notice with a title, a message, a logo and either an OK button, a yes/no row or
 * both. Every button calls the listener (when there is one) and then closes the notice.
 */
public class Notice_Dialog extends DialogFragment {

    private Handler handler;
    private Runnable runnable;
    private String title = "", msg = "";
    private int logo, dismissTime;
    private boolean isAutoDismiss = false, haveOkButton = true, haveButtonCicked = false;
    protected PublicNoticeListener listener = null;

    private TextView tv_title, tv_message, tv_okButton, tv_yes, tv_no;
    private ImageView iv_img;
    private LinearLayout lay_yesNo;

    /**
     * The framework calls this constructor when it re-creates the fragment; such a notice shows
     * only the OK button.
     */
    public Notice_Dialog() {
    }

    /**
     * An empty title or message hides its text and a logo of 0 hides the image. isAutoDismiss
     * closes the notice after dismissTime milliseconds. haveOkButton shows the OK button and
     * haveButtonCicked the yes/no row. listener may be null.
     */
    public Notice_Dialog(String title, String msg, int logo, boolean isAutoDismiss, int dismissTime,
                         boolean haveOkButton, boolean haveButtonCicked, PublicNoticeListener listener) {
        this.title = title;
        this.msg = msg;
        this.logo = logo;
        this.isAutoDismiss = isAutoDismiss;
        this.dismissTime = dismissTime;
        this.haveOkButton = haveOkButton;
        this.haveButtonCicked = haveButtonCicked;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /** The notice's layout: its views keep the ids of layout_notice_dialog. */
    protected int layout() {
        return R.layout.layout_notice_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);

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
