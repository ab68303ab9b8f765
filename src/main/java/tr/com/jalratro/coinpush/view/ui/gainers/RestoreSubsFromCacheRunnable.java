package tr.com.jalratro.coinpush.view.ui.gainers;

/**
 * Calls onRestoreSubsFromCache on whatever thread runs this, and posts nothing itself.
 */
public final class RestoreSubsFromCacheRunnable implements Runnable {

    public final DashboardFragment fragment;

    public RestoreSubsFromCacheRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.onRestoreSubsFromCache();
    }
}
