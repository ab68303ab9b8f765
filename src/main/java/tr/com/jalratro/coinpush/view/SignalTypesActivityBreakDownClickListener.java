/*
 * Click adapter passing each click and its view on to the SignalTypesActivity it was built with.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onBreakDownClicked only.
 */
public final class SignalTypesActivityBreakDownClickListener implements View.OnClickListener {

    /**
     * Keeps a strong reference to the activity.
     */
    public final SignalTypesActivity activity;

    public SignalTypesActivityBreakDownClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBreakDownClicked(v);
    }
}
