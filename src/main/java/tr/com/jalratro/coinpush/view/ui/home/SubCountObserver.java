/*
 * Untyped observer handing each emitted value to HomeFragment.onSubCountChanged as an Integer.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import androidx.lifecycle.Observer;

public final class SubCountObserver implements Observer {
    public final HomeFragment fragment;

    public SubCountObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Other types throw ClassCastException; null is passed as null.
        this.fragment.onSubCountChanged((Integer) obj);
    }
}
