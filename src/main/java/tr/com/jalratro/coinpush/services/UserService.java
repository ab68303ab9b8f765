/*
 * Wraps one v1 UserApi client, built when the service is constructed.
 */
package tr.com.jalratro.coinpush.services;

import tr.com.jalratro.coinpush.api.UserApi;

public class UserService {

    private final UserApi api = ApiClient.create(1, UserApi.class);

    public UserApi getApi() {
        return api;
    }
}
