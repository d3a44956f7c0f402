package social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult

/**
 * Fetches userId's social entry from the repository, unchanged.
 */
class SocialRepoFetchLambda(val vm: BaseSocialViewModel, val userId: String) :
    suspend (String) -> NetflixResult<SocialOperationResult> {
    override suspend fun invoke(args: String): NetflixResult<SocialOperationResult> {
        return vm.repo.f(userId)
    }
}
