/*
 * Hands each click to the holder's onBuyClicked with the clicked view; beyond that holder
 * reference the listener keeps no state.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AlertViewHolderBuyClickListener
  implements View.OnClickListener
{
  public final AlertAdapter.AlertViewHolder holder;

  public AlertViewHolderBuyClickListener(AlertAdapter.AlertViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    this.holder.onBuyClicked(view);
  }
}
