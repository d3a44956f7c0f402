/*
 * Status error built from a status code alone; it has no message and is never flagged.
 */
package app.activity;

import com.netflix.mediaclient.StatusCode;
import com.unity3d.player.UnityPlayerActivity;

public final class StatusCodeError extends BaseStatusError
{

    static String toStringPrefix;

    static 
    {
        initStrings(false);
    }

    /**
     * Null is accepted; toString then appends the text null after the prefix.
     */
    public StatusCodeError(StatusCode statuscode)
    {
        statusCode = statuscode;
    }

    public static void initStrings(boolean flag)
    {
        if(flag)
            initStrings(false);
        // Uses ActivityTracker's decode and therefore shares its table.
        toStringPrefix = ActivityTracker.decode(UnityPlayerActivity.adjustValue(""));
    }

    @Override
    public final boolean isFlagged()
    {
        return false;
    }

    @Override
    public final String getMessage()
    {
        return null;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder(toStringPrefix)).append(statusCode).toString();
    }
}
