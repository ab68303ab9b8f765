package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener forwarding each click to the fragment's onCreateView handler numbered 1, not the
 * one numbered 0.
 */
public final class _$$Lambda$NotificationsFragment$x7VbPZV9UQZGiMk7_pl0rVt0ePs implements View.OnClickListener {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$x7VbPZV9UQZGiMk7_pl0rVt0ePs(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.f$0._lambda$onCreateView$1$NotificationsFragment(view);
   }
}
