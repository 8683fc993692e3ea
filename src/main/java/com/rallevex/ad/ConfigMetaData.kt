/*
 * Holds the app and ad unit ids that a provider reads.
 */
package com.rallevex.ad

data class ConfigMetaData(
    val appName: String, val appId: String, val splashId: String,
    val interstitialId: String, val bannerId: String, val rewardId: String, val nativeId: String
)
