package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AllSymbolsHolderThirdClickListener
  implements View.OnClickListener
{

  /**
   * This listener holds no state, so one shared instance is reused for every row.
   */
  public static final AllSymbolsHolderThirdClickListener INSTANCE = new AllSymbolsHolderThirdClickListener();

  private AllSymbolsHolderThirdClickListener() {}

  @Override
  public final void onClick(View view)
  {
    AllSymbolsAdapter.AllSymbolsHolder._lambda$setData$2(view);
  }
}
