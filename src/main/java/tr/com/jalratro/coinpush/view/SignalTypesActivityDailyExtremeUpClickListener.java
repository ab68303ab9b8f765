/*
 * Turns a view click into a call on the held SignalTypesActivity, handing over the clicked view.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onDailyExtremeUpClicked only.
 */
public final class SignalTypesActivityDailyExtremeUpClickListener implements View.OnClickListener {

    /**
     * Final, so the target activity cannot change after construction.
     */
    public final SignalTypesActivity activity;

    public SignalTypesActivityDailyExtremeUpClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onDailyExtremeUpClicked(v);
    }
}
