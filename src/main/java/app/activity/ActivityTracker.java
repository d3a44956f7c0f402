/*
 * Tracks the app's activities through Android lifecycle callbacks and turns them into app-wide
 * events. Starts and stops keep a set of activity hash codes. When that set goes from empty to
 * non-empty, each registered AppLifecycleCallback gets onForeground, and when it empties again
 * each gets onBackground. A separate count of started SdkBaseActivity instances drives the
 * visibility listeners: onLorveTixVisible fires on the first one, and onLorveTixHidden fires when
 * the count falls to zero or below. Resumes record the current activity through a weak reference
 * and hand it to each ActivityReceiver.
 */
package app.activity;

import android.app.Activity;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.unity3d.player.UnityPlayerActivity;

import app.uievents.LorveTixCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityTracker extends ActivityCallbacksBase
    implements ActivityListener
{

    static String pausedPrefix;
    /**
     * Tag passed to every Log call in this class; like the other static strings, it is set by
     * initStrings from the static initializer.
     */
    static String logTag;
    static String stoppedWithActivitiesMessage;
    static String resumedPrefix;
    static String resumedMessage;
    static String firstActivityMessage;
    static String notifyHandlerFormat;
    static String sdkStopCountPrefix;
    static String sdkStillStartedMessage;
    static String constructedMessage;
    static String alreadyStartedFormat;
    static String startedFormat;
    static String furtherActivityMessage;
    static String stoppedWithoutActivitiesMessage;
    static String lastSdkActivityMessage;
    static String hasStartedFormat;
    public static char keyTable[];
    static String stoppedFormat;
    static String firstSdkActivityMessage;
    static String furtherSdkActivityMessage;
    static String sdkStartCountPrefix;
    /**
     * Latest resumed activity, held weakly so the tracker does not keep it alive; null until the
     * first resume.
     */
    public WeakReference currentActivity;
    /**
     * Starts at 1, rises on each resume and falls on each pause, so it is back at 1 after matched
     * pairs.
     */
    public final AtomicInteger resumedCount = new AtomicInteger(1);
    /**
     * Holds Integer hash codes of started activities rather than the activities themselves;
     * whether it is empty decides foreground and background.
     */
    public final HashSet startedActivities = new HashSet();
    /**
     * Number of SdkBaseActivity starts not yet matched by a stop.
     */
    public final AtomicInteger sdkStartedCount = new AtomicInteger();
    /**
     * Handlers are iterated while holding this list's own lock.
     */
    public final List handlers = Collections.synchronizedList(new ArrayList());
    public final Set activityReceivers = Collections.synchronizedSet(new HashSet());
    public final List visibilityListeners = Collections.synchronizedList(new ArrayList());

    static
    {
        initStrings(false);
    }

    /**
     * Logs construction, then initializes the given client context; the context is not kept.
     */
    public ActivityTracker(PlatformClientContext clientcontext)
    {
        Log.v(logTag, constructedMessage);
        clientcontext.init();
    }

    /**
     * Fills every log string by passing an input through UnityPlayerActivity.adjustValue and then
     * decode. With flag true the method first runs itself with false, so each field is assigned
     * twice with the same result.
     */
    public static void initStrings(boolean flag)
    {
        if(flag)
            initStrings(false);
        sdkStillStartedMessage = decode(UnityPlayerActivity.adjustValue(""));
        stoppedWithActivitiesMessage = decode(UnityPlayerActivity.adjustValue(""));
        notifyHandlerFormat = decode(UnityPlayerActivity.adjustValue(""));
        firstActivityMessage = decode(UnityPlayerActivity.adjustValue(""));
        furtherActivityMessage = decode(UnityPlayerActivity.adjustValue(""));
        resumedMessage = decode(UnityPlayerActivity.adjustValue(""));
        resumedPrefix = decode(UnityPlayerActivity.adjustValue(""));
        furtherSdkActivityMessage = decode(UnityPlayerActivity.adjustValue(""));
        firstSdkActivityMessage = decode(UnityPlayerActivity.adjustValue(""));
        pausedPrefix = decode(UnityPlayerActivity.adjustValue(""));
        stoppedWithoutActivitiesMessage = decode(UnityPlayerActivity.adjustValue(""));
        startedFormat = decode(UnityPlayerActivity.adjustValue(""));
        lastSdkActivityMessage = decode(UnityPlayerActivity.adjustValue(""));
        alreadyStartedFormat = decode(UnityPlayerActivity.adjustValue(""));
        sdkStartCountPrefix = decode(UnityPlayerActivity.adjustValue(""));
        hasStartedFormat = decode(UnityPlayerActivity.adjustValue(""));
        constructedMessage = decode(UnityPlayerActivity.adjustValue(""));
        logTag = decode(UnityPlayerActivity.adjustValue(""));
        stoppedFormat = decode(UnityPlayerActivity.adjustValue(""));
        sdkStopCountPrefix = decode(UnityPlayerActivity.adjustValue(""));
    }

    // Decodes an obfuscated string by XOR with a generated key table.
    public static String decode(String s1)
    {
        int i1 = 3;
        // The table is built on the first call only, then reused by every later call, including
        // calls from other classes; the % 63 keeps each entry between 0 and 62.
        if(keyTable == null)
        {
            keyTable = new char[32767];
            for(int i2 = 0; i2 < 32767; i2++)
            {
                i1 = (i1 + (i1 ^ i2) + 54) % 63;
                keyTable[i2] = (char)i1;
            }
        }
        char decoded[] = new char[s1.length()];
        char source[] = s1.toCharArray();
        // Char j of the input is paired with table entry j, so the result has the input's length
        // and depends on position; the input must be no longer than the table. XOR being its own
        // inverse, a second call restores the first call's input.
        for(int j1 = 0; j1 < s1.length(); j1++)
            decoded[j1] += (char)(source[j1] ^ keyTable[j1]);
        return new String(decoded);
    }

    public final Activity getActivity()
    {
        // Returns null both before any resume and after the weakly held activity has been
        // collected.
        if(currentActivity != null)
            return (Activity)currentActivity.get();
        else
            return null;
    }

    public final void addVisibilityListener(LorveTixCallback listener)
    {
        // A listener already in the list is not added again.
        if(!visibilityListeners.contains(listener))
            visibilityListeners.add(listener);
    }

    public final void addHandler(AppLifecycleCallback activityhandler)
    {
        if(!handlers.contains(activityhandler))
            handlers.add(activityhandler);
    }

    /**
     * Also used by the start and stop callbacks right after they change the set, to decide whether
     * handlers are notified.
     */
    public final boolean hasStartedActivities()
    {
        boolean started = startedActivities.size() > 0;
        Log.v(logTag, hasStartedFormat, started);
        return started;
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        String message = (new StringBuilder(pausedPrefix)).append(activity.getClass().getCanonicalName()).toString();
        Log.d(logTag, message);
        // Only the counter changes on pause; currentActivity keeps pointing at the paused activity
        // until another one resumes.
        resumedCount.decrementAndGet();
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        super.onActivityResumed(activity);
        resumedCount.incrementAndGet();
        // Stored before the receivers run, so each receiver gets this activity unless it has
        // already been collected.
        currentActivity = new WeakReference(activity);
        Log.v(logTag, resumedMessage);
        synchronized(activityReceivers)
        {
            for(ActivityReceiver receiver : (Set<ActivityReceiver>)activityReceivers)
            {
                // Re-read through the weak reference for each receiver; the receiver is skipped
                // when this returns null.
                Activity current = getActivity();
                if(current != null)
                    receiver.onActivityAvailable(current);
            }
        }
        String message = (new StringBuilder(resumedPrefix)).append(activity.getClass().getCanonicalName()).toString();
        Log.d(logTag, message);
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        Log.i(logTag, startedFormat, activity.getClass().getCanonicalName());
        // A repeated start for a hash code already in the set returns here, before the SDK
        // counter, the handlers or NetflixActivityStateManager are touched.
        if(startedActivities.contains(Integer.valueOf(activity.hashCode())))
        {
            Log.i(logTag, alreadyStartedFormat, activity.getClass().getCanonicalName());
            return;
        }
        if(activity instanceof SdkBaseActivity)
        {
            String countMessage = (new StringBuilder(sdkStartCountPrefix)).append(sdkStartedCount.get()).toString();
            Log.v(logTag, countMessage);
            // Read before the increment, so only the step from 0 to 1 notifies listeners. Example:
            // the counter is 0, the check is false, the counter becomes 1 and each listener gets
            // onLorveTixVisible; a second SdkBaseActivity start finds 1 and only logs.
            boolean sdkAlreadyStarted = sdkStartedCount.get() > 0;
            sdkStartedCount.incrementAndGet();
            if(!sdkAlreadyStarted)
            {
                Log.v(logTag, firstSdkActivityMessage);
                for(LorveTixCallback listener : (List<LorveTixCallback>)visibilityListeners)
                    listener.onLorveTixVisible();
            } else
            {
                Log.v(logTag, furtherSdkActivityMessage);
            }
        }
        // Emptiness is taken before the add; on the first start, the hasStartedActivities check
        // below then sees one entry and the handlers get onForeground with this tracker.
        boolean firstStarted = startedActivities.size() <= 0;
        startedActivities.add(Integer.valueOf(activity.hashCode()));
        if(firstStarted)
        {
            Log.v(logTag, firstActivityMessage);
            if(hasStartedActivities())
            {
                synchronized(handlers)
                {
                    for(AppLifecycleCallback activityhandler : (List<AppLifecycleCallback>)handlers)
                        activityhandler.onForeground(this);
                }
            }
        } else
        {
            Log.v(logTag, furtherActivityMessage);
        }
        // Reached for every start that is not a repeat, whether or not it is an SDK activity.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        Log.i(logTag, stoppedFormat, activity.getClass().getCanonicalName());
        // Stop does not consult the set, so a stop for an SdkBaseActivity whose start was skipped
        // as a repeat still decrements the counter.
        if(activity instanceof SdkBaseActivity)
        {
            String countMessage = (new StringBuilder(sdkStopCountPrefix)).append(sdkStartedCount.get()).toString();
            Log.v(logTag, countMessage);
            sdkStartedCount.decrementAndGet();
            // Any value at or below zero after the decrement is treated as the last SDK activity,
            // and each visibility listener gets onLorveTixHidden.
            if(sdkStartedCount.get() > 0)
            {
                Log.w(logTag, sdkStillStartedMessage);
            } else
            {
                Log.v(logTag, lastSdkActivityMessage);
                for(LorveTixCallback listener : (List<LorveTixCallback>)visibilityListeners)
                    listener.onLorveTixHidden();
            }
        }
        // Taken before removal, so handlers get onBackground only when the set had entries and is
        // empty after this hash code goes. Example: the set holds one code, that activity stops,
        // the set empties, and each handler is logged and notified.
        boolean hadStarted = startedActivities.size() > 0;
        startedActivities.remove(Integer.valueOf(activity.hashCode()));
        if(hadStarted)
        {
            Log.v(logTag, stoppedWithActivitiesMessage);
            if(!hasStartedActivities())
            {
                synchronized(handlers)
                {
                    for(AppLifecycleCallback activityhandler : (List<AppLifecycleCallback>)handlers)
                    {
                        Log.v(logTag, notifyHandlerFormat, activityhandler.getClass().getSimpleName());
                        activityhandler.onBackground(this);
                    }
                }
            }
        } else
        {
            // A stop that arrives while no activities are recorded only logs.
            Log.v(logTag, stoppedWithoutActivitiesMessage);
        }
    }
}
