/*
 * Reacts to taps on the hide-apps tabs by showing a toast through the owning fragment for position
 * 0 or 1; unselect and reselect do nothing.
 */
package fragments

import com.google.android.material.tabs.TabLayout

class HideAppsTabListener(private val fragment: HideAppsFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab yields a null position and falls through to the empty else branch.
        when (tab?.position) {
            0 -> fragment.showToast("系统应用")
            1 -> fragment.showToast("已下载应用")
            else -> {}
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // 不处理未选中状态
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // 不处理重复选中状态
    }
}
