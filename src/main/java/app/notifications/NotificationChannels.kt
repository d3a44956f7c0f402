package app.notifications

import android.content.Context
import app.util.Settings

/**
 * The notification channels of the game.
 */
class NotificationChannels(
    val context: Context,
    val settings: Settings,
    val proprietaryNetflixChannelId: String,
)
