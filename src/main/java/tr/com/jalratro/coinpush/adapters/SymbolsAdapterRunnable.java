package tr.com.jalratro.coinpush.adapters;

/**
 * When run, this calls the adapter's static bind step for the given holder.
 */
public final class SymbolsAdapterRunnable
  implements Runnable
{
  public final SymbolsAdapter.SymbolsViewHolder holder;

  public SymbolsAdapterRunnable(SymbolsAdapter.SymbolsViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    SymbolsAdapter.resetPriceColor(this.holder);
  }
}
