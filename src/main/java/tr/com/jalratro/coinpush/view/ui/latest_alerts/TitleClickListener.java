/*
 * Forwards each click, with the clicked view, to the onTitleClicked method of the
 * LatestAlertsFragment given at construction.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {
    public final LatestAlertsFragment fragment;

    public TitleClickListener(LatestAlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onTitleClicked(view);
    }
}
