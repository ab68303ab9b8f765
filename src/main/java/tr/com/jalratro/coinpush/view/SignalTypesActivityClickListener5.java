package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 5 only; attaching it to a different view moves that action to that view.
 */
public final class SignalTypesActivityClickListener5 implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener5(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$5(v);
    }
}
