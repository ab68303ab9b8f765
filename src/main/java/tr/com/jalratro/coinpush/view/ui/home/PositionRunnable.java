/*
 * Binds a HomeFragment and an index so that onIndexedSymbolUpdate(position) can be queued as a
 * Runnable and run later with that fixed index.
 */
package tr.com.jalratro.coinpush.view.ui.home;

public final class PositionRunnable implements Runnable {
    public final HomeFragment fragment;
    public final int position;

    public PositionRunnable(HomeFragment homeFragment, int i) {
        this.fragment = homeFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        this.fragment.onIndexedSymbolUpdate(this.position);
    }
}
