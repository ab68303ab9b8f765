package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

/**
 * While registered, this listener keeps the fragment reachable through its final field.
 */
public final class CreateViewFirstClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public CreateViewFirstClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCreateViewFirstClicked(view);
    }
}
