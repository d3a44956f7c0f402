/*
 * Serves the social screens for the signed-in user. follow goes through runSocialOperation, which
 * checks login, queries on context through the GraphQLRepository and caches the answered entry in
 * the PlayerStore. fetchSocial and checkSocial go through SocialRequestLambda. getPlayer narrows a
 * fetch to its entry, and suggestedFriends queries for the store's current player. The same
 * PlayerStore is handed to the SessionController, so the session and these operations share one
 * store.
 */
package app.social.sessions

import android.content.Context
import backend.BackendException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import storage.PlayerStore

/**
 * The social service of the signed-in user: its social operations and queries run on context, and
 * it keeps the player store and the session controller.
 */
class SocialRepository(
    val context: CoroutineContext,
    val appContext: Context,
    private val userAgent: UserAgent,
) : SocialRepo {
    val graphQLRepository = GraphQLRepository()
    val playerStore = PlayerStore(userAgent)
    internal val sessionController = SessionController(playerStore)

    /** The signed-in player follows userId. */
    override suspend fun follow(userId: String) = runSocialOperation(this, userId, userAgent,
        { repository, id -> repository.follow(playerStore.getCurrentPlayerId()!!, id) }, PlayerStore::store)

    override suspend fun fetchSocial(userId: String) = SocialRequestLambda(this, userId).invoke(userAgent)

    /**
     * Built and invoked exactly as fetchSocial is, with the same arguments.
     */
    override suspend fun checkSocial(userId: String) = SocialRequestLambda(this, userId).invoke(userAgent)

    override suspend fun getPlayer(playerId: String): NetflixResult<SocialPlayerEntry> {
        // Example: a fetch that fails with code -3 gives withError(-3); a successful fetch passes
        // its SocialOperationResult's entry through as data.
        val result = fetchSocial(playerId)
        return result.data?.let { NetflixResult.withData(it.entry) } ?: NetflixResult.withError(result.error!!.code)
    }

    /** The players suggested to the current player as friends; null with no current player. */
    override fun suggestedFriends(): Flow<List<SocialPlayerEntry>?> = flow {
        // Emits exactly one value, then completes. flowOn runs this block, including the GraphQL
        // query, on context, while the collector stays on its own dispatcher.
        emit(playerStore.getCurrentPlayerId()?.let { graphQLRepository.suggestedFriends(it) })
    }.flowOn(context)

    companion object {
        /**
         * Queries the target through the owner's GraphQLRepository and stores the entry in its
         * player store. Answers an error when the user is not logged in or the backend fails.
         */
        suspend fun runSocialOperation(
            owner: SocialRepository,
            targetId: String,
            userAgent: UserAgent,
            queryBlock: (GraphQLRepository, String) -> SocialPlayerEntry,
            storeBlock: (PlayerStore, SocialPlayerEntry) -> Unit,
        ): NetflixResult<SocialOperationResult> {
            // Checked before switching context, so a logged-out call returns NOT_LOGGED_IN's
            // value, -3, without touching the repository or the store.
            if (!userAgent.isUserLoggedIn()) {
                return NetflixResult.withError(StatusCode.NOT_LOGGED_IN.value)
            }
            return withContext(owner.context) {
                try {
                    // The store step runs only after the query succeeds, so the player store never
                    // gets an entry that the service did not return.
                    val entry = queryBlock(owner.graphQLRepository, targetId)
                    storeBlock(owner.playerStore, entry)
                    NetflixResult.withData(SocialOperationResult(targetId, entry))
                } catch (e: BackendException) {
                    NetflixResult.withError(e.code)
                }
            }
        }
    }
}
