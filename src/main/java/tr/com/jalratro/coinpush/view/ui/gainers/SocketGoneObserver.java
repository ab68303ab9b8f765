/*
 * Observer that passes each Boolean it receives, unchanged and possibly null, to the fragment's
 * onSocketGoneChanged method.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import androidx.lifecycle.Observer;

public final class SocketGoneObserver implements Observer<Boolean> {

    public final DashboardFragment fragment;

    public SocketGoneObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean value) {
        this.fragment.onSocketGoneChanged(value);
    }
}
