package agents

import app.stream.RequestPayload

/** A request to the agent service for one agent type. */
data class AgentRequest(val type: String, val payload: RequestPayload)
