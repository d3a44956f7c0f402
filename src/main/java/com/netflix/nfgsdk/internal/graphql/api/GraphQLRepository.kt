package com.netflix.nfgsdk.internal.graphql.api

import backend.BackendException
import backend.GamesBackend
import com.netflix.games.social.db.SocialPlayerEntry

/** The games backend's GraphQL answers about social players. */
class GraphQLRepository {
    /** The player's entry; the backend answers 404 for an unknown id. */
    fun player(playerId: String): SocialPlayerEntry =
        GamesBackend.call { SocialPlayerEntry(playerId, players[playerId] ?: throw BackendException(404)) }

    fun suggestedFriends(playerId: String): List<SocialPlayerEntry> =
        GamesBackend.call { suggestedFriends[playerId].orEmpty() }.map { player(it) }
}
