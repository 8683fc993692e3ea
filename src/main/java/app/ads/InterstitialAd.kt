/*
 * Abstract interstitial holding its activity, callback and last result, where lastResult starts as
 * ShowFailed.
 */
package app.ads

import android.app.Activity

abstract class InterstitialAd {
    abstract fun showAd(activity: Activity, callback: AdCallback)

    var activity: Activity? = null

    var lastResult: AdResult = AdResult.ShowFailed

    var callback: AdCallback? = null
}
