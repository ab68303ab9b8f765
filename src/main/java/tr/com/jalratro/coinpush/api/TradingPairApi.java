/*
 * Retrofit interface for following trading pairs: it lists the user's subscribed pairs and
 * subscribes or unsubscribes one pair or all of them, each write carrying the user id and the
 * fcmToken as query parameters.
 */
package tr.com.jalratro.coinpush.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tr.com.jalratro.coinpush.model.CreateUserResponse;
import tr.com.jalratro.coinpush.model.GetSubscribedSymbolsResponse;

public interface TradingPairApi {

    @GET("trading-pairs/subscribed")
    Call<GetSubscribedSymbolsResponse> getSubscripedSymbols(@Query("userId") String userId);

    /**
     * The symbol fills the path segment and Retrofit URL-encodes it; each of the four writes
     * parses its reply as a CreateUserResponse.
     */
    @POST("trading-pairs/{pairSymbol}/subscribe")
    Call<CreateUserResponse> subscribeToPair(@Path("pairSymbol") String pairSymbol, @Query("userId") String userId,
                                             @Query("fcmToken") String fcmToken);

    @POST("trading-pairs/{pairSymbol}/unsubscribe")
    Call<CreateUserResponse> unsubscribeFromPair(@Path("pairSymbol") String pairSymbol, @Query("userId") String userId,
                                                 @Query("fcmToken") String fcmToken);

    @POST("trading-pairs/subscribe-all")
    Call<CreateUserResponse> subscribeToAllPair(@Query("userId") String userId, @Query("fcmToken") String fcmToken);

    @POST("trading-pairs/unsubscribe-all")
    Call<CreateUserResponse> unsubscribeFromAllPair(@Query("userId") String userId, @Query("fcmToken") String fcmToken);
}
