/*
 * Runnable that hands a list captured at construction to the fragment's onSaveSubsToCache.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import java.util.ArrayList;

public final class SaveSubsToCacheRunnable implements Runnable {

    public final DashboardFragment fragment;
    /**
     * Stored by reference, so changes made to the list before run() reach the fragment.
     */
    public final ArrayList items;

    public SaveSubsToCacheRunnable(DashboardFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        this.fragment.onSaveSubsToCache(this.items);
    }
}
