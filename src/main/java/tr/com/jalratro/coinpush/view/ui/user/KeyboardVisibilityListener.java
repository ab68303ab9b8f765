/*
 * Relays each keyboard visibility change from the keyboardvisibilityevent library to the held
 * UserFragment's onKeyboardVisibilityChanged, passing the open flag through unchanged.
 */
package tr.com.jalratro.coinpush.view.ui.user;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class KeyboardVisibilityListener implements KeyboardVisibilityEventListener {
    public final UserFragment fragment;

    public KeyboardVisibilityListener(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override
    public final void onVisibilityChanged(boolean isOpen) {
        this.fragment.onKeyboardVisibilityChanged(isOpen);
    }
}
