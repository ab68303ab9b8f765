/*
 * Untyped observer handing each emitted value to HomeFragment.onPairChanged as an Integer.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import androidx.lifecycle.Observer;

public final class PairChangedObserver implements Observer {
    public final HomeFragment fragment;

    public PairChangedObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Non-Integer values fail the cast; null is passed on as null.
        this.fragment.onPairChanged((Integer) obj);
    }
}
