package tr.com.jalratro.coinpush.services;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import tr.com.jalratro.coinpush.listener.BindServiceNSocket;
import tr.com.jalratro.coinpush.listener.EchoWebSocketListener;
import tr.com.jalratro.coinpush.util.Constants;

/**
 * Opens the socket at the remote-config socket URL with the token as a query parameter.
 */
public class SocketUtils {

    private final WebSocket ws;

    public SocketUtils(BindServiceNSocket listener, String token) {
        Request request = new Request.Builder().url(Constants.getSocketUrl() + "?token=" + token).build();
        ws = new OkHttpClient().newWebSocket(request, new EchoWebSocketListener(listener));
    }

    public WebSocket getWs() {
        return ws;
    }

    public void closeWS() {
        ws.close(1000, null);
    }
}
