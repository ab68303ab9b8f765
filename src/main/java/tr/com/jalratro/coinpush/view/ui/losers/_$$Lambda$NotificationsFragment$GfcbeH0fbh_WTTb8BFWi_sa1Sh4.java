package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

/**
 * Observer that casts each emitted value to Integer for the fragment; any other type throws
 * ClassCastException.
 */
public final class _$$Lambda$NotificationsFragment$GfcbeH0fbh_WTTb8BFWi_sa1Sh4 implements Observer {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$GfcbeH0fbh_WTTb8BFWi_sa1Sh4(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.f$0._lambda$getViewModelData$8$NotificationsFragment((Integer)value);
   }
}
