/*
 * Observer that forwards each emitted SymbolItem to the fragment's onPriceChanged; it keeps only
 * the fragment reference and no state of its own.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import androidx.lifecycle.Observer;

import tr.com.jalratro.coinpush.model.SymbolItem;

public final class SymbolItemObserver implements Observer<SymbolItem> {

    public final DashboardFragment fragment;

    public SymbolItemObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SymbolItem item) {
        this.fragment.onPriceChanged(item);
    }
}
