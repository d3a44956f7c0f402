/*
 * Status error that requires a status code and carries a message and a flag set by the caller;
 * toString joins a prefix with the code.
 */
package app.activity;

import com.netflix.mediaclient.StatusCode;
import com.unity3d.player.UnityPlayerActivity;

public final class DetailedStatusError extends BaseStatusError
{

    static String toStringPrefix;
    static String nullStatusMessage;
    /**
     * Both public fields start as null and false and are returned unchanged by getMessage and
     * isFlagged.
     */
    public String message;
    public boolean flagged;

    static 
    {
        initStrings(false);
    }

    public DetailedStatusError(StatusCode statuscode)
    {
        // A null code is refused here, so construction never leaves statusCode null.
        if(statuscode == null)
        {
            throw new IllegalArgumentException(nullStatusMessage);
        } else
        {
            statusCode = statuscode;
            return;
        }
    }

    public static void initStrings(boolean flag)
    {
        if(flag)
            initStrings(false);
        // Uses ActivityTracker's decode and therefore shares its table.
        nullStatusMessage = ActivityTracker.decode(UnityPlayerActivity.adjustValue(""));
        toStringPrefix = ActivityTracker.decode(UnityPlayerActivity.adjustValue(""));
    }

    @Override
    public final boolean isFlagged()
    {
        return flagged;
    }

    @Override
    public final String getMessage()
    {
        return message;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder(toStringPrefix)).append(statusCode).toString();
    }
}
