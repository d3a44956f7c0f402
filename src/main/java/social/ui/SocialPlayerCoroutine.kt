/*
 * A suspend function object that asks vm.repo for the entry of the player's playerGuid, whatever
 * string it is passed, and returns the NetflixResult as it comes.
 */
package social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import social.player.SocialPlayerInfo

/**
 * Loads the player from the repository by its playerGuid, unchanged.
 */
class SocialPlayerCoroutine(val vm: BaseSocialViewModel, val player: SocialPlayerInfo) :
    suspend (String) -> NetflixResult<SocialPlayerEntry> {
    override suspend fun invoke(args: String): NetflixResult<SocialPlayerEntry> {
        return vm.repo.getPlayer(player.playerGuid)
    }
}
