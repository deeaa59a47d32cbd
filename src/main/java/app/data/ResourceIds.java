/*
 * Exposes one integer resource id, set once in a static initializer.
 */
package app.data;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131689499;
    }
}
