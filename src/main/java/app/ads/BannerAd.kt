package app.ads

import android.view.View
import androidx.lifecycle.c0_2

abstract class BannerAd {
    /**
     * Both callbacks default to null and may be omitted.
     */
    abstract fun loadInto(lifecycleOwner: c0_2, callback: ((View) -> Unit)? = null, errorCallback: ((View) -> Unit)? = null)

    abstract fun setOnShown(callback: () -> Unit)

    abstract fun setOnDismissed(callback: () -> Unit)
}
