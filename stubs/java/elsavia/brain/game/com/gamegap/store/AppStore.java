package elsavia.brain.game.com.gamegap.store;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the app store (Bazaar, Myket) that the payment dialog and the store screens talk
 * to: its billing and its sign-in. It answers unpaid and not registered: a purchase is never
 * made and a phone is never registered. Answers are posted to the main thread.
 */
public class AppStore {

    /** Whether the store completes purchases. Only tests set it; it stays false in the app. */
    public static boolean paid = false;

    /** The store's answer to a purchase: whether it was paid, and the purchase token if so. */
    public interface PurchaseListener {
        void onPurchaseFinished(boolean paid, String purchaseToken);
    }

    /** The store's answer to a registration: whether the phone is now registered. */
    public interface RegisterListener {
        void onRegisterFinished(boolean registered);
    }

    /**
     * Asks the store to buy sku for price with the developer payload. Unpaid: no token. When a
     * test has switched paid on, the purchase gets a new token.
     */
    public void purchase(String sku, int price, String payload, final PurchaseListener listener) {
        final boolean done = paid;
        final String token = done ? UUID.randomUUID().toString() : "";
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(done, token);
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
