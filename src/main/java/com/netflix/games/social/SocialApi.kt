package com.netflix.games.social

/**
 * The game's entry to social features.
 */
interface SocialApi
