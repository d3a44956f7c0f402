package app.telemetry

import app.lorvetix.LorveTixAgent
import app.requests.RequestQueue
import app.sessionagent.SessionAgent
import app.util.Settings

/**
 * Uploads the collected telemetry.
 */
class TelemetryUploader(
    val sessionAgent: SessionAgent,
    val lorveTixAgent: LorveTixAgent,
    val requestQueue: RequestQueue,
    val settings: Settings,
    val proprietaryNetflixUrl: String,
)
