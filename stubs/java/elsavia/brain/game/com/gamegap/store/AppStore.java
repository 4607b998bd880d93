package elsavia.brain.game.com.gamegap.store;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app store (Bazaar, Myket) that the payment dialog and the store screens talk
 * to: its billing and its sign-in. Its billing sets up, and it answers unpaid and not registered:
 * a purchase is never made and a phone is never registered. Answers are posted to the main thread.
 */
public class AppStore {

    /** The store's answer to a billing set-up: whether its billing can take purchases. */
    public interface SetupListener {
        void onSetupFinished(boolean ready);
    }

    /** The store's answer to a purchase: whether it was paid, and the purchase token if so. */
    public interface PurchaseListener {
        void onPurchaseFinished(boolean paid, String purchaseToken);
    }

    /** The store's answer to a registration: whether the phone is now registered. */
    public interface RegisterListener {
        void onRegisterFinished(boolean registered);
    }

    /** Sets up the store's billing, which is this stand-in: it is ready. */
    public void startSetup(final SetupListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(true);
            }
        });
    }

    /** Asks the store to buy sku for price with the developer payload. Unpaid: no token. */
    public void purchase(String sku, int price, String payload, final PurchaseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(false, "");
            }
        });
    }

    /** Asks the store to register phone with its account; the store does not register it. */
    public void register(String phone, final RegisterListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRegisterFinished(false);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
