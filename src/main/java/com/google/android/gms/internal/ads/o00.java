package com.google.android.gms.internal.ads;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Map;

public final class o00 implements n00<Object> {
    private final nn1 a;

    public o00(nn1 inspectorManager) {
        Preconditions.checkNotNull(inspectorManager, "The Inspector Manager must not be null");
        this.a = inspectorManager;
    }

    @Override
    public final void a(Object obj, Map<String, String> map) {
        // Without an "extras" entry nothing is forwarded.
        if (map != null && map.containsKey("extras")) {
            // A missing or unparsable "expires" keeps this maximum instead of failing.
            long j = Long.MAX_VALUE;
            if (map.containsKey("expires")) {
                try {
                    j = Long.parseLong(map.get("expires"));
                } catch (NumberFormatException unused) {
                }
            }
            this.a.i(map.get("extras"), j);
        }
    }
}
