/*
 * Lifecycle observer that empties the shared callback holder when its owner is destroyed, so error
 * handlers sharing that holder stop reaching onError.
 */
package com.rallevex.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.LoadAdError
import kotlin.jvm.internal.Ref

// 提供生命周期自动清理的观察者
class InitInterstitialObserver(
    private val callbackRef: Ref.ObjectRef<((msg: String, error: LoadAdError) -> Unit)?>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        callbackRef.element = null   // 自动解绑
    }
}
