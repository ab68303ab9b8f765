/*
 * Forwards a click on whatever view it is attached to into HomeFragment.onImgDelClicked, passing
 * the clicked view unchanged.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import android.view.View;

public final class ImgDelClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ImgDelClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onImgDelClicked(view);
    }
}
