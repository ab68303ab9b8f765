/*
 * A single stateless listener that passes each click to the static
 * AllSymbolsHolder.onExpiredAlertClicked.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class AllSymbolsFinishClickListener
  implements View.OnClickListener
{

  /**
   * It has no fields, so this one instance can serve every view.
   */
  public static final AllSymbolsFinishClickListener INSTANCE = new AllSymbolsFinishClickListener();

  private AllSymbolsFinishClickListener() {}

  @Override
  public final void onClick(View view)
  {
    AllSymbolsAdapter.AllSymbolsHolder.onExpiredAlertClicked(view);
  }
}
