/*
 * Keeps one context per application: from() caches it and returns it again for any Context of the
 * same application. The constructor creates the ActivityTracker and registers it with the
 * Application. init() creates the UiVisibilityManager, and addUiSessionTracker connects a
 * tracker's app-state listener to the activity tracker and its visibility listener to the manager.
 */
package com.netflix.nfgsdk.internal

import android.app.Application
import android.content.Context
import app.activity.ActivityTracker
import app.session.UiSessionTracker
import com.netflix.mediaclient.ui.UiVisibilityManager

/**
 * The application's one game context. It registers the activity tracking on the Application and
 * joins the SDK's listeners to it.
 */
class GameAppContext private constructor(val applicationContext: Context) : PlatformClientContext {

    lateinit var uiVisibilityManager: UiVisibilityManager
        private set

    /**
     * Built during construction with this context and registered as the Application's activity
     * lifecycle callbacks.
     */
    val activityTracker = ActivityTracker(this)

    init {
        activityTracker.addVisibilityListener(uiVisibilityManager)
        (applicationContext as Application).registerActivityLifecycleCallbacks(activityTracker)
    }

    /** Makes the manager that the tracker tells when the Netflix UI shows and hides. */
    override fun init() {
        // Each call creates a fresh manager, so listeners added to an earlier one no longer hear
        // visibility changes.
        uiVisibilityManager = UiVisibilityManager()
    }

    /** Joins a UI session tracker to the app's foreground and background and the Netflix UI's visibility. */
    fun addUiSessionTracker(tracker: UiSessionTracker) {
        activityTracker.addHandler(tracker.appStateListener)
        // uiVisibilityManager is lateinit, so init() must have run before this call, or Kotlin
        // throws UninitializedPropertyAccessException.
        uiVisibilityManager.addListener(tracker.uiVisibilityListener)
    }

    companion object {
        private var current: GameAppContext? = null

        /** The game context of the context's application, made on first use. */
        @JvmStatic
        @Synchronized
        fun from(context: Context): GameAppContext {
            val app = context.applicationContext
            // Example: an Activity and a Service of the same app share one applicationContext, so
            // both get the same instance; a different application object creates a new context and
            // replaces current.
            return current?.takeIf { it.applicationContext === app } ?: GameAppContext(app).also { current = it }
        }
    }
}
