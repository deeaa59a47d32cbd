// Stand-in for the in-app review service's factory: it hands out the ReviewClient stand-in.
package com.google.android.play.core.review;

import android.content.Context;

import review.ReviewClient;

public class ReviewManagerFactory {
    public static ReviewClient create(Context context) {
        return new ReviewClient();
    }
}
