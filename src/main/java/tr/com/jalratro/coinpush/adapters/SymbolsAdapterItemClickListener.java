/*
 * Bundles an item, its position and its holder, so each click calls the adapter's onItemClicked
 * with all three and the clicked view.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

import tr.com.jalratro.coinpush.model.SymbolItem;

public final class SymbolsAdapterItemClickListener
  implements View.OnClickListener
{
  public final SymbolsAdapter adapter;
  public final SymbolsAdapter.SymbolsViewHolder holder;
  public final SymbolItem item;
  /**
   * The position is fixed when the listener is built and is not updated afterwards.
   */
  public final int position;

  /**
   * Arguments come in the order item, position, holder, which is the order onItemClicked receives
   * them, before the view.
   */
  public SymbolsAdapterItemClickListener(SymbolsAdapter adapter, SymbolItem item, int position, SymbolsAdapter.SymbolsViewHolder holder)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onItemClicked(this.item, this.position, this.holder, view);
  }
}
