package app.init

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.Toast

/**
 * Debug messages: always logged, and shown as a short toast only in a debuggable build, so
 * release users never see them.
 */
object Toaster {
    private const val TAG = "Toaster"

    @JvmStatic
    fun show(context: Context, tag: String, message: String) {
        Log.d(if (tag.isEmpty()) TAG else tag, message)
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
