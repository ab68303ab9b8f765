/*
 * Defers the fragment's save-to-cache step as a Runnable, carrying the alerts list it will save.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import java.util.ArrayList;

public final class SaveSubsToCacheRunnable implements Runnable {
    public final LatestAlertsFragment fragment;
    public final ArrayList alerts;

    public SaveSubsToCacheRunnable(LatestAlertsFragment fragment, ArrayList alerts) {
        this.fragment = fragment;
        // Stored by reference, so changes made to the list before run() are what gets saved.
        this.alerts = alerts;
    }

    @Override
    public final void run() {
        fragment.onSaveSubsToCache(alerts);
    }
}
