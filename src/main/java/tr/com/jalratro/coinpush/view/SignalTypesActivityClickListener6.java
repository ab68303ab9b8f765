package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 6 only; each numbered adapter maps to exactly one handler.
 */
public final class SignalTypesActivityClickListener6 implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener6(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$6(v);
    }
}
