package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

/**
 * Forwards clicks to onSubAllLayoutClicked. The fragment decides what the click does.
 */
public final class SubAllClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public SubAllClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSubAllLayoutClicked(view);
    }
}
