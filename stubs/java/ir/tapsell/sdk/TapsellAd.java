package ir.tapsell.sdk;

import android.content.Context;

/**
 * Stand-in for the Tapsell SDK's ad: one video ad of a zone. Showing it opens the stand-in's ad
 * screen ({@link TapsellAdActivity}), which plays it through: the show listener hears onOpened and
 * onClosed, then the reward listener set on {@link Tapsell} hears onAdShowFinished(ad, true).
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

    /** Shows the ad in the stand-in's ad screen, started from context; it is always watched to the end. */
    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        TapsellAdActivity.start(context, this, listener);
    }
}
