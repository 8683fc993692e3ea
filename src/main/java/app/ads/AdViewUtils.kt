/*
 * View helpers for placing ads; the container always ends up holding just the given banner.
 */
package app.ads

import android.view.View
import android.view.ViewGroup

object AdViewUtils {
    /**
     * Puts a loaded banner into its page's ad container in place of anything shown there before,
     * with the given margins in pixels.
     */
    @JvmStatic
    fun addBannerView(container: ViewGroup, banner: View, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        (banner.parent as? ViewGroup)?.removeView(banner)
        // The banner was detached just above, because adding a view that still has a parent throws
        // IllegalStateException; clearing also drops any banner shown before.
        container.removeAllViews()
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(left, top, right, bottom)
        container.addView(banner, params)
    }
}
