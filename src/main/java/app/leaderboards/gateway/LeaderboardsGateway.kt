package app.leaderboards.gateway

import app.leaderboards.network.LeaderboardsNetwork
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * The gateway to the leaderboards.
 */
class LeaderboardsGateway(
    val network: LeaderboardsNetwork,
    val netflixPlatform: NetflixPlatform,
)
