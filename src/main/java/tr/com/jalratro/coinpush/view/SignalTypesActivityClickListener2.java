package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 2 only; each numbered adapter maps to exactly one handler.
 */
public final class SignalTypesActivityClickListener2 implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener2(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$2(v);
    }
}
