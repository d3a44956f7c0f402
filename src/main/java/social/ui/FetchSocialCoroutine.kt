/*
 * Wraps the view model's repo.fetchSocial call for the stored userId as a suspend (String)
 * function, and invoke disregards its argument.
 */
package social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult

class FetchSocialCoroutine(val vm: BaseSocialViewModel, val userId: String) : suspend (String) -> NetflixResult<SocialOperationResult> {
    override suspend operator fun invoke(args: String): NetflixResult<SocialOperationResult> {
        return vm.repo.fetchSocial(userId)
    }
}
