/*
 * Stateless click listener that sends each click and its view to the static
 * AllSymbolsAdapter.AllSymbolsHolder.onAlertIconClicked. The private constructor leaves INSTANCE
 * as the one shared instance.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AllSymbolsHolderAlertIconClickListener
  implements View.OnClickListener
{

  public static final AllSymbolsHolderAlertIconClickListener INSTANCE = new AllSymbolsHolderAlertIconClickListener();

  private AllSymbolsHolderAlertIconClickListener() {}

  @Override
  public final void onClick(View view)
  {
    AllSymbolsAdapter.AllSymbolsHolder.onAlertIconClicked(view);
  }
}
