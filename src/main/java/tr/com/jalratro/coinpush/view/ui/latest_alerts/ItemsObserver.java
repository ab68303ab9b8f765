/*
 * Raw Observer that casts each value to ArrayList and passes it to onItemsChanged. A value that is
 * not a list throws ClassCastException, while null passes through.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ItemsObserver implements Observer {
    public final LatestAlertsFragment fragment;

    public ItemsObserver(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        fragment.onItemsChanged((ArrayList) object);
    }
}
