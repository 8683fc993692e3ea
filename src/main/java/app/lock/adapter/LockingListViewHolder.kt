/*
 * Binds one locked-app row. The name is set at once, while the icon is loaded from PackageManager
 * off the main thread and set once the lifecycle is at least started. The binding is created
 * lazily on first use.
 */
package app.lock.adapter

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.LockedApp
import app.databinding.RemovableItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder

class LockingListViewHolder(private val lifecycleScope: () -> LifecycleCoroutineScope, view: View) :
    WrappedItemViewHolder<LockedApp>(view) {
    /**
     * Throws when itemView's layout is not a data-binding layout, since DataBindingUtil.bind
     * returns null then.
     */
    private val bindingLazy = lazy {
        DataBindingUtil.bind<RemovableItemBinding>(itemView)?:
        throw IllegalArgumentException("cannot find the matched layout.")
    }

    /**
     * The icon load of the last bind. The next bind cancels it, so a late load never sets another
     * app's icon on this row.
     */
    private var iconJob: Job? = null

    override fun bindItem(item: ItemWrapper<LockedApp>, position: Int, itemCount: Int) {
        binding.nameText.text = item.item.name
        // Clears the reused row's old icon until the new one loads.
        binding.icon.setImageDrawable(null)
        iconJob?.cancel()
        iconJob = lifecycleScope().launch(Dispatchers.Default) {
            val context = binding.root.context
            val packageName = item.item.packageName
            val icon: Drawable? = if (packageName != null) {
                val packageManager = context.applicationContext.packageManager
                try {
                    // An uninstalled package throws NameNotFoundException and leaves the row
                    // without an icon; a null packageName does the same.
                    packageManager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(packageManager)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            // launchWhenStarted runs in the lifecycle scope on the main thread and waits until the
            // lifecycle reaches STARTED before touching the view.
            lifecycleScope().launchWhenStarted {
                binding.icon.setImageDrawable(icon)
            }

        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }

    val binding: RemovableItemBinding
            by bindingLazy
}
