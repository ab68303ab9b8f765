package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

/**
 * Forwards clicks to onCreateViewSecondClicked, along with the view that was clicked.
 */
public final class CreateViewSecondClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public CreateViewSecondClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCreateViewSecondClicked(view);
    }
}
