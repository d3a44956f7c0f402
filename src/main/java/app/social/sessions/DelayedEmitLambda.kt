/*
 * After a zero delay, which returns at once, emits UPDATE on the owner's events without
 * suspending.
 */
package app.social.sessions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import state.EmitEvent

internal class DelayedEmitLambda(private val owner: SessionEmitter) {
    suspend fun invoke(scope: CoroutineScope) {
        delay(0L)
        owner.events.tryEmit(EmitEvent.UPDATE)
    }
}
