/*
 * Lifecycle observer that throws a NullPointerException when its owner reaches the destroy event.
 */
package com.rallevex.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ShowRewardObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {

        throw NullPointerException()
    }
}
