/*
 * Fills a PermissionCallbacks for the media fragment: completion attaches view model observers,
 * denial shows the settings dialog, and the rationale case finishes the activity.
 */
package app.media

import permission.PermissionCallbacks
import com.rallevex.media.MediaFragment

class PermissionRequestLambda(private val fragment: MediaFragment) :
    Function1<PermissionCallbacks, Unit> {
    override fun invoke(p1: PermissionCallbacks) {
        p1.onCompleted = ViewModelObserveLambda(fragment)
        p1.onDenied = PermissionRationaleLambda(fragment)
        p1.onRationaleNeeded = FinishOnDenyLambda(fragment)
    }
}
