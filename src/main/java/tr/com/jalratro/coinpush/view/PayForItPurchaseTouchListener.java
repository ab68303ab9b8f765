/*
 * Holds a PayForIt instance and two Drawables and forwards each touch on its view to
 * onPurchaseButtonTouch, which receives both images with every event.
 */
package tr.com.jalratro.coinpush.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class PayForItPurchaseTouchListener implements View.OnTouchListener {

    public final PayForIt payForIt;
    public final Drawable normalDrawable;
    public final Drawable pressedDrawable;

    public PayForItPurchaseTouchListener(PayForIt payForIt, Drawable normalDrawable, Drawable pressedDrawable) {
        this.payForIt = payForIt;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The returned value goes back to Android as the flag for whether the event was consumed.
        return payForIt.onPurchaseButtonTouch(normalDrawable, pressedDrawable, view, event);
    }
}
