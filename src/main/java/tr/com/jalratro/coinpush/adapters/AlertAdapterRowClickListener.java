/*
 * Binds one alert row's holder and position to a view, so each click calls the adapter's
 * onRowClicked with both and the clicked view.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AlertAdapterRowClickListener
  implements View.OnClickListener
{
  public final AlertAdapter adapter;
  public final AlertAdapter.AlertViewHolder holder;
  /**
   * The position is fixed when the listener is built and is not updated afterwards.
   */
  public final int position;

  public AlertAdapterRowClickListener(AlertAdapter adapter, AlertAdapter.AlertViewHolder holder, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onRowClicked(this.holder, this.position, view);
  }
}
