/*
 * Passes touch events to the holder's onSwitchTouch and returns its result, which decides whether
 * Android treats the touch as consumed.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.MotionEvent;
import android.view.View;

public final class SymbolsViewHolderTouchListener
  implements View.OnTouchListener
{
  public final SymbolsAdapter.SymbolsViewHolder holder;

  public SymbolsViewHolderTouchListener(SymbolsAdapter.SymbolsViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    return this.holder.onSwitchTouch(view, event);
  }
}
