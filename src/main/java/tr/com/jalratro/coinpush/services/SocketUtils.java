package tr.com.jalratro.coinpush.services;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import tr.com.jalratro.coinpush.listener.BindServiceNSocket;
import tr.com.jalratro.coinpush.listener.EchoWebSocketListener;
import tr.com.jalratro.coinpush.util.Constants;

/**
 * Opens the socket at the remote-config socket URL with the token and the user id as query parameters.
 */
public class SocketUtils {

    private final WebSocket ws;

    public SocketUtils(BindServiceNSocket listener, String token) {
        Request request = new Request.Builder().url(Constants.getSocketUrl() + "?token=" + token + "&userId=" + Constants.getUserID()).build();
        ws = new OkHttpClient().newWebSocket(request, new EchoWebSocketListener(listener));
    }

    public WebSocket getWs() {
        return ws;
    }

    public void closeWS() {
        ws.close(1000, null);
    }
}
