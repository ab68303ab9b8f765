package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onGoingUpClicked only; attaching it to a different view moves that action to that view.
 */
public final class SignalTypesActivityGoingUpClickListener implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityGoingUpClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onGoingUpClicked(v);
    }
}
