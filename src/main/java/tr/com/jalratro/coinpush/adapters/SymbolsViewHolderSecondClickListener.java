package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsViewHolderSecondClickListener
  implements View.OnClickListener
{

  /**
   * This listener holds no state, so one shared instance is reused for every row.
   */
  public static final SymbolsViewHolderSecondClickListener INSTANCE = new SymbolsViewHolderSecondClickListener();

  private SymbolsViewHolderSecondClickListener() {}

  @Override
  public final void onClick(View view)
  {
    SymbolsAdapter.SymbolsViewHolder._lambda$setData$1(view);
  }
}
