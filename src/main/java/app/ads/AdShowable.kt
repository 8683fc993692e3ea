/*
 * Abstract ad that subclasses show on an Activity, reporting through callback.
 */
package app.ads

import android.app.Activity

abstract class AdShowable {
    abstract fun showAd(activity: Activity, callback: AdCallback)
}
