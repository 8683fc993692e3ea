package com.wt.applocker.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.lock.ui.LockAppFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wt.applock.lockapps.fingerprint.R
import fragments.HideAppsFragment

/**
 * Start page of the main graph: a ViewPager2 (R.id.container) with the Lock page
 * (LockAppFragment) and the Hide page (HideAppsFragment), switched by the bottom navigation
 * (R.id.nav, menu R.menu.menu_main_nav).
 */
class MainFragment : Fragment(R.layout.fragment_main) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.container)
        val nav = view.findViewById<BottomNavigationView>(R.id.nav)
        pager.adapter = MainPagerAdapter(this)
        // Pages change only through the bottom navigation, not by swiping.
        pager.isUserInputEnabled = false
        nav.menu.clear()
        nav.inflateMenu(R.menu.menu_main_nav)
        nav.setOnItemSelectedListener { item ->
            pager.setCurrentItem(if (item.itemId == R.id.nav_hide) PAGE_HIDE else PAGE_LOCK, false)
            true
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                nav.menu.getItem(position).isChecked = true
            }
        })
    }

    /** The two pages of the main screen. */
    class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            if (position == PAGE_HIDE) HideAppsFragment() else LockAppFragment()
    }

    companion object {
        const val PAGE_LOCK = 0
        const val PAGE_HIDE = 1
    }
}
