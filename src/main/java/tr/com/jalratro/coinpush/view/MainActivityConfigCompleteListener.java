/*
 * Forwards the completed config-fetch Task to MainActivity.onConfigFetched unchanged, so the
 * activity itself decides how success or failure is handled.
 */
package tr.com.jalratro.coinpush.view;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainActivityConfigCompleteListener implements OnCompleteListener {

    public final MainActivity activity;

    public MainActivityConfigCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        activity.onConfigFetched(task);
    }
}
