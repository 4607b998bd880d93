package ir.tapsell.sdk;

/**
 * Stand-in for the Tapsell SDK's reward listener: a shown ad finished, completed when it was
 * watched to the end.
 */
public interface TapsellRewardListener {

    void onAdShowFinished(TapsellAd ad, boolean completed);
}
