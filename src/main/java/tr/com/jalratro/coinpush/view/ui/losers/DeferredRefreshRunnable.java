/*
 * Runnable that calls the fragment's onDeferredRefresh on whatever thread runs it. Any delay comes
 * from whoever posts it.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

public final class DeferredRefreshRunnable implements Runnable {
   public final NotificationsFragment fragment;

   public DeferredRefreshRunnable(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.onDeferredRefresh();
   }
}
