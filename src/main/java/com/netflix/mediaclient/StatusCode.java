/*
 * Maps each status to an int. Success is 0 and each failure is a distinct negative value, which
 * NetflixResult.withError takes as its code.
 */
package com.netflix.mediaclient;

/** Status codes of the SDK's calls, each with its value. */
public enum StatusCode {
    OK(0),
    NETWORK_ERROR(-1),
    SERVER_ERROR(-2),
    NOT_LOGGED_IN(-3),
    INTERNAL_ERROR(-4);

    public final int value;

    StatusCode(int value) {
        this.value = value;
    }
}
