/*
 * Stateless click listener that sends each click and its view to the static
 * SymbolsAdapter.SymbolsViewHolder.onOldAlertClicked. The private constructor leaves INSTANCE as
 * the one shared instance.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsViewHolderOldAlertClickListener
  implements View.OnClickListener
{

  public static final SymbolsViewHolderOldAlertClickListener INSTANCE = new SymbolsViewHolderOldAlertClickListener();

  private SymbolsViewHolderOldAlertClickListener() {}

  @Override
  public final void onClick(View view)
  {
    SymbolsAdapter.SymbolsViewHolder.onOldAlertClicked(view);
  }
}
