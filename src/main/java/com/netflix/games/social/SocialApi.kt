package com.netflix.games.social

import kotlinx.coroutines.flow.Flow
import state.EmitEvent

/**
 * The game's entry to social features.
 */
interface SocialApi {
    /** Starts the social session with its agent types; a second start only logs. */
    fun startSession(sessionId: String, agentTypes: List<String>)

    /** Asks the session's listeners to update. */
    fun updateSession()

    /** The session's events. */
    val sessionEvents: Flow<EmitEvent>

    /** Publishes the player's presence. */
    fun updatePresence()
}
