/*
 * Binds a NotificationsFragment at construction; that fragment stays reachable for as long as the
 * view keeps this listener.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener forwarding each click to the fragment's onSubAllLayoutClicked.
 */
public final class SubAllClickListener implements View.OnClickListener {
   public final NotificationsFragment fragment;

   public SubAllClickListener(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(final View view) {
      // The clicked view goes to the handler unchanged.
      this.fragment.onSubAllLayoutClicked(view);
   }
}
