/*
 * Retrofit interface for the user record: lookup by name, creation, and updates of the push token,
 * the followed alert types and the premium flag.
 */
package tr.com.jalratro.coinpush.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tr.com.jalratro.coinpush.model.CreateUserResponse;
import tr.com.jalratro.coinpush.model.GetUserResponse;

public interface UserApi {

    @GET("users/{username}")
    Call<GetUserResponse> getUserByUsername(@Path("username") String username);

    @POST("users")
    Call<CreateUserResponse> createUser(@Query("username") String username);

    /**
     * Same POST as createUser; each map entry becomes one more query parameter beside username.
     */
    @POST("users")
    Call<CreateUserResponse> createUserWithParams(@Query("username") String username, @QueryMap Map<String, String> params);

    /**
     * Form-encoded, so the token goes in the request body as a token field while the user id fills
     * the path.
     */
    @FormUrlEncoded
    @PUT("users/{userId}/fcm-token")
    Call<ResponseBody> addFcmToken(@Field("token") String token, @Path("userId") String userId);

    /**
     * An array query is repeated once per element, e.g. {1, 3} sends
     * alertTypeIds=1&alertTypeIds=3.
     */
    @PUT("users/{userId}/alert-types")
    Call<ResponseBody> saveFollowedAlertTypes(@Path("userId") String userId, @Query("alertTypeIds") int[] alertTypeIds,
                                              @Query("fcmToken") String fcmToken);

    @PUT("users/{userId}/premium")
    Call<ResponseBody> userIsPremium(@Path("userId") String userId, @Query("subscriberId") String subscriberId,
                                     @Query("isPremium") boolean isPremium);
}
