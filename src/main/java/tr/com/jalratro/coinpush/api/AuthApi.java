/*
 * Retrofit interface with no request methods; AuthService builds its v1 client from it.
 */
package tr.com.jalratro.coinpush.api;

public interface AuthApi {
}
