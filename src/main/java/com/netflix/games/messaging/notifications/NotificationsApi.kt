package com.netflix.games.messaging.notifications

/**
 * The game's entry to the game's notifications.
 */
interface NotificationsApi
