package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener forwarding each click and its view to the fragment's onViewCreated handler
 * numbered 3.
 */
public final class _$$Lambda$NotificationsFragment$jyUjFz3vYJ_lp4g0cYWYScHasSw implements View.OnClickListener {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$jyUjFz3vYJ_lp4g0cYWYScHasSw(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.f$0._lambda$onViewCreated$3$NotificationsFragment(view);
   }
}
