package com.netflix.games.progression.achievements

/**
 * The game's entry to achievements.
 */
interface AchievementsApi
