/*
 * Hands the Exception from a failed Play services Task to MainActivity.onDynamicLinkFailure; the
 * listener does no handling of its own.
 */
package tr.com.jalratro.coinpush.view;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class MainActivityDynamicLinkFailureListener implements OnFailureListener {

    public final MainActivity activity;

    public MainActivityDynamicLinkFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        activity.onDynamicLinkFailure(e);
    }
}
