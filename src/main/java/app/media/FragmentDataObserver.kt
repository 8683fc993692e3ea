/*
 * Reacts to LiveData changes for one of two fragments, with behavior chosen by kind. Kind 0 reads
 * the value as an action code for a MediaFragment, and any other kind reads it as the locked-app
 * list of a LockAppListFragment. For the media fragment, one code shows a tip and then requests
 * camera permission, and another toggles select-all while keeping selectedList,
 * selectedIndexByPath, selectionOrder and each item's selected flag in step. For the app list, it
 * submits the list, switches between the list and empty views, may add a guide over the lock
 * button, and records the previous count in lastLockingCount.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.lock.ui.AppLockViews
import androidx.fragment.app.Fragment
import app.callbacks.LockOnGuideCallback
import app.click.setOnSingleClick
import app.backup.LockedApp
import app.guide.GuideBgClick
import app.guide.GuideClickAction
import model.MediaRange
import recycler.ItemWrapper
import com.rallevex.media.MediaFragment
import com.wt.applock.lockapps.fingerprint.R
import app.databinding.BaseViewBinding
import app.databinding.AbstractLockTipBinding
import com.wt.applocker.ui.lock.LockAppListFragment
import app.lock.adapter.LockingListAdapter

class FragmentDataObserver(private val target: Fragment, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as MediaFragment
                // A null value or any code other than 201 and 202 does nothing.
                when (value as Int?) {
                    201 -> {
                        fragment.showTip("拍摄")
                        fragment.requestCameraPermission()
                    }

                    202 -> {
                        val viewModel = fragment.viewModel
                        val onToggled = SelectAllToggle(fragment)
                        // Selects every selectable item, or clears the selection when all items are already selected
                        if (!viewModel.togglingSelectAll) {
                            viewModel.togglingSelectAll = true
                            if (!viewModel.shownMedias.value.isNullOrEmpty()) {
                                var selectedAll = true
                                val checked = viewModel.selectedList.value
                                // "All selected" is judged by equal sizes only; for example, 5
                                // shown and 5 checked clears everything, while 5 shown and 3
                                // checked selects the rest.
                                if (checked != null && viewModel.shownMedias.value!!.size == checked.size) {
                                    viewModel.selectionOrder.clear()
                                    viewModel.selectedIndexByPath.clear()
                                    viewModel.selectedList.value = ArrayList()
                                    viewModel.shownMedias.value?.forEach { it.item.selected = false }
                                    selectedAll = false
                                } else {
                                    // Starts from the current selection so items already selected
                                    // keep their indexes and order entries.
                                    val newChecked = checked.orEmpty().toMutableList()
                                    viewModel.shownMedias.value?.forEachIndexed { index, wrapper ->
                                        val item = wrapper.item
                                        if (!item.selected && item.selectable) {
                                            item.selected = true
                                            // The index is taken before the add, so with 2 items
                                            // already checked, the first newly added item gets
                                            // index 2.
                                            viewModel.selectedIndexByPath[item.path] = newChecked.size
                                            newChecked.add(wrapper.item)
                                            val order = viewModel.selectionOrder
                                            // The order number is 1-based and paired with the
                                            // item's position in shownMedias; for example, a third
                                            // selection at index 7 becomes MediaRange(3, 7).
                                            order.add(MediaRange(order.size + 1, index))
                                        }
                                    }
                                    viewModel.selectedList.value = newChecked
                                }
                                // Receives true after selecting and false after clearing.
                                onToggled(selectedAll)
                                viewModel.refreshSelectionState()
                            }
                            viewModel.togglingSelectAll = false
                        }
                    }
                }
            }

            else -> {
                val fragment = target as LockAppListFragment
                val apps = value as List<ItemWrapper<LockedApp>>?
                val adapter = fragment.binding.rvLocking.adapter as LockingListAdapter
                // ScrollRunnable with kind 1 runs once the adapter commits the list, so it scrolls
                // to a pending search match in the updated rows.
                adapter.submitList(apps, ScrollRunnable(fragment, 1))
                // A null list and an empty list are treated alike: the list and icon row become
                // invisible but keep their space, and both empty tips show.
                fragment.binding.rvLocking.isInvisible = apps.isNullOrEmpty()
                fragment.binding.appsLocking.content.isInvisible = apps.isNullOrEmpty()
                fragment.binding.emptyTip.isVisible = apps.isNullOrEmpty()
                fragment.binding.emptyTip2.isVisible = apps.isNullOrEmpty()
                fragment.binding.btnLockOn.setIconResource(
                    if (apps.isNullOrEmpty()) R.drawable.ic_lock_app_list_btn_unlock_disabled else R.drawable.ic_lock_app_list_btn_unlock
                )
                // Runs after the visibility changes above so the panels are laid out against the
                // updated views.
                fragment.layoutPanels()
                // orEmpty turns a null list into an empty one, so the icon binding, guide check
                // and count below never see null.
                val lockedApps = apps.orEmpty() as List<ItemWrapper<Any>>
                AppLockViews.bindAppIcons(fragment.binding.appsLocking, lockedApps)
                // The guide needs at least one locked app, the guide preference still false, and
                // shouldSkipGuide returning false.
                if (lockedApps.isNotEmpty() &&
                    !fragment.appPreferences.sharedPreferences.getBoolean("sp_guide_AppListLockOn", false) &&
                    !fragment.appPreferences.shouldSkipGuide()
                ) {
                    val content = fragment.binding.content
                    val anchor: View = fragment.binding.btnLockOn
                    val onLockOn = LockOnGuideCallback(fragment)
                    // Shows the guide next to the lock button, reusing it when it was added before
                    val shownGuide = content.findViewById<View>(R.id.layout_guide)
                    if (shownGuide != null) {
                        shownGuide.visibility = View.VISIBLE
                    } else {
                        // The background is added before the tip, so the tip is drawn above it.
                        val guideBg = BaseViewBinding.inflate(LayoutInflater.from(content.context), content, false)
                        content.addView(guideBg.root)
                        guideBg.root.setOnSingleClick(action = GuideBgClick)
                        val guide = AbstractLockTipBinding.inflate(LayoutInflater.from(content.context), content, false)
                        content.addView(guide.root)
                        val constraints = ConstraintSet()
                        // Cloning the current constraints of content first means applyTo keeps the
                        // existing children's constraints and adds only the two new connections.
                        constraints.clone(content)
                        val context = content.context
                        // 25 scaled pixels rounded to whole pixels and negated, so the tip's top
                        // sits above the button's top; for example, scaledDensity 2 gives
                        // -(50.5).toInt() = -50.
                        val topOffset = -(25 * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
                        constraints.connect(guide.root.id, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP, topOffset)
                        constraints.connect(guide.root.id, ConstraintSet.END, anchor.id, ConstraintSet.END)
                        constraints.applyTo(content)
                        // The tip's own lock button gets an action holding the lock-on callback,
                        // the container and both bindings.
                        guide.root.findViewById<View>(R.id.btn_lock_on)
                            .setOnSingleClick(action = GuideClickAction(onLockOn, content, guide, guideBg))
                    }
                }
                // Clicks lockButton only when the count drops from a positive previous value to
                // zero, not on every empty delivery.
                if (fragment.lastLockingCount > 0 && lockedApps.isEmpty()) {
                    fragment.binding.lockButton.performClick()
                }
                // Stored so the next delivery can detect that drop.
                fragment.lastLockingCount = lockedApps.size
            }
        }
    }
}
