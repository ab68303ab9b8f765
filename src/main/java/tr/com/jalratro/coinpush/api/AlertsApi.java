/*
 * Retrofit interface for reading alerts: a paged list of one user's alerts, optionally limited to
 * followed symbols, and a single alert fetched by its id.
 */
package tr.com.jalratro.coinpush.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tr.com.jalratro.coinpush.model.GetAlertResponse;
import tr.com.jalratro.coinpush.model.GetAlertsResponse;

public interface AlertsApi {

    @GET("alerts")
    Call<GetAlertsResponse> getUserAlerts(@Query("userId") String userId, @Query("limit") int limit, @Query("page") int page);

    /**
     * Same endpoint as the overload above; Retrofit sends the boolean as onlyFollowedSymbols=true
     * or onlyFollowedSymbols=false.
     */
    @GET("alerts")
    Call<GetAlertsResponse> getUserAlerts(@Query("userId") String userId, @Query("limit") int limit, @Query("page") int page,
                                          @Query("onlyFollowedSymbols") boolean onlyFollowedSymbols);

    @GET("alerts/{alertId}")
    Call<GetAlertResponse> getNewAlert(@Path("alertId") int alertId);
}
