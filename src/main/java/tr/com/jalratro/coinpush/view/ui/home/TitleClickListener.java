/*
 * Forwards each click on the attached view, with that view, to HomeFragment.onTitleClicked,
 * keeping the fragment referenced while registered.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TitleClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onTitleClicked(view);
    }
}
