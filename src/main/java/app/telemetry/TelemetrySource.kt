package app.telemetry

import app.lorvetix.LorveTixAgent
import app.requests.RequestQueue
import app.util.Settings
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Collects the game's telemetry.
 */
class TelemetrySource(
    val settings: Settings,
    val requestQueue: RequestQueue,
    val lorveTixAgent: LorveTixAgent,
    val gameAppContext: GameAppContext,
)
