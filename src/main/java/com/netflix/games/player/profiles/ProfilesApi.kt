package com.netflix.games.player.profiles

/**
 * The game's entry to the player's profiles.
 */
interface ProfilesApi
