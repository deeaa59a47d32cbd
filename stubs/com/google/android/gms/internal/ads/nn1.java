// Stand-in for the ad SDK's inspector manager: it logs the extras it is handed and their expiry.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class nn1 {
    public void i(String extras, long expires) {
        Log.d("Ads", "inspector extras " + extras + " expire at " + expires);
    }
}
