/*
 * After 500 ms, sets rbCount's star number to the list's size once the activity is started.
 */
package app.lock

import androidx.lifecycle.lifecycleScope
import com.wt.applocker.ui.password.PasswordActivity
import kotlinx.coroutines.delay

suspend fun ratingCountCoroutine(activity: PasswordActivity,it: MutableList<String>) {
    delay(500)
    activity.lifecycleScope.launchWhenStarted {
        // The size is read when this block runs.
        activity.rbCount.starNum = it.size
    }
}
