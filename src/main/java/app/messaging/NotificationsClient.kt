package app.messaging

import app.notifications.NotificationChannels
import app.notifications.NotificationPermissions
import app.notifications.NotificationScheduler
import app.notifications.NotificationStore
import com.netflix.games.messaging.notifications.NotificationsApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The notifications service.
 */
class NotificationsClient(
    val channels: NotificationChannels,
    val scheduler: NotificationScheduler,
    val store: NotificationStore,
    val permission: NotificationPermissions,
    val ioCoroutineDispatcher: CoroutineDispatcher,
    val tag: String,
) : NotificationsApi
