/*
 * Error handler for the main splash load: it logs the code and message when debugging is on and
 * forwards the error with the caller's key and the third argument true.
 */
package com.rallevex.ad

import app.ads.LoadAdError
import debug.DebugConfig
import log.LogConfig
import kotlin.jvm.internal.Ref

class ShowSplashErrorTrueHandler(
    private val callbackRef: Ref.ObjectRef<((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)?>,
    private val key: String
) : (LoadAdError) -> Unit {
    override fun invoke(error: LoadAdError) {
        val msg = "showSplash Error: ${error.code}-${error.message}"
        if (DebugConfig.enabled) LogConfig.logger(msg) // 调试日志开关
        callbackRef.element?.invoke(key, error, true)
    }
}
