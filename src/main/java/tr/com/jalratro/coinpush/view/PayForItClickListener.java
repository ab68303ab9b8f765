/*
 * Routes every click on its view to the PayForIt instance's onCloseButtonClicked, passing the
 * clicked View along.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

public final class PayForItClickListener implements View.OnClickListener {

    public final PayForIt payForIt;

    public PayForItClickListener(PayForIt payForIt) {
        this.payForIt = payForIt;
    }

    @Override
    public final void onClick(View v) {
        payForIt.onCloseButtonClicked(v);
    }
}
