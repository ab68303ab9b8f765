package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener forwarding each click to the fragment's onViewCreated handler numbered 2,
 * separate from the one numbered 3.
 */
public final class _$$Lambda$NotificationsFragment$mbpxE6Bqu_oQ5NPYSzQeq_JWt2I implements View.OnClickListener {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$mbpxE6Bqu_oQ5NPYSzQeq_JWt2I(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.f$0._lambda$onViewCreated$2$NotificationsFragment(view);
   }
}
