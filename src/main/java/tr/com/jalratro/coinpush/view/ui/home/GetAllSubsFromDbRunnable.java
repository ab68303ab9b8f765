package tr.com.jalratro.coinpush.view.ui.home;

public final class GetAllSubsFromDbRunnable implements Runnable {
    public final HomeFragment fragment;

    public GetAllSubsFromDbRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.onGetAllSubsFromDbLoaded();
    }
}
