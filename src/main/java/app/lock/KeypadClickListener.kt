/*
 * Handles keypad presses for PasswordActivity. Each key except "S" is fed to pinState, then
 * processAction with the activity's mode returns a step code that picks the reaction, from
 * finishing the activity to showing errors. Codes other than 1 to 4 do nothing. The activity's
 * ivBack, content and btnForget must be non-null when the steps that use them arrive, or the !!
 * throws.
 */
package app.lock

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import app.view.ToastBinding
import app.init.Toaster
import app.ui.widget.FloatingTipView
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.password.PasswordActivity
import com.wt.applocker.ui.password.SecurityQuestionActivity

class KeypadClickListener(private val activity: PasswordActivity) :
    (View, ButtonItem) -> Unit {
    override fun invoke(v: View, item: ButtonItem) {
        // "S" (the fingerprint key) opens the biometric prompt again. It never reaches onKeyPressed,
        // so no step is evaluated for it.
        if (item.key == "S") {
            activity.setupBiometric()
            return
        }
        activity.pinState.onKeyPressed(v, item.key)
        when (val step: Int = activity.pinState.processAction(activity.mode)) {
            1 -> {
                // The flag makes this block run at most once per activity, even if
                // further keys arrive before finish takes effect.
                if (!activity.succeeded) {
                    activity.succeeded = true
                    // Step 1 may first open MainActivity. Then, by mode, it opens the
                    // security-question screen (mode 1), shows a success toast (modes 2, 3) or
                    // unlocks the packageName extra (mode 5). The first two happen only when
                    // appContext.password is non-empty, and the activity finishes in every mode.
                    if (activity.intent?.getBooleanExtra("startHomeActivity", false) == true)
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                    if (activity.appContext.password.isNotEmpty()) {
                        when (activity.mode) {
                            1 -> activity.startActivity(Intent(activity, SecurityQuestionActivity::class.java))
                        }
                    }
                    if (activity.appContext.password.isNotEmpty()) {
                        when (activity.mode) {
                            2, 3 -> {
                                Toaster.show(activity, "", "更改密码成功")
                            }
                        }
                    }
                    when (activity.mode) {
                        // A missing packageName extra skips the unlock but still finishes.
                        5 -> activity.intent.getStringExtra("packageName")
                            ?.let {
                                activity.appContext.unlockApp(it)
                            }
                    }
                    activity.finish()
                }
            }

            3 -> {
                // Step 3 shows the back arrow and asks for the password again.
                activity.ivBack!!.visibility = View.VISIBLE
                activity.showPasswordPrompt()
            }

            2 -> {
                // In step 2, mode 0 hides the back arrow; then the device vibrates for 150 ms, the
                // password_not_match tip floats over content and the prompt is shown again.
                if (activity.mode == 0) {
                    activity.ivBack!!.visibility = View.INVISIBLE
                }
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (v.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                } else {
                    // From API 31 (S) the vibrator comes from VibratorManager; older versions get
                    // the vibrator service directly.
                    v.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }).vibrate(150)
                FloatingTipView.show(
                    ToastBinding.inflateError(
                        activity.content!!,
                        R.string.password_not_match
                    ).root, activity.content!!
                )

                activity.showPasswordPrompt()
            }

            4 -> {
                // Step 4 reveals the forget button, toasts, vibrates and floats the
                // password_incorect tip, but does not call showPasswordPrompt.
                activity.btnForget!!.visibility = View.VISIBLE
                Toaster.show(activity, "", "密码错误")
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (v.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                } else {
                    v.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }).vibrate(150)
                FloatingTipView.show(
                    ToastBinding.inflateDef(
                        activity.content!!,
                        R.string.password_incorect
                    ).root, activity.content!!
                )
            }
        }
    }
}
