/*
 * A stateless singleton that passes each reselected bottom-navigation item to the static
 * Tabs.onNavigationReselected.
 */
package tr.com.jalratro.coinpush.view;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class TabsNavigationReselectedListener implements BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * The class has no fields, so this one shared instance can serve any number of navigation
     * views; the private constructor keeps it the only instance.
     */
    public static final TabsNavigationReselectedListener INSTANCE = new TabsNavigationReselectedListener();

    private TabsNavigationReselectedListener() {
    }

    @Override
    public final void onNavigationItemReselected(@NonNull MenuItem item) {
        Tabs.onNavigationReselected(item);
    }
}
