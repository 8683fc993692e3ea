/*
 * Loads a splash ad, then shows it, caches it in splashAd, or reports the failure, and may preload
 * another. Unlike the interstitial flow, the decision to show rests only on
 * AdManager.canShowInterstitial and the per-key counter in showCountMap; the cooldown timers are
 * not read. Errors go through a holder that ShowSplashObserver empties on destroy.
 */
package com.rallevex.ad

import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.ads.AdResult
import app.ads.LoadAdError
import ads.SplashShowCallback
import kotlin.jvm.internal.Ref

suspend fun AdProvider.showSplashFlow(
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
        activity.lifecycle.addObserver(ShowSplashObserver(callbackRef))
    }



    // Always try to get ad first
    val (ad, loadResult) = getSplashAd(
        time = timeout,
        callback = ShowSplashErrorTrueHandler(callbackRef, key)
    )

    // If ad failed to load, return with the failure reason
    if (ad == null) {
        // Failure here means a null ad, and loadResult is forwarded as the reason.
        AdManager.checkAndIncrementCounter(AdManager.showCountMap, key, limit, false)
        onResult(loadResult)
        return
    }

    // Check interstitial status
    val canShow = !AdManager.canShowInterstitial()

    if (!canShow) {
        // Cache ad and return - ad is ready but can't show now
        splashAd = ad
        AdManager.checkAndIncrementCounter(AdManager.showCountMap, key, limit, false)
        onResult(AdResult.PeriodShowAdSucceed)
        return
    }

    // Check frequency control
    if (!AdManager.checkAndIncrementCounter(AdManager.showCountMap, key, limit)) {
        splashAd = ad
        onResult(AdResult.PeriodShowAdSucceed)
        return
    }

    onLoadingChanged?.invoke(true)
    // No null assertion is needed because the null case returned above.
    ad.showAd(activity, callback = SplashShowCallback(onResult))

    onLoadingChanged?.invoke(false)

    // loadState is read only after showing, so states 3 and 4 skip the preload but not the show.
    val state = AdManager.loadState
    // 加载状态为 3 或 4 时不再预加载
    if (state == 3 || state == 4) return

    // The preload reuses the caller's timeout, and its errors carry false; only LoadSucceed
    // replaces splashAd.
    if (preloadNext) {
        // 预加载下一条广告
        val (next, nextResult) = getSplashAd(
            time = timeout,
            callback = ShowSplashErrorFalseHandler(callbackRef, key)
        )
        if (nextResult == AdResult.LoadSucceed) {
            this.splashAd = next
        }
    }
}
