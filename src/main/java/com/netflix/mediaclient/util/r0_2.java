package com.netflix.mediaclient.util;

import android.os.Looper;

/** Thread checks. */
public final class r0_2 {

    private r0_2() {
    }

    /** Throws IllegalStateException unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
