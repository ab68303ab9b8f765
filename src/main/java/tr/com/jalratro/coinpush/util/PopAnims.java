/*
 * Each fade moves the layout's alpha a fixed step per timer tick, then sets the exact end state
 * when the timer finishes.
 */
package tr.com.jalratro.coinpush.util;

import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The pop layers' fades: 100 ms in 10 ms ticks. fadeIn shows the layer first, fadeOut hides it at the end.
 */
public class PopAnims {

    public static void fadeIn(final ConstraintLayout cl) {
        cl.setVisibility(View.VISIBLE);
        fade(cl, 0.0F, .1F, View.VISIBLE);
    }

    public static void fadeOut(final ConstraintLayout cl) {
        fade(cl, 1.0F, -.1F, View.GONE);
    }

    private static void fade(final ConstraintLayout cl, float from, float step, int visibilityAtEnd) {
        // Held in a one-element array because the anonymous timer can only capture effectively
        // final locals but has to update the value.
        float[] f = new float[1];
        f[0] = from;

        cl.setAlpha(f[0]);

        CountDownTimer countDownTimer = new CountDownTimer(100, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                f[0] = f[0] + step;
                cl.setAlpha(f[0]);
            }

            @Override
            public void onFinish() {
                // The ticks need not add up to exactly ten steps, so the end alpha is set
                // directly: 1 - from gives 1.0 for fadeIn and 0.0 for fadeOut.
                cl.setAlpha(1 - from);
                cl.setVisibility(visibilityAtEnd);
            }
        };
        countDownTimer.start();
    }
}
