/*
 * Requests a set of runtime permissions and reports whether each one was granted, as a map from
 * permission name to a boolean. getSynchronousResult runs first and skips the launch when there is
 * nothing left to ask. Otherwise createIntent packs the names into the request intent, and
 * parseResult reads the names and grant codes back from the returned intent.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

/**
 * An [ActivityContract] for requesting [permissions][android.Manifest.permission].
 */
class RequestPermissionsContract : ActivityContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>) =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, @JvmSuppressWildcards Boolean>>? {
        // An empty request is answered at once with an empty map, so no intent is launched.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }

        // This shortcut applies only when every permission is already granted. For example, CAMERA
        // and RECORD_AUDIO both granted gives {CAMERA=true, RECORD_AUDIO=true}, while one denied
        // permission returns null and the intent is launched.
        if (allGranted) {
            return SynchronousResult(input.associateWith { true })
        }

        return null
    }

    /**
     * Convert result to a map of `permission name` to `granted` pairs.
     *
     * @return map of permissions to whether or not they were granted.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // A cancelled result or missing data gives an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        // zip pairs names and codes by index and stops at the shorter list, so 3 names with 2
        // codes give 2 entries. With duplicate names, toMap keeps the last value.
        return permissions.filterNotNull().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }
}
