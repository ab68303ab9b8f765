package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * Observer that casts each emitted value to ArrayList for the fragment; a value of another type
 * throws ClassCastException.
 */
public final class _$$Lambda$NotificationsFragment$Mb53GTly57qBVx7UQEYL1NC_C9w implements Observer {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$Mb53GTly57qBVx7UQEYL1NC_C9w(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.f$0._lambda$getViewModelData$10$NotificationsFragment((ArrayList)value);
   }
}
