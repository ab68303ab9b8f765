/*
 * Stateless click listener that sends each click and its view to the static
 * AllSymbolsAdapter.AllSymbolsHolder.onNoAlertClicked. The private constructor leaves INSTANCE as
 * the one shared instance.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AllSymbolsHolderNoAlertClickListener
  implements View.OnClickListener
{

  public static final AllSymbolsHolderNoAlertClickListener INSTANCE = new AllSymbolsHolderNoAlertClickListener();

  private AllSymbolsHolderNoAlertClickListener() {}

  @Override
  public final void onClick(View view)
  {
    AllSymbolsAdapter.AllSymbolsHolder.onNoAlertClicked(view);
  }
}
