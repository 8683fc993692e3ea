/*
 * Chooses between an interstitial ad and a splash ad when the splash screen starts, and shows the
 * chosen one through AdManager. It first sets the ad timeout and then picks the path, ad id and
 * percentage for either an app switch or a normal open. Callbacks bound to the activity receive
 * the ad result.
 */
package com.wt.applocker.ui

import app.ads.AdManager
import com.wt.applocker.App
import kotlin.random.Random
import splash.InterstitialFinishedCallback
import splash.SplashFailedCallback
import splash.SplashFinishedCallback
import splash.SplashResultCallback

/**
 * Implementing () -> Unit lets an instance be called like a plain function or passed where a
 * no-argument lambda is expected.
 */
class SplashLaunchTask(val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        // 是否为切换应用进入
        val toggle = activity.intent.getStringExtra("toggleApp") != null
        // 获取广告的超时时间,如果为第一次启动,强制设置为1000毫秒
        val adTimeout =
            if (activity.appContext.firstLaunch && !activity.appContext.splashSkipped) {
                1000
            } else {
                (activity.application as App).config.openAppAdTimeout * 1000
            }
        // Cleared right after being read, so the skip flag affects only this one timeout.
        activity.appContext.splashSkipped = false
        // 主要参数
        val (adPath, adId, adPercent) = if (toggle) {
            Triple("toggleApp", App.get(activity).config.switchAppAdInterval, App.get(activity).config.probabilitySwitchAppAdChangeInterstitialAd)
        } else {
            Triple("openApp", App.get(activity).config.openAppAdInterval, App.get(activity).config.probabilityOpenAppAdChangeInterstitialAd)
        }

        // 如果百分比大于0且命中概率,以插屏广告代替开屏
        if (adPercent > 0 && Random.nextDouble() < adPercent / 100.0) {
            AdManager.showInterstitial(
                activity,
                adPath,
                adId,
                adTimeout,
                fromSplash = true,
                errorCallback = activity.errorCallback,
                finishedCallback = InterstitialFinishedCallback(activity, if (toggle) "切换" else "开启"),
                failedCallback = SplashFailedCallback(activity),
            )
        } else {
            // 显示开屏广告
            AdManager.showSplash(
                activity,
                adPath,
                adId,
                adTimeout,
                errorCallback = activity.errorCallback,
                callback = SplashResultCallback(activity),
                finishedCallback = SplashFinishedCallback(activity, if (toggle) "切换" else "开启"),
            )
        }
    }

}
