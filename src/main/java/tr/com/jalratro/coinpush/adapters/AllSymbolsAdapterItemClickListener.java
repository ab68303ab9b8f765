/*
 * Ties one SymbolItem to a view, so each click calls the adapter's onItemClicked with that item
 * and the clicked view.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

import tr.com.jalratro.coinpush.model.SymbolItem;

public final class AllSymbolsAdapterItemClickListener
  implements View.OnClickListener
{
  public final AllSymbolsAdapter adapter;
  /**
   * Captured when the listener is built, so every click reports this same object.
   */
  public final SymbolItem item;

  public AllSymbolsAdapterItemClickListener(AllSymbolsAdapter adapter, SymbolItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onItemClicked(this.item, view);
  }
}
