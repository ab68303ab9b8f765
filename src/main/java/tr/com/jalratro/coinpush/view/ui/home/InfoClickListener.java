/*
 * Routes clicks on the attached view to HomeFragment.onInfoClicked, handing over the clicked view
 * unchanged; the fragment stays referenced meanwhile.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import android.view.View;

public final class InfoClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public InfoClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onInfoClicked(view);
    }
}
