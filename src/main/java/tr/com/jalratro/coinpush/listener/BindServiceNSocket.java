package tr.com.jalratro.coinpush.listener;

/**
 * Socket events: type 1 is a text frame, 2 a binary one; failure code 2 is a close, 1 a failure.
 */
public interface BindServiceNSocket {

    void onStart();

    void onMessage(String data, int type);

    void onFailure(int code);
}
