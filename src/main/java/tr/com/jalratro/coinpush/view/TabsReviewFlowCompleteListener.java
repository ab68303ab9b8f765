/*
 * A stateless singleton that forwards each completed Play Core Task to the static
 * Tabs.onReviewFlowCompleted.
 */
package tr.com.jalratro.coinpush.view;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class TabsReviewFlowCompleteListener implements OnCompleteListener {

    /**
     * The class has no fields, so one shared instance is enough; the private constructor prevents
     * any others.
     */
    public static final TabsReviewFlowCompleteListener INSTANCE = new TabsReviewFlowCompleteListener();

    private TabsReviewFlowCompleteListener() {
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        Tabs.onReviewFlowCompleted(task);
    }
}
