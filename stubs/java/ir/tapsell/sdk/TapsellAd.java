package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tapsell SDK's ad: one video ad of a zone. Showing it plays it through at once:
 * the show listener hears onOpened and onClosed, then the reward listener set on {@link Tapsell}
 * hears onAdShowFinished(ad, true), all posted to the main thread.
 */
public class TapsellAd {

    private final String id;
    private final String zoneId;
    private final boolean rewardedAd;

    TapsellAd(String id, String zoneId, boolean rewardedAd) {
        this.id = id;
        this.zoneId = zoneId;
        this.rewardedAd = rewardedAd;
    }

    public String getId() {
        return id;
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean isRewardedAd() {
        return rewardedAd;
    }

    /** Shows the ad; it is always watched to the end. */
    public void show(Context context, TapsellShowOptions options, final TapsellAdShowListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOpened(TapsellAd.this);
                    listener.onClosed(TapsellAd.this);
                }
                Tapsell.adShowFinished(TapsellAd.this, true);
            }
        });
    }
}
