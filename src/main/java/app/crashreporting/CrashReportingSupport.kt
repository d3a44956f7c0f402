/*
 * Only create() can build one, and it reads the device model and SDK level each time it is called.
 */
package app.crashreporting

import android.os.Build

/**
 * What a crash report says of the device it came from.
 */
class CrashReportingSupport private constructor(val device: String, val sdkLevel: Int) {
    companion object {
        fun create() = CrashReportingSupport(Build.MODEL, Build.VERSION.SDK_INT)
    }
}
