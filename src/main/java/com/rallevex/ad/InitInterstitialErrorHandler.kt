/*
 * Handles SDK initialization errors by logging the code and message when debugging is on, then
 * forwarding them, tagged "initLoadInterstitialAd", to the shared callback.
 */
package com.rallevex.ad

import app.ads.LoadAdError
import debug.DebugConfig
import log.LogConfig
import kotlin.jvm.internal.Ref

class InitInterstitialErrorHandler(
    private val callbackRef: Ref.ObjectRef<((msg: String, error: LoadAdError) -> Unit)?>
) : (LoadAdError) -> Unit {
    override fun invoke(error: LoadAdError) {
        // sdk初始化中的错误回调
        val msg = "initLoadInterstitialAd Error: ${error.code}-${error.message}"
        if (DebugConfig.enabled) LogConfig.logger(msg) // 调试日志开关
        // The holder is read at call time, so after the observer clears it on destroy, late errors
        // are dropped.
        callbackRef.element?.invoke("initLoadInterstitialAd", error)
    }
}
