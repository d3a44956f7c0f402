package app.deeplinks

import app.util.Settings
import com.netflix.cl.Logger

/**
 * Where the deep links come from.
 */
class DeepLinksSource(
    val logger: Logger,
    val settings: Settings,
    val proprietaryNetflixUrl: String,
)
