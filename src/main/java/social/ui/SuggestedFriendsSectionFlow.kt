/*
 * Each collection collects friends again, using a FriendListMapper that wraps the downstream
 * collector, so that mapper decides what reaches the collector for every list.
 */
package social.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import social.player.SocialPlayerInfo
import social.section.SocialSection

/**
 * The suggested friends as a section: each list arrives through FriendListMapper as one section.
 */
class SuggestedFriendsSectionFlow(private val friends: Flow<List<SocialPlayerInfo>>) : Flow<SocialSection> {
    override suspend fun collect(collector: FlowCollector<SocialSection>) {
        friends.collect(FriendListMapper(collector))
    }
}
