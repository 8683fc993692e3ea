/*
 * Abstract banner: loadInto hands its view to callback or errorCallback, and hooks report when it
 * is shown or dismissed.
 */
package app.ads

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class BannerAd {
    abstract fun loadInto(lifecycleOwner: LifecycleOwner, callback: ((View) -> Unit)? = null, errorCallback: ((View) -> Unit)? = null)

    abstract fun setOnShown(callback: () -> Unit)

    abstract fun setOnDismissed(callback: () -> Unit)
}
