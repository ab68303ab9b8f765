package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

/**
 * Forwards clicks to onInfoClicked, passing the clicked view along unchanged.
 */
public final class InfoClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public InfoClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onInfoClicked(view);
    }
}
