package tr.com.jalratro.coinpush.view.ui.losers;

import java.util.ArrayList;

/**
 * Runnable that keeps the list given at construction and hands that same list to the fragment's
 * saveSubsToCache handler when run.
 */
public final class SaveSubsToCacheRunnable implements Runnable {
   public final NotificationsFragment fragment;
   public final ArrayList list;

   public SaveSubsToCacheRunnable(final NotificationsFragment fragment, final ArrayList list) {
      this.fragment = fragment;
      this.list = list;
   }

   @Override
   public final void run() {
      this.fragment.onSaveSubsToCache(this.list);
   }
}
