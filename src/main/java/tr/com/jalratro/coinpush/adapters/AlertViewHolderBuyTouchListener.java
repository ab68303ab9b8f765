/*
 * Hands each touch event to the holder's onBuyTouch, together with two drawables fixed at
 * construction, and returns its answer unchanged.
 */
package tr.com.jalratro.coinpush.adapters;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class AlertViewHolderBuyTouchListener
  implements View.OnTouchListener
{
  public final Drawable firstDrawable;
  public final AlertAdapter.AlertViewHolder holder;
  public final Drawable secondDrawable;

  public AlertViewHolderBuyTouchListener(AlertAdapter.AlertViewHolder holder, Drawable firstDrawable, Drawable secondDrawable)
  {
    this.holder = holder;
    this.firstDrawable = firstDrawable;
    this.secondDrawable = secondDrawable;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // A true result tells Android the touch was consumed, so the view's own click handling does
    // not run; that choice rests with onBuyTouch.
    return this.holder.onBuyTouch(this.firstDrawable, this.secondDrawable, view, event);
  }
}
