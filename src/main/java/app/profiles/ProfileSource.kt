package app.profiles

import app.lorvetix.LorveTixAgent
import app.requests.RequestQueue
import app.util.Settings
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The remote source of the player's profiles.
 */
class ProfileSource(
    val netflixPlatform: NetflixPlatform,
    val userAgent: UserAgent,
    val lorveTixAgent: LorveTixAgent,
    val requestQueue: RequestQueue,
    val settings: Settings,
    val proprietaryNetflixUrl: String,
)
