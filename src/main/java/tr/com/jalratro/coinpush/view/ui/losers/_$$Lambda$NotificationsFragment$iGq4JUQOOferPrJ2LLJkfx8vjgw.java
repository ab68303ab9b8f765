package tr.com.jalratro.coinpush.view.ui.losers;

/**
 * Runnable that keeps an int fixed at construction and passes that same value to the fragment on
 * every run.
 */
public final class _$$Lambda$NotificationsFragment$iGq4JUQOOferPrJ2LLJkfx8vjgw implements Runnable {
   public final NotificationsFragment f$0;
   public final int f$1;

   public _$$Lambda$NotificationsFragment$iGq4JUQOOferPrJ2LLJkfx8vjgw(final NotificationsFragment fragment, final int value) {
      this.f$0 = fragment;
      this.f$1 = value;
   }

   @Override
   public final void run() {
      this.f$0._lambda$null$12$NotificationsFragment(this.f$1);
   }
}
