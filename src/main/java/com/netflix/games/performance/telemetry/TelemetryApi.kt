package com.netflix.games.performance.telemetry

/**
 * The game's entry to telemetry.
 */
interface TelemetryApi
