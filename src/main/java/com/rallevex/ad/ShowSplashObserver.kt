/*
 * Lifecycle observer that empties the shared holder of the splash error callback on destroy, so
 * later splash load errors are no longer forwarded.
 */
package com.rallevex.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.LoadAdError
import kotlin.jvm.internal.Ref

// 提供生命周期自动清理的观察者
class ShowSplashObserver(
    private val callbackRef: Ref.ObjectRef<((msg: String, error: LoadAdError, forceShow: Boolean) -> Unit)?>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        callbackRef.element = null   // 自动解绑
    }
}
