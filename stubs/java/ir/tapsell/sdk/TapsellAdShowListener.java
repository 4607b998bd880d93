package ir.tapsell.sdk;

/**
 * Stand-in for the Tapsell SDK's show listener: an ad opened and closed.
 */
public interface TapsellAdShowListener {

    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}
