/*
 * Looks up the launcher icon of a package and shows it in nowIcon once the fragment has reached at
 * least the STARTED state.
 */
package fragments

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.wt.applocker.ui.hide.IconReplacementFragment

fun IconReplacementFragment.loadSelectedAppIcon(packageName: String?) {
    val context = binding.root.context
    var drawable: Drawable? = null
    // If packageName is null or the package is not installed, drawable stays null, and
    // setImageDrawable(null) then clears the image.
    if (packageName != null) {
        val packageManager: PackageManager = context.applicationContext.packageManager
        try {
            val i: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            drawable = i.applicationInfo.loadIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    // The value is fixed here, so the delayed block shows the icon found at call time.
    val finalDrawable = drawable

    // The block waits until the lifecycle is STARTED, so the view is only touched while the
    // fragment is visible.
    lifecycleScope.launchWhenStarted {
        binding.nowIcon.setImageDrawable(finalDrawable)
    }
}
