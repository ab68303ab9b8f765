/*
 * Raw Observer that casts each value to Boolean and hands it to onSocketGoneChanged. Any value of
 * another type throws ClassCastException before the fragment is called.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

public final class SocketGoneObserver implements Observer {
   public final NotificationsFragment fragment;

   public SocketGoneObserver(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.fragment.onSocketGoneChanged((Boolean)value);
   }
}
