/*
 * Forwards each click, with the clicked view, to the onSetUpBtnClicked method of the
 * NotificationsFragment given at construction.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import android.view.View;

public final class SetUpBtnClickListener implements View.OnClickListener {
   public final NotificationsFragment fragment;

   public SetUpBtnClickListener(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(final View view) {
      this.fragment.onSetUpBtnClicked(view);
   }
}
