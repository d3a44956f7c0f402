package com.netflix.games.player.access

/**
 * The game's entry to the player's access to the game.
 */
interface AccessApi
