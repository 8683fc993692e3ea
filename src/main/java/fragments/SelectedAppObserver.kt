/*
 * Each emission sets packageName first and then loads that package's icon, so the fragment's field
 * matches the icon shown.
 */
package fragments

import androidx.lifecycle.Observer
import com.wt.applocker.ui.hide.IconReplacementFragment

/**
 * Follows the package picked in a HideAppListFragment (the view model's selectedPackage): it becomes
 * the app to disguise, and its current icon is shown.
 */
class SelectedAppObserver(private val fragment: IconReplacementFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.packageName = value
        fragment.loadSelectedAppIcon(value)
    }
}
