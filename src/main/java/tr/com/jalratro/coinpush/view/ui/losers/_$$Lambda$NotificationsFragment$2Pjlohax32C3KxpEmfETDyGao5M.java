package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener that passes each click, with its view, to the fragment's onCreateView handler
 * numbered 0.
 */
public final class _$$Lambda$NotificationsFragment$2Pjlohax32C3KxpEmfETDyGao5M implements View.OnClickListener {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$2Pjlohax32C3KxpEmfETDyGao5M(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.f$0._lambda$onCreateView$0$NotificationsFragment(view);
   }
}
