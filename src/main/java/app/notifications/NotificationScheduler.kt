package app.notifications

import android.content.Context
import app.agents.AgentRegistry
import app.util.Settings
import com.netflix.cl.Logger

/**
 * Schedules the game's notifications and reposts them at the interval.
 */
class NotificationScheduler(
    val context: Context,
    val agentRegistry: AgentRegistry,
    val logger: Logger,
    val settings: Settings,
    val customLocaleChangeBackgroundId: String,
    val repostNotificationInterval: Long,
)
