/*
 * A single-method callback that is called once with the activity on each resume.
 */
package app.activity;

import android.app.Activity;

/**
 * Receives each activity as it is resumed.
 */
public interface ActivityReceiver {

    void onActivityAvailable(Activity activity);
}
