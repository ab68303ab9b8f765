package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

/**
 * Forwards clicks to onViewCreatedEighthClicked, passing the clicked view along unchanged.
 */
public final class ViewCreatedEighthClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public ViewCreatedEighthClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onViewCreatedEighthClicked(view);
    }
}
