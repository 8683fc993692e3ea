/*
 * Reads the task's ReviewInfo and, on success, passes it to ReviewManager.launchReviewFlow. Both
 * outcomes end in exactly one onComplete call.
 */
package comment

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Answer to the in-app review request: with a ReviewInfo the review flow is launched, marked as
 * shown for good, and onComplete(true) follows once the flow ends; without one onComplete(false)
 * lets CommentManager fall back to its own dialog.
 */
class ReviewCompleteListener(
    private val onComplete: (Boolean) -> Unit,
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val preferences: SharedPreferences
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (!task.isSuccessful) {
            // A failed request leaves the stored flag unset.
            task.exception?.printStackTrace()
            onComplete(false)
            return
        }
        reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
            // This listener runs whether the flow task succeeded or failed, so the flag is set and
            // true is reported either way.
            preferences.edit {
                putBoolean("alreadyShowSystemCommentScoreDialog", true)
            }
            onComplete(true)
        }
    }
}
