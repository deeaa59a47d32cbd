/*
 * Forwards the "extras" value of a parameter map, with an expiry, to the held manager through its
 * i method. Maps that are null or lack "extras" are ignored, and the object argument is never
 * read.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Map;

public final class o00 implements n00<Object> {
    private final nn1 inspectorManager;

    public o00(nn1 inspectorManager) {
        Preconditions.checkNotNull(inspectorManager, "The Inspector Manager must not be null");
        this.inspectorManager = inspectorManager;
    }

    @Override
    public final void a(Object obj, Map<String, String> map) {
        if (map != null && map.containsKey("extras")) {
            long expires = Long.MAX_VALUE;
            if (map.containsKey("expires")) {
                try {
                    // A missing or non-numeric "expires" keeps the expiry at Long.MAX_VALUE; for
                    // example "abc" throws NumberFormatException, which is swallowed.
                    expires = Long.parseLong(map.get("expires"));
                } catch (NumberFormatException unused) {
                }
            }
            this.inspectorManager.i(map.get("extras"), expires);
        }
    }
}
