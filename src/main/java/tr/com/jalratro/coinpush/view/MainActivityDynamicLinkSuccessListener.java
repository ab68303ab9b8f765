/*
 * Passes the result of a successful Task on to MainActivity.onDynamicLinkSuccess.
 */
package tr.com.jalratro.coinpush.view;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class MainActivityDynamicLinkSuccessListener implements OnSuccessListener {

    public final MainActivity activity;

    public MainActivityDynamicLinkSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The raw OnSuccessListener delivers an Object, so it is cast to PendingDynamicLinkData; a
        // null result passes through the cast, and any other type throws ClassCastException.
        activity.onDynamicLinkSuccess((PendingDynamicLinkData) o);
    }
}
