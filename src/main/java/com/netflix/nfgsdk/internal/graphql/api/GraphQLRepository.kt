/*
 * Answers social player queries through GamesBackend.call. player builds an entry from the value
 * stored under the id, or throws BackendException(404). follow first fetches the target through
 * player, and suggestedFriends turns each suggested id into a full entry through player.
 */
package com.netflix.nfgsdk.internal.graphql.api

import backend.BackendException
import backend.GamesBackend
import com.netflix.games.social.db.SocialPlayerEntry
import java.util.concurrent.ConcurrentHashMap

/** The games backend's GraphQL answers about social players. */
class GraphQLRepository {
    /** The player's entry; the backend answers 404 for an unknown id. */
    fun player(playerId: String): SocialPlayerEntry =
        GamesBackend.call { SocialPlayerEntry(playerId, players[playerId] ?: throw BackendException(404)) }

    /** Records that followerId follows playerId and answers playerId's entry. */
    fun follow(followerId: String, playerId: String): SocialPlayerEntry = player(playerId).also {
        // Follows are kept per follower in a concurrent set, so following the same player twice
        // records it once, and the follow is recorded only after player found playerId.
        GamesBackend.call { follows.getOrPut(followerId) { ConcurrentHashMap.newKeySet() }.add(playerId) }
    }

    /**
     * An id without suggestions gives an empty list; a single unknown suggested id makes player
     * throw 404 for the whole list.
     */
    fun suggestedFriends(playerId: String): List<SocialPlayerEntry> =
        GamesBackend.call { suggestedFriends[playerId].orEmpty() }.map { player(it) }
}
