/*
 * Robolectric tests for the Settings page, reached from the main screen's settings button.
 * settings() builds MainActivity, taps that button and returns the nav host with
 * SettingsFragment's view, keeping the activity controller in main so a test can drive its
 * lifecycle afterwards. The tests check the password-protection switch and its change row, the
 * backgrounds that show its state (by their resource ids), the back arrow, and the intents or
 * dialog each of the five rows opens.
 */
package com.wt.applocker.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialogs.CustomAlertDialogFragment
import com.melvivex.base.agreement.AgreementActivity
import androidx.navigation.fragment.NavHostFragment
import com.melvivex.base.view.UserSwitch
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.password.PasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** J16: Settings, opened from the Lock page's settings button as the user opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun agreed() {
        // commit() so the flag is written before MainActivity is built.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("user_protocol_showed", true).commit()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Set only by settings(), which each test must call first; it lets a test pause and resume the
     * activity.
     */
    private lateinit var main: ActivityController<MainActivity>

    private fun settings(): Pair<NavHostFragment, View> {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val host = main.get().supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        main.get().findViewById<View>(R.id.btn_settings).performClick()
        idle()
        // first throws if navigation did not reach SettingsFragment.
        return host to host.childFragmentManager.fragments.first { it is SettingsFragment }.requireView()
    }

    private fun next() = shadowOf(app).nextStartedActivity

    /**
     * Reads the resource id the background drawable was created from, so on and off states are
     * compared by resource rather than by pixels.
     */
    private fun background(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun j16ProtectionOnOpensSetPasswordLeavingItUnsetKeepsItOffAndTheBannerFillsItsSlot() {
        val (_, page) = settings()
        val switch = page.findViewById<UserSwitch>(R.id.switch_password_protection)
        assertFalse(switch.isChecked)
        assertFalse(page.findViewById<View>(R.id.btn_change_password).isShown)
        // The ad container has a child in place, which is what the test name means by the banner
        // filling its slot.
        assertTrue(page.findViewById<ViewGroup>(R.id.ad_container).childCount > 0)
        switch.performClick()
        idle()
        val started = next()
        assertEquals(PasswordActivity::class.java.name, started.component!!.className)
        // The switch does not turn protection on itself; it opens PIN setup in mode 1.
        assertEquals(1, started.getIntExtra("key_mode", -1))
        // The user comes back without setting a PIN: the page shows the stored state again.
        main.pause().stop().restart().resume()
        idle()
        // The switch falls back to the stored state, still off, because no PIN was saved.
        assertFalse(switch.isChecked)
        assertFalse(app.appContext.isPasswordEnabled())
    }

    @Test
    fun whileOnTheChangeRowOpensModeTwoAndOffTurnsProtectionAndFingerprintOff() {
        app.appContext.password = app.appContext.passwordEncoder.hashPassword("123456", true)
        app.appContext.setPasswordEnabled(true)
        app.appContext.setFingerprintEnabled(true)
        val (_, page) = settings()
        val switch = page.findViewById<UserSwitch>(R.id.switch_password_protection)
        val change = page.findViewById<View>(R.id.btn_change_password)
        assertTrue(switch.isChecked)
        assertTrue(change.isShown)
        // With protection on, both the row and its icon use the open drawables.
        assertEquals(R.drawable.bg_settings_item_bg_password_open, background(page.findViewById(R.id.layout_password_protection)))
        assertEquals(R.drawable.ic_settings_password_protection_icon_open, background(page.findViewById(R.id.icon_password_protection)))
        change.performClick()
        idle()
        // The change row opens the PIN screen in mode 2.
        assertEquals(2, next().getIntExtra("key_mode", -1))
        switch.performClick()
        idle()
        // Turning the switch off clears fingerprint unlock along with password protection.
        assertFalse(app.appContext.isPasswordEnabled())
        assertFalse(app.appContext.isFingerprintEnabled())
        assertFalse(change.isShown)
        assertEquals(R.drawable.bg_settings_item_bg, background(page.findViewById(R.id.layout_password_protection)))
        assertEquals(R.drawable.ic_settings_password_protection_icon_def, background(page.findViewById(R.id.icon_password_protection)))
    }

    @Test
    fun theBackArrowReturnsToTheMainScreen() {
        val (host, page) = settings()
        page.findViewById<View>(R.id.btn_back).performClick()
        idle()
        // The back arrow pops the nav controller back to mainFragment.
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theFiveRowsOpenBothAgreementPagesTheStoreTheShareSheetAndAbout() {
        val (host, page) = settings()
        fun tap(label: Int) {
            val hits = ArrayList<View>()
            // single() throws unless exactly one view carries the label, and the click goes to its
            // parent, the whole row.
            page.findViewsWithText(hits, app.getString(label), View.FIND_VIEWS_WITH_TEXT)
            (hits.single().parent as View).performClick()
            idle()
        }
        for (label in listOf(R.string.setting_agreement, R.string.setting_policy)) {
            tap(label)
            val agreement = next()
            assertEquals(AgreementActivity::class.java.name, agreement.component!!.className)
            // Both agreement rows open the same activity and tell it apart by the "title" extra,
            // set to the row's label.
            assertEquals(app.getString(label), agreement.getStringExtra("title"))
        }
        tap(R.string.bind_settings_rate)
        // The rate row opens the store page for this app's own package.
        assertEquals("market://details?id=${app.packageName}", next().dataString)
        tap(R.string.bind_settings_share)
        val chooser = next()
        // The share row wraps the share intent in a chooser; the link is in the inner intent's
        // EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // A share link in the loaded ad parameters wins over the store's page.
        app.config.shareUrlGoogle = "https://example.com/applock"
        tap(R.string.bind_settings_share)
        assertEquals("https://example.com/applock", next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        tap(R.string.bind_settings_about)
        val settings = host.childFragmentManager.fragments.first { it is SettingsFragment }
        // The about dialog is found by its "about" tag in SettingsFragment's child manager, not
        // the activity's.
        val about = settings.childFragmentManager.findFragmentByTag("about") as CustomAlertDialogFragment
        assertEquals("App Lock", about.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Version 1.0", about.requireView().findViewById<TextView>(R.id.tv_tip).text.toString())
        about.requireView().findViewById<View>(R.id.btn_done).performClick()
        idle()
        // Tapping done removes the dialog, so the tag no longer finds it.
        assertTrue(settings.childFragmentManager.findFragmentByTag("about") == null)
    }
}
