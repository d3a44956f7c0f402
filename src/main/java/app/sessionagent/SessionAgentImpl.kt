/*
 * Each instance draws a new random UUID, so every newly built platform gets a new session id.
 */
package app.sessionagent

import com.netflix.mediaclient.service.Agent
import java.util.UUID

/**
 * Holds the id of this run's user session.
 */
class SessionAgentImpl : Agent("session"), SessionAgent {
    val currentUserSession: String = UUID.randomUUID().toString()
}
