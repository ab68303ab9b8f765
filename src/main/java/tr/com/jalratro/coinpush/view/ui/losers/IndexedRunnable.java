/*
 * Runnable that fixes an index at construction and passes it to onIndexedSymbolUpdate when run.
 * Each instance therefore reports its own index, even if it runs later.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

public final class IndexedRunnable implements Runnable {
   public final NotificationsFragment fragment;
   public final int index;

   public IndexedRunnable(final NotificationsFragment fragment, final int index) {
      this.fragment = fragment;
      this.index = index;
   }

   @Override
   public final void run() {
      this.fragment.onIndexedSymbolUpdate(this.index);
   }
}
