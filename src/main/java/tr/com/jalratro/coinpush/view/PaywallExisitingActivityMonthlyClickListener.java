package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * One of three adapters on the same nested listener; this one always calls onMonthlyButtonClicked.
 */
public final class PaywallExisitingActivityMonthlyClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity.ReceivedListener listener;

    public PaywallExisitingActivityMonthlyClickListener(PaywallExisitingActivity.ReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onMonthlyButtonClicked(v);
    }
}
