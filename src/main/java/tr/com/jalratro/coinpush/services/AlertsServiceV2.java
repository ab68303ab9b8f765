/*
 * Like AlertsService, but the client targets the v2 path prefix.
 */
package tr.com.jalratro.coinpush.services;

import tr.com.jalratro.coinpush.api.AlertsApi;

public class AlertsServiceV2 {

    private final AlertsApi api = ApiClient.create(2, AlertsApi.class);

    public AlertsApi getApi() {
        return api;
    }
}
