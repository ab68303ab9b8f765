/*
 * Sends touch events on one button to a static handler in DashboardFragment, along with that
 * button and its normal and pressed drawables, which are fixed at construction.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class ButtonTouchListener implements View.OnTouchListener {

    public final Button button;
    public final Drawable normalDrawable;
    public final Drawable pressedDrawable;

    public ButtonTouchListener(Button button, Drawable normalDrawable, Drawable pressedDrawable) {
        this.button = button;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The handler's result goes back to Android unchanged; true marks the touch as consumed.
        return DashboardFragment.handleSetUpBtnTouch(
                this.button, this.normalDrawable, this.pressedDrawable, view, event);
    }
}
