/*
 * Wraps one v1 AuthApi client, built when the service is constructed.
 */
package tr.com.jalratro.coinpush.services;

import tr.com.jalratro.coinpush.api.AuthApi;

public class AuthService {

    private final AuthApi api = ApiClient.create(1, AuthApi.class);

    public AuthApi getApi() {
        return api;
    }
}
