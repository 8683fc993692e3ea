/*
 * Runnable holding the state manager, so the check reads the manager's ConnectivityManager at the
 * moment it runs.
 */
package com.melvivex.base.utils.network

import android.util.Log

/**
 * Checks the connection once, off the main thread, when the manager starts observing, and logs
 * the state it finds.
 */
class NetworkStateRunnable(private val manager: NetworkStateManager) : Runnable {
    override fun run() {
        // Ends without logging when the manager has no ConnectivityManager.
        val connectivityManager = manager.connectivityManager ?: return
        val connected = isNetworkConnected(connectivityManager, null, true)
        Log.d(TAG, "network connected at start: $connected")
    }

    private companion object {
        const val TAG = "NetworkStateManager"
    }
}
