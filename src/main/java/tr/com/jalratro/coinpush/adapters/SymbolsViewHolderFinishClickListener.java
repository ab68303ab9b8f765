/*
 * A single stateless listener that passes each click to the static
 * SymbolsViewHolder.onExpiredAlertClicked.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsViewHolderFinishClickListener
  implements View.OnClickListener
{

  /**
   * It has no fields, so this one instance can serve every view.
   */
  public static final SymbolsViewHolderFinishClickListener INSTANCE = new SymbolsViewHolderFinishClickListener();

  private SymbolsViewHolderFinishClickListener() {}

  @Override
  public final void onClick(View view)
  {
    SymbolsAdapter.SymbolsViewHolder.onExpiredAlertClicked(view);
  }
}
