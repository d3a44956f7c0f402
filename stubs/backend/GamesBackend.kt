// Stand-in for the games backend that the SDK reaches over the network. It keeps its data in
// memory and answers only from what an example or a test put in it.
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** An error answer from the backend, with its status code. */
class BackendException(val code: Int) : Exception("Backend answered $code")

/** The backend's data. */
object GamesBackend {
    /** When set, every call is answered with this error code. */
    @Volatile
    var failureCode: Int? = null

    /** Achievement id to its name. */
    val achievements = ConcurrentHashMap<String, String>()

    /** Player id to the player's name. */
    val players = ConcurrentHashMap<String, String>()

    /** Player id to the ids of the players suggested to it as friends. */
    val suggestedFriends = ConcurrentHashMap<String, List<String>>()

    /** Player id to the ids of the players it follows. */
    val follows = ConcurrentHashMap<String, MutableSet<String>>()

    /** Agent type to the agent service's answer to a request of that type. */
    val agentAnswers = ConcurrentHashMap<String, String>()

    /** The requests the agent service received, as agent type and payload, in order. */
    val agentRequests = CopyOnWriteArrayList<Pair<String, String>>()

    /** The agent's states that the agent service streams, in order. */
    val agentStates = CopyOnWriteArrayList<String>()

    /** Receives an agent request: answers the type's answer, or null when it has none. */
    fun agentRequest(type: String, payload: String): String? {
        agentRequests.add(type to payload)
        return agentAnswers[type]
    }

    /** Runs one call: throws BackendException while a failure code is set. */
    fun <T> call(block: GamesBackend.() -> T): T {
        failureCode?.let { throw BackendException(it) }
        return block()
    }
}
