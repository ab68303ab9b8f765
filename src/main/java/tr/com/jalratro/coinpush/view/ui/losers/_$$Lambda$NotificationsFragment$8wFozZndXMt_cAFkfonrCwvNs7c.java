package tr.com.jalratro.coinpush.view.ui.losers;

import java.util.ArrayList;

/**
 * Runnable that keeps the list given at construction and hands that same list to the fragment's
 * insertAllToDB handler when run.
 */
public final class _$$Lambda$NotificationsFragment$8wFozZndXMt_cAFkfonrCwvNs7c implements Runnable {
   public final NotificationsFragment f$0;
   public final ArrayList f$1;

   public _$$Lambda$NotificationsFragment$8wFozZndXMt_cAFkfonrCwvNs7c(final NotificationsFragment fragment, final ArrayList list) {
      this.f$0 = fragment;
      this.f$1 = list;
   }

   @Override
   public final void run() {
      this.f$0._lambda$insertAllToDB$11$NotificationsFragment(this.f$1);
   }
}
