package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 4 only; attaching it to a different view moves that action to that view.
 */
public final class SignalTypesActivityClickListener4 implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener4(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$4(v);
    }
}
