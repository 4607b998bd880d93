package ir.tapsell.sdk;

/**
 * Stand-in for the Tapsell SDK's ad request listener: the outcomes of a request.
 */
public interface TapsellAdRequestListener {

    void onError(String error);

    void onAdAvailable(TapsellAd ad);

    void onNoAdAvailable();

    void onNoNetwork();

    void onExpiring(TapsellAd ad);
}
