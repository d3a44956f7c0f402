/*
 * Subclasses supply the message and the flag; statusCode is a public field that stays null until
 * someone assigns it.
 */
package app.activity;

import com.netflix.mediaclient.StatusCode;

/** An error that carries the StatusCode of a failed call. */
public abstract class BaseStatusError
{

    public StatusCode statusCode;

    /** Whether the error is flagged for the user. */
    public abstract boolean isFlagged();

    public abstract String getMessage();
}
