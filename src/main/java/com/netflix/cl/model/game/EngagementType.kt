package com.netflix.cl.model.game

/** The player's engagement with the game. */
enum class EngagementType { active, inactive }
