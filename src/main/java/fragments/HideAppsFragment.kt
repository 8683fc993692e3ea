/*
 * Hosts the hide-apps screen: a two-page ViewPager2 with titled tabs, a settings button, tab text
 * colours and a banner ad, all wired once the view exists. onViewCreated takes the binding from
 * the base class's dataBinding. It then attaches the activity-scoped MainViewModel and
 * HideAppsViewModel and builds the pager, tabs and listeners. Tab selection goes to
 * HideAppsTabListener, which shows one toast per tab. onPause forwards to the injected
 * AppContext's pauseListener.
 */
package fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.ads.AdManager
import app.ads.AdViewUtils
import app.di.AppContext
import app.ui.hideapps.HideAppPagerAdapter
import utils.ClickUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import app.databinding.HomeBinding
import com.wt.applocker.ui.MainViewModel
import com.wt.applocker.ui.hide.HideAppsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 利用 ViewPager2 和 TabLayout 来展示：隐藏系统应用和已下载应用
 */
@AndroidEntryPoint
class HideAppsFragment : HideAppsHiltFragment() {

    @Inject lateinit var appContext: AppContext
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its state.
     */
    private val hideAppsViewModel: HideAppsViewModel by activityViewModels()
    private lateinit var binding: HomeBinding

    companion object {
        const val defaultIndex = 0
    }

    override fun onPause() {
        super.onPause()
        appContext.let {
            it.pauseListener.onPause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the base class supplies any binding other than
        // HomeBinding.
        binding = dataBinding as HomeBinding
        binding.executePendingBindings()
        binding.viewModel = mainViewModel
        binding.hideViewModel = hideAppsViewModel
        // Using the view lifecycle stops LiveData-driven binding updates when the view is
        // destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        ClickUtils.click(binding.settingsButton) {
            // Navigates only while mainFragment is the current destination. A repeated tap after
            // navigation has started finds another destination and returns, so the action is never
            // fired from the wrong place.
            if (NavHostFragment.findNavController(this@HideAppsFragment).currentDestination?.id != R.id.mainFragment)
                return@click
            showToast("设置")
            this@HideAppsFragment.findNavController()
                .navigate(R.id.action_mainFragment_to_settingsFragment, null)
        }
        // With only two pages, a limit of one keeps both pages alive at all times.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = HideAppPagerAdapter(this)

        // Title order must match the adapter's page positions and the toasts in
        // HideAppsTabListener: index 0 is system apps, index 1 is downloaded apps.
        arrayOf(
            getString(R.string.system_apps),
            getString(R.string.downloaded_apps),
        ).let {
            TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleBinder(it)).attach()
        }
        binding.tabLayout.background = ColorDrawable(Color.TRANSPARENT)
        // ColorStateList uses the first row that matches, so a selected tab gets main_color and
        // every other tab gets tab_layout_unselect.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected),
        )
        val colors = intArrayOf(
            getColorCompat(R.color.main_color),
            getColorCompat(R.color.tab_layout_unselect),
        )
        val colorStateList = ColorStateList(states, colors)
        binding.tabLayout.tabTextColors = colorStateList
        binding.tabLayout.addOnTabSelectedListener(HideAppsTabListener(this))
        (requireActivity().application as App).apply {
            AdManager.loadBanner(
                this@HideAppsFragment,
                config.bannerAdInHideApp,
                callback = { banner -> AdViewUtils.addBannerView(binding.adContainer, banner, 0, 0, 0, 0) },
            )
        }
    }

    override val pageName: String
        get() = "HideAppPage"

    override val layoutId: Int
        get() = R.layout.fragment_hide_apps
}
