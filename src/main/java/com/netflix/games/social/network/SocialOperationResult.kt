package com.netflix.games.social.network

import com.netflix.games.social.db.SocialPlayerEntry

/**
 * The outcome of a social operation on a target player: the entry the service answered with.
 */
data class SocialOperationResult(val targetId: String, val entry: SocialPlayerEntry)
