/*
 * Forwards every click on its view, with the clicked View, to the onSubscribeButtonClicked method
 * of the PayForIt.ReceivedListener given at construction.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

public final class PayForItReceivedClickListener implements View.OnClickListener {

    public final PayForIt.ReceivedListener listener;

    public PayForItReceivedClickListener(PayForIt.ReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onSubscribeButtonClicked(v);
    }
}
