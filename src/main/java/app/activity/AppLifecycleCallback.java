/*
 * Both calls get the activity tracking, whose getActivity may still return null.
 */
package app.activity;

/**
 * Told when the app moves to the foreground (its first activity starts) or to the background (its
 * last activity stops).
 */
public interface AppLifecycleCallback {

    void onForeground(ActivityListener activeActivity);

    void onBackground(ActivityListener activeActivity);
}
