package com.netflix.mediaclient.service

/**
 * A part of the platform, registered under its name. Its dependencies are the names of the agents
 * that it needs, which the AgentRegistry links it to.
 */
open class Agent(val agentName: String, val dependencies: List<String> = emptyList())
