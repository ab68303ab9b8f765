// Stand-in for Play Core's review token: an empty value handed from requestReviewFlow to
// launchReviewFlow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
