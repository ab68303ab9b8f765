/*
 * Wraps HomeFragment.onSaveToCache in a Runnable so the fragment's cache save can be handed to
 * anything that runs Runnables.
 */
package tr.com.jalratro.coinpush.view.ui.home;

public final class SaveToCacheRunnable implements Runnable {
    public final HomeFragment fragment;

    public SaveToCacheRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        this.fragment.onSaveToCache();
    }
}
