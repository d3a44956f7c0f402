/*
 * Keeps the most recently started activity behind a weak reference, so lastStartedActivity turns
 * null once that activity is collected.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity that started last, game or SDK, without holding on to it.
 */
object NetflixActivityStateManager {
    @Volatile
    private var lastStarted: WeakReference<Activity>? = null

    val lastStartedActivity: Activity?
        get() = lastStarted?.get()

    fun onAnyActivityStart(activity: Activity) {
        // Each start replaces the reference, so only the latest activity is kept.
        lastStarted = WeakReference(activity)
    }
}
