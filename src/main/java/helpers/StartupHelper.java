package helpers;

import android.content.Context;

/**
 * Logs each screen's start under the app's name.
 */
public class StartupHelper {
    public StartupHelper(Context context, String name) {
        Logger.info("Starting " + context.getClass().getSimpleName() + " of " + name);
    }
}
