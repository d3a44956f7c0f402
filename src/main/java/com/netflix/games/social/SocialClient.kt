/*
 * Implements the game's social entry on top of the SocialRepository taken from the session client.
 * Every call posts work to a scope built on the repository's coroutine context and returns without
 * waiting. Session state lives in the repository's SessionController: startSession and
 * updateSession write to it, and sessionEvents reads from it.
 */
package com.netflix.games.social

import app.social.sessions.DelayedEmitLambda
import app.social.sessions.LaunchLambda
import app.social.sessions.SessionStartJob
import app.util.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import state.EmitEvent

/**
 * The social service. Its session jobs run on the social repository's context.
 */
class SocialClient(
    val socialSessionClient: SocialSessionClient,
    val settings: Settings,
    val tag: String,
    val ioCoroutineDispatcher: CoroutineDispatcher,
) : SocialApi {
    private val repository = socialSessionClient.socialRepository
    private val scope = CoroutineScope(repository.context)

    override fun startSession(sessionId: String, agentTypes: List<String>) {
        // The types are appended before the job is launched, so the job already sees them. A
        // second call appends them again, repeats included.
        repository.sessionController.agentTypes += agentTypes
        scope.launch { SessionStartJob(repository.sessionController, sessionId).run() }
    }

    override fun updateSession() {
        // Each call overwrites job with the newest launch, so only the most recent update's Job is
        // kept.
        repository.sessionController.job = scope.launch { DelayedEmitLambda(repository.sessionController).invoke(this) }
    }

    /**
     * Every read returns the controller's same shared flow, and a collector only sees events
     * emitted after it subscribes.
     */
    override val sessionEvents: Flow<EmitEvent> get() = repository.sessionController.events

    override fun updatePresence() {
        scope.launch { LaunchLambda(repository).invoke(this) }
    }
}
