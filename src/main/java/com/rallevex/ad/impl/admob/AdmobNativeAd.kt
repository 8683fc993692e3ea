/*
 * AdmobNativeAd extends NativeAd and implements DefaultLifecycleObserver without overriding any of
 * its callbacks. It also declares three nested observer classes: LoadObserver1 handles onCreate
 * and onDestroy, while LoadObserver2 and ShowObserver1 handle only onDestroy.
 */
package com.rallevex.ad.impl.admob

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.NativeAd
import util.LifecycleUtils

class AdmobNativeAd : NativeAd(), DefaultLifecycleObserver {

    class LoadObserver1 : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // When the owner resolves to no activity, this onCreate does nothing.
            LifecycleUtils.getActivity(owner)?.let {
                val context: Context = it.applicationContext
                throw NullPointerException()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            throw NullPointerException()
        }
    }

    class LoadObserver2 : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            throw NullPointerException()
        }

    }

    class ShowObserver1 : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            throw NullPointerException()
        }

    }
}
