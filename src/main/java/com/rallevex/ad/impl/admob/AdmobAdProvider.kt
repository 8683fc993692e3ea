/*
 * AdmobAdProvider serves ads through the Google Mobile Ads SDK. It starts the SDK when
 * constructed, loads interstitial and app-open (splash) ads, and builds banner wrappers. SDK load
 * callbacks store finished ads in the provider's interstitialAd and splashAd fields, which callers
 * then read. Load failures are turned into the app's LoadAdError, using the SDK code and message,
 * and passed to the optional block.
 */
package com.rallevex.ad.impl.admob

import admob.AdmobInitListener
import app.ads.AdmobInterstitialAd
import app.ads.AdmobSplashAd
import android.content.Context
import app.ads.AdShowable
import app.ads.AdSize
import app.ads.LoadAdError
import com.google.android.gms.ads.AdSize as GmsAdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.rallevex.ad.AdProvider
import com.rallevex.ad.ConfigMetaData

class AdmobAdProvider(context: Context, configMetaData: ConfigMetaData) :
    AdProvider(context, configMetaData) {

    init {
        // Initialization starts as soon as the provider is constructed, and AdmobInitListener
        // receives this provider.
        MobileAds.initialize(context, AdmobInitListener(this))
    }

    override suspend fun initSdk(block: ((loadAdError: LoadAdError) -> Unit)?) {
        // A new interstitial load starts only when none is held, so repeated calls after a
        // successful load add no requests.
        if (interstitialAd == null) {
            preloadInterstitial(block)
        }
    }

    /**
     * A null size passes null; AdmobBannerAd then uses BANNER when it builds the view.
     */
    override suspend fun loadBannerAd(size: AdSize?) = AdmobBannerAd(
        configMetaData.bannerId,
        when (size) {
            // Each app AdSize maps to the SDK constant of the same name; a null size, or any other
            // value, falls to the else branch.
            AdSize.BANNER -> GmsAdSize.BANNER
            AdSize.LARGE_BANNER -> GmsAdSize.LARGE_BANNER
            AdSize.MEDIUM_RECTANGLE -> GmsAdSize.MEDIUM_RECTANGLE
            AdSize.FULL_BANNER -> GmsAdSize.FULL_BANNER
            AdSize.LEADERBOARD -> GmsAdSize.LEADERBOARD
            else -> null
        }
    )

    override fun preloadInterstitial(block: ((loadAdError: LoadAdError) -> Unit)?) {
        // Every call sends a new request and returns at once; the result arrives later in
        // AdLoadCallback.
        InterstitialAd.load(
            mContext,
            configMetaData.interstitialId,
            AdRequest.Builder().build(),
            AdLoadCallback(block, this)
        )
    }

    /**
     * Starts an app-open load, then returns whatever splashAd holds once waitFor finishes; that is
     * null if nothing has loaded.
     */
    override suspend fun loadSplashAd(timeout: Int, block: ((loadAdError: LoadAdError) -> Unit)?): AdShowable? {
        AppOpenAd.load(
            mContext,
            configMetaData.splashId,
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
                    block?.invoke(LoadAdError(adError.code, adError.message))
                }

                override fun onAdLoaded(splashAd: AppOpenAd) {
                    // Writing to the provider's field is what ends the waitFor condition below.
                    this@AdmobAdProvider.splashAd = AdmobSplashAd(splashAd)
                }
            }
        )

        waitFor(timeout.toLong()) {
            splashAd != null
        }

        return splashAd
    }

    /**
     * Connects the SDK interstitial callback to the provider: success writes
     * provider.interstitialAd, and failure reaches onFailed.
     */
    class AdLoadCallback(
        private val onFailed: ((LoadAdError) -> Unit)?,
        private val provider: AdmobAdProvider
    ) : InterstitialAdLoadCallback() {

        override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
            onFailed?.invoke(LoadAdError(adError.code, adError.message))
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // Replaces any interstitial the provider already held.
            provider.interstitialAd = AdmobInterstitialAd(interstitialAd)
        }

    }

}
