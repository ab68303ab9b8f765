package tr.com.jalratro.coinpush.view.ui.losers;

/**
 * Runnable that, when run, only calls the fragment's restoreSubsFromCache handler.
 */
public final class RestoreSubsFromCacheRunnable implements Runnable {
   public final NotificationsFragment fragment;

   public RestoreSubsFromCacheRunnable(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.onRestoreSubsFromCache();
   }
}
