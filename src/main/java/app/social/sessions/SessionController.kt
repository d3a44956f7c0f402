/*
 * Holds the mutable state of one social session. SocialClient writes agentTypes and job,
 * FlowCollectorAdapter appends to states, and listeners read events from the SessionEmitter base.
 */
package app.social.sessions

import kotlinx.coroutines.Job
import storage.PlayerStore

/**
 * A social session: its agent types, the agent service's responses and states, and whether it
 * has started.
 */
internal class SessionController(val playerStore: PlayerStore) : SessionEmitter() {
    var started = false
    var collecting = false

    /** An earlier job of the session, cancelled when the session starts. */
    var job: Job? = null

    /** The agent types of the session; a request goes out for each when it starts. */
    val agentTypes = mutableListOf<String>()

    /** The agent service's response, by agent type. */
    val responses = HashMap<String, String?>()

    /**
     * Unlike agentTypes, this set drops repeated types and keeps the order of first registration.
     */
    val registry = TypeRegistry()

    /** The agent's states, in the order the service streamed them. */
    val states = mutableListOf<String>()
}
