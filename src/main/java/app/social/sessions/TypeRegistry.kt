/*
 * Collects agent types in a LinkedHashSet, so repeats are dropped and first-registration order is
 * kept.
 */
package app.social.sessions

/** The agent types registered for a session. */
internal class TypeRegistry {
    val types = LinkedHashSet<String>()

    fun register(agentTypes: List<String>) {
        types.addAll(agentTypes)
    }
}
