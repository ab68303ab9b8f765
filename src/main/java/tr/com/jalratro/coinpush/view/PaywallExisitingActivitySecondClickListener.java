package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Shares its listener with the other adapters, but always calls handler 1, never 0 or 2.
 */
public final class PaywallExisitingActivitySecondClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity.ReceivedListener listener;

    public PaywallExisitingActivitySecondClickListener(PaywallExisitingActivity.ReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener._lambda$onReceived$1(v);
    }
}
