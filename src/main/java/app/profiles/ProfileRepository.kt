package app.profiles

import app.lorvetix.LorveTixAgent
import app.requests.RequestQueue
import app.sessionagent.SessionAgent
import app.util.Settings
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The player's profiles as the platform knows them.
 */
class ProfileRepository(
    val netflixPlatform: NetflixPlatform,
    val userAgent: UserAgent,
    val lorveTixAgent: LorveTixAgent,
    val sessionAgent: SessionAgent,
    val requestQueue: RequestQueue,
    val settings: Settings,
    val nfgSdkApiLogTag: String,
)
