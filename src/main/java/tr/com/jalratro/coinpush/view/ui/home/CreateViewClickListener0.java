package tr.com.jalratro.coinpush.view.ui.home;

import android.view.View;

public final class CreateViewClickListener0 implements View.OnClickListener {
    public final HomeFragment fragment;

    public CreateViewClickListener0(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment._lambda$onCreateView$0$HomeFragment(view);
    }
}
