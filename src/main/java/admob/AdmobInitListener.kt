/*
 * Sets the provider's sdkReady flag in the SDK's completion callback without reading the status,
 * so readiness is set whatever adapter states that status reports; the log line is written only
 * when debugging is enabled.
 */
package admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.rallevex.ad.AdProvider
import debug.DebugConfig
import log.LogConfig

/**
 * Marks the provider's SDK ready once MobileAds has initialised, which ends every wait for it.
 */
class AdmobInitListener(private val provider: AdProvider) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        if (DebugConfig.enabled) LogConfig.logger("AdmobAdProvider: sdk initialized")
        provider.sdkReady = true
    }
}
