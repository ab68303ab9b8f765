package tr.com.jalratro.coinpush.view.ui.home;

import android.view.View;

public final class CreateViewClickListener1 implements View.OnClickListener {
    public final HomeFragment fragment;

    public CreateViewClickListener1(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment._lambda$onCreateView$1$HomeFragment(view);
    }
}
