package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Shares its listener with the other adapters, but always calls onYearlyCardClicked.
 */
public final class PaywallExisitingActivityYearlyCardClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity.ReceivedListener listener;

    public PaywallExisitingActivityYearlyCardClickListener(PaywallExisitingActivity.ReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onYearlyCardClicked(v);
    }
}
