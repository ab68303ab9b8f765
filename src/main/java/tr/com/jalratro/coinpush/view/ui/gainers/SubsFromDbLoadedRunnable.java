package tr.com.jalratro.coinpush.view.ui.gainers;

/**
 * Calls onGetAllSubsFromDbLoaded on whatever thread runs this, and posts nothing itself.
 */
public final class SubsFromDbLoadedRunnable implements Runnable {

    public final DashboardFragment fragment;

    public SubsFromDbLoadedRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.onGetAllSubsFromDbLoaded();
    }
}
