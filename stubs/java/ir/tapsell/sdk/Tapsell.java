package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tapsell ads SDK: an ad service that always has a rewarded video ad. A request
 * hands a new ad to its listener on the main thread; showing it plays it in the stand-in's ad screen,
 * which reports it watched to the end to the reward listener (see {@link TapsellAd#show}).
 */
public class Tapsell {

    private static TapsellRewardListener rewardListener;
    private static int adCounter = 0;

    public Tapsell() {
    }

    /** The listener told when a shown ad finishes; null removes it. */
    public static void setRewardListener(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    /** Requests an ad for zoneId with nobody to hand it to. */
    public static void requestAd(Context context, String zoneId) {
        requestAd(context, zoneId, null, null);
    }

    /** Requests an ad for zoneId with options, with nobody to hand it to. */
    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options) {
        requestAd(context, zoneId, options, null);
    }

    /**
     * Requests an ad for zoneId. The service always has one: a new rewarded ad goes to
     * listener.onAdAvailable, posted to the main thread. Without a listener nothing is delivered.
     */
    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 final TapsellAdRequestListener listener) {
        if (listener == null) {
            return;
        }
        adCounter++;
        final TapsellAd ad = new TapsellAd(String.valueOf(adCounter), zoneId, true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdAvailable(ad);
            }
        });
    }

    /** The service runs without a debug mode, so this is always false. */
    public static boolean isDebugMode(Context context) {
        return false;
    }

    /** Tells the current reward listener, if any, that ad has finished. */
    static void adShowFinished(TapsellAd ad, boolean completed) {
        if (rewardListener != null) {
            rewardListener.onAdShowFinished(ad, completed);
        }
    }
}
