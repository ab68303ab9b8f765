package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * One of three adapters on the same nested listener; this one always calls handler 0.
 */
public final class PaywallExisitingActivityFirstClickListener implements View.OnClickListener {

    public final PaywallExisitingActivity.ReceivedListener listener;

    public PaywallExisitingActivityFirstClickListener(PaywallExisitingActivity.ReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener._lambda$onReceived$0(v);
    }
}
