/*
 * Sends each click, with the clicked view, to HomeFragment.onSubAllLayoutClicked; the fragment
 * decides what the click does.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import android.view.View;

public final class SubAllClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SubAllClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSubAllLayoutClicked(view);
    }
}
