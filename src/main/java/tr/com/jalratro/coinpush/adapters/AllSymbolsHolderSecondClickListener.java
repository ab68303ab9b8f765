package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AllSymbolsHolderSecondClickListener
  implements View.OnClickListener
{

  /**
   * This listener holds no state, so one shared instance is reused for every row.
   */
  public static final AllSymbolsHolderSecondClickListener INSTANCE = new AllSymbolsHolderSecondClickListener();

  private AllSymbolsHolderSecondClickListener() {}

  @Override
  public final void onClick(View view)
  {
    AllSymbolsAdapter.AllSymbolsHolder._lambda$setData$1(view);
  }
}
