/*
 * Stateless click listener that sends each click and its view to the static
 * SymbolsAdapter.SymbolsViewHolder.onNoAlertClicked. The private constructor leaves INSTANCE as
 * the one shared instance.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsViewHolderNoAlertClickListener
  implements View.OnClickListener
{

  public static final SymbolsViewHolderNoAlertClickListener INSTANCE = new SymbolsViewHolderNoAlertClickListener();

  private SymbolsViewHolderNoAlertClickListener() {}

  @Override
  public final void onClick(View view)
  {
    SymbolsAdapter.SymbolsViewHolder.onNoAlertClicked(view);
  }
}
