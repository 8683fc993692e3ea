/*
 * Requests runtime permissions through a fragment without its own UI and reports the outcome to
 * caller-filled PermissionCallbacks. requestPermissions drops duplicates, empty names and granted
 * permissions. If nothing remains it completes at once; otherwise it finds or adds this fragment,
 * installs the callbacks and launches the request. onActivityResult then splits refused
 * permissions into those that need a rationale and those denied outright.
 */
package permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.contract.RequestPermissionsContract

class PermissionRequestFragment : Fragment(), ActivityResultCallback<Map<String, Boolean>> {
    private val permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Null until requestPermissions installs it; a result that arrives while it is null triggers
     * no handler.
     */
    private var callbacks: PermissionCallbacks? = null

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Any false entry counts as refused, so an empty result map reports completion.
        val notGrantedList = result.filterValues { !it }.keys.toList()
        if (notGrantedList.isNotEmpty()) {
            val rationaleList = mutableListOf<String>()
            val deniedList = mutableListOf<String>()

            notGrantedList.forEach { permission ->

                if (this.shouldShowRequestPermissionRationale(permission)) {
                    rationaleList.add(permission)
                } else {

                    deniedList.add(permission)
                }
            }

            // A rationale takes precedence: when even one refused permission can still show one,
            // only onRationaleNeeded fires and the denied list is dropped. For example, refusing A
            // (rationale) and B (none) yields onRationaleNeeded([A]).
            if (rationaleList.isNotEmpty()) {
                callbacks?.onRationaleNeeded?.invoke(rationaleList.toTypedArray())
            } else {
                callbacks?.onDenied?.invoke(deniedList.toTypedArray())
            }
        } else {
            // onCompleted fires only when nothing was refused; refusals never reach it.
            callbacks?.onCompleted?.invoke(true)
        }
    }

    companion object {
        /**
         * Below API 33 this is the legacy read/write pair; from 33 it holds the media image and
         * video permissions.
         */
        val storagePermissions = if (Build.VERSION.SDK_INT < 33) {
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        } else {
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        }

        init {
            if (Build.VERSION.SDK_INT >= 33) {
                // The extended array is not stored; storagePermissions keeps its two entries.
                storagePermissions.plus("android.permission.READ_MEDIA_AUDIO")
            }
        }

        fun requestPermissions(
            fragment: Fragment,
            permissions: Array<String>,
            onPermission: (PermissionCallbacks) -> Unit,
        ) {
            // mutableSetOf keeps insertion order, so duplicates are removed while the first
            // occurrence of each permission keeps its place.
            val filteredArray =
                (permissions.copyOf().toCollection(mutableSetOf())).toList().filter {
                    it.needsRequest(fragment)
                }.toTypedArray()
            // Even with nothing to ask, onPermission still fills the handlers and
            // onCompleted(true) runs before requestPermissions returns.
            if (filteredArray.isEmpty()) {
                val callback = PermissionCallbacks()
                onPermission(callback)
                callback.onCompleted?.invoke(true)
            } else {
                val manager =
                    (
                        if ((fragment as Any) is FragmentActivity) {
                            (fragment as Any as FragmentActivity).supportFragmentManager
                        } else {
                            fragment.childFragmentManager
                        }
                        )
                        ?: run {
                            val callback = PermissionCallbacks()
                            onPermission(callback)
                            callback.onCompleted?.invoke(false)
                            return
                        }
                // The launching instance is itself a child of another PermissionRequestFragment
                // under the caller's manager. A reused tagged instance has its callbacks replaced,
                // so a later request overrides the handlers of an earlier one.
                manager.getOrCreate()
                    .childFragmentManager
                    .getOrCreate()
                    .also {
                        // Handlers are filled before launch, so they are in place when the result
                        // arrives.
                        val callback = PermissionCallbacks()
                        onPermission(callback)
                        it.callbacks = callback
                        it.permissionLauncher.launch(filteredArray)
                    }
            }
        }

        /**
         * Empty names are never requested; the check goes through the host activity's application,
         * and requireActivity throws if the fragment is not attached.
         */
        private fun String.needsRequest(fragment: Fragment): Boolean {
            val application = ((fragment as Any) as? FragmentActivity ?: fragment.requireActivity()).application
            return this.isNotEmpty() &&
                application.checkSelfPermission(this) != PackageManager.PERMISSION_GRANTED
        }

        /**
         * Looks up by the canonical class name; a fragment of another type under that tag leads to
         * a new one being added. commitNowAllowingStateLoss attaches it synchronously, even after
         * state has been saved, so its launcher can be used right away.
         */
        fun FragmentManager.getOrCreate(): PermissionRequestFragment {
            val tag = PermissionRequestFragment::class.java.canonicalName
            return this.findFragmentByTag(tag)
                ?.let { it as? PermissionRequestFragment }
                ?: PermissionRequestFragment().also {
                    val createTransaction = this.beginTransaction()
                    createTransaction.add(it, tag)
                    createTransaction.commitNowAllowingStateLoss()
                }
        }
    }

    /**
     * Registered in the constructor, as the Activity Result API requires; results are delivered to
     * onActivityResult above.
     */
    init {

        this.permissionLauncher = this.registerForActivityResult(RequestPermissionsContract(), this)
    }
}
