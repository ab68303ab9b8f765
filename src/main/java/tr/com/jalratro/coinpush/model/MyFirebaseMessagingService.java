/*
 * Firebase messaging service: each incoming message calls the base handler and then reads the "id"
 * entry of its data map. Each new token goes only to the base handler.
 */
package tr.com.jalratro.coinpush.model;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String id = remoteMessage.getData().get("id");

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }
}
