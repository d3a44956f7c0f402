/*
 * Suspends until the first suggested-friends value arrives and answers true unless that value is
 * null; if the flow ends empty, first throws.
 */
package social.ui

import kotlinx.coroutines.flow.first

/**
 * Loads the social screen's settings: they are loaded once the repository knows the suggested
 * friends.
 */
class LoadSettingsCoroutine(val vm: SocialViewModel) {
    suspend operator fun invoke(args: String): Boolean {
        return vm.socialRepo.suggestedFriends().first() != null
    }
}
