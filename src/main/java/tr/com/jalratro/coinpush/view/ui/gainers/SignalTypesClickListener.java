package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

/**
 * Forwards clicks to onSignalTypesClicked, along with the view that was clicked.
 */
public final class SignalTypesClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public SignalTypesClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSignalTypesClicked(view);
    }
}
