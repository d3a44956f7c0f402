package app.access

import app.requests.RequestQueue
import app.session.SessionStateStore
import app.session.UiSessionTracker
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the access client works with: the platform, the user, the session and the UI session tracking.
 */
class AccessContext(
    val netflixPlatform: NetflixPlatform,
    val context: GameAppContext,
    val userAgent: UserAgent,
    val userSession: String,
    val requestQueue: RequestQueue,
    val ioDispatcher: CoroutineDispatcher,
    val sessionStateStore: SessionStateStore,
    val uiSessionTracker: UiSessionTracker,
)
