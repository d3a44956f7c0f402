/*
 * Builds the fixed set of agents for one game context in its constructor and hands them to an
 * AgentRegistry, which agentRegistry() exposes. NetflixPlatformProvider creates platforms and
 * searches their registries for the agents that listeners wait for.
 */
package com.netflix.mediaclient.service

import agents.AgentService
import app.agents.AchievementAgent
import app.agents.AgentRegistry
import app.lorvetix.LorveTixAgentImpl
import app.sessionagent.SessionAgentImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * The SDK's platform for one game: its agents, tied together in an AgentRegistry.
 */
class NetflixPlatform(val gameAppContext: GameAppContext) {
    private val agentRegistry: AgentRegistry

    init {
        // One UserAgent instance is registered and also given to LorveTixAgentImpl and
        // AchievementAgent, so all three see the same user.
        val userAgent = UserAgent()
        val agents = listOf(
            userAgent,
            LorveTixAgentImpl(gameAppContext, userAgent),
            SessionAgentImpl(),
            AchievementAgent(gameAppContext.applicationContext, userAgent),
            AgentService(),
        )
        agentRegistry = AgentRegistry(agents, emptyList<Agent>())
    }

    fun agentRegistry(): AgentRegistry = agentRegistry
}
