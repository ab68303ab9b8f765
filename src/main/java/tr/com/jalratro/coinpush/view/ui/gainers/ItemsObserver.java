/*
 * Observer that passes each new list value straight to the fragment's onItemsChanged. Because
 * ArrayList is raw, element types go unchecked at this point.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ItemsObserver implements Observer<ArrayList> {

    public final DashboardFragment fragment;

    public ItemsObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ArrayList items) {
        this.fragment.onItemsChanged(items);
    }
}
