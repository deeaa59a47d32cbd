/*
 * Writes debug, info and error messages to the Android log under one fixed tag, which the screen
 * tests filter on.
 */
package helpers;

import android.util.Log;

public class Logger {
    private static final String TAG = "MagicalEye";

    /**
     * Logs the name of the method that called it.
     */
    public static void trace() {
        // Index 0 is this trace method itself, so index 1 is the method that called it.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
