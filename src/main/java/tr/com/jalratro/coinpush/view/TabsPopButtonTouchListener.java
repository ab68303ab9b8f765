/*
 * Binds a Button and its normal and pressed Drawables to the static Tabs.onPopButtonTouch; the
 * stored button is passed on, so the handler gets it in addition to the touched view.
 */
package tr.com.jalratro.coinpush.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class TabsPopButtonTouchListener implements View.OnTouchListener {

    public final Button button;
    public final Drawable normalDrawable;
    public final Drawable pressedDrawable;

    public TabsPopButtonTouchListener(Button button, Drawable normalDrawable, Drawable pressedDrawable) {
        this.button = button;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The result is returned unchanged to Android as the consumed flag.
        return Tabs.onPopButtonTouch(button, normalDrawable, pressedDrawable, view, event);
    }
}
