package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener that hands every click on its view to the fragment's setUpBtn handler.
 */
public final class _$$Lambda$NotificationsFragment$8Iv8wowagIysq_u_er3zH_dL71o implements View.OnClickListener {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$8Iv8wowagIysq_u_er3zH_dL71o(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.f$0._lambda$setUpBtn$5$NotificationsFragment(view);
   }
}
