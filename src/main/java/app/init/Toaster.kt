/*
 * Single entry point for the PIN screens' short messages; every toast comes with a debug log line.
 */
package app.init

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * Short status messages of the PIN screens (wrong password, password changed, fingerprint
 * accepted): shown as a short toast and logged under [tag] (or "Toaster" when it is empty).
 */
object Toaster {
    private const val TAG = "Toaster"

    @JvmStatic
    fun show(context: Context, tag: String, message: String) {
        Log.d(if (tag.isEmpty()) TAG else tag, message)
        // The length is fixed at LENGTH_SHORT; callers cannot ask for a longer toast.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
