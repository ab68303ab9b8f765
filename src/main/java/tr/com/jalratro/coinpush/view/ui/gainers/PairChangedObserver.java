/*
 * Observer that passes each new Integer value, unchanged and possibly null, to the fragment's
 * onPairChanged method.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import androidx.lifecycle.Observer;

public final class PairChangedObserver implements Observer<Integer> {

    public final DashboardFragment fragment;

    public PairChangedObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer value) {
        this.fragment.onPairChanged(value);
    }
}
