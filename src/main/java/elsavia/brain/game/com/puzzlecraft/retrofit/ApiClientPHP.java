package elsavia.brain.game.com.puzzlecraft.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the server's PHP scripts (ApiServicePHP). baseUrl must end with "/"
 * (MainActivity.phpApiUrl, MainActivity.purchaseUrl). Callbacks run on the main thread, where
 * the callers touch their views.
 */
public class ApiClientPHP {

    private static Retrofit retrofit;

    /**
     * The Retrofit instance for baseUrl, made again only when baseUrl changes.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
