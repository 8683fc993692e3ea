/*
 * Drives the splash and main activities under Robolectric and checks where each start leads. It
 * covers the privacy dialog's two buttons on a first run, the PIN screen on a later run with
 * protection on, the splash again when the main screen returns from the background, and bottom
 * navigation into settings. Each test builds its activity and runs the main looper for a stretch
 * of fake time, so posted and delayed work settles. Only then does it assert on started intents,
 * stored flags or fragments.
 */
package com.wt.applocker.ui

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.ui.password.PasswordActivity
import fragments.HideAppsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1 (start: first run and a later run) and J2 (main screen), from the launcher as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class StartAndMainTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Runs every main-looper task due within the given seconds of fake time, delayed ones
     * included, so no test waits in real time; two seconds is the default.
     */
    private fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The dialog is looked up by its "privacy" tag only after idling, so any posted fragment
     * transaction has been committed. Its window's decor view is returned so the buttons can be
     * found by id.
     */
    private fun firstRunDialog(): Pair<SplashActivity, View> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag("privacy") as DialogFragment
        return splash to dialog.requireDialog().window!!.decorView
    }

    @Test
    fun firstRunAcceptStoresConsentAndOpensTheMainScreen() {
        val (_, dialog) = firstRunDialog()
        dialog.findViewById<View>(R.id.btn_done).performClick()
        idle()
        assertTrue(app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("user_protocol_showed", false))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstRunDeclineFinishes() {
        val (splash, dialog) = firstRunDialog()
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun laterRunWithProtectionOnOpensThePinScreen() {
        // commit() writes synchronously, so the consent flag is stored before the splash reads it
        // during setup.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("user_protocol_showed", true).commit()
        app.appContext.password = app.appContext.passwordEncoder.hashPassword("123456", true)
        app.appContext.setPasswordEnabled(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PasswordActivity::class.java.name, next.component!!.className)
        // The mode extra is compared as a plain number. The -1 default makes a missing extra fail
        // rather than match by accident.
        assertEquals(4, next.getIntExtra("key_mode", -1))
    }

    @Test
    fun returningFromTheBackgroundShowsTheSplashAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Starts queued while the main screen first opened are dropped, so the next intent read is
        // the one caused by the return from the background.
        shadowOf(app).clearNextStartedActivities()
        controller.pause().stop()
        controller.restart().resume()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.hasExtra("toggleApp"))
    }

    @Test
    fun bottomNavigationSwitchesPagesAndSettingsOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.nav_hide
        idle()
        // The nav host's first child holds the tab pages. Several may be attached at once, so the
        // current one is picked as the page that is both resumed and shown.
        val hide = host.childFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it.isResumed && it.view?.isShown == true }
        assertTrue(hide is HideAppsFragment)
        hide.requireView().findViewById<View>(R.id.btn_settings).performClick()
        idle()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination!!.id)
    }
}
