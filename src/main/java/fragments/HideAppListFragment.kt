package fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.action.ActionType
import app.ads.AdManager
import app.databinding.FragmentHideAppListBinding
import app.media.ViewModelLookup
import app.ui.hideapps.HideAppListAppAdapter
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.ui.MainViewModel
import com.wt.applocker.ui.hide.HideAppsViewModel
import com.wt.applocker.ui.hide.SelectAppFragment

class HideAppListFragment : HiltFragmentBaseL() {
    override val pageName = "HideAppPage"

    override val layoutId = R.layout.fragment_hide_app_list

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        binding = dataBinding as FragmentHideAppListBinding
        binding.f()
        binding.setViewModel(mainViewModel)
        binding.setHideAppsViewModel(hideAppsViewModel)
        binding.t(this.J())

        binding.recyclerView.setAdapter(
            HideAppListAppAdapter({ lifecycleScope }) { item, _, type ->
                when (type) {
                    ActionType.ITEM_CLICK -> {
                        // The tapped package becomes the search query before any navigation
                        // happens.
                        hideAppsViewModel.searchQuery.l(item.packageName)
                        reportEvent("点击应用")
                        // When the parent is SelectAppFragment, this list acts as a picker and the
                        // click is handled through the nav controller.
                        if (this.u is SelectAppFragment) {
                            findNavController().h()
                        } else {
                            val find = NavHostFragment.findNavController(this)
                            // Icon replacement is opened only from mainFragment, and it receives
                            // the package name as an argument.
                            if (find.c()?.c == R.id.mainFragment) {
                                findNavController().e(
                                    R.id.action_mainFragment_to_iconReplacementFragment,
                                    bundleOf("packageName" to item.packageName),
                                )

                                // The interstitial is shown after navigation is requested, so it
                                // appears over the new screen.
                                AdManager.showInterstitial(m0(), "HideApp", App.from(this).config.interstitialId)
                            }
                        }
                    }

                    else -> {}
                }
            },
        )

        // The "position" argument selects the list: 1 gives user apps, and any other value gives
        // system apps, including 0 or missing arguments.
        val live =
            if (f_4?.getInt("position", 0) == 1) {
                hideAppsViewModel.userApps
            } else {
                hideAppsViewModel.systemApps
            }

        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        live.observe(this.J(), AppListObserver(this))
    }

    private val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        storeProducer = { ViewModelLookup.activityViewModelStore(this, "requireActivity().viewModelStore") },
        factoryProducer = { m0().j() },
    )
    private val hideAppsViewModel: HideAppsViewModel by createViewModelLazy(
        HideAppsViewModel::class,
        storeProducer = { ViewModelLookup.activityViewModelStore(this, "requireActivity().viewModelStore") },
        factoryProducer = { m0().j() },
    )
    lateinit var binding: FragmentHideAppListBinding
    companion object {
        const val ZERO = 0
    }
}
