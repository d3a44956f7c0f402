/*
 * Gives four lifecycle callbacks a verbose log line with the activity's simple class name; the
 * interface's other callbacks stay abstract for subclasses.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.netflix.mediaclient.Log;

/**
 * Activity lifecycle callbacks that log the events a tracker does not handle itself.
 */
public abstract class ActivityCallbacksBase implements Application.ActivityLifecycleCallbacks {

    /**
     * A package-private tag shared by every log line here.
     */
    static final String TAG = "nf_activity";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v(TAG, "created %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.v(TAG, "resumed %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only logs; outState is not touched, so nothing is added to the saved state.
        Log.v(TAG, "saving %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v(TAG, "destroyed %s", activity.getClass().getSimpleName());
    }
}
