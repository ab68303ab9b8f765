/*
 * Navigation callbacks from a slider: next, back, and opening the paywall.
 */
package tr.com.jalratro.coinpush.listener;

public interface SliderAdapterListener {
    void onNextClicked();
    void onBackClicked();
    void goPaywall();
}
