package app.leaderboards.network

import app.lorvetix.LorveTixAgent

/**
 * The leaderboards' network side.
 */
class LeaderboardsNetwork(
    val lorveTixAgent: LorveTixAgent,
)
