/*
 * Follows a first run through consent to the first ad. acceptOnFirstRun resets AdManager's shared
 * state, builds SplashActivity, checks that analytics init has not run yet, taps accept on the
 * privacy dialog and waits for the work that follows. The tests then read the log lines each ad
 * and analytics call writes under its tag, once with the default config and once with app.config
 * asking for the interstitial every time.
 */
package com.wt.applocker.ui

import adconfig.AdParameter
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ads.AdManager
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** J18 (splash ad at start, and the percentage that replaces it) and J22 (Umeng after consent). */
@RunWith(RobolectricTestRunner::class)
class AdsStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Two seconds of main-looper time so the chain of posted work after consent can run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun acceptOnFirstRun() {
        // AdManager is one object for the whole test JVM: no ad shown before this run.
        AdManager.lastInterstitialShowTime = 0
        AdManager.lastSplashShowTime = 0
        AdManager.interstitialShowing = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag("privacy") as DialogFragment
        // Before consent the init line must be absent from the log.
        assertTrue(logs("UmengStandIn").none { it.startsWith("UMConfigure.init") })
        dialog.requireDialog().window!!.decorView.findViewById<View>(R.id.btn_done).performClick()
        idle()
        Thread.sleep(300) // Umeng's init runs on its work thread
    }

    @Test
    fun acceptedConsentStartsUmengAndTheSplashShowsAnAppOpenAd() {
        acceptOnFirstRun()
        assertTrue(AdManager.provider != null)
        assertTrue(logs("UmengStandIn").any { it.startsWith("UMConfigure.init") && "channel=googleplay" in it })
        assertTrue(logs("AdMobStandIn").any { it.startsWith("app-open ad shown") && "SplashActivity" in it })
        assertTrue(logs("AdMobStandIn").none { it.startsWith("interstitial shown") })
    }

    @Test
    fun aHundredPercentReplacesTheSplashByAnInterstitial() {
        // Set before the splash is built, so the replacement percentage is read as 100.
        app.config = AdParameter(probabilityOpenAppAdChangeInterstitialAd = 100)
        acceptOnFirstRun()
        // On failure the message dumps every log line, tag first, to show what ran instead.
        assertTrue(ShadowLog.getLogs().joinToString("\n") { it.tag + ": " + it.msg }, logs("AdMobStandIn").any { it.startsWith("interstitial shown") })
        assertEquals(emptyList<String>(), logs("AdMobStandIn").filter { it.startsWith("app-open ad shown") })
    }
}
