/*
 * Holds one NotificationsFragment reference and no other state, so a single instance can handle
 * any number of clicks.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener forwarding each click to the fragment's onSignalTypesClicked.
 */
public final class SignalTypesClickListener implements View.OnClickListener {
   public final NotificationsFragment fragment;

   public SignalTypesClickListener(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(final View view) {
      // The clicked view is handed to the fragment unchanged.
      this.fragment.onSignalTypesClicked(view);
   }
}
