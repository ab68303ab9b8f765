package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsViewHolderFirstClickListener
  implements View.OnClickListener
{

  /**
   * This listener holds no state, so one shared instance is reused for every row.
   */
  public static final SymbolsViewHolderFirstClickListener INSTANCE = new SymbolsViewHolderFirstClickListener();

  private SymbolsViewHolderFirstClickListener() {}

  @Override
  public final void onClick(View view)
  {
    SymbolsAdapter.SymbolsViewHolder._lambda$setData$0(view);
  }
}
