/*
 * Touch listener that keeps a button and two drawables from construction. On each touch it passes
 * them, together with the touched view and the event, to the static
 * NotificationsFragment.handleSetUpBtnTouch.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class ButtonTouchListener implements View.OnTouchListener {
   public final Button button;
   public final Drawable onUp;
   public final Drawable onDown;

   public ButtonTouchListener(final Button button, final Drawable onUp, final Drawable onDown) {
      this.button = button;
      this.onUp = onUp;
      this.onDown = onDown;
   }

   @Override
   public final boolean onTouch(final View view, final MotionEvent event) {
      // The argument order must match the handler's parameters: onUp and onDown are both
      // Drawables, so swapping them would still compile.
      return NotificationsFragment.handleSetUpBtnTouch(this.button, this.onUp, this.onDown, view, event);
   }
}
