/*
 * Declares two Retrofit GET requests to PHP endpoints relative to the base URL; both return the
 * raw ResponseBody, which callers read and parse themselves.
 */
package elsavia.brain.game.com.puzzlecraft.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiServicePHP {

    /**
     * The query key, not the Java parameter name, is what the server sees: endTime goes out as
     * "date", androidID as "token" and userId as "name".
     */
    @GET("PhpApiController.php")
    Call<ResponseBody> updateGhost(@Query("date") String endTime,
                                   @Query("token") String androidID,
                                   @Query("name") String userId,
                                   @Query("h") String json);

    /**
     * Here "date" carries appVersion and "detail" carries transactionID.
     */
    @GET("PaymentsController.php")
    Call<ResponseBody> paymentCheck(@Query("market") String market,
                                    @Query("package") String pname,
                                    @Query("product") String productID,
                                    @Query("token_id") String token,
                                    @Query("h") String json,
                                    @Query("token_user") String userToken,
                                    @Query("name") String userName,
                                    @Query("price") String productPrice,
                                    @Query("phone") String phone,
                                    @Query("date") String appVersion,
                                    @Query("detail") String transactionID
    );
}
