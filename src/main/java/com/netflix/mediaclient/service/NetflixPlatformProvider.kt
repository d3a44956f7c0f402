/*
 * Holds a single platform and a list of listeners waiting for agent types.
 * getOrCreateNetflixPlatform reuses the platform only for the identical game context; for any
 * other context it builds a new one, replaces the old, and releases the waiters whose agent the
 * new registry has. registerAgentReadyListener either answers at once or joins that waiting list.
 */
package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Holds the platform of the game context and tells listeners when an agent they wait for exists.
 */
object NetflixPlatformProvider {

    /** Told once the agent it waits for is registered. */
    fun interface AgentReadyListener {
        fun onAgentReady()
    }

    @Volatile
    private var platform: NetflixPlatform? = null
    private val waiting = mutableListOf<Pair<Class<*>, AgentReadyListener>>()

    /** The platform of this game context, made on first use. */
    @JvmStatic
    fun getOrCreateNetflixPlatform(gameAppContext: GameAppContext): NetflixPlatform {
        val created: NetflixPlatform
        val ready: List<Pair<Class<*>, AgentReadyListener>>
        synchronized(this) {
            // The match is by identity, so a different GameAppContext object replaces the held
            // platform even for the same app.
            platform?.takeIf { it.gameAppContext === gameAppContext }?.let { return it }
            created = NetflixPlatform(gameAppContext)
            platform = created
            // Waiters whose agent is missing from the new registry stay in the list for a later
            // platform.
            ready = waiting.filter { created.agentRegistry().findAgent(it.first) != null }
            waiting.removeAll(ready)
        }
        // The listeners run after the lock is released, so their code never runs while the lock is
        // held.
        ready.forEach { it.second.onAgentReady() }
        return created
    }

    @JvmStatic
    fun getNetflixPlatform(): NetflixPlatform? = platform

    /** Calls the listener back now if the agent exists, else once a platform that has it is made. */
    fun registerAgentReadyListener(type: Class<*>, listener: AgentReadyListener) {
        synchronized(this) {
            // The check and the enqueue happen under one lock, so a platform created in between
            // cannot miss this listener.
            if (platform?.agentRegistry()?.findAgent(type) == null) {
                waiting.add(type to listener)
                return
            }
        }
        // When the agent already exists, the listener is called at once on the caller's thread.
        listener.onAgentReady()
    }
}
