/*
 * Keeps an in-memory client log for the whole process. addContext keeps the latest context of each
 * class, logEvent appends events, and startSession and endSession open and close sessions by a
 * generated id. All three collections are concurrent, so callers on any thread can use them. Every
 * call also writes a debug line under one tag.
 */
package com.netflix.cl

import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The client logger: the current contexts (one of each kind), the events logged, and the sessions
 * that are open.
 */
object Logger {
    private const val TAG = "nf_cl"
    private val lastSessionId = AtomicLong()

    /** The current context of each kind; a new context replaces the one of its class. */
    val contexts = ConcurrentHashMap<Class<*>, Any>()

    val events = CopyOnWriteArrayList<Any>()

    /** Open sessions by their id. */
    val sessions = ConcurrentHashMap<Long, Any>()

    fun addContext(context: Any) {
        // The map is keyed by runtime class: adding EngagementState(active) and then
        // EngagementState(inactive) leaves only the inactive one.
        contexts[context.javaClass] = context
        Log.d(TAG, "context %s", context)
    }

    fun logEvent(event: Any) {
        events.add(event)
        Log.d(TAG, "event %s", event)
    }

    /** Opens a session and returns its id. */
    fun startSession(session: Any): Long {
        // incrementAndGet starts from 0, so the first id is 1, and ids stay unique across threads.
        val id = lastSessionId.incrementAndGet()
        sessions[id] = session
        Log.d(TAG, "session %d started: %s", id, session)
        return id
    }

    fun endSession(id: Long) {
        // remove returns null for an unknown or already ended id, so that case logs null instead
        // of failing.
        Log.d(TAG, "session %d ended: %s", id, sessions.remove(id))
    }
}
