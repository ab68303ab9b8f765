package tr.com.jalratro.coinpush.view.ui.latest_alerts;

public final class AllSubsFromDbRunnable implements Runnable {
    public final LatestAlertsFragment fragment;

    public AllSubsFromDbRunnable(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on whichever thread executes it; nothing here switches threads.
     */
    @Override
    public final void run() {
        fragment.onGetAllSubsFromDbLoaded();
    }
}
