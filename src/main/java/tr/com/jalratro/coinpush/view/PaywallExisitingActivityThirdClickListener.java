package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Shares its listener with the other adapters, but always calls handler 2, never 0 or 1.
 */
public final class PaywallExisitingActivityThirdClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity.ReceivedListener listener;

    public PaywallExisitingActivityThirdClickListener(PaywallExisitingActivity.ReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener._lambda$onReceived$2(v);
    }
}
