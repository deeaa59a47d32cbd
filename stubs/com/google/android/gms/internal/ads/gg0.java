// Stand-in for the ad SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class gg0 {
    public static void d(String message, Throwable error) {
        Log.d("Ads", message, error);
    }
}
