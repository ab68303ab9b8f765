/*
 * Routes clicks on the view it is attached to into the fragment's set-up button handler, passing
 * the clicked view along.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final LatestAlertsFragment fragment;

    public ButtonClickListener(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSetUpBtnClicked(view);
    }
}
