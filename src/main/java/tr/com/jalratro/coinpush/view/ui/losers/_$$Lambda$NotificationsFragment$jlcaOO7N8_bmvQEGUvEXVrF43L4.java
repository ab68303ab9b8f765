package tr.com.jalratro.coinpush.view.ui.losers;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Touch listener holding a button and two drawables. The static fragment helper handles the touch,
 * and its returned flag says whether the event is consumed.
 */
public final class _$$Lambda$NotificationsFragment$jlcaOO7N8_bmvQEGUvEXVrF43L4 implements View.OnTouchListener {
   public final Button f$0;
   public final Drawable f$1;
   public final Drawable f$2;

   public _$$Lambda$NotificationsFragment$jlcaOO7N8_bmvQEGUvEXVrF43L4(final Button button, final Drawable onUp, final Drawable onDown) {
      this.f$0 = button;
      this.f$1 = onUp;
      this.f$2 = onDown;
   }

   @Override
   public final boolean onTouch(final View view, final MotionEvent event) {
      return NotificationsFragment._lambda$setUpBtn$4(this.f$0, this.f$1, this.f$2, view, event);
   }
}
