/*
 * Adapter from View.OnClickListener to one handler of the SignalTypesActivity it holds, passing
 * the clicked view along.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onDailyExtremeClicked only.
 */
public final class SignalTypesActivityDailyExtremeClickListener implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivityDailyExtremeClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    /**
     * A null activity given to the constructor makes each click throw NullPointerException.
     */
    @Override
    public final void onClick(View v) {
        activity.onDailyExtremeClicked(v);
    }
}
