/*
 * Forwards each click to the held UserFragment's onShareRefClicked, passing the clicked view; the
 * listener keeps no other state.
 */
package tr.com.jalratro.coinpush.view.ui.user;

import android.view.View;

public final class ShareRefClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    public ShareRefClickListener(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onShareRefClicked(view);
    }
}
