package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 7 only; the suffix in the class name matches the handler index.
 */
public final class SignalTypesActivityClickListener7 implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener7(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$7(v);
    }
}
