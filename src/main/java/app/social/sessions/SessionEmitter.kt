/*
 * With no replay and one extra slot, an event emitted while nobody collects is dropped.
 */
package app.social.sessions

import kotlinx.coroutines.flow.MutableSharedFlow
import state.EmitEvent

/** Sends a social session's events to those who listen; one event is buffered. */
internal open class SessionEmitter {
    val events = MutableSharedFlow<EmitEvent>(extraBufferCapacity = 1)
}
