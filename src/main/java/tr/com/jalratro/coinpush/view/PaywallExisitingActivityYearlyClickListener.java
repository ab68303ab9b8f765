package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Shares its listener with the other adapters, but always calls onYearlyButtonClicked.
 */
public final class PaywallExisitingActivityYearlyClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity.ReceivedListener listener;

    public PaywallExisitingActivityYearlyClickListener(PaywallExisitingActivity.ReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onYearlyButtonClicked(v);
    }
}
