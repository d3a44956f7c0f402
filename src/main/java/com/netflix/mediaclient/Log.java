/*
 * Wraps android.util.Log so that each level takes a printf-style pattern and varargs. All levels
 * share format(), which formats only when arguments are present and falls back to the raw pattern
 * on a format error, so a bad pattern never throws out of format.
 */
package com.netflix.mediaclient;

import java.util.IllegalFormatException;

/**
 * The SDK's log wrapper over android.util.Log. A message is formatted only when arguments are
 * given, and a pattern that does not fit its arguments is logged as it stands.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message, Object... args) {
        android.util.Log.d(tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        android.util.Log.e(tag, format(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        android.util.Log.i(tag, format(message, args));
    }

    public static void v(String tag, String message, Object... args) {
        android.util.Log.v(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        android.util.Log.w(tag, format(message, args));
    }

    /** Info, for Kotlin callers. */
    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        android.util.Log.i(tag, String.valueOf(message));
    }

    /**
     * Example: format("id %d", 7) gives "id 7", while format("100%") with no arguments returns
     * "100%" unchanged because it never reaches String.format.
     */
    static String format(String message, Object... args) {
        // args is null only when a caller passes null explicitly; a call with no varargs gives an
        // empty array.
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            // Example: format("%d", "x") throws IllegalFormatConversionException, a subclass of
            // IllegalFormatException, so "%d" is logged as it stands.
            return message;
        }
    }
}
