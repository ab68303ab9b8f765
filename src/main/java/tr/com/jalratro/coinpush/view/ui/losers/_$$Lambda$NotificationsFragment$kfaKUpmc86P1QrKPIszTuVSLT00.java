package tr.com.jalratro.coinpush.view.ui.losers;

/**
 * Runnable that, when run, only calls the fragment's getAllSubsFromDB handler.
 */
public final class _$$Lambda$NotificationsFragment$kfaKUpmc86P1QrKPIszTuVSLT00 implements Runnable {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$kfaKUpmc86P1QrKPIszTuVSLT00(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void run() {
      this.f$0._lambda$getAllSubsFromDB$14$NotificationsFragment();
   }
}
