/*
 * Callbacks for tapping a symbol row, with its subscription state, or an alert icon.
 */
package tr.com.jalratro.coinpush.listener;

public interface SymbolOnClickListener {
    void onClick(String pairSymbol, boolean isSub, int position);
    void onAlertIconClick();
}
