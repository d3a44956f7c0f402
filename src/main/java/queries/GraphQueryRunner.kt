/*
 * Holds a repository and a player id, so run can fetch that entry later and throws whatever
 * GraphQLRepository.player throws.
 */
package queries

import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** The query of one player's social entry. */
class GraphQueryRunner(private val repository: GraphQLRepository, private val playerId: String) {
    fun run(): SocialPlayerEntry = repository.player(playerId)
}
