package com.netflix.mediaclient.util;

/** Argument checks. */
public final class v0_2 {

    private v0_2() {
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static void a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
