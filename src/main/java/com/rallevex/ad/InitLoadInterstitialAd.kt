/*
 * Starts SDK initialization with an error handler and a lifecycle observer that share one mutable
 * callback holder, then reports LoadSucceed once initSdk returns.
 */
package com.rallevex.ad

import androidx.lifecycle.LifecycleOwner
import app.ads.AdResult
import app.ads.LoadAdError
import kotlin.jvm.internal.Ref

suspend fun AdProvider.initLoadInterstitialAd(
    onError: ((msg: String, error: LoadAdError) -> Unit)?,
    owner: LifecycleOwner?,
    onResult: (AdResult) -> Unit
)
{
    val callbackRef = Ref.ObjectRef<((msg: String, error: LoadAdError) -> Unit)?>()
    callbackRef.element = onError
    if (callbackRef.element != null) {
        // Registered only when onError is given; in that case owner must be non-null.
        owner!!.lifecycle.addObserver(InitInterstitialObserver(callbackRef))
    }
    initSdk(InitInterstitialErrorHandler(callbackRef))


    onResult(AdResult.LoadSucceed)


}
