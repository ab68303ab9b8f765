/*
 * Forwards each click, with the clicked view, to the onGoingUpClicked method of the
 * SelectTypesFragment given at construction.
 */
package tr.com.jalratro.coinpush.view.ui.select_types;

import android.view.View;

public final class GoingUpClickListener implements View.OnClickListener {
    public final SelectTypesFragment fragment;

    public GoingUpClickListener(SelectTypesFragment selectTypesFragment) {
        this.fragment = selectTypesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onGoingUpClicked(view);
    }
}
