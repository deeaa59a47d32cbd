/*
 * A serializable map from string keys to ints that GameActivity passes between activities as an
 * intent extra.
 */
package app.game;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IntStore implements Serializable {
    private Map<String, Integer> values;
    public IntStore(final Class<?> pClass) {
        values = new HashMap<>();
    }
    public int getValue(String key) {
        // For a missing key, get returns null and intValue throws a NullPointerException.
        return values.get(key).intValue();
    }
    public void putValue(String key, int value) {
        values.put(key, value);
    }
}
