package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SymbolsViewHolderThirdClickListener
  implements View.OnClickListener
{

  /**
   * This listener holds no state. The private constructor keeps this the only instance.
   */
  public static final SymbolsViewHolderThirdClickListener INSTANCE = new SymbolsViewHolderThirdClickListener();

  private SymbolsViewHolderThirdClickListener() {}

  @Override
  public final void onClick(View view)
  {
    SymbolsAdapter.SymbolsViewHolder._lambda$setData$2(view);
  }
}
