package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends clicks to the activity's onCreate handler, not to the nested listener's handlers.
 */
public final class PaywallExisitingActivityClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity activity;

    public PaywallExisitingActivityClickListener(PaywallExisitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$onCreate$0(v);
    }
}
