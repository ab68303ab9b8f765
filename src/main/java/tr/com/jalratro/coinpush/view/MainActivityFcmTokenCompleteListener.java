/*
 * Passes a completed Task, together with a token string captured when the listener is built, to
 * MainActivity.onFcmTokenFetched.
 */
package tr.com.jalratro.coinpush.view;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainActivityFcmTokenCompleteListener implements OnCompleteListener {

    public final MainActivity activity;
    /**
     * Fixed at construction, so every completion reports this same value.
     */
    public final String token;

    public MainActivityFcmTokenCompleteListener(MainActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        activity.onFcmTokenFetched(token, task);
    }

}
