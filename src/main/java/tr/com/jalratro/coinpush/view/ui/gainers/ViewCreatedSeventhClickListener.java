package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

/**
 * Forwards clicks to onViewCreatedSeventhClicked. The fragment decides what the click does.
 */
public final class ViewCreatedSeventhClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public ViewCreatedSeventhClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onViewCreatedSeventhClicked(view);
    }
}
