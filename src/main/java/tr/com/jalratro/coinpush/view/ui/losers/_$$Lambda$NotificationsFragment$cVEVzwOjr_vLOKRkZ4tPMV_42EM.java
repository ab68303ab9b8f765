package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * Observer passing each emitted ArrayList to a different fragment handler than the other list
 * observer; non-lists fail the cast.
 */
public final class _$$Lambda$NotificationsFragment$cVEVzwOjr_vLOKRkZ4tPMV_42EM implements Observer {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$cVEVzwOjr_vLOKRkZ4tPMV_42EM(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.f$0._lambda$getViewModelData$6$NotificationsFragment((ArrayList)value);
   }
}
