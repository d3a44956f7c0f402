/*
 * Each collection collects entries again and re-emits every list mapped item by item, keeping
 * playerId as playerGuid and keeping the name.
 */
package social.ui

import com.netflix.games.social.db.SocialPlayerEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import social.player.SocialPlayerInfo

/**
 * The suggested friends as the screen shows them: each list of entries as SocialPlayerInfo.
 */
class SuggestedFriendsFlow(private val entries: Flow<List<SocialPlayerEntry>>) : Flow<List<SocialPlayerInfo>> {
    override suspend fun collect(collector: FlowCollector<List<SocialPlayerInfo>>) {
        // An empty list maps to an empty list, which is still emitted.
        entries.collect { list ->
            collector.emit(list.map { SocialPlayerInfo(it.playerId, it.name) })
        }
    }
}
