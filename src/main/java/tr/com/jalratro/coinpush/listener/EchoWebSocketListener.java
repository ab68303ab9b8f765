/*
 * Forwards OkHttp WebSocket events to a BindServiceNSocket. Opening the socket calls onStart, each
 * text frame goes to onMessage with code 1, and each binary frame is decoded as UTF-8 and sent
 * with code 2. A close started by the peer is answered with a normal close and reported as
 * onFailure(2), while a transport failure reports onFailure(1), so the receiver tells the two
 * apart by that number.
 */
package tr.com.jalratro.coinpush.listener;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class  EchoWebSocketListener extends WebSocketListener {

    private static final int NORMAL_CLOSURE_STATUS = 1000;
    private BindServiceNSocket listener;

    public EchoWebSocketListener(BindServiceNSocket listener) {
        this.listener = listener;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.d("Constraints", "onOpen: ");
        listener.onStart();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        listener.onMessage(text,1);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Log.d("Constraints", "bytes: " + bytes);
        listener.onMessage(bytes.utf8(), 2);

    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the peer's close handshake with status 1000 before reporting it.
        webSocket.close(NORMAL_CLOSURE_STATUS, null);
        listener.onFailure(2);
        Log.d("Constraints", "onClosing: " + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.d("Constraints", "onFailure: " + t.getMessage());
        listener.onFailure(1);
    }


}
