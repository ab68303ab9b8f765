package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class AlertDataListObserver9 implements Observer {
    public final LatestAlertsFragment fragment;

    public AlertDataListObserver9(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast checks only for ArrayList; element types go unchecked until the handler reads them.
     */
    @Override
    public final void onChanged(Object object) {
        fragment._lambda$getAlertData$9$LatestAlertsFragment((ArrayList) object);
    }
}
