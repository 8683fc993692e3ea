/*
 * Routes each keypad press into the host's view model and reacts to the result code it returns.
 * Each press first updates the digit list through onKeyPressed, then processAction(host.mode)
 * evaluates it. Code 1 runs the one-time success path: navigation, unlocking and closing the lock
 * screen. Code 2 reports a confirmation that did not match, 3 asks for the PIN again, and 4
 * reports a wrong PIN. The handler shares several pieces of host state: the succeeded flag, the
 * mode, and the back and forget buttons whose visibility it toggles.
 */
package app.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import app.init.Toaster
import app.view.ToastBinding
import app.ui.widget.FloatingTipView
import app.util.DimensionUtils
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.password.SecurityQuestionActivity
import java.util.Objects

/**
 * Implements Function2, so an instance can be passed wherever a (View, ButtonItem) -> Unit click
 * callback is expected.
 */
class KeypadClickHandler(val host: PasswordViewController) : Function2<View, ButtonItem, Unit> {
    override fun invoke(view: View, item: ButtonItem) {
        if (item.key == "S") {
            // The "S" key triggers no keypad action
            Objects.requireNonNull(host)
        } else {
            // onKeyPressed must run before processAction, because processAction acts only once the
            // sixth digit is already in the list.
            host.viewModel.onKeyPressed(view, item.key)
            // Code 0 (fewer than six digits, or a mode outside 0–5) matches no branch below, so
            // such a press only changes the digits.
            val code = host.viewModel.processAction(host.mode)
            when (code) {
                1 -> {
                    // The succeeded flag makes the success path run only once, even if more presses
                    // arrive before the screen is torn down.
                    if (!host.succeeded) {
                        host.succeeded = true
                        if (host.startHomeActivity) {
                            host.context.startActivity(Intent(host.context, MainActivity::class.java))
                        }
                        // After set-up in mode 1 the security question screen follows. Android
                        // requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                        // non-Activity context.
                        if (PasswordViewController.getAppContext(host).password.length > 0 && host.mode == 1) {
                            val intent = Intent(host.context, SecurityQuestionActivity::class.java)
                            if (host.context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            host.context.startActivity(intent)
                        }
                        // Modes 2 and 3 confirm the changed PIN with a toast.
                        if (PasswordViewController.getAppContext(host).password.length > 0 && (host.mode == 2 || host.mode == 3)) {
                            Toaster.show(host.context, "", "\u66f4\u6539\u5bc6\u7801\u6210\u529f")
                        }
                        // Mode 5 unlocks host.packageName. When romType() returns 4 on exactly API
                        // 30, that package's launch intent is also started, if one exists.
                        if (host.mode == 5) {
                            PasswordViewController.getAppContext(host).unlockApp(host.packageName)
                            if (DimensionUtils.romType() == 4 && Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                                val launchIntent = host.context.packageManager.getLaunchIntentForPackage(host.packageName)
                                if (launchIntent != null) {
                                    host.context.startActivity(launchIntent)
                                }
                            }
                        }
                        // The lock screen is closed either by finishing the hosting Activity or,
                        // for any other context, by clearing the lock view held by the App
                        // instance.
                        val context = host.context
                        if (context is Activity) {
                            context.finish()
                        } else {
                            (context.applicationContext as App).setLockView(null)
                        }
                        // onUnlock runs last, after the lock screen has been dismissed.
                        host.onUnlock?.invoke()
                    }
                }
                2 -> {
                    // On a mismatch processAction has already cleared firstEntry and the digits,
                    // so set-up restarts from the first entry.
                    if (host.mode == 0) {
                        host.ivBack.visibility = View.INVISIBLE
                    }
                    val context = view.context
                    // VibratorManager exists only from API 31 (S); older releases use the Vibrator
                    // service directly.
                    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                    } else {
                        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    vibrator.vibrate(150L)
                    val root = host.rootLayout
                    FloatingTipView.show(ToastBinding.inflateError(root, R.string.password_not_match).root, root)
                    host.showSetupView()
                }
                3 -> {
                    // Code 3 means the first entry was stored and the digits cleared, so the
                    // set-up view is shown again for the confirming entry.
                    host.ivBack.visibility = View.VISIBLE
                    host.showSetupView()
                }
                4 -> {
                    // A wrong PIN reveals the forget button and gives a toast, a 150 ms vibration
                    // and a floating error tip.
                    host.btnForget.visibility = View.VISIBLE
                    Toaster.show(host.context, "", "\u5bc6\u7801\u9519\u8bef")
                    val context = view.context
                    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                    } else {
                        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    vibrator.vibrate(150L)
                    val root = host.rootLayout
                    FloatingTipView.show(ToastBinding.inflateDef(root, R.string.password_incorect).root, root)
                }
            }
        }
    }
}
