package app.messaging

import app.deeplinks.DeepLinksSource
import app.util.Settings
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The deep links service.
 */
class DeepLinksClient(
    val source: DeepLinksSource,
    val settings: Settings,
    val tag: String,
    val ioCoroutineDispatcher: CoroutineDispatcher,
) : DeepLinksApi
