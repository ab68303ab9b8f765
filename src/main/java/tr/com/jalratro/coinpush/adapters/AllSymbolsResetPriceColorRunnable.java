package tr.com.jalratro.coinpush.adapters;

/**
 * When run, this resets the captured holder's price colour.
 */
public final class AllSymbolsResetPriceColorRunnable
  implements Runnable
{
  public final AllSymbolsAdapter.AllSymbolsHolder holder;

  public AllSymbolsResetPriceColorRunnable(AllSymbolsAdapter.AllSymbolsHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    AllSymbolsAdapter.resetPriceColor(this.holder);
  }
}
