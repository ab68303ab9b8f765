package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

/**
 * Observer that casts each emitted value to Integer for the fragment; any other type throws
 * ClassCastException.
 */
public final class CountChangedObserver implements Observer {
   public final NotificationsFragment fragment;

   public CountChangedObserver(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.fragment.onPairChanged((Integer)value);
   }
}
