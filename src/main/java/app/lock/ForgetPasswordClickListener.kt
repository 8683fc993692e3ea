/*
 * Opens SecurityQuestionActivity in forgot-password mode after a toast. When the host is not an
 * activity (the overlay case), it also flags the request on the app context, clears the locked app
 * and adds NEW_TASK, which Android requires for starting an activity from a non-activity context.
 */
package app.lock

import android.app.Activity
import android.content.Intent
import android.view.View
import app.init.Toaster
import com.wt.applocker.App
import com.wt.applocker.ui.password.SecurityQuestionActivity

internal class ForgetPasswordClickListener(private val controller: PasswordViewController) : (View) -> Unit {
    override fun invoke(v: View) {
        Toaster.show(controller.context, "", "忘记密码？")
        val aIntent = Intent(controller.context, SecurityQuestionActivity::class.java)
        aIntent.putExtra("isForgetPassword", true)
        if (controller.context !is Activity) {
            PasswordViewController.getAppContext(controller).forgetPasswordRequested = true
            (controller.context.applicationContext as App).setLockedApp(null)
            aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            aIntent.putExtra("startUnlockOtherApp", true)
        }
        controller.context.startActivity(aIntent)
    }
}
