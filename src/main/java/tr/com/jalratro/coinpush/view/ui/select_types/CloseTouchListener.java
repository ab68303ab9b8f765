/*
 * Touch listener that keeps a fragment and two drawables from construction. On each touch it
 * passes both drawables, the view and the event to the fragment's onCloseButtonTouch.
 */
package tr.com.jalratro.coinpush.view.ui.select_types;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class CloseTouchListener implements View.OnTouchListener {
    public final SelectTypesFragment fragment;
    public final Drawable firstDrawable;
    public final Drawable secondDrawable;

    public CloseTouchListener(SelectTypesFragment selectTypesFragment, Drawable drawable, Drawable drawable2) {
        this.fragment = selectTypesFragment;
        this.firstDrawable = drawable;
        this.secondDrawable = drawable2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The order of firstDrawable and secondDrawable must match onCloseButtonTouch's
        // parameters, because swapping them would still compile. The returned boolean tells
        // Android whether the touch was consumed.
        return this.fragment.onCloseButtonTouch(this.firstDrawable, this.secondDrawable, view, motionEvent);
    }
}
