// Stand-in for the in-app review service, which needs the store app: a request completes with a
// ReviewInfo and a launch completes at once, showing nothing.
package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import tasks.PlayTask;

public class ReviewClient {
    public PlayTask requestReviewFlow() {
        return new PlayTask(true, new ReviewInfo());
    }

    public PlayTask launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new PlayTask(true, null);
    }
}
