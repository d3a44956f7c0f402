package social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult

/**
 * Checks the selected userId's social entry in the repository, unchanged.
 */
class SocialSelectCoroutine(val vm: BaseSocialViewModel, val userId: String) :
    suspend (String) -> NetflixResult<SocialOperationResult> {
    override suspend fun invoke(args: String): NetflixResult<SocialOperationResult> {
        return vm.repo.h(userId)
    }
}
