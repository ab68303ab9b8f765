/*
 * Passes each click to the adapter's onPaywallButtonClicked with the clicked view; the adapter
 * reference is its only state.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsAdapterPaywallClickListener
  implements View.OnClickListener
{
  public final SymbolsAdapter adapter;

  public SymbolsAdapterPaywallClickListener(SymbolsAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onPaywallButtonClicked(view);
  }
}
