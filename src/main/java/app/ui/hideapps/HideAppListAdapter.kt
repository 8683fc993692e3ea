package app.ui.hideapps

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.backup.AppInfo
import com.wt.applock.lockapps.fingerprint.R
import utils.ClickUtils
import recycler.BaseListAdapter
import action.ActionType

class HideAppListAdapter(
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    private val onItemClick: (AppInfo, Int, ActionType) -> Unit
) : BaseListAdapter<AppInfo>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HideAppViewHolder
        super.onBindViewHolder(viewHolder, position)
        // The differ list holds nullable wrappers; a null slot is left unbound and gets no click
        // handler.
        differ.currentList[position]?.let { wrapper ->
            viewHolder.bindData(wrapper, position, itemCount)
            ClickUtils.throttleClick(viewHolder.itemView) {
                // bindingAdapterPosition is read at click time, so it reflects later inserts or
                // removals rather than the bind position.
                onItemClick(wrapper.item, viewHolder.bindingAdapterPosition, ActionType.CLICK)
            }
        }
    }

    override fun createItemViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return HideAppViewHolder(lifecycleScope, view)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_hide_app_list
    }

}
