package com.netflix.games.performance.crashreporting

/**
 * The game's entry to crash reporting.
 */
interface CrashReportingApi
