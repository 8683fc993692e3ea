/*
 * Internet-reachability check shared by the network state code.
 */
package com.melvivex.base.utils.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * True when the network can reach the internet. With useActiveNetwork the active network is
 * checked instead of network; a missing network or one without capabilities counts as offline.
 */
fun isNetworkConnected(
    connectivityManager: ConnectivityManager,
    network: Network?,
    useActiveNetwork: Boolean,
): Boolean {
    val target = if (useActiveNetwork) connectivityManager.activeNetwork else network
    val capabilities = target?.let { connectivityManager.getNetworkCapabilities(it) }
        ?: return false
    // Only the INTERNET capability is tested; a network without capabilities has already returned
    // false above.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
