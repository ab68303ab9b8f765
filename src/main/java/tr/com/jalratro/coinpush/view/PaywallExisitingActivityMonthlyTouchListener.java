/*
 * Pairs a PaywallExisitingActivity with normal and pressed Drawables and forwards each touch to
 * its onMonthlyButtonTouch; the yearly listener has the same shape and differs only in the method
 * called.
 */
package tr.com.jalratro.coinpush.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class PaywallExisitingActivityMonthlyTouchListener implements View.OnTouchListener {

    public final PaywallExisitingActivity activity;
    public final Drawable normalDrawable;
    public final Drawable pressedDrawable;

    public PaywallExisitingActivityMonthlyTouchListener(PaywallExisitingActivity activity, Drawable normalDrawable, Drawable pressedDrawable) {
        this.activity = activity;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The activity's boolean is returned as is, telling Android whether the touch was
        // consumed.
        return activity.onMonthlyButtonTouch(normalDrawable, pressedDrawable, view, event);
    }
}
