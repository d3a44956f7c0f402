/*
 * Holds one settings key and the notification repost interval: 24 hours, which TimeUnit converts
 * to 86,400,000 milliseconds.
 */
package app.util

import java.util.concurrent.TimeUnit

/**
 * Constants of the services.
 */
object AppConstants {
    const val deepLinksSetting = "deepLinks"

    /** How often notifications are reposted. */
    val intervalMillis: Long = TimeUnit.HOURS.toMillis(24)
}
