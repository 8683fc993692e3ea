/*
 * Lists locked apps in rows that slide left to reveal a delete button. Tapping remove slides the
 * row open, and tapping delete marks the item removed and reports ActionType.DELETE with the
 * content view. openedPosition links clicks to binds: opening a row rebinds the previously open
 * one, and binding resets its offset.
 */
package app.lock.adapter

import android.view.View
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.LockedApp
import app.init.SlideAnimationListener
import action.ActionType
import app.util.DimensionUtils
import app.util.onSingleClick
import com.wt.applock.lockapps.fingerprint.R
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper

class LockingListAdapter(
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    private val actionListener: (LockedApp, Int, ActionType, View) -> Unit
) :
    BaseListAdapter<LockedApp>() {

    /**
     * Position of the row that is slid open, or -1 when none is.
     */
    var openedPosition = -1

    override fun createItemViewHolder(
        viewType: Int,
        view: View
    ): ItemViewHolder<ItemWrapper<LockedApp>> {
        return LockingListViewHolder(lifecycleScope, view)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_locking_list
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder<ItemWrapper<LockedApp>>,
        position: Int
    ) {
        // super binds the row's name and icon.
        super.onBindViewHolder(holder, position)
        // If getItem returns null for the current position, no click handlers are set.
        val item = getItem(holder.bindingAdapterPosition) ?: return
        val binding = (holder as LockingListViewHolder).binding
        binding.btnDelete.onSingleClick {
            // A row still slid open is closed first and openedPosition cleared.
            if (binding.content.translationX != 0.0f) {
                openedPosition = -1
                binding.btnDelete.visibility = View.GONE
                binding.content.translationX = 0f
            }
            item.item.isRemove = true
            actionListener.invoke(
                item.item,
                holder.bindingAdapterPosition,
                ActionType.DELETE,
                binding.content
            )
        }
        binding.removeButton.onSingleClick {

            // refresh the row that was swiped open before
            if (openedPosition in 0 until itemCount) {
                notifyItemChanged(openedPosition)
            }
            openedPosition = holder.bindingAdapterPosition
            binding.btnDelete.visibility = View.VISIBLE
            val slideView = binding.content
            // 70 dp as negative px, so the content moves left.
            val translation = -DimensionUtils.dpToPx(it.context, 70).toInt()
            val anim = TranslateAnimation(
                0.0f,
                translation.toFloat(),
                0.0f,
                0.0f
            ).apply {
                setInterpolator(slideView.context, R.anim.fast_out_extra_slow_in)
                duration = 450
                setAnimationListener(SlideAnimationListener(slideView, translation.toFloat(), 0f))
            }
            slideView.startAnimation(anim)
        }
        binding.content.setOnTouchListener(LockingSwipeTouchListener(this@LockingListAdapter,binding))

        // Reused holders may still be slid open from another row.
        if (binding.content.translationX != 0.0f) {
            binding.btnDelete.visibility = View.GONE
            binding.content.translationX = 0f
        }

    }

}
