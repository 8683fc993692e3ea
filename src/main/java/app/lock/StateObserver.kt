/*
 * LiveData observer that turns the PIN screen's list of entered digits into the dot count shown by
 * rbCount.
 */
package app.lock

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.wt.applocker.ui.password.PasswordActivity
import kotlinx.coroutines.launch

/**
 * Shows the number of entered digits as filled dots. A non-empty list is shown at once; an empty
 * list (the entry was just completed or rejected) is shown after ratingCountCoroutine's delay, so
 * the sixth dot stays visible for a moment before the dots clear.
 */
class StateObserver(private val activity: PasswordActivity) : Observer<MutableList<String>> {
    override fun onChanged(value: MutableList<String>) {
        if (value.isNotEmpty()) {
            activity.rbCount.starNum = value.size
        } else {
            // Launched in the activity's lifecycle scope, so a pending clear is dropped if the
            // activity is destroyed first.
            activity.lifecycleScope.launch {
                ratingCountCoroutine(activity, value)
            }
        }
    }
}
