package tr.com.jalratro.coinpush.view.ui.losers;

/**
 * Runnable with no captured data; running it only calls a no-argument fragment handler.
 */
public final class _$$Lambda$NotificationsFragment$FIDmajv8HdX8509i60NlHKi_NN8 implements Runnable {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$FIDmajv8HdX8509i60NlHKi_NN8(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void run() {
      this.f$0._lambda$null$13$NotificationsFragment();
   }
}
