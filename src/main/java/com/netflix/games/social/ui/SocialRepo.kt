package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialOperationResult
import kotlinx.coroutines.flow.Flow

/**
 * What the social screens ask of the social service.
 */
interface SocialRepo {
    /** Follows the user. */
    suspend fun follow(userId: String): NetflixResult<SocialOperationResult>

    /** Fetches the user's social entry. */
    suspend fun fetchSocial(userId: String): NetflixResult<SocialOperationResult>

    /** Loads a player. */
    suspend fun getPlayer(playerId: String): NetflixResult<SocialPlayerEntry>

    /** Checks the user's social entry. */
    suspend fun checkSocial(userId: String): NetflixResult<SocialOperationResult>

    /** The suggested friends; null until they are known. */
    fun suggestedFriends(): Flow<List<SocialPlayerEntry>?>
}
