/*
 * Wraps the fragment's restore-from-cache step as a Runnable so it can be handed to anything that
 * runs one.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

public final class RestoreSubsFromCacheRunnable implements Runnable {
    public final LatestAlertsFragment fragment;

    public RestoreSubsFromCacheRunnable(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.onRestoreSubsFromCache();
    }
}
