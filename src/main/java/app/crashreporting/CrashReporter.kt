package app.crashreporting

import app.requests.RequestQueue

/**
 * Reports crashes caught by the crash agent's handler.
 */
class CrashReporter(
    val handler: Thread.UncaughtExceptionHandler?,
    val support: CrashReportingSupport,
    val requestQueue: RequestQueue,
)
