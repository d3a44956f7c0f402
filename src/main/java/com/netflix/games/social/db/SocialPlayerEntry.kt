package com.netflix.games.social.db

/**
 * A player known to the social service, as the player store keeps it.
 */
data class SocialPlayerEntry(val playerId: String, val name: String)
