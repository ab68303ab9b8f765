package tr.com.jalratro.coinpush.view.ui.losers;

/**
 * Runnable that, when run, only calls the fragment's getAllSubsFromDB handler.
 */
public final class SubsFromDbLoadedRunnable implements Runnable {
   public final NotificationsFragment fragment;

   public SubsFromDbLoadedRunnable(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.onGetAllSubsFromDbLoaded();
   }
}
