/*
 * Like UserService, but the client targets the v2 path prefix.
 */
package tr.com.jalratro.coinpush.services;

import tr.com.jalratro.coinpush.api.UserApi;

public class UserServiceV2 {

    private final UserApi api = ApiClient.create(2, UserApi.class);

    public UserApi getApi() {
        return api;
    }
}
