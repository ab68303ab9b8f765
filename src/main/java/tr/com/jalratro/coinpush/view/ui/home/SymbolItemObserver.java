/*
 * Untyped observer handing each emitted value to HomeFragment.onPriceChanged as a SymbolItem.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import androidx.lifecycle.Observer;

import tr.com.jalratro.coinpush.model.SymbolItem;

public final class SymbolItemObserver implements Observer {
    public final HomeFragment fragment;

    public SymbolItemObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Another type throws ClassCastException before the fragment runs; null passes.
        this.fragment.onPriceChanged((SymbolItem) obj);
    }
}
