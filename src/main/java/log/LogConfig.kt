/*
 * A replaceable process-wide printer; @JvmField exposes it to Java as a static field.
 */
package log

import android.util.Log

/**
 * Where the ad code's debug lines go (also named AdLogger.printer and Logger.printer). Logcat under
 * the tag "AdManager" unless the app sets another printer.
 */
object LogConfig {
    @JvmField
    var logger: (String) -> Unit = { Log.d("AdManager", it) }
}
