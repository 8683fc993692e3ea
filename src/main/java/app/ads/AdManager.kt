package app.ads

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.rallevex.ad.AdProvider
import com.rallevex.ad.showInterstitialFlow
import com.rallevex.ad.showSplashFlow
import debug.DebugConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import log.LogConfig

object AdManager {
    var enabled = false

    /** Ad resource provider. */
    var adSource: AdSource? = null

    /** Ad provider implement. */
    @SuppressLint("StaticFieldLeak")
    var provider: AdProvider? = null

    var appOpenCount = 0

    val adService by lazy { MainScope() }

    var interstitialShowing = false

    var bannerShowing = false

    var splashInterval: (() -> Int)? = null

    var interstitialInterval: (() -> Int)? = null

    var rewardInterval: (() -> Int)? = null

    var bannerInterval: (() -> Int)? = null

    var lastSplashShowTime = 0L

    var lastInterstitialShowTime = 0L

    var lastRewardShowTime = 0L

    var lastRequestTime = -1L

    val showCountMap = HashMap<String, Int>()

    val interstitialShowCountMap = HashMap<String, Int>()

    lateinit var sp: SharedPreferences

    val silentSplashApi = "silent_splash"

    var DEFAULT_INTERVAL = 60

    /** Splash loading state; at 3 or 4 the splash flow preloads no next ad. */
    var loadState = 0

    fun isInBannerCooldown(): Boolean {
        val now = System.currentTimeMillis()
        // Reads lastSplashShowTime, which recordAdShown also sets. The interval is in seconds, so
        // 30 means 30000 ms. A null interval gives 0, which never cools down.
        return now - lastSplashShowTime < (bannerInterval?.invoke() ?: 0) * 1000
    }

    fun loadBanner(lifecycleOwner: LifecycleOwner, appBanner: Boolean = true, callback: ((View) -> Unit)? = null, bannerSize: AdSize? = null, errorCallback: ((View) -> Unit)? = null) {
        val p = provider
        if (DebugConfig.enabled) LogConfig.logger("loadBanner: provider == $p")
        if (p != null && appBanner) {
            adService.launch {
                val ad = p.getBannerAd(3000, bannerSize)
                if (DebugConfig.enabled) LogConfig.logger("loadBanner: ad == $ad")
                ad?.loadInto(lifecycleOwner, callback,errorCallback)
            }
        }
    }

    fun showInterstitial(currentActivity: FragmentActivity, codeName: String, interval: Int, timeoutMs: Int = 0, preloadNext: Boolean = true, countOnly: Boolean = false, fromSplash: Boolean = false, dropIfShowing: Boolean = true, errorCallback: ((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)? = null, onLoadingChanged: ((Boolean) -> Unit)? = null, finishedCallback: ((AdResult) -> Unit)? = null, failedCallback: ((AdResult) -> Unit)? = null) {
        val p = provider
        if (DebugConfig.enabled) LogConfig.logger("showInterstitial: provider == $p")
        val finishCallback: ((AdResult) -> Unit) = { adResult ->
            if (DebugConfig.enabled) LogConfig.logger("showInterstitial: result == $adResult")
            // With a failedCallback, results that showed or counted nothing go there instead.
            if (failedCallback != null && adResult !in succeeded) failedCallback(adResult) else finishedCallback?.invoke(adResult)
            interstitialShowing = false
        }
        // With dropIfShowing true, a second request while one is showing is dropped and its
        // callback is never called.
        if (dropIfShowing && interstitialShowing) return
        // Set before branching. Each branch below calls finishCallback or hands it on, and
        // finishCallback clears the flag.
        interstitialShowing = true
        // An interval of 0 means disabled. It also serves as the counter interval below.
        if (interval == 0) {
            finishCallback(AdResult.Disabled)
        } else {
            if (p == null) {
                finishCallback(AdResult.NotProvider)
            } else {
                if (countOnly) {
                    // This only advances the counter, and its result is ignored.
                    checkAndIncrementCounter(interstitialShowCountMap, codeName, interval, false)
                    finishCallback(AdResult.LastOperationShowAdSucceed)
                } else {
                    adService.launch {
                        showInterstitialAd(errorCallback, currentActivity, p, timeoutMs, fromSplash, codeName, interval, finishCallback, onLoadingChanged, preloadNext)
                    }
                }
            }
        }
    }

    /** Results after which an ad was shown or the request was counted. */
    private val succeeded = setOf(AdResult.ShowSucceed, AdResult.PeriodShowAdSucceed, AdResult.LastOperationShowAdSucceed, AdResult.RewardSucceed)

    private suspend fun showInterstitialAd(
        onError: ((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)?,
        activity: FragmentActivity,
        provider: AdProvider,
        timeout: Int,
        forceShow: Boolean,
        key: String,
        limit: Int,
        onResult: (AdResult) -> Unit,
        onLoadingChanged: ((Boolean) -> Unit)?,
        preloadNext: Boolean
    ) {
        provider.showInterstitialFlow(forceShow, key, limit, timeout, activity, preloadNext, onError, onLoadingChanged, onResult)
    }

    /**
     * Shows the app-open ad under key on every interval-th call (0 disables), waiting up to
     * timeoutMs for it. callback gets the result, then finishedCallback.
     */
    fun showSplash(
        activity: FragmentActivity,
        key: String,
        interval: Int,
        timeoutMs: Int,
        errorCallback: ((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)? = null,
        callback: ((AdResult) -> Unit)? = null,
        finishedCallback: ((AdResult) -> Unit)? = null
    ) {
        val p = provider
        if (DebugConfig.enabled) LogConfig.logger("showSplash: provider == $p")
        val onResult = ShowSplashCallback { result ->
            callback?.invoke(result)
            finishedCallback?.invoke(result)
        }
        // Cleared by ShowSplashCallback, so the return to the foreground caused by the ad itself
        // starts no second splash.
        interstitialShowing = true
        if (interval == 0) {
            onResult(AdResult.Disabled)
        } else if (p == null) {
            onResult(AdResult.NotProvider)
        } else {
            adService.launch {
                p.showSplashFlow(key, interval, timeoutMs, activity, true, errorCallback, null, onResult)
            }
        }
    }

    @Suppress("WARNINGS")
    fun checkAndIncrementCounter(countMap: MutableMap<String, Int>, codeKey: String, intervalConfig: Int, resetOnHit: Boolean = true, firstCallHits: Boolean = false): Boolean {
        // For a missing key, firstCallHits seeds the count with intervalConfig so the first
        // check hits. Otherwise the stored value is used, defaulting to 1.
        val count = countMap[codeKey] ?: (if (firstCallHits) intervalConfig else sp.getInt(codeKey, 1))
        // With interval 3, counts 1 and 2 give false and store 2 and 3, and count 3 gives true. An
        // interval of 0 never fires and avoids modulo by zero.
        val result = intervalConfig != 0 && count % intervalConfig == 0
        // When the result is true and resetOnHit is false, the count is not reset, so
        // the next call also returns true.
        if (!result || resetOnHit) {
            val newValue = if (result) 1 else count + 1
            countMap[codeKey] = newValue
            sp.edit().putInt(codeKey, newValue).apply()
        }
        return result
    }

    fun canShowInterstitial(): Boolean {
        val now = System.currentTimeMillis()
        // True while still inside the interstitial interval or the banner cooldown.
        return (now - lastInterstitialShowTime < (interstitialInterval?.invoke() ?: 0) * 1000) || isInBannerCooldown()
    }

    /** Records the time an ad was shown. */
    fun recordAdShown() {
        // Banner cooldown reads lastSplashShowTime, so an interstitial also starts it.
        lastInterstitialShowTime = System.currentTimeMillis()
        lastSplashShowTime = lastInterstitialShowTime // for banner logical.
    }
}
