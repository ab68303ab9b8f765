/*
 * Relays each observed value to the owning fragment as a new alert.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import androidx.lifecycle.Observer;

import tr.com.jalratro.coinpush.model.AlertItem;

public final class AlertItemObserver implements Observer {
    public final LatestAlertsFragment fragment;

    public AlertItemObserver(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // A value that is not an AlertItem throws ClassCastException here, while null passes the
        // cast unchanged.
        fragment.onNewAlert((AlertItem) object);
    }
}
