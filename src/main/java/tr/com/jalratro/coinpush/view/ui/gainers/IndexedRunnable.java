/*
 * Runnable that calls the fragment's onIndexedSymbolUpdate with an index fixed at construction, so
 * each posted task keeps its own index.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

public final class IndexedRunnable implements Runnable {

    public final DashboardFragment fragment;
    public final int index;

    public IndexedRunnable(DashboardFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        this.fragment.onIndexedSymbolUpdate(this.index);
    }
}
