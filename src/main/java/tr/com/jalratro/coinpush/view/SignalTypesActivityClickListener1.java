package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls handler 1 only; attaching it to a different view moves that action to that view.
 */
public final class SignalTypesActivityClickListener1 implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityClickListener1(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$setClickListeners$1(v);
    }
}
