/*
 * Captures a button and two drawables, so each touch calls the static
 * SymbolsAdapter.onPaywallButtonTouch with them plus the touched view and event.
 */
package tr.com.jalratro.coinpush.adapters;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class SymbolsAdapterPaywallTouchListener
  implements View.OnTouchListener
{
  public final Button button;
  public final Drawable firstDrawable;
  public final Drawable secondDrawable;

  public SymbolsAdapterPaywallTouchListener(Button button, Drawable firstDrawable, Drawable secondDrawable)
  {
    this.button = button;
    this.firstDrawable = firstDrawable;
    this.secondDrawable = secondDrawable;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // The touched view is passed apart from the captured button, and the returned flag tells
    // Android whether the touch was consumed.
    return SymbolsAdapter.onPaywallButtonTouch(this.button, this.firstDrawable, this.secondDrawable, view, event);
  }
}
