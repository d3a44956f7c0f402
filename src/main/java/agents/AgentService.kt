/*
 * A platform agent that answers AgentClient calls through GamesBackend.
 */
package agents

import app.stream.AgentClient
import app.stream.AgentStream
import backend.GamesBackend
import com.netflix.mediaclient.service.Agent
import com.unity3d.player.UnityPlayerActivity.adjustValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/**
 * The platform's agent service: sends agent requests to the games backend and streams the
 * agent's states from it.
 */
class AgentService : Agent(adjustValue("200219122F06020B06")), AgentClient {

    /**
     * The inner flow is cold, so each collection calls the backend again and emits every agent
     * state in list order.
     */
    override val stateFlow: StateFlow<AgentStream> = MutableStateFlow(
        AgentStream(flow { GamesBackend.call { agentStates.toList() }.forEach { emit(it) } })
    )

    /**
     * Sends the payload as JSON text and returns the backend's answer, which may be null.
     */
    override fun send(request: AgentRequest): String? =
        GamesBackend.call { agentRequest(request.type, request.payload.json.toString()) }
}
