/*
 * Ties a connectivity listener to a lifecycle owner, either an Activity or a Fragment's activity,
 * between onStart and onStop. onStart returns early when no activity can be found. Otherwise it
 * caches the application context and, only while no ConnectivityManager is held, registers a
 * callback for a default network request that tracks whether any network is still connected as
 * networks come and go. Registration is keyed on the manager being null, so repeated onStart calls
 * without onStop don't register twice. onStop unregisters the callback and drops the manager, and
 * the next onStart starts over.
 */
package com.melvivex.base.utils.network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat

/**
 * 在生命周期内监听网络状态变化
 */
class NetworkStateManager : DefaultLifecycleObserver {
    /**
     * Set in onStart; onStop clears the manager and the callback but leaves appContext in place.
     */
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    var appContext: Context? = null

    override fun onStart(owner: LifecycleOwner) {
        var activity: Activity? = null
        if (owner is Fragment) {
            activity = owner.activity
        } else if (owner is Activity) {
            activity = owner
        }
        if (activity == null) {
            return
        }
        appContext = activity.applicationContext
        if (connectivityManager == null) {
            connectivityManager = ContextCompat.getSystemService(
                activity.applicationContext,
                ConnectivityManager::class.java
            )
            if (connectivityManager != null) {
                networkCallback = object : ConnectivityManager.NetworkCallback() {
                    // Per-callback memory of the last known state; it starts false, so the first
                    // onAvailable with an active network takes the offline-to-online branch.
                    var wasAvailable = false
                    override fun onAvailable(network: Network) {
                        // onStop nulls the manager; this guard keeps the !! below from throwing if
                        // a callback runs after that.
                        if (connectivityManager == null) {
                            return
                        }
                        val isActive = isNetworkConnected(
                            connectivityManager!!, null, true
                        )
                        if (!wasAvailable && isActive) {
                            // 从无网变有网
                            if (appContext != null && !redirecting) {
                                redirecting = true
                                redirecting = false
                            }
                        } else {
                            if (appContext != null && !redirecting) {
                                redirecting = true
                                redirecting = false
                            }
                        }
                        wasAvailable = isActive
                    }

                    override fun onLost(network: Network) {
                        if (connectivityManager == null) {
                            return
                        }
                        // onLost names only one network, so every network is scanned: losing Wi-Fi
                        // while mobile data stays connected leaves stillHasNetwork true and
                        // wasAvailable true.
                        val allNetworks = connectivityManager!!.allNetworks
                        var stillHasNetwork = false
                        // 检查是否还有可用网络
                        for (net in allNetworks) {
                            if (isNetworkConnected(
                                    connectivityManager!!,
                                    net, false
                                )
                            ) {
                                stillHasNetwork = true
                                break
                            }
                        }
                        if (wasAvailable && !stillHasNetwork) {
                            // 从有网变无网：
                            if (appContext != null && !redirecting) {
                                redirecting = true
                                redirecting = false
                            }
                        } else {
                            if (appContext != null && !redirecting) {
                                redirecting = true
                                redirecting = false
                            }
                        }
                        wasAvailable = stillHasNetwork
                    }
                }
                val builder = NetworkRequest.Builder()
                connectivityManager!!.registerNetworkCallback(
                    builder.build(),
                    networkCallback!!
                )
            }
        }
        // A new thread is started on every onStart that gets this far, even when the callback was
        // already registered.
        Thread(NetworkStateRunnable(this)).start()
    }

    override fun onStop(owner: LifecycleOwner) {
        if (networkCallback != null) {
            if (connectivityManager != null) {
                connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
            }
        }
        // Clearing both lets the next onStart fetch the manager again and register a fresh
        // callback.
        networkCallback = null
        connectivityManager = null
    }

    companion object {
        /**
         * Kept in the companion, so every instance shares this one flag.
         */
        var redirecting: Boolean = false
    }
}
