package tr.com.jalratro.coinpush.adapters;

import android.view.View;

/**
 * Forwards clicks registered while the holder's data is set back to that same holder.
 */
public final class AlertViewHolderDataClickListener
  implements View.OnClickListener
{
  public final AlertAdapter.AlertViewHolder holder;

  public AlertViewHolderDataClickListener(AlertAdapter.AlertViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    this.holder.onAffiliateClicked(view);
  }
}
