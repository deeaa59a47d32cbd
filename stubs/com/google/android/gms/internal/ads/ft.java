// Stand-in for the ad SDK's ad view delegate: it only holds the listener, size and unit id.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class ft {
    private AdListener listener;
    private AdSize size;
    private String adUnitId;

    public AdListener e() {
        return listener;
    }

    public AdSize f() {
        return size;
    }

    public String h() {
        return adUnitId;
    }

    public void m(AdListener listener) {
        this.listener = listener;
    }

    public void o(AdSize size) {
        this.size = size;
    }

    public void q(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
