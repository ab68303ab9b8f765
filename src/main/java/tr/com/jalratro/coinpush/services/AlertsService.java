/*
 * Wraps one v1 AlertsApi client, built from the base URL set at construction.
 */
package tr.com.jalratro.coinpush.services;

import tr.com.jalratro.coinpush.api.AlertsApi;

public class AlertsService {

    private final AlertsApi api = ApiClient.create(1, AlertsApi.class);

    public AlertsApi getApi() {
        return api;
    }
}
