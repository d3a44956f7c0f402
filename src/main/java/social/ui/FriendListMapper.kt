/*
 * Adapts a flow collector: each list of player infos it receives becomes one suggested-friend
 * section with a visible divider, and that section is sent on to the wrapped collector, even when
 * the list is empty.
 */
package social.ui

import com.unity3d.player.UnityPlayerActivity
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import social.player.SocialPlayerInfo
import social.player.SocialPlayerItem
import social.section.SocialSection
import social.section.SocialSectionType

class FriendListMapper<in T>(val originalCollector: FlowCollector<T>): FlowCollector<List<SocialPlayerInfo>> {
    override suspend fun emit(value: List<SocialPlayerInfo>) {
        val mapResult = SocialSection(
            type = SocialSectionType.SuggestedFriend,
            headerText = UnityPlayerActivity.adjustValue("3D050A060B121300164E361F080B0F0316"),
            isDividerVisible = true,
            socialPlayers = value.map { info ->
                SocialPlayerItem(info)
            }.toImmutableList()
        )
        // The cast is unchecked, so the downstream collector must accept a SocialSection.
        originalCollector.emit(mapResult as T)
    }
}
