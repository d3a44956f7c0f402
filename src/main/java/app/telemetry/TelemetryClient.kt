package app.telemetry

import app.util.Settings
import com.netflix.games.performance.telemetry.TelemetryApi

/**
 * The telemetry service.
 */
class TelemetryClient(
    val telemetrySource: TelemetrySource,
    val telemetryUploader: TelemetryUploader,
    val settings: Settings,
    val tag: String,
) : TelemetryApi
