/*
 * Gives code a way to fail fast when it must run on Android's main thread.
 */
package com.netflix.mediaclient.util;

import android.os.Looper;

/** Thread checks. */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Throws IllegalStateException unless called on the main thread. */
    public static void assertOnMain() {
        // myLooper() is null on a thread without a looper, so such threads also fail the check and
        // throw.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
