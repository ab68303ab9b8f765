/*
 * Untyped observer passing each emitted value to HomeFragment.onSocketGoneChanged as a Boolean.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import androidx.lifecycle.Observer;

public final class SocketGoneObserver implements Observer {
    public final HomeFragment fragment;

    public SocketGoneObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Non-Boolean values throw ClassCastException; null arrives as null.
        this.fragment.onSocketGoneChanged((Boolean) obj);
    }
}
