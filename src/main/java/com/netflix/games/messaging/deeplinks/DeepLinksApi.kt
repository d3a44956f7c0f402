package com.netflix.games.messaging.deeplinks

/**
 * The game's entry to deep links into the game.
 */
interface DeepLinksApi
