// Stand-in for the ad SDK's ad size: a width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

/**
 * Scales every width as plain dp, unlike the SDK, where FULL_WIDTH gives the screen width.
 */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        return toPixels(context, width);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, height);
    }

    private static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
