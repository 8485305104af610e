/*
 * Sends info, error and throwable messages to the Android log under one shared tag.
 */
package common.android;

import android.util.Log;

public class AppLog {

    private static final String TAG = "Meadowlark";

    public static void logInfo(String message, Object... args) {
        // Formatting only when arguments are given lets plain messages with literal percent signs
        // pass unchanged.
        if (args.length > 0)
            message = String.format(message, args);

        Log.i(TAG, message);
    }

    public static void logError(String message, Object... args) {
        if (args.length > 0)
            message = String.format(message, args);

        Log.e(TAG, message);
    }

    public static void logThrowable(Throwable t) {
        Log.e(TAG, t.getMessage(), t);
    }
}
