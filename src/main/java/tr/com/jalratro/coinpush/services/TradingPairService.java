/*
 * Builds its client for the version given, so 2 targets the v2 prefix; the base URL is read at
 * that moment.
 */
package tr.com.jalratro.coinpush.services;

import tr.com.jalratro.coinpush.api.TradingPairApi;

public class TradingPairService {

    private final TradingPairApi api;

    public TradingPairService(int version) {
        api = ApiClient.create(version, TradingPairApi.class);
    }

    public TradingPairApi getApi() {
        return api;
    }
}
