/*
 * Stateless click listener that sends each click and its view to the static
 * SymbolsAdapter.SymbolsViewHolder.onAlertIconClicked. The private constructor leaves INSTANCE as
 * the one shared instance.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsViewHolderAlertIconClickListener
  implements View.OnClickListener
{

  public static final SymbolsViewHolderAlertIconClickListener INSTANCE = new SymbolsViewHolderAlertIconClickListener();

  private SymbolsViewHolderAlertIconClickListener() {}

  @Override
  public final void onClick(View view)
  {
    SymbolsAdapter.SymbolsViewHolder.onAlertIconClicked(view);
  }
}
