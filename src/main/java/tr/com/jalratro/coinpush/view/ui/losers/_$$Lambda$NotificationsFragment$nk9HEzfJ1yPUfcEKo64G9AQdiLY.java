package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

/**
 * Observer casting each emitted value to Boolean for the fragment; a null value passes the cast as
 * null.
 */
public final class _$$Lambda$NotificationsFragment$nk9HEzfJ1yPUfcEKo64G9AQdiLY implements Observer {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$nk9HEzfJ1yPUfcEKo64G9AQdiLY(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.f$0._lambda$getViewModelData$7$NotificationsFragment((Boolean)value);
   }
}
