/*
 * Routes every click, with the clicked view, to one handler of the SignalTypesActivity given at
 * construction.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onBreakUpClicked only.
 */
public final class SignalTypesActivityBreakUpClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; one instance can be shared by several views.
     */
    public final SignalTypesActivity activity;

    public SignalTypesActivityBreakUpClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBreakUpClicked(v);
    }
}
