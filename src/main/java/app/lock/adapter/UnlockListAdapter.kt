package app.lock.adapter

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.AppInfo
import action.ActionType
import app.util.onSingleClick
import com.wt.applock.lockapps.fingerprint.R
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper

class UnlockListAdapter(
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    private val actionListener: (AppInfo, Int, ActionType) -> Unit
) :
    BaseListAdapter<AppInfo>() {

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
        holder: ItemViewHolder<ItemWrapper<AppInfo>>,
        position: Int
    ) {
        // super binds the row's name and icon.
        super.onBindViewHolder(holder, position)

        // The item is read straight from the current list by position; a null entry gets no
        // click handler.
        val item = currentList[position] ?: return

        (holder as UnlockListViewHolder).binding.btnAdd.onSingleClick {
            // The position is read through bindingAdapterPosition when clicked, not captured from the bind.
            actionListener.invoke(item.item, holder.bindingAdapterPosition, ActionType.ADD)
        }
    }

}
