package tr.com.jalratro.coinpush.adapters;

import android.view.View;

/**
 * Forwards header clicks to the adapter. It carries no row, holder or position.
 */
public final class AlertAdapterHeaderClickListener
  implements View.OnClickListener
{
  public final AlertAdapter adapter;

  public AlertAdapterHeaderClickListener(AlertAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onToPremiumClicked(view);
  }
}
