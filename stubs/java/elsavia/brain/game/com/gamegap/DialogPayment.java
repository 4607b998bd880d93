package elsavia.brain.game.com.gamegap;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import elsavia.brain.game.com.gamegap.store.AppStore;

/**
 * Stand-in for the maker's payment dialog (gamegap): shows the product and its price with "pay"
 * and "cancel". Paying asks the {@link AppStore} stand-in, which answers unpaid, so the caller
 * hears "error in purchase" with no token. Cancelling, by the button or the back key, reports "cancle".
 */
public class DialogPayment extends DialogFragment {

    public static final Companion Companion = new Companion();

    /** The result of the dialog: "OK" with the purchase token, or the reason nothing was bought. */
    public interface Interaction {
        void onChangeName(String result, String token);
    }

    public static final class Companion {

        private Companion() {
        }

        /** A dialog to buy sku for price (toman); notice names the product, tag the screen asking. */
        public DialogPayment newInstance(String sku, int price, String notice, Interaction interaction, String tag) {
            DialogPayment dialog = new DialogPayment();
            Bundle args = new Bundle();
            args.putString("sku", sku);
            args.putInt("price", price);
            args.putString("notice", notice);
            args.putString("tag", tag);
            dialog.setArguments(args);
            dialog.interaction = interaction;
            return dialog;
        }
    }

    private Interaction interaction;
    private boolean answered = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView tv_notice = new TextView(requireContext());
        tv_notice.setText(args.getString("notice"));
        tv_notice.setTextSize(18);
        tv_notice.setTextColor(Color.BLACK);
        tv_notice.setGravity(Gravity.CENTER);
        root.addView(tv_notice);

        TextView tv_price = new TextView(requireContext());
        tv_price.setText(args.getInt("price") + " تومان");
        tv_price.setTextSize(16);
        tv_price.setTextColor(Color.DKGRAY);
        tv_price.setGravity(Gravity.CENTER);
        tv_price.setPadding(0, pad, 0, pad);
        root.addView(tv_price);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        final TextView tv_pay = button("پرداخت", 0xFF2E7D32);
        final TextView tv_cancel = button("انصراف", 0xFFC62828);
        buttons.addView(tv_pay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pay.setEnabled(false);
                tv_cancel.setEnabled(false);
                new AppStore().purchase(args.getString("sku"), args.getInt("price"), args.getString("tag"),
                        new AppStore.PurchaseListener() {
                            @Override
                            public void onPurchaseFinished(boolean paid, String purchaseToken) {
                                if (paid) {
                                    answer("OK", purchaseToken);
                                } else {
                                    if (getContext() != null) {
                                        Toast.makeText(getContext(), "پرداختی صورت نگرفته است", Toast.LENGTH_SHORT).show();
                                    }
                                    answer("error in purchase", "");
                                }
                            }
                        });
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("cancle", "");
            }
        });
        return root;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        answer("cancle", "");
    }

    /** Reports the result once and closes the dialog. */
    private void answer(String result, String token) {
        if (answered) {
            return;
        }
        answered = true;
        if (interaction != null) {
            interaction.onChangeName(result, token);
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private TextView button(String text, int color) {
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        TextView tv = new TextView(requireContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
