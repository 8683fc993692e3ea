package app.lock.adapter

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.AppInfo
import app.util.ActionType
import app.util.onClick
import com.wt.applock.lockapps.fingerprint.R
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper

class UnlockListAdapter(
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    private val actionListener: (AppInfo, Int, ActionType) -> Unit
) :
    BaseListAdapter() {

    override fun createItemViewHolder(
        viewType: Int,
        view: View
    ): ItemViewHolder<ItemWrapper<AppInfo>> {
        return UnlockListViewHolder(
            lifecycleScope,
            view
        )
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_unlock_list
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder<*>,
        position: Int
    ) {
        val viewHolder = holder as ItemViewHolder<ItemWrapper<AppInfo>>
        super.onBindViewHolder(holder, position)

        // The item is read straight from dataSource.items by position; a null entry leaves the row
        // unbound.
        val item = dataSource.items[position] ?: return
        viewHolder.bindData(item, position, itemCount)

        (viewHolder as UnlockListViewHolder).binding.btnAdd.onClick {
            // The position is read through e() when clicked, not captured from the bind.
            actionListener.invoke(item.item, viewHolder.e(), ActionType.ADD)
        }
    }

}
