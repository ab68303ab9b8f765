package tr.com.jalratro.coinpush.adapters;

/**
 * When run, this resets the given holder's price colour.
 */
public final class SymbolsResetPriceColorRunnable
  implements Runnable
{
  public final SymbolsAdapter.SymbolsViewHolder holder;

  public SymbolsResetPriceColorRunnable(SymbolsAdapter.SymbolsViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    SymbolsAdapter.resetPriceColor(this.holder);
  }
}
