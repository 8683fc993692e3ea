/*
 * A Robolectric test of CommentManager.requestReview on a plain FragmentActivity. It checks the
 * shown flag passed to each callback, in order, for repeated calls under the tags "LockApp" and
 * "HideApp".
 */
package comment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.wt.applock.lockapps.fingerprint.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J20: the per-tag count reaches the interval, then the 3-minute gap refuses the next prompt. */
@RunWith(RobolectricTestRunner::class)
class CommentManagerTest {

    @Test
    fun theSecondCallOfATagPromptsAndTheGapRefusesTheNext() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val results = ArrayList<Pair<Boolean, ReviewDialog>>()
        val request = { tag: String -> CommentManager.requestReview(activity, 2, tag, null) { shown, dialog -> results += shown to dialog } }
        // This first call passes an interval of 0; the two calls after it pass 2.
        CommentManager.requestReview(activity, 0, "LockApp", null) { shown, dialog -> results += shown to dialog }
        request("LockApp")
        request("LockApp")
        val end = System.currentTimeMillis() + 5_000
        // Callbacks arrive through the main looper, so the loop runs it and sleeps until three
        // results are in or five seconds pass.
        while (results.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the third call, the second with interval 2, is expected to prompt.
        assertEquals(listOf(false, false, true), results.take(3).map { it.first })
        request("HideApp")
        request("HideApp")
        // Checked without running the looper, so the refusal must be delivered at once, with NONE
        // as the dialog.
        assertEquals(false to ReviewDialog.NONE, results.last())
    }
}
