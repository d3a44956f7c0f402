package social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult

/**
 * Syncs userId's social entry: fetches it again from the repository, unchanged.
 */
class SocialSyncCoroutine(val vm: BaseSocialViewModel, val userId: String) :
    suspend (String) -> NetflixResult<SocialOperationResult> {
    override suspend fun invoke(args: String): NetflixResult<SocialOperationResult> {
        return vm.repo.f(userId)
    }
}
