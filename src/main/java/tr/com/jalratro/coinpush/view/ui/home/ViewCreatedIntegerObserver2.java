package tr.com.jalratro.coinpush.view.ui.home;

import androidx.lifecycle.Observer;

public final class ViewCreatedIntegerObserver2 implements Observer {
    public final HomeFragment fragment;

    public ViewCreatedIntegerObserver2(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.fragment._lambda$onViewCreated$2$HomeFragment((Integer) obj);
    }
}
