package app.access

import app.util.Settings
import com.netflix.games.player.access.AccessApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The access service.
 */
class AccessClient(
    val context: AccessContext,
    val settings: Settings,
    val tag: String,
    val ioCoroutineDispatcher: CoroutineDispatcher,
) : AccessApi
