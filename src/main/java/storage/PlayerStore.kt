/*
 * An in-memory store of entries keyed by playerId in a ConcurrentHashMap, so store and get need no
 * lock; storing an id again replaces its entry.
 */
package storage

import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.mediaclient.service.user.UserAgent
import java.util.concurrent.ConcurrentHashMap

/** The social players known on this device, by id; the current player is the signed-in user. */
class PlayerStore(private val userAgent: UserAgent) {
    private val entries = ConcurrentHashMap<String, SocialPlayerEntry>()

    fun getCurrentPlayerId(): String? = userAgent.currentPlayerId

    fun store(entry: SocialPlayerEntry) {
        entries[entry.playerId] = entry
    }

    fun get(playerId: String): SocialPlayerEntry? = entries[playerId]
}
