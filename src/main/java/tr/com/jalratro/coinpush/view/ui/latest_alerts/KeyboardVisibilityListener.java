/*
 * Adapts the keyboard-visibility library's callback to the fragment, forwarding each open or
 * closed change to onKeyboardVisibilityChanged.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class KeyboardVisibilityListener implements KeyboardVisibilityEventListener {
    public final LatestAlertsFragment fragment;

    public KeyboardVisibilityListener(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean isOpen) {
        // isOpen is true when the soft keyboard is shown.
        fragment.onKeyboardVisibilityChanged(isOpen);
    }
}
