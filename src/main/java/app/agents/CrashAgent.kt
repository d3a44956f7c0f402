/*
 * Exposes one handler, which implementers may return as null.
 */
package app.agents

/**
 * An agent that holds the crash reporter of the process.
 */
interface CrashAgent {
    val crashReporter: Thread.UncaughtExceptionHandler?
}
