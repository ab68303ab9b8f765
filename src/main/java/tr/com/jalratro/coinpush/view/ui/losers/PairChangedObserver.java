/*
 * Raw Observer that casts each value to Integer and hands it to onPairChanged. Any value of
 * another type throws ClassCastException before the fragment is called.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

public final class PairChangedObserver implements Observer {
   public final NotificationsFragment fragment;

   public PairChangedObserver(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.fragment.onPairChanged((Integer)value);
   }
}
