package app.lock.adapter

import android.view.View
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleCoroutineScope
import app.backup.LockedApp
import app.init.SlideAnimationListener
import app.util.ActionType
import app.util.dpToPx
import app.util.onClick
import com.wt.applock.lockapps.fingerprint.R
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper

class LockingListAdapter(
    private val lifecycleScope: () -> LifecycleCoroutineScope,
    private val actionListener: (LockedApp, Int, ActionType, View) -> Unit
) :
    BaseListAdapter() {

    /**
     * -1 means no row is swiped open.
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
        holder: ItemViewHolder<*>,
        position: Int
    ) {
        val viewHolder = holder as ItemViewHolder<ItemWrapper<LockedApp>>
        super.onBindViewHolder(holder, position)
        val item = getItem(holder.e()) ?: return
        viewHolder.bindData(item, position, itemCount)
        val binding = (viewHolder as LockingListViewHolder).binding
        binding.btnDelete.onClick {
            // A row that is slid open is closed before the delete callback, so the view is not
            // left offset when it is recycled.
            if (binding.content.translationX != 0.0f) {
                openedPosition = -1
                binding.btnDelete.visibility = View.GONE
                binding.content.translationX = 0f
            }
            item.item.isRemove = true
            actionListener.invoke(
                item.item,
                viewHolder.e(),
                ActionType.DELETE,
                binding.content
            )
        }
        binding.removeButton.onClick {

            // refresh the row that was swiped open before
            if (openedPosition<itemCount){
                e(openedPosition)
            }
            // Record this row as the open one before starting its slide.
            openedPosition = viewHolder.e()
            binding.btnDelete.visibility = View.VISIBLE
            val slideView = binding.content
            // 70 dp turned into pixels and negated to slide left; at density 2.0 this is -140 px.
            val translation = -it.context.dpToPx(70)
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
            // The slide runs for 450 ms, and the listener is given the same translation as its
            // target.
            slideView.startAnimation(anim)
        }
        binding.content.setOnTouchListener(LockingSwipeTouchListener(this@LockingListAdapter,binding))

        // Recycled views may still carry the offset of a previously opened row, so every bind
        // starts closed.
        if (binding.content.translationX != 0.0f) {
            binding.btnDelete.visibility = View.GONE
            binding.content.translationX = 0f
        }

    }

}
