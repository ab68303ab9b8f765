package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 0 only; the suffix in the class name matches the handler index.
 */
public final class SignalTypesActivityClickListener0 implements View.OnClickListener {
    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener0(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$0(v);
    }
}
