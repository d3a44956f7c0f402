/*
 * Fans the LorveTixCallback calls out to its registered listeners as true for visible and false
 * for hidden. It keeps no visibility state of its own, so a listener added later hears only later
 * changes.
 */
package com.netflix.mediaclient.ui

import app.uievents.LorveTixCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hears from the activity tracking when the Netflix UI shows and hides, and passes that on to its
 * listeners.
 */
class UiVisibilityManager : LorveTixCallback {

    /** Told whether the Netflix UI is visible. */
    fun interface UiVisibilityListener {
        fun onUiVisibilityChanged(visible: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<UiVisibilityListener>()

    fun addListener(listener: UiVisibilityListener) {
        // addIfAbsent makes adding the same listener again a no-op. The copy-on-write list lets
        // listeners be added while a notification iterates over its snapshot.
        listeners.addIfAbsent(listener)
    }

    override fun onLorveTixVisible() = listeners.forEach { it.onUiVisibilityChanged(true) }

    override fun onLorveTixHidden() = listeners.forEach { it.onUiVisibilityChanged(false) }
}
