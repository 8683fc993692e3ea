package app.ui.hideapps

import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.AppInfo
import app.databinding.AppItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder

class HideAppViewHolder(
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    view: View
) : WrappedItemViewHolder<AppInfo>(view) {

    companion object {
        const val DEFAULT_ID = Resources.ID_NULL
    }

    private val binding by lazy {
        // Binds itemView (or reuses its binding); the first access throws if the row's layout is
        // not a data-binding layout.
        DataBindingUtil.bind<ViewDataBinding>(itemView)
            ?: throw IllegalArgumentException("cannot find the matched layout.")
    }

    /**
     * The icon load of the last bind. The next bind cancels it, so a late load never sets another
     * app's icon on this row.
     */
    private var iconJob: Job? = null

    fun getBinding(): AppItemBinding {
        return binding as AppItemBinding
    }

    override fun bindItem(wrapper: ItemWrapper<AppInfo>, position: Int, itemCount: Int) {
        getBinding().nameText.text = wrapper.item.label
        // Cleared first so a recycled row never shows the previous app's icon while the new one
        // loads.
        getBinding().icon.setImageDrawable(null)
        // Load the app icon in the background, then show it through the lifecycle scope
        iconJob?.cancel()
        iconJob = lifecycleScope().launch(Dispatchers.IO) {
            val context = getBinding().root.context
            val packageName = wrapper.item.packageName
            val icon = packageName?.let {
                val packageManager = context.applicationContext.packageManager
                try {
                    // A package that cannot be found leaves the icon null, so the row stays blank
                    // instead of failing.
                    packageManager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(
                        packageManager
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    return@let null
                }
            }
            // Back on the lifecycle scope, whose dispatcher is the main thread, to touch views; it
            // waits until the lifecycle is at least CREATED.
            lifecycleScope().launchWhenCreated {
                getBinding().icon.setImageDrawable(icon)
            }
        }
    }

}
