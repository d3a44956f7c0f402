package app.stream

import agents.AgentRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A client of the agent service. */
interface AgentClient {
    /** The current stream of the agent's states. */
    val stateFlow: StateFlow<AgentStream>

    /** Sends the request; answers the service's response for its type, or null when it has none. */
    fun send(request: AgentRequest): String?
}

/** The agent's states, as the service streams them. */
class AgentStream(val states: Flow<String>)
