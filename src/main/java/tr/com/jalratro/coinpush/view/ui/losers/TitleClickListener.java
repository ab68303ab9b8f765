package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

/**
 * Click listener that passes each click, with its view, to the fragment's onTitleClicked.
 */
public final class TitleClickListener implements View.OnClickListener {
   public final NotificationsFragment fragment;

   public TitleClickListener(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.fragment.onTitleClicked(view);
   }
}
