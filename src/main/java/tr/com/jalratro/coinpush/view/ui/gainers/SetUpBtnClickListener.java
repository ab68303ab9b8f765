/*
 * Click listener that passes each click, with the clicked view, to the fragment's
 * onSetUpBtnClicked method.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import android.view.View;

public final class SetUpBtnClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public SetUpBtnClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSetUpBtnClicked(view);
    }
}
