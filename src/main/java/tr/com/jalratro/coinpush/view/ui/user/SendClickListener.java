/*
 * Forwards each click to the held UserFragment's onSendClicked, passing the clicked view; the
 * listener keeps no other state.
 */
package tr.com.jalratro.coinpush.view.ui.user;

import android.view.View;

public final class SendClickListener implements View.OnClickListener {
    public final UserFragment fragment;

    public SendClickListener(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSendClicked(view);
    }
}
