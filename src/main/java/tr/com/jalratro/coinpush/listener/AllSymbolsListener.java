/*
 * Callbacks a symbol list raises when a row is clicked or moved, or when its alert icon is tapped.
 */
package tr.com.jalratro.coinpush.listener;

public interface AllSymbolsListener {
    void onClick(String pairSymbol, boolean isSub, int position);
    void onMove(int fromPosition, int toPostion);
    void onAlertIconClick();
}
