package com.netflix.games.progression.leaderboards

/**
 * The game's entry to leaderboards.
 */
interface LeaderboardsApi
