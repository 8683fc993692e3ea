/*
 * Finds an activity from any lifecycle owner. An owner that is neither an Activity nor a Fragment,
 * such as a process-wide owner, yields null.
 */
package util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

object LifecycleUtils {
    /**
     * The activity behind a lifecycle owner: the owner itself, or a fragment's host activity (null
     * while the fragment is not attached).
     */
    @JvmStatic
    fun getActivity(owner: LifecycleOwner): Activity? = when (owner) {
        is Activity -> owner
        is Fragment -> owner.activity
        else -> null
    }
}
