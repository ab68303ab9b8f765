/*
 * Wraps HomeFragment.onRestoreSubsFromCache as a Runnable; it captures no data and runs on
 * whichever thread executes it.
 */
package tr.com.jalratro.coinpush.view.ui.home;

public final class RestoreSubsFromCacheRunnable implements Runnable {
    public final HomeFragment fragment;

    public RestoreSubsFromCacheRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        this.fragment.onRestoreSubsFromCache();
    }
}
