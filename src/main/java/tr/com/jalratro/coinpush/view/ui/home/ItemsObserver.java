/*
 * Raw-typed LiveData observer that casts each emitted value to ArrayList for
 * HomeFragment.onItemsChanged.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ItemsObserver implements Observer {
    public final HomeFragment fragment;

    public ItemsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A non-ArrayList value throws ClassCastException here; null passes through.
        this.fragment.onItemsChanged((ArrayList) obj);
    }
}
