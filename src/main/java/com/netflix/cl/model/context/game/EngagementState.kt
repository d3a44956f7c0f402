package com.netflix.cl.model.context.game

import com.netflix.cl.model.game.EngagementType

/** Logging context: whether the player is engaged with the game. */
data class EngagementState(val type: EngagementType)
