package tr.com.jalratro.coinpush.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tr.com.jalratro.coinpush.util.Constants;

/**
 * Retrofit over the remote-config base URL, one path prefix per API version ("v1/", "v2/").
 */
class ApiClient {

    static <T> T create(int version, Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(Constants.getBaseUrl() + "v" + version + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }
}
