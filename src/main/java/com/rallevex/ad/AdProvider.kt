/*
 * Serves as the base for an ad network provider: subclasses supply SDK start-up, splash loading
 * and interstitial preloading, and may supply banners. Each public get method first rejects a
 * blank unit id in configMetaData, then polls sdkReady for up to time milliseconds. A stored
 * splash or interstitial ad is cleared as it is returned, so it is handed out once. Banners are
 * not stored; activeAds holds only those being shown.
 */
package com.rallevex.ad

import android.content.Context
import app.ads.AdResult
import app.ads.AdShowable
import app.ads.AdSize
import app.ads.BannerAd
import app.ads.InterstitialAd
import app.ads.LoadAdError
import kotlinx.coroutines.delay
import java.util.HashMap
import java.util.HashSet

abstract class AdProvider(
    val mContext: Context,
    val configMetaData: ConfigMetaData
) {
    /**
     * Only read here, never set, so a get method can succeed only once a subclass sets it true.
     */
    var sdkReady = false
    val activeAds: HashSet<BannerAd> = hashSetOf()
    var splashAd: AdShowable? = null
    var interstitialAd: InterstitialAd? = null
    private var map = HashMap<Any, Any>();

    abstract suspend fun initSdk(callback: ((loadAdError: LoadAdError) -> Unit)?)

    abstract suspend fun loadSplashAd(
        time: Int,
        callback: ((loadAdError: LoadAdError) -> Unit)?
    ): AdShowable?

    abstract fun preloadInterstitial(callback: ((loadAdError: LoadAdError) -> Unit)?)

    open suspend fun loadBannerAd(adSize: AdSize?): BannerAd? = null

    suspend fun getInterstitialAd(
        time: Int,
        callback: ((loadAdError: LoadAdError) -> Unit)?
    ): Pair<InterstitialAd?, AdResult> {
        return if (configMetaData.interstitialId.isBlank())
            Pair(null, AdResult.NotId)
        else if (!isSdkReady(time))
            Pair(null, AdResult.SdkReady)
        else {
            // Copying the field to a local lets the slot be cleared before the ad is returned.
            val ad = interstitialAd
            if (ad != null) {
                interstitialAd = null
                Pair(ad, AdResult.LoadSucceed)
            } else {
                preloadInterstitial(callback)

                // Polls every 100 ms until the interstitialAd field is filled or time runs out;
                // with time 250 that is at most 200 ms of delay.
                waitFor(time.toLong()) { interstitialAd != null }

                interstitialAd?.let {
                    interstitialAd = null
                    Pair(it, AdResult.LoadSucceed)
                } ?: Pair(null, AdResult.Timeout)
            }
        }
    }

    suspend fun getSplashAd(
        time: Int,
        callback: ((loadAdError: LoadAdError) -> Unit)?
    ): Pair<AdShowable?, AdResult> {
        return when {
            configMetaData.splashId.isBlank() -> {
                Pair(null, AdResult.NotId)
            }

            !isSdkReady(time) -> Pair(null, AdResult.SdkReady)
            else -> {
                var ad = splashAd
                if (ad != null) {
                    splashAd = null
                    Pair(ad, AdResult.LoadSucceed)
                } else {
                    // The loader's result passes through the slot and is cleared at once, so a
                    // null result gives Timeout.
                    splashAd = loadSplashAd(time, callback)
                    ad = splashAd
                    ad?.let {
                        splashAd = null
                        Pair(it, AdResult.LoadSucceed)
                    } ?: Pair(null, AdResult.Timeout)
                }
            }
        }
    }

    /**
     * Returns null for a blank bannerId, for an SDK not ready within time milliseconds, or for a
     * null load.
     */
    suspend fun getBannerAd(time: Int, adSize: AdSize?): BannerAd? {
        return when {
            configMetaData.bannerId.isBlank() -> {
                null
            }

            else -> {
                if (isSdkReady(time)) {
                    loadBannerAd(adSize)?.also {
                        // Held while shown, released when dismissed.
                        it.setOnShown {
                            activeAds.add(it)
                        }
                        it.setOnDismissed {
                            activeAds.remove(it)
                        }
                    }
                } else {
                    null
                }
            }
        }
    }

    // Checks the condition every 100 ms over timeMillis; once it holds, no further delays are made.
    suspend fun waitFor(timeMillis: Long, condition: () -> Boolean) {
        val interval = 100L
        // With 350 ms, count is 3, so there are four checks and at most 300 ms of delay; under 100
        // ms gives one check and no delay.
        val count = (timeMillis / interval).toInt()
        repeat(count + 1) { index ->
            if (!condition() && index != count) {
                delay(interval)
            }
        }
    }

    suspend fun isSdkReady(time: Int): Boolean {
        // With time 0 or less, no wait is made and the current flag is returned.
        if (!sdkReady && time > 0) {
            waitFor(time.toLong()) { sdkReady }
        }
        return sdkReady
    }
}
