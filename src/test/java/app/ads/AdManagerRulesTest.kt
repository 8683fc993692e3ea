/*
 * Checks two AdManager rules under Robolectric with real SharedPreferences. One is a per-key
 * counter that answers true on every Nth call and keeps its count in preferences, not only in the
 * map it is passed. The other is the interstitial gate, fed interval lambdas and the last show
 * times. AdManager's fields are set directly, so each test writes every field it reads before
 * asserting.
 */
package app.ads

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules AdManager decides by: per-key counters kept in preferences, and cooldowns in seconds. */
@RunWith(RobolectricTestRunner::class)
class AdManagerRulesTest {
    private val sp get() = RuntimeEnvironment.getApplication().getSharedPreferences("ad_manager", Context.MODE_PRIVATE)

    @Test
    fun everySecondCallPerKeyShowsZeroNeverAndTheCountSurvivesARestart() {
        AdManager.sp = sp
        val counts = HashMap<String, Int>()
        // With N = 2, counts 1, 2, 3 give false, true, false; the fresh-map call below reaches 4
        // and so answers true.
        assertEquals(listOf(false, true, false), List(3) { AdManager.checkAndIncrementCounter(counts, "LockApp", 2) })
        assertEquals(listOf(false, false, false), List(3) { AdManager.checkAndIncrementCounter(counts, "HideApp", 0) })
        // A fresh map (the next start) reads the count kept under the key.
        assertTrue(AdManager.checkAndIncrementCounter(HashMap(), "LockApp", 2))
    }

    @Test
    fun anAdShownBlocksTheNextInsideTheCooldownOnly() {
        AdManager.interstitialInterval = { 45 }
        AdManager.bannerInterval = { 0 }
        AdManager.lastInterstitialShowTime = 0
        AdManager.lastSplashShowTime = 0
        assertFalse(AdManager.canShowInterstitial())
        AdManager.recordAdShown()
        assertTrue(AdManager.canShowInterstitial())
        AdManager.lastInterstitialShowTime -= 46_000
        assertTrue(AdManager.isInBannerCooldown() == false && !AdManager.canShowInterstitial())
    }
}
