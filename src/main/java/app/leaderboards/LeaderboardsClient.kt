package app.leaderboards

import app.leaderboards.gateway.LeaderboardsGateway
import app.util.Settings
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The leaderboards service.
 */
class LeaderboardsClient(
    val gateway: LeaderboardsGateway,
    val settings: Settings,
    val tag: String,
    val ioCoroutineDispatcher: CoroutineDispatcher,
) : LeaderboardsApi
