/*
 * Forwards each click, with the clicked view, to the onTitleClicked method of the
 * DashboardFragment given at construction.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public TitleClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onTitleClicked(view);
    }
}
