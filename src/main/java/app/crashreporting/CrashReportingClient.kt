package app.crashreporting

import com.netflix.games.performance.crashreporting.CrashReportingApi

/**
 * The crash reporting service.
 */
class CrashReportingClient(
    val reporter: CrashReporter,
) : CrashReportingApi
