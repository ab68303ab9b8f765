package tr.com.jalratro.coinpush.adapters;

import android.view.View;

/**
 * Forwards clicks on the affiliate text back to that same holder.
 */
public final class AlertViewHolderAffiliateClickListener
  implements View.OnClickListener
{
  public final AlertAdapter.AlertViewHolder holder;

  public AlertViewHolderAffiliateClickListener(AlertAdapter.AlertViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    this.holder.onAffiliateClicked(view);
  }
}
