/*
 * Wraps the fragment's onDeferredRefresh call as a Runnable so it can be posted or scheduled.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

public final class DeferredRefreshRunnable implements Runnable {

    public final DashboardFragment fragment;

    public DeferredRefreshRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.onDeferredRefresh();
    }
}
