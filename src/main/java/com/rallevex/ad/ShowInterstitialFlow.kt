/*
 * Loads an interstitial, then shows it, caches it in interstitialAd, or reports the failure, and
 * may preload the next one. Load errors reach onError through a holder that
 * ShowInterstitialObserver empties when the activity is destroyed, so errors arriving afterwards
 * go nowhere. Every exit path calls checkAndIncrementCounter on interstitialShowCountMap for the
 * key. The failure and blocked paths pass a trailing false; the path before showing uses the plain
 * call, and its result decides whether the ad is shown.
 */
package com.rallevex.ad

import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.ads.AdResult
import ads.InterstitialShowCallback
import app.ads.LoadAdError
import kotlin.jvm.internal.Ref

suspend fun AdProvider.showInterstitialFlow(
    forceShow: Boolean,
    key: String,
    limit: Int,
    timeout: Int,
    activity: FragmentActivity,
    preloadNext: Boolean,
    onError: ((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)?,
    onLoadingChanged: ((Boolean) -> Unit)?,
    onResult: (AdResult) -> Unit
)
{

    val callbackRef = Ref.ObjectRef<((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)?>()
    callbackRef.element = onError
    if (callbackRef.element != null) {
        activity.lifecycle.addObserver(ShowInterstitialObserver(callbackRef))
    }

    // Waits up to timeout for the load; its errors go to the handler that passes true.
    val (ad, result) = getInterstitialAd(
        time = timeout,
        callback = ShowInterstitialErrorTrueHandler(callbackRef, key)
    )




    // Any result other than LoadSucceed ends the flow here and is handed to onResult unchanged.
    if (result != AdResult.LoadSucceed) {
        // 加载失败
        AdManager.checkAndIncrementCounter(AdManager.interstitialShowCountMap, key, limit, false)
        onResult(result)

        return
    }




    // With forceShow, only canShowInterstitial decides. Otherwise both cooldowns must pass; e.g. a
    // 30-second interstitial cooldown blocks until 30000 ms have passed since
    // lastInterstitialShowTime. A null cooldown counts as 0.
    val canShow = if (forceShow) !AdManager.canShowInterstitial()
    else (System.currentTimeMillis() - AdManager.lastSplashShowTime >= (AdManager.splashInterval?.invoke() ?: 0) * 1000 &&
            System.currentTimeMillis() - AdManager.lastInterstitialShowTime >= (AdManager.interstitialInterval?.invoke() ?: 0) * 1000) &&
            !AdManager.isInBannerCooldown()




    if (!canShow) {
        // 冷却中或暂不能展示：缓存广告
        this.interstitialAd = ad
        AdManager.checkAndIncrementCounter(AdManager.interstitialShowCountMap, key, limit, false)
        onResult(AdResult.PeriodShowAdSucceed)
        return
    }


    // Checks the key against limit; a false return caches the ad and reports PeriodShowAdSucceed
    // instead of showing it.
    if (!AdManager.checkAndIncrementCounter(AdManager.interstitialShowCountMap, key, limit)) {
        this.interstitialAd = ad            // 准备下次
        onResult(AdResult.PeriodShowAdSucceed)
        return
    }

    onLoadingChanged?.invoke(true)


    // Relies on a LoadSucceed result coming with a non-null ad.
    ad!!.showAd(
        activity,
        callback = InterstitialShowCallback(forceShow, onResult, ad)
    )

    // Cleared as soon as showAd returns.
    onLoadingChanged?.invoke(false)

    // The preload uses time 0 and the handler that passes false; only LoadSucceed replaces
    // interstitialAd, so on failure the cached ad stays as it was.
    if (preloadNext) {
        // 预加载下一条广告
        val (next, nextResult) = getInterstitialAd(
            time = 0,
            callback = ShowInterstitialErrorFalseHandler(
                callbackRef ,
                key
            )
        )
        if (nextResult == AdResult.LoadSucceed) {
            this.interstitialAd = next
        }
    }
}
