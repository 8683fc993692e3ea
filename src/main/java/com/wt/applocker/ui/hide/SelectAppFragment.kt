/*
 * Sets up a two-tab screen for picking an app. It binds the layout to the activity-scoped
 * MainViewModel, wires the back button to navigate up, and pairs a ViewPager2 with a TabLayout
 * whose titles are system apps, then downloaded apps. Tab colours are set in code after the
 * mediator is attached.
 */
package com.wt.applocker.ui.hide

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.hideapps.HideAppPagerAdapter
import base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.wt.applock.lockapps.fingerprint.R
import app.databinding.MainBindingBase
import com.wt.applocker.ui.MainViewModel
import fragments.SelectAppTabTitleBinder
import util.setClickListener

class SelectAppFragment : BaseFragment() {


    companion object {
        const val INITIAL_TAB = 0
    }

    override val layoutId: Int
        get() = R.layout.fragment_select_app

    private val viewModel: MainViewModel by activityViewModels()

    private lateinit var binding: MainBindingBase

    override fun onViewCreated(view: View, state: Bundle?) {
        // The cast fails with ClassCastException if the layout's generated binding is not a
        // MainBindingBase.
        binding = dataBinding as MainBindingBase
        with(binding) {
            executePendingBindings()
            setViewModel(this@SelectAppFragment.viewModel)
            // Uses the view's lifecycle rather than the fragment's, so LiveData-bound views stop
            // updating once the view is destroyed.
            setLifecycleOwner(viewLifecycleOwner)
            includeToolbar.btnBack.setClickListener {
                findNavController().navigateUp()
            }
            // With only two pages, a limit of one keeps the neighbouring tab's page created as
            // well.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = HideAppPagerAdapter(this@SelectAppFragment)
            // 标签页标题
            val tabTitleList = arrayOf(
                getString(R.string.system_apps),
                getString(R.string.downloaded_apps),
            )
            // 标签控件标题绑定
            TabLayoutMediator(
                tabLayout,
                viewPager,
                SelectAppTabTitleBinder(tabTitleList)
            ).attach()
            tabLayout.background = ColorDrawable(Color.TRANSPARENT)
            // Entries are matched in order: a selected tab takes main_color, and any tab that is
            // not selected takes tab_layout_unselect.
            tabLayout.tabTextColors = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_selected),
                ),
                intArrayOf(
                    getColorCompat(R.color.main_color),
                    getColorCompat(R.color.tab_layout_unselect),
                ),
            )
        }
    }

}
