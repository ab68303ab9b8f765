/*
 * Stateless click listener that sends each click and its view to the static
 * AllSymbolsAdapter.AllSymbolsHolder.onOldAlertClicked. The private constructor leaves INSTANCE as
 * the one shared instance.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AllSymbolsHolderOldAlertClickListener
  implements View.OnClickListener
{

  public static final AllSymbolsHolderOldAlertClickListener INSTANCE = new AllSymbolsHolderOldAlertClickListener();

  private AllSymbolsHolderOldAlertClickListener() {}

  @Override
  public final void onClick(View view)
  {
    AllSymbolsAdapter.AllSymbolsHolder.onOldAlertClicked(view);
  }
}
