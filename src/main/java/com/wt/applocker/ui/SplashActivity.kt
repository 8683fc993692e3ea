/*
 * onCreate checks the "user_protocol_showed" flag in the "config" preferences. When the flag is
 * set, it launches at once. When it is not, it shows or reattaches the privacy dialog, whose
 * accept callback starts analytics and then launches. goNext reads the injected AppContext to
 * choose between the PIN screen, the main screen or simply finishing.
 */
package com.wt.applocker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ads.LoadAdError
import app.di.AppContext
import com.wt.applocker.App
import app.dialogs.PrivacyCallbacks
import app.dialogs.PrivacyDialogFragment
import app.entry.ActivityEntryInjector
import app.lock.agreement.AgreeAction
import app.lock.agreement.AppNameProvider
import app.lock.agreement.FinishAction
import app.lock.agreement.MarkProtocolShown
import app.lock.agreement.PrivacyContentProvider
import app.lock.agreement.PrivacyPolicyOpener
import app.lock.agreement.PrivacyTipsProvider
import app.lock.agreement.UserAgreementOpener
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.password.PasswordActivity

/**
 * Launcher activity, also opened (extra "toggleApp") when the app comes back from the
 * background. On the first run the privacy dialog is shown first (accept goes on, decline
 * finishes). Then SplashLaunchTask shows the splash ad; when it is over [goNext] leaves for the
 * main screen, or the PIN screen while password protection is on.
 */
class SplashActivity : HiltActivity() {

    /**
     * Filled by inject through ActivityEntryInjector.injectSplashActivity; goNext is its only
     * reader here.
     */
    lateinit var appContext: AppContext

    /** Reports an ad that failed to load or show; the splash goes on without it. */
    var errorCallback: ((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)? =
        { msg, error, forceShow -> Log.w(TAG, "$msg $error forceShow=$forceShow") }

    /**
     * Makes launch start the splash task at most once per activity instance.
     */
    private var launched = false

    override fun inject(component: Any) {
        (component as ActivityEntryInjector).injectSplashActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (privacyAccepted()) {
            launch()
        } else {
            showPrivacyDialog()
        }
    }

    /**
     * Defaults to false, so a first run, or a run after app data was cleared, shows the privacy
     * dialog.
     */
    private fun privacyAccepted(): Boolean =
        getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("user_protocol_showed", false)

    private fun showPrivacyDialog() {
        // A dialog restored by the fragment manager after recreation is reused and gets fresh
        // callbacks bound to this instance, instead of a second dialog being added.
        val dialog = supportFragmentManager.findFragmentByTag(PRIVACY_TAG) as? PrivacyDialogFragment
            ?: PrivacyDialogFragment()
        dialog.callbacks = PrivacyCallbacks().apply {
            titleSupplier = AppNameProvider(this@SplashActivity)
            contentSupplier = PrivacyContentProvider(this@SplashActivity)
            textsSupplier = PrivacyTipsProvider(this@SplashActivity)
            onAgreementClick = UserAgreementOpener(this@SplashActivity)
            onPolicyClick = PrivacyPolicyOpener(this@SplashActivity)
            onCancel = FinishAction(this@SplashActivity)
            onDecline = FinishAction(this@SplashActivity)
            // Analytics start only after the user accepts, and launch follows in the same
            // callback.
            onAccept = MarkProtocolShown(this@SplashActivity, AgreeAction { App.get(this@SplashActivity).startAnalytics(); launch() })
        }
        // A reused dialog is already added, so only a new one is shown.
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, PRIVACY_TAG)
        }
    }

    /** Runs the splash ad once; its callbacks end in [goNext]. */
    private fun launch() {
        if (launched) return
        launched = true
        SplashLaunchTask(this).invoke()
    }

    /**
     * Leaves the splash screen: on a return from the background it uncovers the page left
     * (behind the PIN screen while protection is on); at launch it opens the main screen, or the
     * PIN screen that opens it after the right PIN.
     */
    fun goNext() {
        // Ad callbacks can arrive after the activity has begun finishing; nothing is opened then.
        if (isFinishing || isDestroyed) return
        // Only the presence of "toggleApp" matters; its value is ignored.
        val toggle = intent.getStringExtra("toggleApp") != null
        val protectionOn = appContext.isPasswordSet() && appContext.isPasswordEnabled()
        if (protectionOn) {
            // startHomeActivity is true only at launch; on a return from the background the PIN
            // screen covers the page left instead.
            PasswordActivity.start(this, 4, startHomeActivity = !toggle)
        } else if (!toggle) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Every branch finishes the splash; with toggle set and protection off nothing else
        // starts, so the task below shows again.
        finish()
    }

    companion object {
        private const val TAG = "SplashActivity"
        private const val PRIVACY_TAG = "privacy"
    }
}
