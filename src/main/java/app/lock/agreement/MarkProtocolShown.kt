/*
 * Records in the "config" preferences that the user protocol was shown, then runs onAccepted.
 */
package app.lock.agreement

import android.content.Context
import androidx.fragment.app.FragmentActivity

class MarkProtocolShown(val activity: FragmentActivity, val onAccepted: () -> Unit) : () -> Unit {
    override fun invoke() {
        val sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE)
        val spe = sp.edit()
        spe.putBoolean("user_protocol_showed", true)
        // apply writes asynchronously, so onAccepted may run before the flag reaches disk.
        spe.apply()

        onAccepted()
    }
}
