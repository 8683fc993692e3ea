/*
 * Supplies the two pages of a pager. Each page is a HideAppListFragment that receives its page
 * index in the "position" argument.
 */
package app.ui.hideapps

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.HideAppListFragment

/**
 * Uses the host fragment's child fragment manager and lifecycle, so the pages are kept and
 * restored together with that fragment.
 */
class HideAppPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return HideAppListFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }

    override fun getItemCount(): Int = 2

}
