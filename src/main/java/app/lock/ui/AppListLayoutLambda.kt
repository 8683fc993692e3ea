/*
 * Runs on a size change of the layout and splits the height between the bottom of changedView and
 * the bottom of lockList evenly between appList and lockList. It then calls layoutPanels on the
 * fragment.
 */
package app.lock.ui

import com.wt.applocker.ui.lock.LockAppListFragment

class AppListLayoutLambda(private val fragment: LockAppListFragment) : Function2<Int, Int, Unit> {

    override fun invoke(width: Int, height: Int) {
        // This runs only when width is positive and lockList is laid out, and only when
        // changedView's bottom differs from the value last recorded.
        if (width > 0) {
            val parentBottom = fragment.binding.lockList.bottom
            if (parentBottom > 0 && fragment.lastChangedViewBottom != fragment.binding.changedView.bottom) {
                // The bottom is recorded before resizing, so the layout pass that the new params
                // trigger returns early unless changedView has moved.
                fragment.lastChangedViewBottom = fragment.binding.changedView.bottom
                val lockListBottom = fragment.binding.lockList.bottom - fragment.binding.changedView.bottom
                val availableHeight = lockListBottom - fragment.binding.titleText.height - fragment.binding.subtitleText.height
                // For example, lockList.bottom 1600, changedView.bottom 400, title 100 and
                // subtitle 60 give 1040, so each list gets 520; integer division turns 1041 into
                // 520 as well.
                val targetHeight = availableHeight / 2
                
                val appListLayoutParams = fragment.binding.appList.layoutParams
                appListLayoutParams.height = targetHeight
                fragment.binding.appList.layoutParams = appListLayoutParams
                
                val lockListLayoutParams = fragment.binding.lockList.layoutParams
                lockListLayoutParams.height = targetHeight
                fragment.binding.lockList.layoutParams = lockListLayoutParams
                
                fragment.layoutPanels()
            }
        }
    }
}
