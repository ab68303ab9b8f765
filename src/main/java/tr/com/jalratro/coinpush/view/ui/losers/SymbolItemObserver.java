/*
 * Raw Observer that casts each value to SymbolItem and hands it to the fragment's onPriceChanged.
 * Any value of another type throws ClassCastException before the fragment runs.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

import tr.com.jalratro.coinpush.model.SymbolItem;

public final class SymbolItemObserver implements Observer {
   public final NotificationsFragment fragment;

   public SymbolItemObserver(final NotificationsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.fragment.onPriceChanged((SymbolItem)value);
   }
}
