package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class AlertDataListObserver11 implements Observer {
    public final LatestAlertsFragment fragment;

    public AlertDataListObserver11(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A value that is not an ArrayList throws ClassCastException; null passes through.
     */
    @Override
    public final void onChanged(Object object) {
        fragment._lambda$getAlertData$11$LatestAlertsFragment((ArrayList) object);
    }
}
