package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AllSymbolsHolderFirstClickListener
  implements View.OnClickListener
{

  /**
   * This listener holds no state. The private constructor keeps this the only instance.
   */
  public static final AllSymbolsHolderFirstClickListener INSTANCE = new AllSymbolsHolderFirstClickListener();

  private AllSymbolsHolderFirstClickListener() {}

  @Override
  public final void onClick(View view)
  {
    AllSymbolsAdapter.AllSymbolsHolder._lambda$setData$0(view);
  }
}
