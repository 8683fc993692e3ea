/*
 * Lists AppInfo rows using the item_hide_app_list layout and binds each row through
 * HideAppViewHolder. Throttled row taps go to the caller as CLICK actions, together with the row's
 * current adapter position.
 */
package app.ui.hideapps

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.AppInfo
import com.wt.applock.lockapps.fingerprint.R
import utils.ClickUtils
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper
import action.ActionType

/**
 * lifecycleScope is a provider that is handed on to each view holder, which calls it during
 * binding.
 */
class HideAppListAdapter(
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    private val onItemClick: (AppInfo, Int, ActionType) -> Unit
) : BaseListAdapter<AppInfo>() {

    override fun onBindViewHolder(holder: ItemViewHolder<ItemWrapper<AppInfo>>, position: Int) {
        // The cast holds because createItemViewHolder only ever creates a HideAppViewHolder.
        val viewHolder = holder as HideAppViewHolder
        super.onBindViewHolder(viewHolder, position)
        // super bound the row; a null slot gets no click handler.
        currentList[position]?.let { wrapper ->
            ClickUtils.throttleClick(viewHolder.itemView) {
                // bindingAdapterPosition is read at tap time, so it reflects any moves since
                // binding. It can be NO_POSITION if the row has been removed.
                onItemClick(wrapper.item, viewHolder.bindingAdapterPosition, ActionType.CLICK)
            }
        }
    }

    override fun createItemViewHolder(viewType: Int, view: View): ItemViewHolder<ItemWrapper<AppInfo>> {
        return HideAppViewHolder(lifecycleScope, view)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_hide_app_list
    }

}
