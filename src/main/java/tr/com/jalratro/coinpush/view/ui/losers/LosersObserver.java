/*
 * Raw Observer that casts each value to ArrayList and passes it to onLosersChanged. A value that
 * is not a list throws ClassCastException, while null passes through.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class LosersObserver implements Observer {
   public final NotificationsFragment fragment;

   public LosersObserver(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.fragment.onLosersChanged((ArrayList)value);
   }
}
