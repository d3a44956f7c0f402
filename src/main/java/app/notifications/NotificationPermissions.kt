package app.notifications

import com.netflix.mediaclient.service.NetflixPlatform

/**
 * The notification permission of the game.
 */
class NotificationPermissions(
    val netflixPlatform: NetflixPlatform,
)
