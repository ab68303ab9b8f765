/*
 * Observer that passes each new list value straight to the fragment's onGainersChanged. Because
 * ArrayList is raw, element types go unchecked at this point.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class GainersObserver implements Observer<ArrayList> {

    public final DashboardFragment fragment;

    public GainersObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ArrayList items) {
        this.fragment.onGainersChanged(items);
    }
}
