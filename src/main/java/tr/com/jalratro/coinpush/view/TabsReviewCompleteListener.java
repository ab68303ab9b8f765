/*
 * Passes a completed Play Core Task, together with the ReviewManager captured at construction, to
 * Tabs.onReviewInfoRequested, so that method has the same manager at hand once the request
 * finishes.
 */
package tr.com.jalratro.coinpush.view;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class TabsReviewCompleteListener implements OnCompleteListener {

    public final Tabs tabs;
    public final ReviewManager reviewManager;

    public TabsReviewCompleteListener(Tabs tabs, ReviewManager reviewManager) {
        this.tabs = tabs;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        tabs.onReviewInfoRequested(reviewManager, task);
    }

}
