package tr.com.jalratro.coinpush.adapters;

/**
 * When run, this calls the adapter's static bind step for the captured holder.
 */
public final class AllSymbolsAdapterRunnable
  implements Runnable
{
  public final AllSymbolsAdapter.AllSymbolsHolder holder;

  public AllSymbolsAdapterRunnable(AllSymbolsAdapter.AllSymbolsHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    AllSymbolsAdapter.resetPriceColor(this.holder);
  }
}
