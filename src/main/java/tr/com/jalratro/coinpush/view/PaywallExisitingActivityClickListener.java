package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends clicks to the activity's onCloseButtonClicked, not to the nested listener's handlers.
 */
public final class PaywallExisitingActivityClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity activity;

    public PaywallExisitingActivityClickListener(PaywallExisitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onCloseButtonClicked(v);
    }
}
