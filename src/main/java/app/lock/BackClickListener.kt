/*
 * Handles a tap on the PIN screen's back arrow, choosing by the controller's mode and by whether a
 * first PIN entry is pending. It may go to the home screen, switch the controller to mode 4 or
 * finish the host activity. It then clears the pending entry and the typed digits, and redraws the
 * screen through observe().
 */
package app.lock

import android.app.Activity
import android.content.Intent
import android.view.View

internal class BackClickListener(private val controller: PasswordViewController) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // The unlock modes 4 and 5 always send the user to the home screen and return early, so
        // the entered digits are kept.
        if (controller.mode == 4 || controller.mode == 5) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            controller.context.startActivity(intent)
            return
        }
        // A pending first entry means back only cancels the confirm step; the screen then falls
        // through to the reset below.
        if (controller.viewModel.firstEntry.isEmpty()) {
            if (controller.mode == 0) {
                // 点击返回按钮直接返回桌面
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_HOME)
                controller.context.startActivity(intent)
            } else if (controller.mode == 3) {
                // 找回密码时，设置新密码后退
                controller.mode = 4
            } else {
                // The finish step applies only when the controller is hosted by an activity; in an
                // overlay, back only clears the input.
                if (controller.context is Activity) {
                    (controller.context as Activity).finish()
                }
            }
        }
        // This reset runs after every non-unlock branch, so observe() redraws the title as the
        // first-entry prompt.
        controller.viewModel.firstEntry = ""
        controller.viewModel.digits.value?.clear()
        controller.observe()
    }
}
