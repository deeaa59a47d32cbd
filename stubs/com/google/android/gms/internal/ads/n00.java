// Stand-in for the ad SDK's handler of a message with its parameters.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface n00<T> {
    void a(T obj, Map<String, String> map);
}
