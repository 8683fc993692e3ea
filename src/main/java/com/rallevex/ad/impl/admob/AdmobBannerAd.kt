/*
 * AdmobBannerAd builds an AdMob AdView only when the lifecycle passed to loadInto reaches
 * onCreate. It wraps the view in a padded FrameLayout and hands it to the caller's view block. On
 * destroy it detaches and destroys the banner and clears the callbacks. setOnShown and
 * setOnDismissed must be called before those lifecycle events for the callbacks to fire.
 */
package com.rallevex.ad.impl.admob

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.BannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import debug.DebugConfig
import util.LifecycleUtils
import log.LogConfig

class AdmobBannerAd(
    val adId: String,
    val adSize: AdSize?
) : BannerAd(), DefaultLifecycleObserver {

    var banner: AdView? = null

    @Suppress("PropertyName")
    var viewBlock: ((View) -> Unit)? = null

    @Suppress("PropertyName")
    var fallbackBlock: ((View) -> Unit)? = null

    private var onShown: (() -> Unit)? = null

    private var onDismissed: (() -> Unit)? = null

    override fun loadInto(
        lifecycleOwner: LifecycleOwner,
        block: ((View) -> Unit)?,
        fallbackBlock: ((View) -> Unit)?
    ) {
        viewBlock = block
        this.fallbackBlock = fallbackBlock
        // The blocks are stored before the observer is added, because a lifecycle that is already
        // created delivers onCreate to a new observer straight away.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    val adListener = object : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            val msg = "AdmobBannerAd: banner FailedToLoad ${adError.message} ${adError.code}"
            val printer = LogConfig.logger
            // Load failures are logged only when DebugConfig.enabled is set; the caller's fallback
            // gets the banner.
            if (DebugConfig.enabled) {
                printer(msg)
            }
            // After onDestroy has set banner to null, a late failure reaches no fallback.
            banner?.let { fallbackBlock?.invoke(it) }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // With no resolvable activity, no banner is built and neither callback runs.
        val activity = LifecycleUtils.getActivity(owner) ?: return
        banner = AdView(activity.applicationContext).apply {
            setAdSize(this@AdmobBannerAd.adSize ?: AdSize.BANNER)
            adUnitId = adId
            id = View.generateViewId()
            loadAd(AdRequest.Builder().build())
            adListener = this@AdmobBannerAd.adListener
        }

        // Converts 8dp to pixels for top and bottom padding; at a density of 2.0 this gives 16px.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            activity.resources.displayMetrics
        ).toInt()

        val container = FrameLayout(activity.applicationContext).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            isClickable = false
            setPadding(0, padding, 0, padding)
            addView(banner)
        }
        // onShown fires once the container exists, before the ad request has returned.
        onShown?.invoke()
        viewBlock?.invoke(container)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewBlock = null
        banner?.let {
            // onDismissed runs only if onCreate built a banner.
            onDismissed?.invoke()
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
            banner = null
        }

        // Both callbacks are cleared, so each fires at most once per registration.
        onShown = null
        onDismissed = null
    }

    override fun setOnShown(onShown: () -> Unit) {
        this.onShown = onShown
    }

    override fun setOnDismissed(onDismissed: () -> Unit) {
        this.onDismissed = onDismissed
    }
}
