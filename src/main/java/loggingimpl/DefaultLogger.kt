/*
 * Passes each tag and message straight to the platform's Log.log.
 */
package loggingimpl

import com.netflix.mediaclient.Log

/**
 * The SDK's default logger: writes to the platform log.
 */
class DefaultLogger {
    fun write(tag: String, message: String) = Log.log(tag, message)
}
