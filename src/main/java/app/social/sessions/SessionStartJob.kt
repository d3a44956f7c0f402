/*
 * Starts a social session at most once per owner. If the owner is already started, it only logs.
 * Otherwise it cancels any previous job, looks up the agent service, and sends one request per
 * agent type carrying the current player id. It then registers the types and marks the owner
 * started. State is shared with the owner through its started, job, responses, registry and
 * collecting fields. Agent states are collected only on the first run that gets this far.
 */
package app.social.sessions

import agents.AgentRequest
import agents.AgentService
import app.stream.RequestPayload
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.unity3d.player.UnityPlayerActivity.adjustValue
import org.json.JSONObject

internal class SessionStartJob(
    private val owner: SessionController,
    private val sessionId: String,
) {
    suspend fun run() {
        val tag = adjustValue("0016321201020E041E3D050F120D130E1506071F03290F0F0309171C")
        if (owner.started) {
            Log.log(tag, adjustValue("0F1C1F040F051E45011B121E021C080500164E0402413A0E170C111D5C4D12050817450101051F020B5B47") + sessionId)
        } else {
            Log.log(tag, adjustValue("1D050F120D130E07174E0402413A0E170C111D501E0E1B130400484E") + sessionId)
            // Clears the earlier job before new requests are sent, so two jobs never stay
            // referenced at once.
            owner.job?.cancel()
            owner.job = null
            // Without the agent service the session is not marked started, so a later start runs.
            val netflixPlatform = NetflixPlatformProvider.getNetflixPlatform()
            val agentService = (if (netflixPlatform != null) {
                // A missing platform, registry or named entry yields null, and the elvis below
                // then returns early.
                netflixPlatform.agentRegistry()?.agentsByName?.get(adjustValue("200219122F06020B06")) as Agent?
            } else {
                null
            }) as AgentService? ?: return
            val currentPlayerId = owner.playerStore.getCurrentPlayerId()
            // With no current player, no requests are sent and nothing is registered, but the
            // session is still marked started.
            if (currentPlayerId != null) {
                // Sends a request for every agent type except the excluded one.
                for (agentType in owner.agentTypes) {
                    if (agentType != adjustValue("00171D4C1D050C48170D1802")) {
                        // Each send overwrites any response already stored for the same agent
                        // type.
                        owner.responses[agentType] = agentService.send(
                            AgentRequest(
                                agentType,
                                RequestPayload(JSONObject().apply {
                                    put(adjustValue("1B130405"), currentPlayerId)
                                })
                            )
                        )
                    }
                }
                owner.registry.register(owner.agentTypes)
            }
            owner.started = true
            if (!owner.collecting) {
                owner.collecting = true
                // The flag is set before collect, which suspends this run while the flow is
                // active, so a later run does not attach a second collector.
                agentService.stateFlow.value.states.collect(FlowCollectorAdapter(owner))
            }
        }
    }
}
