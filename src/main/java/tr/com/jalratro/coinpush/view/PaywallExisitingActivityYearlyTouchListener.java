/*
 * Pairs a PaywallExisitingActivity with normal and pressed Drawables and forwards each touch to
 * onYearlyButtonTouch; it matches the monthly listener except for the method it calls.
 */
package tr.com.jalratro.coinpush.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class PaywallExisitingActivityYearlyTouchListener implements View.OnTouchListener {

    public final PaywallExisitingActivity activity;
    public final Drawable normalDrawable;
    public final Drawable pressedDrawable;

    public PaywallExisitingActivityYearlyTouchListener(PaywallExisitingActivity activity, Drawable normalDrawable, Drawable pressedDrawable) {
        this.activity = activity;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The activity's result is returned unchanged as the flag for whether the touch was
        // consumed.
        return activity.onYearlyButtonTouch(normalDrawable, pressedDrawable, view, event);
    }
}
