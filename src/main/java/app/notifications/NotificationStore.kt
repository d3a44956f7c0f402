package app.notifications

import android.content.Context
import app.util.Settings

/**
 * Keeps the game's notifications.
 */
class NotificationStore(
    val context: Context,
    val settings: Settings,
    val proprietaryNetflixUrl: String,
)
