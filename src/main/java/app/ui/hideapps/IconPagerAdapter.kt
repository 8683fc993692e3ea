/*
 * Two-page icon pager. Page 0 picks from the album, and every other index shows
 * ReplaceIconFragment.
 */
package app.ui.hideapps

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.ReplaceIconFragment
import fragments.SelectIconFromAlbumFragment

class IconPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) SelectIconFromAlbumFragment() else ReplaceIconFragment()
    }

    override fun getItemCount(): Int = 2

}
