package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 3 only; the suffix in the class name matches the handler index.
 */
public final class SignalTypesActivityClickListener3 implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener3(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$3(v);
    }
}
