/*
 * Forwards each click and its view to the SignalTypesActivity passed to the constructor.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onCloseClicked only.
 */
public final class SignalTypesActivityCloseClickListener implements View.OnClickListener {
    /**
     * The activity stays reachable as long as a view keeps this listener.
     */
    public final SignalTypesActivity activity;

    public SignalTypesActivityCloseClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
