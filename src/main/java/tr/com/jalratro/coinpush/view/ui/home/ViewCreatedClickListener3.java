package tr.com.jalratro.coinpush.view.ui.home;

import android.view.View;

public final class ViewCreatedClickListener3 implements View.OnClickListener {
    public final HomeFragment fragment;

    public ViewCreatedClickListener3(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment._lambda$onViewCreated$3$HomeFragment(view);
    }
}
