/*
 * Appends each emitted state to the owner's states list in arrival order, repeats included.
 */
package app.social.sessions

import kotlinx.coroutines.flow.FlowCollector

/** Collects the agent's states into the session controller. */
internal class FlowCollectorAdapter(private val owner: SessionController) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        owner.states.add(value)
    }
}
