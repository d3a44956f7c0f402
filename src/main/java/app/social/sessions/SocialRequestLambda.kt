/*
 * Runs one social operation for a target id through SocialRepository.runSocialOperation. It passes
 * two steps: one runs a GraphQueryRunner for a GraphQL repository and id, and the other stores a
 * SocialPlayerEntry in a PlayerStore.
 */
package app.social.sessions

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import queries.GraphQueryRunner
import storage.PlayerStore

internal class SocialRequestLambda(
    private val owner: SocialRepository,
    private val targetId: String,
) {
    suspend fun invoke(userAgent: UserAgent): NetflixResult<SocialOperationResult> {
        // Returns the operation's result as it is, without wrapping or mapping it.
        return SocialRepository.runSocialOperation(
            owner,
            targetId,
            userAgent,
            { repository: GraphQLRepository, id: String ->
                GraphQueryRunner(repository, id).run()
            },
            { playerStore: PlayerStore, entry: SocialPlayerEntry ->
                playerStore.store(entry)
            }
        )
    }
}
