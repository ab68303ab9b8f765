package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onGoingDownClicked only; attaching it to a different view moves that action to that view.
 */
public final class SignalTypesActivityGoingDownClickListener implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityGoingDownClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onGoingDownClicked(v);
    }
}
