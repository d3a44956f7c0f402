package com.netflix.games.progression.achievements

/**
 * An achievement of the game.
 */
data class Achievement(val id: String, val name: String)
