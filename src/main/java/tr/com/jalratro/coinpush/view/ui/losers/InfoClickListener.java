package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener forwarding each click and its view to the fragment's onInfoClicked.
 */
public final class InfoClickListener implements View.OnClickListener {
   public final NotificationsFragment fragment;

   public InfoClickListener(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.fragment.onInfoClicked(view);
   }
}
