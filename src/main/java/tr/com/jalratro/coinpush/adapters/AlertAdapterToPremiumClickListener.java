package tr.com.jalratro.coinpush.adapters;

import android.view.View;

/**
 * Forwards clicks on the to-premium button to the adapter. It carries no row, holder or position.
 */
public final class AlertAdapterToPremiumClickListener
  implements View.OnClickListener
{
  public final AlertAdapter adapter;

  public AlertAdapterToPremiumClickListener(AlertAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onToPremiumClicked(view);
  }
}
