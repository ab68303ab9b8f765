/*
 * Defers HomeFragment.onSaveSubsToCache with a list captured at construction.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import java.util.ArrayList;

public final class SaveSubsToCacheRunnable implements Runnable {
    public final HomeFragment fragment;
    /**
     * Holds the caller's list, not a copy; edits made before run() reach the fragment.
     */
    public final ArrayList list;

    public SaveSubsToCacheRunnable(HomeFragment homeFragment, ArrayList arrayList) {
        this.fragment = homeFragment;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        this.fragment.onSaveSubsToCache(this.list);
    }
}
