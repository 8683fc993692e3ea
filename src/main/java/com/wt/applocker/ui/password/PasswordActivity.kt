/*
 * Shows a PIN screen whose behaviour is chosen by an integer mode taken from the launching intent:
 * modes 1 to 3 run a two-step set-or-reset prompt, while 4 and 5 ask for the existing PIN, with
 * mode 5 showing the icon and label of another app's package. Typed digits live in a lazily
 * created PinInputState whose digits are observed by StateObserver, and a KeypadAdapter feeds key
 * presses back through KeypadClickListener. updateUi redraws the header from mode and pinState, so
 * every path that changes either of them calls it afterwards. When the biometric preference is on
 * and the device can authenticate, the keypad shows the biometric key set and a BiometricPrompt
 * opens at once. The companion start method writes the extras that onCreate and onNewIntent read
 * back.
 */
package com.wt.applocker.ui.password

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.AdController
import app.biometric.BiometricCallback
import app.di.AppContext
import app.ext.onSingleClick
import app.init.Toaster
import app.lock.BaseActivity
import app.lock.ButtonItem
import app.lock.KeypadAdapter
import app.lock.KeypadClickListener
import app.lock.KeypadSpacingDecoration
import app.lock.PasswordUiStyle
import app.lock.PinInputState
import app.lock.StateObserver
import app.lock.UiStyleReference
import app.ui.widget.FloatingTipView
import com.wt.applock.lockapps.fingerprint.R
import app.databinding.AbstractStatusBinding
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.view.RatingBar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordActivity : BaseActivity() {
    @Inject
    lateinit var appContext: AppContext

    /**
     * Holds 0 only until onCreate runs; from then on it is the intent's key_mode, which defaults
     * to 4 when the extra is absent.
     */
    var mode = 0

    val uiStyle = PasswordUiStyle(
        layout = R.layout.activity_password,
        logo = R.mipmap.ic_launcher,
        tipColor = R.color.black,
        keyboardIcons = listOf(
            R.drawable.ic_password_light_keyboard_icon_delete,
            R.drawable.ic_password_light_keyboard_icon_fingerprint,
            0
        ),
        keyboardColor = R.color.black,
        uiExample = 0
    )

    var succeeded = false

    lateinit var content: ConstraintLayout
    lateinit var ivBack: View
    lateinit var btnForget: View
    lateinit var logo: View
    lateinit var logoBg: View
    lateinit var tvName: TextView
    lateinit var tvTitle: TextView
    lateinit var tvTip: TextView
    lateinit var rbCount: RatingBar
    lateinit var rvBtns: RecyclerView
    lateinit var progressBar: View

    /**
     * Lazy because appContext is injected only after construction, so the first read must come
     * after super.onCreate; onCreate first touches it in updateUi.
     */
    val pinState by lazy {
        PinInputState(appContext)
    }

    /**
     * Only modes 4 and 5 can use biometrics. Reading this getter has a side effect: any status
     * other than success or unknown turns the biometricUnlock preference off, so once the device
     * can no longer authenticate, the option stays off on later reads as well.
     */
    val isBiometricUnlockEnabled: Boolean
        get() {
            if ((mode == 4 || mode == 5) && appContext.prefs.getBoolean("biometricUnlock", false)) {
                val status = BiometricManager.from(this)
                    .canAuthenticate(BIOMETRIC_WEAK)
                if (status == BiometricManager.BIOMETRIC_SUCCESS) {
                    return true
                } else if (status == BiometricManager.BIOMETRIC_STATUS_UNKNOWN) {
                    return true
                } else {
                    //取消生物识别
                    appContext.prefs.edit {
                        putBoolean("biometricUnlock", false)
                    }
                }
            }
            return false
        }

    fun goHome() {
        // throws if appContext was not injected
        appContext
        // The Home category sends the user to the launcher; this activity is not finished here, so
        // it remains in its task.
        val home = Intent(Intent.ACTION_MAIN)

        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }

    fun updateUi() {
        // Each known mode overrides this; for a mode outside 0 to 5 the back button stays visible
        // and nothing else in the header changes.
        ivBack.isVisible = true
        when (mode) {
            0 -> {
                ivBack.isInvisible = true
                showPasswordPrompt()
            }

            1, 2, 3 -> {
                ivBack.isVisible = true
                showPasswordPrompt()
            }

            // The verify modes show the logo, app name and forget button and hide the title and
            // tip that showPasswordPrompt shows, so the two layouts never overlap.
            4, 5 -> {
                ivBack.isInvisible = true
                if (mode == 4) {
                    logo.setBackgroundResource(R.mipmap.ic_launcher)
                    tvName.text = getString(R.string.input_password)
                } else {
                    val packageName = intent.getStringExtra("packageName")
                    if (packageName.isNullOrEmpty()) {
                        logo.setBackgroundResource(R.mipmap.ic_launcher)
                        tvName.text = getString(R.string.input_password)
                    } else {
                        // Package lookups run off the main thread; launchWhenStarted then goes
                        // back through lifecycleScope, which is bound to the main thread, and
                        // waits until the activity is at least started before touching views.
                        lifecycleScope.launch(Dispatchers.IO) {
                            // falls back to the package name when the label cannot be loaded
                            var appName = packageName?.let {
                                val packageManager = applicationContext.packageManager
                                try {
                                    packageManager.getPackageInfo(
                                        it,
                                        0
                                    ).applicationInfo.loadLabel(packageManager).toString()
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    it
                                }
                            }
                            val icon: Drawable? = packageName?.let {
                                val packageManager = applicationContext.packageManager
                                try {
                                    packageManager.getPackageInfo(
                                        it,
                                        0
                                    ).applicationInfo.loadIcon(packageManager)
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                            lifecycleScope.launchWhenStarted {
                                tvName.text = getString(R.string.unlock_other_app_tip, appName)
                                logo.background = icon
                            }
                        }
                    }
                }
                logo.isVisible = true
                logoBg.isVisible = true
                tvName.isVisible = true
                btnForget.isVisible = true
                tvTitle.isVisible = false
                tvTip.isVisible = false
            }
        }
    }

    /**
     * Called only at the end of onCreate, so an intent delivered through onNewIntent does not
     * reopen the prompt.
     */
    fun setupBiometric() {
        if (isBiometricUnlockEnabled) {
            //设置生物识别
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.setting_biometric))
                .setNegativeButtonText(getString(R.string.cancel))
                .setAllowedAuthenticators(BIOMETRIC_WEAK)
                .build()
            val callback = BiometricCallback({
                //生物认证成功
                Toaster.show(this, "", "生物识别解锁成功")
                // getIntent returns whatever onNewIntent last stored with setIntent, so the extras
                // read here are the newest ones.
                val intent = getIntent()
                // In mode 5 the biometric lets the locked app through, as the right PIN does.
                if (mode == 5) {
                    intent?.getStringExtra("packageName")?.let { appContext.unlockApp(it) }
                }
                // Set by start's startHomeActivity argument; when it is true, the main screen
                // opens before this one finishes.
                if (intent?.getBooleanExtra("startHomeActivity", false) == true) {
                    startActivity(Intent(this@PasswordActivity, MainActivity::class.java))
                }
                finish()
            }, {})
            BiometricPrompt(this, callback).authenticate(promptInfo)
        }
    }

    /**
     * The title depends on progress: with no first entry yet, mode 1 reads set password and modes
     * 0, 2 and 3 read reset password; after the first entry has been stored, the title asks for
     * the PIN again.
     */
    fun showPasswordPrompt() {
        logo.isGone = true
        logoBg.isGone = true
        tvName.isGone = true
        btnForget.isGone = true
        tvTitle.isVisible = true
        tvTip.isVisible = true
        tvTip.text = getString(R.string.setting_password_tip, getString(R.string.app_name))
        if (pinState.firstEntry.isEmpty()) {
            tvTitle.text =
                getString(if (mode == 1) R.string.set_password else R.string.reset_password)
        } else {
            tvTitle.text = getString(R.string.set_password_again)
        }
    }

    override fun onBackPressed() {
        // The verify modes cannot be backed out of into the locked content; back always sends the
        // user to the launcher.
        if (mode == 4 || mode == 5) {
            goHome()
            return
        }
        // A non-empty firstEntry means the user is on the confirm step, so back only drops that
        // first entry. For example, in mode 1 after one PIN has been typed, back clears it and the
        // title returns to set password.
        if (pinState.firstEntry.isEmpty()) {
            when (mode) {
                0 -> {
                    goHome()
                }
                3 -> {
                    //切换到解锁当前应用密码
                    val intent = getIntent()
                    if (intent?.getBooleanExtra("startUnlockOtherApp", false) == true) {
                        goHome()
                        finish()
                    }
                    // Unless the startUnlockOtherApp flag closed the screen, leaving reset mode 3
                    // turns the same screen into the verify prompt, which the updateUi call below
                    // redraws.
                    mode = 4
                }
                else -> {
                    finish()
                }
            }
        }
        // Runs on every path that reaches here, including after finish, so the typed digits and
        // the pending first entry never survive a back press.
        pinState.firstEntry = ""
        pinState.digits.value?.clear()
        updateUi()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // throws if appContext was not injected
        appContext

        // Read before setContentView and the view lookups, but every method that uses views runs
        // only after all the lateinit fields below are bound.
        mode = intent.getIntExtra("key_mode", 4)

        setContentView(uiStyle.layout)

        // Pushes the toolbar below the status bar so that it is not drawn under it.
        findViewById<View>(R.id.ll_toolbar).setPadding(0, statusBarHeight, 0, 0)

        content = findViewById(R.id.content)
        ivBack = findViewById(R.id.iv_back)
        btnForget = findViewById(R.id.btn_forget)
        logo = findViewById(R.id.logo)
        logoBg = findViewById(R.id.logo_bg)
        tvName = findViewById(R.id.tv_name)
        tvTitle = findViewById(R.id.tv_title)
        tvTip = findViewById(R.id.tv_tip)
        rbCount = findViewById(R.id.rb_count)
        rvBtns = findViewById(R.id.rv_btns)
        progressBar = findViewById(R.id.progressBar)

        ivBack.onSingleClick {
            onBackPressed()
        }

        btnForget.onSingleClick {
            Toaster.show(this@PasswordActivity, "", "忘记密码？")
            val intent = Intent(this@PasswordActivity, SecurityQuestionActivity::class.java)
            intent.putExtra("isForgetPassword", true)
            startActivity(intent)
        }

        updateUi()
        // Observing starts after the first updateUi so that the header already matches the mode
        // when the observer receives the current digits.
        pinState.digits.observe(this, StateObserver(this))

        val uiStyleReference = UiStyleReference(this)
        val adapter = KeypadAdapter(uiStyleReference, KeypadClickListener(this))
        // The two key lists differ only in the tenth key, so the biometric key set appears exactly
        // when the prompt below will be shown.
        adapter.submitList(if (isBiometricUnlockEnabled) keysBiometric else keysPlain)

        rvBtns.adapter = adapter
        rvBtns.addItemDecoration(KeypadSpacingDecoration(this))

        setupBiometric()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs before the null check, so the forget button is hidden even when no intent arrives;
        // for modes 4 and 5 updateUi shows it again.
        btnForget.isGone = true
        if (intent == null) {
            return
        }
        // Stores the new intent so that later getIntent calls, such as those in the biometric
        // callback and onBackPressed, see its extras rather than the launching ones.
        setIntent(intent)
        mode = intent.getIntExtra("key_mode", 4)
        pinState.firstEntry = ""
        pinState.digits.value?.clear()
        updateUi()
        // Mode 3 arriving here shows a floating answer_succeed tip above the reset prompt.
        if (mode == 3) {
            FloatingTipView.show(AbstractStatusBinding.inflate(LayoutInflater.from(content.context), content, false).apply {
                messageView.text = content.context.getString(R.string.answer_succeed)
            }.root, content)
        }
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()
        // The mask keeps only the RGB bits of themeColor, so 0xFF3366CC becomes 0x003366CC and the
        // colour passed has an alpha of zero.
        AdController.setupSystemBars(this, true, false, true, color = themeColor and 0xffffff)
    }

    override fun onStop() {
        super.onStop()
        // A set-password screen that goes to the background after a PIN has been saved closes
        // itself.
        if (appContext.savedPassword.isNotEmpty()) {
            if (mode == 1) {
                finish()
            }
        }
    }

    companion object {
        /**
         * Twelve single-character keys, one per cell of the keypad grid in order.
         */
        val keysPlain = "123456789.0D".chunked(1).map { ButtonItem(it) }

        val keysBiometric = "123456789S0D".chunked(1).map { ButtonItem(it) }

        /**
         * The extra names written here must match the ones read in onCreate, onNewIntent,
         * onBackPressed and the biometric callback.
         */
        fun start(
            activity: Activity,
            mode: Int,
            startHomeActivity: Boolean = false,
            startUnlockOtherApp: Boolean = false
        ) {
            val intent = Intent(activity, PasswordActivity::class.java)
            intent.putExtra("key_mode", mode)
            intent.putExtra("startHomeActivity", startHomeActivity)
            intent.putExtra("startUnlockOtherApp", startUnlockOtherApp)
            activity.startActivity(intent)
        }
    }
}
